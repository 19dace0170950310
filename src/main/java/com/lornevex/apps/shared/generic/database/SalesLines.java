/*
 * Stores and loads invoice lines in the SalesLines table of the local SQLite database, using the
 * base handler's query, execute and delete helpers. Most amount columns are stored multiplied by
 * 1000 and divided back by 1000 on read, while quantity, discount percentage and effective unit
 * price are stored as given. Each query builds an SQL string and hands the rows to prepareModel,
 * prepareModelCharge or prepareSalesReprt, which read columns by position, so select lists and the
 * table's column order must stay in step with those mappers. insert, update, updateCharge and
 * update3 also rewrite the line's tax summary rows, and recalculateTaxAndLineTotals recomputes a
 * line's discount, effective unit price and tax on the model before it is written.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.ItemViceReportModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TaxFacade;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Every instance builds its own collaborators from the context it is given and runs all SQL
 * through the inherited executeQuery, execute and delete helpers with that context.
 */
public class SalesLines extends DatabaseHandlerController {
    /**
     * Column name constants used to build SQL; note that taxAmt maps to the column "tax" and
     * Column_batchNo holds what the model calls the lot number. prepareModel reads sl.* rows by
     * position, not by these names, so the physical column order of the table matters as much as
     * the names.
     */
    public static final String TABLE_NAME = "SalesLines";
    public static final String id = "id";
    public static final String profile_id = "profile_id";
    public static final String product_id = "product_id";
    public static final String product_name = "product_name";
    public static final String sales_qty = "sales_qty";
    public static final String unit_price = "unit_price";
    public static final String line_total = "line_total";
    public static final String taxAmt = "tax";
    public static final String discount_amt = "discount_amt";
    public static final String invoice_id = "invoice_id";
    public static final String uom = "uom";
    public static final String sku = "sku";
    public static final String upc = "upc";
    public static final String Column_taxCategoryId = "taxCategoryId";
    public static final String net_amt = "net_amt";
    public static final String Column_taxId = "taxId";
    public static final String Column_serialNo = "serialNo";
    public static final String Column_batchNo = "batchNo";
    public static final String Column_expiryDate = "expiryDate";
    public static final String DESCRIPTION = "description";
    public static final String Column_document_note = "documentNote";
    public static final String isFreeitem = "isFreeitem";
    public static final String Column_asiId = "asiId";
    public static final String referral_code = "referral_code";
    public static final String refQty = "refQty";
    public static final String Column_status = "status";
    public static final String kotStatus = "kotStatus";
    public static final String kotDescription = "kotDescription";
    public static final String discount_percentage = "discount_percentage";
    public static final String mrp = "mrp";
    public static final String Column_tags = "tags";
    public static final String orderLineId = "orderLineId";
    public static final String hsnCode = "hsnCode";
    public static final String effectiveUnitPrice = "effectiveUnitPrice";
    public static final String exchangedReturnItem = "exchangedReturnItem";
    public static final String cessAmt = "cessAmt";
    public static final String expenseChargeId = "expenseChargeId";
    /**
     * Holds per-line tax rows; it is rewritten after the line row itself is written, keyed by
     * invoice id and line id.
     */
    SalesLineTaxSummary salesLineTaxSummary;
    /**
     * Selected profile id captured once when the object is built.
     */
    int profileId;
    /**
     * The next four collaborators serve recalculateTaxAndLineTotals: the price list master gives
     * price precision, the product price master gives the limit price, the sales record gives the
     * record's price list, and customer gives the fallback flat discount.
     */
    PriceListMaster priceListMaster;
    ProductPriceMaster productPriceMaster;
    SalesRecord salesRecord;
    Customer customer;
    private UomConversion uomConversion;
    private Context context;

    /**
     * Builds every helper with the same context and stores that context, which each query and
     * write in this class then passes to the base helpers.
     */
    public SalesLines(Context context) {
        salesLineTaxSummary = new SalesLineTaxSummary(context);
        profileId = AppController.getInstance().getSelectedProfileId();
        this.context = context;
        uomConversion = new UomConversion(context);
        customer = new Customer(context);
        salesRecord = new SalesRecord(context);
        priceListMaster = new PriceListMaster(context);
        productPriceMaster = new ProductPriceMaster(context);
    }

    /**
     * Sums the stored mrp of every line on the invoice and divides by 1000, for example stored
     * 12500 and 7250 give 19750, read as 19.750 before the currency scale is applied. If the cell
     * is null or not a number, the exception is swallowed and zero is returned.
     */
    public BigDecimal getMRPTotal(int invoice_id) {
        String q = "select sum(mrp) from " + TABLE_NAME + " where invoice_id=" + invoice_id;
        ArrayList<ArrayList<String>> result = executeQuery(context, q);

        BigDecimal total = BigDecimal.ZERO;

        try {
            total = new BigDecimal(result.get(0).get(0).toString()).scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }

        return CommonUtils.setCurrencyScale(total);
    }

    /**
     * Same pattern as getMRPTotal, applied to net amounts: the stored sum is divided by 1000 and a
     * missing or unparsable result yields zero.
     */
    public BigDecimal getNetTotal(int invoice_id) {
        String q = "select sum(net_amt) from " + TABLE_NAME + " where invoice_id=" + invoice_id;
        ArrayList<ArrayList<String>> result = executeQuery(context, q);

        BigDecimal total = BigDecimal.ZERO;

        try {
            total = new BigDecimal(result.get(0).get(0).toString()).scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }

        return CommonUtils.setCurrencyScale(total);
    }

    /**
     * Same pattern for discount amounts: stored thousandths are summed, divided by 1000 and
     * currency-scaled, with zero on any read failure.
     */
    public BigDecimal getTotalDiscount(int invoice_id) {
        String q = "select sum(discount_amt) from " + TABLE_NAME + " where invoice_id=" + invoice_id;
        ArrayList<ArrayList<String>> result = executeQuery(context, q);

        BigDecimal total = BigDecimal.ZERO;

        try {
            total = new BigDecimal(result.get(0).get(0).toString()).scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }

        return CommonUtils.setCurrencyScale(total);
    }

    /**
     * Totals the quantity of one product across every invoice that carries the given referral
     * code. Quantities are stored unscaled, so unlike the amount totals there is no division by
     * 1000; only the currency scale is applied.
     */
    public BigDecimal getTotalQty(int productId, String referralCode) {
        String q = "select sum(sales_qty) from " + TABLE_NAME + " where product_id=" + productId + " and referral_code ="
                + CommonUtils.quoteIfString(referralCode);
        ArrayList<ArrayList<String>> result = executeQuery(context, q);

        BigDecimal total = BigDecimal.ZERO;

        try {
            total = new BigDecimal(result.get(0).get(0).toString());
        } catch (Exception e) {
        }

        return CommonUtils.setCurrencyScale(total);
    }

    /**
     * Sums the "tax" column of the invoice's lines, divides by 1000 and falls back to zero when
     * the result cannot be read.
     */
    public BigDecimal getTotalTax(int invoice_id) {
        String q =
                "select sum(" + taxAmt + ") from " + TABLE_NAME + " where invoice_id=" + invoice_id;
        ArrayList<ArrayList<String>> result = executeQuery(context, q);
        BigDecimal total = BigDecimal.ZERO;
        try {
            total = new BigDecimal(result.get(0).get(0).toString()).scaleByPowerOfTen(-3);
        } catch (Exception e) {
        }
        return CommonUtils.setCurrencyScale(total);
    }


    /**
     * The first and last characters of orders are cut off, so a bracketed list such as "[4, 7]"
     * becomes "4, 7" inside the IN clause; callers must pass the ids wrapped that way. Rows group
     * by product name and uom, and sku is a bare column, so SQLite takes it from one row of each
     * group.
     */
    public List<ItemViceReportModel> getItemViceReport(String orders) {
        String query =
                "select  product_name ,sku, sum(sales_qty), sum(line_total), uom from " + TABLE_NAME + " where invoice_id in ("
                        + orders.substring(1, orders.length() - 1) + ") group by product_name , uom";
        // Sorting by sku is applied only when the preference asks for it; otherwise rows come back
        // in whatever order the grouping yields.
        if (Preference.isSortBySku()) query += " ORDER by sku";
        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareSalesReprt(result);
    }

    /**
     * Like getItemViceReport, but restricted to exchanged-return lines or to all other lines;
     * coalesce makes a null flag count as 0, so lines without the flag fall on the non-exchanged
     * side.
     */
    public List<ItemViceReportModel> getExchangeItemViseReport(String orders, boolean isExchanged) {
        String query =
                "select  product_name ,sku, sum(sales_qty), sum(line_total), uom from " + TABLE_NAME
                        + " where invoice_id in (" + orders.substring(1, orders.length() - 1) + ")";
        if (isExchanged) {
            query += " and coalesce(" + exchangedReturnItem + ", 0) = 1";
        } else {
            query += " and coalesce(" + exchangedReturnItem + ", 0) = 0";
        }
        query += " group by product_name , uom ";
        if (Preference.isSortBySku()) query += " ORDER by sku";
        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareSalesReprt(result);
    }


    /**
     * Select all sales with status = "C"
     *
     * */
    @SuppressWarnings("ConstantConditions")
    public List<SalesLineModel> selectAllComplete(Context context, int invoiceId) {
        // The profile filter on the product sits in WHERE rather than in the join condition, so
        // lines whose product has no row for the selected profile are dropped despite the left
        // join. Only lines with status "C" are returned, ordered by line id; tagSet and
        // product_category_Id must follow sl.* in this order because prepareModel reads them by
        // position.
        String query = "select distinct sl.*, p.tagSet, p.product_category_Id from " + TABLE_NAME + " sl " +
                " left join Products p on (p.product_id"
                + " = sl." + product_id + ")"
                + " where " + invoice_id + "=" + invoiceId + " and p.profile_id = " +
                AppController.getInstance().getSelectedProfileId() + " and status ="
                + CommonUtils.quoteIfString("C") + " order by sl." + id + " ";

        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareModel(result, false, false);
    }

    /**
     * Unlike selectAllComplete, both profile conditions sit in the join clauses, so a line without
     * a matching product or charge is still returned with a null tagSet and category. The
     * ExpenseCharges join adds no selected columns.
     */
    @SuppressWarnings("ConstantConditions")
    public List<SalesLineModel> selectAll(Context context, int invoiceId, boolean isExchanged, boolean shouldShowExchangedItems) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select distinct sl.*, p.tagSet, p.product_category_Id from " + TABLE_NAME + " sl " +
                " left join Products p on (p.product_id"
                + " = sl." + product_id + " and p.profile_id = " + profileId + ") " +
                " left join ExpenseCharges e on (e.chargeId"
                + " = sl." + expenseChargeId + " and e.profileId" +
                " =" + profileId + ") " +
                " where ";
        // When shouldShowExchangedItems is true every line is returned; otherwise isExchanged
        // chooses exchanged-return lines (flag 1) or the rest (flag 0 or null). Each filter ends
        // with "and " so the invoice condition below completes the WHERE clause.
        if (!shouldShowExchangedItems) {
            if (isExchanged) {
                query += " coalesce(sl." + exchangedReturnItem + ", 0) = 1 and ";
            } else {
                query += " coalesce(sl." + exchangedReturnItem + ", 0) = 0 and ";
            }
        }
        // Rows are ordered by line id; the expense charge test follows it as a second sort key.
        query += " " + invoice_id +
                "=" + invoiceId + " order by sl." + id + ",sl." + expenseChargeId + " !=0";

        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareModel(result, false, false);
    }

    /**
     * Selects exactly eight columns in the order prepareModelCharge reads them. It loads every
     * line of the invoice, product lines as well as charge lines.
     */
    public List<SalesLineModel> selectallforexpensechrage(Context context, int invoiceId) {
        AppController appController = AppController.getInstance();
        int profileId = appController.getSelectedProfileId();
        String query = "select " + id + " ," + product_name + " ," + sales_qty + ", " + unit_price + " , " + line_total
                + ", " + invoice_id + " ," + effectiveUnitPrice + " , " + expenseChargeId
                + " from " + TABLE_NAME + " where " + invoice_id + "=" + invoiceId;
        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareModelCharge(result);
    }

    @SuppressWarnings("ConstantConditions")
    public List<SalesLineModel> selectAllDrafterLines(Context context, int invoiceId) {

        // Draft lines are those whose status is still null; as in selectAllComplete, the profile
        // filter in WHERE drops lines whose product is not found for the selected profile.
        String query = "select distinct sl.*, p.tagSet, p.product_category_Id from " + TABLE_NAME + " sl " +
                " left join Products p on (p.product_id"
                + " = sl." + product_id + ")"
                + " where " + invoice_id + "=" + invoiceId + " and p.profile_id = " +
                AppController.getInstance().getSelectedProfileId() + " and sl.status is null order by sl." + id + " ";

        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareModel(result, false, false);
    }


    /**
     * Uses select * with no join, so prepareModel is called with isArchived true and stops reading
     * after the expense charge id column.
     */
    public List<SalesLineModel> getInvoiceLine(int saleId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + SalesLines.TABLE_NAME + " where " + SalesLines.invoice_id
                + " = " + saleId +
                " ";
        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareModel(result, false, true);
    }

    /**
     * Runs against the archive database handle passed in instead of the main one; the select has
     * no joined columns, hence isArchived true for the mapper.
     */
    public List<SalesLineModel> selectAllFromArchive(
            Context context, int invoiceId, SQLiteDatabase archiveHandlerInstance) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * " + " from " + TABLE_NAME + " where " + invoice_id + "=" + invoiceId
                + " order by " + id + " ";

        ArrayList<ArrayList<String>> result =
                executeQuery(context, query, archiveHandlerInstance, true);
        return prepareModel(result, false, true);
    }


    @SuppressWarnings("ConstantConditions")
    public List<SalesLineModel> selectAllforKot(
            Context context, int invoiceId, boolean isPrinter, boolean shouldShowAllLines, boolean
            shouldShowKotOnlyStatus
    ) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        // Inner joins mean a line is returned only when its product exists, its category has a
        // printer mapping for the product's profile and a print setup exists for that profile.
        // printerName and printerAddress come right after product_category_Id because
        // prepareModel, with isPrinter true, reads them at the last two positions.
        String query = "select distinct sl.*, p.tagSet, p.product_category_Id, cp.printerName, cp.printerAddress " +
                "from " +
                TABLE_NAME + " sl " +
                "join Products p on (p.product_id = sl." + product_id + ") " +
                " join CategoryPrinter cp on (p.product_category_Id = cp.category_id" +
                " and p.profile_id = cp.profileId" +
                ") " +
                " join printSetupDto ptr on (ptr.profileId = cp.profileId" +
                ") " +
                " where sl." + invoice_id + "=" + invoiceId;

        // Three modes: shouldShowAllLines returns every line; otherwise shouldShowKotOnlyStatus
        // keeps lines whose status or kotStatus is still null, and the default keeps lines whose
        // status is null.
        if (!shouldShowAllLines) {
            if (shouldShowKotOnlyStatus) {
                query += " and (sl." + Column_status + " is null or sl." + kotStatus + " is null)";
            } else {
                query += " and sl." + Column_status + " is null";
            }
        }
        // Ordering by print setup, then category, then line id keeps each printer's lines together
        // and in entry order.
        query += " and p.profile_id = " + profileId + " order by ptr.id ,p.product_category_Id ,sl." + id + " ";

        ArrayList<ArrayList<String>> result = executeQuery(context, query);

        return prepareModel(result, isPrinter, false);
    }


    public List<SalesLineModel> getMatchingProductLines(String invoiceId, int productId,
                                                        String uom) {
        // Matches lines of one product on the invoice, further limited to one unit when uom is
        // given; a null uom matches any unit. invoiceId is placed into the SQL as given, so it
        // must be a plain number.
        String query = "select distinct sl.*, p.tagSet from " + TABLE_NAME + " sl " +
                " left join Products p on (p.product_id"
                + " = sl." + product_id + ")"
                + " where " + invoice_id + "=" + invoiceId + " and sl." + product_id + "=" + productId;
        if (uom != null) {
            query += " and sl." + SalesLines.uom + "=" + CommonUtils.quoteString(uom);
        }
        Log.d("query", query);
        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareModel(result, false, false);
    }

    /**
     * Inserts one line in its own transaction, storing amounts times 1000, for example unit price
     * 12.5 is stored as 12500. Null amounts other than the discount are stored as null; a null
     * discount throws inside the try, the error is shown and nothing is written. The database
     * argument only decides whether tax summary rows are written afterwards.
     */
    public void insert(SalesLineModel model, SQLiteDatabase database) {
        String sql = null;
        DatabaseHandler handler = null;
        SQLiteDatabase db = null;
        try {
            handler = DatabaseHandler.getInstance(context);

            db = handler.getWritableDatabase();

            // The finally block ends this transaction; without setTransactionSuccessful having
            // run, ending it rolls the insert back.
            db.beginTransaction();

            // Values must stay in the same order as the column list below: 33 entries for 33
            // columns and 33 placeholders. Boolean flags are stored as 1 or 0.
            Object[] values = {
                    model.getProductId(),
                    model.getProductName(),
                    model.getQty(),
                    model.getUnitPrice() != null ? model.getUnitPrice().scaleByPowerOfTen(3) : null,
                    model.getLineTotal() != null ? model.getLineTotal().scaleByPowerOfTen(3) : null,
                    model.getTaxAmt() != null ? model.getTaxAmt().scaleByPowerOfTen(3) : null,
                    model.getDiscountAmt().scaleByPowerOfTen(3),
                    model.getInvoiceId(),
                    model.getUom(),
                    model.getSku(),
                    model.getUpc(),
                    model.getTaxCategoryId(),
                    model.getNetAmt() != null ? model.getNetAmt().scaleByPowerOfTen(3) : null,
                    model.getTaxId(),
                    model.getDescription(),
                    model.getLotNo(),
                    model.getSerialNo(),
                    model.getExpiryDate(),
                    model.getDocumentNote(),
                    model.getFreeItem() ? 1 : 0,
                    model.getAsiId(),
                    model.getReferralCode(),
                    model.getRefQty(),
                    model.getKotStatus(),
                    model.getDiscountPercentage(),
                    model.getMrp() != null ? model.getMrp().scaleByPowerOfTen(3) : null,
                    model.getTagsJson(),
                    model.getOrderLineId(),
                    model.getHsnCode(),
                    model.getEffectiveUnitPrice(),
                    model.isExchangedReturnItem() ? 1 : 0,
                    model.getCessAmt() != null ? model.getCessAmt().scaleByPowerOfTen(3) : null,
                    model.getExpenseChargeId()
            };

            // Column list for the positional values above; adding a column here needs a matching
            // value in the array and one more placeholder.
            sql = "INSERT INTO " + TABLE_NAME + " (" + product_id + ", " + product_name
                    + ", " + sales_qty + "," + unit_price + ", " + line_total
                    + ", " + taxAmt + "," + discount_amt + ", " + invoice_id + ", " + uom + ", " + sku
                    + ", " + upc + "," + Column_taxCategoryId + ", " + net_amt + ", "
                    + Column_taxId + ", " + DESCRIPTION + ", " + Column_batchNo + ", "
                    + Column_serialNo + ", " + Column_expiryDate + "," + Column_document_note
                    + "," + isFreeitem + ", " + Column_asiId + ", "
                    + referral_code + "," + refQty + "," + kotStatus + ","
                    + discount_percentage + "," + mrp + ", " + Column_tags + "," +
                    orderLineId + "," + hsnCode + "," + effectiveUnitPrice
                    +"," + exchangedReturnItem +","+cessAmt+","+expenseChargeId +")"
                    + "  values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, ?,?,?);";

            // Passing values as bind arguments lets the text fields go in without manual quoting.
            db.execSQL(sql, values);

            db.setTransactionSuccessful();

        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
            // Returning here skips the tax summary write after a failed insert; the finally block
            // still ends the transaction and closes the handler.
            return;
        } finally {
            db.endTransaction();
            handler.close();
        }
        // Runs after the transaction has ended: tax rows are removed under the model's current id,
        // then the model's tax list is inserted under the id from getNewDocId, the highest line
        // id, which is taken to be the row just inserted. Another insert in between would attach
        // the tax rows to the wrong line.
        if(database == null){
            salesLineTaxSummary.deleteLine(model.getInvoiceId(),model.getId());
            salesLineTaxSummary.insert(model.getInvoiceId(),CommonUtils.toInt(getNewDocId()),model.getSalesLineTaxModelList());
        }
    }

    /**
     * Returns the first column, the id, of the row with the largest id as a string, or "0" when
     * the table has no rows.
     */
    public String getNewDocId() {
        String orderId = "0";
        String q = "SELECT * FROM " + SalesLines.TABLE_NAME + " ORDER BY " + SalesLines.id + " DESC LIMIT 1";
        ArrayList<ArrayList<String>> result = executeQuery(context, q);
        if (result.size() > 0) {
            orderId = result.get(0).get(0);
        }
        return orderId;
    }

    /**
     * Inserts a batch of lines in one transaction, so a failure on any line rolls back the whole
     * batch and shows the error. invoiceId replaces each model's own invoice id. kotStatus,
     * discount percentage, mrp, tags and orderLineId are not written, every amount including cess
     * must be non-null, and no tax summary rows are created.
     */
    public void insert(List<SalesLineModel> salesLines, int invoiceId) {
        String sql = null;
        DatabaseHandler handler = null;
        SQLiteDatabase db = null;
        try {
            handler = DatabaseHandler.getInstance(context);
            db = handler.getWritableDatabase();
            db.beginTransaction();

            AppController.getInstance().getSelectedProfileId();


            for (SalesLineModel model : salesLines) {

                // 28 values matching the 28 columns and placeholders of the statement below, in
                // the same order.
                Object[] values = {
                        model.getProductId(),
                        model.getProductName(),
                        model.getQty(),
                        model.getUnitPrice().scaleByPowerOfTen(3),
                        model.getLineTotal().scaleByPowerOfTen(3),
                        model.getTaxAmt().scaleByPowerOfTen(3),
                        model.getDiscountAmt().scaleByPowerOfTen(3),
                        invoiceId,
                        model.getUom(),
                        model.getSku(),
                        model.getUpc(),
                        model.getTaxCategoryId(),
                        model.getNetAmt().scaleByPowerOfTen(3),
                        model.getTaxId(),
                        model.getDescription(),
                        model.getLotNo(),
                        model.getSerialNo(),
                        model.getExpiryDate(),
                        model.getDocumentNote(),
                        model.getFreeItem() ? 1 : 0,
                        model.getAsiId(),
                        model.getReferralCode(),
                        model.getRefQty(),
                        model.getHsnCode(),
                        model.getEffectiveUnitPrice(),
                        model.isExchangedReturnItem()?1:0,
                        model.getCessAmt().scaleByPowerOfTen(3),
                        model.getExpenseChargeId()
                };

                sql = "INSERT INTO " + TABLE_NAME + " (" + product_id + ", " + product_name
                        + ", " + sales_qty + "," + unit_price + ", " + line_total
                        + ", " + taxAmt + "," + discount_amt + ", " + invoice_id + ", " + uom + ", " + sku
                        + ", " + upc + "," + Column_taxCategoryId + ", " + net_amt + ", "
                        + Column_taxId + ", " + DESCRIPTION + ", " + Column_batchNo + ", "
                        + Column_serialNo + ", " + Column_expiryDate + ","
                        + Column_document_note + "," + isFreeitem + ","
                        + Column_asiId + ", " + referral_code + "," + refQty + "," +
                        hsnCode+","+
                        effectiveUnitPrice+","+exchangedReturnItem +","+cessAmt+","+expenseChargeId+")"
                        + "  values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?,?,?,?);";
                db.execSQL(sql, values);
            }

            db.setTransactionSuccessful();

        } catch (Exception e) {
            //Error in between database transaction
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            db.endTransaction();
            handler.close();
        }
    }

    /**
     * value is appended to the condition as is, so text values must already be quoted, for example
     * with CommonUtils.quoteString.
     */
    public void delete(String column, String value) {
        delete(context, TABLE_NAME, column + " = " + value);
    }

    /**
     * Removes the line or lines on the invoice that belong to the given expense charge.
     */
    public void delete(int invoiceId, int chargeId) {
        AppController app = AppController.getInstance();
        int profileId = app.getSelectedProfileId();
        String condition =
                invoice_id + " = " + invoiceId + " and " + expenseChargeId + "=" + chargeId;
        delete(context, SalesLines.TABLE_NAME, condition);
    }

    /**
     * Removes a single line by its id.
     */
    public void delete(SalesLineModel model) {
        String condition = id + " = " + model.getId();
        delete(context, TABLE_NAME, condition);
    }

    /**
     * Removes every line of the invoice.
     */
    public void delete(int invoiceId) {
        String condition = invoice_id + " = " + invoiceId;
        delete(context, TABLE_NAME, condition);
    }

    /**
     * Same as delete(int) but against the given archive database handle.
     */
    public void delete(int invoiceId, SQLiteDatabase archiveHandlerInstance) {
        String condition = invoice_id + " = " + invoiceId;
        super.delete(context, TABLE_NAME, condition, archiveHandlerInstance);
    }

    /**
     * Removes lines of the invoice whose quantity is exactly zero.
     */
    public void deleteEmptyLines(int orderId) {
        String condition = invoice_id + " = " + orderId + " and " + sales_qty + " = 0";
        delete(context, TABLE_NAME, condition);
    }

    /**
     * Rewrites a line's editable fields, matching on both product id and line id, so if the
     * product id differs nothing is updated. Null amounts are written as 0. toPlainString keeps
     * plain digits: 12.5 scaled by 1000 prints as "1.25E+4" with toString but "12500" with
     * toPlainString. The effective unit price must be non-null.
     */
    public void
    update(SalesLineModel model) {

        String query = "UPDATE " + TABLE_NAME + " set " + uom + "= " + CommonUtils.quoteString(model
                .getUom()) + ", "
                + unit_price + "= " + (model.getUnitPrice() !=
                null ? model.getUnitPrice().scaleByPowerOfTen(3).toPlainString() : 0) + ", "
                + sales_qty + "= " + model.getQty().toPlainString() + ", "
                + line_total +
                "= " + (model.getLineTotal() !=
                null ? model.getLineTotal().scaleByPowerOfTen(3).toPlainString() : 0) + ", "
                + taxAmt + "= " + (model.getTaxAmt() !=
                null ? model.getTaxAmt().scaleByPowerOfTen(3).toPlainString() : 0) + ", "
                + discount_amt + "= " + (model.getDiscountAmt() !=
                null ? model.getDiscountAmt().scaleByPowerOfTen(3).toPlainString() : 0) + ", "
                + net_amt + "= " + (model.getNetAmt() !=
                null ? model.getNetAmt().scaleByPowerOfTen(3).toPlainString() : 0) + ", " +
                Column_batchNo + "= " + CommonUtils.quoteString(model.getLotNo()) + ", " +
                Column_serialNo + "= " + CommonUtils.quoteString(model.getSerialNo()) + ", " +
                Column_expiryDate + "= " + CommonUtils.quoteString(model.getExpiryDate()) + ", " +
                discount_percentage + "= " + model.getDiscountPercentage() + " , "
                + mrp + "= " + (model.getMrp() != null ?
                model.getMrp().scaleByPowerOfTen(3).toPlainString() : 0) + " ," + orderLineId +
                "=" + model.getOrderLineId() + " ,"
                + isFreeitem + "=" + (model.isFreeItem() ? 1 : 0) + " ,"
                + effectiveUnitPrice + "=" + model.getEffectiveUnitPrice().toPlainString() + " ," +
                Column_tags + "=" + CommonUtils.quoteString(model.getTagsJson()) + " ," +
                cessAmt + "=" + (model.getCessAmt() != null ? model.getCessAmt().scaleByPowerOfTen(3).toPlainString() : 0)
                + " where " + product_id + " = " + model.getProductId() + " AND " + id + " = "
                + model.getId() + ";";
        Log.d("query", query);
        super.execute(context, query);
        // Deleting then inserting leaves the line's tax rows equal to the model's current tax
        // list, with no leftovers from earlier rates.
        salesLineTaxSummary.deleteLine(model.getInvoiceId(),model.getId());
        salesLineTaxSummary.insert(model.getInvoiceId(),model.getId(),model.getSalesLineTaxModelList());
    }


    /**
     * Update a charge line, matched by its expense charge id and line id.
     */
    public void
    updateCharge(SalesLineModel model) {

        // Same fields as update minus uom, expiry date and the free-item flag, matched on expense
        // charge id and line id so it targets charge lines.
        String query = "UPDATE " + TABLE_NAME + " set "
                + unit_price + "= " + (model.getUnitPrice() !=
                null ? model.getUnitPrice().scaleByPowerOfTen(3).toPlainString() : 0) + ", "
                + sales_qty + "= " + model.getQty().toPlainString() + ", "
                + line_total +
                "= " + (model.getLineTotal() !=
                null ? model.getLineTotal().scaleByPowerOfTen(3).toPlainString() : 0) + ", "
                + taxAmt + "= " + (model.getTaxAmt() !=
                null ? model.getTaxAmt().scaleByPowerOfTen(3).toPlainString() : 0) + ", "
                + discount_amt + "= " + (model.getDiscountAmt() !=
                null ? model.getDiscountAmt().scaleByPowerOfTen(3).toPlainString() : 0) + ", "
                + net_amt + "= " + (model.getNetAmt() !=
                null ? model.getNetAmt().scaleByPowerOfTen(3).toPlainString() : 0) + ", " +
                Column_batchNo + "= " + CommonUtils.quoteString(model.getLotNo()) + ", " +
                Column_serialNo + "= " + CommonUtils.quoteString(model.getSerialNo()) + ", " +
                discount_percentage + "= " + model.getDiscountPercentage() + " , "
                + mrp + "= " + (model.getMrp() != null ?
                model.getMrp().scaleByPowerOfTen(3).toPlainString() : 0) + " ," + orderLineId +
                "=" + model.getOrderLineId() + " ,"
                + effectiveUnitPrice + "=" + model.getEffectiveUnitPrice().toPlainString() + " ,"
                + Column_tags + "=" + CommonUtils.quoteString(model.getTagsJson()) + " ," +
                cessAmt + "=" + (model.getCessAmt() != null ? model.getCessAmt().scaleByPowerOfTen(3).toPlainString() : 0)
                + " where " + expenseChargeId + " = " + model.getExpenseChargeId() + " AND " + id + " = "
                + model.getId() + ";";
        Log.d("query", query);
        super.execute(context, query);
        salesLineTaxSummary.deleteLine(model.getInvoiceId(),model.getId());
        salesLineTaxSummary.insert(model.getInvoiceId(),model.getId(),model.getSalesLineTaxModelList());
    }

    /**
     * Like update but also sets refQty and the referral code from ref_code; every amount must be
     * non-null because each is scaled and appended without a null check. Tax rows are rewritten
     * afterwards.
     */
    public void update3(SalesLineModel model, String ref_code) {
        String query = "UPDATE " + TABLE_NAME + " set " + uom + "= " + CommonUtils.quoteString(model
                .getUom()) + ", "
                + unit_price + "= " + model.getUnitPrice().scaleByPowerOfTen(3) + ", "
                + sales_qty + "= " + model.getQty() + ", " + refQty + "= " + model.getRefQty()
                + ", "
                + line_total +
                "= " + model.getLineTotal().scaleByPowerOfTen(3) + ", "
                + taxAmt + "= " + model.getTaxAmt().scaleByPowerOfTen(3) + ", "
                + discount_amt + "= " + model.getDiscountAmt().scaleByPowerOfTen(3) + ", "
                + net_amt + "= " + model.getNetAmt().scaleByPowerOfTen(3) + ", " +
                Column_batchNo + "= " + CommonUtils.quoteString(model.getLotNo()) + "," +
                " " + referral_code + "= " + CommonUtils.quoteString(ref_code) + ", " +
                Column_serialNo + "= " + CommonUtils.quoteString(model.getSerialNo()) + ", " +
                Column_expiryDate + "= " + CommonUtils.quoteString(model.getExpiryDate()) + ", "
                +effectiveUnitPrice +"=" + model.getEffectiveUnitPrice()
                + " where " + product_id + " = " + model.getProductId() + " AND " + id + " = "
                + model.getId() + ";";
        Log.d("query", query);
        super.execute(context, query);
        salesLineTaxSummary.deleteLine(model.getInvoiceId(),model.getId());
        salesLineTaxSummary.insert(model.getInvoiceId(),model.getId(),model.getSalesLineTaxModelList());
    }

    /**
     * Sets the kitchen note of one line by line id.
     */
    public void updateLineDescription(String description, int itemId) {
        String query = "UPDATE " + TABLE_NAME + " set " + SalesLines.kotDescription + "= "
                + CommonUtils.quoteString(description) + " where " + id + " = " + itemId + ";";
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * Sets the quantity on every line of the invoice whose product_id equals itemId, not on one
     * line by id. The quantity is stored unscaled.
     */
    public void updateQty(BigDecimal qty, int orderId, int itemId) {
        AppController appController = AppController.getInstance();
        int profileId = appController.getSelectedProfileId();
        String sql =
                "UPDATE " + TABLE_NAME + " set " + sales_qty + "= " + qty + " where " + invoice_id
                        + " = " + orderId + " and " + product_id
                        + " = " + itemId + ";";
        Log.d("query", sql);
        super.execute(context, sql);
    }


    /**
     * Like update3 without the referral code or effective price, but it also writes the model's
     * invoice id, so it can move a line to another invoice. Tax summary rows are left untouched.
     */
    public void update2(SalesLineModel model) {
        String query = "UPDATE " + TABLE_NAME + " set " + uom + "= " + CommonUtils.quoteString(model
                .getUom()) + ", "
                + unit_price + "= " + model.getUnitPrice().scaleByPowerOfTen(3) + ", "
                + sales_qty + "= " + model.getQty() + ", "
                + line_total +
                "= " + model.getLineTotal().scaleByPowerOfTen(3) + ", "
                + taxAmt + "= " + model.getTaxAmt().scaleByPowerOfTen(3) + ", " +
                invoice_id + "= " + model.getInvoiceId() + ", " + refQty + "= " + model.getRefQty()
                + ", "
                + discount_amt + "= " + model.getDiscountAmt().scaleByPowerOfTen(3) + ", "
                + net_amt + "= " + model.getNetAmt().scaleByPowerOfTen(3) + ", "
                + Column_batchNo + "= " + CommonUtils.quoteString(model.getLotNo()) + ", " +
                Column_serialNo + "= " + CommonUtils.quoteString(model.getSerialNo()) + ", " +
                Column_expiryDate + "= " + CommonUtils.quoteString(model.getExpiryDate())
                + " where " + product_id + " = " + model.getProductId() + " AND " + id + " = "
                + model.getId() + ";";
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * Writes new totals, tax, discount, net and effective unit price for each line in one
     * transaction, so either all lines are updated or, on error, none are and the error is shown.
     */
    public void updateDiscount(List<SalesLineModel> salesLineArrayList) {
        String sql = null;
        DatabaseHandler handler = null;
        SQLiteDatabase db = null;
        try {
            handler = DatabaseHandler.getInstance(context);

            db = handler.getWritableDatabase();

            db.beginTransaction();

            for (SalesLineModel model : salesLineArrayList) {
                sql = "UPDATE " + SalesLines.TABLE_NAME + " set "
                        + line_total +
                        "= " + model.getLineTotal().scaleByPowerOfTen(3) + ", "
                        + SalesLines.taxAmt + "= " + model.getTaxAmt().scaleByPowerOfTen(3) + ", " +
                        SalesLines.discount_amt +
                        "= " + model.getDiscountAmt().scaleByPowerOfTen(3) + ", " +
                        SalesLines.net_amt + "= " + model.getNetAmt().scaleByPowerOfTen(3)
                        + ", " +
                        effectiveUnitPrice + "=" + model.getEffectiveUnitPrice()+
                        " where " + SalesLines.product_id + " = " + model.getProductId() +
                        " AND " + SalesLines.id + " = " + model.getId() + ";";
                Log.d("query", sql);
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) { //Error in between database transaction
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // Null checks guard the case where getting the handler or database failed before the
            // transaction began.
            if (db != null) {
                db.endTransaction();
            }
            if (handler != null) {
                handler.close();
            }
        }
    }


    /**
     * Runs an arbitrary query with this instance's context and returns the raw rows.
     */
    public ArrayList<ArrayList<String>> getExecuteResult(String query) {
        return executeQuery(context, query);
    }

    /**
     * Runs an arbitrary statement with this instance's context.
     */
    public void execute(String query) {
        super.execute(context, query);
    }

    /**
     * Each row holds name, sku, summed quantity, summed line total and uom, in that order.
     * Quantity is stored unscaled; the total is divided by 1000.
     */
    private List<ItemViceReportModel> prepareSalesReprt(ArrayList<ArrayList<String>> result) {
        List<ItemViceReportModel> reportModels = new ArrayList<>();

        ItemViceReportModel model;

        for (ArrayList<String> inner : result) {

            model = new ItemViceReportModel();

            model.setItemName(inner.get(0));
            model.setSku(inner.get(1));
            model.setQty(CommonUtils.toBigDecimal(inner.get(2)));
            model.setTotal(CommonUtils.toBigDecimal(inner.get(3)).scaleByPowerOfTen(-3));
            model.setUom(inner.get(4));
            reportModels.add(model);
        }

        return reportModels;
    }

    /**
     * Maps sl.* rows by position: 0 id, 1 product, 2 name, 3 qty, 4 to 7 price, total, tax,
     * discount, 8 invoice, 9 uom, 10 description, 11 sku, 13 tax category, 14 net, 15 tax id, 16
     * to 36 the remaining stored fields. Any joined columns follow at 37 onward. isArchived tells
     * the mapper that no joined columns exist.
     */
    private List<SalesLineModel> prepareModel(
            ArrayList<ArrayList<String>> result, boolean isPrinter, boolean isArchived
    ) {
        List<SalesLineModel> salesLine = new ArrayList<>();
        SalesLineModel model;
        for (ArrayList<String> inner : result) {
            int lastCount = 0;
            model = new SalesLineModel();
            // lastCount moves one step per column, so the read order must match the table's column
            // order exactly.
            model.setId(CommonUtils.toInt(inner.get(lastCount++)));
            model.setProductId(CommonUtils.toInt(inner.get(lastCount++)));
            model.setProductName(inner.get(lastCount++));
            model.setQty(CommonUtils.toBigDecimal(inner.get(lastCount++)));
            model.setUnitPrice(CommonUtils.toBigDecimal(inner.get(lastCount++)).scaleByPowerOfTen(-3));
            model.setLineTotal(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(inner.get(lastCount++))
                    .scaleByPowerOfTen(-3)));
            model.setTaxAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(inner.get(lastCount++))
                    .scaleByPowerOfTen(-3)));
            model.setDiscountAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(inner.get(lastCount++))
                    .scaleByPowerOfTen(-3)));
            model.setInvoiceId(CommonUtils.toInt(inner.get(lastCount++)));
            model.setUom(inner.get(lastCount++));
            model.setDescription(inner.get(lastCount++));
            model.setSku(inner.get(lastCount++));
            // column 12 is not mapped
            lastCount++;

            // a null value here reads as 0 and the column position still advances
            model.setTaxCategoryId(inner.get(lastCount) != null ? CommonUtils.toInt(inner.get(lastCount))
                    : 0);
            lastCount++;
            // As with the tax category, the position moves on whether or not the value is null. A
            // null net amount reads as zero and a null tax id reads as 0.
            model.setNetAmt(inner.get(lastCount) != null ? CommonUtils.setCurrencyScale(CommonUtils
                    .toBigDecimal(inner.get(lastCount)).scaleByPowerOfTen(-3)) :
                    BigDecimal.ZERO);
            lastCount++;
            model.setTaxId(inner.get(lastCount) != null ? CommonUtils.toInt(inner.get(lastCount))
                    : 0);
            lastCount++;

            // Positions 16 and 17 hold the batch and serial columns; the batch value becomes the
            // model's lot number.
            model.setLotNo(inner.get(lastCount++));
            model.setSerialNo(inner.get(lastCount++));
            model.setExpiryDate(inner.get(lastCount++));
            model.setDocumentNote(inner.get(lastCount++));
            // The free-item flag is true only when the stored value is exactly 1.
            model.setFreeItem(CommonUtils.toInt(inner.get(lastCount++)) == 1);
            model.setStatus(inner.get(lastCount++));
            model.setAsiId(CommonUtils.toInt(inner.get(lastCount++)));
            model.setReferralCode(inner.get(lastCount++));
            model.setRefQty(CommonUtils.toBigDecimal(inner.get(lastCount++)));
            model.setKotDescription(inner.get(lastCount++));
            model.setKotStatus(inner.get(lastCount++));
            model.setDiscountPercentage(CommonUtils.toBigDecimal(inner.get(lastCount++)));
            model.setMrp(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(inner.get(lastCount++)))
                    .scaleByPowerOfTen(-3));

            // Tags are read here but set later, because a null value may be replaced by the
            // product's tag set from the joined columns.
            String tagsJson = inner.get(lastCount++);
            model.setOrderLineId(CommonUtils.toInt(inner.get(lastCount++)));
            model.setHsnCode(inner.get(lastCount++));
            // the column after hsnCode is not mapped
            lastCount++;
            // Effective unit price is stored unscaled, while cess is stored in thousandths and
            // divided by 1000.
            model.setEffectiveUnitPrice(CommonUtils.toBigDecimal(inner.get(lastCount++)));
            model.setExchangedReturnItem(CommonUtils.toInt(inner.get(lastCount++)) == 1);
            model.setCessAmt(CommonUtils.toBigDecimal(inner.get(lastCount++)).scaleByPowerOfTen(-3));
            model.setExpenseChargeId(CommonUtils.toInt(inner.get(lastCount++)));
            // After the expense charge id, joined queries carry the product's tagSet; it is used
            // only when the line's own tags are null, and otherwise its position is skipped.
            // Archived reads use select * alone, so there is no such column to read or skip.
            if (tagsJson == null && !isArchived) {
                tagsJson = inner.get(lastCount++);
            } else if (!isArchived) {
                lastCount++;
            }
            model.setTagsJson(tagsJson);
            // The category id follows tagSet; printer name and address follow it only in
            // selectAllforKot, which is why they are read without advancing lastCount only when
            // isPrinter is set.
            if (!isArchived) {
                model.setpCategoryId(CommonUtils.toInt(inner.get(lastCount++)));
                if (isPrinter) {
                    model.setPrinterName(inner.get(lastCount));
                    model.setPrinterAddress(inner.get(lastCount + 1));
                }
            }
            salesLine.add(model);
        }
        Log.d("salesLine size", salesLine.size() + "");
        return salesLine;
    }

    /**
     * prepare only charges and charges related fields
     * id,productName,qty,unitPrice,lineTotal,invoiceId
     * effective unit price,expense charges
     */
    private List<SalesLineModel> prepareModelCharge(
            ArrayList<ArrayList<String>> result
    ) {
        // Reads the eight columns selected by selectallforexpensechrage in the same order; every
        // other field of the model keeps its default.
        List<SalesLineModel> salesLine = new ArrayList<>();
        SalesLineModel model;
        for (ArrayList<String> inner : result) {
            int lastCount = 0;
            model = new SalesLineModel();
            model.setId(CommonUtils.toInt(inner.get(lastCount++)));
            model.setProductName(inner.get(lastCount++));
            model.setQty(CommonUtils.toBigDecimal(inner.get(lastCount++)));
            model.setUnitPrice(CommonUtils.toBigDecimal(inner.get(lastCount++)).scaleByPowerOfTen(-3));
            model.setLineTotal(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(inner.get(lastCount++))
                    .scaleByPowerOfTen(-3)));
            model.setInvoiceId(CommonUtils.toInt(inner.get(lastCount++)));
            model.setEffectiveUnitPrice(CommonUtils.toBigDecimal(inner.get(lastCount++)));
            model.setExpenseChargeId(CommonUtils.toInt(inner.get(lastCount++)));

            salesLine.add(model);
        }
        Log.d("salesLine size", salesLine.size() + "");
        return salesLine;
    }

    /**
     * Changes only the tax id of the line matched by product id and line id.
     */
    public void updateTaxId(SalesLineModel salesLineModel) {
        String query = "UPDATE " + TABLE_NAME + " set " + Column_taxId + "= " + salesLineModel
                .getTaxId() + " where "
                + product_id + " = " + salesLineModel.getProductId() + " AND " + id + " = "
                + salesLineModel.getId() + ";";
        Log.d("query", query);
        super.execute(context, query);
    }

    /**
     * Removes the lines of every invoice that belongs to the selected profile; lines of other
     * profiles stay.
     */
    public void deleteAll() {
        AppController appController = AppController.getInstance();
        int profileId = appController.getSelectedProfileId();

        String addCondition = invoice_id + " in (select " + SalesRecord.id + " from " + SalesRecord.TABLE_NAME
                + " where " + SalesRecord.profile_id + " = " + profileId + ")";
        super.delete(context, TABLE_NAME, addCondition);

    }

    /**
     * Sets the same status on every line of the invoice. Status "C" is what selectAllComplete
     * reads, while null marks the lines selectAllDrafterLines and the KOT filters pick up.
     */
    public void updateStatusForAllLines(int invoiceId, String status) {
        String sql = "UPDATE " + TABLE_NAME + " set " + Column_status + "=" + CommonUtils.quoteString(status) +
                " where " + invoice_id + " = " + invoiceId + ";";
        Log.d("query", sql);
        super.execute(context, sql);
    }

    /**
     * saleId here is a line id, not an invoice id.
     */
    public void updateStatusForSelectedLine(int saleId, String status) {
        String sql = "UPDATE " + TABLE_NAME + " set " + Column_status + " =" + CommonUtils.quoteString(status) +
                " where " + id + " = " + saleId + ";";
        Log.d("query", sql);
        super.execute(context, sql);
    }


    /**
     * Sets kotStatus on one line by id; this flag is separate from status, and the KOT-only filter
     * in selectAllforKot keeps lines where it is still null.
     */
    public void updateStatusForKotSupervisorPrint(int saleId, String status) {
        String sql = "UPDATE " + TABLE_NAME + " set " + kotStatus + " =" + CommonUtils.quoteString(status) +
                " where " + id + " = " + saleId + ";";
        Log.d("query", sql);
        super.execute(context, sql);
    }

    /**
     * Recomputes discount, effective unit price and tax on lineModel in memory; nothing is written
     * to the database here. It depends on the record's customer, both price list lookups and the
     * current sales and common settings.
     */
    public void recalculateTaxAndLineTotals(TaxFacade taxFacade, SalesRecordModel record, SalesLineModel lineModel) {
        CustomerModel customer1 = customer.getCustomer(record.getCustomerId(), record.getBpLocationId());
        BigDecimal flatDiscount = null;
        // With header-level flat discount off, the line's own discount percentage wins and the
        // customer's flat discount is only the fallback; with it on, no flat discount is applied
        // at line level.
        if (!SettingsManger.getInstance().getSalesSettings().isApplyFlatDiscountAtHeaderLevel()) {
            if (lineModel.getDiscountPercentage() != null) {
                flatDiscount = lineModel.getDiscountPercentage();
            } else {
                if (customer1 != null) {
                    flatDiscount = customer1.getFlatDiscount();
                }
            }
        }
        // A free item has its unit price forced to zero, which makes the pre-discount amount zero
        // and so skips the flat discount below.
        if (lineModel.getFreeItem()){
            lineModel.setUnitPrice(BigDecimal.ZERO);
        }
        BigDecimal lineTotal = lineModel.getUnitPrice();
        // Pre-discount amount is quantity times unit price, or zero when either is null; for
        // example 3 × 20.00 gives 60.00.
        BigDecimal preDiscAmt = (lineModel.getQty() != null && lineTotal != null) ?
                lineModel.getQty().multiply(lineTotal) :
                BigDecimal.ZERO;
        BigDecimal discAmt = null;

        // This price list supplies the product price for the limit check and the standard
        // precision and tax-included flag for the tax call.
        PriceListModel priceListModel = salesRecord.getPriceList(record);
        // The discount is percentage times amount divided by 100: 10 percent of 60.00 gives 6.00.
        // It is applied only when a product price exists in the price list, so without one the
        // line keeps its previous discount.
        if (flatDiscount != null && flatDiscount.signum() > 0 && !preDiscAmt.equals(BigDecimal.ZERO)) {
            discAmt = CommonUtils.setCurrencyScale(flatDiscount.multiply(preDiscAmt).scaleByPowerOfTen(-2));
            ProductPrice p = priceListModel != null ? productPriceMaster.getProductPrice(priceListModel.getPriceListId(),
                    lineModel.getProductId()) : null;
            if (p != null) {
                BigDecimal lineTotalTocheck = preDiscAmt.subtract(discAmt);
                // A limit price rejects the discount when the discounted amount drops under limit
                // times quantity: with limit 19 and quantity 3 the floor is 57, and 60 − 6 = 54 is
                // below it, so the discount is not applied.
                if (p != null && p.getLimitPrice() != null && lineTotalTocheck.compareTo(p.getLimitPrice().multiply(lineModel.getQty())) < 0) {
                    Log.d("flat discount failed", "Under Limit Price");
                } else {
                    lineModel.setDiscountAmt(discAmt);
                    lineModel.setDiscountPercentage(flatDiscount);
                }
            }
        }

        // The line total uses whatever discount amount the model now holds, either the one just
        // set or one set before this call; a zero or null discount leaves the total at the
        // pre-discount amount.
        if (lineModel.getDiscountAmt() != null && lineModel.getDiscountAmt().signum() != 0) {
            discAmt = lineModel.getDiscountAmt();
            lineTotal = preDiscAmt.subtract(discAmt);
        } else {
            lineTotal = preDiscAmt;
        }


        //effective unit price
        PriceListModel priceList = priceListMaster.getPriceList(record.getPriceListId());
        // Effective unit price is the discounted total divided by quantity at the price list's
        // price precision with half-up rounding, for example 54 / 3 = 18 at precision 2 gives
        // 18.00. It is left unchanged when no price list is found or the quantity is zero.
        BigDecimal discAmountLine = BigDecimal.ZERO;
        // This price list comes from the record's price list id through the price list master,
        // separate from the one used for the limit check and tax.
        if (priceList != null && lineModel.getQty().abs().compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal unitPr = lineTotal.divide(lineModel.getQty(), priceList.getPricePrecision(), RoundingMode
                    .HALF_UP);
            lineModel.setEffectiveUnitPrice(unitPr);
        }

        // Tax precision is the price list's standard precision or, with no price list, the
        // currency precision setting; tax is treated as excluded when there is no price list.
        // Purchase, return and the negated cess-inclusive flag come from the record.
        taxFacade.recalculateTax(lineModel, lineTotal, priceListModel != null ? priceListModel.getStdPrecision() :
                        CommonUtils.toInt(SettingsManger.getInstance().getCommonSettings().getCurrencyPrecision()),
                priceListModel != null && priceListModel.isTaxIncluded(), record.isPurchase(), record.isReturn(),
                !record.isCustomerCessInclusive(), priceListModel);


    }

    /**
     * Get summary against a sales invoice
     */
    public SalesLinesSummary getSummary(int invoiceId) {
        // Sums net, tax, discount, line total and quantity over the invoice's lines in that column
        // order, which the reads below follow.
        String query = "select sum(" + net_amt + "), sum(" + taxAmt + "), sum(" +
                discount_amt + "), sum(" + line_total + "), sum(" + sales_qty + ") from " + TABLE_NAME
                + " where " + invoice_id + "=" + invoiceId;
        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        SalesLinesSummary summary = null;
        // An aggregate query yields one row even when no lines match, so the summary is null only
        // when no row comes back at all.
        if (!result.isEmpty()) {
            summary = new SalesLinesSummary();
            ArrayList<String> row = result.get(0);
            summary.setNetAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(0)).scaleByPowerOfTen(-3)));
            summary.setTaxAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(1)).scaleByPowerOfTen(-3)));
            summary.setDiscountAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(2)).scaleByPowerOfTen(-3)));
            summary.setGrandTotal(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(3)).scaleByPowerOfTen(-3)));
            // Quantity is stored unscaled, so it is not divided by 1000, only currency-scaled.
            summary.setQty(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(4))));
        }

        return summary;

    }

    /**
     * Get summary against a sales invoice, for exchanged or non-exchanged lines without charges
     */
    public SalesLinesSummary getSummary(int invoiceId, boolean isExchangedItems) {
        // Same sums as getSummary, restricted to exchanged-return lines or to the rest, and
        // counting only lines whose expense charge id equals 0; a null charge id does not match
        // that test.
        String query = "select sum(" + net_amt + "), sum(" + taxAmt + "), sum(" +
                discount_amt + "), sum(" + line_total + "), sum(" + sales_qty + ") from " + TABLE_NAME
                + " where " + invoice_id + "=" + invoiceId;
        if(isExchangedItems){
            query += " and coalesce(" + exchangedReturnItem + ", 0) = 1 and "+expenseChargeId+"=0 ";
        }else{
            query += " and coalesce(" + exchangedReturnItem + ", 0) = 0 and "+expenseChargeId+"=0 ";
        }
        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        SalesLinesSummary summary = null;
        if (!result.isEmpty()) {
            summary = new SalesLinesSummary();
            ArrayList<String> row = result.get(0);
            summary.setNetAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(0)).scaleByPowerOfTen(-3)));
            summary.setTaxAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(1)).scaleByPowerOfTen(-3)));
            summary.setDiscountAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(2)).scaleByPowerOfTen(-3)));
            summary.setGrandTotal(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(3)).scaleByPowerOfTen(-3)));
            summary.setQty(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(4))));
        }

        return summary;

    }

    /**
     * Sums net, tax, discount and line total for exchanged-return lines or the rest of the
     * invoice; charge lines are included and quantity is not summed.
     */
    public SalesLinesSummary getExchangeReturnSummary(int invoiceId, boolean isExchangedItems) {
        String query;
        if (isExchangedItems) {
            query = "select sum(" + net_amt + "), sum(" + taxAmt + "), sum(" +
                    discount_amt + "), sum(" + line_total + ") " +
                    "  from " + TABLE_NAME + " where coalesce(" + exchangedReturnItem + ",0)" +
                    " = 1 ";
        } else {
            query = "select sum(" + net_amt + "), sum(" + taxAmt + "), sum(" +
                    discount_amt + "), sum(" + line_total + ") " +
                    "  from " + TABLE_NAME + " where coalesce(" + exchangedReturnItem + ",0)" +
                    " = 0 ";
        }
        query += " and " + invoice_id + "=" + invoiceId;

        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        SalesLinesSummary summary = null;
        if (!result.isEmpty()) {
            summary = new SalesLinesSummary();
            ArrayList<String> row = result.get(0);
            summary.setNetAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(0)).scaleByPowerOfTen(-3)));
            summary.setTaxAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(1)).scaleByPowerOfTen(-3)));
            summary.setDiscountAmt(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(2)).scaleByPowerOfTen(-3)));
            summary.setGrandTotal(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(3)).scaleByPowerOfTen(-3)));
        }

        return summary;

    }


    /**
     * Sums unit price times quantity over the invoice's lines, giving the amount before discounts.
     * Only the price is stored in thousandths, so one division by 1000 is enough: stored 12500 × 2
     * = 25000 reads as 25.000, with no currency scale applied.
     */
    public BigDecimal getActualAmount(int invoiceId, boolean isExchangedItems) {
        String query = "select sum(unit_price*sales_qty) " +
                "  from " + TABLE_NAME + " where"
                + " " + invoice_id + "=" + invoiceId;

        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        BigDecimal amount = BigDecimal.ZERO;

        if (!result.isEmpty()) {
            amount = CommonUtils.toBigDecimal(result.get(0).get(0)).scaleByPowerOfTen(-3);
        }

        return amount;

    }
}
