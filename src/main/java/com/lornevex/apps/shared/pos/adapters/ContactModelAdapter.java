/*
 * Lists search-dialog results of any Searchable type, inflating one layout given by the caller for
 * every row. Each bind first runs the optional view binder, then fills the fixed ids text, image
 * and image_new_cust. For CustomerModel items it picks an icon by tax id and shows a marker for
 * negative customer ids. When a search tag is set and highlighting is on, titles are highlighted
 * against the tag with the library's LCS helper. Row clicks reach the search result listener
 * together with the dialog given to setSearchDialog. The listener is only attached during binding,
 * so it and the dialog should be set before rows bind. Setters return the adapter so calls can be
 * chained.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.CustomerModel;

import ir.mirrajabi.searchdialog.StringsHelper;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;
import ir.mirrajabi.searchdialog.core.Searchable;

import java.util.ArrayList;
import java.util.List;

public class ContactModelAdapter<T extends Searchable> extends RecyclerView.Adapter<ContactModelAdapter.ViewHolder> {
    protected Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructors replace this empty list with the list they are given.
     */
    private List<T> mItems = new ArrayList<>();
    private int mLayout;
    private AdapterViewBinder<T> mViewBinder;
    private SearchResultListener mSearchResultListener;
    private String mSearchTag;
    private boolean mHighlightPartsInCommon = true;
    /**
     * Parsed with Color.parseColor on every highlighted bind, so setHighlightColor must be given a
     * string that method accepts, such as the #AARRGGBB form.
     */
    private String mHighlightColor = "#FFED2E47";
    private BaseSearchDialogCompat mSearchDialog;

    /**
     * bind runs before the adapter fills its own views, so for the text and image views the
     * adapter's values override whatever the binder set.
     */
    public interface AdapterViewBinder<T> {
        public void bind(ViewHolder holder, T item, int position);
    }

    public List<T> getItems() {
        return mItems;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setItems(List<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }


    public T getItem(int position) {
        return mItems.get(position);
    }

    public ContactModelAdapter(Context context, int layout, List<T> objects) {
        this(context, layout, null, objects);
    }

    public ContactModelAdapter(Context context, AdapterViewBinder<T> viewBinder, int layout, List<T> objects) {
        this(context, layout, viewBinder, objects);
    }

    public ContactModelAdapter(Context context, int layout, AdapterViewBinder<T> viewBinder, List<T> objects) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = objects;
        mLayout = layout;
        mViewBinder = viewBinder;
    }
    @Override
    public int getItemCount() {
        return mItems.size();
    }
    public ContactModelAdapter<T> setViewBinder(AdapterViewBinder<T> viewBinder) {
        mViewBinder = viewBinder;
        return this;
    }
    /**
     * Ids equal positions, so an item's id changes whenever it moves in the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(mLayout, viewGroup, false);
        // The holder is stored as the view's tag and read straight back, so the returned holder is
        // the same object as the tag.
        view.setTag(new ViewHolder(view));
        return (ViewHolder) view.getTag();

    }
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final T object = getItem(position);
        initializeViews(object, viewHolder, position);
    }
    private void initializeViews(final T object, ViewHolder holder, final int position) {
        if (mViewBinder != null) {
            mViewBinder.bind(holder, object, position);
        }
        // The layout must contain a text view; the two image views are only used for CustomerModel
        // items.
        LinearLayout root = (LinearLayout) holder.getViewById(R.id.root);
        TextView text = (TextView) holder.getViewById(R.id.text);
        ImageView image_cust = (ImageView) holder.getViewById(R.id.image);
        ImageView image_new_cust = (ImageView) holder.getViewById(R.id.image_new_cust);
        if(object instanceof CustomerModel) {
            CustomerModel customerModel = (CustomerModel) object;
            // An empty tax id is treated the same as a null one.
            if(customerModel.getTaxId() != null && !customerModel.getTaxId().equals("")){
                image_cust.setImageResource(R.drawable.icons8_customer_64_gst);
            }
            else{
                image_cust.setImageResource(R.drawable.icons8_customer_64);
            }

            // Both branches set the visibility, so a recycled row does not keep the marker state
            // of the item it showed before.
            if(customerModel.getCustomerId() < 0){
                image_new_cust.setVisibility(View.VISIBLE);
            }
            else{
                image_new_cust.setVisibility(View.GONE);
            }
        }

        // Passing null to setSearchTag, or turning highlighting off, shows the plain title.
        if (mSearchTag != null && mHighlightPartsInCommon) {
            text.setText(StringsHelper.highlightLCS(object.getTitle(), getSearchTag(),
                    Color.parseColor(mHighlightColor)));
        } else {
            text.setText(object.getTitle());
        }
        if (mSearchResultListener != null) {
            holder.getBaseView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // object and position are the values captured when this row was bound.
                    mSearchResultListener.onSelected(mSearchDialog, object, position);
                }
            });
        }
    }
    public SearchResultListener getSearchResultListener() {
        return mSearchResultListener;
    }
    public void setSearchResultListener(SearchResultListener searchResultListener) {
        mSearchResultListener = searchResultListener;
    }
    public ContactModelAdapter setSearchTag(String searchTag) {
        this.mSearchTag = searchTag;
        return this;
    }
    public String getSearchTag() {
        return mSearchTag;
    }
    public boolean isHighlightPartsInCommon() {
        return mHighlightPartsInCommon;
    }
    public ContactModelAdapter setHighlightPartsInCommon(boolean highlightPartsInCommon) {
        mHighlightPartsInCommon = highlightPartsInCommon;
        return this;
    }
    public ContactModelAdapter setHighlightColor(String highlightColor) {
        mHighlightColor = highlightColor;
        return this;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View mBaseView;
        public ViewHolder(View itemView) {
            super(itemView);
            mBaseView = itemView;
        }
        public View getBaseView() {
            return mBaseView;
        }
        /**
         * The cast is unchecked, so a mismatched target type fails with ClassCastException where
         * the caller assigns the result.
         */
        public <T> T getViewById(int id) {
            return (T) mBaseView.findViewById(id);
        }
        public void clearAnimation(int id) {
            mBaseView.findViewById(id).clearAnimation();
        }


    }
    public ContactModelAdapter setSearchDialog(BaseSearchDialogCompat searchDialog) {
        mSearchDialog = searchDialog;
        return this;
    }}
