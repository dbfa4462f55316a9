/*
 * Checks MainActivity, the hub a real login opens, for each role: the drawer items, the backup
 * export and settings sync, the help list, the feedback form, logout and the language switch.
 * loggedIn logs in through the login screen and returns the intent it started. TestServer.home or
 * TestServer.hub builds the hub from that intent and waits for its loading dialog to close, and
 * drawer reads the visible menu titles in order. The server lives for the whole class, so the
 * first feedback test's empty feedbacks list relies on no other test here posting a feedback to
 * it. The recreate test posts only to the holding socket.
 */
package com.app.healthcard.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmNCDInputForm;
import com.app.healthcard.RealmBean.RealmPatient;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.TestServer;
import com.app.healthcard.activity.help.HelpActivity;
import com.app.healthcard.enums.FormEnumId;
import com.app.healthcard.synch.SyncHealthcardIntervalService;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class HubTest extends TestServer {

    /**
     * The intent returned is the one the login screen started, ready for TestServer.home or
     * TestServer.hub.
     */
    private static Intent loggedIn(String user) throws Exception {
        return TestServer.loginToHome(user);
    }

    /**
     * Only visible items are kept, in menu order, so comparing lists checks both which items a
     * role sees and their order.
     */
    private static List<String> drawer(MainActivity home) {
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                titles.add(menu.getItem(i).getTitle().toString());
            }
        }
        return titles;
    }

    @Test
    public void settingsSyncUploadsPendingPatientAndForm() throws Exception {
        Intent next = loggedIn("asha");
        String userId = SharePrefUtil.getUserId(RuntimeEnvironment.getApplication());
        String blockId = SharedPreference.getValue(RuntimeEnvironment.getApplication(), "userBlockId");
        Realm realm = Realm.getDefaultInstance();
        // createOrUpdateObjectFromJson needs an open write transaction, hence the explicit begin
        // and commit. Both records carry the logged-in user's id and block, and are marked
        // unsynced under local ids.
        realm.beginTransaction();
        realm.createOrUpdateObjectFromJson(RealmPatient.class, new JSONObject().put("id", "local-patient")
                .put("uniqueId", 91001).put("name", "Sita Offline").put("age", 45).put("gender", "Female")
                .put("blockId", blockId).put("submitBy", userId).put("isSync", false));
        realm.createOrUpdateObjectFromJson(RealmNCDInputForm.class, new JSONObject().put("id", "local-form")
                .put("patientId", 91001).put("formId", FormEnumId.ASHA_FORM_ID.toString()).put("blockId", blockId)
                .put("submitBy", userId).put("responses", "{\"q1\":\"No\"}").put("year", 2024).put("isSync", false));
        realm.commitTransaction();
        realm.close();

        MainActivity home = TestServer.home(next);
        // While these records wait, the drawer is expected to offer the backup item. Opening it
        // must write a JSON file under the app's external files directory that holds the seeded
        // patient.
        assertTrue(drawer(home).contains(home.getString(R.string.menu_backup)));
        TestServer.open(home, R.id.nav_backup);
        File backup = new File(home.getExternalFilesDir(null), "HealthCardApp/Healthcard_backup.json");
        assertTrue(new String(Files.readAllBytes(backup.toPath()), "UTF-8").contains("Sita Offline"));

        TestServer.open(home, R.id.nav_settings);
        home.findViewById(R.id.llSync).performClick();
        // Robolectric records started services instead of running them, so the intent that the
        // sync click started is taken and run by hand through a service controller.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("syncSettingData", service.getStringExtra("syncAction"));
        Robolectric.buildService(SyncHealthcardIntervalService.class, service).create().startCommand(0, 1);
        String completed = home.getString(R.string.sync_completed);
        TestServer.idleUntil(() -> completed.equals(ShadowToast.getTextOfLatestToast()));

        realm = Realm.getDefaultInstance();
        RealmPatient patient = realm.where(RealmPatient.class).equalTo("uniqueId", 91001L).findFirst();
        RealmNCDInputForm form = realm.where(RealmNCDInputForm.class).equalTo("patientId", 91001L).findFirst();
        assertTrue(patient.isSync() && form.isSync());
        // After the sync, both local ids must have been replaced by the server's ids. A count of 1
        // for the unique id shows the row was replaced, not copied next to the old one.
        assertNotEquals("local-patient", patient.getId());
        assertNotEquals("local-form", form.getId());
        assertEquals(1, realm.where(RealmPatient.class).equalTo("uniqueId", 91001L).count());
        realm.close();
        assertEquals(patient.getId(), get("Patients?filter[where][uniqueId]=91001").getJSONObject(0).getString("id"));
        assertEquals(form.getId(), get("NCDFormInputDetails?filter[where][patientId]=91001").getJSONObject(0).getString("id"));
        // The cached dashboard, under the stored key name as spelled, must count this one ASHA
        // form. The backup item must be gone and a last sync date shown.
        assertEquals(1, new JSONArray(SharedPreference.getValue(home, "ncdDashboardReaponseAll"))
                .getJSONObject(0).getInt("YTDAshaHealthcard"));
        assertFalse(drawer(home).contains(home.getString(R.string.menu_backup)));
        assertTrue(((TextView) home.findViewById(R.id.tvLastSyncDate)).getText().length() > 0);
    }

    @Test
    public void helpListsActiveFaqsInOrder() throws Exception {
        MainActivity home = TestServer.home(loggedIn("asha"));
        TestServer.open(home, R.id.nav_settings);
        home.findViewById(R.id.llHelp).performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = help.findViewById(R.id.recycler_view);
        // Help loads its list from the server, so the wait lasts until the adapter has rows.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // The RecyclerView is measured and laid out by hand at 480 by 4000 pixels, so it creates
        // child views for its rows. The tall height leaves room for all three questions, which
        // getChildAt then reads in order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            questions.add(((TextView) list.getChildAt(i).findViewById(R.id.tvQuestion)).getText().toString());
        }
        // Only the active FAQs are expected, numbered "Q.n :- " in their set order.
        assertEquals(Arrays.asList("Q.1 :- How do I register a new patient?", "Q.2 :- What happens when I am offline?",
                "Q.3 :- How do I sync my data?"), questions);
    }

    @Test
    public void feedbackNeedsAValidEmailAndReachesTheServer() throws Exception {
        MainActivity home = TestServer.home(loggedIn("asha"));
        TestServer.open(home, R.id.nav_feedback);
        ((EditText) home.findViewById(R.id.edtName)).setText("Asha");
        ((EditText) home.findViewById(R.id.edtEmail)).setText("asha@");
        ((EditText) home.findViewById(R.id.edtContact)).setText("9876543210");
        ((EditText) home.findViewById(R.id.edtFeedback)).setText("Sync works well");
        home.findViewById(R.id.btnSubmit).performClick();
        // An email with nothing after the @ must be refused with the please_enter toast, and
        // nothing may reach the server.
        assertEquals(home.getString(R.string.please_enter), ShadowToast.getTextOfLatestToast());
        assertEquals(0, get("feedbacks").length());

        ((EditText) home.findViewById(R.id.edtEmail)).setText("asha@example.org");
        home.findViewById(R.id.btnSubmit).performClick();
        String submitted = home.getString(R.string.feedback_submitted);
        TestServer.idleUntil(() -> submitted.equals(ShadowToast.getTextOfLatestToast()));
        // Once the valid address is sent and the submitted toast shows, the server's single
        // feedback must carry that email and the logged-in user's id.
        JSONObject feedback = get("feedbacks").getJSONObject(0);
        assertEquals("asha@example.org", feedback.getString("email"));
        assertEquals(SharePrefUtil.getUserId(home), feedback.getString("userId"));
    }

    @Test
    public void feedbackAnsweredAfterTheHubIsRecreatedDoesNotCrash() throws Exception {
        ActivityController<MainActivity> hub = TestServer.hub(loggedIn("asha"));
        MainActivity home = hub.get();
        TestServer.open(home, R.id.nav_feedback);
        ((EditText) home.findViewById(R.id.edtName)).setText("Asha");
        ((EditText) home.findViewById(R.id.edtEmail)).setText("asha@example.org");
        ((EditText) home.findViewById(R.id.edtContact)).setText("9876543210");
        ((EditText) home.findViewById(R.id.edtFeedback)).setText("Sync works well");
        // The feedback request is held by a silent socket while the hub is recreated, then
        // dropped. The callback must throw nothing on its OkHttp thread.
        assertNull(TestServer.thrownWhenDroppedAfter(() -> home.findViewById(R.id.btnSubmit).performClick(), hub::recreate));
    }

    @Test
    public void logoutClearsRealmAndReturnsToLogin() throws Exception {
        MainActivity home = TestServer.home(loggedIn("asha"));
        // Logout must start the login screen, finish the hub, clear the IsLogin flag and set the
        // auth key to an empty string. It must also delete every RealmUser row.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HealthWorkerLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(SharedPreference.getBoolValue(home, "IsLogin"));
        assertEquals("", SharedPreference.getValue(home, "healthCardAuthKey"));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(RealmUser.class).count());
        realm.close();
    }

    @Test
    public void drawerOfWorkerAndAdminShowTheirItems() throws Exception {
        MainActivity asha = TestServer.home(loggedIn("asha"));
        // The expected ASHA drawer lists every item except the backup one, since this user has
        // nothing waiting to sync.
        List<String> items = Arrays.asList(asha.getString(R.string.home), asha.getString(R.string.menu_search), asha.getString(R.string.followup_search),
                asha.getString(R.string.menu_reports), asha.getString(R.string.menu_activities), asha.getString(R.string.menu_feedback),
                asha.getString(R.string.menu_settings), asha.getString(R.string.menu_english),
                asha.getString(R.string.menu_hindi), asha.getString(R.string.logout));
        assertEquals(items, drawer(asha));
        TestServer.open(asha, R.id.nav_settings);
        // The sync row in settings is expected to be visible for a health worker.
        assertEquals(View.VISIBLE, asha.findViewById(R.id.llSync).getVisibility());
        TestServer.open(asha, R.id.nav_hindi);
        assertEquals("hi", SharePrefUtil.getLanguage(asha));

        MainActivity admin = TestServer.home(loggedIn("admin"));
        // The admin list drops the first entry, home, and puts three dashboard items in front. It
        // is copied into a new ArrayList because a subList of Arrays.asList is fixed-size, and
        // addAll on it would throw.
        List<String> adminItems = new java.util.ArrayList<>(items.subList(1, items.size()));
        adminItems.addAll(0, Arrays.asList(admin.getString(R.string.dashboard_ptd_all),
                admin.getString(R.string.dashboard_ptd_between), admin.getString(R.string.dashboard_ptd_greater)));
        assertEquals(adminItems, drawer(admin));
        TestServer.open(admin, R.id.nav_settings);
        // For the admin the sync row is expected to be hidden.
        assertEquals(View.GONE, admin.findViewById(R.id.llSync).getVisibility());
    }

    @Test
    public void drawerSwitchesTheHomeScreenBetweenEnglishAndHindi() throws Exception {
        ActivityController<MainActivity> hub = TestServer.hub(loggedIn("asha"));
        // each language item recreates the hub; the controller then holds the new one
        TestServer.open(hub.get(), R.id.nav_english);
        // The title and the new-registrations line are checked against literal text. This pins the
        // English resources here and the Hindi ones after the second switch, with a count of 0 for
        // this ASHA.
        assertEquals("Home", hub.get().getTitle().toString());
        assertEquals("New Registrations: 0", ((TextView) hub.get().findViewById(R.id.tvTotalAshaNew)).getText().toString());

        TestServer.open(hub.get(), R.id.nav_hindi);
        assertEquals("होम", hub.get().getTitle().toString());
        assertEquals("नए पंजीकरण: 0", ((TextView) hub.get().findViewById(R.id.tvTotalAshaNew)).getText().toString());
    }
}
