/*
 * Lets the user attach a planning file to each of fifteen slots and imports rows from that file
 * into the preferences file "ogrnc". A browse tap stores the slot number under "button" and opens
 * a file picker, after a run-time storage permission request on API 23 and up. When the picker
 * returns, onActivityResult reads that number back, saves the path under "dosyaadi_" plus the
 * slot, and chooses an xls, xlsx, docx or doc parser by extension. Each parser writes one string
 * per row under a key made of the slot's lesson name and a row index. onCreate restores paths and
 * lesson names, and the save button writes edited names back.
 */
package com.rendavan.lessonasistantwidget;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.hwpf.usermodel.Table;
import org.apache.poi.hwpf.usermodel.TableIterator;
import org.apache.poi.hwpf.usermodel.TableRow;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.impl.piccolo.io.FileFormatException;

/**
 * Acts as the click listener for all fifteen browse buttons. Per-slot views and names are kept in
 * parallel numbered fields, so slot N pairs filePathN (filePath for slot 0), the Browse button
 * numbered N times ten, and dersN.
 */
public class Yplanlar extends AppCompatActivity implements OnClickListener {

    /**
     * Request code for the storage permission request; onRequestPermissionsResult acts only on
     * answers that carry this value.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 0;
    /**
     * Request code passed to the file picker; onActivityResult only reports a path and imports a
     * file when the result carries this value.
     */
    public static final int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * Shows the saved path of slot 0; filePath1 to filePath14 do the same for slots 1 to 14. They
     * are filled in onCreate from prefs and updated in onActivityResult when their slot gets a new
     * file.
     */
    private TextView filePath;
    private TextView filePath1;
    private TextView filePath2;
    private TextView filePath3;
    private TextView filePath4;
    private TextView filePath5;
    private TextView filePath6;
    private TextView filePath7;
    private TextView filePath8;
    private TextView filePath9;
    private TextView filePath10;
    private TextView filePath11;
    private TextView filePath12;
    private TextView filePath13;
    private TextView filePath14;
    /**
     * The picked file, rebuilt from the picker's path extra on each successful result; only its
     * path is read from it.
     */
    File selectedFile;
    /**
     * Empty default for the path lookups in onCreate. In onActivityResult it then holds the path
     * of the chosen file, which is split to find the extension and opened by the parsers.
     */
    String dbStr;
    /**
     * Slot number as a string from "0" to "14", set in onClick and persisted under "button", so
     * that onActivityResult, which reads the stored value rather than this field, knows which slot
     * the picked file belongs to.
     */
    String button;
    /**
     * Lesson names for slots 0 to 14, reloaded from "dersogrnc_0" to "dersogrnc_14" on each picker
     * result. They serve as key prefixes for imported rows: if slot 2's name is "Math", its third
     * spreadsheet entry is stored under "Math3".
     */
    String ders0, ders1, ders2, ders3, ders4, ders5, ders6, ders7, ders8, ders9, ders10, ders11, ders12, ders13, ders14;
    /**
     * Browse buttons for slots 0 to 14. The slot number is the button's number divided by ten, so
     * Browse30 selects slot 3 and Browse140 selects slot 14.
     */
    public Button Browse0;
    public Button Browse10;
    public Button Browse20;
    public Button Browse30;
    public Button Browse40;
    public Button Browse50;
    public Button Browse60;
    public Button Browse70;
    public Button Browse80;
    public Button Browse90;
    public Button Browse100;
    public Button Browse110;
    public Button Browse120;
    public Button Browse130;
    public Button Browse140;
    /**
     * Opens the Yardim activity; it has its own listener and does not go through onClick.
     */
    public Button yardim;
    /**
     * Handles every browse button: it starts the file-picking flow first and then records which
     * slot was tapped. That order works because the picker's result reaches onActivityResult only
     * after this method has returned, by which time the slot number is already applied. A view
     * whose id matches none of the cases leaves the stored "button" value as it was.
     */
    @Override

    public void onClick(View view) {
        SharedPreferences sharedPrefs;
        SharedPreferences.Editor editor;

        // Every method here opens the same private file "ogrnc", so a value applied in one method
        // is what the others read back through getSharedPreferences.
        sharedPrefs = getSharedPreferences("ogrnc", Context.MODE_PRIVATE);
        editor = sharedPrefs.edit();
        // From API 23 storage access must be granted at run time, so the permission flow decides
        // whether the picker opens now or after the user answers; earlier versions open the picker
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkPermissionsAndOpenFilePicker();
        } else {
            openFilePicker();
        }
        switch (view.getId()) {
            case R.id.browse0:
                // Tapping browse0 stores "0", browse10 stores "1", and so on up to browse140
                // storing "14". Every case writes the same key, so only the most recent tap
                // counts.
                button = "0";
                editor.putString("button", button);
                break;
            case R.id.browse10:
                button = "1";
                editor.putString("button", button);
                break;
            case R.id.browse20:
                button = "2";
                editor.putString("button", button);
                break;
            case R.id.browse30:
                button = "3";
                editor.putString("button", button);
                break;
            case R.id.browse40:
                button = "4";
                editor.putString("button", button);
                break;
            case R.id.browse50:
                button = "5";
                editor.putString("button", button);
                break;
            case R.id.browse60:
                button = "6";
                editor.putString("button", button);
                break;
            case R.id.browse70:
                button = "7";
                editor.putString("button", button);
                break;
            case R.id.browse80:
                button = "8";
                editor.putString("button", button);
                break;
            case R.id.browse90:
                button = "9";
                editor.putString("button", button);
                break;
            case R.id.browse100:
                button = "10";
                editor.putString("button", button);
                break;
            case R.id.browse110:
                button = "11";
                editor.putString("button", button);
                break;
            case R.id.browse120:
                button = "12";
                editor.putString("button", button);
                break;
            case R.id.browse130:
                button = "13";
                editor.putString("button", button);
                break;
            case R.id.browse140:
                button = "14";
                editor.putString("button", button);
                break;
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the later getString in onActivityResult already sees the new slot.
        editor.apply();
    }

    /**
     * Opens the picker if reading external storage is already granted. Otherwise it asks for the
     * permission, and the picker is then opened by onRequestPermissionsResult once the user grants
     * it.
     */
    private void checkPermissionsAndOpenFilePicker() {
        // onClick, the only caller, runs this method only on API 23 and above, so the API 16 check
        // always succeeds and the permission is never null when it is checked below.
        String permission = null;
        if (Build.VERSION.SDK_INT >= 16) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            // Once the user has denied the request before, the toast is shown and the request is
            // made again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                showError();
                ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSIONS_REQUEST_CODE);
            } else {

                // On a first request, or after the user chose not to be asked again, the request
                // is made without a toast; in the latter case the system answers with a denial,
                // and the toast then comes from onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{permission},
                        PERMISSIONS_REQUEST_CODE);
            }
        } else {
            openFilePicker();
        }
    }

    /**
     * Short toast used both before a repeated request and after a denial.
     */
    private void showError() {
        Toast.makeText(this, "Allow external storage reading", Toast.LENGTH_SHORT).show();

    }

    /**
     * Handles only the storage request. A grant opens the picker; a denial, or an empty result
     * array such as an interrupted request gives, shows the toast. Only the first entry is read
     * because exactly one permission is ever requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker();
                } else {
                    showError();
                }
            }
        }
    }


    /**
     * Starts the picker in the device's Download folder with hidden files left out.
     * onActivityResult reads the chosen path from the "result_file_path" extra of the result that
     * arrives with FILE_PICKER_REQUEST_CODE.
     */
    private void openFilePicker() {
        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .withHiddenFiles(false)
                .withTitle("Download")
                .withPath("/storage/emulated/0/Download")
                .start();
    }

    /**
     * Shows a notice dialog, binds the views, restores the fifteen saved paths and eighteen lesson
     * names from "ogrnc", and wires the browse, save and help buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planlar);
        // The notice dialog is shown every time onCreate runs, including when the activity is
        // recreated. Its window background is made transparent so that only the white text shows.
        final AlertDialog alertDialog1 = new AlertDialog.Builder(this).create();
        String message = getString(R.string.uyari4);
        // The message text sits inside a ScrollView so that a long string can scroll within the
        // dialog.
        ScrollView parent = new ScrollView(getApplicationContext());
        TextView soru = new TextView(getApplicationContext());
        Window scrwn = alertDialog1.getWindow();
        scrwn.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        soru.setText(message);
        soru.setTextSize(15);
        soru.setTextColor(Color.WHITE);
        // The spacing arguments add 25 pixels left and right and 5 pixels above and below around
        // the scroll view.
        alertDialog1.setView(parent, 25, 5, 25, 5);
        parent.addView(soru);
        alertDialog1.show();
        SharedPreferences sharedPrefs;
        SharedPreferences.Editor editor;
        sharedPrefs = getSharedPreferences("ogrnc", Context.MODE_PRIVATE);
        editor = sharedPrefs.edit();
        filePath = findViewById(R.id.file_path);
        filePath1 = findViewById(R.id.file_path1);
        filePath2 = findViewById(R.id.file_path2);
        filePath3 = findViewById(R.id.file_path3);
        filePath4 = findViewById(R.id.file_path4);
        filePath5 = findViewById(R.id.file_path5);
        filePath6 = findViewById(R.id.file_path6);
        filePath7 = findViewById(R.id.file_path7);
        filePath8 = findViewById(R.id.file_path8);
        filePath9 = findViewById(R.id.file_path9);
        filePath10 = findViewById(R.id.file_path10);
        filePath11 = findViewById(R.id.file_path11);
        filePath12 = findViewById(R.id.file_path12);
        filePath13 = findViewById(R.id.file_path13);
        filePath14 = findViewById(R.id.file_path14);
        yardim = findViewById(R.id.yardim);
        // Browse40 is bound last, but still before any listener is set, so the binding order has
        // no effect.
        Browse0 = findViewById(R.id.browse0);
        Browse10 = findViewById(R.id.browse10);
        Browse20 = findViewById(R.id.browse20);
        Browse30 = findViewById(R.id.browse30);
        Browse50 = findViewById(R.id.browse50);
        Browse60 = findViewById(R.id.browse60);
        Browse70 = findViewById(R.id.browse70);
        Browse80 = findViewById(R.id.browse80);
        Browse90 = findViewById(R.id.browse90);
        Browse100 = findViewById(R.id.browse100);
        Browse110 = findViewById(R.id.browse110);
        Browse120 = findViewById(R.id.browse120);
        Browse130 = findViewById(R.id.browse130);
        Browse140 = findViewById(R.id.browse140);
        Browse40 = findViewById(R.id.browse40);
        // All fifteen buttons share this activity as their listener; onClick tells them apart by
        // view id.
        Browse90.setOnClickListener(this);
        Browse40.setOnClickListener(this);
        Browse0.setOnClickListener(this);
        Browse10.setOnClickListener(this);
        Browse20.setOnClickListener(this);
        Browse30.setOnClickListener(this);
        Browse100.setOnClickListener(this);
        Browse50.setOnClickListener(this);
        Browse110.setOnClickListener(this);
        Browse60.setOnClickListener(this);
        Browse120.setOnClickListener(this);
        Browse70.setOnClickListener(this);
        Browse130.setOnClickListener(this);
        Browse80.setOnClickListener(this);
        Browse140.setOnClickListener(this);
        // With an empty default, a slot that never had a file shows no text.
        dbStr = "";
        filePath.setText(sharedPrefs.getString("dosyaadi_0", dbStr));
        filePath1.setText(sharedPrefs.getString("dosyaadi_1", dbStr));
        filePath2.setText(sharedPrefs.getString("dosyaadi_2", dbStr));
        filePath3.setText(sharedPrefs.getString("dosyaadi_3", dbStr));
        filePath4.setText(sharedPrefs.getString("dosyaadi_4", dbStr));
        filePath5.setText(sharedPrefs.getString("dosyaadi_5", dbStr));
        filePath6.setText(sharedPrefs.getString("dosyaadi_6", dbStr));
        filePath7.setText(sharedPrefs.getString("dosyaadi_7", dbStr));
        filePath8.setText(sharedPrefs.getString("dosyaadi_8", dbStr));
        filePath9.setText(sharedPrefs.getString("dosyaadi_9", dbStr));
        filePath10.setText(sharedPrefs.getString("dosyaadi_10", dbStr));
        filePath11.setText(sharedPrefs.getString("dosyaadi_11", dbStr));
        filePath12.setText(sharedPrefs.getString("dosyaadi_12", dbStr));
        filePath13.setText(sharedPrefs.getString("dosyaadi_13", dbStr));
        filePath14.setText(sharedPrefs.getString("dosyaadi_14", dbStr));

        final Button kyt_dersadlari = findViewById(R.id.kyt_dersadlari);
        // Eighteen name views; position i in this array shows and saves the key "dersogrnc_" plus
        // i. Only the first fifteen names serve as key prefixes in onActivityResult.
        final TextView[] dersogrnct = new TextView[]{findViewById(R.id.textView230), findViewById(R.id.textView246), findViewById(R.id.textView245), findViewById(R.id.textView244), findViewById(R.id.textView243), findViewById(R.id.textView241), findViewById(R.id.textView240), findViewById(R.id.textView239), findViewById(R.id.textView238), findViewById(R.id.textView237), findViewById(R.id.textView236), findViewById(R.id.textView235), findViewById(R.id.textView234), findViewById(R.id.textView233), findViewById(R.id.textView232), findViewById(R.id.textView231), findViewById(R.id.textView221), findViewById(R.id.textView224)};

        final String[] lessons = new String[18];
        // Names are displayed uppercased in the device's default locale. The save button writes
        // back whatever the views hold, so after a save the stored names, and the key prefixes
        // used by later imports, are the uppercase forms unless the text was changed first.
        for (int i = 0; i < 18; i++) {
            // A name never saved reads as "", so the uppercase call below always gets a string.
            lessons[i] = sharedPrefs.getString("dersogrnc_" + i, "");
            dersogrnct[i].setText(lessons[i].toUpperCase());
        }

        // Saving writes all eighteen names, changed or not, before opening the next screen.
        kyt_dersadlari.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < 18; i++) {
                    editor.putString("dersogrnc_" + i, String.valueOf(dersogrnct[i].getText()));
                    // Each put is applied straight away; the stored result is the same as one
                    // apply after the loop.
                    editor.apply();
                }
                // Opens Picture_to_word_24_color only after the names are in the editor.
                Intent myIntent = new Intent(Yplanlar.this, Picture_to_word_24_color.class);
                Yplanlar.this.startActivity(myIntent);
            }
        });
        // The help button only opens Yardim; it reads and writes no prefs.
        yardim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(Yplanlar.this, Yardim.class);
                Yplanlar.this.startActivity(myIntent);
            }
        });
    }

    /**
     * Receives the picker's answer. It logs and toasts the chosen path, stores it for the slot
     * saved under "button", then, if external storage is mounted, reads the file according to its
     * extension and writes one entry per row under the slot's lesson name plus an index. A
     * cancelled pick or another request code stores nothing.
     */
    @Override
    @TargetApi(24)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        HSSFWorkbook my_xls_workbook;
        XSSFWorkbook my_xlsx_workbook;
        SharedPreferences sharedPrefs;
        SharedPreferences.Editor editor;
        sharedPrefs = getSharedPreferences("ogrnc", Context.MODE_PRIVATE);
        editor = sharedPrefs.edit();
        // Names are reloaded here rather than taken from onCreate, so names saved by the save
        // button are used. A slot whose name was never saved falls back to "ders" plus its number;
        // slot 2 then writes keys such as "ders25" for entry 5.
        ders0 = sharedPrefs.getString("dersogrnc_0", "ders0");
        ders1 = sharedPrefs.getString("dersogrnc_1", "ders1");
        ders2 = sharedPrefs.getString("dersogrnc_2", "ders2");
        ders3 = sharedPrefs.getString("dersogrnc_3", "ders3");
        ders4 = sharedPrefs.getString("dersogrnc_4", "ders4");
        ders5 = sharedPrefs.getString("dersogrnc_5", "ders5");
        ders6 = sharedPrefs.getString("dersogrnc_6", "ders6");
        ders7 = sharedPrefs.getString("dersogrnc_7", "ders7");
        ders8 = sharedPrefs.getString("dersogrnc_8", "ders8");
        ders9 = sharedPrefs.getString("dersogrnc_9", "ders9");
        ders10 = sharedPrefs.getString("dersogrnc_10", "ders10");
        ders11 = sharedPrefs.getString("dersogrnc_11", "ders11");
        ders12 = sharedPrefs.getString("dersogrnc_12", "ders12");
        ders13 = sharedPrefs.getString("dersogrnc_13", "ders13");
        ders14 = sharedPrefs.getString("dersogrnc_14", "ders14");

        // This switch only reports the path; importing is done by the check below, which repeats
        // the result and request-code tests.
        switch (requestCode) {
            case FILE_PICKER_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // A missing extra gives null, and then nothing is logged or shown.
                    String filePath = data.getStringExtra("result_file_path");
                    if (filePath != null) {
                        Log.d("Path: ", filePath);
                        Toast.makeText(this, filePath, Toast.LENGTH_SHORT).show();
                    }
                }
        }
        // The tests run left to right, so data is only touched once the result is OK and came from
        // the picker.
        if (resultCode == RESULT_OK && requestCode == FILE_PICKER_REQUEST_CODE && data.hasExtra("result_file_path")) {
            // The slot saved by onClick, or "0" if none was ever saved.
            String say = sharedPrefs.getString("button", "0");
            selectedFile = new File(data.getStringExtra("result_file_path"));
            // Each case saves and displays the same path for a different slot: slot 3 sets
            // filePath3 and "dosyaadi_3". The path is stored before any parsing, so a file that
            // then fails to import still stays listed for its slot.
            switch (say) {
                case "0":
                    dbStr = selectedFile.getPath();
                    filePath.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_0", dbStr);
                    editor.apply();
                    break;
                case "1":
                    dbStr = selectedFile.getPath();
                    filePath1.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_1", dbStr);
                    editor.apply();
                    break;
                case "2":
                    dbStr = selectedFile.getPath();
                    filePath2.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_2", dbStr);
                    editor.apply();
                    break;
                case "3":
                    dbStr = selectedFile.getPath();
                    filePath3.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_3", dbStr);
                    editor.apply();
                    break;
                case "4":
                    dbStr = selectedFile.getPath();
                    filePath4.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_4", dbStr);
                    editor.apply();
                    break;
                case "5":
                    dbStr = selectedFile.getPath();
                    filePath5.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_5", dbStr);
                    editor.apply();
                    break;
                case "6":
                    dbStr = selectedFile.getPath();
                    filePath6.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_6", dbStr);
                    editor.apply();
                    break;
                case "7":
                    dbStr = selectedFile.getPath();
                    filePath7.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_7", dbStr);
                    editor.apply();
                    break;
                case "8":
                    dbStr = selectedFile.getPath();
                    filePath8.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_8", dbStr);
                    editor.apply();
                    break;
                case "9":
                    dbStr = selectedFile.getPath();
                    filePath9.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_9", dbStr);
                    editor.apply();
                    break;
                case "10":
                    dbStr = selectedFile.getPath();
                    filePath10.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_10", dbStr);
                    editor.apply();
                    break;
                case "11":
                    dbStr = selectedFile.getPath();
                    filePath11.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_11", dbStr);
                    editor.apply();
                    break;
                case "12":
                    dbStr = selectedFile.getPath();
                    filePath12.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_12", dbStr);
                    editor.apply();
                    break;
                case "13":
                    dbStr = selectedFile.getPath();
                    filePath13.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_13", dbStr);
                    editor.apply();
                    break;
                case "14":
                    dbStr = selectedFile.getPath();
                    filePath14.setText(selectedFile.getPath());
                    editor.putString("dosyaadi_14", dbStr);
                    editor.apply();
                    break;
            }

            // The type is taken from the last dot-separated segment of the whole path. For
            // example, "/storage/emulated/0/Download/plan.v2.xlsx" gives "xlsx". The match is
            // case-sensitive, so ".XLS" is not recognised.
            String[] seperated = dbStr.split("\\.");

            // Parsing only runs when external storage is mounted; otherwise a toast appears and
            // only the saved path has changed.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(this, "There is no any sd card", Toast.LENGTH_LONG).show();
            } else {
                // A name without an extension falls through to the error toast
                switch (seperated.length > 1 ? seperated[seperated.length - 1] : "") {

                    // Legacy binary spreadsheet, read with HSSF.
                    case "xls":
                        try {
                            FileInputStream my_xls = new FileInputStream(dbStr);
                            my_xls_workbook = new HSSFWorkbook(my_xls);
                            // An absent cell reads as a blank one, so the blank-row skip below
                            // also covers cells that were never written.
                            my_xls_workbook.setMissingCellPolicy(org.apache.poi.ss.usermodel.Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                            // Header search over every cell of the first sheet. A string cell
                            // whose trimmed text equals one of the fixed labels below, in rows 0
                            // to 7, stores its row and column. Each match overwrites the previous
                            // one, so the last in row-then-column order wins: a label at row 2,
                            // column 3 and another at row 5, column 1 leave row 5, column 1.
                            for (org.apache.poi.ss.usermodel.Row row : my_xls_workbook.getSheetAt(0)) {
                                for (Cell cell : row) {
                                    if (cell != null) {
                                        if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
                                            if (cell.toString().trim().equals("konu") || cell.toString().trim().equals("Kazanımlar") || cell.toString().trim().equals("Kazanım") || cell.toString().trim().equals("KAZANIMLAR") || cell.toString().trim().equals("KAZANIM") || cell.toString().trim().equals("ÖĞRENME ALANLARI VE KAZANIMLAR") || cell.toString().trim().equals("Öğrenme Alanları Ve Kazanımlar") || cell.toString().trim().equals("Functions and Useful Language") || cell.toString().trim().equals("konular") || cell.toString().trim().equals("TOPIC") || cell.toString().trim().equals("Topic") || cell.toString().trim().equals("Topics") || cell.toString().trim().equals("TOPICS") || cell.toString().trim().equals("Öğrenme") || cell.toString().trim().equals("Konu/Öğrenme Faaliyeti") || cell.toString().trim().equals("KONU") || cell.toString().trim().equals("KONULAR") || cell.toString().trim().equals("ÖĞRENME") || cell.toString().trim().equals("KONU/ÖĞRENME FAALİYETİ")) {
                                                if (cell.getRowIndex() < 8) {
                                                    //cell.getRowIndex() satır sayısını verir
                                                    editor.putInt("bulunan_satir", cell.getRowIndex());
                                                    editor.putInt("bulunan_sutun", cell.getColumnIndex());
                                                    editor.apply();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // The position comes from this file when a header was found; otherwise
                            // it is the one left by an earlier import, or row 4, column 4 if none
                            // was ever stored, since these keys are never cleared.
                            int sutun = sharedPrefs.getInt("bulunan_sutun", 4);
                            int satir = sharedPrefs.getInt("bulunan_satir", 4);
                            int lessonIndex = -1;
                            String sutun1;
                            // Reads 36 entries below the header. Example with the header at row 3,
                            // column 2: for i = 1 the cursor moves to row 4; if row 4's column 2
                            // is blank it moves on to row 5, and key name + "1" gets row 5. For i
                            // = 2 the cursor moves to row 6.
                            for (int i = 1; i <= 36; i++) {

                                satir++;
                                // Every row read here must exist. getRow returns null for an
                                // absent row, and the walk then ends at the failure toast.
                                sutun1 = String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim());
                                // A blank, single-space or "0" cell in the header column moves the
                                // cursor one more row, but that next row is not re-checked. The
                                // entry index i does not skip, so keys stay contiguous from 1 to
                                // 36 (week i under lesson name + i) while the rows read may have gaps.
                                if (sutun1 == null || sutun1.equals("") || sutun1.equals(" ") || sutun1.equals("0")) {
                                    satir++;
                                }
                                // The slot is mapped to a lesson index on every pass, though it
                                // does not change within the loop; a slot outside "0" to "14"
                                // leaves -1, and then nothing is written.
                                switch (say) {
                                    case "0":
                                        lessonIndex = 0;
                                        break;
                                    case "1":
                                        lessonIndex = 1;
                                        break;
                                    case "2":
                                        lessonIndex = 2;
                                        break;
                                    case "3":
                                        lessonIndex = 3;
                                        break;
                                    case "4":
                                        lessonIndex = 4;
                                        break;
                                    case "5":
                                        lessonIndex = 5;
                                        break;
                                    case "6":
                                        lessonIndex = 6;
                                        break;
                                    case "7":
                                        lessonIndex = 7;
                                        break;
                                    case "8":
                                        lessonIndex = 8;
                                        break;
                                    case "9":
                                        lessonIndex = 9;
                                        break;
                                    case "10":
                                        lessonIndex = 10;
                                        break;
                                    case "11":
                                        lessonIndex = 11;
                                        break;
                                    case "12":
                                        lessonIndex = 12;
                                        break;
                                    case "13":
                                        lessonIndex = 13;
                                        break;
                                    case "14":
                                        lessonIndex = 14;
                                        break;
                                }
                                // The stored value joins the trimmed second column (index 1) and
                                // the trimmed header column with "-": cells "Week 1" and "Topic A"
                                // give "Week 1-Topic A" under the slot's lesson name plus i.
                                switch (lessonIndex) {
                                    case 0:
                                        editor.putString(ders0 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 1:
                                        editor.putString(ders1 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 2:
                                        editor.putString(ders2 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 3:
                                        editor.putString(ders3 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 4:
                                        editor.putString(ders4 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 5:
                                        editor.putString(ders5 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 6:
                                        editor.putString(ders6 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 7:
                                        editor.putString(ders7 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 8:
                                        editor.putString(ders8 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 9:
                                        editor.putString(ders9 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 10:
                                        editor.putString(ders10 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 11:
                                        editor.putString(ders11 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 12:
                                        editor.putString(ders12 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 13:
                                        editor.putString(ders13 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                    case 14:
                                        editor.putString(ders14 + i, String.valueOf(my_xls_workbook.getSheetAt(0).getRow(satir).getCell(1).toString().trim() + "-" + my_xls_workbook.getSheetAt(0).getRow(satir).getCell(sutun).toString().trim()));
                                        break;
                                }
                                // Entries are applied one by one, so rows written before an
                                // exception stay stored even when the walk ends at the failure
                                // toast.
                                editor.apply();
                            }

                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                            // An unreadable file or a row walk that runs past the sheet ends here.
                            Toast.makeText(getApplication(), "Xml Aktarım Başarısız/Failed", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // OOXML spreadsheet, read with XSSF; the header search and the row walk follow
                    // the .xls branch step for step.
                    case "xlsx":
                        try {
                            FileInputStream my_xlsx = new FileInputStream(dbStr);
                            my_xlsx_workbook = new XSSFWorkbook(my_xlsx);
                            my_xlsx_workbook.setMissingCellPolicy(org.apache.poi.ss.usermodel.Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
                            for (org.apache.poi.ss.usermodel.Row row : my_xlsx_workbook.getSheetAt(0)) {
                                for (Cell cell : row) {
                                    if (cell != null) {
                                        if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
                                            if (cell.toString().trim().equals("konu") || cell.toString().trim().equals("Kazanımlar") || cell.toString().trim().equals("Kazanım") || cell.toString().trim().equals("KAZANIMLAR") || cell.toString().trim().equals("KAZANIM") || cell.toString().trim().equals("ÖĞRENME ALANLARI VE KAZANIMLAR") || cell.toString().trim().equals("Öğrenme Alanları Ve Kazanımlar") || cell.toString().trim().equals("Functions and Useful Language") || cell.toString().trim().equals("konular") || cell.toString().trim().equals("TOPIC") || cell.toString().trim().equals("Topic") || cell.toString().trim().equals("Topics") || cell.toString().trim().equals("TOPICS") || cell.toString().trim().equals("Öğrenme") || cell.toString().trim().equals("Konu/Öğrenme Faaliyeti") || cell.toString().trim().equals("KONU") || cell.toString().trim().equals("KONULAR") || cell.toString().trim().equals("ÖĞRENME") || cell.toString().trim().equals("KONU/ÖĞRENME FAALİYETİ")) {
                                                if (cell.getRowIndex() < 8) {
                                                    //cell.getRowIndex() satır sayısını verir
                                                    editor.putInt("bulunan_satir", cell.getRowIndex());
                                                    editor.putInt("bulunan_sutun", cell.getColumnIndex());
                                                    editor.apply();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Same fallback as in the .xls branch: a file without a recognised
                            // header uses the position stored by an earlier import, or row 4,
                            // column 4.
                            int sutunx = sharedPrefs.getInt("bulunan_sutun", 4);
                            int satirx = sharedPrefs.getInt("bulunan_satir", 4);
                            int q = -1;
                            String sutun2;
                            // Same 36-entry walk, with the same one-row skip over a blank
                            // header-column cell.
                            for (int i = 1; i <= 36; i++) {
                                satirx++;
                                sutun2 = String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim());
                                if (sutun2 == null || sutun2.equals("") || sutun2.equals(" ") || sutun2.equals("0")) {
                                    satirx++;
                                }
                                // q plays the role that lessonIndex plays in the .xls branch.
                                switch (say) {
                                    case "0":
                                        q = 0;
                                        break;
                                    case "1":
                                        q = 1;
                                        break;
                                    case "2":
                                        q = 2;
                                        break;
                                    case "3":
                                        q = 3;
                                        break;
                                    case "4":
                                        q = 4;
                                        break;
                                    case "5":
                                        q = 5;
                                        break;
                                    case "6":
                                        q = 6;
                                        break;
                                    case "7":
                                        q = 7;
                                        break;
                                    case "8":
                                        q = 8;
                                        break;
                                    case "9":
                                        q = 9;
                                        break;
                                    case "10":
                                        q = 10;
                                        break;
                                    case "11":
                                        q = 11;
                                        break;
                                    case "12":
                                        q = 12;
                                        break;
                                    case "13":
                                        q = 13;
                                        break;
                                    case "14":
                                        q = 14;
                                        break;
                                }
                                // Same value as in the .xls branch, but applied inside each case
                                // rather than once per pass.
                                switch (q) {
                                    case 0:
                                        editor.putString(ders0 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 1:
                                        editor.putString(ders1 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 2:
                                        editor.putString(ders2 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 3:
                                        editor.putString(ders3 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 4:
                                        editor.putString(ders4 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 5:
                                        editor.putString(ders5 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 6:
                                        editor.putString(ders6 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 7:
                                        editor.putString(ders7 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 8:
                                        editor.putString(ders8 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 9:
                                        editor.putString(ders9 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 10:
                                        editor.putString(ders10 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 11:
                                        editor.putString(ders11 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 12:
                                        editor.putString(ders12 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 13:
                                        editor.putString(ders13 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                    case 14:
                                        editor.putString(ders14 + i, String.valueOf(my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(1).toString().trim() + "-" + my_xlsx_workbook.getSheetAt(0).getRow(satirx).getCell(sutunx).toString().trim()));
                                        editor.apply();
                                        break;
                                }
                            }
                            // Closes the input stream once all 36 entries are written.
                            my_xlsx.close();
                        } catch (IOException | RuntimeException e) {
                            // As in the .xls branch, a failed .xlsx read shows the failure toast.
                            e.printStackTrace();
                            Toast.makeText(getApplication(), "Xml Aktarım Başarısız/Failed", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // OOXML Word document, read with XWPF. Every row of every table in the file is
                    // a candidate entry.
                    case "docx":
                        // The extension came from split, which drops trailing empty parts, so a
                        // path such as "plan.docx." also reaches this case; this endsWith test
                        // sends it to the else branch instead.
                        if (dbStr.endsWith(".docx") || dbStr.endsWith(".doc")) {
                            XWPFDocument docx;
                            try {
                                docx = new XWPFDocument(new FileInputStream(dbStr));
                                // l counts every row of every table from 0 and keeps counting
                                // across tables: with three rows in the first table, the first row
                                // of the second table gets index 3. It advances for rows that are
                                // not written too, so keys can have gaps.
                                int l = 0;

                                for (XWPFTable docxTable : docx.getTables()) {

                                    for (XWPFTableRow docxRow : docxTable.getRows()) {
                                        // getCell(4) gives null for a row with fewer than five
                                        // cells, so such rows are skipped.
                                        if (docxRow.getCell(4) != null) {
                                            // A row is written when its fifth cell has text other
                                            // than "" or " ". The value is the first, second and
                                            // fifth cells joined with "-".
                                            if (!docxRow.getCell(4).getText().equals("") && !docxRow.getCell(4).getText().equals(" ")) {

                                                // Cell text is stored untrimmed here, unlike in the
                                                // spreadsheet branches, and the key index starts at
                                                // 0 rather than 1.
                                                switch (say) {
                                                    case "0":
                                                        editor.putString(ders0 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "1":
                                                        editor.putString(ders1 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "2":
                                                        editor.putString(ders2 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "3":
                                                        editor.putString(ders3 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "4":
                                                        editor.putString(ders4 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "5":
                                                        editor.putString(ders5 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "6":
                                                        editor.putString(ders6 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "7":
                                                        editor.putString(ders7 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "8":
                                                        editor.putString(ders8 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "9":
                                                        editor.putString(ders9 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "10":
                                                        editor.putString(ders10 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "11":
                                                        editor.putString(ders11 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "12":
                                                        editor.putString(ders12 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "13":
                                                        editor.putString(ders13 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                    case "14":
                                                        editor.putString(ders14 + l, String.valueOf(docxRow.getCell(0).getText() + "-" + docxRow.getCell(1).getText() + "-" + docxRow.getCell(4).getText()));
                                                        editor.apply();
                                                        break;
                                                }
                                            }
                                        }
                                        l++;
                                    }

                                }
                            } catch (IOException | RuntimeException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplication(), "Xml Aktarım Başarısız/Failed", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // For a path that fails the endsWith test, the exception is thrown and
                            // caught at once; it only prints a stack trace, shows no toast and
                            // stores nothing beyond the path saved above.
                            try {
                                throw new FileFormatException();
                            } catch (FileFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    // Legacy binary Word document: the stream is opened as a POIFS container and
                    // read with HWPF, and tables are found by iterating over the whole document
                    // range.
                    case "doc":
                        FileInputStream fileInputStream;
                        try {
                            fileInputStream = new FileInputStream(dbStr);
                            POIFSFileSystem fs = new POIFSFileSystem(fileInputStream);
                            HWPFDocument doc = new HWPFDocument(fs);
                            Range rng = doc.getRange();
                            TableIterator it = new TableIterator(rng);
                            int g;
                            // g numbers rows across all tables from 0, as l does in the .docx
                            // branch.
                            g = 0;
                            while (it.hasNext()) {

                                Table tb = it.next();
                                // Rows are read by position within each table.
                                for (int r = 0; r < tb.numRows(); r++) {
                                    TableRow tr = tb.getRow(r);

                                    // Rows with at least five cells are processed. The value uses
                                    // the fifth cell (index 4).
                                    if (tr.numCells() > 4) {
                                        // Records the slot under "rowsay" plus the row index for
                                        // each processed row: slot "3" at row 7 gives key
                                        // "rowsay7" holding "3". A later import overwrites keys
                                        // with the same index.
                                        editor.putString("rowsay" + g, say);
                                        editor.apply();

                                        // The value joins the first paragraph of the first cell
                                        // and of the fifth cell with "-"; unlike the .docx branch,
                                        // the second cell is not used.
                                        switch (say) {
                                            case "0":
                                                editor.putString(ders0 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "1":
                                                editor.putString(ders1 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "2":
                                                editor.putString(ders2 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "3":
                                                editor.putString(ders3 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "4":
                                                editor.putString(ders4 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "5":
                                                editor.putString(ders5 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "6":
                                                editor.putString(ders6 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "7":
                                                editor.putString(ders7 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "8":
                                                editor.putString(ders8 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "9":
                                                editor.putString(ders9 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "10":
                                                editor.putString(ders10 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "11":
                                                editor.putString(ders11 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "12":
                                                editor.putString(ders12 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "13":
                                                editor.putString(ders13 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                            case "14":
                                                editor.putString(ders14 + g, String.valueOf(tr.getCell(0).getParagraph(0).text() + "-" + tr.getCell(4).getParagraph(0).text()));
                                                editor.apply();
                                                break;
                                        }

                                    }
                                    // g advances for every row, including those with four or
                                    // fewer cells, so stored keys can have gaps.
                                    g++;

                                }
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplication(), "Xml Aktarım Başarısız/Failed", Toast.LENGTH_SHORT).show();
                        } catch (IOException | RuntimeException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplication(), "Xml Aktarım Başarısız/Failed", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Any other extension, including an uppercase one, ends here; only the saved
                    // path has changed.
                    default:
                        Toast.makeText(this, "File name or  table  error. doc,docx,xls,xlsx !", Toast.LENGTH_LONG).show();
                        break;

                }

            }

        }

    }


}
