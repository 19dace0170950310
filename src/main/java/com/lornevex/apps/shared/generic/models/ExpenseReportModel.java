/*
 * Holds one expense report as plain fields with getters and setters: ids, a report number, a list
 * of ExpenseLineModel lines, a report date string with its format string, and an approval amount.
 * Nothing here validates, derives or links these values.
 */
package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;
import java.util.List;

public class ExpenseReportModel {

	private int expenseReportId;
	String expenseReportNo;
	int tripId;
	int salesRepId;
	public int getSalesRepId() {
		return salesRepId;
	}
	public void setSalesRepId(int salesRepId) {
		this.salesRepId = salesRepId;
	}
	public String getExpenseReportNo() {
		return expenseReportNo;
	}
	public void setExpenseReportNo(String expenseReportNo) {
		this.expenseReportNo = expenseReportNo;
	}
	/**
	 * Null until setLines is called. The setter stores the given list reference itself, so later
	 * changes the caller makes to that list show through getLines.
	 */
	List<ExpenseLineModel> lines;
	public List<ExpenseLineModel> getLines() {
		return lines;
	}
	public void setLines(List<ExpenseLineModel> lines) {
		this.lines = lines;
	}
	public int getExpenseReportId() {
		return expenseReportId;
	}
	public void setExpenseReportId(int expenseReportId) {
		this.expenseReportId = expenseReportId;
	}

	public int getTripId() {
		return tripId;
	}
	public void setTripId(int tripId) {
		this.tripId = tripId;
	}

	/**
	 * Kept as a String. Nothing in this class parses it against dateFormat or checks that the two
	 * match.
	 */
	private String reportDate;

	public String getReportDate() {
		return reportDate;
	}
	public void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}
	private String dateFormat;

	public String getDateFormat() {
		return dateFormat;
	}
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * A BigDecimal that stays null until set, so callers must handle null before doing arithmetic
	 * with it.
	 */
	private BigDecimal approvalAmt;

	public BigDecimal getApprovalAmt() {
		return approvalAmt;
	}
	public void setApprovalAmt(BigDecimal approvalAmt) {
		this.approvalAmt = approvalAmt;
	}

}
