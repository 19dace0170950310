/*
 * Shows a trip plan's sales summary as an on-screen receipt preview and prints it on the default
 * printer. onCreate reads flags from the launching intent, resolves the printer and the usable
 * screen height, and may start a print at once; onStart renders the same receipt into a bitmap off
 * the main thread. Both paths go through preparePrint, which writes a header, a sales rep block,
 * one pair of lines per record and payment-mode totals into a LinePrinterFormatter. The isPrinting
 * flag is set in doPrint and cleared in onReceivePrintResult, and managePrintButtonState reads it
 * after each change to label and enable the print button.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.print.CanvasDisplayFormatter;
import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.PrintService;
import com.lornevex.apps.shared.generic.print.PrintableActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.PrinterWidth;
import com.lornevex.apps.shared.generic.print.jasper.JasperPrintFormatter;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.pos.reportModel.SalesReportModel;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Print screen built on PrintableActivity. super.doPrint hands the job to the base class, which
 * reports back through onReceivePrintResult. preparePrint is the override that fills whatever
 * formatter it is given, for both the printer and the preview.
 */
public class SalesRecordPrintActivity extends PrintableActivity<SalesRecordModel> {
    private final String TAG = "SalesecordPrint";
    /**
     * Data-access object behind every summary and totals query. It is created in setupPrint, so
     * preparePrint can only run after setupPrint has reached that line.
     */
    SalesRecord salesRecord;
    Button btnNext, btnPrevious, btnNewSales, btnReprint;
    /**
     * Screen height in pixels minus room for the action bar, computed in onCreate and passed to
     * CanvasDisplayFormatter to size the preview.
     */
    int displayHeight;
    /**
     * Read from intent extras in onCreate. isExpenseCharge picks the charge queries over the sales
     * queries. isPurchase and isReturn pick the summary title and are passed into every query.
     */
    boolean isReturn, isPurchase, isExchange, isExpenseCharge;
    ImageView ivPrint;
    PrinterModel printerModel;
    public static final String FLAG_IS_RETURN = "isReturn";
    public static final String FLAG_IS_PURCHASE = "isPurchase";
    public static final String FLAG_IS_ORDERONLY = "orderonly";
    Tripplans tripplanDb;
    /**
     * Trip plan that filters all queries and is printed as the report number. A missing, zero or
     * negative intent value is replaced by the stored selected trip plan in setupPrint.
     */
    int routeTripPlanID;
    TextView tvUnableToFormat;
    private boolean isPrinted = false;
    /**
     * Read from the "action" extra; setupPrint prints at once when it equals 102.
     */
    private int action;
    /**
     * Set true only inside doPrint, before handing off to the base class. onReceivePrintResult
     * clears it. The button label and enabled state read it.
     */
    boolean isPrinting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        Intent i = getIntent();
        // Each flag falls back to false when there is no intent or the extra is absent, so a plain
        // launch gives a sales summary.
        isReturn = (i != null && i.hasExtra(FLAG_IS_RETURN)) ? i.getBooleanExtra(FLAG_IS_RETURN, false) : false;
        isExchange = i != null && i.hasExtra("isExchange") ? i.getBooleanExtra("isExchange", false) : false;
        isPurchase = i != null && i.hasExtra(FLAG_IS_PURCHASE) ? i.getBooleanExtra(FLAG_IS_PURCHASE, false) : false;
        isExpenseCharge = i != null && i.hasExtra("isExpenseCheckout") ? i.getBooleanExtra("isExpenseCheckout", false) : false;
        routeTripPlanID = (i != null && i.hasExtra(ActivityTriplans.TRIPPLAN_KEY)) ? i.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        tripplanDb = new Tripplans(getApplicationContext());
        action = getIntent().getExtras().getInt("action");
        intiUi();
        // Resolved before setupPrint, because setupPrint may print immediately and sets the button
        // state from this printer.
        printerModel = getSelectedPrinterModel();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        displayHeight = dm.heightPixels;
        // Takes one action bar height off the screen height, or two when a support action bar is
        // present. Example: a 1920 px screen with a 168 px bar gives 1920 - 336 = 1584 with the
        // support bar and 1752 without it.
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        if (getSupportActionBar() != null) {
            displayHeight = displayHeight - 2 * actionBarHeight;
        } else {
            displayHeight = displayHeight - actionBarHeight;
        }
        // Runs only after the views are bound and the printer is known, since it hides buttons and
        // may print.
        setupPrint();
        btnReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPrint(printerModel);
                managePrintButtonState(printerModel);
            }
        });
    }

    private void intiUi() {
        btnNext = (Button) findViewById(R.id.btn_next);
        btnReprint = (Button) findViewById(R.id.btn_reprint);
        btnNewSales = (Button) findViewById(R.id.btn_new_sales);
        btnPrevious = (Button) findViewById(R.id.btn_previous);
        tvUnableToFormat = (TextView) findViewById(R.id.tv_UnableToFormat);
        ivPrint = (ImageView) findViewById(R.id.imageView11);
    }

    private void setupPrint() {
        try {
            if (routeTripPlanID <= 0) {
                routeTripPlanID = Preference.getSelectedTripplan(0);
            }
            salesRecord = new SalesRecord(getApplicationContext());
            btnNext.setVisibility(View.INVISIBLE);
            btnPrevious.setVisibility(View.INVISIBLE);
            btnNewSales.setVisibility(View.INVISIBLE);
            // action 102: print immediately on open
            if (action == 102) {
                doPrint(printerModel);
            }
            managePrintButtonState(printerModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doPrint(PrinterModel printerModel) {
        if (isPrintEnabled(printerModel)) {
            if (!isPrinting) {
                isPrinting = true;
                super.doPrint(printerModel);
            }
        }
        managePrintButtonState(printerModel);
    }

    @Override
    protected void onStart() {
        // Reads the default printer again each time the screen becomes visible, so a printer
        // changed elsewhere applies to the preview and to later prints.
        super.onStart();
        printerModel = getSelectedPrinterModel();
        setupPrintCanvasDisplay(printerModel);
    }

    /**
     * Builds the preview from the printer's settings and the height left on screen. If creating
     * the formatter or starting the task throws, the unable-to-format text is shown instead.
     */
    private void setupPrintCanvasDisplay(PrinterModel printerModel) {
        try {
            CanvasDisplayFormatter displayFormatter = new CanvasDisplayFormatter(printerModel, displayHeight);
            manageImageScaleType(printerModel);
            new SetUpDisplay(displayFormatter).execute(printerModel);
        } catch (Exception e) {
            e.printStackTrace();
            tvUnableToFormat.setVisibility(View.VISIBLE);
        }
    }


    /**
     * For 3-inch and 4-inch printers, or when there is no printer, the preview sits at the top at
     * its natural aspect. For any other width it is centred and stretched to 1.4 times its width.
     */
    private void manageImageScaleType(PrinterModel printerModel) {
        if (printerModel != null) {
            if (printerModel.getPrinterWidth().equals(PrinterWidth.FOUR_INCH) || printerModel.getPrinterWidth().equals(PrinterWidth.THREE_INCH)) {
                ivPrint.setScaleType(ImageView.ScaleType.FIT_START);
                ivPrint.setAdjustViewBounds(true);
                ivPrint.setScaleX(1f);
            } else {
                ivPrint.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivPrint.setAdjustViewBounds(false);
                ivPrint.setScaleX(1.4f);
            }
        } else {
            ivPrint.setScaleType(ImageView.ScaleType.FIT_START);
            ivPrint.setAdjustViewBounds(true);
            ivPrint.setScaleX(1f);
        }
    }



    /**
     * Three states: printable and idle gives an enabled "Print"; printable and busy gives a
     * disabled "Printing"; not printable gives a disabled "Print".
     */
    void managePrintButtonState(PrinterModel pr) {
        if (isPrintEnabled(pr)) {
            if (isPrinting) {
                btnReprint.setText("Printing");
                btnReprint.setEnabled(false);
            } else {
                btnReprint.setEnabled(true);
                btnReprint.setText("Print");
            }
        } else {
            btnReprint.setText("Print");
            btnReprint.setEnabled(false);
        }
    }

    /**
     * Returns null when no default printer is stored. That null is passed on to isPrintEnabled,
     * manageImageScaleType and the formatters.
     */
    private PrinterModel getSelectedPrinterModel() {
        PrintSetupDb printSetupDb = new PrintSetupDb(getApplicationContext());
        PrinterModel printerModel = printSetupDb.getDefaultPrinter(false);
        return printerModel != null ? printerModel : null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful result from a launched screen, the button is re-evaluated with a null
        // printer rather than the printerModel field.
        if (RESULT_OK == resultCode) {
            managePrintButtonState(null);
        }
    }

    /**
     * Writes the rep's user name and the report number in normal left-aligned text, then a rule.
     * The number is right-aligned in 10 columns; for example, trip plan 57 gives "Report No :
     * 57".
     */
    private LinePrinterFormatter prepareSalesRep(
            LinePrinterFormatter formatter, int width
    ) {
        Iterator<TripplanModel> plans = tripplanDb.selectTripPlan(routeTripPlanID).iterator();
        if (plans.hasNext()) {
            TripplanModel plan = plans.next();
            plan.getDate();
            plan.getEndDate();
        }
        ProfileModel sel_user = AppController.getInstance().getSelectedProfile();

        formatter
                .setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.LEFT);
        formatter.appendLine(String.format("%s: %s", CommonUtils.padString("Sales Rep", 10), sel_user.getUserName()));

        if (width > 38) {
            String pedding = CommonUtils.padString("", width - 36);
            formatter.appendLine(String.format("Report No :%10s", routeTripPlanID));
        } else {
            formatter.appendLine(String.format("Report No :%10s", routeTripPlanID));
        }
        formatter.appendRule();
        return formatter;
    }

    @Override
    public PrintFormatter preparePrint(PrinterModel model, PrintService.PrintServiceBinder binder, PrintFormatter builder) {
        if (builder instanceof LinePrinterFormatter) {
            return prepareLinePrinter(model, (LinePrinterFormatter) builder);
        } else if (builder instanceof JasperPrintFormatter) {
            return prepareJasperPrint((JasperPrintFormatter) builder);
        } else {
            return builder;
        }
    }

    /**
     * The width from getMaxWidth(false, false) sets every column layout below. Content is written
     * in this order: logo and header, sales rep block, summary data, footer, and finally finish.
     */
    public LinePrinterFormatter prepareLinePrinter(PrinterModel model, LinePrinterFormatter formatter) {
        int width = formatter.getMaxWidth(false, false);
        OrgInfoModel orgInfoModel = new OrgInfoDao(getApplicationContext()).getCurrentOrgInfo();

        // Without a local header, the org details are built line by line: name, address lines and
        // city each on their own line. Region and country are added to the city line after commas,
        // so city "A", region "B" and country "C" give "A,B,C". Postal code and phone follow on
        // labelled lines.
        if (!Preference.isUseLocalHeader()) {
            String orgDetails = "";
            if (orgInfoModel.getName() != null) {
                orgDetails = orgInfoModel.getName();
            }
            if (orgInfoModel.getAddress1() != null) {
                orgDetails = orgDetails + "\n" + orgInfoModel.getAddress1();
            }
            if (orgInfoModel.getAddress2() != null) {
                orgDetails = orgDetails + "\n" + orgInfoModel.getAddress2();
            }
            if (orgInfoModel.getCity() != null) {
                orgDetails = orgDetails + "\n" + orgInfoModel.getCity();
            }
            if (orgInfoModel.getRegion() != null && !orgInfoModel.getRegion().equals("")) {
                orgDetails = orgDetails + "," + orgInfoModel.getRegion();
            }
            if (orgInfoModel.getCountry() != null && !orgInfoModel.getCountry().equals("")) {
                orgDetails = orgDetails + "," + orgInfoModel.getCountry();
            }
            if (orgInfoModel.getPostalCode() != null && !orgInfoModel.getPostalCode().isEmpty()) {
                orgDetails = orgDetails + "\nPin: " + orgInfoModel.getPostalCode();
            }
            if (orgInfoModel.getPhone() != null) {
                orgDetails = orgDetails + "\nPh :" + orgInfoModel.getPhone();
            }
            // The tax id line is written only when a tax id is set. Its label is "GSTIN :" when
            // the country is exactly "India" and "TAXID :" otherwise.
            String taxLabel = "TAXID :";
            if (orgInfoModel.getTaxId() != null) {
                if ("India".equals(orgInfoModel.getCountry())) {
                    taxLabel = "GSTIN :";
                }
                orgDetails = orgDetails + "\n" + taxLabel + orgInfoModel.getTaxId();
            }


            // With no printer model, neither the logo nor the header is written. With a model, the
            // header also needs the model's header switch on.
            if (model != null) {
                formatter.printLogo(model);
                if (model.isEnableHeader()) {
                    formatter = formatter.appendHeader(orgDetails);
                }
            }
        } else {

            // The stored local header is used instead, and only when it is non-empty.
            String headerText = Preference.getPrintHeader("printHeader");
            if (model != null) {
                formatter.printLogo(model);
                if (model.isEnableHeader()) {
                    if (headerText != null && !headerText.isEmpty()) {
                        formatter = formatter.appendHeader(headerText);
                    }
                }
            }
        }
        boolean rightToLeft = "ar".equalsIgnoreCase(Preference.getLocale().getLanguage());
        formatter = prepareSalesRep(formatter, width);
        prepareData(formatter, width);
        // The org footer message, when set, comes first with a newline, followed by the footer
        // text from Preference.
        formatter.appendFooter((orgInfoModel.getFooterMsg() != null ? orgInfoModel.getFooterMsg() + "\n" : "") + Preference.getPrintFooter(""));
        formatter.finish();
        return formatter;
    }

    /**
     * The expense-checkout flag chooses the charge summary; otherwise the sales summary is used.
     * The empty amountFormat becomes the placeholder text in prepareLines.
     */
    public void prepareData(LinePrinterFormatter formatter, int width) {
        if (isExpenseCharge) {
            prepareChargeSummary(formatter, width, "");
        } else {
            prepareSalesSummary(formatter, width, "");
        }
    }


    /**
     * Lists return records queried in SALES_ORDER_ONLY mode for the current trip plan, with the
     * return flag passed as true.
     */
    private void prepareSalesReturnSummary(
            LinePrinterFormatter formatter,
            int width,
            String amountFormat
    ) {
        // getComboAll takes its filters positionally, and their meaning lives in SalesRecord.
        // Changing any literal here changes which rows are listed.
        List<SalesRecordModel> returnList = salesRecord.getComboAll(SalesMode.SALES_ORDER_ONLY, routeTripPlanID,
                0, 0, false, true, isExchange, false, true, true, true, false, null, false, false, false, false, true, false, false, 0);
        formatter.appendLine("Sales Return Records");

        formatter.appendRule();
        prepareLines(formatter, width, amountFormat, returnList);
    }

    private void preparePurchaseSummary(
            LinePrinterFormatter formatter,
            int width,
            String amountFormat
    ) {
        // Purchase records are queried with no mode and trip plan 0, with the purchase flag passed
        // as true.
        List<SalesRecordModel> returnList = salesRecord.getComboAll(null, 0,
                0, 0, true, false, isExchange, false, true, true, true, false, null, false, false, false, false, true, false, false, 0);
        formatter.appendLine("Purchase Records");
        formatter.appendRule();
        prepareLines(formatter, width, amountFormat, returnList);
    }


    private void prepareSalesSummary(
            LinePrinterFormatter formatter,
            int width,
            String amountFormat
    ) {
        List<SalesRecordModel> salesList = salesRecord.getComboAll(null, routeTripPlanID,
                0, 0, isPurchase, isReturn, isExchange, false, true, true, true, false, null, false, false, false, false, true, false, false, 0);
        // The title follows the flags in priority order: purchase first, then return, then plain
        // sales.
        formatter.appendLine(isPurchase ? "Purchase Summary" : (isReturn ? "Sales Return Summary" : "Sales Summary"));
        formatter.appendRule();
        prepareLines(formatter, width, amountFormat, salesList);
    }

    private void prepareChargeSummary(
            LinePrinterFormatter formatter,
            int width,
            String amountFormat
    ) {
        // Same filters as the sales summary, but limited to the EXPENSE_INVOICE mode.
        List<SalesRecordModel> salesList = salesRecord.getComboAll(SalesMode.EXPENSE_INVOICE, routeTripPlanID,
                0, 0, isPurchase, isReturn, isExchange, false, true, true, true, false, null, false, false, false, false, true, false, false, 0);
        formatter.appendLine("Expense Charge Summary");
        formatter.appendRule();
        prepareLines(formatter, width, amountFormat, salesList);
    }

    /**
     * Writes a column heading, then two lines per record, then the payment-mode totals. The
     * heading is bold, at normal size on the preview and large on a printer.
     */
    private void prepareLines(LinePrinterFormatter formatter, int width, String amountFormat, List<SalesRecordModel> salesList) {
        boolean isConvasFormatter = formatter instanceof CanvasDisplayFormatter;
        if (isConvasFormatter)
            formatter.setAlign(LinePrinterFormatter.Alignment.LEFT).setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.BOLD);
        else
            formatter.setAlign(LinePrinterFormatter.Alignment.LEFT).setFont(LinePrinterFormatter.FontSize.LARGE, LinePrinterFormatter.FontStyle.BOLD);

        String transaction;
        // Layouts come in width bands of 69, 48, 32, 27 and 24 columns, and the preview uses its
        // own spacing in some bands. Below 24 columns no heading is written, and each record's
        // second line stays the amountFormat text.
        if (salesList.size() > 0) {
            if (width >= 69) {
                if (isConvasFormatter)
                    formatter.appendLine("Customer Name                   Mode                      Amount");
                else
                    formatter.appendLine("Customer Name                Mode           Amount");
            } else if (width >= 48) {
                formatter.appendLine("Customer Name            Mode           Amount");
            } else if (width >= 32) {
                if (isConvasFormatter)
                    formatter.appendLine("Customer Name     Mode      Amount");
                else
                    formatter.appendLine("Customer Name      Mode         Amount");
            } else if (width >= 27) {
                if (isConvasFormatter)
                    formatter.appendLine("Customer Name   Mode    Amount");
                else
                    formatter.appendLine("Customer Name    Mode      Amount");
            } else if (width >= 24) {
                formatter.appendLine("Customer   Mode   Amount");
            }

            formatter.appendRule();
            transaction = amountFormat;
        } else {
            // An empty list prints "No Records" with no heading and no rule under it.
            transaction = "No Records";
            formatter.appendLine(transaction);
        }
        formatter.setAlign(LinePrinterFormatter.Alignment.LEFT).setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);
        if (salesList.size() > 0) {
            // Each record gives the customer name on one line and the invoice, mode and grand
            // total on the next. The preview adds a blank line between records. For example, at
            // width 48 the format puts invoice, mode and total into fields of 24, 10 and 10
            // columns separated by single spaces.
            for (SalesRecordModel sales : salesList) {
                String customer = String.format("%s", sales.getCustomerName());
                if (width >= 69) {
                    if (isConvasFormatter)
                        transaction = String.format("%30s %14s %18s", CommonUtils.padString(sales.getInvoiceNo(), 30),
                                CommonUtils.padString(sales.getPaymentMode(), 14), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sales.getGrandTotal()), 18));
                    else
                        transaction = String.format("%24s %9s %9s", CommonUtils.padString(sales.getInvoiceNo(), 24),
                                CommonUtils.padString(sales.getPaymentMode(), 9), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sales.getGrandTotal()), 9));
                } else if (width >= 48) {
                    transaction = String.format("%24s %10s %10s", CommonUtils.padString(sales.getInvoiceNo(), 24),
                            CommonUtils.padString(sales.getPaymentMode(), 10), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sales.getGrandTotal()), 10));
                } else if (width >= 32) {
                    if (isConvasFormatter)
                        transaction = String.format("%17s %7s %9s", CommonUtils.padString(sales.getInvoiceNo(), 17),
                                CommonUtils.padString(sales.getPaymentMode(), 7), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sales.getGrandTotal()), 9));
                    else
                        transaction = String.format("%18s %9s %9s", CommonUtils.padString(sales.getInvoiceNo(), 18),
                                CommonUtils.padString(sales.getPaymentMode(), 9), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sales.getGrandTotal()), 9));
                } else if (width >= 27) {
                    // From this band down, the mode column shows CR or CASH from isCredit instead
                    // of the stored payment mode.
                    if (isConvasFormatter)
                        transaction = String.format("%12s %5s %9s", CommonUtils.padString(sales.getInvoiceNo(), 13),
                                CommonUtils.padString(sales.isCredit() ? "CR" : "CASH", 5), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sales.getGrandTotal()), 9));
                    else
                        transaction = String.format("%12s %4s %9s", CommonUtils.padString(sales.getInvoiceNo(), 15),
                                CommonUtils.padString(sales.isCredit() ? "CR  " : "CASH", 4), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sales.getGrandTotal()), 9));
                } else if (width >= 24) {
                    // The narrowest layout uses the raw invoice number without padding and the
                    // three-letter codes "CR " and "CSH".
                    transaction = String.format("%10s %3s %9s", sales.getInvoiceNo(),
                            sales.isCredit() ? "CR " : "CSH", CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(sales.getGrandTotal()), 9));
                }
                formatter.appendLine(customer);
                formatter.appendLine(transaction);
                if (isConvasFormatter)
                    formatter.appendLineFeed();
            }
        }
        formatter.appendRule();
        // Totals come from a separate grouped query, on charges or sales to match the summary.
        // They are summed and a synthetic TOTAL row is appended, so the list returned by the query
        // must accept add. Example: cash 120.00 and credit 80.50 give TOTAL 200.50.
        BigDecimal totalAmount = BigDecimal.ZERO;
        Collections.singletonList(new SalesReportModel());
        List<SalesReportModel> totalPaymentMode;
        if (isExpenseCharge)
            totalPaymentMode = salesRecord.getTotalChargeByGroup(routeTripPlanID, isPurchase, isReturn, "paymentMode");
        else
            totalPaymentMode = salesRecord.getTotalSalesByGroup(routeTripPlanID, isPurchase, isReturn, "paymentMode");
        // A null or empty grouping prints no totals block and no closing rule; the rule above
        // still ends the record list.
        if (totalPaymentMode != null && totalPaymentMode.size() > 0) {
            for (SalesReportModel ts : totalPaymentMode)
                totalAmount = totalAmount.add(ts.getAmount());
            SalesReportModel total = new SalesReportModel();
            total.setPaymentType("TOTAL");
            total.setAmount(totalAmount);
            totalPaymentMode.add(total);
            for (SalesReportModel tm : totalPaymentMode) {
                // Totals use two columns, payment type and amount, in the same width bands as the
                // record lines.
                if (width >= 69) {
                    transaction = String.format("%24s %9s",
                            CommonUtils.padString(tm.getPaymentType(), 24),
                            CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(tm.getAmount()), 9));
                } else if (width >= 48) {
                    transaction = String.format("%24s %10s",
                            CommonUtils.padString(tm.getPaymentType(), 24),
                            CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(tm.getAmount()), 10));
                } else if (width >= 32) {
                    transaction = String.format("%18s %9s",
                            CommonUtils.padString(tm.getPaymentType(), 18),
                            CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(tm.getAmount()), 9));
                } else if (width >= 27) {
                    transaction = String.format("%17s %9s",
                            CommonUtils.padString(tm.getPaymentType(), 17),
                            CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(tm.getAmount()), 9));
                } else if (width >= 24) {
                    transaction = String.format("%14s %9s",
                            tm.getPaymentType(),
                            CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(tm.getAmount()), 9));
                }
                formatter.appendLine(transaction);
            }
            formatter.appendRule();
        }
    }

    /**
     * Writes a justify-aligned item column heading chosen by the same width bands. In the three
     * narrower bands the text is padded to the full width. Below 24 columns nothing is written.
     */
    public LinePrinterFormatter prepareItemTitlesArabic(LinePrinterFormatter formatter,
                                                        int width) {
        formatter.setAlign(LinePrinterFormatter.Alignment.JUSTIFY);
        if (width >= 69) {
            formatter.appendLine("\u0627\u0644\u0627\u062c\u0645\u0627\u0644\u064a \u0645\u0628\u0644\u063a \u0627\u0644\u0636\u0631\u064a\u0628\u0629 \u0634\u0628\u0643\u0629  \u0627\u0644\u0643\u0645\u064a\u0629   \u0633\u0639\u0631\u0627\u0644\u0648\u062d\u062f\u0629                \u0627\u0644\u0635\u0646\u0641 ");
        } else if (width >= 48) {
            formatter.appendLine("\u0627\u0644\u0627\u062c\u0645\u0627\u0644\u064a    \u0627\u0644\u0643\u0645\u064a\u0629  \u0633\u0639\u0631\u0627\u0644\u0648\u062d\u062f\u0629             \u0627\u0644\u0635\u0646\u0641 ");
        } else if (width >= 32) {
            formatter.appendLine(CommonUtils.padString("\u0627\u0644\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0643\u0645\u064a\u0629           \u0627\u0644\u0635\u0646\u0641 ", width));
        } else if (width >= 27) {
            formatter.appendLine(CommonUtils.padString("\u0627\u0644\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0643\u0645\u064a\u0629      \u0627\u0644\u0635\u0646\u0641 ", width));
        } else if (width >= 24) {
            formatter.appendLine(CommonUtils.padString("\u0627\u0644\u0627\u062c\u0645\u0627\u0644\u064a \u0627\u0644\u0643\u0645\u064a\u0629   \u0627\u0644\u0635\u0646\u0641 ", width));
        }

        return formatter;
    }

    @Override
    protected void onReceivePrintResult(int result, Bundle data, PrinterModel pr) {
        String message;
        switch (result) {
            case PrintService.STATUS_PRINT_SUCCESS:
                isPrinting = false;
                isPrinted = true;
                super.sharePrintDoc(data, pr);
                break;
            case PrintService.STATUS_CONNECT_ERROR:
                isPrinting = false;
                message = data.getString("printStatusMsg");
                ErrorMsg.showError(this, "Print Error", message, "Print");
                break;
            case PrintService.STATUS_PRINT_ERROR:
                isPrinting = false;
                message = data.getString("printStatusMsg");
                ErrorMsg.showError(this, "Print Error", message, "Print");
                break;
        }
        managePrintButtonState(pr);
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog opened by ErrorMsg before the activity is torn down.
        ErrorMsg.dismiss();
        super.onDestroy();
    }

    /**
     * Returned unchanged; no content is added for Jasper output.
     */
    private PrintFormatter prepareJasperPrint(JasperPrintFormatter builder) {
        return builder;
    }

    /**
     * Renders the preview off the main thread. onPreExecute hides the error text, doInBackground
     * fills the formatter, including its database queries, and returns its bitmap, and
     * onPostExecute on the UI thread shows either the bitmap or the error text.
     */
    private class SetUpDisplay extends AsyncTask<PrinterModel, Void, Bitmap> {
        private CanvasDisplayFormatter displayFormatter;

        private SetUpDisplay(CanvasDisplayFormatter displayBuilder) {
            this.displayFormatter = displayBuilder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tvUnableToFormat.setVisibility(View.GONE);
        }

        @Override
        protected Bitmap doInBackground(PrinterModel... params) {
            try {
                // The binder is null here; the line printer path never reads it. Any exception
                // gives a null bitmap, which shows the unable-to-format text.
                preparePrint(params[0], null, displayFormatter);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return displayFormatter.getBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (null != bitmap) {
                ivPrint.setImageBitmap(bitmap);
            } else {
                tvUnableToFormat.setVisibility(View.VISIBLE);
            }
        }
    }
}
