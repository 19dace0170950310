/*
 * Shows a dialog for changing the unit price of a sales line. The factory packs the line, an
 * optional minimum price and a request id into the arguments. onCreateDialog prefills the current
 * price, and OK validates the entry before setValues writes it into the line. setValues then hands
 * the line to the target fragment or activity through PriceEditDialogCallBack.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.math.BigDecimal;

public class PriceEditFragment extends DialogFragment {
    BigDecimal minPrice;
    Button ok;
    Button cancel;
    EditText priceView;
    TextView errorMsg;
    CheckBox freeItemCheck;
    View.OnClickListener onClickListener;
    AlertDialog alertDialog;
    TextView productNameTxt;
    Context context;
    BigDecimal enteredPrice;
    View view;
    int requestId;
    boolean isPriceEdit = false;
    private ProductLine selectedItem;
    private BigDecimal productPrice;


    /**
     * A null minPrice is stored as null and later means no lower bound.
     */
    public static PriceEditFragment newInstance(int requestId, BigDecimal minPrice, ProductLine selectedItem) {
        PriceEditFragment f = new PriceEditFragment();

        Bundle args = new Bundle();
        args.putSerializable("minPrice", minPrice != null ? minPrice : null);
        args.putParcelable("selecteditem", selectedItem);
        args.putInt("requestId", requestId);
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.price_edit_dialog_layout, null);
        priceView = view.findViewById(R.id.editText_numebr_box);
        errorMsg = view.findViewById(R.id.error_msg);
        ok = view.findViewById(R.id.button_nbr_box_ok);
        cancel = view.findViewById(R.id.button_nbr_box_cancel);
        freeItemCheck = view.findViewById(R.id.freeitem_check_box);
        productNameTxt = view.findViewById(R.id.product_name);
        selectedItem = getArguments().getParcelable("selecteditem");
        requestId = getArguments().getInt("requestId");

        // isPriceEdit is set true only for request id 112; every other id leaves it false.
        if (requestId == 112)
            isPriceEdit = true;

        // The line must be a SalesLineModel, since its unit price is read through that type.
        if (selectedItem != null)
            productPrice = ((SalesLineModel) selectedItem).getUnitPrice();

        // A zero price only shows a warning; the dialog still opens with 0 prefilled.
        if (productPrice.signum() == 0) {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText("Selected product does not have price set. Please set price first");
        } else {
            errorMsg.setVisibility(View.GONE);
        }
        minPrice = getArguments().getSerializable("minPrice") != null ? (BigDecimal) getArguments().getSerializable("minPrice") : null;

        productNameTxt.setText(selectedItem.getProductName());
        priceView.setText(productPrice.toString());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = priceView.getText().toString();

                // A ticked free-item box skips parsing and the minimum check and sets the price to
                // 0.
                if (freeItemCheck.isChecked()) {
                    enteredPrice = new BigDecimal(0);
                    setValues(enteredPrice);
                } else if (!s.equalsIgnoreCase(".") && !s.isEmpty()) {
                    enteredPrice = new BigDecimal(s);
                    if (minPrice != null && enteredPrice.compareTo(minPrice) < 0) {
                        priceView.setError("Entered Value Less than Minimum Value ( Min value : " + minPrice + ")");

                    } else if (enteredPrice.signum() > 0) {
                        priceView.setError(null);
                        setValues(enteredPrice);
                    } else {
                        priceView.setError("Enter a valid value ");
                    }
                } else {
                    // Empty text or a lone dot leave the dialog open with an error.
                    priceView.setError("Enter a valid value ");

                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; no callback is told.
                alertDialog.dismiss();
            }
        });

        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;
    }

    private void setValues(BigDecimal enteredPrice) {
        alertDialog.dismiss();
        ((SalesLineModel) selectedItem).setUnitPrice(enteredPrice);
        selectedItem.setFreeItem(freeItemCheck.isChecked());
        // A line with quantity 0 is raised to 1; other quantities stay as they are.
        if (selectedItem.getQty().signum() == 0) {
            selectedItem.setQty(selectedItem.getQty().add(BigDecimal.ONE));
        }
        // The target fragment is preferred over the activity; if neither implements the callback,
        // the changed line is not reported.
        if (getTargetFragment() != null && getTargetFragment() instanceof PriceEditDialogCallBack) {
            ((PriceEditDialogCallBack) getTargetFragment()).onPriceEditDialogOk(selectedItem, requestId);
        } else if (getActivity() instanceof PriceEditDialogCallBack) {
            ((PriceEditDialogCallBack) getActivity()).onPriceEditDialogOk(selectedItem, requestId);
        }
    }
}
