package com.lornevex.apps.shared.warehouseTransfer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import com.google.android.material.tabs.TabLayout;
import org.robolectric.shadows.ShadowDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.activities.MenuPagerAdapter;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Steps shared by the inventory tests (customer stock, stock and warehouse transfer, stock take):
 * from a new install through login to the main menu with the masters these screens read
 * downloaded through the app's download manager, tiles, list rows found by their text, a
 * keyboard-wedge scan.
 */
public final class InventoryScreens {
    private InventoryScreens() {
    }

    /** Login as the demo POS user (sales rep 1001), then warehouses, products, customers and trips. */
    public static MenuActivity startToMenu(StandInServer server) throws Exception {
        AppStart.freshInstall();
        MenuActivity menu = AppStart.startToMenu(server);
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        ((Instrumentation) ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation")).setInTouchMode(true);
        Context context = RuntimeEnvironment.getApplication();
        IDownloadManager downloads = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        await(done -> downloads.getWarehouses(context, 0, done));
        await(done -> downloads.getCategories(context, 0, done));
        await(done -> downloads.getAllProducts(context, true, 0, done));
        await(done -> downloads.getUomDetails(context, 0, done));
        await(done -> downloads.getPriceList(context, 0, done));
        await(done -> downloads.getProductPrices(context, true, 0, false, null, done));
        await(done -> downloads.getCustomers(context, 0, done));
        await(done -> downloads.getRoutePlans(context, 0, 0, done));
        return menu;
    }

    /** The menu again, on the trip selected as the trip screen selects it. */
    public static MenuActivity onTrip(int tripId) {
        Preference.setSelectedTripplan(tripId);
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    public interface Call {
        void run(OnCompleteCallback done) throws Exception;
    }

    /** Runs a call of the app and loops the main looper until its callback ends. */
    public static void await(Call call) throws Exception {
        AppStart.Done done = new AppStart.Done();
        call.run(done);
        AppStart.await(() -> done.done);
        if (done.error != null) throw done.error;
    }

    /** Lets pending replies, posts and background loads finish. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        AppStart.await(() -> System.currentTimeMillis() > end);
    }

    /** Taps the menu tile with the title (on whichever page holds it) and opens the screen it starts. */
    public static <T extends Activity> T tapTile(MenuActivity menu, String title) {
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            View pageView = ((MenuPagerAdapter) pager.getAdapter()).getItem(page).getView();
            if (pageView == null) continue;
            for (View tile : rows(pageView.findViewById(R.id.view))) {
                if (find(tile, title) != null) {
                    tile.findViewById(R.id.menu_icon).performClick();
                    return open(shadowOf(menu).getNextStartedActivity());
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Builds and shows the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        assertNotNull("nothing was started", intent);
        try {
            T activity = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first view under root showing exactly the text (trimmed), or null. */
    public static View find(View root, String text) {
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
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (find(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The rows of a list, laid out on a tall screen so that every row is there. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The texts shown in a view, in order. */
    public static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        if (root instanceof RecyclerView) rows((RecyclerView) root);
        if (root instanceof TextView) all.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** The root view of a pager page, after selecting its tab. */
    public static View page(Activity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        settle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((android.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** A finger tap on a row (for lists that watch touches rather than clicks). */
    public static void touch(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Products page of a scan screen: the category, then the product row (by its SKU); returns the dialog it opens. */
    public static AlertDialog pickProduct(Activity activity, int productsPage, String category, String sku) {
        View products = page(activity, productsPage);
        touch(row(products.findViewById(R.id.recycler_pos_item_view), category));
        row(products.findViewById(R.id.product_recycler_view), sku).performClick();
        settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the quantity into the open quantity dialog and taps OK. */
    public static void enterQty(AlertDialog dialog, String qty) {
        ((EditText) dialog.findViewById(R.id.text_confirm_qty)).setText(qty);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The digits of a barcode and ENTER, as a keyboard-wedge scanner types them. */
    public static void wedge(Activity activity, String digits) {
        Preference.setExternalBarcodeEnabled(true);
        for (char c : digits.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
    }
}
