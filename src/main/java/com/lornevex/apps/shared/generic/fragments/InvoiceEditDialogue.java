/*
 * Edits the number, date and reference of a sales or purchase record, or the number and date of a
 * payment. A paymentNo of "0" selects record mode, which also needs a salesmode argument; any
 * other value selects payment mode. onCreateDialog reads the arguments and loads the record or
 * payment. It fills the fields with the stored number, or with the next number proposed by
 * getNewNumberUpdation. The update button checks the number is unique and writes through
 * SalesRecord or Payments. It then notifies a DialogCallback with the requestId and dismisses.
 */
package com.lornevex.apps.shared.generic.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

public class InvoiceEditDialogue extends DialogFragment {

    private EditText reference_no, date;
    private TextView textView_reference_no, textView_date;
    private TextView textView_invoiceNo;
    private EditText editTextinvoiceNo;

    LinearLayout dateLayout;
    Button updateBtn;
    Button nextIncrementButton;
    /**
     * nextInvoiceNumber holds the latest number proposed by getNewNumberUpdation, and the update
     * button compares the typed text against it.
     */
    String paymentNo, nextInvoiceNumber;
    /**
     * These flags, together with salesMode, decide which sequence getNewNumberUpdation asks for a
     * number.
     */
    boolean isPurchase, isReturn, isExchange;
    AlertDialog alertDialog;
    private Context context;
    SalesMode salesMode;
    private int recordId;
    private int customerId;
    private int locationId;
    SalesRecordModel salesRecordModel;
    PaymentModel paymentModel;
    TextView title;
    View view;
    boolean isPaymentEdit = false;


    /**
     * paymentNo must be non-null, since equals is called on it. salesMode is only stored, and must
     * only be non-null, when paymentNo is "0".
     */
    public static InvoiceEditDialogue newInstance(int requestId, boolean isReturn, int customerId, int locationId, int recordId, SalesMode salesMode, boolean isPurchase, boolean isExchange, String paymentNo) {
        InvoiceEditDialogue fragment = new InvoiceEditDialogue();
        Bundle args = new Bundle();
        args.putInt("bpId", customerId);
        args.putInt("bpLocationId", locationId);
        args.putInt("recordId", recordId);
        if (paymentNo.equals("0")) {
            args.putString("salesmode", salesMode.toString());
        }
        args.putBoolean("isPurchase", isPurchase);
        args.putBoolean("isReturn", isReturn);
        args.putBoolean("isExchange", isExchange);
        args.putString("paymentNo", paymentNo);
        args.putInt("requestId", requestId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        customerId = getArguments().getInt("bpId");
        locationId = getArguments().getInt("bpLocationId");
        recordId = getArguments().getInt("recordId");
        isPurchase = getArguments().getBoolean("isPurchase");
        isReturn = getArguments().getBoolean("isReturn");
        isExchange = getArguments().getBoolean("isExchange");
        paymentNo = (String) getArguments().get("paymentNo");
        // salesmode is read only in record mode, matching newInstance, so in payment mode
        // salesMode stays null.
        if (paymentNo.equals("0"))
            salesMode = SalesMode.valueOf((String) getArguments().get("salesmode"));
        int requestId = getArguments().getInt("requestId");
        // The application context is handed to the database helpers and SettingsManger.
        context = getActivity().getApplicationContext();
        final SalesRecord salesRecord = new SalesRecord(context);
        final Payments payments = new Payments(context);

        AlertDialog.Builder builder
                = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_invoice_edit, null);
        editTextinvoiceNo = (EditText) view.findViewById(R.id.editText_invoiceid);
        date = (EditText) view.findViewById(R.id.editText_date);
        reference_no = (EditText) view.findViewById(R.id.editText_reffarel_no);
        title = (TextView) view.findViewById(R.id.editText_title);
        textView_reference_no = (TextView) view.findViewById(R.id.textView_reffarel_no);
        textView_date = (TextView) view.findViewById(R.id.textView_date);
        textView_invoiceNo = (TextView) view.findViewById(R.id.textView_invoiceid);
        nextIncrementButton = (Button) view.findViewById(R.id.nextIncrementButton);
        dateLayout = (LinearLayout) view.findViewById(R.id.datelay);

        // isPaymentEdit must be set before the call below, because getNewNumberUpdation checks it
        // first.
        isPaymentEdit = !paymentNo.equals("0");
        // The first proposal passes false for isRegenerateIfExists; true is passed only when a
        // save uses the proposed number.
        getNewNumberUpdation(false);
        if (!paymentNo.equals("0")) {
            isPaymentEdit = true;
            paymentModel = payments.getPayment(paymentNo);
            // A payment linked to an invoice (id above 0) hides the date row, so only standalone
            // payments get an editable date.
            if (paymentModel.getInvoiceId() > 0)
                dateLayout.setVisibility(View.GONE);
            else {
                dateLayout.setVisibility(View.VISIBLE);
                textView_date.setText("Payment Date");
            }
            textView_invoiceNo.setText("Payment No");
            title.setText("Confirm Payment Details");
            textView_reference_no.setVisibility(View.GONE);
            reference_no.setVisibility(View.GONE);
        } else {
            isPaymentEdit = false;
            // Expense invoices are loaded as charge records, and every other mode as sales
            // records.
            if (salesMode == SalesMode.EXPENSE_INVOICE)
                salesRecordModel = salesRecord.getChargeRecord(recordId);
            else
                salesRecordModel = salesRecord.getSalesRecord(recordId);
            // Modes other than these two keep the labels from the layout.
            if (salesMode == SalesMode.SALES_COMPLETE) {
                textView_invoiceNo.setText("Invoice No");
                textView_date.setText("Invoice Date");
                if (isPurchase)
                    textView_reference_no.setText("Supplier Invoice No");
                else
                    textView_reference_no.setText("Invoice Reference");
            } else if (salesMode == SalesMode.SALES_ORDER_ONLY) {
                textView_invoiceNo.setText("Order No");
                textView_date.setText("Order Date");
                textView_reference_no.setText("Order Reference");
            }

        }
        if (isPaymentEdit) {
            // The stored number wins; the proposed next number is shown only when none is stored.
            // The same rule applies to records below.
            editTextinvoiceNo.setText(paymentModel.getPaymentNo() != null ? paymentModel.getPaymentNo().toString() : nextInvoiceNumber);
            date.setText(paymentModel.getDate());
        } else {
            editTextinvoiceNo.setText(salesRecordModel.getInvoiceNo() != null ? salesRecordModel.getInvoiceNo().toString() : nextInvoiceNumber);
            reference_no.setText(salesRecordModel.getReference_no());
            date.setText(CommonUtils.getDate(salesRecordModel.getInvoiceDate()));
        }
        // TYPE_NULL blocks keyboard input, so the date changes only through the picker in the
        // click listener.
        date.setInputType(InputType.TYPE_NULL);

        date.requestFocus();

        updateBtn = (Button) view.findViewById(R.id.btn_add);
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(date.getWindowToken(), 0);
                new IbrDatePicker(getActivity(), "-", new DialogCallback() {

                    @Override
                    public void onDialogOk(int requestId, Object data) {
                        // Only a StringBuilder result updates the field; any other data is
                        // ignored.
                        if (data instanceof StringBuilder) {
                            date.setText(data.toString());
                        }
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });

            }
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All spaces are removed, so "INV 001 " becomes "INV001". An empty result shows
                // the error at the end instead of saving.
                String editTextInvoiceString = editTextinvoiceNo.getText().toString().replaceAll(" ", "").trim();
                if (!editTextInvoiceString.isEmpty()) {
                    boolean isAlreadyExists = false;
                    if (isPaymentEdit) {
                        isAlreadyExists = payments.isPaymentNoExist(editTextInvoiceString);
                    } else {
                        // Record numbers are checked for uniqueness within the record's own
                        // purchase or sales side.
                        isAlreadyExists = salesRecord.isDocumentNoExist(editTextInvoiceString, salesRecordModel.isPurchase());
                    }
                    // If the number found is the record's or payment's own current one, it is not
                    // a clash, so saving unchanged clears isAlreadyExists.
                    if (isAlreadyExists && !isPaymentEdit) {
                        if (!editTextInvoiceString.equals(salesRecordModel.getInvoiceNo())) {
                            editTextinvoiceNo.setError("Invoice No Already Exist");
                        } else {
                            isAlreadyExists = false;
                        }
                    } else if (isAlreadyExists && isPaymentEdit) {
                        if (!editTextInvoiceString.equals(paymentModel.getPaymentNo())) {
                            editTextinvoiceNo.setError("Payment No Already Exist");
                        } else {
                            isAlreadyExists = false;
                        }
                    }
                    // A remaining clash blocks the save unless the text equals the proposed next
                    // number; for example, typing the proposed number goes ahead even if it
                    // exists.
                    if (!editTextInvoiceString.equals(nextInvoiceNumber) && isAlreadyExists) {
                        editTextinvoiceNo.setError("Invoice No Already Exist");
                    } else {
                        // When the proposed number is used, the sequence is asked again with
                        // isRegenerateIfExists true. The saved value is still the typed text.
                        if (editTextInvoiceString.equals(nextInvoiceNumber)) {
                            getNewNumberUpdation(true);
                        }

                        if (isPaymentEdit) {
                            // The payment is found by its original paymentNo and given the new
                            // number and date.
                            payments.updateEditedData(paymentNo, editTextInvoiceString, date.getText().toString());
                        } else {
                            salesRecord.updateRecordedit(recordId, editTextInvoiceString, date.getText().toString(), reference_no.getText().toString());
                        }
                        // validateSequence runs after every successful write, for records and
                        // payments alike.
                        new SettingsManger(context).validateSequence();
                        // A target fragment that implements DialogCallback takes priority, and the
                        // activity is notified only when none does.
                        if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                            ((DialogCallback) getTargetFragment()).onDialogOk(requestId, null);
                        } else if (getActivity() != null && getActivity() instanceof DialogCallback) {
                            ((DialogCallback) getActivity()).onDialogOk(requestId, null);
                        }
                        // This is the only dismiss call. Error paths leave the dialog open, and
                        // the dialog is not cancelable.
                        alertDialog.dismiss();
                    }
                } else {
                    ErrorMsg.showError(getActivity(), "All Fields Required", "", "editdialog");
                }

            }
        });

        nextIncrementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing the button asks for a fresh proposal without regeneration and
                // overwrites whatever was typed.
                getNewNumberUpdation(false);
                editTextinvoiceNo.setText(nextInvoiceNumber);
            }
        });

        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        // Resize mode shrinks the dialog so the soft keyboard does not cover its fields.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return alertDialog;
    }

    /**
     * Branches are tried in order: payment, purchase return, purchase (expense or PO), sales
     * return, then sales by mode. For example, SALES_COMPLETE with isExchange true falls through
     * to getNextSONo.
     */
    private void getNewNumberUpdation(boolean isRegenerateIfExists) {
        if (isPaymentEdit)
            nextInvoiceNumber = SequenceManager.getInstance().getNextPaymentNo(customerId, locationId, isRegenerateIfExists,false);

        else if (isPurchase && isReturn) {
            nextInvoiceNumber = SequenceManager.getInstance().getNextPurchaseReturnNo(customerId, locationId, isRegenerateIfExists,false);
        } else if (isPurchase) {
            if (salesMode == SalesMode.EXPENSE_INVOICE)
                nextInvoiceNumber = SequenceManager.getInstance().getNextExpenseNo(isRegenerateIfExists);
            else
                nextInvoiceNumber = SequenceManager.getInstance().getNextPONo(customerId, locationId, isRegenerateIfExists,false);
        } else if (isReturn && !isPurchase) {
            nextInvoiceNumber = SequenceManager.getInstance().getNextSalesReturnNo(customerId, locationId, isRegenerateIfExists,false);
        } else {
            // Quotation and enquiry numbers are passed through CommonUtils.quoteString before use;
            // other sequences are used as returned.
            if (salesMode == SalesMode.SALES_QUOTATION) {
                String seq = SequenceManager.getInstance().getNextQuotationNo(isRegenerateIfExists,false);
                nextInvoiceNumber = CommonUtils.quoteString(seq);
            } else if (salesMode == SalesMode.SALES_ENQUIRY) {
                String seq = SequenceManager.getInstance().getNextSalesEnquiryNo(isRegenerateIfExists,false);
                nextInvoiceNumber = CommonUtils.quoteString(seq);
            } else if (salesMode == SalesMode.SALES_COMPLETE && !isExchange) {
                nextInvoiceNumber = SequenceManager.getInstance().getNextInvoiceNo(customerId, locationId, isRegenerateIfExists,false);
            } else
                nextInvoiceNumber = SequenceManager.getInstance().getNextSONo(customerId, locationId, isRegenerateIfExists,false);
        }
    }

}
