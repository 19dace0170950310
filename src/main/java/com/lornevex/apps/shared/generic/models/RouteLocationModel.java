package com.lornevex.apps.shared.generic.models;

/**
 * A customer location on a route, sent with the route to the server.
 */
public class RouteLocationModel {

    private int bpLocationId;

    public int getBpLocationId() {
        return bpLocationId;
    }

    public void setBpLocationId(int bpLocationId) {
        this.bpLocationId = bpLocationId;
    }
}
