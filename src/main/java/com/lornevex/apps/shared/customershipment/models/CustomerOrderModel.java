/*
 * Pairs one customer, fixed when the object is built, with its orders, which a caller attaches
 * afterwards through setOrders.
 */
package com.lornevex.apps.shared.customershipment.models;

import com.lornevex.apps.shared.generic.models.CustomerModel;

import java.util.List;

/**
 * A customer of a delivery run together with its open orders.
 */
public class CustomerOrderModel {

    private final CustomerModel customer;
    /**
     * Null until setOrders is called; the list is stored as given, not copied.
     */
    private List<OrderModel> orders;

    public CustomerOrderModel(CustomerModel customer) {
        this.customer = customer;
    }

    public CustomerModel getCustomer() {
        return customer;
    }

    public List<OrderModel> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderModel> orders) {
        this.orders = orders;
    }
}
