/*
 * Keeps one row of sales settings per selected profile in the SalesSetting SQLite table and turns
 * it back into a SalesSettingsModel. insert builds an INSERT by pairing a column-name array with a
 * value array position by position. getSalesSettings and getEditedSalesSettings read the profile's
 * first row and map it by column position through prepareModel. Each update method rewrites a few
 * columns and sets isEdit to 1, which is the flag getEditedSalesSettings filters on. Every
 * statement takes the profile id from AppController at call time, so the result depends on which
 * profile is selected at that moment.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvetia.core.SalesMode;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.PaymentModes;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads, updates and deletes go through the inherited executeQuery, execute and delete helpers;
 * only insert opens its own writable database and transaction.
 */
public class SalesSettingdb extends DatabaseHandlerController {
    public static final String TABLE_NAME = "SalesSetting";
    /**
     * Each constant's value is the column name. insert lists these in a fixed order, and
     * prepareModel reads the row at that order plus one, so a new column must be added
     * consistently in both places.
     */
    public static final String salesMode = "salesMode";
    public static final String salesReturn = "salesReturn";
    public static final String priceEdit = "priceEdit";
    public static final String invoiceSettings = "invoiceSettings";
    public static final String isAutoRoundoff = "isAutoRoundoff";
    public static final String rountoffScale = "rountoffScale";
    public static final String roundingMode = "roundingMode";
    public static final String addNewCustomer = "addNewCustomer";
    public static final String profileId = "profileId";
    public static final String allowEdit = "allowEdit";
    public static final String bpFilterSalRep = "bpFilterSalRep";
    public static final String bpFilterDynamic = "bpFilterDynamic";
    public static final String quatation = "quatation";
    public static final String enquiry = "enquiry";
    public static final String paymentMode = "paymentMode";
    public static final String isEdit = "isEdit";
    public static final String salesReturnPaymentMode = "salesReturnPaymentMode";
    public static final String routeFilterBySalRep = "routeFilterBySalRep";
    public static final String saleOnlyForStockItems = "saleOnlyForStockItems";
    public static final String previousInvoiceDownload = "previousInvoiceDownload";
    public static final String isCessExclusive = "isCessExclusive";
    public static final String enforceCreditLimit = "enforceCreditLimit";
    public static final String enableDistributeDiscountOnCheckout = "enableDistributeDiscountOnCheckout";
    public static final String enableHeaderLevelDiscountOnCheckout = "enableHeaderLevelDiscountOnCheckout";
    public static final String applyFlatDiscountAtHeaderLevel = "applyFlatDiscountAtHeaderLevel";
    public static final String enableSpotReturn = "enableSpotReturn";
    public static final String spotPaymentMode = "spotPaymentMode";
    public static final String enableCostPrice = "enableCostPrice";
    public static final String enablePurchasePrice = "enablePurchasePrice";

    private Context context;
    /**
     * Assigned and used only inside insert; the other methods rely on the parent's helpers
     * instead.
     */
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;

    public SalesSettingdb(Context context) {
        this.context = context;
    }

    public void insert(SalesSettingsModel salesSettingsModel) {
        // The profile id comes from the app state, not from the model, so the row is always filed
        // under the currently selected profile.
        int profileID = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // Wrapping the single INSERT in a transaction means it is committed only if
        // setTransactionSuccessful is reached; any exception leaves it rolled back by
        // endTransaction.
        sqliteDB.beginTransaction();
        try {

            // Index i here must name the column for salesSettingsObject[i]; shifting either array
            // by one writes every later value into the wrong column.
            String[] property = {salesMode, salesReturn, priceEdit, invoiceSettings, isAutoRoundoff, rountoffScale, roundingMode, addNewCustomer, profileId,
                    allowEdit, bpFilterSalRep, bpFilterDynamic, quatation, enquiry, paymentMode, isEdit, salesReturnPaymentMode, routeFilterBySalRep, saleOnlyForStockItems,
                    previousInvoiceDownload, isCessExclusive,enforceCreditLimit,enableDistributeDiscountOnCheckout,enableHeaderLevelDiscountOnCheckout,applyFlatDiscountAtHeaderLevel,enableSpotReturn,spotPaymentMode,
                    enableCostPrice, enablePurchasePrice
            };
            CustomGsonBuilder.getGson();
            new TypeToken<List<SalesSettingsModel>>() {
            }.getType();

            // Most flags become the strings "1"/"0", but saleOnlyForStockItems, enableCostPrice
            // and enablePurchasePrice become ints. isEdit is always 0 on insert, and null payment,
            // return or spot modes fall back to CREDIT. enableDistributeDiscountOnCheckout is
            // forced to "1" unless the API provider equals VELDABEX_API ignoring case; only then
            // does the model flag decide. A null sales mode, sales return or rounding mode throws
            // here, inside the try.
            Object[] salesSettingsObject = {salesSettingsModel.getSalesMode().name(), salesSettingsModel.getSalesReturn().name(), salesSettingsModel.isPriceEdit() ? "1" : "0",
                    salesSettingsModel.isInvoiceSettings() ? "1" : "0", salesSettingsModel.isAutoRoundoff() ? "1" : "0", salesSettingsModel.getRountoffScale(),
                    salesSettingsModel.getRoundingMode().name(), salesSettingsModel.isAddNewCustomer() ? "1" : "0", profileID, salesSettingsModel.isAllowEdit() ? "1" : "0",
                    salesSettingsModel.isBpFilterSalRep() ? "1" : "0", salesSettingsModel.isBpFilterDynamic() ? "1" : "0",
                    salesSettingsModel.isQuotation() ? "1" : "0", salesSettingsModel.isEnquiry() ? "1" : "0", salesSettingsModel.getPaymentMode() != null ? salesSettingsModel.getPaymentMode().name() : PaymentModes.CREDIT.name(), 0,
                    salesSettingsModel.getSalesReturnPaymentMode() != null ? salesSettingsModel.getSalesReturnPaymentMode().name() : PaymentModes.CREDIT.name(), salesSettingsModel.isRouteFilterBySalRep() ? "1" : "0",
                    salesSettingsModel.isEnableSaleOnlyForStockItems() ? 1 : 0, salesSettingsModel.isDownloadPreviousInvoice() ? "1" : "0", salesSettingsModel.isCessExclusive()?"1":"0",
                    salesSettingsModel.isEnforceCreditLimit()?"1":"0", !Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())||salesSettingsModel.isEnableDistributeDiscountOnCheckout()?"1":"0",
                    salesSettingsModel.isEnableHeaderLevelDiscount()?"1":"0",salesSettingsModel.isApplyFlatDiscountAtHeaderLevel()?"1":"0", salesSettingsModel.isEnableSpotReturn()?"1":"0",
                    salesSettingsModel.getSpotPaymentMode() != null ? salesSettingsModel.getSpotPaymentMode().name() : PaymentModes.CREDIT.name(),
                    salesSettingsModel.isEnableCostPrice() ? 1 : 0,salesSettingsModel.isEnablePurchasePrice() ? 1 : 0                    
            };
            
            String values = "";
            String columns = "";
            // Null values are skipped together with their column, so the table's default applies
            // to them. For example, if only the element at position 6 is null, rountoffScale is
            // left out while every other column is written.
            for (int i = 0; i < salesSettingsObject.length; i++) {
                if (salesSettingsObject[i] != null) {
                    values += CommonUtils.quoteIfString(salesSettingsObject[i]) + ",";
                    columns += property[i] + ",";
                }
            }

            if (!values.isEmpty()) {
                // Drops the trailing comma the loop leaves on each list, e.g.
                // "salesMode,salesReturn," becomes "salesMode,salesReturn".
                columns = columns.substring(0, columns.length() - 1);
                values = values.substring(0, values.length() - 1);
                String query = "INSERT INTO " + TABLE_NAME + "(" + columns + ") values(" + values + ");";
                Log.d("query sales", query);
                sqliteDB.execSQL(query);
            }
            // Reached only when building and running the INSERT threw nothing.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception is shown to the user and not rethrown, so the caller cannot tell that
            // no row was written.
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // Runs on both paths: it commits or rolls back depending on whether the transaction
            // was marked successful, then closes the helper.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    public void deleteAll() {
        int profileID = AppController.getInstance().getSelectedProfileId();
        // Only the selected profile's rows are removed
        super.delete(context, TABLE_NAME, profileId+" = "+profileID);
    }

    /**
     * Returns the first row found for the selected profile, or null when there is none; any
     * further rows for the same profile are ignored.
     */
    public SalesSettingsModel getSalesSettings() {

        String query = "select  * from " + TABLE_NAME
                + " where  " + profileId + "= " + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        if (result != null && !result.isEmpty()) {
            ArrayList<String> order = result.get(0);
            return prepareModel(order);
        }
        return null;
    }

    /**
     * Matches only a row that an update method has touched since insert, because insert writes
     * isEdit as 0. It returns null for a freshly inserted, unchanged row.
     */
    public SalesSettingsModel getEditedSalesSettings() {

        String query = "select  * from " + TABLE_NAME
                + " where  " + profileId + "= " + AppController.getInstance().getSelectedProfileId()+
                " and " + isEdit + "=1";

        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        if (result != null && !result.isEmpty()) {
            ArrayList<String> order = result.get(0);
            return prepareModel(order);
        }
        return null;
    }


    /**
     * Row index is the insert column index plus one: salesMode is at 1 and rountoffScale at 6.
     * Index 9, the profileId column, is skipped. Nothing here catches a bad value, so a parse
     * failure reaches the caller of getSalesSettings or getEditedSalesSettings.
     */
    private SalesSettingsModel prepareModel(ArrayList<String> order) {
        SalesSettingsModel salesSettingsModel = new SalesSettingsModel();
        // valueOf throws for a name that is not a constant of the enum. This is why insert and the
        // update methods store enums with name().
        salesSettingsModel.setSalesMode(SalesMode.valueOf(order.get(1)));
        salesSettingsModel.setSalesReturn(SalesMode.valueOf(order.get(2)));
        salesSettingsModel.setPriceEdit(CommonUtils.toInt(order.get(3)) == 1);
        salesSettingsModel.setInvoiceSettings(CommonUtils.toInt(order.get(4)) == 1);
        salesSettingsModel.setAutoRoundoff(CommonUtils.toInt(order.get(5)) == 1);
        // Passed through as the stored string, unparsed.
        salesSettingsModel.setRountoffScale(order.get(6));
        salesSettingsModel.setRoundingMode(RoundingMode.valueOf(order.get(7)));
        salesSettingsModel.setAddNewCustomer(CommonUtils.toInt(order.get(8)) == 1);
        salesSettingsModel.setAllowEdit(CommonUtils.toInt(order.get(10)) == 1);
        salesSettingsModel.setBpFilterSalRep(CommonUtils.toInt(order.get(11)) == 1);
        salesSettingsModel.setBpFilterDynamic(CommonUtils.toInt(order.get(12)) == 1);
        salesSettingsModel.setQuotation(CommonUtils.toInt(order.get(13)) == 1);
        salesSettingsModel.setEnquiry(CommonUtils.toInt(order.get(14)) == 1);
        // insert never stores null here because it substitutes CREDIT, so valueOf always receives
        // a name.
        salesSettingsModel.setPaymentMode(PaymentModes.valueOf(order.get(15)));
        // Kept as the raw int rather than a boolean, unlike the other flags.
        salesSettingsModel.setIsEdit(CommonUtils.toInt(order.get(16)));
        salesSettingsModel.setSalesReturnPaymentMode(PaymentModes.valueOf(order.get(17)));
        salesSettingsModel.setRouteFilterBySalRep(CommonUtils.toInt(order.get(18)) == 1);
        salesSettingsModel.setEnableSaleOnlyForStockItems(CommonUtils.toInt(order.get(19)) == 1);
        salesSettingsModel.setDownloadPreviousInvoice(CommonUtils.toInt(order.get(20)) == 1);
        salesSettingsModel.setCessExclusive(CommonUtils.toInt(order.get(21)) == 1);
        salesSettingsModel.setEnforceCreditLimit(CommonUtils.toInt(order.get(22)) == 1);
        salesSettingsModel.setEnableDistributeDiscountOnCheckout(CommonUtils.toInt(order.get(23)) == 1);
        salesSettingsModel.setEnableHeaderLevelDiscount(CommonUtils.toInt(order.get(24)) == 1);
        salesSettingsModel.setApplyFlatDiscountAtHeaderLevel(CommonUtils.toInt(order.get(25)) == 1);
        salesSettingsModel.setEnableSpotReturn(CommonUtils.toInt(order.get(26)) == 1);
        // Only the spot payment mode is null-checked; when the column is null, the model keeps
        // whatever default SalesSettingsModel gives it.
        if (order.get(27) != null) {
            salesSettingsModel.setSpotPaymentMode(PaymentModes.valueOf(order.get(27)));
        }
        salesSettingsModel.setEnableCostPrice(CommonUtils.toInt(order.get(28)) == 1);
        salesSettingsModel.setEnablePurchasePrice(CommonUtils.toInt(order.get(29)) == 1);
        return salesSettingsModel;
    }
    public void update(SalesSettingsModel salesSettingsModel) {
        int profileID = AppController.getInstance().getSelectedProfileId();
        // Changes only salesMode and sets isEdit. If the profile has no row yet, the UPDATE
        // matches nothing and no row is created.
        String query = "UPDATE "+ TABLE_NAME +" set "+ salesMode + " =" + CommonUtils.quoteString(salesSettingsModel.getSalesMode().name())
                + ", "+ isEdit + " =1" + " where " + profileId + "="+profileID;
        super.execute(context, query);
    }
    public void updateSales(SalesSettingsModel salesSettingsModel) {
        int profileID = AppController.getInstance().getSelectedProfileId();
        // Flags are written as unquoted 1/0. Columns not named here, such as salesMode,
        // invoiceSettings, enquiry and enableSpotReturn, keep their stored values.
        String query = "UPDATE "+ TABLE_NAME +" set "+ quatation + " =" + (salesSettingsModel.isQuotation()?1:0)
                + ", "+ bpFilterSalRep + " =" +(salesSettingsModel.isBpFilterSalRep()?1:0)
                + ", " + priceEdit + " =" + (salesSettingsModel.isPriceEdit()?1:0)
                + ", "+ isEdit + " =1" +
                ", "+ routeFilterBySalRep + " =" + (salesSettingsModel.isRouteFilterBySalRep()?1:0) +
                ", " + addNewCustomer + "=" + (salesSettingsModel.isAddNewCustomer()?1:0) +
                ", " + saleOnlyForStockItems + "=" + (salesSettingsModel.isEnableSaleOnlyForStockItems()?1:0) +
                ", " + previousInvoiceDownload + "=" + (salesSettingsModel.isDownloadPreviousInvoice()?1:0) +
                ", " + isCessExclusive + "=" + (salesSettingsModel.isCessExclusive()?1:0) +
                ", " + isCessExclusive + "=" + (salesSettingsModel.isCessExclusive()?1:0) +
                ", " + enforceCreditLimit + "=" + (salesSettingsModel.isEnforceCreditLimit()?1:0) +
                ", " + enableDistributeDiscountOnCheckout + "=" + (salesSettingsModel.isEnableDistributeDiscountOnCheckout()?1:0) +
                ", "+ enableHeaderLevelDiscountOnCheckout + "=" + (salesSettingsModel.isEnableHeaderLevelDiscount()?1:0)+
                ", "+ applyFlatDiscountAtHeaderLevel + "="+ (salesSettingsModel.isApplyFlatDiscountAtHeaderLevel()?1:0)+
                ", " + enableCostPrice + "=" + (salesSettingsModel.isEnableCostPrice() ? 1 : 0)+
                ", " + enablePurchasePrice + "=" + (salesSettingsModel.isEnablePurchasePrice() ? 1 : 0)
                + " where " + profileId +  "="+ profileID;
        super.execute(context, query);
    }
    public void updateAutoRoundoff(SalesSettingsModel salesSettingsModel) {
        int profileID = AppController.getInstance().getSelectedProfileId();
        // rountoffScale is concatenated without quoting, so its string form lands in the SQL as
        // is. For example, a scale of 2 yields "rountoffScale =2". The rounding mode is stored by
        // name so prepareModel can rebuild it with RoundingMode.valueOf.
        String query = "UPDATE "+ TABLE_NAME +" set "+ isAutoRoundoff + " =" + (salesSettingsModel.isAutoRoundoff()?1:0)
                + ", "+ rountoffScale + " =" +salesSettingsModel.getRountoffScale()
                + ", "+roundingMode + " =" + CommonUtils.quoteString(salesSettingsModel.getRoundingMode().name())
                + ", "+ isEdit + " =1" + " where " + profileId + "="+profileID;
        super.execute(context, query);
    }
    public void updateSalesReturn(SalesSettingsModel salesSettingsModel) {
        int profileID = AppController.getInstance().getSelectedProfileId();
        // Stores the sales return mode by name, which prepareModel reads back through
        // SalesMode.valueOf.
        String query = "UPDATE "+ TABLE_NAME +" set "+ salesReturn + " =" + CommonUtils.quoteString(salesSettingsModel.getSalesReturn().name())
                + ", "+ isEdit + " =1" + " where " + profileId + "="+profileID;
        super.execute(context, query);
    }
    public void updatePaymentMode(SalesSettingsModel salesSettingsModel) {
        int profileID = AppController.getInstance().getSelectedProfileId();
        // Unlike insert, there is no CREDIT fallback: a null payment mode throws before any SQL
        // runs.
        String query = "UPDATE "+ TABLE_NAME +" set "+ paymentMode+ " =" +
                CommonUtils.quoteString(salesSettingsModel.getPaymentMode().name())
                + ", "+ isEdit + " =1" + " where " + profileId + "="+profileID;
        super.execute(context, query);
    }

    public void updateSpotPaymentMode(SalesSettingsModel salesSettingsModel) {
        int profileID = AppController.getInstance().getSelectedProfileId();
        // A null spot payment mode throws here, while insert would have stored CREDIT in its
        // place.
        String query = "UPDATE "+ TABLE_NAME +" set "+ spotPaymentMode+ " =" +
                CommonUtils.quoteString(salesSettingsModel.getSpotPaymentMode().name())
                + ", "+ isEdit + " =1" + " where " + profileId + "="+profileID;
        super.execute(context, query);
    }
    public void updatesalesReturnPaymentMode(SalesSettingsModel salesSettingsModel) {
        int profileID = AppController.getInstance().getSelectedProfileId();
        // Same pattern for the sales return payment mode. The isEdit flag set here lets
        // getEditedSalesSettings find the row afterwards.
        String query = "UPDATE "+ TABLE_NAME +" set "+ salesReturnPaymentMode+ " =" +
                CommonUtils.quoteString(salesSettingsModel.getSalesReturnPaymentMode().name())
                + ", "+ isEdit + " =1" + " where " + profileId + "="+profileID;
        super.execute(context, query);
    }
}
