/*
 * Holds one favourite: a product id and its display name, tagged with a profile id. It has plain
 * accessors with no checks, so any int, and a null or empty name, is kept exactly as given.
 */
package com.lornevex.apps.shared.generic.models;

/**
 * A product marked as favourite (FavouriteDao table).
 */
public class FavouriteModel {

    private int id;
    private int productId;
    private String productName;
    private int profileId;

    public void setId(int id) {
        this.id = id;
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

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }
}
