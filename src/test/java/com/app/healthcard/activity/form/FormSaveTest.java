/*
 * Drives the patient screen, the form screen and the report screen in Robolectric against the
 * local server that TestServer starts, then checks each result both in Realm and through the
 * server's filter queries. The helpers build on one another: patientScreen builds the screen from
 * an intent, openForm clicks a form tile and builds FormActivity from the intent that click
 * started, answer and pickFirst fill in the fields, and save walks the review dialog through to
 * the closing message. The server is started once per class, so its data builds up across the
 * tests. Each test therefore seeds its own patient with a distinct unique id, contact number and
 * Aadhaar number, so that a query filtered by that id sees only that test's records.
 */
package com.app.healthcard.activity.form;

import static com.app.healthcard.activity.form.PatientSeed.hubWith;
import static com.app.healthcard.activity.form.PatientSeed.nextStarted;
import static com.app.healthcard.activity.form.PatientSeed.patient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.individual.PatientReportActivity;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.synch.SyncHealthcardIntervalService;
import com.app.healthcard.util.SharedPreference;

import org.joda.time.LocalDate;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** Saving forms and the health report: from the patient's screen the search opens. */
@RunWith(RobolectricTestRunner.class)
public class FormSaveTest extends TestServer {

    /**
     * Builds HealthWorkerActivity straight from an intent carrying uniqueId and aadharId, skipping
     * the search. When followup is true it also adds the followupFormActivity extra, whose value
     * is its own key. setup() runs create, start and resume, so the form tiles already exist in
     * llForms when this returns.
     */
    private static HealthWorkerActivity patientScreen(long uniqueId, String aadharId, boolean followup) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthWorkerActivity.class)
                .putExtra("uniqueId", uniqueId).putExtra("aadharId", aadharId);
        if (followup) {
            intent.putExtra("followupFormActivity", "followupFormActivity");
        }
        return Robolectric.buildActivity(HealthWorkerActivity.class, intent).setup().get();
    }

    /**
     * Form tiles are found by a tag equal to the FormEnumId's string. Clicking a tile starts
     * FormActivity, and the intent that nextStarted() hands back is used to build it, so the form
     * gets exactly the extras the screen set.
     */
    private static FormActivity openForm(HealthWorkerActivity screen, FormEnumId formId) throws Exception {
        LinearLayout llForms = screen.findViewById(R.id.llForms);
        llForms.findViewWithTag(formId.toString()).performClick();
        return Robolectric.buildActivity(FormActivity.class, nextStarted()).setup().get();
    }

    /** Checks the option of each radio question: the given one for q1, the last for the rest. */
    private static void answer(FormActivity form, String q1) {
        // Only rows that hold a radChild group and are shown at the moment they are visited take
        // part. Clicking row 0 first can therefore show or hide later questions before the loop
        // reaches them.
        LinearLayout llFields = form.findViewById(R.id.parent);
        for (int i = 0; i < llFields.getChildCount(); i++) {
            RadioGroup radChild = llFields.getChildAt(i).findViewById(R.id.radChild);
            if (radChild != null && llFields.getChildAt(i).isShown()) {
                RadioButton last = (RadioButton) radChild.getChildAt(radChild.getChildCount() - 1);
                for (int j = 0; j < radChild.getChildCount(); j++) {
                    RadioButton option = (RadioButton) radChild.getChildAt(j);
                    // Row 0 clicks the option whose text equals q1, and each later row clicks its
                    // last button. With q1 "Yes" and a Yes/No group in row 0, Yes is checked
                    // there, and every later shown group gets its final option.
                    if (i == 0 ? q1.equals(option.getText().toString()) : option == last) {
                        option.performClick();
                    }
                }
            }
        }
    }

    /**
     * The click opens a picker dialog holding the lvItems list. Idling the main looper before the
     * item click runs the pending work, so getChildAt(0) has a row to click. Idling after it lets
     * the selection reach the form before the caller goes on.
     */
    private static void pickFirst(FormActivity form, int textViewId) {
        form.findViewById(textViewId).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
    }

    /** As the ASHA: her new patient's part-1 form, her name picked and the first question answered "Yes". */
    private static FormActivity ashaPartOneAnsweredYes(long uniqueId, String contactNo, String aadharId) throws Exception {
        // The login comes first so the app holds the ASHA's session. The patient is seeded with
        // submitter U11, which the saved form's submitBy is later expected to match.
        TestServer.loginToHome("asha");
        patient(uniqueId, contactNo, aadharId, "U11", false);
        FormActivity form = openForm(patientScreen(uniqueId, aadharId, false), FormEnumId.ASHA_FORM_ID);
        pickFirst(form, R.id.tvAshaName);
        answer(form, "Yes");
        return form;
    }

    /** Saves, confirms, and waits for the closing message. */
    private static String save(FormActivity form) throws Exception {
        // The click opens a review dialog, and btnYes in that dialog confirms the save.
        form.findViewById(R.id.btnSaveNext).performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        review.findViewById(R.id.btnYes).performClick();
        // The wait needs a dialog other than the review one, because the review stays the latest
        // dialog until the save's answer arrives. Checking for text_dialog alone could match a
        // stale dialog and end the wait early.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != review && ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString();
    }

    @Test
    public void ashaPartOneWithYesIsSavedOnServerAndRefersToAnm() throws Exception {
        FormActivity form = ashaPartOneAnsweredYes(20000001L, "9711111111", "511111111111");

        assertEquals(form.getString(R.string.please_refer_to_anm), save(form));
        JSONObject saved = get("NCDFormInputDetails?filter[where][patientId]=20000001").getJSONObject(0);
        assertEquals(FormEnumId.ASHA_FORM_ID.toString(), saved.getString("formId"));
        assertEquals("Yes", saved.getJSONObject("responses").getString("q1"));
        assertEquals("U11", saved.getString("submitBy"));
        // The follow-up date is expected as today's LocalDate string followed by a midnight UTC
        // time, so the assertion holds only if the stored value has no time of day.
        String today = new LocalDate() + "T00:00:00.000Z";
        assertEquals(today, get("Patients?filter[where][uniqueId]=20000001").getJSONObject(0).getString("anmFollowUpDate"));
        Realm realm = Realm.getDefaultInstance();
        // The local copy must be marked synced after the online save. The Realm instance opened
        // here is closed straight after the check.
        assertTrue(realm.where(RealmNCDInputForm.class).equalTo("patientId", 20000001L).findFirst().isSync());
        realm.close();
    }

    @Test
    public void ashaPartOneSavedOfflineWaitsForSync() throws Exception {
        FormActivity form = ashaPartOneAnsweredYes(20000002L, "9722222222", "522222222222");
        ConnectivityManager connectivity = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later. Setting null makes the app
        // see no active network, so the save stays in Realm: unsynced, pending, and absent from
        // the server.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals(form.getString(R.string.please_refer_to_anm), save(form));
        Realm realm = Realm.getDefaultInstance();
        assertFalse(realm.where(RealmNCDInputForm.class).equalTo("patientId", 20000002L).findFirst().isSync());
        realm.close();
        assertTrue(new RealmController().isAnySyncPending(form));
        assertEquals(0, get("NCDFormInputDetails?filter[where][patientId]=20000002").length());

        // back online, a sync the server refuses still ends, and the form waits for the next one
        shadowOf(connectivity).setActiveNetworkInfo(online);
        String key = SharedPreference.getValue(form, "healthCardAuthKey");
        // The real key is kept, and the stored one is replaced so that the server refuses the
        // sync. The test then expects the service to stop itself, syncInProcess to be cleared, and
        // the form to still be pending.
        SharedPreference.saveValue(form, "healthCardAuthKey", "expired");
        // The syncSettingData action is the same extra the settings screen puts on its sync intent
        // in HubTest. startCommand(0, 1) runs one start with no flags and start id 1.
        ServiceController<SyncHealthcardIntervalService> refused = Robolectric.buildService(SyncHealthcardIntervalService.class,
                new Intent().putExtra("syncAction", "syncSettingData")).create();
        refused.startCommand(0, 1);
        TestServer.idleUntil(() -> shadowOf(refused.get()).isStoppedBySelf());
        assertFalse(SharedPreference.getBoolValue(form, "syncInProcess"));
        assertTrue(new RealmController().isAnySyncPending(form));

        // the next sync uploads the form and the patient's new follow-up date
        SharedPreference.saveValue(form, "healthCardAuthKey", key);
        // With the real key back, a fresh service run must upload the pending form. The wait ends
        // only once nothing is pending. After that, exactly one form record and today's follow-up
        // date are expected on the server.
        Robolectric.buildService(SyncHealthcardIntervalService.class, new Intent().putExtra("syncAction", "syncSettingData")).create().startCommand(0, 1);
        TestServer.idleUntil(() -> !new RealmController().isAnySyncPending(form));
        assertEquals(1, get("NCDFormInputDetails?filter[where][patientId]=20000002").length());
        assertEquals(new LocalDate() + "T00:00:00.000Z", get("Patients?filter[where][uniqueId]=20000002").getJSONObject(0).getString("anmFollowUpDate"));
    }

    @Test
    public void formTheServerRefusesStaysOpenToSaveAgain() throws Exception {
        FormActivity form = ashaPartOneAnsweredYes(20000005L, "9755555555", "555555555555");
        // The key is spoiled before confirming, so the online save is refused.
        SharedPreference.saveValue(form, "healthCardAuthKey", "expired");

        form.findViewById(R.id.btnSaveNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // The refusal is expected as a server_error toast. No closing text_dialog may appear, and
        // the form must not be finishing, so the user can press save again.
        TestServer.idleUntil(() -> form.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog));
        assertFalse(form.isFinishing());
    }

    @Test
    public void followupMarkingDeadStopsTheFollowup() throws Exception {
        // The ANM's hub is opened on the follow-up search, and the patient is seeded with true as
        // its last flag.
        MainActivity home = hubWith("anm", R.id.nav_followup);
        patient(20000003L, "9733333333", "533333333333", "U12", true);
        ((EditText) home.findViewById(R.id.edtSearch)).setText("9733333333");
        home.findViewById(R.id.btnSaveNext).performClick();
        HealthWorkerActivity screen = Robolectric.buildActivity(HealthWorkerActivity.class, nextStarted()).setup().get();
        // The found patient is expected to offer exactly one form tile, the follow-up form opened
        // below.
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.llForms)).getChildCount());
        FormActivity form = openForm(screen, FormEnumId.FOLLOWUP_FORM_ID);
        answer(form, "Dead");

        assertEquals(form.getString(R.string.save_data_msg), save(form));
        Realm realm = Realm.getDefaultInstance();
        RealmPatient patient = realm.where(RealmPatient.class).equalTo("uniqueId", 20000003L).findFirst();
        // Answering "Dead" is expected to switch the patient's follow-up off in Realm and store
        // "Dead" as the stop reason, both locally and on the server, alongside the form's own q1
        // answer.
        assertFalse(patient.isPatientFollowupStatus());
        assertEquals("Dead", patient.getFollowupStopReason());
        realm.close();
        JSONObject onServer = get("Patients?filter[where][uniqueId]=20000003").getJSONObject(0);
        assertEquals("Dead", onServer.getString("followupStopReason"));
        assertEquals("Dead", get("NCDFormInputDetails?filter[where][patientId]=20000003").getJSONObject(0).getJSONObject("responses").getString("q1"));
    }

    @Test
    public void onlineFollowupSearchAnsweredAfterTheHubIsRecreatedDoesNotCrash() throws Exception {
        // The CMO's hub is kept as a controller so that hub::recreate can replace the activity.
        // home is taken before that, so the search click goes to the instance that is later
        // destroyed.
        ActivityController<MainActivity> hub = TestServer.hub(TestServer.loginToHome("cmo"));
        TestServer.open(hub.get(), R.id.nav_followup);
        MainActivity home = hub.get();
        ((EditText) home.findViewById(R.id.edtSearch)).setText("9755555555");
        // The search goes to a socket that accepts and holds the request while the hub is
        // recreated, then drops it. The test passes only if the app's callback throws nothing onto
        // its OkHttp thread, so the searched number never reaches the real server.
        assertNull(TestServer.thrownWhenDroppedAfter(() -> home.findViewById(R.id.btnSaveNext).performClick(), hub::recreate));
    }

    @Test
    public void healthReportOfMoDiagnosedPatientShowsRed() throws Exception {
        TestServer.loginToHome("mo");
        patient(20000004L, "9744444444", "544444444444", "U13", true);
        // The MO form is posted straight to the server with answers q1 "No", q7 "Oral" and q9
        // "NONE". The report is expected to rate these as red.
        PatientSeed.post("NCDFormInputDetails", new JSONObject().put("formId", FormEnumId.MO_FORM_ID.toString()).put("patientId", 20000004L)
                .put("aadharId", "544444444444").put("submitBy", "U13").put("year", new LocalDate().getYear())
                .put("dataCollectedDate", new LocalDate() + "T00:00:00.000Z")
                .put("responses", new JSONObject().put("q1", "No").put("q7", "Oral").put("q9", "NONE")));
        // The report button must start PatientReportActivity, which is then built from that same
        // intent.
        patientScreen(20000004L, "544444444444", false).findViewById(R.id.btnReport).performClick();
        Intent next = nextStarted();
        assertEquals(PatientReportActivity.class.getName(), next.getComponent().getClassName());

        PatientReportActivity report = Robolectric.buildActivity(PatientReportActivity.class, next).setup().get();
        // The seeded patient's name is expected to read "Patient " followed by the unique id.
        assertEquals("Patient 20000004", ((TextView) report.findViewById(R.id.tvNamet)).getText().toString());
        // Tapping the risk score opens a dialog whose text is expected to be the red risk message.
        report.findViewById(R.id.rlRiskScore).performClick();
        assertEquals(report.getString(R.string.risk_message_red),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog)).getText().toString());
    }
}
