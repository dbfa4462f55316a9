/*
 * Robolectric tests of the MO's NCD break-up report, from its date filter through the state,
 * district, block and sub-centre tables to the patient list, plus the Excel export. The seed
 * builds three Realm patients and three MO forms, converts each with upload() and sends them under
 * the MO's token. report() logs in, fills the date range, submits and builds the table screen it
 * starts. Table cells are read through the TableFixHeaders adapter taken by reflection: cellView()
 * asks the adapter for a fresh view, cell() reads its text and assertRow() checks a row at fixed
 * column indices.
 */
package com.app.healthcard.activity.report.morisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Utility;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * MO forms of three patients (two in Kishangarh of Ajmer, one in Mandal of Bhilwara), dated
 * 15 Mar 2024, uploaded as the app's sync does; then the report from the filter screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NCDBreakupReportTest extends TestServer {

    /**
     * Every form is dated 15 March 2024 and submitted by U13, so a 2024 range includes all of them
     * and a 2023 range none.
     */
    @BeforeClass
    public static void seed() throws Exception {
        String token = token("mo");
        JSONArray patients = new JSONArray(), forms = new JSONArray();
        // Each row holds unique id, gender, age, district, block, village and the MO's answers as
        // JSON text.
        Object[][] rows = {{2000000001L, "Male", 45, "D1", "B11", "V1111", "{\"q1\":\"Yes\",\"q7\":\"NONE\",\"q9\":\"Hypertension\",\"q12\":\"Yes\",\"q15\":\"NONE\"}"},
                {2000000002L, "Female", 35, "D1", "B11", "V1112", "{\"q1\":\"No\",\"q7\":\"NONE\",\"q9\":\"NONE\",\"q15\":\"NONE\"}"},
                {2000000003L, "Female", 50, "D2", "B21", "V2111", "{\"q1\":\"No\",\"q7\":\"Breast\",\"q9\":\"NONE\",\"q15\":\"NONE\"}"}};
        for (Object[] row : rows) {
            RealmPatient patient = new RealmPatient();
            patient.setUniqueId((Long) row[0]);
            patient.setName("Patient " + row[0]);
            patient.setGender((String) row[1]);
            patient.setAge((Integer) row[2]);
            patient.setStateId("S1");
            patient.setDistrictId((String) row[3]);
            patient.setBlockId((String) row[4]);
            patient.setVillageId((String) row[5]);
            patient.setSubmitBy("U11");
            patients.put(upload(patient));
            RealmNCDInputForm form = new RealmNCDInputForm();
            form.setPatientId((Long) row[0]);
            form.setFormId(FormEnumId.MO_FORM_ID.toString());
            form.setStateId("S1");
            form.setDistrictId((String) row[3]);
            form.setBlockId((String) row[4]);
            form.setVillageId((String) row[5]);
            form.setSubmitBy("U13");
            form.setDataCollectedDate("2024-03-15T00:00:00.000Z");
            form.setYear(2024);
            form.setResponses((String) row[6]);
            forms.put(upload(form));
        }
        // Patients are sent before the forms that refer to them.
        send("Patients/", patients.toString(), token);
        send("NCDFormInputDetails", forms.toString(), token);
    }

    @Test
    public void spoSeesDistrictsAndDrillsDownToSubCentres() throws Exception {
        // Ajmer has two examined and one with NCD, so its share is 1 of 2 = 50.0; Bhilwara's one
        // patient has one, 100.0; the Total row shows "-" instead of a percentage.
        Activity districts = report("spo", 2024, DistrictTableActivity.class);
        assertRow(districts, 1, "Ajmer", "2", "1", "1", "1", "1", "0", "50.0", "0", "1", "1");
        assertRow(districts, 2, "Bhilwara", "1", "0", "1", "1", "0", "1", "100.0", "1", "0", "0");
        assertRow(districts, 3, "Total", "3", "1", "2", "2", "1", "1", "-", "1", "1", "1");
        assertEquals("1", cell(districts, 2, 12)); // breast cancer
        assertEquals("0", cell(districts, 1, 17)); // other CVD
        assertEquals("1", cell(districts, 1, 23)); // COPD/asthma

        // Column -1 is the row's name cell; tapping Ajmer's name opens its blocks with its
        // district id.
        Activity blocks = open(districts, 1, -1, BlockTableActivity.class);
        assertEquals("D1", blocks.getIntent().getStringExtra("districtId"));
        // The block table loads later, so the test waits for the adapter to report three rows
        // before asserting.
        TestServer.idleUntil(() -> rows(blocks) == 3);
        assertRow(blocks, 1, "Kishangarh", "2", "1", "1", "1", "1", "0", "50.0", "0", "1", "1");

        Activity subCentres = open(blocks, 1, -1, MOSubCenterTableActivity.class);
        TestServer.idleUntil(() -> rows(subCentres) == 3);
        assertRow(subCentres, 1, "Mohan MO", "2", "1", "1", "1", "1", "0", "50.0", "0", "1", "1");

        // Column 0, the examined count, opens the list of everyone examined by the sub-centre's
        // MO, here both Kishangarh patients.
        cellView(subCentres, 1, 0).performClick();
        Intent patients = shadowOf(subCentres).getNextStartedActivity();
        assertEquals(PatientReportListActivity.class.getName(), patients.getComponent().getClassName());
        assertTrue(patients.getBooleanExtra("fromMo", false));
        assertEquals("U13", patients.getStringExtra("submitBy"));
        assertEquals("B11", patients.getStringExtra("blockId"));
        assertEquals("People Examined", patients.getStringExtra("ncdTitle"));
        assertEquals(2, listed(patients));

        // Column 4, the NCD total, opens the list of those with an NCD, here only the patient with
        // hypertension.
        cellView(subCentres, 1, 4).performClick();
        Intent withNcd = shadowOf(subCentres).getNextStartedActivity();
        assertEquals("Individual With NCD", withNcd.getStringExtra("ncdTitle"));
        assertEquals(1, listed(withNcd));
    }

    /** Opens the patient list and counts the patients it shows. */
    private static int listed(Intent intent) throws Exception {
        Activity list = Robolectric.buildActivity(PatientReportListActivity.class, intent).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> recyclerView.getAdapter() != null);
        return recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void adminSeesStatesAndOpensTheStatesDistricts() throws Exception {
        Activity states = report("admin", 2024, StateTableActivity.class);
        // Across the state two of three examined have an NCD: 2 / 3 × 100 shows as 66.67.
        assertRow(states, 1, "Rajasthan", "3", "1", "2", "2", "1", "1", "66.67", "1", "1", "1");
        assertEquals("S1", open(states, 1, -1, DistrictTableActivity.class).getIntent().getStringExtra("stateId"));
    }

    @Test
    public void dateRangeWithoutFormsShowsNoCounts() throws Exception {
        Activity districts = report("spo", 2023, DistrictTableActivity.class);
        // A 2023 range matches none of the March 2024 forms, so the adapter reports zero rows.
        assertEquals(0, rows(districts));
    }

    @Test
    public void excelExportHoldsTheRowsAndIsShared() throws Exception {
        TestServer.mountExternalStorage();
        Activity districts = report("spo", 2024, DistrictTableActivity.class);
        districts.findViewById(R.id.fab).performClick();
        // Advances the main looper by three seconds so the export can finish and start the share
        // Intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent share = shadowOf(districts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());

        // The file name is the ncd_cases_beakup string with spaces replaced by underscores; rows 3
        // to 5 hold Ajmer, Bhilwara and Total under the header in row 2.
        File file = new File(new File(districts.getExternalFilesDir(null), "HealthCardApp"), districts.getString(R.string.ncd_cases_beakup).replace(" ", "_") + ".xls");
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
            HSSFSheet sheet = workbook.getSheetAt(0);
            assertEquals(districts.getString(R.string.districts), sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals("Ajmer", sheet.getRow(3).getCell(0).getStringCellValue());
            assertEquals("2", sheet.getRow(3).getCell(1).getStringCellValue());
            assertEquals("Bhilwara", sheet.getRow(4).getCell(0).getStringCellValue());
            assertEquals("Total", sheet.getRow(5).getCell(0).getStringCellValue());
            assertEquals("3", sheet.getRow(5).getCell(1).getStringCellValue());
        }
    }

    /** Logs in, fills the filter with the whole year, views the report and opens the table it starts. */
    private static Activity report(String user, int year, Class<? extends Activity> table) throws Exception {
        TestServer.loginToHome(user);
        MOReportDatesFilter filter = Robolectric.buildActivity(MOReportDatesFilter.class).setup().get();
        // DatePickerDialog months are 0-based: (0, 1) is 1 January and (11, 31) is 31 December.
        pickDate(filter.findViewById(R.id.tvFromDate), year, 0, 1);
        pickDate(filter.findViewById(R.id.tvToDate), year, 11, 31);
        filter.findViewById(R.id.btnSaveNext).performClick();
        // A one-element array lets the lambda store the started Intent while it polls.
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(filter).getNextStartedActivity()) != null);
        assertEquals(table.getName(), next[0].getComponent().getClassName());
        // The table screen receives the start date as "yyyy-01-01".
        assertEquals(year + "-01-01", next[0].getStringExtra("fromDate"));
        return Robolectric.buildActivity(table, next[0]).setup().get();
    }

    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the dialog, and the positive button applies it to the field before
        // the looper idles.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a table cell and opens the screen it starts. */
    private static Activity open(Activity from, int row, int column, Class<? extends Activity> next) {
        cellView(from, row, column).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Name, examined total/male/female, NCD total/male/female, %, cancer, diabetes, hypertension. */
    private static void assertRow(Activity table, int row, String... values) {
        // Index -1 is the name column; the other indices map the values to the columns the doc
        // comment names in order.
        int[] columns = {-1, 0, 1, 2, 4, 5, 6, 8, 9, 15, 16};
        for (int i = 0; i < columns.length; i++) {
            assertEquals("row " + row + " column " + columns[i], values[i], cell(table, row, columns[i]));
        }
    }

    private static int rows(Activity table) {
        return adapter(table).getRowCount();
    }

    private static String cell(Activity table, int row, int column) {
        return ((TextView) cellView(table, row, column).findViewById(android.R.id.text1)).getText().toString();
    }

    private static View cellView(Activity table, int row, int column) {
        // Asks the adapter for a new view with no view to reuse, so any row can be read whether or
        // not the table has laid it out.
        return adapter(table).getView(row, column, null, table.findViewById(R.id.table));
    }

    private static BaseTableAdapter adapter(Activity table) {
        try {
            // TableFixHeaders keeps its adapter in a private field named "adapter", read here by
            // reflection; a missing field becomes a test failure.
            Field field = TableFixHeaders.class.getDeclaredField("adapter");
            field.setAccessible(true);
            return (BaseTableAdapter) field.get(table.findViewById(R.id.table));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A record as the sync service uploads it: Gson of the Realm bean, without id and sync flags. */
    private static JSONObject upload(Object bean) throws Exception {
        // Gson writes the bean's fields as the sync does; the local id is removed before
        // Utility.removeFields strips further fields.
        JSONObject json = new JSONObject(new Gson().toJson(bean));
        json.remove("id");
        return Utility.removeFields(json);
    }
}
