package com.lornevex.apps.shared.pos.activities;

import java.math.BigDecimal;
import java.util.List;

/**
 * A customer's ledger as the server sends it: opening and closing balance and the documents.
 */
public class CustomerLedgerModel {

    private BigDecimal openBalance;
    private BigDecimal closeBalance;
    private List<CustomerLedgerLines> lines;

    public BigDecimal getOpenBalance() {
        return openBalance;
    }

    public BigDecimal getCloseBalance() {
        return closeBalance;
    }

    public List<CustomerLedgerLines> getLines() {
        return lines;
    }
}
