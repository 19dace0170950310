/*
 * Edits stored document number sequences through one flat list of text fields, each bound to a
 * voucher type, a table column, a getter on the stored row and a numeric flag. bindFields fills
 * that list once, and every later step walks it: onCreateDialog fills and enables each field from
 * the row of its voucher type, showSets hides one half of the list, and save validates and then
 * writes back. The binding must exist before bindFields runs, and the fields must be bound before
 * the loaded rows are applied. The loaded rows, the field list and the dialog are shared by all
 * these steps.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.databinding.GstSequenceNoSetupBinding;
import com.lornevex.apps.shared.generic.database.SequenceSettingsDb;
import com.lornevex.apps.shared.generic.models.SequenceSettings;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Shows and edits the document sequences downloaded with the settings (SequenceSettings table),
 * one set per voucher type: DEFAULT, or GST, IGST and LOCAL when the detailed sequences are used.
 * The "Detailed" check switches between the two views. A set the server marks as not editable is
 * shown read-only; OK writes the changed prefixes, numbers and suffixes back to the table.
 */
public class GstSequenceNumberDialog extends DialogFragment {

    /**
     * Bundle key for the view the dialog opens on; newInstance writes it and onCreateDialog reads
     * it.
     */
    private static final String ARG_DETAILED = "detailed";
    /**
     * Voucher type names compared with each row's getVoucherType() in row(); a field whose type
     * has no row stays empty and disabled.
     */
    private static final String DEFAULT = "DEFAULT", GST = "GST", IGST = "IGST", LOCAL = "LOCAL";

    /** One text field bound to one column of one voucher type's row. */
    private static class Field {
        /**
         * The field shown to the user; its enabled state also decides whether save validates or
         * writes it.
         */
        final EditText view;
        final String voucherType;
        /**
         * Column name passed to SequenceSettingsDb.updateSeqNo together with the voucher type, so
         * one update touches one column of one voucher type's row.
         */
        final String column;
        /**
         * Reads the stored value for this column from a row; used both to fill the field and to
         * detect a change on save.
         */
        final Function<SequenceSettings, String> value;
        /**
         * True for sequence numbers, which save requires to be digits only; prefixes and suffixes
         * accept any text.
         */
        final boolean numeric;

        Field(EditText view, String voucherType, String column, Function<SequenceSettings, String> value, boolean numeric) {
            this.view = view;
            this.voucherType = voucherType;
            this.column = column;
            this.value = value;
            this.numeric = numeric;
        }
    }

    private GstSequenceNoSetupBinding binding;
    /**
     * Filled once by bindFields in a fixed order: invoice, sales order, purchase order, payment
     * receipt, shipment, sales return, purchase return, then the default-only documents.
     */
    private final List<Field> fields = new ArrayList<>();
    /**
     * Rows as last loaded in onCreateDialog; row() and save read this list, not the table.
     */
    private List<SequenceSettings> sequences;
    /**
     * Kept so the OK and Cancel buttons, which belong to the inflated layout rather than the
     * dialog, can dismiss it.
     */
    private AlertDialog alertDialog;

    /**
     * @param detailed true opens on the GST, IGST and local sequences, false on the default ones
     */
    public static GstSequenceNumberDialog newInstance(boolean detailed) {
        GstSequenceNumberDialog fragment = new GstSequenceNumberDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_DETAILED, detailed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = GstSequenceNoSetupBinding.inflate(getActivity().getLayoutInflater());
        bindFields();
        // Reads the table again, so the cached voucher types follow what is stored now.
        sequences = SettingsManger.getInstance().getSequenceNumber();
        // With no rows, every field below is left blank and disabled, so only Cancel does anything
        // useful.
        if (sequences == null || sequences.isEmpty()) {
            binding.textMessage.setText("Sequence Not Downloaded From Server");
        }
        for (Field field : fields) {
            SequenceSettings row = row(field.voucherType);
            // A null row gives an empty field; otherwise the getter's value is shown as stored.
            field.view.setText(row != null ? field.value.apply(row) : "");
            // A field is editable only when its row exists and allows editing, and save skips
            // disabled fields in both of its passes.
            field.view.setEnabled(row != null && row.isAllowEdit());
        }
        // Only one suffix is kept per voucher type; it is edited in the invoice group.
        View[] unusedSuffixes = {binding.textDefaultnextSalesOrderSufix, binding.textNextdefaultPurchaseOrderSufix,
                binding.textDefaultnextPaymentSufix, binding.textDefaultnextshipmentSufix, binding.textSReturnDeafultSufix,
                binding.textPReturnDeafultSufix, binding.textQuatationsuffix, binding.textDefaultnextExpenseReportSufix,
                binding.textDefaultnextCashBookReportSufix, binding.textNextgstSalesOrderSufix, binding.textNextPoSufix,
                binding.textGstnextPaymentSufix, binding.textGstnextshipmentsufix, binding.textSReturnGstSuffix,
                binding.textNextGstPROrderSufix, binding.textNongstSalesOrderSufix, binding.textNonGstnextPoSufix,
                binding.textNonGstnextPaymentSufix, binding.textNongstnextshipmentSufix, binding.textSReturnIgstSufix,
                binding.textIgstPROrderSufix, binding.textLocalnextSalesOrderSufix, binding.textNextlocalPurchaseOrderSufix,
                binding.textLocalnextPaymentSufix, binding.textLocalnextshipmentsufix, binding.textSReturnLocalSufix,
                binding.textLocalnextPROrderSufix, binding.invoiceCheckforSale};
        // showSets only changes views in the field list, so these stay hidden whichever view is
        // chosen.
        for (View view : unusedSuffixes) {
            view.setVisibility(View.GONE);
        }
        // Missing arguments fall back to the default view. The check is set before the listener is
        // attached, so this call does not fire showSets; the next line applies the view once.
        binding.detailedCheck.setChecked(getArguments() != null && getArguments().getBoolean(ARG_DETAILED));
        showSets(binding.detailedCheck.isChecked());
        binding.detailedCheck.setOnCheckedChangeListener((button, checked) -> showSets(checked));

        binding.btnOk.setOnClickListener(view -> save());
        // alertDialog is assigned further down; the lambda reads it only on click, after create()
        // has run.
        binding.btnCancel.setOnClickListener(view -> alertDialog.dismiss());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        builder.setTitle("Document Number Sequence Setup");
        alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Returns null when nothing is loaded or no row has this voucher type. The loop does not stop
     * at the first match, so with duplicate voucher types the last row in the list wins.
     */
    private SequenceSettings row(String voucherType) {
        if (sequences == null) {
            return null;
        }
        SequenceSettings found = null;
        for (SequenceSettings sequenceSettings : sequences) {
            if (voucherType.equals(sequenceSettings.getVoucherType())) {
                found = sequenceSettings;
            }
        }
        return found;
    }

    /** Shows the default fields, or the GST, IGST and local ones. */
    private void showSets(boolean detailed) {
        for (Field field : fields) {
            boolean isDefault = DEFAULT.equals(field.voucherType);
            // Visible when the field's set matches the view: in the detailed view (detailed true)
            // a DEFAULT field gives true != true, false, and is hidden, while a GST field gives
            // false != true and is shown.
            field.view.setVisibility(isDefault != detailed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Checks every editable number first, so a wrong entry writes nothing and keeps the dialog
     * open with a message; then writes the changed values and reloads the cached sequences.
     */
    private void save() {
        // Clears any earlier message so a successful check leaves nothing stale behind.
        binding.textMessage.setText("");
        for (Field field : fields) {
            // Trimmed text must be one or more ASCII digits: " 0012 " passes, while "", "-5" and
            // "12a" fail. Fields hidden by the other view are checked too when they are enabled.
            if (field.numeric && field.view.isEnabled() && !field.view.getText().toString().trim().matches("\\d+")) {
                binding.textMessage.setText("Please enter valid NUMERIC");
                // Returning here, before any write, keeps the table unchanged and the dialog open.
                field.view.requestFocus();
                return;
            }
        }
        // Built from the application context, so it does not hold on to the activity.
        SequenceSettingsDb sequenceSettingsDb = new SequenceSettingsDb(getActivity().getApplicationContext());
        for (Field field : fields) {
            SequenceSettings row = row(field.voucherType);
            // Same rule as when filling: disabled fields are never written, even if their text
            // differs from the row.
            if (row == null || !field.view.isEnabled()) {
                continue;
            }
            String text = field.view.getText().toString().trim();
            String stored = field.value.apply(row);
            // A null stored value counts as empty, so leaving such a field blank causes no update.
            // Text is trimmed before comparing, so " 12" over a stored "12" writes nothing.
            if (!text.equals(stored == null ? "" : stored)) {
                // One update per changed field; unchanged columns are not touched.
                sequenceSettingsDb.updateSeqNo(field.column, text, field.voucherType);
            }
        }
        // The returned list is not kept; the call is made only for its effect in SettingsManger.
        SettingsManger.getInstance().getSequenceNumber();
        alertDialog.dismiss();
    }

    /**
     * Registers a document's prefix field as free text and its number field as numeric, both tied
     * to the same voucher type.
     */
    private void add(EditText prefix, EditText number, String voucherType, String prefixColumn, String numberColumn,
                     Function<SequenceSettings, String> prefixValue, Function<SequenceSettings, String> numberValue) {
        fields.add(new Field(prefix, voucherType, prefixColumn, prefixValue, false));
        fields.add(new Field(number, voucherType, numberColumn, numberValue, true));
    }

    private void bindFields() {
        // Short alias; every call below reads views from the binding, so bindFields must run after
        // inflation.
        GstSequenceNoSetupBinding b = binding;
        // invoice, with the suffix of each voucher type
        add(b.textDefaultInvoicePrefix, b.textDefaultnextInvoiceNo, DEFAULT, SequenceSettingsDb.invoicePrefix, SequenceSettingsDb.nextInvoiceNo, SequenceSettings::getInvoicePrefix, SequenceSettings::getNextInvoiceNo);
        add(b.textGstinvoiceprefix, b.textGstnextInvoiceNo, GST, SequenceSettingsDb.invoicePrefix, SequenceSettingsDb.nextInvoiceNo, SequenceSettings::getInvoicePrefix, SequenceSettings::getNextInvoiceNo);
        add(b.textNonGstInvoicePrefex, b.textNongstnextInvoiceNo, IGST, SequenceSettingsDb.invoicePrefix, SequenceSettingsDb.nextInvoiceNo, SequenceSettings::getInvoicePrefix, SequenceSettings::getNextInvoiceNo);
        add(b.textLocalInvoicePrefix, b.textLocaltnextInvoiceNo, LOCAL, SequenceSettingsDb.invoicePrefix, SequenceSettingsDb.nextInvoiceNo, SequenceSettings::getInvoicePrefix, SequenceSettings::getNextInvoiceNo);
        // Suffix fields are added directly because add() always pairs a prefix with a number; each
        // voucher type has its one suffix here under the invoice group.
        fields.add(new Field(b.textDefaultnextInvoicesufix, DEFAULT, SequenceSettingsDb.suffix, SequenceSettings::getSuffix, false));
        fields.add(new Field(b.textGstInvoicesufix, GST, SequenceSettingsDb.suffix, SequenceSettings::getSuffix, false));
        fields.add(new Field(b.textNongstInvoicesufix, IGST, SequenceSettingsDb.suffix, SequenceSettings::getSuffix, false));
        fields.add(new Field(b.textLocalInvoiceSufix, LOCAL, SequenceSettingsDb.suffix, SequenceSettings::getSuffix, false));
        // sales order
        add(b.textDefaultSoPrifix, b.textDefaultnextSalesOrderNo, DEFAULT, SequenceSettingsDb.soPrefix, SequenceSettingsDb.nextSoNo, SequenceSettings::getSoPrefix, SequenceSettings::getNextSoNo);
        add(b.textGstSoPrifix, b.textNextgstSalesOrderNo, GST, SequenceSettingsDb.soPrefix, SequenceSettingsDb.nextSoNo, SequenceSettings::getSoPrefix, SequenceSettings::getNextSoNo);
        add(b.textNongstSoPrifix, b.textNongstSalesOrderNo, IGST, SequenceSettingsDb.soPrefix, SequenceSettingsDb.nextSoNo, SequenceSettings::getSoPrefix, SequenceSettings::getNextSoNo);
        add(b.textLocalSoPrifix, b.textLocalnextSalesOrderNo, LOCAL, SequenceSettingsDb.soPrefix, SequenceSettingsDb.nextSoNo, SequenceSettings::getSoPrefix, SequenceSettings::getNextSoNo);
        // purchase order
        add(b.textDefaultPurchaseOrderPrifix, b.textNextdefaultPurchaseOrderNo, DEFAULT, SequenceSettingsDb.poPrefix, SequenceSettingsDb.nextPoNo, SequenceSettings::getPoPrefix, SequenceSettings::getNextPoNo);
        add(b.textGstPurchaseOrderPrifix, b.textNextPoNo, GST, SequenceSettingsDb.poPrefix, SequenceSettingsDb.nextPoNo, SequenceSettings::getPoPrefix, SequenceSettings::getNextPoNo);
        add(b.textNongstPoPrifix, b.textNonGstnextPoNo, IGST, SequenceSettingsDb.poPrefix, SequenceSettingsDb.nextPoNo, SequenceSettings::getPoPrefix, SequenceSettings::getNextPoNo);
        add(b.textLocalPurchaseOrderPrifix, b.textNextlocalPurchaseOrderNo, LOCAL, SequenceSettingsDb.poPrefix, SequenceSettingsDb.nextPoNo, SequenceSettings::getPoPrefix, SequenceSettings::getNextPoNo);
        // payment receipt
        add(b.textDefaultPaymentrecieptPrifix, b.textDefaultnextPaymentNo, DEFAULT, SequenceSettingsDb.paymentRecieptPrefix, SequenceSettingsDb.paymentRecieptNo, SequenceSettings::getPaymentRecieptPrefix, SequenceSettings::getPaymentRecieptNo);
        add(b.textGstPaymentrecieptPrifix, b.textGstnextPaymentNo, GST, SequenceSettingsDb.paymentRecieptPrefix, SequenceSettingsDb.paymentRecieptNo, SequenceSettings::getPaymentRecieptPrefix, SequenceSettings::getPaymentRecieptNo);
        add(b.textNonGstPaymentPrifix, b.textNonGstnextPaymentNo, IGST, SequenceSettingsDb.paymentRecieptPrefix, SequenceSettingsDb.paymentRecieptNo, SequenceSettings::getPaymentRecieptPrefix, SequenceSettings::getPaymentRecieptNo);
        add(b.textLocalPaymentrecieptPrifix, b.textLocalnextPaymentNo, LOCAL, SequenceSettingsDb.paymentRecieptPrefix, SequenceSettingsDb.paymentRecieptNo, SequenceSettings::getPaymentRecieptPrefix, SequenceSettings::getPaymentRecieptNo);
        // shipment
        add(b.textDefaultshipmentPrifix, b.textDefaultnextshipmentNo, DEFAULT, SequenceSettingsDb.shipmentPrefix, SequenceSettingsDb.nextShipmentNo, SequenceSettings::getShipmentPrefix, SequenceSettings::getNextShipmentNo);
        add(b.textGstshipmentPrifix, b.textGstnextshipmentNo, GST, SequenceSettingsDb.shipmentPrefix, SequenceSettingsDb.nextShipmentNo, SequenceSettings::getShipmentPrefix, SequenceSettings::getNextShipmentNo);
        add(b.textNongstshipmentPrifix, b.textNongstnextshipmentNo, IGST, SequenceSettingsDb.shipmentPrefix, SequenceSettingsDb.nextShipmentNo, SequenceSettings::getShipmentPrefix, SequenceSettings::getNextShipmentNo);
        add(b.textLocalshipmentPrifix, b.textLocalnextshipmentNo, LOCAL, SequenceSettingsDb.shipmentPrefix, SequenceSettingsDb.nextShipmentNo, SequenceSettings::getShipmentPrefix, SequenceSettings::getNextShipmentNo);
        // sales return
        add(b.textSReturnDeafultPrifix, b.textSReturnDeafultNo, DEFAULT, SequenceSettingsDb.nextSalesReturnPrefix, SequenceSettingsDb.nextSalesReturnNo, SequenceSettings::getNextSalesReturnPrefix, SequenceSettings::getNextSalesReturnNo);
        add(b.textSReturnGstPrifix, b.textSReturnGstNo, GST, SequenceSettingsDb.nextSalesReturnPrefix, SequenceSettingsDb.nextSalesReturnNo, SequenceSettings::getNextSalesReturnPrefix, SequenceSettings::getNextSalesReturnNo);
        add(b.textSReturnIgstPrifix, b.textSReturnIgstNo, IGST, SequenceSettingsDb.nextSalesReturnPrefix, SequenceSettingsDb.nextSalesReturnNo, SequenceSettings::getNextSalesReturnPrefix, SequenceSettings::getNextSalesReturnNo);
        add(b.textSReturnLocalPrifix, b.textSReturnLocalNo, LOCAL, SequenceSettingsDb.nextSalesReturnPrefix, SequenceSettingsDb.nextSalesReturnNo, SequenceSettings::getNextSalesReturnPrefix, SequenceSettings::getNextSalesReturnNo);
        // purchase return
        add(b.textPReturnDeafultPrifix, b.textPReturnDeafultNo, DEFAULT, SequenceSettingsDb.nextPurchaseReturnPrefix, SequenceSettingsDb.nextPurchaseReturnNo, SequenceSettings::getNextPurchaseReturnPrefix, SequenceSettings::getNextPurchaseReturnNo);
        add(b.textGstPRPrifix, b.textNextGstPROrderNo, GST, SequenceSettingsDb.nextPurchaseReturnPrefix, SequenceSettingsDb.nextPurchaseReturnNo, SequenceSettings::getNextPurchaseReturnPrefix, SequenceSettings::getNextPurchaseReturnNo);
        add(b.textIgstPRPrifix, b.textIgstPROrderNo, IGST, SequenceSettingsDb.nextPurchaseReturnPrefix, SequenceSettingsDb.nextPurchaseReturnNo, SequenceSettings::getNextPurchaseReturnPrefix, SequenceSettings::getNextPurchaseReturnNo);
        add(b.textLocalPRPrifix, b.textLocalnextPROrderNo, LOCAL, SequenceSettingsDb.nextPurchaseReturnPrefix, SequenceSettingsDb.nextPurchaseReturnNo, SequenceSettings::getNextPurchaseReturnPrefix, SequenceSettings::getNextPurchaseReturnNo);
        // quotation, expense report and cash book (bank transfer) numbers are kept on the default set only
        add(b.textQuatationPrifix, b.textQuatationNo, DEFAULT, SequenceSettingsDb.salesQuotationPrefix, SequenceSettingsDb.salesQuotationNo, SequenceSettings::getSalesQuotationPrefix, SequenceSettings::getSalesQuotationNo);
        add(b.textDefaultExpenseReportPrifix, b.textDefaultnextExpenseReportNo, DEFAULT, SequenceSettingsDb.expenseReportPrefix, SequenceSettingsDb.expenseReportNo, SequenceSettings::getExpenseReportPrefix, SequenceSettings::getExpenseReportNo);
        // The column is bankTransferNo while the getter is getNextBankTransferNo; the pair decides
        // what is shown and which column is compared and written.
        add(b.textDefaultCashBookPrifix, b.textDefaultnextCashBookReportNo, DEFAULT, SequenceSettingsDb.bankTransferPrefix, SequenceSettingsDb.bankTransferNo, SequenceSettings::getBankTransferPrefix, SequenceSettings::getNextBankTransferNo);
    }
}
