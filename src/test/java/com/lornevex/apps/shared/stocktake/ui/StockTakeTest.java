package com.lornevex.apps.shared.stocktake.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.stocktake.db.StockTakeDao;
import com.lornevex.apps.shared.warehouseTransfer.InventoryScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;


import server.StandInServer;

/**
 * Stock take sheets, run from their records screen (its Admin tile shows only for the other API
 * provider): a new sheet on the logged-in warehouse, counted lines, submitted to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTakeTest {
    private StandInServer server;
    private StockTakeRecordsActivity records;
    /**
     * Overwritten by every newSheet call, so it always holds the intent of the most recent sheet.
     */
    private Intent toSheet;

    @Before
    public void setUp() throws Exception {
        server = AppStart.startServer();
        InventoryScreens.startToMenu(server);
        records = Robolectric.buildActivity(StockTakeRecordsActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // The flag is static and survives between tests in the same process; a long click in one
        // test would otherwise leave the next one in checkbox mode.
        StockTakeRecordsActivity.is_in_checkbox_mode = false;
        server.stop();
        AppStart.freshInstall();
    }

    /** New sheet from the menu, named and saved on its header page. */
    private StockTakeActivity newSheet(String name) {
        shadowOf(records).clickMenuItem(R.id.action_new_sheet);
        // The records screen starts the sheet for a result, so the intent is read from the
        // for-result queue.
        toSheet = shadowOf(records).getNextStartedActivityForResult().intent;
        StockTakeActivity sheet = InventoryScreens.open(toSheet);
        View header = InventoryScreens.page(sheet, 0);
        ((EditText) header.findViewById(R.id.text_sheetname)).setText(name);
        header.findViewById(R.id.btn_save_sheet).performClick();
        // Settling lets the save finish before the caller reads the record or the dialogs.
        InventoryScreens.settle();
        return sheet;
    }

    @Test
    public void aCountedSheetIsSubmitted() {
        StockTakeActivity sheet = newSheet("Shelf A");
        // Page 2 is the product picker: a category and a SKU pick a product, then its quantity is
        // typed in.
        InventoryScreens.enterQty(InventoryScreens.pickProduct(sheet, 2, "Beverages", "BEV-001"), "7");
        InventoryScreens.enterQty(InventoryScreens.pickProduct(sheet, 2, "Snacks", "SNK-001"), "3");
        // Checkout sits on page 1, the lines page, and asks for confirmation in a dialog.
        InventoryScreens.page(sheet, 1).findViewById(R.id.button_checkout).performClick();
        InventoryScreens.settle();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        InventoryScreens.settle();
        assertTrue(sheet.isFinishing());
        // The finished sheet's result code and intent are passed to the records screen by hand
        // before the test waits for the upload.
        shadowOf(records).receiveResult(toSheet, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
        AppStart.await(() -> !server.documents("stockTakes").isEmpty());

        JsonObject sent = server.documents("stockTakes").get(0);
        assertEquals("Shelf A", sent.get("sheetName").getAsString());
        assertEquals(101, sent.get("warehouseId").getAsInt());
        assertEquals(2, sent.getAsJsonArray("lines").size());
        JsonObject first = sent.getAsJsonArray("lines").get(0).getAsJsonObject();
        // The first line is the first product picked, with the 7 entered for it.
        assertEquals(1, first.get("productId").getAsInt());
        assertEquals(7, first.get("qty").getAsInt());
        // After submission the stored status becomes "S"; an unsubmitted sheet keeps "D", as the
        // last test checks.
        AppStart.await(() -> "S".equals(new StockTakeDao(records).getStatus(sheet.getRecordId())));
    }

    @Test
    public void aPickedDateIsSavedWithTheSheet() {
        StockTakeActivity sheet = newSheet("Shelf C");
        View header = InventoryScreens.page(sheet, 0);
        // Kept so that awaitDialog waits for a dialog newer than this one.
        Dialog previous = ShadowDialog.getLatestDialog();
        header.findViewById(R.id.text_stock_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) AppStart.awaitDialog(previous);
        // Calendar months count from zero, so the MAY constant is used instead of 5.
        picker.updateDate(2024, Calendar.MAY, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        InventoryScreens.settle();
        // Saving again writes the picked date into the stored record.
        header.findViewById(R.id.btn_save_sheet).performClick();
        InventoryScreens.settle();

        // The time of day stays at the current time; both sides go through CommonUtils.getDate, so
        // the assertion compares what that method returns for each.
        Calendar picked = Calendar.getInstance();
        picked.set(2024, Calendar.MAY, 12);
        assertEquals(CommonUtils.getDate(picked.getTime()),
                CommonUtils.getDate(new StockTakeDao(sheet).getStockTakeRecord(sheet.getRecordId()).getStockTakeDate()));
    }

    @Test
    public void aDeletedLineLeavesNothingToCount() {
        StockTakeActivity sheet = newSheet("Shelf B");
        InventoryScreens.enterQty(InventoryScreens.pickProduct(sheet, 2, "Beverages", "BEV-001"), "7");
        View lines = InventoryScreens.page(sheet, 1);
        // The long click enters selection mode; the row is looked up again after settling before
        // its checkbox is ticked.
        InventoryScreens.row(lines.findViewById(R.id.recycler_pos_item_view), "Cola 330ml").performLongClick();
        InventoryScreens.settle();
        InventoryScreens.row(lines.findViewById(R.id.recycler_pos_item_view), "Cola 330ml").findViewById(R.id.checkbox1).performClick();
        // The action bar is a private field, read by reflection, and its delete action is invoked
        // on it directly instead of through a menu view.
        ContextActionBar actions = ReflectionHelpers.getField(sheet, "myContextActionBar");
        actions.onActionItemClicked(actions.getActionMode(), actions.getActionMenu().findItem(R.id.action_delete));
        // Deletion waits for the confirm button of the alert.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        InventoryScreens.settle();

        assertEquals(0, sheet.getItemList(true).size());
        // With no lines left, the quantity button is disabled.
        assertFalse(lines.findViewById(R.id.btn_pos_product_qty).isEnabled());
    }

    @Test
    public void aMarkedSheetStaysTickedWhenAnotherIsTapped() {
        // Two sheets are saved and closed; only the second one's intent remains in toSheet.
        newSheet("Shelf A").finish();
        newSheet("Shelf B").finish();
        // A canceled result for the last sheet is delivered so the records screen handles the
        // return before its list is read.
        shadowOf(records).receiveResult(toSheet, Activity.RESULT_CANCELED, null);
        RecyclerView list = records.findViewById(R.id.recycler_routes);
        // The long click marks the first sheet and puts the list into checkbox mode.
        InventoryScreens.row(list, "Shelf A").performLongClick();
        InventoryScreens.settle();
        // In that mode a plain tap on another sheet must not clear the first mark.
        InventoryScreens.row(list, "Shelf B").performClick();
        InventoryScreens.settle();

        assertTrue(((CheckBox) InventoryScreens.row(list, "Shelf A").findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void aSheetWithoutLinesCannotBeSubmitted() {
        StockTakeActivity sheet = newSheet("Empty shelf");
        InventoryScreens.page(sheet, 1).findViewById(R.id.button_checkout).performClick();
        InventoryScreens.settle();

        // The empty sheet is refused with this toast.
        assertEquals("No Stock Data !", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isFinishing());
        // The stored status stays "D" instead of becoming "S".
        assertEquals("D", new StockTakeDao(sheet).getStatus(sheet.getRecordId()));
    }
}
