/*
 * Shows a full-screen, read-only dialog for a product passed in as a Parcelable, filling in its
 * name, description and sales, cost and purchase prices. Each field shows an empty string when the
 * model or that value is null. An edit icon dismisses the dialog and starts AddProductActivity in
 * edit mode with the product id. When Preference reports the "lornevex" service provider, the icon
 * is made invisible and gets no listener instead.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AddProductActivity;
import com.lornevex.apps.shared.generic.models.ProductModel;

public class ProductDetailDialogue extends DialogFragment {
    private static final String TAG = "CustomerDetails";

    private Button btnOk;
    private Button btnCancel;
    ImageView ProductEdit;
    TextView textProductName, textSalesPrice, textCostPrice, textPurchasePrice, textProductDescription;

    AlertDialog alertDialog;
    Context context;
    View view;

    /**
     * The product is stored under "selectedProduct" in the arguments, which onCreateDialog reads
     * back; putParcelable requires ProductModel to be Parcelable.
     */
    public static ProductDetailDialogue newInstance(ProductModel p) {
        ProductDetailDialogue fd = new ProductDetailDialogue();
        Bundle args = new Bundle();
        args.putParcelable("selectedProduct", p);
        fd.setArguments(args);
        return fd;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Dismisses a dialog left from an earlier onCreateDialog on this same instance before the
        // field is replaced; on the first call the field is null and this is skipped.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        context = getActivity().getApplicationContext();
        final ProductModel productModel;
        // May be null if the arguments hold no product, which is why every setText and the edit
        // handler check for null.
        productModel = getArguments().getParcelable("selectedProduct");
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.product_details_holder, null);
        textProductName = view.findViewById(R.id.text_product);
        textProductDescription = view.findViewById(R.id.product_description);
        textSalesPrice = view.findViewById(R.id.text_sales_price);
        textCostPrice = view.findViewById(R.id.text_cost_price);
        textPurchasePrice = view.findViewById(R.id.text_purchase_price);

        ProductEdit=view.findViewById(R.id.customer_edit);

        // Each text view falls back to "" when the model or the value is null. Prices are shown
        // with the getter result's own toString(), with no formatting applied.
        textProductName.setText(productModel != null && productModel.getProductName() != null ? productModel.getProductName() : "");
        textProductDescription.setText(productModel != null && productModel.getDescription() != null ? productModel.getDescription() : "");
        textSalesPrice.setText(productModel != null && productModel.getSalesPrice() != null ? productModel.getSalesPrice().toString() : "");
        textCostPrice.setText(productModel != null && productModel.getCostPrice() != null ? productModel.getCostPrice().toString() : "");
        textPurchasePrice.setText(productModel != null && productModel.getPoPrice() != null ? productModel.getPoPrice().toString() : "");


        //for lornevex , product editing is disabled
        if("lornevex".equalsIgnoreCase(Preference.getApiServiceProvider())) {
            // INVISIBLE keeps the icon's space in the layout, whereas GONE would collapse it.
            ProductEdit.setVisibility(View.INVISIBLE);
        } else {

            ProductEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    // Falls back to product id 0 when no model was passed.
                    int productId = productModel != null ? productModel.getProductId() : 0;
                    Intent intent = new Intent(getActivity(), AddProductActivity.class);
                    Bundle bundle = new Bundle();
                    // Marks the launch as an edit and passes the id; both extras go into one
                    // Bundle attached with putExtras.
                    bundle.putBoolean("editproduct", true);
                    bundle.putInt("PRODUCT_ID", productId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();
        // MATCH_PARENT for both width and height makes the dialog window fill the screen.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return alertDialog;
    }

    /**
     * Only delegates to the superclass; the fragment saves no state of its own.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
