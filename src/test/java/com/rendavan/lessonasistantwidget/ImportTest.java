package com.rendavan.lessonasistantwidget;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("ogrnc", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        prefs.edit().putString("dersogrnc_4", "MAT").apply();
    }

    /** Presses slot 4's browse button, lets the host grant the permission and hands the pick back. */
    private Yplanlar importFile(File file) {
        Yplanlar activity = Robolectric.setupActivity(Yplanlar.class);
        activity.findViewById(R.id.browse40).performClick();
        if (shadowOf(activity).getLastRequestedPermission() != null) {
            assertEquals(READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(Yplanlar.PERMISSIONS_REQUEST_CODE,
                    new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(Yplanlar.FILE_PICKER_REQUEST_CODE, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("result_file_path", file.getPath()));
        return activity;
    }

    /** A yearly plan sheet: a title, a header in row 2, a row per school week below it and a holiday row with no topic cell. */
    private File sheet(Workbook workbook, String name, String header, int blankAfterWeek, int weeks) throws Exception {
        Sheet sheet = workbook.createSheet("plan");
        sheet.createRow(0).createCell(0).setCellValue("Yıllık plan");
        Row top = sheet.createRow(2);
        top.createCell(1).setCellValue("Hafta");
        top.createCell(3).setCellValue(header);
        int row = 3;
        for (int week = 1; week <= weeks; week++) {
            Row r = sheet.createRow(row++);
            r.createCell(1).setCellValue(week + ". Hafta");
            r.createCell(3).setCellValue("Konu " + week);
            if (week == blankAfterWeek) {
                sheet.createRow(row++).createCell(1).setCellValue("Tatil");
            }
        }
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        return file;
    }

    @Test
    public void xlsEntriesComeFromTheHeaderColumnSkippingABlankWeek() throws Exception {
        File file = sheet(new HSSFWorkbook(), "plan.xls", "KAZANIMLAR", 2, 36);
        Yplanlar activity = importFile(file);
        assertEquals(file.getPath(), prefs.getString("dosyaadi_4", ""));
        assertEquals(file.getPath(), ((TextView) activity.findViewById(R.id.file_path4)).getText().toString());
        assertNull(prefs.getString("MAT0", null));
        assertEquals("1. Hafta-Konu 1", prefs.getString("MAT1", null));
        assertEquals("2. Hafta-Konu 2", prefs.getString("MAT2", null));
        assertEquals("3. Hafta-Konu 3", prefs.getString("MAT3", null));
        assertEquals("36. Hafta-Konu 36", prefs.getString("MAT36", null));
        assertNull(prefs.getString("MAT37", null));
    }

    @Test
    public void xlsxEntriesAreStoredUnderTheSlotsLessonName() throws Exception {
        importFile(sheet(new XSSFWorkbook(), "plan.xlsx", "TOPIC", 0, 36));
        assertNull(prefs.getString("MAT0", null));
        assertEquals("1. Hafta-Konu 1", prefs.getString("MAT1", null));
        assertEquals("36. Hafta-Konu 36", prefs.getString("MAT36", null));
    }

    /** A dot in the file name, a holiday row and a sheet that ends after 30 weeks. */
    @Test
    public void shortXlsxWithADottedNameKeepsItsWeeksAndShowsTheFailure() throws Exception {
        importFile(sheet(new XSSFWorkbook(), "plan.2026.xlsx", "TOPIC", 5, 30));
        assertEquals("5. Hafta-Konu 5", prefs.getString("MAT5", null));
        assertEquals("6. Hafta-Konu 6", prefs.getString("MAT6", null));
        assertEquals("30. Hafta-Konu 30", prefs.getString("MAT30", null));
        assertNull(prefs.getString("MAT31", null));
        assertEquals("Xml Aktarım Başarısız/Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void widgetShowsAnImportedSheetsFirstWeekInTheTermsFirstWeek() throws Exception {
        WidgetTest widget = new WidgetTest();
        widget.saveAPlan();
        importFile(sheet(new XSSFWorkbook(), "plan.xlsx", "KONU", 0, 36));
        try {
            widget.clockAt(java.util.Calendar.WEDNESDAY, 10, 30);
            widget.place();
            assertEquals("1.Lesson MAT|1. Hafta-Konu 1|Remaining 20 min.", widget.shown());
        } finally {
            widget.restoreZone();
        }
    }

    @Test
    public void docxRowsWithAFifthCellAreStoredByRowPosition() throws Exception {
        XWPFDocument doc = new XWPFDocument();
        XWPFTable table = doc.createTable(4, 5);
        String[][] cells = {{"Ay", "Hafta", "Saat", "Kazanım", "Konu"},
                {"Eylül", "1. Hafta", "2", "K1", "Sayılar"},
                {"Eylül", "2. Hafta", "2", "K2", ""},
                {"Ekim", "3. Hafta", "2", "K3", "Kesirler"}};
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 5; c++) {
                table.getRow(r).getCell(c).setText(cells[r][c]);
            }
        }
        File file = folder.newFile("plan.docx");
        try (FileOutputStream out = new FileOutputStream(file)) {
            doc.write(out);
        }
        importFile(file);
        assertEquals("Ay-Hafta-Konu", prefs.getString("MAT0", null));
        assertEquals("Eylül-1. Hafta-Sayılar", prefs.getString("MAT1", null));
        assertNull(prefs.getString("MAT2", null));
        assertEquals("Ekim-3. Hafta-Kesirler", prefs.getString("MAT3", null));
    }

    /**
     * plan.doc holds a five-column table (a header and three weeks) and then a four-column table
     * with one row, which has no fifth cell and is passed over. Each cell's first paragraph
     * keeps Word's end-of-cell mark (\u0007).
     */
    @Test
    public void docRowsWithAFifthCellGiveFirstAndFifthCells() throws Exception {
        File file = folder.newFile("plan.doc");
        try (InputStream in = getClass().getResourceAsStream("plan.doc")) {
            Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        importFile(file);
        assertEquals("Ay\u0007-Konu\u0007", prefs.getString("MAT0", null));
        assertEquals("Eylül\u0007-Sayılar\u0007", prefs.getString("MAT1", null));
        assertEquals("Ekim\u0007-Kesirler\u0007", prefs.getString("MAT3", null));
        assertEquals("4", prefs.getString("rowsay3", null));
        assertNull(prefs.getString("MAT4", null));
    }

    @Test
    public void otherTypesAndMissingStorageShowTheirToasts() throws Exception {
        importFile(folder.newFile("plan.txt"));
        assertEquals("File name or  table  error. doc,docx,xls,xlsx !", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        File plan = sheet(new XSSFWorkbook(), "plan.xlsx", "TOPIC", 0, 36);
        importFile(plan);
        assertEquals("There is no any sd card", ShadowToast.getTextOfLatestToast());
        assertEquals(plan.getPath(), prefs.getString("dosyaadi_4", ""));
        assertNull(prefs.getString("MAT1", null));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        importFile(sheet(new HSSFWorkbook(), "short.xls", "KONU", 0, 30));
        assertEquals("Xml Aktarım Başarısız/Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionShowsAToastAndNoPickerAndIsAskedAgain() {
        Yplanlar activity = Robolectric.setupActivity(Yplanlar.class);
        activity.findViewById(R.id.browse0).performClick();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(Yplanlar.PERMISSIONS_REQUEST_CODE,
                new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Allow external storage reading", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.browse0).performClick();
        assertEquals("Allow external storage reading", ShadowToast.getTextOfLatestToast());
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertEquals(READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNull(started.intent.getComponent());
        }
    }

    @Test
    public void pickerListsVisibleFilesAndReturnsThePickedPath() throws Exception {
        folder.newFile(".hidden.xls");
        File plan = folder.newFile("plan.xls");
        folder.newFile("notes.docx");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        Yplanlar activity = Robolectric.setupActivity(Yplanlar.class);
        activity.findViewById(R.id.browse10).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("/storage/emulated/0/Download", started.intent.getStringExtra(FilePickerActivity.ARG_PATH));
        // The host's storage: the download folder is this test's folder.
        started.intent.putExtra(FilePickerActivity.ARG_PATH, folder.getRoot().getPath());

        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, started.intent).setup().get();
        assertEquals("Download", picker.getTitle().toString());
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, files.getAdapter().getCount());
        assertEquals("notes.docx", files.getAdapter().getItem(0));
        assertEquals("plan.xls", files.getAdapter().getItem(1));

        shadowOf(files).performItemClick(1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(plan.getPath(), shadowOf(picker).getResultIntent().getStringExtra("result_file_path"));
    }
}
