/*
 * Gson-mapped data holder for one charge: type, tax category, amounts, partner id, description and
 * account type, plus three ids kept only locally.
 */
package com.ixvetia.core;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ChargeModel {
    /**
     * transient makes Gson skip this field on both write and read, so a parsed charge has id 0.
     * The same holds for withholdId and parentChargeTypeId.
     */
    private transient int id;
    private int chargeId;
    
    /**
     * Backs both getTaxId/setTaxId and getTaxCategoryId/setTaxCategoryId, so a write through
     * either pair is seen by the other. In JSON it appears as taxCategoryId.
     */
    private int taxCategoryId;
    private int chargeTypeId;
    private String name;
    /**
     * Amounts are BigDecimal so decimal values stay exact, and they are null until set or parsed.
     */
    private BigDecimal chargeAmt;
    /**
     * The JSON key is bpartnerId, so a payload that uses bpId leaves this field at 0.
     */
    @SerializedName("bpartnerId")
    private int bpId;
    private String description;
    private BigDecimal taxAmt;
    private String accountType;
    private transient int withholdId;
    private transient int parentChargeTypeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChargeId() {
        return chargeId;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public int getTaxId() {
        return taxCategoryId;
    }

    /**
     * Writes taxCategoryId, so it overwrites any value set through setTaxCategoryId.
     */
    public void setTaxId(int taxId) {
        this.taxCategoryId = taxId;
    }

    public int getChargeTypeId() {
        return chargeTypeId;
    }

    public void setChargeTypeId(int chargeTypeId) {
        this.chargeTypeId = chargeTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getChargeAmt() {
        return chargeAmt;
    }

    public void setChargeAmt(BigDecimal chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public int getBpId() {
        return bpId;
    }

    public void setBpId(int bpId) {
        this.bpId = bpId;
    }

    public int getTaxCategoryId() {
        return taxCategoryId;
    }

    public void setTaxCategoryId(int taxCategoryId) {
        this.taxCategoryId = taxCategoryId;
    }



    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getWithholdId() {
        return withholdId;
    }

    public void setWithholdId(int withholdId) {
        this.withholdId = withholdId;
    }

    public int getParentChargeTypeId() {
        return parentChargeTypeId;
    }

    public void setParentChargeTypeId(int parentChargeTypeId) {
        this.parentChargeTypeId = parentChargeTypeId;
    }
}
