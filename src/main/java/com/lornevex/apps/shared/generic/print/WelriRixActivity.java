/*
 * Shows a printer setup screen with two tabs in a ViewPager: a printer list and a
 * category-to-printer page. Toolbar items open PrintSetupActivity or delegate copy and import to
 * the list fragment. A contextual action bar offers delete and edit on the list fragment and
 * toggles the static is_in_checkbox_mode flag. The static updateTable copies every stored printer
 * into the category-printer table.
 */
package com.lornevex.apps.shared.generic.print;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.database.KotCategoryPrinterDb;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.TaxFacade;

import java.util.ArrayList;
import java.util.List;

import welriRix.fragments.KotPrinterCategoryFargment;
import welriRix.fragments.MainKotPrintersListFragment;

public class WelriRixActivity extends BaseActivity {
    /**
     * Static, so it is shared by all instances. It is set when the contextual action mode is
     * created and cleared when that mode is destroyed.
     */
    public static boolean is_in_checkbox_mode = false;
    public Toolbar toolbar;
    /**
     * These first instances may be replaced in instantiateItem by the fragments the pager actually
     * holds. Menu and refresh calls then reach the live ones.
     */
    MainKotPrintersListFragment mainKotPrintersListFragment = new MainKotPrintersListFragment();
    KotPrinterCategoryFargment kotPrinterCategoryFargment = new KotPrinterCategoryFargment();
    FragmentManager fragmentManager = getFragmentManager();
    private ViewPager mViewPager;
    /**
     * Indexed together with PAGES: position 0 is the printer list and position 1 is the category
     * page. instantiateItem casts by position, so the order must stay the same.
     */
    private final String[] PAGE_TITLES = new String[]{
            "Printers",
            "Category&Printer"
    };
    private Fragment[] PAGES = new Fragment[]{
            mainKotPrintersListFragment,
            kotPrinterCategoryFargment
    };
    PrintSetupDb printSetupDb;

    TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kot_printer_setup);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("KOT Printer Setup");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar();

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The legacy FragmentPagerAdapter is given the platform fragment manager because the pages
        // are android.app.Fragment instances.
        mViewPager.setAdapter(new MyPagerAdapter2(getFragmentManager()));
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        tabLayout.setupWithViewPager(mViewPager);

        // The keyboard is hidden both while swiping and on selection, so a keyboard opened on one
        // tab does not stay over the other.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                CommonUtils.hideKeyboard(WelriRixActivity.this);
            }

            @Override
            public void onPageSelected(int position) {
                CommonUtils.hideKeyboard(WelriRixActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Reloads both pages: the category fragment by calling its onResume directly, and the list
     * through refreshView.
     */
    public void refresh() {
        kotPrinterCategoryFargment.onResume();
        mainKotPrintersListFragment.refreshView();
    }

    /**
     * Builds one CategoryPrinterModel per stored printer, copying its name, address and category
     * id (converted with CommonUtils.toInt). It then inserts the whole list in a single call,
     * which can be an empty list when no printers exist.
     */
    public static void updateTable(Context context) {
        PrintSetupDb printDb = new PrintSetupDb(context, false);
        KotCategoryPrinterDb kotCategoryPrinterDb = new KotCategoryPrinterDb(context);
        List<PrinterModel> printerList = new ArrayList<>();
        printerList = printDb.selectAllForUpdate();
        List<CategoryPrinterModel> currList = new ArrayList<>();
        for (PrinterModel printerModel : printerList) {
            CategoryPrinterModel categoryPrinterModel = new CategoryPrinterModel();
            categoryPrinterModel.setPrinterName(printerModel.getPrinterName());
            categoryPrinterModel.setCategoryId(CommonUtils.toInt(printerModel.getCategoryId()));
            categoryPrinterModel.setPrinterAddress(printerModel.getAddress());
            currList.add(categoryPrinterModel);
        }
        kotCategoryPrinterDb.insert(currList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Ends any selection mode before opening setup. The kotPrinters extra tells
        // PrintSetupActivity which kind of printer is being added.
        if (id == R.id.action_add_printer) {
            hideContextMenu();
            Intent in = new Intent(this, PrintSetupActivity.class);
            in.putExtra("kotPrinters", true);
            startActivity(in);
        } else if (id == R.id.action_copy_printers) {
            mainKotPrintersListFragment.copyPrinters();
        } else if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_import_printer_settings) {
            mainKotPrintersListFragment.importPrinterSettings();
        }
        // Always defers to the base class, so the value returned does not show whether one of the
        // items above was handled.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.kot_printer_add, menu);
        return super.onCreateOptionsMenu(menu);
    }


    public class MyContextActionBar extends ContextActionBar {
        public MyContextActionBar(ContextActionBar.ActionBarType actionBarType) {
            super(WelriRixActivity.this, actionBarType);
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Two menu resources are inflated into the same action menu, so its items are the
            // union of both.
            is_in_checkbox_mode = true;
            actionMode.getMenuInflater().inflate(R.menu.context_menu, menu);
            actionMode.getMenuInflater().inflate(R.menu.context_edit_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            actionMode.setTitle("");
            // Hides the finalize and copy entries that the inflated menus bring in, leaving the
            // remaining actions such as delete and edit.
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.action_finalize) {
                    menu.getItem(i).setVisible(false);
                } else if (menu.getItem(i).getItemId() == R.id.action_copy) {
                    menu.getItem(i).setVisible(false);
                }
            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int itemid = menuItem.getItemId();
            if (itemid == R.id.action_delete) {
                mainKotPrintersListFragment.deleteRecord();
            } else if (itemid == R.id.action_edit) {
                mainKotPrintersListFragment.editRecord();
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            is_in_checkbox_mode = false;
            mainKotPrintersListFragment.refreshView();
        }
    }

    private MyContextActionBar myContextActionBar;

    @Override
    public void showContextMenu() {

        // Created lazily on first use and reused after that, so repeated shows act on one action
        // bar.
        if (myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        }
        myContextActionBar.show();
    }

    @Override
    public void hideContextMenu() {

        // Does nothing if the context menu was never shown, since the bar is only created in
        // showContextMenu.
        if (myContextActionBar != null) {
            myContextActionBar.hide();
        }
    }

    private View rootView, tagFrame;
    private TaxFacade taxFacade;

    public class MyPagerAdapter2 extends FragmentPagerAdapter {


        public MyPagerAdapter2(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return PAGES[pos];
        }

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PAGE_TITLES[position];
        }

        /**
         * The base call returns the fragment the manager already holds at this position, or gets a
         * new one from getItem. Storing it keeps PAGES and the typed fields pointing at the
         * instance on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            PAGES[position] = fragment;
            if (position == 0) {
                mainKotPrintersListFragment = (MainKotPrintersListFragment) fragment;
            } else if (position == 1) {
                kotPrinterCategoryFargment = (KotPrinterCategoryFargment) fragment;
            }
            return fragment;
        }

    }
}
