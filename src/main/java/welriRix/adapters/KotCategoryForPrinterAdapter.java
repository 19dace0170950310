/*
 * Backs two kinds of list with one row layout, and the constructor used picks which. One is a
 * category list, where each row shows a category name and its printer label. The other is a
 * printer picker, where each row shows one printer name and a tap toggles a grey highlight. The
 * isPrinters flag is read by the view holder to show or hide the row's text views, and by
 * getItemCount and onBindViewHolder to pick the data list, so it must match the constructor. Every
 * row tap, in either mode, hands the row's model to the AdapterActionCallback.
 */
package welriRix.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.util.ArrayList;
import java.util.List;

public class KotCategoryForPrinterAdapter extends RecyclerView.Adapter<KotCategoryForPrinterAdapter.MyViewHolder> {
    Category category;
    List<CategoryModel> categoryModels;
    Context context;
    /**
     * Position of the highlighted printer row, or -1 when none is highlighted; only the
     * printer-mode click handler changes it.
     */
    int selectedPosition = -1;
    int currentPosition;

    List<PrinterModel> printerModelList;

    boolean isPrinters;
    /**
     * Row views collected during printer-mode binds, kept so makeAllWhite can clear every
     * highlight at once.
     */
    List<View> items;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView category, printerName;
        public TextView categoryPrinter;
        Spinner printerSpinner;

        public MyViewHolder(View view) {
            super(view);
            category = (TextView) view.findViewById(R.id.category);
            categoryPrinter = (TextView) itemView.findViewById(R.id.categorySpinner);
            printerName = (TextView) itemView.findViewById(R.id.printerNeme);

            // Visibility is fixed per holder from the adapter's flag, which is set only in the
            // constructors, so every holder of one adapter shows the same text views.
            if (isPrinters) {
                printerName.setVisibility(View.VISIBLE);
                categoryPrinter.setVisibility(View.GONE);
                category.setVisibility(View.GONE);


            } else {
                printerName.setVisibility(View.GONE);
                categoryPrinter.setVisibility(View.VISIBLE);
                category.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Category mode: isPrinters stays false and printerModelList stays null, so only
     * categoryModels is read.
     */
    public KotCategoryForPrinterAdapter(Context context,List<CategoryModel> categoryModels, AdapterActionCallback callback, AdapterCheckboxCallback checkboxCallback) {
        this.categoryModels = categoryModels;
        this.callback = callback;
        this.checkboxCallback = checkboxCallback;
        this.context =context;



    }

    /**
     * Printer mode: categoryModels stays null; items is created here because only printer-mode
     * binding and makeAllWhite use it.
     */
    public KotCategoryForPrinterAdapter(List<PrinterModel> printerModelList, boolean isPrinters, AdapterActionCallback callback) {
        this.printerModelList = printerModelList;
        this.callback = callback;
        this.isPrinters = isPrinters;
        items = new ArrayList<View>();
        this.context = context;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kot_printer_and_category_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        if (!isPrinters) {
            final CategoryModel eachItem = categoryModels.get(position);
            category = new Category(context);
            holder.category.setText(eachItem.getName());
            // When the category has no printer name, the printer type string is shown in its
            // place.
            holder.categoryPrinter.setText(eachItem.getPrinterName() != null ? eachItem.getPrinterName() : eachItem.getPrintertype());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClicked(eachItem);
                }
            });


        } else {

            currentPosition = position;
            items.add(holder.itemView);
            final PrinterModel eachItem = printerModelList.get(position);


            // Marks the row as selected only when it is the highlighted one.
            holder.itemView.setSelected(selectedPosition == position);
            holder.printerName.setText(eachItem.getPrinterName() != null ? eachItem.getPrinterName() : eachItem.getPrinterType().name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Whitens every recorded row first, so at most one row stays grey after the
                    // tap. Example: row 1 is grey and the user taps row 3. All rows go white, 3
                    // differs from 1, so row 3 turns grey and selectedPosition becomes 3. Tapping
                    // row 3 again whitens it and resets selectedPosition to -1.
                    makeAllWhite();

                    if (position != -1 && selectedPosition != position){
                        holder.itemView.setBackgroundColor(Color.parseColor("#9e9e9e"));
                        selectedPosition = position;
                    }
                    else {
                        holder.itemView.setBackgroundColor(Color.WHITE);
                        selectedPosition = -1;
                    }

                    // Runs for both highlighting and clearing, so the listener receives the tapped
                    // printer either way.
                    callback.onItemClicked(eachItem);

                }
            });


            // Reapplies the colour on every bind because recycled row views keep the background of
            // whatever row they last showed.
            if (position == -1 || selectedPosition != position) {
                holder.itemView.setBackgroundColor(Color.WHITE);
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#9e9e9e"));
            }

        }

    }

    @Override
    public int getItemCount() {
        // Counts the list that matches the mode; the other list is null in this adapter.
        if (isPrinters) {
            return printerModelList.size();
        }
        return categoryModels.size();
    }


    AdapterActionCallback callback;
    AdapterCheckboxCallback checkboxCallback;


    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Resets only views stored in items, so it has effect only in printer mode; in category mode
     * items is null.
     */
    public void makeAllWhite(){

        for ( int i=0; i< items.size(); i++){
            items.get(i).setBackgroundColor(Color.WHITE);
        }

    }



}
