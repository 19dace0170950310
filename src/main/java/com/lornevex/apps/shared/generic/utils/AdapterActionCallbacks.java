/*
 * Single-method callback that receives the clicked adapter item as an untyped Object.
 */
package com.lornevex.apps.shared.generic.utils;

public interface AdapterActionCallbacks {
    void onItemClick(Object object);
}
