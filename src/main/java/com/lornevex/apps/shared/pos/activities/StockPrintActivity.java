/*
 * Shows a stock summary, with opening and current stock for each product, as a monospace text
 * preview and sends it to the default printer. onCreate reads the return, purchase and trip plan
 * extras, binds the views, loads the default printer and sets the Print button state; onStart
 * rebuilds the preview each time the screen becomes visible. preparePrint dispatches on formatter
 * type, and the line-printer path writes the organisation or local header, the sales rep and trip
 * dates, the stock table and a footer, then finishes the formatter. The isPrinting flag is shared
 * by doPrint, onReceivePrintResult and managePrintButtonState so that only one print job runs at a
 * time and the button reflects it.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppendableScanActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.print.CanvasDisplayFormatter;
import com.lornevex.apps.shared.generic.print.DefaultDisplayFormatter;
import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.PrintService;
import com.lornevex.apps.shared.generic.print.PrintableActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.jasper.JasperPrintFormatter;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Overrides the PrintableActivity hooks preparePrint, doPrint and onReceivePrintResult; the base
 * class calls preparePrint with the chosen formatter and reports print results back through
 * onReceivePrintResult.
 */
public class StockPrintActivity extends PrintableActivity<SalesRecordModel> {
    private final String TAG = "StockPrint";

    /**
     * Intent extra key read in onCreate into isReturn; absent means false.
     */
    public static final String FLAG_IS_RETURN = "isReturn";

    /**
     * Intent extra key read in onCreate into isPurchase; absent means false.
     */
    public static final String FLAG_IS_PURCHASE = "isPurchase";

    Button btnNext, btnReprint, btnNewSales, btnPrevious;

    ImageView ivPrint;
    private AppendableScanActivity activity;
    /**
     * Set to true only when a print result reports success.
     */
    private boolean isPrinted = false;
    /**
     * Screen height in pixels, less one or two action bar heights, computed once in onCreate.
     */
    int displayHeight;
    /**
     * Trip plan id from the intent, 0 when absent; prepareSalesRep looks up the trip dates with
     * it.
     */
    int routeTripPlanID;
    Tripplans tripplansDb;
    SalesRecord salesRecord;

    TextView tvUnableToFormat, printView;
    private int action;
    boolean isReturn, isPurchase;

    /**
     * Default printer from print setup, reloaded in onCreate and onStart so settings changed
     * elsewhere take effect; may be null.
     */
    private PrinterModel printerModel;

    /**
     * True from the moment a print job is started in doPrint until onReceivePrintResult gets an
     * error or success code.
     */
    boolean isPrinting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        Intent intent = getIntent();
        Bundle extras = new Bundle();
        extras.getParcelableArrayList("addg");
        // Each flag falls back to false when there is no intent or the extra is missing, so
        // opening the screen without extras still works.
        isReturn = intent != null && intent.hasExtra(FLAG_IS_RETURN) ? intent.getBooleanExtra(FLAG_IS_RETURN,
                false) : false;
        isPurchase = intent != null && intent.hasExtra(FLAG_IS_PURCHASE) ? intent.getBooleanExtra(FLAG_IS_PURCHASE,
                false) : false;
        routeTripPlanID = intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY) ? intent.getIntExtra
                (ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        // Views must be bound before setupPrint and the click listener below use btnReprint,
        // btnNewSales and tvUnableToFormat.
        intiUi();
        this.printerModel = getSelectedPrinterModel();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        displayHeight = displaymetrics.heightPixels;
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // The action bar size is read from the theme and converted to pixels; for example, 56dp at
        // density 3 gives 168 px.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // With a support action bar twice that height is subtracted (336 px in the example),
        // otherwise once.
        if (getSupportActionBar() != null) {
            displayHeight -= 2 * actionBarHeight;
        } else {
            displayHeight -= actionBarHeight;
        }
        setupPrint();
        btnReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking starts a print through the guarded doPrint and then refreshes the
                // button, which then reads Printing while the job runs.
                doPrint(printerModel);
                managePrintButtonState(printerModel);
            }
        });
    }

    /**
     * Starts with the text preview visible and the image and message views hidden.
     */
    private void intiUi() {
        btnNext = (Button) findViewById(R.id.btn_next);
        btnReprint = (Button) findViewById(R.id.btn_reprint);
        btnNewSales = (Button) findViewById(R.id.btn_new_sales);
        btnPrevious = (Button) findViewById(R.id.btn_previous);
        tvUnableToFormat = (TextView) findViewById(R.id.tv_UnableToFormat);
        ivPrint = (ImageView) findViewById(R.id.imageView11);
        ivPrint.setVisibility(View.GONE);
        tvUnableToFormat.setVisibility(View.GONE);
        printView = (TextView) findViewById(R.id.printDataView);
        printView.setVisibility(View.VISIBLE);
    }


    private void setupPrint() {
        try {
            // The database helpers are created here and used later by prepareSalesRep during
            // preparePrint; any exception in this block is printed and the remaining steps are
            // skipped.
            tripplansDb = new Tripplans(getApplicationContext());
            salesRecord = new SalesRecord(getApplicationContext());
            // The new-sales button is kept invisible but still takes up layout space.
            btnNewSales.setVisibility(View.INVISIBLE);
            if (action == 102) {
                doPrint(printerModel);
            }
            managePrintButtonState(printerModel);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onStart() {
        // onStart runs after onCreate, so tripplansDb already exists when the preview calls
        // prepareSalesRep.
        super.onStart();
        this.printerModel = getSelectedPrinterModel();
        setUpDisplayPreview();
    }

    private void setUpDisplayPreview() {
        // The preview runs the same preparePrint path as real printing, with no service binder, so
        // the preview text matches what is sent to the printer.
        DefaultDisplayFormatter formatter = new DefaultDisplayFormatter(printerModel);
        preparePrint(printerModel, null, formatter);
        printView.setTypeface(Typeface.MONOSPACE);
        // Uses the formatter's font size in sp so the monospace columns line up as they do on
        // paper.
        int printFontSize = formatter.getFontSize(this, false, false);
        printView.setTextSize(TypedValue.COMPLEX_UNIT_SP, printFontSize);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The formatter writes into memory, and the bytes are turned into text with the
            // platform default charset.
            formatter.print(baos);
            printView.setText(baos.toString());
        } catch (Exception e) {
            // Any failure while formatting replaces the whole preview with this message.
            printView.setText("Unable to format print data");
        }
    }

    @Override
    public void doPrint(PrinterModel printerModel) {
        // A job starts only when printing is enabled for this printer and none is in flight;
        // isPrinting is set before the superclass call so repeated clicks are ignored until a
        // result arrives.
        if (isPrintEnabled(printerModel) && !isPrinting) {
            isPrinting = true;
            super.doPrint(printerModel);

        }
        // Runs whether or not a job started, so the button always matches the current state.
        managePrintButtonState(printerModel);

    }

    private PrinterModel getSelectedPrinterModel() {
        // Returns the default printer, or null when none is set up.
        PrinterModel selectedPrinter = new PrintSetupDb(getApplicationContext()).getDefaultPrinter(false);
        if (selectedPrinter != null)
            return selectedPrinter;
        return null;
    }

    /**
     * Three states: enabled and busy shows Printing with the button disabled, enabled and idle
     * shows an active Print button, and not enabled shows a disabled Print button.
     */
    void managePrintButtonState(PrinterModel printerModel) {
        if (isPrintEnabled(printerModel))
            if (isPrinting) {
                btnReprint.setText("Printing");
                tvUnableToFormat.setText("Printing Stocks. Preview not available");
                btnReprint.setEnabled(false);
            } else {
                btnReprint.setEnabled(true);
                btnReprint.setText("Print");
                tvUnableToFormat.setText("Preview not available");
            }
        else {
            btnReprint.setText("Print");
            btnReprint.setEnabled(false);
            tvUnableToFormat.setText("Preview not available");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a started activity returns OK, the button state is recomputed with no printer
        // model.
        if (resultCode == RESULT_OK)
            managePrintButtonState(null);
    }


    /**
     * Appends a left-aligned Sales Rep line with the selected profile's user name and a date line
     * from the trip plan, then a rule; with no trip plan found both dates stay null.
     */
    private LinePrinterFormatter prepareSalesRep(LinePrinterFormatter lineFormatter, int maxCharsPerLine) {
        TripplanModel tripplanModel = tripplansDb.getTripPlan(routeTripPlanID, false);
        String fDate = null, tDate = null;
        if (tripplanModel != null) {
            fDate = tripplanModel.getDate();
            tDate = tripplanModel.getEndDate();
            tripplanModel.getStatus();
            RecordStatus.isDraft(tripplanModel.getStatus());
        }
        ProfileModel profileModel = AppController.getInstance().getSelectedProfile();
        lineFormatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);
        lineFormatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        // The label is padded to width 10 so the colon lines up with other labelled lines.
        String srName = String.format("%s: %s", CommonUtils.padString("Sales Rep", 10), profileModel.getUserName());
        lineFormatter.appendLine(srName);
        // Lines wider than 38 characters use the first format; narrower ones add a trailing space
        // after the end date.
        if (maxCharsPerLine > 38) {
            // A missing end date prints as " --", for example "Date : <start> -  --".
            String dateLine = String.format("Date : %s - %s", fDate, (tDate == null ? " --" : tDate), CommonUtils.padString("", (maxCharsPerLine - 36)));
            lineFormatter.appendLine(dateLine);
        } else {
            String dateLine = String.format("Date : %s - %s ", fDate, (tDate == null ? " --" : tDate));
            lineFormatter.appendLine(dateLine);
        }
        lineFormatter.appendRule();

        return lineFormatter;
    }


    @Override
    public PrintFormatter preparePrint(PrinterModel printerModel, PrintService.PrintServiceBinder
            serviceBinder, PrintFormatter formatter) {
        // Only line-printer and Jasper formatters get content; any other formatter is returned
        // unchanged.
        if (formatter instanceof LinePrinterFormatter)
            return prepareLinePrinter(printerModel, (LinePrinterFormatter) formatter);
        else if (formatter instanceof JasperPrintFormatter)
            return prepareJasperPrint((JasperPrintFormatter) formatter);
        return formatter;
    }

    private PrintFormatter prepareJasperPrint(JasperPrintFormatter formatter) {


        return formatter;
    }

    public LinePrinterFormatter prepareLinePrinter(PrinterModel printerModel, LinePrinterFormatter formatter) {
        int maxWidth = 0;

        // Characters per line for this printer; it chooses the column layout of the sales rep and
        // stock lines.
        maxWidth = formatter.getMaxWidth(false, false);

        OrgInfoModel org = new OrgInfoDao(getApplicationContext()).getCurrentOrgInfo();
        // Unless the local header preference is on, the header is built from organisation info:
        // name, address lines and city each on a new line, with region and country added after
        // commas, so name A, city X, region R and country C give "A\nX,R,C".
        if (!Preference.isUseLocalHeader()) {
            String address = "";
            if (org.getName() != null)
                address = org.getName();
            if (org.getAddress1() != null)
                address = address + "\n" + org.getAddress1();
            if (org.getAddress2() != null)
                address = address + "\n" + org.getAddress2();

            if (org.getCity() != null)
                address = address + "\n" + org.getCity();

            // Region and country are also skipped when empty, while the other fields are only
            // checked for null.
            if (org.getRegion() != null && !org.getRegion().equals(""))
                address = address + "," + org.getRegion();

            if (org.getCountry() != null && !org.getCountry().equals(""))
                address = address + "," + org.getCountry();

            if (org.getPhone() != null)
                address = address + "\n" + "Ph :" + org.getPhone();

            // The tax line uses the GSTIN label when the country equals that exact value and TAXID
            // otherwise.
            if (org.getTaxId() != null)
                address = address + "\n" + ("India".equals(org.getCountry()) ? "GSTIN :" : "TAXID :") + org
                        .getTaxId();

            // The logo is printed only when a printer model is given, and the header only when
            // that printer has headers enabled.
            if (printerModel != null) {
                formatter.printLogo(printerModel);
                if (printerModel.isEnableHeader()) formatter = formatter.appendHeader(address);

            }
        } else {
            // The stored local header is appended only when it is non-null and not empty.
            String localHeader = Preference.getPrintHeader("printHeader");

            if (printerModel != null) {
                formatter.printLogo(printerModel);
                if (printerModel.isEnableHeader() && localHeader != null && !localHeader.isEmpty()) {
                    formatter = formatter.appendHeader(localHeader);
                }

            }
        }
        String lang = Preference.getLocale().getLanguage();
        "ar".equalsIgnoreCase(lang);
        // Content order is fixed: logo and header, sales rep block, stock table, then footer,
        // followed by finish.
        formatter = prepareSalesRep(formatter, maxWidth);
        prepareData(formatter, maxWidth);


        // The footer is the organisation footer message plus a newline, when present, followed by
        // the footer from preferences.
        String footer = org.getFooterMsg() != null ? org.getFooterMsg() + "\n" : "";
        String footerMsg = Preference.getPrintFooter("");
        footer = footer + footerMsg;
        formatter.appendFooter(footer);

        // finish is called last, after all content has been appended.
        formatter.finish();

        return formatter;
    }


    /**
     * Passes an empty product type, so the stock summary starts with an empty line text.
     */
    public void prepareData(LinePrinterFormatter formatter, int maxWidth) {
        prepareStockSummary(formatter, maxWidth, "");

    }


    private void prepareStockSummary(LinePrinterFormatter lineFormatter, int charPerLine, String productType) {
        Products pdb = new Products(getApplicationContext());
        // Stock loading is switched on before selectAll so each product carries its opening and
        // current stock.
        pdb.setLoadStockData(true);
        List<ProductModel> products = pdb.selectAll(false, false, false, null, null, 0);
        // Writes a fixed title and a rule before the table.
        lineFormatter.appendLine("Stock View");
        lineFormatter.appendRule();
        prepareLines(lineFormatter, charPerLine, productType, products);

    }

    /**
     * Writes a bold header row and one row per product; both are chosen by width band (69, 48, 32,
     * 27 or 24 characters and up) and, in some bands, by whether the formatter draws on a canvas.
     */
    private void prepareLines(LinePrinterFormatter lineFormatter, int charPerLine, String productType, List<ProductModel> products) {
        String lineText = productType;
        lineFormatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        lineFormatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.BOLD);
        // An empty product list writes "No Records" in place of the header, no rows follow, and a
        // closing rule is still written.
        if (products.size() > 0) {

            if (charPerLine >= 69)
                if (lineFormatter instanceof CanvasDisplayFormatter) {
                    // OS and CS head the opening stock and current stock columns filled by the
                    // rows below.
                    lineFormatter.appendLine("Product Name                             OS                 CS");
                } else {
                    lineFormatter.appendLine("Product Name                    OS          CS");
                }
            else if (charPerLine >= 48) {
                lineFormatter.appendLine("Product Name                     OS          CS");
            } else if (charPerLine >= 32) {
                lineFormatter.appendLine("Product Name          OS      CS");
            } else if (charPerLine >= 27) {
                if (lineFormatter instanceof CanvasDisplayFormatter) {
                    lineFormatter.appendLine("Product Name       OS     CS");
                } else {
                    lineFormatter.appendLine("Product Name         OS        CS");
                }
            } else if (charPerLine >= 24) {
                lineFormatter.appendLine("Product Name   OS     CS");
            }
            lineFormatter.appendRule();
        } else {
            lineText = "No Records";
            lineFormatter.appendLine(lineText);
        }
        lineFormatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        lineFormatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL);
        // Rows switch back to normal weight after the bold header.
        for (ProductModel product : products) {
            if (charPerLine >= 69) {
                if (lineFormatter instanceof CanvasDisplayFormatter) {
                    lineText = String.format(
                            "%30s %11s %18s",
                            CommonUtils.padString(product.getProductName(), 30), CommonUtils.padBigDecimal(CommonUtils
                                    .setCurrencyScale(product.getOpeningStock()), 13), CommonUtils.padBigDecimal
                                    (CommonUtils
                                            .setCurrencyScale(product.getCurrentStock()), 18));
                } else {
                    lineText = String.format(
                            "%24s %9s %9s",
                            CommonUtils.padString(product.getProductName(), 26), CommonUtils.padBigDecimal(CommonUtils
                                    .setCurrencyScale(product.getOpeningStock()), 11), CommonUtils.padBigDecimal
                                    (CommonUtils
                                            .setCurrencyScale(product.getCurrentStock()), 9));
                }
            } else if (charPerLine >= 48) {

                // 24 + 1 + 11 + 1 + 11 = 48, so a row fills a 48-character line.
                lineText = String.format(
                        "%24s %11s %11s",
                        CommonUtils.padString(product.getProductName(), 24), CommonUtils.padBigDecimal(CommonUtils
                                .setCurrencyScale(product.getOpeningStock()), 11), CommonUtils.padBigDecimal
                                (CommonUtils
                                        .setCurrencyScale(product.getCurrentStock()), 11));
            } else if (charPerLine >= 32) {
                if (lineFormatter instanceof CanvasDisplayFormatter) {
                    // Canvas output gets one more character in the current stock column than the
                    // text layout below.
                    lineText = String.format(
                            "%17s %7s %8s",
                            CommonUtils.padString(product.getProductName(), 17), CommonUtils.padBigDecimal(CommonUtils
                                    .setCurrencyScale(product.getOpeningStock()), 7), CommonUtils.padBigDecimal
                                    (CommonUtils
                                            .setCurrencyScale(product.getCurrentStock()), 8));
                } else {
                    // 16 + 1 + 7 + 1 + 7 = 32, so a row fills a 32-character line.
                    lineText = String.format(
                            "%16s %7s %7s",
                            CommonUtils.padString(product.getProductName(), 16), CommonUtils.padBigDecimal(CommonUtils
                                    .setCurrencyScale(product.getOpeningStock()), 7), CommonUtils.padBigDecimal
                                    (CommonUtils
                                            .setCurrencyScale(product.getCurrentStock()), 7));
                }
            } else if (charPerLine >= 27) {
                // Names are padded to 15 and both quantities to 6 in this band.
                lineText = String.format(
                        "%15s %6s %6s",
                        CommonUtils.padString(product.getProductName(), 15), CommonUtils.padBigDecimal(CommonUtils
                                .setCurrencyScale(product.getOpeningStock()), 6), CommonUtils.padBigDecimal(CommonUtils
                                .setCurrencyScale(product.getCurrentStock()), 6));
            } else if (charPerLine >= 24) {
                // In the narrowest band trailing zeros are removed before scaling; 10 + 1 + 6 + 1
                // + 6 = 24 characters per row.
                lineText = String.format(
                        "%10s %6s %6s",
                        CommonUtils.padString(product.getProductName(), 10), CommonUtils.padBigDecimal(CommonUtils
                                .setCurrencyScale(product.getOpeningStock().stripTrailingZeros()), 6), CommonUtils
                                .padBigDecimal(CommonUtils.setCurrencyScale(
                                        product.getCurrentStock().stripTrailingZeros()), 6));
            }
            // Each product adds exactly one line.
            lineFormatter.appendLine(lineText);
        }
        // A closing rule ends the table, after the rows or after "No Records".
        lineFormatter.appendRule();


    }


    /**
     * Builds a justified title line in Arabic for the width band; at 32 characters and below 48
     * the label is padded to the full line width, and the same formatter is returned for chaining.
     */
    public LinePrinterFormatter prepareItemTitlesArabic(LinePrinterFormatter lineFormatter, int charPerLine) {
        String productLabels = null;
        lineFormatter.setAlign(LinePrinterFormatter.Alignment.JUSTIFY);
        if (charPerLine >= 69)
            productLabels = "الاجمالي مبلغ الضريبة شبكة  الكمية   سعرالوحدة                الصنف ";
        else if (charPerLine >= 48) {
            productLabels = "الاجمالي    الكمية  سعرالوحدة             الصنف ";
        } else if (charPerLine >= 32) {
            productLabels = CommonUtils.padString("الاجمالي الكمية           الصنف ", charPerLine);
        } else if (charPerLine >= 27) {
            productLabels = CommonUtils.padString("الاجمالي الكمية      الصنف ", charPerLine);
        } else if (charPerLine >= 24) {
            productLabels = CommonUtils.padString("الاجمالي الكمية   الصنف ", charPerLine);
        }
        // Narrower widths get no title line
        if (productLabels != null)
            lineFormatter.appendLine(productLabels);
        return lineFormatter;
    }

    @Override
    protected void onReceivePrintResult(int resultCode, Bundle resultData, PrinterModel printerModel) {
        // Connect and print errors clear isPrinting and show an error dialog with the
        // printStatusMsg text from the result bundle; success clears it, marks the stock as
        // printed and hands the result to sharePrintDoc. Any other code leaves isPrinting as it
        // was.
        switch (resultCode) {
            case PrintService.STATUS_CONNECT_ERROR:
                this.isPrinting = false;
                ErrorMsg.showError(this, "Print Error", resultData.getString("printStatusMsg"),
                        "Print");
                break;
            case PrintService.STATUS_PRINT_ERROR:
                isPrinting = false;
                ErrorMsg.showError(this, "Print Error", resultData.getString("printStatusMsg"),
                        "Print");
                break;
            case PrintService.STATUS_PRINT_SUCCESS:
                isPrinting = false;
                isPrinted = true;
                super.sharePrintDoc(resultData, printerModel);
                break;
        }
        // Runs for every result code so the button leaves the Printing state once a job ends.
        managePrintButtonState(printerModel);
    }

    @Override
    protected void onDestroy() {

        // Dismisses through ErrorMsg before the superclass teardown, matching the
        // ErrorMsg.showError calls made when a print fails.
        ErrorMsg.dismiss();
        super.onDestroy();
    }
}
