/*
 * Holds one stock line for a route trip and location, with quantities, prices, dates and status
 * that Gson serializes field by field, using cStock and pCategoryId as the JSON names of two
 * fields. It extends ProductLine and maps that type's generic accessors onto its own fields:
 * getQty and setQty work on currentStock, so they share one value with getCurrentStock and
 * setCurrentStock, while getRefQty and setRefQty work on totalQty. Parceling carries only
 * currentStock and newSalesQty, so every other field of an instance rebuilt from a Parcel holds
 * its default value.
 */
package com.lornevex.apps.shared.stockRecords.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lornevex.apps.shared.generic.models.ProductLine;

import java.math.BigDecimal;

public class StockLineModel extends ProductLine {
    /**
     * Read and written through the getId and setId overrides of ProductLine.
     */
    int id;
    int bpLocationId;
    /**
     * Gson reads and writes this field under the key pCategoryId, not under the field name.
     */
    @SerializedName("pCategoryId")
    int categoryId;
    BigDecimal oldStock;
    String oldStockDate;
    BigDecimal salesQty;
    /**
     * Also the reference quantity, since getRefQty and setRefQty read and write this field.
     */
    BigDecimal totalQty;
    BigDecimal productPrice;

    int profileId, reportRecordnumber;
    int taxCategoryID;
    BigDecimal lastSoldQty;
    BigDecimal lastSoldPrice;
    String recordId;

    /**
     * Gson uses the key cStock for this field; it is also the value behind getQty and setQty, so a
     * write through either pair shows through the other.
     */
    @SerializedName("cStock")
    BigDecimal currentStock;
    /**
     * Marked transient, so it stays local state and is left out of the JSON under Gson's default
     * exclusion of transient fields.
     */
    transient boolean isChecked;
    int routeTripId;
    String status;
    BigDecimal newSalesPrice;
    BigDecimal newReturnPrice;
    BigDecimal newSalesQty;
    BigDecimal returnQty;
    BigDecimal oldReturnQty;

    boolean deleted;
    String currentStockDate;

    public BigDecimal getNewReturnPrice() {
        return newReturnPrice;
    }

    public void setNewReturnPrice(BigDecimal newReturnPrice) {
        this.newReturnPrice = newReturnPrice;
    }

    public BigDecimal getNewSalesPrice() {
        return newSalesPrice;
    }

    public void setNewSalesPrice(BigDecimal newSalesPrice) {
        this.newSalesPrice = newSalesPrice;
    }

    public BigDecimal getLastSoldQty() {
        return lastSoldQty;
    }

    public void setLastSoldQty(BigDecimal lastSoldQty) {
        this.lastSoldQty = lastSoldQty;
    }

    public BigDecimal getOldReturnQty() {
        return oldReturnQty;
    }

    public void setOldReturnQty(BigDecimal oldReturnQty) {
        this.oldReturnQty = oldReturnQty;
    }

    public BigDecimal getReturnQty() {
        return returnQty;
    }

    public void setReturnQty(BigDecimal returnQty) {
        this.returnQty = returnQty;
    }

    public BigDecimal getLastSoldPrice() {
        return lastSoldPrice;
    }

    public void setLastSoldPrice(BigDecimal lastSoldPrice) {
        this.lastSoldPrice = lastSoldPrice;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getCurrentStockDate() {
        return currentStockDate;
    }

    public void setCurrentStockDate(String currentStockDate) {
        this.currentStockDate = currentStockDate;
    }

    public BigDecimal getNewSalesQty() {
        return newSalesQty;
    }

    public void setNewSalesQty(BigDecimal newSalesQty) {
        this.newSalesQty = newSalesQty;
    }

    public int getTaxCategoryID() {
        return taxCategoryID;
    }

    public void setTaxCategoryID(int taxCategoryID) {
        this.taxCategoryID = taxCategoryID;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Reports current stock as this line's quantity, not totalQty.
     */
    @Override
    public BigDecimal getQty() {
        return currentStock;
    }

    @Override
    public void setQty(BigDecimal qty) {
        this.currentStock = qty;
    }

    /**
     * The reference quantity is totalQty, so setTotalQty and setRefQty overwrite each other.
     */
    @Override
    public BigDecimal getRefQty() {
        return totalQty;
    }

    @Override
    public void setRefQty(BigDecimal refQty) {
        this.totalQty = refQty;
    }

    public int getBpLocationId() {
        return bpLocationId;
    }

    public void setBpLocationId(int bpLocationId) {
        this.bpLocationId = bpLocationId;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Returns the value just stored, so a caller can use the assignment inline.
     */
    public boolean setIsChecked(boolean checked) {
        isChecked = checked;
        return isChecked;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public int getRouteTripId() {
        return routeTripId;
    }

    public void setRouteTripId(int routeTripId) {
        this.routeTripId = routeTripId;
    }

    public BigDecimal getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(BigDecimal currentStock) {
        this.currentStock = currentStock;
    }

    public BigDecimal getOldStock() {
        return oldStock;
    }

    public void setOldStock(BigDecimal oldStock) {
        this.oldStock = oldStock;
    }

    public String getOldStockDate() {
        return oldStockDate;
    }

    public void setOldStockDate(String oldStockDate) {
        this.oldStockDate = oldStockDate;
    }

    public BigDecimal getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(BigDecimal salesQty) {
        this.salesQty = salesQty;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getReportRecordnumber() {
        return reportRecordnumber;
    }

    public void setReportRecordnumber(int reportRecordnumber) {
        this.reportRecordnumber = reportRecordnumber;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Leaves every field of this class at its default: null for BigDecimal and String, 0 for int,
     * false for boolean.
     */
    public StockLineModel() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(currentStock);
        parcel.writeSerializable(newSalesQty);

    }

    public StockLineModel(Parcel input) {
        // Reads the values back in the order writeToParcel wrote them; a null written for either
        // field reads back as null.
        currentStock = (BigDecimal) input.readSerializable();
        newSalesQty = (BigDecimal) input.readSerializable();
   }
    /**
     * Android uses this to rebuild lines from a Parcel through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<StockLineModel> CREATOR = new Parcelable.Creator<StockLineModel>() {
        public StockLineModel createFromParcel(Parcel in) {
            return new StockLineModel(in);
        }

        public StockLineModel[] newArray(int size) {
            return new StockLineModel[size];
        }
    };
}
