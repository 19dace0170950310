/*
 * Robolectric tests of the stock view opened from the admin page's Products tile. Both tests open
 * the screen through open(). One checks that the Cola 330ml row shows 117 in stock. The other asks
 * the activity for its product list under price list 202 and checks that the same stock comes
 * back.
 */
package com.lornevex.apps.shared.pos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.pos.activities.ActivityStockview;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Products tile of the admin page: each product with its stock in the default warehouse. */
@RunWith(RobolectricTestRunner.class)
public class StockViewTest {

    /**
     * Loads the data, sets touch mode and builds the stock view from the fourth tile's intent
     * (index 3).
     */
    private ActivityStockview open() throws Exception {
        PosTestData.load(RuntimeEnvironment.getApplication());
        PosScreen.touchMode();
        Intent start = PosScreen.tile(3, "Products");
        ActivityStockview stock = Robolectric.buildActivity(ActivityStockview.class, start).setup().get();
        PosScreen.idle();
        return stock;
    }

    @Test
    public void productsTileShowsEachProductsStock() throws Exception {
        ActivityStockview stock = open();

        RecyclerView list = stock.findViewById(R.id.product_recycler_view);
        // The row is located by the text in its title view, so the test does not depend on the
        // list's order.
        View cola = PosScreen.row(list, PosScreen.position(list, R.id.txtTitle, "Cola 330ml"));
        assertEquals("117", ((TextView) cola.findViewById(R.id.text_current_stock)).getText().toString());
    }

    /** Listing under the purchase price list (202) still counts stock in the default warehouse. */
    @Test
    public void productsUnderAnotherPriceListKeepTheirStock() throws Exception {
        ActivityStockview stock = open();

        // get() throws if Cola 330ml is missing from the list for price list 202.
        ProductModel cola = stock.getProductList(202).stream().filter(p -> p.getProductName().equals("Cola 330ml")).findFirst().get();
        // compareTo ignores scale, so a stock of 117.00 still equals 117.
        assertEquals(0, new BigDecimal("117").compareTo(cola.getCurrentStock()));
    }
}
