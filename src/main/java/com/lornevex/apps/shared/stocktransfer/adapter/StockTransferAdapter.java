/*
 * Drives a RecyclerView of stock-transfer records in which row 0 is a header of column titles and
 * row n shows recordModels entry n-1, so the row count is the list size plus one. The
 * isWarehouseTransfer flag chosen at construction picks the row layout and which fields each row
 * fills. Taps and long presses go to an AdapterActionCallback, and selection changes go to an
 * AdapterCheckboxCallback. The static is_in_checkbox_mode flag of WareTransferRecordActivity
 * decides which of the two a tap reaches and whether checkboxes show. Each record's checked flag
 * lives on its RecordModel and is read back into the checkbox on every bind.
 */
package com.lornevex.apps.shared.stocktransfer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallbacks;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;
import com.lornevex.apps.shared.warehouseTransfer.WareTransferRecordActivity;

import java.util.List;

public class StockTransferAdapter extends RecyclerView.Adapter<StockTransferAdapter.MyViewHolder> {


    /**
     * View type of row 0; every other row gets the default type 0 from super, so header holders
     * and record holders are recycled separately.
     */
    private static final int HEADER_VIEW = 1;

    private List<RecordModel> recordModels;

    public RecyclerView recyclerView;
    /**
     * Holds the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View itemView = null;
    public Context context;
    AdapterActionCallback adapterActionCallback;
    public String recordId;
    public boolean isWarehouseTransfer;
    private AdapterCheckboxCallback checkboxCallback;
    AdapterActionCallbacks actionCallbacks;

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button btnOpen,
                btnDelete;
        public TextView routeCode,
                routeName,
                recordId,
                textInfo,
                textDate, textTime, transferno, toWarehose, salesType, txtMsg;
        public ImageView ImgstatusInfomation;
        public CheckBox cbMultiselect;

        /**
         * Each setOnClickListener replaces the previous one, so the anonymous listener set below
         * supersedes the holder itself until onBindViewHolder installs its own for record rows.
         */
        public MyViewHolder(final View view) {
            super(view);
            view.setOnClickListener(this);


            routeCode = (TextView) view.findViewById(R.id.text_record_rtcode);
            recordId = (TextView) view.findViewById(R.id.text_rtrecord_id);
            textInfo = (TextView) view.findViewById(R.id.text_infomation);
            ImgstatusInfomation =
                    (ImageView) view.findViewById(R.id.status_infomation);
            cbMultiselect =
                    (CheckBox) view.findViewById(R.id.checkbox);
            textDate = (TextView) view.findViewById(R.id.text_date);
            textTime = (TextView) view.findViewById(R.id.text_time);
            transferno = (TextView) view.findViewById(R.id.text_pamentType);
            toWarehose = (TextView) view.findViewById(R.id.text_total);
            salesType = (TextView) view.findViewById(R.id.salestype);
            txtMsg = (TextView) view.findViewById(R.id.filedMsg);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // getAdapterPosition is read at event time; NO_POSITION means the holder has
                    // no current position, and 0 is the header, so only positions from 1 map to
                    // recordModels at position - 1.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position > 0) {
                        adapterActionCallback.onItemLongClick(recordModels.get(position - 1));

                    }
                    return true;

                }


            });


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position > 0) {
                        // For example, a tap on row 3 reports recordModels.get(2).
                        adapterActionCallback.onItemClicked(recordModels.get(position - 1));
                    }

                }
            });


        }

        @Override
        public void onClick(View v) {

        }
    }


    public StockTransferAdapter(List<RecordModel> recordModels, Context context,
                                AdapterActionCallback callback,
                                boolean isWarehouseTransfer, AdapterCheckboxCallback checkboxCallback) {
        this.recordModels = recordModels;
        this.context = context;
        adapterActionCallback = callback;
        this.isWarehouseTransfer = isWarehouseTransfer;
        this.checkboxCallback = checkboxCallback;


    }

    /**
     * Both layouts must contain every view id that onBindViewHolder touches for the current mode,
     * since the holder fields are used without null checks.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (!isWarehouseTransfer) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shipment_record_row, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.warehouse_transfer_record_row, parent, false);
        }
        // Only header-type holders get the colorPrimary background, and since record rows have
        // their own view type they never reuse a tinted holder; both layouts need an R.id.root
        // view.
        if (viewType == HEADER_VIEW) {
            itemView.findViewById(R.id.root).setBackgroundResource(R.color.colorPrimary);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Header row: column titles, checkbox hidden
        if (position == 0) {
            // Warehouse mode titles only the status and date columns; the other mode titles the
            // from-warehouse, to-warehouse and date columns and hides the message, sales-type and
            // total fields.
            if (isWarehouseTransfer) {
                holder.textInfo.setText("Status");
                holder.textDate.setText("Date");
            } else {
                holder.textInfo.setText("From Warehose");
                holder.textDate.setText("To Warehose");
                holder.transferno.setText("Date");
                holder.txtMsg.setVisibility(View.INVISIBLE);
                holder.salesType.setVisibility(View.INVISIBLE);
                holder.toWarehose.setVisibility(View.INVISIBLE);
            }
            // INVISIBLE keeps the space of the checkbox and status icon in the header row.
            holder.cbMultiselect.setVisibility(View.INVISIBLE);
            holder.recordId.setText("SN");
            holder.routeCode.setText("Stock TransferNo");
            holder.ImgstatusInfomation.setVisibility(View.INVISIBLE);
        } else {
            // With two records the rows are 0 for the header, 1 for index 0 and 2 for index 1.
            final RecordModel eachItem = recordModels.get(position - 1);
            holder.recordId.setText(String.valueOf(eachItem.getId()));
            if (isWarehouseTransfer) {
                // The label is number, "( ", from, " to ", to, " )", so T1 from A to B gives "T1(
                // A to B )".
                holder.routeCode.setText(eachItem.getStockTransferNumber() + "( " +
                        eachItem.getFromWarehouseNmae() + " to " + eachItem.getToWarehouseName() + " )");
                holder.textInfo.setText(RecordStatus.getStatusMessage(eachItem.getStatus()));
                holder.textDate.setText(eachItem.getCreatedDate());
                holder.textTime.setText(eachItem.getCreatedTime());
            } else {
                // In this mode the from-warehouse, to-warehouse and created date go into the
                // fields titled for them in the header.
                holder.textInfo.setText(eachItem.getFromWarehouseNmae());
                holder.textDate.setText(eachItem.getToWarehouseName());
                holder.transferno.setText(eachItem.getCreatedDate());
                holder.salesType.setVisibility(View.INVISIBLE);
                holder.txtMsg.setText(eachItem.getErrorMsg());
                holder.routeCode.setText(eachItem.getStockTransferNumber() + "( " +
                        eachItem.getRecordType() + " )");
                holder.toWarehose.setVisibility(View.INVISIBLE);

            }
            // Any non-null error message, even an empty one, selects the failed-document icon;
            // otherwise RecordStatus maps the status to an icon.
            if (eachItem.getErrorMsg() != null) {
                holder.ImgstatusInfomation.setImageResource(R.drawable.doc_filed_icon);
            } else {
                holder.ImgstatusInfomation.setImageResource(RecordStatus.getStatusIcon(eachItem.getStatus()));
            }

            // Replaces the holder's own click listener for record rows and uses the position
            // captured at bind time. In checkbox mode a tap flips the record's checked flag and
            // the box together, then reports the record through onItemMultyCheck; outside that
            // mode the record goes to onItemClicked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (WareTransferRecordActivity.is_in_checkbox_mode) {
                        if (recordModels.get(position - 1).isChecked()) {
                            holder.cbMultiselect.setChecked(false);
                            recordModels.get(position - 1).setChecked(false);
                            checkboxCallback.onItemMultyCheck(eachItem);

                        } else {
                            holder.cbMultiselect.setChecked(true);
                            recordModels.get(position - 1).setChecked(true);
                            checkboxCallback.onItemMultyCheck(eachItem);


                        }


                    } else {
                        adapterActionCallback.onItemClicked(eachItem);
                    }
                }
            });
            // A long press always marks the record and its box checked before calling
            // onItemLongClick.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    recordModels.get(position - 1).setChecked(true);
                    holder.cbMultiselect.setChecked(true);
                    adapterActionCallback.onItemLongClick(eachItem);
                    return true;

                }
            });

            // Holders are reused across records, so the box is rewritten from the model on every
            // bind; the first setChecked(false) is then overridden by the branch below.
            holder.cbMultiselect.setChecked(false);

            if (recordModels.get(position - 1).isChecked()) {
                holder.cbMultiselect.setChecked(true);
            } else {
                holder.cbMultiselect.setChecked(false);
            }


            // Visibility follows the static mode flag as it is at bind time, so a mode change
            // shows or hides boxes only on rows that are bound again.
            if (WareTransferRecordActivity.is_in_checkbox_mode == false) {
                holder.cbMultiselect.setVisibility(View.GONE);
            } else {
                holder.cbMultiselect.setVisibility(View.VISIBLE);

            }

            // A tap on the box copies its new state into the record, sends the whole list to
            // onItemChecked and rebinds every row through notifyDataSetChanged.
            holder.cbMultiselect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        recordModels.get(position - 1).setChecked(true);
                        checkboxCallback.onItemChecked(recordModels);
                        notifyDataSetChanged();

                    } else {
                        recordModels.get(position - 1).setChecked(false);
                        checkboxCallback.onItemChecked(recordModels);
                        notifyDataSetChanged();

                    }

                }
            });


        }

    }

    /**
     * Position 0 alone is the header, matching the offset used in onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (recordModels != null) {
            return recordModels.size() + 1;
        }
        return 0;
    }


    /**
     * Keeps a reference to the RecyclerView this adapter is attached to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

    }
}
