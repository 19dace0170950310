/*
 * Renders one row per loyalty reward, showing its point thresholds, its reward type, a product
 * field and a redeem button. Each bind first clears the recycled row's product field and error
 * text. It then handles reward type "PF" by showing one fixed product, and type "CF" by offering a
 * drop-down of products in the reward's category. The product picked in that drop-down is written
 * back onto the reward object. The Redeem button is shown only for rewards not yet redeemed and is
 * enabled by the eligibility flag the caller computed. It passes the reward to the click callback,
 * but only once a category reward has a product chosen.
 */
package com.lornevex.apps.shared.loyalty.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.loyalty.model.LoyaltyReward;
import com.lornevex.apps.shared.pos.adapters.ProductSearchAdapter;

import java.util.List;

public class LoyaltyRewardsAdapter extends RecyclerView.Adapter<LoyaltyRewardsAdapter.MyViewHolder>{

  /**
   * Rewards come from the caller, and binds change them in place (setProductId), so the caller's
   * objects carry the product choice.
   */
  private final List<LoyaltyReward> models;
  private AdapterCheckboxCallback checkboxCallback;
  private AdapterActionCallback clickCallback;
  Context context;
  public RecyclerView recyclerView;
  int selectedPosition = -1;
  /**
   * A single Products DAO serves every product lookup made while binding rows.
   */
  private final Products productsDao;

  public LoyaltyRewardsAdapter(Context context, List<LoyaltyReward> models, AdapterActionCallback clickCallback) {
    this.models = models;
    this.clickCallback = clickCallback;
    this.context = context;
    // initializing products
    productsDao = new Products(context);
  }

  @Override
  public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.loyalty_rewards_row, parent, false);

    return new MyViewHolder(itemView);
  }


  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {

    holder.itemView.setSelected(selectedPosition == position);
    final LoyaltyReward eachItem = models.get(position);

    holder.txtName.setText(eachItem.getName());
    holder.txtRedeemPoints.setTypeface(null, Typeface.BOLD);
    holder.txtRedeemPoints.setText(CommonUtils.padBigDecimal(eachItem.getPointsRequired(), 0));
    holder.textMinPoints.setText(CommonUtils.padBigDecimal(eachItem.getMinPointsRequired(), 0));
    holder.textMinInvoice.setText(CommonUtils.padBigDecimal(eachItem.getMinInvoiceAmt(), 0));


    // Rows are recycled, so the product picker and error text are cleared before each bind.
    holder.textProductName.setAdapter(null);
    holder.textProductName.setOnClickListener(null);
    // Passing false to setText skips filtering, so clearing the field does not pop up a drop-down.
    holder.textProductName.setText("", false);
    holder.txtErrorMsg.setText("");
    holder.txtErrorMsg.setVisibility(View.GONE);

    // getRewardType must not be null, because a switch on a null String throws
    // NullPointerException.
    switch (eachItem.getRewardType()) {
      case "PF": {
        holder.textRewardType.setText("Product Free");
        holder.textProductName.setVisibility(View.VISIBLE);
        // A fixed-product reward shows its product's text and gets no adapter, so it offers no
        // drop-down.
        ProductModel productModel = productsDao.getProduct(eachItem.getProductId(), 0);
        holder.textProductName.setText(productModel.toString());
        break;
      }
      case "CF": {
        holder.textRewardType.setText("Category Free");

        holder.textProductName.setVisibility(View.VISIBLE);
        // The category id is narrowed to int to list every product in that category as choices.
        List<ProductModel> productModels = productsDao.selectAll(eachItem.getPrdctCategoryId().intValue());

        ProductSearchAdapter adapter = new ProductSearchAdapter(context, productModels, new AdapterActionCallback() {
          @Override
          public void onItemClicked(Object data) {
            holder.textProductName.dismissDropDown();
            ProductModel productModel = (ProductModel) data;
            // Storing the choice on the model keeps it through later rebinds and passes it to the
            // fragment when Redeem is pressed.
            eachItem.setProductId(productModel.getProductId());
            holder.textProductName.setText(data.toString(), false);
            holder.txtErrorMsg.setText("");
            holder.txtErrorMsg.setVisibility(View.GONE);
          }

          @Override
          public void onItemLongClick(Object data) {
            // A long press selects the product the same way a tap does.
            onItemClicked(data);
          }
        });
        holder.textProductName.setAdapter(adapter);
        // Restores an earlier pick when the row is bound again; an id of zero or below counts as
        // no pick.
        if (eachItem.getProductId() != null && eachItem.getProductId().intValue() > 0) {
          holder.textProductName.setText(
              productsDao.getProduct(eachItem.getProductId(), 0).toString(), false);
        }

        // Tapping the field opens the full list without any typing.
        holder.textProductName.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            holder.textProductName.showDropDown();
          }
        });
        break;
      }
      default: {
        // Any other type code gets only this label and no product handling.
        holder.textRewardType.setText("Error: Not Supported");
        break;
      }
    }

    holder.textCouponCode.setText(CommonUtils.padBigDecimal(eachItem.getMinPointsRequired(), 0));

    // A redeemed reward shows the status icon instead of a button; otherwise the button's state
    // follows isEligible.
    if(eachItem.isRedeemed()){
      holder.iconStatus.setVisibility(View.VISIBLE);
      holder.btnRedeem.setVisibility(View.GONE);
    }else{
      holder.iconStatus.setVisibility(View.GONE);
      holder.btnRedeem.setVisibility(View.VISIBLE);

      holder.btnRedeem.setEnabled(eachItem.isEligible());
      holder.btnRedeem.setText(eachItem.isEligible() ? "Redeem" : "Not Eligible");
      holder.btnRedeem.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          if(clickCallback != null){
            // A category reward needs a product picked before redeeming
            if ("CF".equals(eachItem.getRewardType())
                && eachItem.getProductId().intValue() <= 0) {
              holder.txtErrorMsg.setText("No product selected");
              holder.txtErrorMsg.setVisibility(View.VISIBLE);
              return;
            }
            // Clears an error left over from an earlier failed press before passing the reward on.
            if (holder.txtErrorMsg.getVisibility() != View.GONE) {
              holder.txtErrorMsg.setText("");
              holder.txtErrorMsg.setVisibility(View.GONE);
            }
            clickCallback.onItemClicked(eachItem);
          }
        }
      });
    }

  }

  @Override
  public int getItemCount() {
    return models.size();
  }
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);

    this.recyclerView = recyclerView;

  }
  
  
  /**
   * Looks up each row's views once when the row is inflated, so binds reuse them instead of
   * searching again.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {
    private final TextView txtName;
    public ImageView iconStatus;
    private final TextView txtRedeemPoints;
    private final TextView textMinPoints;
    private final TextView textMinInvoice;
    private final TextView textRewardType;
    private final AutoCompleteTextView textProductName;
    private final AutoCompleteTextView textCouponCode;
    private final Button btnRedeem;
    private final TextView txtErrorMsg;

    public MyViewHolder(View view) {
      super(view);
      txtName = (TextView) view.findViewById(R.id.text_name);
      iconStatus = (ImageView)view.findViewById(R.id.status);
      txtRedeemPoints = (TextView) view.findViewById(R.id.textRedeemPoints);
      textMinPoints = (TextView) view.findViewById(R.id.textMinPoints);
      textMinInvoice = (TextView) view.findViewById(R.id.textMinInvoice);
      textRewardType = (TextView) view.findViewById(R.id.textRewardType);
      textProductName = (AutoCompleteTextView) view.findViewById(R.id.text_product_name);
      textCouponCode = (AutoCompleteTextView) view.findViewById(R.id.text_coupon_code);
      btnRedeem = (Button) view.findViewById(R.id.btnRedeem);
      txtErrorMsg = (TextView) view.findViewById(R.id.txtErrorMsg);
    }
  }
}
