/*
 * Exercises the Product Add admin tile against a server started through AdminTest.startAndLogin. A
 * filled form is submitted, and the test waits until the server holds the product and its price
 * row. It then checks that no price row is left unsent and that the local product table has the
 * new id. A second product sent after a refused one must not raise the success toast. A name
 * already present is refused with a field error and nothing sent. fill() and sent() serve all
 * three tests.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.models.ProductModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Optional;

import server.StandInServer;

/** Product Add tile: a product with its UOM and prices reaches the stand-in and the local tables; a taken name is refused. */
@RunWith(RobolectricTestRunner.class)
public class ProductAdminTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AdminTest.startAndLogin();
    }

    @After
    public void stop() throws Exception {
        AdminTest.stop(server);
    }

    /**
     * Sets the given name and sales price, plus a fixed SKU of FRZ-001 and 2.40 as both purchase
     * and cost price; the UOM spinner is left untouched.
     */
    private void fill(AddProductActivity add, String name, String salesPrice) {
        ((EditText) add.findViewById(R.id.text_productName)).setText(name);
        ((EditText) add.findViewById(R.id.text_sku)).setText("FRZ-001");
        ((EditText) add.findViewById(R.id.text_sales_price)).setText(salesPrice);
        ((EditText) add.findViewById(R.id.text_poprice)).setText("2.40");
        ((EditText) add.findViewById(R.id.text_cost_price)).setText("2.40");
    }

    /**
     * Returns the first document of the kind whose field equals the value, compared as strings, so
     * the int 5 matches "5". Documents without the key are skipped instead of throwing.
     */
    private Optional<JsonObject> sent(String kind, String key, Object value) {
        return server.documents(kind).stream().filter(o -> o.has(key) && String.valueOf(value).equals(o.get(key).getAsString())).findFirst();
    }

    @Test
    public void productWithUomAndPriceReachesTheServer() {
        AddProductActivity add = AdminTest.tapAdminTile("Product Add");
        fill(add, "Ice Cream Tub", "4.75");
        Spinner uom = add.findViewById(R.id.spinner_uom);
        // Box is chosen by its label; if no item is Box, the spinner keeps its default and the uom
        // assertion below fails.
        for (int i = 0; i < uom.getCount(); i++) if ("Box".equals(uom.getItemAtPosition(i))) uom.setSelection(i);
        add.findViewById(R.id.pro_btn_submit).performClick();

        // Sending runs in the background, so the test waits before reading the document.
        AdminTest.await(() -> sent("products", "productName", "Ice Cream Tub").isPresent());
        JsonObject product = sent("products", "productName", "Ice Cream Tub").get();
        // The id assigned in the server's document links the price rows and the local product
        // checked below.
        int id = product.get("productId").getAsInt();
        assertEquals("Box", product.get("uom").getAsString());
        // compareTo is used instead of equals, so 4.75 and 4.750 count as the same price.
        AdminTest.await(() -> server.documents("productPrices").stream().anyMatch(p -> p.get("productId").getAsInt() == id
                && p.get("priceListId").getAsInt() == 201 && new BigDecimal("4.75").compareTo(p.get("stdPrice").getAsBigDecimal()) == 0));
        // The price rows were sent too: none is left marked new.
        AdminTest.await(() -> new ProductPriceMaster(add).selectvalues().isEmpty());
        // Reading the product back by that id shows it was stored locally, not only sent.
        ProductModel stored = new Products(add).selectProduct(id);
        assertNotNull(stored);
        assertEquals("Ice Cream Tub", stored.getProductName());
    }

    /** A product the server refuses is sent again with the next one, and the pair is not reported as added. */
    @Test
    public void aRefusedProductSentWithANewOneIsNotReportedAsAdded() {
        AddProductActivity add = AdminTest.tapAdminTile("Product Add");
        fill(add, "Frozen Peas", "3.10");
        ((EditText) add.findViewById(R.id.text_sku)).setText("BEV-001");
        // This first product goes out with SKU BEV-001 in place of FRZ-001, the one the test
        // expects the server to refuse.
        add.findViewById(R.id.pro_btn_submit).performClick();
        // Lets the first submission settle before the form is filled again.
        AdminTest.idle();
        fill(add, "Ice Cream Tub", "4.75");
        add.findViewById(R.id.pro_btn_submit).performClick();

        AdminTest.await(() -> sent("products", "productName", "Ice Cream Tub").isPresent());
        // Idling after the second send lets any toast appear before the check that none reported
        // success.
        AdminTest.idle();
        assertFalse(ShadowToast.showedToast("Product Added Successfully"));
    }

    @Test
    public void takenNameIsRefused() {
        AddProductActivity add = AdminTest.tapAdminTile("Product Add");
        fill(add, "Cola 330ml", "1.60");
        add.findViewById(R.id.pro_btn_submit).performClick();

        EditText name = add.findViewById(R.id.text_productName);
        // The error is set during the click itself, so no wait is needed. String.valueOf turns a
        // missing error into "null", which fails with a readable message.
        assertEquals("this name already taken", String.valueOf(name.getError()));
        AdminTest.idle();
        // Checked by SKU, since the name matches an existing product; the idle above gives any
        // late send time to show up.
        assertEquals(false, sent("products", "sku", "FRZ-001").isPresent());
    }
}
