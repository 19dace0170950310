/*
 * Lets a host receive the edited product line and request id, or a cancel.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import com.lornevex.apps.shared.generic.models.ProductLine;

public interface PriceEditDialogCallBack {
    void onPriceEditDialogOk(ProductLine selectedItem, int requestId);
    void onPriceEditDialogCancel();
}
