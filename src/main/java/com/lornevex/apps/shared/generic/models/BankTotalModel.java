/*
 * Carries three BigDecimal amounts for a bank total: transfers out, transfers in and an overall
 * total. Each amount stays null until its setter is called. The total is not computed from the
 * other two, so it holds whatever the caller sets.
 */
package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;

public class BankTotalModel {

    private BigDecimal tranferOutAmt;

    private BigDecimal tranferInAmt;

    private BigDecimal totalAmt;

    public BankTotalModel() {

    }

    public BigDecimal getTranferOutAmt() {
        return tranferOutAmt;
    }

    public BigDecimal getTranferInAmt() {
        return tranferInAmt;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTranferOutAmt(BigDecimal tranferOutAmt) {
        this.tranferOutAmt = tranferOutAmt;
    }

    public void setTranferInAmt(BigDecimal tranferInAmt) {
        this.tranferInAmt = tranferInAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }


}
