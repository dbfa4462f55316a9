/*
 * Drives patient search and registration through the real screens under Robolectric, against the
 * server that TestServer starts for this class. Tests that search first seed patients with
 * PatientSeed.patient, both on the server and in Realm. Robolectric only records started intents,
 * so each test builds the next activity from the intent by hand. Assertions read views, toasts,
 * Realm rows and the server's own Patients list.
 */
package com.app.healthcard.activity.form;

import static com.app.healthcard.activity.form.PatientSeed.hubWith;
import static com.app.healthcard.activity.form.PatientSeed.nextStarted;
import static com.app.healthcard.activity.form.PatientSeed.patient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.main.MainActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.util.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/** Search and registration, from the search screen in the hub (ASHA of block Kishangarh). */
@RunWith(RobolectricTestRunner.class)
public class PatientSearchTest extends TestServer {

    /**
     * Types the number and presses the search button. Idling the main looper runs what the click
     * posted before the caller looks for a started activity or a toast.
     */
    private static void searchMobile(MainActivity home, String number) {
        ((EditText) home.findViewById(R.id.edtSearch)).setText(number);
        home.findViewById(R.id.btnSaveNext).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mobileNumberFindsThePatientAndOpensItsScreen() throws Exception {
        // One server serves the whole class, so every test seeds its own uniqueIds and numbers,
        // and a search sees only the patients of its own test.
        MainActivity home = hubWith("asha", R.id.nav_search);
        patient(10000001L, "9811111111", "111111111111", "U11", false);
        searchMobile(home, "9811111111");

        Intent next = nextStarted();
        // A single match opens the patient's screen directly, and for this login that screen lists
        // exactly one form, the one tagged ASHA_FORM_ID.
        assertEquals(HealthWorkerActivity.class.getName(), next.getComponent().getClassName());
        HealthWorkerActivity screen = Robolectric.buildActivity(HealthWorkerActivity.class, next).setup().get();
        assertEquals("Patient 10000001", ((TextView) screen.findViewById(R.id.tvPatientName)).getText().toString());
        LinearLayout llForms = screen.findViewById(R.id.llForms);
        assertEquals(1, llForms.getChildCount());
        assertTrue(llForms.findViewWithTag(FormEnumId.ASHA_FORM_ID.toString()) != null);
    }

    @Test
    public void twoMatchesOpenTheListAndNoneSaysSo() throws Exception {
        MainActivity home = hubWith("asha", R.id.nav_search);
        patient(10000002L, "9822222222", "222222222221", "U11", false);
        patient(10000003L, "9822222222", "222222222222", "U11", false);
        searchMobile(home, "9822222222");

        Intent next = nextStarted();
        // Two patients with the same number open the list screen instead of a patient screen.
        assertEquals(PatientSearchListActivity.class.getName(), next.getComponent().getClassName());
        PatientSearchListActivity list = Robolectric.buildActivity(PatientSearchListActivity.class, next).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        // The RecyclerView makes no row views until it is measured and laid out. A 480 by 2000
        // area holds both rows, so getChildAt(1) exists, and the test expects it to be the
        // later-seeded patient.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 2000);
        recyclerView.getChildAt(1).findViewById(R.id.llList).performClick();
        assertEquals(10000003L, nextStarted().getLongExtra("uniqueId", 0));

        // getNextStartedActivity pops the recorded intent, and the earlier clicks already took
        // theirs, so null below means this search started nothing.
        searchMobile(home, "9899999999");
        assertEquals(home.getString(R.string.no_patient_forund), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Clicks the text view that opens a picker dialog, idles so the dialog's list lays out its
     * rows, then clicks the row at position and idles again to run the selection. A position
     * beyond the laid-out rows gives a null child.
     */
    private static void pick(int textViewId, RegistrationActivity screen, int position) {
        screen.findViewById(textViewId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        ListView list = dialog.findViewById(R.id.lvItems);
        list.performItemClick(list.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fills the form with fixed values apart from contact and Aadhaar, picks the first panchayat
     * and then the second village, and presses save. The village at position 1 is the one
     * registeredPatientIsStoredAndThenFound expects on the stored row.
     */
    private static RegistrationActivity fillRegistration(Intent intent, String contactNo, String aadharId) {
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edtName)).setText("Ramesh Kumar");
        screen.findViewById(R.id.radMale).performClick();
        ((EditText) screen.findViewById(R.id.edtAge)).setText("52");
        ((EditText) screen.findViewById(R.id.edtFatherName)).setText("Suresh Kumar");
        ((EditText) screen.findViewById(R.id.edtContact)).setText(contactNo);
        ((EditText) screen.findViewById(R.id.edtAadhar)).setText(aadharId);
        pick(R.id.tvPanchyat, screen, 0);
        pick(R.id.tvVillage, screen, 1);
        screen.findViewById(R.id.btnSaveNext).performClick();
        return screen;
    }

    /**
     * Eleven digits where twelve are needed are refused with a toast, and no Realm row gets that
     * id. loginToHome runs only so the app holds a logged-in user; the registration screen is
     * built straight from an empty Intent.
     */
    @Test
    public void tooShortAadhaarIsRefused() throws Exception {
        TestServer.loginToHome("asha");
        RegistrationActivity screen = fillRegistration(new Intent(), "9833333333", "33333333333");
        assertEquals(screen.getString(R.string.please_enter_valid_aadhar_id), ShadowToast.getTextOfLatestToast());
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(RealmPatient.class).equalTo("aadharId", "33333333333").count());
        realm.close();
    }

    @Test
    public void registeredPatientIsStoredAndThenFound() throws Exception {
        MainActivity home = hubWith("asha", R.id.nav_search);
        SharePrefUtil.saveSyncDone(home, true); // as the hub's first sync leaves it
        home.findViewById(R.id.btnRegistration).performClick();
        Intent next = nextStarted();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());

        fillRegistration(next, "9844444444", "444444444444");
        Intent opened = nextStarted();
        assertEquals(HealthWorkerActivity.class.getName(), opened.getComponent().getClassName());
        // The uniqueId the app gave the new patient travels in the intent and is compared against
        // Realm, the server and a later search.
        long uniqueId = opened.getLongExtra("uniqueId", 0);

        Realm realm = Realm.getDefaultInstance();
        RealmPatient stored = realm.where(RealmPatient.class).equalTo("aadharId", "444444444444").findFirst();
        assertEquals(uniqueId, stored.getUniqueId());
        assertEquals("Tilonia", stored.getVillageName());
        // isSync true means the save already reached the server, which the server query below
        // confirms.
        assertTrue(stored.isSync());
        realm.close();
        assertEquals(uniqueId, get("Patients?filter[where][aadharId]=444444444444").getJSONObject(0).getLong("uniqueId"));

        // Searching by the new number finds one patient and opens its screen directly.
        searchMobile(home, "9844444444");
        assertEquals(uniqueId, nextStarted().getLongExtra("uniqueId", 0));
    }
}
