/*
 * Receives an adapter's item clicks and long clicks, each item passed as Object.
 */
package com.lornevex.apps.shared.generic.utils;

public interface AdapterActionCallback {
    void onItemClicked(Object object);

    void onItemLongClick(Object object);
}
