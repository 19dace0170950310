/*
 * Shows stock lines as image tiles, in a list or grid layout chosen by a preference, each with the
 * product's stored picture or a placeholder and its name. Binding a row also writes into its
 * model: qty becomes 0 when a picture decodes, and oldStock becomes -1 when none does. Clicks and
 * long clicks select the row, highlight it through mangeSelection, which remembers the last
 * highlighted layout in oldView, and pass the line to the AdapterActionCallback. showMenu offers
 * set-image and remove-image actions to the PopupCallback.
 */
package com.lornevex.apps.shared.stockRecords.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.PopupCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockGridViewAdapter extends RecyclerView.Adapter<StockGridViewAdapter.MyViewHolder> {

    List<StockLineModel> stockLineModels = new ArrayList<>();
    AdapterActionCallback adapterActionCallback;
    int selectedPosition = -1;
    View oldView;
    Context context;
    PopupCallback popupCallback;
    int type = -1;
    View itemView;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView img;
        LinearLayout rootLayout;

        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.imageView);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);

        }
    }

    /**
     * The callback object must implement AdapterActionCallback or the cast throws; mode is kept as
     * type, and any value other than -1 switches the placeholder to the lite image, while
     * popupCallback stays null on this path.
     */
    public StockGridViewAdapter(Context context, int type, List<StockLineModel> stockLineModels, Object genericCallBack, int mode) {

        adapterActionCallback = (AdapterActionCallback) genericCallBack;
        this.stockLineModels.clear();
        this.stockLineModels = stockLineModels;
        this.context = context;
        this.type = mode;
    }
    /**
     * On this path the callback object must implement both AdapterActionCallback and
     * PopupCallback, and type stays -1.
     */
    public StockGridViewAdapter(Context context,List<StockLineModel> stockLineModels, Object genericCallBack) {

        adapterActionCallback = (AdapterActionCallback) genericCallBack;
        popupCallback = (PopupCallback) genericCallBack;
        this.stockLineModels.clear();
        this.stockLineModels = stockLineModels;
        this.context = context;
    }
    /**
     * selectedObject must be a ProductModel. The set-image item reports it through
     * onPositiveAction and the remove-image item through onNegativeAction, and each menu click is
     * consumed by returning true.
     */
    public void showMenu(View v,Object selectedObject) {
        //inflate menu
        PopupMenu menu = new PopupMenu(context,v);
        final ProductModel product = (ProductModel) selectedObject;
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.action_set_image) {
                    popupCallback.onPositiveAction(selectedObject);
                } else if (itemId == R.id.action_remove_image) {
                    popupCallback.onNegativeAction(selectedObject);
                }

                return true;
            }
        });
        menu.inflate(R.menu.context_add_image);
        // hide remove if no image added
        if (product.getImageId() == -1)
        {
                menu.getMenu().getItem(1).setVisible(false);
        }
        menu.show();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // The preference is read at each inflation, so holders created after it changes use the
        // new layout while existing holders keep theirs; the last inflated view is also kept in
        // the itemView field.
        if (Preference.getCustomerStockListMode(false)) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_products_list_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_products_grid_item, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final StockLineModel eachItemStock = stockLineModels.get(position);

        // Clears any selection colour a recycled row carried over; the highlight is not restored
        // here, so a rebind drops it.
        if (holder.rootLayout != null) {
            holder.rootLayout.setBackgroundResource(R.color.transaprent);
        }

        boolean assigned = false;
        // Looks for the product's picture at the path AppController gives for its id; a file that
        // exists but fails to decode counts as no image.
        File imgFile = new File(AppController.getInstance().getImagePath(eachItemStock.getProductId()));
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            if (myBitmap != null) {
                holder.img.setImageBitmap(CommonUtils.getResizedBitmap(myBitmap));
                // Binding writes to the model: qty is set to 0 whenever the picture is shown.
                stockLineModels.get(position).setQty(BigDecimal.valueOf(0));
                assigned = true;
            }
        }
        if (!assigned) {
            // no image found in device
            holder.img.setImageResource(R.drawable.noimage);
            if (type != -1) {
                holder.img.setImageResource(R.drawable.noimagelite);
            }
            // Without a picture, the model's oldStock is set to -1.
            stockLineModels.get(position).setOldStock(BigDecimal.valueOf(-1));
        }
        holder.txtTitle.setText(String.valueOf(eachItemStock.getProductName()));


        // The position is captured at bind time; a click reports the line currently at that index,
        // selects it and repaints through mangeSelection.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterActionCallback.onItemClicked(stockLineModels.get(position));
                selectedPosition = position;
                mangeSelection(view, position);

            }
        });

        // This does the same selection as a click, but the callback receives onItemLongClick after
        // the repaint.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                selectedPosition = position;
                mangeSelection(view, position);
                adapterActionCallback.onItemLongClick(stockLineModels.get(position));
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return stockLineModels != null ? stockLineModels.size() : 0;
    }

    /**
     * Highlights the root_layout inside the clicked view and clears the previous one kept in
     * oldView. Both callers set selectedPosition to position first, so the check passes for them,
     * and a view without root_layout is left alone; any exception while painting is swallowed.
     */
    public void mangeSelection(View view, int position) {
        LinearLayout selectedLayout = (LinearLayout) view.findViewById(R.id.root_layout);
        if (selectedLayout != null) {
            if (selectedPosition == position) {
                try {
                    if (oldView != null) {
                        oldView.setBackgroundResource(R.color.transaprent);
                    }
                    selectedLayout.setBackgroundResource(R.color.colorSelected);
                    oldView = selectedLayout;
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
