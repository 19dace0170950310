package com.lornevex.apps.shared.pos.utils;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.pos.adapters.ContactModelAdapter;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.List;

/**
 * Search-and-pick dialog for customers (or tables): each row shows the customer icon, the
 * new-customer badge and the title with the part matching the search highlighted
 * (ContactModelAdapter on image_adapter_item). Tapping a row calls the listener with this dialog,
 * the item and its position in the filtered list.
 */
public class ContactSearchDialogCompat<T extends Searchable> extends BaseSearchDialogCompat<T> {

    private ContactModelAdapter<T> adapter;

    /**
     * @param searchTag text put in the search box when the dialog opens; null leaves it empty
     */
    public ContactSearchDialogCompat(Context context, String title, String searchHint, String searchTag,
                                     ArrayList<T> items, SearchResultListener<T> searchResultListener) {
        super(context, title, searchHint, searchTag, items, searchResultListener);
    }

    @Override
    protected RecyclerView.Adapter<?> getAdapter() {
        if (adapter == null) {
            adapter = new ContactModelAdapter<>(getContext(), R.layout.image_adapter_item, new ArrayList<>(getItems()));
            adapter.setSearchResultListener(getSearchResultListener());
            adapter.setSearchDialog(this);
        }
        return adapter;
    }

    @Override
    protected void onItemsFiltered(List<T> filteredItems, String searchTag) {
        getAdapter();
        adapter.setSearchTag(searchTag == null || searchTag.trim().isEmpty() ? null : searchTag.trim());
        adapter.setItems(filteredItems);
    }
}
