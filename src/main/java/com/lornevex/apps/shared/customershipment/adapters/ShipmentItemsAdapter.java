/*
 * Shows a shipment's lines in a RecyclerView, with column labels at position 0 and one row per
 * ShipmentLinesModel after it, so adapter position p maps to list index p - 1. Each data row
 * passes taps and long presses to clickCallback along with its line. Horizontal drags on a row are
 * reported to the swipe callback. selectedPosition and the touch coordinates x1 and x2 are
 * adapter-wide fields shared by all rows and written from the listeners set in onBindViewHolder.
 */
package com.lornevex.apps.shared.customershipment.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.BasicProduct;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnRecycelrViewItemSwipeCallback;

import java.util.List;

public class ShipmentItemsAdapter extends RecyclerView.Adapter<ShipmentItemsAdapter.MyViewHolder> {


    /**
     * Adapter position of the last row tapped or long-pressed, and -1 until then. Because the
     * header takes position 0, the first shipment line is 1.
     */
    int selectedPosition = -1;
    UomConversion uomConversion;
    private List<ShipmentLinesModel> shipmentLinesModels;
    private List<ProductModel> productModels;
    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;

    AdapterActionCallback clickCallback;
    OnRecycelrViewItemSwipeCallback callback;
    Context context;
    String RECORD_ID;

    public ShipmentItemsAdapter(List<ShipmentLinesModel> shipmentLinesModels, List<ProductModel> productModels,
                                AdapterActionCallback clickCallback, OnRecycelrViewItemSwipeCallback callback, Context context, String RECORD_ID) {
        this.shipmentLinesModels = shipmentLinesModels;
        this.productModels = productModels;
        this.callback = callback;
        this.clickCallback = clickCallback;
        this.context = context;
        this.RECORD_ID = RECORD_ID;
        uomConversion = new UomConversion(context);


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shipment_items_row, parent, false);
        // Only the header row gets the primary colour background. Header and data rows have
        // different view types, so a recycled data row never carries it.
        if (viewType == HEADER_VIEW) {
            itemView.setBackgroundResource(R.color.colorPrimary);
        }
        return new MyViewHolder(itemView);
    }
    /**
     * Touch-down and touch-up x coordinates used for swipe detection. They are shared by every
     * row, so a drag is measured from the latest ACTION_DOWN on any row.
     */
    float x1,x2;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (position == 0) {
            holder.serialNo.setText("SN");
            holder.item_name.setText("Item");
            holder.uom.setText("UoM");
            holder.refQty.setText("Ref Qty");
            holder.qty.setText("Qty");
            holder.item_description.setText("Description");
            holder.unitPrice.setText("Unit Price");
            // The header always shows the detail panel, so its Serial No label stays visible above
            // the tags column.
            holder.detailPanel.setVisibility(View.VISIBLE);
            holder.textSerialNo.setText("Serial No");

        } else {
            // Offset by one for the header row, so position 1 shows the first line.
            final ShipmentLinesModel eachItem = shipmentLinesModels.get(position - 1);
            // The row number is the adapter position itself, which already counts from 1 for data
            // rows.
            holder.serialNo.setText(String.valueOf(position));
            holder.item_name.setText(eachItem.getProductName());
            holder.uom.setText(eachItem.getUom());
            // getQty and getRefQty must be non-null, because toString is called on them directly.
            holder.qty.setText(eachItem.getQty().toString());
            holder.refQty.setText(eachItem.getRefQty().toString());
            holder.unitPrice.setText("");
            holder.item_description.setText(eachItem.getDescription());
            // The detail panel holding the tags text shows only when at least one of serial
            // number, lot number or expiry date is set. Otherwise it collapses.
            boolean hasDetails=(eachItem.getSerialNo()!= null || eachItem.getLotNo() != null || eachItem.getExpiryDate()!=null);
            holder.detailPanel.setVisibility(hasDetails?View.VISIBLE:View.GONE);
            holder.textSerialNo.setText(BasicProduct.formatTagsString(eachItem.getTags()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the adapter position captured at bind time before handing the line
                    // over. clickCallback may be null, in which case only the position is
                    // recorded.
                    selectedPosition = position;
                    if (clickCallback != null)
                        clickCallback.onItemClicked(eachItem);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    selectedPosition = position;
                    if (clickCallback != null)
                        clickCallback.onItemLongClick(eachItem);
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for it.
                    return true;
                }
            });


            // Horizontal drag of more than 200px is reported as a swipe
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            x1 = event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            x2 = event.getX();
                            // A positive deltaX is a rightward drag. Down at x=100 and up at x=350
                            // gives 250, which calls onSwipeRight. Down at 300 and up at 40 gives
                            // -260, which calls onSwipeLeft. Anything from -200 to 200 reports
                            // nothing.
                            float deltaX = x2 - x1;

                            if (x2 > x1 && deltaX > 200) {
                                Log.d("deltaxX", String.valueOf(deltaX));
                                // callback is called without a null check, so a swipe callback
                                // must be supplied whenever rows can be dragged.
                                callback.onSwipeRight();
                            }
                            else {
                                Log.d("deltaxX", String.valueOf(deltaX));
                                if (deltaX < -200) {
                                    callback.onSwipeLeft();
                                }
                            }
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the click and long-click
                    // listeners still receive it.
                    return false;
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the header. Otherwise the count is one
        // header plus one row per line.
        return shipmentLinesModels != null ? shipmentLinesModels.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is type 1 and every other position gets the default type 0, so header and
        // data holders are recycled separately.
        if (position == 0)
            return HEADER_VIEW;//show header
        else
            return super.getItemViewType(position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        /**
         * One set of views serves both the header labels and the data values, since both use the
         * same row layout.
         */
        TextView item_name, serialNo, uom, qty, refQty, item_description, textLotNo, textExpiry, textSerialNo, unitPrice;
        LinearLayout detailPanel;

        public MyViewHolder(View view) {
            super(view);

            serialNo = view.findViewById(R.id.text_sn);
            item_name = view.findViewById(R.id.text_ship_product_name);
            item_description = view.findViewById(R.id.text_product_descri);
            uom = view.findViewById(R.id.tex_ship_uom);
            qty = view.findViewById(R.id.text_ship_deliver_qty);
            refQty = view.findViewById(R.id.text_ship_ref_qty);
            unitPrice= view.findViewById(R.id.text_unit_price);
            detailPanel=view.findViewById(R.id.detailsPanel);
            item_description = view.findViewById(R.id.text_product_descri);
            textSerialNo=view.findViewById(R.id.text_tags);
            textExpiry=view.findViewById(R.id.text_expiry);




        }
    }
}
