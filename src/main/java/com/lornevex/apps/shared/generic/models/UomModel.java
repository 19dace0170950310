/*
 * Carries one unit of measure as mutable fields behind a no-argument constructor, so every value
 * is assigned through setters or by reflection after construction. Strings stay null and ints stay
 * 0 until set, and nothing ties uomId, uomCode or stdPrecision to each other.
 */
package com.lornevex.apps.shared.generic.models;

/**
 * A unit of measure. Filled by Gson from the UOM download and by UomDetails from its table.
 */
public class UomModel {

    /**
     * Write-only here: it has a setter but no getter, so it cannot be read back through this
     * class.
     */
    private int id;
    private int uomId;
    private String uomCode;
    private String name;
    private String uomSymbol;
    private int stdPrecision;

    public void setId(int id) {
        this.id = id;
    }

    public int getUomId() {
        return uomId;
    }

    public void setUomId(int uomId) {
        this.uomId = uomId;
    }

    public String getUomCode() {
        return uomCode;
    }

    public void setUomCode(String uomCode) {
        this.uomCode = uomCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUomSymbol() {
        return uomSymbol;
    }

    public void setUomSymbol(String uomSymbol) {
        this.uomSymbol = uomSymbol;
    }

    public int getStdPrecision() {
        return stdPrecision;
    }

    public void setStdPrecision(int stdPrecision) {
        this.stdPrecision = stdPrecision;
    }
}
