package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Product data shared by products and by every kind of document line: id, names, codes, uom and
 * the tags (lot, serial, expiry and attribute values) of the line.
 *
 * Parcel layout: the concrete class name first, then the fields below. BasicProduct.CREATOR reads
 * the class name to build the right subclass, so an abstract type such as ProductLine can be
 * rebuilt through it and then read its own fields with load. A subclass constructor that calls
 * super(Parcel) skips the class name.
 */
public abstract class BasicProduct implements Parcelable {

    private int productId;
    private String productName;
    private String description;
    private String sku;
    private String upc;
    private String uom;
    protected String hsnCode;
    private int attributeSetId;
    private List<Attribute> tags;
    /** Set by the tags dialog when the line was tagged as a purchase; never sent or stored. */
    private transient boolean purchase;

    private static final Type TAGS_TYPE = new TypeToken<List<Attribute>>() {
    }.getType();
    /** Tags hold no dates or product lines, so a plain Gson writes them as the app's Gson would. */
    private static final Gson TAGS_GSON = new Gson();

    public BasicProduct() {
    }

    protected BasicProduct(Parcel in) {
        // class name, needed only by CREATOR
        in.readString();
        readFields(in);
    }

    public static final Parcelable.Creator<BasicProduct> CREATOR = new Parcelable.Creator<BasicProduct>() {
        @Override
        public BasicProduct createFromParcel(Parcel in) {
            String className = in.readString();
            BasicProduct product;
            try {
                product = (BasicProduct) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot rebuild product line " + className, e);
            }
            product.readFields(in);
            return product;
        }

        @Override
        public BasicProduct[] newArray(int size) {
            return new BasicProduct[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeInt(productId);
        dest.writeString(productName);
        dest.writeString(description);
        dest.writeString(sku);
        dest.writeString(upc);
        dest.writeString(uom);
        dest.writeInt(attributeSetId);
        dest.writeByte((byte) (tags != null ? 1 : 0));
        if (tags != null)
            dest.writeTypedList(tags);
        dest.writeByte((byte) (purchase ? 1 : 0));
    }

    /**
     * Reads the fields this class writes after the class name. Subclasses override it to read
     * their own fields, which follow these in the parcel.
     */
    protected void load(Parcel in) {
        readFields(in);
    }

    private void readFields(Parcel in) {
        productId = in.readInt();
        productName = in.readString();
        description = in.readString();
        sku = in.readString();
        upc = in.readString();
        uom = in.readString();
        attributeSetId = in.readInt();
        if (in.readByte() != 0) {
            tags = new ArrayList<>();
            in.readTypedList(tags, Attribute.CREATOR);
        } else {
            tags = null;
        }
        purchase = in.readByte() != 0;
    }

    /**
     * The tags as JSON in one canonical form: sorted by name and value, written by Gson.
     * Two lists with the same tags in any order give the same text, so stored tags can be compared
     * as strings.
     */
    public static String formatTagsJson(List<Attribute> tags) {
        if (tags == null)
            return null;
        List<Attribute> sorted = new ArrayList<>(tags);
        Collections.sort(sorted);
        return TAGS_GSON.toJson(sorted, TAGS_TYPE);
    }

    /**
     * Tags JSON (a JSON array of attributes) back to a list; null for null or blank text.
     */
    public static List<Attribute> parseTagsJson(String tagsJson) {
        if (tagsJson == null || tagsJson.trim().isEmpty())
            return null;
        return TAGS_GSON.fromJson(tagsJson, TAGS_TYPE);
    }

    /**
     * The tags for display, e.g. "lotNo: L12, expiryDate: 2024-01-31". Tags without a value are
     * left out; no tags give an empty text.
     */
    public static String formatTagsString(List<Attribute> tags) {
        StringBuilder text = new StringBuilder();
        if (tags != null) {
            for (Attribute tag : tags) {
                String value = tag.getValue() != null ? tag.getValue()
                        : tag.getValueNumber() != null ? tag.getValueNumber().toPlainString() : null;
                if (value == null)
                    continue;
                if (text.length() > 0)
                    text.append(", ");
                text.append(tag.getName()).append(": ").append(value);
            }
        }
        return text.toString();
    }

    public String getTagsJson() {
        return formatTagsJson(tags);
    }

    public void setTagsJson(String tagsJson) {
        this.tags = parseTagsJson(tagsJson);
    }

    public List<Attribute> getTags() {
        return tags;
    }

    public void setTags(List<Attribute> tags) {
        this.tags = tags;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getHsnCode() {
        return hsnCode;
    }

    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public int getAttributeSetId() {
        return attributeSetId;
    }

    public void setAttributeSetId(int attributeSetId) {
        this.attributeSetId = attributeSetId;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }
}
