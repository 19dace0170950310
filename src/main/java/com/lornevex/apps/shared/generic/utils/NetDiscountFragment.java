/*
 * Edits a discount on a net amount through two linked fields, an absolute amount and a percentage,
 * inside an AlertDialog. newInstance puts the amounts and flags into the argument Bundle, and
 * onCreateDialog reads them back, fills the fields and attaches watchers. Each watcher recomputes
 * the other field from the one being typed in and holds the discount between zero and the full
 * amount. The watchers keep discountAmt and grandTotal current. OK may check that the discounted
 * total is not below limit price times quantity, then reports the amount text to a DialogCallback,
 * trying the target fragment first and then the activity.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.math.BigDecimal;

public class NetDiscountFragment extends DialogFragment {
    AlertDialog alertDialog;
    View view;
    /** Scale used when computing the discount percentage */
    public static final int DISCOUNT_PERCENTAGE_PRECISION = 64;
    private EditText textDiscountAmount;
    private EditText textDiscountPercentage;
    private BigDecimal netAmount;
    /**
     * Current discount, seeded from the "value" argument, rewritten by both watchers and read by
     * the price-limit check on OK.
     */
    private BigDecimal discountAmt;
    /**
     * Base for every percentage and clamp, set once to netAmount in onCreateDialog.
     */
    private BigDecimal actualAmount;
    /**
     * actualAmount minus the discount, reset to zero when the discount would push it negative.
     */
    private BigDecimal grandTotal;
    private BigDecimal unitPrice;
    /** Minimum selling price */
    private BigDecimal limitPrice;
    /**
     * Derived on OK as actualAmount divided by unitPrice at scale 64.
     */
    public BigDecimal qty;
    private Context context;
    private DialogCallback callBack;
    /**
     * The four flags together decide whether OK runs the limit check: it runs only when
     * enforcement is on and the other three are off.
     */
    boolean isEnforcePriceLimit = false;
    boolean isCheckout = false;
    boolean isFreeItem = false;
    boolean isPurchase = false;

    /**
     * Amounts arrive as strings and are parsed by CommonUtils.toBigDecimal in onCreateDialog.
     * Keeping them in the arguments Bundle lets a recreated fragment rebuild its state.
     */
    public static NetDiscountFragment newInstance(
            int requestId, String value, String netAmount, String unitPrice, String limitPrice, boolean isEnforcePriceLimit,
            boolean isCheckout, boolean isFreeItem, boolean isPurchase) {

        NetDiscountFragment fragment = new NetDiscountFragment();

        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("netAmount", netAmount);
        bundle.putInt("requestId", requestId);
        bundle.putString("unitPrice", unitPrice);
        bundle.putString("limitPrice", limitPrice);
        bundle.putBoolean("isEnforcePriceLimit", isEnforcePriceLimit);
        bundle.putBoolean("isCheckout", isCheckout);
        bundle.putBoolean("isFreeItem", isFreeItem);
        bundle.putBoolean("isPurchase", isPurchase);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Sets no unitPrice, limitPrice or flags, so getBoolean yields false for isEnforcePriceLimit
     * and OK never runs the limit check.
     */
    public static NetDiscountFragment newInstance(
            int requestId, String value, String netAmount) {

        NetDiscountFragment fragment = new NetDiscountFragment();

        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("netAmount", netAmount);
        bundle.putInt("requestId", requestId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * One listener serves both buttons and is told apart by view id. The key listener also calls
     * it directly.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.button_nbr_box_ok) {
                // Empty text is reported as "0".
                if (textDiscountAmount.getText().toString().isEmpty())
                    textDiscountAmount.setText("0");

                if(isEnforcePriceLimit && !isFreeItem && !isCheckout && !isPurchase){
                    BigDecimal amountAfterDiscount = netAmount.subtract(discountAmt);
                    // Example: net 30 and unit price 10 give qty 3. With limit 8 the floor is 24,
                    // so a discount of 7 leaves 23 and is rejected, while a discount of 6 leaves
                    // 24 and passes.
                    qty =  actualAmount.divide(unitPrice, DISCOUNT_PERCENTAGE_PRECISION, BigDecimal.ROUND_HALF_UP);
                    BigDecimal total = limitPrice.multiply(qty);
                    if (amountAfterDiscount.compareTo(total) < 0) {
                        // The dialog stays open with the error shown, and no callback is made.
                        textDiscountAmount.setError("Item price Less than Limit Price ( Limit Price : " + limitPrice + ")");
                    } else {
                        textDiscountAmount.setError(null);
                        alertDialog.dismiss();
                        // If neither the target fragment nor the activity implements
                        // DialogCallback, the dialog just closes and no result is delivered.
                        if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                            ((DialogCallback) getTargetFragment()).onDialogOk(
                                    getArguments().getInt("requestId"),
                                    textDiscountAmount.getText().toString());
                        } else if (getActivity() instanceof DialogCallback) {
                            ((DialogCallback) getActivity()).onDialogOk(
                                    getArguments().getInt("requestId"),
                                    textDiscountAmount.getText().toString());
                        }
                    }
                }else{
                    // Without enforcement the text is accepted as typed, with no limit check.
                    textDiscountAmount.setError(null);
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback) getTargetFragment()).onDialogOk(
                                getArguments().getInt("requestId"),
                                textDiscountAmount.getText().toString());
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback) getActivity()).onDialogOk(
                                getArguments().getInt("requestId"),
                                textDiscountAmount.getText().toString());
                    }
                }
            } else if (id == R.id.button_nbr_box_cancel) {
                // Cancel closes first and then calls onDialogCancel, using the same
                // target-then-activity order as OK.
                alertDialog.dismiss();
                if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                    ((DialogCallback) getTargetFragment()).onDialogCancel();
                } else if (getActivity() instanceof DialogCallback)
                    ((DialogCallback) getActivity()).onDialogCancel();
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // "value" is the starting discount, and "netAmount" is the amount it is taken from.
        discountAmt = CommonUtils.toBigDecimal(getArguments().getString("value"));
        netAmount = CommonUtils.toBigDecimal(getArguments().getString("netAmount"));
        int requestId = getArguments().getInt("requestId");
        unitPrice = CommonUtils.toBigDecimal(getArguments().getString("unitPrice"));
        limitPrice = CommonUtils.toBigDecimal(getArguments().getString("limitPrice"));
        isEnforcePriceLimit = getArguments().getBoolean("isEnforcePriceLimit");
        isCheckout = getArguments().getBoolean("isCheckout");
        isFreeItem = getArguments().getBoolean("isFreeItem");
        isPurchase = getArguments().getBoolean("isPurchase");
        actualAmount = netAmount;
        context = getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.net_discount_fragment, null);

        textDiscountAmount = view.findViewById(R.id.edit_discount_amount);
        textDiscountPercentage = view.findViewById(R.id.edit_discount_percent);

        // toPlainString keeps the field free of exponent forms such as 1E+1.
        textDiscountAmount.setText(discountAmt.toPlainString());
        textDiscountAmount.setSelectAllOnFocus(true);
        textDiscountPercentage.setSelectAllOnFocus(true);

        // A zero or negative amount would make the division meaningless, so the percentage field
        // is left blank then. Example: discount 5 on 40 gives 0.125 × 100, shown as 12.5 once
        // trailing zeros are stripped.
        if (actualAmount.signum() > 0) {
            BigDecimal discountPercent = discountAmt.divide(actualAmount, DISCOUNT_PERCENTAGE_PRECISION, BigDecimal.ROUND_HALF_UP)
                    .multiply(BigDecimal.valueOf(100));
            textDiscountPercentage.setText(discountPercent.stripTrailingZeros().toPlainString());
        }

        grandTotal = actualAmount.subtract(discountAmt);

        // Enter or D-pad centre acts as the OK button and consumes the
        // key. Other keys fall through.
        textDiscountAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:

                            if (textDiscountAmount.getText().toString().isEmpty())
                                textDiscountAmount.setText("0");
                            // ok is assigned further down in this method, before the dialog can
                            // receive keys, so it is non-null here.
                            onClickListener.onClick(ok);
                            return true;
                    }
                }
                return false;
            }
        });

        textDiscountAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The focus test lets each watcher ignore the setText calls made by the other, so
                // the two fields don't update each other in a loop. The positive-amount test keeps
                // the division below away from zero.
                if (netAmount.signum() > 0 && textDiscountAmount.hasFocus()) {

                    if (s.length() > 0) {
                        try {
                            // Text that is not a number, such as a lone ".", throws and falls back
                            // to a zero discount.
                            BigDecimal enteredAmt = new BigDecimal(s.toString());

                            // The typed value is rounded half-up to the currency precision from
                            // settings. Example: with precision 2, "3.456" becomes 3.46.
                            int precision = CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision());
                            discountAmt = enteredAmt.setScale(precision, BigDecimal.ROUND_HALF_UP);

                        } catch (Exception nfe) {
                            discountAmt = BigDecimal.ZERO;
                        }
                        grandTotal = actualAmount.subtract(discountAmt);
                    } else {
                        discountAmt = BigDecimal.ZERO;
                        grandTotal = actualAmount;
                    }
                    // A discount above the amount is cut to the full amount. The setText re-enters
                    // this watcher with exactly actualAmount, which gives a zero total, so it
                    // stops after one pass.
                    if (grandTotal.signum() < 0) {
                        discountAmt = actualAmount;
                        grandTotal = BigDecimal.ZERO;
                        textDiscountAmount.setText(discountAmt.toPlainString());
                    }
                    // scaleByPowerOfTen(2) multiplies by 100. Example: 3.46 / 40 = 0.0865, shown
                    // as 8.65.
                    BigDecimal discountPercent = discountAmt.divide(actualAmount, DISCOUNT_PERCENTAGE_PRECISION, BigDecimal.ROUND_HALF_UP)
                            .scaleByPowerOfTen(2);

                    textDiscountPercentage.setText(discountPercent.stripTrailingZeros().toPlainString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        textDiscountPercentage.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the amount watcher, this one doesn't test netAmount. A zero amount simply
                // yields a zero discount here.
                if (textDiscountPercentage.hasFocus()) {
                    if (s.length() > 0) {

                        // Percent × amount / 100. Example: 12.5 on 40 gives 5.000.
                        discountAmt = CommonUtils.toBigDecimal(s.toString()).multiply(actualAmount).scaleByPowerOfTen(-2);
                        grandTotal = actualAmount.subtract(discountAmt);
                        grandTotal = CommonUtils.setCurrencyScale(grandTotal);
                    } else {
                        discountAmt = BigDecimal.ZERO;
                        grandTotal = actualAmount;
                        grandTotal = CommonUtils.setCurrencyScale(grandTotal);
                    }
                    // Above 100% the discount is clamped to the whole amount. Setting "100"
                    // re-enters this watcher and again gives a discount equal to the amount.
                    if (grandTotal.signum() < 0) {
                        discountAmt = actualAmount;
                        grandTotal = BigDecimal.ZERO;
                        textDiscountAmount.setText(discountAmt.toPlainString());
                        textDiscountPercentage.setText("100");
                    }

                    // The amount field is not focused while the percentage is typed, so its
                    // watcher ignores this update.
                    textDiscountAmount.setText(CommonUtils.setCurrencyScale(discountAmt).toPlainString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        ok = (Button) view.findViewById(R.id.button_nbr_box_ok);
        cancel = (Button) view.findViewById(R.id.button_nbr_box_cancel);
        ok.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        builder.setView(view);
        alertDialog = builder.create();
        // Asks for the soft keyboard to be shown as soon as the dialog opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;
    }

    /**
     * Declared after onCreateDialog but assigned there. Java allows a field to be used before its
     * declaration.
     */
    private Button ok;
    private Button cancel;
}
