/*
 * Stores expense and payment charges for the selected profile in the ExpenseCharges table. insert
 * first removes any row with the same chargeId for the profile, then writes the new row with bound
 * arguments. The select methods build queries filtered by profile and hand the results to
 * prepareModel, which maps columns by position onto ChargeModel. The payment and expense lists
 * split rows on whether accountType is 'E'.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvetia.core.ChargeModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExpenseChargedb extends DatabaseHandlerController {

    public static final String TABLE_NAME = "ExpenseCharges";
    private Context context;

    // fields
    public static final String id = "id";
    public static final String name = "name";
    public static final String chargeId = "chargeId";
    public static final String taxCategoryId = "taxCategoryId";
    public static final String chargeTypeId = "chargeTypeId";
    public static final String bpId = "bpId";
    public static final String chargeAmt = "chargeAmt";
    public static final String profileId = "profileId";
    public static final String accountType ="accountType";
    public static final String withholdId ="withholdId";

    public static final String parentChargeTypeId = "parentChargeTypeId";


    public ExpenseChargedb(Context mContext) {
        context = mContext;
    }

    // queries
    public void insert(String name, String chargeId, String taxCategoryId, String chargeTypeId,
                       String bpId, BigDecimal chargeAmt, String accountType,int withHoldId,int parentChargeTypeId) {

        // Boxed into objectArr together with withHoldId and parentChargeTypeId; as ints these are
        // never null, so at least these three columns are always written and the column list is
        // never empty.
        int profileIdValue = AppController.getInstance().getSelectedProfileId();

        Object[] objectArr = {name, chargeId, taxCategoryId, chargeTypeId,
                bpId, chargeAmt, profileIdValue, accountType,
                withHoldId,parentChargeTypeId};

        // column names are qualified because the parameters shadow them
        String columnNames[] = {ExpenseChargedb.name, ExpenseChargedb.chargeId, ExpenseChargedb.taxCategoryId,
                ExpenseChargedb.chargeTypeId, ExpenseChargedb.bpId, ExpenseChargedb.chargeAmt, profileId,
                ExpenseChargedb.accountType, withholdId, ExpenseChargedb.parentChargeTypeId};
        String values = "";
        String cols = "";
        List<Object> args = new ArrayList<Object>();

        // Indexes must line up with objectArr, and a null argument is left out so its column takes
        // the table default. Example: with bpId and accountType null, cols becomes "name,
        // chargeId, taxCategoryId, chargeTypeId, chargeAmt, profileId, withholdId,
        // parentChargeTypeId, " with eight placeholders.
        for (int i = 0; i < columnNames.length; i++) {
            if (objectArr[i] != null) {
                values += "?, ";
                cols += columnNames[i] + ", ";
                args.add(objectArr[i]);
            }
        }

        DatabaseHandler dbhelper = DatabaseHandler.getInstance(context);
        try {
            SQLiteDatabase db = dbhelper.getWritableDatabase();
            // Deleting the earlier row for this profile and chargeId first keeps a re-sent charge
            // from being stored twice; with a null chargeId nothing is deleted before the insert.
            // The delete and the insert are not wrapped in a transaction.
            if (chargeId != null) {
                db.delete(TABLE_NAME, profileId + " = ? AND " + ExpenseChargedb.chargeId + " = ?",
                        new String[]{String.valueOf(profileIdValue), chargeId});
            }

            if (!values.isEmpty()) {
                // Each entry was followed by ", ", so two characters are cut from both strings.
                values = values.substring(0, values.length() - 2); // Remove last ,
                cols = cols.substring(0, cols.length() - 2);
                String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ") values("
                        + values + ");";
                Log.d("query",query);
                // The values are passed as bind arguments matching the placeholders rather than
                // spliced into the SQL text.
                db.execSQL(query, args.toArray());
            }
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e,
                    "");
        } finally {
            dbhelper.close();
        }
    }//insert



    // queries
    public List<ChargeModel> selectAll() {
        // Returns every charge of the selected profile, ordered by name.
        String query = "select  *  from " + TABLE_NAME + " where " + profileId
                + "=" + AppController.getInstance().getSelectedProfileId() + " order by " + name;
        List<ChargeModel> chargeList = prepareModel(super.executeQuery(
                context, query));
        return chargeList;
    }

    /**
     * Returns the first charge whose chargeId matches for the selected profile, or null when there
     * is none.
     */
    public ChargeModel getChargeId(int chargeId){
        String query = "select * from " + TABLE_NAME + " where " + profileId
                + "=" + AppController.getInstance().getSelectedProfileId() + " AND chargeId="+chargeId;
        List<ChargeModel> chargeList = prepareModel(super.executeQuery(
                context, query));
        return (chargeList!= null&& chargeList.size()>0 )? chargeList.get(0) : null;
    }

    /**
     * Looks up the charge named "Round Off" for the selected profile by exact name match and
     * returns null if there is none.
     */
    public ChargeModel getCharge() {
        String query = "select * from " + TABLE_NAME + " where " + profileId
                + "=" + AppController.getInstance().getSelectedProfileId() + " AND name="+CommonUtils.quoteIfString("Round Off");
        List<ChargeModel> chargeList = prepareModel(super.executeQuery(
                context, query));

        return (chargeList!= null&& chargeList.size()>0 )? chargeList.get(0) : null;
    }

    public void deleteAll() {
        int profileIdValue =  AppController.getInstance()
                .getSelectedProfileId();
        super.delete(context, TABLE_NAME, profileId
                + " = " + profileIdValue);
    }

    public void deleteExistingExpense(String chargeID) {
        int profileIdValue =  AppController.getInstance()
                .getSelectedProfileId();
        super.delete(context, TABLE_NAME, profileId
                + " = " + profileIdValue+" AND "+chargeId
                +" = "+chargeID);
    }

    public List<ChargeModel> selectAllForPayments() {
        String query = "select * from " + TABLE_NAME + " where " + profileId
                + "=" + AppController.getInstance().getSelectedProfileId() + " and ("+accountType +" != 'E'"+
                " or "+ accountType + " is null)";
        List<ChargeModel> chargeList = prepareModel(super.executeQuery(
                context, query));
        return chargeList;
    }

    public List<ChargeModel> selectAllForExpense() {
        String query = null;
        int specificProfileId =  AppController.getInstance()
                .getSelectedProfileId();
        // Only under the VELDABEX_API provider are expense charges limited to accountType 'E';
        // with any other provider every charge of the profile is returned.
        if(Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)){
            query = "select * from " + TABLE_NAME + " where " + profileId
                    + "=" + specificProfileId + " and "
                    + accountType +" = 'E'";
        }else{
            query = "select * from " + TABLE_NAME + " where " + profileId
                    + "=" + specificProfileId;
        }
        List<ChargeModel> chargeList = prepareModel(super.executeQuery(
                context, query));
        return chargeList;
    }

    /**
     * Columns are read by position in the same order insert writes them, after the id at index 0;
     * the amount is rescaled with setCurrencyScale before it is stored on the model.
     */
    private List<ChargeModel> prepareModel(ArrayList<ArrayList<String>> cursor) {
        List<ChargeModel> chargeList = new ArrayList<ChargeModel>();

        for (ArrayList<String> list : cursor) {
            ChargeModel charge = new ChargeModel();

            int i = 0;
            charge.setId(CommonUtils.toInt(list.get(i++)));
            charge.setName(list.get(i++));
            charge.setChargeId(CommonUtils.toInt(list.get(i++)));
            charge.setTaxId(CommonUtils.toInt(list.get(i++)));
            charge.setChargeTypeId(CommonUtils.toInt(list.get(i++)));
            charge.setBpId(CommonUtils.toInt(list.get(i++)));
            BigDecimal amt = CommonUtils
                    .toBigDecimal(list.get(i++));
            amt = CommonUtils.setCurrencyScale(amt);
            charge.setChargeAmt(amt);
            // The profileId column is skipped, since every query here already filters on it.
            i++;//profileId
            charge.setAccountType(list.get(i++));
            charge.setWithholdId(CommonUtils.toInt(list.get(i++)));
            charge.setParentChargeTypeId(CommonUtils.toInt(list.get(i++)));

            chargeList.add(charge);
        }
        return chargeList;
    }

}
