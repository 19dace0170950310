/*
 * Checks the name rules of AddCustomerActivity and how it stores a new partner. Each test runs on
 * a fresh install with one selected profile and one existing customer, Corner Shop, in the
 * Customer table. Each test opens the screen with blockSyncingNewAddedCustomer set, then reads the
 * table and the activity's result intent.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The partner form refuses a missing or taken name, and a sale's new partner is stored under new local ids. */
@RunWith(RobolectricTestRunner.class)
public class AddCustomerRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Customer customers;

    @Before
    public void selectProfile() throws Exception {
        AppStart.freshInstall();
        profile profiles = new profile(context);
        // insert returns the new row id as a long; it is narrowed to int to load the profile back
        // and select it.
        int id = (int) profiles.insert("Shop", "http://127.0.0.1", "user", "pw", "1234", "c", "s", "T1", "true", "d");
        AppController.getInstance().setSelectedProfile(profiles.getProfile(id));
        customers = new Customer(context);
        CustomerModel existing = new CustomerModel();
        existing.setCustomerId(501);
        existing.setLocationId(7);
        existing.setName("Corner Shop");
        existing.setCustomerCode("C-501");
        existing.setCustomer(true);
        existing.setActive(true);
        // Corner Shop is the name that is already taken in the first test.
        customers.insert(Collections.singletonList(existing));
    }

    private AddCustomerActivity open() {
        Intent intent = new Intent(context, AddCustomerActivity.class);
        // No server is started in this class, so the screen is opened with
        // blockSyncingNewAddedCustomer set to true.
        intent.putExtra("blockSyncingNewAddedCustomer", true);
        return Robolectric.buildActivity(AddCustomerActivity.class, intent).setup().get();
    }

    @Test
    public void missingOrTakenNameIsRefused() {
        AddCustomerActivity a = open();
        a.findViewById(com.lornevex.apps.shared.R.id.add_customer).performClick();
        android.widget.EditText name = a.findViewById(com.lornevex.apps.shared.R.id.text_customerName);
        // An empty name must raise an error; only its presence is checked, not its text.
        assertNotNull(name.getError());

        name.setText("Corner Shop");
        a.findViewById(com.lornevex.apps.shared.R.id.add_customer).performClick();
        // The exact error text is asserted, the screen must stay open, and the table must still
        // hold only Corner Shop.
        assertEquals("this name already taken", name.getError().toString());
        assertFalse(a.isFinishing());
        assertEquals(1, customers.getAllCustmers().size());
    }

    @Test
    public void newPartnerIsStoredUnderNewLocalIdsAndReturned() {
        AddCustomerActivity a = open();
        ((android.widget.EditText) a.findViewById(com.lornevex.apps.shared.R.id.text_customerName)).setText("Hill Market");
        ((android.widget.EditText) a.findViewById(com.lornevex.apps.shared.R.id.text_mobile1)).setText("555 0101");
        a.findViewById(com.lornevex.apps.shared.R.id.add_customer).performClick();

        // The partner is looked up by name with 0 as the second argument, and the first match is
        // taken.
        CustomerModel stored = customers.getExistingCustomerByName("Hill Market", 0).get(0);
        // A partner made on the device gets customer id -1 and is flagged as new.
        assertEquals(-1, stored.getCustomerId());
        assertTrue(stored.isNew());
        assertEquals("555 0101", stored.getPhone());
        Intent result = shadowOf(a).getResultIntent();
        // The result hands back the same -1 under KEY_BP_ID, along with the location id that was
        // stored for the partner.
        assertEquals(-1, result.getIntExtra(ActivityTriplans.KEY_BP_ID, 0));
        assertEquals(stored.getLocationId(), result.getIntExtra("locationId", 0));
    }
}
