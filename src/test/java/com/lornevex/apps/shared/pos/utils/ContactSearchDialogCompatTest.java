/*
 * Builds a bare activity, gives the customer search dialog three customers and a listener that
 * records the picked item and dismisses the dialog, types a filter, taps a filtered row and checks
 * that the listener got that customer and the dialog closed. The main looper is idled after typing
 * and after tapping so that the queued filter and click work runs before the assertions read the
 * list or the picked items.
 */
package com.lornevex.apps.shared.pos.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.CustomerModel;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The customer picker lists the customers whose name holds the typed text and hands back the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchDialogCompatTest {

    @Test
    public void typingFiltersByNameAndTapPicksTheCustomer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<CustomerModel> customers = new ArrayList<>();
        for (String name : new String[]{"Ali Traders", "Best Mart", "Kalina Store"}) {
            CustomerModel customer = new CustomerModel();
            customer.setName(name);
            // Ids come from the list size before each add, so the three customers get ids 1, 2 and
            // 3 in name order.
            customer.setCustomerId(customers.size() + 1);
            customers.add(customer);
        }
        final List<CustomerModel> picked = new ArrayList<>();
        ContactSearchDialogCompat<CustomerModel> dialog = new ContactSearchDialogCompat<>(activity,
                "Please Select a Customer ", "Search", null, customers, new SearchResultListener<CustomerModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat d, CustomerModel item, int position) {
                        picked.add(item);
                        d.dismiss();
                    }
                });
        dialog.show();
        // An expected count of 2 for "LI" requires a match that ignores case: "li" occurs in the
        // first and third names but not in the second.
        dialog.getSearchBox().setText("LI");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second remaining row; the filtered list keeps the input order, so it
        // holds the third customer.
        assertEquals("Kalina Store", ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, picked.size());
        // getTitle is expected to give back the name set through setName.
        assertEquals("Kalina Store", picked.get(0).getTitle());
        // The listener's dismiss call is what closes the dialog here.
        assertFalse(dialog.isShowing());
    }
}
