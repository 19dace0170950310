/*
 * Keeps per-profile feature switches in the IconSettings table, one flag per screen or action, and
 * converts them to and from IconSettingsModel. insert flattens a model into a row of "1"/"0"
 * values with isEdit set to 0. getIconSettings decodes the selected profile's row. update rewrites
 * only three switches and sets isEdit to 1, so getEditedIconSettings can find the locally changed
 * row. deleteAll clears the profile's rows, which matters because insert never removes older rows.
 * prepareModel decodes by column position, so the table layout, campoArr and the reader's indices
 * must stay in step.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.util.ArrayList;

public class IconSettingsdb extends DatabaseHandlerController {
    /**
     * The SQL uses each constant's string value, and for some constants that value differs from
     * the field name. For example, CreatePriceListVersion names the PriceListVersion column,
     * enableRouteEdit names routeEdit, and enableGenerateInvoie names enableGenerateInvoice.
     */
    public static final String TABLE_NAME = "IconSettings";
    public static final String id = "id";
    public static final String profileId = "profileId";
    public static final String allowEdit = "allowEdit";
    public static final String isEdit = "isEdit";
    private Context context;
    public static final String Sales = "Sales";
    public static final String Collection = "Collection";
    public static final String Note = "Note";
    public static final String SalesHistory = "SalesHistory";
    public static final String CollectionHistory = "CollectionHistory";
    public static final String SalesReturn = "SalesReturn";
    public static final String SalesReturnHistory = "SalesReturnHistory";
    public static final String CustomerRefund = "CustomerRefund";
    public static final String TripSummary = "TripSummary";
    public static final String Purchase = "Purchase";
    public static final String Payment = "Payment";
    public static final String PurchaseHistory = "PurchaseHistory";
    public static final String PaymentHistory = "PaymentHistory";
    public static final String PurchaseReturn = "PurchaseReturn";
    public static final String VendorRefund = "VendorRefund";
    public static final String ReciveGoods = "ReciveGoods";
    public static final String Delivery = "Delivery";
    public static final String WarehouseTransfer = "WarehouseTransfer";
    public static final String Reciept = "Reciept";
    public static final String ShipmentHistory = "ShipmentHistory";
    public static final String RecieptHistory = "RecieptHistory";
    public static final String CreateProduct = "CreateProduct";
    public static final String ProductsView = "ProductsView";
    public static final String StockTake = "StockTake";
    public static final String Reports = "Reports";
    public static final String Expenses = "Expenses";
    public static final String CreatePriceListVersion = "PriceListVersion";
    public static final String customerStock = "customerStock";
    public static final String stockView = "stockView";
    public static final String purchaseReturnHis = "purchaseReturnHis";
    public static final String deliveryPlan = "deliveryPlan";
    public static final String deliveryDetail = "deliveryDetail";
    public static final String returnPickup = "returnPickup";
    public static final String appSettingsId = "appSettingsId";
    public static final String enableAdvance = "enableAdvance";
    public static final String enableCredit = "enableCredit";
    public static final String enableCreateCategory = "enableCreateCategory";
    public static final String enableBusnessPartnerDetails ="enableBusnessPartnerDetails";
    public final static String enableGenerateInvoie = "enableGenerateInvoice";
    public final static String enableGenerateInvoieManual = "enableGenerateInvoiceManual";
    public final static String enableRouteEdit= "routeEdit";
    public static final String enableExchange = "enableExchange";
    public static final String enableExchangeHistory = "enableExchangeHistory";
    public static final String enableSalesOrder = "enableSalesOrder";
    public static final String enablePurchaseOrder = "enablePurchaseOrder";
    public static final String enablePaymentAlloction = "enablePaymentAlloction";
    /**
     * The three charge-invoice constants map to columns that carry an enable prefix:
     * enableChargeInvoicePayable, enableChargePayableHistory and enableChargeInvoiceReceivable.
     */
    public static final String chargeInvoicePayable = "enableChargeInvoicePayable";
    public final static String enableChargeInvoice = "enableExpenseCharge";
    public final static String enableTerminalManager = "enableTerminalManager";
    public final static String chargeInvoiceHistory = "enableChargePayableHistory";
    public final static String chargeInvoiceReceivable = "enableChargeInvoiceReceivable";

    /**
     * Only insert uses these two fields. Each insert sets them anew at its start and closes the
     * helper in its finally block.
     */
    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;


    public IconSettingsdb(Context context) {
        this.context = context;
    }

    /**
     * Adds a new row for the selected profile without touching existing rows, so repeated inserts
     * without deleteAll leave several rows for one profile.
     */
    public void insert(IconSettingsModel iconSettingsModel) {
        // The same selected-profile id is written into the row here and used as the filter by
        // every reader and by update, so a row inserted under one profile is invisible under
        // another.
        int profileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // On any exception, setTransactionSuccessful is never reached, endTransaction rolls the
        // row back, and the error goes to ErrorMsg.showError without a rethrow.
        sqliteDB.beginTransaction();
        try {

            // campoArr and validArr are parallel arrays of 53 entries each: entry x of one names
            // the column for entry x of the other. The loop runs over validArr, so adding a value
            // without its column overruns campoArr, and reordering only one array writes flags
            // into the wrong columns.
            String[] campoArr = {
                    appSettingsId, Sales, Collection, Note, SalesHistory, CollectionHistory,
                    SalesReturn, SalesReturnHistory, CustomerRefund, TripSummary
                    , Purchase, Payment, PurchaseHistory, PaymentHistory, PurchaseReturn,
                    VendorRefund, ReciveGoods, Delivery, WarehouseTransfer, Reciept,
                    ShipmentHistory, RecieptHistory, CreateProduct, ProductsView, StockTake
                    , Reports, Expenses, CreatePriceListVersion, customerStock, stockView, purchaseReturnHis, IconSettingsdb.profileId,
                    allowEdit, isEdit,enableCreateCategory,deliveryPlan,deliveryDetail,returnPickup,enableAdvance,
                    enableCredit,enableRouteEdit,enableGenerateInvoie,enableBusnessPartnerDetails,enableGenerateInvoieManual,
                    enableExchange,enableExchangeHistory,enableSalesOrder,enablePurchaseOrder,enablePaymentAlloction
                    ,chargeInvoicePayable,enableTerminalManager,chargeInvoiceHistory,chargeInvoiceReceivable
            };

            CustomGsonBuilder.getGson();
            new TypeToken<IconSettingsModel>() {
            }.getType();

            // Flags are stored as the strings "1" and "0". profileId comes from AppController
            // rather than the model, and isEdit is the literal 0 for every fresh row.
            // isEnableCashTransfer fills the enableAdvance column and isEnableEmployeeCredit fills
            // enableCredit.
            Object[] validArr = {
                    iconSettingsModel.getAppSettingsId(),
                    iconSettingsModel.isEnableSales() ? "1" : "0",
                    iconSettingsModel.isEnableCollection() ? "1" : "0",
                    iconSettingsModel.isEnableNote() ? "1" : "0",
                    iconSettingsModel.isEnableSalesHistory() ? "1" : "0",
                    iconSettingsModel.isEnableCollectionHistory() ? "1" : "0",
                    iconSettingsModel.isEnableSalesReturn() ? "1" : "0",
                    iconSettingsModel.isEnableSalesReturnHistory() ? "1" : "0",
                    iconSettingsModel.isEnableCustomerRefund() ? "1" : "0",
                    iconSettingsModel.isEnableTripSummary() ? "1" : "0",
                    iconSettingsModel.isEnablePurchase() ? "1" : "0",
                    iconSettingsModel.isEnablePayment() ? "1" : "0",
                    iconSettingsModel.isEnablePurchaseHistory() ? "1" : "0",
                    iconSettingsModel.isEnablePaymentHistory() ? "1" : "0",
                    iconSettingsModel.isEnablePurchaseReturn() ? "1" : "0",
                    iconSettingsModel.isEnableVendorRefund() ? "1" : "0",
                    iconSettingsModel.isEnableReciveGoods() ? "1" : "0",
                    iconSettingsModel.isEnableDelivery() ? "1" : "0",
                    iconSettingsModel.isEnableWarehouseTransfer() ? "1" : "0",
                    iconSettingsModel.isEnableReciept() ? "1" : "0",
                    iconSettingsModel.isEnableShipmentHistory() ? "1" : "0",
                    iconSettingsModel.isEnableRecieptHistory() ? "1" : "0",
                    iconSettingsModel.isEnableCreateProduct() ? "1" : "0",
                    iconSettingsModel.isEnableProductsView() ? "1" : "0",
                    iconSettingsModel.isEnableStockTake() ? "1" : "0",
                    iconSettingsModel.isEnableReports() ? "1" : "0",
                    iconSettingsModel.isEnableExpenses() ? "1" : "0",
                    iconSettingsModel.isEnableCreatePriceListVersion() ? "1" : "0",
                    iconSettingsModel.isEnableCustomerStock() ? "1" : "0",
                    iconSettingsModel.isEnableStockView() ? "1" : "0",
                    iconSettingsModel.isEnablePurchaseReturnHistory() ? "1" : "0",
                    profileId,
                    iconSettingsModel.isAllowEdit() ? "1" : "0",
                    0,
                    iconSettingsModel.isEnableCreateCategory() ? "1":"0",
                    iconSettingsModel.isEnableDeliveryPlan() ? "1" : "0",
                    iconSettingsModel.isEnableDeliveryDetail() ? "1" : "0",
                    iconSettingsModel.isEnableReturnPickup() ? "1" : "0",
                    iconSettingsModel.isEnableCashTransfer() ? "1" : "0",
                    iconSettingsModel.isEnableEmployeeCredit() ? "1" : "0",
                    iconSettingsModel.isEnableRouteEdit() ? "1" : "0",
                    iconSettingsModel.isEnableGenerateInvoice() ? "1" : "0",
                    iconSettingsModel.isEnableBusnessPartnerDetails()?"1":"0",
                    iconSettingsModel.isEnableGenerateInvoiceManual() ? "1" : "0",
                    iconSettingsModel.isEnableExchange() ? "1" : "0",
                    iconSettingsModel.isEnableExchangeHistory() ? "1" : "0",
                    iconSettingsModel.isEnableSalesOrder() ? "1" : "0",
                    iconSettingsModel.isEnablePurchaseOrder() ? "1" : "0",
                    iconSettingsModel.isEnablePaymentAlloction() ? "1" : "0",
                    iconSettingsModel.isChargeInvoicePayable() ? "1" : "0",
                    iconSettingsModel.isEnableTerminalManager() ? "1" : "0",
                    iconSettingsModel.isChargeInvoiceHistory() ? "1" : "0",
                    iconSettingsModel.isChargeInvoiceReceivable() ? "1":"0"

            };


            String campo = "";
            String valor = "";
            // A null value is skipped together with its column name, so that column receives
            // whatever the table supplies for an omitted column. Every kept value and name is
            // followed by a comma, for example "1,0," and "Sales,Collection,".
            for (int x = 0; x < validArr.length; x++) {
                if (validArr[x] != null) {
                    valor = valor + CommonUtils.quoteIfString(validArr[x]) + ",";
                    campo = campo + campoArr[x] + ",";
                }
            }
            // Each ternary yields a non-null string, so valor is never empty here. substring
            // removes the final comma, turning "1,0," into "1,0" and "Sales,Collection," into
            // "Sales,Collection".
            if (!valor.isEmpty()) {
                valor = valor.substring(0, valor.length() - 1);
                campo = campo.substring(0, campo.length() - 1);

                String query = "INSERT INTO " + TABLE_NAME + "(" + campo + ")" + " values" + "(" + valor + ");";

                Log.d("query settingsdb", query);
                sqliteDB.execSQL(query);
            }
            // Runs even if the guard above skipped the insert; the transaction then commits with
            // no change.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran. Closing the helper
            // afterwards is why each insert fetches the helper and database again.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    public void deleteAll() {

        int profileId = AppController.getInstance().getSelectedProfileId();
        // With selected profile 3 the condition reads "profileId = 3". Rows belonging to other
        // profiles are kept.
        String condition = IconSettingsdb.profileId + " = " + profileId;

        delete(context, TABLE_NAME, condition);

    }

    /**
     * Returns null when the profile has no row. When the profile has several rows, only the first
     * one executeQuery returns is decoded, and without an ORDER BY the query does not fix which
     * row that is.
     */
    public IconSettingsModel getIconSettings() {

        int profileId = AppController.getInstance().getSelectedProfileId();
        // For profile 3 this builds: select  * from IconSettings where  profileId= 3.
        String query = "select  * from " + TABLE_NAME + " where  " + IconSettingsdb.profileId + "= " + profileId;

        ArrayList<ArrayList<String>> data = executeQuery(context, query);
        IconSettingsModel model = null;
        // Checks both null and empty, so a missing row gives a null model instead of an exception
        // from get(0).
        if (data != null && !data.isEmpty()) {
            model  = prepareModel(data.get(0));
        }
        return model;
    }

    /**
     * Only Delivery, customerStock and stockView change, written as unquoted 1 or 0 on every row
     * of the selected profile; all other columns keep their stored values. If the profile has no
     * row, nothing is written and getEditedIconSettings still returns null.
     */
    public void update(IconSettingsModel iconSettingsModel) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // With delivery on and both stock flags off, this builds: UPDATE IconSettings set Delivery
        // =1, customerStock =0, stockView =0, isEdit =1 where profileId=3.
        String query = "UPDATE IconSettings set Delivery =" +
                (iconSettingsModel.isEnableDelivery() ? 1 : 0)+", customerStock ="+
                (iconSettingsModel.isEnableCustomerStock() ? 1 : 0)+", stockView ="+
                (iconSettingsModel.isEnableStockView() ? 1 : 0)+", isEdit =1 where profileId="+profileId;
        execute(context, query);
    }

    /**
     * Uses the same decoding as getIconSettings but sees only rows that update has marked with
     * isEdit=1. It returns null right after an insert, which stores isEdit as 0.
     */
    public IconSettingsModel getEditedIconSettings() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select  * from " + TABLE_NAME + " where  " + IconSettingsdb.profileId + "= " + profileId+" and isEdit=1";

        ArrayList<ArrayList<String>> data = executeQuery(context, query);
        if (data!=null && !data.isEmpty()) {
            return prepareModel(data.get(0));
        }
        return null;
    }

    /**
     * Indices assume the table's columns follow campoArr's order after one leading column. For
     * example, index 1 is read as appSettingsId (campoArr[0]) and index 53 as
     * chargeInvoiceReceivable (campoArr[52]). Index 0 and index 32, the profileId slot in that
     * order, are not read. A flag is true only when its value converts to exactly 1.
     */
    private IconSettingsModel prepareModel(ArrayList<String> data) {
        IconSettingsModel model = new IconSettingsModel();

        model.setAppSettingsId(CommonUtils.toInt(data.get(1)));
        model.setEnableSales(CommonUtils.toInt(data.get(2)) == 1);
        model.setEnableCollection(CommonUtils.toInt(data.get(3)) == 1);
        model.setEnableNote(CommonUtils.toInt(data.get(4)) == 1);
        model.setEnableSalesHistory(CommonUtils.toInt(data.get(5)) == 1);
        model.setEnableCollectionHistory(CommonUtils.toInt(data.get(6)) == 1);
        model.setEnableSalesReturn(CommonUtils.toInt(data.get(7)) == 1);
        model.setEnableSalesReturnHistory(CommonUtils.toInt(data.get(8)) == 1);
        model.setEnableCustomerRefund(CommonUtils.toInt(data.get(9)) == 1);
        model.setEnableTripSummary(CommonUtils.toInt(data.get(10)) == 1);
        model.setEnablePurchase(CommonUtils.toInt(data.get(11)) == 1);
        model.setEnablePayment(CommonUtils.toInt(data.get(12)) == 1);
        model.setEnablePurchaseHistory(CommonUtils.toInt(data.get(13)) == 1);
        model.setEnablePaymentHistory(CommonUtils.toInt(data.get(14)) == 1);
        model.setEnablePurchaseReturn(CommonUtils.toInt(data.get(15)) == 1);
        model.setEnableVendorRefund(CommonUtils.toInt(data.get(16)) == 1);
        model.setEnableReciveGoods(CommonUtils.toInt(data.get(17)) == 1);
        model.setEnableDelivery(CommonUtils.toInt(data.get(18)) == 1);
        model.setEnableWarehouseTransfer(CommonUtils.toInt(data.get(19)) == 1);
        model.setEnableReciept(CommonUtils.toInt(data.get(20)) == 1);
        model.setEnableShipmentHistory(CommonUtils.toInt(data.get(21)) == 1);
        model.setEnableRecieptHistory(CommonUtils.toInt(data.get(22)) == 1);
        model.setEnableCreateProduct(CommonUtils.toInt(data.get(23)) == 1);
        model.setEnableProductsView(CommonUtils.toInt(data.get(24)) == 1);
        model.setEnableStockTake(CommonUtils.toInt(data.get(25)) == 1);
        model.setEnableReports(CommonUtils.toInt(data.get(26)) == 1);
        model.setEnableExpenses(CommonUtils.toInt(data.get(27)) == 1);
        model.setEnableCreatePriceListVersion(CommonUtils.toInt(data.get(28)) == 1);
        model.setEnableCustomerStock(CommonUtils.toInt(data.get(29)) == 1);
        model.setEnableStockView(CommonUtils.toInt(data.get(30)) == 1);
        model.setEnablePurchaseReturnHistory(CommonUtils.toInt(data.get(31)) == 1);
        model.setAllowEdit(CommonUtils.toInt(data.get(33)) == 1);
        // isEdit keeps the raw number instead of a comparison with 1, so it carries 0 from insert
        // or 1 from update.
        model.setIsEdit(CommonUtils.toInt(data.get(34)));
        model.setEnableCreateCategory(CommonUtils.toInt(data.get(35)) == 1);
        model.setEnableDeliveryPlan(CommonUtils.toInt(data.get(36)) == 1);
        model.setEnableDeliveryDetail(CommonUtils.toInt(data.get(37)) == 1);
        model.setEnableReturnPickup(CommonUtils.toInt(data.get(38)) == 1);
        // Positions 39 and 40 hold the enableAdvance and enableCredit columns. They are read back
        // into the cash-transfer and employee-credit fields that insert took them from.
        model.setEnableCashTransfer(CommonUtils.toInt(data.get(39)) == 1);
        model.setEnableEmployeeCredit(CommonUtils.toInt(data.get(40)) == 1);
        model.setEnableRouteEdit(CommonUtils.toInt(data.get(41)) == 1);
        model.setEnableGenerateInvoice(CommonUtils.toInt(data.get(42)) == 1);
        model.setEnableBusnessPartnerDetails(CommonUtils.toInt(data.get(43))== 1);
        model.setEnableGenerateInvoiceManual(CommonUtils.toInt(data.get(44)) == 1);
        model.setEnableExchange(CommonUtils.toInt(data.get(45)) == 1);
        model.setEnableExchangeHistory(CommonUtils.toInt(data.get(46)) == 1);
        model.setEnableSalesOrder(CommonUtils.toInt(data.get(47)) == 1);
        model.setEnablePurchaseOrder(CommonUtils.toInt(data.get(48)) == 1);
        model.setEnablePaymentAlloction(CommonUtils.toInt(data.get(49)) == 1);
        model.setChargeInvoicePayable(CommonUtils.toInt(data.get(50)) == 1);
        model.setEnableTerminalManager(CommonUtils.toInt(data.get(51)) == 1);
        model.setChargeInvoiceHistory(CommonUtils.toInt(data.get(52)) == 1);
        model.setChargeInvoiceReceivable(CommonUtils.toInt(data.get(53)) == 1);
        return model;

    }
}
