/*
 * Holds, as a plain mutable bean, the prefix and next-number strings used to number several
 * document kinds, each in up to four variants named gst, igst, default and local. It also holds a
 * set of useInvoiceAs flags, an int id and an int detailed. No method does more than read or write
 * one field: there is no validation, defaulting or link between fields, so choosing a variant and
 * advancing a number are left to callers. Fields are package-private, so other classes in this
 * package can read or write them directly, bypassing the accessors. No method synchronizes, so an
 * instance shared across threads needs outside coordination.
 */
package com.lornevex.apps.shared.generic.activities;

public class SequenceNumberModel {

    /**
     * Starts at 0 until set; nothing here checks that it is unique or positive.
     */
    int id;
    /**
     * Invoice numbering in three variants, each a prefix and a next number; the local variant is
     * declared further down. Every String field here starts as null, and Java string concatenation
     * of an unset prefix yields the text null.
     */
    String gstInvoicePrefix;
    String igstInvoicePrefix;
    String defaultInvoicePrefix;
    /**
     * Next numbers are kept as Strings, so leading zeros survive exactly as given, for example
     * "0042". Any increment must parse the value in the caller, and a non-numeric value fails
     * there rather than here.
     */
    String gstNextInvoiceNo;
    String igstNextInvoiceNo;
    String defaultNextInvoiceNo;

    /**
     * Same prefix and next-number layout as the invoice group, applied to the PO variants.
     */
    String gstPOPrefix;
    String igstPOPrefix;
    String defaultPOPrefix;
    String gstNextPONo;
    String igstNextPONo;
    String defaultNextPONo;

    /**
     * Same prefix and next-number layout, applied to the SO variants.
     */
    String gstSOPrefix;
    String igstSOPrefix;
    String defaultSOPrefix;
    String gstNextSONo;
    String igstNextSONo;
    String defaultNextSONo;

    /**
     * The default prefix is spelled defaultpaymentPrefix with a lowercase p, and its accessors
     * keep that casing: getDefaultpaymentPrefix and setDefaultpaymentPrefix.
     */
    String gstPaymentPrefix;
    String igstPaymentPrefix;
    String defaultpaymentPrefix;
    String gstNextPaymentNo;
    String igstNextPaymentNo;
    String defaultNextPaymentNo;

    /**
     * Same prefix and next-number layout, applied to the shipment variants.
     */
    String gstShipmentPrefix;
    String igstShipmentPrefix;
    String defaultShipmentPrefix;
    String gstNextShipmentNo;
    String igstNextShipmentNo;
    String defaultNextShipmentNo;

    /**
     * The local variant for each of the five groups above, declared apart from the gst, igst and
     * default fields. localInvoiceprefix and localpaymentPrefix keep a lowercase p, and so do
     * their accessor names.
     */
    String localInvoiceprefix;
    String localNextInvoiceNo;

    String localPOPrefix;
    String localNextPONo;

    String localSOPrefix;
    String localNextSONo;

    String localpaymentPrefix;
    String localNextPaymentNo;

    String localShipmentPrefix;
    String localNextShipmentNo;

    /**
     * Sales enquiry has only a default variant, and its prefix field carries Next in its name, as
     * defaultNextSalesEnquiryPrefix.
     */
    String defaultNextSalesEnquiryPrefix;
    String defaultNextSalesEnquiryNo;

    /**
     * These two fields start with a capital letter. Their setters therefore assign them
     * unqualified, since the lowercase parameter names do not shadow them.
     */
    String SalesQuatationPrefix;
    String SalesQuatationNo;
    /**
     * A bare int with no range check in its setter; it starts at 0.
     */
    int detailed;

    /**
     * Flag set through setUseInvoiceAsExp and read through isUseInvoiceAsExp, declared next to the
     * expense report prefix and number.
     */
    boolean isUseInvoiceAsExp;
    String expenseReportPrefix;
    String expenseReportNo;

    /**
     * Only useInvoiceAsSO lacks the is prefix in its field name; the rest start with is. All six
     * getters begin with is and all six setters begin with set, while the field names vary.
     */
    boolean useInvoiceAsSO;
    boolean isUseInvoiceAsShipment;
    boolean isUseInvoiceAsPO;
    boolean isUseInvoiceAsPay;
    boolean isUseInvoiceAsSR;
    /**
     * Its accessors are named isUSeIvoiceAsPR and setUseIvoiceAsPR, so a search for either
     * spelling alone misses the other.
     */
    boolean isUSeIvoiceAsPR;

    /**
     * Sales return uses all four variants, with the four prefixes declared first and then the four
     * numbers in the same order.
     */
    String salesReturnDefaultPrefix;
    String salesReturnGstPrefix;
    String salesReturnIgstPrefix;
    String salesReturnLocalPrefix;
    String salesReturnDefaultNo;
    String salesReturnGstNo;
    String salesReturnIgstNo;
    String salesReturnLocalNo;

    /**
     * Purchase return follows the sales return layout. The default prefix is spelled Defualt in
     * both its field and accessors, while the default number is spelled Default.
     */
    String purchaseReturnDefualtPrefix;
    String purchaseReturnGstPrefix;
    String purchaseReturnIgstPrefix;
    String purchaseReturnLocalPrefix;
    String purchaseReturnDefaultNo;
    String purchaseReturnGstNo;
    String purchaseReturnIgstNo;
    String purchaseReturnLocalNo;

    /**
     * Java allows a method and a field to share the name isUseInvoiceAsExp, so this returns the
     * field.
     */
    public boolean isUseInvoiceAsExp() {
        return isUseInvoiceAsExp;
    }

    /**
     * The parameter name differs from the field name, so this unqualified assignment writes the
     * field.
     */
    public void setUseInvoiceAsExp(boolean useInvoiceAsExp) {
        isUseInvoiceAsExp = useInvoiceAsExp;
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

    public boolean isUseInvoiceAsSO() {
        return useInvoiceAsSO;
    }

    public void setUseInvoiceAsSO(boolean useInvoiceAsSO) {
        this.useInvoiceAsSO = useInvoiceAsSO;
    }

    public boolean isUseInvoiceAsShipment() {
        return isUseInvoiceAsShipment;
    }

    public void setUseInvoiceAsShipment(boolean useInvoiceAsShipment) {
        isUseInvoiceAsShipment = useInvoiceAsShipment;
    }

    public boolean isUseInvoiceAsPO() {
        return isUseInvoiceAsPO;
    }

    public void setUseInvoiceAsPO(boolean useInvoiceAsPO) {
        isUseInvoiceAsPO = useInvoiceAsPO;
    }

    public boolean isUseInvoiceAsPay() {
        return isUseInvoiceAsPay;
    }

    public void setUseInvoiceAsPay(boolean useInvoiceAsPay) {
        isUseInvoiceAsPay = useInvoiceAsPay;
    }

    public int getDetailed() {
        return detailed;
    }

    /**
     * Stores any int as given, including negative values.
     */
    public void setDetailed(int detailed) {
        this.detailed = detailed;
    }

    public String getSalesQuatationPrefix() {
        return SalesQuatationPrefix;
    }

    public void setSalesQuatationPrefix(String salesQuatationPrefix) {
        SalesQuatationPrefix = salesQuatationPrefix;
    }

    public String getDefaultNextSalesEnquiryPrefix() {
        return defaultNextSalesEnquiryPrefix;
    }

    public void setDefaultNextSalesEnquiryPrefix(String defaultNextSalesEnquiryPrefix) {
        this.defaultNextSalesEnquiryPrefix = defaultNextSalesEnquiryPrefix;
    }

    public String getSalesQuatationNo() {
        return SalesQuatationNo;
    }

    public void setSalesQuatationNo(String salesQuatationNo) {
        SalesQuatationNo = salesQuatationNo;
    }

    public int getId() {
        return id;
    }

    /**
     * Overwrites the id without checking its previous value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getGstInvoicePrefix() {
        return gstInvoicePrefix;
    }

    public void setGstInvoicePrefix(String gstInvoicePrefix) {
        this.gstInvoicePrefix = gstInvoicePrefix;
    }

    public String getIgstInvoicePrefix() {
        return igstInvoicePrefix;
    }

    public void setIgstInvoicePrefix(String igstInvoicePrefix) {
        this.igstInvoicePrefix = igstInvoicePrefix;
    }

    public String getDefaultInvoicePrefix() {
        return defaultInvoicePrefix;
    }

    public void setDefaultInvoicePrefix(String defaultInvoicePrefix) {
        this.defaultInvoicePrefix = defaultInvoicePrefix;
    }

    public String getGstNextInvoiceNo() {
        return gstNextInvoiceNo;
    }

    public void setGstNextInvoiceNo(String gstNextInvoiceNo) {
        this.gstNextInvoiceNo = gstNextInvoiceNo;
    }

    public String getIgstNextInvoiceNo() {
        return igstNextInvoiceNo;
    }

    public void setIgstNextInvoiceNo(String igstNextInvoiceNo) {
        this.igstNextInvoiceNo = igstNextInvoiceNo;
    }

    public String getDefaultNextInvoiceNo() {
        return defaultNextInvoiceNo;
    }

    public void setDefaultNextInvoiceNo(String defaultNextInvoiceNo) {
        this.defaultNextInvoiceNo = defaultNextInvoiceNo;
    }

    public String getGstPOPrefix() {
        return gstPOPrefix;
    }

    public void setGstPOPrefix(String gstPOPrefix) {
        this.gstPOPrefix = gstPOPrefix;
    }

    public String getIgstPOPrefix() {
        return igstPOPrefix;
    }

    public void setIgstPOPrefix(String igstPOPrefix) {
        this.igstPOPrefix = igstPOPrefix;
    }

    public String getDefaultPOPrefix() {
        return defaultPOPrefix;
    }

    public void setDefaultPOPrefix(String defaultPOPrefix) {
        this.defaultPOPrefix = defaultPOPrefix;
    }

    public String getGstNextPONo() {
        return gstNextPONo;
    }

    public void setGstNextPONo(String gstNextPONo) {
        this.gstNextPONo = gstNextPONo;
    }

    public String getIgstNextPONo() {
        return igstNextPONo;
    }

    public void setIgstNextPONo(String igstNextPONo) {
        this.igstNextPONo = igstNextPONo;
    }

    public String getDefaultNextPONo() {
        return defaultNextPONo;
    }

    public void setDefaultNextPONo(String defaultNextPONo) {
        this.defaultNextPONo = defaultNextPONo;
    }

    public String getGstSOPrefix() {
        return gstSOPrefix;
    }

    public void setGstSOPrefix(String gstSOPrefix) {
        this.gstSOPrefix = gstSOPrefix;
    }

    public String getIgstSOPrefix() {
        return igstSOPrefix;
    }

    public void setIgstSOPrefix(String igstSOPrefix) {
        this.igstSOPrefix = igstSOPrefix;
    }

    public String getDefaultSOPrefix() {
        return defaultSOPrefix;
    }

    public void setDefaultSOPrefix(String defaultSOPrefix) {
        this.defaultSOPrefix = defaultSOPrefix;
    }

    public String getGstNextSONo() {
        return gstNextSONo;
    }

    public void setGstNextSONo(String gstNextSONo) {
        this.gstNextSONo = gstNextSONo;
    }

    public String getIgstNextSONo() {
        return igstNextSONo;
    }

    public void setIgstNextSONo(String igstNextSONo) {
        this.igstNextSONo = igstNextSONo;
    }

    public String getDefaultNextSONo() {
        return defaultNextSONo;
    }

    public void setDefaultNextSONo(String defaultNextSONo) {
        this.defaultNextSONo = defaultNextSONo;
    }

    public String getGstPaymentPrefix() {
        return gstPaymentPrefix;
    }

    public void setGstPaymentPrefix(String gstPaymentPrefix) {
        this.gstPaymentPrefix = gstPaymentPrefix;
    }

    public String getIgstPaymentPrefix() {
        return igstPaymentPrefix;
    }

    public void setIgstPaymentPrefix(String igstPaymentPrefix) {
        this.igstPaymentPrefix = igstPaymentPrefix;
    }

    public String getDefaultpaymentPrefix() {
        return defaultpaymentPrefix;
    }

    public void setDefaultpaymentPrefix(String defaultpaymentPrefix) {
        this.defaultpaymentPrefix = defaultpaymentPrefix;
    }

    public String getGstNextPaymentNo() {
        return gstNextPaymentNo;
    }

    public void setGstNextPaymentNo(String gstNextPaymentNo) {
        this.gstNextPaymentNo = gstNextPaymentNo;
    }

    public String getIgstNextPaymentNo() {
        return igstNextPaymentNo;
    }

    public void setIgstNextPaymentNo(String igstNextPaymentNo) {
        this.igstNextPaymentNo = igstNextPaymentNo;
    }

    public String getDefaultNextPaymentNo() {
        return defaultNextPaymentNo;
    }

    public void setDefaultNextPaymentNo(String defaultNextPaymentNo) {
        this.defaultNextPaymentNo = defaultNextPaymentNo;
    }

    public String getGstShipmentPrefix() {
        return gstShipmentPrefix;
    }

    public void setGstShipmentPrefix(String gstShipmentPrefix) {
        this.gstShipmentPrefix = gstShipmentPrefix;
    }

    public String getIgstShipmentPrefix() {
        return igstShipmentPrefix;
    }

    public void setIgstShipmentPrefix(String igstShipmentPrefix) {
        this.igstShipmentPrefix = igstShipmentPrefix;
    }

    public String getDefaultShipmentPrefix() {
        return defaultShipmentPrefix;
    }

    public void setDefaultShipmentPrefix(String defaultShipmentPrefix) {
        this.defaultShipmentPrefix = defaultShipmentPrefix;
    }

    public String getGstNextShipmentNo() {
        return gstNextShipmentNo;
    }

    public void setGstNextShipmentNo(String gstNextShipmentNo) {
        this.gstNextShipmentNo = gstNextShipmentNo;
    }

    public String getIgstNextShipmentNo() {
        return igstNextShipmentNo;
    }

    public void setIgstNextShipmentNo(String igstNextShipmentNo) {
        this.igstNextShipmentNo = igstNextShipmentNo;
    }

    public String getDefaultNextShipmentNo() {
        return defaultNextShipmentNo;
    }

    public void setDefaultNextShipmentNo(String defaultNextShipmentNo) {
        this.defaultNextShipmentNo = defaultNextShipmentNo;
    }

    public String getLocalInvoiceprefix() {
        return localInvoiceprefix;
    }

    public void setLocalInvoiceprefix(String localInvoiceprefix) {
        this.localInvoiceprefix = localInvoiceprefix;
    }

    public String getLocalNextInvoiceNo() {
        return localNextInvoiceNo;
    }

    public void setLocalNextInvoiceNo(String localNextInvoiceNo) {
        this.localNextInvoiceNo = localNextInvoiceNo;
    }

    public String getLocalPOPrefix() {
        return localPOPrefix;
    }

    public void setLocalPOPrefix(String localPOPrefix) {
        this.localPOPrefix = localPOPrefix;
    }

    public String getLocalNextPONo() {
        return localNextPONo;
    }

    public void setLocalNextPONo(String localNextPONo) {
        this.localNextPONo = localNextPONo;
    }

    public String getLocalSOPrefix() {
        return localSOPrefix;
    }

    public void setLocalSOPrefix(String localSOPrefix) {
        this.localSOPrefix = localSOPrefix;
    }

    public String getLocalNextSONo() {
        return localNextSONo;
    }

    public void setLocalNextSONo(String localNextSONo) {
        this.localNextSONo = localNextSONo;
    }

    public String getLocalpaymentPrefix() {
        return localpaymentPrefix;
    }

    public void setLocalpaymentPrefix(String localpaymentPrefix) {
        this.localpaymentPrefix = localpaymentPrefix;
    }

    public String getLocalNextPaymentNo() {
        return localNextPaymentNo;
    }

    public void setLocalNextPaymentNo(String localNextPaymentNo) {
        this.localNextPaymentNo = localNextPaymentNo;
    }

    public String getLocalShipmentPrefix() {
        return localShipmentPrefix;
    }

    public void setLocalShipmentPrefix(String localShipmentPrefix) {
        this.localShipmentPrefix = localShipmentPrefix;
    }

    public String getLocalNextShipmentNo() {
        return localNextShipmentNo;
    }

    public void setLocalNextShipmentNo(String localNextShipmentNo) {
        this.localNextShipmentNo = localNextShipmentNo;
    }

    public String getDefaultNextSalesEnquiryNo() {
        return defaultNextSalesEnquiryNo;
    }

    public void setDefaultNextSalesEnquiryNo(String defaultNextSalesEnquiryNo) {
        this.defaultNextSalesEnquiryNo = defaultNextSalesEnquiryNo;
    }

    public String getSalesReturnDefaultPrefix() {
        return salesReturnDefaultPrefix;
    }

    public void setSalesReturnDefaultPrefix(String salesReturnDefaultPrefix) {
        this.salesReturnDefaultPrefix = salesReturnDefaultPrefix;
    }

    public String getSalesReturnGstPrefix() {
        return salesReturnGstPrefix;
    }

    public void setSalesReturnGstPrefix(String salesReturnGstPrefix) {
        this.salesReturnGstPrefix = salesReturnGstPrefix;
    }

    public String getSalesReturnIgstPrefix() {
        return salesReturnIgstPrefix;
    }

    public void setSalesReturnIgstPrefix(String salesReturnIgstPrefix) {
        this.salesReturnIgstPrefix = salesReturnIgstPrefix;
    }

    public String getSalesReturnLocalPrefix() {
        return salesReturnLocalPrefix;
    }

    public void setSalesReturnLocalPrefix(String salesReturnLocalPrefix) {
        this.salesReturnLocalPrefix = salesReturnLocalPrefix;
    }

    public String getSalesReturnDefaultNo() {
        return salesReturnDefaultNo;
    }

    public void setSalesReturnDefaultNo(String salesReturnDefaultNo) {
        this.salesReturnDefaultNo = salesReturnDefaultNo;
    }

    public String getSalesReturnGstNo() {
        return salesReturnGstNo;
    }

    public void setSalesReturnGstNo(String salesReturnGstNo) {
        this.salesReturnGstNo = salesReturnGstNo;
    }

    public String getSalesReturnIgstNo() {
        return salesReturnIgstNo;
    }

    public void setSalesReturnIgstNo(String salesReturnIgstNo) {
        this.salesReturnIgstNo = salesReturnIgstNo;
    }

    public String getSalesReturnLocalNo() {
        return salesReturnLocalNo;
    }

    public void setSalesReturnLocalNo(String salesReturnLocalNo) {
        this.salesReturnLocalNo = salesReturnLocalNo;
    }

    public String getPurchaseReturnDefualtPrefix() {
        return purchaseReturnDefualtPrefix;
    }

    public void setPurchaseReturnDefualtPrefix(String purchaseReturnDefualtPrefix) {
        this.purchaseReturnDefualtPrefix = purchaseReturnDefualtPrefix;
    }

    public String getPurchaseReturnGstPrefix() {
        return purchaseReturnGstPrefix;
    }

    public void setPurchaseReturnGstPrefix(String purchaseReturnGstPrefix) {
        this.purchaseReturnGstPrefix = purchaseReturnGstPrefix;
    }

    public String getPurchaseReturnIgstPrefix() {
        return purchaseReturnIgstPrefix;
    }

    public void setPurchaseReturnIgstPrefix(String purchaseReturnIgstPrefix) {
        this.purchaseReturnIgstPrefix = purchaseReturnIgstPrefix;
    }

    public String getPurchaseReturnLocalPrefix() {
        return purchaseReturnLocalPrefix;
    }

    public void setPurchaseReturnLocalPrefix(String purchaseReturnLocalPrefix) {
        this.purchaseReturnLocalPrefix = purchaseReturnLocalPrefix;
    }

    public String getPurchaseReturnDefaultNo() {
        return purchaseReturnDefaultNo;
    }

    public void setPurchaseReturnDefaultNo(String purchaseReturnDefaultNo) {
        this.purchaseReturnDefaultNo = purchaseReturnDefaultNo;
    }

    public String getPurchaseReturnGstNo() {
        return purchaseReturnGstNo;
    }

    public void setPurchaseReturnGstNo(String purchaseReturnGstNo) {
        this.purchaseReturnGstNo = purchaseReturnGstNo;
    }

    public String getPurchaseReturnIgstNo() {
        return purchaseReturnIgstNo;
    }

    public void setPurchaseReturnIgstNo(String purchaseReturnIgstNo) {
        this.purchaseReturnIgstNo = purchaseReturnIgstNo;
    }

    public String getPurchaseReturnLocalNo() {
        return purchaseReturnLocalNo;
    }

    public void setPurchaseReturnLocalNo(String purchaseReturnLocalNo) {
        this.purchaseReturnLocalNo = purchaseReturnLocalNo;
    }

    public boolean isUseInvoiceAsSR() {
        return isUseInvoiceAsSR;
    }

    public void setUseInvoiceAsSR(boolean useInvoiceAsSR) {
        isUseInvoiceAsSR = useInvoiceAsSR;
    }

    public boolean isUSeIvoiceAsPR() {
        return isUSeIvoiceAsPR;
    }

    /**
     * The parameter USeIvoiceAsPR differs from the field isUSeIvoiceAsPR, so this plain assignment
     * reaches the field.
     */
    public void setUseIvoiceAsPR(boolean USeIvoiceAsPR) {
        isUSeIvoiceAsPR = USeIvoiceAsPR;
    }
}
