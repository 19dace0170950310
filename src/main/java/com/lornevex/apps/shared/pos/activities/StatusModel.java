/*
 * Holds six independent boolean flags (All, New, Draft, Inprogress, Completed and Synced), each
 * read and written through its own getter and setter. No setter touches another flag, so setting
 * All leaves the rest unchanged, and every flag starts false until it is set.
 */
package com.lornevex.apps.shared.pos.activities;

public class StatusModel {
    /**
     * The fields have package access, so code in this package can read or write them directly
     * without the accessors.
     */
    boolean All,New,Draft,Inprogress,Completed,Synced;

    public boolean isAll() {
        return All;
    }

    public void setAll(boolean all) {
        All = all;
    }

    public boolean isNew() {
        return New;
    }

    public void setNew(boolean aNew) {
        New = aNew;
    }

    public boolean isDraft() {
        return Draft;
    }

    public void setDraft(boolean draft) {
        Draft = draft;
    }

    public boolean isInprogress() {
        return Inprogress;
    }

    public void setInprogress(boolean inprogress) {
        Inprogress = inprogress;
    }

    public boolean isCompleted() {
        return Completed;
    }

    public void setCompleted(boolean completed) {
        Completed = completed;
    }

    public boolean isSynced() {
        return Synced;
    }

    public void setSynced(boolean synced) {
        Synced = synced;
    }
}
