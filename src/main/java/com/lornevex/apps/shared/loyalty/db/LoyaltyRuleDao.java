/*
 * Stores loyalty rules in a local SQLite table, one set per selected profile, and reads them back
 * as LoyaltyRule objects. The batch insert replaces the current profile's whole set inside one
 * transaction and reports per-row progress to the sync download manager. The reads filter by the
 * same profile id and rebuild models in prepareModel by column position. Boolean flags are written
 * and read as "Y"/"N" strings, so the writer and prepareModel must stay in step when a column is
 * added or moved.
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
import com.lornevex.apps.shared.loyalty.model.LoyaltyRule;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyRuleDao extends DatabaseHandlerController {

    public static final String TABLE_NAME = "LoyaltyRule";

    /**
     * Every statement in this class is scoped by this column to AppController's selected profile
     * id, which is read at each call.
     */
    public static final String profile_id = "profile_id";
    public static final String Column_loyaltyRuleId = "loyaltyRuleId";
    public static final String Column_loyaltyTypeId = "loyaltyTypeId";

    public static final String Column_minAmount = "minAmount";
    public static final String Column_prdctCategoryId = "prdctCategoryId";
    public static final String Column_productId = "productId";
    public static final String Column_points = "points";
    public static final String Column_value = "value";
    public static final String Column_expiryDays = "expiryDays";

    public static final String Column_isActive = "isActive";
    public static final String Column_isAmount = "isAmount";
    public static final String Column_isCount = "isCount";
    public static final String Column_isQty = "isQty";
    public static final String Column_ruleRoundingMode = "ruleRoundingMode";
    public static final String Column_ruleStdPrecision = "ruleStdPrecision";

    private Context context;

    public LoyaltyRuleDao(Context context) {
        this.context = context;
    }

    /**
     * Replaces all stored rules of the selected profile with the given list. The delete and every
     * insert share one transaction, and setTransactionSuccessful is reached only when all rows
     * went in. On any exception, endTransaction rolls everything back, the previous rows stay, and
     * the error is shown rather than thrown. An empty list commits the delete alone, leaving the
     * profile with no rules.
     */
    public void insert(List<LoyaltyRule> loyaltyRules) {
        DatabaseHandler dh = null;
        SQLiteDatabase db = null;
        try {

            dh = DatabaseHandler.getInstance(context);
            db = dh.getWritableDatabase();
            db.beginTransaction();


            // Sets the progress maximum to the row count before any row is written. The same code
            // 120 is passed to the progress call below.
            AbstractSyncManagerFactory.getFactory().getDownloadManager().loyaltyMaxUpdate(context, 120, loyaltyRules.size());
            // Read once, so the delete and every insert use one profile id.
            int pId = AppController.getInstance().getSelectedProfileId();

            // Clear previous data
            db.delete(TABLE_NAME, profile_id + "=" + pId, null);

            // Counts rows written. It is incremented before the progress call, so three rules
            // report 1, 2, 3 against a maximum of 3.
            int i = 0;
            for (LoyaltyRule loyaltyRule : loyaltyRules) {
                i++;
                // The 15 placeholders follow this column list, which puts minAmount right after
                // the four flags. The values array below must match this order, not the table's
                // column order.
                String sql = "insert or replace into " + TABLE_NAME + " (" + profile_id + ", " + Column_loyaltyRuleId + ", " + Column_loyaltyTypeId + ", " + Column_isActive + ",  " + Column_isAmount + ", " + Column_isCount + ", " + Column_isQty + ", " + Column_minAmount + ", " + Column_prdctCategoryId + ", " + Column_productId + ", " + Column_points + ", " + Column_value + ",  " + Column_expiryDays + ", " + Column_ruleRoundingMode + ", " + Column_ruleStdPrecision + ")" + " " + " values(?,?,?,?,  ?,?,?,?,?,?,?,?, ?,?,?);";
                db.execSQL(sql, new Object[]{pId,
                        loyaltyRule.getLoyaltyRuleId(),
                        loyaltyRule.getLoyaltyTypeId(),
                        loyaltyRule.getActive() ? "Y" : "N",
                        loyaltyRule.getAmount() ? "Y" : "N",
                        loyaltyRule.getCount() ? "Y" : "N",
                        loyaltyRule.getQty() ? "Y" : "N",
                        loyaltyRule.getMinAmount(),
                        loyaltyRule.getPrdctCategoryId(),
                        loyaltyRule.getProductId(),
                        loyaltyRule.getPoints(),
                        loyaltyRule.getValue(),
                        loyaltyRule.getExpiryDays(),
                        loyaltyRule.getRuleRoundingMode(),
                        loyaltyRule.getRuleStdPrecision()
                });


                AbstractSyncManagerFactory.getFactory().getDownloadManager().loyaltyProgressUpdate(context, 120, i);
            }


            // Without this call, endTransaction discards both the delete and the inserts.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query",
                    e, "");
        } finally {
            // Runs whether or not the body failed, closing the transaction opened above. db is
            // still null only if getting the database threw before beginTransaction.
            if (db != null)
                db.endTransaction();
            if (dh != null)
                dh.close();
        }
    }

    /**
     * Returns only the selected profile's rules whose isActive is exactly "Y". An empty result
     * gives an empty list, not null.
     */
    public List<LoyaltyRule> selectAll() {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + Column_isActive + "= " + CommonUtils.quoteString("Y") + "";
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        return prepareModel(list);

    }

    /**
     * Returns null when the selected profile has no rule with this id, otherwise the first row
     * returned.
     */
    public LoyaltyRule get(int ruleId) {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + Column_loyaltyRuleId + "= " + ruleId + "";
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);

        if (list.isEmpty()) {
            return null;
        }
        List<LoyaltyRule> model = prepareModel(list);
        return model.get(0);
    }

    /**
     * Looks up by type rather than by rule id. If several rules share the type, the query has no
     * ORDER BY, so which one comes back first is not fixed.
     */
    public LoyaltyRule getOfType(int typeId) {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + Column_loyaltyTypeId + "= " + typeId + "";
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);

        if (list.isEmpty()) {
            return null;
        }
        List<LoyaltyRule> model = prepareModel(list);
        return model.get(0);
    }

    /**
     * Maps raw rows, where every value arrives as a String, by position from a select *, so the
     * indices follow the table's stored column order. Index 0 is never read. minAmount is read
     * last, at 14, although the insert binds it eighth among its columns, so these indices must be
     * kept in line with the table definition, not with the insert's column list.
     */
    private List<LoyaltyRule> prepareModel(ArrayList<ArrayList<String>> list) {
        List<LoyaltyRule> loyaltyRules = new ArrayList<>();
        for (List<String> rule : list) {
            LoyaltyRule loyaltyRule = new LoyaltyRule();

            loyaltyRule.setLoyaltyRuleId(CommonUtils.toInt(rule.get(1)));
            loyaltyRule.setLoyaltyTypeId(CommonUtils.toInt(rule.get(2)));

            // Flags are stored as "Y"/"N"
            loyaltyRule.setActive("Y".equals(rule.get(3)));

            // Any value other than exactly "Y", including null or a lowercase "y", reads as false;
            // the same holds for the next two flags.
            loyaltyRule.setAmount("Y".equals(rule.get(4)));
            loyaltyRule.setCount("Y".equals(rule.get(5)));
            loyaltyRule.setQty("Y".equals(rule.get(6)));
            loyaltyRule.setPrdctCategoryId(CommonUtils.toInt(rule.get(7)));
            loyaltyRule.setProductId(CommonUtils.toInt(rule.get(8)));
            loyaltyRule.setPoints(CommonUtils.toBigDecimal(rule.get(9)));
            loyaltyRule.setValue(CommonUtils.toBigDecimal(rule.get(10)));
            loyaltyRule.setExpiryDays(CommonUtils.toBigDecimal(rule.get(11)));
            loyaltyRule.setRuleRoundingMode(CommonUtils.toInt(rule.get(12)));
            loyaltyRule.setRuleStdPrecision(CommonUtils.toInt(rule.get(13)));
            loyaltyRule.setMinAmount(CommonUtils.toBigDecimal(rule.get(14)));
            // add the objects to list
            loyaltyRules.add(loyaltyRule);
        }

        return loyaltyRules;
    }
}
