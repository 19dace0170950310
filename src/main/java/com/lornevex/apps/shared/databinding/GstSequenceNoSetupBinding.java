/*
 * Wraps one inflated view tree whose root is a ScrollView and exposes its child views as final
 * public fields, so callers need no lookups of their own. A caller either uses an inflate
 * overload, which inflates R.layout.gst_sequence_no_setup and passes the root to bind, or calls
 * bind directly on a tree it already holds. bind looks up every child by resource ID in a fixed
 * order and throws a NullPointerException naming the field of the first one not found. Only when
 * every lookup succeeds does it call the private constructor, and the resulting object holds
 * nothing but these references.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Instances come only from bind through the private constructor, so every field refers to a view
 * inside the tree returned by getRoot. The fields are final, so a binding stays tied to one tree;
 * a newly inflated tree needs a new binding from bind or inflate.
 */
public final class GstSequenceNoSetupBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it receives to ScrollView only when it builds
     * the instance, after all child lookups have passed, so a layout whose root is another type
     * fails with ClassCastException rather than the missing-view NullPointerException.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Looked up under R.id.btn_cancel, and checked first in bind, so a tree that lacks it fails
     * with the name btnCancel before any other view is tried. The binding stores the reference
     * only; click handling is left to callers.
     */
    @NonNull
    public final Button btnCancel;

    /**
     * Looked up under R.id.btn_ok. The field name drops the underscore and capitalises the next
     * letter, and that field name, not the resource name, is what the exception reports if this
     * lookup returns null.
     */
    @NonNull
    public final Button btnOk;

    /**
     * Looked up under R.id.defalultinvoice, spelled exactly like the field. It is bound as a
     * LinearLayout, so if the layout gives this ID another widget type, bind throws
     * ClassCastException at the assignment instead of reaching the null check.
     */
    @NonNull
    public final LinearLayout defalultinvoice;

    /**
     * Looked up under R.id.defaultCashBookReportlay, the same spelling as the field; a
     * LinearLayout like most of the container fields here.
     */
    @NonNull
    public final LinearLayout defaultCashBookReportlay;

    /**
     * Looked up under R.id.defaultExpenseReportlay; bind checks it right after
     * defaultCashBookReportlay, because the checks follow the field order.
     */
    @NonNull
    public final LinearLayout defaultExpenseReportlay;

    /**
     * Looked up under R.id.defaultpayment. It is a separate view from defaultpaymentlay below,
     * with its own ID and its own null check.
     */
    @NonNull
    public final LinearLayout defaultpayment;

    /**
     * Looked up under R.id.defaultpaymentlay. It is a distinct reference from defaultpayment, so
     * changing visibility or children on one does not affect the other unless one contains the
     * other in the layout.
     */
    @NonNull
    public final LinearLayout defaultpaymentlay;

    /**
     * Looked up under R.id.defaultpolay; a LinearLayout that must be present in the tree or bind
     * stops with the name defaultpolay.
     */
    @NonNull
    public final LinearLayout defaultpolay;

    /**
     * Looked up under R.id.defaultshipment, which is distinct from R.id.defaultshipmentlay on the
     * next field.
     */
    @NonNull
    public final LinearLayout defaultshipment;

    /**
     * Looked up under R.id.defaultshipmentlay; checked immediately after defaultshipment because
     * the checks follow the field order.
     */
    @NonNull
    public final LinearLayout defaultshipmentlay;

    /**
     * Looked up under R.id.defultPRlayout, spelled exactly as the field, including its capitals.
     */
    @NonNull
    public final LinearLayout defultPRlayout;

    /**
     * Looked up under R.id.defultSRlayout; a LinearLayout whose absence makes bind report
     * defultSRlayout.
     */
    @NonNull
    public final LinearLayout defultSRlayout;

    /**
     * CheckBox from R.id.detailed_check; the underscore form of the ID becomes detailedCheck here.
     * The binding neither reads nor sets its checked state, so it holds whatever the layout or a
     * caller gives it.
     */
    @NonNull
    public final CheckBox detailedCheck;

    /**
     * Looked up under R.id.gstshipment, matching the field name; it is a LinearLayout, and
     * R.id.nongstshipment is bound separately to another field.
     */
    @NonNull
    public final LinearLayout gstshipment;

    /**
     * Second CheckBox in the binding, looked up under R.id.invoiceCheckforSale with the same
     * spelling; only the reference is held, and any listener must be attached by the caller.
     */
    @NonNull
    public final CheckBox invoiceCheckforSale;

    /**
     * Looked up under R.id.layoutInvLocal; a LinearLayout, unlike the layout…Detailed fields that
     * follow, which are RelativeLayouts.
     */
    @NonNull
    public final LinearLayout layoutInvLocal;

    /**
     * First of the RelativeLayout fields, looked up under R.id.layoutPReturnDetailed. The declared
     * type sets the cast bind applies, so the layout must keep a RelativeLayout, or a subclass of
     * it, under this ID.
     */
    @NonNull
    public final RelativeLayout layoutPReturnDetailed;

    /**
     * RelativeLayout looked up under R.id.layoutPaymentDetailed; a type mismatch in the layout
     * surfaces as ClassCastException from bind.
     */
    @NonNull
    public final RelativeLayout layoutPaymentDetailed;

    /**
     * RelativeLayout looked up under R.id.layoutPoDetailed; held only as a reference, with no
     * state kept by the binding.
     */
    @NonNull
    public final RelativeLayout layoutPoDetailed;

    /**
     * RelativeLayout looked up under R.id.layoutSReturnDetailed; bind reports
     * layoutSReturnDetailed if the tree lacks this ID.
     */
    @NonNull
    public final RelativeLayout layoutSReturnDetailed;

    /**
     * RelativeLayout looked up under R.id.layoutShipmentDetailed.
     */
    @NonNull
    public final RelativeLayout layoutShipmentDetailed;

    /**
     * RelativeLayout looked up under R.id.layoutSoDetailed.
     */
    @NonNull
    public final RelativeLayout layoutSoDetailed;

    /**
     * RelativeLayout looked up under R.id.layoutinvoiceDetailed_view: the trailing _view turns
     * into View in the field name, so a search for the resource name will not find this field by
     * its exact spelling.
     */
    @NonNull
    public final RelativeLayout layoutinvoiceDetailedView;

    /**
     * Looked up under R.id.lenearPretrnGstso, the same spelling as the field.
     */
    @NonNull
    public final LinearLayout lenearPretrnGstso;

    /**
     * Looked up under R.id.leneargstso; a LinearLayout checked just after lenearPretrnGstso
     * because uppercase P sorts before lowercase g.
     */
    @NonNull
    public final LinearLayout leneargstso;

    /**
     * Looked up under R.id.lenearlocal_PR; the underscore is dropped, giving lenearlocalPR, which
     * is the name reported when the view is missing.
     */
    @NonNull
    public final LinearLayout lenearlocalPR;

    /**
     * Looked up under R.id.lenearlocalso, spelled as the field.
     */
    @NonNull
    public final LinearLayout lenearlocalso;

    /**
     * Looked up under R.id.lenearnongst_PR, which maps to lenearnongstPR the same way
     * lenearlocal_PR maps to lenearlocalPR.
     */
    @NonNull
    public final LinearLayout lenearnongstPR;

    /**
     * Looked up under R.id.lenearnongstso; a LinearLayout with the same spelling as its ID.
     */
    @NonNull
    public final LinearLayout lenearnongstso;

    /**
     * Looked up under R.id.linearLayout10. The numbered fields are ordered as strings, so 10, 11,
     * 12, 15 and 16 all come before 7, in declaration and in bind.
     */
    @NonNull
    public final LinearLayout linearLayout10;

    /**
     * Looked up under R.id.linearLayout11.
     */
    @NonNull
    public final LinearLayout linearLayout11;

    /**
     * Looked up under R.id.linearLayout12.
     */
    @NonNull
    public final LinearLayout linearLayout12;

    /**
     * Looked up under R.id.linearLayout15.
     */
    @NonNull
    public final LinearLayout linearLayout15;

    /**
     * Looked up under R.id.linearLayout16.
     */
    @NonNull
    public final LinearLayout linearLayout16;

    /**
     * Looked up under R.id.linearLayout7. Because the digit 7 sorts after 1, it is checked after
     * linearLayout16; a tree missing both 7 and 10 reports linearLayout10.
     */
    @NonNull
    public final LinearLayout linearLayout7;

    /**
     * Looked up under R.id.linearLayoutReturn.
     */
    @NonNull
    public final LinearLayout linearLayoutReturn;

    /**
     * Looked up under R.id.linearLayoutSONO, keeping the all-caps suffix of the ID.
     */
    @NonNull
    public final LinearLayout linearLayoutSONO;

    /**
     * Looked up under R.id.linearLayoutpo; in string order it follows linearLayoutSONO because
     * lowercase letters sort after uppercase.
     */
    @NonNull
    public final LinearLayout linearLayoutpo;

    /**
     * Looked up under R.id.linearLayoutquatation.
     */
    @NonNull
    public final LinearLayout linearLayoutquatation;

    /**
     * Looked up under R.id.linearLayoutquatation1; a different view from linearLayoutquatation,
     * with its own null check.
     */
    @NonNull
    public final LinearLayout linearLayoutquatation1;

    /**
     * Looked up under R.id.linearLayoutquatation22.
     */
    @NonNull
    public final LinearLayout linearLayoutquatation22;

    /**
     * Looked up under R.id.nongstshipment; a LinearLayout distinct from gstshipment.
     */
    @NonNull
    public final LinearLayout nongstshipment;

    /**
     * Looked up under R.id.purchaseReturnOrderTitle.
     */
    @NonNull
    public final LinearLayout purchaseReturnOrderTitle;

    /**
     * Looked up under R.id.purchaseReturnOrderTitle2, a separate view from
     * purchaseReturnOrderTitle.
     */
    @NonNull
    public final LinearLayout purchaseReturnOrderTitle2;

    /**
     * Looked up under R.id.quatationlay.
     */
    @NonNull
    public final LinearLayout quatationlay;

    /**
     * Looked up under R.id.quatationlay2.
     */
    @NonNull
    public final LinearLayout quatationlay2;

    /**
     * Looked up under R.id.quatationlaytypes.
     */
    @NonNull
    public final LinearLayout quatationlaytypes;

    /**
     * Looked up under R.id.quatationlaytypes1.
     */
    @NonNull
    public final LinearLayout quatationlaytypes1;

    /**
     * Looked up under R.id.salesOrderTitle1.
     */
    @NonNull
    public final LinearLayout salesOrderTitle1;

    /**
     * Looked up under R.id.salesOrderTitle2; the last LinearLayout before the EditText fields in
     * bind's order, apart from useSameInvoiceForSoTitle at the very end.
     */
    @NonNull
    public final LinearLayout salesOrderTitle2;

    /**
     * First EditText, from R.id.text_defaultCashBookPrifix; the text_ prefix of every such ID
     * becomes text plus a capital letter in the field name. The binding holds the widget only;
     * reading or writing its text is done by callers through the EditText API.
     */
    @NonNull
    public final EditText textDefaultCashBookPrifix;

    /**
     * EditText from R.id.text_defaultExpenseReportPrifix.
     */
    @NonNull
    public final EditText textDefaultExpenseReportPrifix;

    /**
     * EditText from R.id.text_defaultInvoicePrefix; spelled Prefix here, unlike the neighbouring
     * Prifix fields, and the field keeps each spelling exactly as its ID has it.
     */
    @NonNull
    public final EditText textDefaultInvoicePrefix;

    /**
     * EditText from R.id.text_defaultPaymentrecieptPrifix.
     */
    @NonNull
    public final EditText textDefaultPaymentrecieptPrifix;

    /**
     * EditText from R.id.text_defaultPurchaseOrderPrifix.
     */
    @NonNull
    public final EditText textDefaultPurchaseOrderPrifix;

    /**
     * EditText from R.id.text_defaultSoPrifix.
     */
    @NonNull
    public final EditText textDefaultSoPrifix;

    /**
     * EditText from R.id.text_defaultnextCashBookReportNo; the lowercase next after default keeps
     * these fields sorted after the textDefault…Prifix group.
     */
    @NonNull
    public final EditText textDefaultnextCashBookReportNo;

    /**
     * EditText from R.id.text_defaultnextCashBookReportSufix.
     */
    @NonNull
    public final EditText textDefaultnextCashBookReportSufix;

    /**
     * EditText from R.id.text_defaultnextExpenseReportNo.
     */
    @NonNull
    public final EditText textDefaultnextExpenseReportNo;

    /**
     * EditText from R.id.text_defaultnextExpenseReportSufix.
     */
    @NonNull
    public final EditText textDefaultnextExpenseReportSufix;

    /**
     * EditText from R.id.text_defaultnextInvoiceNo.
     */
    @NonNull
    public final EditText textDefaultnextInvoiceNo;

    /**
     * EditText from R.id.text_defaultnextInvoicesufix; the lowercase sufix in the ID stays
     * lowercase in the field.
     */
    @NonNull
    public final EditText textDefaultnextInvoicesufix;

    /**
     * EditText from R.id.text_defaultnextPaymentNo.
     */
    @NonNull
    public final EditText textDefaultnextPaymentNo;

    /**
     * EditText from R.id.text_defaultnextPaymentSufix.
     */
    @NonNull
    public final EditText textDefaultnextPaymentSufix;

    /**
     * EditText from R.id.text_defaultnextSalesOrderNo.
     */
    @NonNull
    public final EditText textDefaultnextSalesOrderNo;

    /**
     * EditText from R.id.text_defaultnextSalesOrderSufix.
     */
    @NonNull
    public final EditText textDefaultnextSalesOrderSufix;

    /**
     * EditText from R.id.text_defaultnextshipmentNo.
     */
    @NonNull
    public final EditText textDefaultnextshipmentNo;

    /**
     * EditText from R.id.text_defaultnextshipmentSufix.
     */
    @NonNull
    public final EditText textDefaultnextshipmentSufix;

    /**
     * EditText from R.id.text_defaultshipmentPrifix; it sorts after all the textDefaultnext…
     * fields because s follows n.
     */
    @NonNull
    public final EditText textDefaultshipmentPrifix;

    /**
     * EditText from R.id.text_gstInvoicesufix.
     */
    @NonNull
    public final EditText textGstInvoicesufix;

    /**
     * EditText from R.id.text_gstPR_Prifix: both underscores vanish, giving textGstPRPrifix.
     */
    @NonNull
    public final EditText textGstPRPrifix;

    /**
     * EditText from R.id.text_gstPaymentrecieptPrifix.
     */
    @NonNull
    public final EditText textGstPaymentrecieptPrifix;

    /**
     * EditText from R.id.text_gstPurchaseOrderPrifix.
     */
    @NonNull
    public final EditText textGstPurchaseOrderPrifix;

    /**
     * EditText from R.id.text_gstSoPrifix.
     */
    @NonNull
    public final EditText textGstSoPrifix;

    /**
     * EditText from R.id.text_gstinvoiceprefix; the all-lowercase tail keeps it after
     * textGstSoPrifix in the order.
     */
    @NonNull
    public final EditText textGstinvoiceprefix;

    /**
     * EditText from R.id.text_gstnextInvoiceNo.
     */
    @NonNull
    public final EditText textGstnextInvoiceNo;

    /**
     * EditText from R.id.text_gstnextPaymentNo.
     */
    @NonNull
    public final EditText textGstnextPaymentNo;

    /**
     * EditText from R.id.text_gstnextPaymentSufix.
     */
    @NonNull
    public final EditText textGstnextPaymentSufix;

    /**
     * EditText from R.id.text_gstnextshipmentNo.
     */
    @NonNull
    public final EditText textGstnextshipmentNo;

    /**
     * EditText from R.id.text_gstnextshipmentsufix.
     */
    @NonNull
    public final EditText textGstnextshipmentsufix;

    /**
     * EditText from R.id.text_gstshipmentPrifix.
     */
    @NonNull
    public final EditText textGstshipmentPrifix;

    /**
     * EditText from R.id.text_igst_PR_OrderNo: the underscore after text capitalises the i, and
     * the others are dropped, giving textIgstPROrderNo.
     */
    @NonNull
    public final EditText textIgstPROrderNo;

    /**
     * EditText from R.id.text_igst_PR_OrderSufix.
     */
    @NonNull
    public final EditText textIgstPROrderSufix;

    /**
     * EditText from R.id.text_igst_PR_Prifix.
     */
    @NonNull
    public final EditText textIgstPRPrifix;

    /**
     * EditText from R.id.text_localInvoicePrefix.
     */
    @NonNull
    public final EditText textLocalInvoicePrefix;

    /**
     * EditText from R.id.text_localInvoiceSufix.
     */
    @NonNull
    public final EditText textLocalInvoiceSufix;

    /**
     * EditText from R.id.text_local_PR_Prifix; it maps to textLocalPRPrifix and is checked after
     * textLocalInvoiceSufix.
     */
    @NonNull
    public final EditText textLocalPRPrifix;

    /**
     * EditText from R.id.text_localPaymentrecieptPrifix.
     */
    @NonNull
    public final EditText textLocalPaymentrecieptPrifix;

    /**
     * EditText from R.id.text_localPurchaseOrderPrifix.
     */
    @NonNull
    public final EditText textLocalPurchaseOrderPrifix;

    /**
     * EditText from R.id.text_localSoPrifix.
     */
    @NonNull
    public final EditText textLocalSoPrifix;

    /**
     * EditText from R.id.text_localnext_PR_OrderNo.
     */
    @NonNull
    public final EditText textLocalnextPROrderNo;

    /**
     * EditText from R.id.text_localnext_PR_OrderSufix.
     */
    @NonNull
    public final EditText textLocalnextPROrderSufix;

    /**
     * EditText from R.id.text_localnextPaymentNo.
     */
    @NonNull
    public final EditText textLocalnextPaymentNo;

    /**
     * EditText from R.id.text_localnextPaymentSufix.
     */
    @NonNull
    public final EditText textLocalnextPaymentSufix;

    /**
     * EditText from R.id.text_localnextSalesOrderNo.
     */
    @NonNull
    public final EditText textLocalnextSalesOrderNo;

    /**
     * EditText from R.id.text_localnextSalesOrderSufix.
     */
    @NonNull
    public final EditText textLocalnextSalesOrderSufix;

    /**
     * EditText from R.id.text_localnextshipmentNo.
     */
    @NonNull
    public final EditText textLocalnextshipmentNo;

    /**
     * EditText from R.id.text_localnextshipmentsufix.
     */
    @NonNull
    public final EditText textLocalnextshipmentsufix;

    /**
     * EditText from R.id.text_localshipmentPrifix.
     */
    @NonNull
    public final EditText textLocalshipmentPrifix;

    /**
     * EditText from R.id.text_localtnextInvoiceNo; the field keeps the ID's spelling letter for
     * letter, so code must use textLocaltnextInvoiceNo.
     */
    @NonNull
    public final EditText textLocaltnextInvoiceNo;

    /**
     * The only plain TextView, from R.id.text_message. A widget declared as an EditText in the
     * layout would still pass this lookup, because EditText is a TextView subclass, while the
     * reverse would fail the cast on an EditText field.
     */
    @NonNull
    public final TextView textMessage;

    /**
     * EditText from R.id.text_next_gstPR_OrderNo, which maps to textNextGstPROrderNo.
     */
    @NonNull
    public final EditText textNextGstPROrderNo;

    /**
     * EditText from R.id.text_next_gstPR_OrderSufix.
     */
    @NonNull
    public final EditText textNextGstPROrderSufix;

    /**
     * EditText from R.id.text_nextPoNo.
     */
    @NonNull
    public final EditText textNextPoNo;

    /**
     * EditText from R.id.text_nextPoSufix.
     */
    @NonNull
    public final EditText textNextPoSufix;

    /**
     * EditText from R.id.text_nextdefaultPurchaseOrderNo.
     */
    @NonNull
    public final EditText textNextdefaultPurchaseOrderNo;

    /**
     * EditText from R.id.text_nextdefaultPurchaseOrderSufix.
     */
    @NonNull
    public final EditText textNextdefaultPurchaseOrderSufix;

    /**
     * EditText from R.id.text_nextgstSalesOrderNo.
     */
    @NonNull
    public final EditText textNextgstSalesOrderNo;

    /**
     * EditText from R.id.text_nextgstSalesOrderSufix.
     */
    @NonNull
    public final EditText textNextgstSalesOrderSufix;

    /**
     * EditText from R.id.text_nextlocalPurchaseOrderNo.
     */
    @NonNull
    public final EditText textNextlocalPurchaseOrderNo;

    /**
     * EditText from R.id.text_nextlocalPurchaseOrderSufix.
     */
    @NonNull
    public final EditText textNextlocalPurchaseOrderSufix;

    /**
     * EditText from R.id.text_nonGstInvoicePrefex, spelled Prefex in both the ID and the field.
     */
    @NonNull
    public final EditText textNonGstInvoicePrefex;

    /**
     * EditText from R.id.text_nonGstPaymentPrifix.
     */
    @NonNull
    public final EditText textNonGstPaymentPrifix;

    /**
     * EditText from R.id.text_nonGstnextPaymentNo.
     */
    @NonNull
    public final EditText textNonGstnextPaymentNo;

    /**
     * EditText from R.id.text_nonGstnextPaymentSufix.
     */
    @NonNull
    public final EditText textNonGstnextPaymentSufix;

    /**
     * EditText from R.id.text_nonGstnextPoNo.
     */
    @NonNull
    public final EditText textNonGstnextPoNo;

    /**
     * EditText from R.id.text_nonGstnextPoSufix.
     */
    @NonNull
    public final EditText textNonGstnextPoSufix;

    /**
     * EditText from R.id.text_nongstInvoicesufix; the nongst fields with a lowercase g sort after
     * every nonGst field with a capital G.
     */
    @NonNull
    public final EditText textNongstInvoicesufix;

    /**
     * EditText from R.id.text_nongstPoPrifix.
     */
    @NonNull
    public final EditText textNongstPoPrifix;

    /**
     * EditText from R.id.text_nongstSalesOrderNo.
     */
    @NonNull
    public final EditText textNongstSalesOrderNo;

    /**
     * EditText from R.id.text_nongstSalesOrderSufix.
     */
    @NonNull
    public final EditText textNongstSalesOrderSufix;

    /**
     * EditText from R.id.text_nongstSoPrifix.
     */
    @NonNull
    public final EditText textNongstSoPrifix;

    /**
     * EditText from R.id.text_nongstnextInvoiceNo.
     */
    @NonNull
    public final EditText textNongstnextInvoiceNo;

    /**
     * EditText from R.id.text_nongstnextshipmentNo.
     */
    @NonNull
    public final EditText textNongstnextshipmentNo;

    /**
     * EditText from R.id.text_nongstnextshipmentSufix.
     */
    @NonNull
    public final EditText textNongstnextshipmentSufix;

    /**
     * EditText from R.id.text_nongstshipmentPrifix.
     */
    @NonNull
    public final EditText textNongstshipmentPrifix;

    /**
     * EditText from R.id.text_p_returnDeafult_No: the single letter p after text_ becomes a
     * capital P, then the R of return is capitalised, giving textPReturnDeafultNo.
     */
    @NonNull
    public final EditText textPReturnDeafultNo;

    /**
     * EditText from R.id.text_p_returnDeafult_Prifix.
     */
    @NonNull
    public final EditText textPReturnDeafultPrifix;

    /**
     * EditText from R.id.text_p_returnDeafult_Sufix.
     */
    @NonNull
    public final EditText textPReturnDeafultSufix;

    /**
     * EditText from R.id.text_quatationNo.
     */
    @NonNull
    public final EditText textQuatationNo;

    /**
     * EditText from R.id.text_quatationPrifix.
     */
    @NonNull
    public final EditText textQuatationPrifix;

    /**
     * EditText from R.id.text_quatationsuffix.
     */
    @NonNull
    public final EditText textQuatationsuffix;

    /**
     * EditText from R.id.text_s_returnDeafult_No, mapped like the p_return IDs, giving
     * textSReturnDeafultNo.
     */
    @NonNull
    public final EditText textSReturnDeafultNo;

    /**
     * EditText from R.id.text_s_returnDeafult_Prifix.
     */
    @NonNull
    public final EditText textSReturnDeafultPrifix;

    /**
     * EditText from R.id.text_s_returnDeafult_sufix: the lowercase s after the underscore is
     * capitalised, so the field ends in Sufix although the ID ends in sufix.
     */
    @NonNull
    public final EditText textSReturnDeafultSufix;

    /**
     * EditText from R.id.text_s_returnGst_No.
     */
    @NonNull
    public final EditText textSReturnGstNo;

    /**
     * EditText from R.id.text_s_returnGst_Prifix.
     */
    @NonNull
    public final EditText textSReturnGstPrifix;

    /**
     * EditText from R.id.text_s_returnGst_Suffix, spelled Suffix with a double f, unlike its Sufix
     * neighbours.
     */
    @NonNull
    public final EditText textSReturnGstSuffix;

    /**
     * EditText from R.id.text_s_returnIgst_No.
     */
    @NonNull
    public final EditText textSReturnIgstNo;

    /**
     * EditText from R.id.text_s_returnIgst_Prifix.
     */
    @NonNull
    public final EditText textSReturnIgstPrifix;

    /**
     * EditText from R.id.text_s_returnIgst_sufix; capitalised to Sufix in the field, as with
     * textSReturnDeafultSufix.
     */
    @NonNull
    public final EditText textSReturnIgstSufix;

    /**
     * EditText from R.id.text_s_returnLocal_No.
     */
    @NonNull
    public final EditText textSReturnLocalNo;

    /**
     * EditText from R.id.text_s_returnLocal_Prifix.
     */
    @NonNull
    public final EditText textSReturnLocalPrifix;

    /**
     * EditText from R.id.text_s_returnLocal_Sufix.
     */
    @NonNull
    public final EditText textSReturnLocalSufix;

    /**
     * Looked up under R.id.useSameInvoiceForSoTitle and checked last in bind, so its absence is
     * reported only when every earlier view was found.
     */
    @NonNull
    public final LinearLayout useSameInvoiceForSoTitle;

    /**
     * Stores each already-checked view; it runs no lookups or checks of its own and is private, so
     * bind is the only path that can build an instance. Arguments are positional and many share a
     * type, so two LinearLayout or EditText arguments swapped in bind's call would still compile
     * and leave those fields holding each other's views; the parameter order must match the call
     * exactly.
     */
    private GstSequenceNoSetupBinding(@NonNull final ScrollView rootView, @NonNull final Button btnCancel,
            @NonNull final Button btnOk, @NonNull final LinearLayout defalultinvoice,
            @NonNull final LinearLayout defaultCashBookReportlay,
            @NonNull final LinearLayout defaultExpenseReportlay,
            @NonNull final LinearLayout defaultpayment, @NonNull final LinearLayout defaultpaymentlay,
            @NonNull final LinearLayout defaultpolay, @NonNull final LinearLayout defaultshipment,
            @NonNull final LinearLayout defaultshipmentlay, @NonNull final LinearLayout defultPRlayout,
            @NonNull final LinearLayout defultSRlayout, @NonNull final CheckBox detailedCheck,
            @NonNull final LinearLayout gstshipment, @NonNull final CheckBox invoiceCheckforSale,
            @NonNull final LinearLayout layoutInvLocal,
            @NonNull final RelativeLayout layoutPReturnDetailed,
            @NonNull final RelativeLayout layoutPaymentDetailed,
            @NonNull final RelativeLayout layoutPoDetailed,
            @NonNull final RelativeLayout layoutSReturnDetailed,
            @NonNull final RelativeLayout layoutShipmentDetailed,
            @NonNull final RelativeLayout layoutSoDetailed,
            @NonNull final RelativeLayout layoutinvoiceDetailedView,
            @NonNull final LinearLayout lenearPretrnGstso, @NonNull final LinearLayout leneargstso,
            @NonNull final LinearLayout lenearlocalPR, @NonNull final LinearLayout lenearlocalso,
            @NonNull final LinearLayout lenearnongstPR, @NonNull final LinearLayout lenearnongstso,
            @NonNull final LinearLayout linearLayout10, @NonNull final LinearLayout linearLayout11,
            @NonNull final LinearLayout linearLayout12, @NonNull final LinearLayout linearLayout15,
            @NonNull final LinearLayout linearLayout16, @NonNull final LinearLayout linearLayout7,
            @NonNull final LinearLayout linearLayoutReturn, @NonNull final LinearLayout linearLayoutSONO,
            @NonNull final LinearLayout linearLayoutpo, @NonNull final LinearLayout linearLayoutquatation,
            @NonNull final LinearLayout linearLayoutquatation1,
            @NonNull final LinearLayout linearLayoutquatation22,
            @NonNull final LinearLayout nongstshipment,
            @NonNull final LinearLayout purchaseReturnOrderTitle,
            @NonNull final LinearLayout purchaseReturnOrderTitle2,
            @NonNull final LinearLayout quatationlay, @NonNull final LinearLayout quatationlay2,
            @NonNull final LinearLayout quatationlaytypes,
            @NonNull final LinearLayout quatationlaytypes1,
            @NonNull final LinearLayout salesOrderTitle1,
            @NonNull final LinearLayout salesOrderTitle2,
            @NonNull final EditText textDefaultCashBookPrifix,
            @NonNull final EditText textDefaultExpenseReportPrifix,
            @NonNull final EditText textDefaultInvoicePrefix,
            @NonNull final EditText textDefaultPaymentrecieptPrifix,
            @NonNull final EditText textDefaultPurchaseOrderPrifix,
            @NonNull final EditText textDefaultSoPrifix,
            @NonNull final EditText textDefaultnextCashBookReportNo,
            @NonNull final EditText textDefaultnextCashBookReportSufix,
            @NonNull final EditText textDefaultnextExpenseReportNo,
            @NonNull final EditText textDefaultnextExpenseReportSufix,
            @NonNull final EditText textDefaultnextInvoiceNo,
            @NonNull final EditText textDefaultnextInvoicesufix,
            @NonNull final EditText textDefaultnextPaymentNo,
            @NonNull final EditText textDefaultnextPaymentSufix,
            @NonNull final EditText textDefaultnextSalesOrderNo,
            @NonNull final EditText textDefaultnextSalesOrderSufix,
            @NonNull final EditText textDefaultnextshipmentNo,
            @NonNull final EditText textDefaultnextshipmentSufix,
            @NonNull final EditText textDefaultshipmentPrifix,
            @NonNull final EditText textGstInvoicesufix, @NonNull final EditText textGstPRPrifix,
            @NonNull final EditText textGstPaymentrecieptPrifix,
            @NonNull final EditText textGstPurchaseOrderPrifix,
            @NonNull final EditText textGstSoPrifix, @NonNull final EditText textGstinvoiceprefix,
            @NonNull final EditText textGstnextInvoiceNo,
            @NonNull final EditText textGstnextPaymentNo,
            @NonNull final EditText textGstnextPaymentSufix,
            @NonNull final EditText textGstnextshipmentNo,
            @NonNull final EditText textGstnextshipmentsufix,
            @NonNull final EditText textGstshipmentPrifix,
            @NonNull final EditText textIgstPROrderNo,
            @NonNull final EditText textIgstPROrderSufix,
            @NonNull final EditText textIgstPRPrifix,
            @NonNull final EditText textLocalInvoicePrefix,
            @NonNull final EditText textLocalInvoiceSufix,
            @NonNull final EditText textLocalPRPrifix,
            @NonNull final EditText textLocalPaymentrecieptPrifix,
            @NonNull final EditText textLocalPurchaseOrderPrifix,
            @NonNull final EditText textLocalSoPrifix,
            @NonNull final EditText textLocalnextPROrderNo,
            @NonNull final EditText textLocalnextPROrderSufix,
            @NonNull final EditText textLocalnextPaymentNo,
            @NonNull final EditText textLocalnextPaymentSufix,
            @NonNull final EditText textLocalnextSalesOrderNo,
            @NonNull final EditText textLocalnextSalesOrderSufix,
            @NonNull final EditText textLocalnextshipmentNo,
            @NonNull final EditText textLocalnextshipmentsufix,
            @NonNull final EditText textLocalshipmentPrifix,
            @NonNull final EditText textLocaltnextInvoiceNo, @NonNull final TextView textMessage,
            @NonNull final EditText textNextGstPROrderNo,
            @NonNull final EditText textNextGstPROrderSufix,
            @NonNull final EditText textNextPoNo, @NonNull final EditText textNextPoSufix,
            @NonNull final EditText textNextdefaultPurchaseOrderNo,
            @NonNull final EditText textNextdefaultPurchaseOrderSufix,
            @NonNull final EditText textNextgstSalesOrderNo,
            @NonNull final EditText textNextgstSalesOrderSufix,
            @NonNull final EditText textNextlocalPurchaseOrderNo,
            @NonNull final EditText textNextlocalPurchaseOrderSufix,
            @NonNull final EditText textNonGstInvoicePrefex,
            @NonNull final EditText textNonGstPaymentPrifix,
            @NonNull final EditText textNonGstnextPaymentNo,
            @NonNull final EditText textNonGstnextPaymentSufix,
            @NonNull final EditText textNonGstnextPoNo,
            @NonNull final EditText textNonGstnextPoSufix,
            @NonNull final EditText textNongstInvoicesufix,
            @NonNull final EditText textNongstPoPrifix,
            @NonNull final EditText textNongstSalesOrderNo,
            @NonNull final EditText textNongstSalesOrderSufix,
            @NonNull final EditText textNongstSoPrifix,
            @NonNull final EditText textNongstnextInvoiceNo,
            @NonNull final EditText textNongstnextshipmentNo,
            @NonNull final EditText textNongstnextshipmentSufix,
            @NonNull final EditText textNongstshipmentPrifix,
            @NonNull final EditText textPReturnDeafultNo,
            @NonNull final EditText textPReturnDeafultPrifix,
            @NonNull final EditText textPReturnDeafultSufix,
            @NonNull final EditText textQuatationNo,
            @NonNull final EditText textQuatationPrifix,
            @NonNull final EditText textQuatationsuffix,
            @NonNull final EditText textSReturnDeafultNo,
            @NonNull final EditText textSReturnDeafultPrifix,
            @NonNull final EditText textSReturnDeafultSufix,
            @NonNull final EditText textSReturnGstNo,
            @NonNull final EditText textSReturnGstPrifix,
            @NonNull final EditText textSReturnGstSuffix,
            @NonNull final EditText textSReturnIgstNo,
            @NonNull final EditText textSReturnIgstPrifix,
            @NonNull final EditText textSReturnIgstSufix,
            @NonNull final EditText textSReturnLocalNo,
            @NonNull final EditText textSReturnLocalPrifix,
            @NonNull final EditText textSReturnLocalSufix,
            @NonNull final LinearLayout useSameInvoiceForSoTitle) {
        // Plain field assignments in parameter order; nothing here copies, wraps or inspects the
        // views, so each field is the same object that bind's lookup returned.
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.defalultinvoice = defalultinvoice;
        this.defaultCashBookReportlay = defaultCashBookReportlay;
        this.defaultExpenseReportlay = defaultExpenseReportlay;
        this.defaultpayment = defaultpayment;
        this.defaultpaymentlay = defaultpaymentlay;
        this.defaultpolay = defaultpolay;
        this.defaultshipment = defaultshipment;
        this.defaultshipmentlay = defaultshipmentlay;
        this.defultPRlayout = defultPRlayout;
        this.defultSRlayout = defultSRlayout;
        this.detailedCheck = detailedCheck;
        this.gstshipment = gstshipment;
        this.invoiceCheckforSale = invoiceCheckforSale;
        this.layoutInvLocal = layoutInvLocal;
        this.layoutPReturnDetailed = layoutPReturnDetailed;
        this.layoutPaymentDetailed = layoutPaymentDetailed;
        this.layoutPoDetailed = layoutPoDetailed;
        this.layoutSReturnDetailed = layoutSReturnDetailed;
        this.layoutShipmentDetailed = layoutShipmentDetailed;
        this.layoutSoDetailed = layoutSoDetailed;
        this.layoutinvoiceDetailedView = layoutinvoiceDetailedView;
        this.lenearPretrnGstso = lenearPretrnGstso;
        this.leneargstso = leneargstso;
        this.lenearlocalPR = lenearlocalPR;
        this.lenearlocalso = lenearlocalso;
        this.lenearnongstPR = lenearnongstPR;
        this.lenearnongstso = lenearnongstso;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.linearLayout7 = linearLayout7;
        this.linearLayoutReturn = linearLayoutReturn;
        this.linearLayoutSONO = linearLayoutSONO;
        this.linearLayoutpo = linearLayoutpo;
        this.linearLayoutquatation = linearLayoutquatation;
        this.linearLayoutquatation1 = linearLayoutquatation1;
        this.linearLayoutquatation22 = linearLayoutquatation22;
        this.nongstshipment = nongstshipment;
        this.purchaseReturnOrderTitle = purchaseReturnOrderTitle;
        this.purchaseReturnOrderTitle2 = purchaseReturnOrderTitle2;
        this.quatationlay = quatationlay;
        this.quatationlay2 = quatationlay2;
        this.quatationlaytypes = quatationlaytypes;
        this.quatationlaytypes1 = quatationlaytypes1;
        this.salesOrderTitle1 = salesOrderTitle1;
        this.salesOrderTitle2 = salesOrderTitle2;
        this.textDefaultCashBookPrifix = textDefaultCashBookPrifix;
        this.textDefaultExpenseReportPrifix = textDefaultExpenseReportPrifix;
        this.textDefaultInvoicePrefix = textDefaultInvoicePrefix;
        this.textDefaultPaymentrecieptPrifix = textDefaultPaymentrecieptPrifix;
        this.textDefaultPurchaseOrderPrifix = textDefaultPurchaseOrderPrifix;
        this.textDefaultSoPrifix = textDefaultSoPrifix;
        this.textDefaultnextCashBookReportNo = textDefaultnextCashBookReportNo;
        this.textDefaultnextCashBookReportSufix = textDefaultnextCashBookReportSufix;
        this.textDefaultnextExpenseReportNo = textDefaultnextExpenseReportNo;
        this.textDefaultnextExpenseReportSufix = textDefaultnextExpenseReportSufix;
        this.textDefaultnextInvoiceNo = textDefaultnextInvoiceNo;
        this.textDefaultnextInvoicesufix = textDefaultnextInvoicesufix;
        this.textDefaultnextPaymentNo = textDefaultnextPaymentNo;
        this.textDefaultnextPaymentSufix = textDefaultnextPaymentSufix;
        this.textDefaultnextSalesOrderNo = textDefaultnextSalesOrderNo;
        this.textDefaultnextSalesOrderSufix = textDefaultnextSalesOrderSufix;
        this.textDefaultnextshipmentNo = textDefaultnextshipmentNo;
        this.textDefaultnextshipmentSufix = textDefaultnextshipmentSufix;
        this.textDefaultshipmentPrifix = textDefaultshipmentPrifix;
        this.textGstInvoicesufix = textGstInvoicesufix;
        this.textGstPRPrifix = textGstPRPrifix;
        this.textGstPaymentrecieptPrifix = textGstPaymentrecieptPrifix;
        this.textGstPurchaseOrderPrifix = textGstPurchaseOrderPrifix;
        this.textGstSoPrifix = textGstSoPrifix;
        this.textGstinvoiceprefix = textGstinvoiceprefix;
        this.textGstnextInvoiceNo = textGstnextInvoiceNo;
        this.textGstnextPaymentNo = textGstnextPaymentNo;
        this.textGstnextPaymentSufix = textGstnextPaymentSufix;
        this.textGstnextshipmentNo = textGstnextshipmentNo;
        this.textGstnextshipmentsufix = textGstnextshipmentsufix;
        this.textGstshipmentPrifix = textGstshipmentPrifix;
        this.textIgstPROrderNo = textIgstPROrderNo;
        this.textIgstPROrderSufix = textIgstPROrderSufix;
        this.textIgstPRPrifix = textIgstPRPrifix;
        this.textLocalInvoicePrefix = textLocalInvoicePrefix;
        this.textLocalInvoiceSufix = textLocalInvoiceSufix;
        this.textLocalPRPrifix = textLocalPRPrifix;
        this.textLocalPaymentrecieptPrifix = textLocalPaymentrecieptPrifix;
        this.textLocalPurchaseOrderPrifix = textLocalPurchaseOrderPrifix;
        this.textLocalSoPrifix = textLocalSoPrifix;
        this.textLocalnextPROrderNo = textLocalnextPROrderNo;
        this.textLocalnextPROrderSufix = textLocalnextPROrderSufix;
        this.textLocalnextPaymentNo = textLocalnextPaymentNo;
        this.textLocalnextPaymentSufix = textLocalnextPaymentSufix;
        this.textLocalnextSalesOrderNo = textLocalnextSalesOrderNo;
        this.textLocalnextSalesOrderSufix = textLocalnextSalesOrderSufix;
        this.textLocalnextshipmentNo = textLocalnextshipmentNo;
        this.textLocalnextshipmentsufix = textLocalnextshipmentsufix;
        this.textLocalshipmentPrifix = textLocalshipmentPrifix;
        this.textLocaltnextInvoiceNo = textLocaltnextInvoiceNo;
        this.textMessage = textMessage;
        this.textNextGstPROrderNo = textNextGstPROrderNo;
        this.textNextGstPROrderSufix = textNextGstPROrderSufix;
        this.textNextPoNo = textNextPoNo;
        this.textNextPoSufix = textNextPoSufix;
        this.textNextdefaultPurchaseOrderNo = textNextdefaultPurchaseOrderNo;
        this.textNextdefaultPurchaseOrderSufix = textNextdefaultPurchaseOrderSufix;
        this.textNextgstSalesOrderNo = textNextgstSalesOrderNo;
        this.textNextgstSalesOrderSufix = textNextgstSalesOrderSufix;
        this.textNextlocalPurchaseOrderNo = textNextlocalPurchaseOrderNo;
        this.textNextlocalPurchaseOrderSufix = textNextlocalPurchaseOrderSufix;
        this.textNonGstInvoicePrefex = textNonGstInvoicePrefex;
        this.textNonGstPaymentPrifix = textNonGstPaymentPrifix;
        this.textNonGstnextPaymentNo = textNonGstnextPaymentNo;
        this.textNonGstnextPaymentSufix = textNonGstnextPaymentSufix;
        this.textNonGstnextPoNo = textNonGstnextPoNo;
        this.textNonGstnextPoSufix = textNonGstnextPoSufix;
        this.textNongstInvoicesufix = textNongstInvoicesufix;
        this.textNongstPoPrifix = textNongstPoPrifix;
        this.textNongstSalesOrderNo = textNongstSalesOrderNo;
        this.textNongstSalesOrderSufix = textNongstSalesOrderSufix;
        this.textNongstSoPrifix = textNongstSoPrifix;
        this.textNongstnextInvoiceNo = textNongstnextInvoiceNo;
        this.textNongstnextshipmentNo = textNongstnextshipmentNo;
        this.textNongstnextshipmentSufix = textNongstnextshipmentSufix;
        this.textNongstshipmentPrifix = textNongstshipmentPrifix;
        this.textPReturnDeafultNo = textPReturnDeafultNo;
        this.textPReturnDeafultPrifix = textPReturnDeafultPrifix;
        this.textPReturnDeafultSufix = textPReturnDeafultSufix;
        this.textQuatationNo = textQuatationNo;
        this.textQuatationPrifix = textQuatationPrifix;
        this.textQuatationsuffix = textQuatationsuffix;
        this.textSReturnDeafultNo = textSReturnDeafultNo;
        this.textSReturnDeafultPrifix = textSReturnDeafultPrifix;
        this.textSReturnDeafultSufix = textSReturnDeafultSufix;
        this.textSReturnGstNo = textSReturnGstNo;
        this.textSReturnGstPrifix = textSReturnGstPrifix;
        this.textSReturnGstSuffix = textSReturnGstSuffix;
        this.textSReturnIgstNo = textSReturnIgstNo;
        this.textSReturnIgstPrifix = textSReturnIgstPrifix;
        this.textSReturnIgstSufix = textSReturnIgstSufix;
        this.textSReturnLocalNo = textSReturnLocalNo;
        this.textSReturnLocalPrifix = textSReturnLocalPrifix;
        this.textSReturnLocalSufix = textSReturnLocalSufix;
        this.useSameInvoiceForSoTitle = useSameInvoiceForSoTitle;
    }

    /**
     * Returns the ScrollView that bind received, which is the view inflate created, or the
     * caller's own view when bind is called directly.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so no parent is available to turn the root's
     * layout attributes into LayoutParams; the caller must add getRoot() to a container itself, or
     * use it as a whole content view.
     */
    @NonNull
    public static GstSequenceNoSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout with parent used only for LayoutParams, optionally adds the root to
     * parent, then delegates to bind. parent must be non-null whenever attachToParent is true,
     * since the code calls parent.addView on it.
     */
    @NonNull
    public static GstSequenceNoSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed whatever attachToParent says. With true, LayoutInflater would return
        // parent instead of the new root, and bind would then search and cast the parent rather
        // than the inflated ScrollView.
        View root = inflater.inflate(R.layout.gst_sequence_no_setup, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing view, root has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Hands over the freshly inflated root, so the lookups search only this new tree and never
        // the rest of parent.
        return bind(root);
    }

    /**
     * Builds a binding from an existing tree. findViewById searches rootView and its descendants
     * and returns the first match it reaches, so with duplicate IDs the binding holds only that
     * one. The result is either a binding whose fields are all non-null or an exception; no
     * partial binding is returned. A null rootView fails on the first findViewById call, not
     * through the custom message.
     */
    @NonNull
    public static GstSequenceNoSetupBinding bind(@NonNull View rootView) {
        // Each lookup exits the block with the name of the first missing view.
        int id;
        // Assigned on every break path just before the break, which Java's definite-assignment
        // rules require for the concat after the block.
        String missingName;
        // Labeled block used as a one-way exit: any failed check jumps past the constructor call
        // to the throw, and a full success returns from inside, so the throw can only run after a
        // break.
        missingId: {
            // id is set before each lookup so the value passed to findViewById is the one named on
            // that line; the lookups run in the same order as the fields.
            id = R.id.btn_cancel;
            // findViewById is generic, so the declared local type decides the cast; if the view
            // under this ID is not a Button, the assignment throws ClassCastException rather than
            // returning null.
            Button btnCancel = rootView.findViewById(id);
            // Null means no view in the tree carries this ID. Example: a tree that has btn_cancel
            // but no btn_ok passes here, fails at the next check, and the message becomes "Missing
            // required view with ID: btnOk".
            if (btnCancel == null) {
                missingName = "btnCancel";
                break missingId;
            }

            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                missingName = "btnOk";
                break missingId;
            }

            // Locals keep the field names, not the resource names, which is why the reported name
            // can differ from the XML ID; this one happens to match exactly.
            id = R.id.defalultinvoice;
            LinearLayout defalultinvoice = rootView.findViewById(id);
            if (defalultinvoice == null) {
                missingName = "defalultinvoice";
                break missingId;
            }

            id = R.id.defaultCashBookReportlay;
            LinearLayout defaultCashBookReportlay = rootView.findViewById(id);
            if (defaultCashBookReportlay == null) {
                missingName = "defaultCashBookReportlay";
                break missingId;
            }

            id = R.id.defaultExpenseReportlay;
            LinearLayout defaultExpenseReportlay = rootView.findViewById(id);
            if (defaultExpenseReportlay == null) {
                missingName = "defaultExpenseReportlay";
                break missingId;
            }

            id = R.id.defaultpayment;
            LinearLayout defaultpayment = rootView.findViewById(id);
            if (defaultpayment == null) {
                missingName = "defaultpayment";
                break missingId;
            }

            id = R.id.defaultpaymentlay;
            LinearLayout defaultpaymentlay = rootView.findViewById(id);
            if (defaultpaymentlay == null) {
                missingName = "defaultpaymentlay";
                break missingId;
            }

            id = R.id.defaultpolay;
            LinearLayout defaultpolay = rootView.findViewById(id);
            if (defaultpolay == null) {
                missingName = "defaultpolay";
                break missingId;
            }

            id = R.id.defaultshipment;
            LinearLayout defaultshipment = rootView.findViewById(id);
            if (defaultshipment == null) {
                missingName = "defaultshipment";
                break missingId;
            }

            id = R.id.defaultshipmentlay;
            LinearLayout defaultshipmentlay = rootView.findViewById(id);
            if (defaultshipmentlay == null) {
                missingName = "defaultshipmentlay";
                break missingId;
            }

            id = R.id.defultPRlayout;
            LinearLayout defultPRlayout = rootView.findViewById(id);
            if (defultPRlayout == null) {
                missingName = "defultPRlayout";
                break missingId;
            }

            id = R.id.defultSRlayout;
            LinearLayout defultSRlayout = rootView.findViewById(id);
            if (defultSRlayout == null) {
                missingName = "defultSRlayout";
                break missingId;
            }

            // First CheckBox lookup; the ID detailed_check is reported as detailedCheck if it is
            // absent.
            id = R.id.detailed_check;
            CheckBox detailedCheck = rootView.findViewById(id);
            if (detailedCheck == null) {
                missingName = "detailedCheck";
                break missingId;
            }

            id = R.id.gstshipment;
            LinearLayout gstshipment = rootView.findViewById(id);
            if (gstshipment == null) {
                missingName = "gstshipment";
                break missingId;
            }

            id = R.id.invoiceCheckforSale;
            CheckBox invoiceCheckforSale = rootView.findViewById(id);
            if (invoiceCheckforSale == null) {
                missingName = "invoiceCheckforSale";
                break missingId;
            }

            id = R.id.layoutInvLocal;
            LinearLayout layoutInvLocal = rootView.findViewById(id);
            if (layoutInvLocal == null) {
                missingName = "layoutInvLocal";
                break missingId;
            }

            // From here to layoutinvoiceDetailedView the locals are RelativeLayouts, so the
            // inferred cast changes; a LinearLayout under one of these IDs fails with
            // ClassCastException.
            id = R.id.layoutPReturnDetailed;
            RelativeLayout layoutPReturnDetailed = rootView.findViewById(id);
            if (layoutPReturnDetailed == null) {
                missingName = "layoutPReturnDetailed";
                break missingId;
            }

            id = R.id.layoutPaymentDetailed;
            RelativeLayout layoutPaymentDetailed = rootView.findViewById(id);
            if (layoutPaymentDetailed == null) {
                missingName = "layoutPaymentDetailed";
                break missingId;
            }

            id = R.id.layoutPoDetailed;
            RelativeLayout layoutPoDetailed = rootView.findViewById(id);
            if (layoutPoDetailed == null) {
                missingName = "layoutPoDetailed";
                break missingId;
            }

            id = R.id.layoutSReturnDetailed;
            RelativeLayout layoutSReturnDetailed = rootView.findViewById(id);
            if (layoutSReturnDetailed == null) {
                missingName = "layoutSReturnDetailed";
                break missingId;
            }

            id = R.id.layoutShipmentDetailed;
            RelativeLayout layoutShipmentDetailed = rootView.findViewById(id);
            if (layoutShipmentDetailed == null) {
                missingName = "layoutShipmentDetailed";
                break missingId;
            }

            id = R.id.layoutSoDetailed;
            RelativeLayout layoutSoDetailed = rootView.findViewById(id);
            if (layoutSoDetailed == null) {
                missingName = "layoutSoDetailed";
                break missingId;
            }

            // Resource name and field name differ most here: a missing layoutinvoiceDetailed_view
            // is reported as layoutinvoiceDetailedView.
            id = R.id.layoutinvoiceDetailed_view;
            RelativeLayout layoutinvoiceDetailedView = rootView.findViewById(id);
            if (layoutinvoiceDetailedView == null) {
                missingName = "layoutinvoiceDetailedView";
                break missingId;
            }

            id = R.id.lenearPretrnGstso;
            LinearLayout lenearPretrnGstso = rootView.findViewById(id);
            if (lenearPretrnGstso == null) {
                missingName = "lenearPretrnGstso";
                break missingId;
            }

            id = R.id.leneargstso;
            LinearLayout leneargstso = rootView.findViewById(id);
            if (leneargstso == null) {
                missingName = "leneargstso";
                break missingId;
            }

            id = R.id.lenearlocal_PR;
            LinearLayout lenearlocalPR = rootView.findViewById(id);
            if (lenearlocalPR == null) {
                missingName = "lenearlocalPR";
                break missingId;
            }

            id = R.id.lenearlocalso;
            LinearLayout lenearlocalso = rootView.findViewById(id);
            if (lenearlocalso == null) {
                missingName = "lenearlocalso";
                break missingId;
            }

            id = R.id.lenearnongst_PR;
            LinearLayout lenearnongstPR = rootView.findViewById(id);
            if (lenearnongstPR == null) {
                missingName = "lenearnongstPR";
                break missingId;
            }

            id = R.id.lenearnongstso;
            LinearLayout lenearnongstso = rootView.findViewById(id);
            if (lenearnongstso == null) {
                missingName = "lenearnongstso";
                break missingId;
            }

            // The numbered IDs are checked as strings sort, so linearLayout10 through 16 are tried
            // before linearLayout7 at the end of this run.
            id = R.id.linearLayout10;
            LinearLayout linearLayout10 = rootView.findViewById(id);
            if (linearLayout10 == null) {
                missingName = "linearLayout10";
                break missingId;
            }

            id = R.id.linearLayout11;
            LinearLayout linearLayout11 = rootView.findViewById(id);
            if (linearLayout11 == null) {
                missingName = "linearLayout11";
                break missingId;
            }

            id = R.id.linearLayout12;
            LinearLayout linearLayout12 = rootView.findViewById(id);
            if (linearLayout12 == null) {
                missingName = "linearLayout12";
                break missingId;
            }

            id = R.id.linearLayout15;
            LinearLayout linearLayout15 = rootView.findViewById(id);
            if (linearLayout15 == null) {
                missingName = "linearLayout15";
                break missingId;
            }

            id = R.id.linearLayout16;
            LinearLayout linearLayout16 = rootView.findViewById(id);
            if (linearLayout16 == null) {
                missingName = "linearLayout16";
                break missingId;
            }

            // Checked after linearLayout16 because the digit 7 sorts after 1; with both 7 and 10
            // missing, only linearLayout10 is reported.
            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = rootView.findViewById(id);
            if (linearLayout7 == null) {
                missingName = "linearLayout7";
                break missingId;
            }

            id = R.id.linearLayoutReturn;
            LinearLayout linearLayoutReturn = rootView.findViewById(id);
            if (linearLayoutReturn == null) {
                missingName = "linearLayoutReturn";
                break missingId;
            }

            id = R.id.linearLayoutSONO;
            LinearLayout linearLayoutSONO = rootView.findViewById(id);
            if (linearLayoutSONO == null) {
                missingName = "linearLayoutSONO";
                break missingId;
            }

            id = R.id.linearLayoutpo;
            LinearLayout linearLayoutpo = rootView.findViewById(id);
            if (linearLayoutpo == null) {
                missingName = "linearLayoutpo";
                break missingId;
            }

            id = R.id.linearLayoutquatation;
            LinearLayout linearLayoutquatation = rootView.findViewById(id);
            if (linearLayoutquatation == null) {
                missingName = "linearLayoutquatation";
                break missingId;
            }

            id = R.id.linearLayoutquatation1;
            LinearLayout linearLayoutquatation1 = rootView.findViewById(id);
            if (linearLayoutquatation1 == null) {
                missingName = "linearLayoutquatation1";
                break missingId;
            }

            id = R.id.linearLayoutquatation22;
            LinearLayout linearLayoutquatation22 = rootView.findViewById(id);
            if (linearLayoutquatation22 == null) {
                missingName = "linearLayoutquatation22";
                break missingId;
            }

            id = R.id.nongstshipment;
            LinearLayout nongstshipment = rootView.findViewById(id);
            if (nongstshipment == null) {
                missingName = "nongstshipment";
                break missingId;
            }

            id = R.id.purchaseReturnOrderTitle;
            LinearLayout purchaseReturnOrderTitle = rootView.findViewById(id);
            if (purchaseReturnOrderTitle == null) {
                missingName = "purchaseReturnOrderTitle";
                break missingId;
            }

            id = R.id.purchaseReturnOrderTitle2;
            LinearLayout purchaseReturnOrderTitle2 = rootView.findViewById(id);
            if (purchaseReturnOrderTitle2 == null) {
                missingName = "purchaseReturnOrderTitle2";
                break missingId;
            }

            id = R.id.quatationlay;
            LinearLayout quatationlay = rootView.findViewById(id);
            if (quatationlay == null) {
                missingName = "quatationlay";
                break missingId;
            }

            id = R.id.quatationlay2;
            LinearLayout quatationlay2 = rootView.findViewById(id);
            if (quatationlay2 == null) {
                missingName = "quatationlay2";
                break missingId;
            }

            id = R.id.quatationlaytypes;
            LinearLayout quatationlaytypes = rootView.findViewById(id);
            if (quatationlaytypes == null) {
                missingName = "quatationlaytypes";
                break missingId;
            }

            id = R.id.quatationlaytypes1;
            LinearLayout quatationlaytypes1 = rootView.findViewById(id);
            if (quatationlaytypes1 == null) {
                missingName = "quatationlaytypes1";
                break missingId;
            }

            id = R.id.salesOrderTitle1;
            LinearLayout salesOrderTitle1 = rootView.findViewById(id);
            if (salesOrderTitle1 == null) {
                missingName = "salesOrderTitle1";
                break missingId;
            }

            id = R.id.salesOrderTitle2;
            LinearLayout salesOrderTitle2 = rootView.findViewById(id);
            if (salesOrderTitle2 == null) {
                missingName = "salesOrderTitle2";
                break missingId;
            }

            // First EditText lookup; every text_… ID from here on is reported in camel case, e.g.
            // text_defaultCashBookPrifix as textDefaultCashBookPrifix.
            id = R.id.text_defaultCashBookPrifix;
            EditText textDefaultCashBookPrifix = rootView.findViewById(id);
            if (textDefaultCashBookPrifix == null) {
                missingName = "textDefaultCashBookPrifix";
                break missingId;
            }

            id = R.id.text_defaultExpenseReportPrifix;
            EditText textDefaultExpenseReportPrifix = rootView.findViewById(id);
            if (textDefaultExpenseReportPrifix == null) {
                missingName = "textDefaultExpenseReportPrifix";
                break missingId;
            }

            id = R.id.text_defaultInvoicePrefix;
            EditText textDefaultInvoicePrefix = rootView.findViewById(id);
            if (textDefaultInvoicePrefix == null) {
                missingName = "textDefaultInvoicePrefix";
                break missingId;
            }

            id = R.id.text_defaultPaymentrecieptPrifix;
            EditText textDefaultPaymentrecieptPrifix = rootView.findViewById(id);
            if (textDefaultPaymentrecieptPrifix == null) {
                missingName = "textDefaultPaymentrecieptPrifix";
                break missingId;
            }

            id = R.id.text_defaultPurchaseOrderPrifix;
            EditText textDefaultPurchaseOrderPrifix = rootView.findViewById(id);
            if (textDefaultPurchaseOrderPrifix == null) {
                missingName = "textDefaultPurchaseOrderPrifix";
                break missingId;
            }

            id = R.id.text_defaultSoPrifix;
            EditText textDefaultSoPrifix = rootView.findViewById(id);
            if (textDefaultSoPrifix == null) {
                missingName = "textDefaultSoPrifix";
                break missingId;
            }

            id = R.id.text_defaultnextCashBookReportNo;
            EditText textDefaultnextCashBookReportNo = rootView.findViewById(id);
            if (textDefaultnextCashBookReportNo == null) {
                missingName = "textDefaultnextCashBookReportNo";
                break missingId;
            }

            id = R.id.text_defaultnextCashBookReportSufix;
            EditText textDefaultnextCashBookReportSufix = rootView.findViewById(id);
            if (textDefaultnextCashBookReportSufix == null) {
                missingName = "textDefaultnextCashBookReportSufix";
                break missingId;
            }

            id = R.id.text_defaultnextExpenseReportNo;
            EditText textDefaultnextExpenseReportNo = rootView.findViewById(id);
            if (textDefaultnextExpenseReportNo == null) {
                missingName = "textDefaultnextExpenseReportNo";
                break missingId;
            }

            id = R.id.text_defaultnextExpenseReportSufix;
            EditText textDefaultnextExpenseReportSufix = rootView.findViewById(id);
            if (textDefaultnextExpenseReportSufix == null) {
                missingName = "textDefaultnextExpenseReportSufix";
                break missingId;
            }

            id = R.id.text_defaultnextInvoiceNo;
            EditText textDefaultnextInvoiceNo = rootView.findViewById(id);
            if (textDefaultnextInvoiceNo == null) {
                missingName = "textDefaultnextInvoiceNo";
                break missingId;
            }

            id = R.id.text_defaultnextInvoicesufix;
            EditText textDefaultnextInvoicesufix = rootView.findViewById(id);
            if (textDefaultnextInvoicesufix == null) {
                missingName = "textDefaultnextInvoicesufix";
                break missingId;
            }

            id = R.id.text_defaultnextPaymentNo;
            EditText textDefaultnextPaymentNo = rootView.findViewById(id);
            if (textDefaultnextPaymentNo == null) {
                missingName = "textDefaultnextPaymentNo";
                break missingId;
            }

            id = R.id.text_defaultnextPaymentSufix;
            EditText textDefaultnextPaymentSufix = rootView.findViewById(id);
            if (textDefaultnextPaymentSufix == null) {
                missingName = "textDefaultnextPaymentSufix";
                break missingId;
            }

            id = R.id.text_defaultnextSalesOrderNo;
            EditText textDefaultnextSalesOrderNo = rootView.findViewById(id);
            if (textDefaultnextSalesOrderNo == null) {
                missingName = "textDefaultnextSalesOrderNo";
                break missingId;
            }

            id = R.id.text_defaultnextSalesOrderSufix;
            EditText textDefaultnextSalesOrderSufix = rootView.findViewById(id);
            if (textDefaultnextSalesOrderSufix == null) {
                missingName = "textDefaultnextSalesOrderSufix";
                break missingId;
            }

            id = R.id.text_defaultnextshipmentNo;
            EditText textDefaultnextshipmentNo = rootView.findViewById(id);
            if (textDefaultnextshipmentNo == null) {
                missingName = "textDefaultnextshipmentNo";
                break missingId;
            }

            id = R.id.text_defaultnextshipmentSufix;
            EditText textDefaultnextshipmentSufix = rootView.findViewById(id);
            if (textDefaultnextshipmentSufix == null) {
                missingName = "textDefaultnextshipmentSufix";
                break missingId;
            }

            id = R.id.text_defaultshipmentPrifix;
            EditText textDefaultshipmentPrifix = rootView.findViewById(id);
            if (textDefaultshipmentPrifix == null) {
                missingName = "textDefaultshipmentPrifix";
                break missingId;
            }

            id = R.id.text_gstInvoicesufix;
            EditText textGstInvoicesufix = rootView.findViewById(id);
            if (textGstInvoicesufix == null) {
                missingName = "textGstInvoicesufix";
                break missingId;
            }

            // Example of underscore mapping: R.id.text_gstPR_Prifix, if absent, appears in the
            // exception as textGstPRPrifix.
            id = R.id.text_gstPR_Prifix;
            EditText textGstPRPrifix = rootView.findViewById(id);
            if (textGstPRPrifix == null) {
                missingName = "textGstPRPrifix";
                break missingId;
            }

            id = R.id.text_gstPaymentrecieptPrifix;
            EditText textGstPaymentrecieptPrifix = rootView.findViewById(id);
            if (textGstPaymentrecieptPrifix == null) {
                missingName = "textGstPaymentrecieptPrifix";
                break missingId;
            }

            id = R.id.text_gstPurchaseOrderPrifix;
            EditText textGstPurchaseOrderPrifix = rootView.findViewById(id);
            if (textGstPurchaseOrderPrifix == null) {
                missingName = "textGstPurchaseOrderPrifix";
                break missingId;
            }

            id = R.id.text_gstSoPrifix;
            EditText textGstSoPrifix = rootView.findViewById(id);
            if (textGstSoPrifix == null) {
                missingName = "textGstSoPrifix";
                break missingId;
            }

            id = R.id.text_gstinvoiceprefix;
            EditText textGstinvoiceprefix = rootView.findViewById(id);
            if (textGstinvoiceprefix == null) {
                missingName = "textGstinvoiceprefix";
                break missingId;
            }

            id = R.id.text_gstnextInvoiceNo;
            EditText textGstnextInvoiceNo = rootView.findViewById(id);
            if (textGstnextInvoiceNo == null) {
                missingName = "textGstnextInvoiceNo";
                break missingId;
            }

            id = R.id.text_gstnextPaymentNo;
            EditText textGstnextPaymentNo = rootView.findViewById(id);
            if (textGstnextPaymentNo == null) {
                missingName = "textGstnextPaymentNo";
                break missingId;
            }

            id = R.id.text_gstnextPaymentSufix;
            EditText textGstnextPaymentSufix = rootView.findViewById(id);
            if (textGstnextPaymentSufix == null) {
                missingName = "textGstnextPaymentSufix";
                break missingId;
            }

            id = R.id.text_gstnextshipmentNo;
            EditText textGstnextshipmentNo = rootView.findViewById(id);
            if (textGstnextshipmentNo == null) {
                missingName = "textGstnextshipmentNo";
                break missingId;
            }

            id = R.id.text_gstnextshipmentsufix;
            EditText textGstnextshipmentsufix = rootView.findViewById(id);
            if (textGstnextshipmentsufix == null) {
                missingName = "textGstnextshipmentsufix";
                break missingId;
            }

            id = R.id.text_gstshipmentPrifix;
            EditText textGstshipmentPrifix = rootView.findViewById(id);
            if (textGstshipmentPrifix == null) {
                missingName = "textGstshipmentPrifix";
                break missingId;
            }

            id = R.id.text_igst_PR_OrderNo;
            EditText textIgstPROrderNo = rootView.findViewById(id);
            if (textIgstPROrderNo == null) {
                missingName = "textIgstPROrderNo";
                break missingId;
            }

            id = R.id.text_igst_PR_OrderSufix;
            EditText textIgstPROrderSufix = rootView.findViewById(id);
            if (textIgstPROrderSufix == null) {
                missingName = "textIgstPROrderSufix";
                break missingId;
            }

            id = R.id.text_igst_PR_Prifix;
            EditText textIgstPRPrifix = rootView.findViewById(id);
            if (textIgstPRPrifix == null) {
                missingName = "textIgstPRPrifix";
                break missingId;
            }

            id = R.id.text_localInvoicePrefix;
            EditText textLocalInvoicePrefix = rootView.findViewById(id);
            if (textLocalInvoicePrefix == null) {
                missingName = "textLocalInvoicePrefix";
                break missingId;
            }

            id = R.id.text_localInvoiceSufix;
            EditText textLocalInvoiceSufix = rootView.findViewById(id);
            if (textLocalInvoiceSufix == null) {
                missingName = "textLocalInvoiceSufix";
                break missingId;
            }

            id = R.id.text_local_PR_Prifix;
            EditText textLocalPRPrifix = rootView.findViewById(id);
            if (textLocalPRPrifix == null) {
                missingName = "textLocalPRPrifix";
                break missingId;
            }

            id = R.id.text_localPaymentrecieptPrifix;
            EditText textLocalPaymentrecieptPrifix = rootView.findViewById(id);
            if (textLocalPaymentrecieptPrifix == null) {
                missingName = "textLocalPaymentrecieptPrifix";
                break missingId;
            }

            id = R.id.text_localPurchaseOrderPrifix;
            EditText textLocalPurchaseOrderPrifix = rootView.findViewById(id);
            if (textLocalPurchaseOrderPrifix == null) {
                missingName = "textLocalPurchaseOrderPrifix";
                break missingId;
            }

            id = R.id.text_localSoPrifix;
            EditText textLocalSoPrifix = rootView.findViewById(id);
            if (textLocalSoPrifix == null) {
                missingName = "textLocalSoPrifix";
                break missingId;
            }

            id = R.id.text_localnext_PR_OrderNo;
            EditText textLocalnextPROrderNo = rootView.findViewById(id);
            if (textLocalnextPROrderNo == null) {
                missingName = "textLocalnextPROrderNo";
                break missingId;
            }

            id = R.id.text_localnext_PR_OrderSufix;
            EditText textLocalnextPROrderSufix = rootView.findViewById(id);
            if (textLocalnextPROrderSufix == null) {
                missingName = "textLocalnextPROrderSufix";
                break missingId;
            }

            id = R.id.text_localnextPaymentNo;
            EditText textLocalnextPaymentNo = rootView.findViewById(id);
            if (textLocalnextPaymentNo == null) {
                missingName = "textLocalnextPaymentNo";
                break missingId;
            }

            id = R.id.text_localnextPaymentSufix;
            EditText textLocalnextPaymentSufix = rootView.findViewById(id);
            if (textLocalnextPaymentSufix == null) {
                missingName = "textLocalnextPaymentSufix";
                break missingId;
            }

            id = R.id.text_localnextSalesOrderNo;
            EditText textLocalnextSalesOrderNo = rootView.findViewById(id);
            if (textLocalnextSalesOrderNo == null) {
                missingName = "textLocalnextSalesOrderNo";
                break missingId;
            }

            id = R.id.text_localnextSalesOrderSufix;
            EditText textLocalnextSalesOrderSufix = rootView.findViewById(id);
            if (textLocalnextSalesOrderSufix == null) {
                missingName = "textLocalnextSalesOrderSufix";
                break missingId;
            }

            id = R.id.text_localnextshipmentNo;
            EditText textLocalnextshipmentNo = rootView.findViewById(id);
            if (textLocalnextshipmentNo == null) {
                missingName = "textLocalnextshipmentNo";
                break missingId;
            }

            id = R.id.text_localnextshipmentsufix;
            EditText textLocalnextshipmentsufix = rootView.findViewById(id);
            if (textLocalnextshipmentsufix == null) {
                missingName = "textLocalnextshipmentsufix";
                break missingId;
            }

            id = R.id.text_localshipmentPrifix;
            EditText textLocalshipmentPrifix = rootView.findViewById(id);
            if (textLocalshipmentPrifix == null) {
                missingName = "textLocalshipmentPrifix";
                break missingId;
            }

            id = R.id.text_localtnextInvoiceNo;
            EditText textLocaltnextInvoiceNo = rootView.findViewById(id);
            if (textLocaltnextInvoiceNo == null) {
                missingName = "textLocaltnextInvoiceNo";
                break missingId;
            }

            // The only lookup typed as TextView, so any TextView subclass under text_message
            // passes, including an EditText.
            id = R.id.text_message;
            TextView textMessage = rootView.findViewById(id);
            if (textMessage == null) {
                missingName = "textMessage";
                break missingId;
            }

            id = R.id.text_next_gstPR_OrderNo;
            EditText textNextGstPROrderNo = rootView.findViewById(id);
            if (textNextGstPROrderNo == null) {
                missingName = "textNextGstPROrderNo";
                break missingId;
            }

            id = R.id.text_next_gstPR_OrderSufix;
            EditText textNextGstPROrderSufix = rootView.findViewById(id);
            if (textNextGstPROrderSufix == null) {
                missingName = "textNextGstPROrderSufix";
                break missingId;
            }

            id = R.id.text_nextPoNo;
            EditText textNextPoNo = rootView.findViewById(id);
            if (textNextPoNo == null) {
                missingName = "textNextPoNo";
                break missingId;
            }

            id = R.id.text_nextPoSufix;
            EditText textNextPoSufix = rootView.findViewById(id);
            if (textNextPoSufix == null) {
                missingName = "textNextPoSufix";
                break missingId;
            }

            id = R.id.text_nextdefaultPurchaseOrderNo;
            EditText textNextdefaultPurchaseOrderNo = rootView.findViewById(id);
            if (textNextdefaultPurchaseOrderNo == null) {
                missingName = "textNextdefaultPurchaseOrderNo";
                break missingId;
            }

            id = R.id.text_nextdefaultPurchaseOrderSufix;
            EditText textNextdefaultPurchaseOrderSufix = rootView.findViewById(id);
            if (textNextdefaultPurchaseOrderSufix == null) {
                missingName = "textNextdefaultPurchaseOrderSufix";
                break missingId;
            }

            id = R.id.text_nextgstSalesOrderNo;
            EditText textNextgstSalesOrderNo = rootView.findViewById(id);
            if (textNextgstSalesOrderNo == null) {
                missingName = "textNextgstSalesOrderNo";
                break missingId;
            }

            id = R.id.text_nextgstSalesOrderSufix;
            EditText textNextgstSalesOrderSufix = rootView.findViewById(id);
            if (textNextgstSalesOrderSufix == null) {
                missingName = "textNextgstSalesOrderSufix";
                break missingId;
            }

            id = R.id.text_nextlocalPurchaseOrderNo;
            EditText textNextlocalPurchaseOrderNo = rootView.findViewById(id);
            if (textNextlocalPurchaseOrderNo == null) {
                missingName = "textNextlocalPurchaseOrderNo";
                break missingId;
            }

            id = R.id.text_nextlocalPurchaseOrderSufix;
            EditText textNextlocalPurchaseOrderSufix = rootView.findViewById(id);
            if (textNextlocalPurchaseOrderSufix == null) {
                missingName = "textNextlocalPurchaseOrderSufix";
                break missingId;
            }

            id = R.id.text_nonGstInvoicePrefex;
            EditText textNonGstInvoicePrefex = rootView.findViewById(id);
            if (textNonGstInvoicePrefex == null) {
                missingName = "textNonGstInvoicePrefex";
                break missingId;
            }

            id = R.id.text_nonGstPaymentPrifix;
            EditText textNonGstPaymentPrifix = rootView.findViewById(id);
            if (textNonGstPaymentPrifix == null) {
                missingName = "textNonGstPaymentPrifix";
                break missingId;
            }

            id = R.id.text_nonGstnextPaymentNo;
            EditText textNonGstnextPaymentNo = rootView.findViewById(id);
            if (textNonGstnextPaymentNo == null) {
                missingName = "textNonGstnextPaymentNo";
                break missingId;
            }

            id = R.id.text_nonGstnextPaymentSufix;
            EditText textNonGstnextPaymentSufix = rootView.findViewById(id);
            if (textNonGstnextPaymentSufix == null) {
                missingName = "textNonGstnextPaymentSufix";
                break missingId;
            }

            id = R.id.text_nonGstnextPoNo;
            EditText textNonGstnextPoNo = rootView.findViewById(id);
            if (textNonGstnextPoNo == null) {
                missingName = "textNonGstnextPoNo";
                break missingId;
            }

            id = R.id.text_nonGstnextPoSufix;
            EditText textNonGstnextPoSufix = rootView.findViewById(id);
            if (textNonGstnextPoSufix == null) {
                missingName = "textNonGstnextPoSufix";
                break missingId;
            }

            id = R.id.text_nongstInvoicesufix;
            EditText textNongstInvoicesufix = rootView.findViewById(id);
            if (textNongstInvoicesufix == null) {
                missingName = "textNongstInvoicesufix";
                break missingId;
            }

            id = R.id.text_nongstPoPrifix;
            EditText textNongstPoPrifix = rootView.findViewById(id);
            if (textNongstPoPrifix == null) {
                missingName = "textNongstPoPrifix";
                break missingId;
            }

            id = R.id.text_nongstSalesOrderNo;
            EditText textNongstSalesOrderNo = rootView.findViewById(id);
            if (textNongstSalesOrderNo == null) {
                missingName = "textNongstSalesOrderNo";
                break missingId;
            }

            id = R.id.text_nongstSalesOrderSufix;
            EditText textNongstSalesOrderSufix = rootView.findViewById(id);
            if (textNongstSalesOrderSufix == null) {
                missingName = "textNongstSalesOrderSufix";
                break missingId;
            }

            id = R.id.text_nongstSoPrifix;
            EditText textNongstSoPrifix = rootView.findViewById(id);
            if (textNongstSoPrifix == null) {
                missingName = "textNongstSoPrifix";
                break missingId;
            }

            id = R.id.text_nongstnextInvoiceNo;
            EditText textNongstnextInvoiceNo = rootView.findViewById(id);
            if (textNongstnextInvoiceNo == null) {
                missingName = "textNongstnextInvoiceNo";
                break missingId;
            }

            id = R.id.text_nongstnextshipmentNo;
            EditText textNongstnextshipmentNo = rootView.findViewById(id);
            if (textNongstnextshipmentNo == null) {
                missingName = "textNongstnextshipmentNo";
                break missingId;
            }

            id = R.id.text_nongstnextshipmentSufix;
            EditText textNongstnextshipmentSufix = rootView.findViewById(id);
            if (textNongstnextshipmentSufix == null) {
                missingName = "textNongstnextshipmentSufix";
                break missingId;
            }

            id = R.id.text_nongstshipmentPrifix;
            EditText textNongstshipmentPrifix = rootView.findViewById(id);
            if (textNongstshipmentPrifix == null) {
                missingName = "textNongstshipmentPrifix";
                break missingId;
            }

            // The single-letter segment p becomes a capital P, so text_p_returnDeafult_No is
            // reported as textPReturnDeafultNo.
            id = R.id.text_p_returnDeafult_No;
            EditText textPReturnDeafultNo = rootView.findViewById(id);
            if (textPReturnDeafultNo == null) {
                missingName = "textPReturnDeafultNo";
                break missingId;
            }

            id = R.id.text_p_returnDeafult_Prifix;
            EditText textPReturnDeafultPrifix = rootView.findViewById(id);
            if (textPReturnDeafultPrifix == null) {
                missingName = "textPReturnDeafultPrifix";
                break missingId;
            }

            id = R.id.text_p_returnDeafult_Sufix;
            EditText textPReturnDeafultSufix = rootView.findViewById(id);
            if (textPReturnDeafultSufix == null) {
                missingName = "textPReturnDeafultSufix";
                break missingId;
            }

            id = R.id.text_quatationNo;
            EditText textQuatationNo = rootView.findViewById(id);
            if (textQuatationNo == null) {
                missingName = "textQuatationNo";
                break missingId;
            }

            id = R.id.text_quatationPrifix;
            EditText textQuatationPrifix = rootView.findViewById(id);
            if (textQuatationPrifix == null) {
                missingName = "textQuatationPrifix";
                break missingId;
            }

            id = R.id.text_quatationsuffix;
            EditText textQuatationsuffix = rootView.findViewById(id);
            if (textQuatationsuffix == null) {
                missingName = "textQuatationsuffix";
                break missingId;
            }

            id = R.id.text_s_returnDeafult_No;
            EditText textSReturnDeafultNo = rootView.findViewById(id);
            if (textSReturnDeafultNo == null) {
                missingName = "textSReturnDeafultNo";
                break missingId;
            }

            id = R.id.text_s_returnDeafult_Prifix;
            EditText textSReturnDeafultPrifix = rootView.findViewById(id);
            if (textSReturnDeafultPrifix == null) {
                missingName = "textSReturnDeafultPrifix";
                break missingId;
            }

            // The ID ends in lowercase sufix, but the reported name and the field end in Sufix.
            id = R.id.text_s_returnDeafult_sufix;
            EditText textSReturnDeafultSufix = rootView.findViewById(id);
            if (textSReturnDeafultSufix == null) {
                missingName = "textSReturnDeafultSufix";
                break missingId;
            }

            id = R.id.text_s_returnGst_No;
            EditText textSReturnGstNo = rootView.findViewById(id);
            if (textSReturnGstNo == null) {
                missingName = "textSReturnGstNo";
                break missingId;
            }

            id = R.id.text_s_returnGst_Prifix;
            EditText textSReturnGstPrifix = rootView.findViewById(id);
            if (textSReturnGstPrifix == null) {
                missingName = "textSReturnGstPrifix";
                break missingId;
            }

            id = R.id.text_s_returnGst_Suffix;
            EditText textSReturnGstSuffix = rootView.findViewById(id);
            if (textSReturnGstSuffix == null) {
                missingName = "textSReturnGstSuffix";
                break missingId;
            }

            id = R.id.text_s_returnIgst_No;
            EditText textSReturnIgstNo = rootView.findViewById(id);
            if (textSReturnIgstNo == null) {
                missingName = "textSReturnIgstNo";
                break missingId;
            }

            id = R.id.text_s_returnIgst_Prifix;
            EditText textSReturnIgstPrifix = rootView.findViewById(id);
            if (textSReturnIgstPrifix == null) {
                missingName = "textSReturnIgstPrifix";
                break missingId;
            }

            id = R.id.text_s_returnIgst_sufix;
            EditText textSReturnIgstSufix = rootView.findViewById(id);
            if (textSReturnIgstSufix == null) {
                missingName = "textSReturnIgstSufix";
                break missingId;
            }

            id = R.id.text_s_returnLocal_No;
            EditText textSReturnLocalNo = rootView.findViewById(id);
            if (textSReturnLocalNo == null) {
                missingName = "textSReturnLocalNo";
                break missingId;
            }

            id = R.id.text_s_returnLocal_Prifix;
            EditText textSReturnLocalPrifix = rootView.findViewById(id);
            if (textSReturnLocalPrifix == null) {
                missingName = "textSReturnLocalPrifix";
                break missingId;
            }

            id = R.id.text_s_returnLocal_Sufix;
            EditText textSReturnLocalSufix = rootView.findViewById(id);
            if (textSReturnLocalSufix == null) {
                missingName = "textSReturnLocalSufix";
                break missingId;
            }

            // Last lookup; reaching the constructor call below means every earlier lookup found a
            // view of the expected type.
            id = R.id.useSameInvoiceForSoTitle;
            LinearLayout useSameInvoiceForSoTitle = rootView.findViewById(id);
            if (useSameInvoiceForSoTitle == null) {
                missingName = "useSameInvoiceForSoTitle";
                break missingId;
            }

            // The ScrollView cast happens only here, after all lookups, so a wrong root type
            // surfaces as ClassCastException even when every child exists. Arguments follow the
            // field order exactly, matching the constructor's parameter list.
            return new GstSequenceNoSetupBinding((ScrollView) rootView, btnCancel, btnOk,
                    defalultinvoice, defaultCashBookReportlay, defaultExpenseReportlay,
                    defaultpayment, defaultpaymentlay, defaultpolay, defaultshipment,
                    defaultshipmentlay, defultPRlayout, defultSRlayout, detailedCheck,
                    gstshipment, invoiceCheckforSale, layoutInvLocal, layoutPReturnDetailed,
                    layoutPaymentDetailed, layoutPoDetailed, layoutSReturnDetailed,
                    layoutShipmentDetailed, layoutSoDetailed, layoutinvoiceDetailedView,
                    lenearPretrnGstso, leneargstso, lenearlocalPR, lenearlocalso,
                    lenearnongstPR, lenearnongstso, linearLayout10, linearLayout11,
                    linearLayout12, linearLayout15, linearLayout16, linearLayout7,
                    linearLayoutReturn, linearLayoutSONO, linearLayoutpo, linearLayoutquatation,
                    linearLayoutquatation1, linearLayoutquatation22, nongstshipment,
                    purchaseReturnOrderTitle, purchaseReturnOrderTitle2, quatationlay,
                    quatationlay2, quatationlaytypes, quatationlaytypes1, salesOrderTitle1,
                    salesOrderTitle2, textDefaultCashBookPrifix, textDefaultExpenseReportPrifix,
                    textDefaultInvoicePrefix, textDefaultPaymentrecieptPrifix,
                    textDefaultPurchaseOrderPrifix, textDefaultSoPrifix,
                    textDefaultnextCashBookReportNo, textDefaultnextCashBookReportSufix,
                    textDefaultnextExpenseReportNo, textDefaultnextExpenseReportSufix,
                    textDefaultnextInvoiceNo, textDefaultnextInvoicesufix,
                    textDefaultnextPaymentNo, textDefaultnextPaymentSufix,
                    textDefaultnextSalesOrderNo, textDefaultnextSalesOrderSufix,
                    textDefaultnextshipmentNo, textDefaultnextshipmentSufix,
                    textDefaultshipmentPrifix, textGstInvoicesufix, textGstPRPrifix,
                    textGstPaymentrecieptPrifix, textGstPurchaseOrderPrifix, textGstSoPrifix,
                    textGstinvoiceprefix, textGstnextInvoiceNo, textGstnextPaymentNo,
                    textGstnextPaymentSufix, textGstnextshipmentNo, textGstnextshipmentsufix,
                    textGstshipmentPrifix, textIgstPROrderNo, textIgstPROrderSufix,
                    textIgstPRPrifix, textLocalInvoicePrefix, textLocalInvoiceSufix,
                    textLocalPRPrifix, textLocalPaymentrecieptPrifix, textLocalPurchaseOrderPrifix,
                    textLocalSoPrifix, textLocalnextPROrderNo, textLocalnextPROrderSufix,
                    textLocalnextPaymentNo, textLocalnextPaymentSufix, textLocalnextSalesOrderNo,
                    textLocalnextSalesOrderSufix, textLocalnextshipmentNo,
                    textLocalnextshipmentsufix, textLocalshipmentPrifix, textLocaltnextInvoiceNo,
                    textMessage, textNextGstPROrderNo, textNextGstPROrderSufix, textNextPoNo,
                    textNextPoSufix, textNextdefaultPurchaseOrderNo,
                    textNextdefaultPurchaseOrderSufix, textNextgstSalesOrderNo,
                    textNextgstSalesOrderSufix, textNextlocalPurchaseOrderNo,
                    textNextlocalPurchaseOrderSufix, textNonGstInvoicePrefex,
                    textNonGstPaymentPrifix, textNonGstnextPaymentNo, textNonGstnextPaymentSufix,
                    textNonGstnextPoNo, textNonGstnextPoSufix, textNongstInvoicesufix,
                    textNongstPoPrifix, textNongstSalesOrderNo, textNongstSalesOrderSufix,
                    textNongstSoPrifix, textNongstnextInvoiceNo, textNongstnextshipmentNo,
                    textNongstnextshipmentSufix, textNongstshipmentPrifix, textPReturnDeafultNo,
                    textPReturnDeafultPrifix, textPReturnDeafultSufix, textQuatationNo,
                    textQuatationPrifix, textQuatationsuffix, textSReturnDeafultNo,
                    textSReturnDeafultPrifix, textSReturnDeafultSufix, textSReturnGstNo,
                    textSReturnGstPrifix, textSReturnGstSuffix, textSReturnIgstNo,
                    textSReturnIgstPrifix, textSReturnIgstSufix, textSReturnLocalNo,
                    textSReturnLocalPrifix, textSReturnLocalSufix, useSameInvoiceForSoTitle);
        }
        // Reached only through a break, with missingName set by the failing check. Only the first
        // missing view in check order is named; later missing views stay unreported until that one
        // is restored.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
