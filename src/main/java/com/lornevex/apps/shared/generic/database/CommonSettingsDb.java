/*
 * Stores one row of shared application settings per profile in the SQLite table CommonSettings and
 * rebuilds a CommonSettings model from that row. Every query reads the selected profile id from
 * AppController when it runs, so the profile active at call time decides which row is touched.
 * insert writes the full row with isEdit set to 0. The update methods rewrite some columns and set
 * isEdit to 1, which getEditedCommonSettings then filters on. prepareModel reads result columns by
 * position, so it depends on the table's column order matching the order used by insert.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommonSettingsDb extends DatabaseHandlerController {
    /**
     * The string constants are the column names used in the SQL. Some Java names differ from their
     * stored names: reConformPytOnChk is stored as reConformPyt, stockOnSalesScr as stockOnSale,
     * and enableMultipleUOM as MultipleUOM. Any hand-written query must use the string value, not
     * the constant's name.
     */
    public static final String TABLE_NAME = "CommonSettings";
    public static final String currencyPrecision = "currencyPrecision";
    public static final String allUom = "allUom";
    public static final String chooseByName = "chooseByName";
    public static final String dynamicTrip = "dynamicTrip";
    public static final String reConformPytOnChk = "reConformPyt";
    public static final String stockOnSalesScr = "stockOnSale";
    public static final String enableMultipleUOM = "MultipleUOM";
    public static final String enableManualSKU = "ManualSKU";
    public static final String enableQtyUpdate = "QtyUpdate";
    public static final String autoSync = "autoSync";
    public static final String allowEdit = "allowEdit";
    public static final String enableKot = "enableKot";
    public static final String enableLocation = "enableLocation";
    public static final String enableGoogleMap = "enableGoogleMap";
    public static final String isRouteMode = "isRouteMode";
    public static final String isEdit = "isEdit";
    public static final String profileId = "profileId";
    public static final String shipmentDownloadInvoice = "shipmentDownloadInvoice";
    public static final String expressCheckOut = "expressCheckOut";
    public static final String printItemDescription = "printItemDescription";
    public static final String weightedBarCode = "weightedBarCode";
    public static final String barcodeQtyConf = "barcodeQtyConf";
    public static final String autoDeleteTillOrRoute = "autoDeleteTillOrRoute";
    public static final String autoDeleteDays = "autoDeleteDays";
    public static final String enableLoyalty = "enableLoyalty";
    public static final String enableServerManagedKOT = "enableServerManagedKOT";
    public static final String syncIntervel = "syncIntervel";
    public static final String enableRollingCredit = "enableRollingCredit";
    public static final String enableCustomerLedger = "enableCustomerLedger";
    public static final String enablePriceChange = "enablePriceChange";
    public static final String enableAccountingDateChange = "enableAccountingDateChange";
    public static final String openNewSaleAfterCheckout = "openNewSaleAfterCheckout";
    public static final String lastSoldPrice = "lastSoldPrice";
    public static final String enableAdvancedAccountingOptions="enableAdvancedAccountingOptions";
    public static final String autoArchiveTillOrRoute = "autoArchiveTillOrRoute";
    public static final String autoArchiveDays = "autoArchiveDays";
    public static final String lockHistorySummary = "lockHistorySummary";
    public static final String enableBarcodeCheckDigit = "enableBarcodeCheckDigit";
    public static final String applyDiscountAmntAtHeaderLevel = "applyDiscountAmntAtHeaderLevel";
    public static final String enableAllocation = "enableAllocation";
    public static final String enableAutoAllocation = "enableAutoAllocation";
    public static final String ShowSKU = "ShowSKU";
    public static final String allowSalesRep = "allowSalesRep";
    public static final String autoFinalize = "autoFinalize";
    public static final String autoFinalizeDelay = "autoFinalizeDelay";
    public static final String autoFinalizeInterval = "autoFinalizeInterval";
    public static final String autoSyncDelay = "autoSyncDelay";
    /**
     * dbhelper and sqliteDB are reassigned on every call to insert and executeWithArgs, and closed
     * at the end of that call, so they carry no state from one call to the next.
     */
    private Context context;
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;

    /**
     * Only the context is kept here; the database is opened later, inside each method that needs
     * it.
     */
    public CommonSettingsDb(Context context) {
        this.context = context;

    }

    /**
     * Writes one full settings row for the selected profile in a single transaction. Duplicate
     * calls add more rows, because no delete runs first; getCommonSettings then returns whichever
     * row comes first.
     */
    public void insert(CommonSettings commonSettings) {
        // The profile id comes from the application state, not from the model, so the row is
        // always filed under the currently selected profile.
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // If any step throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        sqliteDB.beginTransaction();
        try {

            //Column names added in INSERT Query
            String[] columnNames = {isRouteMode, enableGoogleMap, enableLocation, profileId, enableKot, allowEdit, autoSync, enableQtyUpdate,
                    enableManualSKU, enableMultipleUOM, stockOnSalesScr, reConformPytOnChk, dynamicTrip, chooseByName,
                    allUom, currencyPrecision, isEdit, shipmentDownloadInvoice, expressCheckOut, printItemDescription,
                    weightedBarCode, barcodeQtyConf, autoDeleteTillOrRoute, autoDeleteDays,
                    enableLoyalty, enableServerManagedKOT, syncIntervel, enableRollingCredit, enableCustomerLedger,
                    enablePriceChange, enableAccountingDateChange, openNewSaleAfterCheckout, lastSoldPrice,enableAdvancedAccountingOptions,
            autoArchiveTillOrRoute, autoArchiveDays, lockHistorySummary, enableBarcodeCheckDigit, applyDiscountAmntAtHeaderLevel, enableAllocation, enableAutoAllocation, ShowSKU, allowSalesRep, autoFinalize,
            autoFinalizeDelay, autoFinalizeInterval, autoSyncDelay};

            CustomGsonBuilder.getGson();
            new TypeToken<List<SettingsModel>>() {
            }.getType();

            // Positions here pair one-to-one with columnNames, so a new column must be added at
            // the same index in both arrays. Booleans become "1"/"0" strings, except a few that
            // become the ints 1/0. isEdit is always written as 0, marking the row as not yet
            // edited locally.
            Object[] arg = {commonSettings.isRouteMode() ? "1" : "0", commonSettings.isEnableGoogleMap() ? "1" : "0",
                    commonSettings.isEnableLocation() ? "1" : "0",
                    selectedProfileId, commonSettings.isEnableKOT() ? "1" : "0", commonSettings.isAllowEdit() ? "1" : "0",
                    commonSettings.isAutoSync() ? "1" : "0", commonSettings.isEnableQtyUpdate() ? "1" : "0",
                    commonSettings.isEnableManualSKU() ? "1" : "0", commonSettings.isEnableMultipleUOM() ? "1" : "0",
                    commonSettings.isStockOnSalesScr() ? "1" : "0", commonSettings.isReConfirmPytOnChk() ? "1" : "0",
                    commonSettings.isDynamicTrip() ? "1" : "0", commonSettings.isChooseByName() ? "1" : "0",
                    commonSettings.isAllUom() ? "1" : "0", commonSettings.getCurrencyPrecision(), 0,
                    commonSettings.isShipmentDownloadInvoice() ? "1" : "0", commonSettings.isExpressCheckOut() ? "1" : "0",
                    commonSettings.isPrintItemDescription() ? "1" : "0", commonSettings.isWeightedBarCode() ? "1" : "0",
                    commonSettings.isBarcodeQtyConfirmation() ? "1" : "0", commonSettings.isAutoDeleteTillOrRoute() ? "1" : "0",
                    commonSettings.getAutoDeleteDays(), commonSettings.isEnableLoyalty() ? "1" : "0",
                    commonSettings.isEnableServerManagedKOT() ? "1" : "0", commonSettings.getSyncInterval(),
                    commonSettings.isEnableRollingCredit() ? "1" : "0", commonSettings.isEnableCustomerLedger() ? "1" : "0",
                    commonSettings.isEnablePriceChange() ? 1 : 0, commonSettings.isEnableAccountingDateChange() ? "1" : "0",
                    commonSettings.isOpenNewSaleAfterCheckout() ? 1 : 0, commonSettings.isLastSoldPrice() ? "1" : "0",commonSettings.isEnableAdvancedAccountingOptions() ? 1 : 0,
            commonSettings.isAutoArchiveTillOrRoute() ? "1" : "0", commonSettings.getAutoArchiveDays(), commonSettings.isLockHistorySummary() ? "1" : "0", commonSettings.isEnableBarcodeCheckDigit()?"1" : "0", commonSettings.isApplyDiscountAmntAtHeaderLevel()?"1" : "0", commonSettings.isEnableAllocation()?"1" : "0", commonSettings.isEnableAutoAllocation() ? "1" : "0", commonSettings.isShowSKU() ? "1" : "0",   commonSettings.isAllowSalesRep() ? "1" : "0",  commonSettings.isAutoFinalize() ? "1" : "0", commonSettings.getAutoFinalizeDelay(), commonSettings.getAutoFinalizeInterval(), commonSettings.getAutoSyncDelay()};

            //skipping null values from the array
            String values = "";
            String columns = "";

            // Builds the column list and the value list in step, dropping any position whose value
            // is null so that column keeps its table default. Example: if arg were {"1", null,
            // "0"}, then columns becomes "isRouteMode,enableLocation," and values becomes "1,0,",
            // each value first passed through CommonUtils.quoteIfString.
            for (int i = 0; i < arg.length; i++) {
                if (arg[i] != null) {
                    values = values + CommonUtils.quoteIfString(arg[i]) + ",";
                    columns = columns + columnNames[i] + ",";
                }
            }

            //Insert Query Formation
            if (!values.isEmpty()) {
                // Both strings end with a trailing comma, which is cut off here. For example,
                // "1,0," becomes "1,0". The isEmpty check above guarantees at least one character
                // is present.
                values = values.substring(0, values.length() - 1);
                columns = columns.substring(0, columns.length() - 1);
                String insertQuery = "INSERT INTO " + TABLE_NAME + "(" + columns + ") values(" + values + ");";
                Log.d("query commondb", insertQuery);
                sqliteDB.execSQL(insertQuery);
            }
            // Reached even when every value was null and no INSERT ran, so that case commits an
            // empty transaction.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are reported through ErrorMsg and not rethrown, so callers cannot tell from
            // the return whether the row was written.
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // endTransaction must run before the helper is closed, which is why both calls sit in
            // the finally block in this order.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * Removes only the rows of the currently selected profile; rows of other profiles stay.
     */
    public void deleteAll() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, "profileId = " + profileId);
    }

    /**
     * Returns the first row found for the selected profile, converted by prepareModel, or null
     * when no row exists or the query result is null.
     */
    public CommonSettings getCommonSettings() {
        String query = "select  * from " + TABLE_NAME + " where  profileId= " + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        if (rows != null && !rows.isEmpty()) {
            ArrayList<String> row = rows.get(0);
            CommonSettings commonSettings = prepareModel(row);
            return commonSettings;

        } else {
            return null;
        }

    }

    /**
     * Same lookup as getCommonSettings, but limited to a row whose isEdit is 1. Because insert
     * writes 0 and every update method writes 1, this returns null until some update has run for
     * the profile.
     */
    public CommonSettings getEditedCommonSettings() {
        String query = "select  * from " + TABLE_NAME + " where  profileId= " + AppController.getInstance().getSelectedProfileId() + " and isEdit=1";
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query);
        if (rows != null && !rows.isEmpty()) {
            ArrayList<String> row = rows.get(0);
            CommonSettings commonSettings = prepareModel(row);
            return commonSettings;

        }
        return null;
    }

    /**
     * Rewrites the boolean flag columns of the selected profile's row as 1 or 0 and sets isEdit to
     * 1. The numeric settings (currency precision, auto-delete and auto-archive days, and the sync
     * and auto-finalize intervals) are changed only through the dedicated methods below.
     */
    public void update(CommonSettings model) {

        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        // Values are joined straight into the SQL text. This works because each one is an integer
        // literal produced by the ternaries.
        String sql = "UPDATE " + TABLE_NAME + " set " + enableGoogleMap + " =" + (model.isEnableGoogleMap() ? 1 : 0) + ", " +
                enableLocation + " =" + (model.isEnableLocation() ? 1 : 0) + ", " +
                enableKot + " =" + (model.isEnableKOT() ? 1 : 0) + ", " +
                autoSync + " =" + (model.isAutoSync() ? 1 : 0) + ", " +
                enableQtyUpdate + " =" + (model.isEnableQtyUpdate() ? 1 : 0) + ", " +
                enableManualSKU + " =" + (model.isEnableManualSKU() ? 1 : 0) + ", " +
                enableMultipleUOM + " =" + (model.isEnableMultipleUOM() ? 1 : 0) + ", " +
                stockOnSalesScr + " =" + (model.isStockOnSalesScr() ? 1 : 0) + ", " +
                reConformPytOnChk + " =" + (model.isReConfirmPytOnChk() ? 1 : 0) + ", " +
                chooseByName + " =" + (model.isChooseByName() ? 1 : 0) + ", " +
                dynamicTrip + " =" + (model.isDynamicTrip() ? 1 : 0) + ", " +
                allUom + " =" + (model.isAllUom() ? 1 : 0) + ", " +
                isRouteMode + " =" + (model.isRouteMode() ? 1 : 0) + ", " +
                isEdit + " =1, " +
                printItemDescription + " =" + (model.isPrintItemDescription() ? 1 : 0) + ", " +
                weightedBarCode + " =" + (model.isWeightedBarCode() ? 1 : 0) + ", " +
                barcodeQtyConf + " =" + (model.isBarcodeQtyConfirmation() ? 1 : 0) + ", " +
                autoDeleteTillOrRoute + " =" + (model.isAutoDeleteTillOrRoute() ? 1 : 0) + ", " +
                shipmentDownloadInvoice + " =" + (model.isShipmentDownloadInvoice() ? 1 : 0) + ", " +
                expressCheckOut + " =" + (model.isExpressCheckOut() ? 1 : 0) + ", " +
                enableServerManagedKOT + " =" + (model.isEnableServerManagedKOT() ? 1 : 0) + ", " +
                enableLoyalty + " =" + (model.isEnableLoyalty() ? 1 : 0) + ", " +
                enableRollingCredit + " =" + (model.isEnableRollingCredit() ? 1 : 0) + ", " +
                enablePriceChange + " =" + (model.isEnablePriceChange() ? 1 : 0) + ", " +
                enableAccountingDateChange + " =" + (model.isEnableAccountingDateChange() ? 1 : 0) + ", " +
                lastSoldPrice + " =" + (model.isLastSoldPrice() ? 1 : 0) + ", " +
                openNewSaleAfterCheckout + " =" + (model.isOpenNewSaleAfterCheckout() ? 1 : 0) + ", " +
                enableAdvancedAccountingOptions + " =" + (model.isEnableAdvancedAccountingOptions() ? 1 : 0) + ", " +
                autoArchiveTillOrRoute + " =" + (model.isAutoArchiveTillOrRoute() ? 1 : 0) + ", "+
                lockHistorySummary + "=" + (model.isLockHistorySummary() ? 1 : 0) + ", " +
                ShowSKU + "=" + (model.isShowSKU() ? 1 : 0) + ", " +
                allowSalesRep + "=" + (model.isAllowSalesRep() ? 1 : 0) + ", " +
                autoFinalize + "=" + (model.isAutoFinalize() ? 1 : 0) +" where " + profileId + "=" + selectedProfileId;
        Log.d("query  update", sql);
        super.execute(context, sql);

    }

    /**
     * Changes just the route mode and open-new-sale flags, plus isEdit, leaving all other columns
     * as they are.
     */
    public void updateRouteMode(CommonSettings model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE " + TABLE_NAME + " set " + isRouteMode + " =" + (model.isRouteMode() ? 1 : 0) + ", " +
                openNewSaleAfterCheckout + " =" + (model.isOpenNewSaleAfterCheckout() ? 1 : 0) + ", " +
                isEdit + " =1 where " + profileId + "=" + selectedProfileId;
        super.execute(context, sql);

    }

    /**
     * The days value is sent as a bound argument through executeWithArgs, while the profile id is
     * still placed directly in the SQL text.
     */
    public void updateAutoDeleteDays(String autoDeleteDate) {
        String sql = "UPDATE " + TABLE_NAME + " set " + autoDeleteDays + " = ?"
                + ", " + isEdit + " =1 where " + profileId + "=" + AppController.getInstance().getSelectedProfileId();
        executeWithArgs(sql, new Object[]{autoDeleteDate});
    }

    public void updateAutoArchiveDays(String autoArchiveDate) {
        String sql = "UPDATE " + TABLE_NAME + " set " + autoArchiveDays + " = ?"
                + ", " + isEdit + " =1 where " + profileId + "=" + AppController.getInstance().getSelectedProfileId();
        executeWithArgs(sql, new Object[]{autoArchiveDate});
    }

    /**
     * Runs one statement with bound arguments and no explicit transaction. Failures are shown
     * through ErrorMsg and swallowed, and the helper is closed in every case.
     */
    private void executeWithArgs(String sql, Object[] args) {
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        try {
            sqliteDB.execSQL(sql, args);
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            dbhelper.close();
        }
    }

    /**
     * The precision is written as given. On reading, prepareModel only maps the stored values 0
     * and 1 (to "2" and "3"), so any other stored value leaves the model's default precision
     * unchanged.
     */
    public void updateCurrencyPrecision(int precision){
        String sql="UPDATE " + TABLE_NAME + " set " + currencyPrecision + " =  " + precision
                 + ", " + isEdit + " =1 where " + profileId + "=" + AppController.getInstance().getSelectedProfileId();
        super.execute(context, sql);
    }

    /**
     * One method serves two columns, chosen by the flag. For example, with isSyncInterval true and
     * interval "10", the statement becomes "UPDATE CommonSettings set syncIntervel = ? ,isEdit =1
     * where profileId=<id>", bound to "10".
     */
    public void updateInterval(String interval, boolean isSyncInterval) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String sql = "";
        if (isSyncInterval) {
            sql = "UPDATE " + TABLE_NAME + " set " + syncIntervel + " = ?";
        } else {
            sql = "UPDATE " + TABLE_NAME + " set " + autoFinalizeInterval + " = ?";
        }
        // The isEdit and profile clause is appended after the branch, so both choices mark the row
        // as edited and target the same profile.
        sql = sql + " ," + isEdit + " =1 where " + profileId + "=" + selectedProfileId;
        executeWithArgs(sql, new Object[]{interval});
    }

    /**
     * The int is stored unchanged; prepareModel reads only 1 as enabled, so any other number reads
     * back as disabled.
     */
    public void updateBarcodeCheckDigit(int isCheckDigitNeeded){
        String sql="UPDATE " + TABLE_NAME + " set " + enableBarcodeCheckDigit + " =  " + isCheckDigitNeeded
                + ", " + isEdit + " =1 where " + profileId + "=" + AppController.getInstance().getSelectedProfileId();
        super.execute(context, sql);
    }

    /**
     * Reads the row by position. Index i+1 holds columnNames[i] from insert: for example, index 1
     * is isRouteMode, 16 is currencyPrecision and 47 is autoSyncDelay. Index 0 is never read. A
     * change in the table's column order would silently shift every setting.
     */
    private CommonSettings prepareModel(ArrayList<String> row) {
        CommonSettings model = new CommonSettings();
        // A flag is true only when the stored value converts to exactly 1; 0 and any other value
        // give false.
        model.setRouteMode(CommonUtils.toInt(row.get(1)) == 1);
        model.setEnableGoogleMap(CommonUtils.toInt(row.get(2)) == 1);
        model.setEnableLocation(CommonUtils.toInt(row.get(3)) == 1);
        //4 is profileId
        model.setEnableKOT(CommonUtils.toInt(row.get(5)) == 1);
        model.setAllowEdit(CommonUtils.toInt(row.get(6)) == 1);
        model.setAutoSync(CommonUtils.toInt(row.get(7)) == 1);
        model.setEnableQtyUpdate(CommonUtils.toInt(row.get(8)) == 1);
        model.setEnableManualSKU(CommonUtils.toInt(row.get(9)) == 1);
        model.setEnableMultipleUOM(CommonUtils.toInt(row.get(10)) == 1);
        model.setStockOnSalesScr(CommonUtils.toInt(row.get(11)) == 1);
        model.setReConfirmPytOnChk(CommonUtils.toInt(row.get(12)) == 1);
        model.setDynamicTrip(CommonUtils.toInt(row.get(13)) == 1);
        model.setChooseByName(CommonUtils.toInt(row.get(14)) == 1);
        model.setAllUom(CommonUtils.toInt(row.get(15)) == 1);
        // The stored value 0 maps to a precision of "2" and 1 maps to "3"; for anything else the
        // setter is not called.
        if(row.get(16).equals("0")){
                model.setCurrencyPrecision("2");
            }else if(row.get(16).equals("1")){
                model.setCurrencyPrecision("3");
            }
        // isEdit is passed through as a number rather than a boolean, so callers see the raw 0 or
        // 1 written by insert and the update methods.
        model.setIsEdit(CommonUtils.toInt(row.get(17)));
        model.setShipmentDownloadInvoice(CommonUtils.toInt(row.get(18)) == 1);
        model.setExpressCheckOut(CommonUtils.toInt(row.get(19)) == 1);
        model.setPrintItemDescription(CommonUtils.toInt(row.get(20)) == 1);
        model.setWeightedBarCode(CommonUtils.toInt(row.get(21)) == 1);
        model.setBarcodeQtyConfirmation(CommonUtils.toInt(row.get(22)) == 1);
        model.setAutoDeleteTillOrRoute(CommonUtils.toInt(row.get(23)) == 1);
        model.setAutoDeleteDays(CommonUtils.toInt(row.get(24)));
        model.setEnableLoyalty(CommonUtils.toInt(row.get(25)) == 1);
        model.setEnableServerManagedKOT(CommonUtils.toInt(row.get(26)) == 1);
        // A null or zero sync interval falls back to 7. The null check comes first, so
        // CommonUtils.toInt is never called on null here. A stored 12 gives 12; a stored 0 gives
        // 7.
        model.setSyncInterval(row.get(27) == null || CommonUtils.toInt(row.get(27)) == 0 ? 7 : CommonUtils.toInt(row.get(27)));
        model.setEnableRollingCredit(CommonUtils.toInt(row.get(28)) == 1);
        model.setEnableCustomerLedger(CommonUtils.toInt(row.get(29)) == 1);
        model.setEnablePriceChange(CommonUtils.toInt(row.get(30)) == 1);
        model.setEnableAccountingDateChange(CommonUtils.toInt(row.get(31)) == 1);
        model.setOpenNewSaleAfterCheckout(CommonUtils.toInt(row.get(32)) == 1);
        model.setLastSoldPrice(CommonUtils.toInt(row.get(33)) == 1);
        model.setEnableAdvancedAccountingOptions(CommonUtils.toInt(row.get(34))==1);
        model.setAutoArchiveTillOrRoute(CommonUtils.toInt(row.get(35)) == 1);
        model.setAutoArchiveDays(CommonUtils.toInt(row.get(36)));
        model.setLockHistorySummary(CommonUtils.toInt(row.get(37)) == 1);
        model.setEnableBarcodeCheckDigit(CommonUtils.toInt(row.get(38)) == 1);
        model.setApplyDiscountAmntAtHeaderLevel(CommonUtils.toInt(row.get(39)) == 1);
        model.setEnableAllocation(CommonUtils.toInt(row.get(40)) == 1);
        model.setEnableAutoAllocation(CommonUtils.toInt(row.get(41)) == 1);
        model.setShowSKU(CommonUtils.toInt(row.get(42)) == 1);
        model.setAllowSalesRep(CommonUtils.toInt(row.get(43)) == 1);
        // A null autoFinalize is treated as 0, so it reads as false.
        model.setAutoFinalize((row.get(44) == null ? 0 : CommonUtils.toInt(row.get(44))) == 1);
        // Zero or null delays and intervals get fallbacks: autoFinalizeDelay becomes 5,
        // autoFinalizeInterval becomes 7 and autoSyncDelay becomes 5. Any non-zero stored value is
        // kept as is.
        model.setAutoFinalizeDelay(row.get(45) == null || CommonUtils.toInt(row.get(45)) == 0 ? 5 : CommonUtils.toInt(row.get(45)));
        model.setAutoFinalizeInterval(row.get(46) == null || CommonUtils.toInt(row.get(46)) == 0 ? 7 : CommonUtils.toInt(row.get(46)));
        model.setAutoSyncDelay(row.get(47) == null || CommonUtils.toInt(row.get(47)) == 0 ? 5 : CommonUtils.toInt(row.get(47)));
        return model;
    }

}
