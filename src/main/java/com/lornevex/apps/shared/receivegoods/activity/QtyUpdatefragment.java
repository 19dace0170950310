/*
 * Lets the user add to or subtract from the quantity of one product line, and optionally change
 * its unit of measure, price, free-item flag, exchange quantities and lot, serial and expiry tags.
 * A newInstance factory puts the line and its flags in the arguments bundle. onCreateDialog reads
 * them back, opens the local database helpers, fills the layout from the line, its product record
 * and the sales settings, and wires up the text watchers, the UOM spinner, the buttons and the key
 * handling. The watchers and validateInputQty check the entry against maxQty, the remaining
 * quantity and minPrice, and share their results through the qtyError and priceError flags and
 * their messages. When the entry passes, onOK writes it into the line, closes the dialog and
 * passes the line to a host activity that implements QtyUpdateDialogCallback.
 */
package com.lornevex.apps.shared.receivegoods.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.CustomUomAdapter;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProductTagsDialog;
import com.lornevex.apps.shared.generic.utils.ProductTagsDialogCallback;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.model.SalesLineModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QtyUpdatefragment extends DialogFragment implements ProductTagsDialogCallback {
    private static final String TAG = "QtyUpdatefragment";
    /**
     * Request code given to setTargetFragment when the tags dialog opens, so that dialog reports
     * back to onTagsEditOk on this fragment.
     */
    private static final int EDIT_TAG = 201;
    private View view;
    EditText editTxtreturnQty;
    EditText editTxtsalesQty;
    private EditText editTextconfQty;
    private TextView item_name, item_desc, item_sku;
    TextView cost_price, purchase_price, limit_price, lblPrice;
    private TextView editTextRefQty;
    private TextView editTextRemQty;
    private TextView refQtyTitle;
    private TextView remQtyTitle;
    private TextView item_price;
    private TextView btnShowAttribute;
    private TextView unit;
    private Spinner spinner;
    private TextView textMessage;
    /**
     * Start of the current double-tap window on the price button, in epoch milliseconds. Zero
     * means no tap has been seen yet.
     */
    private long startMillis=0;
    /**
     * Number of taps inside the current three-second window. The price field appears when it
     * reaches 2.
     */
    private int count=0;
    /**
     * The line's reference quantity as it was when the dialog opened. It is restored exactly when
     * the spinner returns to the original UOM, and it is divided down for any other UOM.
     */
    private BigDecimal refQty;
    private ArrayList<UomConversionModel> uomConversionList;
    /**
     * selectedUomModel follows the spinner. productUomModel is the conversion that matched the
     * line's UOM when the dialog opened. Both stay null if no conversion matched, and the
     * precision trimming is then skipped.
     */
    private UomConversionModel selectedUomModel, productUomModel;
    private ProductLine selectedItem;
    boolean focus;
    private LinearLayout attributes_layout, price_layout;
    private View promptView;
    /**
     * Set by the confirm-qty watcher when the entry exceeds maxQty. validateInputQty and the
     * refusal branch of onOK read it.
     */
    private boolean qtyError;
    /**
     * Messages that go with qtyError and priceError. The watchers reset them to null when their
     * error clears, and onOK falls back to them when it shows a refusal.
     */
    String qtyErrorMsg = null, priceErrorMsg = null;
    /**
     * Result flag of the latest OK attempt. The validation-failure branch of onOK sets it to
     * false.
     */
    boolean valid = true;
    boolean isShipment = false;
    private Context context;
    /**
     * When this is false and the common all-UOM setting is on, the spinner is disabled and no
     * conversion or price refresh can happen.
     */
    private boolean allowUomChange;
    private UomConversion uomConversion;
    private CheckBox freeitems, checkBox_userSameItem;
    private Button btn_price;
    /**
     * Set by the price watcher when the typed price is below minPrice. Both validation paths
     * ignore it while the free-item box is checked.
     */
    private boolean priceError;
    private ProductPriceMaster productPriceMaster;
    UomDetails uomDetails;
    Products products;
    ProductModel productModel;
    private boolean isPurchase;
    private boolean isExchange;
    SalesSettingdb salesSettingdb;
    SalesSettingsModel salesSettingsModels;
    List<ProductModel> productModels = new ArrayList<>();

    /**
     * Returns the flag that onCreateDialog last read from the "uom" argument.
     */
    public boolean isAllowUomChange() {
        return allowUomChange;
    }

    /**
     * onCreateDialog reassigns this field from the "uom" argument, so the argument's value is what
     * governs the spinner when the dialog is built.
     */
    public void setAllowUomChange(boolean allowUomChange) {
        this.allowUomChange = allowUomChange;
    }

    /**
     * Dialog with attributes, price , qty and uom
     *
     * @param item selected line
     * @param showUom uom flag passed as "uom"
     * @param isShipment shipment flag
     */
    public static QtyUpdatefragment newInstance(ProductLine item, Boolean showUom, boolean isShipment) {
        // Used for the shorter form of the dialog. No "maxQty" or "minPrice" is stored, so both
        // read back as null and no quantity or price limit applies. isPurchase and isExchange read
        // back as false through Bundle.getBoolean's default.
        QtyUpdatefragment updatefragment = new QtyUpdatefragment();
        Bundle args = new Bundle();
        args.putParcelable("selecteditem", item);
        args.putBoolean("uom", showUom);
        args.putBoolean("isShipment", isShipment);
        updatefragment.setArguments(args);
        return updatefragment;
    }

    /**
     * new dialog to edit qty with uom ,price , attributes and fixed qty
     *
     * @param orderLine selected line
     * @param allowUomChange whether the uom can be changed
     * @param remainingQty max qty allowed, may be null
     * @param limitPrice min price allowed, may be null
     * @param isPurchase purchase flag
     * @param isExchange exchange flag
     */
    public static QtyUpdatefragment newInstance(ProductLine orderLine, Boolean allowUomChange, BigDecimal remainingQty, BigDecimal limitPrice, boolean isPurchase, boolean isExchange) {
        // Builds the limit-aware form. The four flags and two bounds travel in the arguments
        // bundle, so they are still available if the framework recreates the fragment.
        QtyUpdatefragment updatefragment = new QtyUpdatefragment();
        Bundle args = new Bundle();
        args.putParcelable("selecteditem", orderLine);
        args.putBoolean("uom", allowUomChange);
        args.putBoolean("isPurchase", isPurchase);
        // A null here is stored as null, and onCreateDialog then reads null, which turns off every
        // upper-bound check on the entered quantity.
        args.putSerializable("maxQty", remainingQty == null ? null : remainingQty);
        // A null minimum price means the price watcher never sets priceError.
        args.putSerializable("minPrice", limitPrice == null ? null : limitPrice);
        args.putBoolean("isExchange", isExchange);
        updatefragment.setArguments(args);
        return updatefragment;
    }

    BigDecimal maxQty, minPrice;
    BigDecimal selectedRefQty;

    /**
     * Creates the four local database helpers on the application context. This must run before any
     * lookup in onCreateDialog, because the product, UOM and price queries all go through these
     * fields.
     */
    void initDB() {
        uomConversion = new UomConversion(context);
        products = new Products(context);
        productPriceMaster = new ProductPriceMaster(context);
        uomDetails = new UomDetails(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The application context outlives the dialog. It feeds the database helpers, the UOM
        // adapter and the popups shown from the button handlers.
        context = getActivity().getApplicationContext();
        selectedItem = getArguments().getParcelable("selecteditem");
        allowUomChange = getArguments().getBoolean("uom");
        // maxQty stays null when the argument is absent. The watcher, validateInputQty and onOK
        // all test it for null before comparing.
        maxQty = (BigDecimal) getArguments().getSerializable("maxQty") != null ? (BigDecimal) getArguments().getSerializable("maxQty") : null;
        minPrice = (BigDecimal) getArguments().getSerializable("minPrice") != null ? (BigDecimal) getArguments().getSerializable("minPrice") : null;
        allowUomChange = getArguments().getBoolean("uom");
        isPurchase = getArguments().getBoolean("isPurchase");
        isExchange = getArguments().getBoolean("isExchange");
        // Must come before products.selectProduct and uomConversion.getUoms further down, which
        // use these helpers.
        initDB();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog builder supplies the container
        // through setView.
        promptView = inflater.inflate(R.layout.enter_quantity_dailog, null);
        editTextconfQty = (EditText) promptView.findViewById(R.id.text_confirm_qty);
        item_name = (TextView) promptView.findViewById(R.id.text_item_name);
        refQtyTitle = (TextView) promptView.findViewById(R.id.text_refQty_title);
        item_desc = (TextView) promptView.findViewById(R.id.text_item_desc);
        item_sku = (TextView) promptView.findViewById(R.id.text_item_sku);
        editTextRefQty = (TextView) promptView.findViewById(R.id.text_qty);
        editTextRemQty = (TextView) promptView.findViewById(R.id.text_rem_qty);
        spinner = (Spinner) promptView.findViewById(R.id.spinner_uom);
        textMessage = (TextView) promptView.findViewById(R.id.text_message);
        cost_price = (TextView) promptView.findViewById(R.id.cost_price);
        purchase_price = (TextView) promptView.findViewById(R.id.purchase_price);
        limit_price = (TextView) promptView.findViewById(R.id.limit_price);
        btnShowAttribute = (Button) promptView.findViewById(R.id.btn_attributeview);
        attributes_layout = (LinearLayout) promptView.findViewById(R.id.attribute_layout);
        LinearLayout oldQtyLayout = (LinearLayout) promptView.findViewById(R.id.layoutOldQty);
        freeitems = (CheckBox) promptView.findViewById(R.id.check_box_freeitem);
        remQtyTitle = (TextView) promptView.findViewById(R.id.text_remQty_title);
        // The field is typed as TextView, but the view is used as an EditText. Its text watcher
        // and getText are what the price checks rely on.
        item_price = (EditText) promptView.findViewById(R.id.text_price);
        btn_price = (Button) promptView.findViewById(R.id.btn_price);
        price_layout = (LinearLayout) promptView.findViewById(R.id.layoutprice);
        lblPrice = (TextView) promptView.findViewById(R.id.text_labelprice);
        editTxtsalesQty = (EditText) promptView.findViewById(R.id.editText_sales_box);
        editTxtreturnQty = (EditText) promptView.findViewById(R.id.editText_return_box);
        checkBox_userSameItem = (CheckBox) promptView.findViewById(R.id.check_box_useSameItem);
        final LinearLayout exchangeQtyUpdateLayout = (LinearLayout) promptView.findViewById(R.id.exchangeQtyUpdateLayout);
        final LinearLayout qtyUpdateLayout = (LinearLayout) promptView.findViewById(R.id.qtyUpdateLayout);

        // Only the label changes here. The value this row shows is chosen in the
        // reference-quantity block further down.
        if (SettingsManger.getInstance().getCommonSettings().isStockOnSalesScr() && selectedItem instanceof SalesLineModel) {
            refQtyTitle.setText("StockQty:");
        }

        // The price starts out as read-only button text. The editable field appears only after a
        // double tap, and only when price editing is allowed.
        item_price.setVisibility(View.GONE);
        btn_price.setVisibility(View.VISIBLE);

        // Only sales lines show the price row, the free-item box and the exchange layouts. Any
        // other line hides all of them.
        if (selectedItem instanceof SalesLineModel) {
            item_price.setText(((SalesLineModel) selectedItem).getUnitPrice().toString());
            btn_price.setText(((SalesLineModel) selectedItem).getUnitPrice().toString());
            price_layout.setVisibility(View.VISIBLE);
            freeitems.setVisibility(View.VISIBLE);

            // In exchange mode the saved preference sets the initial use-same-item state, on both
            // the checkbox and the line. Checked shows the single confirm-qty layout. Unchecked
            // shows separate sales and return fields.
            if(isExchange){
                checkBox_userSameItem.setVisibility(View.VISIBLE);
                if(Preference.isUseSameItemAsExchange()) {
                    checkBox_userSameItem.setChecked(true);
                    ((SalesLineModel) selectedItem).setUseSameItemAsExchange(true);
                } else {
                    checkBox_userSameItem.setChecked(false);
                    ((SalesLineModel) selectedItem).setUseSameItemAsExchange(false);
                }
                if (checkBox_userSameItem.isChecked()) {
                    exchangeQtyUpdateLayout.setVisibility(View.GONE);
                    qtyUpdateLayout.setVisibility(View.VISIBLE);
                } else {
                    qtyUpdateLayout.setVisibility(View.GONE);
                    exchangeQtyUpdateLayout.setVisibility(View.VISIBLE);
                }
            } else {
                checkBox_userSameItem.setVisibility(View.GONE);
                qtyUpdateLayout.setVisibility(View.VISIBLE);
                exchangeQtyUpdateLayout.setVisibility(View.GONE);
            }
            // A nonzero expense charge id hides the free-item box, the UOM spinner and the old-qty
            // row, so such lines can't change UOM here.
            if (((SalesLineModel) selectedItem).getExpenseChargeId() != 0) {
                freeitems.setVisibility(View.GONE);
                spinner.setVisibility(View.GONE);
                oldQtyLayout.setVisibility(View.GONE);
            }
        } else {
            price_layout.setVisibility(View.GONE);
            freeitems.setVisibility(View.GONE);
            checkBox_userSameItem.setVisibility(View.GONE);
            exchangeQtyUpdateLayout.setVisibility(View.GONE);
        }

        // The tags button appears only when the line has a nonzero attribute set id.
        boolean hasAttributes = selectedItem != null && selectedItem.getAttributeSetId() != 0;
        btnShowAttribute.setVisibility(hasAttributes ? View.VISIBLE : View.GONE);
        if (hasAttributes) {
            btnShowAttribute.setText("TAGS");
            btnShowAttribute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fm = getFragmentManager();
                    // Re-reads isPurchase from the line before opening the tags dialog. The
                    // price-edit permission check has already run by this point.
                    isPurchase = selectedItem.isPurchase();
                    ProductTagsDialog addTagsDialog = ProductTagsDialog.newInstance(selectedItem, isPurchase);
                    // Making this fragment the target is what routes the tags result to
                    // onTagsEditOk.
                    addTagsDialog.setTargetFragment(QtyUpdatefragment.this, EDIT_TAG);
                    addTagsDialog.show(fm, TAG);
                }
            });
        }

        textMessage.setText("");
        textMessage.setVisibility(View.GONE);
        // Default entry of one unit. It is replaced below according to the line's current
        // quantity.
        editTextconfQty.setText("1");
        editTextconfQty.setSelectAllOnFocus(true);
        // Shows the line quantity for now. The reference-quantity block further down overwrites it
        // when the line has a ref qty.
        editTextRefQty.setText(selectedItem.getQty().toString());
        item_name.setText(selectedItem.getProductName());
        // The SKU text is filled only when the common settings allow it. Its visibility is decided
        // separately below, from whether the line's SKU is non-empty.
        if(SettingsManger.getInstance().getCommonSettings().isShowSKU()){
            if (selectedItem.getSku() != null) {
                item_sku.setText(selectedItem.getSku());
            } else {
                item_sku.setText("");
            }
        } else {
            item_sku.setText("");
        }
        if (selectedItem.getDescription() != null && selectedItem.getDescription().length() > 0) {
            item_desc.setVisibility(View.VISIBLE);
        } else {
            item_desc.setVisibility(View.GONE);
        }
        if (selectedItem.getSku() != null && selectedItem.getSku().length() > 0) {
            item_sku.setVisibility(View.VISIBLE);
        } else {
            item_sku.setVisibility(View.GONE);
        }
        item_desc.setText(selectedItem.getDescription());
        refQty = selectedItem.getRefQty();
        salesSettingdb = new SalesSettingdb(context);
        // Wraps the single product lookup, which may return null, so the loop runs exactly once. A
        // null product clears all three price labels.
        productModels = Collections.singletonList(products.selectProduct(selectedItem.getProductId()));
        salesSettingsModels = salesSettingdb.getSalesSettings();
        for(ProductModel productModel : productModels) {
            if (productModel != null) {
                // The limit price is compared with an empty string, which means it is held as
                // text. Empty text leaves the label blank.
                if(Preference.isShowPriceLists()) {
                    if (productModel.getLimitPrice().equals("")) {
                        limit_price.setText("");
                    } else {
                        limit_price.setText("Limit Price " + "\n" + productModel.getLimitPrice());
                    }
                }

                // Without a sales settings record, the cost and purchase labels keep their layout
                // text.
                if(salesSettingsModels != null) {
                    if (salesSettingsModels.isEnableCostPrice()) {
                        cost_price.setText("Cost Price " + "\n" + productModel.getCostPrice());
                    } else {
                        cost_price.setText("");
                    }

                    if (salesSettingsModels.isEnablePurchasePrice()) {
                        purchase_price.setText("Purchase Price " + "\n" + productModel.getPoPrice());
                    } else {
                        purchase_price.setText("");
                    }
                }
            } else {
                limit_price.setText("");
                cost_price.setText("");
                purchase_price.setText("");
            }
        }
        // prefill the confirm qty with zero, since the entered value is added to the line qty
        if (selectedItem.getQty().compareTo(BigDecimal.ZERO) > 0) {
            editTextconfQty.setText(BigDecimal.ZERO.toPlainString());
            validateInputQty(selectedItem);
        } else {
            editTextconfQty.setText("1");
        }
        //populate and display UOM drop down list
        uomConversionList = uomConversion.getUoms(selectedItem.getProductId());
        if (uomConversionList != null) {
            if (uomConversionList.isEmpty() && selectedItem instanceof SalesLineModel && ((SalesLineModel) selectedItem).getExpenseChargeId() == 0) {
                textMessage.setText("Product Have No Uom. Download Product Again To Continue");
                textMessage.setVisibility(View.VISIBLE);
            }
        } else {
            textMessage.setText("Product Have No Uom. Download Product Again To Continue");
            textMessage.setVisibility(View.VISIBLE);
            uomConversionList = new ArrayList<>();
        }
        // First confirm-qty watcher. onTextChanged compares the text with maxQty and records the
        // result in qtyError and qtyErrorMsg. All onTextChanged calls run before any
        // afterTextChanged, so the validating watcher added later sees the updated flag.
        editTextconfQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (maxQty != null)
                    if (CommonUtils.toBigDecimal(editTextconfQty.getText().toString()).compareTo(maxQty) > 0) {
                        qtyError = true;
                        textMessage.setVisibility(View.VISIBLE);
                        textMessage.setText("Qty Exceeds Remaining Qty");
                        qtyErrorMsg = textMessage.getText().toString();
                    } else {
                        qtyError = false;
                        textMessage.setVisibility(View.GONE);
                        qtyErrorMsg = null;
                    }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Precision trimming needs a selected UOM. If the line's UOM had no match in the
                // list, any number of decimals is accepted.
                if (selectedUomModel == null)
                    return;
                String qty = s.toString();

                // A lone dot is turned into "0.". Calling setText from here sends the new text
                // through the watchers again.
                if (qty.equals(".")) {
                    qty = "0.";
                    editTextconfQty.setText("0.");
                    editTextconfQty.setSelection(editTextconfQty.getText().length());
                }
                // Precision comes from the UOM details record when there is one, and otherwise
                // from the conversion row itself.
                UomModel uoms = uomDetails.getUom(selectedUomModel.getToUoMName());
                int stdPrecision = 0;
                if (uoms != null)
                    stdPrecision = uoms.getStdPrecision();
                else
                    stdPrecision = selectedUomModel.getStdPrecision();
                int str = stdPrecision + 1;
                int end = str + 1;
                int dot = qty.indexOf(".");
                // Returns when there is no dot at all. A dot at index 0 is also skipped here,
                // although a lone dot has already become "0." above.
                if (dot <= 0)
                    return;
                // Counts the digits after the dot.
                int count = qty.length() - dot - 1;
                if (count > stdPrecision) {
                    // Deletes the single character just after the allowed digits. With precision
                    // 2, "1.234" has its dot at 1 and three digits, so delete(4,5) leaves "1.23".
                    // With precision 0, "5.3" becomes "5.". Editing s here sends the text back
                    // through the watchers.
                    s.delete(str + dot, dot + end);
                    if (stdPrecision == 0) {
                        textMessage.setText("no decimal number are allowed");
                        textMessage.setVisibility(View.VISIBLE);
                    } else {
                        textMessage.setText("no decimal number are allowed");
                        textMessage.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The price watcher sets priceError when the typed price is below minPrice. It shares
        // textMessage with the quantity checks, so whichever writes last is the message shown.
        item_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (minPrice != null)
                    if (CommonUtils.toBigDecimal(item_price.getText().toString()).compareTo(minPrice) < 0) {
                        priceError = true;
                        textMessage.setVisibility(View.VISIBLE);
                        textMessage.setText("Entered Price Less than Limit Price");
                        priceErrorMsg = textMessage.getText().toString();
                    } else {
                        priceError = false;
                        priceErrorMsg = null;
                        textMessage.setVisibility(View.GONE);
                        textMessage.setText("");
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // Price editing depends on the purchase settings for purchase lines and on the sales
        // settings otherwise. Without permission the button gets no touch listener and the price
        // can't be changed in this dialog.
        if (isPurchase ? SettingsManger.getInstance().getPurchaseSettings().isPriceEdit()
                : SettingsManger.getInstance().getSalesSettings().isPriceEdit()) {
            btn_price.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Counts taps on release only. For example, taps at 0 ms and 2500 ms make
                    // count 2 and reveal the field. Taps at 0 ms and 3500 ms start a new window,
                    // so count goes back to 1. Returning true consumes the release, so the
                    // button's own click never fires.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        long thisMillis = System.currentTimeMillis();
                        //a tap more than 3 secs after the first one starts a new count
                        if (startMillis == 0 || (thisMillis - startMillis) > 3000) {
                            startMillis = thisMillis;
                            count = 1;
                        } else {
                            //continue tap
                            count++;
                        }
                        if (count == 2) {
                            // Swaps the button for the editable price field and moves focus to it,
                            // so the next keystrokes edit the price.
                            btn_price.setVisibility(View.GONE);
                            item_price.setVisibility(View.VISIBLE);
                            item_price.setFocusable(true);
                            item_price.requestFocus();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        //sets the spinner uom
        CustomUomAdapter customAdapter = new CustomUomAdapter(context, R.layout.spinner_row, uomConversionList);
        spinner.setAdapter(customAdapter);
        int selectedIndex = 0;
        int position = 0;
        for (UomConversionModel uomConversionModel : uomConversionList) {
            if (uomConversionModel.getToUoMName().equals(selectedItem.getUom())) {
                selectedIndex = position;
                selectedUomModel = uomConversionModel;
                productUomModel = uomConversionModel;
                break;
            }
            position++;
        }
        spinner.setSelection(selectedIndex);
        // if allowuom setting is true then user cant change uom
        if (SettingsManger.getInstance().getCommonSettings().isAllUom() && !allowUomChange) {
            spinner.setEnabled(false);
        } else {
            // Otherwise every selection re-scales the reference quantity and, on the sales-lines
            // screen, refreshes the price.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Compares by reference. The spinner rows are the same objects held in
                    // uomConversionList, so identity tells whether the UOM really changed.
                    UomConversionModel newUom = uomConversionList.get(position);
                    UomConversionModel prevSelectedUom = selectedUomModel;
                    if (selectedUomModel != newUom) {
                        editTextRefQty.setText(selectedItem.getQty().toString());
                        String conf_qty = editTextconfQty.getText().toString().trim();
                        if (selectedItem.getRefQty() != null) {
                            // Going back to the original UOM restores the saved refQty directly
                            // instead of converting back, so no rounding is added on the round
                            // trip.
                            if (productUomModel == newUom) {
                                selectedItem.setRefQty(refQty);
                                editTextRefQty.setText(selectedItem.getRefQty().toString());
                            } else {
                                // The factor is the converted size of one unit. refQty is divided
                                // by it and rounded down at refQty's own scale. For example, with
                                // a factor of 12, a refQty of 30 becomes 2, while 30.00 would
                                // become 2.50.
                                BigDecimal qty = UomConversionManger.convertQtyOnUomChange(BigDecimal.ONE, newUom, productUomModel);
                                BigDecimal set_refQty = refQty.divide(qty, RoundingMode.FLOOR);
                                selectedItem.setRefQty(set_refQty);
                                editTextRefQty.setText(set_refQty.toString());

                                // The remaining-qty field now shows the line quantity converted to
                                // base units.
                                BigDecimal affected_qty = UomConversionManger.convertToBaseQty(selectedItem.getQty(), newUom);
                                editTextRemQty.setText(affected_qty.toString());
                            }
                        }
                        // The UOM and ref qty are written to the line object right away, before OK
                        // is pressed. The Cancel path doesn't undo them.
                        selectedItem.setUom(newUom.getToUoMName());
                        item_name.setText(selectedItem.getProductName());
                        selectedUomModel = newUom;
                    }
                    // The price refresh happens only on the sales-lines screen, whose sales record
                    // provides the price list id. A UOM that is missing from the details table is
                    // looked up with uom id 0.
                    if (getActivity() instanceof ActivitySalesLines) {
                        String UomName = selectedUomModel.getToUoMName();
                        List<String> warehouseIds = new ArrayList<>();
                        UomModel uomModel = uomDetails.getUom(UomName);
                        ProductPrice listitem = null;
                        if (Preference.getApiServiceProvider().equals(Preference.LORNEVEX_API)) {
                            listitem = productPriceMaster.getProductPrice(
                                    ((ActivitySalesLines) getActivity()).getSalesRecordModel().getPriceListId(),
                                    selectedItem.getProductId(),
                                    uomModel != null ? uomModel.getUomId() : 0);
                        } else if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                            // For this provider the price list is queried only when the callback
                            // left the UOM unchanged. After a real change, the master price is
                            // used instead.
                            if (prevSelectedUom == selectedUomModel) {
                                listitem = productPriceMaster.getProductPrice(
                                        ((ActivitySalesLines) getActivity()).getSalesRecordModel().getPriceListId(),
                                        selectedItem.getProductId(),
                                        uomModel != null ? uomModel.getUomId() : 0);
                            }
                        }
                        BigDecimal priceentered = null;
                        if (listitem != null) {
                            priceentered = listitem.getStdPrice();
                        } else {
                            // No price list entry used, so take the master data price & convert to current UOM Price
                            productModel = products.selectProduct(selectedItem.getProductId());
                            priceentered = UomConversionManger.convertToUomPrice(productModel.getSalesPrice(), selectedUomModel);
                        }
                        item_price.setText(priceentered.toString());
                        btn_price.setText(priceentered.toString());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        /** set Ref qty,rem qty */
        if (selectedItem.getRefQty() == null) {
            oldQtyLayout.setVisibility(View.GONE);
            editTextRemQty.setVisibility(View.GONE);
        } else {
            BigDecimal remQty = getRemainingQty(selectedItem);
            // With stock-on-sales-screen set for a sales line, the field shows the refQty saved at
            // open and leaves the remaining field unchanged.
            if(SettingsManger.getInstance().getCommonSettings().isStockOnSalesScr() &&
                    selectedItem instanceof SalesLineModel){
                editTextRefQty.setText(refQty.toString());
            }else {
                editTextRefQty.setText(selectedItem.getRefQty().toString());
                editTextRemQty.setText(remQty.toString());
            }

            // Zero remaining on a non-expense sales line only shows a warning here. The entry
            // itself is refused later, in validateInputQty, when maxQty is set.
            if (remQty.signum() == 0 && selectedItem instanceof SalesLineModel && ((SalesLineModel) selectedItem).getExpenseChargeId() == 0) {
                textMessage.setText("NO QTY REMAINING");
                textMessage.setVisibility(View.VISIBLE);
            }
        }
        editTextconfQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Clicking the field re-requests focus and marks focus as true.
        editTextconfQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focus = true;
                editTextconfQty.requestFocus();
            }
        });
        editTextconfQty.requestFocus();
        // The second confirm-qty watcher revalidates after every edit, including edits made by the
        // plus and minus buttons and by the precision trimming.
        editTextconfQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextconfQty.requestFocus();
                focus = true;

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateInputQty(selectedItem);
            }
        });
        final Button btnPlus = (Button) promptView.findViewById(R.id.btn_conf_plus);
        final Button btnMinus = (Button) promptView.findViewById(R.id.btn_conf_minus);
        // Text that doesn't parse is treated as zero, so a blank field becomes 1. setText already
        // fires the validating watcher, and the explicit call validates once more.
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conf_qty = editTextconfQty.getText().toString();
                BigDecimal d = null;
                try {
                    d = new BigDecimal(conf_qty);
                } catch (NumberFormatException ex) {
                    d = BigDecimal.ZERO;
                }
                d = d.add(BigDecimal.ONE);
                editTextconfQty.setText(d.toString());
                validateInputQty(selectedItem);
            }
        });

        // Writes the free-item flag straight onto the line. A checked box also skips the
        // zero-price check on OK and the priceError refusal.
        freeitems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    selectedItem.setFreeItem(true);

                } else {
                    selectedItem.setFreeItem(false);
                }
            }
        });

        // Toggles between the single qty layout and the separate sales and return fields. onOK and
        // validateInputQty read the line flag to decide which fields to parse.
        checkBox_userSameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox_userSameItem = (CheckBox) v;
                if (checkBox_userSameItem.isChecked()) {
                    ((SalesLineModel) selectedItem).setUseSameItemAsExchange(true);
                    exchangeQtyUpdateLayout.setVisibility(View.GONE);
                    qtyUpdateLayout.setVisibility(View.VISIBLE);
                } else {
                    ((SalesLineModel) selectedItem).setUseSameItemAsExchange(false);
                    exchangeQtyUpdateLayout.setVisibility(View.VISIBLE);
                    qtyUpdateLayout.setVisibility(View.GONE);
                }
            }
        });

        // Can take the entry below zero, and a negative entry cancels that many units from the
        // line. With a line qty of 3, -2 is accepted and leaves 1, while -4 is refused by
        // validateInputQty.
        btnMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String conf_qty = editTextconfQty.getText().toString();
                BigDecimal d = null;
                try {
                    d = new BigDecimal(conf_qty);
                } catch (NumberFormatException ex) {
                    d = BigDecimal.ZERO;
                }
                d = d.subtract(BigDecimal.ONE);
                editTextconfQty.setText(d.toString());
                validateInputQty(selectedItem);

            }
        });
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setTitle(null);
        // The buttons get null listeners here. onShow then replaces the click handlers, so
        // pressing a button no longer dismisses the dialog by itself, and the dialog closes only
        // where the code calls dismiss.
        alertDialogBuilder.setCancelable(false).setPositiveButton("Ok", null)
                .setNegativeButton("Cancel",
                        null);
        alert = alertDialogBuilder.create();
        // Together with setCancelable(false), touching outside can't close the dialog. The back
        // and escape keys are handled in the key listener instead.
        alert.setCanceledOnTouchOutside(false);

        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                // OK rule: unless the item is free, a non-empty price must be nonzero. A zero
                // price shows a popup and keeps the dialog open. An empty price field goes
                // straight to onOK.
                Button b = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!freeitems.isChecked()) {
                            if (!item_price.getText().toString().isEmpty()) {
                                price = CommonUtils.toBigDecimal(item_price.getText().toString());
                                if (price.signum() != 0) {
                                    CommonUtils.hideKeyboard(editTextconfQty);
                                    onOK();
                                } else {
                                    CommonUtils.hideKeyboard(editTextconfQty);
                                    Popup.show(context, "Price Cannot Be Zero");
                                }
                            } else {
                                onOK();
                            }
                        } else {
                            CommonUtils.hideKeyboard(editTextconfQty);
                            onOK();
                        }
                    }
                });
                // Cancel notifies a host that implements the callback and then closes the dialog.
                // Changes already written to the line, such as UOM, ref qty, free flag and tags,
                // stay in place.
                Button c = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                c.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.hideKeyboard(editTextconfQty);
                        if (getActivity() instanceof QtyUpdateDialogCallback) {
                            ((QtyUpdateDialogCallback) getActivity()).onCancelQtyUpdate();
                        }
                        alert.dismiss();
                    }
                });
            }
        });

        alert.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Only key releases trigger actions. Back and escape close the dialog without
                // calling onCancelQtyUpdate, unlike the Cancel button.
                View currentFocus = alert.getCurrentFocus();
                // ON KEY UP.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                        case KeyEvent.KEYCODE_ESCAPE:
                            CommonUtils.hideKeyboard(editTextconfQty);
                            alert.dismiss();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            CommonUtils.hideKeyboard(editTextconfQty);
                            // With an external barcode reader, the activity's onKeyUp gets the
                            // enter key first. If it doesn't consume the key, onOK runs without
                            // the zero-price check that applies to the OK button.
                            if (Preference.isExternalBarcodeEnabled()) {
                                if (getActivity().onKeyUp(keyCode, event)) {
                                    return true;
                                }
                                onOK();
                                return true;
                            } else {
                                // Without a barcode reader, enter follows the same price rules as
                                // the OK button.
                                if (!freeitems.isChecked()) {
                                    if (!item_price.getText().toString().isEmpty()) {
                                        price = CommonUtils.toBigDecimal(item_price.getText().toString());
                                        if (price.signum() != 0) {
                                            CommonUtils.hideKeyboard(editTextconfQty);
                                            onOK();
                                        } else {
                                            CommonUtils.hideKeyboard(editTextconfQty);
                                            Popup.show(context, "Price Cannot Be Zero");
                                        }
                                    } else {
                                        onOK();
                                    }
                                } else {
                                    onOK();
                                }
                            }
                            return true;
                        default:
                            // When focus isn't in a text field, other keys go to the activity
                            // while the external barcode reader is enabled, so scanner input
                            // reaches the screen behind the dialog.
                            if (!(currentFocus instanceof EditText)){//not EdiText
                                if (Preference.isExternalBarcodeEnabled()) {
                                    return getActivity().onKeyUp(keyCode, event);
                                }
                            }
                            return false;
                    }
                }
                // Key presses are forwarded the same way. Presses of enter or centre are consumed,
                // so only their release acts.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // ON KEY DOWN
                    if (!(currentFocus instanceof EditText)){//not EdiText
                        if (Preference.isExternalBarcodeEnabled()) {
                            return getActivity().onKeyDown(keyCode, event);
                        }
                    }
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            return true;
                    }
                }

                return false;
            }
        });
        // The dialog is shown here, and the same instance is returned for the DialogFragment to
        // manage.
        alert.show();
        return alert;
    }

    /**
     * Set once in onCreateDialog. onOK and every listener use it to dismiss the dialog or reach
     * its buttons.
     */
    AlertDialog alert;

    /**
     * Copies the typed price into a sales line before any quantity validation, so the line takes
     * the price even if the quantity is then refused.
     */
    public void onOK() {
        if (selectedItem instanceof SalesLineModel) {
            BigDecimal priceentered = CommonUtils.toBigDecimal(item_price.getText().toString());
            ((SalesLineModel) selectedItem).setUnitPrice(priceentered);
        }
        onOK(selectedItem);
    }

    /**
     * The last price parsed by the OK button or the enter key.
     */
    BigDecimal price;

    /**
     * The parameter shadows the field of the same name. Both callers pass the field itself.
     */
    private void onOK(ProductLine selectedItem) {
        //validate quantity entered
        String conf_qty = editTextconfQty.getText().toString().trim();
        String salesquantity = editTxtsalesQty.getText().toString().trim();
        String exchqty = editTxtreturnQty.getText().toString().trim();
        // When exchanging with separate fields, the call does nothing only if both fields are
        // empty. In every other mode an empty confirm field is ignored silently.
        if (isExchange && !((SalesLineModel)selectedItem).isUseSameItemAsExchange()) {
            if (salesquantity.isEmpty() && exchqty.isEmpty())
                return;
        } else if (conf_qty.isEmpty())
            return;
        try {
            BigDecimal qty = CommonUtils.toBigDecimal(conf_qty);
            // In separate exchange mode the sales quantity is used when present, and otherwise the
            // return quantity. That value goes to the maxQty check.
            if (isExchange && !((SalesLineModel)selectedItem).isUseSameItemAsExchange()) {
                if (!salesquantity.isEmpty()) {
                    qty = CommonUtils.toBigDecimal(salesquantity);
                } else {
                    qty = CommonUtils.toBigDecimal(exchqty);
                }
            }
            /* if assigned qty entered is max than remaining qty */
            if (maxQty != null && qty.compareTo(maxQty) > 0) {
                textMessage.setVisibility(View.VISIBLE);
                textMessage.setText("Qty Exceeds Remaining Qty");
            } else if (validateInputQty(selectedItem)) {
                valid = true;
                if (isExchange) {
                    if (!((SalesLineModel)selectedItem).isUseSameItemAsExchange()) {
                        // Separate exchange: when both values are positive, the sales qty replaces
                        // the line qty, the return qty is recorded, and the line switches to
                        // same-item mode. A return qty alone marks a returned item. Otherwise the
                        // sales qty replaces the line qty.
                        if (CommonUtils.toBigDecimal(salesquantity).compareTo(BigDecimal.ZERO) > 0 &&
                                CommonUtils.toBigDecimal(exchqty).compareTo(BigDecimal.ZERO) > 0) {
                            selectedItem.setQty(CommonUtils.toBigDecimal(salesquantity)); //itemsold
                            ((SalesLineModel)selectedItem).setExchangedReturnQty(CommonUtils.toBigDecimal(exchqty));
                            ((SalesLineModel)selectedItem).setUseSameItemAsExchange(true);
                        } else if (CommonUtils.toBigDecimal(exchqty).compareTo(BigDecimal.ZERO) > 0) {
                            ((SalesLineModel)selectedItem).setExchangedReturnQty(CommonUtils.toBigDecimal(exchqty));
                            ((SalesLineModel)selectedItem).setExchangedReturnItem(true);
                        } else {
                            selectedItem.setQty(CommonUtils.toBigDecimal(salesquantity)); //itemsold
                        }
                    } else {
                        // Same-item exchange adds the entry to both the line qty and the exchanged
                        // return qty. For example, 2 returned plus 1 entered gives 3.
                        selectedItem.setQty(selectedItem.getQty().add(qty));
                        ((SalesLineModel)selectedItem).setExchangedReturnQty(((SalesLineModel)selectedItem).getExchangedReturnQty().add(qty));
                    }
                } else {
                    // The normal case adds the entry to the line. For example, 5 plus 3 gives 8,
                    // and 5 plus -2 gives 3.
                    selectedItem.setQty(selectedItem.getQty().add(qty));
                }
                // Writes back the current UOM choice, if there is one.
                if (selectedUomModel != null && selectedUomModel.getToUoMName() != null)
                    selectedItem.setUom(selectedUomModel.getToUoMName());
                // Dismisses before notifying the host, so the host's handler runs with the dialog
                // already closed.
                alert.dismiss();
                if (getActivity() instanceof QtyUpdateDialogCallback) {
                    ((QtyUpdateDialogCallback) getActivity()).onQtyUpdate(selectedItem);
                }
            } else {
                // Reached when validation fails, so the update is refused.
                valid = false;
                // The quantity message is set first and the price message may overwrite it, unless
                // the item is free.
                if (qtyError) {
                    textMessage.setText(qtyErrorMsg);
                    valid = false;
                }
                if (priceError && !freeitems.isChecked()) {
                    textMessage.setText(priceErrorMsg);
                    valid = false;
                }
                if (valid) {
                    alert.dismiss();
                    if (isExchange) {
                        if (!((SalesLineModel)selectedItem).isUseSameItemAsExchange()) {
                            if (CommonUtils.toBigDecimal(salesquantity).compareTo(BigDecimal.ZERO) > 0 &&
                                    CommonUtils.toBigDecimal(exchqty).compareTo(BigDecimal.ZERO) > 0) {
                                selectedItem.setQty(CommonUtils.toBigDecimal(salesquantity)); //itemsold
                                ((SalesLineModel)selectedItem).setExchangedReturnQty(CommonUtils.toBigDecimal(exchqty));
                                ((SalesLineModel)selectedItem).setUseSameItemAsExchange(true);
                            } else if (CommonUtils.toBigDecimal(exchqty).compareTo(BigDecimal.ZERO) > 0) {
                                ((SalesLineModel)selectedItem).setExchangedReturnQty(CommonUtils.toBigDecimal(exchqty));
                                ((SalesLineModel)selectedItem).setExchangedReturnItem(true);
                            } else {
                                selectedItem.setQty(CommonUtils.toBigDecimal(salesquantity));
                            }
                        } else {
                            selectedItem.setQty(selectedItem.getQty().add(qty));
                            ((SalesLineModel)selectedItem).setExchangedReturnQty(((SalesLineModel)selectedItem).getExchangedReturnQty().add(qty));
                        }
                    } else {
                        selectedItem.setQty(selectedItem.getQty().add(qty));
                    }
                    if (selectedUomModel != null && selectedUomModel.getToUoMName() != null)
                        selectedItem.setUom(selectedUomModel.getToUoMName());
                    if (getActivity() instanceof QtyUpdateDialogCallback) {
                        ((QtyUpdateDialogCallback) getActivity()).onQtyUpdate(selectedItem);
                    }
                } else {
                    // A price message takes priority over a quantity message. If neither is set,
                    // the text is cleared.
                    String err = null;
                    if (priceErrorMsg != null) {
                        err = priceErrorMsg;
                    } else if (qtyErrorMsg != null) {
                        err = qtyErrorMsg;
                    }
                    textMessage.setText(err);
                }
            }
        } catch (NumberFormatException ex) {
            // Reports a parse failure that reaches here both inline and through the shared error
            // reporter.
            textMessage.setText("Invalid Qty");
            textMessage.setVisibility(View.VISIBLE);
            ErrorMsg.showError(context, "Invalid Qty", "", "QtyUpdatefragment");
        }
    }

    /**
     * attributes after edit
     *
     * @param item item selected in qty update
     */
    @Override
    public void onTagsEditOk(ProductLine item) {
        // Copies only the lot number, serial number and expiry date from the tags result. A null
        // on either side leaves the line unchanged.
        if (this.selectedItem != null && item != null) {
            this.selectedItem.setLotNo(item.getLotNo());
            this.selectedItem.setSerialNo(item.getSerialNo());
            this.selectedItem.setExpiryDate(item.getExpiryDate());
        }
    }

    @Override
    public void onTagsEditCancel() {

    }

    /**
     * Validate qty entered
     *
     * @param selectedItem ProductLine model
     * @return bool
     */
    private boolean validateInputQty(ProductLine selectedItem) {
        boolean isvalid = true;
        BigDecimal enteredQty = null;
        String conf_qty = editTextconfQty.getText().toString().trim();
        // Picks the same field that onOK will parse: the sales field in separate exchange mode if
        // it is filled, and otherwise the return field.
        if (isExchange && !((SalesLineModel)selectedItem).isUseSameItemAsExchange()) {
            if (!editTxtsalesQty.getText().toString().trim().equalsIgnoreCase(""))
                conf_qty = editTxtsalesQty.getText().toString().trim();
            else
                conf_qty = editTxtreturnQty.getText().toString().trim();
        }
        BigDecimal cancelledQty = BigDecimal.ZERO;
        // Computed once per call. It is used only by the no-remaining check, which runs when
        // maxQty is set.
        BigDecimal remainingQty = getRemainingQty(selectedItem);
        // Empty text and a bare sign count as unfinished typing and pass, so the field can hold
        // "-" on its way to a negative number.
        if (!conf_qty.isEmpty() && !"-".equals(conf_qty) && !"+".equals(conf_qty)) {
            try {
                enteredQty = CommonUtils.toBigDecimal(conf_qty);
                // The recorded maxQty error blocks positive entries. With either KOT setting on,
                // it blocks zero and negative entries too.
                if (enteredQty.signum() > 0 || SettingsManger.getInstance().getCommonSettings().isEnableKOT()
                        || SettingsManger.getInstance().getCommonSettings().isEnableServerManagedKOT()) {
                    if (qtyError) {
                        isvalid = false;
                        textMessage.setText("Qty Exceeds Remaining Qty");
                        qtyErrorMsg = textMessage.getText().toString();
                        textMessage.setVisibility(View.VISIBLE);
                        return isvalid;
                    }
                }
                // A negative entry may cancel at most the current line quantity.
                if (enteredQty.signum() < 0) {
                    if ((enteredQty.negate().compareTo(selectedItem.getQty())) > 0) {
                        isvalid = false;
                        textMessage.setText("Cancel Qty exceeds Qty");
                        qtyErrorMsg = textMessage.getText().toString();
                        textMessage.setVisibility(View.VISIBLE);
                        return isvalid;
                    }
                }
                // Price errors block the quantity as well, unless the free-item box exempts them.
                if (priceError && !freeitems.isChecked()) {
                    textMessage.setVisibility(View.VISIBLE);
                    textMessage.setText(priceErrorMsg);
                    isvalid = false;
                    return isvalid;
                }
                // With a limit in force, nothing can be entered once the remaining quantity is
                // zero or below.
                if(maxQty != null && remainingQty.signum() <= 0){
                    textMessage.setVisibility(View.VISIBLE);
                    textMessage.setText("No Qty Remain");
                    qtyErrorMsg = textMessage.getText().toString();
                    isvalid = false;
                    return isvalid;
                }

                // The entry must not exceed maxQty. For example, with a limit of 10, an entry of
                // 12 fails and the message includes the limit.
                if (maxQty != null && maxQty.compareTo(enteredQty) < 0) {
                    textMessage.setVisibility(View.VISIBLE);
                    textMessage.setText("Entered Qty Greater Than Stock Qty ( Stock Qty : " + maxQty + ")");
                    qtyErrorMsg = textMessage.getText().toString();
                    isvalid = false;
                    return isvalid;
                }
            } catch (NumberFormatException ex) {
                // Any entry that doesn't parse as a number fails with a short message.
                textMessage.setText("Invalid");
                textMessage.setVisibility(View.VISIBLE);
                isvalid = false;
                return isvalid;
            }
        }
        return isvalid;
    }

    /**
     * Remaining qty is the ref qty minus the line qty
     *
     * @param line ProductLine model
     * @return remaining qty, zero when there is no ref qty
     */
    private BigDecimal getRemainingQty(ProductLine line) {
        // A line with no reference quantity has nothing remaining.
        if (line.getRefQty() == null) {
            return BigDecimal.ZERO;
        }
        // The result can be negative. For example, a ref of 3 and a qty of 5 gives -2, which the
        // signum check in validateInputQty treats as nothing remaining.
        return (line.getRefQty().subtract(line.getQty()));
    }
}
