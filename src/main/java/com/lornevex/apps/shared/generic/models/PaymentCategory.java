/*
 * Lists ten kinds of payment and overrides toString to give each one a readable label, such as
 * PAYMENT_WORKER giving "Worker Pay". The label differs from the constant name, so valueOf needs
 * the name and fails when passed the label. name() still returns the constant itself.
 */
package com.lornevex.apps.shared.generic.models;

public enum PaymentCategory {
    PAYMENT_CUSTOMER_RECEIPT,
    PAYMENT_CUSTOMER_REFUND,
    PAYMENT_VENDOR_PAYMENT,
    PAYMENT_VENDOR_REFUND,
    PAYMENT_WORKER,
    PAYMENT_EXPENSE,
    PAYMENT_BANK_DEPOSIT,
    PAYMENT_BANK_WITHDRAWAL,
    PAYMENT_WORKER_REFUND,
    PAYMENT_EXPENSE_INVOICE;

    @Override
    public String toString() {
        // Each of the ten constants has its own case, so none of them reaches the default branch.
        switch (this) {
            case PAYMENT_CUSTOMER_RECEIPT:
                return "Customer Receipt";
            case PAYMENT_CUSTOMER_REFUND:
                return "Customer Refund";
            case PAYMENT_VENDOR_PAYMENT:
                return "Vendor Payment";
            case PAYMENT_VENDOR_REFUND:
                return "Vendor Refund";
            case PAYMENT_WORKER:
                return "Worker Pay";
            case PAYMENT_EXPENSE:
                return "Expense";
            case PAYMENT_BANK_DEPOSIT:
                return "Account Deposit";
            case PAYMENT_BANK_WITHDRAWAL:
                return "Account Withdrawal";
            case PAYMENT_WORKER_REFUND:
                return "Worker Refund";
            case PAYMENT_EXPENSE_INVOICE:
                return "Expense Invoice";
            default:
                return null;
        }
    }
}
