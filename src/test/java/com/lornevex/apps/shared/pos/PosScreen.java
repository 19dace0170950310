package com.lornevex.apps.shared.pos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;

import com.lornevex.apps.shared.generic.activities.MenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Small hands for the POS screens in tests: touch mode (a device driven by touch, so no tab or
 * button holds key focus and a keyboard-wedge scanner's keys reach the activity), running the
 * main looper while the screens' background loads finish, tapping rows and bottom-bar actions,
 * typing a barcode as a wedge scanner does.
 */
final class PosScreen {
    private PosScreen() {
    }

    static void touchMode() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        ((Instrumentation) ReflectionHelpers.callInstanceMethod(thread, "getInstrumentation")).setInTouchMode(true);
    }

    /**
     * Taps the tile of the main menu (page 0 sales, 1 purchase, 3 admin) and returns the start it
     * makes.
     */
    static Intent tile(int page, String title) throws InterruptedException {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        pager.setCurrentItem(page, false);
        idle();
        RecyclerView grid = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, page))
                .getView().findViewById(R.id.view);
        row(grid, position(grid, R.id.menu_Text, title)).findViewById(R.id.menu_icon).performClick();
        idle();
        return shadowOf(menu).getNextStartedActivity();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(15);
        }
    }

    /** A bottom-bar (portrait) action of the sales screen. */
    static void action(Activity activity, int id) throws InterruptedException {
        Toolbar bar = activity.findViewById(R.id.toolbar_menu);
        bar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The root view of a pager page (0 cart, 1 products on a plain sale). */
    static View page(Activity activity, int position) throws InterruptedException {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((android.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Taps the confirm button of the open warning (SweetAlertDialog). */
    static void confirm() throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view))
            return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The position of the row whose text view (id) reads text. */
    static int position(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && text.equals(((TextView) row.findViewById(textId)).getText().toString().trim()))
                return i;
        }
        throw new AssertionError("No row " + text);
    }

    /** A finger tap on a row (for lists that watch touches rather than clicks). */
    static void touch(RecyclerView list, int position) throws InterruptedException {
        View row = row(list, position);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + 2, y = row.getTop() + 2;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The digits of a barcode and ENTER, as a keyboard-wedge scanner types them. */
    static void wedge(Activity activity, String digits) throws InterruptedException {
        for (char c : digits.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + (c - '0');
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }
}
