/*
 * Keeps one row per selected profile in the DownloadStatus table, holding a last-download
 * timestamp for each synced data set. insert and insertOrUpdateDummyRecord build INSERT OR REPLACE
 * statements from only the non-null entries of parallel column and value arrays.
 * getAllDownloadStatus reads the profile's row and, if there is none, writes a row holding just
 * the profile id and returns an empty model. update, resetTask and reset later change or clear
 * that row through the inherited execute helper. prepareModel turns each stored number back into a
 * java.sql.Date, reading 0 as no date, and the selected profile id is fetched from AppController
 * on every call.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance keeps its own Context, and the helper and database handles below are reassigned on
 * every insert, so none of them carries state from one call to the next.
 */
public class DownloadStatusDb extends DatabaseHandlerController {

    private Context context;
    /**
     * Set at the start of insert and insertOrUpdateDummyRecord and closed through dbhelper in
     * their finally blocks, so between calls these hold handles that are already closed.
     */
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;

    public static final String TABLE_NAME = "DownloadStatus";


    // Downloads status
    public static final String product_status = "product_status";
    public static final String org_status = "org_status";
    public static final String taxMaster_status = "taxMaster_status";
    public static final String customerData_status = "customerData_status";
    public static final String categories_status = "categories_status";
    public static final String routes_status = "routes_status";
    public static final String routePlan_status = "routePlan_status";
    public static final String creditDetails_status = "creditDetails_status";
    public static final String expense_status = "expense_status";
    public static final String priceList_status = "priceList_status";
    public static final String wareHouse_status = "wareHouse_status";
    public static final String wareHouseInventory_status = "wareHouseInventory_status";
    public static final String loyalty_status = "loyalty_status";
    public static final String uomDetails_status = "uomDetails_status";
    public static final String accountDetails_status = "accountDetails_status";
    public static final String salesRep_status = "salesRep_status";
    public static final String productPrice_status = "productPrice_status";
    public static final String task_status = "task_status";
    public static final String customerStock_status = "customerStock_status";
    public static final String settings_status = "settings_status";
    public static final String country_status = "country_status";
    /**
     * profile_id is the only constant here that is not a timestamp; every query in this class
     * filters or writes by it, which ties the row to the profile selected in AppController.
     */
    public static final String profile_id = "profile_id";
    public static final String invoice_status = "invoice_status";
    public static final String attribute_status = "attribute_status";
    public static final String terminal_status = "terminal_status";

    public DownloadStatusDb(Context mContext) {
        context = mContext;
    }

    // queries
    public void insert(List<DownloadStatusModel> downloadStatusModels) {
        // Read once before the loop so every row written in this call carries the same profile id.
        int profileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // All rows go in one transaction: either every INSERT commits after
        // setTransactionSuccessful, or, if any statement throws, endTransaction rolls back the
        // whole batch.
        sqliteDB.beginTransaction();
        try {
            // columnArr and objectArr are parallel, so index i of one names the column for index i
            // of the other. Both have 25 entries to match the loop bound, so a new status column
            // must be added at the same position in both and the bound raised.
            String columnArr[] = {product_status, org_status, taxMaster_status,
                    customerData_status, categories_status, routes_status,
                    routePlan_status, creditDetails_status, expense_status,
                    priceList_status, wareHouse_status, wareHouseInventory_status,
                    loyalty_status, uomDetails_status, accountDetails_status,
                    salesRep_status, productPrice_status, task_status,
                    customerStock_status, settings_status, country_status,
                    profile_id, invoice_status, attribute_status,terminal_status};

            for (DownloadStatusModel downloadStatusModel : downloadStatusModels) {

                // profileId is an int boxed into this array, so it is never null and every row
                // written includes profile_id, even when all status getters return null.
                Object[] objectArr = {downloadStatusModel.getProductStatus(),
                                downloadStatusModel.getOrgStatus(),
                                downloadStatusModel.getTaxMasterStatus(),
                                downloadStatusModel.getCustomerDataStatus(),
                                downloadStatusModel.getCategoriesStatus(),
                                downloadStatusModel.getRoutesStatus(),
                                downloadStatusModel.getRoutePlanStatus(),
                                downloadStatusModel.getCreditDetailsStatus(),
                                downloadStatusModel.getExpenseStatus(),
                                downloadStatusModel.getPriceListStatus(),
                                downloadStatusModel.getWareHouseStatus(),
                                downloadStatusModel.getWareHouseInventoryStatus(),
                                downloadStatusModel.getLoyaltyStatus(),
                                downloadStatusModel.getUomDetailsStatus(),
                                downloadStatusModel.getAccountDetailsStatus(),
                                downloadStatusModel.getSalesRepStatus(),
                                downloadStatusModel.getProductPriceStatus(),
                                downloadStatusModel.getTaskStatus(),
                                downloadStatusModel.getCustomerStockStatus(),
                                downloadStatusModel.getSettingsStatus(),
                                downloadStatusModel.getCountryStatus(),
                                profileId,
                                downloadStatusModel.getInvoiceStatus(),
                                downloadStatusModel.getAttributeStatus(),
                                downloadStatusModel.getTerminalStatus()};

                String values = "";
                String cols = "";

                // Only non-null values become columns, so a status left null in the model is
                // omitted. Example: if only getProductStatus and getOrgStatus are set, cols
                // becomes "product_status,org_status,profile_id," and values holds their three
                // quoted values, each followed by a comma.
                for (int i = 0; i < 25; i++) {
                    if (objectArr[i] != null) {
                        values += CommonUtils.quoteIfString(objectArr[i]) + ",";
                        cols += columnArr[i] + ",";
                    }
                }

                // Because profile_id is always present this test always passes; the two substrings
                // drop the trailing comma the loop leaves behind.
                if (!values.isEmpty()) {
                    values = values.substring(0, values.length() - 1); // Remove
                    // last
                    // ,
                    cols = cols.substring(0, cols.length() - 1);
                    // With INSERT OR REPLACE, SQLite deletes any existing row that clashes on a
                    // unique constraint and then inserts the new one, so a column left out here
                    // takes its default instead of keeping the old row's value.
                    String query = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + cols
                            + ") values(" + values + ");";
                    Log.d("query", query);
                    sqliteDB.execSQL(query);

                }
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            // The exception goes to ErrorMsg.showError and is not rethrown, so callers get no
            // signal that the batch was rolled back.
            ErrorMsg.showError(context, "Error while running DB query", e,
                    "");
        } finally {
            // endTransaction must run even after an exception so the transaction is closed; when
            // setTransactionSuccessful was skipped, it rolls back.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * Writes a row holding only the current profile id, with every status column at its default.
     * getAllDownloadStatus then finds a row, and the UPDATE statements in update and resetTask,
     * which only touch existing rows, have something to change.
     */
    private void insertOrUpdateDummyRecord() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        try {
            String columnArr[] = {product_status, org_status, taxMaster_status,
                    customerData_status, categories_status, routes_status,
                    routePlan_status, creditDetails_status, expense_status,
                    priceList_status, wareHouse_status, wareHouseInventory_status,
                    loyalty_status, uomDetails_status, accountDetails_status,
                    salesRep_status, productPrice_status, task_status,
                    customerStock_status, settings_status, country_status,
                    profile_id, invoice_status, attribute_status,terminal_status};

            // only the profile id is set; every status stays empty
            Object[] objectArr = {null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    profileId,
                    null,
                    null,
            };

            String values = "";
            String cols = "";

            // The array has 24 entries, one fewer than columnArr, and the loop stops at 24. Only
            // index 21, profile_id, is non-null, so the statement becomes INSERT OR REPLACE INTO
            // DownloadStatus(profile_id) values(...) with the profile id as the one value.
            for (int i = 0; i < 24; i++) {
                if (objectArr[i] != null) {
                    values += CommonUtils.quoteIfString(objectArr[i]) + ",";
                    cols += columnArr[i] + ",";
                }
            }

            if (!values.isEmpty()) {
                values = values.substring(0, values.length() - 1); // Remove
                // last
                // ,
                cols = cols.substring(0, cols.length() - 1);
                String query = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + cols
                        + ") values(" + values + ");";
                Log.d("query", query);
                sqliteDB.execSQL(query);

            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e,
                    "");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }


    /**
     * Example: for profile 7 this runs SELECT * FROM DownloadStatus WHERE profile_id = 7 and
     * returns the first row's model. If nothing comes back, it inserts a row holding only the
     * profile id and returns a fresh DownloadStatusModel, so callers never get null.
     */
    public DownloadStatusModel getAllDownloadStatus() {
        long profileId = AppController.getInstance().getSelectedProfileId();
        String query = "SELECT  * FROM " + TABLE_NAME + " WHERE profile_id = " + profileId;
        List<DownloadStatusModel> downloadStatusModels = prepareModel(super.executeQuery(context,
                query));
        if (downloadStatusModels.isEmpty()) {
            insertOrUpdateDummyRecord();
            return new DownloadStatusModel();
        }
        return downloadStatusModels.get(0);
    }

    /**
     * The first parameter shadows the product_status constant and is used as the column name, so
     * callers choose the status column by passing one of the constants above. date becomes that
     * column's new value in the current profile's row, and if no row exists yet the UPDATE changes
     * nothing.
     */
    public void update(String product_status,Long date) {


        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " SET " + product_status + " = " +
                CommonUtils.quoteIfString(date) + " WHERE profile_id = " + profileId;
        super.execute(context, query);

    }



    /**
     * Reads columns by position with a running index, so the order of the get calls must follow
     * the table's column order. Each status is converted with CommonUtils.toLong, and any value
     * that converts to 0 becomes a null Date, so an unset status reads back as null rather than as
     * the epoch.
     */
    public List<DownloadStatusModel> prepareModel(ArrayList<ArrayList<String>> cursor) {
        List<DownloadStatusModel> statusList = new ArrayList<DownloadStatusModel>();

        for (ArrayList<String> arrayList : cursor) {
            DownloadStatusModel model = new DownloadStatusModel();

            int i = 0;

            // Index 0 is the row id; the status columns are read from index 1 onward.
            model.setId(CommonUtils.toInt(arrayList.get(i++)));

            long productStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date productStatusDate = (productStatusLong!=0) ? new Date(productStatusLong) : null;
            model.setProductStatus(productStatusDate);

            long orgStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date orgStatusDate = (orgStatusLong!=0) ? new Date(orgStatusLong) : null;
            model.setOrgStatus(orgStatusDate);

            long taxStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date taxStatusDate = (taxStatusLong!=0) ? new Date(taxStatusLong) : null;
            model.setTaxMasterStatus(taxStatusDate);

            long customerDataStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date customerDataStatusDate = (customerDataStatusLong!=0) ? new Date(customerDataStatusLong) : null;
            model.setCustomerDataStatus(customerDataStatusDate);

            long categoriesStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date categoriesStatusDate = (categoriesStatusLong!=0) ? new Date(categoriesStatusLong) : null;
            model.setCategoriesStatus(categoriesStatusDate);

            long routesStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date routesStatusDate = (routesStatusLong!=0) ? new Date(routesStatusLong) : null;
            model.setRoutesStatus(routesStatusDate);

            long routePlanStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date routePlanStatusDate = (routePlanStatusLong!=0) ? new Date(routePlanStatusLong) : null;
            model.setRoutePlanStatus(routePlanStatusDate);

            long paymentStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date paymentStatusDate = (paymentStatusLong!=0) ? new Date(paymentStatusLong) : null;
            model.setCreditDetailsStatus(paymentStatusDate);

            long expenseStatuslong = CommonUtils.toLong(arrayList.get(i++));
            Date expenseStatusDate = (expenseStatuslong!=0) ? new Date(expenseStatuslong) : null;
            model.setExpenseStatus(expenseStatusDate);

            long priceListStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date priceListStatusDate = (priceListStatusLong!=0) ? new Date(priceListStatusLong) : null;
            model.setPriceListStatus(priceListStatusDate);

            long wareHStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date wareHStatusDate = (wareHStatusLong!=0) ? new Date(wareHStatusLong) : null;
            model.setWareHouseStatus(wareHStatusDate);

            long wareHInvStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date wareHInvStatusDate = (wareHInvStatusLong!=0) ? new Date(wareHInvStatusLong) : null;
            model.setWareHouseInventoryStatus(wareHInvStatusDate);

            long loyaltyStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date loyaltyStatusDate = (loyaltyStatusLong!=0) ? new Date(loyaltyStatusLong) : null;
            model.setLoyaltyStatus(loyaltyStatusDate);

            long uomDetailsLong = CommonUtils.toLong(arrayList.get(i++));
            Date uomDetailsDate = (uomDetailsLong!=0) ? new Date(uomDetailsLong) : null;
            model.setUomDetailsStatus(uomDetailsDate);

            long accountDetailsLong = CommonUtils.toLong(arrayList.get(i++));
            Date accountDetailsDate = (accountDetailsLong!=0) ? new Date(accountDetailsLong) : null;
            model.setAccountDetailsStatus(accountDetailsDate);

            long salesRepStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date salesRepStatusDate = (salesRepStatusLong!=0) ? new Date(salesRepStatusLong) : null;
            model.setSalesRepStatus(salesRepStatusDate);

            long productPriceLong = CommonUtils.toLong(arrayList.get(i++));
            Date productPriceDate = (productPriceLong!=0) ? new Date(productPriceLong) : null;
            model.setProductPriceStatus(productPriceDate);

            long taskStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date taskStatusDate = (taskStatusLong!=0) ? new Date(taskStatusLong) : null;
            model.setTaskStatus(taskStatusDate);

            long customerStockLong = CommonUtils.toLong(arrayList.get(i++));
            Date customerStockDate = (customerStockLong!=0) ? new Date(customerStockLong) : null;
            model.setCustomerStockStatus(customerStockDate);

            long settingsStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date settingsStatusDate = (settingsStatusLong!=0) ? new Date(settingsStatusLong) : null;
            model.setSettingsStatus(settingsStatusDate);

            long countryStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date countryStatusDate = (countryStatusLong!=0) ? new Date(countryStatusLong) : null;
            model.setCountryStatus(countryStatusDate);

            long invoiceStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date invoiceStatusDate = (invoiceStatusLong!=0) ? new Date(invoiceStatusLong) : null;
            model.setInvoiceStatus(invoiceStatusDate);

            long attributeStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date attributeStatusDate = (attributeStatusLong!=0) ? new Date(attributeStatusLong) : null;
            model.setAttributeStatus(attributeStatusDate);

            long terminalStatusLong = CommonUtils.toLong(arrayList.get(i++));
            Date terminalStatusDate = (terminalStatusLong!=0) ? new Date(terminalStatusLong) : null;
            model.setTerminalStatus(terminalStatusDate);

            // One model is built per result row; getAllDownloadStatus uses only the first.
            statusList.add(model);
        }
        return statusList;
    }

    /**
     * Clears every status at once by deleting the profile's row and writing a fresh profile-only
     * row. The delete and the insert run as separate statements, not in one transaction.
     */
    public void reset() {
        // delete current profile record and insert dummy
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "DELETE FROM  "+TABLE_NAME+" WHERE profile_id = " + profileId;
        super.execute(context, query);
        insertOrUpdateDummyRecord();
    }

    public void resetTask() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // Concatenating null into the string gives the text null, so the statement reads SET
        // task_status=null. That clears only the task status and leaves the other columns as they
        // are.
        String query = "UPDATE " + TABLE_NAME + " SET " + task_status + "=" + null + " WHERE profile_id = " + profileId;
        super.execute(context, query);
    }



}
