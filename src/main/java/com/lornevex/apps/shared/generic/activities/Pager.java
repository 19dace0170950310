/*
 * Supplies the two report tabs, summary at position 0 and detailed at position 1. Both are created
 * once in the constructor and reused for every call.
 */
package com.lornevex.apps.shared.generic.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lornevex.apps.shared.generic.fragments.DetailedReportFragment;
import com.lornevex.apps.shared.generic.fragments.SummaryReportFragment;

public class Pager extends FragmentStatePagerAdapter {
    int tabCount;

    public SummaryReportFragment summaryTab;
    DetailedReportFragment detailedTab;

    public Pager(FragmentManager fm, int tabCount) {
        super(fm);
        // The caller's count drives getCount. getItem returns null for any position above 1, so
        // the count should be at most 2.
        this.tabCount = tabCount;

        summaryTab = new SummaryReportFragment();
        detailedTab = new DetailedReportFragment();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return summaryTab;

            case 1:
                return detailedTab;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    public void refreshFragments() {
        // Calls each tab's onResume directly, so its resume logic runs again without a lifecycle
        // event.
        summaryTab.onResume();
        detailedTab.onResume();
    }
}
