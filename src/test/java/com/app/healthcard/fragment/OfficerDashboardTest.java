/*
 * Robolectric test of the state officer's dashboard. It logs in as "spo" and uploads two ASHA
 * forms through FieldWorkerDashboardTest's helper. For each age type it then opens the dashboard
 * and checks the screened and referred counts, the first risk bar and the target table. Last, it
 * exports the target table to a spreadsheet and follows the two table links, checking the activity
 * each starts and its extras. texts flattens a view tree into its strings for the table checks,
 * and show returns one dashboard's view once its progress dialog has closed.
 */
package com.app.healthcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.healthcard.R;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.activity.report.morisk.DistrictTableActivity;
import com.app.healthcard.activity.report.riskfactor.RiskDistrictTableActivity;
import com.app.healthcard.enums.FormEnumId;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfficerDashboardTest extends TestServer {

    /**
     * Walks the tree depth first, in child order, and collects the text of every TextView, buttons
     * included since they extend it. Views that are neither give nothing, so an empty list means
     * no text was found.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Picks the hub's dashboard item of the age type and waits for its calls to end. */
    private static View show(MainActivity hub, String ageType) throws InterruptedException {
        // Any age type other than "all" or "above30", such as "belowAndEqual30", falls to the
        // between item.
        int item = "all".equals(ageType) ? R.id.nav_dashboard_all : "above30".equals(ageType) ? R.id.nav_dashboard_greater : R.id.nav_dashboard_between;
        TestServer.open(hub, item);
        Fragment dashboard = hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // Captured right after the item opens, so the wait below watches the dialog current at
        // that moment.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> !progress.isShowing());
        // Read only after the wait, so its widgets hold the loaded numbers.
        return dashboard.getView();
    }

    @Test
    public void spoDashboardPerAgeTypeShowsStateRisksAndTargets() throws Exception {
        Intent home = TestServer.loginToHome("spo");
        MainActivity hub = TestServer.home(home);
        // In the expected rows, the 45-year-old's form with the flag set is the one counted as
        // referred and as answering Yes, so "all" gives 1 of 2, that is 50%.
        FieldWorkerDashboardTest.uploadAshaForm(hub, "U11", 3000000001L, 45, true);
        FieldWorkerDashboardTest.uploadAshaForm(hub, "U11", 3000000002L, 25, false);

        // age type, people screened by ASHA, referred, % answering q1 "Yes", the districts' summed target
        Object[][] expected = {{"all", 2, 1, 50f, "4992000"}, {"above30", 1, 1, 100f, "1847000"},
                {"belowAndEqual30", 1, 0, 0f, "1648000"}};
        for (Object[] row : expected) {
            View view = show(hub, (String) row[0]);
            assertEquals(hub.getString(R.string.total_people_asha) + " : " + row[1] + "\n\n"
                    + hub.getString(R.string.total_people_asha_reffered_by_asha) + " : " + row[2],
                    ((TextView) view.findViewById(R.id.tvTotaPeopleScreenedAsha)).getText().toString());
            BarChart risks = view.findViewById(R.id.chart_risk_asha);
            BarEntry q1 = ((BarDataSet) risks.getData().getDataSets().get(0)).getEntries().get(0);
            assertEquals(14f, q1.getX(), 0);
            // Compared with a 0.01 tolerance, as the bar's height is a float percentage.
            assertEquals((float) row[3], q1.getY(), 0.01);
            List<String> table = texts(view.findViewById(R.id.targetTable));
            assertTrue(table.toString(), table.contains(hub.getResources().getStringArray(R.array.target_achivements)[0]) && table.contains(row[4]));
        }

        // Reopened on "all" so the table links below carry that age type.
        View view = show(hub, "all");
        // Storage is marked mounted before the click, and the check after needs a non-empty file
        // under the app's external files folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        view.findViewById(R.id.fabTargetTitle).performClick();
        assertTrue(new File(hub.getExternalFilesDir(null), "HealthCardApp/Target_Achievement.xlsx").length() > 0);

        view.findViewById(R.id.tvTable).performClick();
        Intent table = shadowOf(hub).getNextStartedActivity();
        assertEquals(DistrictTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("S1", table.getStringExtra("stateId"));
        assertEquals("all", table.getStringExtra("age"));
        view.findViewById(R.id.tvRiskAshaTable).performClick();
        table = shadowOf(hub).getNextStartedActivity();
        assertEquals(RiskDistrictTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals(FormEnumId.ASHA_FORM_ID.toString(), table.getStringExtra("formId"));
        assertEquals("S1", table.getStringExtra("stateId"));
        // Built from the very intent the click started, so it gets the same form and state extras
        // the app passed.
        Activity risks = Robolectric.buildActivity(RiskDistrictTableActivity.class, table).setup().get();
        TestServer.idleUntil(() -> texts(risks.findViewById(R.id.table)).contains("Ajmer"));
    }
}
