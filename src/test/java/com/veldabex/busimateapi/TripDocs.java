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
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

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

    /** A completed sale (or, with rmaType, a customer return) of one line; returns its local id. */
    static int document(String documentNo, String rmaType, int productId, String qty, String price) {
        AppController app = AppController.getInstance();
        SalesRecordModel record = new SalesRecordModel();
        record.setCustomerName("Walk-in Customer");
        record.setCustomerCode("CUS-2005");
        record.setCustomerId(CUSTOMER);
        record.setBpLocationId(LOCATION);
        record.setProfileId(app.getSelectedProfileId());
        record.setStatus("C");
        record.setInvoiceNo(documentNo);
        record.setInvoiceDate(new Date());
        record.setOrderType(SalesMode.SALES_COMPLETE);
        record.setRmaType(rmaType);
        record.setRouteTripPlanId(TRIP);
        record.setPriceListId(201);
        record.setWarehouseId(101);
        record.setSalesRepId(1001);
        record.setGrandTotal(new BigDecimal(qty).multiply(new BigDecimal(price)));
        record.setDiscountAmt(BigDecimal.ZERO);
        record.setRoundOff(BigDecimal.ZERO);
        SalesRecord salesRecord = new SalesRecord(app);
        salesRecord.insert(app, record);
        int id = CommonUtils.toInt(salesRecord.getNewDocId());

        SalesLineModel line = new SalesLineModel();
        line.setInvoiceId(id);
        line.setProductId(productId);
        line.setProductName("Product " + productId);
        line.setUom("Each");
        line.setQty(new BigDecimal(qty));
        line.setUnitPrice(new BigDecimal(price));
        line.setNetAmt(record.getGrandTotal());
        line.setTaxAmt(BigDecimal.ZERO);
        line.setDiscountAmt(BigDecimal.ZERO);
        line.setLineTotal(record.getGrandTotal());
        line.setSalesLineTaxModelList(new ArrayList<>());
        SalesLines salesLines = new SalesLines(app);
        salesLines.insert(Collections.singletonList(line), id);
        salesRecord.updateSummary(id, salesLines.getSummary(id));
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
