/*
 * Receives the outcome of ProductTagsDialog: the edited line on OK, or a bare notice on cancel.
 */
package com.lornevex.apps.shared.generic.utils;

import com.lornevex.apps.shared.generic.models.ProductLine;

import java.io.Serializable;

public interface ProductTagsDialogCallback extends Serializable {
    void onTagsEditCancel();
    void onTagsEditOk(ProductLine productLine);
}
