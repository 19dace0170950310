/*
 * Lets the user view and change receipt printing options, each held in the shared Preference
 * store. onCreate binds every checkbox, radio button and the save button to this activity as click
 * listener, then initUi copies stored values into the widgets and sets which tax-related controls
 * are visible. Each click writes the clicked widget's new state straight back to Preference, so
 * there is no separate save step, except for the invoice header text, which is written only when
 * the save button is pressed. Toggling the tax invoice option reruns initUi so that visibility
 * follows the new value.
 */
package com.lornevex.apps.shared.generic.print;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.Preference;

public class PrintPrefrenceActivity extends AppCompatActivity implements View
        .OnClickListener {

    /**
     * Each checkbox mirrors one boolean in Preference: initUi reads it into the box, and onClick
     * writes the box's state back when it is tapped.
     */
    CheckBox enableTaxInvoice, ArabicEnabled, ShowRate, showTaxPer, showPaymentDetails,
            showSalesrep,
            showTime, showDis, showDisPercentage, showUom, showTotal, ShowTaxAmt,
            showSavedAmnt, showNetAmt, appendLineDevider, enableEstimatePrint, showLineTotalView,
            printItemsWithoutCess, showPaymentModeWithHeader,cb_showBankDetails, cb_showItemTag;
    EditText invoiceHeader;
    Button saveHeader;
    /**
     * Holds the two rate radio buttons and is shown only when unit price printing is on and the
     * tax invoice option is set.
     */
    RadioGroup radioGrouprate;
    /**
     * Choose between printing rates with tax and without; both map to the single
     * printRatesWithoutTax flag, which is true for the without-tax button.
     */
    private RadioButton rateWithTax, rateWithoutTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up after setContentView, because findViewById searches the inflated
        // layout; the casts assume the layout gives these ids these widget types.
        setContentView(R.layout.activity_print_prefrence);

        enableTaxInvoice = (CheckBox) findViewById(R.id.checkbox_enable_taxtinvoice);

        ArabicEnabled = (CheckBox) findViewById(R.id.checkbox_enable_arabic);
        invoiceHeader = (EditText) findViewById(R.id.invoice_header);
        saveHeader = (Button) findViewById(R.id.btn_save);

        ShowRate = (CheckBox) findViewById(R.id.check_box_show_rate);
        ShowTaxAmt = (CheckBox) findViewById(R.id.check_box_taxAmnt);
        showTaxPer = (CheckBox) findViewById(R.id.check_box_taxPercentage);
        showPaymentDetails = (CheckBox) findViewById(R.id.check_box_show_payment_detailes);
        showSalesrep = (CheckBox) findViewById(R.id.check_box_show_salesrep);
        showTime = (CheckBox) findViewById(R.id.check_box_show_time);
        showDis = (CheckBox) findViewById(R.id.cb_discountAmount);
        showDisPercentage = (CheckBox) findViewById(R.id.cb_discountPercentage);
        showUom = (CheckBox) findViewById(R.id.cb_uom);
        showTotal = (CheckBox) findViewById(R.id.cb_total);
        showSavedAmnt = (CheckBox) findViewById(R.id.cb_showsavedamnt);
        showNetAmt = (CheckBox) findViewById(R.id.cb_netAmnt);
        appendLineDevider = (CheckBox) findViewById(R.id.cb_showline_devider);
        enableEstimatePrint = (CheckBox) findViewById(R.id.cb_estiamte_print);
        rateWithTax = (RadioButton) findViewById(R.id.radio_rateWithTax);
        rateWithoutTax = (RadioButton) findViewById(R.id.radio_rateWithoutTax);

        radioGrouprate = (RadioGroup) findViewById(R.id.radio_printe_rate);
        showLineTotalView = (CheckBox) findViewById(R.id.cb_show_lineTotalView);
        printItemsWithoutCess = (CheckBox) findViewById(R.id.check_box_show_items_without_cess);
        showPaymentModeWithHeader = (CheckBox) findViewById(R.id.cb_showPaymentModeWithHeader);
        cb_showBankDetails = (CheckBox) findViewById(R.id.cb_showBankDetails);

        cb_showItemTag = (CheckBox) findViewById(R.id.cb_showItemTag);

        // Every interactive widget shares this activity as listener, and onClick tells them apart
        // by view id, so a new widget needs both a listener here and a branch there.
        enableTaxInvoice.setOnClickListener(this);

        ArabicEnabled.setOnClickListener(this);
        ShowRate.setOnClickListener(this);
        ShowTaxAmt.setOnClickListener(this);
        showTaxPer.setOnClickListener(this);
        showPaymentDetails.setOnClickListener(this);
        showSalesrep.setOnClickListener(this);
        showTime.setOnClickListener(this);
        showDis.setOnClickListener(this);
        showDisPercentage.setOnClickListener(this);
        showUom.setOnClickListener(this);
        showTotal.setOnClickListener(this);
        showSavedAmnt.setOnClickListener(this);
        rateWithTax.setOnClickListener(this);
        rateWithoutTax.setOnClickListener(this);
        showNetAmt.setOnClickListener(this);
        appendLineDevider.setOnClickListener(this);
        enableEstimatePrint.setOnClickListener(this);
        showLineTotalView.setOnClickListener(this);
        printItemsWithoutCess.setOnClickListener(this);
        showPaymentModeWithHeader.setOnClickListener(this);
        saveHeader.setOnClickListener(this);
        cb_showBankDetails.setOnClickListener(this);
        cb_showItemTag.setOnClickListener(this);

        // Runs last so that every field is bound before initUi reads or changes it.
        initUi();
    }

    /**
     * init view
     */
    private void initUi() {

        // Setting the checked state in code does not fire the click listener, so filling the boxes
        // here writes nothing back to Preference.
        enableTaxInvoice.setChecked(Preference.isTaxInvoice());
        // The Arabic box is checked only when the stored locale's string form is exactly ar_AE;
        // any other locale leaves it clear.
        ArabicEnabled.setChecked(Preference.getLocale().toString().equals("ar_AE"));
        ShowRate.setChecked(Preference.isShowUnitPrice());
        showTaxPer.setChecked(Preference.isShowTaxPercentage());
        showPaymentDetails.setChecked(Preference.isShowPaymentDetailsOnPrint());
        showSalesrep.setChecked(Preference.isShowSalesRepOnPrint());
        showTime.setChecked(Preference.isShowTimeInPrint());
        showDis.setChecked(Preference.isPrintDiscount());
        showDisPercentage.setChecked(Preference.isPrintDiscountPercentage());
        showUom.setChecked(Preference.isShowUom());
        showTotal.setChecked(Preference.isShowTotal());
        ShowTaxAmt.setChecked(Preference.isShowTaxAmt());
        showSavedAmnt.setChecked(Preference.isPrintSavedAmountAndMrp());
        showNetAmt.setChecked(Preference.isShowNetAmnt());
        appendLineDevider.setChecked(Preference.isAppentLineDevider());
        enableEstimatePrint.setChecked(Preference.isPrintHeaderAsEstimate());
        showLineTotalView.setChecked(Preference.isPrintLinesTotal());
        printItemsWithoutCess.setChecked(Preference.isPrintItemsWithoutCess());
        showPaymentModeWithHeader.setChecked(Preference.isShowPaymentModeWithHeader());
        cb_showBankDetails.setChecked(Preference.isShowBankDetails());
        cb_showItemTag.setChecked(Preference.isShowItemTag());

		// The line total box shows its stored value but is disabled, so it cannot be toggled from
		// this screen.
		showLineTotalView.setEnabled(false);


        // A null or empty stored header leaves the field untouched rather than clearing it, so
        // text already typed survives a rerun of initUi.
        if (Preference.getInvoiceTypeHeader() != null && !Preference.getInvoiceTypeHeader()
                .equalsIgnoreCase("")) {

            invoiceHeader.setText(Preference.getInvoiceTypeHeader());

        }

        // Example: unit price shown with the tax invoice option off gives GONE, and both on gives
        // VISIBLE; onClick repeats the same rule for the show rate box.
        if (ShowRate.isChecked()) {
            if (Preference.isTaxInvoice()) {
                radioGrouprate.setVisibility(View.VISIBLE);
            } else {
                radioGrouprate.setVisibility(View.GONE);
            }
        } else {
            radioGrouprate.setVisibility(View.GONE);
        }
        // The stored flag picks which button is checked; true selects the without-tax button.
        if (Preference.isprintRatesWithoutTax()) {
            rateWithTax.setChecked(false);
            rateWithoutTax.setChecked(true);
        } else {
            rateWithoutTax.setChecked(false);
            rateWithTax.setChecked(true);
        }

        // Tax percentage and tax amount options are hidden for non-tax invoices, but their stored
        // values are kept and shown again when the option returns.
        if (!Preference.isTaxInvoice()) {
            showTaxPer.setVisibility(View.GONE);
            ShowTaxAmt.setVisibility(View.GONE);
        } else {
            showTaxPer.setVisibility(View.VISIBLE);
            ShowTaxAmt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch reads the widget's state after the click has already toggled it, so
        // isChecked gives the new value.
        int id = v.getId();
        if (id == R.id.checkbox_enable_taxtinvoice) {
            Preference.setTaxInvoice(enableTaxInvoice.isChecked());
            // Rerunning initUi refreshes the rate group and the tax column boxes, which depend on
            // the new tax invoice value.
            initUi();

        } else if (id == R.id.checkbox_enable_arabic) {
            // Only two locales are ever written here: ar_AE when checked and en_US otherwise.
            Preference.setLocale(ArabicEnabled.isChecked() ? "ar_AE" : "en_US");

        } else if (id == R.id.check_box_show_rate) {
            // The value is saved first, and then the rate group visibility is derived with the
            // same rule as in initUi.
            Preference.setShowUnitPrice(ShowRate.isChecked());
            if (ShowRate.isChecked()) {
                if (Preference.isTaxInvoice()) {
                    radioGrouprate.setVisibility(View.VISIBLE);
                } else {
                    radioGrouprate.setVisibility(View.GONE);
                }
            } else {
                radioGrouprate.setVisibility(View.GONE);
            }

        } else if (id == R.id.check_box_taxPercentage) {
            Preference.setShowTaxPrecentage(showTaxPer.isChecked());

        } else if (id == R.id.check_box_show_payment_detailes) {
            Preference.setShowPaymentDetailsOnPrint(showPaymentDetails.isChecked());

        } else if (id == R.id.check_box_show_salesrep) {
            Preference.setShowSalesRepOnPrint(showSalesrep.isChecked());

        } else if (id == R.id.check_box_show_time) {
            Preference.setShowTimeInPrint(showTime.isChecked());

        } else if (id == R.id.cb_discountAmount) {
            Preference.setPrintDiscount(showDis.isChecked());

        } else if (id == R.id.cb_discountPercentage) {
            Preference.setPrintDiscountPercentage(showDisPercentage.isChecked());

        } else if (id == R.id.cb_uom) {
            Preference.setShowUom(showUom.isChecked());

        } else if (id == R.id.cb_total) {
            Preference.setShowTotal(showTotal.isChecked());

        } else if (id == R.id.check_box_taxAmnt) {
            Preference.setShowTaxAmt(ShowTaxAmt.isChecked());

        } else if (id == R.id.radio_rateWithTax) {
            // Radio buttons write fixed values instead of reading their state: with-tax stores
            // false and without-tax stores true.
            Preference.setprintRatesWithoutTax(false);

        } else if (id == R.id.radio_rateWithoutTax) {
            Preference.setprintRatesWithoutTax(true);

        } else if (id == R.id.cb_showsavedamnt) {
            Preference.setPrintSavedAmountAndMrp(showSavedAmnt.isChecked());

        } else if (id == R.id.cb_netAmnt) {
            Preference.setShowNetAmnt(showNetAmt.isChecked());

        } else if (id == R.id.cb_showline_devider) {
            Preference.setAppentLineDevider(appendLineDevider.isChecked());
        } else if (id == R.id.cb_estiamte_print) {
            Preference.setPrintHeaderAsEstimate(enableEstimatePrint.isChecked());

        } else if (id == R.id.cb_show_lineTotalView) {
            Preference.setPrintLinesTotal(showLineTotalView.isChecked());
        } else if (id == R.id.check_box_show_items_without_cess) {
            Preference.setPrintItemsWithoutCess(printItemsWithoutCess.isChecked());
        } else if (id == R.id.cb_showPaymentModeWithHeader) {
            Preference.setShowPaymentModeWithHeader(showPaymentModeWithHeader.isChecked());

        } else if (id == R.id.cb_showBankDetails) {
            Preference.setShowBankDetails(cb_showBankDetails.isChecked());

        } else if (id == R.id.cb_showItemTag) {
            Preference.setShowItemTag(cb_showItemTag.isChecked());

        } else if (id == R.id.btn_save) {
            // The header is stored only here, on save; an empty field stores an empty string,
            // which initUi then skips when it refills the field.
            Preference.setInvoiceTypeHeader(invoiceHeader.getText().toString());
            Toast.makeText(this, "Invoice Header Type Saved "+invoiceHeader.getText()
                    .toString(),
                    Toast.LENGTH_SHORT).show();
            invoiceHeader.setCursorVisible(false);
        }
    }
}
