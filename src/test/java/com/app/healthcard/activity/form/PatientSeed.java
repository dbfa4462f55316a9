package com.app.healthcard.activity.form;

import android.content.Intent;

import com.app.healthcard.TestServer;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.webservice.APIClient;
import com.app.healthcard.webservice.HealthCardAPI;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/** What the patient tests share: the hub with a fragment in it, and patients/forms put on the stand-in server. */
final class PatientSeed {

    /**
     * Static helpers only; never instantiated.
     */
    private PatientSeed() {
    }

    /** Logs in and picks the drawer item of the hub. */
    static MainActivity hubWith(String user, int navItem) throws Exception {
        Intent next = TestServer.loginToHome(user);
        MainActivity home = TestServer.home(next);
        TestServer.open(home, navItem);
        return home;
    }

    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Takes the next started activity off the queue, waiting up to 60 s for it.
        TestServer.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** POSTs a row with the logged-in user's token; returns the server's answer. */
    static String post(String path, JSONObject row) throws Exception {
        // Sent through the app's client with the key stored at login, so a login must come first.
        RequestBody body = RequestBody.create(HealthCardAPI.JSON, row.toString());
        return APIClient.getHttpClient().newCall(APIClient.getPostRequest(RuntimeEnvironment.getApplication(),
                HealthCardAPI.WEB_SERVICE_BASE_URL + path, body)).execute().body().string();
    }

    /** A patient of block Kishangarh on the server and, as a download leaves it, in Realm. */
    static JSONObject patient(long uniqueId, String contactNo, String aadharId, String submitBy, boolean moDiagnosed) throws Exception {
        // moDiagnosed sets both patientStatus and patientFollowupStatus.
        JSONObject row = new JSONObject().put("uniqueId", uniqueId).put("name", "Patient " + uniqueId).put("gender", "Male")
                .put("age", 45).put("contactNo", contactNo).put("aadharId", aadharId).put("stateId", "S1")
                .put("districtId", "D1").put("districtName", "Ajmer").put("blockId", "B11").put("blockName", "Kishangarh")
                .put("villageId", "V1111").put("villageName", "Tilonia").put("submitBy", submitBy)
                .put("patientStatus", moDiagnosed).put("patientFollowupStatus", moDiagnosed);
        String created = post("Patients", row);
        // The server's answer is wrapped in an array, as a download delivers it, so the Realm row
        // keeps the server's id.
        new RealmController().savePatientResponse("[" + created + "]");
        return new JSONObject(created);
    }
}
