/*
 * Holds numbering settings as a mutable bean: per-sequence prefixes and numbers, one shared
 * suffix, six enable switches, a validity range and an id, each with a plain getter and setter.
 * Every number is a String kept apart from its prefix. The class neither joins a prefix, number
 * and suffix nor advances any number, so producing or advancing a number happens outside this
 * class. Only the implicit no-arg constructor exists, so every field starts as false, 0 or null.
 */
package com.lornevex.apps.shared.generic.models;

public class SequenceSettings {
    /**
     * Separate from the allowEdit flags of SettingsModel and SalesSettingsModel; changing one
     * leaves the others as they were.
     */
    private boolean allowEdit;
    /**
     * First of six enable flags. No code here ties a flag to a number field, and several numbers,
     * such as nextInvoiceNo and nextSoNo, have no similarly named flag.
     */
    private boolean enableExpenseNo;
    private boolean enablePayNo;
    private boolean enablePoNo;
    private boolean enablePurchaseReturnNo;
    private boolean enableSalesReturnNo;
    private boolean enableShipmentNo;
    /**
     * enquiryNo with enquiryPrefix and nextSalesEnquiryNo with nextSalesEnquiryPrefix are two
     * independent pairs; writing one pair leaves the other unchanged.
     */
    private String enquiryNo;
    private String enquiryPrefix;
    /**
     * Stays 0 until setId runs, so an unset record and one with id 0 look the same.
     */
    private int id;
    /**
     * Only stored here; when it is true, nothing in this class copies nextInvoiceNo into nextSoNo
     * or the reverse.
     */
    private boolean sameInvoiceForSoNo;
    private String expenseReportNo;
    private String expenseReportPrefix;
    private String invoicePrefix;
    /**
     * Held as text, so a value such as "0007" keeps its leading zeros; turning it into 8 needs
     * parsing and formatting outside this class.
     */
    private String nextInvoiceNo;
    private String nextPoNo;
    private String nextPurchaseReturnNo;
    /**
     * Its getter and setter follow the field name, so the bean property keeps the next prefix even
     * though the field is a prefix.
     */
    private String nextPurchaseReturnPrefix;
    private String nextSalesEnquiryNo;
    private String nextSalesEnquiryPrefix;
    private String nextSalesReturnNo;
    private String nextSalesReturnPrefix;
    private String nextShipmentNo;
    private String nextSoNo;
    private String paymentRecieptNo;
    private String paymentRecieptPrefix;
    private String poPrefix;
    private String salesQuotationNo;
    private String salesQuotationPrefix;
    private String shipmentPrefix;
    private String soPrefix;
    /**
     * One suffix shared by every sequence; there is no per-sequence suffix field.
     */
    private String suffix;
    /**
     * Free text with no enumeration behind it; any String, including null, is accepted.
     */
    private String voucherType;
    /**
     * validFrom and validTo are plain longs. The setters accept any pair, including validTo below
     * validFrom, and nothing here compares either one with a current time.
     */
    private long validFrom;
    private long validTo;
    private String bankTransferPrefix;
    /**
     * Pairs with bankTransferPrefix in the same way as the other number and prefix fields, and
     * like them it is null until set.
     */
    private  String nextBankTransferNo;

    public long getValidFrom() {
        return validFrom;
    }

    /**
     * Stores the value without checking it against validTo.
     */
    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public long getValidTo() {
        return validTo;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    public String getNextBankTransferNo() {
        return nextBankTransferNo;
    }

    public void setNextBankTransferNo(String nextBankTransferNo) {
        this.nextBankTransferNo = nextBankTransferNo;
    }

    public String getBankTransferPrefix() {
        return bankTransferPrefix;
    }

    public void setBankTransferPrefix(String bankTransferPrefix) {
        this.bankTransferPrefix = bankTransferPrefix;
    }

    public String getEnquiryNo() {
        return enquiryNo;
    }

    public void setEnquiryNo(String enquiryNo) {
        this.enquiryNo = enquiryNo;
    }

    public String getEnquiryPrefix() {
        return enquiryPrefix;
    }

    public void setEnquiryPrefix(String enquiryPrefix) {
        this.enquiryPrefix = enquiryPrefix;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public boolean isEnableExpenseNo() {
        return enableExpenseNo;
    }

    public void setEnableExpenseNo(boolean enableExpenseNo) {
        this.enableExpenseNo = enableExpenseNo;
    }

    public boolean isEnablePayNo() {
        return enablePayNo;
    }

    public void setEnablePayNo(boolean enablePayNo) {
        this.enablePayNo = enablePayNo;
    }

    public boolean isEnablePoNo() {
        return enablePoNo;
    }

    public void setEnablePoNo(boolean enablePoNo) {
        this.enablePoNo = enablePoNo;
    }

    public boolean isEnablePurchaseReturnNo() {
        return enablePurchaseReturnNo;
    }

    public void setEnablePurchaseReturnNo(boolean enablePurchaseReturnNo) {
        this.enablePurchaseReturnNo = enablePurchaseReturnNo;
    }

    public boolean isEnableSalesReturnNo() {
        return enableSalesReturnNo;
    }

    public void setEnableSalesReturnNo(boolean enableSalesReturnNo) {
        this.enableSalesReturnNo = enableSalesReturnNo;
    }

    public boolean isEnableShipmentNo() {
        return enableShipmentNo;
    }

    public void setEnableShipmentNo(boolean enableShipmentNo) {
        this.enableShipmentNo = enableShipmentNo;
    }

    public boolean isSameInvoiceForSoNo() {
        return sameInvoiceForSoNo;
    }

    public void setSameInvoiceForSoNo(boolean sameInvoiceForSoNo) {
        this.sameInvoiceForSoNo = sameInvoiceForSoNo;
    }

    public String getExpenseReportNo() {
        return expenseReportNo;
    }

    public void setExpenseReportNo(String expenseReportNo) {
        this.expenseReportNo = expenseReportNo;
    }

    public String getExpenseReportPrefix() {
        return expenseReportPrefix;
    }

    public void setExpenseReportPrefix(String expenseReportPrefix) {
        this.expenseReportPrefix = expenseReportPrefix;
    }

    public String getInvoicePrefix() {
        return invoicePrefix;
    }

    public void setInvoicePrefix(String invoicePrefix) {
        this.invoicePrefix = invoicePrefix;
    }

    public String getNextInvoiceNo() {
        return nextInvoiceNo;
    }

    /**
     * Stores the text as given, with no format or uniqueness check, so two sequences can end up
     * holding the same number.
     */
    public void setNextInvoiceNo(String nextInvoiceNo) {
        this.nextInvoiceNo = nextInvoiceNo;
    }

    public String getNextPoNo() {
        return nextPoNo;
    }

    public void setNextPoNo(String nextPoNo) {
        this.nextPoNo = nextPoNo;
    }

    public String getNextPurchaseReturnNo() {
        return nextPurchaseReturnNo;
    }

    public void setNextPurchaseReturnNo(String nextPurchaseReturnNo) {
        this.nextPurchaseReturnNo = nextPurchaseReturnNo;
    }

    public String getNextPurchaseReturnPrefix() {
        return nextPurchaseReturnPrefix;
    }

    public void setNextPurchaseReturnPrefix(String nextPurchaseReturnPrefix) {
        this.nextPurchaseReturnPrefix = nextPurchaseReturnPrefix;
    }

    public String getNextSalesEnquiryNo() {
        return nextSalesEnquiryNo;
    }

    public void setNextSalesEnquiryNo(String nextSalesEnquiryNo) {
        this.nextSalesEnquiryNo = nextSalesEnquiryNo;
    }

    public String getNextSalesEnquiryPrefix() {
        return nextSalesEnquiryPrefix;
    }

    public void setNextSalesEnquiryPrefix(String nextSalesEnquiryPrefix) {
        this.nextSalesEnquiryPrefix = nextSalesEnquiryPrefix;
    }

    public String getNextSalesReturnNo() {
        return nextSalesReturnNo;
    }

    public void setNextSalesReturnNo(String nextSalesReturnNo) {
        this.nextSalesReturnNo = nextSalesReturnNo;
    }

    public String getNextSalesReturnPrefix() {
        return nextSalesReturnPrefix;
    }

    public void setNextSalesReturnPrefix(String nextSalesReturnPrefix) {
        this.nextSalesReturnPrefix = nextSalesReturnPrefix;
    }

    public String getNextShipmentNo() {
        return nextShipmentNo;
    }

    public void setNextShipmentNo(String nextShipmentNo) {
        this.nextShipmentNo = nextShipmentNo;
    }

    public String getNextSoNo() {
        return nextSoNo;
    }

    public void setNextSoNo(String nextSoNo) {
        this.nextSoNo = nextSoNo;
    }

    public String getPaymentRecieptNo() {
        return paymentRecieptNo;
    }

    public void setPaymentRecieptNo(String paymentRecieptNo) {
        this.paymentRecieptNo = paymentRecieptNo;
    }

    public String getPaymentRecieptPrefix() {
        return paymentRecieptPrefix;
    }

    public void setPaymentRecieptPrefix(String paymentRecieptPrefix) {
        this.paymentRecieptPrefix = paymentRecieptPrefix;
    }

    public String getPoPrefix() {
        return poPrefix;
    }

    public void setPoPrefix(String poPrefix) {
        this.poPrefix = poPrefix;
    }

    public String getSalesQuotationNo() {
        return salesQuotationNo;
    }

    public void setSalesQuotationNo(String salesQuotationNo) {
        this.salesQuotationNo = salesQuotationNo;
    }

    public String getSalesQuotationPrefix() {
        return salesQuotationPrefix;
    }

    public void setSalesQuotationPrefix(String salesQuotationPrefix) {
        this.salesQuotationPrefix = salesQuotationPrefix;
    }

    public String getShipmentPrefix() {
        return shipmentPrefix;
    }

    public void setShipmentPrefix(String shipmentPrefix) {
        this.shipmentPrefix = shipmentPrefix;
    }

    public String getSoPrefix() {
        return soPrefix;
    }

    public void setSoPrefix(String soPrefix) {
        this.soPrefix = soPrefix;
    }

    /**
     * Returns null until setSuffix runs; how it combines with a prefix and number is left to the
     * callers.
     */
    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getVoucherType() {
        return voucherType;
    }

    /**
     * Stores the value with no check against the other fields.
     */
    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }
}
