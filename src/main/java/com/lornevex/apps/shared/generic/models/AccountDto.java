/*
 * Holds one bank account as read from or written to JSON with Gson: its bank, account number,
 * currency, type, balances and flags. Several fields accept two JSON key names. Gson writes the
 * primary name from each SerializedName and accepts either name when reading, so a payload with
 * accountNo or with accNo fills the same field.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class AccountDto {

    /**
     * Nested bank object, read from the bank key.
     */
    @SerializedName("bank")
    private BankDto bankDto;

    @SerializedName(value = "accNo", alternate = "accountNo")
    private String accNo;

    /**
     * Fields without an annotation map to JSON keys spelled like the field, such as currencyId,
     * bankAccountId and searchName.
     */
    private int currencyId;

    @SerializedName(value = "accType", alternate = "bankAccountType")
    private String accType;

    /**
     * The field is named isActive but its setter is setActive. Gson reads and writes fields, so
     * the JSON keys come only from the annotation.
     */
    @SerializedName(value = "isActive", alternate = "active")
    private boolean isActive;

    @SerializedName(value = "isDefault", alternate = "default")
    private boolean isDefault;

    /**
     * BigDecimal keeps decimal amounts exact. Both amount fields stay null when their key is
     * missing from the JSON.
     */
    private BigDecimal creditLimit;

    private BigDecimal currentBalance;

    private int bankAccountId;
    private String searchName;

    @SerializedName(value = "name", alternate = "bankName")
    private String name;

    public BankDto getBankDto() {
        return bankDto;
    }

    public void setBankDto(BankDto bankDto) {
        this.bankDto = bankDto;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(int bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(BigDecimal currentBalance) {
        this.currentBalance = currentBalance;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
