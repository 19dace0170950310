package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import server.StandInServer;

/** Price Edit tile: an edited standard price replaces the old one and reaches the stand-in; one below an enforced limit is refused and stays to be sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PriceEditAdminTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AdminTest.startAndLogin();
    }

    @After
    public void stop() throws Exception {
        AdminTest.stop(server);
    }

    /** Opens the Price Edit tile and steps to Cola with Next. */
    private AddProductPriceActivity openCola() {
        AddProductPriceActivity edit = AdminTest.tapAdminTile("Price Edit");
        EditText product = edit.findViewById(R.id.text_productName);
        for (int i = 0; i < 30 && !"Cola 330ml".equals(product.getText().toString()); i++) edit.findViewById(R.id.button_next).performClick();
        AdminTest.idle();
        assertEquals("Cola 330ml", product.getText().toString());
        return edit;
    }

    /** The standard price field of the sales price list row. */
    private static EditText salesStdPrice(AddProductPriceActivity edit) {
        View row = AdminTest.find(edit.findViewById(R.id.list_pricelist), "Sales Price List");
        return ((View) row.getParent()).findViewById(R.id.text_std_price);
    }

    /** Steps to Cola and types the standard price into the sales price list row. */
    private AddProductPriceActivity editColaSalesPrice(String price) {
        AddProductPriceActivity edit = openCola();
        salesStdPrice(edit).setText(price);
        edit.findViewById(R.id.button_save).performClick();
        return edit;
    }

    private BigDecimal colaSalesPrice() {
        JsonObject price = server.documents("productPrices").stream()
                .filter(p -> p.get("productId").getAsInt() == 1 && p.get("priceListId").getAsInt() == 201).findFirst().get();
        return price.get("stdPrice").getAsBigDecimal();
    }

    @Test
    public void editedPriceReachesTheServer() {
        AddProductPriceActivity edit = editColaSalesPrice("1.75");
        AdminTest.await(() -> new BigDecimal("1.75").compareTo(colaSalesPrice()) == 0);
        AdminTest.await(() -> new ProductPriceMaster(edit).selectvalues().isEmpty());
        int priceLists = ((RecyclerView) edit.findViewById(R.id.list_pricelist)).getAdapter().getItemCount();

        // opened again, Cola lists each price list once, with the new price
        AddProductPriceActivity again = openCola();
        assertEquals(priceLists, ((RecyclerView) again.findViewById(R.id.list_pricelist)).getAdapter().getItemCount());
        assertEquals("1.75", salesStdPrice(again).getText().toString());
    }

    @Test
    public void priceBelowTheLimitIsRefused() {
        AddProductPriceActivity edit = editColaSalesPrice("0.50");
        AdminTest.await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "ProductPrice Sync Failed".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        assertEquals(0, new BigDecimal("1.5").compareTo(colaSalesPrice()));
        assertFalse(new ProductPriceMaster(edit).selectvalues().isEmpty());
    }
}
