/*
 * Activity-side receiver for a confirmed product line or a cancelled quantity entry.
 */
package com.lornevex.apps.shared.generic.utils;

import com.lornevex.apps.shared.generic.models.ProductLine;

public interface QtyUpdateDialogCallback {

    void onQtyUpdate(ProductLine productLien);

    void onCancelQtyUpdate();
}
