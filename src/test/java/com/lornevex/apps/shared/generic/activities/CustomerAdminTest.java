package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import server.StandInServer;

/** Business Partner Details tile: a customer added on the screen, then edited from its details, reaches the stand-in both times. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CustomerAdminTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AdminTest.startAndLogin();
    }

    @After
    public void stop() throws Exception {
        AdminTest.stop(server);
    }

    private Optional<JsonObject> partner(String name) {
        return server.documents("partners").stream().filter(p -> name.equals(p.get("customerName").getAsString())).findFirst();
    }

    @Test
    public void addedAndEditedCustomerReachesTheServer() {
        CustomerDetailsActivity details = AdminTest.tapAdminTile("Business Partner Details");
        shadowOf(details).clickMenuItem(R.id.create_new_cust);
        AddCustomerActivity add = (AddCustomerActivity) AdminTest.open(shadowOf(details).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.text_customerName)).setText("Hill Market");
        ((EditText) add.findViewById(R.id.text_customerCode)).setText("C-HILL");
        ((EditText) add.findViewById(R.id.text_mobile1)).setText("555 0101");
        // an open sales screen hears of the new ids under the extras it reads
        List<Intent> refreshed = new ArrayList<>();
        // The receiver is registered on the local broadcasts before submitting, so the refresh
        // sent on save is caught.
        LocalBroadcastManager.getInstance(add).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed.add(intent);
            }
        }, new IntentFilter(MenuActivity.ACTION_REFRESH_BROADCAST));
        add.findViewById(R.id.add_customer).performClick();
        // Saving, finishing the screen and broadcasting can complete at different times, so all
        // three conditions are awaited together.
        AdminTest.await(() -> partner("Hill Market").isPresent() && add.isFinishing() && !refreshed.isEmpty());
        assertEquals("555 0101", partner("Hill Market").get().get("phone").getAsString());
        assertEquals(partner("Hill Market").get().get("customerId").getAsInt(), refreshed.get(0).getIntExtra("customerId", 0));
        // Because a missing extra reads as 0, this also requires the broadcast to carry a location
        // id.
        assertTrue(refreshed.get(0).getIntExtra("locationId", 0) > 0);

        // Tapping the tile again opens a fresh list that includes the saved customer.
        details = AdminTest.tapAdminTile("Business Partner Details");
        AdminTest.row(details.findViewById(R.id.listCustomer), "Hill Market").performClick();
        AdminTest.idle();
        // The row tap shows a dialog whose edit button starts the edit screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_edit).performClick();
        // That start is read from the application's shadow rather than from the details screen's.
        AddCustomerActivity edit = (AddCustomerActivity) AdminTest.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText phone = edit.findViewById(R.id.text_mobile1);
        // The edit screen must load the phone number saved by the add.
        assertEquals("555 0101", phone.getText().toString());
        phone.setText("555 0199");
        edit.findViewById(R.id.btn_submit).performClick();
        AdminTest.await(() -> "555 0199".equals(partner("Hill Market").get().get("phone").getAsString()));
        // A single partner with code C-HILL shows the edit updated the record instead of adding a
        // second one.
        assertEquals(1, server.documents("partners").stream().filter(p -> "C-HILL".equals(p.get("customerCode").getAsString())).count());
    }

    @Test
    public void editedPartnerKeepsTheChosenSalesRep() {
        IDownloadManager download = AbstractSyncManagerFactory.getFactory().getDownloadManager();
        // Customers and sales reps are downloaded first, both with 0L, so the list and the rep
        // spinner have rows.
        AdminTest.await(r -> download.getCustomers(AppController.getInstance(), 0L, r));
        AdminTest.await(r -> download.getSalesRep(AppController.getInstance(), 0L, r));
        CustomerDetailsActivity details = AdminTest.tapAdminTile("Business Partner Details");
        AdminTest.row(details.findViewById(R.id.listCustomer), "Walk-in Customer").performClick();
        AdminTest.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.customer_edit).performClick();
        AddCustomerActivity edit = (AddCustomerActivity) AdminTest.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Spinner reps = edit.findViewById(R.id.spinner_salesRep);
        // Selects the rep whose spinner item equals Robin Demo; if none matches, the selection
        // stays as loaded.
        for (int i = 0; i < reps.getCount(); i++) {
            if ("Robin Demo".equals(reps.getItemAtPosition(i))) reps.setSelection(i);
        }
        edit.findViewById(R.id.btn_submit).performClick();
        AdminTest.await(edit::isFinishing);
        // The local row for customer 2005 must carry rep id 1002 after the save.
        assertEquals(1002, new Customer(edit).getCustomer(2005).getSalesRepId());
    }
}
