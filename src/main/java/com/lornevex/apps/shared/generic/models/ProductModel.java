/*
 * Carries one product's catalogue, pricing and stock data between JSON, screens and Android
 * parcels, adding this class's fields on top of the inherited BasicProduct state. Gson maps fields
 * by name, and fields marked transient are left out of that mapping. For parcelling, writeToParcel
 * writes the superclass state and then a fixed subset of this class's fields, and the Parcel
 * constructor reads them back in the same order through CREATOR. Fields outside that subset come
 * back at their declared defaults after a round trip. Price and stock getters turn null into zero,
 * and the two price setters route values through CommonUtils.
 */
package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.math.BigDecimal;

public class ProductModel extends BasicProduct implements Parcelable {
    /**
     * Flags held as strings; isFavorite starts as "false" in every constructor, and the parcel
     * constructor then overwrites it with whatever string was written.
     */
    String isFavorite = "false";
    int isNew;
    String productCategory;
    int productCategoryId;
    String isActive;
    String upcType;
    /**
     * Together with isCharge, expenseChargeId and discountPercentage, this is transient, so Gson
     * and Java serialization skip it, and it is not parcelled either; it holds only what is set in
     * the current process.
     */
    transient int id;
    private int uomId;
    /**
     * All three start true in every constructor; purchased and sold are replaced on unparcel,
     * while isStocked is not parcelled and so stays true.
     */
    boolean purchased = true, sold = true, isStocked = true;
    transient boolean isCharge = false;
    transient int expenseChargeId;
    int unitsPerPack;
    /**
     * Of these eleven values only salesPrice, costPrice and stockQty travel through the parcel;
     * the rest are null after unparcelling.
     */
    BigDecimal totalQty, salesQty, oldStock, salesPrice, limitPrice, availableQty, currentStock, poPrice, costPrice, openingStock, stockQty;
    int imageId;
    transient BigDecimal discountPercentage;

    /**
     * Gson reads and writes this field under the JSON key "detailedDescription".
     */
    @SerializedName("detailedDescription")
    private String documentnote;


    int taxCategoryID;
    boolean discontinued;

    public BigDecimal getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(BigDecimal limitPrice) {
        this.limitPrice = limitPrice;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public void setCharge(boolean charge) {
        isCharge = charge;
    }

    public int getExpenseChargeId() {
        return expenseChargeId;
    }

    public void setExpenseChargeId(int expenseChargeId) {
        this.expenseChargeId = expenseChargeId;
    }

    public BigDecimal getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(BigDecimal discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public int getUomId() {
        return uomId;
    }

    public void setUomId(int uomId) {
        this.uomId = uomId;
    }

    public int getIsNew() {
        return isNew;
    }

    public boolean isDiscontinued() {
        return discontinued;
    }

    public void setDiscontinued(boolean discontinued) {
        this.discontinued = discontinued;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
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

    public BigDecimal getOldStock() {
        return oldStock;
    }

    public void setOldStock(BigDecimal oldStock) {
        this.oldStock = oldStock;
    }

    public String getUpcType() {
        return upcType;
    }

    public void setUpcType(String upcType) {
        this.upcType = upcType;
    }


    public BigDecimal getPoPrice() {
        return poPrice;
    }

    public void setPoPrice(BigDecimal poPrice) {
        this.poPrice = poPrice;
    }


    public boolean isStocked() {
        return isStocked;
    }

    public void setStocked(boolean stocked) {
        isStocked = stocked;
    }

    public boolean isSold() {
        return sold;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public BigDecimal getOpeningStock() {
        return openingStock;
    }

    public void setOpeningStock(BigDecimal openingStock) {
        this.openingStock = openingStock;
    }

    public BigDecimal getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(BigDecimal currentStock) {
        this.currentStock = currentStock;
    }

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }


    public String getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }


    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Null becomes BigDecimal.ZERO so callers can do arithmetic without a null check, but an unset
     * price and an explicit zero look the same.
     */
    public BigDecimal getSalesPrice() {
        if (salesPrice == null)
            return BigDecimal.ZERO;
        return salesPrice;
    }

    public void setSalesPrice(BigDecimal salesPrice) {
        // Stores whatever CommonUtils.setCurrencyScale returns rather than the argument itself;
        // the parcel constructor assigns salesPrice directly and does not pass through this step.
        this.salesPrice = CommonUtils.setCurrencyScale(salesPrice);

    }


    public int getTaxCategoryID() {
        return taxCategoryID;
    }

    public void setTaxCategoryID(int taxCategoryID) {
        this.taxCategoryID = taxCategoryID;
    }

    public int getUnitsPerPack() {
        return unitsPerPack;
    }

    public void setUnitsPerPack(int unitsPerPack) {
        this.unitsPerPack = unitsPerPack;
    }

    /**
     * Same null-to-zero rule as getSalesPrice.
     */
    public BigDecimal getStockQty() {
        if (stockQty == null)
            return BigDecimal.ZERO;
        return stockQty;
    }

    public void setStockQty(BigDecimal stockQty) {
        this.stockQty = stockQty;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    /**
     * Same null-to-zero rule as getSalesPrice.
     */
    public BigDecimal getCostPrice() {
        if (costPrice == null)
            return BigDecimal.ZERO;
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        // As in setSalesPrice, the stored value is the result of setCurrencyScale.
        this.costPrice = CommonUtils.setCurrencyScale(costPrice);

    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // SKU "A1" and name "Pen" give "A1: Pen"; a null SKU gives just the product name.
        return (getSku() != null ? getSku() + ": " : "") + getProductName();
    }

    public String getDocumentnote() {
        return documentnote;
    }

    public void setDocumentnote(String documentnote) {
        this.documentnote = documentnote;
    }

    /**
     * Gson uses this no-arg constructor when present, so JSON without upcType leaves "N". The
     * parcel constructor does not run this and reads upcType from the parcel instead.
     */
    public ProductModel() {
        upcType = "N";
    }


    /**
     * Every read must match writeToParcel in position and type; reordering, adding or removing one
     * side alone shifts every later value. super(in) comes first because the superclass writes
     * first.
     */
    protected ProductModel(Parcel in) {
        super(in);
        salesPrice = (BigDecimal) in.readSerializable();
        costPrice = (BigDecimal) in.readSerializable();
        taxCategoryID = in.readInt();
        unitsPerPack = in.readInt();
        productCategory = in.readString();
        stockQty = (BigDecimal) in.readSerializable();
        productCategoryId = in.readInt();
        isActive = in.readString();
        isFavorite = in.readString();
        imageId = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        purchased = in.readByte() != 0;
        sold = in.readByte() != 0;
        documentnote = in.readString();
        upcType = in.readString();
        // hsnCode is not declared in this class and is read here after this class's own fields,
        // not by super(in).
        hsnCode = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first so the constructor's super(in) reads it from the start of the
        // parcel.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(salesPrice);
        dest.writeSerializable(costPrice);
        dest.writeInt(taxCategoryID);
        dest.writeInt(unitsPerPack);
        dest.writeString(productCategory);
        dest.writeSerializable(stockQty);
        dest.writeInt(productCategoryId);
        dest.writeString(isActive);
        dest.writeString(isFavorite);
        dest.writeInt(imageId);
        dest.writeByte((byte) (purchased ? 1 : 0));
        dest.writeByte((byte) (sold ? 1 : 0));
        dest.writeString(documentnote);
        dest.writeString(upcType);
        dest.writeString(hsnCode);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances; createFromParcel
     * delegates to the protected constructor, and newArray supplies typed arrays when arrays are
     * unparcelled.
     */
    public static final Parcelable.Creator<ProductModel> CREATOR = new Parcelable.Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel source) {
            return new ProductModel(source);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };
}
