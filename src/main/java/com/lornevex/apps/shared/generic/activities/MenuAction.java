/*
 * Callbacks for a menu entry's tap, multi-tap, long press and refresh.
 */
package com.lornevex.apps.shared.generic.activities;

public interface MenuAction {
    void onClick();

    void onMultiClick(int count);

    void onLongClick();

    void onRefresh(MenuModel menuModel);
}
