/*
 * Binds product records into grid or list cells for a point-of-sale screen. Each cell shows the
 * product's icon image, title, prices, stock figures and a badge of how much of the product sits
 * in the current cart lines. The constructor flags pick the mode, and onCreateViewHolder reads
 * those flags plus saved preferences to choose the layout that onBindViewHolder then fills. Taps
 * and long taps go to the caller's callback and highlight the touched cell through mangeSelection,
 * which remembers the last highlighted view in oldView.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppendableScanActivity;
import com.lornevex.apps.shared.generic.database.ProductImageDao;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.models.ProductImageModel;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.PopupCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductRecyclerAdapter extends RecyclerView.Adapter<ProductRecyclerAdapter.MyViewHolder> {

    Context context;
    AdapterActionCallback adapterActionCallback;
    PopupCallback popupCallback;
    View itemView;
    /**
     * Mode flags set by the constructors. Together they decide the layout, whether the cart badge
     * is built and whether the list-only price and stock columns are filled.
     */
    boolean showStock, isCustomerStock, isStockView, isPurchase, isFavoriteView, isWareHouse,isStockTake, isExchange;
    /**
     * Root layout last highlighted by mangeSelection, kept so the next selection can reset it to
     * transparent.
     */
    View oldView;
    /**
     * Recomputed on each onCreateViewHolder and reused by onBindViewHolder, so the columns filled
     * in bind follow the layout chosen at creation.
     */
    boolean isListView;
    List<ProductModel> productModels = new ArrayList<>();
    /**
     * Cart lines matched by product id to build the quantity badge. While this is empty, every
     * badge is hidden.
     */
    List<ProductLine> salesLineModelList = new ArrayList<>();
    /**
     * Index of the last tapped cell, where -1 means no cell has been tapped yet.
     */
    int selectedPosition = -1;
    ProductImageDao productImageDao;
    AppendableScanActivity scanActivity;
    SalesSettingdb salesSettingdb;
    SalesSettingsModel salesSettingsModel;
    public boolean is_in_checkbox_mode = false;

    public boolean isIs_in_checkbox_mode() {
        return is_in_checkbox_mode;
    }

    public void setIs_in_checkbox_mode(boolean is_in_checkbox_mode) {
        this.is_in_checkbox_mode = is_in_checkbox_mode;
    }

    /**
     * Builds the favourites variant. isFavoriteView forces the grid layout and hides the cart
     * badge, and scanActivity stays null. clickListener must implement AdapterActionCallback or
     * the cast throws ClassCastException.
     */
    public ProductRecyclerAdapter(Context context, int selectedPosition, List<ProductModel> productListResponses, Object clickListener) {

        this.adapterActionCallback = (AdapterActionCallback) clickListener;
        this.productModels.clear();
        // Keeps the caller's list object itself, not a copy, so later changes to it show after a
        // notify call.
        this.productModels = productListResponses;
        this.context = context;
        this.isFavoriteView = true;
        this.productImageDao = new ProductImageDao((context));
        salesSettingdb = new SalesSettingdb(context);
        salesSettingsModel = salesSettingdb.getSalesSettings();

    }


    /**
     * Builds the scan-screen variant. clickListener must implement both AdapterActionCallback and
     * PopupCallback or a cast throws ClassCastException. scanActivity must be non-null when the
     * list layout is used, because bind reads its isExpenseCharge flag there.
     */
    public ProductRecyclerAdapter(Context context, List<ProductModel> productListResponses, Object clickListener, boolean showStock, boolean isCustomerStock, boolean isStockView, boolean isPurchase, AppendableScanActivity scanActivity, boolean isWareHouse,boolean isStockTake, boolean isExchange) {

        this.adapterActionCallback = (AdapterActionCallback) clickListener;
        popupCallback = (PopupCallback) clickListener;
        this.productModels.clear();
        this.productModels = productListResponses;
        this.context = context;

        this.showStock = showStock;
        this.isCustomerStock = isCustomerStock;
        this.isStockView = isStockView;
        this.isPurchase = isPurchase;
        this.scanActivity = scanActivity;
        this.isWareHouse = isWareHouse;
        this.isStockTake = isStockTake;
        this.isExchange = isExchange;
        this.productImageDao = new ProductImageDao((context));
        salesSettingdb = new SalesSettingdb(context);
        // Sales settings are read once here, so a later change to them only shows in a new
        // adapter.
        salesSettingsModel = salesSettingdb.getSalesSettings();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stock view always uses the list layout. Otherwise the saved preference decides, with a
        // separate preference for customer stock and false as the default.
        if (isStockView)
            isListView = true;
        else {
            if (isCustomerStock)
                isListView = Preference.getCustomerStockListMode(false);
            else
                isListView = Preference.getListMode(false);
        }
        // Favourites always get the grid cell, even when list mode is on.
        if (isListView && isFavoriteView == false)
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_products_list_item, parent, false);
        else
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_products_grid_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ProductModel productModel = productModels.get(position);
        // Queries the icon image for every bind; only the first returned record's path is tried.
        List<ProductImageModel> productImageModelList = productImageDao.selectIconImage(productModel.getProductId());
        File f = null;
        if (productImageModelList != null && productImageModelList.size() > 0) {
            f = new File(productImageModelList.get(0).getPath());
        } else {

            holder.img.setImageResource(R.drawable.noimage);
        }

        // Clears any highlight left on a recycled cell. The null check covers a layout without
        // root_layout.
        if (holder.rootLayout != null)
            holder.rootLayout.setBackgroundResource(R.color.transaprent);

        // Falls back to the placeholder when there is no record, the file is missing or decoding
        // returns null. setImageId records the outcome on the model: 0 for a decoded image and -1
        // for the placeholder.
        boolean setNoImage = true;
        if (f != null) {
            if (f.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                if (myBitmap != null) {
                    holder.img.setImageBitmap(CommonUtils.getResizedBitmap(myBitmap));
                    productModels.get(position).setImageId(0);
                    setNoImage = false;
                }
            }
        }
        if (setNoImage) {
            holder.img.setImageResource(R.drawable.noimage);

            productModels.get(position).setImageId(-1);
        }
        // With choose-by-name on and a grid cell, the title shows the SKU when one exists, else
        // the name. List cells always show the name.
        if (SettingsManger.getInstance().getCommonSettings().isChooseByName() && !isListView) {
            holder.txtTitle.setText(productModel.getSku() != null ? productModel.getSku() : productModel.getProductName());
        } else {
            holder.txtTitle.setText(productModel.getProductName());
        }

        // Sum the cart quantities of this product: sold, returned (exchange) and free
        if (!isStockView && !isCustomerStock && !isFavoriteView) {
            // Totals across all matching cart lines: Qty for sold lines, ReturnQty for exchanged
            // returns and FreeQty for free lines. The first match assigns and later matches add,
            // through the lastProduct check. Because the totals start at zero, the result equals a
            // plain sum.
            BigDecimal Qty = BigDecimal.ZERO;
            BigDecimal ReturnQty = BigDecimal.ZERO;
            BigDecimal FreeQty = BigDecimal.ZERO;
            int lastProduct = 0;

            if (salesLineModelList != null && salesLineModelList.size() > 0) {
                for (ProductLine salesLineModel : salesLineModelList) {
                    if (productModel.getProductId() == salesLineModel.getProductId()) {
                        holder.productCartQty.setVisibility(View.VISIBLE);
                        // The SalesLineModel cast runs only when neither stock-take nor warehouse
                        // mode is set, so in those modes the lines need not be SalesLineModel. In
                        // other modes any other ProductLine type throws ClassCastException. Return
                        // lines are negated, so a line of -2 adds 2 to ReturnQty, or to FreeQty if
                        // it is also free.
                        if((!isStockTake) && (!isWareHouse) && (((SalesLineModel)salesLineModel).isExchangedReturnItem())){
                            if (lastProduct == salesLineModel.getProductId()) {
                                if (salesLineModel.isFreeItem()) {
                                    FreeQty = FreeQty.add(salesLineModel.getQty().negate());
                                } else {
                                    ReturnQty = ReturnQty.add(salesLineModel.getQty().negate());
                                }
                            } else {
                                if (salesLineModel.isFreeItem()) {
                                    FreeQty = salesLineModel.getQty().negate();
                                } else {
                                    ReturnQty = salesLineModel.getQty().negate();
                                }
                            }
                            lastProduct = salesLineModel.getProductId();
                        }else {
                            if (lastProduct == salesLineModel.getProductId()) {
                                if (salesLineModel.isFreeItem()) {
                                    FreeQty = FreeQty.add(salesLineModel.getQty());
                                } else {
                                    Qty = Qty.add(salesLineModel.getQty());
                                }
                            } else {
                                if (salesLineModel.isFreeItem()) {
                                    FreeQty = salesLineModel.getQty();
                                } else {
                                    Qty = salesLineModel.getQty();
                                }
                            }
                            lastProduct = salesLineModel.getProductId();
                        }
                        // Exchange badge: Qty 2 with ReturnQty 1 gives "S2 / R1", and ReturnQty 1
                        // alone gives "R1". A product with only free quantity has its badge
                        // hidden.
                        if(isExchange){
                            holder.productCartQty.setText((Qty.signum()>0 ? "S"+Qty : "") + (ReturnQty.signum()>0? (Qty.signum()>0?" / ":"")+"R"+ReturnQty:""));
                            if(ReturnQty.signum()==0 && Qty.signum()==0 && FreeQty.signum()!=0)
                                holder.productCartQty.setVisibility(View.GONE);

                        }else {
                            // Sales badge: FreeQty 1 with Qty 3 gives "F 1 / 3", and Qty 3 alone
                            // gives "3". The text is set again on each matching line, so the last
                            // match shows the full totals.
                            if (FreeQty.signum() > 0 || Qty.signum() > 0) {
                                holder.productCartQty.setText(FreeQty.signum() > 0 ? ("F " + FreeQty.toPlainString() + (Qty.signum() > 0 ? " / " + Qty.toPlainString() : "")) : (Qty.signum() > 0 ? Qty.toPlainString() : ""));

                            }
                        }

                    }else {
                        // A non-matching line hides the badge only while no match has been counted
                        // yet, which also clears a badge left visible on a recycled cell.
                        if(FreeQty.signum()==0 && Qty.signum()==0 && ReturnQty.signum()==0)
                            holder.productCartQty.setVisibility(View.GONE);
                    }
                }
            } else {
                // There are no cart lines, so no badge is shown.
                holder.productCartQty.setVisibility(View.GONE);
            }

        } else {
            holder.productCartQty.setVisibility(View.GONE);
        }


        // isFavoriteView is tested before scanActivity, so the favourites variant, whose
        // scanActivity is null, never dereferences it. Expense-charge scans skip every price and
        // stock column.
        if (isListView == true && isFavoriteView == false && !scanActivity.isExpenseCharge) {
            if (isPurchase) {
                // Purchase screens show the PO price; all other screens show the sales price.
                holder.txtPrice.setText((productModel.getPoPrice()).toString());
            } else {
                holder.txtPrice.setText((productModel.getSalesPrice()).toString());
                Log.d("pricesss", productModel.getSalesPrice().toString());
            }
            if (productModel.getSku() != null) {
                holder.sku.setVisibility(View.VISIBLE);
                holder.sku.setText(productModel.getSku());
            } else
                holder.sku.setVisibility(View.INVISIBLE);

            if (!scanActivity.isExpenseCharge) {
                // Current and opening stock need showStock, while available quantity is shown
                // whenever it is present. Opening stock gets a tab and a slash appended to its
                // value.
                if (showStock && productModel.getCurrentStock() != null) {
                    holder.txtCurrentStock.setText((productModel.getCurrentStock()).toString());
                    holder.txtCurrentStock.setVisibility(View.VISIBLE);
                } else {
                    holder.txtCurrentStock.setText("");
                }
                if (productModel.getAvailableQty() != null) {
                    holder.txtAvailableStock.setText((productModel.getAvailableQty()).toString());
                } else {
                    holder.txtAvailableStock.setText("");
                }
                if (showStock && productModel.getOpeningStock() != null) {
                    holder.txtOpeningStock.setText(((productModel.getOpeningStock()).toString() + "\t" + "/"));
                    holder.txtOpeningStock.setVisibility(View.VISIBLE);
                } else {
                    holder.txtOpeningStock.setText("");
                }

                // Limit price is removed with GONE when price lists are off. Cost and PO prices
                // below use INVISIBLE and keep their space, and null settings hide both.
                if (Preference.isShowPriceLists()) {
                    holder.txtLimitPrice.setVisibility(View.VISIBLE);
                    holder.txtLimitPrice.setText(productModel.getLimitPrice() != null ? productModel.getLimitPrice().toString() : "");

                } else {
                    holder.txtLimitPrice.setVisibility(View.GONE);
                }

                if (salesSettingsModel != null && salesSettingsModel.isEnableCostPrice()) {
                    holder.txtCostPrice.setVisibility(View.VISIBLE);
                    holder.txtCostPrice.setText(productModel.getCostPrice() != null ? productModel.getCostPrice().toString() : "");
                } else {
                    holder.txtCostPrice.setVisibility(View.INVISIBLE);
                }

                if (salesSettingsModel != null && salesSettingsModel.isEnablePurchasePrice()) {
                    holder.txtPOPrice.setVisibility(View.VISIBLE);
                    holder.txtPOPrice.setText(productModel.getPoPrice() != null ? productModel.getPoPrice().toString() : "");
                } else {
                    holder.txtPOPrice.setVisibility(View.INVISIBLE);
                }

            }


        }
        // position is captured at bind time, so after the list changes a notify call is needed to
        // rebuild the listeners with current indexes. A tap reports the item first and then
        // highlights; a long tap highlights first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterActionCallback.onItemClicked(productModels.get((position)));
                selectedPosition = position;
                mangeSelection(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectedPosition = position;
                mangeSelection(v, position);
                adapterActionCallback.onItemLongClick(productModels.get((position)));
                return true;
            }
        });

    }
    /**
     * Highlights the tapped cell grey and resets the previous one to transparent. Both listeners
     * set selectedPosition to pos just before calling, so the check passes for them. Cells without
     * root_layout are left unchanged, and exceptions while changing backgrounds are swallowed.
     */
    public void mangeSelection(View v, int pos) {

        View view = v;
        LinearLayout item = (LinearLayout) view.findViewById(R.id.root_layout);
        if (item != null) {
            if (selectedPosition == pos) {

                try {
                    if (oldView != null)
                        oldView.setBackgroundResource(R.color.transaprent);
                    item.setBackgroundResource(R.color.grey);
                    oldView = item;
                } catch (Exception e) {

                }


            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (productModels == null) {
            return 0;
        } else {
            return productModels.size();
        }
    }


    /**
     * Looks up each cell view once. A field stays null when the inflated layout has no view with
     * that id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView txtTitle, txtPrice, sku, txtOpeningStock, txtCurrentStock, txtPOPrice,productCartQty,txtLimitPrice,txtAvailableStock,txtCostPrice;
        LinearLayout priceLay,rootLayout;

        public MyViewHolder(View view) {
            super(view);

            img = (ImageView) view.findViewById(R.id.imageView);
            sku = (TextView) view.findViewById(R.id.sku);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtPrice = (TextView) view.findViewById(R.id.txtPrice);
            txtOpeningStock = (TextView) view.findViewById(R.id.text_opening_stock);
            txtCurrentStock = (TextView) view.findViewById(R.id.text_current_stock);
            priceLay = (LinearLayout) view.findViewById(R.id.priceLay);
            txtCostPrice = (TextView) view.findViewById(R.id.text_cost_price);
            txtLimitPrice = (TextView) view.findViewById(R.id.text_limit_price);
            txtPOPrice = (TextView) view.findViewById(R.id.text_po_price);
            rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            productCartQty = (TextView) view.findViewById(R.id.single_product_count);
            txtAvailableStock = (TextView) view.findViewById(R.id.text_available_stock);
        }

    }
}
