/*
 * Carries one category's ids, name, active flag, image places and printer settings. Most fields
 * have a getter and a setter, while remoteImgUrl, profileId and isNew can only be written from
 * outside, and toString gives the name.
 */
package com.lornevex.apps.shared.generic.models;

/**
 * A product category. Filled by Gson from the category download and from the Category table;
 * shown by its name in spinners.
 */
public class CategoryModel {

    private int id;
    private int productCategoryId;
    private int parentCategoryId;
    private String name;
    /**
     * isActive is text, not a boolean, and this class gives no meaning to its values.
     */
    private String isActive;
    private String remoteImgUrl;
    private String localImgUrl;
    private int profileId;
    /**
     * printerId, printerName and printertype travel together with the category; none of them is
     * checked against the others here.
     */
    private int printerId;
    private String printerName;
    private String printertype;
    /**
     * isNew is an int, not a boolean, and it is 0 until set; there is no getter for it.
     */
    private int isNew;

    /**
     * The name, as shown by the parent-category spinner.
     */
    @Override
    public String toString() {
        // Returns the name field itself, so a category without a name gives null here.
        return name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setRemoteImgUrl(String remoteImgUrl) {
        this.remoteImgUrl = remoteImgUrl;
    }

    public String getLocalImgUrl() {
        return localImgUrl;
    }

    public void setLocalImgUrl(String localImgUrl) {
        this.localImgUrl = localImgUrl;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getPrinterId() {
        return printerId;
    }

    public void setPrinterId(int printerId) {
        this.printerId = printerId;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getPrintertype() {
        return printertype;
    }

    public void setPrintertype(String printertype) {
        this.printertype = printertype;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
}
