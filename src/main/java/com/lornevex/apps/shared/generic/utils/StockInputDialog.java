/*
 * Collects one product's stock, sales and return quantities and its sales and return prices in an
 * AlertDialog, then reports them through a callback. The two newInstance factories pack model
 * values into the arguments Bundle as strings. onCreateDialog reads them back, rounds the prices,
 * looks up the customer's price list and builds the view. It then wires listeners that keep the
 * sales and return cards and the sales-per-month label in step with the fields. OK validates the
 * prices and calls onDialogOk; Cancel calls onDialogCancel. Both close the dialog.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.generic.utils.volley.StockDialogCallback;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * onCreateDialog reads every value, the callback included, from getArguments() without a null
 * check, so instances must come from one of the newInstance factories.
 */
public class StockInputDialog extends DialogFragment {
    private static final String TAG = "NumberInputDialog";
    private Button ok;
    private Button cancel;
    private TextView salesmonth;
    private TextView oldstock;
    private TextView oldsale;
    private TextView oldreturn;
    EditText sales,stock,retrn,salesPrice,returnPrice;
    String oldStockdata,oldSale,oldReturn,salespermonth,oldDate;
    private TextView currentPriceHeader;
    RadioButton btnLastPrice,btnStdPrice;
    CardView returnCardView,salesCardView;
    AlertDialog alertDialog;
    View view;
    /**
     * Set when the customer's price list has no row for this product; it disables sales and return
     * entry, and their cards are hidden.
     */
    boolean isProductNotInPriceList;
    /**
     * Raw price strings from the arguments, holding "0" where the model value was null.
     */
    private String CurrentPrice,LastPrice,SalesPrice,ReturnPrice;
    RadioGroup radioGroupSales,radioGroupReturn;
    /**
     * Parsed from LastPrice and rounded to the currency precision; radio index 1 and setText()
     * copy it into the price fields.
     */
    BigDecimal lastSoldPrice;
    private TextView oldSalePrice;
    private TextView mrp;
    int selectedReturnIndex = 0;
    int selectedSalesIndex = 0;
    /**
     * Refreshed from the first price-list row on each OK press; when that lookup is empty it keeps
     * whatever value it already had.
     */
    boolean isEnforcePriceLimit = false;
    /**
     * Stays 0 unless a customer id above 0 was passed; the MRP lookup also passes 0 as its price
     * list id.
     */
    int priceListId = 0;
    Context context;
    /**
     * Parsed from the price strings and rounded to the currency precision before any field shows
     * them.
     */
    BigDecimal newSalesPrice,currentPrice,newReturnprice;
    /**
     * Reused by three lookups: the customer price list for the membership check, the list-price
     * lookup for MRP, and the fresh query made on each OK press.
     */
    List<ProductPrice> productPrice;
    ProductPriceMaster productPriceMaster;
    int productId;
    int customerId;
    View.OnClickListener onClickListener;
    /**
     * Makes setText() fill the price fields only once per dialog, so later quantity edits keep a
     * price the user chose.
     */
    boolean pricesShown = false;

    /**
     * Each nullable model value is stored as a string, with "0" for null. With a null model only
     * the callback goes in, so productId and customerId read back as 0.
     */
    public static StockInputDialog newInstance(int iCustomerId,StockLineModel stockLineModel, boolean isStatusFinished, StockDialogCallback callback) {
        StockInputDialog f = new StockInputDialog();
        Bundle args = new Bundle();
        if(stockLineModel != null){
            args.putString("bundleData", (stockLineModel.getCurrentStock() != null) ? stockLineModel.getCurrentStock().toString() : "0");
            args.putString("bundleData1", (stockLineModel.getNewSalesQty()!= null) ? stockLineModel.getNewSalesQty().toString() : "0");
            args.putString("bundleData2", (stockLineModel.getReturnQty()!= null) ? stockLineModel.getReturnQty().toString() : "0");
            args.putString("oldStock", (stockLineModel.getOldStock()!= null) ? stockLineModel.getOldStock().toString() : "0");
            args.putString("oldSale", (stockLineModel.getSalesQty()!= null) ? stockLineModel.getSalesQty().toString() : "0");
            args.putString("oldReturn", (stockLineModel.getOldReturnQty()!= null) ? stockLineModel.getOldReturnQty().toString() : "0");
            // A missing date is stored as "0", which setText() cannot parse as dd-MM-yyyy, so the
            // sales-per-month rate then uses its 30-day default.
            args.putString("oldDate", (stockLineModel.getOldStockDate()!= null) ? stockLineModel.getOldStockDate() : "0");
            args.putBoolean("isStatusFinished", isStatusFinished);
            args.putBoolean("isDiscontinued", (stockLineModel != null) ? stockLineModel.isDiscontinued() : false);
            args.putInt("productId", (stockLineModel != null) ? stockLineModel.getProductId() : 0);
            args.putString("lastSoldPrice", (stockLineModel.getLastSoldPrice() != null) ? stockLineModel.getLastSoldPrice().toString() : "0");
            args.putString("newSalesPrice", (stockLineModel.getNewSalesPrice() != null) ? stockLineModel.getNewSalesPrice().toString() : "0");
            args.putString("currentPrice", (stockLineModel.getProductPrice() != null) ? stockLineModel.getProductPrice().toString() : "0");
            args.putString("returnPrice", (stockLineModel.getNewReturnPrice() != null) ? stockLineModel.getNewReturnPrice().toString() : "0");
            args.putInt("customerId",iCustomerId);

        }
        // putSerializable requires the callback type to be Serializable; onCreateDialog casts it
        // back from the same key.
        args.putSerializable("callBack", callback);
        f.setArguments(args);
        return f;
    }

	/**
	 * Stores no quantities, old values, date, or last, new or return prices. Those keys read back
	 * as null in onCreateDialog, so the old-value labels show 0 and setText() falls back to 30
	 * days.
	 */
	public static StockInputDialog newInstance(int iCustomerId,ProductModel productModel, boolean isStatusFinished, StockDialogCallback callback) {
        StockInputDialog f = new StockInputDialog();
        Bundle args = new Bundle();
        if(productModel != null){
            args.putBoolean("isDiscontinued", (productModel != null) ? productModel.isDiscontinued() : false);
            args.putString("currentPrice", (productModel.getSalesPrice() != null) ? productModel.getSalesPrice().toString() : "0");
            args.putBoolean("isStatusFinished", isStatusFinished);
            args.putInt("productId", (productModel != null) ? productModel.getProductId() : 0);
            args.putInt("customerId",iCustomerId);
        }
        args.putSerializable("callBack", callback);
        f.setArguments(args);
        return f;
    }
    /**
     * Field values are read first and the watchers attached last, so the initial setText() calls
     * on the fields do not run the listeners.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initDB();
        final StockDialogCallback callBack = (StockDialogCallback) getArguments().getSerializable("callBack");
        String stockQtyText =  getArguments().getString("bundleData");
        String salesQtyText = getArguments().getString("bundleData1");
        String returnQtyText = getArguments().getString("bundleData2");
		boolean isStatusFinished = getArguments().getBoolean("isStatusFinished");
        boolean isDiscontinued =  getArguments().getBoolean("isDiscontinued");
        oldStockdata = getArguments().getString("oldStock");
        oldSale = getArguments().getString("oldSale");
        oldReturn = getArguments().getString("oldReturn");
        salespermonth = getArguments().getString("salesmonth");
        oldDate = getArguments().getString("oldDate");
        SalesPrice = getArguments().getString("newSalesPrice");
        CurrentPrice = getArguments().getString("currentPrice");
        LastPrice = getArguments().getString("lastSoldPrice");
        ReturnPrice = getArguments().getString("returnPrice");
        productId = getArguments().getInt("productId");
        customerId = getArguments().getInt("customerId");
        lastSoldPrice = CommonUtils.toBigDecimal(LastPrice);
        newSalesPrice = CommonUtils.toBigDecimal(SalesPrice);
        currentPrice = CommonUtils.toBigDecimal(CurrentPrice);
        newReturnprice = CommonUtils.toBigDecimal(ReturnPrice);

        // All four prices share the currency precision with HALF_UP rounding; at precision 2,
        // 12.345 becomes 12.35 and 7 becomes 7.00.
        lastSoldPrice = lastSoldPrice.setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()), RoundingMode.HALF_UP);
        newSalesPrice = newSalesPrice.setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()), RoundingMode.HALF_UP);
        currentPrice = currentPrice.setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()), RoundingMode.HALF_UP);
        newReturnprice = newReturnprice.setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()), RoundingMode.HALF_UP);

        // The application context outlives the activity and is what the Customer and
        // ProductPriceMaster helpers are built from here.
        context = getActivity().getApplicationContext();
        Customer customer = new Customer(context);
        productPriceMaster = new ProductPriceMaster(context);
        // Only a positive customer id is looked up; otherwise priceListId stays 0.
        if (customerId > 0)
            priceListId = customer.getCustomer(customerId).getSoPriceListId();

        // One listener serves the OK button, the Cancel button and the Enter key on the sales
        // field, telling them apart by view id; it reads the fields when it runs.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int i = v.getId();
                // Parsed before the button check but used only by the OK validation below.
                int returnQty = CommonUtils.toInt(retrn.getText().toString());
                int salesQty = CommonUtils.toInt(sales.getText().toString());
                BigDecimal returnPriceValue = CommonUtils.toBigDecimal(returnPrice.getText().toString());
                BigDecimal salesPriceValue = CommonUtils.toBigDecimal(salesPrice.getText().toString());
                if (i == R.id.button_nbr_box_ok) {

                    // Queried again on every press, because productPrice was overwritten by the
                    // list-price lookup for MRP during setup.
                    productPrice = productPriceMaster.selectDefaultPriceList(productId,priceListId);
                    if(productPrice != null && productPrice.size() >0)
                        isEnforcePriceLimit = productPrice.get(0).isEnforcePriceLimit();

                    BigDecimal salesPrice1 = CommonUtils.toBigDecimal(salesPrice.getText().toString());
                    BigDecimal returnPrice2 = CommonUtils.toBigDecimal(returnPrice.getText().toString());

                    // An empty sales field is only filled with "0" here and that press ends
                    // without validating; a second press runs the checks.
                    if (sales.getText().toString().isEmpty())
                        sales.setText("0");
                    else if (returnQty > 0 && returnPriceValue.compareTo(BigDecimal.ONE) < 0) {
                        returnPrice.setError("Return Price Must Be Greater Than Zero");
                        returnPrice.requestFocus();
                    } else if (salesQty > 0 && salesPriceValue.compareTo(BigDecimal.ONE) < 0) {
                        salesPrice.setError("Sales Price Must Be Greater Than Zero");
                        salesPrice.requestFocus();
                    } else if (isEnforcePriceLimit && productPrice.size() > 0 && salesPrice1.compareTo(productPrice.get(0).getLimitPrice()) < 0) {
                        salesPrice.setError("Entered Price Less than Limit Price");
                        salesPrice.requestFocus();
                    } else {

                        // Errors are cleared before closing. The callback gets the quantities as
                        // raw field text and both prices passed through
                        // CommonUtils.setCurrencyScale.
                        returnPrice.setError(null);
                        salesPrice.setError(null);
                        alertDialog.dismiss();
                        if (callBack != null)
                            callBack.onDialogOk(stock.getText().toString(), sales.getText().toString(), retrn.getText().toString(), CommonUtils.setCurrencyScale(salesPrice1), CommonUtils.setCurrencyScale(returnPrice2));
                    }
                } else if (i == R.id.button_nbr_box_cancel) {
                    // Cancel closes the dialog without running any validation.
                    alertDialog.dismiss();
                    if (callBack != null)
                        callBack.onDialogCancel();
                }

            }
        };

        // The view is inflated without a parent because the builder attaches it to the dialog
        // through setView below.
        AlertDialog.Builder builder=new  AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);
        view=getActivity().getLayoutInflater().inflate(R.layout.dialog_stock_box,null);
        builder.setCancelable(false);
        sales =(EditText)view.findViewById(R.id.editText_sales_box) ;
        stock =(EditText)view.findViewById(R.id.editText_stock_box) ;
        retrn =(EditText)view.findViewById(R.id.editText_return_box) ;
        salesPrice =(EditText)view.findViewById(R.id.sales_price_txt) ;
        returnPrice =(EditText)view.findViewById(R.id.sales_return_price_txt);
        radioGroupSales =(RadioGroup)view.findViewById(R.id.radio_group_sales) ;
        radioGroupReturn=(RadioGroup)view.findViewById(R.id.radio_group_return);
        returnCardView=(CardView)view.findViewById(R.id.returnCardView);
        salesCardView=(CardView)view.findViewById(R.id.salesCardView);
        // Selecting all on focus lets a typed number replace the shown quantity instead of being
        // appended to it.
        sales.setSelectAllOnFocus(true);
        stock.setSelectAllOnFocus(true);
        retrn.setSelectAllOnFocus(true);

        oldstock=(TextView)view.findViewById(R.id.oldstock);
        oldsale=(TextView)view.findViewById(R.id.oldsale);
        oldreturn=(TextView)view.findViewById(R.id.oldreturn);
        salesmonth=(TextView)view.findViewById(R.id.salesmonth);
        oldSalePrice=(TextView)view.findViewById(R.id.txt_old_price);
        currentPriceHeader = (TextView) view.findViewById(R.id.txt_current_price);
        mrp=(TextView)view.findViewById(R.id.txt_mrp);

        // A finished record locks stock and return unless the preference allows customer stock
        // edits. The sales rule is the same in both branches, so it does not depend on the
        // finished state.
        if (isStatusFinished && !Preference.isCustomerStockEdit()) {
            stock.setFocusable(false);
            retrn.setFocusable(false);
            sales.setFocusable(isDiscontinued && !isProductNotInPriceList ? false : true);

        } else {
            stock.setFocusable(true);
            retrn.setFocusable(true);
            sales.setFocusable(isDiscontinued && !isProductNotInPriceList ? false : true);
        }

        // Index 0 in the sales group copies the current price into the sales price field, and any
        // other index copies the last sold price. A manually typed price is overwritten each time
        // the selection changes.
        radioGroupSales.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                int index = group.indexOfChild(rb);
                if (null != rb) {
                    selectedSalesIndex = index;
                    if(index ==0 ) salesPrice.setText(currentPrice.toPlainString());
                    else salesPrice.setText(lastSoldPrice.toPlainString());
                }
            }
        });

        // Same rule for the return price: index 0 gives the current price, any other index gives
        // the last sold price.
        radioGroupReturn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                ProductPriceMaster productPriceMaster = new ProductPriceMaster(context);
                int index = group.indexOfChild(rb);
                if (null != rb) {
                    selectedReturnIndex = index;

                    if(index ==0 ) returnPrice.setText(currentPrice.toPlainString());
                    else returnPrice.setText(lastSoldPrice.toPlainString());
                }
            }
        });

        // Shows currentPrice at the scale set above, so at precision 2 a price of 12.5 reads
        // 12.50.
        currentPriceHeader.setText("Current Price : " + (currentPrice.equals("0") ? "0.00" : currentPrice).toString());

        // This must run before the quantity fields are filled, because the flag decides whether
        // sales and return get their text or a red hint.
        productPrice=productPriceMaster.selectDefaultPriceList(productId, priceListId);

        if(productPrice.size() == 0)
            isProductNotInPriceList = true;

        // The quantity fields are filled before any TextWatcher is attached, so these assignments
        // do not trigger setText(). It is called once explicitly further down. A product not in
        // the price list, or discontinued, shows that as the hint of its empty sales (and return)
        // field, which OK then reads as 0.
        stock.setText(stockQtyText);
        if(isProductNotInPriceList){
            sales.setHint("Not In PriceList");
            sales.setEnabled(false);
            sales.setTextColor(Color.RED);
            sales.setTextSize(17);
        }else if(!isDiscontinued){
            sales.setEnabled(true);
            sales.setText(salesQtyText);
        }else{
            sales.setHint("Discontinued!");
            sales.setTextColor(Color.RED);
            sales.setTextSize(17);
        }

        if(isProductNotInPriceList){
            retrn.setHint("Not In PriceList");
            retrn.setEnabled(false);
            retrn.setTextColor(Color.RED);
            retrn.setTextSize(17);
        }else {
            retrn.setEnabled(true);
            retrn.setText(returnQtyText);
        }


        // A first pass on the argument strings. The pass below checks the field text again and
        // also covers the not-in-price-list case, so its result is what shows.
        if(returnQtyText!=null&&salesQtyText!=null){

            if(returnQtyText.equals("0")||returnQtyText.equals(""))
                returnCardView.setVisibility(View.GONE);
            if(salesQtyText.equals("0")||salesQtyText.equals(""))
                salesCardView.setVisibility(View.GONE);

        }
        if(retrn.getText().toString().equals("0")||retrn.getText().toString().equals("")||isProductNotInPriceList)
            returnCardView.setVisibility(View.GONE);
        else
            returnCardView.setVisibility(View.VISIBLE);

        // The sales card is also hidden for a discontinued product, even when a sales quantity
        // exists.
        if(sales.getText().toString().equals("0")||sales.getText().toString().equals("")||isDiscontinued||isProductNotInPriceList)
            salesCardView.setVisibility(View.GONE);
        else
            salesCardView.setVisibility(View.VISIBLE);

        // A null old value, as with the ProductModel factory, shows 0.
        oldstock.setText("Old Stock   : "+(oldStockdata==null?0:String.valueOf(oldStockdata)));
        oldsale.setText("Old Sale   : "+(oldSale==null?0:String.valueOf(oldSale)));
        oldreturn.setText("Old Return : "+(oldReturn==null?0:String.valueOf(oldReturn)));

        if (lastSoldPrice != null) {
            // Rounded when the dialog was created, so at precision 2 a last price of 8 reads 8.00.
            oldSalePrice.setText("Last Price  : "+(lastSoldPrice.equals("0") ? "0.00" : lastSoldPrice ));
        }

        // Price list id 0 fetches the row whose list price is shown as MRP; this replaces the
        // customer list fetched above.
        productPrice=productPriceMaster.selectDefaultPriceList(productId, 0);

        if(productPrice != null && productPrice.size() >0) {
            BigDecimal listPriceBigDecimal = productPrice.get(0).getListPrice();
            // Rounded to the same currency precision as the other prices, so 99.999 at precision 2
            // reads 100.00.
            listPriceBigDecimal =   listPriceBigDecimal.setScale(CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()), RoundingMode.HALF_UP);
            mrp.setText("MRP            : "+listPriceBigDecimal );
        }

        setText();

        retrn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The return card follows whether the return quantity is nonzero; "0" or empty
                // hides it.
                if(retrn.getText().toString().equals("0")||retrn.getText().toString().equals(""))
                    returnCardView.setVisibility(View.GONE);
                else
                    returnCardView.setVisibility(View.VISIBLE);
                // setText() fills the price fields only on its first call, so editing the stock
                // or return quantity keeps any price already chosen.
                setText();
            }
        });

        stock.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stock edits only recompute sales per month; card visibility depends on the sales
                // and return fields alone.
                setText();
            }
        });

        sales.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // No setText() call here, because the sales-per-month formula uses the stock and
                // return fields, not the sales field.
                if(sales.getText().toString().equals("0")||sales.getText().toString().equals("")||isDiscontinued)
                    salesCardView.setVisibility(View.GONE);
                else
                    salesCardView.setVisibility(View.VISIBLE);
            }
        });

        // Enter or D-pad centre on the sales field acts like the OK button, running the same
        // price checks before reporting the values. The key is consumed only on ACTION_DOWN.
        sales.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        // Unlike the button path, the empty field is filled before onClick runs,
                        // so the same key press goes on to validation instead of stopping.
                        if(sales.getText().toString().isEmpty())
                            sales.setText("0");

                        BigDecimal salesPriceValue = CommonUtils.toBigDecimal(salesPrice.getText().toString());
                        BigDecimal returnPriceValue = CommonUtils.toBigDecimal(returnPrice.getText().toString());
                        // Passing the OK button makes the shared listener take its OK branch.
                        onClickListener.onClick(ok);
                        return true;
                    }
                }
                return false;
            }
        });

        retrn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus and applies the same rule as the return
                // watcher.
                if(retrn.getText().toString().equals("0")||retrn.getText().toString().equals(""))
                    returnCardView.setVisibility(View.GONE);
                else
                    returnCardView.setVisibility(View.VISIBLE);
            }
        });

        sales.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                String saless = sales.getText().toString();
                // Applies the setup rule again, including the discontinued and not-in-price-list
                // cases, each time focus enters or leaves.
                if (sales.getText().toString().equals("0") || sales.getText().toString().equals("") || isDiscontinued || isProductNotInPriceList)
                    salesCardView.setVisibility(View.GONE);
                else
                    salesCardView.setVisibility(View.VISIBLE);
            }
        });

        salesPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        ok = (Button)view.findViewById(R.id.button_nbr_box_ok);
        cancel = (Button)view.findViewById(R.id.button_nbr_box_cancel);
        // The buttons are wired here, after onClickListener has been assigned above.
        ok.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        builder.setView(view);
        alertDialog = builder.create();
        // Asks for the soft keyboard to be shown when the dialog window opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;
    }

    /**
     * Sales per month is the drop from the old total (old stock plus old sale) to the current
     * total (stock plus return), scaled to 30 days over the days since the old stock date. On its
     * first call it also fills both price fields.
     */
    public void setText(){
        BigDecimal oldStockQty = CommonUtils.toBigDecimal(oldStockdata);
        BigDecimal oldSaleQty = CommonUtils.toBigDecimal(oldSale);
        BigDecimal stockValue = CommonUtils.toBigDecimal(stock.getText().toString());
        BigDecimal retrunValue = CommonUtils.toBigDecimal(retrn.getText().toString());

        // Example: old stock 50 plus old sale 10 gives 60; stock 30 plus return 5 gives 35.
        BigDecimal oldStockValue = oldStockQty.add(oldSaleQty);
        BigDecimal currentStockValue = stockValue.add(retrunValue);

        Date cDate = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date d1 = null;

        // Defaults to a 30-day period when the old stock date cannot be parsed
        long diff = 30;

        try {
            // A null or unparseable date lands in the catch, leaving d1 null and the 30-day
            // default in place.
            d1 = sdf.parse(oldDate);
        } catch (Exception e) {

        }

        if (d1 != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(d1);
            diff = CommonUtils.getDaysBetweenDates(cDate, d1);
        }

        // Clamping to at least one day keeps the divide below from throwing on zero and keeps a
        // negative count from flipping the sign.
        if (diff <= 0)
            diff = 1;

        // A current total above the old total gives a negative drop and so a negative rate.
        BigDecimal qtyDiff = oldStockValue.subtract(currentStockValue);
        BigDecimal salesPerMonth =  qtyDiff.multiply(BigDecimal.valueOf(30));
        // Continuing the example: a drop of 25 times 30 is 750; over 15 days that is 50.00, shown
        // below as 50.0.
        salesPerMonth = salesPerMonth.divide(BigDecimal.valueOf(diff),2, RoundingMode.HALF_UP);

        // A stored new sales price wins only when it is positive; otherwise the current price is
        // shown. The return price falls back to the last sold price instead. The prices are
        // filled only on the first call.
        if (!pricesShown) {
            if (newSalesPrice != null && newSalesPrice.signum() > 0) {
                salesPrice.setText(newSalesPrice.toPlainString());

            }else {
                salesPrice.setText(currentPrice.toPlainString());
            }

            if (newReturnprice != null && newReturnprice.signum() > 0) {
                returnPrice.setText(newReturnprice.toPlainString());

            }else {
                // A zero or missing new return price shows the last sold price rather than the
                // current price used for sales.
                returnPrice.setText(lastSoldPrice.toPlainString());
            }
            pricesShown = true;
        }

        // The two-decimal result is rounded again to one decimal for display.
        salesmonth.setText("Sales / M : "+salesPerMonth.setScale(1, RoundingMode.HALF_UP));
    }

    void initDB(){
    }
}
