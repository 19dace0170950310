/*
 * Backs a product list or grid view, re-deciding the layout mode on every getView call from the
 * stock-view flag or a stored preference. getView binds a product's image from a file in the app's
 * image path, plus its title, and in list mode also its prices, SKU and stock. It records in each
 * product's imageId whether an image was loaded (0) or not (-1), which showMenu later reads to
 * hide the remove-image entry. Taps and long-presses report the product to the callback and call
 * mangeSelection, which greys the chosen row and clears the previously highlighted one through the
 * shared selectedPosition and oldView fields.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.PopupCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductGridViewAdapter extends ArrayAdapter<ProductModel> {
    List<ProductModel> productModels = new ArrayList<>();
    AdapterActionCallback adapterActionCallback;
    PopupCallback popupCallback;
    /**
     * isListView is not fixed at construction; getView recomputes it before each bind.
     */
    boolean isFavoriteView, isListView;
    /**
     * Root layout of the row highlighted last, kept so its grey background can be cleared when
     * another row is selected.
     */
    View oldView;
    Context context;
    /**
     * -1 means no row is selected yet.
     */
    int selectedPosition = -1;
    boolean showStock;
    /**
     * While true, taps are ignored, but long-presses still select and report the row.
     */
    public boolean is_in_checkbox_mode = false;
    boolean isCustomerStock;
    boolean isStockView;
    boolean isPurchase;

    public ProductGridViewAdapter(Context context, int resourceId,
                                  List<ProductModel> productModels, Object object) {
        super(context, resourceId, productModels);
        // The caller object must implement AdapterActionCallback, or this cast throws
        // ClassCastException.
        adapterActionCallback = (AdapterActionCallback) object;
        this.productModels.clear();
        // The field now refers to the same list handed to the superclass, so
        // productModels.get(position) and getItem(position) read the same entry.
        this.productModels = productModels;
        this.context = context;
        isFavoriteView = true;
    }

    public ProductGridViewAdapter(Context context, int resourceId,
                                  List<ProductModel> productModels, Object object,boolean showStock, boolean isCustomerStock,boolean isStockView, boolean isPurchase) {
        super(context, resourceId, productModels);
        adapterActionCallback = (AdapterActionCallback) object;
        // Here the same object must also implement PopupCallback, which receives the set-image and
        // remove-image actions from showMenu.
        popupCallback = (PopupCallback) object;
        this.productModels.clear();
        this.productModels = productModels;
        this.context = context;
        this.showStock = showStock;
        this.isCustomerStock = isCustomerStock;
        this.isStockView = isStockView;
        this.isPurchase = isPurchase;
    }

    public boolean isIs_in_checkbox_mode() {
        return is_in_checkbox_mode;
    }

    public void setIs_in_checkbox_mode(boolean is_in_checkbox_mode) {
        this.is_in_checkbox_mode = is_in_checkbox_mode;
    }

    public void showMenu(View v, Object record) {
        PopupMenu popup = new PopupMenu(context, v);

        final ProductModel productModel = (ProductModel) record;

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                // Set-image goes to onPositiveAction and remove-image to onNegativeAction, both
                // with the record the menu was opened for.
                if (itemId == R.id.action_set_image) {
                    popupCallback.onPositiveAction(record);
                } else if (itemId == R.id.action_remove_image) {
                    popupCallback.onNegativeAction(record);
                }
                return true;
            }
        });

        popup.inflate(R.menu.context_add_image);
        // hide "remove image" when the product has no image
        if(productModel.getImageId() == -1){
            // Item index 1 of the inflated menu is treated as the remove-image entry; an imageId
            // of -1 is written by getView when no image file could be decoded for the product.
            popup.getMenu().getItem(1).setVisible(false);
        }
        popup.show();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        // Stock views always use the list layout, customer-stock views use their own stored mode,
        // and all others use the general list-mode preference; a preference default of false means
        // grid.
        if (isStockView){
            isListView = true;
        }else if (isCustomerStock){
            isListView = Preference.getCustomerStockListMode(false);
        }else {
            isListView = Preference.getListMode(false);
        }
        // A recycled row is reused as it is, so it keeps the layout it was first inflated with.
        if (rowView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(isListView){
                rowView = layoutInflater.inflate(R.layout.pos_products_list_item, null);
            }else {
                rowView = layoutInflater.inflate(R.layout.pos_products_grid_item, null);

            }
        }
        // Listeners are set again on every bind so they capture the current position rather than
        // the one a recycled row was first bound to.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!is_in_checkbox_mode) {
                    adapterActionCallback.onItemClicked(productModels.get(position));
                    selectedPosition = position;
                    mangeSelection(v, position);
                }
            }
        });
        rowView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                    // Unlike a tap, a long-press does not check is_in_checkbox_mode.
                    selectedPosition = position;
                    mangeSelection(v, position);
                    adapterActionCallback.onItemLongClick(productModels.get(position));
                return true;
            }
        });

        ProductModel productModel = getItem(position);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageView);
        TextView sku = (TextView) rowView.findViewById(R.id.sku);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txtTitle);
        TextView txtPrice = (TextView) rowView.findViewById(R.id.txtPrice);
        TextView text_opening_stock = (TextView) rowView.findViewById(R.id.text_opening_stock);
        TextView text_current_stock = (TextView) rowView.findViewById(R.id.text_current_stock);
        LinearLayout priceLayout = rowView.findViewById(R.id.priceLay);
        TextView costPrice = rowView.findViewById(R.id.text_cost_price);
        TextView salesPrice = rowView.findViewById(R.id.text_sales_price);
        TextView poPrice = rowView.findViewById(R.id.text_po_price);
        TextView singleProductCount = rowView.findViewById(R.id.single_product_count);
        singleProductCount.setVisibility(View.GONE);


        if (!showStock) {
            Preference.getListMode(false);
        }
        LinearLayout root_layout = (LinearLayout) rowView.findViewById(R.id.root_layout);
        // The background is reset on every bind so a recycled row does not carry over a grey
        // highlight; the null check allows layouts without root_layout.
        if (root_layout != null){
            root_layout.setBackgroundResource(R.color.transaprent);
        }
        // setImage
        boolean isImageSet = false;
        // If the product's image file exists and decodes, the resized bitmap is shown and imageId
        // becomes 0; otherwise a placeholder is shown and imageId becomes -1.
        File file = new File(AppController.getInstance().getImagePath(productModel.getProductId()));
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                Bitmap resizedBitmap = CommonUtils.getResizedBitmap(bitmap);
                imageView.setImageBitmap(resizedBitmap);
                productModels.get(position).setImageId(0);
                isImageSet = true;
            }
        }
        if (!isImageSet) {
            // isFavoriteView is true only when the first constructor was used, which selects the
            // lighter placeholder.
            if(isFavoriteView){
                imageView.setImageResource(R.drawable.noimagelite);
            }else {
                imageView.setImageResource(R.drawable.noimage);
            }
            productModels.get(position).setImageId(-1);
        }

        // With choose-by-name enabled, grid tiles show the SKU, falling back to the product name
        // when the SKU is null; list rows always show the name.
        if (SettingsManger.getInstance().getCommonSettings().isChooseByName() && !isListView){
            txtTitle.setText(productModel.getSku() != null ? productModel.getSku() : productModel.getProductName());

        }else {
            txtTitle.setText(productModel.getProductName());
        }

       if(isListView){
           // Purchase lists show the PO price and others the sales price; a null price is shown as
           // "0".
           if(isPurchase) {
               txtPrice.setText(productModel.getPoPrice() != null ? productModel.getPoPrice().toString() : "0");
           }else {
               txtPrice.setText(productModel.getSalesPrice() != null ? productModel.getSalesPrice().toString() : "0");
           }
           if (productModel.getSku() != null) {
               sku.setVisibility(View.VISIBLE);
               sku.setText(productModel.getSku());
           }else{
               // INVISIBLE rather than GONE keeps the SKU's space, so rows with and without a SKU
               // lay out the same.
               sku.setVisibility(View.INVISIBLE);
           }
           // A missing stock value clears the field's text. Visibility is only set when a value
           // exists, so it stays whatever the layout or a previous bind gave it.
           if(showStock){
               if(productModel.getCurrentStock() != null){
                   text_current_stock.setText(productModel.getCurrentStock().toString());
                   text_current_stock.setVisibility(View.VISIBLE);
               }else {
                   text_current_stock.setText("");
               }
           }
           if(showStock){
               if(productModel.getOpeningStock() != null){
                   text_opening_stock.setText(productModel.getOpeningStock().toString());
                   text_opening_stock.setVisibility(View.VISIBLE);
               }else {
                   text_opening_stock.setText("");
               }
           }
           // The price-list block shows cost, sales and PO prices together, each shown as "0" when
           // null.
           if(Preference.isShowPriceLists()) {
               priceLayout.setVisibility(View.VISIBLE);
               costPrice.setText(productModel.getCostPrice() != null ? productModel.getCostPrice().toString() : "0");
               salesPrice.setText(productModel.getSalesPrice() != null ? productModel.getSalesPrice().toString() : "0");
               poPrice.setText(productModel.getPoPrice() != null ? productModel.getPoPrice().toString() : "0");
           }else {
               priceLayout.setVisibility(View.GONE);
           }
       }

        return rowView;
    }

    /**
     * Callers set selectedPosition to position just before calling, so the match holds for them.
     * For example, tapping row 2 and then row 5 turns row 2's layout transparent through oldView
     * and turns row 5 grey. Any exception while changing backgrounds is swallowed.
     */
    public void mangeSelection(View v, final int position) {
        LinearLayout root_layout = (LinearLayout) v.findViewById(R.id.root_layout);
        if (root_layout != null){
            if (selectedPosition == position){
                try {
                    if (oldView != null) {
                        oldView.setBackgroundResource(R.color.transaprent);
                    }
                    root_layout.setBackgroundResource(R.color.grey);
                    oldView = root_layout;
                }catch (Exception e){
                }
            }
        }
    }
}
