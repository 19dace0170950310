/*
 * Pair of hooks for a list item swiped right or left.
 */
package com.lornevex.apps.shared.generic.utils;

public interface OnRecycelrViewItemSwipeCallback {
    void onSwipeRight();
    void onSwipeLeft();
}
