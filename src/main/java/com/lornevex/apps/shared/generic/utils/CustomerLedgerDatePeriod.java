/*
 * Four constants naming the period choices for a customer ledger's dates.
 */
package com.lornevex.apps.shared.generic.utils;

public enum CustomerLedgerDatePeriod{
    TWO_WEEK,ONE_MONTH,TWO_MONTH,THREE_MONTH;
}
