/*
 * Shows one editable row per tag attribute of a product line and offers values taken from local
 * warehouse stock. For each row, onBindViewHolder asks WarehouseStockdb for that tag's values,
 * given the default warehouse, the product's quantity and the tags above it. It puts them in an
 * autocomplete field and checks typed text against them, marking the Attribute invalid with a "No
 * match" error when nothing fits. Picking a suggestion stores it, rebinds every row below so their
 * suggestions are worked out again, and notifies the SelectionChangeListener. The caller uses
 * isValid to check the tags before saving.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.SelectionChangeListener;

import java.util.List;

public class TagEditorLinesAdapter extends RecyclerView.Adapter<TagEditorLinesAdapter.MyViewHolder> {

    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    int selectedPosition = -1;
    private final Context context;
    private final ProductLine product;
    /**
     * Shared with the caller: rows write straight into these Attribute objects, so edits show up
     * in the caller's list at once.
     */
    private List<Attribute> tags;
    /**
     * Both database helpers are created once per adapter and queried on every bind.
     */
    WarehouseStockdb stockdb;
    private final Warehouse warehouseDao;
    private final SelectionChangeListener callback;


    public TagEditorLinesAdapter(Context ctx, ProductLine product, List<Attribute> tags, SelectionChangeListener callback) {
        this.context = ctx;
        this.product = product;
        this.tags = tags;
        stockdb = new WarehouseStockdb(ctx);
        warehouseDao = new Warehouse(ctx);
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_editor_row, parent, false);
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The holder keeps its current Attribute, so the listeners below, which read
        // holder.eachItem, act on whatever item the holder shows at the time.
        holder.eachItem = tags.get(position);
        holder.tagName.setText(holder.eachItem.getName());

        if(holder.eachItem.isMandatory())
            holder.mandatoryIcon.setVisibility(View.VISIBLE);
        else
            holder.mandatoryIcon.setVisibility(View.GONE);

        WarehouseModel warehouse = warehouseDao.getDefaultWarehouse();
        // Only the tags above this row narrow its suggestions: row 2 passes tags.subList(0, 2),
        // that is rows 0 and 1, and row 0 passes an empty list.
        List<String> filterList = stockdb.getTagValueSuggestions(product.getProductId(), holder.eachItem.getName(), tags.subList(0, position), warehouse.getWarehouseId(), product.getQty());
        // Without removing it, each rebind of a recycled holder would stack another watcher, and
        // each keystroke would filter and validate once per stacked watcher.
        if (holder.textWatcher != null)
            holder.tagValue.removeTextChangedListener(holder.textWatcher);
        if (filterList != null) {
            ArrayAdapter<String> tagValueAdapter = new ArrayAdapter<>(context, R.layout.text_view,
                    filterList);

            holder.tagValue.setAdapter(tagValueAdapter);
            // A threshold of 1 opens suggestions after the first typed character.
            holder.tagValue.setThreshold(1);
            holder.tagValue.setSelectAllOnFocus(true);
            // A tap toggles the dropdown, so the full suggestion list can be browsed without
            // typing.
            holder.tagValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.tagValue.isPopupShowing()) {
                        holder.tagValue.dismissDropDown();
                    } else {
                        holder.tagValue.showDropDown();
                    }
                }
            });
            holder.tagValue.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // While the popup is closed, Enter is consumed on both key down and key up and
                    // opens the list on key up; while it shows, Enter falls through to the default
                    // handling.
                    if ((keyCode == KeyEvent.KEYCODE_ENTER)&& !holder.tagValue.isPopupShowing()) {
                        if (event.getAction() == KeyEvent.ACTION_UP)
                            holder.tagValue.showDropDown();
                        return true;
                    }
                    return false;
                }
            });
            holder.tagValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> av, View view, int index, long arg3) {
                    String value = (String) av.getItemAtPosition(index);
                    holder.eachItem.setValue(value);
                    holder.eachItem.setValid(true);
                    holder.tagValue.setError(null);

                    holder.tagValue.dismissDropDown();
                    // Reset the selected values in other tags as they are derived from this tag
                    int pos = holder.getAdapterPosition();
                    // Example: with 5 tags and a pick at position 1, rows 2 to 4 (count 5 - 1 - 1
                    // = 3) are rebound, and each reruns its suggestion query with the new value
                    // among the tags above it.
                    notifyItemRangeChanged(pos + 1, getItemCount() - pos - 1);
                    if(callback!=null)
                        callback.itemSelected(holder.eachItem, pos);
                }
            });
            holder.textWatcher = new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                    // Checking is asynchronous, and the typed text is stored only when filtering
                    // completes. A count of 0 marks the value invalid, while a match only clears
                    // the error, so only picking from the list sets the valid flag to true.
                    tagValueAdapter.getFilter().filter(holder.tagValue.getText().toString(), new Filter.FilterListener() {

                        @Override
                        public void onFilterComplete(int count) {
                            holder.eachItem.setValue(holder.tagValue.getText().toString());
                            if (count == 0) {
                                holder.eachItem.setValid(false);
                                holder.tagValue.setError("No match");
                            } else {
                                holder.tagValue.setError(null);
                            }
                        }
                    });

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            };
            holder.tagValue.addTextChangedListener(holder.textWatcher);

            // At bind time the stored value is checked against the newly queried suggestions, so a
            // value no longer offered after a change above is flagged at once.
            tagValueAdapter.getFilter().filter(holder.eachItem.getValue(), new Filter.FilterListener() {

                @Override
                public void onFilterComplete(int count) {

                    if (count == 0) {

                        holder.eachItem.setValid(false);
                        holder.tagValue.setError("No match");
                    } else {
                        holder.tagValue.setError(null);

                    }
                }
            });
        } else {
            // With no suggestion list, no watcher is attached, so typing here is neither checked
            // nor written into the Attribute.
            holder.tagValue.setError("Error: No tag data available");
        }
        // The layout's input type is restored first, because a recycled holder may still have the
        // decimal type set for a numeric tag below.
        holder.tagValue.setInputType(holder.defaultInputType);
        // A text value takes precedence over a number. A number is shown with toPlainString, so
        // 1E+3 shows as "1000". Because the watcher is already attached, this setText also runs a
        // check that writes the text back through setValue.
        if (holder.eachItem.getValue() != null)
            holder.tagValue.setText(holder.eachItem.getValue());
        else if (holder.eachItem.getValueNumber() != null){
            holder.tagValue.setText(holder.eachItem.getValueNumber().toPlainString());
            holder.tagValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // This selection not needed for tag editor
        holder.checkBox.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null tag list shows as empty.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so only the one row layout is inflated.
        return super.getItemViewType(position);
    }

    /**
     * A tag is checked only if it has a text or number value or is mandatory. An empty optional
     * tag passes even with its valid flag false, while an empty mandatory one fails unless flagged
     * valid.
     */
    public boolean isValid() {
        for (Attribute tag:tags) {
            if ((tag.getValue()!=null || tag.getValueNumber()!=null ||tag.isMandatory()) && !tag.isValid())
                return false;
        }
        return true;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        CheckBox checkBox;
        TextView tagName;
        AutoCompleteTextView tagValue;
        Attribute eachItem;
        ImageView mandatoryIcon;
        TextWatcher textWatcher;
        int defaultInputType;

        public MyViewHolder(View view, int viewType) {
            super(view);

            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            tagName = (TextView) view.findViewById(R.id.textTagName);
            tagValue= (AutoCompleteTextView) view.findViewById(R.id.textTagValue);
            // The keyboard's action key moves focus on to the next field rather than finishing
            // input.
            tagValue.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // Read before any bind changes it, so onBindViewHolder can reset the field to this
            // type.
            defaultInputType = tagValue.getInputType();
            mandatoryIcon = (ImageView) view.findViewById(R.id.mandatoryIcon);
            root = view.findViewById(R.id.root);

        }
    }
}
