/*
 * Drives the Received Goods screens through Robolectric and checks what reaches the test server's
 * "receipts" collection, as well as the messages the quantity dialog refuses with. receiptOfPo1151
 * walks from the tile through the purchase-order picker and its handed-back result to a receipt
 * screen for PO-S-1151. receive taps a line and confirms a quantity, and four of the tests combine
 * the two. tearDown resets the static checkbox mode and reinstalls, so nothing carries over
 * between tests.
 */
package com.lornevex.apps.shared.customershipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.received_goods;
import com.lornevex.apps.shared.receivegoods.activity.PurchaseOrderList;
import com.lornevex.apps.shared.receivegoods.activity.ReceivedGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;

/** Received Goods: a receipt against a vendor's pending purchase order, sent to the back-end. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveGoodsTest {
    private StandInServer server;
    private MenuActivity menu;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
        menu = AppStart.startToMenu(server);
    }

    @After
    public void tearDown() throws Exception {
        // The static flag would otherwise keep selection mode on for the next test's list.
        ReceivedGoodsActivity.is_in_checkbox_mode = false;
        server.stop();
        AppStart.freshInstall();
    }

    /** From the tile: a new receipt, the purchase order PO-S-1151 picked; returns the receipt's screen. */
    private ReceivedGoodsActivity receiptOfPo1151() {
        ReceivedGoodsActivity receipts = Delivery.tapTile(menu, "Received Goods");
        shadowOf(receipts).clickMenuItem(R.id.action_new);
        // Kept so its intent can be handed back along with the picker's result at the end.
        ShadowActivity.IntentForResult pick = shadowOf(receipts).getNextStartedActivityForResult();
        PurchaseOrderList orders = Delivery.open(pick.intent);
        RecyclerView list = orders.findViewById(R.id.recycler_order_list);
        // The adapter arrives asynchronously; three purchase orders are expected.
        AppStart.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Delivery.row(list, "PO-S-1151").performClick();
        // Lets the row selection apply before check-out is tapped.
        Delivery.settle();
        orders.findViewById(R.id.btn_pos_check_out).performClick();
        AppStart.await(orders::isFinishing);
        // The picker's result code and intent are passed back to the receipts screen by hand; that
        // screen then starts the receipt entry screen, which is opened next.
        shadowOf(receipts).receiveResult(pick.intent, shadowOf(orders).getResultCode(), shadowOf(orders).getResultIntent());
        return Delivery.open(shadowOf(receipts).getNextStartedActivityForResult().intent);
    }

    /** Taps the line of the product and types the quantity (null: none) into the quantity dialog; returns the dialog. */
    private static AlertDialog receive(ReceivedGoodsActivity receipt, String product, String qty) {
        Delivery.row(receipt.findViewById(R.id.recycler_recived_list), product).performClick();
        AlertDialog dialog = (AlertDialog) AppStart.awaitDialog(null);
        // With null nothing is typed, so the dialog confirms the quantity it opened with.
        if (qty != null)
            ((EditText) dialog.findViewById(R.id.text_confirm_qty)).setText(qty);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Delivery.settle();
        // Returned so a test can check whether the dialog stayed open and what message it shows.
        return dialog;
    }

    @Test
    public void goodsAreReceivedAgainstAPendingPurchaseOrder() {
        ReceivedGoodsActivity receipt = receiptOfPo1151();
        receive(receipt, "Fresh Milk 1L", "30");
        receipt.findViewById(R.id.btn_complete_entry).performClick();
        AppStart.await(() -> server.documents("receipts").size() == 1);

        JsonObject sent = server.documents("receipts").get(0);
        assertEquals(3001, sent.get("customerId").getAsInt());
        assertEquals(1151, sent.get("orderId").getAsInt());
        // Only the one line that was given a quantity is sent.
        assertEquals(1, sent.getAsJsonArray("shipmentLineList").size());
        JsonObject line = sent.getAsJsonArray("shipmentLineList").get(0).getAsJsonObject();
        assertEquals(6, line.get("productId").getAsInt());
        assertEquals(30, line.get("qty").getAsInt());
        AppStart.await(receipt::isFinishing);
    }

    @Test
    public void aReceivedLineConfirmedAgainAsItOpensKeepsItsQuantity() {
        ReceivedGoodsActivity receipt = receiptOfPo1151();
        receive(receipt, "Fresh Milk 1L", "10");
        // Confirming the same line again without typing must not reset it, so the sent qty stays
        // 10.
        receive(receipt, "Fresh Milk 1L", null);
        receipt.findViewById(R.id.btn_complete_entry).performClick();
        AppStart.await(() -> server.documents("receipts").size() == 1);

        JsonObject line = server.documents("receipts").get(0).getAsJsonArray("shipmentLineList").get(0).getAsJsonObject();
        assertEquals(10, line.get("qty").getAsInt());
    }

    @Test
    public void cancellingMoreThanWasReceivedIsRefused() {
        ReceivedGoodsActivity receipt = receiptOfPo1151();
        receive(receipt, "Fresh Milk 1L", "10");
        // -20 on a line that holds 10 asks to cancel more than was received, so the dialog stays
        // open with its message.
        AlertDialog dialog = receive(receipt, "Fresh Milk 1L", "-20");

        assertTrue(dialog.isShowing());
        assertEquals("Cancel Qty exceeds Qty", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
    }

    @Test
    public void moreThanIsStillOpenIsNotReceived() {
        ReceivedGoodsActivity receipt = receiptOfPo1151();
        // 49 is more than this line still has open, so the dialog refuses it.
        AlertDialog dialog = receive(receipt, "Fresh Milk 1L", "49");

        assertTrue(dialog.isShowing());
        assertEquals("Qty Exceeds Remaining Qty", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        // After the dialog is cancelled, completing the entry sends nothing; settle gives any send
        // time to arrive before zero is counted.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        receipt.findViewById(R.id.btn_complete_entry).performClick();
        Delivery.settle();
        assertEquals(0, server.documents("receipts").size());
    }

    @Test
    public void aTickStaysWithItsReceiptWhenTheListScrolls() {
        received_goods stored = new received_goods(menu);
        for (int i = 1; i <= 30; i++) {
            // Each receipt gets a distinct vendor name and the value 3000 + i under the logged-in
            // user, enough to fill and scroll the list.
            stored.insert(AppController.getInstance().getSelectedProfile().getUserName(), "Vendor " + i, 3000 + i, null, null, "12-05-2024", "D");
        }
        ReceivedGoodsActivity receipts = Delivery.tapTile(menu, "Received Goods");
        RecyclerView list = receipts.findViewById(R.id.recycler_recived_list);
        // The helper tells rows apart by text_serial_number, so that view must differ from row to
        // row.
        Delivery.assertTicksStayWithTheirRowsWhenScrolled(list, R.id.text_serial_number);
    }
}
