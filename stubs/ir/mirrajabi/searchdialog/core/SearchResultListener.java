// Stand-in for the SimpleSearchDialog library (ir.mirrajabi:searchdialog), which no registry
// serves: only what this app uses, written from its callers.
package ir.mirrajabi.searchdialog.core;

/**
 * Called when the user picks an item in a search dialog. The dialog stays open; the listener
 * dismisses it when it is done.
 */
public interface SearchResultListener<T> {
    void onSelected(BaseSearchDialogCompat dialog, T item, int position);
}
