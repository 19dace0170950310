/*
 * Shows a list of sales lines as RecyclerView rows, with a header row at adapter position 0, so
 * each model sits at adapter position index + 1 and the item count is the list size plus one. The
 * isQuotation flag chooses the columns: reference quantity for quotations, or unit price, total
 * and an optional SKU otherwise. A tap either toggles the row's checked flag (in checkbox mode) or
 * passes the line to the click callback, and a long press turns on checkbox mode. The highlighted
 * row is held in selectedPosition and redrawn on each bind, while every bound row view is also
 * kept in items so makeAllWhite can clear backgrounds directly.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.BasicProduct;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.OnRecycelrViewItemSwipeCallback;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.util.ArrayList;
import java.util.List;

public class SalesLinesAdapter extends RecyclerView.Adapter<SalesLinesAdapter.MyViewHolder> {


    /**
     * getItemViewType returns HEADER_VIEW for position 0 and the base value 0, which equals
     * ITEM_VIEW, for all other positions.
     */
    private  static  final  int ITEM_VIEW = 0;
    private  static  final  int HEADER_VIEW = 1;
    private  static  final  int FOOTER_VIEW = 2;
    /**
     * When true, every data row shows its checkbox and taps toggle the line's checked flag instead
     * of only reporting a click; a long press sets it to true.
     */
    public boolean is_in_checkbox_mode = false;
    public static String SALES_QUOTATION = "SALES_QUOTATION";
    private  AdapterCheckboxCallback checkboxCallback;
    /**
     * Indexed one behind adapter positions because of the header row; the list reference passed in
     * is kept as is.
     */
    private List<SalesLineModel> salesLineModels;
    OnRecycelrViewItemSwipeCallback callback;
    private AdapterActionCallback clickCallback;
    SalesLines salesLines;
    Context context;
    ActivitySalesLines activity;
    SalesRecord salesRecord;
    int position1;
    int size;
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    /**
     * Adapter position of the highlighted row, counting the header; -1 matches
     * RecyclerView.NO_POSITION and means no row is highlighted.
     */
    int selectedPosition = -1;
    boolean seletion;
    boolean isQuotation=false;
    /**
     * Each bind of a data row appends its view, so a recycled view can appear here more than once;
     * makeAllWhite walks the whole list.
     */
    List<View> items;
    /**
     * With this constructor clickCallback stays null, so the tap handlers only toggle checks and
     * highlight, and isQuotation keeps its false default.
     */
    public SalesLinesAdapter(List<SalesLineModel> salesLines, OnRecycelrViewItemSwipeCallback callback) {
        this.salesLineModels = salesLines;
        this.callback = callback;
        items = new ArrayList<>();

    }



    /**
     * isQuotation picks the quotation column set in onBindViewHolder; clicks go to callback and
     * checkbox changes go to checkboxCallback.
     */
    public SalesLinesAdapter(List<SalesLineModel> salesLineModels, boolean isQuotation, AdapterActionCallback callback,AdapterCheckboxCallback checkboxCallback) {
        this.salesLineModels = salesLineModels;
        this.isQuotation = isQuotation;
        items = new ArrayList<>();
        try {
            clickCallback = callback;
            this.checkboxCallback = checkboxCallback;

        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    public boolean isIs_in_checkbox_mode() {
        return is_in_checkbox_mode;
    }

    public void setIs_in_checkbox_mode(boolean is_in_checkbox_mode) {
        this.is_in_checkbox_mode = is_in_checkbox_mode;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shipment_items_row, parent, false);
        context = parent.getContext();
        if (viewType == HEADER_VIEW) {
              itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both helpers are rebuilt on every bind from the context captured in onCreateViewHolder.
        salesRecord=new SalesRecord(context);
        salesLines = new SalesLines(context);
        position1=position;
        // These visibilities are set before the header/data split so the header labels line up
        // with the same columns as the data rows.
        holder.refQty.setVisibility(isQuotation?View.VISIBLE:View.GONE);
        holder.total.setVisibility(isQuotation?View.GONE:View.VISIBLE);
        holder.textUnitPrice.setVisibility(isQuotation?View.GONE:View.VISIBLE);
        // position 0 is the header row
        if (position==0){
            holder.serialNo.setText("SN");
            holder.item_name.setText("Item");
            holder.uom.setText("UoM");
            holder.refQty.setText("Ref Qty");
            holder.total.setText("Total");
            holder.qty.setText("Qty");
            holder.detailPanel.setVisibility(View.VISIBLE);
            holder.item_description.setText("Description");
            holder.textTags.setText("Tags");
            holder.textUnitPrice.setText("Unit Price");
            holder.ivCharge.setVisibility(View.GONE);
            // The SKU header is filled only when the SKU setting is on; otherwise the column is
            // hidden.
            if (SettingsManger.getInstance().getCommonSettings().isShowSKU()){
                holder.showSku.setText("SKU");
            }else {
                holder.showSku.setVisibility(View.GONE);
            }
        }else{
            holder.itemView.setSelected(selectedPosition == position);
            // Converts the adapter position to a model index: position 1 reads the first line.
            final SalesLineModel eachItem = salesLineModels.get(position-1);
            items.add(holder.itemView);
            // A line counts as a charge if isCharge is true or its expense charge id is nonzero;
            // such rows show the charge icon and hide the tags text.
            holder.ivCharge.setVisibility((eachItem.isCharge() || !(eachItem.getExpenseChargeId() == 0))?View.VISIBLE:View.GONE);
            holder.textTags.setVisibility((eachItem.isCharge() || !(eachItem.getExpenseChargeId() == 0))?View.GONE:View.VISIBLE);
            if(isQuotation){
                // The serial number is the adapter position itself, so the first line shows 1.
                holder.serialNo.setText(String.valueOf(position));
                holder.item_name.setText(eachItem.getProductName());
                // A null quantity shows as "0", and a null reference quantity shows as an empty
                // string.
                holder.qty.setText(eachItem.getQty()!=null?eachItem.getQty().toString():"0");
                holder.uom.setText(eachItem.getUom());
                if(SettingsManger.getInstance().getCommonSettings().isEnableKOT()){
                    holder.item_description.setText(eachItem.getKotDescription());
                }else{
                    holder.item_description.setText(eachItem.getDescription());
                }
                holder.refQty.setText(eachItem.getRefQty()!=null?eachItem.getRefQty().toString():"");
                holder.textUnitPrice.setText("");
            }else{
                holder.serialNo.setText(String.valueOf(position));
                holder.item_name.setText(eachItem.getProductName());
                if(SettingsManger.getInstance().getCommonSettings().isShowSKU()){
                    if (eachItem.getSku() != null){
                        holder.showSku.setText(eachItem.getSku());
                        holder.showSku.setVisibility(View.VISIBLE);
                    }else {
                        holder.showSku.setVisibility(View.GONE);
                    }
                }else {
                    holder.showSku.setVisibility(View.GONE);
                }
                // With KOT enabled, quantity and total are shown with their sign; otherwise their
                // absolute values are shown, so a quantity of -2 reads 2.
                if(SettingsManger.getInstance().getCommonSettings().isEnableKOT()){
                    holder.item_description.setText(eachItem.getKotDescription());
                    holder.qty.setText(String.valueOf(eachItem.getQty()));
                    holder.total.setText(String.valueOf(eachItem.getLineTotal()));
                }else{
                    holder.item_description.setText(eachItem.getDescription());
                    holder.qty.setText(String.valueOf(eachItem.getQty().abs()));
                    holder.total.setText(String.valueOf(eachItem.getLineTotal().abs()));
                }
                holder.uom.setText(eachItem.getUom());
                holder.textUnitPrice.setText(eachItem.getUnitPrice().toString());
            }

            // Tapping the row's root toggles the checked flag or reports the click, then makes
            // this row the selection and rebinds every row so the highlight moves.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (is_in_checkbox_mode) {
                        if (salesLineModels.get(position-1).getIsChecked() ) {
                            holder.checkBox.setChecked(false);
                            salesLineModels.get(position-1).setIsChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                            salesLineModels.get(position-1).setIsChecked(true);
                        }
                    } else {
                        if (clickCallback != null) {
                            clickCallback.onItemClicked(eachItem);
                        }
                    }
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
            // The details panel appears only when the line has tags; the header row always shows
            // it.
            boolean isTags = eachItem.getTags() != null?true:false;
            holder.detailPanel.setVisibility(isTags?View.VISIBLE:View.GONE);
            holder.textTags.setText(BasicProduct.formatTagsString(eachItem.getTags()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The whole-row tap whitens every recorded view first, then paints this row
                    // directly without a rebind. Tapping the highlighted row again clears it: with
                    // selectedPosition 3, tapping row 3 turns it white and sets NO_POSITION. The
                    // click callback gets the line in both modes.
                    if (is_in_checkbox_mode) {
                        makeAllWhite();
                        if (salesLineModels.get(position-1).getIsChecked() ) {
                            holder.checkBox.setChecked(false);
                            salesLineModels.get(position-1).setIsChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);
                            salesLineModels.get(position-1).setIsChecked(true);
                        }
                    } else {
                        if (clickCallback != null) {
                            makeAllWhite();

                        }
                    }
                    if (position != RecyclerView.NO_POSITION && selectedPosition != position) {
                        holder.itemView.setBackgroundColor(Color.parseColor("#9e9e9e"));
                        selectedPosition = position;
                    } else {
                        holder.itemView.setBackgroundColor(Color.WHITE);
                        selectedPosition = RecyclerView.NO_POSITION;
                    }
                    if (clickCallback != null) {
                        clickCallback.onItemClicked(eachItem);
                    }
                }
            });
            // Returns true to consume the long press so the tap listener does not also fire.
            // Checkbox mode is switched on, this line is checked and all rows are rebound so each
            // shows its checkbox.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (clickCallback != null) {
                        clickCallback.onItemLongClick(eachItem);
                    }
                    is_in_checkbox_mode = true;
                    selectedPosition = position;
                    holder.checkBox.setChecked(true);
                    salesLineModels.get(position-1).setIsChecked(true);
                    notifyDataSetChanged();
                    return true;
                }
            });
            // Visibility is set on every bind because a recycled holder keeps whatever state its
            // last row left behind.
            if (!is_in_checkbox_mode) {
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.invalidate();
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            // The checkbox state comes from the model's flag, not from the recycled view.
            holder.checkBox.setChecked(false);
            if(salesLineModels.get(position-1).getIsChecked()){
                holder.checkBox.setChecked(true);
            }else {
                holder.checkBox.setChecked(false);
            }


            // The background follows selectedPosition on each bind, so the highlight survives
            // scrolling and rebinds.
            if (position != RecyclerView.NO_POSITION && selectedPosition == position) {
                holder.itemView.setBackgroundColor(Color.parseColor("#9e9e9e"));

            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
            // Writes the new checked state to the model, passes the full list to checkboxCallback,
            // then rebinds all rows.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(((CheckBox)v).isChecked()){
                        salesLineModels.get(position-1).setIsChecked(true);
                        checkboxCallback.onItemChecked(salesLineModels);
                        notifyDataSetChanged();
                    }else{
                        salesLineModels.get(position-1).setIsChecked(false);
                        checkboxCallback.onItemChecked(salesLineModels);
                        notifyDataSetChanged();
                    }

                }
            });
        }



    }

    /**
     * Unchecks every line and whitens every recorded view, then empties the list. This is the same
     * list the caller passed in, and no notify call is made here.
     */
    public void clearAll(){
        for (SalesLineModel s:salesLineModels){
            s.setIsChecked(false);
        }
        makeAllWhite();
        salesLineModels.clear();
    }

    /**
     * PickItems is taken as a model index and shifted past the header: PickItems 0 highlights
     * adapter position 1, the first line.
     */
    public void swapDataSet(List<SalesLineModel> salesLineModels, int PickItems) {
        this.salesLineModels = salesLineModels;
        selectedPosition = PickItems + 1;
        notifyDataSetChanged();


    }

    /**
     * Clears the highlight on views bound so far without a rebind, so selectedPosition keeps its
     * value.
     */
    public void makeAllWhite(){
        for (View view : items){
            view.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty list still shows one row.
        return salesLineModels.size()+1;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    private void quotationMode() {

    }

    /**
     * Looks up the row's views once per inflated layout; header and data rows use the same ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView item_name, item_description, total, qty, textUnitPrice, uom, refQty, serialNo;
        LinearLayout root,detailPanel;
        TextView textTags;
        TextView showSku;
        public CheckBox checkBox;
        private ImageView ivCharge;
        public MyViewHolder(final View view) {
            super(view);
            serialNo = view.findViewById(R.id.text_sn);
            item_name = view.findViewById(R.id.text_ship_product_name);
            uom = view.findViewById(R.id.tex_ship_uom);
            qty = view.findViewById(R.id.text_ship_deliver_qty);
            refQty = view.findViewById(R.id.text_ship_ref_qty);
            total = view.findViewById(R.id.text_total);
            root = view.findViewById(R.id.root);
            textUnitPrice = view.findViewById(R.id.text_unit_price);
            detailPanel = view.findViewById(R.id.detailsPanel);
            item_description = view.findViewById(R.id.text_product_descri);
            textTags = view.findViewById(R.id.text_tags);
            checkBox = view.findViewById(R.id.checkbox1);
            ivCharge = view.findViewById(R.id.iv_chargeIcon);
            showSku = view.findViewById(R.id.show_sku);
        }
    }

}
