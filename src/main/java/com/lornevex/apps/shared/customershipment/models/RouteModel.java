/*
 * Describes a route record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable, and it implements the search-dialog library's Searchable interface.
 * writeToParcel writes a fixed sequence of fields and the Parcel constructor reads the same
 * sequence back, so the two must always change together. LocationId and routeTripLines are outside
 * that sequence, so after a parcel round trip they come back as 0 and null.
 */
package com.lornevex.apps.shared.customershipment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lornevex.apps.shared.generic.models.TripLinesModel;

import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.List;

public class RouteModel implements Searchable, Parcelable {

    int LocationId;
    @SerializedName("id")
    int id;
    /**
     * Input accepts vendorName or routeCode for the name, and output uses vendorName.
     */
    @SerializedName(value = "vendorName", alternate = "routeCode")
    String routeName;
    @SerializedName("routeId")
    int routeId;
    @SerializedName("code")
    String code;
    @SerializedName("description")
    String description;
    int profile_id;
    @SerializedName("status")
    String status;
    @SerializedName("isEdit")
    int isEdit;
    /**
     * The JSON key tripId fills routeTripId, whose accessors are getrouteTripId and
     * setrouteTripId.
     */
    @SerializedName("tripId")
    int routeTripId;
    String orderStatus;
    boolean isChecked;
    boolean defualt;
    String salesRepId;

    public RouteModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, ints and strings by their
     * type, then the two booleans, each stored as one byte where any nonzero value means true.
     * Reordering either side without the other would shift every later value into the wrong field
     * or fail on a type mismatch.
     */
    public RouteModel(Parcel in) {
        id = in.readInt();
        routeId = in.readInt();
        routeName = in.readString();
        code = in.readString();
        description = in.readString();
        status = in.readString();
        routeTripId = in.readInt();
        isEdit = in.readInt();
        profile_id = in.readInt();
        orderStatus = in.readString();
        isChecked = in.readByte() != 0;
        defualt = in.readByte() != 0;
        salesRepId= in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild RouteModel objects from a Parcel; newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<RouteModel> CREATOR = new Creator<RouteModel>() {
        @Override
        public RouteModel createFromParcel(Parcel in) {
            return new RouteModel(in);
        }

        @Override
        public RouteModel[] newArray(int size) {
            return new RouteModel[size];
        }
    };

    public List<TripLinesModel> getRouteTripLines() {
        return routeTripLines;
    }

    public void setRouteTripLines(List<TripLinesModel> routeTripLines) {
        this.routeTripLines = routeTripLines;
    }

    List<TripLinesModel> routeTripLines;
    public String getSalesRepId() {
        return salesRepId;
    }

    public void setSalesRepId(String salesRepId) {
        this.salesRepId = salesRepId;
    }

    public boolean isDefualt() {
        return defualt;
    }

    public void setDefualt(boolean defualt) {
        this.defualt = defualt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getrouteTripId() {
        return routeTripId;
    }

    public void setrouteTripId(int routeTripId) {
        this.routeTripId = routeTripId;
    }

    public int getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public int getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(int profile_id) {
        this.profile_id = profile_id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Unlike a plain setter, this returns the value it assigned, so a caller can use the result as
     * the new checked state.
     */
    public boolean setIsChecked(boolean isChecked) {
        return this.isChecked = isChecked;
    }

    /**
     * The Searchable title is null; toString below is the method here that produces a name.
     */
    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Prefers routeName and falls back to code only when routeName is null, so an empty routeName
     * is still returned as it is; if both are null, the result is null.
     */
    @Override
    public String toString() {
        if (routeName == null) {
            return code;
        } else {
            return routeName;
        }
    }

    /**
     * The flags argument i is not consulted. Each boolean is written as byte 1 or 0 so that the
     * constructor's test against zero restores it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(routeId);
        parcel.writeString(routeName);
        parcel.writeString(code);
        parcel.writeString(description);
        parcel.writeString(status);
        parcel.writeInt(routeTripId);
        parcel.writeInt(isEdit);
        parcel.writeInt(profile_id);
        parcel.writeString(orderStatus);
        parcel.writeByte((byte) (isChecked ? 1 : 0));
        parcel.writeByte((byte) (defualt ? 1 : 0));
        parcel.writeString(salesRepId);

    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
