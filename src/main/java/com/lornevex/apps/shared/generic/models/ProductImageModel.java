/*
 * One class serves two shapes. The download fills productId and a list of ImageModel entries,
 * while a stored image uses path, fileName, label, status, iconImage and data. This class has no
 * method that turns the downloaded list into stored entries.
 */
package com.lornevex.apps.shared.generic.models;

import java.util.List;

/**
 * A product image: the downloaded image set of a product (filled by Gson) or one stored image file
 * (ProductImage table).
 */
public class ProductImageModel {

    private int productId;
    private String path;
    private String fileName;
    private String label;
    private String status;
    private boolean iconImage;
    /**
     * data is held as a String, and nothing in this class decodes it.
     */
    private String data;
    /**
     * There is no setter, so only Gson sets the list; in any other instance it stays null.
     */
    private List<ImageModel> images;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isIconImage() {
        return iconImage;
    }

    public void setIconImage(boolean iconImage) {
        this.iconImage = iconImage;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<ImageModel> getImages() {
        return images;
    }
}
