/*
 * Holds the POS terminal's settings as plain int ids, strings and flags, with paired accessors and
 * no logic. Ids that the download omits stay 0 and strings stay null, because Gson leaves fields
 * it does not find at their defaults. Both constructors build the same empty object; the Context
 * one only chains to the no-argument one.
 */
package com.lornevex.apps.shared.generic.models;

import android.content.Context;

/**
 * The settings of this POS terminal: warehouses, bank accounts, price list, user and document
 * sequence. Filled by Gson from the terminal download and by TerminalDao from its table.
 */
public class TerminalDto {

    private int terminalId;
    private String terminalName;
    private String description;
    /**
     * Three warehouse ids are kept apart: the main one, one for returns and one for orders.
     * Nothing here falls back from one to another when a value is 0.
     */
    private int warehouseId;
    private int returnWarehouseId;
    private int orderWarehouseId;
    /**
     * Five separate bank account ids, each stored as given. This class never checks that they
     * differ or that they are non-zero.
     */
    private int cashBankAccountId;
    private int checkBankAccountId;
    private int expenseCardBankAccountId;
    private int receiptCardBankAccountId;
    /**
     * The field name starts with capitals, so Gson matches the JSON key EFTBankAccountId exactly
     * as written.
     */
    private int EFTBankAccountId;
    /**
     * Only the id is held; no PriceListModel is kept in this object.
     */
    private int priceListId;
    private int userRoleId;
    private int defaultUserId;
    /**
     * prefix, suffix and nextNo are only stored. This class does not join them into a document
     * number, and nothing here advances nextNo after use.
     */
    private String prefix;
    private String suffix;
    private int nextNo;
    /**
     * The three flags are plain booleans that default to false, and no sequence logic in this
     * class reads them.
     */
    private boolean restartFinacialYear;
    private boolean restartEnglishYear;
    private boolean taxBasedSequence;

    /**
     * Gson can build the object through this constructor and then set fields by name.
     */
    public TerminalDto() {
    }

    /**
     * Used by TerminalDao when it reads the stored terminal; the DTO keeps no reference to the
     * context.
     */
    public TerminalDto(Context context) {
        // Chains to the no-argument constructor, so both paths start from identical defaults.
        this();
    }

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getReturnWarehouseId() {
        return returnWarehouseId;
    }

    public void setReturnWarehouseId(int returnWarehouseId) {
        this.returnWarehouseId = returnWarehouseId;
    }

    public int getOrderWarehouseId() {
        return orderWarehouseId;
    }

    public void setOrderWarehouseId(int orderWarehouseId) {
        this.orderWarehouseId = orderWarehouseId;
    }

    public int getCashBankAccountId() {
        return cashBankAccountId;
    }

    public void setCashBankAccountId(int cashBankAccountId) {
        this.cashBankAccountId = cashBankAccountId;
    }

    public int getCheckBankAccountId() {
        return checkBankAccountId;
    }

    public void setCheckBankAccountId(int checkBankAccountId) {
        this.checkBankAccountId = checkBankAccountId;
    }

    public int getExpenseCardBankAccountId() {
        return expenseCardBankAccountId;
    }

    public void setExpenseCardBankAccountId(int expenseCardBankAccountId) {
        this.expenseCardBankAccountId = expenseCardBankAccountId;
    }

    public int getReceiptCardBankAccountId() {
        return receiptCardBankAccountId;
    }

    public void setReceiptCardBankAccountId(int receiptCardBankAccountId) {
        this.receiptCardBankAccountId = receiptCardBankAccountId;
    }

    public int getEFTBankAccountId() {
        return EFTBankAccountId;
    }

    public void setEFTBankAccountId(int EFTBankAccountId) {
        this.EFTBankAccountId = EFTBankAccountId;
    }

    public int getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
    }

    public int getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(int userRoleId) {
        this.userRoleId = userRoleId;
    }

    public int getDefaultUserId() {
        return defaultUserId;
    }

    public void setDefaultUserId(int defaultUserId) {
        this.defaultUserId = defaultUserId;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getNextNo() {
        return nextNo;
    }

    public void setNextNo(int nextNo) {
        // Accepts any int, including 0 or a negative value, without a check.
        this.nextNo = nextNo;
    }

    public boolean isRestartFinacialYear() {
        return restartFinacialYear;
    }

    public void setRestartFinacialYear(boolean restartFinacialYear) {
        this.restartFinacialYear = restartFinacialYear;
    }

    public boolean isRestartEnglishYear() {
        return restartEnglishYear;
    }

    public void setRestartEnglishYear(boolean restartEnglishYear) {
        this.restartEnglishYear = restartEnglishYear;
    }

    public boolean isTaxBasedSequence() {
        return taxBasedSequence;
    }

    public void setTaxBasedSequence(boolean taxBasedSequence) {
        this.taxBasedSequence = taxBasedSequence;
    }
}
