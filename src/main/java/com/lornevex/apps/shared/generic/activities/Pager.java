package com.lornevex.apps.shared.generic.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lornevex.apps.shared.generic.fragments.DetailedReportFragment;
import com.lornevex.apps.shared.generic.fragments.SummaryReportFragment;

/**
 * Two fixed report tabs, each created once and returned on every getItem call.
 */
public class Pager extends FragmentStatePagerAdapter {
    int tabCount;

    public SummaryReportFragment tab0;
    DetailedReportFragment tab4;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;

        tab0 = new SummaryReportFragment();
        tab4 = new DetailedReportFragment();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return tab0;

            case 1:
                return tab4;

            // Positions past 1 return null, so tabCount should not exceed 2.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    /**
     * Calls onResume directly on both tabs, outside the lifecycle, to rerun their resume logic.
     */
    public void refreshFragments() {
        tab0.onResume();
        tab4.onResume();
    }
}
