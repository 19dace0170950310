/*
 * Shows a dialog where the user fills in tag values for one product line and reports the outcome
 * to a ProductTagsDialogCallback. onCreateDialog reads the line and the purchase flag, opens the
 * database helpers, builds the view and calls refreshView. refreshView picks the tag list: the
 * line's own tags if it has any, otherwise the attribute set's attributes followed by the generic
 * serial, lot and expiry entries. On OK, purchase mode only checks mandatory values, while editor
 * mode asks the stock database for matching ASI ids and accepts exactly one. Results go to the
 * target fragment if it implements the callback, otherwise to the activity.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.TagEditorLinesAdapter;
import com.lornevex.apps.shared.generic.adapters.TagPurchaseAdapter;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.TagAttributeDao;
import com.lornevex.apps.shared.generic.database.TagAttributeSetDao;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.models.AttributeSet;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class ProductTagsDialog extends DialogFragment {

    private static final String TAG = "ProductTags";
    /**
     * The line being edited, which is also written to saved state. onCreateDialog prefers the
     * saved copy over the arguments, so values entered before recreation are kept.
     */
    private ProductLine selectedLine;
    private TextView textMessage;
    private TextView text_notag;
    private Button ok;
    private RecyclerView tagList;

    private Button cancel;
    AlertDialog alertDialog;
    View view;
    /**
     * Selects purchase mode. That mode uses TagPurchaseAdapter, skips the stock lookup on OK, and
     * skips manageUIState after each tag change.
     */
    boolean isPurchase;
    TagAttributeDao tagAttributeDao;
    TagAttributeSetDao tagAttributeSetDao;
    private WarehouseStockdb stockdb;
    /**
     * The tags shown in the list and checked on OK. refreshView assigns it on each path it
     * completes, and sets it to an empty list when the product has no attribute set.
     */
    List<Attribute> tags;
    Context context;
    ProductModel productModel;
    Products products;

    /**
     * Must run before refreshView, which reads products and tagAttributeSetDao. Each helper is
     * built on the hosting activity, so the fragment must be attached.
     */
    void initDB() {
        tagAttributeDao = new TagAttributeDao(getActivity());
        tagAttributeSetDao = new TagAttributeSetDao(getActivity());
        stockdb = new WarehouseStockdb(getActivity());
        products = new Products(getActivity());
    }

    /**
     * Passes the line and the mode through the arguments bundle, so they survive fragment
     * recreation. onCreateDialog reads them back under the same keys.
     */
    public static ProductTagsDialog newInstance(ProductLine productLine, boolean isPurchase) {
        ProductTagsDialog dialog = new ProductTagsDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedLine", productLine);
        bundle.putBoolean("isPurchase", isPurchase);

        dialog.setArguments(bundle);
        return dialog;

    }

    /**
     * Adapters call this after the tag at position i changes. It moves focus to the next row if
     * that row is laid out, and outside purchase mode it refreshes the message and the OK state.
     */
    private SelectionChangeListener tagUpdatedCallback = new SelectionChangeListener() {
        @Override
        public void itemSelected(Object o, int i) {
            // findViewByPosition returns null when the next row is off screen or i is the last
            // row, and focus then stays where it is.
            View nextTagItem = tagList.getLayoutManager().findViewByPosition(i + 1);
            if (nextTagItem != null) {
                nextTagItem.requestFocus();
            }
            if(!isPurchase) {
                manageUIState();
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The purchase flag is never saved, so it always comes from the arguments, even after
        // recreation.
        if (savedInstanceState == null) {
            selectedLine = (ProductLine) getArguments().getParcelable("selectedLine");
        } else {
            selectedLine = savedInstanceState.getParcelable("selectedLine");
        }
        isPurchase = getArguments().getBoolean("isPurchase");
        initDB();
        // Kept for the Popup messages shown from the click handlers.
        context = this.getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        view = inflater.inflate(R.layout.product_tags_fragment, null);
        textMessage = view.findViewById(R.id.text_message);
        text_notag = view.findViewById(R.id.text_notag);
        // Stays hidden until the stock lookup or manageUIState has something to report.
        textMessage.setVisibility(View.GONE);
        tagList = (RecyclerView) view.findViewById(R.id.tagList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        tagList.setLayoutManager(linearLayoutManager);
        tagList.setItemAnimator(new DefaultItemAnimator());
        tagList.addItemDecoration(new ItemDecorator(getActivity().getApplicationContext()));
        // The RecyclerView itself takes focus only when no row field wants it.
        tagList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        ok = view.findViewById(R.id.btn_ok);
        cancel = view.findViewById(R.id.btn_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Purchase mode takes the tags as entered, with no stock lookup. isTagMissing
                // becomes true when any mandatory tag still has a null value, and that keeps the
                // dialog open.
                if (isPurchase) {
                    boolean isTagMissing = false;
                    for (Attribute attribute : tags) {
                        if (attribute.isMandatory() && attribute.getValue() == null)
                            isTagMissing = true;
                    }
                    if (isTagMissing)
                        Popup.show(context, "Please fill the mandatory fields");
                    else {
                        // With no tags, the line keeps its tags and ASI id and is only marked as a
                        // purchase.
                        if (tags.size() > 0) {
                            selectedLine.setTags(tags);
                            selectedLine.setAsiId(0);
                        }
                        selectedLine.setPurchase(true);
                        alertDialog.dismiss();
                        // The target fragment takes priority over the activity. If neither
                        // implements ProductTagsDialogCallback, the result is dropped without
                        // notice.
                        if (getTargetFragment() != null && getTargetFragment() instanceof ProductTagsDialogCallback) {
                            ((ProductTagsDialogCallback) getTargetFragment()).onTagsEditOk(selectedLine);
                        } else if (getActivity() != null && getActivity() instanceof ProductTagsDialogCallback) {
                            ((ProductTagsDialogCallback) getActivity()).onTagsEditOk(selectedLine);
                        }
                    }
                } else if (tagList.getAdapter() != null) {
                    // Editor mode. It is reached only when refreshView set a
                    // TagEditorLinesAdapter, which happens whenever the product has an attribute
                    // set.
                    boolean isTagMissing = false;
                    for (Attribute attribute : tags) {
                        if (attribute.isMandatory() && attribute.getValue() == null)
                            isTagMissing = true;
                    }
                    if (isTagMissing)
                        Popup.show(context, "Please fill the mandatory fields");
                    else {
                        // The tags are stored on the line before the lookup, so the entered values
                        // stay on it even when no single item matches.
                        selectedLine.setTags(tags);
                        // Looks up the ASI ids the stock database returns for this product and
                        // these tags. A null result and an empty result both count as no match.
                        List<Integer> asi_list = stockdb.getAsiFromTagValue(selectedLine.getProductId(), tags);
                        if (asi_list != null && !asi_list.isEmpty()) {
                            // Only exactly one id closes the dialog. For example, three ids keep
                            // it open with the "select more tags" message, and zero ids show "No
                            // data match given tags".
                            if (asi_list.size() == 1) {
                                selectedLine.setAsiId(asi_list.get(0));
                                alertDialog.dismiss();
                                if (getTargetFragment() != null && getTargetFragment() instanceof ProductTagsDialogCallback) {
                                    ((ProductTagsDialogCallback) getTargetFragment()).onTagsEditOk(selectedLine);
                                } else if (getActivity() != null && getActivity() instanceof ProductTagsDialogCallback) {
                                    ((ProductTagsDialogCallback) getActivity()).onTagsEditOk(selectedLine);
                                }
                            } else {
                                textMessage.setText("More than one item match selected tags. Select more tags");
                                textMessage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textMessage.setText("No data match given tags");
                            textMessage.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Without an attribute set there is nothing to resolve, so OK closes the
                    // dialog without calling back.
                    alertDialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the tags on selectedLine before closing. onTagsEditCancel carries no
                // line.
                selectedLine.setTags(null);
                alertDialog.dismiss();
                if (ProductTagsDialog.this.getTargetFragment() != null && ProductTagsDialog.this.getTargetFragment() instanceof ProductTagsDialogCallback) {
                    ((ProductTagsDialogCallback) ProductTagsDialog.this.getTargetFragment()).onTagsEditCancel();
                } else if (ProductTagsDialog.this.getActivity() != null && ProductTagsDialog.this.getActivity() instanceof ProductTagsDialogCallback) {
                    ((ProductTagsDialogCallback) ProductTagsDialog.this.getActivity()).onTagsEditCancel();
                }
            }
        });

        builder.setView(view);
        alertDialog = builder.create();
        // Clears these window flags once the dialog is showing, so the soft keyboard can open for
        // the inputs in the custom view.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (alertDialog.getWindow() != null) {

                    alertDialog.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                }
            }
        });
        // Must come after tagList, textMessage, ok and the database helpers are set, because
        // refreshView and manageUIState use all of them.
        refreshView();
        return alertDialog;
    }

    /**
     * Looks up the product by the line's product id, then the attribute set by the product's set
     * id. A null set means the product takes no tags, so the no-tag text replaces the list. Tags
     * already on the line are reused as they are.
     */
    private void refreshView() {
        AttributeSet attributeSet = new AttributeSet();
        productModel = products.selectProduct(selectedLine.getProductId());
        attributeSet = tagAttributeSetDao.getAttributeSet(productModel.getAttributeSetId());

        if (attributeSet != null) {
            text_notag.setVisibility(View.GONE);
            tagList.setVisibility(View.VISIBLE);
            if (selectedLine != null) {
                if (selectedLine.getTags() != null) {
                    tags = selectedLine.getTags();
                } else {
                    tags = tagAttributeDao.getAttribute(attributeSet.getAttributeSetId());
                    // The generic entries are appended after the set's own attributes, so they
                    // appear last in the list.
                    tags.addAll(getGenericTags(attributeSet));
                }
            } else {
                tags = tagAttributeDao.getAttribute(attributeSet.getAttributeSetId());
                tags.addAll(getGenericTags(attributeSet)); // add checked criteria
            }
            if (isPurchase) {
                // With an empty list, no adapter is set in purchase mode. OK still accepts,
                // because the mandatory loop has nothing to check.
                if (tags.size() > 0) {


                    tagList.setAdapter(new TagPurchaseAdapter(getActivity(), selectedLine, tags, tagUpdatedCallback));
                }

            } else {
                // Stores the tags on the line first, so manageUIState finds them and hides the
                // message.
                selectedLine.setTags(tags);
                manageUIState();
                tagList.setAdapter(new TagEditorLinesAdapter(getActivity(), selectedLine, tags, tagUpdatedCallback));
            }

        } else {
            text_notag.setVisibility(View.VISIBLE);
            tagList.setVisibility(View.GONE);
            tags = new ArrayList<>();
        }
    }

    /**
     * Builds one Attribute per generic field the set enables, in the fixed order serial, lot,
     * expiry, and marks each mandatory as the set says. For example, serial off, lot on and
     * mandatory, and expiry on and optional gives [lotNo (mandatory), expiryDate].
     */
    public List<Attribute> getGenericTags(AttributeSet attributeSet) {
        List<Attribute> list_tags = new ArrayList<>();
        Attribute attribute = null;
        if (attributeSet.isSerialNo()) {
            attribute = new Attribute();

            attribute.setName("serialNo");
            attribute.setMandatory(attributeSet.isSerialMandatory());
            list_tags.add(attribute);
        }

        if (attributeSet.isLotNo()) {
            attribute = new Attribute();
            attribute.setName("lotNo");
            attribute.setMandatory(attributeSet.isLotMandatory());
            list_tags.add(attribute);
        }
        if (attributeSet.isExpiryDate()) {
            attribute = new Attribute();
            attribute.setName("expiryDate");
            attribute.setMandatory(attributeSet.isExpiryDateMandatory());
            list_tags.add(attribute);
        }
        return list_tags;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard as soon as the dialog window exists, so it is up when the tag
        // list appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Sets the message and the OK button from the line's state. A missing line closes the dialog,
     * and null tags disable OK. Nothing here enables OK again, so once disabled it stays disabled.
     */
    private void manageUIState() {
        if (selectedLine == null) {
            textMessage.setText("No product selected");
            textMessage.setVisibility(View.VISIBLE);
            dismiss();
        } else if (selectedLine.getTags() == null) {
            textMessage.setText("No tags defined for product");
            textMessage.setVisibility(View.VISIBLE);
            ok.setEnabled(false);
        } else {
            textMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the line with the tags entered so far, and onCreateDialog reads it back after
        // recreation.
        outState.putParcelable("selectedLine", selectedLine);
        super.onSaveInstanceState(outState);
    }

    /**
     * productLine must not be null. Its tags replace the line's tags and the list is rebuilt, so
     * passing a line with null tags makes refreshView reload the attribute set's defaults.
     */
    public void updateData(ProductLine productLine) {
        if (selectedLine != null) {
            this.selectedLine.setTags(productLine.getTags());
        }
        refreshView();
    }
}
