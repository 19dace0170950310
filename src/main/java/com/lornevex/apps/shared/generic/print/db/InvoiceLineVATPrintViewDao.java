/*
 * Supplies the SQL for a per-line invoice print view for VAT, joining each sales line to its
 * invoice, its product and its tax. The static getCreateSql logs and returns the statement.
 */
package com.lornevex.apps.shared.generic.print.db;

import android.content.Context;

import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.utils.Log;

public class InvoiceLineVATPrintViewDao extends DatabaseHandlerController {
	public static final String TABLE_NAME = "InvoiceLineVATPrintView";
	
	String[] fields_ar = {"recordId", "barcode", "prddesc", "hscode", "uom", "qtyinvoiced", "mrp", "unitprice","grossvalue",  
			"discountamt",  "netamt", "taxamt",	"lineamt", "igstrate", "gstrate", "gstamt",	"igstamt" , 
			 "taxgst"};  

	
	private Context context;
	

	public InvoiceLineVATPrintViewDao(Context c) {
		super();
		this.context = c;
	}
	
	public static String getCreateSql() {
		
		// taxrate holds the rounded rate only when the tax description contains VAT; otherwise it
		// is 0, which includes lines with no matching tax. hscode and mrp are always NULL, and
		// both tax flags are always 'N'. The Products join drops lines whose product is not in the
		// invoice's profile, the tax join matches on taxId alone, and grouping by SalesLines.rowid
		// keeps each line as its own row.
		String reportlineVATsql="CREATE VIEW InvoiceLineVATPrintView AS "
				+ " SELECT invoice_id AS recordId, "
				+ " COALESCE(SalesLines.upc,SalesLines.sku) AS barcode, "
				+ " COALESCE(SalesLines.description,SalesLines.product_name) AS prddesc, "
				+ " NULL AS hscode, SalesLines.uom AS uom, sales_qty AS qtyinvoiced, "
				+ " NULL as mrp, unit_price AS unitprice, ROUND((sales_qty * unit_price), 2) AS grossvalue, discount_amt AS discountamt, net_amt AS netamt, tax AS taxamt, line_total AS lineamt, "

				+ " case when lower(tx.description) like lower('%VAT%') then round(max(tx.taxRate),2) else 0 end as taxrate, "
				+ " 'N' AS istaxincluded, "

				+ " 'N' AS istaxexempt, Products.documentnote AS documentnote " 
				+ " FROM SalesLines " 
				+ "JOIN SalesRecord ON (SalesRecord.id = SalesLines.invoice_id) " 
				+ " JOIN Products ON (Products.product_id=SalesLines.product_id AND Products.profile_id = SalesRecord.profile_id) "
				+ " LEFT JOIN TaxMaster tx ON (SalesLines.taxId = tx.taxId) GROUP BY SalesLines.rowid, 1,2,3,4, 5, tx.description, tx.taxId";

		Log.d("reportlineVATsql",reportlineVATsql);
		return reportlineVATsql;
	}
	

}
