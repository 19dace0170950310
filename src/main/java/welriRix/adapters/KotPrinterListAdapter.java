/*
 * Lists saved printers with their name, type, width, enabled state, address and record id, and
 * lets the user check rows through a per-row checkbox. The static
 * WelriRixActivity.is_in_checkbox_mode flag decides whether a row tap opens an item or toggles its
 * check, and each bind also reads it to show or hide the checkbox. The checked state lives on each
 * PrinterModel in the list passed to the constructor, so the caller sees every change. Checkbox
 * taps report the whole list through AdapterCheckboxCallback, while row taps and long presses
 * report the single printer through AdapterActionCallback.
 */
package welriRix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.print.WelriRixActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.util.List;

public class KotPrinterListAdapter extends RecyclerView.Adapter<KotPrinterListAdapter.MyViewHolder> {

    public RecyclerView recyclerView;
    private Context context;
    private String customername;
    private AdapterActionCallback actionCallback;
    private AdapterCheckboxCallback checkboxCallback;
    private List<PrinterModel> printerModels;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView address, printerName, printerType, printerWidth, recordId, isEnable;
        public ImageView textinfo;
        public CheckBox checkBox;

        public MyViewHolder(View view) {
            super(view);

            isEnable = view.findViewById(R.id.isEnabled);
            recordId = (TextView) view.findViewById(R.id.text_rtrecord_id);
            printerName = (TextView) view.findViewById(R.id.print_name);
            printerType = (TextView) view.findViewById(R.id.printer_type);
            printerWidth = (TextView) view.findViewById(R.id.print_width);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            address = (TextView) view.findViewById(R.id.text_address);
        }

    }


    /**
     * Keeps the caller's list itself, so setIsChecked calls made here change the caller's models.
     */
    public KotPrinterListAdapter(List<PrinterModel> printerModels, AdapterActionCallback actionCallback, AdapterCheckboxCallback checkboxCallback) {
        this.printerModels = printerModels;
        this.actionCallback = actionCallback;
        this.checkboxCallback = checkboxCallback;
    }

    @Override
    public KotPrinterListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kot_printer_list_row, parent, false);


        return new KotPrinterListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final KotPrinterListAdapter.MyViewHolder holder, final int position) {
        final PrinterModel eachItem = printerModels.get(position);
        // Falls back to the model's name when no printer name is set; type and width are enums
        // shown by constant name.
        holder.printerName.setText(eachItem.getPrinterName() != null ? eachItem.getPrinterName() : eachItem.getName());
        holder.printerType.setText(eachItem.getPrinterType().name());
        holder.printerWidth.setText(eachItem.getPrinterWidth().name());
        // Disabled printers get red status text, and enabled ones get black.
        if (eachItem.isEnabled()) {
            holder.isEnable.setText("Enabled");
            holder.isEnable.setTextColor(Color.BLACK);
        } else {
            holder.isEnable.setText("Disabled");
            holder.isEnable.setTextColor(Color.RED);
        }
        holder.address.setText(eachItem.getAddress());
        // The id is turned into a String because TextView.setText with an int looks up a string
        // resource instead of showing the number.
        holder.recordId.setText(String.valueOf(eachItem.getId()));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In checkbox mode a row tap flips the checkbox and the model flag together;
                // unlike a tap on the checkbox itself, it neither calls checkboxCallback nor
                // rebinds the list.
                if (WelriRixActivity.is_in_checkbox_mode) {
                    if (printerModels.get(position).getIsChecked()) {
                        holder.checkBox.setChecked(false);
                        printerModels.get(position).setIsChecked(false);

                    } else {
                        holder.checkBox.setChecked(true);
                        printerModels.get(position).setIsChecked(true);
                    }

                } else {
                    actionCallback.onItemClicked(eachItem);
                }
            }
        });
        // long click
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press always checks the row, whatever its earlier state, before handing
                // the printer to the action callback.
                holder.checkBox.setChecked(true);
                printerModels.get(position).setIsChecked(true);

                actionCallback.onItemLongClick(eachItem);
                // Rebinds all rows so each one re-reads is_in_checkbox_mode and its checked flag;
                // returning true consumes the press so no ordinary click follows.
                notifyDataSetChanged();
                return true;
            }
        });

        //checkbox
        holder.checkBox.setChecked(false);
        if (printerModels.get(position).getIsChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);

        }


        // hide  checkbox
        if (WelriRixActivity.is_in_checkbox_mode ==false){
            // Outside checkbox mode the checkbox is GONE and takes no space in the row.
            holder.checkBox.setVisibility(View.GONE);
            holder.checkBox.invalidate();
        }else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        // By the time this listener runs the CheckBox has already toggled itself, so isChecked
        // gives the new state. That state is copied to the model before the whole list goes to
        // checkboxCallback and every row is rebound.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;

                if (checkBox.isChecked()) {
                    printerModels.get(position).setIsChecked(true);
                    checkboxCallback.onItemChecked(printerModels);
                    notifyDataSetChanged();
                } else {
                    printerModels.get(position).setIsChecked(false);
                    checkboxCallback.onItemChecked(printerModels);
                    notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return printerModels.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }


}
