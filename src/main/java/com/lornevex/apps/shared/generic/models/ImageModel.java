package com.lornevex.apps.shared.generic.models;

/**
 * One image as the server sends it: name, Base64 data and whether it is the icon (filled by Gson).
 */
public class ImageModel {

    private String name;
    private String binaryData;
    private boolean iconImage;

    public String getName() {
        return name;
    }

    public String getBinaryData() {
        return binaryData;
    }

    public boolean isIconImage() {
        return iconImage;
    }
}
