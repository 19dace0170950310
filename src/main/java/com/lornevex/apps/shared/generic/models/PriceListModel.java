/*
 * Holds one price list: its identity, currency id, flags and two precision counts, plus the
 * product prices that come with the download. All members are plain accessors with no logic. The
 * transient checked and selected flags are screen state only. Gson skips transient fields, so
 * these are neither read from nor written to JSON, and they start as false.
 */
package com.lornevex.apps.shared.generic.models;

import java.util.List;

/**
 * A price list with its precisions and flags. Filled by Gson from the price list download (with its
 * product prices) and by PriceListMaster from the PriceList table.
 */
public class PriceListModel {

    private int priceListId;
    private String name;
    private String description;
    private int currencyId;
    /**
     * enforcePriceLimit, sopriceList and taxIncluded are only stored, and no pricing rule in this
     * class reads them.
     */
    private boolean enforcePriceLimit;
    private boolean sopriceList;
    private boolean taxIncluded;
    private int validFrom;
    /**
     * stdPrecision and pricePrecision are kept as the ints given. Nothing here applies them to
     * amounts or checks that they are non-negative.
     */
    private int stdPrecision;
    private int pricePrecision;
    /**
     * The field keeps the name isDefault, so Gson reads and writes it under the key isDefault,
     * while the accessors are isDefault() and setDefault().
     */
    private boolean isDefault;
    /**
     * This field has a getter but no setter, so only Gson can fill it. A model built any other way
     * keeps null here, and callers must check for null before iterating.
     */
    private List<ProductPrice> productPriceList;
    private transient boolean checked;
    private transient boolean selected;

    public int getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public boolean isEnforcePriceLimit() {
        return enforcePriceLimit;
    }

    public void setEnforcePriceLimit(boolean enforcePriceLimit) {
        this.enforcePriceLimit = enforcePriceLimit;
    }

    public boolean isSopriceList() {
        return sopriceList;
    }

    public void setSopriceList(boolean sopriceList) {
        this.sopriceList = sopriceList;
    }

    public boolean isTaxIncluded() {
        return taxIncluded;
    }

    public void setTaxIncluded(boolean taxIncluded) {
        this.taxIncluded = taxIncluded;
    }

    public int getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(int validFrom) {
        this.validFrom = validFrom;
    }

    public int getStdPrecision() {
        return stdPrecision;
    }

    public void setStdPrecision(int stdPrecision) {
        this.stdPrecision = stdPrecision;
    }

    public int getPricePrecision() {
        return pricePrecision;
    }

    public void setPricePrecision(int pricePrecision) {
        this.pricePrecision = pricePrecision;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public List<ProductPrice> getProductPriceList() {
        return productPriceList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
