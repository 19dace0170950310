/*
 * Holds one payment record as a mutable bean: amounts as BigDecimal, dates and reference numbers
 * as plain strings, and integer ids that tie it to a customer, an invoice, a department and other
 * records, each reached through a plain getter and setter. Beyond the accessors, isReceipt sorts a
 * payment by its category. The static getPaymentTypes builds a slash-joined label of the distinct
 * payment modes in a list, after calling removeSamePaymentType, which deletes repeated modes from
 * the caller's own list. A group of transient fields carries balances and flags that serializers
 * honouring the modifier leave out, and toString writes the whole state out as one string.
 */
package com.lornevex.apps.shared.generic.models;

import java.math.BigDecimal;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every reference field null
 * except discountAmt and writeoffAmt, and leaves every int at 0 and every boolean at false.
 */
public class PaymentModel {
    /**
     * This field has package access, like errorMsg, remoteRecordId, paymentCategory and several
     * others below. Code outside this package, subclasses included, reaches these fields only
     * through the accessors, while the protected fields are visible to subclasses in any package.
     */
    int id;
    protected BigDecimal amount;
    /**
     * Starts at zero, as writeoffAmt does, so a freshly built payment can be added to or compared
     * without a null check. setDiscountAmt and setWriteoffAmt store whatever they are given, null
     * included, which removes that guarantee.
     */
    protected BigDecimal discountAmt = BigDecimal.ZERO;
    protected BigDecimal writeoffAmt = BigDecimal.ZERO;
    /**
     * Has no initial value, so it reads null until setUnallocatedAmt is called, unlike the two
     * amounts just above it.
     */
    protected BigDecimal unallocatedAmt;
    /**
     * Kept as text and never parsed in this class; dateFormat is stored beside it as another plain
     * string, so matching the two is up to the code that reads them.
     */
    protected String date;
    protected String status;
    protected String chequeDate;
    protected String accountNo;
    protected String chequeNo;
    protected String cardNo;
    protected String bankName;
    protected String dateFormat;
    protected String paymentMode;
    protected String paymentNo;
    protected String orderNo;
    protected String invoiceNo;
    /**
     * Ids here are primitive ints, so an id that was never set reads 0 rather than null.
     */
    protected int customerId;
    protected int productId;
    protected String customerName;
    protected int departmentId;
    protected int invoiceId;
    protected String customerCode;
    protected String applicationCustomerId;
    protected String transactionNo;
    protected String created;
    protected String updated;
    protected String description;
    protected String paymentRefNo1;
    protected String paymentRefNo2;
    protected String applicationOrgId;
    protected String approvalNo;
    protected String machineNo;
    protected String refPaymentNo;
    protected String referenceNo;
    protected int bpLocationId;
    protected int tripplanId;
    String errorMsg;
    int remoteRecordId;
    /**
     * isReceipt reads this field; null is allowed and counts as not a receipt.
     */
    PaymentCategory paymentCategory;
    String expenseType;
    private int loyaltyRewardId;
    int reportRecordNumber;
    private int chargeId;
    private String expenseCharge;
    private String documentNo;
    private String paymentStatus;

    private int salesRepId;
    private boolean isChecked;
    /**
     * These seven fields are transient, so serializers that honour the modifier skip them. A copy
     * rebuilt by such a serializer holds them at their defaults: null for the four BigDecimals and
     * false for the three flags.
     */
    transient BigDecimal oldBalance;
    transient BigDecimal ordersandInvoice;
    transient BigDecimal paymentsandReceipt;
    transient BigDecimal creditBalance;
    transient boolean isLinkedToRolling;
    transient boolean isExchangePayment;
    transient boolean isAlloction;

    /**
     * Neither transient nor initialised, so it is null until setAllocationDtoList is called. The
     * setter stores the given list reference itself, so later changes the caller makes to that
     * list show through getAllocationDtoList.
     */
    List<AllocationDto> allocationDtoList;
    /**
     * Unlike oldBalance and creditBalance above, balance is not transient, so it is serialized
     * with the other regular fields.
     */
    BigDecimal balance;

    int recordType;
    protected int orgId;

    int bankAccountId;

    public boolean isAlloction() {
        return isAlloction;
    }

    public void setAlloction(boolean alloction) {
        isAlloction = alloction;
    }

    /**
     * Returns true for exactly four categories: customer receipt, vendor refund, bank withdrawal
     * and worker refund. Any other category gives false. Each test calls equals on the constant
     * rather than on the field, so a null paymentCategory yields false instead of throwing.
     */
    public boolean isReceipt() {
        if (PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.equals(paymentCategory) ||
                PaymentCategory.PAYMENT_VENDOR_REFUND.equals(paymentCategory) ||
                PaymentCategory.PAYMENT_BANK_WITHDRAWAL.equals(paymentCategory) ||
                PaymentCategory.PAYMENT_WORKER_REFUND.equals(paymentCategory)
        )
            return true;
        else
            return false;
    }

    /**
     * Returns null for a null or empty list. Otherwise it first strips repeated modes from the
     * list itself, so the caller's list is shorter afterwards, then joins the remaining modes in
     * list order with a slash between neighbours and none at the end. For modes Cash, Card, Cash,
     * the list becomes Cash, Card and the result is Cash/Card. A single model gives its mode
     * alone.
     */
    public static String getPaymentTypes(List<PaymentModel> paymentModels) {
        if (paymentModels != null && paymentModels.size() > 0) {
            // This call must come before the loop, because the loop's last-element test compares
            // count with the size after removal. The list must also support remove: a fixed-size
            // or unmodifiable list makes this throw UnsupportedOperationException.
            removeSamePaymentType(paymentModels);
            String paymentType = "";
            int count = 0;
            for (PaymentModel paymentModel : paymentModels) {
                // count tracks the current position, so only the element at the final index is
                // appended without a trailing slash.
                if (count == paymentModels.size() - 1) {
                    paymentType += paymentModel.getPaymentMode();
                } else {
                    paymentType += paymentModel.getPaymentMode() + "/";
                }
                count++;
            }
            return paymentType;
        } else
            return null;

    }

    /**
     * Keeps the first model of each payment mode and removes every later model with an equal mode,
     * in place, comparing pairs in a nested loop. A model whose mode is null never matches
     * anything, so any number of such models survive.
     */
    private static void removeSamePaymentType(List<PaymentModel> paymentModels) {
        // k holds the current size and is lowered on each removal, so both loops stop at the
        // shrunken end of the list.
        for (int i = 0, k = paymentModels.size(); i < k; i++) {
            for (int j = i + 1; j < k; j++) {
                if (paymentModels.get(i).getPaymentMode() != null && paymentModels.get(j).getPaymentMode() != null
                        && paymentModels.get(i).getPaymentMode().equals(paymentModels.get(j).getPaymentMode())) {
                    // After remove(j) the later elements shift down one slot, so k drops to the
                    // new size and j steps back, letting the loop's j++ land on the element that
                    // moved into slot j. For Cash, Card, Cash, Cash: with i=0, slot 2 is removed,
                    // the last Cash slides into slot 2 and is removed on the next pass, leaving
                    // Cash, Card with k=2.
                    paymentModels.remove(j);
                    k--;
                    j--;
                }
            }
        }
    }

    public List<AllocationDto> getAllocationDtoList() {
        return allocationDtoList;
    }

    public void setAllocationDtoList(List<AllocationDto> allocationDtoList) {
        this.allocationDtoList = allocationDtoList;
    }

    public boolean isExchangePayment() {
        return isExchangePayment;
    }

    public void setExchangePayment(boolean exchangePayment) {
        isExchangePayment = exchangePayment;
    }

    public boolean isLinkedToRolling() {
        return isLinkedToRolling;
    }

    public void setLinkedToRolling(boolean linkedToRolling) {
        isLinkedToRolling = linkedToRolling;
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

    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getSalesRepId() {
        return salesRepId;
    }

    public void setSalesRepId(int salesRepId) {
        this.salesRepId = salesRepId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getExpenseCharge() {
        return expenseCharge;
    }

    public void setExpenseCharge(String expenseCharge) {
        this.expenseCharge = expenseCharge;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public PaymentCategory getPaymentCategory() {
        return paymentCategory;
    }

    public void setPaymentCategory(PaymentCategory paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public int getTripplanId() {
        return tripplanId;
    }

    public void setTripplanId(int tripplanId) {
        this.tripplanId = tripplanId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRemoteRecordId() {
        return remoteRecordId;
    }

    public void setRemoteRecordId(int remoteRecordId) {
        this.remoteRecordId = remoteRecordId;
    }

    public int getBpLocationId() {
        return bpLocationId;
    }

    public void setBpLocationId(int bpLocationId) {
        this.bpLocationId = bpLocationId;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * May return null, since amount has no initial value, unlike discountAmt and writeoffAmt.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public BigDecimal getWriteoffAmt() {
        return writeoffAmt;
    }

    public void setWriteoffAmt(BigDecimal writeoffAmt) {
        this.writeoffAmt = writeoffAmt;
    }

    public BigDecimal getUnallocatedAmt() {
        return unallocatedAmt;
    }

    public void setUnallocatedAmt(BigDecimal unallocatedAmt) {
        this.unallocatedAmt = unallocatedAmt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public void setChequeDate(String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getApplicationCustomerId() {
        return applicationCustomerId;
    }

    public void setApplicationCustomerId(String applicationCustomerId) {
        this.applicationCustomerId = applicationCustomerId;
    }

    public String getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaymentRefNo1() {
        return paymentRefNo1;
    }

    public void setPaymentRefNo1(String paymentRefNo1) {
        this.paymentRefNo1 = paymentRefNo1;
    }

    public String getPaymentRefNo2() {
        return paymentRefNo2;
    }

    public void setPaymentRefNo2(String paymentRefNo2) {
        this.paymentRefNo2 = paymentRefNo2;
    }

    public String getApplicationOrgId() {
        return applicationOrgId;
    }

    public void setApplicationOrgId(String applicationOrgId) {
        this.applicationOrgId = applicationOrgId;
    }

    public String getApprovalNo() {
        return approvalNo;
    }

    public void setApprovalNo(String approvalNo) {
        this.approvalNo = approvalNo;
    }

    public String getMachineNo() {
        return machineNo;
    }

    public void setMachineNo(String machineNo) {
        this.machineNo = machineNo;
    }

    public String getRefPaymentNo() {
        return refPaymentNo;
    }

    public void setRefPaymentNo(String refPaymentNo) {
        this.refPaymentNo = refPaymentNo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getLoyaltyRewardId() {
        return loyaltyRewardId;
    }

    public void setLoyaltyRewardId(int loyaltyRewardId) {
        this.loyaltyRewardId = loyaltyRewardId;
    }

    public int getReportRecordNumber() {
        return reportRecordNumber;
    }

    public void setReportRecordNumber(int reportRecordNumber) {
        this.reportRecordNumber = reportRecordNumber;
    }

    public int getChargeId() {
        return chargeId;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public int getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(int bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    /**
     * Builds the text by concatenation. String fields are wrapped in single quotes and print as
     * 'null' when unset, while ints, booleans, the category and the BigDecimal values print bare.
     * The transient fields are included, and allocationDtoList is rendered by the list's own
     * toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "PaymentModel{" +
                "id=" + id +
                ", amount=" + amount +
                ", discountAmt=" + discountAmt +
                ", writeoffAmt=" + writeoffAmt +
                ", unallocatedAmt=" + unallocatedAmt +
                ", date='" + date + '\'' +
                ", status='" + status + '\'' +
                ", chequeDate='" + chequeDate + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", chequeNo='" + chequeNo + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", dateFormat='" + dateFormat + '\'' +
                ", paymentMode='" + paymentMode + '\'' +
                ", paymentNo='" + paymentNo + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", invoiceNo='" + invoiceNo + '\'' +
                ", customerId=" + customerId +
                ", productId=" + productId +
                ", customerName='" + customerName + '\'' +
                ", departmentId=" + departmentId +
                ", invoiceId=" + invoiceId +
                ", customerCode='" + customerCode + '\'' +
                ", applicationCustomerId='" + applicationCustomerId + '\'' +
                ", transactionNo='" + transactionNo + '\'' +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", description='" + description + '\'' +
                ", paymentRefNo1='" + paymentRefNo1 + '\'' +
                ", paymentRefNo2='" + paymentRefNo2 + '\'' +
                ", applicationOrgId='" + applicationOrgId + '\'' +
                ", approvalNo='" + approvalNo + '\'' +
                ", machineNo='" + machineNo + '\'' +
                ", refPaymentNo='" + refPaymentNo + '\'' +
                ", referenceNo='" + referenceNo + '\'' +
                ", bpLocationId=" + bpLocationId +
                ", tripplanId=" + tripplanId +
                ", errorMsg='" + errorMsg + '\'' +
                ", remoteRecordId=" + remoteRecordId +
                ", paymentCategory=" + paymentCategory +
                ", expenseType='" + expenseType + '\'' +
                ", loyaltyRewardId=" + loyaltyRewardId +
                ", reportRecordNumber=" + reportRecordNumber +
                ", documentNo='" + documentNo + '\'' +
                ", expenseCharge='" + expenseCharge + '\'' +
                ", chargeId=" + chargeId +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", salesRepId=" + salesRepId +
                ", isChecked=" + isChecked +
                ", oldBalance=" + oldBalance +
                ", ordersandInvoice=" + ordersandInvoice +
                ", paymentsandReceipt=" + paymentsandReceipt +
                ", creditBalance=" + creditBalance +
                ", isLinkedToRolling=" + isLinkedToRolling +
                ", isExchangePayment=" + isExchangePayment +
                ", allocationDtoList=" + allocationDtoList +
                ", isAlloction=" + isAlloction +
                ", bankAccountId=" + bankAccountId +
                ", balance=" + balance +
                ", recordType=" + recordType +
                ", orgId=" + orgId +
                '}';
    }

}
