/*
 * Robolectric tests of barcode input on the sales lines screen. Each test loads the POS data,
 * builds the sales screen from the "Spot Sales" tile's intent and drives one scan. Results are
 * checked against the sales lines stored for the screen's record, which lines() reads. The camera
 * path starts ZxingScannerActivity for a result, feeds a decoded result to the scanner view's
 * handler and hands the scanner's result back to the sales screen. The two typed-code paths check
 * the dialogs the screen opens, found by their fragment tags.
 */
package com.lornevex.apps.shared.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.scan.zxing.ZxingScannerActivity;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/** Barcodes on the sales screen: the camera scanner, a code no product has, a code two products share. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Rebuilt before every test by setUp; lines() reads the record this activity holds.
     */
    private ActivitySalesLines sales;

    @Before
    public void setUp() throws Exception {
        // The data is loaded before the activity is built, so the screen opens on the loaded
        // products and settings.
        PosTestData.load(RuntimeEnvironment.getApplication());
        PosScreen.touchMode();
        Preference.setExternalBarcodeEnabled(true);
        // setup() takes the activity through create, start and resume. The idle call that follows
        // runs work the screen posted while opening.
        sales = Robolectric.buildActivity(ActivitySalesLines.class, PosScreen.tile(0, "Spot Sales")).setup().get();
        PosScreen.idle();
    }

    private List<SalesLineModel> lines() {
        // Reads the saved lines of the screen's current record, not the list views, so assertions
        // check what the scan stored.
        return new SalesLines(sales).selectAll(sales, sales.getRecordId(), false, true);
    }

    @Test
    public void theCameraScannersResultAddsTheProduct() throws Exception {
        // Grants the camera permission on the shadow application before the barcode action is
        // long-clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        sales.findViewById(R.id.action_barcode).performLongClick();
        // The recorded intent is kept because it is passed back to receiveResult, which matches
        // the result to this request.
        ShadowActivity.IntentForResult scan = shadowOf(sales).getNextStartedActivityForResult();
        assertEquals(ZxingScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        ZxingScannerActivity camera = Robolectric.buildActivity(ZxingScannerActivity.class, scan.intent).setup().get();

        // The camera is a device: the frame it would decode is handed to the scanner view's
        // result handler as the decoded result.
        ZXingScannerView view = PosScreen.find(camera.getWindow().getDecorView(), ZXingScannerView.class);
        // The handler is read from the scanner view's private field mResultHandler, so the test
        // depends on that library field name.
        ZXingScannerView.ResultHandler handler = ReflectionHelpers.getField(view, "mResultHandler");
        // Hands the handler a decoded result directly, in place of a frame from the camera.
        handler.handleResult(new Result("5000000000028", null, null, BarcodeFormat.EAN_13));
        // Handling the result finishes the scanner, so its result code and result intent are set
        // when they are read next.
        assertTrue(camera.isFinishing());
        // Delivers the scanner's result to the sales screen, as the system would once the scanner
        // closes.
        shadowOf(sales).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        PosScreen.idle();

        assertEquals(1, lines().size());
        assertEquals("Orange Juice 1L", lines().get(0).getProductName());
        // The scanner reports the BarcodeFormat's name, here EAN_13, in the "codeType" extra.
        assertEquals("EAN_13", shadowOf(camera).getResultIntent().getStringExtra("codeType"));
    }

    @Test
    public void aCodeNoProductHasOffersToEditItAndAddsNothing() throws Exception {
        // 4006381333931 matches no loaded product.
        PosScreen.wedge(sales, "4006381333931");
        // The not-found dialog uses the tag "QtyDlg", the same tag as the choice dialog in the
        // shared-code test.
        DialogFragment notFound = (DialogFragment) sales.getFragmentManager().findFragmentByTag("QtyDlg");
        assertEquals("4006381333931", ((TextView) notFound.getDialog().findViewById(R.id.text_barcode_not)).getText().toString());
        ((AlertDialog) notFound.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the fragment transaction that the positive button started.
        PosScreen.idle();

        DialogFragment edit = (DialogFragment) sales.getFragmentManager().findFragmentByTag("barcodeDialog");
        // The barcode search dialog opens already filled with the unknown code.
        assertEquals("4006381333931", ((EditText) edit.getDialog().findViewById(R.id.edit_barcodesearch)).getText().toString());
        assertEquals(0, lines().size());
    }

    @Test
    public void aCodeTwoEntriesShareAsksWhichOneAndAddsTheChosen() throws Exception {
        // Chocolate Bar's own code is also the code of its box of 12.
        PosScreen.wedge(sales, "5000000000059");
        // Two entries matching one code produce a list dialog under "QtyDlg".
        AlertDialog choose = (AlertDialog) ((DialogFragment) sales.getFragmentManager().findFragmentByTag("QtyDlg")).getDialog();
        ListView rows = choose.getListView();
        assertEquals(2, rows.getCount());
        // The row order is not assumed: the row whose text ends with "Box" is chosen, otherwise
        // the other row.
        int box = ((String) rows.getItemAtPosition(0)).endsWith("Box") ? 0 : 1;
        shadowOf(rows).performItemClick(box);
        PosScreen.idle();

        assertEquals(1, lines().size());
        assertEquals("Chocolate Bar", lines().get(0).getProductName());
        // The product name is unchanged and the unit of measure is "Box", so the chosen entry, not
        // the single bar, was added.
        assertEquals("Box", lines().get(0).getUom());
    }
}
