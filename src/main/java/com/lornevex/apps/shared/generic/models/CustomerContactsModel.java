package com.lornevex.apps.shared.generic.models;

/**
 * One contact person of a customer or sales rep. Filled by Gson from the download and from the
 * contacts JSON stored with the customer.
 */
public class CustomerContactsModel {

    private String name;
    private String position;
    private String phone1;
    private String phone2;
    private String email;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getEmail() {
        return email;
    }
}
