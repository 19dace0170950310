/*
 * Receives a dialog's cancel, or its OK carrying three quantities and two prices as objects.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import java.io.Serializable;

public interface StockDialogCallback extends Serializable {
    public void onDialogCancel();

    public void onDialogOk(Object stockQty, Object salesQty, Object returnQty, Object salesPrice, Object returnPrice);
}
