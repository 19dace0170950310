/*
 * Holds the values of one transfer as plain fields with a getter and a setter each. It has no
 * logic, checks nothing and shares no state between instances, so a caller can set any field in
 * any order.
 */
package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;

/**
 * A cash/bank transfer between two accounts (optionally handed to a sales rep), stored by
 * BankTransferDao and sent to the server.
 */
public class BankTransferDto {

    /**
     * Every int field starts at 0 until it is set, so 0 is what a reader sees for an id that was
     * never filled.
     */
    private int id;
    private int recordId;
    private int reportRecordNo;
    private int tripId;
    /**
     * Both account ids are plain ints, and nothing here stops them from being equal or zero.
     */
    private int fromAccId;
    private int toAccId;
    private int bpid;
    private String fromCustomerName;
    private String toCustomerName;
    /**
     * Amount is a BigDecimal, so the value keeps its exact decimal digits; it stays null until
     * set, and the getter then hands back null.
     */
    private BigDecimal amount;
    /**
     * The date is kept as text, with no parsing or format check in this class.
     */
    private String accDate;
    private String description;
    private String docNumber;
    /**
     * Status and deleted are free text, and this class gives no meaning to any of their values.
     */
    private String status;
    private String deleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getReportRecordNo() {
        return reportRecordNo;
    }

    public void setReportRecordNo(int reportRecordNo) {
        this.reportRecordNo = reportRecordNo;
    }

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public int getFromAccId() {
        return fromAccId;
    }

    public void setFromAccId(int fromAccId) {
        this.fromAccId = fromAccId;
    }

    public int getToAccId() {
        return toAccId;
    }

    public void setToAccId(int toAccId) {
        this.toAccId = toAccId;
    }

    public int getBpid() {
        return bpid;
    }

    public void setBpid(int bpid) {
        this.bpid = bpid;
    }

    public String getFromCustomerName() {
        return fromCustomerName;
    }

    public void setFromCustomerName(String fromCustomerName) {
        this.fromCustomerName = fromCustomerName;
    }

    public String getToCustomerName() {
        return toCustomerName;
    }

    public void setToCustomerName(String toCustomerName) {
        this.toCustomerName = toCustomerName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAccDate() {
        return accDate;
    }

    public void setAccDate(String accDate) {
        this.accDate = accDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDocNumber() {
        return docNumber;
    }

    public void setDocNumber(String docNumber) {
        this.docNumber = docNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }
}
