/*
 * Holds one customer's loyalty figures together with one reward's settings, as a mutable bean with
 * a getter and setter per field and no logic of its own. Amounts are BigDecimal and start as null,
 * ids are primitive ints that start at 0, and flags start false, so an unset id reads the same as
 * an id of zero. A record can also carry further records of its own class in rewardTypes, so one
 * object can hold a list of nested entries.
 */
package com.lornevex.apps.shared.loyalty.model;

import java.math.BigDecimal;
import java.util.List;

public class CustomerLoyaltyRecord {
	private int loyaltyRewardId;
	private int loyaltyTypeId;
	private int bpartnerId;
	private String name;
	private BigDecimal prepaidBalance;
	private BigDecimal totalPoints;
	private BigDecimal totalBalance;
	private BigDecimal pointsRequired;
	private BigDecimal minPointsRequired;
	private BigDecimal rewardValue;
	private BigDecimal minInvoiceAmt;
	private boolean allowRedemptionCode;
	private int rewardFreeProductId;
	private boolean allowFreeProduct;
	private String rewardType;
	private int chargeId;
	/**
	 * Set to null rather than an empty list, so a record that never received nested entries
	 * returns null from getRewardTypes and callers must check for null before iterating.
	 */
	private List<CustomerLoyaltyRecord> rewardTypes = null;

	public String getRewardType() {
		return rewardType;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getRewardValue() {
		return rewardValue;
	}

	public void setRewardValue(BigDecimal rewardValue) {
		this.rewardValue = rewardValue;
	}

	public int getRewardFreeProductId() {
		return rewardFreeProductId;
	}

	public void setRewardFreeProductId(int rewardFreeProductId) {
		this.rewardFreeProductId = rewardFreeProductId;
	}

	public int getChargeId() {
		return chargeId;
	}

	public void setChargeId(int chargeId) {
		this.chargeId = chargeId;
	}

	public int getLoyaltyTypeId() {
		return loyaltyTypeId;
	}

	public void setLoyaltyTypeId(int loyaltyTypeId) {
		this.loyaltyTypeId = loyaltyTypeId;
	}

	public int getLoyaltyRewardId() {
		return loyaltyRewardId;
	}

	public void setLoyaltyRewardId(int loyaltyRewardId) {
		this.loyaltyRewardId = loyaltyRewardId;
	}

	public BigDecimal getPrepaidBalance() {
		return prepaidBalance;
	}

	public void setPrepaidBalance(BigDecimal prepaidBalance) {
		this.prepaidBalance = prepaidBalance;
	}

	public BigDecimal getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(BigDecimal totalPoints) {
		this.totalPoints = totalPoints;
	}

	public BigDecimal getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(BigDecimal totalBalance) {
		this.totalBalance = totalBalance;
	}

	public BigDecimal getPointsRequired() {
		return pointsRequired;
	}

	public void setPointsRequired(BigDecimal pointsRequired) {
		this.pointsRequired = pointsRequired;
	}

	public BigDecimal getMinPointsRequired() {
		return minPointsRequired;
	}

	public void setMinPointsRequired(BigDecimal minPointsRequired) {
		this.minPointsRequired = minPointsRequired;
	}

	public BigDecimal getMinInvoiceAmt() {
		return minInvoiceAmt;
	}

	public void setMinInvoiceAmt(BigDecimal minInvoiceAmt) {
		this.minInvoiceAmt = minInvoiceAmt;
	}

	public boolean isAllowRedemptionCode() {
		return allowRedemptionCode;
	}

	public void setAllowRedemptionCode(boolean allowRedemptionCode) {
		this.allowRedemptionCode = allowRedemptionCode;
	}

	public boolean isAllowFreeProduct() {
		return allowFreeProduct;
	}

	public void setAllowFreeProduct(boolean allowFreeProduct) {
		this.allowFreeProduct = allowFreeProduct;
	}

	/**
	 * Returns the stored list itself, so any change made through the returned list changes this
	 * record's nested entries.
	 */
	public List<CustomerLoyaltyRecord> getRewardTypes() {
		return rewardTypes;
	}

	/**
	 * Keeps the given reference without copying it and accepts null; later changes to the caller's
	 * list show through this record.
	 */
	public void setRewardTypes(List<CustomerLoyaltyRecord> rewardTypes) {
		this.rewardTypes = rewardTypes;
	}

	public int getBpartnerId() {
		return bpartnerId;
	}

	public void setBpartnerId(int bpartnerId) {
		this.bpartnerId = bpartnerId;
	}

}
