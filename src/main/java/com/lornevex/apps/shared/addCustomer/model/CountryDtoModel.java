/*
 * Holds one country for the add-customer screens: the region list has a getter but no setter, so
 * it is filled only by field access such as Gson's and stays null when nothing sets it.
 */
package com.lornevex.apps.shared.addCustomer.model;

import java.util.List;

/**
 * A country with its regions. Filled by Gson from the country download and by CountryDto from the
 * country table.
 */
public class CountryDtoModel {

    /**
     * Local row id, set through setId but never read in this class; 0 until set.
     */
    private int id;
    /**
     * Boxed, so it is null until a value is set.
     */
    private Integer countryId;
    private String countryCode;
    private String name;
    private boolean defaultCountry;
    /**
     * Null until filled by field access.
     */
    private List<RegionDtoModel> regionDtoModels;

    public void setId(int id) {
        this.id = id;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefaultCountry() {
        return defaultCountry;
    }

    public void setDefaultCountry(boolean defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public List<RegionDtoModel> getRegionDtoModels() {
        return regionDtoModels;
    }
}
