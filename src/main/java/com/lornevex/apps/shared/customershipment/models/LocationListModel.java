/*
 * Read-only record of one route stop: the customer's identity, a two-line address with city and
 * country, the stop's sequence on the route and its location id. With no setters and no
 * constructor taking values, each field keeps its default (0 or null) unless it is written by
 * reflection.
 */
package com.lornevex.apps.shared.customershipment.models;

/**
 * A customer location on a delivery route, filled by Gson from the route's location list.
 */
public class LocationListModel {

    private int customerId;
    private String customerName;
    private String customerCode;
    private String address;
    private String address2;
    private String city;
    private String country;
    /**
     * Like the other int fields, this is 0 when the source leaves it out, so a missing value looks
     * the same as 0.
     */
    private int seqNo;
    private int locationId;

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getLocationId() {
        return locationId;
    }
}
