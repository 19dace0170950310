/*
 * Holds a sales rep's identity, price list ids, route, address and contact fields, and is
 * Parcelable so it can be passed between Android components. writeToParcel writes 26 values in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. A copy rebuilt from a parcel returns null from getContacts() and false from isSelected(),
 * because neither value is written.
 */
package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A sales rep (a business partner who sells). Filled by Gson from the sales rep download and by
 * SalesRepDto from the salesRep table; passed to the search dialog as a Parcelable. The contacts
 * list comes only from the download; the table and the parcel keep contactsJsonString.
 */
public class SalesRepModel implements Parcelable {

    private int id;
    private int bpId;
    private String name;
    private String customerCode;
    private String loginUserName;
    /**
     * soPriceListId and poPriceListId are ids only; the price lists themselves are not held here.
     */
    private int soPriceListId;
    private int poPriceListId;
    private int routeId;
    private String seaquenceNo;
    private String email;
    private String taxId;
    /**
     * There is no setter, so only Gson fills this list. contactsJsonString is not derived from it
     * in this class, and the two can differ when both are set.
     */
    private List<CustomerContactsModel> contacts;
    private String contactsJsonString;
    private int bpGroupId;
    private int postalCode;
    /**
     * locationId and locationName sit beside the separate address fields, and nothing here keeps
     * them consistent with each other.
     */
    private int locationId;
    private String locationName;
    private int countryId;
    private String countryName;
    private String city;
    private String regionName;
    private String address1;
    private String address2;
    private int regionId;
    private String phone;
    private int profileId;
    private boolean activeSalesRep;
    /**
     * Transient, so Gson skips it, and writeToParcel does not write it either.
     */
    private transient boolean selected;

    /**
     * A fresh instance has ints at 0, Strings and lists at null and booleans at false until they
     * are set.
     */
    public SalesRepModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SalesRepModel(Parcel in) {
        // Each read must match the type and position of the matching write in writeToParcel.
        // Reading an int where a String was written shifts every field that follows.
        id = in.readInt();
        bpId = in.readInt();
        name = in.readString();
        customerCode = in.readString();
        loginUserName = in.readString();
        soPriceListId = in.readInt();
        poPriceListId = in.readInt();
        routeId = in.readInt();
        seaquenceNo = in.readString();
        email = in.readString();
        taxId = in.readString();
        // contactsJsonString travels as a plain String, and the contacts list is not rebuilt from
        // it here.
        contactsJsonString = in.readString();
        bpGroupId = in.readInt();
        postalCode = in.readInt();
        locationId = in.readInt();
        locationName = in.readString();
        countryId = in.readInt();
        countryName = in.readString();
        city = in.readString();
        regionName = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        regionId = in.readInt();
        phone = in.readString();
        profileId = in.readInt();
        // The boolean comes back from a byte: any non-zero value reads as true, which matches the
        // 1 or 0 that was written.
        activeSalesRep = in.readByte() != 0;
    }

    /**
     * Android looks up this field by the name CREATOR on a Parcelable class, so renaming it breaks
     * unparcelling.
     */
    public static final Creator<SalesRepModel> CREATOR = new Creator<SalesRepModel>() {
        @Override
        public SalesRepModel createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so all the field-order rules live in one
            // pair of methods.
            return new SalesRepModel(in);
        }

        @Override
        public SalesRepModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as Parcelable arrays
            // require.
            return new SalesRepModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract. Adding a field means adding a write here and a
        // read at the same position in the constructor.
        dest.writeInt(id);
        dest.writeInt(bpId);
        // writeString accepts null and readString returns null for it, so unset String fields
        // survive the round trip.
        dest.writeString(name);
        dest.writeString(customerCode);
        dest.writeString(loginUserName);
        dest.writeInt(soPriceListId);
        dest.writeInt(poPriceListId);
        dest.writeInt(routeId);
        dest.writeString(seaquenceNo);
        dest.writeString(email);
        dest.writeString(taxId);
        dest.writeString(contactsJsonString);
        dest.writeInt(bpGroupId);
        dest.writeInt(postalCode);
        dest.writeInt(locationId);
        dest.writeString(locationName);
        dest.writeInt(countryId);
        dest.writeString(countryName);
        dest.writeString(city);
        dest.writeString(regionName);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeInt(regionId);
        dest.writeString(phone);
        dest.writeInt(profileId);
        dest.writeByte((byte) (activeSalesRep ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBpId() {
        return bpId;
    }

    public void setBpId(int bpId) {
        this.bpId = bpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public int getSoPriceListId() {
        return soPriceListId;
    }

    public void setSoPriceListId(int soPriceListId) {
        this.soPriceListId = soPriceListId;
    }

    public int getPoPriceListId() {
        return poPriceListId;
    }

    public void setPoPriceListId(int poPriceListId) {
        this.poPriceListId = poPriceListId;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getSeaquenceNo() {
        return seaquenceNo;
    }

    public void setSeaquenceNo(String seaquenceNo) {
        this.seaquenceNo = seaquenceNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    /**
     * Returns the list that Gson filled, or null for any instance not filled by Gson, including
     * one rebuilt from a parcel.
     */
    public List<CustomerContactsModel> getContacts() {
        return contacts;
    }

    public void setContactsJsonString(String contactsJsonString) {
        this.contactsJsonString = contactsJsonString;
    }

    public int getBpGroupId() {
        return bpGroupId;
    }

    public void setBpGroupId(int bpGroupId) {
        this.bpGroupId = bpGroupId;
    }

    public int getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(int postalCode) {
        this.postalCode = postalCode;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    /**
     * activeSalesRep is written to the parcel, so unlike selected it survives being passed to the
     * search dialog.
     */
    public boolean isActiveSalesRep() {
        return activeSalesRep;
    }

    public void setActiveSalesRep(boolean activeSalesRep) {
        this.activeSalesRep = activeSalesRep;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
