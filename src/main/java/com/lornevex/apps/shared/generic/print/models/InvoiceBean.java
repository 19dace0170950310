/*
 * Holds the data for one printed invoice: organisation, a second address block, billing, shipping
 * and order details, the line items and a summary of totals. Every field is public and also has a
 * getter and setter that read or write it directly, so both routes see the same value.
 * GenericPrintService's print task reads recordId and profileId from the bean held by
 * JasperPrintFormatter. Nothing here fills or validates any field.
 */
package com.lornevex.apps.shared.generic.print.models;

import java.math.BigDecimal;
import java.util.List;

public class InvoiceBean {

    /**
     * Passed as report parameter c_invoice_id; a null value is passed on as null.
     */
    public String recordId;
    /**
     * Passed as report parameter ad_client_id.
     */
    public String profileId;

    //painfo
    public String orgname;
    /**
     * orgname and orgdesc also appear on InvoiceAddOnBean; the two pairs are separate fields that
     * nothing here keeps in step.
     */
    public String orgdesc;
    /**
     * Typed Object, so any image form can be stored; the code here never inspects it.
     */
    public Object orglogo;
    public String orgaddr1;
    public String orgaddr2;
    public String ocity;
    public String ophone1;
    public String ophone2;
    public String ostatecode;
    public String ostatedesc;
    public String ocountry;
    public String ofax;
    public String oemail;

    /**
     * A second address block with its own city, pincode, country and contact details, kept apart
     * from the organisation fields above.
     */
    public String whaddr1;
    public String whaddr2;
    public String whcity;
    public String pincode;
    public String whcountry;
    public String whphone;
    public String whfax;
    public String whemail;
    public String orgvatno;

    //billinfo
    public String bill_name;
    public String bill_name2;
    /**
     * The customer address is a single string, unlike the organisation address, which is split
     * into two lines.
     */
    public String custaddr;
    public String custcountry;
    public String cstatecode;
    public String cstatedesc;
    public String customerphone;
    public String billphone;
    public String custvatno;

    //shipinfo
    public String ship_name;
    public String ship_name2;
    public String shipaddr;
    public String sstatecode;
    public String sstatedesc;
    public String shipvatno;

    //order info
    public String ordertitle;
    public String taxform;
    public String documentno;
    public String inv_doc_id;
    public String poreference;
    public String paymod;
    public String paymentterm;
    /**
     * Dates and times are plain strings, so their format is whatever the caller supplies, and
     * nothing here parses them.
     */
    public String dateordered;
    public String timeordered;
    public String dateinvoiced;
    /**
     * The only amount held on the bean itself; the other totals live in subTotalSummaryBean.
     */
    public BigDecimal grandtotal;
    public String salesrep_name;

    public String comments;

    /**
     * Both stay null until set, so a report that reads them must cope with null.
     */
    public List<InvoiceLineBean> invoiceLineList;
    public InvoiceAddOnBean subTotalSummaryBean;

    public List<InvoiceLineBean> getInvoiceLineList() {
        // Returns the stored list itself, so callers can change the bean's lines through it.
        return invoiceLineList;
    }

    public void setInvoiceLineList(List<InvoiceLineBean> invoiceLineList) {
        // Keeps the caller's list object, so later changes to that list show up in the bean.
        this.invoiceLineList = invoiceLineList;
    }

    public InvoiceAddOnBean getSubTotalSummaryBean() {
        return subTotalSummaryBean;
    }

    public void setSubTotalSummaryBean(InvoiceAddOnBean subTotalSummaryBean) {
        // Stores the same InvoiceAddOnBean instance, not a copy.
        this.subTotalSummaryBean = subTotalSummaryBean;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Accessors from here on mirror the public fields one to one and add no defaults, so an unset
     * field reads as null.
     */
    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOrgdesc() {
        return orgdesc;
    }

    public void setOrgdesc(String orgdesc) {
        this.orgdesc = orgdesc;
    }

    public Object getOrglogo() {
        return orglogo;
    }

    public void setOrglogo(Object orglogo) {
        this.orglogo = orglogo;
    }

    public String getOrgaddr1() {
        return orgaddr1;
    }

    public void setOrgaddr1(String orgaddr1) {
        this.orgaddr1 = orgaddr1;
    }

    public String getOrgaddr2() {
        return orgaddr2;
    }

    public void setOrgaddr2(String orgaddr2) {
        this.orgaddr2 = orgaddr2;
    }

    public String getOcity() {
        return ocity;
    }

    public void setOcity(String ocity) {
        this.ocity = ocity;
    }

    public String getOphone1() {
        return ophone1;
    }

    public void setOphone1(String ophone1) {
        this.ophone1 = ophone1;
    }

    public String getOphone2() {
        return ophone2;
    }

    public void setOphone2(String ophone2) {
        this.ophone2 = ophone2;
    }

    public String getOstatecode() {
        return ostatecode;
    }

    public void setOstatecode(String ostatecode) {
        this.ostatecode = ostatecode;
    }

    public String getOstatedesc() {
        return ostatedesc;
    }

    public void setOstatedesc(String ostatedesc) {
        this.ostatedesc = ostatedesc;
    }

    public String getOcountry() {
        return ocountry;
    }

    public void setOcountry(String ocountry) {
        this.ocountry = ocountry;
    }

    public String getOfax() {
        return ofax;
    }

    public void setOfax(String ofax) {
        this.ofax = ofax;
    }

    public String getOemail() {
        return oemail;
    }

    public void setOemail(String oemail) {
        this.oemail = oemail;
    }

    public String getWhaddr1() {
        return whaddr1;
    }

    public void setWhaddr1(String whaddr1) {
        this.whaddr1 = whaddr1;
    }

    public String getWhaddr2() {
        return whaddr2;
    }

    public void setWhaddr2(String whaddr2) {
        this.whaddr2 = whaddr2;
    }

    public String getWhcity() {
        return whcity;
    }

    public void setWhcity(String whcity) {
        this.whcity = whcity;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getWhcountry() {
        return whcountry;
    }

    public void setWhcountry(String whcountry) {
        this.whcountry = whcountry;
    }

    public String getWhphone() {
        return whphone;
    }

    public void setWhphone(String whphone) {
        this.whphone = whphone;
    }

    public String getWhfax() {
        return whfax;
    }

    public void setWhfax(String whfax) {
        this.whfax = whfax;
    }

    public String getWhemail() {
        return whemail;
    }

    public void setWhemail(String whemail) {
        this.whemail = whemail;
    }

    public String getOrgvatno() {
        return orgvatno;
    }

    public void setOrgvatno(String orgvatno) {
        this.orgvatno = orgvatno;
    }

    /**
     * Underscores in field names carry into the accessor names, so JavaBeans-style lookup sees
     * this property as bill_name.
     */
    public String getBill_name() {
        return bill_name;
    }

    public void setBill_name(String bill_name) {
        this.bill_name = bill_name;
    }

    public String getBill_name2() {
        return bill_name2;
    }

    public void setBill_name2(String bill_name2) {
        this.bill_name2 = bill_name2;
    }

    public String getCustaddr() {
        return custaddr;
    }

    public void setCustaddr(String custaddr) {
        this.custaddr = custaddr;
    }

    public String getCustcountry() {
        return custcountry;
    }

    public void setCustcountry(String custcountry) {
        this.custcountry = custcountry;
    }

    public String getCstatecode() {
        return cstatecode;
    }

    public void setCstatecode(String cstatecode) {
        this.cstatecode = cstatecode;
    }

    public String getCstatedesc() {
        return cstatedesc;
    }

    public void setCstatedesc(String cstatedesc) {
        this.cstatedesc = cstatedesc;
    }

    public String getCustomerphone() {
        return customerphone;
    }

    public void setCustomerphone(String customerphone) {
        this.customerphone = customerphone;
    }

    public String getBillphone() {
        return billphone;
    }

    public void setBillphone(String billphone) {
        this.billphone = billphone;
    }

    public String getCustvatno() {
        return custvatno;
    }

    public void setCustvatno(String custvatno) {
        this.custvatno = custvatno;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getShip_name2() {
        return ship_name2;
    }

    public void setShip_name2(String ship_name2) {
        this.ship_name2 = ship_name2;
    }

    public String getShipaddr() {
        return shipaddr;
    }

    public void setShipaddr(String shipaddr) {
        this.shipaddr = shipaddr;
    }

    public String getSstatecode() {
        return sstatecode;
    }

    public void setSstatecode(String sstatecode) {
        this.sstatecode = sstatecode;
    }

    public String getSstatedesc() {
        return sstatedesc;
    }

    public void setSstatedesc(String sstatedesc) {
        this.sstatedesc = sstatedesc;
    }

    public String getShipvatno() {
        return shipvatno;
    }

    public void setShipvatno(String shipvatno) {
        this.shipvatno = shipvatno;
    }

    public String getOrdertitle() {
        return ordertitle;
    }

    public void setOrdertitle(String ordertitle) {
        this.ordertitle = ordertitle;
    }

    public String getTaxform() {
        return taxform;
    }

    public void setTaxform(String taxform) {
        this.taxform = taxform;
    }

    public String getDocumentno() {
        return documentno;
    }

    public void setDocumentno(String documentno) {
        this.documentno = documentno;
    }

    public String getInv_doc_id() {
        return inv_doc_id;
    }

    public void setInv_doc_id(String inv_doc_id) {
        this.inv_doc_id = inv_doc_id;
    }

    public String getPoreference() {
        return poreference;
    }

    public void setPoreference(String poreference) {
        this.poreference = poreference;
    }

    public String getPaymod() {
        return paymod;
    }

    public void setPaymod(String paymod) {
        this.paymod = paymod;
    }

    public String getPaymentterm() {
        return paymentterm;
    }

    public void setPaymentterm(String paymentterm) {
        this.paymentterm = paymentterm;
    }

    public String getDateinvoiced() {
        return dateinvoiced;
    }

    /**
     * Setters accept any string, including null or empty, without checks.
     */
    public void setDateinvoiced(String dateinvoiced) {
        this.dateinvoiced = dateinvoiced;
    }

    public String getDateordered() {
        return dateordered;
    }

    public void setDateordered(String dateordered) {
        this.dateordered = dateordered;
    }

    public String getTimeordered() {
        return timeordered;
    }

    public void setTimeordered(String timeordered) {
        this.timeordered = timeordered;
    }

    public String getSalesrep_name() {
        return salesrep_name;
    }

    public void setSalesrep_name(String salesrep_name) {
        this.salesrep_name = salesrep_name;
    }

    /**
     * Returns the stored BigDecimal unchanged, with whatever scale the caller set.
     */
    public BigDecimal getGrandtotal() {
        return grandtotal;
    }

    public void setGrandtotal(BigDecimal grandtotal) {
        this.grandtotal = grandtotal;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Stores the text as given, with no trimming and no length limit.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }
}
