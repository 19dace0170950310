/*
 * Previews and prints kitchen order tickets for one sales record, or submits them to a server,
 * depending on the isDirectKot extra. onCreate loads the record and its lines, wires the buttons,
 * and prints at once for action 102. onStart renders a preview bitmap off the UI thread through
 * the same preparePrint path used for real printing. Printing fans out per printer: kotPrint
 * groups lines by printer name, doPrint hands each group to the base class, and
 * onReceivePrintResult marks lines printed, sends one supervisor ticket after every printer
 * succeeds, and reloads the record. The fields isPrinting, enableSupervisorPrint,
 * isSupervisorPrint and salesLineModels are shared across these steps and decide which lines each
 * pass selects.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.print.CanvasDisplayFormatter;
import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.PrintService;
import com.lornevex.apps.shared.generic.print.PrintableActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.PrinterWidth;
import com.lornevex.apps.shared.generic.print.jasper.JasperPrintFormatter;
import com.lornevex.apps.shared.generic.print.models.InvoiceBean;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen for one sales record's kitchen order ticket, typed on SalesRecordModel for the shared
 * print base class. preparePrint fills a formatter for either the preview or a real job, and
 * onReceivePrintResult overrides the base class to handle each job's outcome.
 */
public class KotPrintActivity extends PrintableActivity<SalesRecordModel> {

    public static final String FLAG_IS_RETURN = "isReturn";
    public static final String FLAG_IS_PURCHASE = "isPurchase";
    static final float STEP = 50;
    private final String TAG = "OrderPrint";
    Button btnNext;
    Button btnReprint;
    ImageView ivPrint;
    /**
     * Screen height in pixels less the action bar space, passed to CanvasDisplayFormatter as the
     * preview height.
     */
    int displayHeight;
    SalesLines salesLines;
    private int selectedIndex;
    Button btnNewSales;
    Button btnPrevious;
    /**
     * Guard that stops doPrint from starting a second job while one is running. It is cleared by
     * each print result, and by kotPrint after each printer is dispatched.
     */
    boolean isPrinting;
    private int recordId;
    private SalesRecordModel record;
    private int action;
    private int recordmodelsize;
    Button kotReprintAll;
    private boolean printAll;
    private boolean isPrinted = false;
    TextView tvUnableToFormat;
    Category category;
    SalesRecord salesRecord;
    /**
     * When true, kotPrint and prepareLines take a printer's lines whatever their status, so lines
     * already printed print again. The reprint-all button is the only place that sets it to true,
     * and onReceivePrintResult does not chain a supervisor ticket while it is set.
     */
    boolean isSupervisorPrint;//for supervisor print
    /**
     * Number of distinct printers dispatched by the last kotPrint. It is compared with
     * printerSuccess to tell when every printer has reported success.
     */
    int printerCount;
    String taxName = "";
    boolean isDirectKot;
    List<SalesLineModel> salesLineModels;
    /**
     * Lines for the supervisor ticket; prepareLines reads this list instead of salesLineModels
     * while enableSupervisorPrint is set.
     */
    List<SalesLineModel> supervisorList;
    /**
     * Lines picked for the printer currently being handled in kotPrint; cleared at the start of
     * each printer's pass.
     */
    List<SalesLineModel> kotSalesLineModels = new ArrayList<>();
    CategoryModel categoryModel;
    /**
     * Lines of the record already complete when onCreate ran; any entry makes the ticket header
     * say "Running.." instead of "New".
     */
    List<SalesLineModel> completedSalesLines;
    int printerId = 0;
    PrintSetupDb printSetupDb;
    /**
     * Distinct printer names collected from the lines by kotPrint.
     */
    List<String> selectedPrinters = new ArrayList<>();
    /**
     * Set when the supervisor ticket is sent. kotPrint and onReceivePrintResult only send it while
     * this is false, and while it is true prepareLines and the status updates follow supervisor
     * rules.
     */
    boolean enableSupervisorPrint;
    /**
     * Count of successful print results, incremented in onReceivePrintResult and compared with
     * printerCount.
     */
    int printerSuccess = 0;
    PrinterModel supervisorPrinterModel;
    List<PrinterModel> printerModelList = new ArrayList<>();
    /**
     * True when a supervisor printer is configured for this mode; passed to getSalesRecordForKot.
     */
    boolean isSuperisor = false;
    /**
     * Column width that labels in the Arabic customer block are padded to. Address lines are
     * indented by the same amount so they line up under the values.
     */
    static final int NON_ARABIC_OFFSET = 18;
    private float mBaseRatio, mRatio;
    private int mBaseDist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);
        initDb();
        // Each extra is read from getExtras without a null check, so the starting intent must
        // carry a bundle; a missing key reads as 0 or false.
        recordId = getIntent().getExtras().getInt("recordId");
        action = getIntent().getExtras().getInt("action");
        recordmodelsize = getIntent().getExtras().getInt("recordsize");
        selectedIndex = getIntent().getExtras().getInt("selectedIndex");
        printAll = getIntent().getExtras().getBoolean("printall");
        isDirectKot = getIntent().getExtras().getBoolean("isDirectKot");
        intiUi();
        // Which supervisor printer is used depends on the mode; a non-null result sets isSuperisor
        // below.
        supervisorPrinterModel = printSetupDb.getSupervisorKotOrderPrinter(isDirectKot);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        displayHeight = outMetrics.heightPixels;
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
        // The action bar height is subtracted twice when a support action bar is shown, once
        // otherwise. Example: a 1920 px display with a 112 px action bar and a support bar leaves
        // 1920 - 224 = 1696 px.
        if (getSupportActionBar() != null){
            displayHeight = displayHeight - (actionBarHeight * 2);
        } else {
            displayHeight = displayHeight - actionBarHeight;
        }

        if (supervisorPrinterModel != null) {
            isSuperisor = true;
        }

        completedSalesLines = salesLines.selectAllComplete(this, recordId);
        salesRecord = new SalesRecord(getApplicationContext());
        // Server mode and direct mode load the record through different queries; only the direct
        // query takes the supervisor flag.
        if (!isDirectKot) {
            record = salesRecord.getSalesRecordForServerKot(recordId, true, false);
        } else {
            record = salesRecord.getSalesRecordForKot(recordId, true, false, isSuperisor);
        }


        salesLineModels = record.getLines();
        // Both lists start from the record's lines; later code reassigns salesLineModels without
        // touching supervisorList.
        supervisorList = record.getLines();

        // In server mode every line goes to the ticket. In direct mode a line is kept only when
        // its product category resolves to a configured printer.
        if (!isDirectKot) {
            kotSalesLineModels = salesLineModels;
        } else {
            for (SalesLineModel salesLineModel : salesLineModels) {
                categoryModel = category.getCategory(salesLineModel.getpCategoryId());
                PrinterModel printerModel = null;
                if (categoryModel != null) {
                    printerModel = printSetupDb.getPrinter(categoryModel.getPrinterId());
                }

                if (printerModel != null) {
                    kotSalesLineModels.add(salesLineModel);
                }
            }
        }

        btnNext.setVisibility(View.INVISIBLE);
        btnPrevious.setVisibility(View.INVISIBLE);

        // Direct mode shows reprint-all and a Print button. Server mode hides reprint-all and
        // labels the main button Confirm, which submits the order instead of printing.
        if (!isDirectKot) {
            kotReprintAll.setVisibility(View.GONE);
            btnReprint.setText("Confirm");

        } else {
            kotReprintAll.setVisibility(View.VISIBLE);
            btnReprint.setText("Print");
        }



        boolean invoiceEdit = getIntent().getExtras().getBoolean("invoice");
        btnNewSales.setText("History");
        // The History button is shown only while the selected trip plan is a till.
        btnNewSales.setVisibility(TrIpPlanManager.getSelectedTripPlan().isTill() ? View.VISIBLE : View.INVISIBLE);
        btnNewSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen was opened for invoice editing, History just closes it and
                // returns to the caller.
                if (invoiceEdit) {
                    KotPrintActivity.this.finish();
                    return;
                }
                // Each branch opens the sales records list for the record's trip plan, filtered to
                // completed and synced records, with isPurchase and isReturn flags matching the
                // record. All four branches then return action 101 to the caller and close.
                if (record.isPurchase()) {
                    if (record.isReturn()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isPurchase", true);
                        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, record.getRouteTripPlanId());
                        bundle.putBoolean("FILTER_SHOW_COMPLETED", true);
                        bundle.putBoolean("FILTER_SHOW_SYNCED", true);
                        bundle.putBoolean("isReturn", true);
                        Intent intent = new Intent(KotPrintActivity.this, ActivitySalesRecords.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Intent data = getIntent();
                        data.putExtra("action", 101);
                        setResult(RESULT_OK, data);
                        finish();

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isPurchase", true);
                        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, record.getRouteTripPlanId());
                        bundle.putBoolean("FILTER_SHOW_COMPLETED", true);
                        bundle.putBoolean("FILTER_SHOW_SYNCED", true);
                        Intent intent = new Intent(KotPrintActivity.this, ActivitySalesRecords.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Intent data = getIntent();
                        data.putExtra("action", 101);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                } else {
                    if (record.isReturn()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isReturn", true);
                        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, record.getRouteTripPlanId());
                        bundle.putBoolean("FILTER_SHOW_COMPLETED", true);
                        bundle.putBoolean("FILTER_SHOW_SYNCED", true);
                        Intent intent = new Intent(KotPrintActivity.this, ActivitySalesRecords.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Intent data = getIntent();
                        data.putExtra("action", 101);
                        setResult(RESULT_OK, data);
                        finish();

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, record.getRouteTripPlanId());
                        bundle.putBoolean("FILTER_SHOW_COMPLETED", true);
                        bundle.putBoolean("FILTER_SHOW_SYNCED", true);
                        Intent intent = new Intent(KotPrintActivity.this, ActivitySalesRecords.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Intent data = getIntent();
                        data.putExtra("action", 101);
                        setResult(RESULT_OK, data);
                        finish();
                    }

                }
            }
        });


        // The flag written in onSaveInstanceState tells a recreated activity, for instance after a
        // rotation, that the automatic print below already ran, so it is not repeated.
        boolean isViewRecreated = false;
        if (savedInstanceState != null) {
            isViewRecreated = savedInstanceState.getBoolean("isViewRecreated", false);
        }
        final boolean finalIsViewRecreated = isViewRecreated;
        kotReprintAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reprint-all reloads the record with its third argument set. It then marks this
                // as a supervisor reprint, so lines print whatever their status, and clears
                // enableSupervisorPrint so the supervisor ticket can be sent again.
                salesRecord = new SalesRecord(getApplicationContext());
                record = salesRecord.getSalesRecordForKot(recordId, true, true, false);
                salesLineModels = record.getLines();
                supervisorList = salesLineModels;
                isSupervisorPrint = false;
                isSupervisorPrint = true;
                enableSupervisorPrint = false;
                kotPrint();

            }
        });




        // With no lines there is nothing to print or submit, so the main button starts disabled.
        if (salesLineModels.size() == 0) {
            btnReprint.setEnabled(false);

        }
        btnReprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSupervisorPrint = false;
                // In direct mode, a supervisor ticket that has already been started is retried
                // first. Otherwise the record is reloaded, so kotPrint sees the statuses written
                // by earlier prints before it picks unprinted lines.
                if (isDirectKot) {

                    if (enableSupervisorPrint && supervisorPrinterModel != null) {
                        doPrint(supervisorPrinterModel);

                    } else {
                        refresh();
                        kotPrint();
                    }
                } else {
                    submitToServer();
                }
            }
        });

        // Action 102 requests an immediate print on first creation only; isPrinting is reset
        // afterwards.
        if (action == 102 && !finalIsViewRecreated) {
            kotPrint();
            isPrinting = false;

        }
    }

    private void intiUi() {
        btnNext = findViewById(R.id.btn_next);
        btnReprint = findViewById(R.id.btn_reprint);
        btnNewSales = findViewById(R.id.btn_new_sales);
        btnPrevious = findViewById(R.id.btn_previous);
        tvUnableToFormat = findViewById(R.id.tv_UnableToFormat);
        kotReprintAll = findViewById(R.id.kotReprentAll);
        ivPrint = (ImageView) findViewById(R.id.imageView11);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The preview is rebuilt on every start, so it reflects lines printed since the screen was
        // last visible.
        setupPrintCanvasDisplay();

    }

    /**
     * Builds the preview with no printer model, which makes prepareLines run over all of
     * salesLineModels. If constructing the formatter fails, the unable-to-format message is shown
     * instead of an image.
     */
    private void setupPrintCanvasDisplay(){
        try {
            CanvasDisplayFormatter displayFormatter = new CanvasDisplayFormatter(null,displayHeight);
            manageImageScaleType(null);
            new SetUpDisplay(displayFormatter).execute(new PrinterModel[]{null});
        } catch (Exception e) {
            e.printStackTrace();
            tvUnableToFormat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets how the preview bitmap fits. Three-inch printers, four-inch printers and the no-printer
     * case align to the top with natural bounds; any other width is centred and stretched 1.4
     * times horizontally.
     */
    private void manageImageScaleType(PrinterModel printerModel){
        if(printerModel != null) {
            if(!printerModel.getPrinterWidth().equals(PrinterWidth.FOUR_INCH) &&
                    !printerModel.getPrinterWidth().equals(PrinterWidth.THREE_INCH)) {
                ivPrint.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivPrint.setAdjustViewBounds(false);
                ivPrint.setScaleX(1.4f);
            } else {
                ivPrint.setScaleType(ImageView.ScaleType.FIT_START);
                ivPrint.setAdjustViewBounds(true);
                ivPrint.setScaleX(1f);
            }
        } else {
            ivPrint.setScaleType(ImageView.ScaleType.FIT_START);
            ivPrint.setAdjustViewBounds(true);
            ivPrint.setScaleX(1f);
        }

    }

    /**
     * Renders the preview off the UI thread and posts the bitmap to ivPrint. A null result, caused
     * by an exception in preparePrint, shows the unable-to-format message.
     */
    private class SetUpDisplay extends AsyncTask<PrinterModel, Void, Bitmap> {
        private CanvasDisplayFormatter displayFormatter;

        private SetUpDisplay(CanvasDisplayFormatter displayFormatter) {
            this.displayFormatter = displayFormatter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides any message left from an earlier failed render before trying again.
            tvUnableToFormat.setVisibility(View.GONE);
        }

        @Override
        protected Bitmap doInBackground(PrinterModel... printerModel) {
            try {
                preparePrint(printerModel[0], null, displayFormatter);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return displayFormatter.getBitmap();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                ivPrint.setImageBitmap(bitmap);
            } else {
                tvUnableToFormat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Server mode: the record is rebuilt for KOT, serialized by the sync formatter and sent. On
     * success every line gets status "S" and the app returns to MenuActivity. On failure the
     * dialog closes and the error is shown, leaving this screen open for another try.
     */
    private void submitToServer() {
        record = salesRecord.getKotSalesRecord(record);
        JSONObject json = AbstractSyncManagerFactory.getFactory().getFormatter().toJson(record);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Submitting KOT Order...");
        progressDialog.show();

        AbstractSyncManagerFactory
                .getFactory()
                .getSyncManager()
                .submitSalesRecord(record.getId(), json, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                        ErrorMsg.showError(KotPrintActivity.this, "KOT Order Submit Failed", e, "saveKOTOrder");
                    }

                    @Override
                    public void onComplete() {
                        salesLines.updateStatusForAllLines(record.getId(), "S");
                        progressDialog.dismiss();
                        Intent intent = new Intent(KotPrintActivity.this, MenuActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * Reloads the record and its lines with the supervisor flag off, replacing salesLineModels so
     * later selections see the statuses now stored. supervisorList is not reloaded here.
     */
    private void refresh() {
        salesRecord = new SalesRecord(getApplicationContext());
        record = salesRecord.getSalesRecordForKot(recordId, true, false, false);
        salesLineModels = record.getLines();
    }

    /**
     * Sends one ticket per distinct printer named on the lines, and leaves out lines with no
     * printer name. If no line names a printer, the supervisor printer is used alone; if none
     * exists, a popup asks for one to be created.
     */
    private void kotPrint() {
        for (SalesLineModel salesLineModel : salesLineModels) {
            if (salesLineModel.getPrinterName() != null) {
                selectedPrinters.add(salesLineModel.getPrinterName());
            }
        }
        // Names pass through a HashSet to drop duplicates, so printers are not visited in the
        // order of the lines.
        HashSet<String> hashSet = new HashSet<String>();
        hashSet.addAll(selectedPrinters);
        selectedPrinters.clear();
        selectedPrinters.addAll(hashSet);
        if (selectedPrinters.size() == 0) {
            if (supervisorPrinterModel == null) {
                Popup.show(getApplicationContext(), "Create A Supervisor Printer");
                return;
            }
            selectedPrinters.add(supervisorPrinterModel.getPrinterName());
        }

        printerCount = selectedPrinters.size();
        for (String printName : selectedPrinters) {
            kotSalesLineModels.clear();
            PrinterModel printerModel = null;
            for (SalesLineModel salesLineModel : salesLineModels) {
                // A line goes to this printer if its printer name matches and it has no status
                // yet, or if it matches and this is a supervisor reprint. Example: with two
                // "Grill" lines, one of them with status "C", a normal print takes one line and
                // reprint-all takes both.
                if (printName.equals(salesLineModel.getPrinterName()) && (salesLineModel.getStatus() == null) ||
                        printName.equals(salesLineModel.getPrinterName()) && isSupervisorPrint) {
                    kotSalesLineModels.add(salesLineModel);
                    // The printer model is looked up from the last matching line's printer name
                    // and address.
                    printerModel = printSetupDb.getPrinter(salesLineModel.getPrinterName(), salesLineModel.getPrinterAddress());
                }

            }

            if (kotSalesLineModels.size() > 0) {
                doPrint(printerModel);
            } else {
                // A printer with nothing new triggers the supervisor ticket once, if a supervisor
                // printer exists; otherwise the user is told the items were already printed.
                if (!enableSupervisorPrint) {

                    if (supervisorPrinterModel != null) {
                        enableSupervisorPrint = true;
                        doPrint(supervisorPrinterModel);
                    } else {
                        Toast.makeText(this, "Items Already Printed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Items Already Printed", Toast.LENGTH_SHORT).show();
                }


            }
            // Clearing isPrinting lets doPrint for the next printer in this loop pass its guard;
            // each job's result arrives later through onReceivePrintResult.
            isPrinting = false;
            managePrintButtonState(printerModel);
        }
    }

    /**
     * Creates the database helpers that onCreate uses right after this call, so it must run before
     * any lookup.
     */
    private void initDb() {
        salesLines = new SalesLines(getApplicationContext());
        category = new Category(getApplicationContext());
        printSetupDb = new PrintSetupDb(getApplicationContext());
    }

    /**
     * Pixel distance between the first two touch points, truncated to int; the event must carry at
     * least two pointers. Example: points (0,0) and (30,40) give 50.
     */
    private int getDistance(MotionEvent event) {
        int dx = (int) (event.getX(0) - event.getX(1));
        int dy = (int) (event.getY(0) - event.getY(1));
        return (int) (Math.sqrt(dx * dx + dy * dy));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marks the bundle so onCreate can tell a recreation from a fresh start.
        outState.putBoolean("isViewRecreated", true);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void doPrint(PrinterModel printerModel) {
        // Starts a job only when the printer is enabled and no job is running; the button state is
        // refreshed in either case.
        if (isPrintEnabled(printerModel) && !isPrinting) {
            isPrinting = true;
            super.doPrint(printerModel);
        }
        managePrintButtonState(printerModel);
    }

    /**
     * There are three button states. An enabled printer with a job running shows a disabled
     * Printing button. An enabled printer with no job shows an enabled Print button. A printer
     * that isPrintEnabled rejects leaves Print disabled.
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
        // After a successful result from another activity, the button is reset using no printer
        // model.
        if (resultCode == RESULT_OK) {
            managePrintButtonState(null);
        }
    }

    /**
     * Builds the non-Arabic ticket header: printer name and status, then the table (the customer
     * name), optionally the sales rep, then order number and date with time, ending with a rule.
     */
    private LinePrinterFormatter prepareCustomer(LinePrinterFormatter formatter, int maxWidth, SalesRecordModel record, PrinterModel printerModel) {
        Customer dbCustomer = new Customer(getApplicationContext());
        CustomerModel customer = dbCustomer.getCustomerDefaultLocation(record.getCustomerId());
        OrgInfoModel orgInfoModel = AppController.getInstance().getCurrentOrgInfo();
        ProfileModel selectedProfile = AppController.getInstance().getSelectedProfile();
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.CENTER);
        if (printerModel != null) {
            // "Running.." means the record already had completed lines when this screen opened.
            // The whole printer line is skipped for the preview, which has no printer model.
            String status = completedSalesLines.size() > 0 ? "Running.." : "New";
            formatter.kotBoldFont(String.format("%s (%s)", printerModel.getPrinterName(), status));
            formatter.appendRule();
        }
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.LEFT);
        // Wider than 38 columns, rep and table share one line. "Sales Rep:", a 10-wide name,
        // "Table:" and another 10-wide name take 36 columns, and extraSpaces fills the rest.
        // Example: at 48 columns extraSpaces is 12 spaces, so names of up to 10 characters fill
        // the line exactly.
        if (maxWidth > 38) { // display sales rep
            if (Preference.isShowSalesRepOnPrint()) {
                String extraSpaces = CommonUtils.padString("", maxWidth - 36);
                formatter.kotBoldFont(String.format("%s Rep:%10s%sTable:%10s", "Sales", selectedProfile.getUserName()
                        , extraSpaces, customer != null ? customer.getCustomerName() : ""));
            } else {
                formatter.kotBoldFont(String.format("Table:%10s ", customer != null ? customer.getCustomerName() : ""));
            }

        } else {
            // Narrow paper puts the rep and the table on separate lines.
            if (Preference.isShowSalesRepOnPrint()) {   // display sales rep
                formatter.appendLine(String.format("%sRep:%10s", "Sales", selectedProfile.getUserName()));
            }
            formatter.kotBoldFont(String.format("Table:%10s ", customer != null ? customer.getCustomerName() : ""));

        }

        boolean isPurchase = Preference.getSalesMode() == SalesMode.SALES_ORDER_ONLY;
        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL)
                .setAlign(LinePrinterFormatter.Alignment.LEFT);
        // Wide paper puts the order number and date on one line; narrow paper splits them over
        // two.
        if (maxWidth > 38) {
            // At 48 columns the gap between order number and date is 48 - 46 = 2 spaces, less what
            // a number longer than 10 characters takes.
            String orderNo = (record.getInvoiceNo() != null) ? record.getInvoiceNo() : " ";
            String paddedString = CommonUtils.padString("", maxWidth - 46 - Math.max(0, orderNo.length() - 10));
            formatter.appendLine(String.format("%s No:%10s%sDate:%10s", "Order",
                    orderNo, paddedString,
                    CommonUtils.getPrintDate(record.getInvoiceDate()) + " " + record.getInvoiceTime()));
        } else {
            formatter.appendLine(String.format("%s No:%10s", "Order", (record.getInvoiceNo() != null) ? record.getInvoiceNo() : " "));
            formatter.appendLine(String.format("Date:%10s ", CommonUtils.getPrintDate(record.getInvoiceDate())+ " "+record.getInvoiceTime()));
        }

        formatter.appendRule();

        return formatter;
    }

    /**
     * Arabic-locale header. Each label is padded to NON_ARABIC_OFFSET columns and its value is
     * wrapped between U+202A (left-to-right embedding) and U+202C (pop directional formatting), so
     * digits and Latin text keep their order inside right-to-left output. Customer details print
     * only when the customer lookup returns a record.
     */
    private LinePrinterFormatter prepareCustomerArabic(LinePrinterFormatter formatter, int maxWidth, SalesRecordModel record) {
        Customer dbCustomer = new Customer(getApplicationContext());
        CustomerModel customer = dbCustomer.getCustomerDefaultLocation(record.getCustomerId());
        OrgInfoModel orgInfoModel = AppController.getInstance().getCurrentOrgInfo();
        ProfileModel selectedProfile = AppController.getInstance().getSelectedProfile();
        boolean isPurchase = record.isCredit();

        boolean isSalesReturn = record.isReturn();

        formatter.appendRule();

        formatter.setFont(LinePrinterFormatter.FontSize.NORMAL, LinePrinterFormatter.FontStyle.NORMAL).setAlign(LinePrinterFormatter.Alignment.LEFT);
        formatter.appendLine(String.format("%s\u202a: %s\u202c", CommonUtils.padString("Sales Rep/\u0628\u0627\u0626\u0639", NON_ARABIC_OFFSET), selectedProfile.getUserName()));
        if (customer != null) {
            String extraSpace = CommonUtils.padString("", NON_ARABIC_OFFSET);
            // The name gets the width left after the label column; right-to-left names go through
            // prePadString and others through padString. Example: at 48 columns the name field is
            // 48 - 18 = 30.
            int custNameLen = maxWidth - extraSpace.length();
            String custName;
            if (CommonUtils.isRtl(customer.getCustomerName())) {
                custName = CommonUtils.prePadString(customer.getCustomerName(), custNameLen);
            } else {
                custName = CommonUtils.padString(customer.getCustomerName(), custNameLen);
            }
            formatter.appendLine(String.format("%s\u202a: %s\u202c", CommonUtils.padString("Customer/ \u0627\u0644\u0639\u0645\u064a\u0644", NON_ARABIC_OFFSET), custName));
            String address1 = customer.getAddress1();
            if (address1 != null && !address1.isEmpty()) {
                formatter.appendLine(String.format("%s%s", extraSpace, address1));
            }

            String address2 = null;

            String city = customer.getCity();
            String region = customer.getRegionName();

            // Below 40 columns the city prints on its own line; otherwise it waits and is joined
            // with the region as "city, region". A region without a city prints alone, indented
            // like the address.
            if (city != null && !city.isEmpty()) {
                address2 = String.format("%s%s", extraSpace, city);
                // narrow paper: city goes on its own line
                if (maxWidth < 40) {
                    formatter.appendLine(address2);
                    address2 = null;
                }

            }
            if (region != null && !region.isEmpty()) {
                if (address2 == null) {
                    address2 = String.format("%s%s", extraSpace, region);
                } else if (region != null && !region.isEmpty()) {
                    address2 = String.format("%s, %s", address2, region);
                }
            }
            if (address2 != null) {
                formatter.appendLine(address2);
            }
            String trnNo = customer.getTaxId();
            // The tax id prints only when it is non-empty, behind a label padded to 10 columns.
            if (trnNo != null && !trnNo.isEmpty()) {
                formatter.appendLine(String.format("%s: %s", CommonUtils.padString("TRN NO", 10), CommonUtils.padString(trnNo, custNameLen)));

            }
        }

        // The order number and date labels are padded to 25 and 15 columns rather than
        // NON_ARABIC_OFFSET, and this date omits the time shown in the non-Arabic header.
        formatter.appendLine(String.format("%s\u202a: %s\u202c", CommonUtils.padString("Order No/\u0631\u0642\u0645 \u0627\u0644\u0623\u0645\u0631", 25), (record.getInvoiceNo())));
        formatter.appendLine(String.format("%s\u202a: %s\u202c", CommonUtils.padString("Date/\u0627\u0644\u062a\u0627\u0631\u064a\u062e", 15), CommonUtils.getPrintDate(record.getInvoiceDate())));

        formatter.appendRule();


        return formatter;
    }


    /**
     * Dispatches by formatter type. Line printers get the full text ticket, and Jasper formatters
     * get a bean carrying the profile and record ids. A formatter of any other type is returned
     * unchanged.
     */
    @Override
    public PrintFormatter preparePrint(PrinterModel printerModel, PrintService.PrintServiceBinder binder, PrintFormatter formatter) {
        if (formatter instanceof LinePrinterFormatter) {
            LinePrinterFormatter linePrinterFormatter = (LinePrinterFormatter) formatter;
            return prepareLinePrinter(printerModel, linePrinterFormatter);
        } else if (formatter instanceof JasperPrintFormatter) {
            JasperPrintFormatter jasperFormatter = (JasperPrintFormatter) formatter;
            return prepareJasperPrint(jasperFormatter);
        }
        return formatter;
    }

    private PrintFormatter prepareJasperPrint(JasperPrintFormatter jasperPrintFormatter) {
        InvoiceBean invoiceBean = new InvoiceBean();
        invoiceBean.profileId = String.valueOf(record.getProfileId());
        invoiceBean.recordId = String.valueOf(recordId);
        jasperPrintFormatter.setInvoiceBean(invoiceBean);
        SalesRecord dbSalesRecord = new SalesRecord(getApplicationContext());
        // Before returning, the record's amount in words is updated for the formatter's locale.
        dbSalesRecord.updateAmtInWords(record, jasperPrintFormatter.getLocale());
        return jasperPrintFormatter;
    }


    /**
     * Assembles the text ticket in order: the header for the locale, column titles (Arabic titles
     * follow the English ones), a rule, the item lines, and the footer, then finishes the
     * formatter. Amounts default to zero when the summary or record has none.
     */
    public LinePrinterFormatter prepareLinePrinter(PrinterModel printerModel, LinePrinterFormatter formatter) {

        SalesLines dbSalesLines = new SalesLines(getApplicationContext());
        int recordId = record.getId();
        // maxWidth is the printer's column count; every width-dependent branch here and in the
        // helpers keys off it.
        int maxWidth = formatter.getMaxWidth(false, false);

        final SalesLinesSummary summary = dbSalesLines.getSummary(recordId);
        BigDecimal netAmt = summary.getNetAmt();
        if (netAmt == null) netAmt = BigDecimal.ZERO;

        BigDecimal roundOff = record.getRoundOff();
        if (roundOff == null) roundOff = BigDecimal.ZERO;

        BigDecimal taxAmount = record.getTaxAmount();
        if (taxAmount == null) taxAmount = BigDecimal.ZERO;

        BigDecimal lineDiscountAmt = summary.getDiscountAmt();
        if (lineDiscountAmt == null) lineDiscountAmt = BigDecimal.ZERO;
        BigDecimal discountAmt= record.getDiscountAmt();
        if (discountAmt == null) discountAmt = BigDecimal.ZERO;


        OrgInfoModel orgInfoModel = null;
        OrgInfoDao orgInfoDao = new OrgInfoDao(getApplicationContext());
        orgInfoModel = orgInfoDao.getCurrentOrgInfo();

        String lineString = null;

        // The company header comes from org info unless a local header preference is set, and
        // stays null when the header prints as an estimate. Parts are joined with newlines, region
        // and country are appended after commas when non-empty, and the tax id is added only when
        // the country is exactly "India".
        if (!Preference.isUseLocalHeader()) {

            if (!Preference.isPrintHeaderAsEstimate()) {

                lineString = null;
                if (orgInfoModel.getName() != null) {
                    lineString = orgInfoModel.getName();
                }

                if (orgInfoModel.getAddress1() != null) {
                    lineString = lineString + "\n" + orgInfoModel.getAddress1();
                }

                if (orgInfoModel.getAddress2() != null) {
                    lineString = lineString + "\n" + orgInfoModel.getAddress2();
                }

                if (orgInfoModel.getCity() != null) {
                    lineString = lineString + "\n" + orgInfoModel.getCity();
                }

                if ((orgInfoModel.getRegion() != null) && (!orgInfoModel.getRegion().equals(""))) {
                    lineString = lineString + "," + orgInfoModel.getRegion();
                }

                if ((orgInfoModel.getCountry() != null) && (!orgInfoModel.getCountry().equals(""))) {
                    lineString = lineString + "," + orgInfoModel.getCountry();
                }

                if (orgInfoModel.getPostalCode() != null && !orgInfoModel.getPostalCode().isEmpty()) {
                    lineString = lineString + "\nPin: " + orgInfoModel.getPostalCode();
                }


                if (orgInfoModel.getPhone() != null) {
                    lineString = lineString + "\nPh :" + orgInfoModel.getPhone();
                }

                if (orgInfoModel.getTaxId() != null) {
                    boolean isIndia = "India".equals(orgInfoModel.getCountry());

                    if (isIndia) {
                        lineString = lineString + "\n" + orgInfoModel.getTaxId();
                    }
                }

            }

        } else {
            lineString = Preference.getPrintHeader("printHeader");
        }

        // Right-to-left layout is chosen by the locale's language code "ar", not by the printed
        // text.
        boolean isRtl = "ar".equalsIgnoreCase(Preference.getLocale().getLanguage());

        if (isRtl) {
            formatter = prepareCustomerArabic(formatter, maxWidth, record);
        } else {
            formatter = prepareCustomer(formatter, maxWidth, record,printerModel);
        }
        formatter = prepareItemTitles(formatter, maxWidth);
        if (isRtl) {
            formatter = prepareItemTitlesArabic(formatter, maxWidth);
        }

        formatter.appendRule();
        prepareLines(printerModel, formatter, maxWidth);


        BigDecimal grandTotal = CommonUtils.toBigDecimal(netAmt.toPlainString()).subtract(discountAmt);
        CommonUtils.setCurrencyScale(grandTotal);

        // The footer is the org footer message, when set, followed by a newline and then the
        // footer preference.
        String footerMsg = (orgInfoModel.getFooterMsg() != null ? orgInfoModel.getFooterMsg() + "\n" : "") + Preference.getPrintFooter("");
        formatter.appendFooter(footerMsg);
        formatter.finish();
        return formatter;
    }

    /**
     * Writes one row per selected line, with product name and quantity in columns sized to
     * maxWidth, followed by an optional note row prefixed with "-- ".
     */
    public void prepareLines(PrinterModel printerModel, LinePrinterFormatter formatter, int maxWidth) {

        formatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        String tmpLine = "";
        final boolean isRtl = "ar".equalsIgnoreCase(Preference.getLocale().getLanguage());
        PriceListModel priceListModel;
        PriceListMaster priceListMaster = new PriceListMaster(getApplicationContext());
        boolean printRatesWithoutTax;
        List<SalesLineModel> salesModels = new ArrayList<>();
        // Which lines print depends on the case. The preview, with no printer, takes all of
        // salesLineModels. The supervisor ticket takes lines from supervisorList that have no KOT
        // status, or all of them on reprint-all. A normal print takes this printer's lines that
        // have no status, or all of its lines on reprint-all.
        if (printerModel != null) {

            if (enableSupervisorPrint) {
                salesModels.clear();
                for (SalesLineModel salesLineModel1 : supervisorList) {
                    if (salesLineModel1.getKotStatus() != null && !isSupervisorPrint) {
                        continue;
                    } else {
                        salesModels.add(salesLineModel1);
                    }

                }
                // Replacing salesLineModels matters because onReceivePrintResult walks that list
                // to mark lines after the supervisor job succeeds.
                salesLineModels = salesModels;
            } else {
                for (SalesLineModel lineModel : salesLineModels) {
                    if ((printerModel.getPrinterName().equals(lineModel.getPrinterName()) && lineModel.getStatus() == null) ||
                            printerModel.getPrinterName().equals(lineModel.getPrinterName()) && isSupervisorPrint) {
                        salesModels.add(lineModel);
                    }
                    categoryModel = category.getCategory(lineModel.getpCategoryId());
                }
            }
        }  else {
            salesModels = salesLineModels;
        }

        priceListModel = priceListMaster.getPriceList(CommonUtils.toInt(salesRecord.getPriceListId(recordId)));
        // A missing price list shows an error that closes the activity when dismissed; the rows
        // below are still written.
        if (priceListModel == null) {
            ErrorMsg.showError(KotPrintActivity.this, "Invalid Record. PriceList Not Set. ", "", TAG, new ProgressCompleteCallBack() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
        }

        formatter.setAlign(LinePrinterFormatter.Alignment.RIGHT);
        printRatesWithoutTax = Preference.isprintRatesWithoutTax();



        for (SalesLineModel lineModel : salesModels) {

            // Each row is the name padded to the first field, one space, then the quantity with
            // trailing zeros stripped and passed through padBigDecimal. Example at 48 columns: 39
            // + 1 + 8 = 48, and a quantity of 2.000 prints as 2 in the 8-wide field. No branch
            // matches below 24 columns, and tmpLine then keeps its earlier value.
            if (maxWidth >= 69) {
                tmpLine = String.format("%60s %8s",
                        CommonUtils.padString(lineModel.getProductName(), 61),
                        CommonUtils.padBigDecimal((lineModel.getQty().stripTrailingZeros()), 8));

            } else if (maxWidth >= 48) {
                tmpLine = String.format("%39s %8s",
                        CommonUtils.padString(lineModel.getProductName(), 39),
                        CommonUtils.padBigDecimal((lineModel.getQty().stripTrailingZeros()), 8));

            } else if (maxWidth >= 32) {
                tmpLine = String.format("%25s %6s",
                        CommonUtils.padString(lineModel.getProductName(), 25),
                        CommonUtils.padBigDecimal((lineModel.getQty().stripTrailingZeros()), 6));

            } else if (maxWidth >= 27) {
                tmpLine = String.format("%21s %5s",
                        CommonUtils.padString(lineModel.getProductName(), 21),
                        CommonUtils.padBigDecimal((lineModel.getQty().stripTrailingZeros()), 5));

            } else if (maxWidth >= 24) {
                tmpLine = String.format("%20s %5s",
                        CommonUtils.padString(lineModel.getProductName(), 20),
                        CommonUtils.padBigDecimal((lineModel.getQty().stripTrailingZeros()), 5));
            }
            formatter.appendLine(tmpLine);

            String desc = "";
            boolean isDocumentNote = false;
            boolean isKotDecription = false;
            // Each note is tested for right-to-left script so that it can be pre-padded rather
            // than padded.
            if (CommonUtils.isRtl(lineModel.getKotDescription())) {
                isKotDecription = true;
            } else {
                isKotDecription = false;
            }
            if (CommonUtils.isRtl(lineModel.getDocumentNote())) {
                isDocumentNote = true;
            } else {
                isDocumentNote = false;
            }

            // In the Arabic locale a document note, when present, replaces the KOT description.
            // Otherwise the KOT description prints: pre-padded when both the locale and the text
            // are right-to-left, padded when the text is left-to-right, and not at all when the
            // text is right-to-left but the locale is not Arabic.
            if (isRtl && lineModel.getDocumentNote() != null) {
                if (isDocumentNote) {
                    desc = String.format("%s", "-- " + CommonUtils.prePadString(lineModel.getDocumentNote(), maxWidth));
                } else {
                    desc = String.format("%s", ("-- " + CommonUtils.padString(lineModel.getDocumentNote(), maxWidth)));
                }
                formatter.appendLine(desc);
            } else {
                if (lineModel.getKotDescription() != null) {
                    desc = null;
                    if (isRtl && isKotDecription) {
                        desc = String.format("%s", "-- " + CommonUtils.prePadString(lineModel.getKotDescription(), maxWidth));
                    } else if (!isKotDecription) {
                        desc = String.format("%s", "-- " + CommonUtils.padString(lineModel.getKotDescription(), maxWidth));
                    }
                    if (desc != null) {
                        formatter.appendLine(desc);
                    }
                }
            }
        }
        formatter.appendRule();
    }

    /**
     * Column title row for the item table, using the same width breakpoints as prepareLines so
     * "Qty" sits over the quantity column.
     */
    public LinePrinterFormatter prepareItemTitles(LinePrinterFormatter formatter, int maxWidth) {
        formatter.setAlign(LinePrinterFormatter.Alignment.LEFT);
        if (maxWidth >= 69) {
            formatter.appendLine("Item Description                                         Qty       ");
        } else if (maxWidth >= 48) {
            formatter.appendLine("Item Description                             Qty");

        } else if (maxWidth >= 32) {
            formatter.appendLine("Item Description             Qty");

        } else if (maxWidth >= 27) {
            formatter.appendLine("Item Description        Qty");

        } else if (maxWidth >= 24) {
            formatter.appendLine("Item Description     Qty");

        }
        return formatter;
    }

    /**
     * Arabic title row, justified and, on the three narrowest widths, padded to maxWidth. It is
     * written after the English titles, not instead of them.
     */
    public LinePrinterFormatter prepareItemTitlesArabic(LinePrinterFormatter formatter, int maxWidth) {
        formatter.setAlign(LinePrinterFormatter.Alignment.JUSTIFY);

        if (maxWidth >= 69) {
            formatter.appendLine("        \u0627\u0644\u0643\u0645\u064a\u0629                                                \u0627\u0644\u0635\u0646\u0641 ");
        } else if (maxWidth >= 48) {
            formatter.appendLine("\u0627\u0644\u0643\u0645\u064a\u0629                                   \u0627\u0644\u0635\u0646\u0641 ");
        } else if (maxWidth >= 32) {
            formatter.appendLine(CommonUtils.padString(" \u0627\u0644\u0643\u0645\u064a\u0629                 \u0627\u0644\u0635\u0646\u0641 ", maxWidth));
        } else if (maxWidth >= 27) {
            formatter.appendLine(CommonUtils.padString("\u0627\u0644\u0643\u0645\u064a\u0629             \u0627\u0644\u0635\u0646\u0641 ", maxWidth));
        } else if (maxWidth >= 24) {
            formatter.appendLine(CommonUtils.padString("\u0627\u0644\u0643\u0645\u064a\u0629           \u0627\u0644\u0635\u0646\u0641 ", maxWidth));
        }
        return formatter;
    }


    /**
     * Handles each job's result. On success the record's print count is raised and saved, its
     * status is set to "I", and lines are marked complete.
     */
    @Override
    protected void onReceivePrintResult(int status, Bundle data, PrinterModel printerModel) {

        switch (status) {

            // print finished
            case PrintService.STATUS_PRINT_SUCCESS: {
                isPrinting = false;
                isPrinted = true;
                int printCount = record.getPrintCount();
                ++printCount;
                printerSuccess++;
                record.setPrintCount(printCount);

                salesRecord.updateprintCount(recordId, printCount);
                salesRecord.updateStatus(recordId, "I");


                // During the supervisor job, every line in salesLineModels gets KOT status "SPT"
                // and status "C". Otherwise only lines for the printer that reported success
                // become "C", which keeps them out of the next kotPrint.
                for (SalesLineModel lineModel : salesLineModels) {
                    if (enableSupervisorPrint) {
                        salesLines.updateStatusForKotSupervisorPrint(lineModel.getId(), "SPT");
                        salesLines.updateStatusForSelectedLine(lineModel.getId(), "C");
                    }
                    if (printerModel.getPrinterName().equals(lineModel.getPrinterName())) {
                        salesLines.updateStatusForSelectedLine(lineModel.getId(), "C");

                    }

                }


                // Once the count of successes equals the number of printers dispatched, and this
                // was not a reprint-all, the supervisor ticket is sent once if a supervisor
                // printer exists. Example: with lines for two printers, printerSuccess reaches 2
                // after the second success and equals printerCount, so the supervisor job starts.
                if (printerCount == printerSuccess && !isSupervisorPrint) {
                    if (!enableSupervisorPrint) {
                        if (supervisorPrinterModel != null) {
                            enableSupervisorPrint = true;
                            doPrint(supervisorPrinterModel);
                        }
                    }
                }
                // Reloading the record picks up the statuses just written before the document is
                // shared.
                refresh();
                super.sharePrintDoc(data, printerModel);
                break;
            }

            // print failed
            case PrintService.STATUS_CONNECT_ERROR:
            // Connection and print errors both clear the flags and show the message from the
            // "printStatusMsg" entry. Line statuses stay as they were, so those lines print again
            // next time.
            case PrintService.STATUS_PRINT_ERROR: {
                isPrinting = false;
                isPrinted = false;
                final String errorMsg = data.getString("printStatusMsg");
                ErrorMsg.showError(this, "Print Error", errorMsg, "Print");
                break;
            }
        }

        // While the supervisor ticket is in play, the button is reset as if no printer were
        // selected.
        if (enableSupervisorPrint && supervisorPrinterModel != null) {
            managePrintButtonState(null);
        } else {
            managePrintButtonState(printerModel);
        }
    }


    @Override
    protected void onDestroy() {
        ErrorMsg.dismiss();
        super.onDestroy();
    }

}
