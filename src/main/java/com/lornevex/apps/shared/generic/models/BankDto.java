package com.lornevex.apps.shared.generic.models;

/**
 * The bank of an account (filled by Gson inside AccountDto); its routing number is printed as the
 * IFSC code.
 */
public class BankDto {

    private String routingNumber;

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }
}
