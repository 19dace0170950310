/*
 * Holds one point-of-sale sales record as plain mutable state: ids for the order, invoice and
 * business partners, customer and shipment details, money totals, payment and line lists, and
 * status flags, each behind getters and setters. Only three methods derive anything. isReturn
 * tests rmaType for null, isCredit compares paymentMode with "Credit" ignoring case, and
 * isPurchase and Purchase both read one flag. Some accessor groups share a field: getPayments and
 * getPaymentModelList both use paymentModelList, and four methods read or write isChecked. Fields
 * marked transient are skipped by any serializer that honours that modifier, so they come back
 * with default values after a round trip.
 */
package com.lornevex.apps.shared.pos.model;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Most fields have no access modifier, so code in the same package can read and write them
 * directly without the setters. Unset int ids stay 0, booleans stay false and object fields stay
 * null.
 */
public class SalesRecordModel {

		int id;
		String invoiceNo;
		String customerName;
		String customerCode;
		int profileId;
		/**
		 * The capitalised field is written by setStatus without this, because the lowercase
		 * parameter does not shadow it. Notes and setNotes follow the same pattern.
		 */
		String Status;
		int warehouseId;
		Date checkoutTime;
		String invoiceTime;
		String Notes;
		/**
		 * Both balances are transient, so a serialized copy returns null for them and the values
		 * must be set again after it is read back.
		 */
		transient BigDecimal creditBalance;
		transient BigDecimal paidAmnt;
		String shipmentPartyAddress;
		String shipmentPartyName;
		String shipmentaddress;
		int invoiceBpId;
		int orderId;
		int invoiceId;
		int invoiceBpLocationId;
		int deliveryBpId;
		int deliveryBpLocationId;
		
		/**
		 * Transient, so the order document number is not kept in serialized form, unlike orderId,
		 * which is.
		 */
		transient String orderDocumentNo;
		
		
		public String getNotes() {
			return Notes;
		}


		public void setNotes(String notes) {
			Notes = notes;
		}


		public String getShipmentPartyAddress() {
			return shipmentPartyAddress;
		}


		public void setShipmentPartyAddress(String shipmentPartyAddress) {
			this.shipmentPartyAddress = shipmentPartyAddress;
		}


		public String getShipmentPartyName() {
			return shipmentPartyName;
		}


		public void setShipmentPartyName(String shipmentPartyName) {
			this.shipmentPartyName = shipmentPartyName;
		}


		public int getInvoiceBpId() {
			return invoiceBpId;
		}


		public void setInvoiceBpId(int invoiceBpId) {
			this.invoiceBpId = invoiceBpId;
		}


		public int getInvoiceBpLocationId() {
			return invoiceBpLocationId;
		}


		public void setInvoiceBpLocationId(int invoiceBpLocationId) {
			this.invoiceBpLocationId = invoiceBpLocationId;
		}


		public int getDeliveryBpId() {
			return deliveryBpId;
		}


		public void setDeliveryBpId(int deliveryBpId) {
			this.deliveryBpId = deliveryBpId;
		}


		public int getDeliveryBpLocationId() {
			return deliveryBpLocationId;
		}


		public void setDeliveryBpLocationId(int deliveryBpLocationId) {
			this.deliveryBpLocationId = deliveryBpLocationId;
		}


		public String getOrderDocumentNo() {
			return orderDocumentNo;
		}


		public void setOrderDocumentNo(String orderDocumentNo) {
			this.orderDocumentNo = orderDocumentNo;
		}


		/**
		 * This reads a field that is declared further down. Java allows a method to use a field
		 * declared later in the class body.
		 */
		public int getQuotationOrderId() {
			return quotationOrderId;
		}


		public void setQuotationOrderId(int quotationOrderId) {
			this.quotationOrderId = quotationOrderId;
		}

		int quotationOrderId;


		public boolean isExchange() {
			return isExchange;
		}


		public void setExchange(boolean isExchange) {
			this.isExchange = isExchange;
		}


		public int getWarehouseId() {
			return warehouseId;
		}


		public void setWarehouseId(int warehouseId) {
			this.warehouseId = warehouseId;
		}


		boolean isExchange;


		public boolean isCustomerCessInclusive() {
			return customerCessInclusive;
		}


		public void setCustomerCessInclusive(boolean customerCessInclusive) {
			this.customerCessInclusive = customerCessInclusive;
		}


		/**
		 * Transient, so after deserialization this reads false whatever value was set before.
		 */
		transient boolean customerCessInclusive;
		
		
		public BigDecimal getRefundAmt() {
			return refundAmt;
		}


		public void setRefundAmt(BigDecimal refundAmt) {
			this.refundAmt = refundAmt;
		}


		/**
		 * Not transient, unlike paidAmnt and creditBalance, so the refund amount is kept when the
		 * record is serialized.
		 */
		BigDecimal refundAmt;


		public BigDecimal getPaidAmnt() {
			return paidAmnt;
		}


		public void setPaidAmnt(BigDecimal paidAmnt) {
			this.paidAmnt = paidAmnt;
		}


		/**
		 * The stored Date object itself is returned, so a caller that changes it also changes this
		 * record.
		 */
		public Date getCheckoutTime() {
			return checkoutTime;
		}


		public void setCheckoutTime(Date checkoutTime) {
			this.checkoutTime = checkoutTime;
		}


		public String getInvoiceTime() {
			return invoiceTime;
		}


		public void setInvoiceTime(String invoiceTime) {
			this.invoiceTime = invoiceTime;
		}


		public int getOrderId() {
			return orderId;
		}


		public void setOrderId(int orderId) {
			this.orderId = orderId;
		}


		public int getInvoiceId() {
			return invoiceId;
		}


		public void setInvoiceId(int invoiceId) {
			this.invoiceId = invoiceId;
		}


		/**
		 * datePromised is visible to subclasses, while orderType can be reached only through
		 * setOrderType and getOrderType.
		 */
		protected Date datePromised;
		private SalesMode orderType;
		int bpLocationId;
		/**
		 * Transient like the other balance figures, so it is null after a serialization round
		 * trip.
		 */
		transient BigDecimal oldBalance;
		
		
		public Date getDatePromised() {
			return datePromised;
		}


		public void setDatePromised(Date datePromised) {
			this.datePromised = datePromised;
		}


		public BigDecimal getOldBalance() {
			return oldBalance;
		}


		public void setOldBalance(BigDecimal oldBalance) {
			this.oldBalance = oldBalance;
		}


		public BigDecimal getOrdersandInvoice() {
			return ordersandInvoice;
		}


		public void setOrdersandInvoice(BigDecimal ordersandInvoice) {
			this.ordersandInvoice = ordersandInvoice;
		}


		public BigDecimal getPaymentsandReceipt() {
			return paymentsandReceipt;
		}


		public void setPaymentsandReceipt(BigDecimal paymentsandReceipt) {
			this.paymentsandReceipt = paymentsandReceipt;
		}


		public BigDecimal getCreditBalance() {
			return creditBalance;
		}


		public void setCreditBalance(BigDecimal creditBalance) {
			this.creditBalance = creditBalance;
		}


		/**
		 * Both running totals are transient and keep no value in serialized form.
		 */
		transient BigDecimal ordersandInvoice;
		transient BigDecimal paymentsandReceipt;
		

		int salesRepId;

		public int getSalesRepId() {
			return salesRepId;
		}


		public void setSalesRepId(int salesRepId) {
			this.salesRepId = salesRepId;
		}


		String errorCode;
		
		
	public String getErrorCode() {
			return errorCode;
		}


		public void setErrorCode(String errorCode) {
			this.errorCode = errorCode;
		}

		String reference_no;
		public String getReference_no() {
			return reference_no;
		}


		public void setReference_no(String reference_no) {
			this.reference_no = reference_no;
		}


	/**
	 * Public as well as transient, so callers can assign it without the setter, and serialization
	 * drops it.
	 */
	transient public  PriceListModel selectedPriceList;
	
	
   	public PriceListModel getSelectedPriceList() {
		return selectedPriceList;
	}


	public void setSelectedPriceList(PriceListModel selectedPriceList) {
		this.selectedPriceList = selectedPriceList;
	}




		boolean clicked;


	public boolean isClicked() {
			return clicked;
		}


		public void setClicked(boolean clicked) {
			this.clicked = clicked;
		}

		String referral_code;
		public String getReferral_code() {
			return referral_code;
		}


		public void setReferral_code(String referral_code) {
			this.referral_code = referral_code;
		}


	/**
	 * The explicit null is the same as the field's default. A record with no error reports null
	 * here.
	 */
	String errorMsg = null;
	
	
	public String getErrorMsg() {
		return errorMsg;
	}


	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}


	BigDecimal roundOff;

	public BigDecimal getRoundOff() {
			return roundOff;
		}

		public void setRoundOff(BigDecimal roundOff) {
			this.roundOff = roundOff;
		}

		/**
		 * Transient. It is read by isChecked and getIsChecked and written by setChecked and
		 * setIsChecked, and all four touch this one field.
		 */
		transient boolean isChecked;

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		int remoteRecordId;

		public int getRemoteRecordId() {
			return remoteRecordId;
		}

		public void setRemoteRecordId(int remoteRecordId) {
			this.remoteRecordId = remoteRecordId;
		}

		int routeTripPlanId;


		public int getRouteTripPlanId() {
			return routeTripPlanId;
		}

		public void setRouteTripPlanId(int routeTripPlanId) {
			this.routeTripPlanId = routeTripPlanId;
		}

		public int getBpLocationId() {
			return bpLocationId;
		}

		public void setBpLocationId(int bpLocationId) {
			this.bpLocationId = bpLocationId;
		}

		public int getCustomerId() {
			return customerId;
		}

		public void setCustomerId(int customerId) {
			this.customerId = customerId;
		}

		String rmaType;
		boolean isPurchase;
		int customerId;
		
		
    public  String getRmaType() {
			return rmaType;
		}


		/**
		 * Any non-null rmaType marks the record as a return, so setRmaType(null) is the only way
		 * to clear that state.
		 */
		public boolean isReturn(){
			return this.rmaType!=null;
		}


		public boolean isPurchase() {
			return isPurchase;
		}

		/**
		 * Returns the same flag as isPurchase, so the two methods cannot disagree.
		 */
		public boolean Purchase(){
			return isPurchase;
		}


		public void setRmaType(String rmaType) {
			this.rmaType = rmaType;
		}


		public void setPurchase(boolean isPurchase) {
			this.isPurchase = isPurchase;
		}


		int priceListId;

		BigDecimal grandTotal;
		BigDecimal lineDiscount;
	/**
	 * Kept apart from paymentModelList, and nothing in this class moves entries between the two
	 * lists.
	 */
	List<PaymentModel> deletedPaymentModelList;
		BigDecimal discountAmt;

		public int getPriceListId() {
			return priceListId;
		}


		public void setPriceListId(int priceListId) {
			this.priceListId = priceListId;
		}


		/**
		 * Returns the paymentModelList field itself, the same reference getPaymentModelList gives,
		 * so changes to the list show through both methods.
		 */
		public List<PaymentModel> getPayments() {
			return paymentModelList;
		}


		/**
		 * Writes the same field as setPaymentModelList. Whichever setter runs last decides the
		 * list.
		 */
		public void setPayments(List<PaymentModel> payments) {
			this.paymentModelList = payments;
		}
		
		public List<PaymentModel> getDeletedPaymentModelList() {
			return deletedPaymentModelList;
		}

		public void setDeletedPaymentModelList(
				List<PaymentModel> deletedPaymentModelList) {
			this.deletedPaymentModelList = deletedPaymentModelList;
		}

		public BigDecimal getLineDiscount() {
			return lineDiscount;
		}


		public void setLineDiscount(BigDecimal lineDiscount) {
			this.lineDiscount = lineDiscount;
		}


		/**
		 * Stored only as set by a caller. No method here derives it from subTotal, taxAmount,
		 * lineDiscount or discountAmt, and it is null until set.
		 */
		public BigDecimal getGrandTotal() {
			return grandTotal;
		}


		public void setGrandTotal(BigDecimal grandTotal) {
			this.grandTotal = grandTotal;
		}


		public BigDecimal getDiscountAmt() {
			return discountAmt;
		}


		public void setDiscountAmt(BigDecimal discountAmt) {
			this.discountAmt = discountAmt;
		}


		public int getId() {
			return id;
		}


		public void setId(int id) {
			this.id = id;
		}


		public String getCustomerName() {
			return customerName;
		}


		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}


		public String getCustomerCode() {
			return customerCode;
		}


		public void setCustomerCode(String customerCode) {
			this.customerCode = customerCode;
		}


		public int getProfileId() {
			return profileId;
		}


		public void setProfileId(int profileId) {
			this.profileId = profileId;
		}


		public String getStatus() {
			return Status;
		}


		public void setStatus(String status) {
			Status = status;
		}


		public Date getInvoiceDate() {
			return invoiceDate;
		}


		public void setInvoiceDate(Date invoiceDate) {
			this.invoiceDate = invoiceDate;
		}


		public String getSalesRep() {
			return salesRep;
		}


		public void setSalesRep(String salesRep) {
			this.salesRep = salesRep;
		}


		/**
		 * The stored list is returned, not a copy, so adding or removing lines through it changes
		 * this record.
		 */
		public List<SalesLineModel> getLines() {
			return lines;
		}


		public void setLines(List<SalesLineModel> lines) {
			this.lines = lines;
		}


		public BigDecimal getSubTotal() {
			return subTotal;
		}


		public void setSubTotal(BigDecimal subTotal) {
			this.subTotal = subTotal;
		}


		public BigDecimal getTaxAmount() {
			return taxAmount;
		}


		public void setTaxAmount(BigDecimal taxAmount) {
			this.taxAmount = taxAmount;
		}

		Date invoiceDate;
		String salesRep;
		List<SalesLineModel> lines;
		BigDecimal subTotal;
		BigDecimal taxAmount;

		/**
		 * Reads the same field as isChecked().
		 */
		public boolean getIsChecked() {
			return isChecked;
		}


		
		

		public String getInvoiceNo() {
			return invoiceNo;
		}


		public void setInvoiceNo(String invoiceNo) {
			this.invoiceNo = invoiceNo;
		}


		/**
		 * The class only stores this count. Nothing here increments it when a print happens.
		 */
		int printCount;


		public int getPrintCount() {
			return printCount;
		}


		public void setPrintCount(int printCount) {
			this.printCount = printCount;
		}


		/** List of objects for Payment */
		List<PaymentModel> paymentModelList;


		public List<PaymentModel> getPaymentModelList() {
			return paymentModelList;
		}


		public int getReportRecordNumber() {
			return reportRecordNumber;
		}


		public void setReportRecordNumber(int reportRecordNumber) {
			this.reportRecordNumber = reportRecordNumber;
		}

		/** Report Record Number which is maintain for report data purpose */
		int reportRecordNumber;


		public void setPaymentModelList(List<PaymentModel> paymentModelList) {
			this.paymentModelList = paymentModelList;
		}


		/**
		 * Has the same effect as setChecked, but also returns the value it was given so a call can
		 * sit inside an expression.
		 */
		public boolean setIsChecked(boolean isChecked) {
			this.isChecked = isChecked;
			return isChecked;
		}

		
		/**
		 * Private, so the credit check in isCredit can reach it only through this class's
		 * accessors.
		 */
		private String paymentMode;

		/**
		 * The literal is the receiver, so a null paymentMode gives false with no exception.
		 * "CREDIT" and "credit" both match, but "Credit " with a trailing space does not.
		 */
		public boolean isCredit() {
			return "Credit".equalsIgnoreCase(paymentMode);
		}


		public void setOrderType(SalesMode orderType) {
			this.orderType = orderType;
		}

		public SalesMode getOrderType() {
			return orderType;
		}
		
	
		/**
		 * @return the paymentMode
		 */
		public String getPaymentMode() {
			return paymentMode;
		}

		/**
		 * @param paymentMode the paymentMode to set
		 */
		public void setPaymentMode(String paymentMode) {
			this.paymentMode = paymentMode;
		}

}
