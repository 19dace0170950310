/*
 * Binds the rows of a RecyclerView list that runs in one of two modes fixed at construction: sales
 * records, or shipments when the second constructor is given true. Each bind fills the row from
 * the model at its position, picks a status icon and an error line, and wires the click, checkbox
 * and long-click listeners. Those listeners flip the model's checked flag and then report to
 * AdapterCheckboxCallback or AdapterActionCallback. The static checkbox-mode flag of
 * ActivitySalesRecords decides whether a tap selects or opens a record and whether the checkbox is
 * shown; the adapter reads that flag but never sets it.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.receivegoods.activity.ReceivedGoodsActivity;

import java.math.BigDecimal;
import java.util.List;

public class SalesRecordAdapter extends RecyclerView.Adapter<SalesRecordAdapter.MyViewHolder> {

    /**
     * Sales-mode data, set only by the first constructor; it stays null in shipment mode, so every
     * access sits behind the shipment flag.
     */
    private List<SalesRecordModel> salesRecordModels;
    /**
     * Set when the adapter is attached to a RecyclerView, and null before that.
     */
    public RecyclerView recyclerView;
    private AdapterActionCallback actionCallback;
    private AdapterCheckboxCallback checkboxCallback;
    private Context context;
    /**
     * Built from the context in both constructors; in sales mode every bind queries it for the
     * payments of the row's invoice id.
     */
    private final Payments payments;

    /**
     * Shipment-mode data, set only by the second constructor; it stays null in sales mode.
     */
    private List<ShipmentsModel> shipmentmodel;

    /**
     * Chooses which list drives binding, counting and clicks, and is false unless the shipment
     * constructor sets it; a null passed there would throw when it is unboxed in onBindViewHolder.
     */
    Boolean shipment=false;
    public boolean deleteFlag = true;

    private String customername;

    /**
     * Looks up each view of the row layout once, so a bind only sets text, icons and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView routeCode, recordId, textInvoice, textTotal,
                textprintCount, textDate, errorMsg, txtPaymentType,salesType,orderNo,routeName;
        public TextView shipmentpartyName ,shipmentPartyAddress ,shipToAddr;
        public ImageView textinfo;
        public CheckBox checkBox;
        public Button btnDelete;

        public MyViewHolder(View view)
        {
            super(view);

            routeCode = (TextView) view.findViewById(R.id.text_record_rtcode);
            recordId = (TextView) view.findViewById(R.id.text_rtrecord_id);
            textInvoice = (TextView) view.findViewById(R.id.text_infomation);
            textinfo=(ImageView)view.findViewById(R.id.status_infomation);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            textTotal = (TextView) view.findViewById(R.id.text_total);
            textprintCount = (TextView)view.findViewById(R.id.text_printCount);
            textDate = (TextView) view.findViewById(R.id.text_date);
            errorMsg = (TextView) view.findViewById(R.id.filedMsg);
            txtPaymentType = (TextView) view.findViewById(R.id.text_pamentType);
            // The error line starts hidden, and each bind decides whether to show it.
            errorMsg.setVisibility(View.GONE);
            salesType = (TextView)view.findViewById(R.id.salestype);
            orderNo = (TextView)view.findViewById(R.id.orderNo);
            shipmentpartyName=(TextView)view.findViewById(R.id.shipment_party);
            shipmentPartyAddress=(TextView)view.findViewById(R.id.shipment_party_addr);
            shipToAddr=(TextView)view.findViewById(R.id.shipment);
        }
    }

    /**
     * Sales-mode constructor; shipment stays false and the shipment list stays null.
     */
    public SalesRecordAdapter(Context context,
                              List<SalesRecordModel> salesRecordModels,
                              AdapterActionCallback callback,
                              AdapterCheckboxCallback checkboxCallback) {
        this.context = context;
        this.salesRecordModels = salesRecordModels;
        this.actionCallback = callback;
        this.checkboxCallback = checkboxCallback;
        payments = new Payments(context);
    }

    /**
     * Shipment-mode constructor; salesRecordModels stays null, so shipment must be true for
     * getItemCount and binding to use the list given here.
     */
    public SalesRecordAdapter(List<ShipmentsModel> shipments, Boolean shipment, Context context, AdapterActionCallback callback, AdapterCheckboxCallback checkboxCallback) {
        this.shipmentmodel=shipments;
        this.actionCallback = callback;
        this.checkboxCallback = checkboxCallback;
        this.shipment=shipment;
        this.context = context;
        payments = new Payments(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both modes inflate the same row layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shipment_record_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String payTypes;

        // Shipment rows are numbered by position, so the first row shows 1, and the customer name
        // goes where sales rows show it.
        if (shipment){
            ShipmentsModel shipmentsdetails = shipmentmodel.get(position);
            holder.recordId.setText(String.valueOf(position+1));
            holder.textDate.setText(shipmentsdetails.getDateShipped());
            holder.textInvoice.setText(shipmentsdetails.getShipment_no());
            holder.textinfo.setImageResource(RecordStatus.getStatusIcon(shipmentsdetails.getStatus()));
            // The message shows only for a completed or canceled shipment that has one; any other
            // case hides it, so a recycled row cannot keep an old message.
            if (shipmentsdetails.getErrorMsg() != null && (RecordStatus.isCompleted(shipmentsdetails.getStatus()) || RecordStatus.isCanceled(shipmentsdetails.getStatus()))) {
                holder.errorMsg.setVisibility(View.VISIBLE);
                holder.errorMsg.setText(shipmentsdetails.getErrorMsg());
            } else {
                holder.errorMsg.setVisibility(View.GONE);
            }
            // The global setting picks the reference shown in the payment-type slot: the invoice
            // document number when invoices are downloaded, otherwise the order number.
            boolean isDownloadInv = SettingsManger.getInstance().getCommonSettings().isShipmentDownloadInvoice();
            holder.txtPaymentType.setText(isDownloadInv?shipmentsdetails.getInvoiceDocNo():shipmentsdetails.getOrder_no());
            holder.txtPaymentType.setVisibility(View.VISIBLE);
            holder.textTotal.setVisibility(View.GONE);
            holder.routeCode.setText(shipmentsdetails.getCustomerName());
            holder.salesType.setVisibility(View.GONE);
            // The checkbox is set from the model on every bind, because holders are reused across
            // positions.
            holder.checkBox.setChecked(false);
            if (shipmentmodel.get(position).isChecked())
                holder.checkBox.setChecked(true);

            else
                holder.checkBox.setChecked(false);
        }else {
            SalesRecordModel modelObj = salesRecordModels.get(position);
            // Payment types for this invoice are read from the database on every bind and merged
            // by PaymentModel.getPaymentTypes; below, they are used only for fully paid credit
            // sales.
            payTypes = PaymentModel.getPaymentTypes(payments.getPaymentsOfInvoice(modelObj.getId()));
            // A null credit balance counts as zero, so a credit sale with no balance recorded is
            // treated as fully paid.
            BigDecimal creditBalance = modelObj.getCreditBalance() != null ?
                    modelObj.getCreditBalance() : BigDecimal.ZERO;
            // Icon priority: a completed record with an error message gets the failed icon, then a
            // synced record gets the synced icon, otherwise the icon for its status.
            if (modelObj.getErrorMsg() != null && RecordStatus.isCompleted(modelObj.getStatus()))
                holder.textinfo.setImageResource(R.drawable.doc_filed_icon);

            else if (RecordStatus.isSynced(modelObj.getStatus()))
                holder.textinfo.setImageResource(R.drawable.doc_synced_icon);

            else {
                holder.textinfo.setImageResource(RecordStatus.getStatusIcon(modelObj.getStatus()));
            }
            holder.recordId.setText(String.valueOf(modelObj.getId()));

            // Ship-to details appear only when both the delivery party id and the delivery
            // location id are non-zero; if either is 0, all three views are hidden.
            if(modelObj.getDeliveryBpId()!=0&&modelObj.getDeliveryBpLocationId()!=0){
                holder.shipmentpartyName.setText(modelObj.getShipmentPartyName());
                holder.shipmentPartyAddress.setText(modelObj.getShipmentPartyAddress());
                holder.shipmentpartyName.setVisibility(View.VISIBLE);
                holder.shipmentPartyAddress.setVisibility(View.VISIBLE);
                holder.shipToAddr.setVisibility(View.VISIBLE);
            }
            else{
                holder.shipmentpartyName.setVisibility(View.GONE);
                holder.shipmentPartyAddress.setVisibility(View.GONE);
                holder.shipToAddr.setVisibility(View.GONE);
            }

            holder.routeCode.setText(modelObj.getCustomerName());
            holder.textInvoice.setText(modelObj.getInvoiceNo());
            holder.textTotal.setText(CommonUtils.setCurrencyScale(modelObj.getGrandTotal()).toString());
            holder.textDate.setText(CommonUtils.getDate(modelObj.getInvoiceDate()));
            // Fully paid credit sales show the actual payment types
            if("Credit".equals(modelObj.getPaymentMode())
                    && creditBalance.compareTo(BigDecimal.ZERO) == 0
                    && payTypes != null)
                holder.txtPaymentType.setText(payTypes);
            else
                holder.txtPaymentType.setText(modelObj.getPaymentMode());
            // Because && binds tighter than ||, the message shows for a completed record with an
            // error, or for any synced record, even one whose message is null.
            if (modelObj.getErrorMsg() != null && RecordStatus.isCompleted(modelObj.getStatus()) || RecordStatus.isSynced(modelObj.getStatus())) {
                holder.errorMsg.setVisibility(View.VISIBLE);
                holder.errorMsg.setText(modelObj.getErrorMsg());
            }
            // The first print is not a reprint: a printCount of 3 shows "Reprints: 2", and a count
            // of 0 or 1 hides the label.
            if (modelObj.getPrintCount() > 1) {
                holder.textprintCount.setVisibility(View.VISIBLE);
                holder.textprintCount.setText("Reprints: "+(modelObj.getPrintCount() - 1)+"");
            } else
                holder.textprintCount.setVisibility(View.GONE);
            // The order number is hidden by default and shown only for order deliveries below.
            holder.orderNo.setVisibility(View.GONE);
            if(modelObj.getOrderType() == SalesMode.SALES_COMPLETE)
                holder.salesType.setText("Spot Delivery");
            else if(modelObj.getOrderType() == SalesMode.SALES_ORDER_ONLY)
                holder.salesType.setText("Order Only");
            else if(modelObj.getOrderType() == SalesMode.SALES_QUOTATION)
                holder.salesType.setText("Sales Quotation");
            else if(modelObj.getOrderType() == SalesMode.SALES_ENQUIRY)
                holder.salesType.setText("Sales Enquiry");
            else if(modelObj.getOrderType() == SalesMode.EXPENSE_INVOICE)
                holder.salesType.setText("Charge Invoice");
            else if(modelObj.getOrderType() == SalesMode.ORDER_DELIVERY) {
                holder.salesType.setText("Order Delivery");
                holder.orderNo.setVisibility(View.VISIBLE);
                holder.orderNo.setText("Order No:"+modelObj.getOrderDocumentNo());
            }
            holder.textInvoice.setVisibility(View.VISIBLE);
            holder.txtPaymentType.setVisibility(View.VISIBLE);
            holder.textTotal.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(false);
            if (salesRecordModels.get(position).getIsChecked())
                holder.checkBox.setChecked(true);

            else
                holder.checkBox.setChecked(false);

            // Second pass on the error line: with no message it shows only for canceled records;
            // with a message it is hidden unless the record is completed or synced, which keeps
            // the choice made above.
            if (salesRecordModels.get(position).getErrorMsg() == null) {

                if(RecordStatus.isCanceled(modelObj.getStatus())) {
                    holder.errorMsg.setVisibility(View.VISIBLE);
                }
                else {
                    holder.errorMsg.setVisibility(View.GONE);
                }
            } else if (!RecordStatus.isCompleted(modelObj.getStatus()) && !RecordStatus.isSynced(modelObj.getStatus())) {
                holder.errorMsg.setVisibility(View.GONE);
            }

            // Cancellation overrides the earlier text and gets its own background colour; other
            // rows get the default colour, which must be set again because holders are recycled.
            if(RecordStatus.isCanceled(modelObj.getStatus())) {
                holder.errorMsg.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(Color.parseColor("#dbe9f4"));
                holder.errorMsg.setText("Cancelled");
                holder.errorMsg.setTextColor(Color.DKGRAY);
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#f5f2f2"));
            }


            // A status of "CL" replaces everything above with a red connection-error message;
            // because it runs last, it wins over the canceled text.
            if("CL".equals(modelObj.getStatus())) {
                holder.errorMsg.setVisibility(View.VISIBLE);
                holder.errorMsg.setText("Connection Error, Unable to connect server");
                holder.errorMsg.setTextColor(Color.RED);
            }
        }

        // A CheckBox toggles itself before this listener runs, so the code sets its state
        // explicitly from the model flag, which remains the source of truth.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shipment) {
                    if (ActivitySalesRecords.is_in_checkbox_mode) {
                        // Shipments with status "S" cannot be selected: the self-toggle is undone
                        // and no callback fires.
                        if (shipmentmodel.get(position).getStatus().equals("S") ) {
                            holder.checkBox.setChecked(false);
                        } else {
                            if (shipmentmodel.get(position).isChecked()) {
                                holder.checkBox.setChecked(false);
                                shipmentmodel.get(position).setChecked(false);
                            } else {

                                holder.checkBox.setChecked(true);
                                shipmentmodel.get(position).setChecked(true);
                            }
                            // After each change the full list, not just this item, is handed to
                            // onItemMultyCheck.
                            checkboxCallback.onItemMultyCheck(shipmentmodel);
                        }
                    }
                } else{
                    // Canceled sales records cannot be toggled and fire no callback; this path
                    // does not test the mode flag, but the box is only visible in checkbox mode,
                    // as set at the end of this method.
                    if (!RecordStatus.isCanceled(salesRecordModels.get(position).getStatus())) {
                        if (salesRecordModels.get(position).getIsChecked()) {
                            holder.checkBox.setChecked(false);
                            salesRecordModels.get(position).setIsChecked(false);

                        } else {
                            holder.checkBox.setChecked(true);
                            salesRecordModels.get(position).setIsChecked(true);
                        }
                        checkboxCallback.onItemMultyCheck(salesRecordModels);
                    }
                }

            }
        });
        // In checkbox mode a tap toggles selection just like the checkbox; otherwise it opens the
        // item through onItemClicked. In checkbox mode, taps on "S" shipments and on canceled
        // sales records do nothing; outside it, taps on canceled sales records also do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shipment){
                    if (ActivitySalesRecords.is_in_checkbox_mode) {
                        if (!shipmentmodel.get(position).getStatus().equals("S")) {
                            if (shipmentmodel.get(position).isChecked()) {
                                holder.checkBox.setChecked(false);
                                shipmentmodel.get(position).setChecked(false);
                            } else {

                                holder.checkBox.setChecked(true);
                                shipmentmodel.get(position).setChecked(true);
                            }
                            checkboxCallback.onItemMultyCheck(shipmentmodel);
                        }
                    }else{
                        actionCallback.onItemClicked(shipmentmodel.get(position));
                    }

                }
                else{
                    if (ActivitySalesRecords.is_in_checkbox_mode) {
                        if (!RecordStatus.isCanceled(salesRecordModels.get(position).getStatus())) {
                            if (salesRecordModels.get(position).getIsChecked()) {
                                holder.checkBox.setChecked(false);
                                salesRecordModels.get(position).setIsChecked(false);
                            } else {
                                holder.checkBox.setChecked(true);
                                salesRecordModels.get(position).setIsChecked(true);
                            }
                            checkboxCallback.onItemMultyCheck(salesRecordModels);
                        }
                    }else{
                        if (!RecordStatus.isCanceled(salesRecordModels.get(position).getStatus()))
                            actionCallback.onItemClicked(salesRecordModels.get(position));
                    }
                }
            }
        });

        // Returning true consumes the long press, so the tap handler does not also run; shipment
        // mode tests ReceivedGoodsActivity's flag rather than that of ActivitySalesRecords.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(shipment){
                    if (!ReceivedGoodsActivity.is_in_checkbox_mode ) {
                        if (!shipmentmodel.get(position).getStatus().equals("S")) {
                            holder.checkBox.setChecked(true);
                            shipmentmodel.get(position).setChecked(true);
                            checkboxCallback.onItemLongClick(shipmentmodel.get(position));
                        }
                    }
                }else{
                    // A sales long press always selects the row, a canceled one included, then
                    // reports the list through onItemChecked and the item through onItemLongClick.
                    salesRecordModels.get(position).setIsChecked(true);
                    holder.checkBox.setChecked(true);
                    checkboxCallback.onItemChecked(salesRecordModels);
                    actionCallback.onItemLongClick(salesRecordModels.get(position));
                }
                return true;
            }
        });

        // Checkbox visibility follows the static flag at bind time, so rows already on screen
        // change only when they are bound again.
        if(!ActivitySalesRecords.is_in_checkbox_mode){
            holder.checkBox.setVisibility(View.GONE);
        }
        else{
            holder.checkBox.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // Counts the list for the active mode; the other list is null.
        if(shipment)
            return shipmentmodel.size();
        else return salesRecordModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps the attached view in the public field for callers.
        this.recyclerView = recyclerView;
    }
}
