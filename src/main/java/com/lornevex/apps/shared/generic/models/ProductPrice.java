/*
 * Holds one product price entry: list, standard, limit and cost prices together with the price
 * list and unit of measure they belong to. It is a Gson-mapped data holder with plain getters and
 * setters and no logic of its own.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ProductPrice {

    /**
     * On reading JSON, either "productId" or "mproductId" fills this field; on writing, Gson uses
     * "productId".
     */
    @SerializedName(value = "productId", alternate = "mproductId")
    int productId;
    int productPriceId;
    int priceListId;
    BigDecimal listPrice;
    BigDecimal stdPrice;
    BigDecimal limitPrice;
    /**
     * The only price here with a non-null default, so it reads zero when JSON omits the key or the
     * object is built with new; the setter still accepts null.
     */
    private BigDecimal costPrice = BigDecimal.ZERO;
    int uomId;
    String uomName;
    int isNew;
    String name;
    /**
     * transient, so Gson neither reads nor writes it.
     */
    transient int id;
    /**
     * Only stored here; nothing in this class compares prices against limitPrice.
     */
    boolean enforcePriceLimit;

    public boolean isEnforcePriceLimit() {
        return enforcePriceLimit;
    }

    public void setEnforcePriceLimit(boolean enforcePriceLimit) {
        this.enforcePriceLimit = enforcePriceLimit;
    }

    public String getUomName() {
        return uomName;
    }

    public void setUomName(String uomName) {
        this.uomName = uomName;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductPriceId() {
        return productPriceId;
    }

    public void setProductPriceId(int productPriceId) {
        this.productPriceId = productPriceId;
    }

    public int getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(int priceListId) {
        this.priceListId = priceListId;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigDecimal getStdPrice() {
        return stdPrice;
    }

    public void setStdPrice(BigDecimal stdPrice) {
        this.stdPrice = stdPrice;
    }

    public BigDecimal getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(BigDecimal limitPrice) {
        this.limitPrice = limitPrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public int getUomId() {
        return uomId;
    }

    public void setUomId(int uomId) {
        this.uomId = uomId;
    }
}
