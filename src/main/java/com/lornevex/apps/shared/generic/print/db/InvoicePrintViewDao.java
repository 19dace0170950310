/*
 * Supplies the SQL for the invoice header print view. It gives one row per sales record whose
 * status is C or S, with the seller's details from OrgInfo and the buyer's from Customer, both
 * matched on the record's profile.
 */
package com.lornevex.apps.shared.generic.print.db;

import android.content.Context;

import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;

public class InvoicePrintViewDao extends DatabaseHandlerController {

	public static final String TABLE_NAME = "InvoicePrintView";
	private Context context;

	public InvoicePrintViewDao(Context c) {
		super();
		this.context = c;
	}

	/**
	 * Only records with status C or S appear in the view. The letters are quoted with
	 * CommonUtils.quoteString before going into the IN list, and the finished statement is logged
	 * before it is returned.
	 */
	public static String getCreateSql() {
		// Customer is a left join, so a sale with no matching customer still prints, with NULL
		// buyer fields. Because || yields NULL when any part is NULL, orgaddr, custaddr and
		// shipaddr are NULL if address1, address2 or city is. Billing and shipping both come from
		// the same Customer row, clientname and orgname both use OrgInfo.name, the warehouse
		// fields are always NULL, and totaldiscount falls back to 0.
		String reportviewsql = "CREATE VIEW InvoicePrintView AS "
				+ " SELECT SalesRecord.id AS id, SalesRecord.profile_id AS profileId, OrgInfo.name AS clientname, "
				+ "OrgInfo.name AS orgname, "
				+ "OrgInfo.description AS orgdesc, "
				+ " NULL AS orglogo, OrgInfo.address1 AS orgaddr1, OrgInfo.address2 AS orgaddr2, OrgInfo.city AS ocity, OrgInfo.phone AS ophone1, "
				+ "OrgInfo.address1||'; '||OrgInfo.address2||'; '||OrgInfo.city AS orgaddr, "
				+ " NULL AS ophone2, OrgInfo.stateCode AS ostatecode, OrgInfo.region AS ostatedesc, OrgInfo.country AS ocountry, "
				+ " NULL AS ofax, OrgInfo.email AS oemail, "

				+ " NULL AS whaddr1, "
				+ " NULL AS whaddr2, "
				+ " NULL AS whcity, "
				+ " NULL AS pincode, "
				+ " NULL AS whcountry, "
				+ " NULL AS whphone, "
				+ " NULL AS whfax, "
				+ " NULL AS whemail, "
				
				+ "OrgInfo.taxId AS orgvatno, "
				+ "Customer.customer_name AS bill_name, "
				+ " NULL AS bill_name2, "
				+ "Customer.address1||'; '||Customer.address2||'; '||Customer.city AS custaddr, "
				+ "Customer.country  AS custcountry, Customer.stateCode AS cstatecode, Customer.region AS cstatedesc, "
				+ "Customer.phone AS customerphone, Customer.address1 AS custaddr1, Customer.address2 AS custaddr2, Customer.city AS custcity, "
				+ " NULL AS billphone, Customer.taxId AS custvatno, "
				
				+ "Customer.customer_name AS ship_name, "
				+ " NULL AS ship_name2, "
				+ "Customer.address1||'; '||Customer.address2||'; '||Customer.city AS shipaddr, "
				+ "Customer.stateCode AS sstatecode, Customer.region AS sstatedesc, "
				
				+ "Customer.taxId AS shipvatno, "
				+ "SalesRecord.orderType AS ordertype, SalesRecord.orderTitle AS ordertitle, "
				+ " NULL AS taxform, "
				+ "SalesRecord.id AS documentno, "
				+ "SalesRecord.invoice_no AS inv_doc_id, "
				+ "SalesRecord.poReference AS poreference, SalesRecord.paymentMode AS paymod, "
				
				+ "SalesRecord.paymentTerm AS paymentterm, "
				+ "invoice_date AS dateinvoiced, SalesRecord.dateOrdered AS dateordered, SalesRecord.timeOrdered AS timeordered, sales_rep AS salesrep_name, "
				
				+ "grandTotal AS grandtotal, SalesRecord.comments AS comments, amountInWords AS amountInWords, "
			
				+ " COALESCE(discountAmt, 0) AS totaldiscount, NULL AS receiptfootermsg "
				
				+ " FROM SalesRecord" + " JOIN OrgInfo ON (OrgInfo.profile_id = SalesRecord.profile_id) "
				
				+ " LEFT JOIN Customer ON (Customer.customer_id=SalesRecord.customer_id AND Customer.profile_id = SalesRecord.profile_id) "
				
				+ " WHERE status IN (" + CommonUtils.quoteString("C") + "," + CommonUtils.quoteString("S") + ")";	
		
		Log.d("reportviewsql", reportviewsql);
		return reportviewsql;
	}
}
