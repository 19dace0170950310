/*
 * Shows one payment as a receipt preview and prints it through the PrintableActivity base class,
 * following the same pattern as the sales print screen. onCreate loads the payment and the default
 * printer. onStart lays out a preview bitmap in SetUpDisplay, and doPrint uses the isPrinting flag
 * so that only one job runs until onReceivePrintResult clears it. prepareLinePrinter builds a
 * single-column receipt from the field, optionalField and amountLine helpers, so every label and
 * amount lines up at fixed widths.
 */
package com.lornevex.apps.shared.pos.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetia.core.pdfbillshare.ReceiptPdfShare;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.print.CanvasDisplayFormatter;
import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.PrintService;
import com.lornevex.apps.shared.generic.print.PrintableActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.math.BigDecimal;

/**
 * Print screen of one payment (collection receipt, vendor payment, expense): a preview, a print
 * button and, in the menu, the receipt PDF to view or share.
 * <p>
 * Extras: recordId (the payment), creditbalance (the customer's balance after the payment, as
 * text; "0" prints none), action 102 prints at once when the screen opens.
 */
public class RecieptPrintActivity extends PrintableActivity<PaymentModel> {
    private static final String TAG = "ReceiptPrint";
    Button btnReprint;
    ImageView ivPrint;
    TextView tvUnableToFormat;
    int displayHeight;
    int recordId;
    /**
     * Kept as text and parsed only when the receipt is laid out. A null value, an unparsable value
     * or a zero prints no balance line.
     */
    String creditBalance;
    PaymentModel payment;
    PrinterModel printerModel;
    boolean isPrinting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        recordId = getIntent().getIntExtra("recordId", 0);
        creditBalance = getIntent().getStringExtra("creditbalance");
        int action = getIntent().getIntExtra("action", 0);
        btnReprint = findViewById(R.id.btn_reprint);
        tvUnableToFormat = findViewById(R.id.tv_UnableToFormat);
        ivPrint = findViewById(R.id.imageView11);
        // The navigation buttons, the new-sales button and the kotReprentAll view are not used for
        // a payment.
        findViewById(R.id.btn_next).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_previous).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_new_sales).setVisibility(View.INVISIBLE);
        findViewById(R.id.kotReprentAll).setVisibility(View.GONE);

        payment = new Payments(getApplicationContext()).get(recordId);
        // The early return leaves printerModel unset and no click listener attached, while onStart
        // and the menu check payment for null.
        if (payment == null) {
            ErrorMsg.showError(this, "Record Not Found", "", TAG);
            btnReprint.setEnabled(false);
            return;
        }
        setTitle(getDocumentTitle());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayHeight = dm.heightPixels;
        printerModel = new PrintSetupDb(getApplicationContext()).getDefaultPrinter(false);
        btnReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPrint(printerModel);
            }
        });
        // Printing happens only on first creation, so the receipt is not printed again after the
        // activity is recreated.
        if (action == 102 && savedInstanceState == null) {
            doPrint(printerModel);
        }
        managePrintButtonState(printerModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (payment != null) {
            new SetUpDisplay(new CanvasDisplayFormatter(printerModel, displayHeight)).execute(printerModel);
        }
    }

    @Override
    public void doPrint(PrinterModel printerModel) {
        // Both the button and the automatic print pass through this flag check, so a second
        // request is dropped while a job runs.
        if (isPrintEnabled(printerModel) && !isPrinting) {
            isPrinting = true;
            super.doPrint(printerModel);
        }
        managePrintButtonState(printerModel);
    }

    void managePrintButtonState(PrinterModel printer) {
        boolean enabled = payment != null && isPrintEnabled(printer);
        btnReprint.setText(isPrinting && enabled ? "Printing" : "Print");
        btnReprint.setEnabled(enabled && !isPrinting);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.print_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share_pdf || item.getItemId() == R.id.action_view_pdf) {
            if (payment != null) {
                // The PDF is built from the record id and the printer, not from the payment object
                // loaded here.
                new ReceiptPdfShare().startShareBill(this, item.getItemId() == R.id.action_view_pdf, recordId, printerModel);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onReceivePrintResult(int printStatus, Bundle params, PrinterModel printer) {
        // Unlike a sales record, a successful payment print updates no print count.
        switch (printStatus) {
            case PrintService.STATUS_PRINT_SUCCESS:
                isPrinting = false;
                sharePrintDoc(params, printer);
                break;
            case PrintService.STATUS_CONNECT_ERROR:
            case PrintService.STATUS_PRINT_ERROR:
                isPrinting = false;
                ErrorMsg.showError(this, "Print Error", params.getString(PRINT_STATUS_MSG), "Print");
                break;
        }
        managePrintButtonState(printer);
    }

    /**
     * A receipt is titled so even in the expense category; other payments are expenses or
     * payments.
     */
    String getDocumentTitle() {
        if (payment.isReceipt())
            return "RECEIPT";
        return payment.getPaymentCategory() == PaymentCategory.PAYMENT_EXPENSE ? "EXPENSE" : "PAYMENT";
    }

    @Override
    public PrintFormatter preparePrint(PrinterModel printer, PrintService.PrintServiceBinder binder, PrintFormatter formatter) {
        // Only line printers receive content; every other formatter is returned as it was given.
        if (formatter instanceof LinePrinterFormatter) {
            return prepareLinePrinter(printer, (LinePrinterFormatter) formatter);
        }
        return formatter;
    }

    /**
     * Header, title, number and date, party, sales rep, mode with the cheque, bank and reference
     * details it has, the amount, the balance after it and the footer. Labels take 12 characters,
     * amounts 12.
     */
    public LinePrinterFormatter prepareLinePrinter(PrinterModel printer, LinePrinterFormatter formatter) {
        int width = formatter.getMaxWidth(false, false);
        OrgInfoModel org = new OrgInfoDao(getApplicationContext()).getCurrentOrgInfo();
        if (printer != null) {
            // The header is built only when a printer exists. orgHeader returns null for estimates
            // or a missing organisation, which skips the header text but still allows the logo.
            String header = Preference.isUseLocalHeader() ? Preference.getPrintHeader("") : orgHeader(org);
            if (printer.getImage() != null)
                formatter.printLogo(printer);
            if (printer.isEnableHeader() && header != null && !header.isEmpty())
                formatter.appendHeader(header);
        }
        formatter.appendRule();
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.BOLD)
                .setAlign(LinePrinterFormatter.Alignment.CENTER);
        formatter.appendLine(getDocumentTitle());
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.LEFT);
        // Every field line is a 12-wide label followed by ": ", so all the values start at column
        // 14.
        formatter.appendLine(field("No", payment.getPaymentNo()));
        formatter.appendLine(field("Date", payment.getDate()));
        // Uses the customer table first, then the name stored on the payment; if both are missing,
        // no party line is printed.
        CustomerModel customer = new Customer(getApplicationContext()).getCustomer(payment.getCustomerId(), payment.getBpLocationId());
        if (customer != null) {
            formatter.appendLine(field("Party", customer.getCustomerName()));
        } else if (payment.getCustomerName() != null) {
            formatter.appendLine(field("Party", payment.getCustomerName()));
        }
        if (Preference.isShowSalesRepOnPrint() && (printer == null || printer.isShowSalesRep())) {
            SalesRepModel salesRep = new SalesRepDto(getApplicationContext()).getSalesRep(payment.getSalesRepId());
            formatter.appendLine(field("Sales Rep", salesRep != null ? salesRep.getName() : AppController.getInstance().getSelectedProfile().getUserName()));
        }
        // The mode is always printed, even when empty, while the optional fields below are skipped
        // when null or empty.
        formatter.appendLine(field("Mode", payment.getPaymentMode()));
        optionalField(formatter, "Cheque No", payment.getChequeNo());
        optionalField(formatter, "Cheque Date", payment.getChequeDate());
        optionalField(formatter, "Bank", payment.getBankName());
        optionalField(formatter, "Ref No", payment.getTransactionNo());
        optionalField(formatter, "Note", payment.getDescription());
        formatter.appendRule();
        // Discount and write-off appear only when they are non-zero, and they are printed as
        // absolute values.
        if (payment.getDiscountAmt() != null && payment.getDiscountAmt().signum() != 0)
            formatter.appendLine(amountLine("Discount", payment.getDiscountAmt(), width));
        if (payment.getWriteoffAmt() != null && payment.getWriteoffAmt().signum() != 0)
            formatter.appendLine(amountLine("Write-Off", payment.getWriteoffAmt(), width));
        // The amount line is laid out with the large-font width, so it fills the line printed in
        // the large font.
        int largeWidth = formatter.getMaxWidth(true, true);
        formatter.setFont(LinePrinterFormatter.FontSize.LARGE, LinePrinterFormatter.FontStyle.BOLD);
        formatter.appendLine(amountLine("AMOUNT", payment.getAmount(), largeWidth));
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);
        // The balance passed in by the caller is printed as given; nothing here recalculates it.
        BigDecimal balance = CommonUtils.toBigDecimal(creditBalance);
        if (balance != null && balance.signum() != 0)
            formatter.appendLine(amountLine("Balance", balance, width));
        formatter.appendRule();
        String footer = (org != null && org.getFooterMsg() != null ? org.getFooterMsg() + "\n" : "") + Preference.getPrintFooter("");
        formatter.appendFooter(footer);
        formatter.finish();
        return formatter;
    }

    /**
     * "No" becomes "No" followed by 10 spaces and ": ", and a null value leaves the text after the
     * colon empty.
     */
    private static String field(String label, String value) {
        return CommonUtils.padString(label, 12) + ": " + (value != null ? value : "");
    }

    private static void optionalField(LinePrinterFormatter formatter, String label, String value) {
        if (value != null && !value.isEmpty())
            formatter.appendLine(field(label, value));
    }

    /**
     * A null amount prints as zero and a negative amount without its sign. At width 32 the label
     * takes 20 columns and the amount 12.
     */
    private static String amountLine(String label, BigDecimal amount, int width) {
        BigDecimal value = amount != null ? amount.abs() : BigDecimal.ZERO;
        return CommonUtils.padString(label, width - 12) + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(value), 12);
    }

    /**
     * This header is shorter than the one on the sales print: it has no region, country or tax id.
     */
    private static String orgHeader(OrgInfoModel org) {
        if (org == null || Preference.isPrintHeaderAsEstimate())
            return null;
        String header = org.getName() != null ? org.getName() : "";
        if (org.getAddress1() != null)
            header += "\n" + org.getAddress1();
        if (org.getAddress2() != null)
            header += "\n" + org.getAddress2();
        if (org.getCity() != null)
            header += "\n" + org.getCity();
        if (org.getPhone() != null)
            header += "\nPh :" + org.getPhone();
        return header;
    }

    @Override
    protected void onDestroy() {
        ErrorMsg.dismiss();
        super.onDestroy();
    }

    /**
     * This is the same preview task as on the sales screen. Any exception yields a null bitmap,
     * and a null bitmap shows the unable-to-format label.
     */
    private class SetUpDisplay extends AsyncTask<PrinterModel, Void, Bitmap> {
        private final CanvasDisplayFormatter displayFormatter;

        SetUpDisplay(CanvasDisplayFormatter displayFormatter) {
            this.displayFormatter = displayFormatter;
        }

        @Override
        protected Bitmap doInBackground(PrinterModel... params) {
            try {
                preparePrint(params[0], null, displayFormatter);
                return displayFormatter.getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                ivPrint.setImageBitmap(bitmap);
            } else {
                tvUnableToFormat.setVisibility(View.VISIBLE);
            }
        }
    }
}
