/*
 * Holds one report record with plain accessors. It has a report number, a document type, a range
 * of record ids from startingRcordId to endingRecordId, two status strings and five cash amounts.
 * Nothing is derived: the closing balance is stored as given and is not computed from the other
 * amounts.
 */
package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;

/**
 * A report record (the summary of one trip or till session): number, record range, status and
 * cash totals; ReportsRecordsDb table.
 */
public class ReportRecordModel {

    private int id;
    private int reportNumber;
    private String date;
    private String documentType;
    /**
     * The setter accepts any int and does not compare it with endingRecordId, so keeping the start
     * no higher than the end is up to the caller.
     */
    private int startingRcordId;
    private int endingRecordId;
    private String status;
    private int profileId;
    /**
     * date, endingDate and accDate are Strings. This class never parses them, so their format is
     * whatever the writer stored.
     */
    private String endingDate;
    private int routeTripId;
    /**
     * status and dbStatus are separate strings, and setting one never changes the other.
     */
    private String dbStatus;
    /**
     * Each BigDecimal is null until its setter runs, so sums over these amounts must handle null
     * or set zero first.
     */
    private BigDecimal openingBalance;
    private BigDecimal totalCollection;
    private BigDecimal totalExpense;
    private BigDecimal transferAmt;
    private BigDecimal closingBalance;
    private String accDate;
    private String archiveDbName;
    /**
     * Transient, so serialization skips it, and it starts as false for every new instance.
     */
    private transient boolean selected;

    public void setId(int id) {
        this.id = id;
    }

    public int getReportNumber() {
        return reportNumber;
    }

    public void setReportNumber(int reportNumber) {
        this.reportNumber = reportNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setStartingRcordId(int startingRcordId) {
        this.startingRcordId = startingRcordId;
    }

    public int getEndingRecordId() {
        return endingRecordId;
    }

    public void setEndingRecordId(int endingRecordId) {
        this.endingRecordId = endingRecordId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public String getEndingDate() {
        return endingDate;
    }

    public void setEndingDate(String endingDate) {
        this.endingDate = endingDate;
    }

    public int getRouteTripId() {
        return routeTripId;
    }

    public void setRouteTripId(int routeTripId) {
        this.routeTripId = routeTripId;
    }

    public String getDbStatus() {
        return dbStatus;
    }

    public void setDbStatus(String dbStatus) {
        this.dbStatus = dbStatus;
    }

    public BigDecimal getOpeningBalance() {
        return openingBalance;
    }

    public void setOpeningBalance(BigDecimal openingBalance) {
        this.openingBalance = openingBalance;
    }

    public void setTotalCollection(BigDecimal totalCollection) {
        this.totalCollection = totalCollection;
    }

    public void setTotalExpense(BigDecimal totalExpense) {
        this.totalExpense = totalExpense;
    }

    public void setTransferAmt(BigDecimal transferAmt) {
        this.transferAmt = transferAmt;
    }

    public void setClosingBalance(BigDecimal closingBalance) {
        this.closingBalance = closingBalance;
    }

    public void setAccDate(String accDate) {
        this.accDate = accDate;
    }

    public void setArchiveDbName(String archiveDbName) {
        this.archiveDbName = archiveDbName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
