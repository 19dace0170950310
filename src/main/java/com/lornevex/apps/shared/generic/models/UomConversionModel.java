/*
 * Describes one unit-of-measure conversion for a product as read through Gson. It holds the from
 * and to unit ids, names and target symbol, a multiply rate, a divide rate, a standard precision,
 * weight, volume, length, breadth and thickness, a UPC and an active flag. The class stores these
 * values only; callers read the rates and apply them. Keys missing from the JSON leave ints at 0,
 * booleans false and BigDecimal and String fields null.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class UomConversionModel {

    /**
     * This annotation repeats the field name, so it does not change the key now. It fixes the JSON
     * key if the field is renamed, which is also true of the other single-name annotations below.
     */
    @SerializedName("uomcConversionId")
    int uomcConversionId;
    /**
     * Without annotations, Gson uses the field names id and rgId as the keys.
     */
    int id;
    int rgId;

    @SerializedName("breadth")
    BigDecimal breadth;

    @SerializedName("volume")
    BigDecimal volume;

    @SerializedName("length")
    BigDecimal length;

    @SerializedName("thickness")
    BigDecimal thickness;

    @SerializedName("weight")
    BigDecimal weight;

    public int getStdPrecision() {
        return stdPrecision;
    }

    public void setStdPrecision(int stdPrecision) {
        this.stdPrecision = stdPrecision;
    }

    @SerializedName("stdPrecision")
    int stdPrecision;

    String productName;
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getUomcConversionId() {
        return uomcConversionId;
    }

    public void setUomcConversionId(int uomcConversionId) {
        this.uomcConversionId = uomcConversionId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRgId() {
        return rgId;
    }

    public void setRgId(int rgId) {
        this.rgId = rgId;
    }


    /**
     * Written as multiplyRate and read from multiplyRate or multipleRate. The value is null when
     * neither key is present, so check it before arithmetic.
     */
    @SerializedName(alternate = {"multipleRate"}, value = "multiplyRate")
    BigDecimal multiplyRate;

    public BigDecimal getMultiplyRate() {
        return multiplyRate;
    }

    public void setMultiplyRate(BigDecimal multiplyRate) {
        this.multiplyRate = multiplyRate;
    }


    /**
     * Stored separately from multiplyRate and also nullable; the class keeps no relation between
     * the two rates.
     */
    @SerializedName("divideRate")
    BigDecimal divideRate;

    public BigDecimal getDivideRate() {
        return divideRate;
    }

    public void setDivideRate(BigDecimal divideRate) {
        this.divideRate = divideRate;
    }


    @SerializedName("productId")
    int productId;
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @SerializedName("fromUomId")
    int fromUomId;

    public int getFromUomId() {
        return fromUomId;
    }

    public void setFromUomId(int fromUomId) {
        this.fromUomId = fromUomId;
    }

    @SerializedName("toUomId")
    int toUomId;
    public int getToUomId() {
        return toUomId;
    }

    public void setToUomId(int toUomId) {
        this.toUomId = toUomId;
    }

    /**
     * Written as fromUoMName and read from fromUoMName or fromName.
     */
    @SerializedName(alternate = {"fromName"}, value = "fromUoMName")
    String fromUoMName;
    public String getFromUoMName() {
        return fromUoMName;
    }

    public void setFromUoMName(String fromUoMName) {
        this.fromUoMName = fromUoMName;
    }

    /**
     * Gson matches keys case-sensitively, so toUomName needs its own alternate even though it
     * differs from toUoMName only in the capital M.
     */
    @SerializedName(alternate = {"toUomName"}, value = "toUoMName")
    String toUoMName;
    public String getToUoMName() {
        return toUoMName;
    }

    public void setToUoMName(String toUoMName) {
        this.toUoMName = toUoMName;
    }

    @SerializedName("toUoMSymbol")
    String toUoMSymbol;
    public String getToUoMSymbol() {
        return toUoMSymbol;
    }

    public void setToUoMSymbol(String toUoMSymbol) {
        this.toUoMSymbol = toUoMSymbol;
    }

    /**
     * Gson sets the field directly under the key isActive. The setter name setActive has no
     * bearing on parsing.
     */
    @SerializedName("isActive")
    boolean isActive;
    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getThickness() {
        return thickness;
    }

    public void setThickness(BigDecimal thickness) {
        this.thickness = thickness;
    }

    public BigDecimal getLength() {
        return length;
    }

    public void setLength(BigDecimal length) {
        this.length = length;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getBreadth() {
        return breadth;
    }

    public void setBreadth(BigDecimal breadth) {
        this.breadth = breadth;
    }

    /**
     * Kept as a String, so any leading zeros in the code survive parsing.
     */
    @SerializedName("upc")
    String upc;

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }






}
