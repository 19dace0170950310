/*
 * Writes downloaded AccountDto objects into rows tagged with the selected profile, and reads them
 * back as AccountDto lists or single accounts. Every read and delete filters on AppController's
 * selected profile id, so the same bankAccountId can be stored once per profile without clashing.
 * On the way in, amounts are stored as plain decimal text, flags as 1 or 0, and the bank as JSON
 * from CustomGsonBuilder's Gson. prepareModel reverses these steps by column position.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.AccountDto;
import com.lornevex.apps.shared.generic.models.BankDto;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank and cash accounts downloaded from the server, kept per profile. The account's bank is
 * stored as JSON in the bank column.
 */
public class BankAccountDao extends DatabaseHandlerController {

    /**
     * BankTransferDao uses these table and column names to join account names onto transfers.
     */
    public static final String TABLE_NAME = "BankAccount";
    public static final String id = "id";
    public static final String bankAccountId = "bankAccountId";
    public static final String name = "name";
    public static final String accNo = "accNo";
    public static final String accType = "accType";
    public static final String currencyId = "currencyId";
    public static final String isActive = "isActive";
    public static final String isDefault = "isDefault";
    public static final String creditLimit = "creditLimit";
    public static final String currentBalance = "currentBalance";
    public static final String searchName = "searchName";
    /**
     * Holds the BankDto as JSON, or null. getAllBankAccount counts an account as held at a bank
     * only when this column is not null.
     */
    public static final String bank = "bank";
    public static final String profileId = "profileId";

    private Context context;

    public BankAccountDao(Context context) {
        this.context = context;
    }

    /**
     * Adds the accounts for the selected profile. An account already stored under the same
     * bankAccountId is replaced, so an incremental download updates it.
     */
    public void insert(List<AccountDto> accounts) {
        // Read once, so every account in the batch is written under the same profile.
        int profileIdValue = AppController.getInstance().getSelectedProfileId();
        Gson gson = CustomGsonBuilder.getGson();
        DatabaseHandler dbhelper = DatabaseHandler.getInstance(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        // The whole list is one transaction, so an error on any account rolls back the entire
        // batch, and the stored accounts stay as they were.
        db.beginTransaction();
        try {
            for (AccountDto account : accounts) {
                // Delete-then-insert keyed by profile and bankAccountId. For example, downloading
                // account 7 twice leaves one row for 7, holding the second copy's values.
                db.delete(TABLE_NAME, profileId + " = ? AND " + bankAccountId + " = ?",
                        new String[]{String.valueOf(profileIdValue), String.valueOf(account.getBankAccountId())});
                // Values follow the column list of the INSERT below. toPlainString keeps amounts
                // out of exponent form, so a BigDecimal of 1E+3 is stored as "1000".
                Object[] values = {account.getBankAccountId(), account.getName(), account.getAccNo(),
                        account.getAccType(), account.getCurrencyId(), account.isActive() ? 1 : 0,
                        account.isDefault() ? 1 : 0,
                        account.getCreditLimit() != null ? account.getCreditLimit().toPlainString() : null,
                        account.getCurrentBalance() != null ? account.getCurrentBalance().toPlainString() : null,
                        account.getSearchName(),
                        account.getBankDto() != null ? gson.toJson(account.getBankDto()) : null,
                        profileIdValue};
                db.execSQL("INSERT INTO " + TABLE_NAME + " (" + bankAccountId + ", " + name + ", " + accNo + ", "
                        + accType + ", " + currencyId + ", " + isActive + ", " + isDefault + ", " + creditLimit + ", "
                        + currentBalance + ", " + searchName + ", " + bank + ", " + profileId + ")"
                        + " values(?,?,?,?,?,?,?,?,?,?,?,?);", values);
            }
            // Reached only if every insert succeeded.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            db.endTransaction();
            dbhelper.close();
        }
    }

    public void deleteAll() {
        DatabaseHandler dbhelper = DatabaseHandler.getInstance(context);
        try {
            // Removes only the selected profile's accounts. Other profiles' rows stay.
            dbhelper.getWritableDatabase().delete(TABLE_NAME, profileId + " = ?",
                    new String[]{String.valueOf(AppController.getInstance().getSelectedProfileId())});
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            dbhelper.close();
        }
    }

    public List<AccountDto> getAllAccount() {
        // Results are sorted by account name.
        String query = "select * from " + TABLE_NAME + " where " + profileId + " = ? order by " + name;
        return prepareModel(super.executeQuery(context, query, new String[]{selectedProfile()}));
    }

    /**
     * Every account except the given one, e.g. the accounts a transfer from that account can go to.
     */
    public List<AccountDto> getAllAccount(int exceptBankAccountId) {
        // Accounts are excluded by bankAccountId within the selected profile, so rows of other
        // profiles are never returned.
        String query = "select * from " + TABLE_NAME + " where " + profileId + " = ? and "
                + bankAccountId + " != ? order by " + name;
        return prepareModel(super.executeQuery(context, query,
                new String[]{selectedProfile(), String.valueOf(exceptBankAccountId)}));
    }

    /**
     * The active accounts held at a bank, for the bank choice of card and cheque payments.
     */
    public List<AccountDto> getAllBankAccount() {
        // Both conditions must hold: the account is active (stored as 1) and it has a bank.
        String query = "select * from " + TABLE_NAME + " where " + profileId + " = ? and "
                + isActive + " = 1 and " + bank + " is not null order by " + name;
        return prepareModel(super.executeQuery(context, query, new String[]{selectedProfile()}));
    }

    /**
     * Returns null when the selected profile has no account with this id.
     */
    public AccountDto getAccount(int accountId) {
        String query = "select * from " + TABLE_NAME + " where " + profileId + " = ? and " + bankAccountId + " = ?";
        List<AccountDto> accounts = prepareModel(super.executeQuery(context, query,
                new String[]{selectedProfile(), String.valueOf(accountId)}));
        // insert leaves at most one row per profile and bankAccountId, so the first row is the
        // account.
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /**
     * Returns null when the selected profile has no default account.
     */
    public AccountDto getDefaultAccount() {
        // With no ORDER BY, if several rows are flagged default, the row returned is whichever
        // SQLite yields first.
        String query = "select * from " + TABLE_NAME + " where " + profileId + " = ? and " + isDefault + " = 1";
        List<AccountDto> accounts = prepareModel(super.executeQuery(context, query, new String[]{selectedProfile()}));
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    private String selectedProfile() {
        // Read again on each call, so a change of the selected profile affects the very next
        // query.
        return String.valueOf(AppController.getInstance().getSelectedProfileId());
    }

    /**
     * Maps rows by position in the table's column order, id first.
     */
    private List<AccountDto> prepareModel(ArrayList<ArrayList<String>> rows) {
        Gson gson = CustomGsonBuilder.getGson();
        List<AccountDto> accounts = new ArrayList<>();
        for (ArrayList<String> row : rows) {
            AccountDto account = new AccountDto();
            // Positions 1 to 11 follow the order of insert's columns, from bankAccountId through
            // bank. The profileId at position 12 is not read back.
            account.setBankAccountId(CommonUtils.toInt(row.get(1)));
            account.setName(row.get(2));
            account.setAccNo(row.get(3));
            account.setAccType(row.get(4));
            account.setCurrencyId(CommonUtils.toInt(row.get(5)));
            // Only a stored 1 gives true.
            account.setActive(CommonUtils.toInt(row.get(6)) == 1);
            account.setDefault(CommonUtils.toInt(row.get(7)) == 1);
            // A null column stays null rather than becoming zero.
            account.setCreditLimit(row.get(8) != null ? CommonUtils.toBigDecimal(row.get(8)) : null);
            account.setCurrentBalance(row.get(9) != null ? CommonUtils.toBigDecimal(row.get(9)) : null);
            account.setSearchName(row.get(10));
            // The JSON is parsed back with the same CustomGsonBuilder Gson that insert used to
            // write it.
            account.setBankDto(row.get(11) != null ? gson.fromJson(row.get(11), BankDto.class) : null);
            accounts.add(account);
        }
        return accounts;
    }
}
