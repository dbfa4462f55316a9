/*
 * Drives the ANM pending follow-up report end to end against the test server. seed stores three
 * patients of one village, each with an NCD form whose ANM follow-up date is 5 March, 20 March or
 * 1 June 2024. The first test picks the ANM tab, sets a March range, opens the table from the
 * intent that saving starts, taps the village's count and then opens the patient list from the
 * next intent. The second test gives a January to February range straight to the table. anmPage
 * and cells find views by fragment argument and by exact cell text.
 */
package com.app.healthcard.activity.report.pendingfollowup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.report.common.PatientReportListActivity;
import com.app.healthcard.fragment.DashboardReportFragment;
import com.google.android.material.tabs.TabLayout;
import com.inqbarna.tablefixheaders.TableFixHeaders;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PendingFollowupReportTest extends TestServer {

    @BeforeClass
    public static void seed() throws Exception {
        // three patients of village Tilonia whose ANM follow-up is due: two in March 2024, one in June
        String[] due = {"2024-03-05", "2024-03-20", "2024-06-01"};
        // Patient ids run 5000, 5001 and 5002, and each form reuses the same number as its
        // patientId so the form is tied to its patient.
        for (int i = 0; i < due.length; i++) {
            String place = "\"stateId\":\"S1\",\"districtId\":\"D1\",\"blockId\":\"B11\",\"villageId\":\"V1111\"";
            TestServer.post("Patients", "{\"uniqueId\":" + (5000 + i) + ",\"name\":\"Patient " + i + "\",\"gender\":\"Female\",\"age\":40," + place + "}");
            TestServer.post("NCDFormInputDetails", "{\"patientId\":" + (5000 + i) + ",\"formId\":\"5a1e7c2b9d3f4a0011000001\",\"submitBy\":\"U11\","
                    + "\"responses\":\"{}\",\"anmFollowUpDate\":\"" + due[i] + "T00:00:00.000Z\"," + place + "}");
        }
    }

    @Test
    public void anmPendingFollowupsOfAVillageOpenItsPatients() throws Exception {
        TestServer.loginToHome("anm");
        ReportFragmentActivity report = Robolectric.buildActivity(ReportFragmentActivity.class).setup().get();
        ((TabLayout) report.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The ANM page exists only once its fragment is attached after the tab is selected, so the
        // test polls until anmPage stops returning null.
        TestServer.idleUntil(() -> anmPage(report) != null);
        View page = anmPage(report);
        ((TextView) page.findViewById(R.id.tvFromDate)).setText("01 Mar 2024");
        ((TextView) page.findViewById(R.id.tvToDate)).setText("31 Mar 2024");
        // Saving with the range 1 to 31 March starts the table activity; Robolectric records the
        // start without launching it, so the intent is read back and launched by hand.
        page.findViewById(R.id.btnSaveNext).performClick();
        Intent tableIntent = shadowOf(report).getNextStartedActivity();
        assertEquals("ANM", tableIntent.getStringExtra("reportHealthWorker"));

        ReportTableActivity table = Robolectric.buildActivity(ReportTableActivity.class, tableIntent).setup().get();
        TableFixHeaders tableView = table.findViewById(R.id.table);
        // The table fills in only after its data arrives, so the test waits for the first child
        // view before looking for cells.
        TestServer.idleUntil(() -> tableView.getChildCount() > 0);
        // one row: the village and its two patients due in March
        assertEquals(1, cells(tableView, "Tilonia").size());
        // Only the forms due on 5 and 20 March fall in the range, so the village's count cell
        // reads 2; the first cell with exactly that text is the one tapped.
        cells(tableView, "2").get(0).performClick();

        Intent patients = shadowOf(table).getNextStartedActivity();
        assertEquals("village", patients.getStringExtra("reportLevel"));
        assertEquals("V1111", patients.getStringExtra("reportId"));
        assertEquals("Tilonia", patients.getStringExtra("strTitle"));
        PatientReportListActivity list = Robolectric.buildActivity(PatientReportListActivity.class, patients).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> recyclerView.getAdapter() != null);
        assertEquals(2, recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void rangeWithNoneShowsNoRows() throws Exception {
        TestServer.loginToHome("anm");
        Intent intent = new Intent().putExtra("reportHealthWorker", "ANM").putExtra("fromDate", "01 Jan 2024").putExtra("toDate", "28 Feb 2024");
        ReportTableActivity table = Robolectric.buildActivity(ReportTableActivity.class, intent).setup().get();
        String noData = table.getString(R.string.no_data);
        // No follow-up is due in January or February, so the table shows the no_data toast;
        // waiting for that toast marks the end of loading before the empty table is checked.
        TestServer.idleUntil(() -> noData.equals(ShadowToast.getTextOfLatestToast()));
        TableFixHeaders tableView = table.findViewById(R.id.table);
        assertEquals(0, tableView.getChildCount());
    }

    /**
     * Returns null while no DashboardReportFragment with an ANM argument is attached, which is the
     * condition the first test polls on.
     */
    private static View anmPage(ReportFragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardReportFragment && "ANM".equals(fragment.getArguments().getString("reportHealthWorker"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Casts every child to TextView and keeps those whose text equals the given text exactly, so
     * "2" does not match "12"; matches keep the table's child order.
     */
    private static List<View> cells(TableFixHeaders table, String text) {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            if (text.contentEquals(((TextView) table.getChildAt(i)).getText())) {
                cells.add(table.getChildAt(i));
            }
        }
        return cells;
    }
}
