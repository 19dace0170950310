package com.lornevex.apps.shared.generic.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.DatabaseHandler;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** Steps of the settings part for tests: the Admin "Settings" tile, the download screen. */
final class SettingsSteps {
    private SettingsSteps() {
    }

    /** Taps the Admin page's "Settings" tile and opens the settings screen it starts. */
    static SettingsActivity openSettings(MenuActivity menu) {
        int position = LoginActivityTest.tiles(menu, 3).indexOf("Settings");
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        MenuFragment admin = (MenuFragment) ((MenuPagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView grid = admin.getView().findViewById(R.id.view);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.menu_icon).performClick();
        return AppStart.open(shadowOf(menu).getNextStartedActivity(), SettingsActivity.class);
    }

    /** Taps "Download" on the settings screen and opens the download screen it starts. */
    static DownloadManagerActivity openDownloads(SettingsActivity settings) {
        settings.findViewById(R.id.btn_download_product).performClick();
        return AppStart.open(AppStart.awaitStarted(settings), DownloadManagerActivity.class);
    }

    /** Rows of a table of the app's database. */
    static int count(String table) {
        try (Cursor c = DatabaseHandler.getInstance(AppController.getInstance()).getReadableDatabase()
                .rawQuery("select count(*) from " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The text of a SweetAlert dialog. */
    static String sweetText(Dialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** Taps a SweetAlert dialog's confirm (true) or cancel (false) button. */
    static void sweetTap(Dialog dialog, boolean confirm) {
        dialog.findViewById(confirm ? cn.pedant.SweetAlert.R.id.confirm_button : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        AppStart.await(() -> true);
    }
}
