/*
 * Pairs a category's ids with its icon image and the place where that image is kept on the device.
 * Apart from iconImage, which has only a getter, each field has a getter and a setter.
 */
package com.lornevex.apps.shared.generic.models;

/**
 * The icon image of a category: the downloaded image (filled by Gson) and the stored file
 * (categoryimage table).
 */
public class CategoryImageModel {

    private int productCategoryId;
    private int parentCategoryId;
    /**
     * iconImage has no setter, so code outside this class cannot change it; it stays null when
     * nothing fills it.
     */
    private ImageModel iconImage;
    /**
     * The path and the file name are kept apart; nothing here joins them or checks that they
     * exist.
     */
    private String path;
    private String fileName;
    private int profileId;

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(int parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public ImageModel getIconImage() {
        return iconImage;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }
}
