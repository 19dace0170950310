/*
 * Supplies location fragments to a view pager: the tab count is fixed at construction, and getItem
 * picks each page's fragment based on the shared Google Map setting.
 */
package com.ixvetia.Gps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

/**
 * pager Adapter class for fragments
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Number of pages reported by getCount; set once by the constructor.
     */
    int noOftabs;
    public PagerAdapter(FragmentManager fm,int noOftabs) {
        super(fm);
        this.noOftabs=noOftabs;

    }

    @Override
    public Fragment getItem(int position) {
        if (SettingsManger.getInstance().getCommonSettings().isEnableGoogleMap()){
            switch (position){
                case 0:
                    return new LocationFragment();
                default:
                    return null;
            }
        }else  {
            return new LocationFragment();
        }
    }

    @Override
    public int getCount() {
        return noOftabs;
    }
}
