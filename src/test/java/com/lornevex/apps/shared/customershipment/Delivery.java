package com.lornevex.apps.shared.customershipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.activities.MenuPagerAdapter;
import com.lornevex.apps.shared.generic.utils.Preference;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Steps shared by the delivery, invoicing and goods-receipt tests: the main menu's tiles, rows of
 * lists found by the text they show, a trip selected as the trip screen selects it.
 */
final class Delivery {
    private Delivery() { }

    /** Taps the menu tile with the title (on whichever page holds it) and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tapTile(MenuActivity menu, String title) {
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            View pageView = ((MenuPagerAdapter) pager.getAdapter()).getItem(page).getView();
            if (pageView == null) continue;
            RecyclerView grid = pageView.findViewById(R.id.view);
            for (View tile : rows(grid)) {
                if (find(tile, title) != null) {
                    tile.findViewById(R.id.menu_icon).performClick();
                    return (T) open(shadowOf(menu).getNextStartedActivity());
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Builds and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        assertNotNull("nothing was started", intent);
        try {
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The trip plans and customers downloaded, then the trip selected; returns the menu on that trip. */
    static MenuActivity onTrip(MenuActivity menu, int tripId) {
        AppStart.Done customers = new AppStart.Done(), trips = new AppStart.Done();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomers(menu, 0, customers);
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutePlans(menu, 0, 0, trips);
        AppStart.await(() -> customers.done && trips.done);
        Preference.setSelectedTripplan(tripId);
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** The first view under root showing exactly the text (trimmed), or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (find(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The rows of a list, laid out on a tall screen so that every row is there. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The texts shown in a view, in order. */
    static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        if (root instanceof RecyclerView) rows((RecyclerView) root);
        if (root instanceof TextView) all.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** Lets pending replies and posts arrive for a moment. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        AppStart.await(() -> System.currentTimeMillis() > end);
    }

    /**
     * Enters checkbox mode by a long press on the first row, ticks every other row on screen, then
     * scrolls: each box shown must be ticked exactly when the row's id (in idView) was ticked.
     */
    static void assertTicksStayWithTheirRowsWhenScrolled(RecyclerView list, int idView) {
        list.getChildAt(0).performLongClick();
        settle();
        Set<String> ticked = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (i > 0) row.findViewById(R.id.checkbox).performClick();
            ticked.add(((TextView) row.findViewById(idView)).getText().toString());
        }

        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 200);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                String id = ((TextView) row.findViewById(idView)).getText().toString();
                assertEquals("row " + id, ticked.contains(id), ((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
            }
        }
    }
}
