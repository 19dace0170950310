package com.lornevex.apps.shared.addCustomer.model;

/**
 * A region (state) of a country. Filled by Gson inside CountryDtoModel and by RegionDto from the
 * region table.
 */
public class RegionDtoModel {

    private int id;
    private Integer regionId;
    private String name;
    private Integer countryId;

    public void setId(int id) {
        this.id = id;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }
}
