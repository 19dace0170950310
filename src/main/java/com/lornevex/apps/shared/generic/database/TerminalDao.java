/*
 * Keeps one terminal setup row per profile: insert writes it with INSERT OR REPLACE, and since
 * getCreateSql makes profile_id the primary key, a second insert for the same profile replaces the
 * first. Reads filter on the profile id selected in AppController at call time. getCurrentTerminal
 * maps the whole row to a TerminalDto by column position, while getPriceListId and getCashbook
 * read a single column and fall back to 0 when there is no row. All columns except profile_id are
 * declared TEXT, so ids are parsed back with CommonUtils.toInt.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;

/**
 * A class provides access to the Terminal Dao Table
 */
public class TerminalDao extends DatabaseHandlerController {
    //Table Name
    public static final String TABLE_NAME = "TerminalDao";
    //Columns
    public static final String terminalId = "terminal_id";
    /**
     * Column names; insert lists them in the same order as its parameters array, and getCreateSql
     * in the order that prepareModel reads by position.
     */
    public static final String terminalName = "treminal_name";
    public static final String warehouseId = "warehouse_id";
    public static final String returnWarehouseId = "returnwarehouse_id";
    public static final String cashBankAccountId = "cashBankAccount_id";
    public static final String checkBankAccountId = "checkBankAccount_id";
    public static final String expenseCardBankAccountId = "expenseCardBankAccount_id";
    public static final String priceListId = "priceList_id";
    public static final String receiptCardBankAccountId = "receiptCardBankAccount_id";
    public static final String EFTBankAccountId = "EFTBankAccount_id";
    public static final String prefix = "prefix";
    public static final String suffix = "suffix";
    public static final String nextNo = "nextNo";
    public static final String orderWarehouseId = "orderWarehouseId";
    public static final String restartFinacialYear = "restartFinacialYear";
    public static final String restartEnglishYear = "restartEnglishYear";
    public static final String userRoleId = "userRoleId";
    public static final String taxBasedSequence = "taxBasedSequence";
    public static final String description = "description";
    public static final String defaultUserId = "defaultUser_id";
    public static final String profile_id = "profile_id";
    //Context
    private Context context;

    //Constructor
    public TerminalDao(Context c) {
        this.context = c;
    }
    //Insert record to table
    public void insert(TerminalDto result, boolean show) {
        // 21 values in the order of the column list below, starting with the selected profile id
        // that serves as the row key.
        Object[] parameters = new Object[]{
                AppController.getInstance().getSelectedProfileId(),
                result.getTerminalId(),
                result.getTerminalName(),
                result.getWarehouseId(),
                result.getReturnWarehouseId(),
                result.getCashBankAccountId(),//
                result.getExpenseCardBankAccountId(), result.getCheckBankAccountId(), result.getPriceListId(),
                result.getReceiptCardBankAccountId(), result.getEFTBankAccountId(), result.getUserRoleId(), result.getPrefix(), //
                result.getSuffix(), result.getNextNo(), result.getOrderWarehouseId(), result.isRestartFinacialYear(), //
                result.isRestartEnglishYear(), //
                result.isTaxBasedSequence(), result.getDescription(), result.getDefaultUserId()};
        // progress broadcast for a single terminal record
        if (show) {
            // Only the maximum of 1 is broadcast here; this method sends no progress value
            // afterwards.
            Intent intent = new Intent();
            intent.setAction("TERMINAL_PROGRESS_RECEIVER");
            intent.putExtra("TERMINAL_MAX", 1);// one terminal record
            context.sendBroadcast(intent);
        }

        // OR REPLACE turns a second insert for the same profile_id into an overwrite instead of a
        // constraint failure.
        super.execute(context, "insert OR REPLACE into " + TABLE_NAME + " (" + //
                " " + profile_id + ", " + //
                terminalId + ", " + //
                terminalName + ", " + //
                warehouseId + ", " + //
                returnWarehouseId + ", " + //
                cashBankAccountId + ", " + //
                expenseCardBankAccountId + ", " + //
                checkBankAccountId + ", " + //
                priceListId + ", " + //
                receiptCardBankAccountId + ", " + //
                EFTBankAccountId + ", " + //
                userRoleId + ", " + //
                prefix + ", " + //
                suffix + ", " + //
                nextNo + ", " + //
                orderWarehouseId + ", " + //
                restartFinacialYear + ", " + //
                restartEnglishYear + ", " + //
                taxBasedSequence + ", " + //
                description + ", " + //
                defaultUserId + "" + //
                " ) values(" + //
                "?, " + //
                "?, " + //
                "?, " + //
                "?, " + //
                "?, " + //
                "?, " + //
                "?, " + //
                "?, " + //
                "?, " + //
                "?, " + //
                "?, " + //
                "? " + //
                ", ? " + //
                ", ? " + //
                ", ? " + //
                ", ? " + //
                ", ? " + //
                ", ? " + //
                ", ? " + //
                ", ? " + //
                ", ? " + //
                ");", parameters);
    }
    //Gets the current terminal
    public TerminalDto getCurrentTerminal() {
        // The profile_id primary key allows at most one row per profile, so only the first row is
        // used.
        String query = "select * from " + TABLE_NAME + " where "+profile_id+"="+AppController.getInstance().getSelectedProfileId();
        Log.d("query", query);
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        // Null when the selected profile has no terminal row yet.
        if (result != null && !result.isEmpty()) {
            return prepareModel(result.get(0));
        }
        return null;
    }
    //Get the price list id
    public int getPriceListId() {
        String query = "select " + priceListId + "  from " + TABLE_NAME + " where "+profile_id+"="+AppController.getInstance().getSelectedProfileId();
        Log.d("query", query);
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        // 0 stands for no terminal row for the selected profile.
        return result.size() > 0 ? CommonUtils.toInt(result.get(0).get(0)) : 0;
    }
    //Gets the cash bank account id
    public int getCashbook() {
        String query = "select " + cashBankAccountId + "  from " + TABLE_NAME+" where "+profile_id+"="+AppController.getInstance().getSelectedProfileId();
        Log.d("query", query);
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        // Same rule as getPriceListId: 0 when the profile has no row.
        return result.size() > 0 ? CommonUtils.toInt(result.get(0).get(0)) : 0;
    }
    //Prepare the model
    private TerminalDto prepareModel(ArrayList<String> result) {
        // Positions follow getCreateSql; position 0 is profile_id and is not copied into the
        // model.
        TerminalDto record = new TerminalDto(context);
        record.setTerminalId(CommonUtils.toInt(result.get(1)));
        record.setTerminalName(result.get(2));

        record.setWarehouseId(CommonUtils.toInt(result.get(3)));
        record.setReturnWarehouseId(CommonUtils.toInt(result.get(4)));
        record.setCashBankAccountId(CommonUtils.toInt(result.get(5)));

        record.setExpenseCardBankAccountId(CommonUtils.toInt(result.get(6)));
        record.setCheckBankAccountId(CommonUtils.toInt(result.get(7)));
        record.setPriceListId(CommonUtils.toInt(result.get(8)));

        record.setReceiptCardBankAccountId(CommonUtils.toInt(result.get(9)));
        record.setEFTBankAccountId(CommonUtils.toInt(result.get(10)));
        record.setUserRoleId(CommonUtils.toInt(result.get(11)));
        record.setPrefix(result.get(12));

        record.setSuffix(result.get(13));
        record.setNextNo(CommonUtils.toInt(result.get(14)));
        record.setOrderWarehouseId(CommonUtils.toInt(result.get(15)));
        // A flag is true only when the stored text is exactly "true"; null or any other text gives
        // false.
        record.setRestartFinacialYear("true".equals(result.get(16)));

        record.setRestartEnglishYear("true".equals(result.get(17)));
        record.setTaxBasedSequence("true".equals(result.get(18)));
        record.setDescription(result.get(19));
        record.setDefaultUserId(CommonUtils.toInt(result.get(20)));


        return record;
    }

    public static String getCreateSql() {
        // profile_id is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so one row exists
        // per profile; IF NOT EXISTS makes repeated calls harmless.
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + //
                " " + profile_id + " INTEGER PRIMARY KEY" + //
                ", " + terminalId + " TEXT" + //
                ", " + terminalName + " TEXT" + //
                ", " + warehouseId + " TEXT" + //
                ", " + returnWarehouseId + " TEXT" + //
                ", " + cashBankAccountId + " TEXT" + //
                ", " + expenseCardBankAccountId + " TEXT" + //
                ", " + checkBankAccountId + " TEXT" + //
                ", " + priceListId + " TEXT" + //
                ", " + receiptCardBankAccountId + " TEXT" + //
                ", " + EFTBankAccountId + " TEXT" + //
                ", " + userRoleId + " TEXT" + //
                ", " + prefix + " TEXT" + //
                ", " + suffix + " TEXT" + //
                ", " + nextNo + " TEXT" + //
                ", " + orderWarehouseId + " TEXT" + //
                ", " + restartFinacialYear + " TEXT" + //
                ", " + restartEnglishYear + " TEXT" + //
                ", " + taxBasedSequence + " TEXT" + //
                ", " + description + " TEXT" + //
                ", " + defaultUserId + " TEXT" + //
                " ) ";
    }
}
