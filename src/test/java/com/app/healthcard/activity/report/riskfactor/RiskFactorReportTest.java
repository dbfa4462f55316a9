/*
 * Tests the Admin risk-factor report over data seeded once for the class: four patients with ASHA
 * forms across two districts of one state, and one ANM form for the first patient. openReport goes
 * through the filter to the state table, drill taps a row's name and opens the next level, and
 * show waits until a named row is laid out. cells rebuilds a table row from loose cell views by
 * their position, and row turns those cells into texts for the assertions.
 */
package com.app.healthcard.activity.report.riskfactor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.Constants;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The risk-factor report of an Admin, from the filter down to the patients of a village,
 * over ASHA and ANM forms uploaded to the stand-in server as the app's sync uploads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w4200dp-h2000dp")
public class RiskFactorReportTest extends TestServer {

    /**
     * All patients and all forms are uploaded in two batch calls with one ASHA user's token. Each
     * patient gets a 15-question ASHA form that is answered Yes only where its row lists a
     * question.
     */
    @BeforeClass
    public static void seed() throws Exception {
        String token = token("asha");
        JSONArray patients = new JSONArray(), forms = new JSONArray();
        // uid, gender, age, village, block, district, submitter, "Yes" answers of the ASHA form
        Object[][] rows = {
                {1L, "Male", 45, "V1111", "B11", "D1", "U11", "q1,q2"},
                {2L, "Female", 25, "V1112", "B11", "D1", "U11", ""},
                {3L, "Female", 50, "V1211", "B12", "D1", "U11", "q2"},
                {4L, "Male", 60, "V2111", "B21", "D2", "U11", "q1,q5"}};
        for (Object[] r : rows) {
            patients.put(new JSONObject().put("uniqueId", r[0]).put("name", "Patient " + r[0]).put("gender", r[1]).put("age", r[2])
                    .put("villageId", r[3]).put("blockId", r[4]).put("districtId", r[5]).put("stateId", "S1").put("submitBy", r[6]));
            forms.put(form(r, FormEnumId.ASHA_FORM_ID.toString(), 15, (String) r[7]));
        }
        // put replaces the submitBy that form copied from the row, so this 7-question ANM form
        // counts under U12 while keeping the place of patient 1.
        forms.put(form(rows[0], FormEnumId.ANM_FORM_ID.toString(), 7, "q1").put("submitBy", "U12"));
        send("Patients", patients.toString(), token);
        send("NCDFormInputDetails", forms.toString(), token);
    }

    @Test
    public void adminReportByStateDrillsDownToVillagePatients() throws Exception {
        Activity states = openReport(false);
        assertEquals(states.getString(R.string.states) + " - " + states.getString(R.string.risk_title), ((TextView) states.findViewById(R.id.tvTitle)).getText().toString());
        // Traced from the seed: four patients screened, with patients 1 and 4 male and patients 2
        // and 3 female; three at risk, since only patient 2 has no Yes, and two of those three are
        // male.
        List<String> state = row(states, "Rajasthan");
        // screened: total, male, female, other; at risk: total, male, female, other
        assertEquals(Arrays.asList("4", "2", "2", "0", "3", "2", "1", "0"), state.subList(1, 9));
        // Columns 10 to 15 agree with how many ASHA forms answered Yes to q1 through q6: q1 by
        // patients 1 and 4, q2 by patients 1 and 3, and q5 by patient 4 alone.
        assertEquals(Arrays.asList("2", "2", "0", "0", "1", "0"), state.subList(10, 16));
        // With a single state, the Total row must repeat columns 1 to 24 of the state row.
        assertEquals(state.subList(1, 25), row(states, "Total").subList(1, 25));

        Activity districts = drill(states, "Rajasthan", RiskDistrictTableActivity.class, "Ajmer");
        // Ajmer (D1) holds patients 1 to 3, so column 1 reads 3, and two of them, patients 1 and
        // 3, are at risk in column 5; patient 4 lies in D2.
        assertEquals(Arrays.asList("3", "2"), Arrays.asList(row(districts, "Ajmer").get(1), row(districts, "Ajmer").get(5)));
        assertEquals(state.subList(1, 25), row(districts, "Total").subList(1, 25));

        // Each lower level's Total row is compared with the row tapped one level up, so the counts
        // must carry over unchanged as the report narrows.
        Activity blocks = drill(districts, "Ajmer", RiskBlockTableActivity.class, "Kishangarh");
        assertEquals(row(districts, "Ajmer").subList(1, 25), row(blocks, "Total").subList(1, 25));

        Activity subCentres = drill(blocks, "Kishangarh", RiskSubCenterTableActivity.class, "Asha Devi");
        assertEquals(row(blocks, "Kishangarh").subList(1, 25), row(subCentres, "Total").subList(1, 25));

        // Under this sub-centre, village V1111 holds only patient 1, male with Yes answers, and
        // V1112 holds only patient 2, female with none, which gives the two rows checked below.
        Activity villages = drill(subCentres, "Asha Devi", RiskVillageTableActivity.class, "Tilonia");
        // screened: total, male, female, other; at risk: total, male, female, other
        assertEquals(Arrays.asList("1", "1", "0", "0", "1", "1", "0", "0"), row(villages, "Tilonia").subList(1, 9));
        assertEquals(Arrays.asList("1", "0", "1", "0", "0", "0", "0", "0"), row(villages, "Harmara").subList(1, 9));

        Activity patients = drill(villages, "Tilonia", PatientReportListActivity.class, null);
        RecyclerView list = patients.findViewById(R.id.recycler_view);
        // The list is filled asynchronously, and the wait ends only when its adapter holds exactly
        // the one patient of the village.
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The intent that opens the list carries the village id under the submitBy extra.
        assertEquals("V1111", patients.getIntent().getStringExtra("submitBy"));
    }

    @Test
    public void anmReportHasItsOwnQuestionColumnsAndExports() throws Exception {
        Activity states = openReport(true);
        List<String> headers = new ArrayList<>(Arrays.asList(states.getString(R.string.states)));
        headers.addAll(Arrays.asList(states.getResources().getStringArray(R.array.anm)));
        assertEquals(headers, row(states, states.getString(R.string.states)));
        // Only patient 1 has an ANM form, male and at risk with q1 Yes, so the state row counts 1
        // in each matching column, and 100.0 agrees with one patient at risk out of one screened.
        assertEquals(Arrays.asList("Rajasthan", "1", "1", "0", "0", "1", "1", "0", "0", "100.0", "1", "0"),
                row(states, "Rajasthan").subList(0, 12));

        // The export writes to external storage, so storage must be mounted before the fab is
        // tapped; the file is named after the table title and saved under the DIR_HEALTHCARD
        // folder.
        TestServer.mountExternalStorage();
        states.findViewById(R.id.fab).performClick();
        File file = new File(new File(states.getExternalFilesDir(null), Constants.DIR_HEALTHCARD),
                states.getString(R.string.states) + " - " + states.getString(R.string.anm_title) + ".xls");
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
            // the first state row: name, then the counts under their headers
            assertEquals("Rajasthan", workbook.getSheetAt(0).getRow(3).getCell(0).getStringCellValue());
            assertEquals("1", workbook.getSheetAt(0).getRow(3).getCell(1).getStringCellValue());
            // Row index 3 of the first sheet holds the first state row, with its counts stored as
            // text; getLastCellNum is one past the last cell index, so 17 means cells 0 to 16.
            assertEquals(17, workbook.getSheetAt(0).getRow(3).getLastCellNum());
        }
    }

    /** Logs in as Admin, picks the form on the filter, and opens the state table it leads to. */
    private static Activity openReport(boolean anm) throws Exception {
        TestServer.loginToHome("admin");
        Activity filter = Robolectric.buildActivity(RiskFactorFilterActivity.class).setup().get();
        if (anm) {
            filter.findViewById(R.id.radAnm).performClick();
        }
        filter.findViewById(R.id.btnSaveNext).performClick();
        // A one-element array lets the polling lambda store the started intent, because a lambda
        // can capture only effectively final locals.
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(filter).getNextStartedActivity()) != null);
        // When no other year is chosen, the filter must pass the current year to the state table.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), next[0].getIntExtra("year", 0));
        return show(next[0], RiskStateTableActivity.class, "Rajasthan");
    }

    /** Taps the row's name, then opens the screen that the tap started once it shows the row named shows. */
    private static Activity drill(Activity from, String name, Class<? extends Activity> to, String shows) throws Exception {
        // cells sorts the row by left edge, so index 0 is the name cell, and that is the cell
        // tapped.
        cells(from, name).get(0).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return show(intent, to, shows);
    }

    private static Activity show(Intent intent, Class<? extends Activity> type, String shows) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        if (shows != null) {
            // cells returns null until a row with that name is laid out, so this polls until the
            // screen's data has arrived.
            TestServer.idleUntil(() -> cells(activity, shows) != null);
        }
        return activity;
    }

    /** The table's cells in the row whose first column reads name, left to right; null if none. */
    private static List<View> cells(Activity activity, String name) {
        ViewGroup table = activity.findViewById(R.id.table);
        View first = null;
        // The first pass keeps the last cell at the left edge whose text is name; a cell of zero
        // height is skipped, so a cell that is not yet laid out cannot match.
        for (int i = 0; i < table.getChildCount(); i++) {
            View cell = table.getChildAt(i);
            if (cell.getLeft() == 0 && cell.getHeight() > 0 && name.equals(text(cell))) {
                first = cell;
            }
        }
        if (first == null) {
            return null;
        }
        List<View> cells = new ArrayList<>();
        // The second pass gathers every laid-out cell that shares the top edge of the name cell,
        // which makes up that row, and then orders them by left edge.
        for (int i = 0; i < table.getChildCount(); i++) {
            View cell = table.getChildAt(i);
            if (cell.getTop() == first.getTop() && cell.getHeight() > 0) {
                cells.add(cell);
            }
        }
        cells.sort(Comparator.comparingInt(View::getLeft));
        return cells;
    }

    /**
     * Expects the row to exist: a null from cells throws here, so callers first wait through show.
     */
    private static List<String> row(Activity activity, String name) {
        List<String> texts = new ArrayList<>();
        for (View cell : cells(activity, name)) {
            texts.add(text(cell));
        }
        return texts;
    }

    private static String text(View cell) {
        return ((TextView) cell.findViewById(android.R.id.text1)).getText().toString();
    }

    // A form as the sync uploads it: the record without id, its answers as JSON text.
    private static JSONObject form(Object[] r, String formId, int questions, String yes) throws Exception {
        // Each of q1 up to the question count is answered Yes only if it is listed in yes; an
        // empty yes splits into one empty string, so every answer becomes No, as for patient 2.
        JSONObject responses = new JSONObject();
        for (int q = 1; q <= questions; q++) {
            responses.put("q" + q, Arrays.asList(yes.split(",")).contains("q" + q) ? "Yes" : "No");
        }
        // year and month come from now, with Calendar.MONTH counting January as 0, and responses
        // is stored as JSON text rather than as a nested object.
        Calendar now = Calendar.getInstance();
        return new JSONObject().put("patientId", r[0]).put("formId", formId).put("villageId", r[3]).put("blockId", r[4])
                .put("districtId", r[5]).put("stateId", "S1").put("submitBy", r[6]).put("responses", responses.toString())
                .put("dataCollectedDate", Constants.sdFormat4.format(new Date())).put("year", now.get(Calendar.YEAR))
                .put("month", now.get(Calendar.MONTH));
    }
}
