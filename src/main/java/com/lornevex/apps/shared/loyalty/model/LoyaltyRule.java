/*
 * Describes one loyalty rule as a mutable bean: the loyalty type it belongs to, Boolean flags for
 * amount, count and quantity, a minimum amount, points and value figures, expiry days, product and
 * category ids and rounding settings. The flag getters drop the "is" prefix, so isAmount is read
 * with getAmount. Product and category ids are kept as primitive ints but offered through both
 * Integer and int methods.
 */
package com.lornevex.apps.shared.loyalty.model;

import java.math.BigDecimal;

public class LoyaltyRule {
	private int loyaltyRuleId;
	private int loyaltyTypeId;
	private Boolean isActive;
	private Boolean isAmount;
	private Boolean isCount;
	private Boolean isQty;
	private BigDecimal minAmount;
	private int prdctCategoryId;
	private int ruleRoundingMode;
	private int ruleStdPrecision;
	private int productId;
	private BigDecimal points;
	private BigDecimal value;
	private BigDecimal expiryDays;

	public Boolean getActive() {
		return isActive;
	}

	public void setActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Boolean getAmount() {
		return isAmount;
	}

	public void setAmount(Boolean isAmount) {
		this.isAmount = isAmount;
	}

	public Boolean getCount() {
		return isCount;
	}

	public void setCount(Boolean isCount) {
		this.isCount = isCount;
	}

	public Boolean getQty() {
		return isQty;
	}

	public void setQty(Boolean isQty) {
		this.isQty = isQty;
	}

	public BigDecimal getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(BigDecimal minAmount) {
		this.minAmount = minAmount;
	}

	/**
	 * Boxes the stored int, so it returns 0 rather than null when no category was set.
	 */
	public Integer getPrdctCategoryId() {
		return prdctCategoryId;
	}

	/**
	 * Unboxes its argument, so passing null throws NullPointerException; a call with a plain int
	 * argument selects the int overload below instead.
	 */
	public void setPrdctCategoryId(Integer prdctCategoryId) {
		this.prdctCategoryId = prdctCategoryId;
	}

	public Integer getProductId() {
		return productId;
	}

	/**
	 * As with the category setter, a null Integer here throws NullPointerException when unboxed,
	 * while int arguments resolve to the int overload.
	 */
	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public BigDecimal getPoints() {
		return points;
	}

	public void setPoints(BigDecimal points) {
		this.points = points;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public BigDecimal getExpiryDays() {
		return expiryDays;
	}

	public void setExpiryDays(BigDecimal expiryDays) {
		this.expiryDays = expiryDays;
	}

	public int getLoyaltyRuleId() {
		return loyaltyRuleId;
	}

	public void setLoyaltyRuleId(int loyaltyRuleId) {
		this.loyaltyRuleId = loyaltyRuleId;
	}

	public int getLoyaltyTypeId() {
		return loyaltyTypeId;
	}

	public void setLoyaltyTypeId(int loyaltyTypeId) {
		this.loyaltyTypeId = loyaltyTypeId;
	}

	public void setPrdctCategoryId(int prdctCategoryId) {
		this.prdctCategoryId = prdctCategoryId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getRuleRoundingMode() {
		return ruleRoundingMode;
	}

	public void setRuleRoundingMode(int ruleRoundingMode) {
		this.ruleRoundingMode = ruleRoundingMode;
	}

	public int getRuleStdPrecision() {
		return ruleStdPrecision;
	}

	public void setRuleStdPrecision(int ruleStdPrecision) {
		this.ruleStdPrecision = ruleStdPrecision;
	}

}
