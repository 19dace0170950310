/*
 * Shows one sales record as a receipt preview and prints it through the PrintableActivity base
 * class, which hands a formatter to preparePrint and reports the outcome to onReceivePrintResult.
 * onCreate loads the record and the default printer. onStart then runs SetUpDisplay, which lays
 * out the same receipt on a CanvasDisplayFormatter off the main thread and shows the bitmap. The
 * print button and the automatic print both go through doPrint, where the isPrinting flag blocks
 * overlapping jobs until a result clears it. For a LinePrinterFormatter, prepareLinePrinter
 * appends the sections in a fixed order: header, title, party, item titles, lines, totals,
 * payments, barcode and footer.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Intent;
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

import com.ixvetia.core.SalesMode;
import com.ixvetia.core.pdfbillshare.ActivityPdfArabicBillShare;
import com.ixvetia.core.pdfbillshare.ActivityPdfBillShare;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.print.CanvasDisplayFormatter;
import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.PrintService;
import com.lornevex.apps.shared.generic.print.PrintableActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.db.InvoiceLineGSTPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintTaxView;
import com.lornevex.apps.shared.generic.print.jasper.JasperPrintFormatter;
import com.lornevex.apps.shared.generic.print.models.GstTaxSummaryBean;
import com.lornevex.apps.shared.generic.print.models.InvoiceBean;
import com.lornevex.apps.shared.generic.print.models.InvoiceLineBean;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Print screen of one sales document (invoice, order, quotation, return, purchase): a preview of
 * the receipt, a print button and, in the menu, the PDF bill to view or share.
 * <p>
 * Extras: recordId (the SalesRecord), action 102 prints at once when the screen opens (104 only
 * shows it), isNewSales shows "New Sales", which returns action 101 with the record's purchase and
 * return flags so the caller starts the next document of the same kind.
 */
public class OrderPrintActivity extends PrintableActivity<SalesRecordModel> {
    private static final String TAG = "OrderPrint";
    /**
     * btnNext and btnPrevious are always hidden on this screen; they are kept only so onCreate can
     * hide them.
     */
    Button btnNext, btnPrevious, btnNewSales, btnReprint;
    ImageView ivPrint;
    TextView tvUnableToFormat;
    /**
     * The screen height in pixels, passed to each CanvasDisplayFormatter built in onStart.
     */
    int displayHeight;
    /**
     * Every database query in this class is keyed by this id: the record, the summary, the invoice
     * lines and the tax lines.
     */
    int recordId;
    private int action;
    /**
     * Stays null when the lookup fails; onStart, the menu and managePrintButtonState check for
     * that before using it.
     */
    SalesRecordModel record;
    /**
     * May be null when no default printer is set up, which is why the header, sales-rep and
     * barcode code test it before use.
     */
    PrinterModel printerModel;
    /**
     * Set only in doPrint and cleared only by the success and the two error statuses, so any other
     * status keeps the button showing "Printing".
     */
    boolean isPrinting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        // A missing extra yields 0, which is looked up like any other id.
        recordId = getIntent().getIntExtra("recordId", 0);
        action = getIntent().getIntExtra("action", 0);
        boolean isNewSales = getIntent().getBooleanExtra("isNewSales", false);
        btnNext = findViewById(R.id.btn_next);
        btnPrevious = findViewById(R.id.btn_previous);
        btnNewSales = findViewById(R.id.btn_new_sales);
        btnReprint = findViewById(R.id.btn_reprint);
        tvUnableToFormat = findViewById(R.id.tv_UnableToFormat);
        ivPrint = findViewById(R.id.imageView11);
        // GONE removes kotReprentAll from the layout, while the two navigation buttons are
        // INVISIBLE and keep their space.
        findViewById(R.id.kotReprentAll).setVisibility(View.GONE);
        btnNext.setVisibility(View.INVISIBLE);
        btnPrevious.setVisibility(View.INVISIBLE);

        record = new SalesRecord(getApplicationContext()).getSalesRecord(recordId);
        // The early return skips the title, the printer lookup and both listeners, so the buttons
        // can do nothing for a missing record.
        if (record == null) {
            ErrorMsg.showError(this, "Record Not Found", "", TAG);
            btnReprint.setEnabled(false);
            btnNewSales.setVisibility(View.INVISIBLE);
            return;
        }
        setTitle(getDocumentTitle());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayHeight = dm.heightPixels;
        // Read once here and shared by the preview, both print paths and the PDF share.
        printerModel = new PrintSetupDb(getApplicationContext()).getDefaultPrinter(false);

        btnNewSales.setText("New Sales");
        btnNewSales.setVisibility(isNewSales ? View.VISIBLE : View.INVISIBLE);
        // The purchase and return extras are added only when true, so the caller must treat a
        // missing extra as false.
        btnNewSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                if (record.isPurchase())
                    data.putExtra("isPurchase", true);
                if (record.isReturn())
                    data.putExtra("isReturn", true);
                data.putExtra("action", 101);
                data.putExtra("recordId", recordId);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        btnReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPrint(printerModel);
            }
        });
        // A recreated screen (rotation) does not print a second time.
        if (action == 102 && savedInstanceState == null) {
            doPrint(printerModel);
        }
        // After an automatic print this already shows "Printing" and a disabled button.
        managePrintButtonState(printerModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (record != null) {
            try {
                // A new formatter is built on every start, so the preview is drawn again each time
                // the screen returns. The catch covers building the formatter and starting the
                // task; a failure inside the task is handled in onPostExecute instead.
                new SetUpDisplay(new CanvasDisplayFormatter(printerModel, displayHeight)).execute(printerModel);
            } catch (Exception e) {
                tvUnableToFormat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A second request while a print is running is dropped.
     */
    @Override
    public void doPrint(PrinterModel printerModel) {
        // Both the button and the automatic print reach here, so this flag check is the only guard
        // against two jobs at once.
        if (isPrintEnabled(printerModel) && !isPrinting) {
            isPrinting = true;
            super.doPrint(printerModel);
        }
        // Runs even when the request was dropped, so the button always matches the current state.
        managePrintButtonState(printerModel);
    }

    /**
     * With a record, an enabled printer and a job running, the button reads "Printing" and is
     * disabled. With no record or a disabled printer, it reads "Print" and is disabled too.
     */
    void managePrintButtonState(PrinterModel printer) {
        boolean enabled = record != null && isPrintEnabled(printer);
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
        // Both menu items take the same path; the only difference is the flag that picks viewing
        // over sharing.
        if (item.getItemId() == R.id.action_share_pdf || item.getItemId() == R.id.action_view_pdf) {
            if (record != null) {
                shareBill(item.getItemId() == R.id.action_view_pdf);
            }
            // The click is consumed even when there is no record, so the superclass never receives
            // it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the A4 bill as a PDF and opens it (view) or offers it to other apps (share). Arabic
     * printers and the Arabic locale get the two-language bill.
     */
    void shareBill(boolean isView) {
        // Tax lines are fetched again here by id for the PDF, separately from the ones the printed
        // totals read.
        List<GstTaxSummaryBean> taxLines = new InvoicePrintTaxView(getApplicationContext()).getTaxlines(recordId);
        // Either condition is enough: a language of "ar" in any case, or a printer marked Arabic.
        boolean isArabic = "ar".equalsIgnoreCase(Preference.getLocale().getLanguage())
                || (printerModel != null && printerModel.isArabic());
        if (isArabic) {
            new ActivityPdfArabicBillShare().startShareArabicBill(this, isView, record, taxLines, printerModel);
        } else {
            new ActivityPdfBillShare().startShareBill(this, isView, record, taxLines, printerModel);
        }
    }

    /**
     * 15 counts the print on the record and offers the printed document for sharing; 13 and 16
     * show the printer's message.
     */
    @Override
    protected void onReceivePrintResult(int printStatus, Bundle params, PrinterModel printer) {
        // Any other status changes no state; only the button is refreshed.
        switch (printStatus) {
            case PrintService.STATUS_PRINT_SUCCESS:
                isPrinting = false;
                // The count is raised both in memory and in the database, so a second print from
                // this screen stores 2 and not 1 again.
                int printCount = record.getPrintCount() + 1;
                record.setPrintCount(printCount);
                new SalesRecord(getApplicationContext()).updateprintCount(recordId, printCount);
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
        // Any formatter that is neither a line printer nor Jasper is returned unchanged, with
        // nothing appended.
        if (formatter instanceof LinePrinterFormatter) {
            return prepareLinePrinter(printer, (LinePrinterFormatter) formatter);
        } else if (formatter instanceof JasperPrintFormatter) {
            JasperPrintFormatter jasperFormatter = (JasperPrintFormatter) formatter;
            // The Jasper formatter is given only the profile id and the record id, as strings.
            InvoiceBean invoiceBean = new InvoiceBean();
            invoiceBean.profileId = String.valueOf(record.getProfileId());
            invoiceBean.recordId = String.valueOf(recordId);
            jasperFormatter.setInvoiceBean(invoiceBean);
            // Updates the amount in words for the record in the formatter's locale before the
            // formatter is returned for printing.
            new SalesRecord(getApplicationContext()).updateAmtInWords(record, jasperFormatter.getLocale());
            return jasperFormatter;
        }
        return formatter;
    }

    /**
     * The order of the checks decides ties. The estimate preference wins over everything, then the
     * order type, then the return flag, then the purchase flag, then the custom header. For
     * example, a purchase record whose mode is SALES_ORDER_ONLY is titled "PURCHASE ORDER" even if
     * it is also a return.
     */
    String getDocumentTitle() {
        if (Preference.isPrintHeaderAsEstimate())
            return "ESTIMATE";
        SalesMode mode = record.getOrderType();
        if (mode == SalesMode.SALES_ORDER_ONLY)
            return record.isPurchase() ? "PURCHASE ORDER" : "SALES ORDER";
        if (mode == SalesMode.SALES_QUOTATION)
            return "QUOTATION";
        if (mode == SalesMode.SALES_ENQUIRY)
            return "ENQUIRY";
        if (mode == SalesMode.EXPENSE_INVOICE)
            return "CHARGE INVOICE";
        if (record.isReturn())
            return record.isPurchase() ? "PURCHASE RETURN" : "SALES RETURN";
        if (record.isPurchase())
            return "PURCHASE";
        String header = Preference.getInvoiceTypeHeader();
        // A header that is null or only spaces falls through to the tax-invoice setting.
        if (header != null && !header.trim().isEmpty())
            return header;
        return Preference.isTaxInvoice() ? "TAX INVOICE" : "INVOICE";
    }

    /**
     * The receipt: logo and header, document title, party and number, item lines, totals with the
     * tax summary, payments, barcode of the number and footer.
     */
    public LinePrinterFormatter prepareLinePrinter(PrinterModel printer, LinePrinterFormatter formatter) {
        // This character width from getMaxWidth(false, false) drives every column choice made by
        // the helpers below.
        int width = formatter.getMaxWidth(false, false);
        // Read once and shared by the header, the party's tax-id label and the footer.
        OrgInfoModel orgInfo = new OrgInfoDao(getApplicationContext()).getCurrentOrgInfo();
        prepareHeader(formatter, printer, orgInfo);
        formatter.appendRule();
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.BOLD)
                .setAlign(LinePrinterFormatter.Alignment.CENTER);
        formatter.appendLine(getDocumentTitle());
        prepareCustomer(formatter, width, printer, orgInfo);
        prepareItemTitles(formatter, width);
        formatter.appendRule();
        prepareLines(formatter, width);

        SalesLinesSummary summary = new SalesLines(getApplicationContext()).getSummary(recordId);
        BigDecimal netAmt = orZero(summary.getNetAmt());
        BigDecimal discount = orZero(record.getDiscountAmt());
        BigDecimal lineDiscount = orZero(summary.getDiscountAmt());
        BigDecimal taxAmt = orZero(summary.getTaxAmt());
        // The stored grand total wins. Without one it is the summary total minus the record
        // discount plus the round-off: 118.00, a discount of 8.00 and a round-off of 0.40 give
        // 110.40.
        BigDecimal grandTotal = record.getGrandTotal() != null ? record.getGrandTotal()
                : orZero(summary.getGrandTotal()).subtract(discount).add(orZero(record.getRoundOff()));
        // The record discount and the line discounts are added into one figure. With a net amount
        // of 100, a record discount of 5 and line discounts of 3, prepareTotals prints a Price
        // Total of 108 and a Discount of 8.
        prepareTotals(formatter, width, netAmt, taxAmt, discount.add(lineDiscount),
                orZero(record.getRoundOff()), grandTotal);
        preparePayments(formatter, width);
        // A barcode needs a printer, the barcode option on that printer and a number to encode.
        if (printer != null && printer.isEnableBarcodePrint() && record.getInvoiceNo() != null) {
            formatter.appendBarcode(record.getInvoiceNo());
        }
        // The organisation footer comes first with its own line break, followed by the preference
        // footer, which defaults to "".
        String footer = (orgInfo != null && orgInfo.getFooterMsg() != null ? orgInfo.getFooterMsg() + "\n" : "")
                + Preference.getPrintFooter("");
        formatter.appendFooter(footer);
        // finish is called once, after the last section has been appended.
        formatter.finish();
        return formatter;
    }

    /**
     * Turns null amounts from the database into zero, so the arithmetic and signum checks below
     * never meet null.
     */
    private static BigDecimal orZero(BigDecimal value) {
        return value != null ? value : BigDecimal.ZERO;
    }

    /**
     * Org info (name, address, phone, tax id) or, with the local header on, the header typed in
     * the print setup. An estimate prints no org header.
     */
    private void prepareHeader(LinePrinterFormatter formatter, PrinterModel printer, OrgInfoModel org) {
        // If header is still null at the end, no header text is appended.
        String header = null;
        // The local header is tested first, so it is used even in estimate mode; only the org
        // header is suppressed for estimates.
        if (Preference.isUseLocalHeader()) {
            header = Preference.getPrintHeader("");
        } else if (!Preference.isPrintHeaderAsEstimate() && org != null) {
            // The name falls back to "", so a missing name leaves the address to start with a line
            // break.
            header = org.getName() != null ? org.getName() : "";
            if (org.getAddress1() != null)
                header += "\n" + org.getAddress1();
            if (org.getAddress2() != null)
                header += "\n" + org.getAddress2();
            if (org.getCity() != null)
                header += "\n" + org.getCity();
            // Region and country join the city line with commas and are skipped when empty.
            // Address lines are only checked for null. City "Pune", region "MH" and country
            // "India" give "Pune,MH,India".
            if (org.getRegion() != null && !org.getRegion().isEmpty())
                header += "," + org.getRegion();
            if (org.getCountry() != null && !org.getCountry().isEmpty())
                header += "," + org.getCountry();
            if (org.getPhone() != null)
                header += "\nPh :" + org.getPhone();
            if (org.getTaxId() != null)
                header += "\n" + ("India".equals(org.getCountry()) ? "GSTIN :" : "TAXID :") + org.getTaxId();
        }
        // With no printer, the header built above is thrown away and no logo is printed.
        if (printer != null) {
            // The logo does not depend on the header option; it is printed whenever the printer
            // has an image.
            if (printer.getImage() != null)
                formatter.printLogo(printer);
            if (printer.isEnableHeader() && header != null && !header.isEmpty())
                formatter.appendHeader(header);
        }
    }

    private void prepareCustomer(LinePrinterFormatter formatter, int width, PrinterModel printer, OrgInfoModel org) {
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.LEFT);
        // Requires the preference, plus either no printer or a printer that allows it.
        if (Preference.isShowSalesRepOnPrint() && (printer == null || printer.isShowSalesRep())) {
            SalesRepModel salesRep = new SalesRepDto(getApplicationContext()).getSalesRep(record.getSalesRepId());
            // Falls back to the user name of the selected profile when the record has no known
            // sales rep.
            String repName = salesRep != null ? salesRep.getName() : AppController.getInstance().getSelectedProfile().getUserName();
            formatter.appendLine(String.format("%s: %s", CommonUtils.padString("Sales Rep", 10), repName));
        }
        CustomerModel customer = new Customer(getApplicationContext()).getCustomer(record.getCustomerId(), record.getBpLocationId());
        // A four-space indent puts the address lines under the party name.
        String padding = CommonUtils.padString("", 4);
        formatter.appendLine(String.format("%s: %s", CommonUtils.padString("Party", 8),
                customer != null ? customer.getCustomerName() : record.getCustomerName()));
        // An estimate, or a party not found in the customer table, prints only the name.
        if (customer != null && !Preference.isPrintHeaderAsEstimate()) {
            if (customer.getAddress1() != null && !customer.getAddress1().isEmpty())
                formatter.appendLine(padding + customer.getAddress1());
            if (customer.getAddress2() != null && !customer.getAddress2().isEmpty())
                formatter.appendLine(padding + customer.getAddress2());
            String city = customer.getCity();
            String region = customer.getRegionName();
            String cityRegion = null;
            // From 40 columns, city "Pune" and region "MH" print as one line, "    Pune, MH".
            // Below 40 the city line is printed here and cityRegion is reset, so the region starts
            // a new indented line.
            if (city != null && !city.isEmpty()) {
                cityRegion = padding + city;
                // Narrow paper gives the region a line of its own.
                if (width < 40) {
                    formatter.appendLine(cityRegion);
                    cityRegion = null;
                }
            }
            if (region != null && !region.isEmpty())
                cityRegion = cityRegion == null ? padding + region : cityRegion + ", " + region;
            if (cityRegion != null)
                formatter.appendLine(cityRegion);
            String taxId = customer.getTaxId();
            if (taxId != null && !taxId.isEmpty())
                formatter.appendLine(CommonUtils.padString((org != null && "India".equals(org.getCountry()) ? "GSTIN: " : "TAX ID: ") + taxId, width));
        }
        String label = record.getOrderType() == SalesMode.SALES_ORDER_ONLY ? "Order No" : "Invoice No";
        String number = record.getInvoiceNo() != null ? record.getInvoiceNo() : "";
        String date = CommonUtils.getPrintDate(record.getInvoiceDate());
        if (Preference.isShowTimeInPrint() && record.getInvoiceTime() != null)
            date = date + " " + record.getInvoiceTime();
        // The minimum room for label, colon, number (at least 10), "Date:" and date (at least 10).
        // "Invoice No" with short values needs 10+1+10+5+10 = 36, so 48-column paper puts 12
        // spaces between the two halves.
        int fixed = label.length() + 1 + Math.max(10, number.length()) + 5 + Math.max(10, date.length());
        // At least two spare columns are needed for one line. At width 36 the number and date are
        // split over two lines.
        if (width > fixed + 1) {
            formatter.appendLine(String.format("%s:%10s%sDate:%10s", label, number, CommonUtils.padString("", width - fixed), date));
        } else {
            formatter.appendLine(String.format("%s:%10s", label, number));
            formatter.appendLine(String.format("Date:%10s", date));
        }
        formatter.appendRule();
    }

    /**
     * Column titles for the widths the lines are laid out for: 69, 48, 32, 27 and 24 characters.
     */
    public LinePrinterFormatter prepareItemTitles(LinePrinterFormatter formatter, int width) {
        // This setting adds or removes the Tax% column both here and in prepareLines, so titles
        // and values stay aligned.
        boolean tax = Preference.isShowTaxPercentage();
        formatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        // Widths below 24 get no column titles, while prepareLines still prints their values in
        // its narrowest layout.
        if (width >= 69) {
            formatter.appendLine(tax ? "Item Description        UnitPrice      Qty    NetAmt  Tax%      Total"
                    : "      Item Description        UnitPrice      Qty    NetAmt      Total");
        } else if (width >= 48) {
            formatter.appendLine("Item Description");
            formatter.appendLine(tax ? "             UnitPrice      Qty  Tax%      Total"
                    : "                   UnitPrice      Qty      Total");
        } else if (width >= 32) {
            formatter.appendLine("Item Description");
            formatter.appendLine(tax ? "   Qty    Price  Tax%      Total" : "        Qty    Price      Total");
        } else if (width >= 27) {
            formatter.appendLine("Item Description");
            formatter.appendLine(tax ? "  Qty  Price Tax%     Total" : "        Qty  Price    Total");
        } else if (width >= 24) {
            formatter.appendLine("Item Description");
            formatter.appendLine(tax ? "  Qty Price Tax%   Total" : "     Qty   Price   Total");
        }
        return formatter;
    }

    /**
     * One entry per line of the invoice print view, in the columns of the item titles: from 48
     * characters the name shares the line with the values, narrower paper prints it on a line of
     * its own first. The price is the unit price, or the price without tax when the printer or the
     * preference asks for it.
     */
    public void prepareLines(LinePrinterFormatter formatter, int width) {
        boolean tax = Preference.isShowTaxPercentage();
        boolean withoutTax = Preference.isprintRatesWithoutTax() || (printerModel != null && printerModel.isRateWithoutTax());
        // Lines come from the GST print view, not from the sales lines that the summary is read
        // from.
        List<InvoiceLineBean> lines = new InvoiceLineGSTPrintViewDao(getApplicationContext()).getlines(recordId);
        formatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        for (InvoiceLineBean line : lines) {
            // stripTrailingZeros turns 2.000 into 2. pad then prints values with toPlainString, so
            // a quantity of 10, which strips to 1E+1, still prints as "10".
            BigDecimal qty = orZero(line.getQtyinvoiced()).stripTrailingZeros();
            BigDecimal price = orZero(line.getUnitprice());
            // A zero quantity keeps the unit price, which also avoids dividing by zero.
            if (withoutTax && qty.signum() != 0)
                price = orZero(line.getNetamt()).divide(qty, 3, RoundingMode.HALF_UP);
            String priceText = CommonUtils.setCurrencyScale(price).toPlainString();
            String total = CommonUtils.setCurrencyScale(orZero(line.getLineamt())).toPlainString();
            String netAmt = CommonUtils.setCurrencyScale(orZero(line.getNetamt())).toPlainString();
            // The printed rate is the GST rate plus the IGST rate.
            BigDecimal rate = orZero(line.getGstrate()).add(orZero(line.getIgstrate())).stripTrailingZeros();
            String name = line.getPrddesc() != null ? line.getPrddesc() : "";
            String values;
            if (width >= 48) {
                // The name shares the line when it fits its column (23 or 29 characters from 69
                // columns, 13 or 19 from 48); a longer one gets a line of its own when full names
                // are printed, and is cut to the column otherwise.
                int nameWidth = width >= 69 ? (tax ? 23 : 29) : (tax ? 13 : 19);
                String column = name;
                if (name.length() > nameWidth && Preference.isPrintFullProductName()) {
                    formatter.appendLine(CommonUtils.padString(name, width));
                    column = "";
                }
                // The full-name case leaves column empty, so the value row begins with blanks
                // under the name printed above it.
                column = CommonUtils.padString(column, nameWidth);
                if (width >= 69) {
                    // The fields add up to the paper width: 23+1+8+1+8+1+10+1+5+1+10 = 69 with
                    // tax, and 29+1+8+1+8+1+10+1+10 = 69 without.
                    values = tax ? String.format("%s %8s %8s %10s %5s %10s", column, pad(priceText, 8), pad(qty, 8), pad(netAmt, 10), pad(rate, 5), pad(total, 10))
                            : String.format("%s %8s %8s %10s %10s", column, pad(priceText, 8), pad(qty, 8), pad(netAmt, 10), pad(total, 10));
                } else {
                    // On 48 columns the net amount is dropped: 13+1+8+1+8+1+5+1+10 = 48 with tax,
                    // and 19+1+8+1+8+1+10 = 48 without.
                    values = tax ? String.format("%s %8s %8s %5s %10s", column, pad(priceText, 8), pad(qty, 8), pad(rate, 5), pad(total, 10))
                            : String.format("%s %8s %8s %10s", column, pad(priceText, 8), pad(qty, 8), pad(total, 10));
                }
            } else {
                // Below 48 columns the name always gets its own line, padded to the paper width.
                formatter.appendLine(CommonUtils.padString(name, width));
                if (width >= 32) {
                    // The rows take 6+1+8+1+5+1+10 = 32 with tax and 11+1+8+1+10 = 31 without.
                    values = tax ? String.format("%6s %8s %5s %10s", pad(qty, 6), pad(priceText, 8), pad(rate, 5), pad(total, 10))
                            : String.format("%11s %8s %10s", pad(qty, 11), pad(priceText, 8), pad(total, 10));
                } else if (width >= 27) {
                    // 5+1+6+1+4+1+9 = 27 with tax, and 10+1+6+1+9 = 27 without.
                    values = tax ? String.format("%5s %6s %4s %9s", pad(qty, 5), pad(priceText, 6), pad(rate, 4), pad(total, 9))
                            : String.format("%10s %6s %9s", pad(qty, 10), pad(priceText, 6), pad(total, 9));
                } else {
                    // This layout is also used below 24 columns; it takes 4+1+6+1+3+1+8 = 24 with
                    // tax and 6+1+7+1+9 = 24 without.
                    values = tax ? String.format("%4s %6s %3s %8s", pad(qty, 4), pad(priceText, 6), pad(rate, 3), pad(total, 8))
                            : String.format("%6s %7s %9s", pad(qty, 6), pad(priceText, 7), pad(total, 9));
                }
            }
            formatter.appendLine(values);
            // The item description is printed only when the common setting asks for it and the
            // text is non-empty and not right-to-left.
            if (SettingsManger.getInstance().getCommonSettings().isPrintItemDescription()
                    && line.getDescription() != null && !line.getDescription().isEmpty() && !CommonUtils.isRtl(line.getDescription()))
                formatter.appendLine(CommonUtils.padString(line.getDescription(), width));
            if (Preference.isAppentLineDevider())
                formatter.appendItemDividerLine();
        }
        formatter.appendRule();
    }

    /**
     * Pads on the left and never cuts. A 9-character value such as "12345.678" in an 8-wide field
     * stays 9 wide and pushes the following columns right.
     */
    private static String pad(Object value, int width) {
        String text = value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : String.valueOf(value);
        return CommonUtils.prePadString(text, Math.max(width, text.length()));
    }

    /**
     * Label and a 12-wide amount fill the line. Tax is summed from the tax view and labelled GST
     * (with SGST and CGST) when those parts are present, IGST, or VAT.
     */
    public LinePrinterFormatter prepareTotals(LinePrinterFormatter formatter, int width, BigDecimal netAmt, BigDecimal taxAmt,
                                              BigDecimal discount, BigDecimal roundOff, BigDecimal grandTotal) {
        // Each total line is a label padded to width - 12 plus a 12-wide amount, so it fills the
        // paper exactly.
        int labelWidth = width - 12;
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.LEFT);
        // The discount passed in already includes the line discounts. A net amount of 100 with 10
        // of discount prints a Price Total of 110 and then a Discount of 10.
        if (discount.signum() != 0) {
            formatter.appendLine(totalLine("Price Total", netAmt.add(discount), labelWidth));
            formatter.appendLine(totalLine("Discount", discount, labelWidth));
        }
        // Estimates print no tax lines at all, even when tax was charged.
        if (!Preference.isPrintHeaderAsEstimate() && taxAmt.signum() != 0) {
            formatter.appendLine(totalLine("Total Excl Tax", netAmt, labelWidth));
            BigDecimal sgst = BigDecimal.ZERO, cgst = BigDecimal.ZERO, igst = BigDecimal.ZERO;
            // The tax lines are read again by record id and summed per component.
            for (GstTaxSummaryBean bean : new InvoicePrintTaxView(getApplicationContext()).getTaxlines(recordId)) {
                sgst = sgst.add(orZero(bean.getSgstAmt()));
                cgst = cgst.add(orZero(bean.getCgstAmt()));
                igst = igst.add(orZero(bean.getIgstAmt()));
            }
            // Any positive SGST or CGST makes the label GST, otherwise any positive IGST makes it
            // IGST, otherwise it is VAT. In every case the amount printed is taxAmt from the
            // summary, not the sum of the components.
            if (sgst.signum() > 0 || cgst.signum() > 0) {
                formatter.appendLine(totalLine("Tax - GST", taxAmt, labelWidth));
                formatter.appendLine("SGST:" + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sgst), 8)
                        + "  CGST:" + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(cgst), 8));
            } else if (igst.signum() > 0) {
                formatter.appendLine(totalLine("Tax - IGST", taxAmt, labelWidth));
            } else {
                formatter.appendLine(totalLine("Tax - VAT", taxAmt, labelWidth));
            }
        }
        if (roundOff.signum() != 0) {
            formatter.appendLine(totalLine("Round-Off", roundOff, labelWidth));
        }
        // The width is taken before the large font is set, and only the grand-total line uses it.
        int largeWidth = formatter.getMaxWidth(true, true);
        formatter.setFont(LinePrinterFormatter.FontSize.LARGE, LinePrinterFormatter.FontStyle.BOLD);
        // From 22 columns, "GRAND TOTAL" (11 characters) is followed by a 12-wide amount; below
        // that, "TOTAL" (5) is followed by a 9-wide amount. At 24 columns the long form has 1
        // space between label and amount.
        if (largeWidth >= 22) {
            formatter.appendLine("GRAND TOTAL" + CommonUtils.padString("", largeWidth - 11 - 12)
                    + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(grandTotal), 12));
        } else {
            formatter.appendLine("TOTAL" + CommonUtils.padString("", largeWidth - 5 - 9)
                    + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(grandTotal), 9));
        }
        // The normal font is restored so the payments and footer are not printed large.
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);
        formatter.appendRule();
        return formatter;
    }

    private static String totalLine(String label, BigDecimal amount, int labelWidth) {
        return CommonUtils.padString(label, labelWidth) + CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(amount), 12);
    }

    private void preparePayments(LinePrinterFormatter formatter, int width) {
        // Nothing is printed, not even a rule, when the preference is off or the record has no
        // payments.
        if (!Preference.isShowPaymentDetailsOnPrint() || record.getPayments() == null || record.getPayments().isEmpty())
            return;
        for (PaymentModel payment : record.getPayments()) {
            // Each payment mode becomes the label. The amount is printed as an absolute value, so
            // a negative payment shows without its sign.
            formatter.appendLine(totalLine(payment.getPaymentMode(), orZero(payment.getAmount()).abs(), width - 12));
        }
        formatter.appendRule();
    }

    @Override
    protected void onDestroy() {
        ErrorMsg.dismiss();
        super.onDestroy();
    }

    /**
     * Formats the preview off the main thread; a failure shows the unable-to-format label.
     */
    private class SetUpDisplay extends AsyncTask<PrinterModel, Void, Bitmap> {
        /**
         * The formatter is built on the main thread in onStart and filled in doInBackground.
         */
        private final CanvasDisplayFormatter displayFormatter;

        SetUpDisplay(CanvasDisplayFormatter displayFormatter) {
            this.displayFormatter = displayFormatter;
        }

        @Override
        protected Bitmap doInBackground(PrinterModel... params) {
            try {
                // A null binder is acceptable here, because neither branch of preparePrint uses
                // the binder.
                preparePrint(params[0], null, displayFormatter);
                return displayFormatter.getBitmap();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap means preparePrint or getBitmap threw an exception.
            if (bitmap != null) {
                ivPrint.setImageBitmap(bitmap);
            } else {
                tvUnableToFormat.setVisibility(View.VISIBLE);
            }
        }
    }
}
