/*
 * Keeps the loyalty reward definitions of the selected profile in the LoyaltyReward table. The
 * list insert deletes and rewrites the profile's rows in one transaction while reporting progress
 * to the download manager. The readers select by profile plus either the active flag, a reward id
 * or a type id. They share prepareModel to rebuild model objects from string rows. Dates are
 * written as epoch milliseconds and the active flag is read back leniently by toActive, so writers
 * and readers must keep these encodings in step.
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
import com.lornevex.apps.shared.loyalty.model.LoyaltyReward;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoyaltyRewardDao extends DatabaseHandlerController {

    public static final String TABLE_NAME = "LoyaltyReward";
    public static final String profile_id = "profile_id";
    public static final String Column_loyaltyRewardId = "loyaltyRewardId";
    public static final String Column_loyaltyTypeId = "loyaltyTypeId";
    public static final String Column_name = "name";
    public static final String Column_isActive = "isActive";
    public static final String Column_rewardType = "rewardType";
    public static final String Column_minPointsRequired = "minPointsRequired";
    public static final String Column_pointsRequired = "pointsRequired";
    public static final String Column_valueNumber = "valueNumber";
    public static final String Column_validFrom = "validFrom";
    public static final String Column_validTill = "validTill";
    public static final String Column_prdctCategoryId = "prdctCategoryId";
    public static final String Column_productId = "productId";
    public static final String Column_chargeId = "chargeId";
    public static final String Column_redemptionCode = "redemptionCode";
    public static final String Column_minInvoiceAmt = "minInvoiceAmt";
    public static final String Column_ruleRoundingMode = "rewardRoundingMode";
    public static final String Column_ruleStdPrecision = "rewardStdPrecision";

    private Context context;

    public LoyaltyRewardDao(Context context) {
        this.context = context;
    }

    /**
     * Replaces the selected profile's rewards with the list in one transaction. Any exception
     * skips setTransactionSuccessful, so endTransaction rolls back both the delete and the inserts
     * and the old rows survive. ErrorMsg shows the error without rethrowing it, and the handler is
     * closed in every case.
     */
    public void insert(List<LoyaltyReward> loyaltyRewards) {
        SQLiteDatabase db = null;
        DatabaseHandler dbHandler = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            db = dbHandler.getWritableDatabase();
            db.beginTransaction();

            // 121 identifies the loyalty reward download in progress updates
            AbstractSyncManagerFactory.getFactory().getDownloadManager().loyaltyMaxUpdate(context, 121, loyaltyRewards.size());

            int _profile_id = AppController.getInstance().getSelectedProfileId();
            // Deleting first drops rewards that are absent from the new list; other profiles keep
            // their rows.
            db.delete(TABLE_NAME, profile_id + "=" + _profile_id, null);

            int counter = 0;
            for (LoyaltyReward loyaltyReward : loyaltyRewards) {
                // Progress is reported after each row, with the counter running 1..n against the
                // maximum set above.
                counter++;
                String sql = "insert or replace into LoyaltyReward (" +
                        "profile_id, loyaltyRewardId, loyaltyTypeId, name, isActive, " +
                        " rewardType, minPointsRequired, pointsRequired, valueNumber, validFrom, validTill, " +
                        " prdctCategoryId, productId, chargeId, redemptionCode, minInvoiceAmt, rewardRoundingMode, rewardStdPrecision" +
                        ") "
                        + " values(?,?,?,?,?, "
                        + " ?,?,?,?,?,?, "
                        + " ?,?,?,?,?,?,?);";

                // Values line up one for one with the 18 columns and placeholders of the
                // statement. Dates go in as Long milliseconds from getTime, or SQL NULL when
                // unset, and toDate turns them back; for example, a validFrom of millisecond 1000
                // is stored as 1000 and read back as new Date(1000).
                db.execSQL(sql, new Object[]{
                        _profile_id, loyaltyReward.getLoyaltyRewardId(), loyaltyReward.getLoyaltyTypeId(), loyaltyReward.getName(), loyaltyReward.getActive(),
                        loyaltyReward.getRewardType(),
                        loyaltyReward.getMinPointsRequired(), loyaltyReward.getPointsRequired(), loyaltyReward.getValueNumber(),
                        loyaltyReward.getValidFrom() != null ? Long.valueOf(loyaltyReward.getValidFrom().getTime()) : null, loyaltyReward.getValidTill() != null ? Long.valueOf(loyaltyReward.getValidTill().getTime()) : null,
                        loyaltyReward.getPrdctCategoryId(), loyaltyReward.getProductId(), loyaltyReward.getChargeId(),
                        loyaltyReward.getRedemptionCode(), loyaltyReward.getMinInvoiceAmt(), loyaltyReward.getRewardRoundingMode(), loyaltyReward.getRewardStdPrecision()
                });
                AbstractSyncManagerFactory.getFactory().getDownloadManager().loyaltyProgressUpdate(context, 121, counter);
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ErrorMsg.showError(context, "Error while running DB query", ex, "");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            if (dbHandler != null) {
                dbHandler.close();
            }
        }
    }

    /**
     * Returns only rows whose isActive column holds 'Y' or 1 for the selected profile. It
     * gives an empty list, not null, when none match.
     */
    public List<LoyaltyReward> selectAll() {
        int _profile_id = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" + _profile_id +
                " and " + Column_isActive + " in (" + CommonUtils.quoteString("Y") + ", 1)";

        ArrayList<ArrayList<String>> records = super.executeQuery(context, sql);
        return prepareModel(records);
    }

    /**
     * Returns the reward with this id for the selected profile, or null when no row matches. The
     * emptiness check comes before mapping, so get(0) is only reached when a row exists.
     */
    public LoyaltyReward get(int loyaltyRewardId) {
        int _profile_id = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" + _profile_id
                + " and " + Column_loyaltyRewardId + "= " + loyaltyRewardId;

        ArrayList<ArrayList<String>> records = super.executeQuery(context, sql);
        if (records.isEmpty()) {
            return null;
        }
        List<LoyaltyReward> records1 = prepareModel(records);
        return records1.get(0);
    }

    /**
     * Returns the rewards of one type without filtering on isActive. When nothing matches it
     * returns null rather than an empty list, so callers must check for null before iterating.
     */
    public List<LoyaltyReward> getOfType(int loyaltyTypeId) {
        int _profile_id = AppController.getInstance().getSelectedProfileId();
        String sql = "select * from " + TABLE_NAME +
                " where " + profile_id + "=" + _profile_id
                + " and " + Column_loyaltyTypeId + "= " + loyaltyTypeId;

        ArrayList<ArrayList<String>> records = super.executeQuery(context, sql);
        if (records.isEmpty()) {
            return null;
        }
        return prepareModel(records);
    }

    /**
     * Reads each row by position: index 0 is profile_id and is skipped, and indices 1 to 17 follow
     * the insert's column order. A change to the table's column order or to the insert statement
     * must be mirrored here.
     */
    private List<LoyaltyReward> prepareModel(ArrayList<ArrayList<String>> records) {
        List<LoyaltyReward> result = new ArrayList<>();
        for (List<String> r : records) {
            LoyaltyReward loyaltyReward = new LoyaltyReward();
            loyaltyReward.setLoyaltyRewardId(CommonUtils.toInt(r.get(1)));
            loyaltyReward.setLoyaltyTypeId(CommonUtils.toInt(r.get(2)));
            loyaltyReward.setName(r.get(3));
            loyaltyReward.setActive(toActive(r.get(4)));
            loyaltyReward.setRewardType(r.get(5));

            loyaltyReward.setMinPointsRequired(CommonUtils.toBigDecimal(r.get(6)));
            loyaltyReward.setPointsRequired(CommonUtils.toBigDecimal(r.get(7)));
            loyaltyReward.setValueNumber(CommonUtils.toBigDecimal(r.get(8)));
            loyaltyReward.setValidFrom(toDate(r.get(9)));
            loyaltyReward.setValidTill(toDate(r.get(10)));

            loyaltyReward.setPrdctCategoryId(CommonUtils.toInt(r.get(11)));
            loyaltyReward.setProductId(CommonUtils.toInt(r.get(12)));
            loyaltyReward.setChargeId(CommonUtils.toInt(r.get(13)));
            loyaltyReward.setRedemptionCode(r.get(14));
            loyaltyReward.setMinInvoiceAmt(CommonUtils.toBigDecimal(r.get(15)));
            loyaltyReward.setRewardRoundingMode(CommonUtils.toInt(r.get(16)));
            loyaltyReward.setRewardStdPrecision(CommonUtils.toInt(r.get(17)));
            result.add(loyaltyReward);
        }
        return result;
    }

    /**
     * Treats 1, Y and true in any letter case as active; every other value, including null and N,
     * yields false. This covers both flag encodings that selectAll's filter accepts.
     */
    private static Boolean toActive(String value) {
        return "1".equals(value) || "Y".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * Null or empty text means no date; anything else is parsed as epoch milliseconds, the form
     * that insert writes.
     */
    private static Date toDate(String value) {
        return value == null || value.isEmpty() ? null : new Date(CommonUtils.toLong(value));
    }
}
