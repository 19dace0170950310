/*
 * Holds one tax entry of a sales line: the tax ID, name, rate and indicator, its parent tax, the
 * amount, and the IDs that tie it to a line, order, profile, route trip and report record. The
 * TaxModel constructor copies the tax details and takes the amount and the parent name from its
 * arguments; the linking IDs stay 0 until their setters run.
 */
package com.lornevex.apps.shared.pos.model;

import com.lornevex.apps.shared.generic.models.TaxModel;

import java.math.BigDecimal;

/**
 * Contains tax data of a SalesLineModel
 */
public class SalesLineTaxModel {

    int id;
    int lineId;
    int taxId;
    BigDecimal taxAmt;
    String taxName;
    int parentTaxId;
    String parentTaxName;
    int orderId;
    BigDecimal taxRate;
    int profileId;
    int routeTripId;
    int reportRecordNo;
    String taxIndicator;

    public String getTaxIndicator() {
        return taxIndicator;
    }

    public void setTaxIndicator(String taxIndicator) {
        this.taxIndicator = taxIndicator;
    }

    public int getRouteTripId() {
        return routeTripId;
    }

    public void setRouteTripId(int routeTripId) {

        this.routeTripId = routeTripId;
    }

    /**
     * parentTaxId is copied from taxModel, but parentTaxName comes from the caller, so the caller
     * must pass the name that matches that parent ID.
     */
    public SalesLineTaxModel(TaxModel taxModel, BigDecimal taxAmt, String parentTaxName) {
        this.setTaxId(taxModel.getTaxId());
        this.setTaxName(taxModel.getTaxName());
        this.setParentTaxId(taxModel.getParentTaxId());
        this.setTaxRate(taxModel.getTaxRate());
        this.setParentTaxName(parentTaxName);
        this.setTaxAmt(taxAmt);
        this.setTaxIndicator(taxModel.getTaxIndicator());
    }

    /**
     * Empty form for filling the fields one by one through the setters; all IDs start at 0 and all
     * references at null.
     */
    public SalesLineTaxModel() {
    }

    public String getParentTaxName() {
        return parentTaxName;
    }

    public void setParentTaxName(String parentTaxName) {
        this.parentTaxName = parentTaxName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * No zero default here, unlike SalesLineModel.getTaxAmt: an unset amount reads as null.
     */
    public BigDecimal getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaxId() {
        return taxId;
    }

    public void setTaxId(int taxId) {
        this.taxId = taxId;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public int getParentTaxId() {
        return parentTaxId;
    }

    public void setParentTaxId(int parentTaxId) {
        this.parentTaxId = parentTaxId;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getReportRecordNo() {
        return reportRecordNo;
    }

    public void setReportRecordNo(int reportRecordNo) {
        this.reportRecordNo = reportRecordNo;
    }

}
