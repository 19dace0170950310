package com.lornevex.apps.shared.pos;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.pos.activities.ActivityStockview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Products tile of the admin page: each product with its stock in the default warehouse. */
@RunWith(RobolectricTestRunner.class)
public class StockViewTest {

    @Test
    public void productsTileShowsEachProductsStock() throws Exception {
        PosTestData.load(RuntimeEnvironment.getApplication());
        PosScreen.touchMode();
        Intent start = PosScreen.tile(3, "Products");
        ActivityStockview stock = Robolectric.buildActivity(ActivityStockview.class, start).setup().get();
        PosScreen.idle();

        RecyclerView list = stock.findViewById(R.id.product_recycler_view);
        View cola = PosScreen.row(list, PosScreen.position(list, R.id.txtTitle, "Cola 330ml"));
        assertEquals("117", ((TextView) cola.findViewById(R.id.text_current_stock)).getText().toString());
    }
}
