package com.lornevex.apps.shared.pos.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.PaymentModes;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;

/** Shared setup for the checkout and history tests: a selected profile, a customer and documents. */
public class CheckoutTestData {

    public static final int CUSTOMER = 501, LOCATION = 7, TRIP = 3;
    public final Context context = RuntimeEnvironment.getApplication();
    public final int profileId;

    public CheckoutTestData(String serverUrl) {
        profile profiles = new profile(context);
        profileId = (int) profiles.insert("Shop", serverUrl, "user1@demo", "user1@demo", "1234", "demo1", "demo12", "1", "true", "d");
        AppController.getInstance().setSelectedProfile(profiles.getProfile(profileId));
        SettingsManger.getInstance().resetSettings();
        CustomerModel customer = new CustomerModel();
        customer.setCustomerId(CUSTOMER);
        customer.setLocationId(LOCATION);
        customer.setCustomerName("Corner Shop");
        customer.setCustomer(true);
        new Customer(context).insert(Collections.singletonList(customer));
    }

    /** Sales settings as downloaded: cash by default, automatic round-off to whole units, half up. */
    public void roundOffToWholeUnits() {
        SalesSettingsModel settings = new SalesSettingsModel(SalesMode.SALES_COMPLETE, SalesMode.SALES_COMPLETE, true, false,
                true, "0", RoundingMode.HALF_UP, true, false, true, true, false, PaymentModes.CASH, true, 0, PaymentModes.CASH,
                false, false, false, false, false, false, false);
        settings.setSpotPaymentMode(PaymentModes.CASH);
        new SalesSettingdb(context).insert(settings);
        SettingsManger.getInstance().resetSettings();
    }

    /** A sales draft of the given mode with one line of qty x price (no tax); returns its local id. */
    public int document(SalesMode mode, String qty, String price) {
        SalesRecord salesRecord = new SalesRecord(context);
        SalesLines salesLines = new SalesLines(context);
        salesRecord.insert("Corner Shop", "C-0501", CUSTOMER, "user", "12-05-2024", profileId, "D",
                BigDecimal.ZERO, BigDecimal.ZERO, "12-05-2024", "10:15:00", "TAX INVOICE", mode,
                null, null, 0, LOCATION, TRIP, false, 2, BigDecimal.ZERO, null, 0, 0, 0, 0, 0, 0, false, true, null);
        int recordId = CommonUtils.toInt(salesRecord.getNewDocId());
        SalesLineModel line = new SalesLineModel();
        line.setInvoiceId(recordId);
        line.setProductId(11);
        line.setProductName("Tea 1kg");
        line.setUom("EA");
        line.setQty(new BigDecimal(qty));
        line.setUnitPrice(new BigDecimal(price));
        BigDecimal net = line.getQty().multiply(line.getUnitPrice());
        line.setNetAmt(net);
        line.setTaxAmt(BigDecimal.ZERO);
        line.setDiscountAmt(BigDecimal.ZERO);
        line.setLineTotal(net);
        line.setSalesLineTaxModelList(new ArrayList<>());
        salesLines.insert(line, null);
        salesRecord.updateSummary(recordId, salesLines.getSummary(recordId));
        return recordId;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
