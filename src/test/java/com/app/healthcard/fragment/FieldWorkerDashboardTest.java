/*
 * Checks the field-worker home dashboard after new uploads. uploadAshaForm and post send patient
 * and form records to the test server with the app's own HTTP client. refresh downloads the
 * dashboard through WebserviceUtil and asks HomeFragmentANM to redraw, and yearTab finds the
 * year-to-date tab among its children. Uploads must happen before refresh, because the tab shows
 * what was last downloaded. The ANM test counts follow-ups done and due; the ASHA test counts new
 * forms, reads both bar charts, exports and shares a chart, and opens the sub-centre table.
 */
package com.app.healthcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.healthcard.R;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.activity.report.morisk.MOSubCenterTableActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;
import com.app.healthcard.webservice.IOkHttpTask;
import com.app.healthcard.webservice.WebserviceUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.joda.time.DateTime;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class FieldWorkerDashboardTest extends TestServer {

    /** Uploads a patient of the Kishangarh block and one ASHA form for them, as the app's sync does. */
    static void uploadAshaForm(Context context, String submitBy, long uniqueId, int age, boolean atRisk) throws Exception {
        JSONObject place = new JSONObject().put("stateId", "S1").put("districtId", "D1").put("blockId", "B11")
                .put("villageId", "V1111").put("submitBy", submitBy);
        // The patient body is a copy of place, so the uniqueId, name, gender and age added here
        // stay out of the form, while place itself then gains the form's fields.
        post(context, "Patients", new JSONObject(place.toString()).put("uniqueId", uniqueId).put("name", "P" + uniqueId)
                .put("gender", "Female").put("age", age));
        // q1 Yes marks the patient as at risk, and q2 is always No.
        JSONObject answers = new JSONObject().put("q1", atRisk ? "Yes" : "No").put("q2", "No");
        post(context, "NCDFormInputDetails", place.put("patientId", uniqueId).put("formId", FormEnumId.ASHA_FORM_ID.toString())
                .put("dataCollectedDate", new DateTime().toString()).put("responses", answers.toString()));
    }

    private static void post(Context context, String model, JSONObject body) throws Exception {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
        // The request is built by getPostRequest from the context; any unsuccessful status fails
        // the test, and try-with-resources closes the response.
        try (Response response = APIClient.getHttpClient().newCall(APIClient.getPostRequest(context,
                HealthCardAPI.WEB_SERVICE_BASE_URL + model, requestBody)).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    private static DashboardFragmentANM yearTab(HomeFragmentANM home) {
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            // The YTD tab is the child whose DashboardScreen argument reads DashboardYear; if no
            // such child is attached, the test fails at once instead of getting null.
            if ("DashboardYear".equals(fragment.getArguments().getString("DashboardScreen"))) {
                return (DashboardFragmentANM) fragment;
            }
        }
        throw new AssertionError("no YTD tab");
    }

    private static String text(DashboardFragmentANM tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** The sync downloads the user's dashboard again, then the hub asks the shown fragment to refresh. */
    private static DashboardFragmentANM refresh(MainActivity hub, HomeFragmentANM home, String userId) throws Exception {
        // The query asks for level-1 dashboards of one user in district D1, block B11 of state S1,
        // for all age groups; 1024 is only the task id passed back to the callback.
        JSONObject query = new JSONObject().put("designationLevel", 1).put("submitBy", userId).put("ageType", "all")
                .put("districtId", "D1").put("blockId", "B11").put("stateId", "S1");
        // onFailure leaves done false, so a failed download does not end the wait.
        boolean[] done = new boolean[1];
        new WebserviceUtil(hub, new IOkHttpTask() {
            @Override
            public void onResponse(int taskId, boolean isUpdated, String result, String count) {
                done[0] = true;
            }

            @Override
            public void onFailure(int taskId, Exception e, String result) {
            }
        }, false).getDashboardAll(1024, query, "all");
        TestServer.idleUntil(() -> done[0]);
        // The main looper is idled after updateFragment so the queued UI work runs, and only then
        // is the tab looked up again.
        home.updateFragment();
        shadowOf(Looper.getMainLooper()).idle();
        return yearTab(home);
    }

    @Test
    public void anmCountsFollowupsDoneAndDueOfHerBlock() throws Exception {
        MainActivity hub = TestServer.home(TestServer.loginToHome("anm"));
        HomeFragmentANM home = (HomeFragmentANM) hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // another ASHA's referral ("Yes"), then the ANM's own form for the same patient
        uploadAshaForm(hub, "U19", 2000000003L, 50, true);
        post(hub, "NCDFormInputDetails", new JSONObject().put("stateId", "S1").put("districtId", "D1").put("blockId", "B11")
                .put("villageId", "V1111").put("submitBy", "U12").put("patientId", 2000000003L).put("formId", FormEnumId.ANM_FORM_ID.toString())
                .put("dataCollectedDate", new DateTime().toString()).put("responses", new JSONObject().put("q1", "No").toString()));

        // a patient of her block that the ASHA registered, due for the ANM's follow-up today
        post(hub, "Patients", new JSONObject().put("uniqueId", 2000000004L).put("name", "P4").put("blockId", "B11")
                .put("submitBy", "U11").put("age", 50).put("gender", "Male").put("anmFollowUpDate", new DateTime().toString()));

        // Refreshing as U12 should give one follow-up done, from her own form, and one due, from
        // patient 2000000004 whose follow-up date is today.
        DashboardFragmentANM tab = refresh(hub, home, "U12");
        assertEquals(hub.getString(R.string.anm) + ": 1", text(tab, R.id.tvANMDone));
        assertEquals(hub.getString(R.string.anm) + ": 1", text(tab, R.id.tvAnmDue));
    }

    @Test
    public void ashaDashboardCountsHerFormsAfterSyncAndSavesChart() throws Exception {
        MainActivity hub = TestServer.home(TestServer.loginToHome("asha"));
        // the hub shows a level-1 worker's home dashboard at start
        HomeFragmentANM home = (HomeFragmentANM) hub.getSupportFragmentManager().findFragmentById(R.id.container);
        // Idling runs the hub's start-up work, so the tab's views hold their values before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        DashboardFragmentANM tab = yearTab(home);
        assertEquals(hub.getString(R.string.hello) + ",  Asha Devi", text(tab, R.id.tvUserTitle));
        assertEquals(hub.getString(R.string.new_Re) + ": 0", text(tab, R.id.tvTotalAshaNew));

        uploadAshaForm(hub, "U11", 2000000001L, 45, true);
        uploadAshaForm(hub, "U11", 2000000002L, 25, false);
        // Two new forms by U11 raise the new count to 2, while ASHA follow-ups done stay at 0.
        tab = refresh(hub, home, "U11");
        assertEquals(hub.getString(R.string.new_Re) + ": 2", text(tab, R.id.tvTotalAshaNew));
        assertEquals("ASHA: 0", text(tab, R.id.tvASHADone));
        BarChart ashaChart = tab.getView().findViewById(R.id.fchart);
        // The first entry of data set 1 in fchart reads 2, one for each uploaded form.
        assertEquals(2f, ((BarDataSet) ashaChart.getData().getDataSets().get(1)).getEntries().get(0).getY(), 0);
        // one of the two was referred to the ANM (an answer "Yes")
        BarChart anmChart = tab.getView().findViewById(R.id.chart);
        assertEquals(1f, ((BarDataSet) anmChart.getData().getDataSets().get(2)).getEntries().get(0).getY(), 0);

        TestServer.mountExternalStorage();
        tab.getView().findViewById(R.id.fabAsha).performClick();
        // The chart image is named from the follow-up and YTD strings plus the current year, and
        // it is saved under HealthCardApp.
        String name = hub.getString(R.string.asha_follow_up) + " " + hub.getString(R.string.ytd) + "- " + new DateTime().getYear();
        assertTrue(new File(hub.getExternalFilesDir(null), "HealthCardApp/" + name + ".png").length() > 0);
        // The share intent is read only after two seconds of main-looper time have run, so any
        // delayed start of the share has already fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(".png"));

        // Tapping the table link opens the sub-centre table for block B11, marked as coming from
        // the dashboards and from the year tab.
        tab.getView().findViewById(R.id.tvTable).performClick();
        Intent table = shadowOf(hub).getNextStartedActivity();
        assertEquals(MOSubCenterTableActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("B11", table.getStringExtra("blockId"));
        assertTrue(table.getBooleanExtra("dashboards", false));
        assertEquals("DashboardYear", table.getStringExtra("dashboardReport"));
    }
}
