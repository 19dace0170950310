/*
 * Links one category to one printer as plain mutable fields. The printer is identified only by its
 * name and address strings, not by a PrinterModel, so this record keeps those strings until they
 * are set again.
 */
package com.lornevex.apps.shared.generic.print;

/**
 * Which KOT printer prints the orders of one product category (CategoryPrinter table).
 */
public class CategoryPrinterModel {

    /**
     * Both id and profileId can be set but have no getter here, so they cannot be read back
     * through this class.
     */
    private int id;
    private int profileId;
    private int categoryId;
    private String categoryName;
    private String printerName;
    private String printerAddress;

    public void setId(int id) {
        this.id = id;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterAddress() {
        return printerAddress;
    }

    public void setPrinterAddress(String printerAddress) {
        this.printerAddress = printerAddress;
    }
}
