/*
 * Drives the main2 timetable screen under Robolectric: it types lesson length, first lesson start
 * and break lengths into the screen's fields, presses save, and then reads both the six row labels
 * and the "ogrnc" preferences the screen writes. saveWith fills the fields in break order and
 * clicks save. rows flattens the shown rows into one string, so each test can compare a whole
 * timetable at once. Other tests preload preferences before opening the screen, or drive its two
 * date pickers through pick.
 */
package com.rendavan.lessonasistantwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Main2Test {
    /**
     * Break inputs in break order: entry i holds the break after lesson i, so the second value
     * typed is expected back as tnfs_1.
     */
    private static final int[] BREAKS = {R.id.EditText210, R.id.EditText201, R.id.EditText19, R.id.EditText18,
            R.id.EditText17, R.id.EditText16, R.id.EditText15, R.id.EditText14, R.id.EditText13, R.id.EditText12,
            R.id.EditText11, R.id.EditText10, R.id.EditText9, R.id.EditText, R.id.EditText2};
    /**
     * Start-time labels of the six shown lesson rows; ENDS holds the matching end labels at the
     * same index.
     */
    private static final int[] STARTS = {R.id.textView33, R.id.textView11, R.id.textView14, R.id.textView13,
            R.id.textView12, R.id.textView23};
    private static final int[] ENDS = {R.id.textView, R.id.textView2, R.id.textView3, R.id.textView4,
            R.id.textView5, R.id.textView6};

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("ogrnc", Context.MODE_PRIVATE);

    private static void type(main2 activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String rows(main2 activity) {
        StringBuilder out = new StringBuilder();
        // Each row is written as start-end with a space after it, and the last space is trimmed,
        // so a row with no times reads as a lone "-".
        for (int i = 0; i < STARTS.length; i++) {
            out.append(((TextView) activity.findViewById(STARTS[i])).getText()).append('-')
                    .append(((TextView) activity.findViewById(ENDS[i])).getText()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Opens a fresh screen, types length, hour and minute, and fills only as many break fields as
     * values are given, leaving the rest as the screen set them; then it presses save.
     */
    private main2 saveWith(String length, String hour, String minute, String... breaks) {
        main2 activity = Robolectric.setupActivity(main2.class);
        type(activity, R.id.derssuresitext, length);
        type(activity, R.id.editText20, hour);
        type(activity, R.id.editText6, minute);
        for (int i = 0; i < breaks.length; i++) {
            type(activity, BREAKS[i], breaks[i]);
        }
        activity.findViewById(R.id.kyt_ogrc).performClick();
        return activity;
    }

    @Test
    public void launcherScreenOpensWithItsDialog() {
        main2 activity = Robolectric.setupActivity(main2.class);
        assertTrue(TestViews.latestDialogText().contains(activity.getString(R.string.uyari2)));
    }

    @Test
    public void saveComputesLessonTimesKeepsRowsUpToTwoZeroBreaksAndOpensLessonNames() {
        // 40-minute lessons from 8:30 with breaks 10, 10, 0, 0: 8:30+40 gives 9:10, +10 gives
        // 9:20-10:00, +10 gives 10:10-10:50, then the zero breaks give 10:50-11:30 and the list
        // ends, with tekrar stored as 2.
        main2 activity = saveWith("40", "8", "30", "10", "10", "0", "0");

        assertEquals("8:30-9:10 9:20-10:00 10:10-10:50 10:50-11:30 - -", rows(activity));
        assertEquals(2, prefs.getInt("tekrar", -1));
        assertEquals(40, prefs.getInt("derssuresi", 0));
        assertEquals(8, prefs.getInt("girissaat", 0));
        assertEquals(30, prefs.getInt("girisdakika", 0));
        assertEquals("9:20", prefs.getString("girissaati_1", ""));
        assertEquals("10:00", prefs.getString("cikissaati_1", ""));
        assertEquals("10", prefs.getString("tnfs_1", ""));
        assertEquals(Dersadlari.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void timesCarryAcrossTheHourWithPaddedMinutes() {
        // 7:05+50 gives 7:55, and the 65-minute break carries the next start across the hour to
        // 9:00; minute 5 is expected to show as "05".
        main2 activity = saveWith("50", "7", "5", "65", "0", "0");
        assertEquals("7:05-7:55 9:00-9:50 9:50-10:40 - - -", rows(activity));
        // 90-minute lessons span hours: 8:30+90 is 10:00.
        activity = saveWith("90", "8", "30", "10", "0", "0");
        assertEquals("8:30-10:00 10:10-11:40 11:40-13:10 - - -", rows(activity));
    }

    @Test
    public void breaksWithoutTwoZerosStopAtTheLastLessonTheWidgetTakes() {
        // Fourteen 10-minute breaks then an empty field, with no two zeros in a row; tekrar is
        // expected to be 12 while times are still stored further on: lesson 14 starts 14×50 = 700
        // minutes after 8:30, at 20:10.
        main2 activity = saveWith("40", "8", "30", "10", "10", "10", "10", "10", "10", "10", "10", "10", "10",
                "10", "10", "10", "10", "");
        assertEquals(12, prefs.getInt("tekrar", -1));
        assertEquals("20:10", prefs.getString("girissaati_14", ""));
        assertEquals(Dersadlari.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsFallBackAndBadBreaksBecomeZero() {
        // Empty length, hour and minute are expected to fall back to 40, 8 and 30; the empty first
        // break and the unparsable "1234" both count as 0, and the screen writes "0" back into the
        // second field.
        main2 activity = saveWith("", "", "", "", "1234", "0", "0");
        assertEquals(40, prefs.getInt("derssuresi", 0));
        assertEquals("8:30-9:10 9:10-9:50 9:50-10:30 10:30-11:10 - -", rows(activity));
        assertEquals("0", prefs.getString("tnfs_0", ""));
        assertEquals("0", prefs.getString("tnfs_1", ""));
        assertEquals("0", ((EditText) activity.findViewById(BREAKS[1])).getText().toString());
    }

    @Test
    public void savedPlanLoadsAndOnlyRowsUpToTekrarPlusTwoShow() {
        // A saved plan with tekrar 0 but three stored rows; only rows 0 and 1 are expected to
        // show, so the third pair stays hidden.
        prefs.edit().putString("baslangictarihi", "14/9/2026").putInt("derssuresi", 45).putInt("girissaat", 9)
                .putInt("girisdakika", 5).putString("tnfs_0", "15").putInt("tekrar", 0)
                .putString("girissaati_0", "9:05").putString("cikissaati_0", "9:50")
                .putString("girissaati_1", "10:05").putString("cikissaati_1", "10:50")
                .putString("girissaati_2", "11:05").putString("cikissaati_2", "11:50").apply();
        main2 activity = Robolectric.setupActivity(main2.class);

        assertEquals("14/9/2026", ((EditText) activity.findViewById(R.id.edittext_tarihext)).getText().toString());
        assertEquals("45", ((EditText) activity.findViewById(R.id.derssuresitext)).getText().toString());
        assertEquals("9", ((EditText) activity.findViewById(R.id.editText20)).getText().toString());
        assertEquals("5", ((EditText) activity.findViewById(R.id.editText6)).getText().toString());
        assertEquals("15", ((EditText) activity.findViewById(BREAKS[0])).getText().toString());
        assertEquals("9:05-9:50 10:05-10:50 - - - -", rows(activity));
    }

    @Test
    public void datePickersStoreTheChosenDates() {
        // haftareset starts at 3, so the test can see which picker resets it.
        prefs.edit().putInt("haftareset", 3).apply();
        main2 activity = Robolectric.setupActivity(main2.class);

        activity.findViewById(R.id.bubutton_tarih_sectton).performClick();
        // DatePicker months are zero-based: month 8 is September, stored as 9 and written
        // "14/9/2026" without padding.
        pick(2026, 8, 14);
        assertEquals("14/9/2026", prefs.getString("baslangictarihi", ""));
        assertEquals("14/9/2026", ((EditText) activity.findViewById(R.id.edittext_tarihext)).getText().toString());
        assertEquals(2026, prefs.getInt("dersbaslamayil", 0));
        assertEquals(9, prefs.getInt("dersbaslamaay", 0));
        assertEquals(14, prefs.getInt("dersbaslamagun", 0));
        // Choosing the start date resets haftareset to 0.
        assertEquals(0, prefs.getInt("haftareset", -1));

        prefs.edit().putInt("haftareset", 3).apply();
        activity.findViewById(R.id.bubutton_tarih_secttonbitis).performClick();
        pick(2027, 5, 18);
        assertEquals("18/6/2027", prefs.getString("baslangictarihibitis", ""));
        assertEquals(2027, prefs.getInt("dersbaslamayilbitis", 0));
        assertEquals(6, prefs.getInt("dersbaslamaaybitis", 0));
        assertEquals(18, prefs.getInt("dersbaslamagunbitis", 0));
        // The end date leaves haftareset as it was.
        assertEquals(3, prefs.getInt("haftareset", -1));
    }

    /**
     * Sets the date on the latest dialog and presses OK. It then idles the main looper, so that
     * work the listener posts runs before the asserts.
     */
    private static void pick(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
