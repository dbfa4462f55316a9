/*
 * Robolectric tests of the follow-up report, from its filter through the state, district, block
 * and sub-centre tables to the patient list. The class seed uploads three patients and four
 * follow-up forms of March and April 2024. chooseMarch2024 drives the filter's year and month
 * dialogs, open() checks that each drill-down Intent still carries the chosen month and year
 * before building the next screen, clickRow() taps a row's first cell and returns the Intent it
 * started, and rows() reads the laid-out body rows as pipe-joined text. The admin test walks every
 * level, while the field worker is sent straight from the filter to the sub-centre table.
 */
package com.app.healthcard.activity.report.followupReport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.report.common.PatientReportListActivity;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Follow-up forms of three patients (Anita ANM's sub-centre, block Kishangarh, district
 * Ajmer) in March and April 2024, one patient dead in March; the report is asked for March 2024.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupReportTest extends TestServer {

    /**
     * Form id put on every seeded form; the test uses it only as text.
     */
    private static final String FOLLOWUP = "5a1e7c2b9d3f4a0011000004";
    // Name | Total done | Regular | Controlled | Uncontrolled | Dead, for March only.
    private static final String MARCH = "|2|1|1|0|1";

    /**
     * Only patients 1 and 2 have March forms: patient 1 is Alive and Controlled with q2 Yes,
     * patient 2 is Dead, giving two done, one regular, one controlled, none uncontrolled and one
     * dead in MARCH; the April forms and patient 3 stay out of it.
     */
    @BeforeClass
    public static void uploadForms() throws Exception {
        JSONArray patients = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            // Ids run 500000001 to 500000003, the same ids form() builds from the patient number,
            // and submitBy U12 matches the forms.
            patients.put(new JSONObject().put("uniqueId", 500000000L + i).put("name", "Patient " + i).put("gender", "Female").put("age", 40 + i)
                    .put("stateId", "S1").put("districtId", "D1").put("blockId", "B11").put("villageId", "V1111").put("submitBy", "U12"));
        }
        TestServer.post("Patients", patients.toString());
        // The forms as the sync service uploads them: month 0-based, responses as JSON text.
        JSONArray forms = new JSONArray()
                .put(form(1, 2, "{\"q1\":\"Alive\",\"q2\":\"Yes\",\"q3\":\"Controlled\"}"))
                .put(form(2, 2, "{\"q1\":\"Dead\"}"))
                .put(form(1, 3, "{\"q1\":\"Alive\",\"q2\":\"Yes\",\"q3\":\"UnControlled\"}"))
                .put(form(3, 3, "{\"q1\":\"Alive\",\"q2\":\"No\",\"q3\":\"UnControlled\",\"q4\":\"Lifestyle modification\"}"));
        TestServer.post("NCDFormInputDetails", forms.toString());
    }

    @Test
    public void adminDrillsDownFromStatesToTheSubCentreForTheChosenMonth() throws Exception {
        TestServer.loginToHome("admin");
        // The admin's filter shows a state table on the filter screen itself, with one state row
        // plus the Total row.
        FollowupFilterActivity filter = Robolectric.buildActivity(FollowupFilterActivity.class).setup().get();
        chooseMarch2024(filter);
        TestServer.idleUntil(() -> filter.findViewById(R.id.table).getVisibility() == View.VISIBLE);
        assertEquals(List.of("Rajasthan" + MARCH, "Total" + MARCH), rows(filter));

        Activity district = open(FollowupDistrictTableActivity.class, clickRow(filter, "Rajasthan"));
        assertEquals(List.of("Ajmer" + MARCH, "Total" + MARCH), rows(district));

        // The export writes under getExternalFilesDir, so external storage is mounted before the
        // FAB is tapped.
        TestServer.mountExternalStorage();
        district.findViewById(R.id.fab).performClick();
        // The file name is built from the districts and followup_report strings; row 3 is the
        // first data row, and its column 5 holds March's one dead patient.
        File xls = new File(district.getExternalFilesDir(null), "HealthCardApp/"
                + district.getString(R.string.districts) + " - " + district.getString(R.string.followup_report) + ".xls");
        try (FileInputStream in = new FileInputStream(xls)) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals("Ajmer", sheet.getRow(3).getCell(0).getStringCellValue());
            assertEquals("1", sheet.getRow(3).getCell(5).getStringCellValue());
        }

        Activity block = open(FollowupBlockTableActivity.class, clickRow(district, "Ajmer"));
        assertEquals(List.of("Kishangarh" + MARCH, "Total" + MARCH), rows(block));

        // The block row's Intent carries the block id the sub-centre screen filters by.
        Intent toSubCentre = clickRow(block, "Kishangarh");
        assertEquals("B11", toSubCentre.getStringExtra("blockId"));
        Activity subCentre = open(FollowupSubCenterTableActivity.class, toSubCentre);
        // The sub-centre table fills in later, so the wait ends once it has the sub-centre row and
        // Total.
        TestServer.idleUntil(() -> rows(subCentre).size() == 2);
        assertEquals(List.of("Anita ANM" + MARCH, "Total" + MARCH), rows(subCentre));
        // Patients behind a sub-centre row open for field workers only.
        assertNull(clickRow(subCentre, "Anita ANM"));
    }

    @Test
    public void fieldWorkerOpensThePatientsOfTheirSubCentreRow() throws Exception {
        // For the ANM the filter starts the sub-centre table instead of showing a table, which
        // chooseMarch2024 waits for through peekNextStartedActivity.
        TestServer.loginToHome("anm");
        FollowupFilterActivity filter = Robolectric.buildActivity(FollowupFilterActivity.class).setup().get();
        chooseMarch2024(filter);
        Intent toSubCentre = shadowOf(filter).getNextStartedActivity();
        assertEquals(FollowupSubCenterTableActivity.class.getName(), toSubCentre.getComponent().getClassName());
        Activity subCentre = open(FollowupSubCenterTableActivity.class, toSubCentre);
        TestServer.idleUntil(() -> rows(subCentre).size() == 2);
        assertEquals("Anita ANM" + MARCH, rows(subCentre).get(0));

        Intent toPatients = clickRow(subCentre, "Anita ANM");
        assertEquals(PatientReportListActivity.class.getName(), toPatients.getComponent().getClassName());
        // The patient list gets the ANM's submitBy as its filter and shows two patients.
        assertEquals("U12", toPatients.getStringExtra("submitBy"));
        Activity patients = open(PatientReportListActivity.class, toPatients);
        RecyclerView list = patients.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // Picks 2024 and March alone in the filter's dialogs, as a user would, and asks for the report.
    private static void chooseMarch2024(FollowupFilterActivity filter) {
        filter.findViewById(R.id.spnYear).performClick();
        ShadowAlertDialog years = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Clicking the item at 2024 - 2016 is checked by the later assertion that the year field
        // reads 2024.
        years.clickOnItem(2024 - 2016);
        filter.findViewById(R.id.spnMonth).performClick();
        AlertDialog months = ShadowAlertDialog.getLatestAlertDialog();
        ListView monthList = months.getListView();
        // Lay all twelve rows out, as a user scrolling the list would see them checked or not.
        monthList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        monthList.layout(0, 0, 1000, 5000);
        // Clicks each month whose checked state differs from "only index 2", so whatever months
        // start checked, only March (0-based 2) is left checked.
        for (int i = 0; i < 12; i++) {
            if (monthList.isItemChecked(i) != (i == 2)) {
                shadowOf(months).clickOnItem(i);
            }
        }
        // The positive button applies the choice; idling the main looper lets the year and month
        // fields show their new text.
        months.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2024", ((TextView) filter.findViewById(R.id.spnYear)).getText().toString());
        assertEquals("March", ((TextView) filter.findViewById(R.id.spnMonth)).getText().toString());
        filter.findViewById(R.id.btnSubmit).performClick();
        // Ends on either outcome: the admin's table becoming visible or the field worker's screen
        // being started; peek leaves the started Intent for the caller to take.
        try {
            TestServer.idleUntil(() -> filter.findViewById(R.id.table).getVisibility() == View.VISIBLE
                    || shadowOf(filter).peekNextStartedActivity() != null);
        } catch (InterruptedException e) {
            // The helper declares no checked exceptions, so an interruption is turned into a test
            // failure.
            throw new AssertionError(e);
        }
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Every drill-down Intent must still carry March as the month list "[2]" (0-based) and
        // year 2024 from the filter.
        assertEquals("[2]", intent.getStringExtra("month"));
        assertEquals(2024, intent.getIntExtra("year", 0));
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idles the main looper so the new screen's queued work runs before the caller reads its
        // table.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    // Taps the first-column cell that names the row; gives the screen it starts, if any.
    private static Intent clickRow(Activity activity, String name) {
        ViewGroup table = activity.findViewById(R.id.table);
        for (int i = 0; i < table.getChildCount(); i++) {
            View cell = table.getChildAt(i);
            // Only a cell at left 0 is a row's first column, so a data cell with the same text is
            // never tapped.
            if (cell.getLeft() == 0 && name.equals(((TextView) cell.findViewById(android.R.id.text1)).getText().toString())) {
                cell.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // Fails with the table's current rows, so a missing name shows what was there.
        throw new AssertionError("no row " + name + " in " + rows(activity));
    }

    // The table's body rows as "name|col0|col1|...", top to bottom.
    private static List<String> rows(Activity activity) {
        ViewGroup table = activity.findViewById(R.id.table);
        // Measures and lays the table out at a fixed large size so every cell gets real top and
        // left edges.
        table.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 4000, 2000);
        Map<Integer, Map<Integer, String>> cells = new TreeMap<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View cell = table.getChildAt(i);
            // Cells at top 0 form the header row and are left out, so only body rows are returned.
            if (cell.getTop() > 0) {
                cells.computeIfAbsent(cell.getTop(), k -> new TreeMap<>())
                        .put(cell.getLeft(), ((TextView) cell.findViewById(android.R.id.text1)).getText().toString());
            }
        }
        List<String> rows = new ArrayList<>();
        for (Map<Integer, String> row : cells.values()) {
            // Joins each row's cells left to right, for example "Total|2|1|1|0|1".
            rows.add(String.join("|", row.values()));
        }
        return rows;
    }

    private static JSONObject form(int patient, int month, String responses) throws Exception {
        // The day is "1" followed by the patient number, so patient 3 in month 3 gives
        // "2024-04-13T00:00:00.000Z".
        String date = String.format("2024-%02d-1%dT00:00:00.000Z", month + 1, patient);
        return new JSONObject().put("patientId", 500000000L + patient).put("formId", FOLLOWUP).put("submitBy", "U12")
                .put("healthWorkerName", "Anita ANM").put("stateId", "S1").put("districtId", "D1").put("blockId", "B11")
                .put("panchayatId", "P111").put("villageId", "V1111").put("dataCollectedDate", date).put("month", month).put("year", 2024)
                .put("createdAt", date).put("updatedAt", date).put("responses", responses).put("smsFor", "NO").put("isSentSms", false);
    }
}
