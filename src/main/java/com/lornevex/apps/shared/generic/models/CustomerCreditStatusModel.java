/*
 * Carries one business partner's credit figures and folds amounts recorded locally since the last
 * update into a net balance. Gson fills the server-fed fields. newOrders, newPayments and
 * newDiscount are transient and come only through their setters. The getters that feed
 * getNetBalance turn null into zero, so that method can add and subtract without null checks.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.Date;

public class CustomerCreditStatusModel {

    /**
     * Read from either "bpId" or "bpartnerId"; written back as "bpId".
     */
    @SerializedName(value = "bpId", alternate = {"bpartnerId"})
    int bpId;
    BigDecimal bpOpenBalance; // current open balance/total open balance of the bpartner

    @SerializedName(value = "creditLimit", alternate = {"soCreditLimit"})
    BigDecimal creditLimit; // Maximum credit limit of bpartner

    @SerializedName(value = "creditUsed", alternate = {"soCreditUsed"})
    BigDecimal creditUsed; //credit used by bpartner

    /**
     * Unlike the balance getters, this getter returns null as is when the value is absent.
     */
    BigDecimal bpCreditWatchAmt;

    String creditStatus;

    /**
     * Starts at ZERO, so getTotalOpenBalance falls back to bpOpenBalance only after this field has
     * been set to null.
     */
    BigDecimal totalOpenBalance=BigDecimal.ZERO;
    BigDecimal nonInvoicedAmount= BigDecimal.ZERO;
    BigDecimal unallocatedAmount= BigDecimal.ZERO;
    /**
     * Transient with no initializer, so it starts null; getNewDiscount reports that as zero.
     */
    transient BigDecimal newDiscount;
    transient BigDecimal newOrders=BigDecimal.ZERO;
    transient BigDecimal newPayments=BigDecimal.ZERO;
    int currencyId;
    int id;
/**
 * May be null; getUpdatedTime then reports the epoch instead.
 */
Date updatedTime;

    public BigDecimal getBpOpenBalance() {
        return bpOpenBalance;
    }

    public void setBpOpenBalance(BigDecimal bpOpenBalance) {
        this.bpOpenBalance = bpOpenBalance;
    }



    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public BigDecimal getCreditUsed() {
        return creditUsed;
    }

    public void setCreditUsed(BigDecimal creditUsed) {
        this.creditUsed = creditUsed;
    }

    public BigDecimal getBpCreditWatchAmt() {
        return bpCreditWatchAmt;
    }

    public void setBpCreditWatchAmt(BigDecimal bpCreditWatchAmt) {
        this.bpCreditWatchAmt = bpCreditWatchAmt;
    }

    public String getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(String creditStatus) {
        this.creditStatus = creditStatus;
    }

    /**
     * Open balance plus new orders, minus new payments and minus new discount, then passed to
     * CommonUtils.setCurrencyScale. For example, 500 + 120 − 200 − 20 gives 400 before scaling.
     * nonInvoicedAmount and unallocatedAmount do not take part.
     */
    public BigDecimal getNetBalance() {
       return CommonUtils.setCurrencyScale(getTotalOpenBalance().add(getNewOrders()).
                subtract(getNewPayments()).subtract(getNewDiscount()));
    }

    public BigDecimal getNewOrders() {
        return newOrders==null?BigDecimal.ZERO:newOrders;
    }

    public void setNewOrders(BigDecimal newOrders) {
        this.newOrders = newOrders;
    }

    public int getBpId() {
        return bpId;
    }

    public void setBpId(int bpId) {
        this.bpId = bpId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getUnallocatedAmount() {
        return unallocatedAmount==null?BigDecimal.ZERO:unallocatedAmount;
    }

    public void setUnallocatedAmount(BigDecimal unallocatedAmount) {
        this.unallocatedAmount = unallocatedAmount;
    }

    public BigDecimal getTotalOpenBalance() {
        // totalOpenBalance wins when set; if it is null, bpOpenBalance is used; if both are null,
        // the result is zero. With totalOpenBalance null and bpOpenBalance 120, this gives 120.
        return totalOpenBalance==null?(bpOpenBalance==null?BigDecimal.ZERO:bpOpenBalance):totalOpenBalance;
    }

    public void setTotalOpenBalance(BigDecimal totalOpenBalance) {
        this.totalOpenBalance = totalOpenBalance;
    }

    public BigDecimal getNewDiscount() {
        return newDiscount==null?BigDecimal.ZERO:newDiscount;
    }

    public void setNewDiscount(BigDecimal newDiscount) {
        this.newDiscount = newDiscount;
    }

    public BigDecimal getNonInvoicedAmount() {
        return nonInvoicedAmount==null?BigDecimal.ZERO:nonInvoicedAmount;
    }

    public void setNonInvoicedAmount(BigDecimal nonInvoicedAmount) {
        this.nonInvoicedAmount = nonInvoicedAmount;
    }

    public BigDecimal getNewPayments() {
        return newPayments==null?BigDecimal.ZERO:newPayments;
    }

    public void setNewPayments(BigDecimal newPayments) {
        this.newPayments = newPayments;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public Date getUpdatedTime() {
        // Builds a new epoch Date on each call when no time is stored, so any real timestamp
        // compares as later.
        return updatedTime==null? new Date(0):updatedTime;
    }

    public void setUpdatedTime(Date updatedTime) {
        this.updatedTime = updatedTime;
    }
}
