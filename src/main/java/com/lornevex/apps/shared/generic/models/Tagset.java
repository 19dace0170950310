/*
 * Holds an int asiId and a String attributeIdist with plain accessors; they start as 0 and null
 * until set.
 */
package com.lornevex.apps.shared.generic.models;

public class Tagset {
    private int asiId;
    private String attributeIdist;

    public int getAsiId() {
        return asiId;
    }

    public void setAsiId(int asiId) {
        this.asiId = asiId;
    }

    public String getAttributeIdist() {
        return attributeIdist;
    }

    public void setAttributeIdist(String attributeIdist) {
        this.attributeIdist = attributeIdist;
    }
}
