/*
 * Callbacks for record actions, favorite toggling and teardown in a contextual menu.
 */
package com.lornevex.apps.shared.generic.utils;

public interface ContextMenuCallback {

    void onEditRecord();
    void onDeleteRecord();
    void onPrintRecord();
    void onDestroyAction();
    void onSetAsFavorite();
    void onResetFavorite();

}
