/*
 * Holds one tax rate read and written through Gson, with its id, name, rate, validity window,
 * category, region and country fields, plus a parent id and a transient list of child rates.
 * Several fields accept an alternate JSON key on read (taxRateId, parentTaxRateId, name, rate,
 * isDefault), so payloads that use either key fill the same field. isSales and isPurchase combine
 * a boolean flag with the one-letter sopoType code. The child list never passes through JSON, so
 * the caller must fill it.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class TaxModel{

    /**
     * Gson writes this field as taxId and also accepts taxRateId when reading; if neither key is
     * present it stays 0.
     */
    @SerializedName(alternate = {"taxRateId"}, value = "taxId")
    int taxId;

    /**
     * One-letter codes that isSales and isPurchase compare against sopoType; B counts for both
     * sales and purchase.
     */
    public static final String SOPOTYPE_SalesTax="S";
    public static final String SOPOTYPE_PurchaseTax="P";
    public static final String SOPOTYPE_Both="B";

    public long getValidTo() {
        return validTo;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    private boolean alwaysExcluded;

    public boolean isAlwaysExcluded() {
        return alwaysExcluded;
    }

    public void setAlwaysExcluded(boolean alwaysExcluded) {
        this.alwaysExcluded = alwaysExcluded;
    }

    private String taxIndicator;

    public String getTaxIndicator() {
        return taxIndicator;
    }

    public void setTaxIndicator(String taxIndicator) {
        this.taxIndicator = taxIndicator;
    }

    private String sopoType;

    public String getSopoType() {
        return sopoType;
    }

    public void setSopoType(String sopoType) {
        this.sopoType = sopoType;
    }

    public int getTaxId() {
        return taxId;
    }
    public void setTaxId(int taxRateId) {
        this.taxId = taxRateId;
    }

    /**
     * Filled from parentTaxId or parentTaxRateId; if neither key is present it stays 0.
     */
    @SerializedName(alternate = {"parentTaxRateId"}, value = "parentTaxId")
    int parentTaxId;

    public int getParentTaxId() {
        return parentTaxId;
    }

    public void setParentTaxId(int parentTaxId) {
        this.parentTaxId = parentTaxId;
    }


    /**
     * Gson skips transient fields, so this list is null after parsing until setChildTaxList is
     * called.
     */
    transient List<TaxModel> childTaxList;
    public List<TaxModel> getChildTaxList() {
        return childTaxList;
    }

    public void setChildTaxList(List<TaxModel> childTaxList) {
        this.childTaxList = childTaxList;
    }

    @SerializedName(alternate = {"name"}, value = "taxName")
    String taxName;
    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    /**
     * Written as taxRate and read from taxRate or rate; BigDecimal keeps the value exactly as it
     * appears in the JSON text.
     */
    @SerializedName(alternate = {"rate"}, value = "taxRate")
    BigDecimal taxRate;
    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    String description;
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    boolean isTaxExempted;
    public boolean isTaxExempted() {
        return isTaxExempted;
    }

    public void setTaxExempted(boolean taxExempted) {
        isTaxExempted = taxExempted;
    }

    long validFrom;
    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * Stays 0 when the JSON omits it, as validFrom does; nothing here interprets 0.
     */
    long validTo =0;

    /**
     * Written under the key default and read from default or isDefault.
     */
    @SerializedName(alternate = {"isDefault"}, value = "default")
    boolean isDefault;
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    int taxCategoryId;
    public int getTaxCategoryId() {
        return taxCategoryId;
    }

    public void setTaxCategoryId(int taxCategoryId) {
        this.taxCategoryId = taxCategoryId;
    }

    String taxCategoryName;
    public String getTaxCategoryName() {
        return taxCategoryName;
    }

    public void setTaxCategoryName(String taxCategoryName) {
        this.taxCategoryName = taxCategoryName;
    }

    boolean isDefaultCategory;
    public boolean isDefaultCategory() {
        return isDefaultCategory;
    }

    public void setDefaultCategory(boolean aDefault) {
        isDefaultCategory = aDefault;
    }

    /**
     * Starts true, so isSales returns true for any sopoType until setSales(false) is called. After
     * that, only sopoType S or B makes it true; for example, sales false with sopoType P gives
     * false.
     */
    private boolean sales=true;
    public boolean isSales() {
        // The constants come first in each equals call, so a null sopoType yields false rather
        // than throwing.
        return sales || SOPOTYPE_SalesTax.equals(sopoType) || SOPOTYPE_Both.equals(sopoType);
    }

    public void setSales(boolean sales) {
        this.sales = sales;
    }

    /**
     * Mirrors sales. With purchase true the result is always true; with purchase false, only
     * sopoType P or B returns true.
     */
    private boolean purchase=true;
    public boolean isPurchase() {
        return purchase || SOPOTYPE_PurchaseTax.equals(sopoType) || SOPOTYPE_Both.equals(sopoType);
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    private String toCountry;
    public String getToCountry() {
        return toCountry;
    }
    public void setToCountry(String toCountry) {
        this.toCountry = toCountry;
    }

    private String country;
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private String toRegion;

    public String getToRegion() {
        return toRegion;
    }

    public void setToRegion(String toRegion) {
        this.toRegion = toRegion;
    }


}
