/*
 * Shows stock lines in a RecyclerView as a table: row 0 is a fixed header of column titles, and
 * each later row shows one StockLineModel, so adapter position p maps to list index p-1 and the
 * count is the list size plus one. onBindViewHolder fills the price and quantity columns and
 * derives a 30-day sales movement from old stock, sales, current stock, returns and the days since
 * the old-stock date. Selection lives in selectedPosition and is repainted either by a full rebind
 * or directly through the views gathered in items. Clicks and long clicks are passed to the
 * AdapterActionCallback.
 */
package com.lornevex.apps.shared.stockRecords.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BpStockItemsAdapter extends RecyclerView.Adapter<BpStockItemsAdapter.MyViewHolder> {
    /**
     * getItemViewType returns HEADER_VIEW for position 0 and otherwise the superclass default of
     * 0, which equals ITEM_VIEW.
     */
    private static final int ITEM_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private static final int FOOTER_VIEW = 2;
    /**
     * Adapter position of the highlighted row, counting the header as 0, or -1 when nothing is
     * selected; swapDataSet stores a list index plus one here.
     */
    int selectedPosition = -1;
    private List<StockLineModel> stockLineModels;
    private AdapterActionCallback clickCallback;
    /**
     * Every data-row view seen in onBindViewHolder is appended here, so a recycled view can appear
     * more than once; makeAllWhite walks this list to clear highlights without a rebind.
     */
    List<View> items;

    public BpStockItemsAdapter(List<StockLineModel> stockLineModels, AdapterActionCallback clickCallback) {
        this.stockLineModels = stockLineModels;
        items = new ArrayList<>();
        try {
            this.clickCallback = clickCallback;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and data rows share one layout, and only the header gets the primary colour
        // background; because the view types differ, a header holder is not reused for a data row.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.customer_list_item, parent, false);

        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The old-sale columns are shown or hidden for the header and the data rows alike, using
        // the preference read at each bind.
        boolean showOldSaleView = Preference.isShowOldSaleView();
        holder.oldSaleLayout.setVisibility(showOldSaleView ? View.VISIBLE : View.GONE);

        // Position 0 is the header: it writes the column titles and sets no listeners or
        // background colour.
        if (position == 0) {
            holder.txtTitle.setText("Item");
            holder.sku.setText("SKU");
            holder.price.setText("Price");
            holder.oldstock.setText("Old Stock");
            holder.oldsale.setText("Old Sales");
            holder.old_return.setText("Old Return");
            holder.return_qty.setText("Current Return");
            holder.oldtotal.setText("Balance");
            holder.currentstock.setText("Current Stock");
            holder.movement.setText("Sales/M");
            holder.newSale.setText("Current Sales");
            holder.lastSoldPrice.setText("Last Price");
            holder.lastSoldQty.setText("Last SoldQty");
        } else {
            // Recorded for makeAllWhite; the highlight itself is decided again at the end of this
            // branch from selectedPosition.
            items.add(holder.itemView);
            holder.itemView.setSelected(selectedPosition == position);
            // Shift by one for the header, so adapter position 1 shows list index 0.
            final StockLineModel eachItem = stockLineModels.get(position-1);
            holder.txtTitle.setText(String.valueOf(eachItem.getProductName()));

            // A positive new sales price wins, and zero or a negative value falls back to the
            // product price; for example, a new price of 0 with a product price of 12.50 shows
            // 12.50.
            if (eachItem.getNewSalesPrice().signum() > 0) {
                holder.price.setText(eachItem.getNewSalesPrice().toString());
            } else {
                holder.price.setText(eachItem.getProductPrice().toString());
            }


            // The SKU is written only when manual SKU is on, so a recycled view keeps the SKU text
            // of the row it showed before; the quantity texts are cleared first, so null fields stay blank.
            if (SettingsManger.getInstance().getCommonSettings().isEnableManualSKU()) {
                holder.sku.setText(eachItem.getSku());
            }
            holder.currentstock.setText("");
            holder.oldstock.setText("");
            holder.newSale.setText("");
            holder.oldsale.setText("");
            holder.oldtotal.setText("");
            holder.lastSoldPrice.setText("");
            holder.old_return.setText("");
            holder.return_qty.setText("");
            holder.lastSoldQty.setText("");
            if (eachItem.getCurrentStock() != null) {
                holder.currentstock.setText(eachItem.getCurrentStock().toString());
            }
            if (eachItem.getOldStock() != null) {
                holder.oldstock.setText(eachItem.getOldStock().toString());
            }
            if (eachItem.getNewSalesQty() != null) {
                holder.newSale.setText(eachItem.getNewSalesQty().toString());
            }
            if (eachItem.getSalesQty() != null) {
                holder.oldsale.setText(eachItem.getSalesQty().toString());
            }
            if (eachItem.getTotalQty() != null) {
                holder.oldtotal.setText(eachItem.getTotalQty().toString());
            }
            if (eachItem.getLastSoldPrice() != null) {
                // Only the last sold price goes through CommonUtils.setCurrencyScale; the other
                // quantities are shown with BigDecimal.toString.
                holder.lastSoldPrice.setText(CommonUtils.setCurrencyScale(eachItem.getLastSoldPrice()).toString());
            }
            if (eachItem.getOldReturnQty() != null) {
                holder.old_return.setText(eachItem.getOldReturnQty().toString());
            }
            if (eachItem.getReturnQty() != null) {
                holder.return_qty.setText(eachItem.getReturnQty().toString());
            }
            if (eachItem.getLastSoldQty() != null) {
                holder.lastSoldQty.setText(eachItem.getLastSoldQty().toString());
            }

            // For the movement, a null oldStock, salesQty, currentStock or returnQty counts as zero.
            BigDecimal oldStock = eachItem.getOldStock() != null ? eachItem.getOldStock() : BigDecimal.ZERO;
            BigDecimal saleStock = eachItem.getSalesQty() != null ? eachItem.getSalesQty() : BigDecimal.ZERO;
            BigDecimal currentStock = eachItem.getCurrentStock() != null ? eachItem.getCurrentStock() : BigDecimal.ZERO;
            BigDecimal oldStockReturnQty = eachItem.getReturnQty() != null ? eachItem.getReturnQty() : BigDecimal.ZERO;
            BigDecimal oldStockPlusSales = oldStock.add(saleStock);
            BigDecimal currentStockPlusReturns = currentStock.add(oldStockReturnQty);
            String stringDate = eachItem.getOldStockDate();
            Date currentDate = Calendar.getInstance().getTime();
            // The old-stock date is read as dd-MM-yyyy; a null or unparsable string throws into
            // the empty catch and leaves localStartDate null, so the window stays at the default
            // 30 days.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            Date localStartDate = null;

            try {
                localStartDate = format.parse(stringDate);
            } catch (Exception e) {
            }
            // The default of 30 means that with no usable date the movement equals the raw net
            // quantity, because it is multiplied by 30 and divided by 30.
            long diffdays = 30;
            if (localStartDate != null) {
                Calendar localStartCalendar = Calendar.getInstance();
                localStartCalendar.setTime(localStartDate);
                diffdays = CommonUtils.getDaysBetweenDates(currentDate, localStartDate);
            }

            // A day count of zero or less from CommonUtils.getDaysBetweenDates is raised to 1, so
            // the division below never divides by zero.
            if (diffdays <= 0) {
                diffdays = 1;
            }
            // calculate the movement based on number of days
            BigDecimal netSale = (oldStockPlusSales.subtract(currentStockPlusReturns)).multiply(BigDecimal.valueOf(30)).divide(BigDecimal.valueOf(diffdays), 2, RoundingMode.HALF_UP);
            // netSale is (old stock + sales - current stock - returns) * 30 / days at 2 places,
            // rounded half-up, and is shown here re-rounded to 1 place; for example, 20, 10, 12
            // and 3 over 15 days gives (30 - 15) * 30 / 15 = 30.00, shown as 30.0.
            holder.movement.setText(String.valueOf(netSale.setScale(1, RoundingMode.HALF_UP)));


            // Tapping the root layout notifies the callback if one is set, selects this row and
            // rebinds all rows, so the end of this method repaints the highlight.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCallback != null) {
                        clickCallback.onItemClicked(eachItem);
                    }
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
            //set background color on rowSelection

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row first paints every recorded view white, then toggles: an
                    // unselected row turns gray and becomes selectedPosition, while tapping the
                    // selected row again turns it white and sets -1. No rebind happens, and the
                    // callback is told in both cases.
                    makeAllWhite();
                    if (position != -1 && selectedPosition != position) {

                        holder.itemView.setBackgroundColor(Color.parseColor("#9e9e9e"));
                        selectedPosition = position;
                    } else {

                        holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
                        selectedPosition = -1;
                    }
                    clickCallback.onItemClicked(eachItem);

                }
            });


            // A long press notifies the callback, selects the row, sets the line's status to
            // "true" and rebinds all rows.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (clickCallback != null) {
                        clickCallback.onItemLongClick(eachItem);
                    }
                    selectedPosition = position;
                    StockLineModel item = stockLineModels.get(position-1);
                    item.setStatus(String.valueOf(true));
                    notifyDataSetChanged();

                    return true;
                }
            });
            // The background is set from selectedPosition on every bind, so a recycled view does
            // not keep another row's gray.
            if (position != -1 && selectedPosition == position) {
                holder.itemView.setBackgroundColor(Color.parseColor("#9e9e9e"));

            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));

            }
        }
    }


    // mark every line and empty the list
    public void clearAll() {
        // Each line's status becomes "true" before removal; the emptied list is the same instance
        // passed to the constructor or swapDataSet, so the caller's list is emptied too, and
        // nothing is notified here.
        for (StockLineModel model : stockLineModels) {
            model.setStatus(String.valueOf(true));
        }
        stockLineModels.clear();
    }

    /**
     * Replaces the list and selects the row for list index position, stored as position + 1 to
     * skip the header; for example, 0 highlights adapter row 1, and -1 gives 0, which the header
     * branch does not paint.
     */
    public void swapDataSet(List<StockLineModel> stockLineModels, int position) {
        this.stockLineModels = stockLineModels;
        selectedPosition = position + 1;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows the column titles.
        return stockLineModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        }
        return super.getItemViewType(position);
    }

    /**
     * Looks up each column view by id once per inflated row; onBindViewHolder fills them for both
     * the header and the data rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView movement, sku;
        TextView txtTitle, price;
        TextView oldstock, oldsale, oldtotal, currentstock, rootLayout, old_return, return_qty;
        ImageView img;
        RelativeLayout root;
        TextView newSale;
        TextView lastSoldPrice, lastSoldQty;
        LinearLayout oldSaleLayout;


        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.imageView);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            oldstock = (TextView) view.findViewById(R.id.old_stock);
            oldsale = (TextView) view.findViewById(R.id.old_sale);
            oldtotal = (TextView) view.findViewById(R.id.old_total);
            currentstock = (TextView) view.findViewById(R.id.current_stock);
            movement = (TextView) view.findViewById(R.id.movement);
            sku = (TextView) view.findViewById(R.id.sku);
            price = (TextView) view.findViewById(R.id.txtPrice);
            root = (RelativeLayout) view.findViewById(R.id.root);
            newSale = (TextView) view.findViewById(R.id.sales_qty);
            lastSoldPrice = (TextView) view.findViewById(R.id.lastSoldPrice);
            old_return = (TextView) view.findViewById(R.id.old_return);
            return_qty = (TextView) view.findViewById(R.id.return_qty);
            lastSoldQty = (TextView) view.findViewById(R.id.lastSoldQty);
            oldSaleLayout = (LinearLayout) view.findViewById(R.id.old_sale_layout);
        }
    }

    /**
     * Paints every view recorded in items white directly, without changing selectedPosition or
     * rebinding.
     */
    public void makeAllWhite() {
        for (View mItem : items) {
            mItem.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }


}
