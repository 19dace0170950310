/*
 * Payment methods a transaction can be settled with.
 */
package com.lornevex.apps.shared.generic.utils;

public enum PaymentModes {
    CASH,CREDIT,CARD,CHEQUE,EFT,LOYALTY,VOUCHER
}
