package com.veldabex.busimateapi;

import static org.junit.Assert.assertNull;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/** A trip with documents made in the local database, as the sales and payment screens store them. */
final class TripDocs {
    /** user1@demo's till on the stand-in, and the walk-in customer. */
    static final int TRIP = 501, CUSTOMER = 2005, LOCATION = 5005;

    private TripDocs() { }

    /** Downloads the user's trip plans from the stand-in and selects the till, as the trip screen does. */
    static void selectTrip() {
        StandIn.Result result = new StandIn.Result();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getRoutePlans(AppController.getInstance(), 0, 0, result);
        StandIn.await(result);
        assertNull(result.error);
        Preference.setSelectedTripplan(TRIP);
    }

    /**
     * A completed sale (or, with rmaType, a customer return) of one line, stored as the sales
     * screen stores it: a draft header, its line, the totals, the number and status C. Returns
     * its local id.
     */
    static int document(String documentNo, String rmaType, int productId, String qty, String price) {
        AppController app = AppController.getInstance();
        SalesRecord salesRecord = new SalesRecord(app);
        salesRecord.insert("Walk-in Customer", "CUS-2005", CUSTOMER, "user1@demo", CommonUtils.getDate(),
                app.getSelectedProfileId(), "D", BigDecimal.ZERO, BigDecimal.ZERO, CommonUtils.getDate(),
                CommonUtils.getTime(new Date()), "TAX INVOICE", SalesMode.SALES_COMPLETE, null, null, 0, LOCATION,
                TRIP, false, 201, BigDecimal.ZERO, null, 0, 1001, 0, 0, 101, 0, false, true, null);
        int id = CommonUtils.toInt(salesRecord.getNewDocId());
        if (rmaType != null) salesRecord.updateRmaType(id, rmaType);

        SalesLineModel line = new SalesLineModel();
        line.setInvoiceId(id);
        line.setProductId(productId);
        line.setProductName("Product " + productId);
        line.setUom("Each");
        line.setQty(new BigDecimal(qty));
        line.setUnitPrice(new BigDecimal(price));
        line.setNetAmt(line.getQty().multiply(line.getUnitPrice()));
        line.setTaxAmt(BigDecimal.ZERO);
        line.setDiscountAmt(BigDecimal.ZERO);
        line.setLineTotal(line.getNetAmt());
        line.setSalesLineTaxModelList(new ArrayList<>());
        SalesLines salesLines = new SalesLines(app);
        salesLines.insert(line, null);
        salesRecord.updateSummary(id, salesLines.getSummary(id));
        salesRecord.updateInvoiceNo(documentNo, id);
        salesRecord.updateStatus(id, "C");
        return id;
    }

    /** A completed cash receipt from the customer, not tied to an invoice. */
    static PaymentModel payment(String documentNo, String amount) {
        PaymentModel payment = new PaymentModel();
        payment.setCustomerId(CUSTOMER);
        payment.setBpLocationId(LOCATION);
        payment.setAmount(new BigDecimal(amount));
        payment.setDiscountAmt(BigDecimal.ZERO);
        payment.setPaymentMode("Cash");
        payment.setPaymentNo(documentNo);
        payment.setDate(CommonUtils.getDate());
        payment.setTripplanId(TRIP);
        payment.setRecordType(Payments.TYPE_PAYMENT);
        payment.setPaymentCategory(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
        payment.setSalesRepId(1001);
        payment.setBankAccountId(301);
        payment.setStatus("C");
        new Payments(AppController.getInstance()).insert(Collections.singletonList(payment), null);
        return new Payments(AppController.getInstance()).getAllPendingForSync(TRIP).get(0);
    }
}
