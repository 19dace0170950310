/*
 * Describes which built-in tracking attributes a set uses (serial number, lot number, expiry date)
 * and whether each is mandatory. It also holds its own id, name, three extra flags and a list of
 * custom Attribute tags. It travels between Android components as a Parcelable that writes and
 * reads its fields in one fixed order, and toString renders it as JSON through the shared Gson
 * builder. getGenericTags returns the enabled built-in attributes as Attribute entries, the same
 * type as the custom tags.
 */
package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class AttributeSet implements Parcelable {

    String name;
    /**
     * Each built-in attribute has a presence flag and a mandatory flag. getGenericTags reads a
     * mandatory flag only when its presence flag is true.
     */
    boolean isSerialNo, isSerialMandatory, isLotNo, isLotMandatory, isExpiryDate, isExpiryDateMandatory;
    boolean instance;
    int attributeSetId;
    boolean isAlwaysMandatory, isShipmentMandatory;

    public boolean isInstance() {
        return instance;
    }

    public void setInstance(boolean instance) {
        this.instance = instance;
    }

    /**
     * Null on a newly built instance until it is set, but never null after unparceling, because
     * the parcel constructor always creates a list.
     */
    List<Attribute> tags = null;

    public AttributeSet() {
    }

    /**
     * The read order must match writeToParcel exactly: name, six flag bytes, the set id, three more
     * flag bytes (instance, always mandatory, shipment mandatory), then tags. Reordering
     * either side shifts every later value.
     */
    protected AttributeSet(Parcel in) {
        name = in.readString();
        isSerialNo = in.readByte() != 0;
        isSerialMandatory = in.readByte() != 0;
        isLotNo = in.readByte() != 0;
        isLotMandatory = in.readByte() != 0;
        isExpiryDate = in.readByte() != 0;
        isExpiryDateMandatory = in.readByte() != 0;
        attributeSetId = in.readInt();
        instance = in.readByte() != 0;
        isAlwaysMandatory = in.readByte() != 0;
        isShipmentMandatory = in.readByte() != 0;
        tags = new ArrayList<>();
        in.readList(tags, Attribute.class.getClassLoader());
    }

    /**
     * Required by Parcelable. createFromParcel rebuilds an instance through the parcel
     * constructor, and newArray allocates arrays of the given size.
     */
    public static final Creator<AttributeSet> CREATOR = new Creator<AttributeSet>() {
        @Override
        public AttributeSet createFromParcel(Parcel in) {
            return new AttributeSet(in);
        }

        @Override
        public AttributeSet[] newArray(int size) {
            return new AttributeSet[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSerialNo() {
        return isSerialNo;
    }

    public void setSerialNo(boolean serialNo) {
        isSerialNo = serialNo;
    }

    public boolean isSerialMandatory() {
        return isSerialMandatory;
    }

    public void setSerialMandatory(boolean serialMandatory) {
        isSerialMandatory = serialMandatory;
    }

    public boolean isLotNo() {
        return isLotNo;
    }

    public void setLotNo(boolean lotNo) {
        isLotNo = lotNo;
    }

    public boolean isLotMandatory() {
        return isLotMandatory;
    }

    public void setLotMandatory(boolean lotMandatory) {
        isLotMandatory = lotMandatory;
    }

    public boolean isExpiryDate() {
        return isExpiryDate;
    }

    public void setExpiryDate(boolean expiryDate) {
        isExpiryDate = expiryDate;
    }

    public boolean isExpiryDateMandatory() {
        return isExpiryDateMandatory;
    }

    public void setExpiryDateMandatory(boolean expiryDateMandatory) {
        isExpiryDateMandatory = expiryDateMandatory;
    }

    public int getAttributeSetId() {
        return attributeSetId;
    }

    public void setAttributeSetId(int attributeSetId) {
        this.attributeSetId = attributeSetId;
    }

    public boolean isAlwaysMandatory() {
        return isAlwaysMandatory;
    }

    public void setAlwaysMandatory(boolean alwaysMandatory) {
        isAlwaysMandatory = alwaysMandatory;
    }

    public boolean isShipmentMandatory() {
        return isShipmentMandatory;
    }

    public void setShipmentMandatory(boolean shipmentMandatory) {
        isShipmentMandatory = shipmentMandatory;
    }

    public List<Attribute> getTags() {
        return tags;
    }

    public void setTags(List<Attribute> tags) {
        this.tags = tags;
    }


    @Override
    public String toString() {
        // Covers every field, including tags, and the output follows whatever settings the shared
        // Gson builder applies.
        return CustomGsonBuilder.getGson().toJson(this);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a single byte, 1 or 0, and the constructor reads any non-zero
        // byte back as true.
        dest.writeString(name);
        dest.writeByte((byte) (isSerialNo ? 1 : 0));
        dest.writeByte((byte) (isSerialMandatory ? 1 : 0));
        dest.writeByte((byte) (isLotNo ? 1 : 0));
        dest.writeByte((byte) (isLotMandatory ? 1 : 0));
        dest.writeByte((byte) (isExpiryDate ? 1 : 0));
        dest.writeByte((byte) (isExpiryDateMandatory ? 1 : 0));
        dest.writeInt(attributeSetId);
        dest.writeByte((byte) (instance ? 1 : 0));
        dest.writeByte((byte) (isAlwaysMandatory ? 1 : 0));
        dest.writeByte((byte) (isShipmentMandatory ? 1 : 0));
        // The tag list is written last, to match the constructor, which reads it back with
        // Attribute's class loader.
        dest.writeList(tags);
    }

    /**
     * Example: serial present and optional, lot absent, expiry present and mandatory gives two
     * entries: serialNo (not mandatory), then expiryDate (mandatory). Each call builds a new list
     * in serial, lot, expiry order. The tags field and the always-mandatory and shipment-mandatory
     * flags are not used. With no presence flag set, the list is empty.
     */
    public List<Attribute> getGenericTags() {
        List<Attribute> attributes = new ArrayList<>();

        if (isSerialNo()) {
            Attribute attribute = new Attribute();
            attribute.setName("serialNo");
            attribute.setMandatory(isSerialMandatory());
            attributes.add(attribute);
        }
        if (isLotNo()) {
            Attribute attribute = new Attribute();
            attribute.setName("lotNo");
            attribute.setMandatory(isLotMandatory());
            attributes.add(attribute);
        }
        if (isExpiryDate()) {
            Attribute attribute = new Attribute();
            attribute.setName("expiryDate");
            attribute.setMandatory(isExpiryDateMandatory());
            attributes.add(attribute);
        }

        return attributes;
    }

}
