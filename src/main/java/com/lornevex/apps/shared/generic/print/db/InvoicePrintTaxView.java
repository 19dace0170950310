/*
 * Reads an invoice's tax summary, one row per tax, from a view built over SalesLineTaxSummary, and
 * totals its GST and cess. getCreateSql gives the view, and getTaxlines maps its rows through
 * prepareModel into GstTaxSummaryBean objects. getsumofGst and getSumOfCessAmnt run aggregate
 * queries on the same view. Every query takes the invoice id, which the view exposes as recordId.
 */
package com.lornevex.apps.shared.generic.print.db;

import android.content.Context;

import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.print.models.GstTaxSummaryBean;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InvoicePrintTaxView extends DatabaseHandlerController {

	public static final String TABLE_NAME = "InvoicePrintTaxView";

	public Context context;

	public InvoicePrintTaxView(Context c) {
		super();
		this.context = c;
	}

	/**
	 * coalesce turns each missing part into 0 before adding, so an IGST-only line with NULL SGST
	 * and CGST still counts. The sum is returned as the raw string, not divided by 1000. "0" is
	 * returned only when executeQuery gives back no rows.
	 */
	public String getsumofGst(int id)

	{

		String whereClause = "Select sum(coalesce(igstamt,0) + coalesce(sgstamt,0) + coalesce(cgstamt,0)) from InvoicePrintTaxView where recordId = " + id;
		ArrayList<ArrayList<String>> output = super.executeQuery(context, whereClause);
		return output.size() > 0 ? output.get(0).get(0) : "0";
	}

	public List<GstTaxSummaryBean> getTaxlines(int id) {
		String whereClause = "Select * from InvoicePrintTaxView where recordId=" + id;
		ArrayList<ArrayList<String>> output = super.executeQuery(context, whereClause);
		return prepareModel(output);
	}

	/**
	 * Unlike getsumofGst, this scales the total to thousandths, e.g. a summed 4500 becomes 4.500.
	 * It reads row 0 directly, relying on an aggregate without GROUP BY yielding one row.
	 */
	public BigDecimal getSumOfCessAmnt(int id) {

		String whereClause = "Select sum(cessAmt) from InvoicePrintTaxView where recordId=" + id;
		ArrayList<ArrayList<String>> output = super.executeQuery(context, whereClause);
		return CommonUtils.toBigDecimal(output.get(0).get(0)).scaleByPowerOfTen(-3);
	}

	/**
	 * Indexes match the view's select list, from recordId at 0 through cessRate at 14. Amounts are
	 * divided by 1000, while rates are kept as read.
	 */
	private List<GstTaxSummaryBean> prepareModel(ArrayList<ArrayList<String>> output) {
		List<GstTaxSummaryBean> gsttaxbeans = new ArrayList<>();
		for (ArrayList<String> row : output) {
			GstTaxSummaryBean gsttaxsum = new GstTaxSummaryBean();
			gsttaxsum.setRecordId(CommonUtils.toInt(row.get(0)));
			gsttaxsum.setTaxId(CommonUtils.toInt(row.get(1)));
			gsttaxsum.setTaxName(row.get(2));
			gsttaxsum.setNetAmt(CommonUtils.toBigDecimal(row.get(3)).scaleByPowerOfTen(-3));
			gsttaxsum.setTaxTotal(CommonUtils.toBigDecimal(row.get(4)).scaleByPowerOfTen(-3));
			gsttaxsum.setVatRate(CommonUtils.toBigDecimal(row.get(5)));
			gsttaxsum.setVatAmt(CommonUtils.toBigDecimal(row.get(6)).scaleByPowerOfTen(-3));
			gsttaxsum.setIgstRate(CommonUtils.toBigDecimal(row.get(7)));
			gsttaxsum.setIgstAmt(CommonUtils.toBigDecimal(row.get(8)).scaleByPowerOfTen(-3));
			gsttaxsum.setSgstRate(CommonUtils.toBigDecimal(row.get(9)));
			gsttaxsum.setSgstAmt(CommonUtils.toBigDecimal(row.get(10)).scaleByPowerOfTen(-3));
			gsttaxsum.setCgstRate(CommonUtils.toBigDecimal(row.get(11)));
			gsttaxsum.setCgstAmt(CommonUtils.toBigDecimal(row.get(12)).scaleByPowerOfTen(-3));
			gsttaxsum.setCessAmt(CommonUtils.toBigDecimal(row.get(13)).scaleByPowerOfTen(-3));
			gsttaxsum.setCessRate(CommonUtils.toBigDecimal(row.get(14)));
			gsttaxbeans.add(gsttaxsum);
		}
		return gsttaxbeans;
	}

	/**
	 * The innermost query gives one row per line per tax summary entry. It puts the rate and
	 * amount into the VAT, IGST, SGST, CGST or CESS column chosen by the taxIndicator prefix and
	 * NULL into the rest, and printf("%d") makes net_amt and taxAmt whole numbers. The middle
	 * level groups by line and keeps max(netAmt), so a line's net counts once while its tax rows
	 * are summed; the outer level then adds lines per tax. E.g. two lines of net 10000, each with
	 * SGST 900 and CGST 900 under one taxId, give netamt 20000 and taxTotal 3600.
	 */
	public static String getCreateSql() {
		String reportlineTaxsql = "CREATE VIEW InvoicePrintTaxView AS "
				+ " SELECT recordId, taxId, taxName, sum(netAmt) as netamt, sum(taxTotal) as taxTotal, max(vatRate) as vatRate, sum(vatAmt) as vatAmt, \n"
				+ "max(igstrate) as igstrate, sum(igstamt) as igstamt, max(sgstrate) as sgstrate, sum(sgstamt) as sgstamt, \n"
				+ "max(cgstrate) as cgstrate, sum(cgstamt) as cgstamt, sum(cessAmt) as cessAmt, max(cessRate) as cessRate\n"
				+ "FROM (\n"
				+ "SELECT recordId, taxId, lineId, taxName, max(netAmt) as netamt, sum(taxAmt) as taxTotal, max(vatRate) as vatRate, sum(vatAmt) as vatAmt, \n"
				+ "max(igstrate) as igstrate, sum(igstamt) as igstamt, max(sgstrate) as sgstrate, sum(sgstamt) as sgstamt, \n"
				+ "max(cgstrate) as cgstrate, sum(cgstamt) as cgstamt, sum(cessAmt) as cessAmt, max(cessRate) as cessRate \n"
				+ "\n"
				+ " FROM (\n"
				+ "SELECT sl.invoice_id   AS recordId, sl.id as lineId, sl.taxId  AS taxId,  coalesce(stx.parentTaxName, stx.taxName) AS taxName, stx.taxIndicator AS taxIndicator, \n"
				+ "stx.parentTaxName AS parentTaxName,stx.parentTaxId AS parentTaxId, printf(\"%d\", sl.net_amt) AS netAmt, \n"
				+ "printf(\"%d\", stx.taxAmt) AS taxAmt, \n"
				+ "case when lower(stx.taxIndicator) like lower('VAT%') then round((stx.taxRate),2) end as vatRate, \n"
				+ "case when lower(stx.taxIndicator) like lower('VAT%') then round((stx.taxAmt),2) end as vatAmt, \n"
				+ "case when lower(stx.taxIndicator) like lower('IGST%') then round((stx.taxRate),2) end as igstrate, \n"
				+ "CASE when lower(stx.taxIndicator) like lower('IGST%') then round((stx.taxAmt ),2) END AS igstamt, \n"
				+ "case when lower(stx.taxIndicator) like lower('SGST%') then round((stx.taxRate),2) end as sgstrate, \n"
				+ "CASE when lower(stx.taxIndicator) like lower('SGST%') then round((stx.taxAmt),2) END AS sgstamt, \n"
				+ "case when lower(stx.taxIndicator) like lower('CGST%') then round((stx.taxRate),2) end as cgstrate, \n"
				+ "CASE when lower(stx.taxIndicator) like lower('CGST%') then round((stx.taxAmt),2) END AS cgstamt, \n"
				+ "CASE when lower(stx.taxIndicator) like lower('CESS%') then round((stx.taxAmt),2) end as cessAmt,\n"
				+ "case when lower(stx.taxIndicator) like lower('CESS%') then round((stx.taxRate),2) end as cessRate  \n"
				+ "FROM SalesLines sl \n" + "JOIN SalesRecord sr on (sl.invoice_id = sr.id) \n"
				+ "JOIN SalesLineTaxSummary stx on (sl.id=stx.lineid AND sr.profile_Id = stx.profileId)) x \n"
				+ "\n" + "Group By recordid, taxId, lineId \n" + "\n" + ") y group by  recordid, taxId";

		return reportlineTaxsql;
	}

}
