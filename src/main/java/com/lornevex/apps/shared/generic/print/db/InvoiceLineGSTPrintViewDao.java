/*
 * Defines a per-line invoice view that splits each line's tax into IGST or SGST/CGST parts, and
 * reads it back as InvoiceLineBean objects. getCreateSql supplies the CREATE VIEW statement.
 * getlines queries that view for one invoice and passes the string rows to prepareModel, whose
 * column indexes depend on the view's select order. Money columns come back divided by 1000, while
 * quantities, rates and percentages are kept as read.
 */
package com.lornevex.apps.shared.generic.print.db;

import android.content.Context;

import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.print.models.InvoiceLineBean;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class InvoiceLineGSTPrintViewDao extends DatabaseHandlerController {
	public static final String TABLE_NAME = "InvoiceLineGSTPrintView";
  
    String[] fields_ar = {"recordId", "barcode", "prddesc", "hscode", "uom", "qtyinvoiced", "mrp", "unitprice","grossvalue",  
            						"discountamt",  "netamt", "taxamt",	"lineamt", "igstrate", "gstrate", "gstamt",	"igstamt" , 
            						 "taxgst", "sku"};  

	private Context context;

	public InvoiceLineGSTPrintViewDao(Context c) {
		super();
		this.context = c;
	}
	
	public static String getCreateSql() {

		// A line counts as IGST when its tax description contains IGST in any case, and then the
		// whole rate and amount go to the igst columns. Otherwise gstrate and gstamt hold the full
		// values and SGST and CGST each get half; e.g. rate 18 and tax 180 give gstrate 18,
		// sgstrate 9, cgstrate 9, sgstamt 90 and cgstamt 90. A line with no matching TaxMaster row
		// has a NULL description, so it takes the non-IGST branch. Grouping on the first five
		// columns plus the tax keeps one row per line while max(tx.taxRate) is taken.
		String reportlineviewsql="CREATE VIEW InvoiceLineGSTPrintView AS "
				+ " SELECT sl.id AS lineId, invoice_id AS recordId, "
				+ " COALESCE(upc,sku) AS barcode, product_name AS prddesc, hsnCode AS hscode, uom AS uom, sales_qty AS qtyinvoiced, mrp as mrp, unit_price AS unitprice,"
				+ " ROUND((sales_qty * unit_price), 2) AS grossvalue, discount_amt AS discountamt, discount_percentage AS" +
				" discountper, net_amt AS netamt, tax AS taxamt, line_total AS lineamt, "

				/* IGST-Data */
				+ " case when lower(tx.description) like lower('%IGST%') then round(max(tx.taxRate),2) else 0 end as igstrate, "
				+ " case when lower(tx.description) like lower('%IGST%') then 0 else round(max(tx.taxRate),2) end as gstrate, "
				+ " CASE when lower(tx.description) like lower('%IGST%') then 0 else round((tax),2) END AS gstamt, "
				+ " CASE when lower(tx.description) like lower('%IGST%') then tax else 0 END AS igstamt, "				
				
				/* SGST- DATA */
				+ " case when lower(tx.description) like lower('%IGST%') then 0 else round(max(tx.taxRate)/2.0,2) end as sgstrate, "
				+ " case when lower(tx.description) like lower('%IGST%') then 0 else round((tax/2.0),2) END AS sgstamt, "
				
				/* CGST-Data */
				+ " case when lower(tx.description) like lower('%IGST%') then 0 else round(max(tx.taxRate)/2.0,2) end as cgstrate, "
				+ " case when lower(tx.description) like lower('%IGST%') then 0 else round((tax/2.0),2) END AS cgstamt, "
				
				+ " sl.cessAmt AS cessAmt, "
				+ " sl.description AS description, documentNote AS documentnote, uomType AS uomSymbol ,sku AS sku ,tags AS tags "
				+ " FROM SalesLines sl " + " join salesRecord sr on (sr.id = sl.invoice_id) "
				+ " LEFT JOIN TaxMaster tx ON ( sl.taxId = tx.taxId and sr.profile_id = tx.profileid) "
				
				+ " LEFT JOIN UomDetails ud ON (sl.uom = ud.name and sr.profile_id = ud.profileId) GROUP BY 1,2,3,4,5, tx.description, tx.taxId";

		Log.d("reportlineviewsql",reportlineviewsql);
		return reportlineviewsql;
	}

	/**
	 * The id is an int, so it is concatenated straight into the SQL. ORDER BY lineId keeps lines
	 * in their stored order, and an invoice with no lines yields an empty list.
	 */
	public List<InvoiceLineBean> getlines(int id) {
		String whereClause = "Select * from InvoiceLineGSTPrintView where recordId="
				+ id + " ORDER BY lineId";
		ArrayList<ArrayList<String>> output = super
				.executeQuery(context, whereClause);
		return prepareModel(output);
	}

	/**
	 * Indexes follow the view's select list. 0 is lineId and 15 to 18 are igstrate, gstrate,
	 * gstamt and igstamt. 19 to 22, the SGST and CGST columns, are skipped, and 23 to 28 are
	 * cessAmt through tags. Adding or moving a view column shifts all of them.
	 */
	private List<InvoiceLineBean> prepareModel(
			ArrayList<ArrayList<String>> outputrows) {
		List<InvoiceLineBean> linebeans = new ArrayList<>();
		for (ArrayList<String> row : outputrows) {
			InvoiceLineBean line = new InvoiceLineBean();
			line.setLineId(row.get(0));
			line.setRecordId(row.get(1));
			line.setBarcode(row.get(2));
			line.setPrddesc(row.get(3));
			line.setHscode(row.get(4));
			line.setUom(row.get(5));
			line.setQtyinvoiced(CommonUtils.toBigDecimal(row.get(6)));
			// scaleByPowerOfTen(-3) reads the stored number as thousandths, e.g. 125500 becomes
			// 125.500. grossvalue, computed in the view as sales_qty * unit_price, is scaled the
			// same way, so qty 2 at 12500 gives 25.000.
			line.setMrp(CommonUtils.toBigDecimal(row.get(7)).scaleByPowerOfTen(-3));
			line.setUnitprice(CommonUtils.toBigDecimal(row.get(8)).scaleByPowerOfTen(-3));
			line.setGrossvalue(CommonUtils.toBigDecimal(row.get(9)).scaleByPowerOfTen(-3));
			line.setDiscountamt(CommonUtils.toBigDecimal(row.get(10)).scaleByPowerOfTen(-3));
			line.setDiscountpercentage(CommonUtils.toBigDecimal(row.get(11)));
			line.setNetamt(CommonUtils.toBigDecimal(row.get(12)).scaleByPowerOfTen(-3));
			line.setTaxamt(CommonUtils.toBigDecimal(row.get(13)).scaleByPowerOfTen(-3));
			line.setLineamt(CommonUtils.toBigDecimal(row.get(14)).scaleByPowerOfTen(-3));
			line.setIgstrate(CommonUtils.toBigDecimal(row.get(15)));
			line.setGstrate(CommonUtils.toBigDecimal(row.get(16)));
			line.setGstamt(CommonUtils.toBigDecimal(row.get(17)).scaleByPowerOfTen(-3));
			line.setIgstamt(CommonUtils.toBigDecimal(row.get(18)).scaleByPowerOfTen(-3));
			line.setCessAmt(CommonUtils.toBigDecimal(row.get(23)).scaleByPowerOfTen(-3));
			line.setDescription(row.get(24));
			line.setDocumentnote(row.get(25));
			line.setUomSymbol(row.get(26));
			line.setSku(row.get(27));
			line.setTags(row.get(28));
			linebeans.add(line);
		}
		return linebeans;
	}

}
