/*
 * Builds an input row for each tag attribute of a purchased product and writes what the user
 * enters straight into the Attribute objects of the given list. The row's form depends on the
 * value type: "L" shows a spinner filled from the attribute's value array, "N" a digit field and
 * any other non-null type a text field. An untyped tag gets a text field unless it is named
 * expiryDate, which opens a date picker and stores the picked date as yyyyMMdd. Text fields write
 * on every change through a watcher kept on the holder and removed before each rebind. The caller
 * checks filled or mandatory tags with isValid.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.TagAttributeDao;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.models.BasicProduct;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.SelectionChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TagPurchaseAdapter extends RecyclerView.Adapter<TagPurchaseAdapter.MyViewHolder> {

    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    private final Context context;
    private final BasicProduct product;
    private List<Attribute> tags;
    WarehouseStockdb stockdb;
    private final SelectionChangeListener callback;
    /**
     * Shared by all rows and overwritten on every bind; the listeners below write through
     * tags.get(position), not through this field.
     */
    Attribute eachItem;
    TagAttributeDao tagAttributeDao;
    Attribute selectedAttribte;
    List<Attribute> selectedAttribteList = new ArrayList<>();
    /**
     * Value and selecteditem hold the most recent spinner pick from any row, not from one row in
     * particular.
     */
    String Value;
    int selecteditem =0;

    public TagPurchaseAdapter(Context ctx, BasicProduct product, List<Attribute> tags, SelectionChangeListener callback) {
        this.context = ctx;
        this.product = product;
        this.tags = tags;
        stockdb = new WarehouseStockdb(ctx);
        tagAttributeDao= new TagAttributeDao(context);
        this.callback = callback;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_purchase, parent, false);
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        eachItem = tags.get(position);
        holder.textTagName.setText(eachItem.getName());
        // Removing the old watcher first stops the setText below from copying this item's value
        // into the tag this holder showed before.
        if (holder.textWatcher != null)
            holder.tageValue.removeTextChangedListener(holder.textWatcher);
        // Focus and click handling are reset because a recycled holder may have served an
        // expiryDate row, which turns focus off and opens a picker on tap.
        holder.tageValue.setFocusableInTouchMode(true);
        holder.tageValue.setOnClickListener(null);
        holder.tageValue.setText(eachItem.getValue());

        if(eachItem.isMandatory())
            holder.mandatoryIcon.setVisibility(View.VISIBLE);
        else
            holder.mandatoryIcon.setVisibility(View.GONE);

        if(eachItem.getValueType() != null) {
            if (eachItem.getValueType().equals("L")) {
                holder.tageValue.setVisibility(View.GONE);
                holder.tagValueList.setVisibility(View.VISIBLE);
                // The value array is stored as a bracketed, quoted, comma-separated list
                String arrayString = eachItem.getValueArray().substring(1, eachItem.getValueArray().length() - 1);
                arrayString = arrayString.replaceAll("\"", "");
                List<String> valueArrayList = Arrays.asList(arrayString.split(", "));
                ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line,
                        valueArrayList);
                holder.tagValueList.setAdapter(adapter);
                // A value missing from the list, or null, gives indexOf -1, which is clamped to
                // the first entry; passing false turns off the selection animation.
                holder.tagValueList.setSelection(Math.max(0, valueArrayList.indexOf(eachItem.getValue())), false);
                holder.tagValueList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                        selecteditem = i;
                        Value = valueArrayList.get(selecteditem);
                        // Writes through the position captured when this row was bound.
                        tags.get(position).setValue(Value);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } else {
                holder.tageValue.setVisibility(View.VISIBLE);
                holder.tagValueList.setVisibility(View.GONE);
                if (eachItem.getValueType().equals("N")) {
                    // TYPE_CLASS_NUMBER without flags brings up a keyboard for whole numbers only.
                    holder.tageValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    holder.tageValue.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                holder.tageValue.addTextChangedListener(holder.textWatcher = new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable arg0) {

                        tags.get(position).setValue(holder.tageValue.getText().toString());

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }
        } else {
            holder.tageValue.setVisibility(View.VISIBLE);
            holder.tagValueList.setVisibility(View.GONE);
            if(eachItem.getName().equals("expiryDate")){
                // With focus off, a tap reaches the click listener and opens the picker instead of
                // the keyboard, which is then hidden in case it was open.
                holder.tageValue.setFocusable(false);
                holder.tageValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(holder.tageValue.getWindowToken(), 0);

                        new IbrDatePicker(context, "-", new DialogCallback() {
                            @Override
                            public void onDialogOk(int requestCode, Object object) {

                                // The picker must return a StringBuilder; any other result is
                                // ignored.
                                if (object instanceof StringBuilder) {
                                    holder.tageValue.setText(((StringBuilder) object).toString());
                                    String input = holder.tageValue.getText().toString();
                                    String outputDateString = null;
                                    try {
                                        // The text shown stays in dd-MM-yyyy, while the tag stores
                                        // it as yyyyMMdd. If parsing fails, the stack trace is
                                        // printed and the stored value becomes null while the
                                        // field still shows the picked text.
                                        Date date = new SimpleDateFormat("dd-MM-yyyy").parse(input);
                                        outputDateString = new SimpleDateFormat("yyyyMMdd").format(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    tags.get(position).setValue(outputDateString);
                                }
                            }

                            @Override
                            public void onDialogCancel() {
                            }
                        });
                    }
                });
            } else {
                // Other untyped tags take free text, stored on every change just as in typed text
                // fields.
                holder.tageValue.addTextChangedListener(holder.textWatcher = new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable arg0) {

                        tags.get(position).setValue(holder.tageValue.getText().toString());

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null tag list shows as empty.
        return tags != null ? tags.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so only the one tag_purchase layout is inflated.
        return super.getItemViewType(position);
    }

    /**
     * A tag is checked only if it has a value or is mandatory. This adapter writes values but
     * never the valid flag, so the result depends on flags set elsewhere.
     */
    public boolean isValid() {
        for (Attribute tag:tags) {
            if ((tag.getValue()!=null || tag.getValueNumber()!=null ||tag.isMandatory()) && !tag.isValid())
                return false;
        }
        return true;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        EditText tageValue;
        Spinner tagValueList;
        TextView textTagName;
        int selecteditem =0;
        View root;
        ImageView mandatoryIcon;
        TextWatcher textWatcher;

        public MyViewHolder(View view, int viewType) {
            super(view);

            tageValue = (EditText) view.findViewById(R.id.tageValue);
            tagValueList = (Spinner) view.findViewById(R.id.tagValueList);
            textTagName = (TextView) view.findViewById(R.id.textTagName);
            mandatoryIcon = (ImageView) view.findViewById(R.id.mandatoryIcon);
            root = view.findViewById(R.id.root);
        }
    }

}
