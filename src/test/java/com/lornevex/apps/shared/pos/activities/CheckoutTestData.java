package com.lornevex.apps.shared.pos.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.activities.MenuPagerAdapter;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.volley.LoginManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.PosTestData;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * Shared steps of the checkout, payment and history tests: the POS master data of the stand-in
 * (PosTestData, the till selected), drafts of its customer, the main menu's tiles, list rows found
 * by the text they show.
 */
public final class CheckoutTestData {

    public static final int CUSTOMER = PosTestData.CUSTOMER, LOCATION = 5001, TRIP = PosTestData.TILL;
    /** Fresh Milk 1L, a tax-exempt product of the stand-in. */
    static final int PRODUCT = 6;

    private CheckoutTestData() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new install with the POS master data downloaded and the till selected. */
    static void load() throws ReflectiveOperationException {
        PosTestData.load(context());
    }

    /**
     * Points the selected profile at the stand-in and logs in with the app's LoginManager, as
     * the login screen does.
     */
    static void login(StandInServer server) {
        AppStart.pointProfilesAt(server.getBaseUrl());
        AppController app = AppController.getInstance();
        app.setSelectedProfile(new profile(context()).getProfile(app.getSelectedProfileId()));
        LoginManager manager = new LoginManager();
        AppStart.Done done = new AppStart.Done();
        manager.makeLoginRequest(done);
        AppStart.await(() -> done.done);
        assertNull("login failed", done.error);
        app.setAuthToken(manager.getAuthModel());
    }

    /** The downloaded sales settings, with automatic round-off to whole units, half up. */
    static void roundOffToWholeUnits() {
        SalesSettingsModel settings = SettingsManger.getInstance().getSalesSettings();
        settings.setAutoRoundoff(true);
        settings.setRountoffScale("0");
        SalesSettingdb table = new SalesSettingdb(context());
        table.deleteAll();
        table.insert(settings);
        SettingsManger.getInstance().resetSettings();
    }

    /** A sales draft of the mode on the till with one line of qty x price (no tax); returns its local id. */
    static int document(SalesMode mode, String qty, String price) {
        SalesRecord salesRecord = new SalesRecord(context());
        SalesLines salesLines = new SalesLines(context());
        salesRecord.insert("Corner Mart", "CUS-2001", CUSTOMER, "user", "12-05-2024", AppController.getInstance().getSelectedProfileId(), "D",
                BigDecimal.ZERO, BigDecimal.ZERO, "12-05-2024", "10:15:00", "TAX INVOICE", mode,
                null, null, 0, LOCATION, TRIP, false, 201, BigDecimal.ZERO, null, 0, 0, 0, 0, 101, 0, false, true, null);
        int recordId = CommonUtils.toInt(salesRecord.getNewDocId());
        SalesLineModel line = new SalesLineModel();
        line.setInvoiceId(recordId);
        line.setProductId(PRODUCT);
        line.setProductName("Fresh Milk 1L");
        line.setUom("Each");
        line.setQty(new BigDecimal(qty));
        line.setUnitPrice(new BigDecimal(price));
        BigDecimal net = line.getQty().multiply(line.getUnitPrice());
        line.setNetAmt(net);
        line.setTaxAmt(BigDecimal.ZERO);
        line.setDiscountAmt(BigDecimal.ZERO);
        line.setLineTotal(net);
        line.setSalesLineTaxModelList(new ArrayList<>());
        salesLines.insert(line, null);
        salesRecord.updateSummary(recordId, salesLines.getSummary(recordId));
        return recordId;
    }

    /** Taps the tile with the title on the main menu (whichever page holds it) and opens the screen it starts. */
    static <T extends Activity> T tapTile(String title) {
        return tapTile(Robolectric.buildActivity(MenuActivity.class).setup().get(), title);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T tapTile(MenuActivity menu, String title) {
        ViewPager pager = menu.findViewById(R.id.menu_viewPager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            idle();
            View pageView = ((MenuPagerAdapter) pager.getAdapter()).getItem(page).getView();
            if (pageView == null)
                continue;
            for (View tile : rows(pageView.findViewById(R.id.view))) {
                if (find(tile, title) != null) {
                    tile.findViewById(R.id.menu_icon).performClick();
                    return (T) open(shadowOf(menu).getNextStartedActivity());
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Builds and shows the activity an intent names. */
    static <T extends Activity> T open(Intent intent) {
        assertNotNull("nothing was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the partner's row (its "name(code)") in the open partner picker. */
    static void pickPartner(String row) {
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.findViewById(R.id.recycler_customer_list), row).performClick();
        idle();
    }

    /** Picks the payment mode on the payment side of checkout and types the amount (null: none). */
    static void pay(Activity activity, String mode, String amount) {
        Spinner modes = activity.findViewById(R.id.btn_select_payment);
        for (int i = 0; i < modes.getCount(); i++) {
            if (mode.equals(modes.getItemAtPosition(i)))
                modes.setSelection(i);
        }
        idle();
        if (amount != null)
            ((EditText) activity.findViewById(R.id.edit_amt_entered)).setText(amount);
    }

    /** The first view under root showing exactly the text (trimmed), or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim()))
            return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (find(row, text) != null)
                return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** The rows of a list, laid out on a tall screen so that every row is there. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(list.getChildAt(i));
        return rows;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
