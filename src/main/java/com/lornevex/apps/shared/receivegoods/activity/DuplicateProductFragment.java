package com.lornevex.apps.shared.receivegoods.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.generic.models.BasicProduct;
import com.lornevex.apps.shared.generic.utils.SelectionChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of several products that match the same scanned code. Each row shows the
 * name with its SKU and UOM when known. The listener gets the chosen product and its position, or
 * null and -1 when the user closes it without a choice (Cancel, Back or a touch outside).
 */
public class DuplicateProductFragment extends DialogFragment {

    private List<? extends BasicProduct> products = new ArrayList<>();
    private SelectionChangeListener listener;
    private boolean delivered;

    public static DuplicateProductFragment newInstance(ArrayList<? extends BasicProduct> products, SelectionChangeListener listener) {
        DuplicateProductFragment fragment = new DuplicateProductFragment();
        fragment.products = products;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] rows = new String[products.size()];
        for (int i = 0; i < products.size(); i++) {
            BasicProduct product = products.get(i);
            String row = product.getProductName();
            if (product.getSku() != null && !product.getSku().isEmpty())
                row += "  (" + product.getSku() + ")";
            if (product.getUom() != null && !product.getUom().isEmpty())
                row += "  " + product.getUom();
            rows[i] = row;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select Product");
        builder.setItems(rows, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deliver(products.get(which), which);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deliver(null, -1);
            }
        });
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        deliver(null, -1);
    }

    private void deliver(Object product, int position) {
        if (delivered)
            return;
        delivered = true;
        if (listener != null)
            listener.itemSelected(product, position);
    }
}
