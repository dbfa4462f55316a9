/*
 * Hosts a three-tab pager with one DashboardReportFragment per worker type, keeping the selected
 * tab and the visible page in step in both directions. Each tab selection moves the pager and then
 * notifies the adapter. That makes the pager re-check every live fragment through getItemPosition,
 * which calls updateFragment on each one.
 */
package com.app.healthcard.activity.report.pendingfollowup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.healthcard.R;
import com.app.healthcard.activity.parent.ParentActivity;
import com.app.healthcard.fragment.DashboardReportFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Pending follow-up report: one tab per worker type (ASHA, ANM, MO), each asking for a date range.
 */
public class ReportFragmentActivity extends ParentActivity {

    /**
     * The index order must match the tab order added in onCreate, because getItem looks up the
     * worker type by page position.
     */
    private static final String[] HEALTH_WORKERS = {"ASHA", "ANM", "MO"};
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_fragment);
        setHeader();
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.asha)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.anm)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.mo)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // Swiping the pager updates the selected tab; the tab listener below handles the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Makes the pager call getItemPosition for each fragment it holds.
                viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private class PagerAdapter extends FragmentStatePagerAdapter {
        int numTabs;

        /**
         * numTabs comes from the tab count, which must not exceed the length of HEALTH_WORKERS.
         */
        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.numTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            return DashboardReportFragment.newInstance(HEALTH_WORKERS[position]);
        }

        @Override
        public int getItemPosition(Object object) {
            // a tab change clears the dates the other tab held
            if (object instanceof DashboardReportFragment) {
                ((DashboardReportFragment) object).updateFragment();
            }
            // The default result keeps each fragment where it is, so pages are refreshed but not
            // recreated.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return numTabs;
        }
    }
}
