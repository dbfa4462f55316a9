/*
 * Shows a two-tab home screen whose tabs are labelled with the current year-to-date and
 * month-to-date periods, and whose pages are DashboardFragmentANM instances built from those
 * labels. onCreateView computes the labels and adds the tabs before it builds the inner adapter
 * from the tab count, so the tabs must exist first. The tab strip and the pager are linked both
 * ways: swiping a page selects its tab, and tapping a tab moves the pager. A refresh, from a tab
 * tap or from updateFragment, calls notifyDataSetChanged, which makes the adapter tell each live
 * dashboard page to update itself.
 */
package com.app.healthcard.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.healthcard.R;
import com.app.healthcard.util.IUpdateTask;
import com.google.android.material.tabs.TabLayout;

import org.joda.time.DateTime;

public class HomeFragmentANM extends Fragment implements IUpdateTask {

    /**
     * Tab labels computed in onCreateView; the adapter passes each one to the page it creates, so
     * every page receives the same text its tab shows.
     */
    private String tabMonth, tabYear;
    private ViewPager viewPager;


    public static HomeFragmentANM newInstance(String param1, String param2) {
        HomeFragmentANM fragment = new HomeFragmentANM();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragmentANM() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);

        DateTime dateTime = new DateTime();
        // The year label is the ytd string, "- ", then the four-digit year from the device clock.
        // The month label is the mtd string, "- ", the abbreviated month name (pattern MMM,
        // default locale), an apostrophe, then the year. Both are recomputed each time the view is
        // recreated.
        tabYear = getString(R.string.ytd) + "- " + dateTime.getYear();
        tabMonth = getString(R.string.mtd) + "- " + dateTime.toString("MMM") + "'" + dateTime.getYear();

        tabLayout.addTab(tabLayout.newTab().setText(tabYear));
        tabLayout.addTab(tabLayout.newTab().setText(tabMonth));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Created after both tabs are added, so getTabCount returns 2 here. The child fragment
        // manager makes the dashboard pages belong to this fragment.
        final PagerAdapter adapter = new PagerAdapter
                (getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Besides switching page, the notify call makes the pager run getItemPosition on
                // each live page, so every dashboard refreshes on each tab tap.
                viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        return rootView;
    }

    @Override
    public void updateFragment() {
        // go back to the first tab and refresh the pages
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The null checks let a call made before onCreateView do nothing. After it, the notify
            // call triggers the same per-page refresh as a tab tap.
            viewPager.setCurrentItem(0);
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private class PagerAdapter extends FragmentStatePagerAdapter {
        int numTabs;

        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.numTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    // Position 0 is the year dashboard and position 1 the month one; each gets a
                    // fixed key string plus the matching tab label. The default branch is not
                    // reached while getCount returns 2.
                    return DashboardFragmentANM.newInstance("DashboardYear", tabYear);

                case 1:
                    return DashboardFragmentANM.newInstance("DashboardMonth", tabMonth);

                default:
                    return DashboardFragmentANM.newInstance("DashboardYear", tabYear);
            }
        }

        @Override
        public int getItemPosition(Object object) {

            // The pager calls this for each live page on notifyDataSetChanged. The page is
            // refreshed in place, and the base result (POSITION_UNCHANGED) keeps it rather than
            // rebuilding it.
            if (object instanceof Fragment) {
                ((DashboardFragmentANM) object).updateFragment();
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return numTabs;
        }
    }
}
