/*
 * Carries one warehouse record between JSON and Android components. Gson fills the annotated
 * fields by their JSON keys. The Parcel constructor and writeToParcel move a subset of the fields
 * through a Parcel, which is read back purely by position, so the two must stay in step field for
 * field and in the same order.
 */
package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WarehouseModel implements Parcelable {
    int id;
    /**
     * When reading JSON, Gson fills this field from either the key default or the key current.
     * When writing, it uses default.
     */
    @SerializedName(value = "default", alternate = "current")
    boolean isDefault;
    @SerializedName("orgDefault")
    boolean orgDefault;
    @SerializedName("inTransit")
    boolean inTransit;
    @SerializedName("orgId")
    int orgId;
    @SerializedName("active")
    boolean active;
    @SerializedName("warehouseName")
    String warehouseName;
    @SerializedName("defaultLocatorId")
    int defaultLocatorId;
    @SerializedName("warehouseId")
    int warehouseId;
    @SerializedName("description")
    String description;
    /**
     * The JSON key return cannot be a Java identifier, so the annotation maps it onto isReturn.
     */
    @SerializedName("return")
    boolean isReturn;

    /**
     * Like id, Gson maps this field under its own field name.
     */
    boolean disallowNegativeInventory;

    public WarehouseModel() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A boolean comes back from one
     * byte, where any non-zero value is true.
     */
    protected WarehouseModel(Parcel in) {
        inTransit = in.readByte() != 0;
        orgId = in.readInt();
        active = in.readByte() != 0;
        warehouseName = in.readString();
        defaultLocatorId = in.readInt();
        warehouseId = in.readInt();
        description = in.readString();
        isReturn = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isReturn() {
        return isReturn;
    }

    public void setReturn(boolean aReturn) {
        isReturn = aReturn;
    }

    public boolean isDisallowNegativeInventory() {
        return disallowNegativeInventory;
    }

    public void setDisallowNegativeInventory(boolean disallowNegativeInventory) {
        this.disallowNegativeInventory = disallowNegativeInventory;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isOrgDefault() {
        return orgDefault;
    }

    public void setOrgDefault(boolean orgDefault) {
        this.orgDefault = orgDefault;
    }

    public boolean isInTransit() {
        return inTransit;
    }

    public void setInTransit(boolean inTransit) {
        this.inTransit = inTransit;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public int getDefaultLocatorId() {
        return defaultLocatorId;
    }

    public void setDefaultLocatorId(int defaultLocatorId) {
        this.defaultLocatorId = defaultLocatorId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor, and allocate
     * typed arrays when a list of them is unparcelled.
     */
    public static final Creator<WarehouseModel> CREATOR = new Creator<WarehouseModel>() {
        @Override
        public WarehouseModel createFromParcel(Parcel in) {
            return new WarehouseModel(in);
        }

        @Override
        public WarehouseModel[] newArray(int size) {
            return new WarehouseModel[size];
        }
    };

    /**
     * 0 means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes out as a single byte, 1 or 0, because the constructor reads it back with
     * readByte.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (inTransit ? 1 : 0));
        parcel.writeInt(orgId);
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeString(warehouseName);
        parcel.writeInt(defaultLocatorId);
        parcel.writeInt(warehouseId);
        parcel.writeString(description);
        parcel.writeByte((byte) (isReturn ? 1 : 0));
    }

    /**
     * Prints all twelve fields, with the two string fields wrapped in single quotes. A null string
     * prints as null.
     */
    @Override
    public String toString() {
        return "WarehouseModel{" +
                "id=" + id +
                ", inTransit=" + inTransit +
                ", orgId=" + orgId +
                ", active=" + active +
                ", warehouseName='" + warehouseName + '\'' +
                ", defaultLocatorId=" + defaultLocatorId +
                ", warehouseId=" + warehouseId +
                ", description='" + description + '\'' +
                ", isDefault=" + isDefault +
                ", orgDefault=" + orgDefault +
                ", disallowNegativeInventory=" + disallowNegativeInventory +
                ", isReturn=" + isReturn +
                '}';
    }
}
