package com.lornevex.apps.shared.generic.print;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.pos.PosTestData;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Shared setup of the printing tests: a selected profile with its organisation, a completed sale,
 * the print services.
 */
public class PrintTestSupport {

    public static Application app = RuntimeEnvironment.getApplication();

    public static int selectProfile() throws ReflectiveOperationException {
        AppStart.freshInstall();
        app = RuntimeEnvironment.getApplication();
        profile profiles = new profile(app);
        int profileId = (int) profiles.insert("Shop", "http://127.0.0.1", "user1@demo", "pw", "1234", "demo1", "demo12", "1", "true", "d");
        AppController.getInstance().setSelectedProfile(profiles.getProfile(profileId));
        // the organisation as the login downloads it
        new OrgInfoDao(app).insert(CustomGsonBuilder.getGson().fromJson("{\"name\":\"Demo Traders\",\"address1\":\"1 Main Street\","
                + "\"city\":\"Kochi\",\"country\":\"India\",\"phone\":\"0484 100200\",\"taxId\":\"32ABCDE1234F1Z5\"}", OrgInfoModel.class), false);
        return profileId;
    }

    /** The POS master data of the stand-in back-end, as a download leaves it, with till 501 selected. */
    public static void selectTill() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        PosTestData.load(app);
    }

    /** The default printer: enabled, a network printer at 127.0.0.1 on the port. */
    public static PrinterModel networkPrinter(int port) {
        PrinterModel model = new PrinterModel();
        model.setEnabled(true);
        model.setDefaultPrinter(true);
        model.setPrinterName("Default printer");
        model.setPrinterType(PrinterType.NETWORK);
        model.setPrinterIp("127.0.0.1");
        model.setPrinterPort(String.valueOf(port));
        return model;
    }

    /**
     * Robolectric hands a bound client the binder registered for the service's component, not a
     * running service: the service is created here and its binder registered, as Android would
     * do on bindService.
     */
    public static void registerPrintService(Class<? extends PrintService> serviceClass) {
        PrintService service = Robolectric.setupService(serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, serviceClass),
                service.onBind(new Intent(app, serviceClass)));
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A customer with an address, as downloaded from the server. */
    public static void insertCustomer(Context context, int customerId, String name, String city) {
        CustomerModel customer = CustomGsonBuilder.getGson().fromJson("{\"customerId\":" + customerId
                + ",\"name\":\"" + name + "\",\"customerCode\":\"C-" + customerId + "\",\"locationId\":7,"
                + "\"address1\":\"12 Market Road\",\"city\":\"" + city + "\",\"active\":true,\"customer\":true}", CustomerModel.class);
        new Customer(context).insert(Collections.singletonList(customer));
    }

    /**
     * A completed sale of the customer (location 7) on sales price list 2, and its id; its totals
     * come from the lines.
     */
    public static int insertSale(int profileId, int customerId, String customerName, SalesLineModel... lines) {
        new PriceListMaster(app).insert(Collections.singletonList(CustomGsonBuilder.getGson().fromJson(
                "{\"priceListId\":2,\"name\":\"Retail\",\"sopriceList\":true,\"stdPrecision\":2}", PriceListModel.class)));
        SalesRecord salesRecord = new SalesRecord(app);
        SalesLines salesLines = new SalesLines(app);
        salesRecord.insert(customerName, "C-" + customerId, customerId, "user1@demo", "12-05-2024", profileId, "C",
                BigDecimal.ZERO, BigDecimal.ZERO, "12-05-2024", "10:15:00", "TAX INVOICE", SalesMode.SALES_COMPLETE,
                null, null, 0, 7, 3, false, 2, BigDecimal.ZERO, null, 0, 0, 0, 0, 0, 0, false, true, null);
        int recordId = CommonUtils.toInt(salesRecord.getNewDocId());
        for (SalesLineModel line : lines) {
            line.setInvoiceId(recordId);
            salesLines.insert(line, null);
        }
        // Checkout completes the sale: totals from the lines, status C and the next invoice number.
        SalesLinesSummary summary = salesLines.getSummary(recordId);
        salesRecord.update(String.valueOf(recordId), "C", "12-05-2024", summary.getGrandTotal(), BigDecimal.ZERO,
                summary.getDiscountAmt(), summary.getTaxAmt(), "Cash", SalesMode.SALES_COMPLETE, BigDecimal.ZERO, null,
                customerId, 7, false, null, summary.getGrandTotal(), null, BigDecimal.ZERO, false, 0, false, null);
        return recordId;
    }

    /** A line as the sales screen builds it: total = qty x price + tax. */
    public static SalesLineModel line(int productId, String name, String qty, String price, String tax) {
        SalesLineModel line = new SalesLineModel();
        line.setProductId(productId);
        line.setProductName(name);
        line.setUom("EA");
        line.setSku("SKU-" + productId);
        line.setQty(new BigDecimal(qty));
        line.setUnitPrice(new BigDecimal(price));
        BigDecimal net = line.getQty().multiply(line.getUnitPrice());
        line.setNetAmt(net);
        line.setTaxAmt(new BigDecimal(tax));
        line.setDiscountAmt(BigDecimal.ZERO);
        line.setLineTotal(net.add(new BigDecimal(tax)));
        line.setTaxId(4);
        line.setSalesLineTaxModelList(new ArrayList<>());
        return line;
    }
}
