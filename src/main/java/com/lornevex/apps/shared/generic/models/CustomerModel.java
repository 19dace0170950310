/*
 * Carries one business partner's identity, address, route, price lists, flags and balances, and
 * moves them between screens through a parcel whose order is fixed by writeToParcel and the Parcel
 * constructor. Most fields have a plain getter and setter. The name is reachable through getName,
 * getCustomerName and getTitle, and isChecked through two getter-setter pairs. The contacts list
 * and the three transient selection flags never enter the parcel, so a copy rebuilt through
 * CREATOR has contacts null and all three flags false.
 */
package com.lornevex.apps.shared.generic.models;

import android.os.Parcel;
import android.os.Parcelable;

import ir.mirrajabi.searchdialog.core.Searchable;

import java.math.BigDecimal;
import java.util.List;

/**
 * A customer, vendor or employee (business partner at one location). Filled by Gson from the
 * customer download and by Customer.prepareModelList from the Customer table; passed between
 * screens as a Parcelable. The contacts list is only read from the download: the Customer table and
 * the parcel carry the contacts as contactsJsonString.
 */
public class CustomerModel implements Parcelable, Searchable {

    /**
     * id and customerId are separate ints that both start at 0; both go through the parcel, so a
     * rebuilt copy keeps them apart.
     */
    private int id;
    private int customerId;
    private String name;
    private String customerCode;
    private String countryName;
    private int countryId;
    private String city;
    private String address1;
    private String address2;
    private String postalCode;
    private String regionName;
    private int regionID;
    private String stateCode;
    private String phone;
    private String email;
    private String taxId;
    private int routeId;
    private String routeName;
    /**
     * The field and its accessors keep this spelling; renaming the field alone would change the
     * key that a reflective serializer such as Gson uses for it.
     */
    private int seaquenceNo;
    private int recordId;
    private int salesRepId;
    private int profileId;
    private int locationId;
    private String location;
    /**
     * contactsJsonString is the text form of the contacts and the only form the parcel carries;
     * nothing here keeps it in step with the contacts list.
     */
    private String contactsJsonString;
    /**
     * contacts has only a getter, so code outside this class cannot set it; writeToParcel leaves
     * it out, so a parceled copy has it null.
     */
    private List<CustomerContactsModel> contacts;
    private int soPriceListId;
    private int poPriceListId;
    private int bpGroupId;
    /**
     * active, customer, vendor and employee are independent flags; nothing here stops a partner
     * from being both customer and vendor, or neither of them.
     */
    private boolean active;
    private boolean isNew;
    private boolean customer;
    private boolean vendor;
    private boolean employee;
    private boolean taxExempt;
    /**
     * Latitude and longitude are boxed Doubles, so a missing position stays null instead of the
     * 0.0 that a primitive would force.
     */
    private Double latitude;
    private Double longitude;
    /**
     * flatDiscount and totalOpenBalance are BigDecimal so amounts stay exact, and either may be
     * null.
     */
    private BigDecimal flatDiscount;
    /**
     * action, paymentRule and status are free text, and this class gives no meaning to any of
     * their values.
     */
    private String action;
    private String paymentRule;
    private String uuId;
    private String status;
    private String visitedstatus;
    private BigDecimal totalOpenBalance;
    /**
     * The three transient flags hold screen state only. Gson skips transient fields by default and
     * writeToParcel leaves them out, so after a parcel round trip all three are false.
     */
    private transient boolean isChecked;
    private transient boolean lastAdded;
    private transient boolean selected;

    public CustomerModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CustomerModel(Parcel in) {
        // A Parcel carries no field names, so these reads must match the writes one for one in
        // both order and kind. One missing or swapped read shifts every later value; for example,
        // an int would be read where a string was written.
        id = in.readInt();
        customerId = in.readInt();
        name = in.readString();
        customerCode = in.readString();
        countryName = in.readString();
        countryId = in.readInt();
        city = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        postalCode = in.readString();
        regionName = in.readString();
        regionID = in.readInt();
        stateCode = in.readString();
        phone = in.readString();
        email = in.readString();
        taxId = in.readString();
        routeId = in.readInt();
        routeName = in.readString();
        seaquenceNo = in.readInt();
        recordId = in.readInt();
        salesRepId = in.readInt();
        profileId = in.readInt();
        locationId = in.readInt();
        location = in.readString();
        contactsJsonString = in.readString();
        soPriceListId = in.readInt();
        poPriceListId = in.readInt();
        bpGroupId = in.readInt();
        // Each boolean comes back from one byte: writeToParcel writes 1 for true and 0 for false,
        // and any nonzero byte reads as true.
        active = in.readByte() != 0;
        isNew = in.readByte() != 0;
        customer = in.readByte() != 0;
        vendor = in.readByte() != 0;
        employee = in.readByte() != 0;
        taxExempt = in.readByte() != 0;
        // readSerializable returns null where writeSerializable was given null, so these casts
        // keep absent positions and amounts null.
        latitude = (Double) in.readSerializable();
        longitude = (Double) in.readSerializable();
        flatDiscount = (BigDecimal) in.readSerializable();
        action = in.readString();
        paymentRule = in.readString();
        uuId = in.readString();
        status = in.readString();
        visitedstatus = in.readString();
        totalOpenBalance = (BigDecimal) in.readSerializable();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the class from a
     * parcel; it only hands the parcel to the constructor above.
     */
    public static final Creator<CustomerModel> CREATOR = new Creator<CustomerModel>() {
        @Override
        public CustomerModel createFromParcel(Parcel in) {
            return new CustomerModel(in);
        }

        @Override
        public CustomerModel[] newArray(int size) {
            return new CustomerModel[size];
        }
    };

    /**
     * Any new field that must survive the trip between screens needs a write here and a read at
     * the same place in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(customerId);
        dest.writeString(name);
        dest.writeString(customerCode);
        dest.writeString(countryName);
        dest.writeInt(countryId);
        dest.writeString(city);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(postalCode);
        dest.writeString(regionName);
        dest.writeInt(regionID);
        dest.writeString(stateCode);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(taxId);
        dest.writeInt(routeId);
        dest.writeString(routeName);
        dest.writeInt(seaquenceNo);
        dest.writeInt(recordId);
        dest.writeInt(salesRepId);
        dest.writeInt(profileId);
        dest.writeInt(locationId);
        dest.writeString(location);
        dest.writeString(contactsJsonString);
        dest.writeInt(soPriceListId);
        dest.writeInt(poPriceListId);
        dest.writeInt(bpGroupId);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeByte((byte) (customer ? 1 : 0));
        dest.writeByte((byte) (vendor ? 1 : 0));
        dest.writeByte((byte) (employee ? 1 : 0));
        dest.writeByte((byte) (taxExempt ? 1 : 0));
        // writeSerializable is used for these four because it can carry null; writeDouble would
        // have to unbox the Double and would throw on null.
        dest.writeSerializable(latitude);
        dest.writeSerializable(longitude);
        dest.writeSerializable(flatDiscount);
        dest.writeString(action);
        dest.writeString(paymentRule);
        dest.writeString(uuId);
        dest.writeString(status);
        dest.writeString(visitedstatus);
        dest.writeSerializable(totalOpenBalance);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The text the customer picker (ContactSearchDialogCompat) shows and searches: the name.
     */
    public String getTitle() {
        // A customer without a name gives null here.
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getCustomerName and setCustomerName read and write the same name field as getName and
     * setName, so a change through either pair shows in both.
     */
    public String getCustomerName() {
        return name;
    }

    public void setCustomerName(String name) {
        this.name = name;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getRegionID() {
        return regionID;
    }

    public void setRegionID(int regionID) {
        this.regionID = regionID;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getSeaquenceNo() {
        return seaquenceNo;
    }

    public void setSeaquenceNo(int seaquenceNo) {
        this.seaquenceNo = seaquenceNo;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getSalesRepId() {
        return salesRepId;
    }

    public void setSalesRepId(int salesRepId) {
        this.salesRepId = salesRepId;
    }

    /**
     * profileId has a setter but no getter, yet its value still goes through the parcel.
     */
    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContactsJsonString() {
        return contactsJsonString;
    }

    public void setContactsJsonString(String contactsJsonString) {
        this.contactsJsonString = contactsJsonString;
    }

    /**
     * Returns the list itself, not a copy, so any change a caller makes to it shows in this model.
     */
    public List<CustomerContactsModel> getContacts() {
        return contacts;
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

    public int getBpGroupId() {
        return bpGroupId;
    }

    public void setBpGroupId(int bpGroupId) {
        this.bpGroupId = bpGroupId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * This is the accessor for the isNew field, which goes through the parcel, unlike the
     * transient flags.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isCustomer() {
        return customer;
    }

    public void setCustomer(boolean customer) {
        this.customer = customer;
    }

    public boolean isVendor() {
        return vendor;
    }

    public void setVendor(boolean vendor) {
        this.vendor = vendor;
    }

    public boolean isEmployee() {
        return employee;
    }

    public void setEmployee(boolean employee) {
        this.employee = employee;
    }

    public boolean isTaxExempt() {
        return taxExempt;
    }

    public void setTaxExempt(boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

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

    public BigDecimal getFlatDiscount() {
        return flatDiscount;
    }

    public void setFlatDiscount(BigDecimal flatDiscount) {
        this.flatDiscount = flatDiscount;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPaymentRule() {
        return paymentRule;
    }

    public void setPaymentRule(String paymentRule) {
        this.paymentRule = paymentRule;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * visitedstatus and totalOpenBalance can only be set from outside, yet both are parceled, so a
     * value set here survives between screens.
     */
    public void setVisitedstatus(String visitedstatus) {
        this.visitedstatus = visitedstatus;
    }

    public void setTotalOpenBalance(BigDecimal totalOpenBalance) {
        this.totalOpenBalance = totalOpenBalance;
    }

    /**
     * isChecked/setChecked and getIsChecked/setIsChecked are two pairs over one field, so a value
     * set through either pair is read back by both.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * lastAdded and selected, like isChecked, are transient and come back false when the model is
     * rebuilt from a parcel.
     */
    public boolean isLastAdded() {
        return lastAdded;
    }

    public void setLastAdded(boolean lastAdded) {
        this.lastAdded = lastAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
