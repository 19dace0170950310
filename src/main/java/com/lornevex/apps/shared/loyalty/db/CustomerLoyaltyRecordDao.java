/*
 * Stores and reads per-partner loyalty summaries in the CustomerLoyaltyRecord table, scoped to the
 * profile that AppController reports as selected at call time. The list insert replaces the
 * profile's whole set inside one transaction and reports progress to the download manager. The
 * single insert adds or replaces one row through the inherited execute helper. Reads go through
 * executeQuery, which returns rows of strings that prepareModel turns into model objects by column
 * position, so the table's column order and the insert column list must agree.
 */
package com.lornevex.apps.shared.loyalty.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.DatabaseHandler;
import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.loyalty.model.CustomerLoyaltyRecord;

import java.util.ArrayList;
import java.util.List;

public class CustomerLoyaltyRecordDao extends DatabaseHandlerController {

    /**
     * Column-name constants; profile_id is the column that splits rows between profiles, and every
     * read and delete here filters on it.
     */
    public static final String TABLE_NAME = "CustomerLoyaltyRecord";
    public static final String profile_id = "profile_id";
    public static final String Column_bpartnerId = "bpartnerId";
    public static final String Column_rewardType = "rewardType";
    public static final String Column_name = "name";
    public static final String Column_rewardValue = "rewardValue";
    public static final String Column_rewardFreeProductId = "rewardFreeProductId";
    public static final String Column_chargeId = "chargeId";
    public static final String Column_loyaltyTypeId = "loyaltyTypeId";
    public static final String Column_loyaltyRewardId = "loyaltyRewardId";
    public static final String Column_prepaidBalance = "prepaidBalance";
    public static final String Column_totalPoints = "totalPoints";
    public static final String Column_totalBalance = "totalBalance";
    public static final String Column_pointsRequired = "pointsRequired";
    public static final String Column_minPointsRequired = "minPointsRequired";
    public static final String Column_minInvoiceAmt = "minInvoiceAmt";
    public static final String Column_allowRedemptionCode = "allowRedemptionCode";
    public static final String Column_allowFreeProduct = "allowFreeProduct";

    /**
     * Passed to each database helper call and to the error and progress reporting.
     */
    private Context context;

    public CustomerLoyaltyRecordDao(Context context) {
        this.context = context;
    }

    /**
     * Adds one record for the selected profile; with insert or replace, a row clashing with a
     * unique constraint of the table is replaced instead of raising an error. The two flags are
     * written as the strings Y and N, which prepareModel reads back by comparing with Y.
     */
    public void insert(CustomerLoyaltyRecord customerLoyaltyRecord) {
        int _profile_id = AppController.getInstance().getSelectedProfileId();

        // The parameter order must match the statement's column list one for one; a shift would
        // put values into the wrong columns without any error.
        Object[] params = {
                _profile_id, customerLoyaltyRecord.getBpartnerId(), customerLoyaltyRecord.getRewardType(), customerLoyaltyRecord.getName(),
                customerLoyaltyRecord.getRewardValue(), customerLoyaltyRecord.getRewardFreeProductId(), customerLoyaltyRecord.getChargeId(),
                customerLoyaltyRecord.getLoyaltyTypeId(), customerLoyaltyRecord.getLoyaltyRewardId(), customerLoyaltyRecord.getPrepaidBalance(),
                customerLoyaltyRecord.getTotalPoints(), customerLoyaltyRecord.getTotalBalance(), customerLoyaltyRecord.getPointsRequired(),
                customerLoyaltyRecord.getMinPointsRequired(), customerLoyaltyRecord.getMinInvoiceAmt(),
                customerLoyaltyRecord.isAllowRedemptionCode() ? "Y" : "N",
                customerLoyaltyRecord.isAllowFreeProduct() ? "Y" : "N"
        };

        String sql = "insert or replace into CustomerLoyaltyRecord (" +
                "profile_id, bpartnerId, rewardType, name,  rewardValue, rewardFreeProductId, chargeId, loyaltyTypeId, loyaltyRewardId, " +
                " prepaidBalance, totalPoints, totalBalance, pointsRequired, minPointsRequired,  minInvoiceAmt, allowRedemptionCode, allowFreeProduct" +
                ")  values(?, ?, ?, ?,  ?, ?, ?, ?, ?, ?,?,?,?,?,  ?,?,?);";

        super.execute(context, sql, params);
    }

    /**
     * Replaces all rows of the selected profile with the given list as one unit. The delete and
     * every insert share a transaction, so if any step throws, setTransactionSuccessful is
     * skipped, endTransaction rolls everything back and the previous rows stay. The exception is
     * shown through ErrorMsg and not rethrown, so the caller gets no sign of failure. An empty
     * list commits with the profile's rows removed; a null list fails at size() and is rolled
     * back.
     */
    public void insert(List<CustomerLoyaltyRecord> customerLoyaltyRecords) {
        SQLiteDatabase db = null;
        DatabaseHandler dbHandler = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            db = dbHandler.getWritableDatabase();
            db.beginTransaction();

            // 122 identifies the customer loyalty record download in progress updates
            AbstractSyncManagerFactory.getFactory().getDownloadManager().loyaltyMaxUpdate(context, 122, customerLoyaltyRecords.size());

            int _profile_id = AppController.getInstance().getSelectedProfileId();
            // Clearing first means records missing from the new list do not linger; rows of other
            // profiles are untouched.
            db.delete(TABLE_NAME, profile_id + "=" + _profile_id, null);

            int counter = 0;

            for (CustomerLoyaltyRecord customerLoyaltyRecord : customerLoyaltyRecords) {
                // The counter is incremented before use, so progress runs 1..n against the maximum
                // n set above; with three records the updates report 1, 2 and 3.
                counter++;

                String sql = "insert or replace into CustomerLoyaltyRecord (" +
                        "profile_id, bpartnerId, rewardType, name,  rewardValue, rewardFreeProductId, chargeId, loyaltyTypeId, loyaltyRewardId, " +
                        " prepaidBalance, totalPoints, totalBalance, pointsRequired, minPointsRequired,  minInvoiceAmt, allowRedemptionCode, allowFreeProduct" +
                        ")  values(?, ?, ?, ?,  ?, ?, ?, ?, ?, ?,?,?,?,?,  ?,?,?);";
                Object[] params = {
                        _profile_id, customerLoyaltyRecord.getBpartnerId(), customerLoyaltyRecord.getRewardType(), customerLoyaltyRecord.getName(),
                        customerLoyaltyRecord.getRewardValue(), customerLoyaltyRecord.getRewardFreeProductId(), customerLoyaltyRecord.getChargeId(),
                        customerLoyaltyRecord.getLoyaltyTypeId(), customerLoyaltyRecord.getLoyaltyRewardId(), customerLoyaltyRecord.getPrepaidBalance(),
                        customerLoyaltyRecord.getTotalPoints(), customerLoyaltyRecord.getTotalBalance(), customerLoyaltyRecord.getPointsRequired(),
                        customerLoyaltyRecord.getMinPointsRequired(), customerLoyaltyRecord.getMinInvoiceAmt(),
                        customerLoyaltyRecord.isAllowRedemptionCode() ? "Y" : "N",
                        customerLoyaltyRecord.isAllowFreeProduct() ? "Y" : "N"
                };

                db.execSQL(sql, params);
                AbstractSyncManagerFactory.getFactory().getDownloadManager().loyaltyProgressUpdate(context, 122, counter);
            }
            // Reached only if no insert threw; endTransaction in the finally block then commits.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ErrorMsg.showError(context, "Error while running DB query", ex, "");
        } finally {
            // Checked for null because an exception in getInstance or getWritableDatabase leaves
            // db unset.
            if (db != null) {
                db.endTransaction();
            }
            if (dbHandler != null) {
                // The handler is closed after every list insert, whether it succeeded or failed.
                dbHandler.close();
            }
        }
    }

    /**
     * Returns the record for one bpartnerId in the selected profile, or null when none exists; if
     * several rows match, only the first row the query returns is used.
     */
    public CustomerLoyaltyRecord get(int bpartnerId) {
        int _profile_id = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" + _profile_id
                + " and " + Column_bpartnerId + "= " + bpartnerId;

        ArrayList<ArrayList<String>> records = super.executeQuery(context, sql);
        List<CustomerLoyaltyRecord> records1 = prepareModel(records);
        if (records1.isEmpty()) {
            return null;
        }
        return records1.get(0);
    }

    public void delete(int bpartnerId) {
        int _profile_id = AppController.getInstance().getSelectedProfileId();
        String where = profile_id + "=" + _profile_id + " AND " + Column_bpartnerId + "=" + bpartnerId;
        super.delete(context, TABLE_NAME, where);
    }

    /**
     * Maps each string row by position: index 0 holds profile_id and is skipped, and indices 1 to
     * 16 follow the insert's column list. Numeric text goes through the CommonUtils converters,
     * and each flag becomes true only for exactly Y, so N, null or anything else reads as false.
     */
    private List<CustomerLoyaltyRecord> prepareModel(ArrayList<ArrayList<String>> records) {
        List<CustomerLoyaltyRecord> result = new ArrayList<>();
        for (List<String> r : records) {
            CustomerLoyaltyRecord record = new CustomerLoyaltyRecord();
            record.setBpartnerId(CommonUtils.toInt(r.get(1)));
            record.setRewardType(r.get(2));
            record.setName(r.get(3));
            record.setRewardValue(CommonUtils.toBigDecimal(r.get(4)));
            record.setRewardFreeProductId(CommonUtils.toInt(r.get(5)));
            record.setChargeId(CommonUtils.toInt(r.get(6)));
            record.setLoyaltyTypeId(CommonUtils.toInt(r.get(7)));
            record.setLoyaltyRewardId(CommonUtils.toInt(r.get(8)));
            record.setPrepaidBalance(CommonUtils.toBigDecimal(r.get(9)));
            record.setTotalPoints(CommonUtils.toBigDecimal(r.get(10)));
            record.setTotalBalance(CommonUtils.toBigDecimal(r.get(11)));
            record.setPointsRequired(CommonUtils.toBigDecimal(r.get(12)));
            record.setMinPointsRequired(CommonUtils.toBigDecimal(r.get(13)));
            record.setMinInvoiceAmt(CommonUtils.toBigDecimal(r.get(14)));
            record.setAllowRedemptionCode("Y".equals(r.get(15)));
            record.setAllowFreeProduct("Y".equals(r.get(16)));
            result.add(record);
        }
        return result;
    }
}
