/*
 * Wraps an activity's contextual action mode: show starts it with this object as the callback and
 * stores the returned mode, hide finishes and clears it, and getActionMenu returns its menu only
 * while a mode is held. The bar type is kept for subclasses, which supply the menu callbacks.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Activity;
import android.view.ActionMode;
import android.view.Menu;

/**
 * Base for a contextual action bar. Subclasses implement the
 * {@link ActionMode.Callback} methods.
 */

@SuppressWarnings("unused")
public abstract class ContextActionBar implements ActionMode.Callback {


    public enum ActionBarType {
        ANY_ACTION,
        SINGLE_ACTION
    }

    private final Activity activity;
    public Menu getActionMenu() {
        if (actionMode != null) {
            return actionMode.getMenu();
        }
        return null;
    }

    public ActionBarType getBarType() {
        return barType;
    }

    private ActionBarType barType;
    private ActionMode actionMode;


    public ActionMode getActionMode() {
        return actionMode;
    }

    public void setActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public ContextActionBar(Activity activity, ActionBarType type) {
        this.activity = activity;
        this.barType = type;
    }


    /**
     * To launch action bar
     */
    public void show() {
        actionMode = activity.startActionMode(this);
    }

    /**
     * To hide action bar
     */
    public void hide() {
        if (actionMode != null) {
            actionMode.finish();
            // Cleared so a repeated hide does nothing and getActionMenu returns null.
            actionMode = null;
        }
    }
}
