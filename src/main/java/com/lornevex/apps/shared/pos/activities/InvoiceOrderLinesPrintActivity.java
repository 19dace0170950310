/*
 * Shows and prints the open quantities of the selected orders' lines. onCreate reads the extras
 * and loads the default printer, and it may start a print at once. onStart renders a preview
 * bitmap in the background by passing a canvas formatter through the same preparePrint that real
 * printing uses. doPrint and onReceivePrintResult share the isPrinting flag, so only one print
 * runs at a time, and managePrintButtonState keeps the button in step with that flag.
 * prepareLinePrinter queries the local order lines for orderIds and writes the header, one row per
 * line, the totals and the footer.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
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
import java.util.ArrayList;
import java.util.List;

/**
 * Print screen of the lines still to deliver of the orders picked in the delivery screen: each
 * product with its open quantity (ordered less delivered), then the total quantity and weight, the
 * same figures the delivery screen shows.
 * <p>
 * Extras: orderIds (the orders), action 102 prints at once, isNewSales shows "New Sales", which
 * returns action 101.
 */
public class InvoiceOrderLinesPrintActivity extends PrintableActivity<OrderLinesModel> {
    Button btnReprint, btnNewSales;
    ImageView ivPrint;
    TextView tvUnableToFormat;
    /**
     * Screen height in pixels, read in onCreate and handed to the preview formatter in onStart.
     */
    int displayHeight;
    List<Integer> orderIds;
    PrinterModel printerModel;
    /**
     * Set when doPrint starts a print and cleared only when onReceivePrintResult gets a success,
     * connect-error or print-error status; while it is set, further doPrint calls start nothing.
     */
    boolean isPrinting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        orderIds = getIntent().getIntegerArrayListExtra("orderIds");
        // A missing extra becomes an empty list, so later code can use orderIds without a null
        // check.
        if (orderIds == null)
            orderIds = new ArrayList<>();
        int action = getIntent().getIntExtra("action", 0);
        btnReprint = findViewById(R.id.btn_reprint);
        btnNewSales = findViewById(R.id.btn_new_sales);
        tvUnableToFormat = findViewById(R.id.tv_UnableToFormat);
        ivPrint = findViewById(R.id.imageView11);
        findViewById(R.id.btn_next).setVisibility(View.INVISIBLE);
        findViewById(R.id.btn_previous).setVisibility(View.INVISIBLE);
        findViewById(R.id.kotReprentAll).setVisibility(View.GONE);
        btnNewSales.setText("New Sales");
        btnNewSales.setVisibility(getIntent().getBooleanExtra("isNewSales", false) ? View.VISIBLE : View.INVISIBLE);
        btnNewSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Action 101 tells the caller that the user asked for new sales.
                data.putExtra("action", 101);
                setResult(RESULT_OK, data);
                finish();
            }
        });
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
        // Auto-printing only on first creation matters because savedInstanceState is non-null
        // after a recreation such as rotation, which would otherwise print the same lines again.
        if (action == 102 && savedInstanceState == null) {
            doPrint(printerModel);
        }
        // Sets the initial button label and enabled state, also covering the case where no print
        // was started.
        managePrintButtonState(printerModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new task is built on every start because an AsyncTask can execute only once;
        // rebuilding also makes the preview re-read the current order lines.
        new SetUpDisplay(new CanvasDisplayFormatter(printerModel, displayHeight)).execute(printerModel);
    }

    @Override
    public void doPrint(PrinterModel printerModel) {
        if (isPrintEnabled(printerModel) && !isPrinting) {
            isPrinting = true;
            super.doPrint(printerModel);
        }
        // Runs even when no print started, so a disabled printer or a print in progress still
        // shows the correct button state.
        managePrintButtonState(printerModel);
    }

    void managePrintButtonState(PrinterModel printer) {
        boolean enabled = isPrintEnabled(printer);
        // For example, an enabled printer that is printing shows "Printing" and is disabled; a
        // printer that is not enabled shows "Print" and is disabled.
        btnReprint.setText(isPrinting && enabled ? "Printing" : "Print");
        btnReprint.setEnabled(enabled && !isPrinting);
    }

    @Override
    protected void onReceivePrintResult(int printStatus, Bundle params, PrinterModel printer) {
        // Other statuses leave isPrinting unchanged, so the button stays in its printing state
        // until a success or error arrives.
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

    @Override
    public PrintFormatter preparePrint(PrinterModel printer, PrintService.PrintServiceBinder binder, PrintFormatter formatter) {
        // Any other kind of formatter is returned with no content added.
        if (formatter instanceof LinePrinterFormatter) {
            return prepareLinePrinter((LinePrinterFormatter) formatter);
        }
        return formatter;
    }

    /**
     * The quantity takes 9 characters at the right, the name the rest less one space. Lines
     * without a quantity are left out, as in the delivery screen.
     */
    public LinePrinterFormatter prepareLinePrinter(LinePrinterFormatter formatter) {
        int width = formatter.getMaxWidth(false, false);
        // One column is the separating space and nine are the quantity, so a 32-character printer
        // gives a 22-character name: 22 + 1 + 9 = 32.
        int nameWidth = width - 10;
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.BOLD)
                .setAlign(LinePrinterFormatter.Alignment.CENTER);
        formatter.appendLine("ORDER LINES");
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.LEFT);
        formatter.appendLine(String.format("Date:%10s", CommonUtils.getDate()));
        formatter.appendRule();
        formatter.appendLine(CommonUtils.padString("Item Description", nameWidth) + " " + CommonUtils.prePadString("Qty", 9));
        formatter.appendRule();
        BigDecimal totalQty = BigDecimal.ZERO;
        BigDecimal totalWeight = BigDecimal.ZERO;
        // A null result skips the row loop, so only the headings and zero totals are printed.
        List<OrderLinesModel> lines = new OrderLines(getApplicationContext()).getOrderLines(orderIds);
        if (lines != null) {
            for (OrderLinesModel line : lines) {
                // Lines without an ordered quantity add nothing to either total.
                if (line.getQty() == null)
                    continue;
                BigDecimal qty = line.getQty();
                if (line.getQtyDelivered() != null)
                    qty = qty.subtract(line.getQtyDelivered());
                totalQty = totalQty.add(qty);
                if (line.getProductWeight() != null)
                    totalWeight = totalWeight.add(line.getProductWeight());
                String uom = line.getUom() != null ? " " + line.getUom() : "";
                formatter.appendLine(CommonUtils.padString(line.getProductName() + uom, nameWidth) + " "
                        + CommonUtils.padBigDecimal(qty.stripTrailingZeros(), 9));
            }
        }
        formatter.appendRule();
        formatter.appendLine(CommonUtils.padString("Total Qty", nameWidth) + " " + CommonUtils.padBigDecimal(totalQty.stripTrailingZeros(), 9));
        // toPlainString keeps the stripped weight out of exponent form: 10.00 strips to 1E+1 but
        // prints as "10 KG".
        formatter.appendLine(CommonUtils.padString("Total Weight", nameWidth) + " " + CommonUtils.prePadString(totalWeight.stripTrailingZeros().toPlainString() + " KG", 9));
        formatter.appendRule();
        formatter.appendFooter(Preference.getPrintFooter(""));
        formatter.finish();
        return formatter;
    }

    @Override
    protected void onDestroy() {
        ErrorMsg.dismiss();
        super.onDestroy();
    }

    private class SetUpDisplay extends AsyncTask<PrinterModel, Void, Bitmap> {
        private final CanvasDisplayFormatter displayFormatter;

        SetUpDisplay(CanvasDisplayFormatter displayFormatter) {
            this.displayFormatter = displayFormatter;
        }

        @Override
        protected Bitmap doInBackground(PrinterModel... params) {
            try {
                // No binder is passed, because the preview only draws to a bitmap and never
                // prints.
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
