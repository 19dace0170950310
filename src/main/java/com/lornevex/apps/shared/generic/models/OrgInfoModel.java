/*
 * Carries the organisation details as plain fields with paired getters and setters. Nothing is
 * checked or derived, so whatever the download or the table holds is what receipts get. Gson fills
 * the fields by name, so the JSON keys must match the field names exactly as written, including
 * logourl and footerMsg.
 */
package com.lornevex.apps.shared.generic.models;

/**
 * The organisation printed on receipts and documents. Filled by Gson from the org info download
 * and by OrgInfoDao from the OrgInfo table.
 */
public class OrgInfoModel {

    /**
     * Every String field is null when the download omits it or before its setter runs, so code
     * that prints these must handle null.
     */
    private String name;
    private String description;
    private String address1;
    private String address2;
    private String city;
    private String region;
    private String country;
    private String postalCode;
    private String phone;
    private String email;
    /**
     * taxId and taxExempt are independent fields, and nothing here ties one to the other.
     */
    private String taxId;
    /**
     * A primitive boolean, so a value that is missing from the download or never set reads as
     * false, not as unknown.
     */
    private boolean taxExempt;
    /**
     * Kept as a plain String, and this class loads nothing from it.
     */
    private String logourl;
    private String stateCode;
    private String footerMsg;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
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

    public boolean isTaxExempt() {
        return taxExempt;
    }

    public void setTaxExempt(boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getFooterMsg() {
        return footerMsg;
    }

    public void setFooterMsg(String footerMsg) {
        this.footerMsg = footerMsg;
    }
}
