/*
 * Supplies the SQL for an invoice-level totals view used in printing. Each sales record is joined
 * to the OrgInfo row of the same profile, and getCreateSql is static, so no instance is needed to
 * get the statement.
 */
package com.lornevex.apps.shared.generic.print.db;

import android.content.Context;

import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.utils.Log;

public class InvoiceAddOnPrintViewDao extends DatabaseHandlerController {
	public static final String TABLE_NAME = "InvoiceAddOnPrintView";
	
	private Context context;
	

	public InvoiceAddOnPrintViewDao(Context c) {
		super();
		this.context = c;
	}

	public static String getCreateSql() {
		// totexcltax is grandTotal minus taxAmt, e.g. 1180 - 180 = 1000. freightchrg is always
		// NULL, and the inner join leaves out any sales record whose profile has no OrgInfo row.
		String reportAddOnsql="CREATE VIEW InvoiceAddOnPrintView AS "
				+ " SELECT SalesRecord.id AS id, OrgInfo.name AS orgname, OrgInfo.description AS orgdesc, grandTotal AS gtotal, (grandTotal - taxAmt) AS totexcltax, "
				+ " NULL AS freightchrg, roundOff AS roundoff, discountAmt AS totaldiscount, amountInWords AS amountInWords "
				+ " FROM SalesRecord JOIN OrgInfo ON (OrgInfo.profile_id = SalesRecord.profile_id) ";

		Log.d("reportAddOnsql",reportAddOnsql);
		return reportAddOnsql;
	}


}
