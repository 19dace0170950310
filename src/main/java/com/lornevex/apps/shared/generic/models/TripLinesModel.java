/*
 * Holds one line of a route trip: the business partner and its location, an order id, notes, visit
 * start and end text, visit flags, a visit status, coordinates and attached trip documents. It
 * implements Parcelable so Android components can pass it to each other. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order. They carry only the four
 * leading ids, notes, newProductText, routeTripId, visited and the four check flags. Every other
 * field, including skipped, seqNo, coordinates, customer name, visitStatus and tripDocs, comes
 * back as its default after a parcel round trip.
 */
package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvetia.setup.VisitStatus;

import java.util.List;

public class TripLinesModel implements Parcelable {

    int  id;
    int routeTripLineId;
    int orderId;
    int bpId;
    String notes;
    String newProductText;
    int routeTripId;
    boolean visited;
    /**
     * Has a getter but no setter in this class, so only code in the same package can change it
     * from false.
     */
    boolean skipped;
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    boolean  isNew;
    /**
     * Boxed Doubles, so a missing coordinate is null rather than 0.0; callers must null-check them
     * before unboxing into arithmetic.
     */
    Double latitude;
    Double longitude;
    String creditBalance;

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCreditBalance() {
        return creditBalance;
    }

    public void setCreditBalance(String creditBalance) {
        this.creditBalance = creditBalance;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    int seqNo;
    String visitStart;
    String visitEnd;



    public String getVisitStart() {
        return visitStart;
    }

    public void setVisitStart(String visitStart) {
        this.visitStart = visitStart;
    }

    public String getVisitEnd() {
        return visitEnd;
    }

    public void setVisitEnd(String visitEnd) {
        this.visitEnd = visitEnd;
    }


    boolean displayArrange;
    public boolean isDisplayArrange() {
        return displayArrange;
    }
    public void setDisplayArrange(boolean displayArrange) {
        this.displayArrange = displayArrange;
    }

    boolean cleanProduct;
    public boolean isCleanProduct() {
        return cleanProduct;
    }
    public void setCleanProduct(boolean cleanProduct) {
        this.cleanProduct = cleanProduct;
    }

    boolean newProduct;
    public boolean isNewProduct() {
        return newProduct;
    }
    public void setNewProduct(boolean newProduct) {
        this.newProduct = newProduct;
    }

    boolean checkExpiry;
    public boolean isCheckExpiry() {
        return checkExpiry;
    }
    public void setCheckExpiry(boolean checkExpiry) {
    }
    VisitStatus visitStatus;
    public VisitStatus getVisitStatus() {
        return visitStatus;
    }
    public void setVisitStatus(VisitStatus visitStatus) {
        this.visitStatus = visitStatus;
    }

    List<TripDocsModel> tripDocs;
    public List<TripDocsModel> getTripDocModels() {
        return tripDocs;
    }
    public void setTripDocModels(List<TripDocsModel> tripDocModels) {
        this.tripDocs = tripDocModels;
    }
    String customerName;
    public String getCustomerName() {
        return customerName;
    }
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    String customerLocation;
    public String getCustomerLocation() {
        return customerLocation;
    }
    public void setCustomerLocation(String customerLocation) {
        this.customerLocation = customerLocation;
    }

    int bpLocationId;
    public int getBpLocationId() {
        return bpLocationId;
    }

    public void setBpLocationId(int bpLocationId) {
        this.bpLocationId = bpLocationId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRouteTripLineId() {
        return routeTripLineId;
    }

    public void setRouteTripLineId(int routeTripLineId) {
        this.routeTripLineId = routeTripLineId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getBpId() {
        return bpId;
    }

    public void setBpId(int bpId) {
        this.bpId = bpId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNewProductText() {
        return newProductText;
    }

    public void setNewProductText(String newProductText) {
        this.newProductText = newProductText;
    }

    public int getRouteTripId() {
        return routeTripId;
    }

    public void setRouteTripId(int routeTripId) {
        this.routeTripId = routeTripId;
    }

    /**
     * isVisted and setVisted read and write the visited field despite the spelling; visited is one
     * of the flags that survives parceling.
     */
    public boolean isVisted() {
        return visited;
    }
    public boolean isSkipped() {
        return skipped;
    }
    public void setVisted(boolean visted) {
        this.visited = visted;
    }


    /**
     * Leaves every int at 0, every boolean false and every reference null.
     */
    public TripLinesModel() {
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes four ints, two strings, one int and then five booleans, one byte each (1 for true, 0
     * for false). The reader relies on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.routeTripLineId);
        dest.writeInt(this.orderId);
        dest.writeInt(this.bpId);
        dest.writeString(this.notes);
        dest.writeString(this.newProductText);
        dest.writeInt(this.routeTripId);
        dest.writeByte(this.visited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.displayArrange ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cleanProduct ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newProduct ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checkExpiry ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in the same order writeToParcel used, and any nonzero byte becomes true. A new
     * field must go into the same position in both methods; otherwise every later value shifts
     * into the wrong field.
     */
    protected TripLinesModel(Parcel in) {
        this.id = in.readInt();
        this.routeTripLineId = in.readInt();
        this.orderId = in.readInt();
        this.bpId = in.readInt();
        this.notes = in.readString();
        this.newProductText = in.readString();
        this.routeTripId = in.readInt();
        this.visited = in.readByte() != 0;
        this.displayArrange = in.readByte() != 0;
        this.cleanProduct = in.readByte() != 0;
        this.newProduct = in.readByte() != 0;
        this.checkExpiry = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a parcel.
     * newArray returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<TripLinesModel> CREATOR = new Parcelable.Creator<TripLinesModel>() {
        @Override
        public TripLinesModel createFromParcel(Parcel source) {
            return new TripLinesModel(source);
        }

        @Override
        public TripLinesModel[] newArray(int size) {
            return new TripLinesModel[size];
        }
    };

}
