/*
 * Generates the next document number for expenses, bank transfers, quotations, sales enquiries,
 * invoices, sales orders, purchase orders, payments, purchase and sales returns and shipments, and
 * also counts some local numbers and downward-moving local ids. Each instance generator reads the
 * active numbering series from SettingsManger. It picks that series from defaults or, in detailed
 * mode, by comparing the organisation's region with the customer's region. It then parses the
 * stored counter, writes the advanced counter back through SequenceSettingsDb only when asked, and
 * returns prefix, number and suffix joined together. The static generators run the same read,
 * advance and store cycle against Preference values instead of the database, and they always
 * store.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;

import com.lornevex.apps.shared.generic.activities.SequenceNumberModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SequenceSettingsDb;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.SequenceSettings;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers normally get the shared instance through getInstance; the public constructor lets a
 * caller build a separate one bound to any context. Generator methods read settings on every call
 * rather than caching them, so a change in SettingsManger shows up on the next call.
 */
public class SequenceManager {
    private static final String TAG = "SequenceManager";
    /**
     * Database helper that receives every advanced counter. Each instance generator calls
     * updateSeqNo with a column name, the zero-padded next value and the voucher type of the
     * chosen series.
     */
    SequenceSettingsDb sequenceSettingsDb;
    /**
     * Replaced with SettingsManger's sequence list at the start of each instance generator. The
     * number, prefix and suffix themselves come from the single series object chosen inside each
     * method, not from this list.
     */
    List<SequenceSettings> sequenceSettings = new ArrayList<>();
    SalesRecord salesRecord;
    Payments payments;
    private static SequenceManager instance;

    /**
     * Builds the three database helpers from the supplied context. getInstance passes the
     * application controller, so the shared instance does not hold an activity context.
     */
    public SequenceManager(Context context) {

        sequenceSettingsDb = new SequenceSettingsDb(context);
        salesRecord = new SalesRecord(context);
        payments = new Payments(context);
    }

    private SequenceNumberModel sequenceNumberModel;

    /**
     * Creates the shared instance lazily on the first call and returns that same object on later
     * calls. AppController.getInstance() must already be available at that point, because it
     * supplies the context.
     */
    public static SequenceManager getInstance() {
        if (instance == null) {
            instance = new SequenceManager(AppController.getInstance());
        }
        return instance;
    }

    /**
     * Reads every stored sequence row straight from the database helper, so it reflects what has
     * been persisted rather than what SettingsManger currently holds in memory.
     */
    public List<SequenceSettings> getSequenceNumberModel() {
        return sequenceSettingsDb.getAllSequenceNumber();
    }

    /**
     * Returns the expense number to use now; the stored counter is advanced only when isUpdateDb
     * is true. A caller that previews with false and then commits with true gets the same number
     * both times, provided nothing else writes the counter in between.
     */
    public String getNextExpenseNo(boolean isUpdateDb) {

        Context context = AppController.getInstance().getApplicationContext();

        // Refreshes the field on each call; the values below are taken from the default or local
        // series instead.
        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextExpenseno = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String expenseColumnName = null;

        // The default series takes precedence, and the local series is used only when no default
        // exists. This method has no region-based choice.
        final SequenceSettings
                defaultSequenceSettings = SettingsManger.getInstance().getDefaultType();

        // All four values come from one series. The voucher type later selects which stored row
        // updateSeqNo changes.
        if (defaultSequenceSettings != null) {
            nextExpenseno = SettingsManger.getInstance().getDefaultType().getExpenseReportNo();
            prefix = SettingsManger.getInstance().getDefaultType().getExpenseReportPrefix();
            type = SettingsManger.getInstance().getDefaultType().getVoucherType();
            suffix = SettingsManger.getInstance().getDefaultType().getSuffix();
            expenseColumnName = "expenseReportNo";
        } else if (SettingsManger.getInstance().getLocalType() != null) {
            nextExpenseno = SettingsManger.getInstance().getLocalType().getExpenseReportNo();
            prefix = SettingsManger.getInstance().getLocalType().getExpenseReportPrefix();
            type = SettingsManger.getInstance().getLocalType().getVoucherType();
            suffix = SettingsManger.getInstance().getLocalType().getSuffix();
            expenseColumnName = "expenseReportNo";

        }

        // maxLength starts at 5 and keeps that value only when parsing throws before the stored
        // string's length is read. It is the zero-padding width for both the stored value and the
        // catch-path number.
        int invoiceNo;
        int maxLength = 5;
        try {
            // A missing counter means settings were never loaded. The user sees an error, and
            // numbering continues from a fixed starting string so a number can still be produced.
            if (nextExpenseno == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextExpenseno = "0001";
            }
            // Fallback prefix, used only when the chosen series has no expense prefix or no series
            // was found at all.
            if (prefix == null)
                prefix = "EX";
            // The stored string is the number to hand out now, and the value written back is one
            // higher. Example: stored "0042" gives invoiceNo 43 and returns prefix + "0042" +
            // suffix.
            invoiceNo = CommonUtils.toInt(nextExpenseno) + 1;
            // The padding width follows the stored string, so leading zeros are kept. For example,
            // "0042" becomes "0043". When the count outgrows the width, for instance "9999" to
            // 10000, %04d prints all five digits and the next call pads to five.
            maxLength = nextExpenseno.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            // On a parse failure the number restarts at 1, padded to the default width, giving
            // "00001". The counter is then bumped so the stored value becomes "00002".
            nextExpenseno = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // The write happens only on request. It stores the padded invoiceNo, not the number
        // returned to the caller, under this column for the chosen voucher type.
        if (isUpdateDb) {

            sequenceSettingsDb.updateSeqNo(expenseColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }

        // A null suffix becomes an empty string, but a null prefix cannot reach here because of
        // the fallback above. Example: prefix "EX", number "0042" and suffix "/A" give "EX0042/A".
        return String
                .format("%s%s%s", prefix, nextExpenseno, suffix != null ? suffix : "");
    }

    /**
     * Same read, return and optionally store cycle as getNextExpenseNo, but it reads the
     * bank-transfer counter and prefix of the default or local series.
     */
    public String getNextBankTransferNo(boolean isUpdateDb) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextBankTransferNo = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String bankTransferColumnName = null;

        final SequenceSettings
                defaultSequenceSettings = SettingsManger.getInstance().getDefaultType();

        // Default series first, local series second; there is no customer or region selection for
        // bank transfers.
        if (defaultSequenceSettings != null) {
            nextBankTransferNo = SettingsManger.getInstance().getDefaultType().getNextBankTransferNo();
            prefix = SettingsManger.getInstance().getDefaultType().getBankTransferPrefix();
            type = SettingsManger.getInstance().getDefaultType().getVoucherType();
            suffix = SettingsManger.getInstance().getDefaultType().getSuffix();
            bankTransferColumnName = "bankTransferNo";
        } else if (SettingsManger.getInstance().getLocalType() != null) {
            nextBankTransferNo = SettingsManger.getInstance().getLocalType().getNextBankTransferNo();
            prefix = SettingsManger.getInstance().getLocalType().getBankTransferPrefix();
            type = SettingsManger.getInstance().getLocalType().getVoucherType();
            suffix = SettingsManger.getInstance().getLocalType().getSuffix();
            bankTransferColumnName = "bankTransferNo";

        }

        int invoiceNo;
        int maxLength = 5;
        try {
            // Without a loaded counter the user is warned and numbering starts from the fixed
            // string, just as for expenses.
            if (nextBankTransferNo == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextBankTransferNo = "0001";
            }
            // When no series supplies a bank-transfer prefix, this falls back to the same literal
            // the expense generator uses.
            if (prefix == null)
                prefix = "EX";
            // Example: a stored "120" returns "120" in the number and, when isUpdateDb is true,
            // stores "121" at width 3.
            invoiceNo = CommonUtils.toInt(nextBankTransferNo) + 1;
            maxLength = nextBankTransferNo.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            // The catch path hands out "00001" and prepares "00002" for storage, because the width
            // was still the default 5 when parsing failed.
            nextBankTransferNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        if (isUpdateDb) {

            // The column name is set only when a series was found. With no series it stays null,
            // and it is passed through unchanged.
            sequenceSettingsDb.updateSeqNo(bankTransferColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }

        return String
                .format("%s%s%s", prefix, nextBankTransferNo, suffix != null ? suffix : "");
    }

    /**
     * isQuoToSO reverses the step. Instead of returning the stored value and storing one higher,
     * it returns and stores one lower. This lets a conversion flow reach the quotation number most
     * recently handed out.
     */
    public String getNextQuotationNo(boolean isUpdateDb, boolean isQuoToSO) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextQuotationno = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String quotationColumnName = null;

        final SequenceSettings
                defaultSequenceSettings = SettingsManger.getInstance().getDefaultType();

        // Chooses the default series first and the local series second, as the expense and
        // bank-transfer generators do.
        if (defaultSequenceSettings != null) {
            nextQuotationno = SettingsManger.getInstance().getDefaultType().getSalesQuotationNo();
            prefix = SettingsManger.getInstance().getDefaultType().getSalesQuotationPrefix();
            type = SettingsManger.getInstance().getDefaultType().getVoucherType();
            suffix = SettingsManger.getInstance().getDefaultType().getSuffix();
            quotationColumnName = "salesQuotationNo";
        } else if (SettingsManger.getInstance().getLocalType() != null) {
            nextQuotationno = SettingsManger.getInstance().getLocalType().getSalesQuotationNo();
            prefix = SettingsManger.getInstance().getLocalType().getSalesQuotationPrefix();
            type = SettingsManger.getInstance().getLocalType().getVoucherType();
            suffix = SettingsManger.getInstance().getLocalType().getSuffix();
            quotationColumnName = "salesQuotationNo";

        }

        int invoiceNo;
        int maxLength = 5;
        try {
            if (nextQuotationno == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextQuotationno = "0001";
            }
            // Fallback quotation prefix used when the chosen series gives none.
            if (prefix == null)
                prefix = "SQ";
            // Example with isQuoToSO: stored "0042" gives invoiceNo 41. The block after the try
            // re-pads it, so the method returns prefix + "0041" and may store "0041".
            if (isQuoToSO) {
                invoiceNo = CommonUtils.toInt(nextQuotationno) - 1;
            } else
                invoiceNo = CommonUtils.toInt(nextQuotationno) + 1;
            // The width is taken after parsing, so a value that fails to parse keeps the default
            // width of 5 in the catch block.
            maxLength = nextQuotationno.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            // On a parse failure with isQuoToSO, invoiceNo ends at 2 and the block below
            // overwrites this "00001" with "00002", which is both returned and stored.
            nextQuotationno = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // This must run after the try/catch so that the decremented or catch-path value replaces
        // the stored string in the result. Without it, the method would return the stored number
        // while storing a different one.
        if (isQuoToSO) {
            nextQuotationno = String.format("%0" + maxLength + "d", invoiceNo);
        }
        if (isUpdateDb) {

            // In the conversion case the stored and returned numbers are equal. In the normal case
            // the stored number is one higher than the returned one.
            sequenceSettingsDb.updateSeqNo(quotationColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }

        return String
                .format("%s%s%s", prefix, nextQuotationno, suffix != null ? suffix : "");
    }

    /**
     * Same scheme as getNextQuotationNo for sales-enquiry numbers. isSEToSO steps the counter back
     * by one and returns that lower number.
     */
    public String getNextSalesEnquiryNo(boolean isUpdateDb, boolean isSEToSO) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextEnquiryno = null;
        String prefix = null;
        String suffix = "";
        String type = null;

        final SequenceSettings
                defaultSequenceSettings = SettingsManger.getInstance().getDefaultType();

        // Only the default and local series are consulted. Unlike the other generators, no
        // column-name variable is set here; the update below names the column directly.
        if (defaultSequenceSettings != null) {
            nextEnquiryno = SettingsManger.getInstance().getDefaultType().getNextSalesEnquiryNo();
            prefix = SettingsManger.getInstance().getDefaultType().getNextSalesEnquiryPrefix();
            type = SettingsManger.getInstance().getDefaultType().getVoucherType();
            suffix = SettingsManger.getInstance().getDefaultType().getSuffix();
        } else if (SettingsManger.getInstance().getLocalType() != null) {
            nextEnquiryno = SettingsManger.getInstance().getLocalType().getNextSalesEnquiryNo();
            prefix = SettingsManger.getInstance().getLocalType().getNextSalesEnquiryPrefix();
            type = SettingsManger.getInstance().getLocalType().getVoucherType();
            suffix = SettingsManger.getInstance().getLocalType().getSuffix();
        }

        int invoiceNo;
        int maxLength = 5;
        try {
            if (nextEnquiryno == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextEnquiryno = "0001";
            }
            // Fallback enquiry prefix for a missing series or a missing prefix.
            if (prefix == null)
                prefix = "SE";
            // Example: stored "0010" gives 9 with isSEToSO and 11 without. The first case returns
            // "0009", the second returns "0010".
            if (isSEToSO) {
                invoiceNo = CommonUtils.toInt(nextEnquiryno) - 1;
            } else
                invoiceNo = CommonUtils.toInt(nextEnquiryno) + 1;
            maxLength = nextEnquiryno.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            nextEnquiryno = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // Replaces the stored string with the decremented value so that the returned and stored
        // numbers match on the conversion path.
        if (isSEToSO) {
            nextEnquiryno = String.format("%0" + maxLength + "d", invoiceNo);
        }

        if (isUpdateDb) {
            // The column literal is always passed, even when no series was found and type is still
            // null.
            sequenceSettingsDb.updateSeqNo("nextSalesEnquiryNo",
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }
        return String
                .format("%s%s%s", prefix, nextEnquiryno, suffix != null ? suffix : "");
    }

    /**
     * Picks a series from the customer before numbering. In detailed mode the customer record and
     * the organisation region decide the series; otherwise only the default series is used.
     * isSoTOInvoice steps the counter back instead of forward.
     */
    public String getNextInvoiceNo(int customerId, int customerSiteId, boolean isUpdateDb, boolean isSoTOInvoice) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextInvoiceNo = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String invoiceColumnName = null;

        // Detailed mode reads the customer by id and site and the current organisation info, both
        // from the local database, on every call.
        if (SettingsManger.getInstance().getSettingsModel().isEnableDetailed()) {
            Customer customer = new Customer(context);
            OrgInfoDao orgInfoDao = new OrgInfoDao(context);
            CustomerModel customerModel =
                    customer.getCustomer(customerId, customerSiteId);

            // This value is dereferenced with equals below, so the current organisation info and
            // its region must be present whenever a customer with a tax id is found.
            String currentUserRegionName =
                    orgInfoDao.getCurrentOrgInfo().getRegion();

            // A customer with a tax id gets a region-based series: the same region selects
            // getGstType and a different region selects getIgstType. An unknown customer or one
            // without a tax id gets the local series.
            if (customerModel != null && customerModel.getTaxId() != null) {
                // The comparison is an exact, case-sensitive String.equals. A customer region that
                // differs only in letter case counts as a different region.
                if (currentUserRegionName.equals(customerModel.getRegionName())) {
                    if (SettingsManger.getInstance().getGstType() != null) {
                        nextInvoiceNo =
                                SettingsManger.getInstance().getGstType().getNextInvoiceNo();
                        suffix = SettingsManger.getInstance().getGstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getGstType().getInvoicePrefix();
                        type =
                                SettingsManger.getInstance().getGstType().getVoucherType();
                        invoiceColumnName = "nextInvoiceNo";
                    }
                } else {
                    if (SettingsManger.getInstance().getIgstType() != null) {
                        nextInvoiceNo =
                                SettingsManger.getInstance().getIgstType().getNextInvoiceNo();
                        suffix = SettingsManger.getInstance().getIgstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getIgstType().getInvoicePrefix();
                        type =
                                SettingsManger.getInstance().getIgstType().getVoucherType();
                        invoiceColumnName = "nextInvoiceNo";
                    }
                }
            } else {
                // The local series applies to customers without a tax id or not found for the
                // given id and site.
                if (SettingsManger.getInstance().getLocalType() != null) {
                    nextInvoiceNo =
                            SettingsManger.getInstance().getLocalType().getNextInvoiceNo();
                    suffix = SettingsManger.getInstance().getLocalType().getSuffix();
                    prefix =
                            SettingsManger.getInstance().getLocalType().getInvoicePrefix();
                    type =
                            SettingsManger.getInstance().getLocalType().getVoucherType();
                    invoiceColumnName = "nextInvoiceNo";
                }
            }
        } else {
            // Outside detailed mode only the default series is consulted, with no local fallback.
            // A missing default therefore leads straight to the error message and fallback values.
            if (SettingsManger.getInstance().getDefaultType() != null) {
                nextInvoiceNo =
                        SettingsManger.getInstance().getDefaultType().getNextInvoiceNo();
                suffix = SettingsManger.getInstance().getDefaultType().getSuffix();

                prefix =
                        SettingsManger.getInstance().getDefaultType().getInvoicePrefix();
                type =
                        SettingsManger.getInstance().getDefaultType().getVoucherType();
                invoiceColumnName = "nextInvoiceNo";
            }
        }

        int invoiceNo;
        int maxLength = 5;
        try {
            // A null counter also covers a chosen series that exists but has no invoice counter.
            if (nextInvoiceNo == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextInvoiceNo = "0001";
            }
            // Fallback invoice prefix, used when the chosen series has no invoice prefix.
            if (prefix == null)
                prefix = "IN";
            // Example: stored "0100" gives 99 with isSoTOInvoice and 101 without. The conversion
            // path returns and may store "0099"; the normal path returns "0100" and may store
            // "0101".
            if (isSoTOInvoice) {
                invoiceNo = CommonUtils.toInt(nextInvoiceNo) - 1;
            } else
                invoiceNo = CommonUtils.toInt(nextInvoiceNo) + 1;
            maxLength = nextInvoiceNo.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            nextInvoiceNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // Only on the conversion path does the returned number become the decremented value.
        if (isSoTOInvoice) {
            nextInvoiceNo = String.format("%0" + maxLength + "d", invoiceNo);
        }
        if (isUpdateDb) {
            // The column stays null when no series was chosen, and updateSeqNo receives that null
            // together with a null type.
            sequenceSettingsDb.updateSeqNo(invoiceColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }
        return String.format("%s%s%s", prefix, nextInvoiceNo, suffix != null ? suffix : "");
    }

    /**
     * Sales-order numbering with the same series selection as getNextInvoiceNo. When the chosen
     * series reports isSameInvoiceForSoNo, it draws on the invoice counter, invoice prefix and
     * invoice column, so orders and invoices share one running sequence.
     */
    public String getNextSONo(int customerId, int customerSiteId, boolean isUpdateDb, boolean isSoTOInvoice) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextSoNo = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String salesOrderColumnName = null;

        // Detailed mode loads the customer and the organisation region on each call, exactly as
        // the invoice generator does.
        if (SettingsManger.getInstance().getSettingsModel().isEnableDetailed()) {
            Customer customer = new Customer(context);
            OrgInfoDao orgInfoDao = new OrgInfoDao(context);
            CustomerModel customerModel =
                    customer.getCustomer(customerId, customerSiteId);

            String currentUserRegionName =
                    orgInfoDao.getCurrentOrgInfo().getRegion();

            if (customerModel != null && customerModel.getTaxId() != null) {
                if (currentUserRegionName.equals(customerModel.getRegionName())) {
                    if (SettingsManger.getInstance().getGstType() != null) {
                        // The flag picks between the invoice counter and the separate order
                        // counter. The prefix and column below are selected with the same flag, so
                        // all three always refer to the same sequence.
                        nextSoNo =
                                SettingsManger.getInstance().getGstType().isSameInvoiceForSoNo()
                                        ? SettingsManger.getInstance().getGstType().getNextInvoiceNo()
                                        : SettingsManger.getInstance().getGstType().getNextSoNo();
                        suffix = SettingsManger.getInstance().getGstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getGstType().isSameInvoiceForSoNo()
                                        ? SettingsManger.getInstance().getGstType().getInvoicePrefix()
                                        : SettingsManger.getInstance().getGstType().getSoPrefix();
                        type =
                                SettingsManger.getInstance().getGstType().getVoucherType();
                        // Writing back to "nextInvoiceNo" when the flag is set means that taking
                        // an order number advances the invoice counter too.
                        salesOrderColumnName = SettingsManger.getInstance().getGstType().isSameInvoiceForSoNo()
                                ? "nextInvoiceNo"
                                : "nextSoNo";
                    }
                } else {
                    if (SettingsManger.getInstance().getIgstType() != null) {
                        nextSoNo =
                                SettingsManger.getInstance().getIgstType().isSameInvoiceForSoNo()
                                        ? SettingsManger.getInstance().getIgstType().getNextInvoiceNo()
                                        : SettingsManger.getInstance().getIgstType().getNextSoNo();
                        suffix = SettingsManger.getInstance().getIgstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getIgstType().isSameInvoiceForSoNo()
                                        ? SettingsManger.getInstance().getIgstType().getInvoicePrefix()
                                        : SettingsManger.getInstance().getIgstType().getSoPrefix();
                        type =
                                SettingsManger.getInstance().getIgstType().getVoucherType();
                        salesOrderColumnName = SettingsManger.getInstance().getIgstType().isSameInvoiceForSoNo()
                                ? "nextInvoiceNo"
                                : "nextSoNo";
                    }
                }
            } else {
                // This branch covers customers that were not found or have no tax id. The local
                // series' own flag decides whether the invoice counter is shared.
                if (SettingsManger.getInstance().getLocalType() != null) {
                    nextSoNo =
                            SettingsManger.getInstance().getLocalType().isSameInvoiceForSoNo()
                                    ? SettingsManger.getInstance().getLocalType().getNextInvoiceNo()
                                    : SettingsManger.getInstance().getLocalType().getNextSoNo();
                    suffix = SettingsManger.getInstance().getLocalType().getSuffix();
                    prefix =
                            SettingsManger.getInstance().getLocalType().isSameInvoiceForSoNo()
                                    ? SettingsManger.getInstance().getLocalType().getInvoicePrefix()
                                    : SettingsManger.getInstance().getLocalType().getSoPrefix();
                    type =
                            SettingsManger.getInstance().getLocalType().getVoucherType();
                    salesOrderColumnName = SettingsManger.getInstance().getLocalType().isSameInvoiceForSoNo()
                            ? "nextInvoiceNo"
                            : "nextSoNo";
                }
            }
        } else {
            // Outside detailed mode only the default series applies, and its flag decides the
            // counter as above.
            if (SettingsManger.getInstance().getDefaultType() != null) {
                nextSoNo =
                        SettingsManger.getInstance().getDefaultType().isSameInvoiceForSoNo()
                                ? SettingsManger.getInstance().getDefaultType().getNextInvoiceNo()
                                : SettingsManger.getInstance().getDefaultType().getNextSoNo();
                suffix = SettingsManger.getInstance().getDefaultType().getSuffix();

                prefix =
                        SettingsManger.getInstance().getDefaultType().isSameInvoiceForSoNo()
                                ? SettingsManger.getInstance().getDefaultType().getInvoicePrefix()
                                : SettingsManger.getInstance().getDefaultType().getSoPrefix();
                type =
                        SettingsManger.getInstance().getDefaultType().getVoucherType();
                salesOrderColumnName = SettingsManger.getInstance().getDefaultType().isSameInvoiceForSoNo()
                        ? "nextInvoiceNo"
                        : "nextSoNo";
            }
        }

        int invoiceNo;
        int maxLength = 5;
        try {
            if (nextSoNo == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextSoNo = "0001";
            }
            // Fallback order prefix used when the series gives none. The literal is used as
            // written.
            if (prefix == null)
                prefix = "S0";
            // The flag here is named after invoice conversion but applies to order numbers: true
            // steps the order (or shared) counter back by one.
            if (isSoTOInvoice) {
                invoiceNo = CommonUtils.toInt(nextSoNo) - 1;
            } else
                invoiceNo = CommonUtils.toInt(nextSoNo) + 1;
            maxLength = nextSoNo.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            nextSoNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // On the conversion path the result carries the decremented number, not the stored one.
        if (isSoTOInvoice) {
            nextSoNo = String.format("%0" + maxLength + "d", invoiceNo);
        }
        if (isUpdateDb) {
            // The chosen column is either "nextSoNo" or "nextInvoiceNo", depending on the series
            // flag read above.
            sequenceSettingsDb.updateSeqNo(salesOrderColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }
        return String.format("%s%s%s", prefix, nextSoNo, suffix != null ? suffix : "");
    }

    /**
     * Purchase-order numbering with the same customer-driven series choice. isPLtoSI steps the
     * counter back by one and returns that lower number.
     */
    public String getNextPONo(int customerId, int customerSiteId, boolean isUpdateDb, boolean isPLtoSI) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextPoNo = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String purchaseOrderColumnName = null;

        if (SettingsManger.getInstance().getSettingsModel().isEnableDetailed()) {
            Customer customer = new Customer(context);
            OrgInfoDao orgInfoDao = new OrgInfoDao(context);
            CustomerModel customerModel =
                    customer.getCustomer(customerId, customerSiteId);

            String currentUserRegionName =
                    orgInfoDao.getCurrentOrgInfo().getRegion();

            // A customer with a tax id selects the same-region or the other-region series;
            // otherwise the local series is used, as in the invoice generator.
            if (customerModel != null && customerModel.getTaxId() != null) {
                if (currentUserRegionName.equals(customerModel.getRegionName())) {
                    if (SettingsManger.getInstance().getGstType() != null) {
                        nextPoNo =
                                SettingsManger.getInstance().getGstType().getNextPoNo();
                        suffix = SettingsManger.getInstance().getGstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getGstType().getPoPrefix();
                        type =
                                SettingsManger.getInstance().getGstType().getVoucherType();
                        purchaseOrderColumnName = "nextPoNo";
                    }
                } else {
                    if (SettingsManger.getInstance().getIgstType() != null) {
                        nextPoNo =
                                SettingsManger.getInstance().getIgstType().getNextPoNo();
                        suffix = SettingsManger.getInstance().getIgstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getIgstType().getPoPrefix();
                        type =
                                SettingsManger.getInstance().getIgstType().getVoucherType();
                        purchaseOrderColumnName = "nextPoNo";
                    }
                }
            } else {
                if (SettingsManger.getInstance().getLocalType() != null) {
                    nextPoNo =
                            SettingsManger.getInstance().getLocalType().getNextPoNo();
                    suffix = SettingsManger.getInstance().getLocalType().getSuffix();
                    prefix =
                            SettingsManger.getInstance().getLocalType().getPoPrefix();
                    type =
                            SettingsManger.getInstance().getLocalType().getVoucherType();
                    purchaseOrderColumnName = "nextPoNo";
                }
            }
        } else {
            // Outside detailed mode there is no local fallback; a missing default series leads to
            // the error message and fallback values.
            if (SettingsManger.getInstance().getDefaultType() != null) {
                nextPoNo =
                        SettingsManger.getInstance().getDefaultType().getNextPoNo();
                suffix = SettingsManger.getInstance().getDefaultType().getSuffix();

                prefix =
                        SettingsManger.getInstance().getDefaultType().getPoPrefix();
                type =
                        SettingsManger.getInstance().getDefaultType().getVoucherType();
                purchaseOrderColumnName = "nextPoNo";
            }
        }

        int invoiceNo;
        int maxLength = 5;
        try {
            if (nextPoNo == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextPoNo = "0001";
            }
            // Fallback purchase-order prefix, used as written.
            if (prefix == null)
                prefix = "P0";
            // Example: stored "0005" gives 4 with isPLtoSI, which returns "0004", and 6 without,
            // which returns "0005".
            if (isPLtoSI) {
                invoiceNo = CommonUtils.toInt(nextPoNo) - 1;
            } else
                invoiceNo = CommonUtils.toInt(nextPoNo) + 1;
            maxLength = nextPoNo.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            nextPoNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // Makes the returned number equal the stepped-back value on the conversion path.
        if (isPLtoSI) {
            nextPoNo = String.format("%0" + maxLength + "d", invoiceNo);
        }
        if (isUpdateDb) {
            sequenceSettingsDb.updateSeqNo(purchaseOrderColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }
        return String.format("%s%s%s", prefix, nextPoNo, suffix != null ? suffix : "");
    }

    /**
     * Returns the label of the series the number generators would choose for this customer: "GST",
     * "IGST", "LOCAL", the default label, or null. Unlike the generators, it takes the customer
     * model directly instead of loading it by id.
     */
    public String getCustomerSeries(CustomerModel customerModel) {
        Context context = AppController.getInstance().getApplicationContext();
        String series = null;

        // Mirrors the generators' decision tree, so a label here matches the series whose counters
        // those methods use for the same customer.
        if (SettingsManger.getInstance().getSettingsModel().isEnableDetailed()) {
            // The organisation info is read only inside this branch, so a customer without a tax
            // id never needs a region.
            if (customerModel != null && customerModel.getTaxId() != null) {
                OrgInfoDao orgInfoDao = new OrgInfoDao(context);

                String currentUserRegionName = orgInfoDao.getCurrentOrgInfo().getRegion();

                // Uses the same exact region comparison as the generators. The label is set only
                // if the matching series object exists; otherwise the method returns null.
                if (currentUserRegionName.equals(customerModel.getRegionName())) {
                    if (SettingsManger.getInstance().getGstType() != null) {
                        series = "GST";
                    }
                } else {
                    if (SettingsManger.getInstance().getIgstType() != null) {
                        series = "IGST";
                    }
                }
            } else {
                if (SettingsManger.getInstance().getLocalType() != null) {
                    series = "LOCAL";
                }
            }
        } else {
            if (SettingsManger.getInstance().getDefaultType() != null) {
                // Callers comparing the result must use this exact literal as spelled.
                series = "DEFUALT";
            }
        }
        return series;
    }

    /**
     * Payment-receipt numbering with the customer-driven series choice. isPaymentAllocation steps
     * the receipt counter back and returns that lower value instead of the stored one.
     */
    public String getNextPaymentNo(int customerId, int customerSiteId, boolean isUpdateDb, boolean isPaymentAllocation) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextPaymentNo = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String paymentColumnName = null;

        if (SettingsManger.getInstance().getSettingsModel().isEnableDetailed()) {
            Customer customer = new Customer(context);
            OrgInfoDao orgInfoDao = new OrgInfoDao(context);
            CustomerModel customerModel =
                    customer.getCustomer(customerId, customerSiteId);

            String currentUserRegionName =
                    orgInfoDao.getCurrentOrgInfo().getRegion();

            // The same region test as the other customer-based generators; it needs the customer's
            // tax id to be present.
            if (customerModel != null && customerModel.getTaxId() != null) {
                if (currentUserRegionName.equals(customerModel.getRegionName())) {
                    if (SettingsManger.getInstance().getGstType() != null) {
                        nextPaymentNo =
                                SettingsManger.getInstance().getGstType().getPaymentRecieptNo();
                        suffix = SettingsManger.getInstance().getGstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getGstType().getPaymentRecieptPrefix();
                        type =
                                SettingsManger.getInstance().getGstType().getVoucherType();
                        paymentColumnName = "paymentRecieptNo";
                    }
                } else {
                    if (SettingsManger.getInstance().getIgstType() != null) {
                        nextPaymentNo =
                                SettingsManger.getInstance().getIgstType().getPaymentRecieptNo();
                        suffix = SettingsManger.getInstance().getIgstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getIgstType().getPaymentRecieptPrefix();
                        type =
                                SettingsManger.getInstance().getIgstType().getVoucherType();
                        paymentColumnName = "paymentRecieptNo";
                    }
                }
            } else {
                if (SettingsManger.getInstance().getLocalType() != null) {
                    nextPaymentNo =
                            SettingsManger.getInstance().getLocalType().getPaymentRecieptNo();
                    suffix = SettingsManger.getInstance().getLocalType().getSuffix();
                    prefix =
                            SettingsManger.getInstance().getLocalType().getPaymentRecieptPrefix();
                    type =
                            SettingsManger.getInstance().getLocalType().getVoucherType();
                    paymentColumnName = "paymentRecieptNo";
                }
            }
        } else {
            // Outside detailed mode only the default series supplies the receipt counter and
            // prefix.
            if (SettingsManger.getInstance().getDefaultType() != null) {
                nextPaymentNo =
                        SettingsManger.getInstance().getDefaultType().getPaymentRecieptNo();
                suffix = SettingsManger.getInstance().getDefaultType().getSuffix();

                prefix =
                        SettingsManger.getInstance().getDefaultType().getPaymentRecieptPrefix();
                type =
                        SettingsManger.getInstance().getDefaultType().getVoucherType();
                paymentColumnName = "paymentRecieptNo";
            }
        }

        int invoiceNo;
        int maxLength = 5;
        try {
            if (nextPaymentNo == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextPaymentNo = "0001";
            }
            // Fallback receipt prefix, used when the series gives none.
            if (prefix == null)
                prefix = "PN";
            // Example: stored "0300" gives 299 with isPaymentAllocation, which returns "0299", and
            // 301 without, which returns "0300".
            if (isPaymentAllocation) {
                invoiceNo = CommonUtils.toInt(nextPaymentNo) - 1;
            } else
                invoiceNo = CommonUtils.toInt(nextPaymentNo) + 1;
            maxLength = nextPaymentNo.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            nextPaymentNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // On the allocation path the returned number is the decremented one, so it equals what may
        // be stored.
        if (isPaymentAllocation) {
            nextPaymentNo = String.format("%0" + maxLength + "d", invoiceNo);
        }
        if (isUpdateDb) {
            sequenceSettingsDb.updateSeqNo(paymentColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }
        return String.format("%s%s%s", prefix, nextPaymentNo, suffix != null ? suffix : "");
    }

    /**
     * Purchase-return numbering, selected per customer as in the other customer-based generators.
     * isPRtoCREDITNOTE steps the counter back and returns the lower number.
     */
    public String getNextPurchaseReturnNo(int customerId, int customerSiteId, boolean isUpdateDb, boolean isPRtoCREDITNOTE) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextPRNo = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String purchaseReturnColumnName = null;

        if (SettingsManger.getInstance().getSettingsModel().isEnableDetailed()) {
            Customer customer = new Customer(context);
            OrgInfoDao orgInfoDao = new OrgInfoDao(context);
            CustomerModel customerModel =
                    customer.getCustomer(customerId, customerSiteId);

            String currentUserRegionName =
                    orgInfoDao.getCurrentOrgInfo().getRegion();

            // A customer with a tax id selects by region; otherwise, or when the customer is not
            // found, the local series is used.
            if (customerModel != null && customerModel.getTaxId() != null) {
                if (currentUserRegionName.equals(customerModel.getRegionName())) {
                    if (SettingsManger.getInstance().getGstType() != null) {
                        nextPRNo =
                                SettingsManger.getInstance().getGstType().getNextPurchaseReturnNo();
                        suffix = SettingsManger.getInstance().getGstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getGstType().getNextPurchaseReturnPrefix();
                        type =
                                SettingsManger.getInstance().getGstType().getVoucherType();
                        purchaseReturnColumnName = "nextPurchaseReturnNo";
                    }
                } else {
                    if (SettingsManger.getInstance().getIgstType() != null) {
                        nextPRNo =
                                SettingsManger.getInstance().getIgstType().getNextPurchaseReturnNo();
                        suffix = SettingsManger.getInstance().getIgstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getIgstType().getNextPurchaseReturnPrefix();
                        type =
                                SettingsManger.getInstance().getIgstType().getVoucherType();
                        purchaseReturnColumnName = "nextPurchaseReturnNo";
                    }
                }
            } else {
                if (SettingsManger.getInstance().getLocalType() != null) {
                    nextPRNo =
                            SettingsManger.getInstance().getLocalType().getNextPurchaseReturnNo();
                    suffix = SettingsManger.getInstance().getLocalType().getSuffix();
                    prefix =
                            SettingsManger.getInstance().getLocalType().getNextPurchaseReturnPrefix();
                    type =
                            SettingsManger.getInstance().getLocalType().getVoucherType();
                    purchaseReturnColumnName = "nextPurchaseReturnNo";
                }
            }
        } else {
            if (SettingsManger.getInstance().getDefaultType() != null) {
                nextPRNo =
                        SettingsManger.getInstance().getDefaultType().getNextPurchaseReturnNo();
                suffix = SettingsManger.getInstance().getDefaultType().getSuffix();

                prefix =
                        SettingsManger.getInstance().getDefaultType().getNextPurchaseReturnPrefix();
                type =
                        SettingsManger.getInstance().getDefaultType().getVoucherType();
                purchaseReturnColumnName = "nextPurchaseReturnNo";
            }
        }

        int invoiceNo;
        int maxLength = 5;
        try {
            if (nextPRNo == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextPRNo = "0001";
            }
            // Fallback purchase-return prefix for a missing series or a missing prefix.
            if (prefix == null)
                prefix = "PR";
            // Example: stored "0020" gives 19 with isPRtoCREDITNOTE, which returns "0019", and 21
            // without, which returns "0020".
            if (isPRtoCREDITNOTE) {
                invoiceNo = CommonUtils.toInt(nextPRNo) - 1;
            } else
                invoiceNo = CommonUtils.toInt(nextPRNo) + 1;
            maxLength = nextPRNo.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            nextPRNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // Makes the result carry the stepped-back number on the credit-note path.
        if (isPRtoCREDITNOTE) {
            nextPRNo = String.format("%0" + maxLength + "d", invoiceNo);
        }
        if (isUpdateDb) {
            sequenceSettingsDb.updateSeqNo(purchaseReturnColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }
        return String.format("%s%s%s", prefix, nextPRNo, suffix != null ? suffix : "");
    }

    /**
     * Sales-return numbering, selected per customer in the same way. issrtoCREDITNOTE steps the
     * counter back by one and returns that lower value.
     */
    public String getNextSalesReturnNo(int customerId, int customerSiteId, boolean isUpdateDb, boolean issrtoCREDITNOTE) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();

        String nextSRNo = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String salesReturnColumnName = null;

        if (SettingsManger.getInstance().getSettingsModel().isEnableDetailed()) {
            Customer customer = new Customer(context);
            OrgInfoDao orgInfoDao = new OrgInfoDao(context);
            CustomerModel customerModel =
                    customer.getCustomer(customerId, customerSiteId);

            String currentUserRegionName =
                    orgInfoDao.getCurrentOrgInfo().getRegion();

            // A customer with a tax id selects by region; otherwise the local series is used.
            if (customerModel != null && customerModel.getTaxId() != null) {
                if (currentUserRegionName.equals(customerModel.getRegionName())) {
                    if (SettingsManger.getInstance().getGstType() != null) {
                        nextSRNo =
                                SettingsManger.getInstance().getGstType().getNextSalesReturnNo();
                        suffix = SettingsManger.getInstance().getGstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getGstType().getNextSalesReturnPrefix();
                        type =
                                SettingsManger.getInstance().getGstType().getVoucherType();
                        salesReturnColumnName = "nextSalesReturnNo";
                    }
                } else {
                    if (SettingsManger.getInstance().getIgstType() != null) {
                        nextSRNo =
                                SettingsManger.getInstance().getIgstType().getNextSalesReturnNo();
                        suffix = SettingsManger.getInstance().getIgstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getIgstType().getNextSalesReturnPrefix();
                        type =
                                SettingsManger.getInstance().getIgstType().getVoucherType();
                        salesReturnColumnName = "nextSalesReturnNo";
                    }
                }
            } else {
                if (SettingsManger.getInstance().getLocalType() != null) {
                    nextSRNo =
                            SettingsManger.getInstance().getLocalType().getNextSalesReturnNo();
                    suffix = SettingsManger.getInstance().getLocalType().getSuffix();
                    prefix =
                            SettingsManger.getInstance().getLocalType().getNextSalesReturnPrefix();
                    type =
                            SettingsManger.getInstance().getLocalType().getVoucherType();
                    salesReturnColumnName = "nextSalesReturnNo";
                }
            }
        } else {
            if (SettingsManger.getInstance().getDefaultType() != null) {
                nextSRNo =
                        SettingsManger.getInstance().getDefaultType().getNextSalesReturnNo();
                suffix = SettingsManger.getInstance().getDefaultType().getSuffix();

                prefix =
                        SettingsManger.getInstance().getDefaultType().getNextSalesReturnPrefix();
                type =
                        SettingsManger.getInstance().getDefaultType().getVoucherType();
                salesReturnColumnName = "nextSalesReturnNo";
            }
        }

        int invoiceNo;
        int maxLength = 5;
        try {
            if (nextSRNo == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextSRNo = "0001";
            }
            // Fallback sales-return prefix when the chosen series gives none.
            if (prefix == null)
                prefix = "SR";
            // Example: stored "0007" gives 6 with the credit-note flag, which returns "0006", and
            // 8 without, which returns "0007".
            if (issrtoCREDITNOTE) {
                invoiceNo = CommonUtils.toInt(nextSRNo) - 1;
            } else
                invoiceNo = CommonUtils.toInt(nextSRNo) + 1;
            maxLength = nextSRNo != null ? nextSRNo.length() : 5;
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            nextSRNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // On the credit-note path the returned number is replaced by the decremented value.
        if (issrtoCREDITNOTE) {
            nextSRNo = String.format("%0" + maxLength + "d", invoiceNo);
        }
        if (isUpdateDb) {
            sequenceSettingsDb.updateSeqNo(salesReturnColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }
        return String.format("%s%s%s", prefix, nextSRNo, suffix != null ? suffix : "");
    }

    /**
     * Shipment numbering from the database-backed series, chosen per customer. There is no
     * conversion flag, so it always returns the stored number and may store the next one.
     */
    public String getNextShipmentNo(int customerId, int customerSiteId, boolean isUpdateDb) {

        Context context = AppController.getInstance().getApplicationContext();

        sequenceSettings = SettingsManger.getInstance().getSequenceNumber();
        String nextShipmentNo = null;
        String prefix = null;
        String suffix = "";
        String type = null;
        String shipmentNoColumnName = null;

        if (SettingsManger.getInstance().getSettingsModel().isEnableDetailed()) {
            Customer customer = new Customer(context);
            OrgInfoDao orgInfoDao = new OrgInfoDao(context);
            CustomerModel customerModel =
                    customer.getCustomer(customerId, customerSiteId);

            String currentUserRegionName =
                    orgInfoDao.getCurrentOrgInfo().getRegion();

            // A customer with a tax id selects by region; otherwise the local series is used, as
            // in the other generators.
            if (customerModel != null && customerModel.getTaxId() != null) {
                if (currentUserRegionName.equals(customerModel.getRegionName())) {
                    if (SettingsManger.getInstance().getGstType() != null) {
                        nextShipmentNo =
                                SettingsManger.getInstance().getGstType().getNextShipmentNo();
                        suffix = SettingsManger.getInstance().getGstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getGstType().getShipmentPrefix();
                        type =
                                SettingsManger.getInstance().getGstType().getVoucherType();
                        shipmentNoColumnName = "nextShipmentNo";
                    }
                } else {
                    if (SettingsManger.getInstance().getIgstType() != null) {
                        nextShipmentNo =
                                SettingsManger.getInstance().getIgstType().getNextShipmentNo();
                        suffix = SettingsManger.getInstance().getIgstType().getSuffix();

                        prefix =
                                SettingsManger.getInstance().getIgstType().getShipmentPrefix();
                        type =
                                SettingsManger.getInstance().getIgstType().getVoucherType();
                        shipmentNoColumnName = "nextShipmentNo";
                    }
                }
            } else {
                if (SettingsManger.getInstance().getLocalType() != null) {
                    nextShipmentNo =
                            SettingsManger.getInstance().getLocalType().getNextShipmentNo();
                    suffix = SettingsManger.getInstance().getLocalType().getSuffix();
                    prefix =
                            SettingsManger.getInstance().getLocalType().getShipmentPrefix();
                    type =
                            SettingsManger.getInstance().getLocalType().getVoucherType();
                    shipmentNoColumnName = "nextShipmentNo";
                }
            }
        } else {
            if (SettingsManger.getInstance().getDefaultType() != null) {
                nextShipmentNo =
                        SettingsManger.getInstance().getDefaultType().getNextShipmentNo();
                suffix = SettingsManger.getInstance().getDefaultType().getSuffix();

                prefix =
                        SettingsManger.getInstance().getDefaultType().getShipmentPrefix();
                type =
                        SettingsManger.getInstance().getDefaultType().getVoucherType();
                shipmentNoColumnName = "nextShipmentNo";
            }
        }

        int invoiceNo;
        int maxLength = 5;
        try {
            if (nextShipmentNo == null) {
                ErrorMsg.showError(context, "Sequence Not Downloaded From Server", "",
                        TAG);
                nextShipmentNo = "0001";
            }
            // Fallback shipment prefix, used only when the series gives none.
            if (prefix == null)
                prefix = "NP";
            // Example: stored "0450" returns "0450" and, when isUpdateDb is true, stores "0451".
            invoiceNo = CommonUtils.toInt(nextShipmentNo) + 1;
            maxLength = nextShipmentNo.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            nextShipmentNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        if (isUpdateDb) {
            sequenceSettingsDb.updateSeqNo(shipmentNoColumnName,
                    String.format("%0" + maxLength + "d", invoiceNo),
                    type);
        }
        return String.format("%s%s%s", prefix, nextShipmentNo, suffix != null ? suffix : "");
    }

    /**
     * Shipment numbering kept in Preference rather than in the sequence database. It always stores
     * the next value, so every call consumes a number, and it uses the shared Preference prefix
     * and suffix.
     */
    public static String getNextShipmentNo() {

        AppController.getInstance().getApplicationContext();

        String nextShipmentNo = Preference.getNextShipmentNo();

        int invoiceNo;
        int maxLength = 5;
        try {
            // The stored string is returned and one higher is stored. Example: "00012" returns
            // "00012" and stores "00013".
            invoiceNo = CommonUtils.toInt(nextShipmentNo) + 1;
            maxLength = nextShipmentNo.length();
        } catch (NumberFormatException ex) {
            //set to defaults
            invoiceNo = 1;
            // If parsing throws, numbering restarts at "00001" and "00002" is stored.
            nextShipmentNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // The store runs on every call, before the result is built.
        Preference.setNextShipmentNo(String.format("%0" + maxLength + "d", invoiceNo));
        return String.format("%s%s%s", Preference.getSequencePrefix(),
                nextShipmentNo, Preference.getSequenceSuffix());
    }

    /**
     * Payment numbering kept in Preference. It follows the same read, return and store-next cycle
     * as the static shipment counter and uses the same shared prefix and suffix.
     */
    public static String getNextPaymentNumber() {
        AppController.getInstance().getApplicationContext();
        String paymentNumber = Preference.getNextPaymentNo();
        int invoiceNo;
        int maxLength = 5;
        try {
            // Example: "0009" returns "0009" and stores "0010", because the width of 4 comes from
            // the stored string.
            invoiceNo = CommonUtils.toInt(paymentNumber) + 1;
            maxLength = paymentNumber.length();
        } catch (NumberFormatException ex) {
            // A parse failure restarts at "00001" and stores "00002" at the default width.
            invoiceNo = 1;
            paymentNumber = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // Stored unconditionally, so each call takes a fresh payment number.
        Preference.setNextPaymentNo(String.format("%0" + maxLength + "d", invoiceNo));
        return String.format("%s%s%s", Preference.getSequencePrefix(),
                paymentNumber, Preference.getSequenceSuffix());
    }

    /**
     * Stock-transfer numbering kept in Preference, with the same cycle and the same shared prefix
     * and suffix as the other static counters.
     */
    public static String getNextStockTransferNo() {
        AppController.getInstance().getApplicationContext();
        String nextStockTransferNo = Preference.getNextStockTransferNo();
        int invoiceNo;
        int maxLength = 5;
        try {
            // Example: "099" returns "099" and stores "100". The width stays 3 until the count
            // passes 999.
            invoiceNo = CommonUtils.toInt(nextStockTransferNo) + 1;
            maxLength = nextStockTransferNo.length();
        } catch (NumberFormatException ex) {
            invoiceNo = 1;
            nextStockTransferNo = String.format("%0" + maxLength + "d", invoiceNo);
            invoiceNo++;
        }
        // The advanced value is stored on every call; there is no preview mode.
        Preference.setNextStockTransferNo(String.format("%0" + maxLength + "d", invoiceNo));
        return String.format("%s%s%s", Preference.getSequencePrefix(),
                nextStockTransferNo, Preference.getSequenceSuffix());
    }

    /**
     * Each call decrements the stored customer id, saves it and returns the new value. Example:
     * stored -4 becomes -5, which is both saved and returned.
     */
    public static int getNextCustomerId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getCustomerId();
        id--;
        Preference.setCustomerId(id);
        return id;
    }

    /**
     * Location ids count downward one per call in the same way, with the last value handed out
     * kept in Preference.
     */
    public static int getNextLocationId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getLocationId();
        id--;
        Preference.setLocationId(id);
        return id;
    }

    /**
     * Route-trip ids are decremented, stored and returned, so successive calls give strictly
     * decreasing values.
     */
    public static int getNextRouteTripId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getRouteTripId();
        id--;
        Preference.setRouteTripId(id);
        return id;
    }

    /**
     * Route ids follow the same downward counter; a stored 0 would yield -1 on the next call.
     */
    public static int getNextRouteId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getRouteId();
        id--;
        Preference.setRouteId(id);
        return id;
    }

    /**
     * Trip-line ids use their own downward counter, so they are independent of the route-trip
     * sequence above.
     */
    public static int getNextTripLineId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getTripLineId();
        id--;
        Preference.setTripLineId(id);
        return id;
    }

    /**
     * Product ids are decremented and saved before returning, so the returned id is also the
     * stored one.
     */
    public static int getNextProductId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getProductId();
        id--;
        Preference.setProductId(id);
        return id;
    }

    /**
     * Task ids use a separate downward Preference counter with the same decrement, store and
     * return order.
     */
    public static int getNextTaskId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getTaskId();
        id--;
        Preference.setTaskId(id);
        return id;
    }

    /**
     * Task-response ids have their own counter, kept apart from task ids.
     */
    public static int getNextTaskResponseId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getTaskResponseId();
        id--;
        Preference.setTaskResponseId(id);
        return id;
    }

    /**
     * Product-category ids count downward on their own Preference value. Example: stored -1 gives
     * -2.
     */
    public static int getNextProductCategoryId() {
        AppController.getInstance().getApplicationContext();
        int id = Preference.getProductCategoryId();
        id--;
        Preference.setProductCategoryId(id);
        return id;
    }
}
