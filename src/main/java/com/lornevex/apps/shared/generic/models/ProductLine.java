/*
 * Extends BasicProduct into an abstract line item that carries lot, serial and expiry details, a
 * free-item flag, a note and an asiId, and leaves the quantity accessors to subclasses. It plugs
 * into Android's Parcelable: writeToParcel appends this class's fields after the superclass's
 * fields, and load reads them back in the same order. Both the Parcel constructor and CREATOR call
 * load after the superclass has read its share. The transient fields discontinued, isChecked,
 * categoryId and isCharge are never parcelled, while the transient id, recordId and status are.
 */
package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public abstract class ProductLine extends BasicProduct {
    transient int id;
    transient int recordId;
    String lotNo;
    String serialNo;
    String expiryDate;
    transient boolean discontinued;
    String dateFormat;

    String documentNote;
    boolean freeItem;
    transient boolean isChecked;
    transient String status;
    transient int categoryId;

    int asiId;

    transient boolean isCharge = false;

    public boolean isCharge() {
        return isCharge;
    }

    public void setCharge(boolean charge) {
        isCharge = charge;
    }

    public boolean isDiscontinued() {
        return discontinued;
    }

    public void setDiscontinued(boolean discontinued) {
        this.discontinued = discontinued;
    }

    public boolean isFreeItem() {
        return freeItem;
    }

    public int getAsiId() {
        return asiId;
    }

    public void setAsiId(int asiId) {
        this.asiId = asiId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFreeItem(boolean freeItem) {
        this.freeItem = freeItem;
    }

    /**
     * Quantity storage is left to subclasses, and this class does not parcel it.
     */
    public abstract BigDecimal getQty();

    public abstract void setQty(BigDecimal qty);

    public abstract BigDecimal getRefQty();

    public abstract void setRefQty(BigDecimal qty);

    public boolean getFreeItem() {
        return freeItem;
    }

    public String getDocumentNote() {
        return documentNote;
    }

    public void setDocumentNote(String documentNote) {
        this.documentNote = documentNote;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public ProductLine() {
    }


    /**
     * super(in) runs first, then load reads this class's fields. Because load can be overridden, a
     * subclass's override is the one that runs here.
     */
    protected ProductLine(Parcel in) {
        super(in);
        load(in);
    }


    /**
     * Returning 0 reports that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hands creation to BasicProduct.CREATOR, casts the result to ProductLine, then reads the
     * remaining fields with load from where the parcel was left. A null from the base creator is
     * returned without loading. Any exception, including a failed cast, is printed and turned into
     * a null result.
     */
    public  final static Parcelable.Creator<ProductLine> CREATOR = new Parcelable.Creator<ProductLine>() {
        @Override
        public ProductLine createFromParcel(Parcel in) {
            try {
                // Instantiate object from CREATOR of superclass
                ProductLine productLine = (ProductLine) BasicProduct.CREATOR.createFromParcel(in);
                if (productLine != null)
                    productLine.load(in);
                return productLine;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public ProductLine[] newArray(int size) {
            return new ProductLine[size];
        }
    };

    /**
     * The write order is the contract that load relies on: id, recordId, lotNo, serialNo,
     * expiryDate, dateFormat, documentNote, freeItem, status, asiId. Adding or reordering a field
     * means changing both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeInt(recordId);
        dest.writeString(lotNo);
        dest.writeString(serialNo);
        dest.writeString(expiryDate);
        dest.writeString(dateFormat);
        dest.writeString(documentNote);
        // freeItem is written as one byte, 1 for true and 0 for false; load treats any non-zero
        // byte as true.
        dest.writeByte((byte) (freeItem ? 1 : 0));
        dest.writeString(status);
        dest.writeInt(asiId);
    }

    @Override
    protected void load(Parcel in) {
        setId(in.readInt());
        setRecordId(in.readInt());
        setLotNo(in.readString());
        setSerialNo(in.readString());
        setExpiryDate(in.readString());
        setDateFormat(in.readString());
        documentNote = in.readString();
        freeItem = in.readByte() != 0;
        status = in.readString();
        asiId = in.readInt();
    }
}
