/*
 * Robolectric test of the reports menu. It logs in as "asha" or as "spo" and picks the reports
 * item in the hub's drawer. It checks that the KPI button is gone for "asha" and shown for "spo",
 * and which activity each button starts.
 */
package com.app.healthcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.app.healthcard.R;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.activity.report.followupReport.FollowupFilterActivity;
import com.app.healthcard.activity.report.kpireport.KpiReportActivity;
import com.app.healthcard.activity.report.morisk.MOReportDatesFilter;
import com.app.healthcard.activity.report.pendingfollowup.ReportFragmentActivity;
import com.app.healthcard.activity.report.riskfactor.RiskFactorFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportMenuTest extends TestServer {

    /** The reports menu, picked in the drawer of the hub the login opens. */
    private static MainActivity reports(String user) throws Exception {
        MainActivity home = TestServer.home(TestServer.loginToHome(user));
        TestServer.open(home, R.id.nav_reports);
        return home;
    }

    /**
     * Clicks the button and returns the class of the activity it started. Robolectric's
     * getNextStartedActivity takes that intent off its queue, so each call sees the next start.
     */
    private static String opens(MainActivity home, int button) {
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fieldWorkerReportsHaveNoKpi() throws Exception {
        MainActivity home = reports("asha");
        // GONE rather than INVISIBLE, so the button takes no room in the menu.
        assertEquals(View.GONE, home.findViewById(R.id.btnkpiReport).getVisibility());
        assertEquals(ReportFragmentActivity.class.getName(), opens(home, R.id.btnPendingFollowup));
        assertEquals(MOReportDatesFilter.class.getName(), opens(home, R.id.btnBreakup));
        assertEquals(RiskFactorFilterActivity.class.getName(), opens(home, R.id.btnRiskFactor));
        assertEquals(FollowupFilterActivity.class.getName(), opens(home, R.id.btnFollowupReport));
    }

    @Test
    public void spoReportsOpenTheKpi() throws Exception {
        MainActivity home = reports("spo");
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnkpiReport).getVisibility());
        assertEquals(KpiReportActivity.class.getName(), opens(home, R.id.btnkpiReport));
    }
}
