package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.BankTotalModel;
import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Cash transfers between the profile's accounts, one row per transfer. New rows have status "C"
 * and remoteRecordId -1 until the server accepts them (status "S" and the server's record id).
 */
public class BankTransferDao extends DatabaseHandlerController {

    public static final String TABLE_NAME = "BankTransfer";
    public static final String id = "id";
    public static final String fromAccId = "fromAccId";
    public static final String toAccId = "toAccId";
    public static final String bpId = "bpId";
    public static final String amount = "amount";
    public static final String accDate = "accDate";
    public static final String description = "description";
    public static final String profileId = "profileId";
    public static final String status = "status";
    public static final String remoteRecordId = "remoteRecordId";
    public static final String docNumber = "docNumber";
    public static final String deleted = "deleted";
    public static final String reportRecordNo = "reportRecordNo";
    public static final String tripId = "tripId";

    private Context context;

    public BankTransferDao(Context context) {
        this.context = context;
    }

    /**
     * accDate and docNo arrive as SQL literals (the callers quote them with
     * CommonUtils.quoteString); they are stored as the plain values. With a database given, the
     * row is written on it, inside the caller's transaction.
     */
    public void insert(int fromAccountId, int toAccountId, int bpartnerId, BigDecimal transferAmount,
                       String accDateLiteral, String transferDescription, int profileIdValue, String transferStatus,
                       int recordId, String docNoLiteral, int isDeleted, int reportRecordNumber,
                       String tripIdValue, SQLiteDatabase db) {
        Object[] values = {fromAccountId, toAccountId, bpartnerId,
                transferAmount != null ? transferAmount.toPlainString() : null, unquote(accDateLiteral),
                transferDescription, profileIdValue, transferStatus, recordId, unquote(docNoLiteral), isDeleted,
                reportRecordNumber, CommonUtils.toInt(tripIdValue)};
        String query = "INSERT INTO " + TABLE_NAME + " (" + fromAccId + ", " + toAccId + ", " + bpId + ", "
                + amount + ", " + accDate + ", " + description + ", " + profileId + ", " + status + ", "
                + remoteRecordId + ", " + docNumber + ", " + deleted + ", " + reportRecordNo + ", " + tripId + ")"
                + " values(?,?,?,?,?,?,?,?,?,?,?,?,?);";
        if (db != null) {
            super.execute(context, query, values, db);
        } else {
            super.execute(context, query, values);
        }
    }

    /**
     * Stores the server's record id and the new status on the transfer with this local id.
     */
    public void updateData(int transferId, int recordId, String newStatus) {
        super.execute(context, "UPDATE " + TABLE_NAME + " set " + remoteRecordId + " = ?, " + status + " = ?"
                + " where " + id + " = ?", new Object[]{recordId, newStatus, transferId});
    }

    public void deleteData(String docNo) {
        DatabaseHandler dbhelper = DatabaseHandler.getInstance(context);
        try {
            dbhelper.getWritableDatabase().delete(TABLE_NAME, docNumber + " = ? and " + profileId + " = ?",
                    new String[]{docNo, selectedProfile()});
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            dbhelper.close();
        }
    }

    public void deleteAllFromTill(int tillId, SQLiteDatabase db) {
        db.delete(TABLE_NAME, profileId + " = ? and " + tripId + " = ?",
                new String[]{selectedProfile(), String.valueOf(tillId)});
    }

    /**
     * The transfers of a trip, newest first, with the names of both accounts.
     */
    public List<BankTransferDto> getAllAccount(int tripIdValue) {
        String query = "select bt.*, fa." + BankAccountDao.name + ", ta." + BankAccountDao.name
                + " from " + TABLE_NAME + " bt"
                + " left join " + BankAccountDao.TABLE_NAME + " fa on (fa." + BankAccountDao.bankAccountId
                + " = bt." + fromAccId + " and fa." + BankAccountDao.profileId + " = bt." + profileId + ")"
                + " left join " + BankAccountDao.TABLE_NAME + " ta on (ta." + BankAccountDao.bankAccountId
                + " = bt." + toAccId + " and ta." + BankAccountDao.profileId + " = bt." + profileId + ")"
                + " where bt." + profileId + " = ? and bt." + tripId + " = ? order by bt." + id + " desc";
        return prepareModel(super.executeQuery(context, query,
                new String[]{selectedProfile(), String.valueOf(tripIdValue)}), true);
    }

    /**
     * The transfers not yet sent to the server.
     */
    public List<BankTransferDto> selectvalues() {
        String query = "select * from " + TABLE_NAME + " where " + profileId + " = ? and " + status + " = ?";
        return prepareModel(super.executeQuery(context, query, new String[]{selectedProfile(), "C"}), false);
    }

    public List<BankTransferDto> selectvalues(String docNo) {
        String query = "select * from " + TABLE_NAME + " where " + profileId + " = ? and " + docNumber + " = ?";
        return prepareModel(super.executeQuery(context, query, new String[]{selectedProfile(), docNo}), false);
    }

    public List<BankTransferDto> selectAllTransferFromTill(int tillId, SQLiteDatabase db) {
        String query = "select * from " + TABLE_NAME + " where " + profileId + " = ? and " + tripId + " = ?";
        return prepareModel(super.executeQuery(context, query,
                new String[]{selectedProfile(), String.valueOf(tillId)}, db), false);
    }

    /**
     * Totals of the trip's transfers for one cash book: out of it, into it, and the net (in minus
     * out) that the trip's closing balance takes.
     */
    public BankTotalModel getBankTaranferDetails(int routeTripId, String cashBookId) {
        String query = "select coalesce(sum(case when " + fromAccId + " = ? then " + amount + " end), 0),"
                + " coalesce(sum(case when " + toAccId + " = ? then " + amount + " end), 0)"
                + " from " + TABLE_NAME + " where " + profileId + " = ? and " + tripId + " = ?";
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query,
                new String[]{cashBookId, cashBookId, selectedProfile(), String.valueOf(routeTripId)});
        BigDecimal out = BigDecimal.ZERO;
        BigDecimal in = BigDecimal.ZERO;
        if (!rows.isEmpty()) {
            out = CommonUtils.toBigDecimal(rows.get(0).get(0));
            in = CommonUtils.toBigDecimal(rows.get(0).get(1));
        }
        BankTotalModel totals = new BankTotalModel();
        totals.setTranferOutAmt(out);
        totals.setTranferInAmt(in);
        totals.setTotalAmt(in.subtract(out));
        return totals;
    }

    /**
     * The highest number used so far in the profile's document numbers of the form
     * prefix + number + suffix, as text; "" when there is none.
     */
    public String invoiceNo(String prefix, String suffix) {
        String prefixValue = prefix == null ? "" : prefix;
        String suffixValue = suffix == null ? "" : suffix;
        String query = "select MAX(CAST(replace(" + docNumber + ", ?, '') AS UNSIGNED)) from " + TABLE_NAME
                + " where " + docNumber + " like ? and " + profileId + " = ?";
        ArrayList<ArrayList<String>> rows = super.executeQuery(context, query,
                new String[]{prefixValue, prefixValue + "%" + suffixValue, selectedProfile()});
        if (rows.isEmpty() || rows.get(0).isEmpty() || rows.get(0).get(0) == null) {
            return "";
        }
        return rows.get(0).get(0);
    }

    private String selectedProfile() {
        return String.valueOf(AppController.getInstance().getSelectedProfileId());
    }

    /**
     * Turns an SQL string literal such as 'O''Neil' back into its value; NULL gives null, and text
     * that is not quoted is returned as it is.
     */
    private static String unquote(String literal) {
        if (literal == null || literal.equalsIgnoreCase("NULL")) {
            return null;
        }
        if (literal.length() >= 2 && literal.startsWith("'") && literal.endsWith("'")) {
            return literal.substring(1, literal.length() - 1).replace("''", "'");
        }
        return literal;
    }

    /**
     * Maps rows by position in the table's column order; withAccountNames reads the two joined
     * account names after the table's columns.
     */
    private List<BankTransferDto> prepareModel(ArrayList<ArrayList<String>> rows, boolean withAccountNames) {
        List<BankTransferDto> transfers = new ArrayList<>();
        for (ArrayList<String> row : rows) {
            BankTransferDto transfer = new BankTransferDto();
            transfer.setId(CommonUtils.toInt(row.get(0)));
            transfer.setFromAccId(CommonUtils.toInt(row.get(1)));
            transfer.setToAccId(CommonUtils.toInt(row.get(2)));
            transfer.setBpid(CommonUtils.toInt(row.get(3)));
            transfer.setAmount(CommonUtils.toBigDecimal(row.get(4)));
            transfer.setAccDate(row.get(5));
            transfer.setDescription(row.get(6));
            transfer.setStatus(row.get(8));
            transfer.setRecordId(CommonUtils.toInt(row.get(9)));
            transfer.setDocNumber(row.get(10));
            transfer.setDeleted(CommonUtils.toInt(row.get(11)) == 1 ? "true" : "false");
            transfer.setReportRecordNo(CommonUtils.toInt(row.get(12)));
            transfer.setTripId(CommonUtils.toInt(row.get(13)));
            if (withAccountNames) {
                transfer.setFromCustomerName(row.get(14));
                transfer.setToCustomerName(row.get(15));
            }
            transfers.add(transfer);
        }
        return transfers;
    }
}
