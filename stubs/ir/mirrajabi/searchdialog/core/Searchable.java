// Stand-in for the SimpleSearchDialog library (ir.mirrajabi:searchdialog), which no registry
// serves: only what this app uses, written from its callers.
package ir.mirrajabi.searchdialog.core;

/**
 * An item that the search dialog can list and filter; the title is what is shown and searched.
 */
public interface Searchable {
    String getTitle();
}
