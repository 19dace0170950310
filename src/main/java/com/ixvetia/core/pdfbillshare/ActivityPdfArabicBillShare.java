/*
 * Renders one sales, purchase or return record as an A4 PDF bill with English and Arabic labels
 * using iText. It writes the bill to the app's external Documents folder, then opens it in a
 * viewer or offers it through a share chooser. The work runs as an AsyncTask: startShareArabicBill
 * stores the record, tax summaries and printer settings in fields and calls execute.
 * doInBackground then copies the bundled font assets to external storage, because each
 * Arabic-capable font is loaded from that file path, and runs createPdf. createPdf has private
 * builders fill PdfPTables, nests some of them side by side and adds them in a fixed top-to-bottom
 * order; after closing the document it calls previewPdf or shareFile, which read the pdfFile field
 * it set.
 */
package com.ixvetia.core.pdfbillshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.ListItem;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.db.InvoiceLineGSTPrintViewDao;
import com.lornevex.apps.shared.generic.print.models.GstTaxSummaryBean;
import com.lornevex.apps.shared.generic.print.models.InvoiceLineBean;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Raw AsyncTask with no progress or result type; only doInBackground is overridden, so the PDF
 * generation, the error dialog request and the final viewer or share activity launch all happen
 * from the background method. An AsyncTask instance can be executed only once, so each bill needs
 * a new instance.
 */
public class ActivityPdfArabicBillShare extends AsyncTask {

    /**
     * Used as the log tag and passed to ErrorMsg.showError as the source tag of the price list
     * error.
     */
    private static final String TAG = "PdfCreatorActivity";
    /**
     * Set in createPdf just before the output stream is opened, and read later by previewPdf and
     * shareFile to build the content URI; it stays null if createPdf fails before that point.
     */
    private File pdfFile;
    Context context;
    /**
     * Its image path decides the header layout: a non-null path puts a logo cell beside the
     * organisation details, a null model or path prints the details alone.
     */
    PrinterModel printerModel;
    /**
     * Non-null only when the context passed in is an Activity; the price list error callback uses
     * it to finish that screen and skips finishing otherwise.
     */
    Activity activity;
    SalesRecord salesRecord;
    SalesLines salesLines;
    SalesRecordModel salesRecordModel;
    /**
     * Replaced by the record's own line list in startShareArabicBill; the rows of the lines table
     * come from the DAO query in createPdf, and this list is only logged after the document
     * closes.
     */
    List<SalesLineModel> salesLineModels = new ArrayList<>();
    /**
     * Per-rate tax summaries supplied by the caller; setTax sums them into the totals below and
     * taxTable prints one row per entry.
     */
    List<GstTaxSummaryBean> taxlinelists = new ArrayList<>();
    /**
     * True opens the finished PDF in a viewer, false sends it through the share chooser.
     */
    boolean isView;

    /**
     * Set by setTax only when the matching summed amount is positive; grandTotalTable reads
     * hasGst, hasIgst and hasCess to choose which tax rows to print.
     */
    boolean hasGst = false, hasIgst = false,
            hasVat = false, hasCess = false;
    /**
     * Running totals that start at zero and are only ever added to by setTax, so a second setTax
     * call on the same instance would double them.
     */
    java.math.BigDecimal VatAmt = BigDecimal.ZERO, SgstAmt = BigDecimal.ZERO, IgstAmt = BigDecimal.ZERO,
            CgstAmt = BigDecimal.ZERO, CessAmt = BigDecimal.ZERO;

    /**
     * Entry point for callers. salesRecordModel must not be null, since its line list is read here
     * and its id, totals and invoice number are read in the background. execute() returns at once
     * and the PDF is built on a worker thread.
     */
    public void startShareArabicBill(Context context, boolean isView, SalesRecordModel salesRecordModel, List<GstTaxSummaryBean> taxlinelists, PrinterModel printerModel) {
        this.context = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.salesRecordModel = salesRecordModel;
        this.salesLineModels = salesRecordModel.getLines();
        this.taxlinelists = taxlinelists;
        this.printerModel = printerModel;
        this.isView = isView;
        // Starts doInBackground; a second call to this method on the same instance makes AsyncTask
        // throw IllegalStateException.
        this.execute();


    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            copyFolder("font");
            createPdf(context);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gathers totals and lines for the record, builds each table, lays them out and writes the
     * file. The builders only fill tables, and nothing reaches the file until the PdfWriter is
     * attached and the document is opened further down.
     */
    private void createPdf(Context context) throws FileNotFoundException, DocumentException {
        salesRecord = new SalesRecord(context);
        salesLines = new SalesLines(context);
        int id = salesRecordModel.getId();
        // The line summary supplies the pre-tax net total and the sum of line discounts; the
        // record model supplies round-off, tax, record-level discount and grand total.
        SalesLinesSummary linesSummary = salesLines.getSummary(id);
        BigDecimal netamt = linesSummary.getNetAmt();
        // Each nullable amount is turned into zero here so grandTotalTable can call signum on it
        // without a null check; for example, a record with no round-off prints no Round Off row.
        BigDecimal totalamt = netamt == null ? BigDecimal.ZERO : netamt;
        BigDecimal roundOffAmt = salesRecordModel.getRoundOff();
        roundOffAmt = roundOffAmt == null ? BigDecimal.ZERO : roundOffAmt;
        BigDecimal totaltaxAmt = salesRecordModel.getTaxAmount();
        totaltaxAmt = totaltaxAmt == null ? BigDecimal.ZERO : totaltaxAmt;
        BigDecimal discountAmt = linesSummary.getDiscountAmt();
        discountAmt = discountAmt == null ? BigDecimal.ZERO : discountAmt;
        BigDecimal recdisamt = salesRecordModel.getDiscountAmt();
        recdisamt = recdisamt == null ? BigDecimal.ZERO : recdisamt;
        InvoiceLineGSTPrintViewDao daoprint = new InvoiceLineGSTPrintViewDao(context);
        PriceListMaster priceListDao = new PriceListMaster(context);
        BigDecimal grandTotal = salesRecordModel.getGrandTotal();
        // The same scaled grand total feeds both the totals table and the amount-in-words line, so
        // the two always agree.
        grandTotal = CommonUtils.setCurrencyScale(grandTotal);
        // These rows, queried from the print view by record id, are the items printed in the lines
        // table.
        List<InvoiceLineBean> BillLines = daoprint.getlines(salesRecordModel.getId());
        // Looks up the record's price list id and asks ErrorMsg to show a dialog when no price
        // list is found; the dialog's completion closes the calling screen when one is known.
        if (priceListDao.getPriceList(CommonUtils.toInt(salesRecord.getPriceListId(salesRecordModel.getId()))) == null) {
            ErrorMsg.showError(context, "Invalid Record. Pricelist Not Set. ", "", TAG, new ProgressCompleteCallBack() {
                @Override
                public void onComplete() {
                    if (activity != null) activity.finish();
                }
            });
        }
        // App-specific external Documents folder; it is created when missing before the file is
        // written into it.
        File docsFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);

        if (!docsFolder.exists()) {
            docsFolder.mkdirs();
            Log.i(TAG, "Created a new directory for PDF");
        }
        // Path separators in the invoice number would be read as folders, so they become
        // underscores: an invoice number INV/24\7 gives the file name INV_24_7.pdf.
        String pdfname = (salesRecordModel.getInvoiceNo() + ".pdf").replace("/", "_").replace("\\", "_");
        pdfFile = new File(docsFolder.getAbsolutePath(), pdfname);
        // FileOutputStream truncates an existing file, so generating the same invoice again
        // replaces its earlier PDF.
        OutputStream output = new FileOutputStream(pdfFile);
        Document document = new Document(PageSize.A4);
        // iText margins in points, in the order left, right, top, bottom.
        document.setMargins(25,15,30,25);

        PdfPTable table = null;
        // These are relative column widths. The number of entries must equal the cells added per
        // row in linesTable. With both discount and tax percentage on there are 10 columns (No,
        // description, qty, unit price, net, MRP, tax %, discount, tax amount, total), with
        // discount alone 8, with tax percentage alone 9, and with both off 7. In the first layout
        // the description gets 17 of 59 units, about 29% of the width.
        if (Preference.isPrintDiscount() && Preference.isShowTaxPercentage()) {
            table = new PdfPTable(new float[]{2, 17, 5, 7, 7, 5, 4, 3, 3, 6});
        } else if (!Preference.isPrintDiscount() && !Preference.isShowTaxPercentage()) {
            table = new PdfPTable(new float[]{2, 20, 5, 7, 8, 5, 6});

        } else if (Preference.isPrintDiscount()) {
            table = new PdfPTable(new float[]{2, 18, 5, 7, 8, 5, 4, 6});
        } else {
            table = new PdfPTable(new float[]{2, 18, 5, 7, 8, 5, 4, 3, 6});
        }

        // Tax summary table with three equal columns: rate, taxable value and tax.
        PdfPTable table1 = new PdfPTable(new float[]{1, 1, 1});
        PdfPTable table2 = new PdfPTable(new float[]{1});
        PdfPTable table3 = new PdfPTable(new float[]{1});
        PdfPTable table4 = new PdfPTable(new float[]{1});
        PdfPTable table5 = new PdfPTable(new float[]{1});
        // Logo cell and organisation details cell in a 3 to 5 width ratio, used only when a logo
        // is configured.
        PdfPTable headertable = new PdfPTable(new float[]{3, 5});
        PdfPTable topheaderTable = new PdfPTable(new float[]{1, 1});
        PdfPTable bottomPayamttableheader = new PdfPTable(new float[]{1, 1});
        // Label, colon and value columns of the totals block in a 4 to 1 to 5 ratio.
        PdfPTable topAmtTable = new PdfPTable(new float[]{4, 1, 5});
        PdfPTable headerDetailsTable = new PdfPTable(new float[]{4, 1, 3});
        PdfPTable dateAndTimeTable = new PdfPTable(new float[]{2, 1, 3});
        // The header row and every item row must have as many cells as the widths chosen above;
        // linesTable repeats the same three preference checks to keep them equal.
        linesTable(table, BillLines, context);
        // The tax summary is filled only for non-estimate tax invoices; otherwise table1 has no
        // rows but is still placed as the left cell beside the totals.
        if (!Preference.isPrintHeaderAsEstimate()) {
            if (Preference.isTaxInvoice()) {
                taxTable(table1);
            }
        }


        invoiceTitleTable(table3);
        // With payment details turned off, table4 has no rows and the document only gains its
        // surrounding blank lines.
        if (Preference.isShowPaymentDetailsOnPrint()) {
            paymentDetails(table4, id);
        }
        declarationTable(table5, context);
        // header must fill table2 before headerWithLogo runs, because headerWithLogo nests table2
        // as its second cell.
        header(table2);
        // This logo test is repeated in header and before the first document.add; all three must
        // stay the same, or the details table is aligned for one layout and printed in the other.
        if (printerModel != null && printerModel.getImage() != null) {
            headerWithLogo(headertable, table2);
        }
        headerDetails(headerDetailsTable, context);
        dateAndTime(dateAndTimeTable, context);


        // grandTotalTable calls setTax, so the tax totals and flags are only filled from this
        // point on.
        grandTotalTable(topAmtTable, discountAmt, totaltaxAmt, roundOffAmt, recdisamt, totalamt, grandTotal);

        // In iText the total width is used only when the width is locked; these tables are not
        // locked, so the 100 percent width decides their size on the page.
        topheaderTable.setTotalWidth(PageSize.A4.getWidth());
        topheaderTable.setWidthPercentage(100);
        topheaderTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // Invoice and customer details on the left, invoice date on the right, each nested as one
        // cell.
        topheaderTable.addCell(headerDetailsTable);
        topheaderTable.addCell(dateAndTimeTable);

        bottomPayamttableheader.setTotalWidth(PageSize.A4.getWidth());
        bottomPayamttableheader.setWidthPercentage(100);
        bottomPayamttableheader.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // Tax summary on the left and totals on the right, sharing one row.
        bottomPayamttableheader.addCell(table1);
        bottomPayamttableheader.addCell(topAmtTable);

        // The writer has to be registered with the document before open(), otherwise nothing added
        // later is written to the output stream.
        PdfWriter.getInstance(document, output);
        // One separator object is reused for each horizontal rule drawn across the page.
        LineSeparator line = new LineSeparator();

        document.open();

        // Page order from top to bottom: organisation header (with or without logo), title, rule,
        // invoice/customer/date row, lines table, rule, tax summary and totals, amount in words,
        // payments, rule, declaration.
        if (printerModel != null && printerModel.getImage() != null) {
            document.add(headertable);
        } else {
            document.add(table2);
        }
        document.add(table3);
        document.add(line);
        document.add(topheaderTable);
        document.add(new Paragraph("\n"));
        document.add(table);
        document.add(line);
        document.add(bottomPayamttableheader);
        document.add(new Paragraph("\n"));
        Font totalspellfont = new Font(Font.FontFamily.UNDEFINED, 12, Font.BOLDITALIC, BaseColor.BLACK);
        // Words are produced from the scaled grand total, the same figure printed in the Grand
        // Total row.
        String printedWords = EnglishNumberToWords.convert(grandTotal);
        Paragraph spellQty = new Paragraph("Amount in words: Rupees " + printedWords + " Only", totalspellfont);
        document.add(spellQty);
        document.add(new Paragraph("\n"));
        document.add(table4);
        document.add(new Paragraph("\n"));
        document.add(line);
        document.add(table5);
        // Closing the document finishes writing the PDF, so the file is complete before it is
        // handed to a viewer or the share chooser.
        document.close();
        Log.e("devlog", salesLineModels.toString());
        // Chosen by the isView flag given to startShareArabicBill.
        if (isView) {
            previewPdf();
        } else {
            shareFile();
        }

    }

    /**
     * Fills the item table: one grey, page-repeated header row, then one row per bill line with a
     * running serial number. Columns after MRP depend on the discount and tax-percentage
     * preferences, in the same order as the width arrays in createPdf.
     */
    private void linesTable(PdfPTable table, List<InvoiceLineBean> BillLines, Context context) {
        table.setTotalWidth(PageSize.A4.getWidth());
        table.setWidthPercentage(100);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

        Font tableHeaderfont = FontFactory.getFont(FontFactory.HELVETICA, 10);

        // Points at the copy made by copyFolder: external files dir, then the app name joined
        // directly to "fonts", then arial.ttf; the asset folder must contain arial.ttf for this to
        // load.
        String fontpath =  context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf";
        // Identity-H encoding with embedding lets descriptions print non-Latin text such as Arabic
        // with the glyphs of the embedded font.
        Font descfont = FontFactory.getFont(fontpath, BaseFont.IDENTITY_H, true, 10);

        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
        Font arabicSupportFont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true);
        // Cells are placed left to right, so the serial number column is leftmost and each header
        // shows its English label above its Arabic one.
        table.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
        table.addCell(new ListItem("No", tableHeaderfont));
        table.addCell(new ListItem("Item Description\nلصنف", arabicSupportFont));
        // Headers from Qty onward are right-aligned to sit over the numeric values below them.
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(new ListItem("Qty\nكمية", arabicSupportFont));
        table.addCell(new ListItem("Unit Price\nسعر الوحده", arabicSupportFont));
        table.addCell(new ListItem("NetAmount\nكمية الشبكة", arabicSupportFont));
        table.addCell(new ListItem("MRP", tableHeaderfont));

        // Adds tax rate, discount and tax amount headers for both options, only discount for
        // discount alone, and rate plus tax amount for tax percentage alone; Total always closes
        // the row.
        if (Preference.isPrintDiscount() && Preference.isShowTaxPercentage()) {
            table.addCell(new ListItem("TAX\nضريبة", arabicSupportFont));
            table.addCell(new ListItem("Disc\nخصم", arabicSupportFont));
            table.addCell(new ListItem("TaxAmnt", tableHeaderfont));
        }else if(Preference.isPrintDiscount() && !Preference.isShowTaxPercentage()){
            table.addCell(new ListItem("Disc\nخصم", arabicSupportFont));

        }
        else if(!Preference.isPrintDiscount() && Preference.isShowTaxPercentage()){
            table.addCell(new ListItem("TAX\nضريبة", arabicSupportFont));
            table.addCell(new ListItem("TaxAmnt", tableHeaderfont));
        }
        table.addCell(new ListItem("Total\nمجموع", arabicSupportFont));
        // Marks the first row as a header, which iText repeats at the top of each page the table
        // spans.
        table.setHeaderRows(1);
        // Row 0 is the header just added; each of its cells gets a grey background.
        PdfPCell[] cells = table.getRow(0).getCells();
        for (int j = 0; j < cells.length; j++) {
            cells[j].setBackgroundColor(BaseColor.GRAY);
        }
        // From here on, item cells draw only left and right borders, giving vertical column lines
        // without horizontal ones.
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.RIGHT);
        int count = 1;
        for (InvoiceLineBean modal : BillLines) {
            boolean isprintRatesWithoutTax = Preference.isprintRatesWithoutTax();

            BigDecimal mrp = modal.getMrp();
            BigDecimal diamt = modal.getDiscountamt();
            BigDecimal unitprice;
            if (isprintRatesWithoutTax) {
                // Tax-exclusive unit price is the line net divided by quantity at the configured
                // currency precision, rounded half up: net 100.00 for quantity 3 at precision 2
                // gives 33.33. A zero quantity makes divide throw ArithmeticException.
                unitprice = modal.getNetamt().divide(modal.getQtyinvoiced(), CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()), BigDecimal.ROUND_HALF_UP);
            } else {
                unitprice = modal.getUnitprice();
            }
            // Serial number and description are left-aligned; the alignment switches to right for
            // the numeric cells that follow.
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(new Phrase(String.valueOf(count), tableHeaderfont));
            // A document note, when present, is printed on a second line under the product
            // description.
            if (modal.getDocumentnote() != null) {
                table.addCell(new Phrase(modal.getPrddesc() + "\n" + modal.getDocumentnote(), descfont));

            } else {
                table.addCell(new Phrase(modal.getPrddesc(), descfont));
            }
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            // Trailing zeros are dropped from the quantity, so 2.500 prints as 2.5.
            table.addCell(new Phrase(String.valueOf(modal.getQtyinvoiced().stripTrailingZeros()), tableHeaderfont));
            table.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(unitprice)), tableHeaderfont));
            table.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(modal.getNetamt())), tableHeaderfont));
            table.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(mrp)), tableHeaderfont));

            if (Preference.isPrintDiscount() && Preference.isShowTaxPercentage()) {

                // Shows the GST rate when it is set and non-zero, else the IGST rate: GST rate 0
                // with IGST rate 18 prints 18.
                table.addCell(new Phrase(String.valueOf(modal.getGstrate() != null && modal.getGstrate().signum() != 0 ? modal.getGstrate() : modal.getIgstrate()), tableHeaderfont));
                table.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(diamt)), tableHeaderfont));
                // toPlainString keeps the scaled tax amount in plain digits instead of exponent
                // notation.
                table.addCell(new Phrase(CommonUtils.setCurrencyScale(modal.getTaxamt().stripTrailingZeros()).toPlainString(), tableHeaderfont));


            } else if(Preference.isPrintDiscount() && !Preference.isShowTaxPercentage()) {
                table.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(diamt)), tableHeaderfont));

            }
            else if(!Preference.isPrintDiscount() && Preference.isShowTaxPercentage()) {
                table.addCell(new Phrase(String.valueOf(modal.getGstrate() != null && modal.getGstrate().signum() != 0 ? modal.getGstrate() : modal.getIgstrate()), tableHeaderfont));
                table.addCell(new Phrase(CommonUtils.setCurrencyScale(modal.getTaxamt().stripTrailingZeros()).toPlainString(), tableHeaderfont));


            }
            // Line total is always the last column, whatever the preferences.
            table.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(modal.getLineamt())), tableHeaderfont));
            count++;

        }

    }
    /**
     * One right-aligned row of label, colon and the record's invoice date formatted by
     * CommonUtils.getPrintDate.
     */
    private void dateAndTime(PdfPTable table, Context context) {
        table.setTotalWidth(PageSize.A4.getWidth());
        // Half the width of its parent cell, pushed to the right side of that cell.
        table.setWidthPercentage(50);
        table.setHorizontalAlignment(Element.ALIGN_RIGHT);

        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        Font pdfheadingfonts = FontFactory.getFont(FontFactory.HELVETICA, 11);
        Font saleNofont = FontFactory.getFont(FontFactory.HELVETICA, 11, Font.BOLD);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_RIGHT);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        Font arabicSupportFont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true);
        table.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
        table.addCell(new Phrase("Date/التاريخ", arabicSupportFont));
        table.addCell(new Phrase(":", pdfheadingfonts));
        table.addCell(new Phrase(CommonUtils.getPrintDate(salesRecordModel.getInvoiceDate()), saleNofont));

    }

    /**
     * Builds the left-hand details block as rows of three cells: label, colon, value. The invoice
     * number row always appears; customer name, address, phone and tax ID rows are added only when
     * the customer's default location is found.
     */
    private void headerDetails(PdfPTable table, Context context) {
        ProfileModel selectedProfile = AppController.getInstance().getSelectedProfile();
        CustomerModel customerDefaultLocation = new Customer(context).getCustomerDefaultLocation(salesRecordModel.getCustomerId());
        String address1 = "";
        String customer = null;
        String phone = "";
        String taxId = "";

        table.setTotalWidth(PageSize.A4.getWidth());
        table.setWidthPercentage(50);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);

        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        Font pdfheadingfonts = FontFactory.getFont(FontFactory.HELVETICA, 11);
        Font saleNofont = FontFactory.getFont(FontFactory.HELVETICA, 11, Font.BOLD);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        Font arabicSupportFont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true);
        table.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
        table.addCell(new Phrase("Invoice/فاتورة", arabicSupportFont));
        table.addCell(new Phrase(":", pdfheadingfonts));
        table.addCell(new Phrase(salesRecordModel.getInvoiceNo(), saleNofont));

        if (customerDefaultLocation != null) {
            customer = customerDefaultLocation.getCustomerName();
            phone = customerDefaultLocation.getPhone();
            if (customerDefaultLocation.getAddress1() != null) {
                address1 = customerDefaultLocation.getAddress1();
            }
            if (customerDefaultLocation.getCity() != null) {
                // City goes on a new line with a trailing comma and region follows it directly:
                // address "12 Main St", city "Pune", region "MH" gives "12 Main St\nPune,MH".
                address1 += "\n" + customerDefaultLocation.getCity() + ",";
            }
            if (customerDefaultLocation.getRegionName() != null)
                address1 += customerDefaultLocation.getRegionName();
            table.addCell(new Phrase("Customer/العميل", arabicSupportFont));
            table.addCell(new Phrase(":", pdfheadingfonts));
            table.addCell(new Phrase(customer, saleNofont));
            // Two empty cells fill the label and colon columns so the address lines sit under the
            // customer name in the value column.
            table.addCell(new Phrase("", pdfheadingfonts));
            table.addCell(new Phrase("", pdfheadingfonts));
            table.addCell(new Phrase(address1, pdfheadingfonts));
            if (customerDefaultLocation.getPhone() != null) {
                table.addCell(new Phrase("", pdfheadingfonts));
                table.addCell(new Phrase("", pdfheadingfonts));
                table.addCell(new Phrase(phone, pdfheadingfonts));

            }
            // Estimates never show the customer's tax ID.
            if (!Preference.isPrintHeaderAsEstimate()) {
                taxId = customerDefaultLocation.getTaxId();
                // The label reads GSTIN only for an organisation whose country is "India" and a
                // non-null tax ID; every other case reads TAX ID.
                String title = "India".equals(AppController.getInstance().getCurrentOrgInfo().getCountry()) && taxId != null ? "GSTIN: " : "TAX ID: ";
                // The tax ID row is added only for a non-empty value.
                if (taxId != null && !taxId.isEmpty()) {
                    table.addCell(new Phrase(title, pdfheadingfonts));
                    table.addCell(new Phrase(":", pdfheadingfonts));
                    table.addCell(new Phrase(taxId, pdfheadingfonts));
                }
            }
        }

    }

    // Copies the bundled font assets to external storage so that iText can load them by path.
    private void copyFolder(String directoryPath) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        String mounted = Environment.MEDIA_MOUNTED;
        String state = Environment.getExternalStorageState();
        // Fonts are copied only when external storage is mounted read-write; in any other state
        // nothing is copied and later font loads look for files that may not exist.
        if (mounted.equals(state)) {
            try {
                // Lists the file names inside the assets subfolder given as directoryPath.
                files = assetManager.list(directoryPath);
            } catch (IOException e) {
                Log.e("ERROR", "Failed to get asset file list.", e);
            }
            for (String filename : files) {
                InputStream in = null;
                OutputStream out = null;

                // Destination folder matches the path used by every font loader in this class:
                // external files dir plus the app name joined directly to "fonts".
                File folder1 = new File(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts");
                boolean success = true;
                if (!folder1.exists()) {
                    success = folder1.mkdir();
                }
                // Copying is skipped for a file when the destination folder cannot be created.
                if (success) {
                    try {
                        in = assetManager.open(directoryPath + "/" + filename);
                        // Each run opens the destination with a new FileOutputStream, so the fonts
                        // are rewritten every time a bill is generated.
                        out = new FileOutputStream(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts" + "/" + filename);
                        Log.i("WEBVIEW", context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts" + "/" + filename);
                        copyFile(in, out);
                        in.close();
                        in = null;
                        out.flush();
                        out.close();
                        out = null;
                    } catch (IOException e) {
                        Log.e("ERROR", "Failed to copy asset file: " + filename, e);
                    } finally {

                        try {
                            copyFile(in, out);
                            in.close();
                            in = null;
                            out.flush();
                            out.close();
                            out = null;
                        } catch (Exception e) {
                            Log.e("tag", e.getMessage());
                        }
                    }

                }

            }
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
        }
    }

    /**
     * Streams in 1 KB chunks until read returns -1 at end of input; it leaves closing both streams
     * to the caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Builds the header row with a logo: the configured image file is decoded to a Bitmap,
     * re-encoded as PNG bytes and wrapped as an iText Image, then placed beside the organisation
     * details table.
     */
    private void headerWithLogo(PdfPTable table, PdfPTable table2) {
        Bitmap bmp = null;
        Image image = null;
        try {

            bmp = BitmapFactory.decodeFile(printerModel.getImage());
            if (bmp == null) {
                // decodeFile returns null when the file is missing or cannot be decoded; throwing
                // here lands in the IOException catch below, which only prints the trace.
                throw new FileNotFoundException("Cannot decode the logo " + printerModel.getImage());
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            image = Image.getInstance(stream.toByteArray());
            // scalePercent works from the image's own dimensions, so the size drawn is 30 percent
            // of the bitmap: a 400×200 pixel logo ends up 120×60 points.
            image.scaleAbsolute(100, 290);
            image.scalePercent(30);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadElementException e) {
            e.printStackTrace();
        }

        // Two cells in the 3 to 5 ratio set in createPdf: logo first, then the organisation
        // details table.
        table.setTotalWidth(PageSize.A4.getWidth());
        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_CENTER);

        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.addCell(image);
        table.addCell(table2);

    }

    /**
     * Adds one right-aligned row per payment recorded against the invoice id, each showing mode
     * and amount.
     */
    private void paymentDetails(PdfPTable table, int id) {
        Payments payments = new Payments(context);
        List<PaymentModel> paymentModels = payments.getAllOfInvoice(id);
        table.setTotalWidth(PageSize.A4.getWidth());
        table.setWidthPercentage(100);
        table.setHorizontalAlignment(Element.ALIGN_RIGHT);

        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        Font arabicSupportFont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true);
        table.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
        for (PaymentModel paymentModel : paymentModels) {
            String paymentMode = paymentModel.getPaymentMode();
            // The absolute value is printed, so a payment stored as -250.00 shows as 250.00.
            table.addCell(new Phrase("Payment Details/بيانات الدفع : " + paymentMode + "  " + paymentModel.getAmount().abs(), arabicSupportFont));
        }

    }

    /**
     * Chooses the title from purchase/sales, return flag, estimate preference and order type. The
     * title is centred over an optional sales rep line.
     */
    private void invoiceTitleTable(PdfPTable table0) {
        ProfileModel currentprofile = AppController.getInstance().getSelectedProfile();
        String title = "";
        boolean isReturnable = salesRecordModel.isReturn();
        if (salesRecordModel.isPurchase()) {
            title = isReturnable ? "Purchase Return" : "Purchase";
        } else {
            title = isReturnable ? "Sales Return" : "Sales";
        }
        if (Preference.isPrintHeaderAsEstimate()) {
            title += " Estimate/تقدير";
        } else {
            // Order, quotation and enquiry append to the prefix, giving for example "Sales
            // Order/…". A completed sale replaces the whole title with the invoice wording, and
            // any other order type keeps the bare prefix. A null order type makes this switch
            // throw NullPointerException.
            switch (salesRecordModel.getOrderType()) {
                case SALES_ORDER_ONLY:
                    title += " Order/طلب";
                    break;
                case SALES_COMPLETE:
                    title = Preference.isTaxInvoice() ? " Tax Invoice\nالفاتورة الضريبية" : "Invoice/الفاتورة";
                    break;
                case SALES_QUOTATION:
                    title += " Quotation/تحديد سعر";
                    break;
                case SALES_ENQUIRY:
                    title += " Enquiry/تحديد سعر";
                    break;
            }
        }
        String userName = "";
        // Prefers the record's sales rep name and falls back to the selected profile's user name
        // when that rep is not found.
        if (Preference.isShowSalesRepOnPrint()) {
            SalesRepModel saleRep = new SalesRepDto(context).getSalesRep(salesRecordModel.getSalesRepId());
            userName = saleRep != null ? saleRep.getName() : currentprofile.getUserName();
            userName = "Sales Man / بائع : " + userName;
        }
        table0.setTotalWidth(PageSize.A4.getWidth());
        table0.setWidthPercentage(100);
        table0.setHorizontalAlignment(Element.ALIGN_CENTER);
        table0.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        table0.getDefaultCell().setBorder(Rectangle.TOP);
        String path = String.valueOf(new File(context.getExternalFilesDir(null), "DemoFile.jpg"));
        Font pdfheadingfont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true, 12, Font.BOLD);
        Font pdfbody = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true, 12, Font.NORMAL);
        table0.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
        table0.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // Two single-column rows: bold title, then the sales rep line, which is an empty string
        // when the preference is off.
        table0.addCell(new Phrase(title + "\n", pdfheadingfont));
        table0.addCell(new Phrase(userName + "\n\n", pdfbody));

    }

    /**
     * Fixed closing block: a bold heading, the certification text in English and Arabic, then the
     * signature label right-aligned; each phrase fills its own row of the single-column table.
     */
    private void declarationTable(PdfPTable table0, Context context) {

        table0.setTotalWidth(PageSize.A4.getWidth());
        table0.setWidthPercentage(100);
        table0.setHorizontalAlignment(Element.ALIGN_LEFT);
        table0.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table0.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        Font pdfheadingfont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true, 12, Font.BOLD);
        Font pdfbody = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true);
        table0.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
        table0.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table0.addCell(new Phrase("DECLARATION / إعلان", pdfheadingfont));
        table0.addCell(new Phrase("Certified that all the particulars in the above tax invoice are true and correct\n" +
                "معتمد بأن جميع التفاصيل الواردة في الفاتورة الضريبية أعلاه صحيحة وصحيحة\n\n\n", pdfbody));
        table0.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        table0.addCell(new Phrase("Authorised Signature\nتوقيع معتمد", pdfbody));

    }

    /**
     * Fills the organisation block: name in 15 pt bold, then one 13 pt cell holding the address
     * line and the postal code, phone and tax ID lines.
     */
    private void header(PdfPTable table0) {
        OrgInfoModel org = new OrgInfoDao(context).getCurrentOrgInfo();

        table0.setTotalWidth(PageSize.A4.getWidth());
        table0.setWidthPercentage(100);
        table0.setHorizontalAlignment(Element.ALIGN_CENTER);
        table0.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        // With a logo the block is left-aligned inside its cell beside the image; without one it
        // is centred across the page.
        if (printerModel != null && printerModel.getImage() != null) {
            table0.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
            table0.setHorizontalAlignment(Element.ALIGN_LEFT);
            table0.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        } else {
            table0.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
            table0.setHorizontalAlignment(Element.ALIGN_CENTER);
            table0.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        }
        // The organisation's tax number label depends only on whether its country is "India".
        String title = "India".equals(org.getCountry()) ? "GSTIN" : "TAXID";
        Font pdfheadingfont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true, 15, Font.BOLD);
        Font pdfsubheadingfont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true, 13);
        table0.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
        table0.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table0.addCell(new Phrase(org.getName(), pdfheadingfont));
        // Example of the joining rule below: empty address1, address2 "Block B" and city "Dubai"
        // give "Block B,Dubai", with no leading comma.
        String orderaddress = (org.getAddress1() != null && !org.getAddress1().isEmpty()) ? org.getAddress1() : "";
        // Each part is comma-separated only when something precedes it
        String orderlineaddresses = (orderaddress)
                + (org.getAddress2() != null && !org.getAddress2().isEmpty() && !orderaddress.equals("") ? "," + org.getAddress2() : org.getAddress2() != null && !org.getAddress2().isEmpty() && orderaddress.equals("") ? org.getAddress2() : "");
        orderlineaddresses = orderlineaddresses
                + (org.getCity() != null && !org.getCity().isEmpty() && !orderlineaddresses.equals("") ? "," + org.getCity() : org.getCity() != null && !org.getCity().isEmpty() && orderlineaddresses.equals("") ? org.getCity() : "");
        orderlineaddresses = orderlineaddresses
                + (org.getRegion() != null && !org.getRegion().isEmpty() && !orderlineaddresses.equals("") ? "," + org.getRegion() : org.getRegion() != null && !org.getRegion().isEmpty() && orderlineaddresses.equals("") ? org.getRegion() : "");
        orderlineaddresses = orderlineaddresses
                + (org.getCountry() != null && !org.getCountry().isEmpty() && !orderlineaddresses.equals("") ? "," + org.getCountry() : org.getCountry() != null && !org.getCountry().isEmpty() && orderlineaddresses.equals("") ? org.getCountry() : "");
        // Postal code, phone and tax ID each go on their own line; the postal code needs a
        // non-empty value, while phone and tax ID are printed whenever they are non-null.
        orderlineaddresses = orderlineaddresses
                + (org.getPostalCode() != null && !org.getPostalCode().isEmpty() ? "\nPin: " + org.getPostalCode() : "")
                + (org.getPhone() != null ? "\nPhone: " + org.getPhone() : "")
                + (org.getTaxId() != null ? "\n" + title + ": " + org.getTaxId() : "");

        table0.addCell(new Phrase(orderlineaddresses, pdfsubheadingfont));

    }

    /**
     * Builds the right-hand totals block as label, colon and value rows. Total Excl Tax and Grand
     * Total always appear; discount, tax, cess, round-off and write-off rows appear only for
     * non-zero amounts.
     */
    private void grandTotalTable(PdfPTable Innertable6, BigDecimal discountAmt, BigDecimal totaltaxAmt, BigDecimal roundOffAmt, BigDecimal recdisamt, BigDecimal totalamt, BigDecimal grandTotal) {
        Innertable6.setTotalWidth(PageSize.A4.getWidth());
        Innertable6.setWidthPercentage(30);
        Innertable6.setHorizontalAlignment(Element.ALIGN_RIGHT);

        Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        Font pdfbody = FontFactory.getFont(FontFactory.HELVETICA, 10);
        Font pdfheadingfont = FontFactory.getFont(FontFactory.HELVETICA, 12, Font.BOLD);

        Innertable6.getDefaultCell().setVerticalAlignment(Element.ALIGN_RIGHT);
        Innertable6.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        // Sums the tax summaries into the tax fields and sets the flags read just below; it must
        // run before the tax rows are chosen.
        setTax();

        Font arabicSupportFont = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true);
        Font arabicSupportFontBold = FontFactory.getFont(context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "fonts/arial.ttf", BaseFont.IDENTITY_H, true, 12, Font.BOLD);
        Innertable6.setRunDirection(PdfWriter.RUN_DIRECTION_LTR);
        Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        Innertable6.addCell(new Phrase("     Total Excl Tax", pdfbody));
        Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        Innertable6.addCell(new Phrase(":", pdfbody));
        Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        Innertable6.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(totalamt)), pdfbody));

        if (discountAmt.signum() != 0) {
            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            Innertable6.addCell(new Phrase("     Discount\n     خصم", arabicSupportFont));
            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            Innertable6.addCell(new Phrase(":", pdfbody));
            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            Innertable6.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(discountAmt)), pdfbody));

        }
        // Tax rows need a non-zero record tax. The GST flag prints separate CGST and SGST rows,
        // and otherwise one row shows IGST when IGST is positive, else VAT; for example, IGST
        // 18.00 with no GST prints 18.00 on that row.
        if (totaltaxAmt.signum() != 0) {
            if (hasGst) {
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                Innertable6.addCell(new Phrase("     Total CGST", pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                Innertable6.addCell(new Phrase(":", pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                Innertable6.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(CgstAmt)), pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                Innertable6.addCell(new Phrase("     Total SGST", pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                Innertable6.addCell(new Phrase(":", pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                Innertable6.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(SgstAmt)), pdfbody));

            } else {
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                Innertable6.addCell(new Phrase("     Tax- VAT", pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                Innertable6.addCell(new Phrase(":", pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                BigDecimal tax = CommonUtils.setCurrencyScale(hasGst ? SgstAmt.add(CgstAmt) : hasIgst ? IgstAmt : VatAmt);
                Innertable6.addCell(new Phrase(String.valueOf(tax), pdfbody));

            }
            if (hasCess) {
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                Innertable6.addCell(new Phrase("     Total CESS", pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                Innertable6.addCell(new Phrase(":", pdfbody));
                Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
                Innertable6.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(CessAmt)), pdfbody));

            }

        }
        // Signed round-off is printed as stored, so a negative adjustment shows its minus sign.
        if (roundOffAmt.signum() != 0) {

            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            Innertable6.addCell(new Phrase("     Round Off\n     نهاية الجولة", arabicSupportFont));
            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            Innertable6.addCell(new Phrase(":", pdfbody));
            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            Innertable6.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(roundOffAmt)), pdfbody));

        }
        // Record-level discount is printed as a write-off row, separate from the line discounts
        // shown above.
        if (recdisamt.signum() != 0) {

            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            Innertable6.addCell(new Phrase("     Write-Off\n     لا تصلح", arabicSupportFont));
            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            Innertable6.addCell(new Phrase(":", pdfbody));
            Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            Innertable6.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(recdisamt)), pdfbody));

        }

        // Grand total uses the bold fonts and is always the last row.
        Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        Innertable6.addCell(new Phrase("     Grand Total\n     المجموع الكلي", arabicSupportFontBold));
        Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        Innertable6.addCell(new Phrase(":", pdfheadingfont));

        Innertable6.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        Innertable6.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(grandTotal)), pdfheadingfont));

    }

    /**
     * Adds every non-null amount of each tax summary to the matching field, then sets a flag for
     * each total that ends up positive.
     */
    private void setTax() {
        for (GstTaxSummaryBean modal : taxlinelists) {
            if (modal.getVatAmt() != null)
                VatAmt = VatAmt.add(modal.getVatAmt());
            if (modal.getSgstAmt() != null)
                SgstAmt = SgstAmt.add(modal.getSgstAmt());
            if (modal.getCgstAmt() != null)
                CgstAmt = CgstAmt.add(modal.getCgstAmt());
            if (modal.getIgstAmt() != null)
                IgstAmt = IgstAmt.add(modal.getIgstAmt());
            if (modal.getCessAmt() != null)
                CessAmt = CessAmt.add(modal.getCessAmt());
        }
        // Flags need a positive total, so negative totals leave them false: SGST -9 and CGST -9
        // keep hasGst false, and the totals block uses its single-row branch.
        if (SgstAmt.signum() > 0 || CgstAmt.signum() > 0) hasGst = true;
        if (IgstAmt.signum() > 0) hasIgst = true;
        if (CessAmt.signum() > 0) hasCess = true;
        if (VatAmt.signum() > 0) hasVat = true;
    }

    /**
     * Builds the tax summary: a grey, page-repeated header row, then one row per tax summary with
     * its name, taxable value and combined tax.
     */
    private void taxTable(PdfPTable table) {

        table.setTotalWidth(PageSize.A4.getWidth());
        table.setWidthPercentage(50);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);

        Font tableHeaderfont = FontFactory.getFont(FontFactory.HELVETICA, 10);

        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
        table.setSpacingBefore(10);
        table.setSpacingAfter(15);
        table.addCell(new ListItem("Tax Rate", tableHeaderfont));
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(new ListItem("Taxable Value", tableHeaderfont));
        table.addCell(new ListItem("Tax", tableHeaderfont));

        table.setHeaderRows(1);
        PdfPCell[] cells = table.getRow(0).getCells();
        for (int j = 0; j < cells.length; j++) {
            cells[j].setBackgroundColor(BaseColor.GRAY);
        }
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.RIGHT);

        for (GstTaxSummaryBean modal : taxlinelists) {
            table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(new Phrase(modal.getTaxName(), tableHeaderfont));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(new Phrase(String.valueOf(CommonUtils.setCurrencyScale(modal.getNetAmt())), tableHeaderfont));
            // Combined tax is cess plus CGST plus SGST plus IGST, without VAT. Unlike setTax there
            // is no null check, so all four amounts must be non-null for each summary.
            BigDecimal totaltaxamount = CommonUtils.setCurrencyScale(modal.getCessAmt().add(modal.getCgstAmt()).add(modal.getSgstAmt()).add(modal.getIgstAmt()));
            table.addCell(new Phrase(String.valueOf(totaltaxamount), tableHeaderfont));
        }

    }

    /**
     * Shares the finished PDF through the system chooser, attaching it as a content URI with a
     * read grant for the receiving app.
     */
    public void shareFile() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");

        intent.setAction(Intent.ACTION_SEND);
        // Gives the chosen receiver temporary read access to the content URI in the stream extra.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        //Provider
        Uri photoURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", pdfFile);

        //send share data
        intent.putExtra(Intent.EXTRA_TEXT, AppController.getInstance().getSelectedProfile().getName() + "\n" + AppController.getInstance().getSelectedProfile().getBaseURl());
        String party = salesRecordModel.getInvoiceNo();
        // Subject is "Invoice No." with the invoice number and the profile user name joined
        // directly, then "." and the current date-time; spaces and '@' in the user name become
        // underscores, so "a b@x" becomes "a_b_x".
        intent.putExtra(Intent.EXTRA_SUBJECT, "Invoice No." + party
                + AppController.getInstance().getSelectedProfile().getUserName().replace(' ', '_').replace('@', '_') + "."
                + CommonUtils.getCurrentDateAndTime());
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);

        context.startActivity(Intent.createChooser(intent, "Share Invoice bill "));
    }

    /**
     * Opens the PDF with an ACTION_VIEW intent carrying a read grant; startActivity throws
     * ActivityNotFoundException when no installed app can view PDFs.
     */
    private void previewPdf() {

        PackageManager packageManager = context.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        List list = packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // The authority must match a FileProvider declared in the manifest with a path that covers
        // the Documents folder, or getUriForFile throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", pdfFile);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(fileUri, "application/pdf");

        context.startActivity(intent);


    }

}
