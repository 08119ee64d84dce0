/*
 * Lets the user set a course start and end date, a lesson length, a first-lesson time and fifteen
 * break lengths, and builds a start and end time for each lesson row. Everything is stored in the
 * private SharedPreferences file "ogrnc". onCreate sets up two date pickers that save as soon as a
 * date is chosen. It then fills every field and row from saved values and blanks rows past the
 * saved "tekrar" count. The save button reads the fields, counts lessons up to the first pair of
 * zero breaks, and walks a running clock through lesson and break lengths to fill and store the
 * rows before opening Dersadlari. A warning dialog ends every onCreate.
 */
package com.rendavan.lessonasistantwidget;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Calendar;

public class main2 extends AppCompatActivity {
    EditText derssuresi1,etTarih,etTarihbitis;
    /**
     * Kept as a field so the anonymous click listeners can pass the activity to DatePickerDialog;
     * inside those listeners "this" would be the listener, not the activity.
     */
    Context context = this;
    /**
     * saati and dakika are the running clock during a save, moved forward by each lesson and
     * break. dongusayisi holds the saved "tekrar" count. gizlenenSatir counts how many rows have
     * been blanked from the bottom up.
     */
    int derssuresi,derssuresi2,saati,dakika,dongusayisi,gizlenenSatir;
    Button btnTarihSec,btnTarihSecbitis,kyt_ogrc;
    /**
     * tnfss has 16 slots, one more than the 15 rows. The other four arrays hold one formatted
     * "h:mm" string per row.
     */
    String tnfss[],dakika1,saat1,girissaati[],cikissaati[],grssaatikayit[],ckssaatikayit[];

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ogrc_prog);
        //TARIH_VERILERI_GIRIS/CIKIS
        final SharedPreferences ogrnckyt = getSharedPreferences("ogrnc", Context.MODE_PRIVATE);
        // One editor is shared by both date listeners and the save button, so every write below
        // goes through it and becomes visible once apply() is called.
        final SharedPreferences.Editor prefsEditor = ogrnckyt.edit();
        // BAŞLANGIÇ  TARİHİ
        btnTarihSec = findViewById(R.id.bubutton_tarih_sectton);
        etTarih=findViewById(R.id.edittext_tarihext);
        btnTarihSec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                //display tarih seçici
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, so 1 is added: a picked month
                                // index of 0 is shown and stored as 1. Day and month are not
                                // zero-padded.
                                etTarih.setText(dayOfMonth + "/"
                                        + (monthOfYear + 1) + "/" + year);

                                //verileri kaydet
                                prefsEditor.putString("baslangictarihi", dayOfMonth + "/"+ (monthOfYear + 1) + "/" + year);
                                prefsEditor.putInt("dersbaslamayil",year);
                                prefsEditor.putInt("dersbaslamaay",(monthOfYear + 1));
                                prefsEditor.putInt("dersbaslamagun",dayOfMonth);
                                // Each new start date also writes haftareset as 0; picking an end
                                // date does not touch this key.
                                prefsEditor.putInt("haftareset",0);
                                prefsEditor.apply();

                            }
                        }, mYear, mMonth, mDay);
                // DatePickerDialog is itself the click listener for its buttons, so passing it
                // keeps the normal behaviour (positive calls onDateSet, negative cancels) and only
                // changes the button labels.
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Select(Seç)",datePickerDialog);
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel(İptal)",datePickerDialog);

                datePickerDialog.show();
            }
        });
        // "00/00/00" is shown until a start date has been saved at least once.
        String bastatkayit = ogrnckyt.getString("baslangictarihi", "00/00/00");
        etTarih.setText(bastatkayit);
        // BİTİŞ TARİHİ
        btnTarihSecbitis = findViewById(R.id.bubutton_tarih_secttonbitis);
        etTarihbitis=findViewById(R.id.edittext_tarihextbitis);
        btnTarihSecbitis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                //display tarih seçici
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                etTarihbitis.setText(dayOfMonth + "/"
                                        + (monthOfYear + 1) + "/" + year);

                                //verileri kaydet
                                prefsEditor.putString("baslangictarihibitis", dayOfMonth + "/"+ (monthOfYear + 1) + "/" + year);
                                prefsEditor.putInt("dersbaslamayilbitis",year);
                                prefsEditor.putInt("dersbaslamaaybitis",(monthOfYear + 1));
                                prefsEditor.putInt("dersbaslamagunbitis",dayOfMonth);
                                prefsEditor.apply();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Select(Seç)",datePickerDialog);
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"Cancel(İptal)",datePickerDialog);

                datePickerDialog.show();
            }
        });
        // Same default as the start date; the end date lives under its own set of keys.
        String bastatkayitbitis = ogrnckyt.getString("baslangictarihibitis", "00/00/00");
        etTarihbitis.setText(bastatkayitbitis);
        kyt_ogrc = findViewById(R.id.kyt_ogrc);
        // verileri ögren ve ekrana yaz
        derssuresi1 = findViewById(R.id.derssuresitext);
        // Lesson length in minutes, 40 when nothing has been saved.
        derssuresi = ogrnckyt.getInt("derssuresi", 40);//verileri yukle
        derssuresi1.setText(String.valueOf(derssuresi));

        // The view IDs are not in row order; tnfs1 is the break after row 0 and maps to tnfss[0],
        // up to tnfs15 and tnfss[14].
        final EditText tnfs1 = findViewById(R.id.EditText210);
        final EditText tnfs2 = findViewById(R.id.EditText201);
        final EditText tnfs3 = findViewById(R.id.EditText19);
        final EditText tnfs4 = findViewById(R.id.EditText18);
        final EditText tnfs5 = findViewById(R.id.EditText17);
        final EditText tnfs6 = findViewById(R.id.EditText16);
        final EditText tnfs7 = findViewById(R.id.EditText15);
        final EditText tnfs8 = findViewById(R.id.EditText14);
        final EditText tnfs9 = findViewById(R.id.EditText13);
        final EditText tnfs10 = findViewById(R.id.EditText12);
        final EditText tnfs11 = findViewById(R.id.EditText11);
        final EditText tnfs12 = findViewById(R.id.EditText10);
        final EditText tnfs13 = findViewById(R.id.EditText9);
        final EditText tnfs14 = findViewById(R.id.EditText);
        final EditText tnfs15 = findViewById(R.id.EditText2);
        final EditText girissaat = findViewById(R.id.editText20);
        final EditText girisdakika = findViewById(R.id.editText6);

        // ders saatlerini tespit et ekrana yaz
        final TextView grssaat[] = new TextView[15];
        // Index k is the start-time cell of row k; ckssaat below holds the end-time cell of the
        // same row, so both arrays must stay in matching row order.
        grssaat[0] = findViewById(R.id.textView33);
        grssaat[1] = findViewById(R.id.textView11);
        grssaat[2] = findViewById(R.id.textView14);
        grssaat[3] = findViewById(R.id.textView13);
        grssaat[4] = findViewById(R.id.textView12);
        grssaat[5] = findViewById(R.id.textView23);
        grssaat[6] = findViewById(R.id.textView22);
        grssaat[7] = findViewById(R.id.textView21);
        grssaat[8] = findViewById(R.id.textView20);
        grssaat[9] = findViewById(R.id.textView19);
        grssaat[10] = findViewById(R.id.textView18);
        grssaat[11] = findViewById(R.id.textView17);
        grssaat[12] = findViewById(R.id.textView16);
        grssaat[13] = findViewById(R.id.textView15);
        grssaat[14] = findViewById(R.id.textView24);
        // ders saatlerini tespit et ekrana yaz
        final TextView ckssaat[] = new TextView[15];
        ckssaat[0] = findViewById(R.id.textView);
        ckssaat[1] = findViewById(R.id.textView2);
        ckssaat[2] = findViewById(R.id.textView3);
        ckssaat[3] = findViewById(R.id.textView4);
        ckssaat[4] = findViewById(R.id.textView5);
        ckssaat[5] = findViewById(R.id.textView6);
        ckssaat[6] = findViewById(R.id.textView7);
        ckssaat[7] = findViewById(R.id.textView25);
        ckssaat[8] = findViewById(R.id.textView26);
        ckssaat[9] = findViewById(R.id.textView27);
        ckssaat[10] = findViewById(R.id.textView28);
        ckssaat[11] = findViewById(R.id.textView29);
        ckssaat[12] = findViewById(R.id.textView30);
        ckssaat[13] = findViewById(R.id.textView31);
        ckssaat[14] = findViewById(R.id.textView32);

        tnfss = new String[16];// teneffüsler burda dizi olarak tanımlandı
        girissaati = new String[15]; //giriş saatleri
        cikissaati = new String[15];//cikis saatleri
        grssaatikayit = new String[15]; //ogrenci giriş saati kaydet
        ckssaatikayit = new String[15]; //ogrenci cikis saatini kaydet


        // The first lesson starts at 8 and 30 minutes when no time has been saved.
        final int saat3 = ogrnckyt.getInt("girissaat", 8);int dakika3 = ogrnckyt.getInt("girisdakika", 30);
        girissaat.setText(String.valueOf(saat3));
        girisdakika.setText(String.valueOf(dakika3));



        //girişle oluşan saatleri yükle
        for (int i = 0; i < 15; i++) {
            // Rows never saved show empty text, and their breaks default to "0".
            grssaatikayit[i] = ogrnckyt.getString("girissaati_" + i, "");
            ckssaatikayit[i] = ogrnckyt.getString("cikissaati_" + i, "");
            tnfss[i] = ogrnckyt.getString("tnfs_" + i, "0");

            grssaat[i].setText(grssaatikayit[i]);//yükle
            ckssaat[i].setText(ckssaatikayit[i]);
        }


        tnfs1.setText(tnfss[0]);
        tnfs2.setText(tnfss[1]);
        tnfs3.setText(tnfss[2]);
        tnfs4.setText(tnfss[3]);
        tnfs5.setText(tnfss[4]);
        tnfs6.setText(tnfss[5]);
        tnfs7.setText(tnfss[6]);
        tnfs8.setText(tnfss[7]);
        tnfs9.setText(tnfss[8]);
        tnfs10.setText(tnfss[9]);
        tnfs11.setText(tnfss[10]);
        tnfs12.setText(tnfss[11]);
        tnfs13.setText(tnfss[12]);
        tnfs14.setText(tnfss[13]);
        tnfs15.setText(tnfss[14]);
        dongusayisi = ogrnckyt.getInt("tekrar",0);
        gizlenenSatir = 0;
        // Leaves only the first tekrar+2 rows filled. With tekrar 3 the loop runs for i = 15 down
        // to 6, ten times, and blanks rows 14 down to 5, so rows 0 to 4 stay. With the default 0
        // only rows 0 and 1 stay.
        for (int i = 15; i > (dongusayisi+2); i--) {
            gizlenenSatir++;
            grssaat[(15 - gizlenenSatir)].setText("");
            ckssaat[(15 - gizlenenSatir)].setText("");
        }


        //TIKLAMALAR
        kyt_ogrc.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                // Raw field text is taken as is; it is cleaned only in the row loop further down,
                // after the lesson count has been worked out.
                tnfss[0] = tnfs1.getText().toString();
                tnfss[1] = tnfs2.getText().toString();
                tnfss[2] = tnfs3.getText().toString();
                tnfss[3] = tnfs4.getText().toString();
                tnfss[4] = tnfs5.getText().toString();
                tnfss[5] = tnfs6.getText().toString();
                tnfss[6] = tnfs7.getText().toString();
                tnfss[7] = tnfs8.getText().toString();
                tnfss[8] = tnfs9.getText().toString();
                tnfss[9] = tnfs10.getText().toString();
                tnfss[10] = tnfs11.getText().toString();
                tnfss[11] = tnfs12.getText().toString();
                tnfss[12] = tnfs13.getText().toString();
                tnfss[13] = tnfs14.getText().toString();
                tnfss[14] = tnfs15.getText().toString();



                // An empty lesson-length field falls back to 40 minutes.
                if (!(derssuresi1.getText().toString().equals(""))) { //eğer boş değilse
                    derssuresi2 = Integer.parseInt(derssuresi1.getText().toString()); //değer al
                } else {//eğer boş ise
                    derssuresi2 = 40; //varsayılan değer
                }
                // sayma döngüsünün sonlanması için son eleman sıfır
                tnfss[15] = "0";

                //saat
                if (!(girissaat.getText().toString().equals(""))) { //eğer boş değilse
                    saat1 = girissaat.getText().toString();//değer al
                } else {//eğer boş ise
                    saat1 = "8";
                }
                //dakika
                if (!(girisdakika.getText().toString().equals(""))) { //eğer boş değilse
                    dakika1 = girisdakika.getText().toString();//değer al
                } else {//eğer boş ise
                    dakika1 = "30";
                }

                //kaydet ders süresi
                prefsEditor.putInt("derssuresi",derssuresi2);
                // giriş sati
                prefsEditor.putInt("girissaat",Integer.parseInt(saat1));
                // The hour and minute are stored as ints, so the next launch shows them without
                // leading zeros.
                prefsEditor.putInt("girisdakika",Integer.parseInt(dakika1));

                saati = Integer.parseInt(saat1);
                dakika = Integer.parseInt(dakika1);

                // art arda iki sıfır teneffüse kadar say
                int i3 = 0;
                // Counting starts at index 1, so tnfss[0] is never tested. The loop stops when a
                // break and the one after it are both the exact text "0", or at index 12, the
                // highest tekrar that the widget's 15-slot arrays take. It runs before the
                // blank-to-"0" cleanup below, so a blank field or "00" does not count as zero here.
                do {
                    i3++;
                }
                while (i3 < 12 && !(((tnfss[i3]).equals("0"))&&((tnfss[(i3+1)]).equals("0"))));
                // Example: breaks "10", "10", "0", "0", ... give i3 = 1 (tnfss[1] is "10", keep
                // going), then i3 = 2, where tnfss[2] and tnfss[3] are both "0", so tekrar is 2
                // and four rows stay visible. apply() updates the in-memory prefs at once, which
                // the row loop below relies on when it reads "tekrar" back.
                prefsEditor.putInt("tekrar",i3);
                prefsEditor.apply();



                //fordöngüsü
                for (int i = 0; i < 15; i++) {

                    // A blank break, or one that is too long to parse or that is 240 minutes or
                    // more, is reset to "0", so the clock code below never adds four hours or more
                    // in one break.
                    if ((tnfss[i].equals("")) || ((tnfss[i]).length() > 3) || ((Integer.parseInt(tnfss[i])) >= 240) || (tnfss[i].equals(" "))) {
                        tnfss[i] = "0";
                    }

                    prefsEditor.putString("tnfs_" + i, tnfss[i]);
                    prefsEditor.apply();
                    // Writes the cleaned values back into the fields, so a rejected entry shows as
                    // 0 once the loop has passed its slot.
                    tnfs1.setText(tnfss[0]);
                    tnfs2.setText(tnfss[1]);
                    tnfs3.setText(tnfss[2]);
                    tnfs4.setText(tnfss[3]);
                    tnfs5.setText(tnfss[4]);
                    tnfs6.setText(tnfss[5]);
                    tnfs7.setText(tnfss[6]);
                    tnfs8.setText(tnfss[7]);
                    tnfs9.setText(tnfss[8]);
                    tnfs10.setText(tnfss[9]);
                    tnfs11.setText(tnfss[10]);
                    tnfs12.setText(tnfss[11]);
                    tnfs13.setText(tnfss[12]);
                    tnfs14.setText(tnfss[13]);
                    tnfs15.setText(tnfss[14]);

                    //giriş saatleri hesaplamak için
                    if (dakika < 10) {
                        girissaati[i] = saati + ":0" + dakika;
                    } else {
                        girissaati[i] = saati + ":" + dakika;
                    }


                    grssaat[i].setText(girissaati[i]);//yükle
                    prefsEditor.putString("girissaati_" + i, girissaati[i]); //kaydet

                    //ders saatlerini hesaplamak için normalde ders saati 40 dakika
                    dakika = dakika + derssuresi2;
                    if (dakika >= 60) {
                        saati = saati + dakika / 60; //saat artsın
                        dakika = dakika % 60;
                        if (dakika < 10) {
                            cikissaati[i] = saati + ":0" + dakika;
                        } else {
                            cikissaati[i] = saati + ":" + dakika;
                        }
                    } else {
                        if (dakika < 10) {
                            cikissaati[i] = saati + ":0" + dakika;
                        } else {
                            cikissaati[i] = saati + ":" + dakika;
                        }
                    }


                    ckssaat[i].setText(cikissaati[i]);//yükle

                    // The break after this row moves the clock on; with a 10-minute break the next
                    // row starts at 9:20.
                    dakika = dakika + Integer.parseInt(tnfss[i]);

                    //eğer teneffüs saati uzun sürerse

                    if ((dakika >= 60) && (dakika < 120)) {
                        dakika = dakika - 60;
                        saati = saati + 1;
                        if (dakika < 10) {
                            girissaati[i] = saati + ":0" + dakika;
                        } else {
                            girissaati[i] = saati + ":" + dakika;
                        }
                    } else if ((dakika >= 120) && (dakika < 180)) {
                        dakika = dakika - 120;
                        saati = saati + 2;
                        if (dakika < 10) {
                            girissaati[i] = saati + ":0" + dakika;
                        } else {
                            girissaati[i] = saati + ":" + dakika;
                        }
                    } else if ((dakika >= 180) && (dakika < 240)) {
                        dakika = dakika - 180;
                        saati = saati + 3;
                        if (dakika < 10) {
                            girissaati[i] = saati + ":0" + dakika;
                        } else {
                            girissaati[i] = saati + ":" + dakika;
                        }
                    } else {
                        if (dakika < 10) {
                            girissaati[i] = saati + ":0" + dakika;
                        } else {
                            girissaati[i] = saati + ":" + dakika;
                        }
                    }

                    // Only the end time is saved here; the start time for this row was saved
                    // before the lesson was added.
                    prefsEditor.putString("cikissaati_" + i, cikissaati[i]); //kaydet
                    prefsEditor.apply();
                    // Re-reads the saved strings into the record arrays so they match what was
                    // just stored.
                    grssaatikayit[i] = ogrnckyt.getString("girissaati_" + i, "");
                    ckssaatikayit[i] = ogrnckyt.getString("cikissaati_" + i, "");

                    dongusayisi = ogrnckyt.getInt("tekrar",0);
                    gizlenenSatir = 0;
                    // Runs on every pass, so a row past the tekrar+2 limit is blanked right after
                    // it is filled, while its times stay saved in prefs.
                    for (int j = 15; j > (dongusayisi+2); j--) {
                        gizlenenSatir++;
                        grssaat[(15 - gizlenenSatir)].setText("");
                        ckssaat[(15-gizlenenSatir)].setText("");
                    }
                }

                // Moves on to the Dersadlari screen once all rows are computed and saved.
                Intent intent = new Intent(main2.this, Dersadlari.class);
                startActivity(intent);

            }
        });
        //uyarı iletisi

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        String uyari = this.getString(R.string.uyari2);
        ScrollView sv = new ScrollView(getApplicationContext());
        TextView tv = new TextView(getApplicationContext());
        // The transparent window background leaves only the white text visible over the screen
        // behind the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv.setText(uyari);
        tv.setTextSize(15);
        tv.setTextColor(Color.WHITE);
        // The ScrollView lets long warning text scroll, with 30 pixels of horizontal and 5 of
        // vertical spacing around it.
        dialog.setView(sv, 30, 5, 30, 5);
        sv.addView(tv);
        dialog.show();

    }

}
