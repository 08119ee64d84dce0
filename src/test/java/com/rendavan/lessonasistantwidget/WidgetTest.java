package com.rendavan.lessonasistantwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("ogrnc", Context.MODE_PRIVATE);
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final TimeZone zone = TimeZone.getDefault();
    private int widget;

    /** Wednesday's lessons 10:10-10:50 and 11:00-11:40 (tekrar 0), named on the board, with topics. */
    @Before
    public void saveAPlan() {
        prefs.edit().putInt("tekrar", 0).putInt("derssuresi", 40)
                .putString("girissaati_0", "10:10").putString("girissaati_1", "11:00").putString("girissaati_2", "11:50")
                .putString("tnfs_0", "10").putString("choicedrag0", "MONDAY").putString("choicedrag42", "THURSDAY")
                .putString("choicedrag28", "MAT").putString("choicedrag29", "FEN")
                .putString("MAT1", "1. Hafta-Sayılar").putString("MAT2", "2. Hafta-Kesirler").apply();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Sets the default time zone so that the local clock reads this weekday and time now, and the term holds it. */
    void clockAt(int dayOfWeek, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar local = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        local.setTimeInMillis(now);
        local.set(Calendar.HOUR_OF_DAY, hour);
        local.set(Calendar.MINUTE, minute);
        local.set(Calendar.SECOND, 15);
        while (local.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            local.add(Calendar.DATE, 1);
        }
        TimeZone.setDefault(new SimpleTimeZone((int) (local.getTimeInMillis() - now), "Test"));
        prefs.edit().putInt("dersbaslamayil", local.get(Calendar.YEAR)).putInt("dersbaslamaay", local.get(Calendar.MONTH) + 1)
                .putInt("dersbaslamagun", local.get(Calendar.DAY_OF_MONTH))
                .putInt("dersbaslamayilbitis", local.get(Calendar.YEAR) + 1).apply();
    }

    void place() {
        widget = shadowOf(manager).createWidget(NewAppWidget.class, R.layout.new_app_widget);
    }

    String shown() {
        View view = shadowOf(manager).getViewFor(widget);
        return ((TextView) view.findViewById(R.id.sayac3)).getText() + "|"
                + ((TextView) view.findViewById(R.id.sayac4)).getText() + "|"
                + ((TextView) view.findViewById(R.id.sayac)).getText();
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(app, NewAppWidget.class).setAction(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clearAlarms() {
        while (alarms.getNextScheduledAlarm() != null) {
            continue;
        }
    }

    private List<String> alarmCodes() {
        List<String> codes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            PendingIntent operation = alarm.operation;
            codes.add(shadowOf(operation).getRequestCode() + " " + shadowOf(operation).getSavedIntent().getAction()
                    .replace("com.rendavan.lessonasistantwidget.action.", ""));
        }
        java.util.Collections.sort(codes);
        return codes;
    }

    @Test
    public void placedWidgetDrawsTheDialAndCountsDownTheLessonWithItsTopic() {
        clockAt(Calendar.WEDNESDAY, 10, 30);
        place();
        assertEquals("1.Lesson MAT|1. Hafta-Sayılar|Remaining 20 min.", shown());
        Bitmap dial = ((BitmapDrawable) ((ImageView) shadowOf(manager).getViewFor(widget)
                .findViewById(R.id.widget_image2)).getDrawable()).getBitmap();
        assertEquals(700, dial.getWidth());
        assertEquals(700, dial.getHeight());
    }

    @Test
    public void breakBeforeAndAfterTheLessonsShowTheirTexts() {
        clockAt(Calendar.WEDNESDAY, 10, 55);
        place();
        assertEquals("Break FEN||Remaining 5 min.", shown());

        clockAt(Calendar.WEDNESDAY, 9, 0);
        broadcast(NewAppWidget.ACTION_UPDATE);
        assertEquals("||Today's schedule", shown());

        clockAt(Calendar.WEDNESDAY, 11, 40);
        broadcast(NewAppWidget.ACTION_UPDATE);
        assertEquals("||Next Day", shown());
    }

    @Test
    public void weekendAndOutOfTermShowNoCountdown() {
        clockAt(Calendar.SATURDAY, 10, 30);
        place();
        assertEquals("||Monday's schedule", shown());

        clockAt(Calendar.WEDNESDAY, 10, 30);
        prefs.edit().putInt("dersbaslamayilbitis", 2019).apply();
        broadcast(NewAppWidget.ACTION_UPDATE);
        assertEquals("|| ", shown());
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    public void turkishTextsUnderTurkishLocale() {
        clockAt(Calendar.WEDNESDAY, 10, 30);
        place();
        assertEquals("1.Ders MAT|1. Hafta-Sayılar|Kalan süre 20 dk.", shown());
        clockAt(Calendar.WEDNESDAY, 10, 55);
        broadcast(NewAppWidget.ACTION_UPDATE);
        assertEquals("Teneffüs FEN||Kalan süre 5 dk.", shown());
    }

    @Test
    public void buttonsRefreshPreviewTheNextDayAndMoveTheWeek() {
        clockAt(Calendar.WEDNESDAY, 10, 30);
        place();
        View view = shadowOf(manager).getViewFor(widget);

        prefs.edit().putString("MAT1", "1. Hafta-Doğal sayılar").apply();
        clearAlarms();
        view.findViewById(R.id.yenile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.Lesson MAT|1. Hafta-Doğal sayılar|Remaining 20 min.", shown());
        assertEquals(1, alarms.getScheduledAlarms().size());

        view.findViewById(R.id.sonrakihafta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(), shown().startsWith("1.Lesson THURSDAY"));
        broadcast(NewAppWidget.ACTION_UPDATE);
        assertTrue(shown(), shown().startsWith("1.Lesson MAT|1. Hafta"));

        view.findViewById(R.id.sonrakihafta4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("haftareset", 0));
        assertEquals("1.Lesson MAT|2. Hafta-Kesirler|Remaining 20 min.", shown());

        view.findViewById(R.id.sonrakihafta5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, prefs.getInt("haftareset", 0));
        assertEquals("1.Lesson MAT|1. Hafta-Doğal sayılar|Remaining 20 min.", shown());
    }

    @Test
    public void alarmsAreArmedAtLessonBoundariesRearmedDailyAndCancelledOnDisable() {
        clockAt(Calendar.WEDNESDAY, 10, 30);
        place();
        List<String> armed = alarmCodes();
        assertEquals("[0 UPDATE, 1 UPDATE, 5 UPDATE, 6 UPDATE, 99999 ACTION_CUSTOM3]", armed.toString());
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 11);
        today.set(Calendar.MINUTE, 40);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        boolean endOfSecondLesson = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            endOfSecondLesson |= alarm.getTriggerAtMs() == today.getTimeInMillis();
        }
        assertTrue(endOfSecondLesson);

        clearAlarms();
        broadcast(NewAppWidget.ACTION_CUSTOM3);
        assertEquals("[0 UPDATE, 1 UPDATE, 5 UPDATE, 6 UPDATE]", alarmCodes().toString());

        prefs.edit().putString("restartdevice", "1").apply();
        broadcast(NewAppWidget.ACTION_UPDATE);
        assertEquals("0", prefs.getString("restartdevice", ""));
        assertEquals(armed, alarmCodes());

        broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        assertEquals("[]", alarmCodes().toString());
    }

    @Test
    public void timeBroadcastsRedrawAndRearmOnceOtherActionsOnlyRedraw() {
        clockAt(Calendar.WEDNESDAY, 10, 30);
        place();
        for (String action : new String[]{Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_DATE_CHANGED,
                Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED}) {
            clearAlarms();
            prefs.edit().putString("MAT1", action).apply();
            app.sendBroadcast(new Intent(action));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1.Lesson MAT|" + action + "|Remaining 20 min.", shown());
            assertEquals("0", prefs.getString("restartdevice", ""));
            assertEquals(5, alarms.getScheduledAlarms().size());
        }

        clearAlarms();
        prefs.edit().putString("MAT1", "1. Hafta-Çarpma").apply();
        app.sendBroadcast(new Intent("com.rendavan.lessonasistantwidget.OTHER").setComponent(new ComponentName(app, MyReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.Lesson MAT|1. Hafta-Çarpma|Remaining 20 min.", shown());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }
}
