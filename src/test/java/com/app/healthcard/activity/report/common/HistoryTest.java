/*
 * Robolectric tests for the patient history screens, run against the TestServer base's server and
 * login helpers. A class-level seed uploads one patient with two health-card forms and three
 * follow-up forms. Each test logs in as a role, builds a history, follow-up history or
 * patient-list activity from an Intent shaped as its callers build it, and reads the laid-out
 * table back through rows(). The ASHA tests assert right after setup without idling, while the
 * officer tests idle until forms() shows the server's forms stored in Realm. The @Before hook sets
 * the language to English so the asserted labels match.
 */
package com.app.healthcard.activity.report.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.TestServer;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.util.SharePrefUtil;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

/** Health-card history, follow-up history and the patient list behind a report cell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1600dp")
public class HistoryTest extends TestServer {

    /**
     * The patient's unique id ties the seeded forms to the patient, goes into every history Intent
     * and is the key forms() counts Realm rows by.
     */
    private static final long UID = 1000000101L;
    private static final String AADHAR = "123412345678";
    private static final String SMOKE = "Does the person smoke or use smokeless tobacco?";

    /**
     * Runs once for the whole class, so every test sees the same server data; the follow-up months
     * leave May empty, which the follow-up test checks as a blank column between April and June.
     */
    @BeforeClass
    public static void seed() throws Exception {
        // An ASHA's patient with part-1 forms in 2023 and 2024 and follow-ups in March, April and June 2024, as her phone uploads them.
        String token = token("asha");
        // The location ids match those the forms repeat, and the contact number is the one the
        // list test later expects in the dial URI.
        send("Patients", "{\"uniqueId\":" + UID + ",\"name\":\"Ramesh Kumar\",\"gender\":\"Male\",\"age\":45,\"contactNo\":\"9876543210\","
                + "\"aadharId\":\"" + AADHAR + "\",\"stateId\":\"S1\",\"districtId\":\"D1\",\"blockId\":\"B11\",\"panchayatId\":\"P111\","
                + "\"villageId\":\"V1111\",\"districtName\":\"Ajmer\",\"blockName\":\"Kishangarh\",\"panchayatName\":\"Tilonia\","
                + "\"villageName\":\"Tilonia\",\"submitBy\":\"U11\",\"status\":\"Active\",\"createdAt\":\"2023-05-10T10:00:00.000Z\"}", token);
        // Months are 0-based: year 2023 with month 4 becomes a May 2023 date in form(), and
        // follow-up months 2, 3 and 5 show as March, April and June.
        send("NCDFormInputDetails", "[" + form(FormEnumId.ASHA_FORM_ID, 2023, 4, "{\"q1\":\"Yes\",\"q2\":\"No\"}")
                + "," + form(FormEnumId.ASHA_FORM_ID, 2024, 5, "{\"q1\":\"Yes\",\"q2\":\"Yes\"}")
                + "," + form(FormEnumId.FOLLOWUP_FORM_ID, 2024, 2, "{\"q1\":\"Alive\",\"q2\":\"Yes\"}")
                + "," + form(FormEnumId.FOLLOWUP_FORM_ID, 2024, 3, "{\"q1\":\"Dead\",\"q2\":\"No\"}")
                + "," + form(FormEnumId.FOLLOWUP_FORM_ID, 2024, 5, "{\"q1\":\"Alive\",\"q2\":\"No\"}") + "]", token);
    }

    /** A form row as the phone uploads it: the answers as JSON text. */
    private static String form(FormEnumId formId, int year, int month, String responses) throws Exception {
        // Shifts the 0-based month up by one for the date text, so 2024 with month 2 gives
        // "2024-03-10T10:00:00.000Z".
        String date = year + "-" + String.format("%02d", month + 1) + "-10T10:00:00.000Z";
        // org.json accepts the unquoted keys and values of the base object; responses is put as a
        // plain string, so the answers travel as JSON text nested inside the JSON.
        return new JSONObject("{stateId:S1,districtId:D1,blockId:B11,panchayatId:P111,villageId:V1111,submitBy:U11}")
                .put("formId", formId.toString()).put("patientId", UID).put("aadharId", AADHAR).put("year", year).put("month", month)
                .put("dataCollectedDate", date).put("createdAt", date).put("responses", responses).toString();
    }

    /** The history as FormActivity.viewHistory opens it. */
    private static Intent historyIntent(FormEnumId formId) {
        // Only the form id differs between the health-card and follow-up histories; the follow-up
        // test adds its year and month extras to this same Intent.
        return new Intent().putExtra("formId", formId.toString()).putExtra("gender", "Male").putExtra("uniqueId", UID).putExtra("aadharId", AADHAR);
    }

    /** The table's shown rows, each from its first column on, keyed by the first column's text. */
    private static Map<String, List<String>> rows(Activity activity) {
        ViewGroup table = activity.findViewById(R.id.table);
        // Groups cells first by top edge, then by left edge; both maps are TreeMaps, so rows come
        // out top to bottom and each row's cells left to right.
        Map<Integer, TreeMap<Integer, String>> byTop = new TreeMap<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            View cell = table.getChildAt(i);
            TextView text = cell.findViewById(android.R.id.text1);
            // Cells without a text1 view or with zero height were not laid out as shown rows, so
            // they are skipped.
            if (text != null && cell.getHeight() > 0) {
                byTop.computeIfAbsent(cell.getTop(), k -> new TreeMap<>()).put(cell.getLeft(), text.getText().toString());
            }
        }
        Map<String, List<String>> rows = new TreeMap<>();
        for (TreeMap<Integer, String> row : byTop.values()) {
            List<String> cells = new ArrayList<>(row.values());
            // Keys by the first line of the first cell so a multi-line label still matches; if two
            // rows share a key, the lower row replaces the upper one.
            rows.put(cells.get(0).split("\n")[0], cells);
        }
        return rows;
    }

    /**
     * Counts the Realm forms stored for the seeded patient and closes the instance afterwards;
     * tests compare it before and after loading to see whether server forms were saved locally.
     */
    private static long forms() {
        Realm realm = Realm.getDefaultInstance();
        long count = realm.where(RealmNCDInputForm.class).equalTo("patientId", UID).count();
        realm.close();
        return count;
    }

    @Before
    public void chooseEnglish() {
        SharePrefUtil.saveLanguage(RuntimeEnvironment.getApplication(), LanguageEnum.english.toString());
    }

    @Test
    public void historyShowsEachYearsAnswersFromLocalForms() throws Exception {
        // The ASHA history is read right after setup, so its rows must already be there; the two
        // health-card forms give the 2023 and 2024 columns, and the smoking row shows the 2023
        // answer then the 2024 answer.
        TestServer.loginToHome("asha");
        Activity history = Robolectric.buildActivity(HealthCardHistoryActivity.class, historyIntent(FormEnumId.ASHA_FORM_ID)).setup().get();
        Map<String, List<String>> rows = rows(history);
        assertEquals(List.of("Questions", "2023", "2024"), rows.get("Questions"));
        assertEquals(List.of(SMOKE, "No", "Yes"), rows.get(SMOKE));
        assertEquals("Ramesh Kumar", ((TextView) history.findViewById(R.id.tvNamet)).getText().toString());
    }

    @Test
    public void officersHistoryComesFromTheServer() throws Exception {
        TestServer.loginToHome("spo");
        // The officer starts with no Realm forms for this patient; two are stored once the history
        // has loaded, the two health-card forms, so the rows shown came from the server.
        assertEquals(0, forms());
        Activity history = Robolectric.buildActivity(HealthCardHistoryActivity.class, historyIntent(FormEnumId.ASHA_FORM_ID)).setup().get();
        TestServer.idleUntil(() -> rows(history).containsKey(SMOKE));
        assertEquals(List.of(SMOKE, "No", "Yes"), rows(history).get(SMOKE));
        assertEquals(2, forms());
    }

    @Test
    public void followupHistoryShowsEachMonthsAnswersOfThePickedYear() throws Exception {
        TestServer.loginToHome("spo");
        // year 0 opens the current year; callers send the month as text
        Intent intent = historyIntent(FormEnumId.FOLLOWUP_FORM_ID).putExtra("year", 0).putExtra("month", "3");
        Activity history = Robolectric.buildActivity(FollowupHistoryActivity.class, intent).setup().get();
        // Waits until all three follow-up forms are in Realm; with the year the screen opens on,
        // the table stays hidden and the no_history toast shows.
        TestServer.idleUntil(() -> forms() == 3);
        assertEquals(View.GONE, history.findViewById(R.id.table).getVisibility());
        assertEquals(history.getString(R.string.no_history), ShadowToast.getTextOfLatestToast());

        history.findViewById(R.id.spnYears).performClick();
        ListView years = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        // Idles the looper so the year dialog's list has laid out its children before getChildAt
        // picks one.
        ShadowLooper.idleMainLooper();
        // The year list starts at 2017, so 2024 is at position 7 of both the child views and the
        // adapter.
        years.performItemClick(years.getChildAt(2024 - 2017), 2024 - 2017, 0);
        ShadowLooper.idleMainLooper();
        Map<String, List<String>> rows = rows(history);
        // subList limits the check to the columns the seed fills, whatever further columns the
        // table shows.
        assertEquals(List.of("Questions", "March", "April"), rows.get("Questions").subList(0, 3));
        // a month without a follow-up stays empty
        assertEquals(List.of("Patient status", "Alive", "Dead", "", "Alive"), rows.get("Patient status").subList(0, 5));
    }

    @Test
    public void patientsScreenedInAVillageOpenTheirHistoryAndCanBeCalled() throws Exception {
        // The block officer opens the list as the risk-factor report's village row does; the wait
        // ends only when the adapter is set and exactly one patient row is shown.
        TestServer.loginToHome("bmo");
        // as a village row of the risk-factor report opens the list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatientReportListActivity.class).putExtra("fromRisk", true)
                .putExtra("submitBy", "V1111").putExtra("blockId", "B11").putExtra("formId", FormEnumId.ASHA_FORM_ID.toString())
                .putExtra("strTitle", "CBAC").putExtra("dashboards", false).putExtra("year", 2024).putExtra("financialYear", "2024-2025")
                .putExtra("gender", "all").putExtra("age", "all");
        Activity list = Robolectric.buildActivity(PatientReportListActivity.class, intent).setup().get();
        RecyclerView patients = list.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> patients.getAdapter() != null && patients.getChildCount() == 1);
        View row = patients.getChildAt(0);
        assertEquals("Ramesh Kumar", ((TextView) row.findViewById(R.id.tvName)).getText().toString());

        // Tapping the phone opens a confirmation dialog; its yes button starts ACTION_DIAL with a
        // tel: URI of the patient's contact number.
        row.findViewById(R.id.tvPhone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());

        // Tapping the row starts the health-card history, and building it from that very Intent
        // shows the same answers, so the list passes every extra the history needs.
        row.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HealthCardHistoryActivity.class.getName(), next.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(HealthCardHistoryActivity.class, next).setup().get();
        assertEquals(List.of(SMOKE, "No", "Yes"), rows(history).get(SMOKE));
    }

    @Test
    public void historyExcelFileHoldsTheTableRowsAndIsShared() throws Exception {
        // The export writes under getExternalFilesDir, so external storage is mounted before the
        // screen is built.
        TestServer.mountExternalStorage();
        TestServer.loginToHome("asha");
        Activity history = Robolectric.buildActivity(HealthCardHistoryActivity.class, historyIntent(FormEnumId.ASHA_FORM_ID)).setup().get();
        history.findViewById(R.id.fab).performClick();
        // Advances the main looper by three seconds so the export can finish and start the share
        // Intent.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent share = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI comes from the app's FileProvider authority; its last path segment is the
        // file name under the HealthCardApp folder.
        assertEquals("com.app.healthcard.provider", uri.getAuthority());

        File file = new File(history.getExternalFilesDir(null), "HealthCardApp/" + uri.getLastPathSegment());
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
            HSSFSheet sheet = workbook.getSheetAt(0);
            // The sheet holds the name in row 2, the year header in row 11 and answers from row 12
            // on, year columns starting at column 1.
            assertEquals("Name : Ramesh Kumar", sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals("2024", sheet.getRow(11).getCell(2).getStringCellValue());
            List<String> smoke = new ArrayList<>();
            // Scans every answer row and keeps the last one labelled with the smoking question;
            // with no match, smoke stays empty and the assertion fails.
            for (int r = 12; r <= sheet.getLastRowNum(); r++) {
                if (SMOKE.equals(sheet.getRow(r).getCell(0).getStringCellValue())) {
                    smoke = List.of(sheet.getRow(r).getCell(1).getStringCellValue(), sheet.getRow(r).getCell(2).getStringCellValue());
                }
            }
            assertEquals(List.of("No", "Yes"), smoke);
        }
    }
}
