/*
 * Describes one loyalty reward as a mutable bean: its ids, a reward type code, point thresholds, a
 * value, a validity window, optional product, category and charge ids, a redemption code and
 * rounding settings. Every stored attribute uses a wrapper or object type, so null marks a value
 * that was never set. Two transient flags, eligible and redeemed, sit beside them, and string
 * constants give two-letter codes under a reward-type prefix, while setRewardType itself stores
 * any string unchecked.
 */
package com.lornevex.apps.shared.loyalty.model;

import java.math.BigDecimal;
import java.util.Date;

public class LoyaltyReward {
	private Integer loyaltyRewardId;
	private Integer loyaltyTypeId;
	private Boolean isActive;
	private String name;
	private String rewardType;
	private BigDecimal minPointsRequired;
	private BigDecimal pointsRequired;
	private BigDecimal valueNumber;
	private Date validFrom;
	private Date validTill;
	private Integer prdctCategoryId;
	private Integer productId;
	private Integer chargeId;
	private String redemptionCode;
	private BigDecimal minInvoiceAmt;
	private Integer rewardRoundingMode;
	private Integer rewardStdPrecision;
	/**
	 * Both flags are package-private and transient, so classes in this package can read them
	 * directly and serializers that honour the modifier leave them out; each defaults to false.
	 */
	transient boolean isEligible;
	transient  boolean isRedeemed;

	public boolean isEligible() {
		return isEligible;
	}

	public void setEligible(boolean isEligible) {
		this.isEligible = isEligible;
	}

	public boolean isRedeemed() {
		return isRedeemed;
	}

	public void setRedeemed(boolean isRedeemed) {
		this.isRedeemed = isRedeemed;
	}

	/**
	 * The nine codes come in three groups of three: the first three, then three Category-named
	 * ones, then three Product-named ones; compare them with equals, since rewardType is a plain
	 * String.
	 */
	public final static String REWARDTYPE_PointToValueRate = "PR";// Reward Money Rate
	public final static String REWARDTYPE_DiscountPercentage="DP";
	public final static String REWARDTYPE_FixedValue = "FV";

	public final static String REWARDTYPE_CategoryPercentage = "CP";
	public final static String REWARDTYPE_CategoryValue = "CV";
	public final static String REWARDTYPE_CategoryFree = "CF";

	public final static String REWARDTYPE_ProductPercantage = "PP";
	public final static String REWARDTYPE_ProductValue = "PV";
	public final static String REWARDTYPE_ProductFree = "PF";

	public Integer getLoyaltyRewardId() {
		return loyaltyRewardId;
	}

	public void setLoyaltyRewardId(Integer loyaltyRewardId) {
		this.loyaltyRewardId = loyaltyRewardId;
	}

	public Integer getLoyaltyTypeId() {
		return loyaltyTypeId;
	}

	public void setLoyaltyTypeId(Integer loyaltyTypeId) {
		this.loyaltyTypeId = loyaltyTypeId;
	}

	/**
	 * Returns the wrapper, which is null when never set; unboxing that null into a boolean throws
	 * NullPointerException.
	 */
	public Boolean getActive() {
		return isActive;
	}

	public void setActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRewardType() {
		return rewardType;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public BigDecimal getMinPointsRequired() {
		return minPointsRequired;
	}

	public void setMinPointsRequired(BigDecimal minPointsRequired) {
		this.minPointsRequired = minPointsRequired;
	}

	public BigDecimal getPointsRequired() {
		return pointsRequired;
	}

	public void setPointsRequired(BigDecimal pointsRequired) {
		this.pointsRequired = pointsRequired;
	}

	public BigDecimal getValueNumber() {
		return valueNumber;
	}

	public void setValueNumber(BigDecimal valueNumber) {
		this.valueNumber = valueNumber;
	}

	/**
	 * Both date getters hand out the stored Date object rather than a copy, so mutating the
	 * returned value changes this reward's validity window.
	 */
	public Date getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	public Date getValidTill() {
		return validTill;
	}

	public void setValidTill(Date validTill) {
		this.validTill = validTill;
	}

	public Integer getChargeId() {
		return chargeId;
	}

	public void setChargeId(Integer chargeId) {
		this.chargeId = chargeId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getPrdctCategoryId() {
		return prdctCategoryId;
	}

	public void setPrdctCategoryId(Integer prdctCategoryId) {
		this.prdctCategoryId = prdctCategoryId;
	}

	public String getRedemptionCode() {
		return redemptionCode;
	}

	public void setRedemptionCode(String redemptionCode) {
		this.redemptionCode = redemptionCode;
	}

	public BigDecimal getMinInvoiceAmt() {
		return minInvoiceAmt;
	}

	public void setMinInvoiceAmt(BigDecimal minInvoiceAmt) {
		this.minInvoiceAmt = minInvoiceAmt;
	}

	public Integer getRewardRoundingMode() {
		return rewardRoundingMode;
	}

	public void setRewardRoundingMode(Integer rewardRoundingMode) {
		this.rewardRoundingMode = rewardRoundingMode;
	}

	public Integer getRewardStdPrecision() {
		return rewardStdPrecision;
	}

	public void setRewardStdPrecision(Integer rewardStdPrecision) {
		this.rewardStdPrecision = rewardStdPrecision;
	}
}
