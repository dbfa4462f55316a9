/*
 * Logs in through the login screen under Robolectric, against TestServer's per-class server and
 * its seeded users. It then checks where the app goes and what it keeps: the next intent, the
 * IsLogin flag, block or district rows in Realm, and the user's name in the drawer header.
 * Refusals are checked through their toasts, a field error, and the stored token staying empty.
 */
package com.app.healthcard.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmDistricts;
import com.app.healthcard.RealmBean.RealmForm;
import com.app.healthcard.RealmBean.RealmPanchyat;
import com.app.healthcard.RealmBean.RealmVillage;
import com.app.healthcard.TestServer;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestServer {

    @Test
    public void fieldWorkerLogsInWithBlockData() throws Exception {
        // loginToHome returns once the login screen starts the next activity. The Realm checks
        // below read at once, so they rely on the login having written its data by then.
        Intent next = TestServer.loginToHome("asha");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreference.getBoolValue(RuntimeEnvironment.getApplication(), "IsLogin"));
        Realm realm = Realm.getDefaultInstance();
        assertTrue(realm.where(RealmPanchyat.class).count() > 0);
        assertTrue(realm.where(RealmVillage.class).count() > 0);
        // The seeded server gives this user four form rows.
        assertEquals(4, realm.where(RealmForm.class).count());
        realm.close();
        // The hub is built from the same intent so that its drawer header can be read.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NavigationView navigationView = home.findViewById(R.id.nav_view);
        assertEquals("Asha Devi", ((TextView) navigationView.getHeaderView(0).findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void officerLogsInWithDistricts() throws Exception {
        Intent next = TestServer.loginToHome("spo");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The officer's designation level is 4, and two district rows come down for this login.
        assertEquals(4, SharePrefUtil.getUserDesignationLevel(RuntimeEnvironment.getApplication()));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(2, realm.where(RealmDistricts.class).count());
        realm.close();
    }

    @Test
    public void wrongPasswordAndInactiveUserAreRefused() throws Exception {
        HealthWorkerLoginActivity activity = TestServer.login("asha", "wrong").get();
        String refused = activity.getString(R.string.login_not_valid);
        // Each refusal arrives after a network round trip, so the toast is waited for rather than
        // read at once.
        TestServer.idleUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));

        activity = TestServer.login("inactive", "pass123").get();
        String inactive = activity.getString(R.string.user_inactive);
        TestServer.idleUntil(() -> inactive.equals(ShadowToast.getTextOfLatestToast()));
        // This checks only the inactive user's screen, which must start no other activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyUsernameShowsFieldError() throws Exception {
        // Checked at once without idling: the empty field is caught on the click, so the error
        // shows and no token is saved.
        HealthWorkerLoginActivity activity = TestServer.login("", "pass123").get();
        EditText userName = activity.findViewById(R.id.edtUserName);
        assertEquals(activity.getString(R.string.please_enter_username), userName.getError().toString());
        assertEquals("", SharedPreference.getValue(activity, "healthCardAuthKey"));
    }
}
