/*
 * Carries invoice summary figures through plain accessors: an organisation name and description,
 * plus the grand total, freight, discount, total excluding tax and round-off amounts. Setters
 * store values as given; nothing here computes the totals or checks them against each other.
 */
package com.lornevex.apps.shared.generic.print.models;

import java.math.BigDecimal;

public class InvoiceAddOnBean {
    String orgname;
    String orgdesc;
    /**
     * Amounts are BigDecimal, so each keeps the scale it was given, and a getter returns null
     * until its setter runs.
     */
    BigDecimal gtotal;
    BigDecimal freightchrg;
    BigDecimal totaldiscount;
    BigDecimal totexcltax;
    BigDecimal roundoff;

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

    public BigDecimal getGtotal() {
        return gtotal;
    }

    public void setGtotal(BigDecimal gtotal) {
        this.gtotal = gtotal;
    }

    public BigDecimal getTotexcltax() {
        return totexcltax;
    }

    public void setTotexcltax(BigDecimal totexcltax) {
        this.totexcltax = totexcltax;
    }

    public BigDecimal getFreightchrg() {
        return freightchrg;
    }

    public void setFreightchrg(BigDecimal freightchrg) {
        this.freightchrg = freightchrg;
    }

    public BigDecimal getRoundoff() {
        return roundoff;
    }

    public void setRoundoff(BigDecimal roundoff) {
        this.roundoff = roundoff;
    }

    public BigDecimal getTotaldiscount() {
        return totaldiscount;
    }

    public void setTotaldiscount(BigDecimal totaldiscount) {
        this.totaldiscount = totaldiscount;
    }
}
