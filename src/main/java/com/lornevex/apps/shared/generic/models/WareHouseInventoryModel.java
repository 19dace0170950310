/*
 * Holds one stock row for a product in a warehouse and locator: product and asi ids, tags, unit,
 * product name and quantities. startingStock is read from the JSON key stockQty, while id and
 * currentStock are transient and never pass through Gson. getAvailableQty chooses between the
 * stored availableQty and a value computed from startingStock and reserveQty, depending on the
 * configured API provider. The two-argument constructor seeds a row from a ProductLine with both
 * stock figures at zero.
 */
package com.lornevex.apps.shared.generic.models;

import com.google.gson.annotations.SerializedName;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.math.BigDecimal;
import java.util.List;

public class WareHouseInventoryModel {

    int productId;
    int asiId;
    private List<Attribute> tags;
    String uom;

    /**
     * Gson skips transient fields, so after parsing id is 0 and currentStock is null until code
     * sets them.
     */
    transient int id;
    int recordId;
    int warehouseId;
    int locatorId;
    String productname;
    transient BigDecimal currentStock;
    /**
     * The Java field name differs from the JSON key. Changing the key changes what getAvailableQty
     * subtracts from on the LORNEVEX_API path.
     */
    @SerializedName("stockQty")
    BigDecimal startingStock;
    BigDecimal availableQty;


    BigDecimal reserveQty;

    /**
     * With the LORNEVEX_API provider, the stored availableQty is ignored and the value is
     * recomputed. For example, startingStock 10 minus reserveQty 3 gives 7. startingStock must be
     * non-null on this path. A null reserveQty is replaced by ZERO and kept on the object, so this
     * getter changes state.
     */
    public BigDecimal getAvailableQty() {
        // equals is called on the provider value, so getApiServiceProvider must not return null
        // here.
        if(Preference.getApiServiceProvider().equals(Preference.LORNEVEX_API)) {
            if(reserveQty==null)
                reserveQty=BigDecimal.ZERO;
            return startingStock.subtract(reserveQty);
        }
        else {
            // Any other provider gets availableQty exactly as stored or parsed, which may be null.
            return availableQty;
        }
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getAsiId() {
        return asiId;
    }

    public void setAsiId(int asiId) {
        this.asiId = asiId;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public int getLocatorId() {
        return locatorId;
    }

    public void setLocatorId(int locatorId) {
        this.locatorId = locatorId;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public BigDecimal getStartingStock() {
        return startingStock;
    }

    public void setStartingStock(BigDecimal startingStock) {
        this.startingStock = startingStock;
    }

    public BigDecimal getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(BigDecimal currentStock) {
        this.currentStock = currentStock;
    }

    public BigDecimal getReserveQty() {
        return reserveQty;
    }

    public void setReserveQty(BigDecimal reserveQty) {
        this.reserveQty = reserveQty;
    }

    public void setTags(List<Attribute> tags) {
        this.tags = tags;
    }

    public List<Attribute> getTags() {
        return tags;
    }

    public WareHouseInventoryModel() {
    }

    /**
     * Copies the product, asi, tags, name and unit from productLine, which must be non-null, and
     * sets both stock figures to ZERO. recordId and locatorId stay 0, and availableQty and
     * reserveQty stay null. Under LORNEVEX_API, getAvailableQty then returns 0 minus 0, which is
     * 0, and stores ZERO into reserveQty.
     */
    public WareHouseInventoryModel(int warehouseId, ProductLine productLine) {
        this.warehouseId=warehouseId;
        this.productId=productLine.getProductId();
        this.asiId=productLine.getAsiId();
        this.tags=productLine.getTags();
        this.productname=productLine.getProductName();
        this.uom=productLine.getUom();
        this.currentStock= BigDecimal.ZERO;
        this.startingStock= BigDecimal.ZERO;
    }
}
