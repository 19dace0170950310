/*
 * Callback that receives a selected object together with its position.
 */
package com.lornevex.apps.shared.generic.utils;

public interface SelectionChangeListener {
    void itemSelected(Object object, int position);
}
