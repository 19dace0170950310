/*
 * Checks a round trip through PrintPrefrenceActivity: options changed by clicks and typed text are
 * saved with the save button, read back through the static Preference getters, and shown again by
 * a freshly built instance of the screen. A profile is selected first so the options have a
 * profile to be kept under.
 */
package com.lornevex.apps.shared.generic.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Print options set on the print preference screen are kept for the profile. */
@RunWith(RobolectricTestRunner.class)
public class PrintPreferenceTest {

    @Test
    public void optionsChosenOnTheScreenAreStoredAndShownAgain() throws Exception {
        PrintTestSupport.selectProfile();
        PrintPrefrenceActivity screen = Robolectric.buildActivity(PrintPrefrenceActivity.class).setup().get();
        // One click each on the tax percentage and sales rep boxes leaves both false after saving,
        // so both start checked for a freshly selected profile.
        screen.findViewById(R.id.check_box_taxPercentage).performClick();
        screen.findViewById(R.id.check_box_show_salesrep).performClick();
        screen.findViewById(R.id.radio_rateWithoutTax).performClick();
        ((EditText) screen.findViewById(R.id.invoice_header)).setText("CASH BILL");
        // The Preference getters are read only after the save click.
        screen.findViewById(R.id.btn_save).performClick();

        assertFalse(Preference.isShowTaxPercentage());
        assertFalse(Preference.isShowSalesRepOnPrint());
        assertTrue(Preference.isprintRatesWithoutTax());
        assertEquals("CASH BILL", Preference.getInvoiceTypeHeader());

        // A second instance built from scratch shows the saved options, so they come from what was
        // stored and not from the first screen.
        PrintPrefrenceActivity again = Robolectric.buildActivity(PrintPrefrenceActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.check_box_taxPercentage)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.radio_rateWithoutTax)).isChecked());
        assertEquals("CASH BILL", ((EditText) again.findViewById(R.id.invoice_header)).getText().toString());
    }
}
