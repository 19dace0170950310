/*
 * Receives the item picked in CustomerSearchDialog; also Serializable.
 */
package com.lornevex.apps.shared.generic.utils;

import java.io.Serializable;

public interface CustomerSearchDialogCallback extends Serializable {
    void onCustomerSearchOk(Object data);
}
