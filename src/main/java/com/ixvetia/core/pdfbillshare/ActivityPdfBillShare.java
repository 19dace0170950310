/*
 * Builds an A4 PDF bill for one sales or purchase record on a background thread, then opens it in
 * a viewer or offers it through a share chooser. startShareBill stores the record, the tax summary
 * list and the printer settings in fields, then calls execute, which runs createPdf. createPdf
 * reads totals, lines, the price list, customer, organisation and payment data through DAO
 * classes, fills iText tables through the private builder methods, and adds them to the Document
 * in print order. Preference flags decide which columns and sections appear, and the same flags
 * must be checked in the same way when a table is sized and when it is filled. The tax builders
 * share their totals through instance fields, so setTax has to run before taxTable.
 */
package com.ixvetia.core.pdfbillshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.BankAccountDao;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.models.AccountDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.db.InvoiceLineGSTPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintTaxView;
import com.lornevex.apps.shared.generic.print.models.GstTaxSummaryBean;
import com.lornevex.apps.shared.generic.print.models.InvoiceLineBean;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Raw AsyncTask whose only work is doInBackground; as with any AsyncTask, an instance can be
 * executed only once, so each bill needs a new object.
 */
public class ActivityPdfBillShare extends AsyncTask {
    /**
     * Record being printed; its id keys every DAO lookup in createPdf.
     */
    SalesRecordModel salesRecordModel;
    PrinterModel printerModel;
    List<SalesLineModel> salesLineModels = new ArrayList<>();
    /**
     * Tax summary rows passed in by the caller; setTax sums these to choose the tax columns, and
     * taxTable then replaces this list with rows it reads for the record.
     */
    List<GstTaxSummaryBean> taxlinelists = new ArrayList<>();
    private File pdfFile;
    Context context;
    /**
     * Set only when the given context is an Activity; it is used to finish that screen after the
     * missing price list error.
     */
    Activity activity;
    private static final String TAG = "PdfCreatorActivity";
    SalesRecord salesRecord;
    SalesLines salesLines;
    /**
     * True opens the finished PDF in a viewer; false sends it to a share chooser.
     */
    boolean isView;

    /**
     * Copies the inputs into fields before execute, so the background createPdf sees them; the
     * same context later launches the viewer or share intent.
     */
    public void startShareBill(Context context, boolean isView, SalesRecordModel record, List<GstTaxSummaryBean> taxlinelists, PrinterModel printerModel) {
        this.context = context;
        // A non-Activity context leaves activity null, and the error callback then finishes
        // nothing.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        salesRecordModel = record;
        salesLineModels = record.getLines();
        this.taxlinelists = taxlinelists;
        this.printerModel = printerModel;
        this.isView =isView;
        // Starts doInBackground; calling this a second time on the same instance throws
        // IllegalStateException.
        execute();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        try {
            createPdf(context);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Flags and per-kind tax totals filled by setTax; they decide which tax columns taxTable
     * creates and supply the figures for its Total row. They start at zero and are only added to,
     * which works because an instance runs once.
     */
    boolean hasGst = false;
    boolean hasIgst = false;
    boolean hasVat = false;
    boolean hasCess = false;
    BigDecimal VatAmt = BigDecimal.ZERO;
    BigDecimal SgstAmt = BigDecimal.ZERO;
    BigDecimal IgstAmt = BigDecimal.ZERO;
    BigDecimal CgstAmt = BigDecimal.ZERO;
    BigDecimal CessAmt = BigDecimal.ZERO;
    /**
     * Running sums built while taxTable writes its rows; they feed the Taxable and TaxTotal cells
     * of that table's Total row.
     */
    private BigDecimal taxableAmt = BigDecimal.ZERO;

    private BigDecimal taxTotalAmt = BigDecimal.ZERO;

    /**
     * Gathers the data, builds every table before the document is opened, then adds them to the
     * document in print order, closes it and finally previews or shares the file.
     */
    private void createPdf(Context context) throws FileNotFoundException, DocumentException {
        salesRecord = new SalesRecord(context);
        salesLines = new SalesLines(context);
        int salesRecordId = salesRecordModel.getId();
        // Line summary for the record; its net, discount, tax and grand totals feed the Total row
        // of the item table.
        SalesLinesSummary salesLinesSummary = salesLines.getSummary(salesRecordId);


        // Missing amounts become zero so later arithmetic and signum checks can run. discountAmt
        // is the discount summed over the lines, while discountAmount is the bill-level discount
        // stored on the record.
        BigDecimal netAmount = salesLinesSummary.getNetAmt();
        if (netAmount == null) {
            netAmount = BigDecimal.ZERO;
        }
        BigDecimal roundOffAmt = salesRecordModel.getRoundOff();
        if (roundOffAmt == null) {
            roundOffAmt = BigDecimal.ZERO;
        }
        BigDecimal taxAmt = salesRecordModel.getTaxAmount();
        if (taxAmt == null) {
            taxAmt = BigDecimal.ZERO;
        }
        BigDecimal discountAmt = salesLinesSummary.getDiscountAmt();
        if (discountAmt == null) {
            discountAmt = BigDecimal.ZERO;
        }
        BigDecimal discountAmount = salesRecordModel.getDiscountAmt();
        if (discountAmount == null) {
            discountAmount = BigDecimal.ZERO;
        }
        InvoiceLineGSTPrintViewDao invoiceLineGSTPrintViewDao = new InvoiceLineGSTPrintViewDao(context);
        PriceListMaster priceListMaster = new PriceListMaster(context);

        // Grand total at the currency scale from CommonUtils; it is printed in the totals table
        // and spelled out in the amount-in-words line.
        BigDecimal grandTotal = CommonUtils.setCurrencyScale(salesRecordModel.getGrandTotal());


        // Printable rows come from the GST print view rather than from the record's own line list;
        // the Total bean is appended to this list further down.
        List<InvoiceLineBean> invoiceLineBeans = invoiceLineGSTPrintViewDao.getlines(salesRecordModel.getId());
        // The price list id is read through SalesRecord for this record; the model's tax-included
        // flag and price precision are used in linesTable to rebuild unit prices.
        PriceListModel priceList = priceListMaster.getPriceList(CommonUtils.toInt(salesRecord.getPriceListId(salesRecordModel.getId())));

        if (priceList == null) {
            /*Invalid Record in Base */
            ErrorMsg.showError(context, "Invalid Record. Pricelist Not Set. ", "", TAG, new ProgressCompleteCallBack() {
                @Override
                public void onComplete() {
                    if (activity != null) activity.finish();
                }
            });
        }

        // With the print-without-cess preference, each line's tax and line total lose their cess
        // before the rows are drawn; the Total bean is adjusted the same way below.
        if (Preference.isPrintItemsWithoutCess()) {
            calculateLineTotalWithoutCess(invoiceLineBeans);
        }
        // Creates a new directory for the PDF
        File path = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (!path.exists()) {
            path.mkdirs();
            Log.i(TAG, "Created a new directory for PDF");
        }
        String InvoiceNO = salesRecordModel.getInvoiceNo();
        String pdfname = InvoiceNO + ".pdf";
        // A slash in the invoice number would be read as a folder, so both slash kinds become
        // underscores: invoice A/12 gives A_12.pdf. A file with the same name is overwritten by
        // the FileOutputStream.
        pdfname = pdfname.replace("/", "_").replace("\\", "_");

        pdfFile = new File(path.getAbsolutePath(), pdfname);
        FileOutputStream outputStream = new FileOutputStream(pdfFile);

        // PDF Document with size A4
        Document mDoc = new Document(PageSize.A4);

        // Relative widths of the item table columns. The conditions and their order must match the
        // header cells added in linesTable, one width per cell, or cells would wrap into the wrong
        // columns. Example: a tax invoice showing unit price and total only gives 2,10,3,4,4,4, so
        // the description takes 10 of 27 parts of the width.
        List<Float> collValues = new ArrayList<>();
        collValues.add(2F);

        collValues.add(10F);
        if (Preference.isTaxInvoice()) {
            collValues.add(3F);
        }
        collValues.add(4F);
        if (Preference.isShowUnitPrice()) {
            collValues.add(4F);

        }
        if (Preference.isPrintSavedAmountAndMrp()) {
            collValues.add(4F);

        }
        if (Preference.isPrintDiscount()) {
            collValues.add(4F);
        }
        if (Preference.isPrintDiscountPercentage()) {
            collValues.add(4F);
        }
        // NetAmt needs a tax invoice; Tax% and TAmt also need the heading not to be an estimate,
        // exactly as in linesTable.
        if ((Preference.isTaxInvoice()) && Preference.isShowNetAmnt()) {
            collValues.add(4F);
        }
        if (Preference.isShowTaxPercentage() && Preference.isTaxInvoice() && !Preference.isPrintHeaderAsEstimate()) {
            collValues.add(4F);
        }
        if (Preference.isShowTaxAmt() && Preference.isTaxInvoice() && !Preference.isPrintHeaderAsEstimate()) {
            collValues.add(4F);
        }
        if (Preference.isShowTotal()) {
            collValues.add(4F);
        }

        // PdfPTable takes a primitive float array; every entry added above is a literal, so the
        // NaN branch only guards the unboxing.
        float[] collwidths = new float[collValues.size()];
        int x = 0;
        for (Float f : collValues) {
            collwidths[x++] = (f == null ? Float.NaN : f);
        }

        // Item table plus the container and section tables; each builder below sets its own
        // widths, fonts and cells before they are added to the document.
        PdfPTable lineTable = new PdfPTable(collwidths);
        PdfPTable headerTable = new PdfPTable(new float[]{1});
        // Logo cell and organisation header side by side in a 3 to 5 ratio.
        PdfPTable headerWithLogoTable = new PdfPTable(new float[]{3, 5});
        // headerLeft later holds the document details and the date side by side; headerRight holds
        // the tax summary and the totals below the items.
        PdfPTable headerLeft = new PdfPTable(new float[]{1, 1});
        PdfPTable headerRight = new PdfPTable(new float[]{1, 1});
        PdfPTable tottalTable = new PdfPTable(new float[]{1, 1});
        PdfPTable headerDetailsTable = new PdfPTable(new float[]{2, 1, 3});
        PdfPTable dateAndTimeTable = new PdfPTable(new float[]{2, 1, 3});
        PdfPTable partyTable = new PdfPTable(new float[]{2, 2});
        PdfPTable bankTable = new PdfPTable(new float[]{1});


        // Synthetic Total row: linesTable recognises it by the description Total and prints it
        // bold and boxed, with no serial number, HSN, quantity or price.
        InvoiceLineBean totalBean = new InvoiceLineBean();
        if (Preference.isPrintItemsWithoutCess()) {
            InvoicePrintTaxView invoicePrintTaxView = new InvoicePrintTaxView(context);
            // Cess is taken off the summary's tax and grand total so the Total row matches lines
            // that already had cess removed. Example: tax 180, cess 20 and grand total 1180 give
            // tax 160 and line total 1160.
            BigDecimal totCessAmt = invoicePrintTaxView.getSumOfCessAmnt(salesRecordModel.getId());
            totalBean.setNetamt(salesLinesSummary.getNetAmt());
            totalBean.setTaxamt(salesLinesSummary.getTaxAmt().subtract(totCessAmt));
            totalBean.setLineamt(salesLinesSummary.getGrandTotal().subtract(totCessAmt));
            totalBean.setDiscountamt(salesLinesSummary.getDiscountAmt());
            totalBean.setPrddesc("Total");

        } else {
            totalBean.setNetamt(salesLinesSummary.getNetAmt());
            totalBean.setTaxamt(salesLinesSummary.getTaxAmt());
            totalBean.setDiscountamt(salesLinesSummary.getDiscountAmt());
            totalBean.setLineamt(salesLinesSummary.getGrandTotal());
            totalBean.setPrddesc("Total");

        }
        // Appended last, so it becomes the final row of the item table.
        invoiceLineBeans.add(totalBean);
        linesTable(lineTable, invoiceLineBeans, priceList); // Make table head with content
        PdfPTable taxTable = null;
        // The tax summary exists only for tax invoices not printed as estimates; setTax must run
        // first because taxTable picks its columns from the flags it sets.
        if (!Preference.isPrintHeaderAsEstimate() && Preference.isTaxInvoice()) {
            setTax();
            taxTable = taxTable(taxTable); // Make table head with content


        }

        // Built before the logo table because headerWithLogo nests this table in its second cell.
        header(headerTable);

        if (printerModel != null && printerModel.getImage() != null) {
            headerWithLogo(headerWithLogoTable, headerTable);
        }
        // Shipment fields stay empty unless the record holds non-empty values; an empty name means
        // no separate ship-to block.
        String shipMentName = "";
        String shipMentAddress = "";
        if (salesRecordModel.getShipmentPartyName() != null && !salesRecordModel.getShipmentPartyName().isEmpty()) {
            shipMentName = salesRecordModel.getShipmentPartyName();
        }
        if (salesRecordModel.getShipmentPartyAddress() != null && !salesRecordModel.getShipmentPartyAddress().isEmpty()) {
            shipMentAddress = salesRecordModel.getShipmentPartyAddress();
        }
        // headerDeatils lists the party only when there is no shipment name; otherwise
        // partyDetails shows bill-to and ship-to side by side, so the customer appears once.
        headerDeatils(headerDetailsTable, shipMentName);
        if (!shipMentName.equalsIgnoreCase("")) {
            partyDetails(partyTable, shipMentName, shipMentAddress);
        }
        dateAndTime(dateAndTimeTable);
        grandTotalTable(tottalTable, discountAmt, taxAmt, roundOffAmt, discountAmount, netAmount, grandTotal);

        // Two-column borderless wrapper; each nested table fills one cell.
        headerLeft.setTotalWidth(PageSize.A4.getWidth());
        headerLeft.setWidthPercentage(100);  // default is 80
        headerLeft.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        headerLeft.addCell(headerDetailsTable);
        headerLeft.addCell(dateAndTimeTable);


        headerRight.setTotalWidth(PageSize.A4.getWidth());
        headerRight.setWidthPercentage(100);  // default is 80
        headerRight.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        // Tax summary and totals fill the two cells of headerRight.
        headerRight.addCell(taxTable);
        headerRight.addCell(tottalTable);
        // Filled only when bank details are enabled; the same preference later decides whether
        // this table is added.
        if (Preference.isShowBankDetails()) {
            bankDetailsTable(bankTable);
        }

        // from here we are generating the pdf


        PdfWriter.getInstance(mDoc, outputStream);
        // One separator instance, reused for every rule drawn across the page.
        LineSeparator lineSeparator = new LineSeparator();

        // The PdfWriter bound just above must exist before open so that added content is written
        // to outputStream.
        mDoc.open();
        // Text font

        Font font = new Font(Font.FontFamily.UNDEFINED, 13.0f, Font.BOLD, BaseColor.BLACK);
        // Bold and normal 13 pt fonts for the heading and for the sales-rep line.
        Font order_font = new Font(Font.FontFamily.UNDEFINED, 13.0f, Font.NORMAL, BaseColor.BLACK);

        // add Header and heading
        if (printerModel != null && printerModel.getImage() != null) {
            // With a logo the combined logo table is added; the plain header table is nested
            // inside it, so only one of the two goes into the document.
            mDoc.add(headerWithLogoTable);
        } else {
            mDoc.add(headerTable);
        }
        boolean isReturn = salesRecordModel.isReturn();
        ProfileModel profileModel = AppController.getInstance().getSelectedProfile();

        // The heading starts as Purchase or Sales, with Return added for returns, then gets a
        // suffix from the estimate flag or the order type. Example: a sales order that is not a
        // return prints Sales Order.
        String Heading = "";
        if (salesRecordModel.isPurchase()) {
            if (isReturn) {
                Heading = "Purchase Return";
            } else {
                Heading = "Purchase";
            }
        } else {
            if (isReturn) {
                Heading = "Sales Return";
            } else {
                Heading = "Sales";
            }
        }

        if (Preference.isPrintHeaderAsEstimate()) {
            Heading = Heading + " Estimate";
        } else {
            switch (salesRecordModel.getOrderType()) {
                case SALES_ORDER_ONLY:
                    Heading = Heading + " Order";
                    break;
                case SALES_COMPLETE:
                    // For completed sales the heading is replaced rather than extended, giving Tax
                    // Invoice or Invoice without the Sales or Purchase prefix; order types not
                    // listed leave the heading as it is.
                    Heading = Preference.isTaxInvoice() ? " Tax Invoice" : "Invoice";
                    break;
                case SALES_QUOTATION:
                    Heading = Heading + " Quotation";
                    break;
                case SALES_ENQUIRY:
                    Heading = Heading + " Enquiry";
                    break;
            }
        }
        String salesMan = "";
        // The record's sales rep name is preferred; without one, the user name of the selected
        // profile is printed.
        if (Preference.isShowSalesRepOnPrint()) {
            SalesRepDto salesRepDto = new SalesRepDto(context);
            SalesRepModel salesRepModel = salesRepDto.getSalesRep(salesRecordModel.getSalesRepId());
            if (salesRepModel != null)
                salesMan = "Sales Man : " + salesRepModel.getName();
            else
                salesMan = "Sales Man : " + profileModel.getUserName();
        }


        Paragraph headingPar = new Paragraph(Heading + "\n", font);
        // Blank lines after the sales-rep text leave space before the separator.
        Paragraph salesManPar = new Paragraph(salesMan + "\n\n", order_font);

        headingPar.setAlignment(Element.ALIGN_CENTER);
        salesManPar.setAlignment(Element.ALIGN_CENTER);

        mDoc.add(headingPar);
        mDoc.add(salesManPar);

        //add separator
        mDoc.add(new Paragraph(""));
        mDoc.add(lineSeparator);
        // Document details and date in one two-column row.
        mDoc.add(headerLeft);

        if (!shipMentName.equalsIgnoreCase("")) {
            mDoc.add(partyTable);
        }

        // Spacing between the party block and the item table.
        mDoc.add(new Paragraph("\n")); // a line

        // add item table
        mDoc.add(lineTable);
        mDoc.add(lineSeparator);
        mDoc.add(headerRight);
        // Bank block padded with a blank paragraph above and below; bankDetailsTable filled it
        // earlier under the same preference.
        if (Preference.isShowBankDetails()) {
            Paragraph blankPar = new Paragraph("\n");
            mDoc.add(blankPar);

            mDoc.add(bankTable);
            mDoc.add(blankPar);


        }
        Font totalAmtFont = new Font(Font.FontFamily.UNDEFINED,
                12.0f, Font.BOLDITALIC, BaseColor.BLACK);

        // EnglishNumberToWords spells out the grand total for the words line.
        String grandTotalStr = EnglishNumberToWords.convert(grandTotal);
        Paragraph totalAmtPar = new Paragraph("Amount in words: Rupees " + grandTotalStr + " Only", totalAmtFont);
        mDoc.add(totalAmtPar);

        Payments payments = new Payments(context);
        // Payments linked to this invoice; each prints on its own right-aligned line. The amount
        // is printed as its absolute value, so a payment stored as -500 prints as 500.
        List<PaymentModel> paymentModelList = payments.getAllOfInvoice(salesRecordId);
        if (Preference.isShowPaymentDetailsOnPrint()) {
            for (PaymentModel payment : paymentModelList){
                String paymentMode = payment.getPaymentMode();

                Paragraph paymentPar = new Paragraph("Payment Details : " + paymentMode +"  "+payment.getAmount().abs());
                paymentPar.setAlignment(Element.ALIGN_RIGHT);
                mDoc.add(paymentPar);
            }
        }
        // Closing part: separator, declaration title and text, then the signature label on the
        // right.
        mDoc.add(new Paragraph("\n"));
        mDoc.add(lineSeparator);
        Font declarationFont = new Font(Font.FontFamily.UNDEFINED,
                12.0f, Font.BOLD, BaseColor.BLACK);
        Paragraph declarionpar = new Paragraph("DECLARATION", declarationFont);
        declarionpar.setAlignment(Element.ALIGN_LEFT);
        mDoc.add(declarionpar);

        Font declara_font = new Font(Font.FontFamily.UNDEFINED, 11.0f, Font.NORMAL, BaseColor.BLACK);
        Paragraph declar_par = new Paragraph("Certified that all the particulars in the above tax invoice are true and correct\n\n\n", declara_font);

        declarionpar.setAlignment(Element.ALIGN_LEFT);
        mDoc.add(declar_par);
        Font sign_Font = new Font(Font.FontFamily.UNDEFINED,
                12.0f, Font.ITALIC, BaseColor.BLACK);
        Paragraph signpar = new Paragraph("Authorised Signature", sign_Font);
        signpar.setAlignment(Element.ALIGN_RIGHT);
        mDoc.add(signpar);

        // close finishes the PDF and, with PdfWriter's default settings, also closes outputStream,
        // so the file is complete before a viewer or share target reads it.
        mDoc.close();
        Log.e("jdoe", salesLineModels.toString());
        // The finished file is either opened for viewing or offered to other apps, as chosen by
        // the flag given to startShareBill.
        if (isView){
            previewPdf();
        } else {
        shareFile();
        }
    }

    /**
     * Subtracts each line's cess from its tax and its line total in place, treating a null amount
     * as zero. Example: tax 18, cess 2 and line total 118 become tax 16 and line total 116. A null
     * or empty list is left alone.
     */
    private void calculateLineTotalWithoutCess(List<InvoiceLineBean> invoiceLineBeans) {
        if (invoiceLineBeans != null && invoiceLineBeans.size() > 0) {
            for (InvoiceLineBean invoiceLineBean : invoiceLineBeans) {
                BigDecimal taxAmt = BigDecimal.ZERO;
                BigDecimal cessAmt = BigDecimal.ZERO;
                BigDecimal totAmt = BigDecimal.ZERO;

                if (invoiceLineBean.getTaxamt() != null) {
                    taxAmt = invoiceLineBean.getTaxamt();
                }

                if (invoiceLineBean.getCessAmt() != null) {
                    cessAmt = invoiceLineBean.getCessAmt();
                }
                if (invoiceLineBean.getLineamt() != null) {
                    totAmt = invoiceLineBean.getLineamt();
                }

                invoiceLineBean.setTaxamt(taxAmt.subtract(cessAmt));
                invoiceLineBean.setLineamt(totAmt.subtract(cessAmt));


            }
        }
    }

    /**
     * Fills a one-column borderless table, 30 percent of the page wide and left aligned, with the
     * default bank account. Nothing is added when there is no default account or its name is
     * empty; account number and IFSC rows appear only when present, and the bank's routing number
     * is what prints under the IFSC label.
     */
    private void bankDetailsTable(PdfPTable bankTable) {
        BankAccountDao bnkAccDto = new BankAccountDao(context);
        AccountDto accountDto = bnkAccDto.getDefaultAccount();


        bankTable.setTotalWidth(PageSize.A4.getWidth());
        bankTable.setWidthPercentage(30);

        bankTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        bankTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);


        Font headerFont = FontFactory.getFont(FontFactory.HELVETICA, 10);
        Font bankFont = FontFactory.getFont(FontFactory.HELVETICA, 12, Font.BOLD);


        bankTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        if (accountDto != null) {
            String name = "";
            String accNo = "";
            String ifsc = "";
            if (accountDto.getName() != null) {
                name = accountDto.getName();
            }
            if (accountDto.getAccNo() != null) {
                accNo = accountDto.getAccNo();

            }
            if (accountDto.getBankDto() != null && accountDto.getBankDto().getRoutingNumber()!= null) {
                ifsc = accountDto.getBankDto().getRoutingNumber();
            }


            if (!name.equals("")) {
                // Given as a PdfPCell, so it carries its own grey background and border instead of
                // the default cell's settings.
                PdfPCell headingCell = new PdfPCell(new Phrase("Our Bank Details", bankFont));
                headingCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                headingCell.setBorder(Rectangle.NO_BORDER);
                bankTable.addCell(headingCell);

                bankTable.addCell(new Phrase(name, headerFont));
                if (!accNo.equals("")) {
                    String accNofull = "A/C No: " + accNo;
                    bankTable.addCell(new Phrase(accNofull, headerFont));

                }
                if (!ifsc.equals("")) {

                    String ifcFull = "IFSC: " + ifsc;
                    bankTable.addCell(new Phrase(ifcFull, headerFont));
                }


            }
        }


    }

    /**
     * Two-column block: a grey Bill To and Ship To header row, then one cell with the customer's
     * default location and one with the shipment name and address. Customer lines are indented by
     * two spaces and joined with line breaks; the tax id line is skipped for estimates and for
     * blank ids.
     */
    private void partyDetails(PdfPTable partyTable, String shipMentName, String shipMentAddress) {

        partyTable.setTotalWidth(PageSize.A4.getWidth());
        partyTable.setWidthPercentage(100);  // default is 80
        partyTable.getDefaultCell().setFixedHeight(16);
        partyTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        Font headerFont = FontFactory.getFont(FontFactory.HELVETICA, 10);
        Font headingFont = FontFactory.getFont(FontFactory.HELVETICA, 11, Font.BOLD);
        partyTable.getDefaultCell().setVerticalAlignment(0);
        partyTable.setSpacingBefore(1);
        partyTable.setSpacingAfter(1);
//        Table head contents
        ListItem noHeader = new ListItem(" Bill To:", headerFont);
        ListItem descHeader = new ListItem(" Ship To:", headerFont);
        partyTable.addCell(noHeader);
        partyTable.addCell(descHeader);

        //         Setting background color for table columns header
        PdfPCell[] headerCells = partyTable.getRow(0).getCells(); //retrieve cells in the first row of the table
        for (int i = 0; i < headerCells.length; i++) {
            headerCells[i].setBackgroundColor(BaseColor.LIGHT_GRAY);
        }

        CustomerModel customerModel = new Customer(context).getCustomerDefaultLocation(salesRecordModel.getCustomerId());
        String custName = null;
        String Comp = null;
        if (customerModel != null) {
            custName = customerModel.getCustomerName();
            custName = "  " + custName;
            Comp = null;
            if (customerModel.getAddress1() != null) {
                Comp = customerModel.getAddress1();
                Comp = "  " + Comp;
            }
            if (customerModel.getCity() != null) {
                Comp += "\n  " + customerModel.getCity();
            }
            if (customerModel.getRegionName() != null) {
                Comp += "\n  " + customerModel.getRegionName();
            }
            if (customerModel.getPhone() != null) {
                Comp += "\n  " + customerModel.getPhone();
            }
            if (!Preference.isPrintHeaderAsEstimate()) {
                String taxNum = customerModel.getTaxId();
                // GSTIN label when the organisation's country is India and the customer has a tax
                // id, TAX ID otherwise.
                String taxIdtxt = "India".equals(AppController.getInstance().getCurrentOrgInfo().getCountry()) && taxNum != null ? "GSTIN: " : "TAX ID: ";
                if (taxNum != null && !taxNum.isEmpty()) {
                    Comp += "\n  " + taxIdtxt + taxNum;
                }
            }

        }
        Paragraph namepar = new Paragraph();
        namepar.add(new Phrase(custName + "\n", headingFont));
        namepar.add(new Phrase(Comp + "\n ", headerFont));


        // Ship To column content
        Paragraph shipTopar = new Paragraph();
        // Indented by two spaces to match the bill-to text.
        shipMentName = "  " + shipMentName;
        shipMentAddress = "  " + shipMentAddress;
        shipTopar.add(new Phrase(shipMentName + "\n", headingFont));
        shipTopar.add(new Phrase(shipMentAddress, headerFont));

        // Added as PdfPCells so each paragraph keeps its mixed fonts; such cells do not take the
        // default cell's 16 pt fixed height.
        PdfPCell nameCell = new PdfPCell(namepar);
        partyTable.addCell(nameCell);
        PdfPCell shipToCell = new PdfPCell(shipTopar);
        partyTable.addCell(shipToCell);

    }

    /**
     * Writes the item table: a grey header row whose cells follow the same Preference conditions
     * as the widths built in createPdf, then one row per InvoiceLineBean, ending with the Total
     * bean. Each row adds exactly one cell per column, with empty text where a value does not
     * apply, so the cells stay aligned.
     */
    private void linesTable(PdfPTable lineTable, List<InvoiceLineBean> invoiceLineBeans, PriceListModel priceList) {
        lineTable.setTotalWidth(PageSize.A4.getWidth());
        lineTable.setWidthPercentage(100);  // default is 80
        // Rows default to 16 pt; longer descriptions switch to 28 pt below.
        lineTable.getDefaultCell().setFixedHeight(16);
        lineTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        Font headerFont = FontFactory.getFont(FontFactory.HELVETICA, 10);
        lineTable.getDefaultCell().setVerticalAlignment(0);
        lineTable.setSpacingBefore(1);
        lineTable.setSpacingAfter(1);
//        Table head contents
        ListItem noHeader = new ListItem("No", headerFont);
        ListItem descHeader = new ListItem("Item Description", headerFont);
        lineTable.addCell(noHeader);
        lineTable.addCell(descHeader);
        // Text columns are left aligned; from Qty onward the numeric columns are right aligned.
        if (Preference.isTaxInvoice()) {
            lineTable.addCell(new ListItem("HSN/SAC", headerFont)); // header of hsn code column
        }
        lineTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        lineTable.addCell(new ListItem("Qty", headerFont));
        if (Preference.isShowUnitPrice()) {
            lineTable.addCell(new ListItem("UnitPrice", headerFont));
        }
        if (Preference.isPrintSavedAmountAndMrp()) {
            lineTable.addCell(new ListItem("MRP", headerFont));
        }
        if (Preference.isPrintDiscount()) {
            lineTable.addCell(new ListItem("Dis", headerFont));
        }

        if (Preference.isPrintDiscountPercentage()) {
            lineTable.addCell(new ListItem("Dis%", headerFont));
        }

        if ((Preference.isTaxInvoice()) && Preference.isShowNetAmnt()) {
            lineTable.addCell(new ListItem("NetAmt", headerFont));
        }

        if (Preference.isShowTaxPercentage() && Preference.isTaxInvoice() && !Preference.isPrintHeaderAsEstimate()) {
            lineTable.addCell(new ListItem("Tax%", headerFont));
        }

        if (Preference.isShowTaxAmt() && Preference.isTaxInvoice() && !Preference.isPrintHeaderAsEstimate()) {
            lineTable.addCell(new ListItem("TAmt", headerFont));
        }

        if (Preference.isShowTotal()) {
            lineTable.addCell(new ListItem("Total", headerFont));
        }


        //       To make header rows scroll
        lineTable.setHeaderRows(1);


        //         Setting background color for table columns header
        PdfPCell[] headerCells = lineTable.getRow(0).getCells(); //retrieve cells in the first row of the table
        for (int i = 0; i < headerCells.length; i++) {
            headerCells[i].setBackgroundColor(BaseColor.LIGHT_GRAY);
        }


        //          add contents to the table
        lineTable.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.RIGHT);
        // The serial number counts every row, but the Total row prints a blank instead of its
        // number.
        int snum = 1;
        for (InvoiceLineBean linemodel : invoiceLineBeans) {
            // A description equal to Total, ignoring case, marks the Total row; it switches to a
            // bold font and boxed borders, and since it is the last row no other row is affected.
            boolean isTotalRow = linemodel.getPrddesc().equalsIgnoreCase("Total");
            if (isTotalRow) {
                headerFont = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.BOLD);
                lineTable.getDefaultCell().setBorder(Rectangle.BOX);
            }

            Preference.isprintRatesWithoutTax();

            String saveAmount = "";
            BigDecimal savedAmt = linemodel.getMrp();
            BigDecimal unitPrice;
            boolean showPriceWithOutTax = false;
            // Tax-exclusive unit prices are shown only when the price list includes tax and the
            // preference asks to print rates without tax.
            if (priceList != null && priceList.isTaxIncluded() && Preference.isprintRatesWithoutTax()) {
                showPriceWithOutTax = true;
            }


            // The unit price is rebuilt as net amount plus line discount, divided by quantity and
            // rounded half up to the price list's precision. Example: net 90, discount 10, qty 4
            // and precision 2 give 100 / 4 = 25.00. The divide needs a non-zero quantity.
            if (!isTotalRow && showPriceWithOutTax) {
                BigDecimal netAmt = linemodel.getNetamt();
                BigDecimal qty = linemodel.getQtyinvoiced();
                BigDecimal lineDiscAmt = BigDecimal.ZERO;
                if (linemodel.getDiscountamt() != null) {
                    lineDiscAmt = linemodel.getDiscountamt();
                    netAmt = netAmt.add(lineDiscAmt);
                }
                unitPrice = netAmt.divide((qty), priceList.getPricePrecision(), RoundingMode.HALF_UP);
            } else {
                unitPrice = linemodel.getUnitprice();
            }

            // Descriptions over 22 characters get a 28 pt row so wrapped text fits on two lines;
            // shorter ones reset to 16 pt, since the default cell keeps its height between rows.
            if (linemodel.getPrddesc().length() > 22) {
                lineTable.getDefaultCell().setFixedHeight(28);

            } else {
                lineTable.getDefaultCell().setFixedHeight(16);
            }
            lineTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            String totalTaxText = "";
            String numberToPrint = String.valueOf(snum);
            if (isTotalRow) {  // is total row
                numberToPrint = "";
            }

            lineTable.addCell(new Phrase(numberToPrint, headerFont));
            lineTable.addCell(new Phrase(linemodel.getPrddesc(), headerFont));
            if (Preference.isTaxInvoice()) {
                String hscode = linemodel.getHscode();
                if (isTotalRow) {  // is total row
                    hscode = "";
                }
                lineTable.addCell(new Phrase(hscode, headerFont));
            }
            lineTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);


            String qty = "";
            if (!isTotalRow) {
                // stripTrailingZeros with toPlainString prints 2.000 as 2 and 1.50 as 1.5, without
                // exponent notation.
                qty = linemodel.getQtyinvoiced().stripTrailingZeros().toPlainString();
            }
            lineTable.addCell(new Phrase(qty, headerFont));
            if (Preference.isShowUnitPrice()) {
                String price = "";
                if (!isTotalRow) {
                    price = CommonUtils.setCurrencyScale(unitPrice).toPlainString();
                }
                lineTable.addCell(new Phrase(price, headerFont));
            }
            if (Preference.isPrintSavedAmountAndMrp()) {
                if (!isTotalRow) {
                    savedAmt = CommonUtils.setCurrencyScale(savedAmt);
                    saveAmount = savedAmt.toPlainString();
                }

                lineTable.addCell(new Phrase(saveAmount, headerFont));

            }
            // Discount, net amount, tax amount and total print for the Total row too, taken from
            // the summary values set on the Total bean.
            if (Preference.isPrintDiscount()) {
                String discountAmt = CommonUtils.setCurrencyScale(linemodel.getDiscountamt()).toPlainString();
                lineTable.addCell(new Phrase(discountAmt, headerFont));
            }

            if (Preference.isPrintDiscountPercentage()) {
                // A missing percentage prints as 0.00; the Total row leaves it blank.
                String discountPer = linemodel.getDiscountpercentage() != null ? CommonUtils.setCurrencyScale(linemodel.getDiscountpercentage()).toPlainString() : "0.00";
                if (isTotalRow) {  // is total row
                    discountPer = "";
                }
                lineTable.addCell(new Phrase(discountPer, headerFont));
            }

            if ((Preference.isTaxInvoice()) && Preference.isShowNetAmnt()) {
                String netAmt = CommonUtils.setCurrencyScale(linemodel.getNetamt()).toPlainString();
                lineTable.addCell(new Phrase(netAmt, headerFont));
            }


            if (Preference.isShowTaxPercentage() && Preference.isTaxInvoice() && !Preference.isPrintHeaderAsEstimate()) {
                // Example: a line with GST rate 0 and IGST rate 18 prints 18.
                if (!isTotalRow) {
                    // GST rate when set, otherwise the IGST rate
                    BigDecimal taxPercent = linemodel.getGstrate() != null && linemodel.getGstrate().signum() != 0 ? linemodel.getGstrate() : linemodel.getIgstrate();
                    totalTaxText = taxPercent.toPlainString();
                }
                lineTable.addCell(new Phrase(totalTaxText, headerFont));
            }

            if (Preference.isShowTaxAmt() && Preference.isTaxInvoice() && !Preference.isPrintHeaderAsEstimate()) {
                String taxAmount = CommonUtils.setCurrencyScale(linemodel.getTaxamt().stripTrailingZeros()).toPlainString();
                lineTable.addCell(new Phrase(taxAmount, headerFont));
            }

            if (Preference.isShowTotal()) {
                String total = CommonUtils.setCurrencyScale(linemodel.getLineamt()).toPlainString();
                lineTable.addCell(new Phrase(total, headerFont));
            }


            snum++;
        }


    }

    /**
     * One row of a three-column table, Date, colon and the formatted invoice date, half the page
     * wide and right aligned.
     */
    private void dateAndTime(PdfPTable dateAndTimeTable) {
        dateAndTimeTable.setTotalWidth(PageSize.A4.getWidth());
        dateAndTimeTable.setWidthPercentage(50);  // default is 80

        dateAndTimeTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
        dateAndTimeTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        Font headingFont = FontFactory.getFont(FontFactory.HELVETICA, 11);
        Font valFont = FontFactory.getFont(FontFactory.HELVETICA, 11, Font.BOLD);
        dateAndTimeTable.getDefaultCell().setVerticalAlignment(2);
        dateAndTimeTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        dateAndTimeTable.addCell(new Phrase("Date", headingFont));
        String dateColon = ":";
        dateAndTimeTable.addCell(new Phrase(dateColon, headingFont));

        String date = CommonUtils.getPrintDate(salesRecordModel.getInvoiceDate());

        dateAndTimeTable.addCell(new Phrase(date, valFont));
    }

    /**
     * Fills three-column rows of label, colon and value: the document number first, then, when
     * there is no shipment name, the party name, address, phone and tax id. Rows that continue the
     * party details start with two empty cells so their text lines up under the name.
     */
    private void headerDeatils(PdfPTable headerDetailsTable, String shipMentName) {
        AppController APP = AppController.getInstance();
        APP.getSelectedProfile();
        Customer cust = new Customer(context);
        CustomerModel customerModel = cust.getCustomerDefaultLocation(salesRecordModel.getCustomerId());

        headerDetailsTable.setTotalWidth(PageSize.A4.getWidth());
        headerDetailsTable.setWidthPercentage(50);  // default is 80
        headerDetailsTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        headerDetailsTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

        Font headingFont = FontFactory.getFont(FontFactory.HELVETICA, 11);
        Font valFont = FontFactory.getFont(FontFactory.HELVETICA, 11, Font.BOLD);
        headerDetailsTable.getDefaultCell().setVerticalAlignment(0);
        headerDetailsTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
//        Table head contents

        String docText = "Order";
        // Order types other than the three below keep the label Order, so a sales order prints
        // Order No.
        switch (salesRecordModel.getOrderType()) {
            case SALES_COMPLETE:
                docText = "Invoice";
                break;
            case SALES_QUOTATION:
                docText = "Quotation";
                break;
            case SALES_ENQUIRY:
                docText = "Enquiry";
                break;
        }
        headerDetailsTable.addCell(new Phrase(docText + " No :", headingFont));
        String biilnoColon = ":";
        headerDetailsTable.addCell(new Phrase(biilnoColon, headingFont));
        headerDetailsTable.addCell(new Phrase(salesRecordModel.getInvoiceNo(), valFont));


        if (shipMentName.equalsIgnoreCase("")) {
            if (customerModel != null) {
                String partyName = customerModel.getCustomerName();
                String partyPhone = customerModel.getPhone();
                String partyAdd = "";
                if (customerModel.getAddress1() != null) {
                    partyAdd = customerModel.getAddress1();
                }
                if (customerModel.getCity() != null) {

                    // City starts a new line and is followed by a comma before the region.
                    // Example: with only city and region set, the address reads a line break, then
                    // city,region.
                    partyAdd += "\n" + customerModel.getCity() + ",";
                }
                if (customerModel.getRegionName() != null) {

                    partyAdd += customerModel.getRegionName();
                }

                // Party name row; the address and phone rows after it leave the label and colon
                // cells empty.
                headerDetailsTable.addCell(new Phrase("Party", headingFont));
                headerDetailsTable.addCell(new Phrase(biilnoColon, headingFont));

                headerDetailsTable.addCell(new Phrase(partyName, valFont));
                headerDetailsTable.addCell(new Phrase("", headingFont));
                headerDetailsTable.addCell(new Phrase("", headingFont));
                headerDetailsTable.addCell(new Phrase(partyAdd, headingFont));
                // Each row here adds all three cells, so skipping the phone never leaves a partial
                // row.
                if (customerModel.getPhone() != null) {
                    headerDetailsTable.addCell(new Phrase("", headingFont));
                    headerDetailsTable.addCell(new Phrase("", headingFont));
                    headerDetailsTable.addCell(new Phrase(partyPhone, headingFont));
                }
                // Same GSTIN or TAX ID label rule as the bill-to block; estimates and blank ids
                // print no tax row.
                if (!Preference.isPrintHeaderAsEstimate()) {
                    String taxNum = customerModel.getTaxId();
                    String taxIdtxt = "India".equals(AppController.getInstance().getCurrentOrgInfo().getCountry()) && taxNum != null ? "GSTIN: " : "TAX ID: ";
                    if (taxNum != null && !taxNum.isEmpty()) {
                        headerDetailsTable.addCell(new Phrase(taxIdtxt, headingFont));
                        headerDetailsTable.addCell(new Phrase(biilnoColon, headingFont));
                        headerDetailsTable.addCell(new Phrase(taxNum, headingFont));
                    }
                }
            }
        }
    }

    /**
     * Puts the logo in the left cell and the nested organisation header table in the right. The
     * logo file is decoded to a Bitmap and re-encoded as PNG bytes for iText's Image; a file that
     * cannot be decoded raises FileNotFoundException, which the IOException handler catches,
     * leaving imag null.
     */
    private void headerWithLogo(PdfPTable headerLogoTable, PdfPTable headerTable) {

        Image imag = null;
        try {
            Bitmap originalBitmap = BitmapFactory.decodeFile(printerModel.getImage());
            if (originalBitmap == null) {
                throw new FileNotFoundException("Cannot decode the logo " + printerModel.getImage());
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            imag = Image.getInstance(stream.toByteArray());
            imag.scaleAbsolute(100f, 290f);
            imag.scalePercent(30);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadElementException e) {
            e.printStackTrace();
        }

        headerLogoTable.setTotalWidth(PageSize.A4.getWidth());
        headerLogoTable.setWidthPercentage(100);  // default is 80
        headerLogoTable.setHorizontalAlignment(Element.ALIGN_CENTER);

        headerLogoTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        headerLogoTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        headerLogoTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        headerLogoTable.addCell(imag);
        headerLogoTable.addCell(headerTable);

    }

    /**
     * Writes the organisation name and a multi-line address block into a one-column borderless
     * table, centred normally and aligned top and left when a logo sits beside it.
     */
    private void header(PdfPTable headerTable) {

        OrgInfoDao orgInfoDao = new OrgInfoDao(context);
        OrgInfoModel orgInfoModel = orgInfoDao.getCurrentOrgInfo();

        headerTable.setTotalWidth(PageSize.A4.getWidth());
        headerTable.setWidthPercentage(100);  // default is 80
        headerTable.setHorizontalAlignment(Element.ALIGN_CENTER);
        headerTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        Font headerFont = FontFactory.getFont(FontFactory.HELVETICA, 13);
        Font headingFont = FontFactory.getFont(FontFactory.HELVETICA, 15, Font.BOLD);

        if (printerModel != null && printerModel.getImage() != null) {
            headerTable.getDefaultCell().setVerticalAlignment(0);
            headerTable.setHorizontalAlignment(Element.ALIGN_LEFT);
            headerTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        } else {
            headerTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
            headerTable.setHorizontalAlignment(Element.ALIGN_CENTER);
            headerTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        }

        // The tax id label is GSTIN for organisations in India and TAXID elsewhere.
        String taxTextType = "TAXID";
        if ("India".equals(orgInfoModel.getCountry())) {
            taxTextType = "GSTIN";
        }

        // contents
        headerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        headerTable.addCell(new Phrase(orgInfoModel.getName(), headingFont));
        // Address parts are joined with commas, skipping null or empty ones, so no leading or
        // doubled commas appear; postal code, phone and tax id each start a new line. Example:
        // with only address2 and city set, the text is address2,city.
        String addressAll = "";
        if (orgInfoModel.getAddress1() != null && !orgInfoModel.getAddress1().isEmpty()) {
            addressAll = orgInfoModel.getAddress1();
        }
        if (orgInfoModel.getAddress2() != null && !orgInfoModel.getAddress2().isEmpty()) {
            if (!addressAll.equals("")) {
                addressAll = addressAll + "," + orgInfoModel.getAddress2();
            } else {
                addressAll = orgInfoModel.getAddress2();
            }
        }
        if (orgInfoModel.getCity() != null && !orgInfoModel.getCity().isEmpty()) {
            if (!addressAll.equals("")) {
                addressAll = addressAll + "," + orgInfoModel.getCity();
            } else {
                addressAll = orgInfoModel.getCity();
            }
        }

        if (orgInfoModel.getRegion() != null && !orgInfoModel.getRegion().isEmpty()) {
            if (!addressAll.equals("")) {
                addressAll = addressAll + "," + orgInfoModel.getRegion();
            } else {
                addressAll = orgInfoModel.getRegion();
            }
        }
        if (orgInfoModel.getCountry() != null && !orgInfoModel.getCountry().isEmpty()) {
            if (!addressAll.equals("")) {
                addressAll = addressAll + "," + orgInfoModel.getCountry();
            } else {
                addressAll = orgInfoModel.getCountry();
            }
        }
        if (orgInfoModel.getPostalCode() != null && !orgInfoModel.getPostalCode().isEmpty()) {
            addressAll += "\nPin: " + orgInfoModel.getPostalCode();
        }


        if (orgInfoModel.getPhone() != null) {
            addressAll += "\nPhone: " + orgInfoModel.getPhone();
        }
        if (orgInfoModel.getTaxId() != null) {
            addressAll += "\n" + taxTextType + ": " + orgInfoModel.getTaxId();
        }

        headerTable.addCell(new Phrase(addressAll, headerFont));
    }

    /**
     * Two-column totals table, 170 pt wide, locked and right aligned. Bill discount and round off
     * rows appear only when non-zero; the Grand Total row is always added in bold 12 pt. Before
     * each cell the default alignment is switched, so labels sit left and amounts right.
     */
    private void grandTotalTable(PdfPTable grandTotalTable, BigDecimal discountAmt, BigDecimal taxAmt,
                                 BigDecimal roundOffAmt, BigDecimal discountAmount,
                                 BigDecimal netAmount, BigDecimal grandTotal) {

        grandTotalTable.setTotalWidth(170F);
        grandTotalTable.setLockedWidth(true);
        grandTotalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
        grandTotalTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        Font cellFont = FontFactory.getFont(FontFactory.HELVETICA, 10);
        Font headingFont = FontFactory.getFont(FontFactory.HELVETICA, 12, Font.BOLD);
        grandTotalTable.getDefaultCell().setVerticalAlignment(2);
        grandTotalTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (discountAmount.signum() != 0) {
            grandTotalTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

            grandTotalTable.addCell(new Phrase("Bill Discount:", cellFont));
            grandTotalTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

            grandTotalTable.addCell(new Phrase(CommonUtils.setCurrencyScale(discountAmount).toPlainString(), cellFont));
        }
        // Example: bill discount 0 and round off -0.40 give only a Round Off row above Grand
        // Total.
        if (roundOffAmt.signum() != 0) {
            grandTotalTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            grandTotalTable.addCell(new Phrase("Round Off   :", cellFont));
            grandTotalTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            grandTotalTable.addCell(new Phrase(CommonUtils.setCurrencyScale(roundOffAmt).toPlainString(), cellFont));
        }

        grandTotalTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        grandTotalTable.addCell(new Phrase("Grand Total :", headingFont));
        grandTotalTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        grandTotalTable.addCell(new Phrase(CommonUtils.setCurrencyScale(grandTotal).toPlainString(), headingFont));


    }


    /**
     * Sums VAT, SGST, CGST, IGST and cess over taxlinelists, skipping nulls, then sets a flag for
     * each kind whose total is positive. SGST and CGST share one flag, so either being positive
     * brings both columns. A total that is zero or negative leaves its flag false, and taxTable
     * then leaves that column out.
     */
    private void setTax() {
        for (GstTaxSummaryBean gstTaxSummaryBean : taxlinelists) {
            if (gstTaxSummaryBean.getVatAmt() != null) {
                VatAmt = VatAmt.add(gstTaxSummaryBean.getVatAmt());
            }
            if (gstTaxSummaryBean.getSgstAmt() != null) {
                SgstAmt = SgstAmt.add(gstTaxSummaryBean.getSgstAmt());
            }
            if (gstTaxSummaryBean.getCgstAmt() != null) {
                CgstAmt = CgstAmt.add(gstTaxSummaryBean.getCgstAmt());
            }
            if (gstTaxSummaryBean.getIgstAmt() != null) {
                IgstAmt = IgstAmt.add(gstTaxSummaryBean.getIgstAmt());
            }
            if (gstTaxSummaryBean.getCessAmt() != null) {
                CessAmt = CessAmt.add(gstTaxSummaryBean.getCessAmt());
            }
        }
        if (SgstAmt.signum() > 0 || CgstAmt.signum() > 0) {
            hasGst = true;
        }
        if (IgstAmt.signum() > 0) {
            hasIgst = true;
        }

        if (CessAmt.signum() > 0) {
            hasCess = true;
        }

        if (VatAmt.signum() > 0) {
            hasVat = true;
        }
    }

    /**
     * Builds and returns a new tax summary table: Tax and Taxable, one column for each flagged tax
     * kind, then TaxTotal. Rows come from InvoicePrintTaxView for this record and are followed by
     * a bold, boxed Total row.
     */
    private PdfPTable taxTable(PdfPTable taxTable) {
        // Example: with only GST flagged the widths are 10,6,6,6,7 for Tax, Taxable, SGST, CGST
        // and TaxTotal.
        List<Float> collValues = new ArrayList<>();
        collValues.add(10F);
        collValues.add(6F);
        // Rows are read again here, while the column flags came from the list summed in setTax, so
        // both must agree on which tax kinds carry amounts.
        taxlinelists = new InvoicePrintTaxView(context).getTaxlines(salesRecordModel.getId());
        if (hasVat) {
            collValues.add(6F);
        }

        if (hasGst) {
            collValues.add(6F);
            collValues.add(6F);
        }
        if (hasIgst) {
            collValues.add(6F);
        }
        if (hasCess) {
            collValues.add(6F);
        }
        collValues.add(7F);


        float[] collwidths = new float[collValues.size()];
        int x = 0;
        for (Float f : collValues) {
            collwidths[x++] = (f == null ? Float.NaN : f);
        }
        PdfPTable table = new PdfPTable(collwidths);
        // Fixed width of 320 pt, locked and left aligned.
        table.setTotalWidth(320F);
        table.setLockedWidth(true);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        Font headerFont = FontFactory.getFont(FontFactory.HELVETICA, 10);
        table.getDefaultCell().setVerticalAlignment(0);
        table.setSpacingBefore(1);
        table.setSpacingAfter(1);
//        Table head contents
        ListItem noHeader = new ListItem("Tax", headerFont);
        table.addCell(noHeader);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        table.addCell(new ListItem("Taxable", headerFont));

        if (hasVat) {
            table.addCell(new ListItem("Vat", headerFont));
        }
        if (hasIgst) {
            table.addCell(new ListItem("IGST", headerFont));
        }
        if (hasGst) {
            table.addCell(new ListItem("SGST", headerFont));
            table.addCell(new ListItem("CGST", headerFont));
        }
        if (hasCess) {
            table.addCell(new ListItem("CESS", headerFont));
        }
        table.addCell(new ListItem("TaxTotal", headerFont));

        //       To make header rows scroll
        table.setHeaderRows(1);


        //         Setting background color for table columns header
        PdfPCell[] headerCells = table.getRow(0).getCells(); //retrieve cells in the first row of the table
        // Shades only the header row; body rows keep the plain background.
        for (int i = 0; i < headerCells.length; i++) {
            headerCells[i].setBackgroundColor(BaseColor.LIGHT_GRAY);
        }


        //          add contents to the table
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.RIGHT);
        for (GstTaxSummaryBean gstTaxSummaryBean : taxlinelists) {

            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
            // A tax named Standard, ignoring case, prints as No Tax.
            String taxName = gstTaxSummaryBean.getTaxName().equalsIgnoreCase("Standard") ? "No Tax" : gstTaxSummaryBean.getTaxName();
            table.addCell(new Phrase(taxName, headerFont));
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(new Phrase(gstTaxSummaryBean.getNetAmt().toString(), headerFont));
            // taxableAmt and taxTotalAmt add up over the rows for the Total row; as fields they
            // are not reset within the method.
            taxableAmt = taxableAmt.add(gstTaxSummaryBean.getNetAmt());
            if (hasVat) {
                String vatAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(gstTaxSummaryBean.getVatAmt()), 6);
                table.addCell(new Phrase(vatAmt, headerFont));
            }
            if (hasIgst) {
                String igstAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(gstTaxSummaryBean.getIgstAmt()), 6);
                table.addCell(new Phrase(igstAmt, headerFont));
            }
            if (hasGst) {
                String sgstAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(gstTaxSummaryBean.getSgstAmt()), 6);
                table.addCell(new Phrase(sgstAmt, headerFont));
                String cgstAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(gstTaxSummaryBean.getCgstAmt()), 6);
                table.addCell(new Phrase(cgstAmt, headerFont));
            }
            if (hasCess) {
                String cessAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(gstTaxSummaryBean.getCessAmt()), 6);
                table.addCell(new Phrase(cessAmt, headerFont));
            }
            String taxAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(gstTaxSummaryBean.getTaxTotal()), 8);
            table.addCell(new Phrase(taxAmt, headerFont));
            taxTotalAmt = taxTotalAmt.add(gstTaxSummaryBean.getTaxTotal());
        }

        // Total row of tax table
        Font tottaxHeaderFont = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.BOLD);
        // BOX borders all four sides of the tax Total row.
        table.getDefaultCell().setBorder(Rectangle.BOX);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(new Phrase("Total", tottaxHeaderFont));

        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);

        // Taxable and TaxTotal totals come from the row sums above, while the per-kind totals come
        // from the sums setTax made over the caller's list.
        table.addCell(new Phrase(CommonUtils.setCurrencyScale(taxableAmt).toPlainString(), tottaxHeaderFont));
        if (hasVat) {
            String vatAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(VatAmt), 6);
            table.addCell(new Phrase(vatAmt, tottaxHeaderFont));
        }
        if (hasIgst) {
            String igstAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(IgstAmt), 6);
            table.addCell(new Phrase(igstAmt, tottaxHeaderFont));
        }
        if (hasGst) {
            String sgstAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(SgstAmt), 6);
            table.addCell(new Phrase(sgstAmt, tottaxHeaderFont));
            String cgstAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(CgstAmt), 6);
            table.addCell(new Phrase(cgstAmt, tottaxHeaderFont));
        }
        if (hasCess) {
            String cessAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(CessAmt), 6);
            table.addCell(new Phrase(cessAmt, tottaxHeaderFont));
        }
        String taxAmt = CommonUtils.padBigDecimal(CommonUtils.setCurrencyScale(taxTotalAmt), 8);
        table.addCell(new Phrase(taxAmt, tottaxHeaderFont));


        return table;


    }

    /**
     * Sends the PDF through a share chooser as EXTRA_STREAM with temporary read permission, along
     * with the profile name and base URL as text.
     */
    public void shareFile() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.setAction(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared as packageName.fileprovider whose paths
        // cover the documents folder, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", pdfFile);
        String shareBody = AppController.getInstance().getSelectedProfile().getName() + "\n" + AppController.getInstance().getSelectedProfile().getBaseURl();
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The subject joins Invoice No., the invoice number, the user name with spaces and @
        // turned into underscores, a dot and the current date and time. Example: invoice 17 and
        // user x y give Invoice No.17x_y. followed by the time stamp.
        String subJect = "Invoice No." + salesRecordModel.getInvoiceNo() + AppController.getInstance().getSelectedProfile().getUserName().replace(' ', '_').replace('@', '_') + "." + CommonUtils.getCurrentDateAndTime();
        share.putExtra(Intent.EXTRA_SUBJECT, subJect);

        share.putExtra(Intent.EXTRA_STREAM, uri);

        context.startActivity(Intent.createChooser(share, "Share Invoice bill "));
    }


    /**
     * Opens the PDF with ACTION_VIEW through the same FileProvider URI.
     */
    private void previewPdf() {

        PackageManager packageManager = context.getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", pdfFile);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Lets the viewer app read the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        // If no installed app handles PDFs, startActivity throws ActivityNotFoundException.
        context.startActivity(intent);
    }
}
