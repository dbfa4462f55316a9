/*
 * Shows the screen that follows login. It has a navigation drawer, and the screens it opens are
 * fragments placed in R.id.container. onCreate sets up the toolbar, the drawer toggle and the
 * drawer header. On a fresh start it opens the home item for field workers and the all-dashboard
 * item for everyone else. Each drawer tap goes through onNavigationItemSelected, which either
 * swaps a fragment in through showFragment or runs an action such as backup, language change or
 * logout. While the activity is resumed, SyncReceiver listens for "syncIndicators" and reapplies
 * setDrawerItems and updateDashboardFragment.
 */
package com.app.healthcard.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.app.healthcard.R;
import com.app.healthcard.RealmBean.RealmUser;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.enums.LanguageEnum;
import com.app.healthcard.enums.DesignationEnum;
import com.app.healthcard.util.Constants;
import com.app.healthcard.fragment.ActivityFragment;
import com.app.healthcard.fragment.AdminDashboardFragmentAll;
import com.app.healthcard.fragment.FAQFragment;
import com.app.healthcard.fragment.FollowupSearchFragment;
import com.app.healthcard.fragment.HomeFragmentANM;
import com.app.healthcard.fragment.PatientSearchFragment;
import com.app.healthcard.fragment.ReportFragment;
import com.app.healthcard.fragment.SettingsFragment;
import com.app.healthcard.synch.RealmController;
import com.app.healthcard.util.IUpdateDashboard;
import com.app.healthcard.util.IUpdateTask;
import com.app.healthcard.util.SharePrefUtil;
import com.app.healthcard.util.SharedPreference;
import com.app.healthcard.util.Utility;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

/**
 * The home screen after login: a navigation drawer and the container of the screens it opens.
 * Each drawer item shows one fragment in R.id.container; what a designation may use is decided by
 * the fragments themselves.
 */
public class MainActivity extends ParentActivity implements NavigationView.OnNavigationItemSelectedListener, IUpdateDashboard {

    /**
     * Kept as a field because it is used after onCreate: each drawer selection closes it.
     */
    private DrawerLayout drawerLayout;
    /**
     * Kept as a field so that setDrawerItems can change item visibility on every resume and on
     * every sync broadcast.
     */
    private NavigationView navigationView;
    /**
     * Created once, on the first onResume, and reused afterwards. It is registered in onResume and
     * unregistered in onPause, so broadcasts reach it only between those two calls.
     */
    private SyncReceiver syncReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawerLayout.addDrawerListener(toggle);
        // syncState makes the toggle icon match the drawer's current open or closed state once the
        // listener is attached.
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header is child view 0 of the NavigationView, so both TextViews are looked up there
        // and not in the activity layout.
        TextView tvUserName = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvUserName);
        TextView tvDesignation = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvDesignation);
        // The Realm is opened only for this lookup. The name is read before close(), because a
        // managed Realm object cannot be used once its Realm is closed.
        Realm realm = Realm.getDefaultInstance();
        RealmUser realmUser = realm.where(RealmUser.class).equalTo("id", SharePrefUtil.getUserId(this)).findFirst();
        // If no local user has the stored id, the name keeps the text set in the layout.
        if (realmUser != null) {
            tvUserName.setText(realmUser.getName());
        }
        realm.close();
        // The designation comes from preferences rather than from the Realm user, so it is shown
        // even when the lookup finds nothing.
        tvDesignation.setText(SharePrefUtil.getUserDesignation(this));

        // This runs only on a first creation. After recreate or rotation, the fragment manager
        // restores the shown fragment itself, and selecting an item again would replace it. The
        // start item depends on the same test that setDrawerItems uses to hide one of the two
        // items.
        if (savedInstanceState == null) {
            onNavigationItemSelected(navigationView.getMenu().findItem(isFieldWorker() ? R.id.nav_home : R.id.nav_dashboard_all));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // recreated (e.g. in another language): the restored screen keeps its drawer item's title
        if (navigationView.getCheckedItem() != null) {
            setTitle(navigationView.getCheckedItem().getTitle());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, because pending records may have changed while another screen
        // was on top.
        setDrawerItems();
        if (syncReceiver == null)
            syncReceiver = new SyncReceiver();
        // The filter's action must equal the action of the broadcast sent after a sync, or
        // SyncReceiver never runs.
        registerReceiver(syncReceiver, new IntentFilter("syncIndicators"));
    }

    @Override
    protected void onPause() {
        // This pairs with the registration in onResume, so at most one registration of
        // syncReceiver is alive at a time.
        unregisterReceiver(syncReceiver);
        super.onPause();
    }

    /**
     * Items that depend on the user or the local data; the backup of offline records is offered
     * only while some are waiting for a sync.
     */
    private void setDrawerItems() {
        Menu menu = navigationView.getMenu();
        // isAnySyncPending is asked on each call, so the backup item appears and disappears as
        // records wait for a sync or finish syncing.
        menu.findItem(R.id.nav_backup).setVisible(new RealmController().isAnySyncPending(this));
        // Level-1 workers have their own home dashboard; officers one dashboard per age type.
        boolean fieldWorker = isFieldWorker();
        menu.findItem(R.id.nav_home).setVisible(fieldWorker);
        menu.findItem(R.id.nav_dashboard_all).setVisible(!fieldWorker);
        menu.findItem(R.id.nav_dashboard_between).setVisible(!fieldWorker);
        menu.findItem(R.id.nav_dashboard_greater).setVisible(!fieldWorker);
    }

    /**
     * Compares the stored level with the ordinal of ANM_ASHA_MO, so the result depends on
     * DesignationEnum's declaration order. Reordering the enum changes who counts as a field
     * worker.
     */
    private boolean isFieldWorker() {
        return SharePrefUtil.getUserDesignationLevel(this) == DesignationEnum.ANM_ASHA_MO.ordinal();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes first for every item, including the actions such as logout and
        // language change.
        drawerLayout.closeDrawer(GravityCompat.START);
        // Screen items go through showFragment. Backup, the two language items and logout run
        // actions and leave the checked item and the title as they were. An id not listed does
        // nothing, yet true is still returned.
        switch (item.getItemId()) {
            case R.id.nav_home:
                showFragment(HomeFragmentANM.newInstance(null, null), item);
                break;
            case R.id.nav_dashboard_all:
                // The three dashboard items use the same fragment class and differ only in their
                // last argument.
                showFragment(AdminDashboardFragmentAll.newInstance(Constants.DASHBOARD_YEAR, "PTD", Constants.ALL), item);
                break;
            case R.id.nav_dashboard_between:
                showFragment(AdminDashboardFragmentAll.newInstance(Constants.DASHBOARD_YEAR, "PTD", Constants.BETWEEN), item);
                break;
            case R.id.nav_dashboard_greater:
                showFragment(AdminDashboardFragmentAll.newInstance(Constants.DASHBOARD_YEAR, "PTD", Constants.GREATER), item);
                break;
            case R.id.nav_search:
                showFragment(new PatientSearchFragment(), item);
                break;
            case R.id.nav_followup:
                showFragment(new FollowupSearchFragment(), item);
                break;
            case R.id.nav_reports:
                showFragment(new ReportFragment(), item);
                break;
            case R.id.nav_activities:
                showFragment(new ActivityFragment(), item);
                break;
            case R.id.nav_feedback:
                showFragment(new FAQFragment(), item);
                break;
            case R.id.nav_settings:
                showFragment(new SettingsFragment(), item);
                break;
            case R.id.nav_backup:
                backup();
                break;
            case R.id.nav_english:
                // Both language items save the choice and recreate the activity.
                // savedInstanceState is then non-null, so onCreate keeps the current screen
                // instead of opening the start item.
                changeLanguage(LanguageEnum.english.toString());
                break;
            case R.id.nav_hindi:
                changeLanguage(LanguageEnum.hindi.toString());
                break;
            case R.id.nav_logout:
                logout();
                break;
        }
        return true;
    }

    private void showFragment(Fragment fragment, MenuItem item) {
        // Logs the displayed title, so the same item is logged under a different label in each
        // language.
        Utility.firebaseLogEvent("Navigation", "Navigation Menu", item.getTitle().toString());
        item.setChecked(true);
        setTitle(item.getTitle());
        // replace removes whatever fragment is in the container. Nothing is added to the back
        // stack, so Back does not return to the previous drawer screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void changeLanguage(String language) {
        // The choice is saved before recreate(), so it is already stored when the activity is
        // rebuilt.
        Utility.saveLanguage(this, language);
        recreate();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's logout action takes the same path as the drawer item.
        if (item.getItemId() == R.id.action_logout) {
            logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void logout() {
        Utility.firebaseLogEvent("Logout", "Logout", "Logout");
        // Local data is cleared and IsLogin is set to false before the login screen is started.
        new RealmController().clearRealm(this);
        SharedPreference.saveBoolValue(this, "IsLogin", false);
        Intent intent = new Intent(getApplicationContext(), HealthWorkerLoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task, so Back on the login screen cannot
        // return to a logged-in screen. finish() also ends this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Refreshes the shown screen with what a finished sync stored.
     */
    @Override
    public void updateDashboardFragment() {
        // Looks up whichever fragment currently fills the container. An empty container, or a
        // fragment that does not implement IUpdateTask, is skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof IUpdateTask) {
            ((IUpdateTask) fragment).updateFragment();
        }
    }

    /**
     * A non-static inner class, so it can reach the activity's menu and fragment manager. A
     * receiver registered this way is called on the main thread.
     */
    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setDrawerItems();
            updateDashboardFragment();
        }
    }
}
