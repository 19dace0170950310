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

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
