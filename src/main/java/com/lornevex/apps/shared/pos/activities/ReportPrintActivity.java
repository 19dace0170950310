/*
 * Builds a trip summary report for one route trip plan and either draws it as an on-screen bitmap
 * preview or sends it to the default printer. onCreate works out the trip id, the screen height
 * available for the preview and the printer, then creates the database helpers in setupPrint.
 * onStart renders the preview on a background thread by passing a CanvasDisplayFormatter to
 * preparePrint. For line formatters, prepareLinePrinter writes the organisation header, the sales
 * rep block, the report sections from prepareData in a fixed order, and the footer. Print jobs go
 * through the inherited doPrint, and the isPrinting flag is set there and cleared in
 * onReceivePrintResult so only one job runs at a time.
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
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.database.ReportsRecordsDb;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.ItemViceReportModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.ReportRecordModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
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
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.pos.reportModel.SalesReportModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportPrintActivity extends PrintableActivity<SalesRecordModel> {

    /**
     * Log tag; nothing in this class reads it.
     */
    private final String TAG = "ReportPrint";
    Button btnNext, btnReprint, btnNewSales, btnPrevious;
    ImageView ivPrint;
    /**
     * Compared with 102 in setupPrint to decide whether a print job starts as soon as the screen
     * opens; nothing in this class assigns it.
     */
    private int action;
    /**
     * Set to true only when a job reports STATUS_PRINT_SUCCESS.
     */
    private boolean isPrinted = false;
    /**
     * True from the moment doPrint hands a job to the base class until onReceivePrintResult gets
     * one of the three handled status codes. While it is true, further doPrint calls are ignored
     * and the button shows "Printing".
     */
    boolean isPrinting = false;
    /**
     * Reloaded in onCreate and again in every onStart. It is null when no default printer is set
     * up, which the preview and button logic both handle.
     */
    private PrinterModel printerModel;
    /**
     * Screen height in pixels minus room for the action bar, computed once in onCreate and used to
     * size the CanvasDisplayFormatter preview.
     */
    int displayHeight;

    /**
     * Sales record DAO created in setupPrint. Every sales, return and purchase section reads
     * through it, so setupPrint must run before preparePrint.
     */
    SalesRecord salesRecord;
    TextView tvUnableToFormat;
    /**
     * Trip plan the report covers. It comes from the "trippId" extra or falls back to the saved
     * preference, and 0 means no trip plan, which prepareSalesRep prints as not started.
     */
    private int routeTripPlanId ;
    Tripplans tripplanDb;
    public static final String FLAG_IS_RETURN = "isReturn";
    public static final String FLAG_IS_PURCHASE = "isPurchase";
    private List<ReportRecordModel> selectedReportRecord;
    ReportsRecordsDb reportsRecordsDb;
    int trippId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        // The bundle is used without a null check, so the launching intent is expected to carry
        // extras.
        final Bundle bundle = getIntent().getExtras();
        // The id is only read when the key is present. getInt falls back to 0, and that 0 then
        // triggers the preference lookup below.
        if(bundle.containsKey("trippId"))
            routeTripPlanId = bundle.getInt("trippId", 0);
        // Views must be bound before setupPrint and the click listener touch the buttons.
        intiUi();
        // Falls back to the trip plan stored in preferences, again with 0 as the default when none
        // is stored.
        if(routeTripPlanId == 0)
            routeTripPlanId = Preference.getSelectedTripplan(0);
        // Loaded before setupPrint so its null check and the button state see the real printer.
        printerModel = getSelectedPrinterModel();


        // Uses full screen metrics, then subtracts the action bar so the preview bitmap fits the
        // visible area.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        displayHeight = displayMetrics.heightPixels;
        int action_bar_height = 0;
        TypedValue tv = new TypedValue();
        // resolveAttribute returns false when the theme has no actionBarSize, and the subtraction
        // is then 0.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            action_bar_height = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        // With a support action bar, twice the bar height is removed. For example, heightPixels
        // 1920 and a 168 px bar gives 1920 - 336 = 1584; without one it gives 1920 - 168 = 1752.
        if (getSupportActionBar() != null) {
            displayHeight -= action_bar_height * 2;
        }else{
            displayHeight -= action_bar_height;
        }

        // Runs after printerModel and displayHeight are set, because it reads printerModel and
        // creates the DAOs that the later preview in onStart depends on.
        setupPrint();
        // Manual print. doPrint ignores the tap while a job is running, and the button is
        // refreshed afterwards either way.
        btnReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPrint(printerModel);
                managePrintButtonState(printerModel);
            }
        });
    }

    /**
     * Binds the views that the rest of the activity assumes are non-null.
     */
    private void intiUi() {
        btnNext = (Button) findViewById(R.id.btn_next);
        btnReprint = (Button) findViewById(R.id.btn_reprint);
        btnNewSales = (Button) findViewById(R.id.btn_new_sales);
        btnPrevious = (Button) findViewById(R.id.btn_previous);
        tvUnableToFormat = (TextView) findViewById(R.id.tv_UnableToFormat);
        ivPrint = (ImageView) findViewById(R.id.imageView11);
    }

    /**
     * Creates the two DAOs, hides the navigation buttons this screen does not use, and warns when
     * there is no default printer. Any exception is printed and swallowed, so the activity stays
     * open even if later steps failed.
     */
    private void setupPrint() {
        try {
            salesRecord = new SalesRecord(getApplicationContext());
            tripplanDb = new Tripplans(getApplicationContext());
            btnNext.setVisibility(View.INVISIBLE);
            btnPrevious.setVisibility(View.INVISIBLE);
            btnNewSales.setVisibility(View.INVISIBLE);
            // Only a toast-style popup is shown; the code still continues, and
            // managePrintButtonState receives the null printer.
            if (printerModel == null)
                Popup.show(getApplicationContext(), "Set A Default Printer First");
            // Auto-print happens only when action equals 102.
            if (action == 102) {
                doPrint(printerModel);
            }
            managePrintButtonState(printerModel);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PrinterModel getSelectedPrinterModel() {
        // A new helper is created on each call, so the default printer is re-read from the
        // database every time.
        PrintSetupDb printSetupDb = new PrintSetupDb(getApplicationContext());
        return printSetupDb.getDefaultPrinter(false);
    }

    /**
     * The printer is looked up again on every start, so a default printer changed on another
     * screen applies when the user returns. The preview is rebuilt each time as well.
     */
    @Override
    protected void onStart() {
        super.onStart();
        printerModel = getSelectedPrinterModel();
        setupPrintCanvasDisplay(printerModel);
    }

    /**
     * Sets the image scaling for the printer width before the background render starts. If
     * building the formatter throws, the "unable to format" text is shown instead of the preview.
     */
    private void setupPrintCanvasDisplay(PrinterModel model) {
        try {
            final CanvasDisplayFormatter displayFormatter = new CanvasDisplayFormatter(model,displayHeight);
            manageImageScaleType(model);
            // The model is passed as the task argument, and doInBackground reads it as models[0].
            new SetUpDisplay(displayFormatter).execute(new PrinterModel[]{model});
        } catch (Exception e) {
            e.printStackTrace();
            tvUnableToFormat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders the report into a bitmap off the main thread. onPreExecute hides any earlier error
     * text, and onPostExecute shows either the bitmap or the error text again.
     */
    private class SetUpDisplay extends AsyncTask<PrinterModel, Void, Bitmap> {
        private CanvasDisplayFormatter displayFormatter;

        private SetUpDisplay(CanvasDisplayFormatter displayFormatter) {
            this.displayFormatter = displayFormatter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tvUnableToFormat.setVisibility(View.GONE);

        }

        @Override
        protected Bitmap doInBackground(PrinterModel... models) {
            try {
                preparePrint(models[0], null, displayFormatter);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return displayFormatter.getBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so the ImageView and TextView can be touched here.
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                ivPrint.setImageBitmap(bitmap);
            } else {
                tvUnableToFormat.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Printers that are neither three nor four inches wide are centred and stretched to 1.4 times
     * horizontally. Three- and four-inch printers, and a null model, are top-aligned at normal
     * scale with bounds adjusted to the bitmap.
     */
    private void manageImageScaleType(PrinterModel model) {
        if(model!=null)
            if (!model.getPrinterWidth().equals(PrinterWidth.FOUR_INCH) && !model.getPrinterWidth().equals(PrinterWidth.THREE_INCH)) {
                ivPrint.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivPrint.setAdjustViewBounds(false);
                ivPrint.setScaleX(1.4f);
            } else {
                ivPrint.setScaleType(ImageView.ScaleType.FIT_START);
                ivPrint.setAdjustViewBounds(true);
                ivPrint.setScaleX(1.0f);
            }
            else{
                ivPrint.setScaleType(ImageView.ScaleType.FIT_START);
                ivPrint.setAdjustViewBounds(true);
                ivPrint.setScaleX(1.0f);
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

    /**
     * Keeps the button in step with the print state: disabled with "Printing" while a job runs,
     * enabled with "Print" when idle, and disabled with "Print" when isPrintEnabled rejects the
     * model.
     */
    void managePrintButtonState(PrinterModel printerModel) {
        if (isPrintEnabled(printerModel)) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After another screen returns OK, the button is refreshed with null rather than the
        // stored printerModel.
        if (resultCode == RESULT_OK) {
            managePrintButtonState(null);
        }
    }

    /**
     * Writes the report title, the trip date range, the sales rep and the report number, each
     * followed by a rule. The title reads "(Running)" when the trip plan status counts as a draft
     * under RecordStatus.isDraft. When no trip plan is found, the dates stay null and the trip
     * counts as not running.
     */
    private LinePrinterFormatter prepareSalesRep(LinePrinterFormatter formatter, int enforcedWidth) {
        String tripDate = null;
        String tripPlanEnddate = null;
        boolean isRunning =false;
        TripplanModel tripplan=tripplanDb.getTripPlan(routeTripPlanId,false);
        if(tripplan!=null) {
            tripDate = tripplan.getDate();
            tripPlanEnddate = tripplan.getEndDate();
            isRunning=RecordStatus.isDraft(tripplan.getStatus());
        }
        ProfileModel profileModel = AppController.getInstance().getSelectedProfile();
        SalesRepDto salesRepDto = new SalesRepDto(this);
        SalesRepModel salesRepModel = salesRepDto.getSalesRep(Preference.getSalesRepId());
        // The font and centre alignment are set again before each centred line; the sales rep line
        // then switches to left alignment.
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL).setAlign(LinePrinterFormatter.Alignment.CENTER);
        formatter.appendLine(String.format("%s ", isRunning ? " Summary Report(Running) " : " Summary Report "));
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL).setAlign(LinePrinterFormatter.Alignment.CENTER);
        // For id 0 this prints "- Till not started -  ". For a trip with start date D and no end
        // date it prints "D -  running ", and with end date E it prints "D - E ".
        formatter.appendLine(String.format("%s - %s ", (routeTripPlanId == 0) ? "- Till not started" : tripDate,(routeTripPlanId == 0) ? "" : (tripPlanEnddate!=null ? tripPlanEnddate : " running")));
        formatter.appendRule();
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL).setAlign(LinePrinterFormatter.Alignment.LEFT);
        // The label is padded to 10 characters, and the rep name is used when a rep record exists
        // for the stored id. Otherwise the selected profile's user name is used.
        formatter.appendLine(String.format("%s: %s", CommonUtils.padString("Sales Rep", 10), salesRepModel != null ? salesRepModel.getName() : profileModel.getUserName()));
        // Both branches append the same line, with the trip id right-aligned in 10 characters, for
        // example id 57 gives "Report No:        57".
        if (enforcedWidth > 38) {
            CommonUtils.padString("", enforcedWidth - 36);
            formatter.appendLine(String.format("Report No:%10s", routeTripPlanId));
        } else {
            formatter.appendLine(String.format("Report No:%10s", routeTripPlanId));
        }
        formatter.appendRule();
        return formatter;
    }

    @Override
    public PrintFormatter preparePrint(PrinterModel printerModel, PrintService.PrintServiceBinder printServiceBinder, PrintFormatter formatter) {
        if (formatter instanceof LinePrinterFormatter) {
            LinePrinterFormatter linePrinterFormatter = (LinePrinterFormatter) formatter;
            return prepareLinePrinter(printerModel, linePrinterFormatter);
        } else if (formatter instanceof JasperPrintFormatter) {
            return prepareJasperPrint((JasperPrintFormatter) formatter);
        }
        return formatter;
    }

    /**
     * Writes nothing and returns the formatter as it was given.
     */
    public LinePrinterFormatter prepareItemTitles(LinePrinterFormatter formatter, final int enforcedWidth) {
        return formatter;
    }

    /**
     * Appends one justified column-title line whose wording and spacing depend on the width tier
     * (69, 48, 32, 27 or 24 and up). The three narrow tiers pad the line to the full width. Below
     * 24 nothing is appended.
     */
    public LinePrinterFormatter prepareItemTitlesArabic(LinePrinterFormatter formatter, final int enforcedWidth) {

        formatter.setAlign(LinePrinterFormatter.Alignment.JUSTIFY);
        if (enforcedWidth >= 69) {
            formatter.appendLine("الاجمالي مبلغ الضريبة شبكة  الكمية   سعرالوحدة                الصنف ");
        } else if (enforcedWidth >= 48) {
            formatter.appendLine("الاجمالي    الكمية  سعرالوحدة             الصنف ");
        } else if (enforcedWidth >= 32) {
            String line = CommonUtils.padString("الاجمالي الكمية           الصنف ", enforcedWidth);
            formatter.appendLine(line);
        } else if (enforcedWidth >= 27) {
            String line = CommonUtils.padString("الاجمالي الكمية      الصنف ", enforcedWidth);
            formatter.appendLine(line);
        } else if (enforcedWidth >= 24) {
            String line = CommonUtils.padString("الاجمالي الكمية   الصنف ", enforcedWidth);
            formatter.appendLine(line);
        }
        return formatter;

    }

    public LinePrinterFormatter prepareLinePrinter(PrinterModel printerModel, LinePrinterFormatter linePrinterFormatter) {
        // The width tier used by every section below comes from the formatter's maximum line
        // width.
        int enforcedWidth = linePrinterFormatter.getMaxWidth(false, false);
        OrgInfoDao orgInfoDao = new OrgInfoDao(this.getApplicationContext());
        // The org info is used for both the header and the footer, so this must return a non-null
        // model even when the local header branch is taken.
        OrgInfoModel orgInfoModel = orgInfoDao.getCurrentOrgInfo();
        // Without a local header, the header is assembled from the org record. Null fields are
        // skipped, and region, country and postal code are also skipped when empty. Region and
        // country join the city line with commas: name A, address1 B, city C and region R give
        // "A\nB\nC,R".
        if (!Preference.isUseLocalHeader()) {
            String header = "";
            if (orgInfoModel.getName() != null)
                header = orgInfoModel.getName();
            if (orgInfoModel.getAddress1() != null)
                header = header + "\n" + orgInfoModel.getAddress1();
            if (orgInfoModel.getAddress2() != null)
                header = header + "\n" + orgInfoModel.getAddress2();
            if (orgInfoModel.getCity() != null)
                header = header + "\n" + orgInfoModel.getCity();
            if (orgInfoModel.getRegion() != null && !orgInfoModel.getRegion().equals(""))
                header = header + "," + orgInfoModel.getRegion();
            if (orgInfoModel.getCountry() != null && !orgInfoModel.getCountry().equals(""))
                header = header + "," + orgInfoModel.getCountry();
            if (orgInfoModel.getPostalCode() != null && !orgInfoModel.getPostalCode().isEmpty())
                header = header + "\nPin: " + orgInfoModel.getPostalCode();
            if (orgInfoModel.getPhone() != null)
                header = header + "\nPh :" + orgInfoModel.getPhone();
            // The tax label depends only on whether the country string equals "India" exactly:
            // GSTIN for that value, TAXID for anything else.
            if (orgInfoModel.getTaxId() != null)
                header = header + "\n" + ("India".equals(orgInfoModel.getCountry()) ? "GSTIN :" : "TAXID :") + orgInfoModel.getTaxId();
            // The logo is printed before the header, and both happen only when a printer model is
            // known. The header is added only when that printer has headers enabled.
            if (printerModel != null) {
                linePrinterFormatter.printLogo(printerModel);
                if (printerModel.isEnableHeader()) {
                    linePrinterFormatter = linePrinterFormatter.appendHeader(header);
                }
            }
        } else {

            // The local header comes from the "printHeader" preference and is skipped when it is
            // null or empty, even if the printer has headers enabled.
            String header = Preference.getPrintHeader("printHeader");
            if (printerModel != null) {
                linePrinterFormatter.printLogo(printerModel);
                if (printerModel.isEnableHeader() && header != null && !header.isEmpty()) {
                    linePrinterFormatter = linePrinterFormatter.appendHeader(header);
                }
            }
        }
        boolean isArabicLang = false;
        if ("ar".equalsIgnoreCase(Preference.getLocale().getLanguage()))
            isArabicLang = true;

        LinePrinterFormatter printerFormatter;
        // prepareSalesRep returns the same formatter it was given, so everything that follows
        // appends to one document.
        printerFormatter = prepareSalesRep(linePrinterFormatter, enforcedWidth);
        prepareData(printerFormatter, enforcedWidth);

        // The org footer message, if present, goes on its own line above the footer text saved in
        // preferences.
        String footerContent = (orgInfoModel.getFooterMsg() != null ? orgInfoModel.getFooterMsg() + "\n" : "");

        printerFormatter.appendFooter(footerContent + Preference.getPrintFooter(""));
        // Called once, after every section and the footer have been appended.
        printerFormatter.finish();
        return printerFormatter;
    }

    /**
     * Appends the report sections in a fixed order: totals, the sales order summary when that
     * split is on, then sales, returns, purchases, purchase returns, payments and receipts,
     * employee credit, expenses, the item detail sections and discounts. Each section returns
     * without printing anything, heading included, when it has no rows.
     */
    public void prepareData(LinePrinterFormatter printerFormatter, int enforcedWidth) {


        prepareTotalSummary(printerFormatter, enforcedWidth, "");
        // The sales order sections appear only when the split sales order preference is on. The
        // same preference also narrows the sales sections to completed sales.
        if (Preference.isSplitSalesOrder()) {
            prepareSalesOrderSummary(printerFormatter, enforcedWidth, "");
        }
        prepareSalesSummary(printerFormatter, enforcedWidth, "");
        prepareSalesReturnSummary(printerFormatter, enforcedWidth, "");
        preparePurchaseSummary(printerFormatter, enforcedWidth, "");
        preparePurchaseReturnSummary(printerFormatter, enforcedWidth, "");
        preparePaymentsNReceiptSummery(printerFormatter, enforcedWidth, "");
        prepareEmployeeCreditSummery(printerFormatter, enforcedWidth, "");
        prepareExpenseSummary(printerFormatter, enforcedWidth, "");
        if (Preference.isSplitSalesOrder()) {
            prepareSalesOrderItemsSummery(printerFormatter, enforcedWidth, "");
        }
        prepareSalesItemsSummery(printerFormatter, enforcedWidth, "");
        prepareReturnItemsSummery(printerFormatter, enforcedWidth, "");
        preparePurchaseItemsSummery(printerFormatter, enforcedWidth, "");
        preparePurchaseReturnItemSummary(printerFormatter, enforcedWidth, "");
        prepareDiscountSummary(printerFormatter, enforcedWidth, "");

    }

    /**
     * Unlike the sales sections, the TOTAL row here comes from a separate database sum rather than
     * from adding up the listed rows. That row is appended to the list returned by the DAO, which
     * changes that list.
     */
    private void prepareDiscountSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        Payments paymentsDb = new Payments(getApplicationContext());
        BigDecimal totalAmount = BigDecimal.ZERO;
        List<PaymentSummeryModel> discountReport = paymentsDb.getDiscountReport(routeTripPlanId);
        totalAmount = paymentsDb.getTotalDiscount(routeTripPlanId);
        if (discountReport != null && discountReport.size() > 0) {
            printerFormatter.appendLine("Discount Report");
            printerFormatter.appendRule();
            PaymentSummeryModel netAmountModel = new PaymentSummeryModel();
            netAmountModel.setPaymentMode("TOTAL");
            netAmountModel.setAmount(totalAmount);
            discountReport.add(netAmountModel);
            preparePaymentsLines(printerFormatter, enforcedWidth, line, discountReport);
        }
    }

    /**
     * Prints five fixed rows taken from the trip plan: opening balance, net cash collection, total
     * expense, amount transferred and closing balance. The whole section is skipped when no trip
     * plan matches the id, for example when the id is 0 and no plan 0 exists.
     */
    private void prepareTotalSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        TripplanModel tripplanModel = tripplanDb.getTripPlan(routeTripPlanId,false);
        if(tripplanModel!=null) {
            printerFormatter.appendLine("Summary Report");
            printerFormatter.appendRule();
            List<SalesReportModel> salesReportModelList = new ArrayList<>();
            SalesReportModel openingBalanceModel = new SalesReportModel();
            SalesReportModel collectionModel = new SalesReportModel();
            SalesReportModel totalExpenseModel = new SalesReportModel();
            SalesReportModel transferAmountModel = new SalesReportModel();
            SalesReportModel closingBalanceModel = new SalesReportModel();
            openingBalanceModel.setPaymentType("Opening Balance");
            openingBalanceModel.setAmount(tripplanModel.getTripOpeningBalance());
            salesReportModelList.add(openingBalanceModel);
            collectionModel.setPaymentType("Net Cash Collection");
            collectionModel.setAmount(tripplanModel.getTotalCollection());
            salesReportModelList.add(collectionModel);
            totalExpenseModel.setPaymentType("Total Expense");
            totalExpenseModel.setAmount(tripplanModel.getTotalExpense());
            salesReportModelList.add(totalExpenseModel);
            transferAmountModel.setPaymentType("Amount Transfered");
            transferAmountModel.setAmount(tripplanModel.getTransferAmt());
            salesReportModelList.add(transferAmountModel);
            closingBalanceModel.setPaymentType("Closing Balance");
            closingBalanceModel.setAmount(tripplanModel.getTripClosingBalance());
            salesReportModelList.add(closingBalanceModel);
            prepareLines(printerFormatter, enforcedWidth, line, salesReportModelList);
        }
    }

    /**
     * The split expense-type preference chooses between the combined expense report and the plain
     * one, so the empty list created first is always replaced. The TOTAL row uses the database sum
     * of expenses.
     */
    private void prepareExpenseSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        Payments paymentsDb = new Payments(getApplicationContext());
        BigDecimal totalAmount = BigDecimal.ZERO;
        List<PaymentSummeryModel> expenseReport = new ArrayList<>();
        if (Preference.isExpenseTypeSplit()) {
            expenseReport = paymentsDb.getCompoExpenseReports(routeTripPlanId);
        } else {
            expenseReport = paymentsDb.getExpenseReport(routeTripPlanId);
        }
        totalAmount = paymentsDb.getSumofExpenses(routeTripPlanId);
        if (expenseReport != null && expenseReport.size() > 0) {
            printerFormatter.appendLine("Expense Report");
            printerFormatter.appendRule();
            PaymentSummeryModel netAmountModel = new PaymentSummeryModel();
            netAmountModel.setPaymentMode("TOTAL");
            netAmountModel.setAmount(totalAmount);
            expenseReport.add(netAmountModel);
            prepareExpenseLines(printerFormatter, enforcedWidth, line, expenseReport);
        }
    }

    /**
     * Builds two independent sections, payments and then receipts, each with its own database
     * total. Either one is skipped when its list is empty, and totalAmount is simply overwritten
     * between them.
     */
    private void preparePaymentsNReceiptSummery(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        Payments paymentsDb = new Payments(getApplicationContext());
        BigDecimal totalAmount = BigDecimal.ZERO;
        List<PaymentSummeryModel> paymentReport = paymentsDb.getPaymentReport(routeTripPlanId);
        totalAmount = paymentsDb.getSumofPayments(routeTripPlanId);
        if (paymentReport != null && paymentReport.size() > 0) {
            printerFormatter.appendLine("Payments Report");
            printerFormatter.appendRule();
            PaymentSummeryModel netAmountModel = new PaymentSummeryModel();
            netAmountModel.setPaymentMode("TOTAL");
            netAmountModel.setAmount(totalAmount);
            paymentReport.add(netAmountModel);
            preparePaymentsLines(printerFormatter, enforcedWidth, line, paymentReport);
        }

        List<PaymentSummeryModel> receiptReport = paymentsDb.getReceiptReport(routeTripPlanId);
        totalAmount = paymentsDb.getSumofReceipt(routeTripPlanId);
        if (receiptReport != null && receiptReport.size() > 0) {
            printerFormatter.appendLine("Receipt Report");
            printerFormatter.appendRule();
            PaymentSummeryModel netAmountModel = new PaymentSummeryModel();
            netAmountModel.setPaymentMode("TOTAL");
            netAmountModel.setAmount(totalAmount);
            receiptReport.add(netAmountModel);
            preparePaymentsLines(printerFormatter, enforcedWidth, line, receiptReport);
        }
    }

    /**
     * Same pattern as the payment sections: database rows, a separately summed TOTAL row, then the
     * shared payment line layout.
     */
    private void prepareEmployeeCreditSummery(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        Payments paymentsDb = new Payments(getApplicationContext());
        BigDecimal totalAmount = BigDecimal.ZERO;
        List<PaymentSummeryModel> employeeCreditReport = paymentsDb.getEmployeeCreditReport(routeTripPlanId);
        totalAmount = paymentsDb.getSumOfEmployeeCredit(routeTripPlanId);
        if (employeeCreditReport != null && employeeCreditReport.size() > 0) {
            printerFormatter.appendLine("Employee Credit Report");
            printerFormatter.appendRule();
            PaymentSummeryModel netAmountModel = new PaymentSummeryModel();
            netAmountModel.setPaymentMode("TOTAL");
            netAmountModel.setAmount(totalAmount);
            employeeCreditReport.add(netAmountModel);
            preparePaymentsLines(printerFormatter, enforcedWidth, line, employeeCreditReport);
        }
    }

    /**
     * Of the four flag pairs passed to getTotalSalesByGroup in this class, this section uses
     * (false, true); purchases use (true, false), purchase returns (true, true) and sales (false,
     * false). Rows are grouped by payment mode.
     */
    private void prepareSalesReturnSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        List<SalesReportModel> saleReport = salesRecord.getTotalSalesByGroup(routeTripPlanId, false, true, "paymentMode");
        if (saleReport != null && saleReport.size() > 0) {
            printerFormatter.appendLine("Sales Return Report");
            printerFormatter.appendRule();
            // This repeats the check from the enclosing if, so it always passes.
            if (saleReport != null && saleReport.size() > 0) {
                for (SalesReportModel salesRecordModel : saleReport) {
                    // The total is summed here in Java, so rows of 100.50 and 20 give a TOTAL of
                    // 120.50. It is added to the DAO's list as one more row.
                    totalAmount = totalAmount.add(salesRecordModel.getAmount());
                }
            }
            SalesReportModel netAmountModel = new SalesReportModel();
            netAmountModel.setPaymentType("TOTAL");
            netAmountModel.setAmount(totalAmount);
            saleReport.add(netAmountModel);
            prepareLines(printerFormatter, enforcedWidth, line, saleReport);
        }
    }

    private void preparePurchaseSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        // Purchases grouped by payment mode, totalled the same way as the sales sections.
        List<SalesReportModel> saleReport = salesRecord.getTotalSalesByGroup(routeTripPlanId, true, false, "paymentMode");

        if (saleReport != null && saleReport.size() > 0) {
            printerFormatter.appendLine("Purchase Report");
            printerFormatter.appendRule();
            if (saleReport != null && saleReport.size() > 0) {
                for (SalesReportModel salesRecordModel : saleReport) {
                    totalAmount = totalAmount.add(salesRecordModel.getAmount());
                }
            }
            SalesReportModel netAmountModel = new SalesReportModel();
            netAmountModel.setPaymentType("TOTAL");
            netAmountModel.setAmount(totalAmount);
            saleReport.add(netAmountModel);
            prepareLines(printerFormatter, enforcedWidth, line, saleReport);
        }
    }

    private void preparePurchaseReturnSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        // Purchase returns grouped by payment mode, with the same summing and TOTAL row.
        List<SalesReportModel> saleReport = salesRecord.getTotalSalesByGroup(routeTripPlanId, true, true, "paymentMode");
        if (saleReport != null && saleReport.size() > 0) {
            printerFormatter.appendLine("Purchase Return Report");
            printerFormatter.appendRule();
            if (saleReport != null && saleReport.size() > 0) {
                for (SalesReportModel salesRecordModel : saleReport) {
                    totalAmount = totalAmount.add(salesRecordModel.getAmount());
                }
            }
            SalesReportModel netAmountModel = new SalesReportModel();
            netAmountModel.setPaymentType("TOTAL");
            netAmountModel.setAmount(totalAmount);
            saleReport.add(netAmountModel);
            prepareLines(printerFormatter, enforcedWidth, line, saleReport);
        }
    }

    private void prepareSalesSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        // When sales orders are split out, only completed sales are counted here and orders go to
        // their own section. Otherwise null is passed as the operation and no mode filter is
        // given.
        String operation = Preference.isSplitSalesOrder() ?
                SalesMode.SALES_COMPLETE.name() : null;
        List<SalesReportModel> saleReport = salesRecord.getTotalSalesByGroup
                (routeTripPlanId, false, false, "paymentMode", operation, 0, 0);
        if (saleReport != null && saleReport.size() > 0) {
            printerFormatter.appendLine("Sales Report");
            printerFormatter.appendRule();
            for (SalesReportModel salesRecordModel : saleReport) {
                totalAmount = totalAmount.add(salesRecordModel.getAmount());
            }
            SalesReportModel netAmountModel = new SalesReportModel();
            netAmountModel.setPaymentType("TOTAL");
            netAmountModel.setAmount(totalAmount);
            saleReport.add(netAmountModel);
            prepareLines(printerFormatter, enforcedWidth, line, saleReport);
        }
    }

    private void prepareSalesOrderSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        BigDecimal totalAmount = BigDecimal.ZERO;
        // Only records in sales-order-only mode are counted; it is called from prepareData only
        // when the split preference is on.
        List<SalesReportModel> saleReport = salesRecord.getTotalSalesByGroup(routeTripPlanId, false, false, "paymentMode", SalesMode.SALES_ORDER_ONLY.name(), 0, 0);
        if (saleReport != null && saleReport.size() > 0) {
            printerFormatter.appendLine("Sales Order Report");
            printerFormatter.appendRule();
            for (SalesReportModel salesRecordModel : saleReport) {
                totalAmount = totalAmount.add(salesRecordModel.getAmount());
            }
            SalesReportModel netAmountModel = new SalesReportModel();
            netAmountModel.setPaymentType("TOTAL");
            netAmountModel.setAmount(totalAmount);
            saleReport.add(netAmountModel);
            prepareLines(printerFormatter, enforcedWidth, line, saleReport);
        }
    }


    /**
     * Prints one label/amount row per model and then a rule. The layout is picked by width tier;
     * at 32–47, for example, the label is padded to 15 and the amount to 15, giving a 31-character
     * row. Below 24 no branch matches, so line keeps whatever value it held before.
     */
    private void prepareLines(LinePrinterFormatter printerFormatter, int enforcedWidth, String line, List<SalesReportModel> saleReport) {
        for (SalesReportModel salesRecordModel : saleReport) {
            if (enforcedWidth >= 69) {
                // The amount is padded to 6 and then right-aligned in a 40-wide field, giving 24 +
                // 1 + 40 = 65 characters for the widest tier.
                line = String.format("%24s %40s", CommonUtils.padString(salesRecordModel.getPaymentType(), 24), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesRecordModel.getAmount()), 6));
            } else if (enforcedWidth >= 48) {
                line = String.format("%24s %20s", CommonUtils.padString(salesRecordModel.getPaymentType(), 24), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesRecordModel.getAmount()), 20));
            } else if (enforcedWidth >= 32) {
                line = String.format("%15s %15s", CommonUtils.padString(salesRecordModel.getPaymentType(), 15), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesRecordModel.getAmount()), 15));
            } else if (enforcedWidth >= 27) {
                line = String.format("%14s %11s", CommonUtils.padString(salesRecordModel.getPaymentType(), 14), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesRecordModel.getAmount()), 11));
            } else if (enforcedWidth >= 24) {
                line = String.format("%15s %8s", CommonUtils.padString(salesRecordModel.getPaymentType(), 15), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesRecordModel.getAmount()), 8));
            }
            printerFormatter.appendLine(line);
        }
        printerFormatter.appendRule();
    }

    /**
     * Prints item rows with three columns (name, quantity with trailing zeros stripped, total at
     * currency scale), then a rule. A name too long for its column goes on its own line first,
     * followed by a row with a blank name column. At 48–68 width, for example, a 30-character name
     * is printed padded to 44 and then followed by 24 blanks, a 10-wide quantity and a 10-wide
     * total.
     */
    private void prepareDetailedLines(LinePrinterFormatter printerFormatter, int enforcedWidth, String line, List<ItemViceReportModel> saleReport) {
        for (ItemViceReportModel salesLinesModel : saleReport) {
            if (enforcedWidth >= 69) {
                if(salesLinesModel.getItemName().length()>24){
                    printerFormatter.appendLine(String.format("%64s", CommonUtils.padString(salesLinesModel.getItemName(),64)));
                    line = String.format("%24s %20s %20s", CommonUtils.padString("",24), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 20), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 20));
                }else
                    line = String.format("%24s %20s %20s", CommonUtils.padString(salesLinesModel.getItemName(),24), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 20), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 20));
            } else if (enforcedWidth >= 48) {
                if(salesLinesModel.getItemName().length()>24) {
                    printerFormatter.appendLine(String.format("%44s", CommonUtils.padString(salesLinesModel.getItemName(), 44)));
                    line = String.format("%24s %10s %10s", CommonUtils.padString("",24), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 10), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 10));
                }else
                    line = String.format("%24s %10s %10s", CommonUtils.padString(salesLinesModel.getItemName(),24), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 10), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 10));
            } else if (enforcedWidth >= 32) {
                // The narrower tiers use a 13-character name column at 27–47 width and 11
                // characters at 24–26. The overflow name line is padded to 30, 25 or 23 characters
                // respectively.
                if(salesLinesModel.getItemName().length()>13) {
                    printerFormatter.appendLine(String.format("%30s", CommonUtils.padString(salesLinesModel.getItemName(), 30)));
                    line = String.format("%13s %6s %8s", CommonUtils.padString("",13), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 6), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 8));
                }else
                    line = String.format("%13s %6s %8s", CommonUtils.padString(salesLinesModel.getItemName(),13), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 6), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 8));
            } else if (enforcedWidth >= 27) {
                if(salesLinesModel.getItemName().length()>13) {
                    printerFormatter.appendLine(String.format("%25s", CommonUtils.padString(salesLinesModel.getItemName(), 25)));
                    line = String.format("%13s %6s %6s", CommonUtils.padString("",13), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 6), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 6));
                }else
                    line = String.format("%13s %6s %6s", CommonUtils.padString(salesLinesModel.getItemName(),13), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 6), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 6));
            } else if (enforcedWidth >= 24) {
                if(salesLinesModel.getItemName().length()>11) {
                    printerFormatter.appendLine(String.format("%23s", CommonUtils.padString(salesLinesModel.getItemName(), 23)));
                    line = String.format("%11s %5s %6s", CommonUtils.padString("",11), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 5), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 6));
                }else
                    line = String.format("%11s %5s %6s", CommonUtils.padString(salesLinesModel.getItemName(),11), CommonUtils.padBigDecimal(salesLinesModel.getQty().stripTrailingZeros(), 5), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesLinesModel.getTotal()), 6));
            }
            printerFormatter.appendLine(line);
        }
        printerFormatter.appendRule();
    }


    /**
     * Same column layout as prepareLines, but for payment summaries keyed by payment mode. Left
     * alignment is set before each row.
     */
    private void preparePaymentsLines(LinePrinterFormatter printerFormatter, int enforcedWidth, String line, List<PaymentSummeryModel> saleReport) {
        for (PaymentSummeryModel salesPaymentsModel : saleReport) {
            printerFormatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
            if (enforcedWidth >= 69) {
                line = String.format("%24s %40s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 24), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 6));
            } else if (enforcedWidth >= 48) {
                line = String.format("%24s %20s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 24), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 20));
            } else if (enforcedWidth >= 32) {
                line = String.format("%15s %15s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 15), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 15));
            } else if (enforcedWidth >= 27) {
                line = String.format("%14s %11s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 15), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 11));
            } else if (enforcedWidth >= 24) {
                line = String.format("%15s %8s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 15), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 8));
            }
            printerFormatter.appendLine(line);
        }
        printerFormatter.appendRule();
    }

    /**
     * Prints three columns (payment mode, expense type, amount), followed by the description and a
     * blank line feed. For widths from 27 to 68, CanvasDisplayFormatter gets slightly narrower
     * mode or type columns than a real printer, for example 19/22/23 versus 22/22/23 at 69 and up.
     * Widths 24–26 share a single 7/7/9 layout.
     */
    private void prepareExpenseLines(LinePrinterFormatter printerFormatter, int enforcedWidth, String line, List<PaymentSummeryModel> saleReport) {
        for (PaymentSummeryModel salesPaymentsModel : saleReport) {
            String description = "";
            // A missing or empty description becomes "", so the TOTAL row still gets a description
            // line.
            if (salesPaymentsModel.getDescription() != null && !salesPaymentsModel.getDescription().isEmpty())
                description = salesPaymentsModel.getDescription();
            printerFormatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
            if (enforcedWidth >= 69) {
                if (printerFormatter instanceof CanvasDisplayFormatter)
                    line = String.format("%19s %22s %23s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 19), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 22), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 23));
                else
                    line = String.format("%22s %22s %23s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 22), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 22), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 23));
            } else if (enforcedWidth >= 48) {
                if (printerFormatter instanceof CanvasDisplayFormatter)
                    line = String.format("%9s %20s %15s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 9), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 20), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 15));
                else
                    line = String.format("%10s %20s %16s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 10), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 20), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 16));
            } else if (enforcedWidth >= 32) {
                if (printerFormatter instanceof CanvasDisplayFormatter)
                    line = String.format("%6s %14s %10s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 6), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 14), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 10));
                else
                    line = String.format("%6s %16s %10s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 6), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 16), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 10));
            } else if (enforcedWidth >= 27) {
                if (printerFormatter instanceof CanvasDisplayFormatter)
                    line = String.format("%6s %10s %9s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 6), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 10), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 9));
                else
                    line = String.format("%6s %11s %10s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 6), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 11), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 10));
            } else if (enforcedWidth >= 24) {
                line = String.format("%7s %7s %9s", CommonUtils.padString(salesPaymentsModel.getPaymentMode(), 7), CommonUtils.padString(salesPaymentsModel.getExpenseType(), 7), CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(salesPaymentsModel.getAmount()), 9));
            }
            printerFormatter.appendLine(line);
            // On the on-screen canvas, the description is cut into width-sized pieces, one line
            // each. On a printer it goes on one line indented by two spaces, and the printer
            // handles any overflow.
            if (printerFormatter instanceof CanvasDisplayFormatter) {
                List<String> displayDescription = splitDescriptionInLines(description, enforcedWidth);
                if (displayDescription.size() > 0)
                    for (String descriptionLine : displayDescription) {
                        printerFormatter.appendLine(descriptionLine);
                    }
            } else
                printerFormatter.appendLine("  " + description);
            printerFormatter.appendLineFeed();
        }
        printerFormatter.appendRule();
    }

    /**
     * Cuts the description into fixed-size pieces with no regard for word boundaries. The piece
     * size is 64, 44, 30, 25 or 23 by width tier. At 32–47 width, for example, a 70-character
     * description gives pieces of 30, 30 and 10. An empty description gives an empty list.
     */
    private List<String> splitDescriptionInLines(String description, int enforcedWidth) {
        List<String> descriptionSplit = new ArrayList<>();
        int width = 0;
        if (enforcedWidth >= 69) {
            width = 64;
        } else if (enforcedWidth >= 48) {
            width = 44;
        } else if (enforcedWidth >= 32) {
            width = 30;
        } else if (enforcedWidth >= 27) {
            width = 25;
        } else if (enforcedWidth >= 24) {
            width = 23;
        }
        for (int i = 0; i < description.length(); i += width) {
            descriptionSplit.add(description.substring(i, Math.min(i + width, description.length())));
        }
        return descriptionSplit;
    }


    /**
     * Collects the ids of matching sales records and asks SalesLines for per-item totals across
     * them. It then appends a TOTAL row that sums both quantity and amount. As in
     * prepareSalesSummary, completed sales only are used when the sales order split is on.
     */
    private void prepareSalesItemsSummery(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        String operation = Preference.isSplitSalesOrder() ? SalesMode.SALES_COMPLETE.name() : null;
        List<SalesRecordModel> salesRecords =
                salesRecord.getAllRecords(routeTripPlanId, false, false, false, operation);
        int[] salesRecordid = new int[salesRecords.size()];
        int k = 0;
        // This loop variable shadows the salesRecord field; only getId is used inside it.
        for (SalesRecordModel salesRecord : salesRecords) {
            salesRecordid[k] = salesRecord.getId();
            k++;
        }
        // The DAO takes the ids as one string. Arrays.toString turns ids 3, 7 and 12 into "[3, 7,
        // 12]", and no records into "[]".
        String salesRecordIds = Arrays.toString(salesRecordid);
        SalesLines salesLinesDao = new SalesLines(getApplicationContext());
        List<ItemViceReportModel> pendingSalesRecordLines = salesLinesDao.getItemViceReport(salesRecordIds);
        ItemViceReportModel salesReport;
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        if (pendingSalesRecordLines != null && pendingSalesRecordLines.size() > 0) {
            printerFormatter.appendLine("Detailed Sales Report");
            printerFormatter.appendRule();
            for (ItemViceReportModel salesLinesModel : pendingSalesRecordLines) {
                total = total.add(salesLinesModel.getTotal());
                qty = qty.add(salesLinesModel.getQty());
            }
            salesReport = new ItemViceReportModel();
            salesReport.setItemName("TOTAL");
            salesReport.setQty(qty);
            salesReport.setTotal(total);
            pendingSalesRecordLines.add(salesReport);
            prepareDetailedLines(printerFormatter, enforcedWidth, line, pendingSalesRecordLines);

        }
    }

    /**
     * Same flow as the detailed sales section, restricted to sales-order-only records. It is
     * called only when the split preference is on.
     */
    private void prepareSalesOrderItemsSummery(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        List<SalesRecordModel> salesRecords =
                salesRecord.getAllRecords(routeTripPlanId, false, false, false,
                        SalesMode.SALES_ORDER_ONLY.name());
        int[] salesRecordid = new int[salesRecords.size()];
        int k = 0;
        for (SalesRecordModel salesRecord : salesRecords) {
            salesRecordid[k] = salesRecord.getId();
            k++;
        }
        String salesRecordIds = Arrays.toString(salesRecordid);
        SalesLines salesLinesDao = new SalesLines(getApplicationContext());
        List<ItemViceReportModel> pendingSalesRecordLines = salesLinesDao.getItemViceReport(salesRecordIds);
        ItemViceReportModel salesReport;
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        if (pendingSalesRecordLines != null && pendingSalesRecordLines.size() > 0) {
            printerFormatter.appendLine("Detailed Sales Order Report");
            printerFormatter.appendRule();
            for (ItemViceReportModel salesLinesModel : pendingSalesRecordLines) {
                total = total.add(salesLinesModel.getTotal());
                qty = qty.add(salesLinesModel.getQty());
            }
            salesReport = new ItemViceReportModel();
            salesReport.setItemName("TOTAL");
            salesReport.setQty(qty);
            salesReport.setTotal(total);
            pendingSalesRecordLines.add(salesReport);
            prepareDetailedLines(printerFormatter, enforcedWidth, line, pendingSalesRecordLines);

        }
    }

    /**
     * The heading is printed as soon as any return record exists, before the item lines are
     * fetched. The TOTAL row is added even if those lines sum to zero.
     */
    private void prepareReturnItemsSummery(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        List<SalesRecordModel> salesRecords;
        ItemViceReportModel salesReport;
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        salesRecords = salesRecord.getAllRecords(routeTripPlanId,true,false,false,null);
        if (salesRecords != null && salesRecords.size() > 0) {
            printerFormatter.appendLine("Detailed Return Report");
            printerFormatter.appendRule();
            // From here to the end of the block, salesRecord refers to this id array and not to
            // the DAO field, which is not needed again inside it.
            int[] salesRecord = new int[salesRecords.size()];
            int k = 0;
            for (SalesRecordModel salesLinesModel : salesRecords) {
                salesRecord[k] = salesLinesModel.getId();
                k++;
            }
            SalesLines salesLinesDao = new SalesLines(getApplicationContext());
            // The id list is passed in the same bracketed form as in prepareSalesItemsSummery. The
            // result is iterated without a null check.
            List<ItemViceReportModel> pendingSalesRecordLines = salesLinesDao.getItemViceReport(Arrays.toString(salesRecord));
            salesReport = new ItemViceReportModel();
            for (ItemViceReportModel salesLinesModel : pendingSalesRecordLines) {
                total = total.add(salesLinesModel.getTotal());
                qty = qty.add(salesLinesModel.getQty());
            }
            salesReport.setItemName("TOTAL");
            salesReport.setQty(qty);
            salesReport.setTotal(total);
            pendingSalesRecordLines.add(salesReport);
            prepareDetailedLines(printerFormatter, enforcedWidth, line, pendingSalesRecordLines);
        }
    }

    /**
     * Same structure as the return item section, using the purchase flag pair (false, true) for
     * getAllRecords.
     */
    private void preparePurchaseItemsSummery(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        List<SalesRecordModel> salesRecords;
        ItemViceReportModel salesReport;
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        salesRecords = salesRecord.getAllRecords(routeTripPlanId, false, true, false, null);
        if (salesRecords != null && salesRecords.size() > 0) {
            printerFormatter.appendLine("Detailed Purchase Report");
            printerFormatter.appendRule();
            int[] salesRecord = new int[salesRecords.size()];
            int k = 0;
            for (SalesRecordModel salesLinesModel : salesRecords) {
                salesRecord[k] = salesLinesModel.getId();
                k++;
            }
            SalesLines salesLinesDao = new SalesLines(getApplicationContext());
            List<ItemViceReportModel> pendingSalesRecordLines = salesLinesDao.getItemViceReport(Arrays.toString(salesRecord));
            salesReport = new ItemViceReportModel();
            for (ItemViceReportModel salesLinesModel : pendingSalesRecordLines) {
                total = total.add(salesLinesModel.getTotal());
                qty = qty.add(salesLinesModel.getQty());
            }
            salesReport.setItemName("TOTAL");
            salesReport.setQty(qty);
            salesReport.setTotal(total);
            pendingSalesRecordLines.add(salesReport);
            prepareDetailedLines(printerFormatter, enforcedWidth, line, pendingSalesRecordLines);
        }
    }

    /**
     * Same structure again, using the flag pair (true, true), which this class pairs with purchase
     * returns.
     */
    private void preparePurchaseReturnItemSummary(LinePrinterFormatter printerFormatter, int enforcedWidth, String line) {
        List<SalesRecordModel> salesRecords;
        ItemViceReportModel salesReport;
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        salesRecords = salesRecord.getAllRecords(routeTripPlanId, true, true, false, null);
        if (salesRecords != null && salesRecords.size() > 0) {
            printerFormatter.appendLine("Detailed Purchase Return Report");
            printerFormatter.appendRule();
            int[] salesRecord = new int[salesRecords.size()];
            int k = 0;
            for (SalesRecordModel salesLinesModel : salesRecords) {
                salesRecord[k] = salesLinesModel.getId();
                k++;
            }
            SalesLines salesLinesDao = new SalesLines(getApplicationContext());
            List<ItemViceReportModel> pendingSalesRecordLines = salesLinesDao.getItemViceReport(Arrays.toString(salesRecord));
            salesReport = new ItemViceReportModel();
            for (ItemViceReportModel salesLinesModel : pendingSalesRecordLines) {
                total = total.add(salesLinesModel.getTotal());
                qty = qty.add(salesLinesModel.getQty());
            }
            salesReport.setItemName("TOTAL");
            salesReport.setQty(qty);
            salesReport.setTotal(total);
            pendingSalesRecordLines.add(salesReport);
            prepareDetailedLines(printerFormatter, enforcedWidth, line, pendingSalesRecordLines);
        }
    }


    @Override
    protected void onReceivePrintResult(int resultCode, Bundle data, PrinterModel printerModel) {
        switch (resultCode) {
            case PrintService.STATUS_PRINT_SUCCESS:
                isPrinting = false;
                isPrinted = true;
                super.sharePrintDoc(data, printerModel);
                break;
            case PrintService.STATUS_PRINT_ERROR:
                isPrinting = false;
                String printStatusMsg = data.getString("printStatusMsg");
                ErrorMsg.showError(ReportPrintActivity.this, "Print Error", printStatusMsg, "Print");
                break;
            case PrintService.STATUS_CONNECT_ERROR:
                isPrinting = false;
                ErrorMsg.showError(ReportPrintActivity.this, "Print Error", data.getString("printStatusMsg"), "Print");
                break;
        }
        managePrintButtonState(printerModel);
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog ErrorMsg has open before the activity goes away.
        ErrorMsg.dismiss();
        super.onDestroy();
    }

    /**
     * Jasper output needs no extra content from this screen, so the formatter is returned as it
     * was given.
     */
    private PrintFormatter prepareJasperPrint(JasperPrintFormatter formatter) {
        return formatter;
    }
}
