/*
 * Builds a one-page A4 PDF voucher (Receipt, Payment or Expense) for a single payment record with
 * iText, saves it in the app's external documents folder under the payment number, and then opens
 * it in a PDF viewer or a share chooser. startShareBill stores the context, record id, view/share
 * choice and printer settings in fields, loads the payment and its customer on the calling thread,
 * and queues createPdf on a single-thread executor. createPdf passes empty PdfPTables to private
 * helpers, which fill them from those shared fields, and then nests and writes them in page order.
 * After the file is closed, the view or share intent, like the error toast, is posted through a
 * main-looper Handler, because both touch the UI. shareFile and previewPdf read pdfFile, so they
 * need a createPdf run that has already set it.
 */
package com.ixvetia.core.pdfbillshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.lornevex.apps.shared.generic.AllocationDao;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintTaxView;
import com.lornevex.apps.shared.generic.print.models.GstTaxSummaryBean;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance owns one single-thread executor and one main-thread handler, and reuses them
 * across every startShareBill call on that instance.
 */
public class ReceiptPdfShare {
    private static final String TAG = "ReceiptPdfShare";

    /**
     * Loaded in startShareBill; createPdf and the table helpers all read it, and createPdf
     * produces nothing when it is null.
     */
    private PaymentModel paymentModel;
    private AllocationDao allocationDao;
    private CustomerModel customerModel;
    private InvoicePrintTaxView invoicePrintTaxView;
    PrinterModel printerModel;
    private Context ctx;
    private int recordId;
    /**
     * Copied from the payment at the start of createPdf; paymentDetails reads it later, so that
     * order must be kept.
     */
    private String paymentMode;
    private BigDecimal taxableAmt = BigDecimal.ZERO;
    private BigDecimal taxTotalAmt = BigDecimal.ZERO;

    private List<GstTaxSummaryBean> taxLinesList;
    /**
     * Assigned in createPdf just before writing; the intent builders turn it into a FileProvider
     * content URI.
     */
    private File pdfFile;
    boolean isView;
    private ExecutorService executor;
    private Handler handler;

    public ReceiptPdfShare() {
        // A single worker runs queued PDF builds one at a time, in submission order.
        this.executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper, so toasts and startActivity calls posted from the worker run
        // on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Database lookups here run synchronously on the caller's thread; only PDF creation and the
     * hand-off to view or share run in the background. isView picks preview (true) or share
     * chooser (false).
     */
    public void startShareBill(Context ctx, final boolean isView, final int recordId, PrinterModel printerModel) {
        this.ctx = ctx;
        this.recordId = recordId;
        this.isView = isView;
        this.printerModel = printerModel;
        invoicePrintTaxView = new InvoicePrintTaxView(ctx);
        Customer customer = new Customer(ctx);
        Payments payments = new Payments(ctx);
        allocationDao = new AllocationDao(ctx);

        taxLinesList = invoicePrintTaxView.getTaxlines(recordId);

        paymentModel = payments.get(recordId);

        // The customer is found by the payment's customer id together with its location id, so one
        // party can have several address records.
        customerModel = customer.getCustomer(paymentModel.getCustomerId(), paymentModel.getBpLocationId());

        // The task reads the fields set above when it runs, not when it is queued.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doInBackground();
            }
        });
    }

    /**
     * Catches only the two checked exceptions that createPdf declares; the stack trace is printed
     * and a short toast is posted to the main thread.
     */
    private void doInBackground() {
        try {

            createPdf(ctx);
        } catch (FileNotFoundException | DocumentException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, "Could not create the receipt PDF", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Writes the PDF and then hands off to preview or share. When paymentModel is null, nothing is
     * written, shown or reported.
     */
    private void createPdf(Context ctx) throws FileNotFoundException, DocumentException {
        if (paymentModel != null) {
            // True only when the category is exactly PAYMENT_EXPENSE. It sets the "Expense" title
            // and hides the party block in headerDetails.
            boolean isExpense = paymentModel.getPaymentCategory() != null &&
                    paymentModel.getPaymentCategory() == PaymentCategory.PAYMENT_EXPENSE;

            paymentMode = paymentModel.getPaymentMode();

            // The scaled amount feeds both the boxed figure and the amount in words, so the two
            // always show the same rounded value.
            BigDecimal amount = CommonUtils.setCurrencyScale(paymentModel.getAmount());

            // Define directory to save the PDF (Documents Directory)
            File documentsDir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            // getExternalFilesDir points inside the app's own storage, so no storage permission is
            // needed to write there.
            if (!documentsDir.exists()) {
                documentsDir.mkdirs(); // Create dir if not present
                Log.i(TAG, "Created a new directory for PDF");
            }

            // Ensure the file name is clean by replacing "/" with "_"
            String pdfName = paymentModel.getPaymentNo() + ".pdf";
            // A payment number such as "RC/15" becomes "RC_15.pdf". Without the replacement, the
            // separators would be read as subfolders that do not exist.
            pdfName = pdfName.replace("/", "_").replace("\\", "_"); // Replace '/' or '\' with '_'

            // Create the PDF file in the app-specific documents directory
            pdfFile = new File(documentsDir.getAbsolutePath(), pdfName);
            FileOutputStream outputStream = new FileOutputStream(pdfFile);
            // The finally block closes the stream whether building succeeds or throws; a thrown
            // exception still reaches doInBackground.
            try {


        Document document = new Document(PageSize.A4);
        PdfWriter pdfWriter;
        LineSeparator lineSeparator;
        ProfileModel profileModel;
        String salesManTitle ="";

        // Single-column table for the organisation block. It goes straight onto the page, or into
        // the logo table's second column when there is a logo.
        PdfPTable pdfPTable = new PdfPTable(new float[]{1});
        // Weights 3:5 give the logo 3/8 and the organisation block 5/8 of the full width.
        PdfPTable headerTable = new PdfPTable(new float[]{3, 5});
        PdfPTable deviderTable = new PdfPTable(new float[]{1, 1});
        PdfPTable deviderTable3 = new PdfPTable(new float[]{1, 2});
        PdfPTable deviderTable5 = new PdfPTable(new float[]{1, 1});
        PdfPTable deviderTable6 = new PdfPTable(new float[]{1, 1});
        // Label, colon, value columns. At 50% of the roughly 523-point text area (A4 width 595
        // minus the default 36-point margins), 2:1:3 gives about 87, 44 and 131 points.
        PdfPTable deviderTable2 = new PdfPTable(new float[]{2, 1, 3});
        PdfPTable deviderTable4 = new PdfPTable(new float[]{2, 1, 3});
        PdfPTable salesManTable = new PdfPTable(new float[]{2, 1, 3});


        // header must always run, because pdfPTable is needed on both branches: on its own or
        // nested inside headerTable.
        header(pdfPTable);
        if (printerModel != null && printerModel.getImage() != null) {
            headerWithLogo(headerTable,pdfPTable);

        }
        headerDetails(deviderTable2, isExpense);
        paymentDetails(deviderTable4,amount);

        dateAndTime(salesManTable);

        paymentNoTable(deviderTable5,amount);

        // Two equal halves across the full text width: party details on the left, number and date
        // on the right.
        deviderTable.setTotalWidth(PageSize.A4.getWidth());
        deviderTable.setWidthPercentage(100);
        deviderTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        deviderTable.addCell(deviderTable2);
        deviderTable.addCell(salesManTable);

        Font chapterFont = FontFactory.getFont(FontFactory.HELVETICA, 12, Font.BOLD);

        Font chapterFont12 = FontFactory.getFont(FontFactory.HELVETICA, 14, Font.BOLD);

        PdfPCell amountKey = new PdfPCell(new Phrase("Amount", chapterFont));
        PdfPCell amountValue = new PdfPCell(new Phrase(amount.toPlainString(), chapterFont12));
        // A 3-point frame on all four sides. With setUseBorderPadding, the 6-point padding is
        // measured inside the thick border, so the figure does not touch it.
        amountValue.setBorder(PdfPCell.TOP | PdfPCell.BOTTOM | PdfPCell.LEFT | PdfPCell.RIGHT);
        amountValue.setBorderWidth(3f);
        amountValue.setPadding(6); //your inner cell padding
        amountValue.setUseBorderPadding(true);
        amountKey.setBorder(Rectangle.NO_BORDER);

        deviderTable3.setTotalWidth(PageSize.A4.getWidth());
        // 40% of about 523 points is about 209, split 1:2 into roughly 70 points for the label and
        // 139 for the boxed amount, left aligned.
        deviderTable3.setWidthPercentage(40);
        deviderTable3.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        deviderTable3.setHorizontalAlignment(Element.ALIGN_LEFT);
        deviderTable3.addCell(amountKey);
        deviderTable3.addCell(amountValue);

        deviderTable6.setTotalWidth(PageSize.A4.getWidth());
        deviderTable6.setWidthPercentage(100);
        deviderTable6.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        deviderTable6.addCell(deviderTable4);
        deviderTable6.addCell(deviderTable5);

        // The writer has to be bound to the document and stream before open(); content is only
        // accepted after open().
        pdfWriter = PdfWriter.getInstance(document, outputStream);
        lineSeparator = new LineSeparator();

        document.open();

        Font fnt = new Font(Font.FontFamily.UNDEFINED, 13f,Font.BOLD, BaseColor.BLACK);
        Font subTitle = new Font(Font.FontFamily.UNDEFINED, 13f,Font.NORMAL, BaseColor.BLACK);
        // Uses the same test as the headerWithLogo call above, so exactly one header version
        // reaches the page.
        if (printerModel != null && printerModel.getImage() != null) {
            document.add(headerTable);
        } else {
          document.add(pdfPTable);
        }

        profileModel = AppController.getInstance().getSelectedProfile();
        String ultimateTitle = "Payment";

        // isReceipt is checked first, so a receipt is titled "Receipt" even if its category is
        // expense.
        if (paymentModel.isReceipt()) {
            ultimateTitle ="Receipt";
        } else if (isExpense) {
            ultimateTitle ="Expense";
        } else {
            ultimateTitle ="Payment";
        }

         // When the preference is off, salesManTitle stays empty and imPara only adds blank lines
         // below the title.
         if (Preference.isShowSalesRepOnPrint()){
             SalesRepDto salesRepDto = new SalesRepDto(ctx);
             SalesRepModel salesRepEntity = salesRepDto.getSalesRep(paymentModel.getSalesRepId());
             // Falls back to the signed-in profile's user name when the payment's sales rep id
             // finds no record.
             salesManTitle = "Sales Man : " +( salesRepEntity != null ? salesRepEntity.getName() : profileModel.getUserName());
         }

        Paragraph uTPara = new Paragraph(ultimateTitle + "\n", fnt);
        Paragraph imPara = new Paragraph(salesManTitle + "\n\n", subTitle);

        uTPara.setAlignment(Paragraph.ALIGN_CENTER);
        imPara.setAlignment(Paragraph.ALIGN_CENTER);

        document.add(uTPara);
        document.add(imPara);
        document.add(new Paragraph(""));
        document.add(lineSeparator);
        // Page order from here: title, sales man line, rule, party/number table, payment details,
        // amount box, amount in words, rule, signature line.
        document.add(deviderTable);

        document.add(deviderTable6);
        document.add(new Paragraph("\n"));


        document.add(deviderTable3);

        Font fnt1 = new Font(Font.FontFamily.UNDEFINED, 12f, Font.BOLDITALIC, BaseColor.BLACK);
        String amountInWords = "";


        amountInWords =  EnglishNumberToWords.convert(amount);

        // The "Rupees ... Only" wording is fixed text around the converted figure, whatever the
        // organisation's country.
        Paragraph upara = new Paragraph("Amount in words: Rupees " + amountInWords + " Only",fnt1);
        upara.setAlignment(Paragraph.ALIGN_CENTER);

        document.add(upara);

        Payments payments = new Payments(ctx);
        payments.getAllOfInvoice(recordId);
        document.add(new Paragraph("\n"));
        document.add(lineSeparator);

        document.add(new Paragraph("\n"));
        document.add(new Paragraph("\n"));

        Font fnt6 = new Font(Font.FontFamily.UNDEFINED, 12f, Font.ITALIC, BaseColor.BLACK);
        Paragraph thanksPara1 = new Paragraph("Authorised Signature", fnt6);
        thanksPara1.setAlignment(Paragraph.ALIGN_RIGHT);
        document.add(thanksPara1);
        // close() writes the PDF trailer. It has to run before the stream is closed in finally, or
        // the file is left incomplete.
        document.close();
            } finally {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }

            // Runs only after the stream is closed, so the viewer or receiving app gets a complete
            // file.
            if (isView) {
                previewPdf();
            } else {
                shareFile();
            }
    }
    }




    /**
     * Fills a three-column label/colon/value table with two rows: the payment number in red (bold
     * value) and the date with a bold value. The table is 50% wide and right aligned.
     */
    private void dateAndTime(PdfPTable salesMan) {
        salesMan.setTotalWidth(PageSize.A4.getWidth());
        salesMan.setWidthPercentage(50);
        salesMan.setHorizontalAlignment(Element.ALIGN_RIGHT);
        salesMan.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
        Font font2 = FontFactory.getFont(FontFactory.HELVETICA, 11, Font.BOLD);
        Font font1 = FontFactory.getFont(FontFactory.HELVETICA, 11);
        salesMan.getDefaultCell().setVerticalAlignment(Element.ALIGN_RIGHT);
        salesMan.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        Font fontCursive = FontFactory.getFont(FontFactory.HELVETICA, 10,  BaseColor.RED);
        Font fontCursiveB = FontFactory.getFont(FontFactory.HELVETICA,
                11,Font.BOLD,  BaseColor.RED);

        salesMan.addCell(new Phrase("No", fontCursive));
        salesMan.addCell(new Phrase(":", fontCursive));
        salesMan.addCell(new Phrase(paymentModel.getPaymentNo(), fontCursiveB));

        salesMan.addCell(new Phrase("Date", font1));
        salesMan.addCell(new Phrase(":", font1));
        salesMan.addCell(new Phrase(paymentModel.getDate(), font2));
    }

    /**
     * Adds party rows only for a non-expense payment with a customer found; otherwise the table
     * stays empty. Each row is exactly three cells, because the three-column table wraps every
     * third cell into a new row.
     */
    private void headerDetails(PdfPTable headTable, boolean isExpense) {
        ProfileModel profileModel = AppController.getInstance().getSelectedProfile();
        headTable.setTotalWidth(PageSize.A4.getWidth());
        headTable.setWidthPercentage(50);
        headTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        headTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        Font font2 = FontFactory.getFont(FontFactory.HELVETICA, 11);
        Font font1 = FontFactory.getFont(FontFactory.HELVETICA, 11, Font.BOLD);
        headTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
        headTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        if (customerModel != null && !isExpense) {
            String customerName = customerModel.getCustomerName();
            String customerPhone = customerModel.getPhone();
            String customerAddress = "";


            // Null parts are skipped, but empty ones are still added. Address "12 Main St", city
            // "Pune" and region "MH" give "12 Main St\n Pune,\n MH".
            if (customerModel.getAddress1() != null)
                customerAddress += customerModel.getAddress1();

            if (customerModel.getCity() != null) {
                customerAddress += "\n " + customerModel.getCity() + ",";
            }

            if (customerModel.getRegionName() != null) {
                customerAddress += "\n " + customerModel.getRegionName();
            }

            headTable.addCell(new Phrase("Party", font2));
            headTable.addCell(new Phrase(":", font2));
            headTable.addCell(new Phrase(customerName, font1));

            // The blank label and colon cells keep the address under the party name's value
            // column.
            headTable.addCell(new Phrase("", font2));
            headTable.addCell(new Phrase("", font2));
            headTable.addCell(new Phrase(customerAddress, font2));


            if (customerModel.getPhone() != null) {
                headTable.addCell(new Phrase("", font2));
                headTable.addCell(new Phrase("", font2));
                headTable.addCell(new Phrase(customerPhone, font2));
            }
            // The tax row is left out whenever headers print as estimates.
            if (!Preference.isPrintHeaderAsEstimate()){
                String customerTax = customerModel.getTaxId();
                String taxText = "";

                // "GSTIN: " needs both an organisation in India and a non-null customer tax id;
                // every other case uses "TAX ID: ".
                if ("India".equals(AppController.getInstance().getCurrentOrgInfo().getCountry()) && customerTax != null) {
                    taxText = "GSTIN: ";
                } else {
                    taxText = "TAX ID: ";
                }

                // A null or empty tax id adds no row, so no dangling label appears.
                if (customerTax != null && !customerTax.isEmpty()) {
                    headTable.addCell(new Phrase(taxText, font2));
                    headTable.addCell(new Phrase(":", font2));
                    headTable.addCell(new Phrase(customerTax, font2));

                }
            }

        }


    }

    /**
     * Fills the label/colon/value table with the payment mode and, for three exact, case-sensitive
     * mode strings, the matching reference rows. It spans 90% of its half of the page.
     */
    private void paymentDetails(PdfPTable headTable,BigDecimal amount) {
        ProfileModel profileModel = AppController.getInstance().getSelectedProfile();
        headTable.setTotalWidth(PageSize.A4.getWidth());
        headTable.setWidthPercentage(90);
        headTable.setHorizontalAlignment(Element.ALIGN_LEFT);
        headTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
        Font font2 = FontFactory.getFont(FontFactory.HELVETICA, 11);
        Font font4 = FontFactory.getFont(FontFactory.HELVETICA, 12, Font.BOLD);
        headTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
        headTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        if (paymentModel.isAlloction()) {
            allocationDao.getsumofDiscount(recordId);
        }


            // The payment mode row is added in every case; other modes get only this row.
            headTable.addCell(new Phrase("Payment Mode", font2));
            headTable.addCell(new Phrase(":", font2));
            headTable.addCell(new Phrase(paymentMode, font4));

            // "Cheque" adds two rows (number and date), while "Card" and "Eft" add one each.
            if ("Cheque".equals(paymentMode)) {
                String chequeNo = paymentModel.getChequeNo();
                String chequeDate = paymentModel.getChequeDate();


                headTable.addCell(new Phrase("Cheque No", font2));
                headTable.addCell(new Phrase(":", font2));
                headTable.addCell(new Phrase(chequeNo, font4));

                headTable.addCell(new Phrase("Cheque Date", font2));
                headTable.addCell(new Phrase(":", font2));
                headTable.addCell(new Phrase(chequeDate, font4));


            } else if ("Card".equals(paymentMode)) {
                String cardNo = paymentModel.getCardNo();

                headTable.addCell(new Phrase("Card No", font2));
                headTable.addCell(new Phrase(":", font2));
                headTable.addCell(new Phrase(cardNo, font4));


            } else if ("Eft".equals(paymentMode)) {
                String transactionNo = paymentModel.getTransactionNo();
                headTable.addCell(new Phrase("Transaction No", font2));
                headTable.addCell(new Phrase(":", font2));
                headTable.addCell(new Phrase(transactionNo, font4));

            }


    }


    /**
     * Decodes the logo file at the printer setting's path and re-encodes it to PNG bytes, because
     * iText's Image.getInstance takes a byte array. Then places the logo and the organisation
     * table side by side in the 3:5 table.
     */
    private void headerWithLogo(PdfPTable pdfTable, PdfPTable deviderTable) {


        Image img = null;
        try {

            Bitmap original = BitmapFactory.decodeFile(printerModel.getImage());
            // A file that cannot be decoded is turned into an IOException, so it lands in the same
            // catch as read errors.
            if (original == null) throw new IOException("Logo could not be decoded");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            original.compress(Bitmap.CompressFormat.PNG, 100, stream);
            img = Image.getInstance(stream.toByteArray());
            img.scaleAbsolute(100, 290);
            // scalePercent works from the image's own dimensions, so the logo is drawn at 30% of
            // them: 400 by 200 becomes 120 by 60.
            img.scalePercent(30);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadElementException e) {
            e.printStackTrace();
        }



        pdfTable.setTotalWidth(PageSize.A4.getWidth());
        pdfTable.setWidthPercentage(100);
        pdfTable.setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        pdfTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);


        // The logo fills the 3-weight cell, and the next cell, the organisation table, fills the
        // 5-weight cell and completes the row.
        pdfTable.addCell(img);


        pdfTable.addCell(deviderTable);

    }

    /**
     * Fills a single-column table with the organisation name (bold, 15) and one multi-line address
     * and contact cell (13), read from OrgInfoDao. It is left aligned when a logo sits beside it
     * and centred otherwise.
     */
    private void header(PdfPTable pdfPTable) {
        OrgInfoDao orgInfoDao = new OrgInfoDao(ctx);
        OrgInfoModel orgInfoEntity = orgInfoDao.getCurrentOrgInfo();


        pdfPTable.setTotalWidth(PageSize.A4.getWidth());
        pdfPTable.setWidthPercentage(100);
        pdfPTable.setHorizontalAlignment(Element.ALIGN_CENTER);
        pdfPTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

        Font font1 = FontFactory.getFont(FontFactory.HELVETICA, 13);
        Font font2 = FontFactory.getFont(FontFactory.HELVETICA, 15, Font.BOLD);
        if (printerModel != null && printerModel.getImage() != null) {
            pdfPTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_LEFT);
            pdfPTable.setHorizontalAlignment(Element.ALIGN_LEFT);
            pdfPTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

        }else {
            pdfPTable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
            pdfPTable.setHorizontalAlignment(Element.ALIGN_CENTER);
            pdfPTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

        }
        String taxId = "";
        // The label depends only on the organisation's country being exactly "India".
        if ("India".equals(orgInfoEntity.getCountry()))
            taxId="GSTIN";
        else
            taxId="TAX-ID";
        pdfPTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        pdfPTable.addCell(new Phrase(orgInfoEntity.getName(), font2));
        // Each of the next steps appends a part only if it is non-null and non-empty. A comma
        // comes first only when something already precedes it. Address1 "", address2 "Block B" and
        // city "Pune" give "Block B", then "Block B,Pune".
        String address1 = (orgInfoEntity.getAddress1() != null ? (orgInfoEntity.getAddress1().isEmpty() ? "" : orgInfoEntity.getAddress1()) : "");
        String address2 = address1 +
                (orgInfoEntity.getAddress2() != null ? (orgInfoEntity.getAddress2().isEmpty() || address1.equals("") ? (orgInfoEntity.getAddress2() != null ? (orgInfoEntity.getAddress2().isEmpty() ? "" : (address1.equals("") ? orgInfoEntity.getAddress2() : "")) : "") : "," + orgInfoEntity.getAddress2()) : "");
        String address3 = address2 +
                (orgInfoEntity.getCity() != null ? (orgInfoEntity.getCity().isEmpty() || address2.equals("") ? (orgInfoEntity.getCity() != null ? (orgInfoEntity.getCity().isEmpty() ? "" : (address2.equals("") ? orgInfoEntity.getCity() : "")) : "") : "," + orgInfoEntity.getCity()) : "");
        String address4 = address3 +
                (orgInfoEntity.getRegion() != null ? (orgInfoEntity.getRegion().isEmpty() || address3.equals("") ? (orgInfoEntity.getRegion() != null ? (orgInfoEntity.getRegion().isEmpty() ? "" : (address3.equals("") ? orgInfoEntity.getRegion() : "")) : "") : "," + orgInfoEntity.getRegion()) : "");
        String address5 = address4 +
                (orgInfoEntity.getCountry() != null ? (orgInfoEntity.getCountry().isEmpty() || address4.equals("") ? (orgInfoEntity.getCountry() != null ? (orgInfoEntity.getCountry().isEmpty() ? "" : (address4.equals("") ? orgInfoEntity.getCountry() : "")) : "") : "," + orgInfoEntity.getCountry()) : "");
        // The postal code starts a new "Pin:" line and is skipped when empty; phone and tax id get
        // their own lines whenever they are non-null, even if empty.
        String address6 = address5 +
                (orgInfoEntity.getPostalCode() != null ? (orgInfoEntity.getPostalCode().isEmpty() ? "" : "\nPin: " + orgInfoEntity.getPostalCode()) : "");

        String address7 = address6 +
                (orgInfoEntity.getPhone() != null ? "\nPhone: " + orgInfoEntity.getPhone() : "");

        String address8 = address7 +
                (orgInfoEntity.getTaxId() != null ? "\n" + taxId + ": " + orgInfoEntity.getTaxId() : "");

        pdfPTable.addCell(new Phrase(address8, font1));


    }

    /**
     * Only sets layout: a locked 40-point total width, right alignment and no default cell border.
     * It is then nested as the right cell of deviderTable6.
     */
    private void paymentNoTable(PdfPTable table5,BigDecimal amount) {
        table5.setTotalWidth(40);
        // With setLockedWidth, the 40-point total width is used as is, in place of a width
        // percentage.
        table5.setLockedWidth(true);
        table5.setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
        table5.getDefaultCell().setHorizontalAlignment(PdfPTable.ALIGN_RIGHT);
        table5.getDefaultCell().setVerticalAlignment(PdfPTable.ALIGN_RIGHT);

        table5.getDefaultCell().setBorder(Rectangle.NO_BORDER);




    }

    /**
     * Posts an ACTION_SEND chooser for the saved PDF to the main thread. pdfFile must already be
     * set by createPdf.
     */
    public void shareFile() {

        // Use handler to post code to be run on the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Create an intent for sharing the file
                Intent shareFileIntent = new Intent(Intent.ACTION_SEND);
                shareFileIntent.setType("application/pdf");
                shareFileIntent.setAction(Intent.ACTION_SEND);
                shareFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The authority "<package>.fileprovider" must match the FileProvider declared for
                // the app, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".fileprovider", pdfFile);
                // The text body holds the selected profile's name and base URL on two lines.
                shareFileIntent.putExtra(Intent.EXTRA_TEXT,
                        AppController.getInstance().getSelectedProfile().getName()
                                + "\n" + AppController.getInstance().getSelectedProfile().getBaseURl());

                // The subject is the payment number and '_', then the user name with spaces and '@' turned
                // into '_', then '.' and the current date and time.
                shareFileIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Payment No."+paymentModel.getPaymentNo() + "_" + AppController.getInstance().getSelectedProfile().getUserName().replace(' ', '_').replace('@', '_') + "." + CommonUtils.getCurrentDateAndTime());


                // The content URI, together with the read-grant flag set above, lets the receiving
                // app open the file without direct file-path access.
                shareFileIntent.putExtra(Intent.EXTRA_STREAM, uri);

                // Start the share chooser
                ctx.startActivity(Intent.createChooser(shareFileIntent, "Share Receipt"));
            }
        });
    }

    /**
     * Posts an ACTION_VIEW intent for the saved PDF to the main thread, so the system opens a PDF
     * viewer. Like shareFile, it needs pdfFile to be set.
     */
    private void previewPdf() {

        // Use handler to post code to be run on the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                PackageManager packageManager = ctx.getPackageManager();
                Intent testIntent = new Intent(Intent.ACTION_VIEW);
                testIntent.setType("application/pdf");

                packageManager.queryIntentActivities(testIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);

                // Get the URI for the file
                Uri fileURI;
                fileURI = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".fileprovider", pdfFile);

                // Create an intent to view the PDF file
                Intent target = new Intent();
                target.setAction(Intent.ACTION_VIEW);
                // Without the read grant, the viewer could not open the content URI that
                // FileProvider returns.
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // setDataAndType sets both values together; calling setData and setType one after
                // the other would clear the value set first.
                target.setDataAndType(fileURI, "application/pdf");

                ctx.startActivity(target);
            }
        });
    }




}
