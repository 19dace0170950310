/*
 * Carries the settings for one terminal as int ids: a terminal id, separate warehouses for stock,
 * returns and orders, bank accounts for cash, expense card, check, receipt card and EFT, a price
 * list and a default user. Gson fills the fields by name, and any key missing from the JSON leaves
 * its id at 0. toString lists every field for logging.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;

public class TerminalSettingsDto {
    private int terminalId;
    private int warehouseId;
    private int cashBankAccountId;
    private int expenseCardBankAccountId;
    private int checkBankAccountId;
    private int priceListId;
    private int receiptCardBankAccountId;
    /**
     * The field name starts with capitals, so without this annotation Gson would look for the key
     * EFTBankAccountId. With it, the lowercase eftbankAccountId key is mapped here; otherwise the
     * value would stay 0.
     */
    @SerializedName("eftbankAccountId")
    private int EFTBankAccountId;
    private int defaultUserId;

    /**
     * Independent of warehouseId. Nothing here falls back between the warehouse ids, so an unset
     * return or order warehouse reads as 0, not as the main warehouse.
     */
    private int returnWarehouseId;

    private int orderWarehouseId;

    public int getOrderWarehouseId() {
        return orderWarehouseId;
    }

    public void setOrderWarehouseId(int orderWarehouseId) {
        this.orderWarehouseId = orderWarehouseId;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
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

    public int getCashBankAccountId() {
        return cashBankAccountId;
    }

    public void setCashBankAccountId(int cashBankAccountId) {
        this.cashBankAccountId = cashBankAccountId;
    }

    public int getExpenseCardBankAccountId() {
        return expenseCardBankAccountId;
    }

    public void setExpenseCardBankAccountId(int expenseCardBankAccountId) {
        this.expenseCardBankAccountId = expenseCardBankAccountId;
    }

    public int getCheckBankAccountId() {
        return checkBankAccountId;
    }

    public void setCheckBankAccountId(int checkBankAccountId) {
        this.checkBankAccountId = checkBankAccountId;
    }

    public int getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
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

    public int getDefaultUserId() {
        return defaultUserId;
    }

    public void setDefaultUserId(int defaultUserId) {
        this.defaultUserId = defaultUserId;
    }

    /**
     * Prints fields in a fixed order that differs from declaration order: returnWarehouseId
     * follows warehouseId and orderWarehouseId comes last. Every field is included, so a new field
     * must be added here by hand to appear in logs.
     */
    @Override
    public String toString() {
        return "TerminalSettingsDto{" +
                "terminalId=" + terminalId +
                ", warehouseId=" + warehouseId +
                ", returnWarehouseId=" + returnWarehouseId +
                ", cashBankAccountId=" + cashBankAccountId +
                ", expenseCardBankAccountId=" + expenseCardBankAccountId +
                ", checkBankAccountId=" + checkBankAccountId +
                ", priceListId=" + priceListId +
                ", receiptCardBankAccountId=" + receiptCardBankAccountId +
                ", EFTBankAccountId=" + EFTBankAccountId +
                ", defaultUserId=" + defaultUserId +
                ", orderWarehouseId=" + orderWarehouseId +
                '}';
    }
}
