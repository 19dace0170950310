package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * One tag of a product line (serial no, lot no, expiry date or a value of an attribute set). Filled
 * by Gson from the attribute-set download and from stored tag JSON, and read back from the
 * TagAttribute table. Tags are compared by name and then value, so a list of tags can be sorted
 * into one canonical order (see BasicProduct.formatTagsJson and UomConversionManger).
 */
public class Attribute implements Parcelable, Comparable<Attribute> {

    private int attributeId;
    private int attributeSetId;
    private String name;
    private String value;
    private String valueType;
    private String valueArray;
    private BigDecimal valueNumber;
    private boolean mandatory;
    /**
     * Editor state only, never sent or stored. A tag starts valid; the tag editor marks it invalid
     * when its value matches none of the suggestions.
     */
    private transient boolean valid = true;

    public Attribute() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Attribute(Parcel in) {
        attributeId = in.readInt();
        attributeSetId = in.readInt();
        name = in.readString();
        value = in.readString();
        valueType = in.readString();
        valueArray = in.readString();
        valueNumber = (BigDecimal) in.readSerializable();
        mandatory = in.readByte() != 0;
        valid = in.readByte() != 0;
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributeId);
        dest.writeInt(attributeSetId);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(valueType);
        dest.writeString(valueArray);
        dest.writeSerializable(valueNumber);
        dest.writeByte((byte) (mandatory ? 1 : 0));
        dest.writeByte((byte) (valid ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders by name, then by value; a null sorts before any text.
     */
    @Override
    public int compareTo(Attribute other) {
        int byName = compare(name, other.name);
        return byName != 0 ? byName : compare(value, other.value);
    }

    private static int compare(String a, String b) {
        if (a == null)
            return b == null ? 0 : -1;
        return b == null ? 1 : a.compareTo(b);
    }

    /**
     * Two tags are equal when they have the same name and the same value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Attribute))
            return false;
        Attribute other = (Attribute) o;
        return compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * (name != null ? name.hashCode() : 0) + (value != null ? value.hashCode() : 0);
    }

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public void setAttributeSetId(int attributeSetId) {
        this.attributeSetId = attributeSetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getValueArray() {
        return valueArray;
    }

    public void setValueArray(String valueArray) {
        this.valueArray = valueArray;
    }

    public BigDecimal getValueNumber() {
        return valueNumber;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
