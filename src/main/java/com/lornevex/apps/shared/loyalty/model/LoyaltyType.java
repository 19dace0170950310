/*
 * Describes one loyalty type as a mutable bean with an id, a charge id, a name and active and
 * default flags. All fields are wrapper types, so each reads null until set, and unboxing an unset
 * flag throws NullPointerException.
 */
package com.lornevex.apps.shared.loyalty.model;

public class LoyaltyType {
	private Integer loyaltyTypeId;
	private Integer chargeId;
	private Boolean isActive;
	private Boolean isDefault;
	private String name;

	public Integer getChargeId() {
		return chargeId;
	}

	public void setChargeId(Integer chargeId) {
		this.chargeId = chargeId;
	}

	public Integer getLoyaltyTypeId() {
		return loyaltyTypeId;
	}

	public void setLoyaltyTypeId(Integer loyaltyTypeId) {
		this.loyaltyTypeId = loyaltyTypeId;
	}

	public Boolean getActive() {
		return isActive;
	}

	public void setActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Boolean getDefault() {
		return isDefault;
	}

	public void setDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
