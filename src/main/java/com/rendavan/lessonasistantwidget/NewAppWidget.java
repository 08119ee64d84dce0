/*
 * Draws a school timetable as a 700-pixel clock-face bitmap for a home-screen widget, and fills
 * three text views with a lesson or break countdown and the current week's topic. Lesson start
 * times, the lesson length, subject names per weekday and one-shot button flags are read from the
 * "ogrnc" preferences. A message fetched over HTTP is stored in "ogrencikayitlari" and drawn on
 * the next redraw. Buttons and alarms all broadcast back to this provider: onReceive stores any
 * flag first, then calls onUpdate, which binds the buttons and calls updateAppWidget, where the
 * flags are read and cleared. _scheduleNextUpdate sets the per-lesson alarms and Util sets the
 * daily one.
 */
package com.rendavan.lessonasistantwidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.widget.RemoteViews;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance fields; all state lives in the two preference files and in the alarms, because
 * the system may create a fresh receiver object for each broadcast this provider handles.
 */
public class NewAppWidget extends AppWidgetProvider {


    /**
     * Intent actions handled in onReceive. The lesson alarms send ACTION_UPDATE and the daily alarm
     * ACTION_CUSTOM3.
     */
    public static final String ACTION_CUSTOM = "com.rendavan.lessonasistantwidget.action.ACTION_CUSTOM",
                               ACTION_CUSTOM2 = "com.rendavan.lessonasistantwidget.action.ACTION_CUSTOM2",
                               ACTION_CUSTOM3 = "com.rendavan.lessonasistantwidget.action.ACTION_CUSTOM3",
                               ACTION_CUSTOMPILERI = "com.rendavan.lessonasistantwidget.action.ACTION_CUSTOMPILERI",
                               ACTION_CUSTOMPGERI = "com.rendavan.lessonasistantwidget.action.ACTION_CUSTOMPGERI",
                               ACTION_UPDATE = "com.rendavan.lessonasistantwidget.action.UPDATE";

    /**
     * Rebuilds the whole widget in one pass. It picks labels by locale, applies any pending week
     * or next-day flag, draws the lesson wedges, time labels and subject names onto a fresh
     * bitmap, and builds the special-day text for the outer ring. It then sends a background
     * request whose answer is kept for the next call, works out whether the current minute falls
     * in a lesson or a break, and pushes texts and bitmap to every id in appWidgetIds. Every call
     * starts from the stored preferences and the current clock, and keeps nothing between calls
     * except what it writes back to preferences.
     */
    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int[] appWidgetIds) {

        // The same "ogrnc" file is read by _scheduleNextUpdate and onDisabled and written by
        // onReceive. The keys used here are tekrar, derssuresi, girissaati_n, tnfs_n, choicedragn,
        // haftareset, the three one-shot flags, restartdevice and the term start and end fields.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("ogrnc",Context.MODE_PRIVATE);

        String calisangun, dersbitisayyazisi, arada, buguninplanı, gununsonrakiplanı, kalanSure, dakikaYazisi;
        String[] gun;
        String[] aylar;
        String currentLocale;
        String studentKey, studentRequestStudentsURL;

        // Before API 24 the configuration exposes a single locale field; from 24 on, the first
        // entry of the locale list is used. Its string form is language and country joined by an
        // underscore, so only an exact "tr_TR" selects Turkish, and a bare "tr" or any other value
        // falls to the English branch.
        if (Build.VERSION.SDK_INT < 24){
            currentLocale=String.valueOf(context.getResources().getConfiguration().locale);
        }else{
            currentLocale=String.valueOf(context.getResources().getConfiguration().getLocales().get(0));
        }

        // Each branch sets every label, both name arrays, the request key and the request endpoint
        // together, so a new language needs a full set. gun starts with an empty entry so it can
        // be indexed directly by Calendar.DAY_OF_WEEK (1 is Sunday, 7 is Saturday), while aylar is
        // indexed by the 0-based Calendar.MONTH.
        if (currentLocale.equals("tr_TR")){
            arada = "Teneffüs";
            aylar = new String[] {"Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz", "Ağustos", "Eylül", "Ekim", "Kasım", "Aralık"};
            gun = new String[] {"", "Pazar", "Pazartesi","Salı","Çarşamba","Perşembe","Cuma","Cumartesi"  };
            dersbitisayyazisi = ".Ders";
            kalanSure = "Kalan süre";
            dakikaYazisi = "dk.";
            gununsonrakiplanı = "Sonraki gün planı";
            buguninplanı = "Bugünki plan";
            calisangun = "Pazartesi planı";
            studentKey = "123456";
            studentRequestStudentsURL = "http://lessons.example/showStudents2.php";

        }else{
            arada = "Break";
            aylar = new String[] {"January", "February", "March", "April", "May", "June",
                    "July", "August", "September", "October", "November", "December"};
            gun = new String[] {"", "Sunday", "Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"  };
            dersbitisayyazisi = ".Lesson";
            kalanSure = "Remaining";
            dakikaYazisi = "min.";
            gununsonrakiplanı = "Next Day";
            buguninplanı = "Today's schedule";
            calisangun = "Monday's schedule";
            studentKey = "654321";
            studentRequestStudentsURL = "http://lessons.example/showStudents3.php";
        }

        // All time fields come from one snapshot. MONTH is 0-based, WEEK_OF_MONTH drives the
        // week-based special texts, and HOUR_OF_DAY runs 0 to 23. todaysDay, todaysDayOfMonth and
        // todaysMonth are local copies that the next-day preview and the after-last-lesson step
        // may move on.
        Calendar calendar = Calendar.getInstance();
        int todaysDay = calendar.get(Calendar.DAY_OF_WEEK);
        int todaysDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int todaysMonth = calendar.get(Calendar.MONTH);
        int todaysWeek = calendar.get(Calendar.WEEK_OF_MONTH);
        int todaysHour = calendar.get(Calendar.HOUR_OF_DAY);
        int todaysMinute = calendar.get(Calendar.MINUTE);

        // One editor serves every flag-clearing step in this method; each step calls apply itself,
        // so a cleared flag is already visible in memory before the next read.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Consumes a one-shot week shift requested by a button before haftayillik is computed
        // below, so this run already draws with the new offset. If both flags are "1", only the
        // forward one is cleared here and the backward one waits for the next call.
        if (sharedPreferences.getString("ilerihafta","0").equals("1")){

            // Only these two branches change haftareset, so the offset builds up across presses:
            // three forward presses and one backward press leave it at 2.
            int i = sharedPreferences.getInt("haftareset",0)+1;
            editor.putInt("haftareset",i);
            editor.putString("ilerihafta","0");
            editor.apply();
        }else if (sharedPreferences.getString("gerihafta","0").equals("1")) {
            int i = sharedPreferences.getInt("haftareset", 0) - 1;
            editor.putInt("haftareset", i);
            editor.putString("gerihafta", "0");
            editor.apply();
        }
        int haftaKaydirma = sharedPreferences.getInt("haftareset",0);
        // Used only for the weekly-topic lookup further down. For example, week 40 with an offset
        // of -2 gives 38.
        int haftayillik = calendar.get(Calendar.WEEK_OF_YEAR) + haftaKaydirma;


        // RemoteViews
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);

        // Every coordinate below assumes this 700 by 700 square: the dial centre is (350, 350),
        // and all text sizes and radii are in these bitmap pixels.
        Bitmap mutableBitmap = Bitmap.createBitmap(700, 700, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);

        // ders dilimlerinin dolgu rengi
        Paint takvimarkaplan = new Paint();
        takvimarkaplan.setAntiAlias(true);
        takvimarkaplan.setStyle(Paint.Style.FILL);
        // The high byte of the colour is alpha, so the wedges are partly see-through.
        takvimarkaplan.setColor(0xa93e3e3e);
        takvimarkaplan.setStrokeWidth(1);

        // ders sınır çizgileri ve orta daire
        Paint takvimalinecolorandradius = new Paint();
        takvimalinecolorandradius.setAntiAlias(true);
        takvimalinecolorandradius.setStyle(Paint.Style.FILL);
        takvimalinecolorandradius.setColor(0xfffefefe);
        takvimalinecolorandradius.setStrokeWidth(1);

        //beyaz yazı rengi
        Paint paintyaziarada = new Paint();
        paintyaziarada.setAntiAlias(true);
        paintyaziarada.setStyle(Paint.Style.FILL);
        paintyaziarada.setColor(0xffffffff);
        // Used for the start-time labels of each slot.
        paintyaziarada.setTextSize(21);
        paintyaziarada.setTextAlign(Paint.Align.CENTER);
        // Blur radius 10 with the shadow offset 4 pixels right and 4 down, drawn in black behind
        // each glyph.
        paintyaziarada.setShadowLayer(10, 4, 4, Color.BLACK);

        // ders bitiş saati yazı rengi
        Paint paintyazi = new Paint();
        paintyazi.setAntiAlias(true);
        paintyazi.setStyle(Paint.Style.FILL);
        // Same settings as paintyaziarada except the colour; used for the end-time labels.
        paintyazi.setColor(0xffffcccc);
        paintyazi.setTextSize(21);
        paintyazi.setTextAlign(Paint.Align.CENTER);
        paintyazi.setShadowLayer(10, 4, 4, Color.BLACK);

        // ortadaki tarih ve gün yazısı
        Paint tarihYazisi = new Paint();
        tarihYazisi.setAntiAlias(true);
        tarihYazisi.setStyle(Paint.Style.FILL);
        tarihYazisi.setStrokeWidth(1);
        tarihYazisi.setColor(0xff04b1d8);
        // Used for the date and weekday lines inside the centre disk.
        tarihYazisi.setTextSize(32);
        tarihYazisi.setTextAlign(Paint.Align.CENTER);

        // takvime taşan yazılar
        Paint yaziroundthecircle = new Paint();
        yaziroundthecircle.setAntiAlias(true);
        yaziroundthecircle.setStyle(Paint.Style.FILL);
        yaziroundthecircle.setStrokeWidth(1);
        yaziroundthecircle.setColor(0xff666666);
        yaziroundthecircle.setTextAlign(Paint.Align.CENTER);
        // Used with drawTextOnPath for the special-day and server text around the rim.
        yaziroundthecircle.setTextSize(35);

        //Secilen hafta dersler yazı rengi
        Paint choicetextcolor = new Paint();
        choicetextcolor.setAntiAlias(true);
        choicetextcolor.setStyle(Paint.Style.FILL);
        choicetextcolor.setStrokeWidth(2);
        choicetextcolor.setColor(0xff04b1d8);
        // Used for the subject names drawn at the middle of each lesson wedge.
        choicetextcolor.setTextSize(25);
        choicetextcolor.setTextAlign(Paint.Align.CENTER);

        // takvim dış çerçeve
        Paint framecircle = new Paint();
        framecircle.setColor(0xfffdfdfd);
        framecircle.setAntiAlias(true);
        // A 32-pixel stroke centred on the radius-335 circle covers radii 319 to 351, so its outer
        // edge sits one pixel past the bitmap's half width.
        framecircle.setStrokeWidth(32);
        framecircle.setStyle(Paint.Style.STROKE);
        framecircle.setStrokeJoin(Paint.Join.ROUND);
        framecircle.setStrokeCap(Paint.Cap.ROUND);

        Paint center = new Paint();
        center.setColor(0xff04b1d8);
        center.setAntiAlias(true);
        center.setStrokeWidth(1);
        center.setTextSize(55);
        center.setStyle(Paint.Style.FILL);
        center.setTextAlign(Paint.Align.CENTER);

        // Cihaz yeniden başlatıldıysa alarmlar yeniden kurulur
        boolean hepsiacik;
        // The alarms are set and the flag cleared before any drawing, so a later step that throws
        // does not stop the alarms from being set again.
        hepsiacik = sharedPreferences.getString("restartdevice","0").equals("1");

        if (hepsiacik) {
          _scheduleNextUpdate(context);
          Util.scheduleUpdate(context);

          editor.putString("restartdevice", "0");
          editor.apply();
        }

        boolean sonrakihafta;
        // Set by the sonrakihafta button through ACTION_CUSTOM2 and read only here.
        sonrakihafta = sharedPreferences.getString("sonrakihafta","0").equals("1");

        // Next-day preview requested by the sonrakihafta button. Day of week, day of month, month
        // and week are each moved on by one, then the flag is cleared so the preview lasts for a
        // single redraw. Saturday (7) becomes 8 and wraps to Sunday (1), which shows the weekend
        // view.
        if (sonrakihafta){
            // Keeps the day of month from before the shift, so a smaller value after adding one
            // day shows a month change; for example 31 becomes 1. December (11) then becomes 12,
            // which wraps to 0.
            int oncekiGun = todaysDayOfMonth;

            // The week number moves on by one on every preview, whatever the weekday.
            haftayillik++;
            todaysDay++;
            // This also moves the shared calendar object, so the later reads of DAY_OF_WEEK for
            // the weekday label and of MONTH and YEAR for the term check see the next day as well.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            todaysDayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);

            // ertesi gün yeni aya geçtiyse
            if (todaysDayOfMonth<oncekiGun){
                todaysMonth++;
                if (todaysMonth==12){
                    todaysMonth=0;
                }
            }
            // For example, week 52 plus one gives 53, which is stored as 0.
            if (haftayillik==53) {
                haftayillik = 0;
            }

            if (todaysDay==8){
                todaysDay=1;
            }
            editor.putString("sonrakihafta","0");
            editor.apply();
        }

        Path path = new Path();
        // The oval spans the whole bitmap, so wedges drawn with it reach radius 350 and end under
        // the frame ring.
        RectF oval = new RectF(0,0,700,700);

        // One lesson length in minutes applies to every slot; both the end times and the wedge
        // sizes come from it.
        int derssuresi = sharedPreferences.getInt("derssuresi",40);
        // Each per-slot array has 15 entries, so every slot index used below must stay under 15.
        // Slot i reads its start from "girissaati_i" and its end-label flag from "tnfs_i".
        String[] dakikadersleriniacan = new String[15];
        float[] dersleri_kapatan_aci = new float[15];
        float[] ders_adi_yerine_saat = new float[15];
        float[] dersleri_acan_aci = new float[15];
        float[] Xcoords = new float[15];
        float[] Ycoords = new float[15];
        float[] Xcoords2 = new float[15];
        float[] Ycoords2 = new float[15];
        float[] Xcoords_dersmetni_girisi = new float[15];
        float[] Ycoords_dersmetni_girisi = new float[15];
        long[] dersleri_acan_dakika = new long[15];
        float[] dersleri_acan_saat = new float[15];
        float[] dersleri_kapatan_saat = new float[15];
        float[] ders_adi_yerine_saat3 = new float[15];
        String[] dersbitisIntSaat = new String[15];
        int[] dersbitisIntdakika = new int[15];
        String[] orasistring;
        String[] tnfss = new String[16];

        // son dersin indeksi
        int derssayisi = sharedPreferences.getInt("tekrar",0) + 1;

        // deger is the 90 or 270 base for turning each label. It is shared by all labels, and the
        // value left by the last slot is reused for the extra end label after the loop.
        int deger;
        deger = 90;

        int degermatematik = 0;
        // Radius of the boundary lines and of the label anchors, inside the frame ring that starts
        // at 319.
        int yaricap = 300;

        // Runs over slots 0 to derssayisi. For example, tekrar 5 gives derssayisi 6 and seven
        // lessons, slots 0 to 6.
        for ( int numres= 0; numres<derssayisi+1; numres++){

            tnfss[numres]=sharedPreferences.getString("tnfs_"+numres, "0");
            // A missing start key reads as "00:00", which places that slot at the top of the dial.
            dakikadersleriniacan[numres] = sharedPreferences.getString("girissaati_"+numres, "00:00");
            orasistring = dakikadersleriniacan[numres].split(":");

            if (orasistring.length == 2) {
                // Integer.parseInt(orasistring[0]) saattir dakika* 60
                // Integer.parseInt(orasistring[1]) dakikadir
                dersleri_acan_dakika[numres] = TimeUnit.HOURS.toMinutes(Integer.parseInt(orasistring[0])) + Integer.parseInt(orasistring[1]);
            }

            // End-time label: the start minute plus the lesson length, carrying whole hours.
            // Nothing is zero-padded. Example: "08:30" with 40 gives 70, so "9:10", "08:30" with
            // 90 gives "10:0", and "08:20" with 40 gives "9:0".
            dersbitisIntdakika[numres] = Integer.parseInt(orasistring[1]) + derssuresi;

            if (dersbitisIntdakika[numres]>=60){
                dersbitisIntSaat[numres]=Integer.parseInt(orasistring[0])+dersbitisIntdakika[numres]/60+":"+(dersbitisIntdakika[numres]%60);
            }else{
                dersbitisIntSaat[numres]=Integer.parseInt(orasistring[0])+":"+dersbitisIntdakika[numres];
            }

            // Times as fractional hours: a start at 510 minutes gives 8.5, and its end with 40
            // minutes gives 550/60, about 9.167.
            dersleri_acan_saat[numres] = (dersleri_acan_dakika[numres])/60f;
            dersleri_kapatan_saat[numres] = (dersleri_acan_dakika[numres]+derssuresi)/60f;

            // The subject name is anchored four minutes before the wedge's middle for lessons
            // starting before 12:30 (750 minutes) and four minutes after it otherwise. For
            // example, 08:30 with 40 minutes gives (510+20-4)/60, about 8.767 hours.
            if (dersleri_acan_dakika[numres]<750) { degermatematik = -4; } else { degermatematik = 4; }
            ders_adi_yerine_saat3[numres] = (dersleri_acan_dakika[numres] + (derssuresi / 2) + degermatematik) / 60f;

            // Converts hours to radians on a 12-hour dial: 8.5 hours gives 8.5/12*2π, about 4.45
            // rad (255°). Because the dial is 12 hours, 13:00 lands on the same spot as 01:00.
            dersleri_acan_aci[numres] = (dersleri_acan_saat[numres]/12f*(float) Math.PI*2f);
            dersleri_kapatan_aci[numres] = (dersleri_kapatan_saat[numres]/12f*(float) Math.PI*2f);
            ders_adi_yerine_saat[numres] = (ders_adi_yerine_saat3[numres]/12f*(float) Math.PI*2f);
            // The x value is sin and the y value is -cos, so angle 0 points straight up, and since
            // screen y grows downward the angles run clockwise. At 255° this gives x about -290
            // and y about +78 from the centre, the half-past-eight position.
            Xcoords[numres] = (float) Math.sin(dersleri_acan_aci[numres]) * yaricap;
            Ycoords[numres] = (float) -Math.cos(dersleri_acan_aci[numres]) * yaricap;
            Xcoords2[numres] = (float) Math.sin(dersleri_kapatan_aci[numres]) * yaricap;
            Ycoords2[numres] = (float) -Math.cos(dersleri_kapatan_aci[numres]) * yaricap;
            Xcoords_dersmetni_girisi[numres] = (float) Math.sin(ders_adi_yerine_saat[numres]) * yaricap;
            Ycoords_dersmetni_girisi[numres] = (float) -Math.cos(ders_adi_yerine_saat[numres]) * yaricap;
            // drawArc takes degrees clockwise from three o'clock, so -90 + hours*30 turns the dial
            // position into canvas angles: 8.5 hours gives 165°, and a 40-minute lesson sweeps
            // 20°. With useCenter true the arc is filled as a pie wedge.
            canvas.drawArc(oval,-90+(dersleri_acan_saat[numres]*30),(dersleri_kapatan_saat[numres]*30)-(dersleri_acan_saat[numres]*30),true,takvimarkaplan);
            // Two radial lines from the centre mark the start and end edges of the wedge.
            canvas.drawLine(350,350,350+Xcoords[numres],350+Ycoords[numres],takvimalinecolorandradius);
            canvas.drawLine(350,350,350+Xcoords2[numres],350+Ycoords2[numres],takvimalinecolorandradius);
            // On the right half the label is turned to angle-90 so it runs outward along the
            // radius. On the left half it is turned to angle-270, a further 180°, so it never
            // reads upside down; at nine o'clock this gives 270-270 = 0, which is plain horizontal
            // text.
            if ((Xcoords[numres])>0) { deger=90; }else{ deger=270; }

            canvas.save();
            // The anchor is the start point pulled in by 11 percent, about radius 267, and the
            // canvas is turned around that same point so the text pivots in place. save and
            // restore keep each turn from carrying into the next label.
            canvas.rotate((dersleri_acan_saat[numres]*30)-deger, Xcoords[numres]-(Xcoords[numres]*11/100)+350,Ycoords[numres]-(Ycoords[numres]*11/100)+350);
            canvas.drawText(dakikadersleriniacan[numres], Xcoords[numres]-(Xcoords[numres]*11/100)+350,Ycoords[numres]-(Ycoords[numres]*11/100)+350,paintyaziarada);
            canvas.restore();

            // A slot whose "tnfs_" value is "0" gets no end label here.
            if (!tnfss[numres].equals("0")) {
                canvas.save();
                canvas.rotate((dersleri_kapatan_saat[numres] * 30) - deger, Xcoords2[numres] - (Xcoords2[numres] * 11 / 100) + 350, Ycoords2[numres] - (Ycoords2[numres] * 11 / 100) + 350);
                canvas.drawText(dersbitisIntSaat[numres], Xcoords2[numres] - (Xcoords2[numres] * 11 / 100) + 350, Ycoords2[numres] - (Ycoords2[numres] * 11 / 100) + 350, paintyazi);
                canvas.restore();
            }
        }

        // son dersin bitiş saati her durumda yazılır
        if (derssayisi + 1 != 16){
            canvas.save();
            canvas.rotate((dersleri_kapatan_saat[derssayisi]*30)-deger, Xcoords2[derssayisi]-(Xcoords2[derssayisi]*11/100)+350,Ycoords2[derssayisi]-(Ycoords2[derssayisi]*11/100)+350);
            canvas.drawText(dersbitisIntSaat[derssayisi],Xcoords2[derssayisi]-(Xcoords2[derssayisi]*11/100)+350,Ycoords2[derssayisi]-(Ycoords2[derssayisi]*11/100)+350,paintyazi);
            canvas.restore();
        }



        // Dersteki veya aradaki saatin hesaplanma saati
        float daksi =(todaysHour *60f)+todaysMinute;

        // On Saturday (7) and Sunday (1) the wedges show the Monday subjects, keys choicedrag0 to
        // choicedrag13.
        if ((todaysDay==7 || todaysDay==1)) {

            // Always fourteen name positions, 0 to 13, matching the 14 keys each weekday owns.
            for (int integer7 = 0; integer7 <= 13; integer7++) {
                if (Xcoords_dersmetni_girisi[integer7]>0) { deger=90; }else{ deger=270; }
                canvas.save();
                // Name anchors are pulled in by 13 percent, about radius 261, so they sit just
                // inside the time labels at 267.
                canvas.rotate((ders_adi_yerine_saat3[integer7]*30)-deger, Xcoords_dersmetni_girisi[integer7]-(Xcoords_dersmetni_girisi[integer7]*13/100)+350,Ycoords_dersmetni_girisi[integer7]-(Ycoords_dersmetni_girisi[integer7]*13/100)+350);
                // Slots with no stored subject show "Boş".
                canvas.drawText(sharedPreferences.getString("choicedrag"+integer7,"Boş"),Xcoords_dersmetni_girisi[integer7]-(Xcoords_dersmetni_girisi[integer7]*13/100)+350,Ycoords_dersmetni_girisi[integer7]-(Ycoords_dersmetni_girisi[integer7]*13/100)+350,choicetextcolor);

                canvas.restore();
            }

        } else {
            // The window runs from the rounded start of slot 0 up to, but not including, the
            // rounded end of the last slot.
            if (daksi < ((Math.round((dersleri_kapatan_saat[derssayisi] * 60f)))) && daksi >= ((Math.round((dersleri_acan_saat[0] * 60f))))) {

                for (int integer5 = 0; integer5 < derssayisi + 1; integer5++) {

                    if ((int) daksi >= (Math.round((dersleri_acan_saat[integer5] * 60f))) && (int) daksi < (Math.round((dersleri_kapatan_saat[integer5] * 60f)))) {
                        integer5 = derssayisi;
                    }

                    if ((int) daksi >= (Math.round((dersleri_kapatan_saat[integer5] * 60f))) && (int) daksi < (Math.round((dersleri_acan_saat[integer5 + 1] * 60f)))) {
                        integer5 = derssayisi;
                    }
                }

            } else if (daksi >= (dersleri_kapatan_saat[derssayisi] * 60f) && daksi < 1440) {
                // günün dersleri bittiyse ertesi günün planı gösterilir
                todaysDay = todaysDay + 1;
            }

            // Each weekday owns a block of 14 keys: Monday 0 to 13, Tuesday 14 to 27, Wednesday 28
            // to 41, Thursday 42 to 55, Friday 56 to 69. Every other value, including 7 after the
            // Friday move, falls to default and reads Monday's block. For example, Thursday slot 3
            // reads "choicedrag45".
            switch (todaysDay) {
                case 2:

                    for (int integer2 = 0; integer2 <= 13; integer2++) {
                        if (Xcoords_dersmetni_girisi[integer2]>0) { deger=90; }else{ deger=270; }
                        canvas.save();
                        canvas.rotate((ders_adi_yerine_saat3[integer2]*30)-deger, Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350);
                        canvas.drawText(sharedPreferences.getString("choicedrag"+integer2,"Boş"),Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350,choicetextcolor);
                        canvas.restore();
                    }
                    break;
                case 3:
                    for (int integer2 = 0; integer2 <= 13; integer2++) {
                        if (Xcoords_dersmetni_girisi[integer2]>0) { deger=90; }else{ deger=270; }
                        canvas.save();
                        canvas.rotate((ders_adi_yerine_saat3[integer2]*30)-deger, Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350);
                        canvas.drawText(sharedPreferences.getString("choicedrag"+(integer2+14),"Boş"),Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350,choicetextcolor);
                        canvas.restore();
                    }
                    break;
                case 4:
                    for (int integer2 = 0; integer2 <= 13; integer2++) {
                        if (Xcoords_dersmetni_girisi[integer2]>0) { deger=90; }else{ deger=270; }
                        canvas.save();
                        canvas.rotate((ders_adi_yerine_saat3[integer2]*30)-deger, Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350);
                        canvas.drawText(sharedPreferences.getString("choicedrag"+(integer2+28),"Boş"),Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350,choicetextcolor);
                        canvas.restore();
                    }
                    break;
                case 5:
                    for (int integer2 = 0; integer2 <= 13; integer2++) {
                        if (Xcoords_dersmetni_girisi[integer2]>0) { deger=90; }else{ deger=270; }
                        canvas.save();
                        canvas.rotate((ders_adi_yerine_saat3[integer2]*30)-deger, Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350);
                        canvas.drawText(sharedPreferences.getString("choicedrag"+(integer2+42),"Boş"),Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350,choicetextcolor);
                        canvas.restore();
                    }
                    break;
                case 6:
                    for (int integer2 = 0; integer2 <= 13; integer2++) {
                        if (Xcoords_dersmetni_girisi[integer2]>0) { deger=90; }else{ deger=270; }
                        canvas.save();
                        canvas.rotate((ders_adi_yerine_saat3[integer2]*30)-deger, Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350);
                        canvas.drawText(sharedPreferences.getString("choicedrag"+(integer2+56),"Boş"),Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350,choicetextcolor);
                        canvas.restore();
                    }
                    break;
                default:
                    for (int integer2 = 0; integer2 <= 13; integer2++) {
                        if (Xcoords_dersmetni_girisi[integer2]>0) { deger=90; }else{ deger=270; }
                        canvas.save();
                        canvas.rotate((ders_adi_yerine_saat3[integer2]*30)-deger, Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350);
                        canvas.drawText(sharedPreferences.getString("choicedrag"+integer2,"Boş"),Xcoords_dersmetni_girisi[integer2]-(Xcoords_dersmetni_girisi[integer2]*13/100)+350,Ycoords_dersmetni_girisi[integer2]-(Ycoords_dersmetni_girisi[integer2]*13/100)+350,choicetextcolor);
                        canvas.restore();
                    }
                    break;
            }
        }

        // Tarihe göre özel gün ve hafta yazıları
        String butun_ekranin_yazosi_Sol_uzun = "";
        String butun_ekranin_yazosi_sag_kisa = "";
        if (currentLocale.equals("tr_TR")){
            // todaysMonth is 0-based here, and it may already have been moved on by the next-day
            // preview. A month with no case of its own falls to default and shows only spaces.
            switch (todaysMonth){
                case 0:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysWeek == 2 ){
                        butun_ekranin_yazosi_sag_kisa= "Enerji Tasarrufu Haftası";}
                    if (todaysDayOfMonth == 1){
                        butun_ekranin_yazosi_Sol_uzun = "Mutlu Yıllar";
                    }
                    break;
                case 1:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth >= 15 && todaysDayOfMonth <= 18 ){
                        butun_ekranin_yazosi_sag_kisa= "İzcilik Haftası";}
                    if (todaysDayOfMonth == 28 ){
                        butun_ekranin_yazosi_sag_kisa= "Sivil Savunma Haftası";}
                    break;
                case 2:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    // Week-based texts come from WEEK_OF_MONTH. The day-range checks that follow
                    // run afterwards and can replace them; for example, day 10 in week 2 takes the
                    // range text.
                    switch (todaysWeek){
                        case 1:
                            butun_ekranin_yazosi_sag_kisa= "Girişimcilik Haftası- Yeşiay Haftası-Deprem haftası";break;
                        case 2:
                            break;
                        case 3:
                            butun_ekranin_yazosi_sag_kisa= "Orman Haftası";break;
                        case 4:
                            butun_ekranin_yazosi_sag_kisa= "Kütüphaneler Haftası";break;
                    }

                    if (todaysDayOfMonth == 8){
                        butun_ekranin_yazosi_Sol_uzun= "Dünya Kadınlar Günü";}
                    if (todaysDayOfMonth >= 9 && todaysDayOfMonth <= 12 ){
                        butun_ekranin_yazosi_sag_kisa= "Bilim ve Teknoloji Haftası";}
                    if (todaysDayOfMonth == 13 ){
                        butun_ekranin_yazosi_Sol_uzun= "İstiklal Marşının Kabulü" +
                                "Mehmet Akif ERSOY’u anma günü";}
                    if (todaysDayOfMonth == 18 ){
                        butun_ekranin_yazosi_Sol_uzun= "Çanakkale Zaferi" +
                                "Şehitler Günü";}
                    if (todaysDayOfMonth == 27 ){
                        butun_ekranin_yazosi_Sol_uzun= "Dünya Tiyatrolar Günü";}
                    break;
                case 3:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth >= 7 && todaysDayOfMonth <= 13 ){
                        butun_ekranin_yazosi_Sol_uzun= "Sağlık ve Sosyal Güvenlik Haftası";}
                    if (todaysDayOfMonth == 14 ){
                        butun_ekranin_yazosi_Sol_uzun= "Şehitler Haftası";}
                    if (todaysDayOfMonth >= 15 && todaysDayOfMonth <= 22 ){
                        butun_ekranin_yazosi_sag_kisa= "Turizm Haftası";}
                    if (todaysDayOfMonth == 23 ){
                        butun_ekranin_yazosi_Sol_uzun= "Ulusal Egemenlik ve Çocuk Bayramı";}
                    break;
                case 4:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth >= 1 && todaysDayOfMonth <= 7 ){
                        butun_ekranin_yazosi_sag_kisa= "Bilişim Haftası-Trafik ve İlk Yardım Haftası";}
                    if (todaysDayOfMonth >= 10 && todaysDayOfMonth <= 16 ){
                        butun_ekranin_yazosi_sag_kisa= "Engelliler Haftası ";}
                    if (todaysDayOfMonth >= 18 && todaysDayOfMonth <= 24 ){
                        butun_ekranin_yazosi_sag_kisa= "Müzeler Haftası ";}
                    if (todaysDayOfMonth == 6 ){
                        butun_ekranin_yazosi_Sol_uzun= "Anneler Günü";}
                    if (todaysDayOfMonth == 19 ){
                        butun_ekranin_yazosi_Sol_uzun= "Atatürk’ü Anma ve Gençlik Spor Bayramı";}
                    break;
                case 5:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    // Weeks 1 and 2 set the same short text. Week 1 also sets the long text on day
                    // 3, and other weeks leave both as spaces.
                    switch (todaysWeek){
                        case 1:
                            butun_ekranin_yazosi_sag_kisa= "Çevre Koruma Haftası"; if (todaysDayOfMonth == 3){
                            butun_ekranin_yazosi_Sol_uzun= "Babalar Günü"; }break;
                        case 2:
                            butun_ekranin_yazosi_sag_kisa= "Çevre Koruma Haftası";
                            break;
                    }

                    break;
                case 7:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 30 ){
                        butun_ekranin_yazosi_Sol_uzun= "Zafer Bayramı";}
                    break;
                case 8:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 26 ){
                        butun_ekranin_yazosi_Sol_uzun= "Türk Dil Bayramı";}
                    if (todaysDayOfMonth == 27 ){
                        butun_ekranin_yazosi_Sol_uzun= "Dünya Turizm Günü";}
                    if (todaysDayOfMonth == 1 ){
                        butun_ekranin_yazosi_Sol_uzun= "Dünya Barış Günü";}
                    if (todaysDayOfMonth == 19 ){
                        butun_ekranin_yazosi_Sol_uzun= "Gaziler Günü";}
                    if (todaysDayOfMonth >= 21 && todaysDayOfMonth <= 27 ){
                        butun_ekranin_yazosi_sag_kisa= "İlköğretim Haftası ";}
                    break;
                case 9:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 4 ){
                        butun_ekranin_yazosi_Sol_uzun= "Hayvanları Koruma Günü";}
                    if (todaysDayOfMonth >= 8 && todaysDayOfMonth <= 12 ){
                        butun_ekranin_yazosi_Sol_uzun= "Ahilik Kültür Haftası";}
                    if (todaysDayOfMonth == 29 ){
                        butun_ekranin_yazosi_Sol_uzun= "Cumhuriyet Bayramı";}
                    if (todaysDayOfMonth == 31 ){
                        butun_ekranin_yazosi_Sol_uzun= "Dünya Tasarruf Günü";}
                    break;
                case 10:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth >= 1 && todaysDayOfMonth <= 4 ){
                        butun_ekranin_yazosi_sag_kisa= "Kızılay Haftası";}
                    if (todaysDayOfMonth == 10 ){
                        butun_ekranin_yazosi_Sol_uzun= "Atatürk’ün Ölüm Günü";}
                    if (todaysDayOfMonth == 20 ){
                        butun_ekranin_yazosi_Sol_uzun= "Dünya Felsefe günü -Çocuk Hakları Günü";}
                    if (todaysDayOfMonth == 24 ){
                        butun_ekranin_yazosi_Sol_uzun= "Öğretmenler Günü";}
                    break;
                case 11:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth >= 2 && todaysDayOfMonth <= 9 ){
                        butun_ekranin_yazosi_sag_kisa= "Mevlana Haftası";}
                    if (todaysDayOfMonth >= 10 && todaysDayOfMonth <= 16 ){
                        butun_ekranin_yazosi_sag_kisa= "İnsan Hakları ve Demokrasi Haftası -Türk Malları Haftası";}
                    if (todaysDayOfMonth == 5 ){
                        butun_ekranin_yazosi_Sol_uzun= "Kadın Hakları Günü";}
                    if (todaysDayOfMonth == 31 ){
                        butun_ekranin_yazosi_Sol_uzun= "Mutlu Yıllar";}
                    break;
                default:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";break;
            }
        }else{
            // The English branch works the same way, but mostly by single days. Where two checks
            // match the same day, the later assignment is the one kept.
            switch (todaysMonth){
                case 0:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 1 ){
                        butun_ekranin_yazosi_Sol_uzun= "Happy New Year";}
                    if (todaysDayOfMonth == 24 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Education";}
                    break;
                case 1:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 4 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Cancer Day";}
                    if (todaysDayOfMonth == 6 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Zero Tolerance to Female Genital Mutilation ";}
                    if (todaysDayOfMonth == 11 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Women and Girls in Science ";}
                    if (todaysDayOfMonth == 13 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Radio Day ";}
                    if (todaysDayOfMonth == 20 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Day of Social Justice";}
                    if (todaysDayOfMonth == 21 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Mother Language Day ";}
                    break;
                case 2:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 1 ){
                        butun_ekranin_yazosi_Sol_uzun= "Zero Discrimination Day ";}
                    if (todaysDayOfMonth == 3 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Wildlife Day";}
                    if (todaysDayOfMonth == 8 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Women's Day ";}
                    if (todaysDayOfMonth == 20 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Happiness ";}
                    if (todaysDayOfMonth == 21 ){
                        butun_ekranin_yazosi_Sol_uzun= "Day for the Elimination of Racial Discrimination," +
                                "-Poetry Day," +
                                "-Down Syndrome Day," +
                                "-Day of Forests";}
                    if (todaysDayOfMonth == 22 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Water Day ";}
                    if (todaysDayOfMonth == 23 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Meteorological Day ";}
                    if (todaysDayOfMonth == 24 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Tuberculosis Day";}
                    break;
                case 3:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 2 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Autism Awareness Day";}
                    if (todaysDayOfMonth == 6 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Sport for Development and Peace";}
                    if (todaysDayOfMonth == 7 ){
                        butun_ekranin_yazosi_sag_kisa= "World Health Day";}
                    if (todaysDayOfMonth == 12 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Human Space Fligh";}
                    if (todaysDayOfMonth == 18 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Human Space Fligh";}
                    if (todaysDayOfMonth == 21 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Creativity and Innovation Day";}
                    if (todaysDayOfMonth == 22 ){
                        butun_ekranin_yazosi_Sol_uzun= "Earth Day";}
                    if (todaysDayOfMonth == 23 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Book and Copyright Day";}
                    if (todaysDayOfMonth == 25 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Malaria Day";}
                    if (todaysDayOfMonth == 26 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Intellectual Property Day";}
                    if (todaysDayOfMonth == 28 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Day for Safety and Health at Work";}
                    if (todaysDayOfMonth == 29 ){
                        butun_ekranin_yazosi_Sol_uzun= "Day of Remembrance for all Victims of Chemical Warfare," +
                                "-Dance Day";}
                    if (todaysDayOfMonth == 30 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Jazz Day";}
                    break;
                case 4:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 3 ){
                        butun_ekranin_yazosi_sag_kisa= "World Press Freedom Day";}
                    if (todaysDayOfMonth == 15 ){
                        butun_ekranin_yazosi_sag_kisa= "International Day of Families";}
                    if (todaysDayOfMonth == 16 ){
                        butun_ekranin_yazosi_sag_kisa= "International Day of Living Together in Peace";}
                    if (todaysDayOfMonth == 17 ){
                        butun_ekranin_yazosi_sag_kisa= "World Telecommunication and Information Society Day";}
                    if (todaysDayOfMonth == 20 ){
                        butun_ekranin_yazosi_sag_kisa= "World Bee Day";}
                    if (todaysDayOfMonth == 21 ){
                        butun_ekranin_yazosi_sag_kisa= "Day for Cultural Diversity for Dialogue and Development";}
                    if (todaysDayOfMonth == 22 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day for Biological Diversity";}
                    if (todaysDayOfMonth == 29 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of UN Peacekeepers";}
                    break;
                case 5:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 1 ){
                        butun_ekranin_yazosi_Sol_uzun= " Global Day of Parents";}
                    if (todaysDayOfMonth == 3 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Bicycle Day";}
                    if (todaysDayOfMonth == 4 ){
                        butun_ekranin_yazosi_Sol_uzun= "  Day of Innocent Children Victims of Aggression";}
                    if (todaysDayOfMonth == 5 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Environment Day," +
                                "-International Day for the Fight against Illegal, " +
                                "Unreported and Unregulated Fishing ";}
                    if (todaysDayOfMonth == 8 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Oceans Day";}
                    if (todaysDayOfMonth == 12 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Day Against Child Labour";}
                    if (todaysDayOfMonth == 13 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Albinism Awareness Day";}
                    if (todaysDayOfMonth == 14 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Blood Donor Day";}
                    if (todaysDayOfMonth == 15 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Elder Abuse Awareness Day";}
                    if (todaysDayOfMonth == 16 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day of Family Remittances";}
                    if (todaysDayOfMonth == 17 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Day to Combat Desertification and Drought";}
                    if (todaysDayOfMonth == 19 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day for the Elimination of Sexual Violence in Conflict";}
                    if (todaysDayOfMonth == 20 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Refugee Day";}
                    if (todaysDayOfMonth == 23 ){
                        butun_ekranin_yazosi_Sol_uzun= " United Nations Public Service Day";}
                    if (todaysDayOfMonth == 25 ){
                        butun_ekranin_yazosi_Sol_uzun= " Day of the Seafarer";}
                    if (todaysDayOfMonth == 26 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day against Drug Abuse and Illicit Trafficking";}
                    if (todaysDayOfMonth == 27 ){
                        butun_ekranin_yazosi_Sol_uzun= " Micro-, Small and Medium-sized Enterprises Day";}
                    if (todaysDayOfMonth == 29 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day of the Tropics";}
                    if (todaysDayOfMonth == 30 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Asteroid Day";}
                    break;
                case 6:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 11 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Population Day";}
                    if (todaysDayOfMonth == 15 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Youth Skills Day";}
                    if (todaysDayOfMonth == 18 ){
                        butun_ekranin_yazosi_Sol_uzun= " Nelson Mandela International Day";}
                    if (todaysDayOfMonth == 28 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Hepatitis Day";}
                    if (todaysDayOfMonth == 30 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day of Friendship,-World Day against Trafficking in Persons";}
                    break;
                case 7:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 9 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day of the World's Indigenous Peoples";}
                    if (todaysDayOfMonth == 12 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Youth Day";}
                    if (todaysDayOfMonth == 19 ){
                        butun_ekranin_yazosi_Sol_uzun= " World Humanitarian Day";}
                    if (todaysDayOfMonth == 21 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day of Remembrance and Tribute to the Victims of Terrorism";}
                    if (todaysDayOfMonth == 23 ){
                        butun_ekranin_yazosi_Sol_uzun= "  Day for the Remembrance of the Slave Trade and Its Abolition";}
                    if (todaysDayOfMonth == 29 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day against Nuclear Tests";}
                    if (todaysDayOfMonth == 30 ){
                        butun_ekranin_yazosi_Sol_uzun= " International Day of the Victims of Enforced Disappearances";}
                    break;
                case 8:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 5 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Charity";}
                    if (todaysDayOfMonth == 8 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Literacy Day";}
                    if (todaysDayOfMonth == 10 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Suicide Prevention Day";}
                    if (todaysDayOfMonth == 15 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Democracy";}
                    if (todaysDayOfMonth == 16 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day for the Preservation of the Ozone Layer";}
                    if (todaysDayOfMonth == 21 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Peace";}
                    if (todaysDayOfMonth == 23 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Sign Languages";}
                    if (todaysDayOfMonth == 26 ){
                        butun_ekranin_yazosi_Sol_uzun= "Day for the Total Elimination of Nuclear Weapons";}
                    if (todaysDayOfMonth == 27 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Tourism Day";}
                    if (todaysDayOfMonth == 28 ){
                        butun_ekranin_yazosi_Sol_uzun= " Day for Universal Access to Information";}
                    if (todaysDayOfMonth == 30 || todaysDayOfMonth == 29){
                        butun_ekranin_yazosi_Sol_uzun= "World Maritime Day";}
                    break;
                case 9:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 1 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Older Persons";}
                    if (todaysDayOfMonth == 2 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Non-Violence";}
                    if (todaysDayOfMonth == 5 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Teachers’ Day";}
                    if (todaysDayOfMonth == 9 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Post Day";}
                    if (todaysDayOfMonth == 10 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Mental Health Day";}
                    if (todaysDayOfMonth == 11 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of the Girl Child";}
                    if (todaysDayOfMonth == 13 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day for Disaster Reduction";}
                    if (todaysDayOfMonth == 15 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Rural Women," +
                                "-Global Handwashing Day";}
                    if (todaysDayOfMonth == 16 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Food Day";}
                    if (todaysDayOfMonth == 17 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day for the Eradication of Poverty";}
                    if (todaysDayOfMonth == 24 ){
                        butun_ekranin_yazosi_Sol_uzun= "United Nations Day," +
                                "-Development Information Day";}
                    if (todaysDayOfMonth == 27 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Day for Audiovisual Heritage";}
                    if (todaysDayOfMonth == 31 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Cities Day";}
                    break;
                case 10:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 2 ){
                        butun_ekranin_yazosi_sag_kisa= "Day to End Impunity for Crimes against Journalists";}
                    if (todaysDayOfMonth == 5 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Tsunami Awareness Day";}
                    if (todaysDayOfMonth == 6 ){
                        butun_ekranin_yazosi_Sol_uzun= "Day for Preventing the Exploitation of the Environment in War and Armed Conflict";}
                    if (todaysDayOfMonth == 10 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Science Day for Peace and Development";}
                    if (todaysDayOfMonth == 14 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Diabetes Day";}
                    if (todaysDayOfMonth == 16 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day for Tolerance";}
                    if (todaysDayOfMonth == 17 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Philosophy Day";}
                    if (todaysDayOfMonth == 19 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Toilet Day";}
                    if (todaysDayOfMonth == 20 ){
                        butun_ekranin_yazosi_Sol_uzun= "Africa Industrialization Day," +
                                "-Universal Children’s Day";}
                    if (todaysDayOfMonth == 21 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Television Day";}
                    if (todaysDayOfMonth == 25 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day for the Elimination of Violence against Women";}
                    if (todaysDayOfMonth == 25 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Solidarity with the Palestinian People";}
                    break;
                case 11:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";
                    if (todaysDayOfMonth == 1 ){
                        butun_ekranin_yazosi_Sol_uzun= "World AIDS Day";}
                    if (todaysDayOfMonth == 2 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day for the Abolition of Slavery";}
                    if (todaysDayOfMonth == 3 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Day of Persons with Disabilities";}
                    if (todaysDayOfMonth == 5 ){
                        butun_ekranin_yazosi_Sol_uzun= "World Soil Day";}
                    if (todaysDayOfMonth == 7 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Civil Aviation Day";}
                    if (todaysDayOfMonth == 9 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Anti-Corruption Day";}
                    if (todaysDayOfMonth == 10 ){
                        butun_ekranin_yazosi_Sol_uzun= "Human Rights Day";}
                    if (todaysDayOfMonth == 11 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Mountain Day";}
                    if (todaysDayOfMonth == 18 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Migrants Day";}
                    if (todaysDayOfMonth == 20 ){
                        butun_ekranin_yazosi_Sol_uzun= "International Human Solidarity Day";}
                    // The range check sets only the short text, so on days 3 to 9 it appears next
                    // to any long text set for the same day.
                    if (todaysDayOfMonth >= 3 && todaysDayOfMonth <= 9 ){
                        butun_ekranin_yazosi_sag_kisa= "Mevlana day";}
                    if (todaysDayOfMonth == 31 ){
                        butun_ekranin_yazosi_Sol_uzun= "Happy New Years";}
                    break;
                default:
                    butun_ekranin_yazosi_Sol_uzun = " ";
                    butun_ekranin_yazosi_sag_kisa = " ";break;
            }
        }
        if (butun_ekranin_yazosi_Sol_uzun == null){
            butun_ekranin_yazosi_Sol_uzun = " ";
        }
        if (butun_ekranin_yazosi_sag_kisa == null){
            butun_ekranin_yazosi_sag_kisa = " ";
        }

        // Sunucudan gelen mesaj bir sonraki çizimde gösterilmek üzere kaydedilir
        String servisMesaj;

        final SharedPreferences ogrenciKayitlari = context.getSharedPreferences("ogrencikayitlari",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor ogrenciKayitlariEditor = ogrenciKayitlari.edit();

        // Shows whatever an earlier request stored, or a single space if none was ever stored; the
        // request below can only change the value for later calls.
        servisMesaj = ogrenciKayitlari.getString("servismesaj", " ");

        // Asynchronous POST. The response arrives on the main thread after this method has
        // returned, so the stored message only shows on the following redraw. A failed request
        // leaves the stored message as it was. Each redraw makes its own queue, which is stopped
        // once its answer or error has arrived, so its threads end.
        final RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        // The form key and the endpoint were both chosen by locale at the top, so the two locales
        // query different endpoints with different keys.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, studentRequestStudentsURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Each call creates its own queue, so stopping it here, and in the error path,
                // ends that queue's worker threads once its single request has finished.
                requestQueue.stop();
                // The raw body goes to standard output with a fixed suffix, one line per answer.
                System.out.println(response+"2update ok!");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // students2 may be a JSON array or a string that holds one, because getString
                    // returns either as text, which new JSONArray then parses.
                    String students = jsonObject.getString("students2");

                    JSONArray jsonArray = new JSONArray(students);
                    // An empty array makes getJSONObject(0) throw a JSONException, which the catch
                    // below handles, so nothing is stored.
                    JSONObject firstStudent = jsonArray.getJSONObject(0);
                    String message = firstStudent.getString("age");

                    // Only the "age" field of the first array element is kept; it becomes the rim
                    // message on the next redraw.
                    ogrenciKayitlariEditor.putString("servismesaj", message);
                    ogrenciKayitlariEditor.apply();

                } catch (JSONException e) {
                    // A body that is not JSON, a missing field or an empty array all end here, and
                    // the previously stored message stays in place.
                    e.printStackTrace();
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error changes nothing stored; the old message keeps showing.
                requestQueue.stop();
            }

        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                map.put("firstname", studentKey);
                return map;
            }
        };
        // Adding the request starts it on the queue's own threads; this method goes on drawing
        // without waiting.
        requestQueue.add(stringRequest);

        // From here on the calling thread's StrictMode policy allows every operation, so disk or
        // network work on this thread no longer triggers StrictMode checks.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        canvas.drawCircle(350,350,335,framecircle);

        // Starts at -250°, which is 110° clockwise from three o'clock, and sweeps 300° clockwise
        // to end at 50°. That leaves a 60° gap near the bottom of the dial between 50° and 110°.
        path.addArc(oval,-250, 300);

        // The text is joined as long text, two spaces, short text, one space, then the server
        // message. Because the path runs clockwise, a vertical offset of 27 pushes the baseline
        // toward the centre, to about radius 323, over the frame ring.
        canvas.drawTextOnPath(butun_ekranin_yazosi_Sol_uzun + "  "+ butun_ekranin_yazosi_sag_kisa + " " + servisMesaj, path, 0f, 27f, yaziroundthecircle);
        // Clears the arc so the path object is left empty after use.
        path.reset();

        // Drawn after the wedges and lines, so it hides their inner 185 pixels; the coloured part
        // of each wedge shows between radius 185 and the rim.
        canvas.drawCircle(350,350,185,takvimalinecolorandradius);

        // Both lines lie in the upper half of the disk, which spans y 165 to 535, at baselines 254
        // and 284.
        canvas.drawText(todaysDayOfMonth +" "+ aylar[todaysMonth],350,254,tarihYazisi);
        // Read from the calendar rather than todaysDay, so it shows the real weekday, or the next
        // one during a preview, and not the value the after-last-lesson step may have moved on.
        canvas.drawText(gun[calendar.get(Calendar.DAY_OF_WEEK)],350,284,tarihYazisi);

        // Recomputes the times for slots 0 to derssayisi+1, one slot more than the drawing loop,
        // because the break test below reads the start of the slot after the current one.
        for (int i = 0; i < derssayisi+2; i++) {

            tnfss[i]=sharedPreferences.getString("tnfs_"+i, "0");
            dakikadersleriniacan[i] = sharedPreferences.getString("girissaati_"+i, "00:00");
            orasistring = dakikadersleriniacan[i].split(":");


            if (orasistring.length == 2) {
                // Integer.parseInt(orasistring[0]) saattir dakika* 60
                // Integer.parseInt(orasistring[1]) dakikadir
                dersleri_acan_dakika[i] = TimeUnit.HOURS.toMinutes(Integer.parseInt(orasistring[0])) + Integer.parseInt(orasistring[1]);
            }

            dersbitisIntdakika[i] = Integer.parseInt(orasistring[1]) + derssuresi;

            if (dersbitisIntdakika[i]>=60){
                // Only one hour is carried here: 08:30 with 40 minutes gives 70, shown as "9:10".
                dersbitisIntSaat[i]=Integer.parseInt(orasistring[0])+1+":"+(dersbitisIntdakika[i]-60);
            }else{
                dersbitisIntSaat[i]=Integer.parseInt(orasistring[0])+":"+dersbitisIntdakika[i];
            }

            dersleri_acan_saat[i] = (dersleri_acan_dakika[i])/60f;
            dersleri_kapatan_saat[i] = (dersleri_acan_dakika[i]+derssuresi)/60f;
        }

        // Taken from the calendar, so after a next-day preview they describe the next day.
        int buAy = calendar.get(Calendar.MONTH);
        int buYil = calendar.get(Calendar.YEAR);

        // Term boundaries are stored with 1-based months, unlike Calendar.MONTH.
        int schoolStartingMonth= sharedPreferences.getInt("dersbaslamaay",9);
        int schoolStartingDay = sharedPreferences.getInt("dersbaslamagun",15);
        int schoolStartingYear = sharedPreferences.getInt("dersbaslamayil",2018);


        int schoolFinishMonth= sharedPreferences.getInt("dersbaslamaaybitis",6);
        int schoolFinishDay = sharedPreferences.getInt("dersbaslamagunbitis",15);
        int schoolFinishYear = sharedPreferences.getInt("dersbaslamayilbitis",2019);

        // Turns each date into a rough day number, with 365 days a year and 30 days a month, so
        // term dates can be compared as plain ints. buAy is 0-based, hence the +1. For example,
        // month 3, day 5 of year Y gives Y*365+95. In this scale day 31 of one month and day 1 of
        // the next score the same.
        int YourSchoolDay = buYil*365 + (buAy+1)*30 + todaysDayOfMonth;
        int LastSchoolDay = schoolFinishYear*365 + schoolFinishMonth*30 + schoolFinishDay;
        int FirstSchoolDay = schoolStartingYear*365 + schoolStartingMonth*30 + schoolStartingDay;

        // Both ends of the term count as inside it. Outside the term, all three text views are
        // blanked.
        if (YourSchoolDay >= FirstSchoolDay && YourSchoolDay <= LastSchoolDay ) {

            // Only weekdays get the countdown. todaysDay may already be one past the real day if
            // the last lesson is over.
            if (todaysDay != 7 && todaysDay != 1) {
                int dakika = (int) daksi;

                // The same window as in the drawing step: from the first lesson's start up to the
                // last lesson's end, in rounded minutes.
                if (dakika < (Math.round((dersleri_kapatan_saat[derssayisi] * 60f)))
                        && dakika >= (Math.round((dersleri_acan_saat[0] * 60f)))) {

                    // derstemi stays empty during a break and becomes "derste" only in a lesson,
                    // and the weekly topic is shown only in that case.
                    String derstemi = "";
                    String sayacBasligi = "";
                    int dersIndeksi = 0;
                    float kalandakika = 0f;

                    int dersanlikkacdakka = 0;
                    // Finds the slot holding the current minute. For example, with lessons at
                    // 08:30 and 09:20 of 40 minutes: at 09:15 (555) slot 0 has ended at 550 and
                    // slot 1 starts at 560, so it is a break with 5 minutes left and index 1. At
                    // 09:25 (565) slot 1 runs 560 to 600, giving "2.Lesson" with 35 minutes left.
                    while (dersanlikkacdakka < derssayisi + 1) {

                        // A match in a lesson sets the remaining minutes, a title such as
                        // "3.Lesson" for index 2, and the index. It also sets the counter to
                        // derssayisi, so the increment below ends the loop.
                        if (dakika >= (Math.round((dersleri_acan_saat[dersanlikkacdakka] * 60f))) && dakika < (Math.round((dersleri_kapatan_saat[dersanlikkacdakka] * 60f)))) {
                            kalandakika = (Math.round((dersleri_kapatan_saat[dersanlikkacdakka] * 60f))) - dakika;
                            sayacBasligi = (dersanlikkacdakka + 1) + dersbitisayyazisi;
                            dersIndeksi = dersanlikkacdakka;
                            dersanlikkacdakka = derssayisi;
                            derstemi = "derste";
                        }

                        // teneffüs: bu dersin bitişi ile sonraki dersin başlangıcı arası
                        if (dakika >= (Math.round((dersleri_kapatan_saat[dersanlikkacdakka] * 60f)))
                                && dakika < (Math.round((dersleri_acan_saat[dersanlikkacdakka + 1] * 60f)))) {
                            kalandakika = (Math.round((dersleri_acan_saat[dersanlikkacdakka + 1] * 60f))) - dakika;
                            dersIndeksi = dersanlikkacdakka + 1;
                            sayacBasligi = arada;
                            dersanlikkacdakka = derssayisi;
                            // Skips the increment; the loop then runs once more at index
                            // derssayisi, where neither test can match because the current minute
                            // lies before the last lesson's end, and then it stops.
                            continue;
                        }
                        dersanlikkacdakka++;
                    }

                    String dersAdi;
                    // Uses the same 14-key weekday blocks as the drawing switch. During a break
                    // the index is already the next slot, so the name shown is the coming
                    // lesson's.
                    switch (todaysDay) {
                        case 2:
                            dersAdi = sharedPreferences.getString("choicedrag" + dersIndeksi, "Boş");
                            break;
                        case 3:
                            dersIndeksi = dersIndeksi + 14;
                            dersAdi = sharedPreferences.getString("choicedrag" + dersIndeksi, "Boş");
                            break;
                        case 4:
                            dersIndeksi = dersIndeksi + 28;
                            dersAdi = sharedPreferences.getString("choicedrag" + dersIndeksi, "Boş");
                            break;
                        case 5:
                            dersIndeksi = dersIndeksi + 42;
                            dersAdi = sharedPreferences.getString("choicedrag" + dersIndeksi, "Boş");
                            break;
                        case 6:
                            dersIndeksi = dersIndeksi + 56;
                            dersAdi = sharedPreferences.getString("choicedrag" + dersIndeksi, "Boş");
                            break;
                        default:
                            dersAdi = sharedPreferences.getString("choicedrag" + dersIndeksi, "Boş");
                    }

                    // okulun başladığı haftadan bu yana geçen hafta sayısı
                    Calendar okulBaslangici = Calendar.getInstance();
                    okulBaslangici.setTimeInMillis(System.currentTimeMillis());

                    okulBaslangici.set(Calendar.YEAR, schoolStartingYear);
                    okulBaslangici.set(Calendar.MONTH, schoolStartingMonth - 1);
                    okulBaslangici.set(Calendar.DAY_OF_MONTH, schoolStartingDay);

                    int gecenHafta;
                    // Counts the weeks from the term start's week to haftayillik. If the current
                    // week number is lower, the term started in the previous year and 52 is added.
                    // For example, a start in week 38 and a current week of 40 give 2, and week 2
                    // of the next year gives 2+52-38 = 16.
                    if (haftayillik >= okulBaslangici.get(Calendar.WEEK_OF_YEAR)) {
                        gecenHafta = haftayillik - okulBaslangici.get(Calendar.WEEK_OF_YEAR);
                    } else {
                        haftayillik = haftayillik + 52;
                        gecenHafta = haftayillik - okulBaslangici.get(Calendar.WEEK_OF_YEAR);
                    }

                    // Writes both week numbers to the error log on every countdown redraw.
                    Log.e("dersebaslamahaftası", okulBaslangici.get(Calendar.WEEK_OF_YEAR) + "hafta" + gecenHafta);

                    String haftaninKonusu;
                    // The topic key is the subject name followed by the 1-based week number:
                    // subject plus "3" in the third week. A missing key shows "-". The default
                    // subject "Boş" is not empty, so it is looked up too.
                    if (derstemi.equals("derste") && !dersAdi.equals("")) {
                        haftaninKonusu = sharedPreferences.getString(dersAdi + (gecenHafta + 1), "-");
                    } else {
                        haftaninKonusu = "";
                    }

                    // sayac3 gets the title and subject, sayac4 the topic, and sayac the remaining
                    // whole minutes with the localized unit.
                    remoteViews.setTextViewText(R.id.sayac3, sayacBasligi + " " + dersAdi);
                    remoteViews.setTextViewText(R.id.sayac4, haftaninKonusu);
                    remoteViews.setTextViewText(R.id.sayac, kalanSure + " " + (int) kalandakika + " " + dakikaYazisi);

                    // The first push sends the texts. The second adds the bitmap, and return skips
                    // the final push at the end of the method.
                    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

                    remoteViews.setImageViewBitmap(R.id.widget_image2, mutableBitmap);
                    appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
                    return;
                }

                // On a weekday outside the lesson window, the two lower lines are cleared. The
                // header reads the next-day label once the last lesson is over and the today label
                // before the first one.
                remoteViews.setTextViewText(R.id.sayac4, "");
                remoteViews.setTextViewText(R.id.sayac3, "");
                if (todaysHour < 24 && daksi >= (Math.round((dersleri_kapatan_saat[derssayisi] * 60f)))) {
                    remoteViews.setTextViewText(R.id.sayac, gununsonrakiplanı);
                } else {
                    remoteViews.setTextViewText(R.id.sayac, buguninplanı);
                }
                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            } else {
                // Weekends show only the Monday header, since the wedges show Monday's subjects.
                remoteViews.setTextViewText(R.id.sayac4, "");
                remoteViews.setTextViewText(R.id.sayac3, "");
                remoteViews.setTextViewText(R.id.sayac, calisangun);

                appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
            }
        }else {

            // Outside the term the header is a single space and the dial still shows the
            // timetable.
            remoteViews.setTextViewText(R.id.sayac4, "");
            remoteViews.setTextViewText(R.id.sayac3, "");
            remoteViews.setTextViewText(R.id.sayac, " ");

            appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        }

        // Every path that did not return early gets the bitmap here in one final push.
        remoteViews.setImageViewBitmap(R.id.widget_image2, mutableBitmap);

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }


    /**
     * Sets the four button handlers on one RemoteViews and pushes it, then redraws through
     * updateAppWidget. Each alarm and button action handled in onReceive ends up here as well.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them

        // Construct the RemoteViews object to accessing views in the
        // widget layout.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);

        // Each button broadcasts its own action back to this class.
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(ACTION_CUSTOM);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // Each button uses its own request code and action, so the system keeps four separate
        // PendingIntents. The ids put in the extras are not read by onReceive, which asks
        // AppWidgetManager for all ids itself.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,77777,intent,0);
        views.setOnClickPendingIntent(R.id.yenile,pendingIntent);

        Intent intent2 = new Intent(context, NewAppWidget.class);
        intent2.setAction(ACTION_CUSTOM2);
        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context,88888,intent2,0);
        views.setOnClickPendingIntent(R.id.sonrakihafta,pendingIntent2);

        Intent intent4 = new Intent(context, NewAppWidget.class);
        intent4.setAction(ACTION_CUSTOMPILERI);
        intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        PendingIntent pendingIntent4 = PendingIntent.getBroadcast(context,66666,intent4,0);
        views.setOnClickPendingIntent(R.id.sonrakihafta4,pendingIntent4);

        Intent intent5 = new Intent(context, NewAppWidget.class);
        intent5.setAction(ACTION_CUSTOMPGERI);
        intent5.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        PendingIntent pendingIntent5 = PendingIntent.getBroadcast(context,55555,intent5,0);
        views.setOnClickPendingIntent(R.id.sonrakihafta5,pendingIntent5);

        // Sends the click handlers before the drawing step, which pushes its own RemoteViews
        // without them.
        appWidgetManager.updateAppWidget(appWidgetIds,views);

        // Draw the widget contents
        updateAppWidget(context, appWidgetManager, appWidgetIds);

    }


    /**
     * Called when the first instance is placed: sets the per-lesson alarms and the daily alarm.
     */
    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
        _scheduleNextUpdate(context);
        Util.scheduleUpdate(context);

    }

    /**
     * Cancels every per-lesson alarm and the daily alarm when the last instance is removed.
     */
    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
        Log.e("ondisable", "disable");

        final SharedPreferences sharedPreferences = context.getSharedPreferences("ogrnc",Context.MODE_PRIVATE);

        // The end-alarm request codes depend on this value, so they match those set by
        // _scheduleNextUpdate only while the stored tekrar is the same as when the alarms were
        // set.
        int tekrar = sharedPreferences.getInt("tekrar",0);

        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(ACTION_UPDATE);
        PendingIntent[] pIntent = new PendingIntent[15];
        PendingIntent[] pIntent4 = new PendingIntent[15];

        // Walks all 15 possible slots. Action and codes are as in _scheduleNextUpdate: the slot
        // index for starts and tekrar + 5 + slot for ends.
        for ( int i = 0; i<15; i++){
            // An alarm is cancelled by a PendingIntent with the same action, component and request
            // code. Start alarms use codes 0 to 14 and end alarms tekrar+5 to tekrar+19, which
            // covers every code _scheduleNextUpdate can use for slots under 15.
            pIntent[i] = PendingIntent.getBroadcast(context,i, intent,0);
            pIntent4[i] = PendingIntent.getBroadcast(context,tekrar+5+i, intent,0);

            AlarmManager alarmManager2 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager2!= null){
                alarmManager2.cancel(pIntent[i]);
            }

            alarmManager2.cancel(pIntent4[i]);


        }

        // Removes the daily alarm through the same PendingIntent that Util.scheduleUpdate
        // registered.
        Util.clearUpdate(context);
    }

     /**
      * Each branch compares the action and ends in onUpdate. The button branches first store a
      * one-shot flag, which updateAppWidget reads and clears. super.onReceive then handles the
      * standard widget broadcasts, such as update, enable and disable, and passes them to
      * onUpdate, onEnabled and onDisabled.
      */
     @Override
    public void onReceive(Context context, Intent intent) {

        // Sent by every lesson start and end alarm; it redraws all instances so the countdown and
        // the weekday set follow the clock.
        if (intent.getAction().equals(ACTION_UPDATE)) {

            final AppWidgetManager gm = AppWidgetManager.getInstance(context);
            final int[] ids = gm.getAppWidgetIds(new ComponentName(context, NewAppWidget.class));


            Log.e("onReceive_alarm", "alarmlar tarafından çağrıldı VE ONUPDATE ÇAĞRILDI");

            onUpdate(context, gm, ids);

        }

        if ((ACTION_CUSTOM).equals(intent.getAction())) {

            // The refresh button also sets the daily alarm again before redrawing.
            NewAppWidget.Util.scheduleUpdate(context);


            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            int[] ids = gm.getAppWidgetIds(new ComponentName(context, NewAppWidget.class));
            onUpdate(context, gm, ids);
        }
        if ((ACTION_CUSTOM3).equals(intent.getAction())) {

            // The daily alarm sets the per-lesson alarms again for the new day, then redraws.
            _scheduleNextUpdate(context);

            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            int[] ids = gm.getAppWidgetIds(new ComponentName(context, NewAppWidget.class));
            onUpdate(context, gm, ids);
        }
        if ((ACTION_CUSTOMPILERI).equals(intent.getAction())) {

            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            int[] ids = gm.getAppWidgetIds(new ComponentName(context, NewAppWidget.class));

            SharedPreferences sharedPreferences = context.getSharedPreferences("ogrnc",Context.MODE_PRIVATE);
            SharedPreferences.Editor editorsharedPreferences = sharedPreferences.edit();

            // apply writes to disk later but updates the in-memory values at once, so the read in
            // updateAppWidget during the onUpdate call below already sees "1".
            editorsharedPreferences.putString("ilerihafta","1");
            editorsharedPreferences.apply();


            onUpdate(context, gm, ids);

        }
        if ((ACTION_CUSTOMPGERI).equals(intent.getAction())) {

            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            int[] ids = gm.getAppWidgetIds(new ComponentName(context, NewAppWidget.class));

            SharedPreferences sharedPreferences = context.getSharedPreferences("ogrnc",Context.MODE_PRIVATE);
            SharedPreferences.Editor editorsharedPreferences = sharedPreferences.edit();

            // Like the forward button, but updateAppWidget lowers haftareset by one when it reads
            // this flag.
            editorsharedPreferences.putString("gerihafta","1");
            editorsharedPreferences.apply();


            onUpdate(context, gm, ids);

        }
        if ((ACTION_CUSTOM2).equals(intent.getAction())) {

            AppWidgetManager gm = AppWidgetManager.getInstance(context);
            int[] ids = gm.getAppWidgetIds(new ComponentName(context, NewAppWidget.class));

            SharedPreferences sharedPreferences = context.getSharedPreferences("ogrnc",Context.MODE_PRIVATE);
            SharedPreferences.Editor editorsharedPreferences = sharedPreferences.edit();

            // Makes the next redraw preview the following day. updateAppWidget clears the flag, so
            // the redraw after that returns to today.
            editorsharedPreferences.putString("sonrakihafta","1");
            editorsharedPreferences.apply();

            onUpdate(context, gm, ids);

        }

        // Called for every broadcast, including the custom ones, after the branches above have
        // run.
        super.onReceive(context, intent);
    }


    /**
     * Sets one exact alarm at each lesson start for slots 0 to tekrar+1, and one at each lesson
     * end, using today's date and the stored times. All of them send ACTION_UPDATE and differ only
     * by request code, so setting one again with the same code replaces the earlier one. It is
     * called from onEnabled, from the daily alarm, and after the restartdevice flag.
     */
    private static void _scheduleNextUpdate(Context context){
        Log.e("_scheduleNextUpdate", "DERS ALARMLARI KURULDU");

        SharedPreferences sharedPreferences = context.getSharedPreferences("ogrnc", Context.MODE_PRIVATE);

        String[] dakikadersleriniacan = new String[15];
        long[] dersleri_acan_dakika = new long[15];
        float[] dersleri_acan_saat = new float[15];
        float[] dersleri_kapatan_saat = new float[15];
        String[] dersbitisIntSaat = new String[15];
        int[] dersbitisIntdakika = new int[15];
        String[] tnfss = new String[15];

        // tekrar+2 lessons are scheduled; the loop below reads one slot more, tekrar+3 in total.
        int tekrar = sharedPreferences.getInt("tekrar", 0);

        int derssuresi = sharedPreferences.getInt("derssuresi", 40);

        for (int i = 0; i < tekrar + 3; i++) {

            tnfss[i] = sharedPreferences.getString("tnfs_" + i, "0");
            dakikadersleriniacan[i] = sharedPreferences.getString("girissaati_" + i, "00:00");
            String[] orasistring = dakikadersleriniacan[i].split(":");


            if (orasistring.length == 2) {
                // Integer.parseInt(orasistring[0]) saattir dakika* 60
                // Integer.parseInt(orasistring[1]) dakikadir
                dersleri_acan_dakika[i] = TimeUnit.HOURS.toMinutes(Integer.parseInt(orasistring[0])) + Integer.parseInt(orasistring[1]);
            }

            // Only one hour is carried here, as in the second loop of updateAppWidget.
            dersbitisIntdakika[i] = Integer.parseInt(orasistring[1]) + derssuresi;

            if (dersbitisIntdakika[i] >= 60) {
                dersbitisIntSaat[i] = Integer.parseInt(orasistring[0]) + 1 + ":" + (dersbitisIntdakika[i] - 60);
            } else {
                dersbitisIntSaat[i] = Integer.parseInt(orasistring[0]) + ":" + dersbitisIntdakika[i];
            }

            dersleri_acan_saat[i] = (dersleri_acan_dakika[i]) / 60f;
            dersleri_kapatan_saat[i] = (dersleri_acan_dakika[i] + derssuresi) / 60f;
        }

        final PendingIntent[] pIntent = new PendingIntent[15];
        final PendingIntent[] pIntent4 = new PendingIntent[15];
        final Calendar calendar0 = Calendar.getInstance();
        calendar0.setTimeInMillis(System.currentTimeMillis());
        // The cast applies before the arithmetic, so 8.5 hours becomes 8 and then 8*60/60 = 8. The
        // minute is the remainder of the minute count, rounded to cancel float error: 550/60f*60
        // is about 550.00002, its remainder is about 10.00002, and rounding gives 10, so 09:10.
        calendar0.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[0] * 60/60);
        calendar0.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[0] * 60) % 60));
        calendar0.set(Calendar.SECOND, 0);
        calendar0.set(Calendar.MILLISECOND, 0);
        final Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(System.currentTimeMillis());
        calendar1.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[1] * 60/60);
        calendar1.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[1] * 60) % 60));
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        final Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(System.currentTimeMillis());
        calendar2.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[2] * 60 / 60);
        calendar2.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[2] * 60) % 60));
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);
        final Calendar calendar3 = Calendar.getInstance();
        calendar3.setTimeInMillis(System.currentTimeMillis());
        calendar3.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[3] * 60 / 60);
        calendar3.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[3] * 60) % 60));
        calendar3.set(Calendar.SECOND, 0);
        calendar3.set(Calendar.MILLISECOND, 0);
        final Calendar calendar4 = Calendar.getInstance();
        calendar4.setTimeInMillis(System.currentTimeMillis());
        calendar4.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[4] * 60 / 60);
        calendar4.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[4] * 60) % 60));
        calendar4.set(Calendar.SECOND, 0);
        calendar4.set(Calendar.MILLISECOND, 0);
        final Calendar calendar5 = Calendar.getInstance();
        calendar5.setTimeInMillis(System.currentTimeMillis());
        calendar5.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[5] * 60 / 60);
        calendar5.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[5] * 60) % 60));
        calendar5.set(Calendar.SECOND, 0);
        calendar5.set(Calendar.MILLISECOND, 0);
        final Calendar calendar6 = Calendar.getInstance();
        calendar6.setTimeInMillis(System.currentTimeMillis());
        calendar6.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[6] * 60 / 60);
        calendar6.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[6] * 60) % 60));
        calendar6.set(Calendar.SECOND, 0);
        calendar6.set(Calendar.MILLISECOND, 0);
        final Calendar calendar7 = Calendar.getInstance();
        calendar7.setTimeInMillis(System.currentTimeMillis());
        calendar7.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[7] * 60 / 60);
        calendar7.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[7] * 60) % 60));
        calendar7.set(Calendar.SECOND, 0);
        calendar7.set(Calendar.MILLISECOND, 0);
        final Calendar calendar8 = Calendar.getInstance();
        calendar8.setTimeInMillis(System.currentTimeMillis());
        calendar8.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[8] * 60 / 60);
        calendar8.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[8] * 60) % 60));
        calendar8.set(Calendar.SECOND, 0);
        calendar8.set(Calendar.MILLISECOND, 0);
        final Calendar calendar9 = Calendar.getInstance();
        calendar9.setTimeInMillis(System.currentTimeMillis());
        calendar9.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[9] * 60 / 60);
        calendar9.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[9] * 60) % 60));
        calendar9.set(Calendar.SECOND, 0);
        calendar9.set(Calendar.MILLISECOND, 0);
        final Calendar calendar10 = Calendar.getInstance();
        calendar10.setTimeInMillis(System.currentTimeMillis());
        calendar10.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[10] * 60 / 60);
        calendar10.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[10] * 60) % 60));
        calendar10.set(Calendar.SECOND, 0);
        calendar10.set(Calendar.MILLISECOND, 0);
        final Calendar calendar11 = Calendar.getInstance();
        calendar11.setTimeInMillis(System.currentTimeMillis());
        calendar11.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[11] * 60 / 60);
        calendar11.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[11] * 60) % 60));
        calendar11.set(Calendar.SECOND, 0);
        calendar11.set(Calendar.MILLISECOND, 0);
        final Calendar calendar12 = Calendar.getInstance();
        calendar12.setTimeInMillis(System.currentTimeMillis());
        calendar12.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[12] * 60 / 60);
        calendar12.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[12] * 60) % 60));
        calendar12.set(Calendar.SECOND, 0);
        calendar12.set(Calendar.MILLISECOND, 0);
        final Calendar calendar13 = Calendar.getInstance();
        calendar13.setTimeInMillis(System.currentTimeMillis());
        calendar13.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[13] * 60 / 60);
        calendar13.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[13] * 60) % 60));
        calendar13.set(Calendar.SECOND, 0);
        calendar13.set(Calendar.MILLISECOND, 0);
        final Calendar calendar14 = Calendar.getInstance();
        calendar14.setTimeInMillis(System.currentTimeMillis());
        calendar14.set(Calendar.HOUR_OF_DAY, (int) dersleri_acan_saat[14] * 60 / 60);
        calendar14.set(Calendar.MINUTE, Math.round((dersleri_acan_saat[14] * 60) % 60));
        calendar14.set(Calendar.SECOND, 0);
        calendar14.set(Calendar.MILLISECOND, 0);

        final Calendar calendar00 = Calendar.getInstance();
        calendar00.setTimeInMillis(System.currentTimeMillis());
        // End times use the same hour and minute split; for example 9.167 hours gives hour 9 and
        // minute round(550 % 60) = 10.
        calendar00.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[0] * 60 / 60);
        calendar00.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[0] * 60) % 60));
        calendar00.set(Calendar.SECOND, 0);
        calendar00.set(Calendar.MILLISECOND, 0);
        final Calendar calendar01 = Calendar.getInstance();
        calendar01.setTimeInMillis(System.currentTimeMillis());
        calendar01.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[1] * 60 / 60);
        calendar01.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[1] * 60) % 60));
        calendar01.set(Calendar.SECOND, 0);
        calendar01.set(Calendar.MILLISECOND, 0);
        final Calendar calendar02 = Calendar.getInstance();
        calendar02.setTimeInMillis(System.currentTimeMillis());
        calendar02.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[2] * 60 / 60);
        calendar02.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[2] * 60) % 60));
        calendar02.set(Calendar.SECOND, 0);
        calendar02.set(Calendar.MILLISECOND, 0);
        final Calendar calendar03 = Calendar.getInstance();
        calendar03.setTimeInMillis(System.currentTimeMillis());
        calendar03.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[3] * 60 / 60);
        calendar03.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[3] * 60) % 60));
        calendar03.set(Calendar.SECOND, 0);
        calendar03.set(Calendar.MILLISECOND, 0);
        final Calendar calendar04 = Calendar.getInstance();
        calendar04.setTimeInMillis(System.currentTimeMillis());
        calendar04.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[4] * 60 / 60);
        calendar04.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[4] * 60) % 60));
        calendar04.set(Calendar.SECOND, 0);
        calendar04.set(Calendar.MILLISECOND, 0);
        final Calendar calendar05 = Calendar.getInstance();
        calendar05.setTimeInMillis(System.currentTimeMillis());
        calendar05.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[5] * 60 / 60);
        calendar05.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[5] * 60) % 60));
        calendar05.set(Calendar.SECOND, 0);
        calendar05.set(Calendar.MILLISECOND, 0);
        final Calendar calendar06 = Calendar.getInstance();
        calendar06.setTimeInMillis(System.currentTimeMillis());
        calendar06.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[6] * 60 / 60);
        calendar06.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[6] * 60) % 60));
        calendar06.set(Calendar.SECOND, 0);
        calendar06.set(Calendar.MILLISECOND, 0);
        final Calendar calendar07 = Calendar.getInstance();
        calendar07.setTimeInMillis(System.currentTimeMillis());
        calendar07.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[7] * 60 / 60);
        calendar07.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[7] * 60) % 60));
        calendar07.set(Calendar.SECOND, 0);
        calendar07.set(Calendar.MILLISECOND, 0);
        final Calendar calendar08 = Calendar.getInstance();
        calendar08.setTimeInMillis(System.currentTimeMillis());
        calendar08.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[8] * 60 / 60);
        calendar08.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[8] * 60) % 60));
        calendar08.set(Calendar.SECOND, 0);
        calendar08.set(Calendar.MILLISECOND, 0);
        final Calendar calendar09 = Calendar.getInstance();
        calendar09.setTimeInMillis(System.currentTimeMillis());
        calendar09.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[9] * 60 / 60);
        calendar09.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[9] * 60) % 60));
        calendar09.set(Calendar.SECOND, 0);
        calendar09.set(Calendar.MILLISECOND, 0);
        final Calendar calendar010 = Calendar.getInstance();
        calendar010.setTimeInMillis(System.currentTimeMillis());
        calendar010.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[10] * 60 / 60);
        calendar010.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[10] * 60) % 60));
        calendar010.set(Calendar.SECOND, 0);
        calendar010.set(Calendar.MILLISECOND, 0);
        final Calendar calendar011 = Calendar.getInstance();
        calendar011.setTimeInMillis(System.currentTimeMillis());
        calendar011.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[11] * 60 / 60);
        calendar011.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[11] * 60) % 60));
        calendar011.set(Calendar.SECOND, 0);
        calendar011.set(Calendar.MILLISECOND, 0);
        final Calendar calendar012 = Calendar.getInstance();
        calendar012.setTimeInMillis(System.currentTimeMillis());
        calendar012.set(Calendar.HOUR_OF_DAY, (int) dersleri_kapatan_saat[12] * 60 / 60);
        calendar012.set(Calendar.MINUTE, Math.round((dersleri_kapatan_saat[12] * 60) % 60));
        calendar012.set(Calendar.SECOND, 0);
        calendar012.set(Calendar.MILLISECOND, 0);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE) ;

        // Each start time becomes an epoch-millisecond string for today's date, parsed back to a
        // long when the alarm is set.
        String[] dersSaatleri ={String.valueOf(calendar0.getTimeInMillis()),
                                String.valueOf(calendar1.getTimeInMillis()),
                                String.valueOf(calendar2.getTimeInMillis()),
                                String.valueOf(calendar3.getTimeInMillis()),
                                String.valueOf(calendar4.getTimeInMillis()),
                                String.valueOf(calendar5.getTimeInMillis()),
                                String.valueOf(calendar6.getTimeInMillis()),
                                String.valueOf(calendar7.getTimeInMillis()),
                                String.valueOf(calendar8.getTimeInMillis()),
                                String.valueOf(calendar9.getTimeInMillis()),
                                String.valueOf(calendar10.getTimeInMillis()),
                                String.valueOf(calendar11.getTimeInMillis()),
                                String.valueOf(calendar12.getTimeInMillis()),
                                String.valueOf(calendar13.getTimeInMillis()),
                                String.valueOf(calendar14.getTimeInMillis())};

        // Only slots 0 to 12 have end times; entries 13 and 14 hold "0".
        String[] dersBitisSaatleri ={   String.valueOf(calendar00.getTimeInMillis()),
                                        String.valueOf(calendar01.getTimeInMillis()),
                                        String.valueOf(calendar02.getTimeInMillis()),
                                        String.valueOf(calendar03.getTimeInMillis()),
                                        String.valueOf(calendar04.getTimeInMillis()),
                                        String.valueOf(calendar05.getTimeInMillis()),
                                        String.valueOf(calendar06.getTimeInMillis()),
                                        String.valueOf(calendar07.getTimeInMillis()),
                                        String.valueOf(calendar08.getTimeInMillis()),
                                        String.valueOf(calendar09.getTimeInMillis()),
                                        String.valueOf(calendar010.getTimeInMillis()),
                                        String.valueOf(calendar011.getTimeInMillis()),
                                        String.valueOf(calendar012.getTimeInMillis()),
                                        "0",
                                        "0"};

        if (calendar0.getTimeInMillis() < System.currentTimeMillis()){
            calendar0.add(Calendar.DATE ,1);
        }
        if (calendar1.getTimeInMillis() < System.currentTimeMillis()){
            calendar1.add(Calendar.DATE, 1);
        }
        if (calendar2.getTimeInMillis() < System.currentTimeMillis()){
            calendar2.add(Calendar.DATE , 1);
        }
        if (calendar3.getTimeInMillis() < System.currentTimeMillis()){
            calendar3.add(Calendar.DATE ,1);
        }
        if (calendar4.getTimeInMillis() < System.currentTimeMillis()){
            calendar4.add(Calendar.DATE ,1);
        }
        if (calendar5.getTimeInMillis() < System.currentTimeMillis()){
            calendar5.add(Calendar.DATE ,1);
        }
        if (calendar6.getTimeInMillis() < System.currentTimeMillis()){
            calendar6.add(Calendar.DATE ,1);
        }
        if (calendar7.getTimeInMillis() < System.currentTimeMillis()){
            calendar7.add(Calendar.DATE ,1);
        }
        if (calendar8.getTimeInMillis() < System.currentTimeMillis()){
            calendar8.add(Calendar.DATE ,1);
        }
        if (calendar9.getTimeInMillis() < System.currentTimeMillis()){
            calendar9.add(Calendar.DATE ,1);
        }
        if (calendar10.getTimeInMillis() < System.currentTimeMillis()){
            calendar10.add(Calendar.DATE ,1);
        }
        if (calendar11.getTimeInMillis() < System.currentTimeMillis()){
            calendar11.add(Calendar.DATE ,1);
        }
        if (calendar12.getTimeInMillis() < System.currentTimeMillis()){
            calendar12.add(Calendar.DATE ,1);
        }
        if (calendar13.getTimeInMillis() < System.currentTimeMillis()){
            calendar13.add(Calendar.DATE ,1);
        }
        if (calendar14.getTimeInMillis() < System.currentTimeMillis()){
            calendar14.add(Calendar.DATE ,1);
        }

        if (calendar00.getTimeInMillis() < System.currentTimeMillis()){
            calendar00.add(Calendar.DATE ,1);
        }
        if (calendar01.getTimeInMillis() < System.currentTimeMillis()){
            calendar01.add(Calendar.DATE ,1);
        }
        if (calendar02.getTimeInMillis() < System.currentTimeMillis()){
            calendar02.add(Calendar.DATE ,1);
        }
        if (calendar03.getTimeInMillis() < System.currentTimeMillis()){
            calendar03.add(Calendar.DATE ,1);
        }
        if (calendar04.getTimeInMillis() < System.currentTimeMillis()){
            calendar04.add(Calendar.DATE ,1);
        }
        if (calendar05.getTimeInMillis() < System.currentTimeMillis()){
            calendar05.add(Calendar.DATE ,1);
        }
        if (calendar06.getTimeInMillis() < System.currentTimeMillis()){
            calendar06.add(Calendar.DATE ,1);
        }
        if (calendar07.getTimeInMillis() < System.currentTimeMillis()){
            calendar07.add(Calendar.DATE ,1);
        }
        if (calendar08.getTimeInMillis() < System.currentTimeMillis()){
            calendar08.add(Calendar.DATE ,1);
        }
        if (calendar09.getTimeInMillis() < System.currentTimeMillis()){
            calendar09.add(Calendar.DATE ,1);
        }
        if (calendar010.getTimeInMillis() < System.currentTimeMillis()){
            calendar010.add(Calendar.DATE ,1);
        }
        if (calendar011.getTimeInMillis() < System.currentTimeMillis()){
            calendar011.add(Calendar.DATE ,1);
        }
        if (calendar012.getTimeInMillis() < System.currentTimeMillis()){
            calendar012.add(Calendar.DATE ,1);
        }

        // Start and end alarms share this action, so the alarms are kept apart only by their
        // request codes.
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction(ACTION_UPDATE);

        // ders başlangıç alarmları
        for(int taban=0; taban<tekrar+2; taban++){
            if (pIntent[taban]==null){
                pIntent[taban] = PendingIntent.getBroadcast(context,taban, intent,0 );
            }
            if(alarmManager != null){
                // Before API 19 set() already fires at the exact time; from 19 on setExact is
                // needed for that. RTC alarms do not wake a sleeping device; they are delivered
                // when it next wakes.
                if(Build.VERSION.SDK_INT < 19){
                    alarmManager.set(AlarmManager.RTC, Long.parseLong(dersSaatleri[taban]), pIntent[taban]);
                }else{
                    alarmManager.setExact(AlarmManager.RTC, Long.parseLong(dersSaatleri[taban]), pIntent[taban]);
                }
            }
        }

        // ders bitiş alarmları
        for (int taban=0;taban<tekrar+2; taban++){
            if (pIntent4[taban]==null){
                pIntent4[taban] = PendingIntent.getBroadcast(context,tekrar+5+taban, intent,0 );
            }

            if (tnfss[taban]!=null && alarmManager != null)
            {
                if(Build.VERSION.SDK_INT < 19){
                    alarmManager.set(AlarmManager.RTC, Long.parseLong(dersBitisSaatleri[taban]), pIntent4[taban]);
                }else{
                    alarmManager.setExact(AlarmManager.RTC, Long.parseLong(dersBitisSaatleri[taban]), pIntent4[taban]);
                }
            }
        }
    }

    // Gece yarısından hemen sonra günlük yenileme alarmı
    public static class Util {
        /**
         * Cancels the existing daily alarm, then sets a repeating one at 00:00:01 of today with a
         * one-day interval. That time has normally passed already, and a repeating alarm with a
         * past start is delivered at once and then about every 24 hours. From KitKat on the
         * inexact form lets the system shift each delivery.
         */
        static void scheduleUpdate (Context context) {
            final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Log.e("Util_scheduleupdate", "GECE ALARM KURULUMU");

            final PendingIntent pending = getAlarmIntent(context);
            // Cancelling first keeps exactly one daily alarm, since getAlarmIntent always yields
            // the same PendingIntent.
            alarms.cancel(pending);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 1);
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
                alarms.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
            }else{
                alarms.setInexactRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending);
            }
        }

        /**
         * Always built with the same action and request code 99999, so scheduleUpdate and
         * clearUpdate refer to one PendingIntent.
         */
        private static PendingIntent getAlarmIntent(Context context) {
            Intent intent = new Intent(context, NewAppWidget.class);
            intent.setAction(ACTION_CUSTOM3);
            return PendingIntent.getBroadcast(context, 99999, intent, 0);
        }

        /**
         * Cancels the alarm registered by scheduleUpdate through the PendingIntent that
         * getAlarmIntent returns for both.
         */
        static void clearUpdate (Context context) {
            final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            final PendingIntent pending = getAlarmIntent(context);
            alarms.cancel(pending);
        }
    }


}
