/*
 * Decides once, at construction, which of the four menu pages the pager shows, keeping them in the
 * order sales, purchase, delivery, admin. getItem and getCount both read that list, so positions
 * run from 0 to one less than the number of shown pages. A later settings change needs a new
 * adapter to show or hide a page.
 */
package com.lornevex.apps.shared.generic.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MenuPagerAdapter extends FragmentPagerAdapter {

    MenuFragmentSales menuFragment = new MenuFragmentSales();
    MenuFragmentPurchase menuFragmentTwo = new MenuFragmentPurchase();
    MenuFragmentDelivery menuFragmentThree = new MenuFragmentDelivery();
    MenuFragmentAdmin menuFragmentAdmin = new MenuFragmentAdmin();

    private final List PAGES = new ArrayList<>();

    public MenuPagerAdapter(FragmentManager fm) {
        super(fm);
        if (menuFragment.isShowFragment()) {PAGES.add(menuFragment);}
        if (menuFragmentTwo.isShowFragment()) {PAGES.add(menuFragmentTwo);}
        if (menuFragmentThree.isShowFragment()) {PAGES.add(menuFragmentThree);}
        if (menuFragmentAdmin.isShowFragment()) {PAGES.add(menuFragmentAdmin);}

    }

    @Override
    public Fragment getItem(int position) {
        // The list is raw, so the cast is needed. A position outside the list throws from
        // ArrayList.get.
        return (Fragment) PAGES.get(position);
    }

    @Override
    public int getCount() {
        return PAGES.size();
    }
}
