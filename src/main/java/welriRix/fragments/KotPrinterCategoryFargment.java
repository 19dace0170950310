/*
 * Shows every category with its assigned printer and lets the user pick an enabled KOT printer for
 * a category, saving the pair through KotCategoryPrinterDb. The fragment is the action callback
 * for both lists: a category tap stores categoryModel and opens a dialog listing printers, and a
 * printer tap inside that dialog stores printerModel. Pressing select with a printer chosen writes
 * one record built from those two fields and then reloads both lists. onCreateView must run initDb
 * and intUi before refreshView, because refreshView reads the database helpers and sets the
 * adapter on the RecyclerView that intUi looks up.
 */
package welriRix.fragments;

import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.KotCategoryPrinterDb;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.print.CategoryPrinterModel;
import com.lornevex.apps.shared.generic.print.WelriRixActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;

import java.util.ArrayList;
import java.util.List;

import welriRix.adapters.KotCategoryForPrinterAdapter;

public class KotPrinterCategoryFargment extends Fragment implements AdapterActionCallback, AdapterCheckboxCallback {


    Category category;
    CategoryModel categoryModel;
    PrintSetupDb printSetupDb;
    KotCategoryForPrinterAdapter kotCategoryForPrinterAdapter;
    RecyclerView categoryPrinterRecyclerView;
    LinearLayout categoryPrinterSelection;
    View rootV;
    /**
     * Printer picked in the open dialog; null until a printer row is tapped, and set back to null
     * each time a category is tapped.
     */
    PrinterModel printerModel = null;
    /**
     * Enabled KOT printers as of the last refreshView; the dialog's adapter is built from this
     * list.
     */
    List<PrinterModel> printerModelList = new ArrayList<>();
    List<CategoryModel> categoryModelList = new ArrayList<>();
    private WelriRixActivity activity;
    KotCategoryPrinterDb kotCategoryPrinterDb;
    private LinearLayoutManager mManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a WelriRixActivity, or this cast throws; hideContextMenu is
        // later called on it.
        activity = (WelriRixActivity) getActivity();
        rootV = inflater.inflate(R.layout.kot_category_printer_activity, container, false);
        mManager = new LinearLayoutManager(getActivity());
        initDb();
        intUi();
        refreshView();

        return rootV;
    }


    private void intUi() {
        activity.hideContextMenu();
        categoryPrinterRecyclerView = (RecyclerView) rootV.findViewById(R.id.categoryPrinterRecycler);
        categoryPrinterSelection = (LinearLayout) rootV.findViewById(R.id.categoryPrinter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        categoryPrinterRecyclerView.setLayoutManager(mLayoutManager);
        categoryPrinterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        categoryPrinterRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));
    }

    private void initDb() {
        printSetupDb = new PrintSetupDb(getActivity());
        category = new Category(getActivity());
        kotCategoryPrinterDb = new KotCategoryPrinterDb(getActivity());
    }

    public void showPrinterSelectionPopUp(String catogeryName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        /**
         * Header Custom Title
         */
        builder.create();
        final TextView customHeader = new TextView(getActivity());
        customHeader.setText("select a printer for '" + catogeryName + "'");
        customHeader.setGravity(Gravity.CENTER_HORIZONTAL);
        customHeader.setTextSize(18);
        customHeader.setPadding(10, 10, 10, 10);
        customHeader.setTypeface(null, Typeface.BOLD);
        customHeader.setTextColor(Color.BLACK);

        // Reuses the customer-selection dialog layout for the printer list, hiding its search row
        // with INVISIBLE so the row still keeps its space.
        final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.customer_selection_dialogue, null);

        LinearLayout searchLayout = (LinearLayout) dialogView.findViewById(R.id.linearLayout9);
        searchLayout.setVisibility(View.INVISIBLE);
        final RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_customer_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemDecorator(getActivity()));
        final TextView noCustomer = dialogView.findViewById(R.id.noCustomer);

        // Printer-mode adapter with this fragment as callback, so taps on printers arrive in
        // onItemClicked and set printerModel.
        KotCategoryForPrinterAdapter printerListAdapter = new KotCategoryForPrinterAdapter(printerModelList, true, this);
        recyclerView.setAdapter(printerListAdapter);
        printerListAdapter.notifyDataSetChanged();





        // Not cancelable, so back presses and outside touches do not close the dialog; only its
        // buttons do.
        builder
                .setCancelable(false)
                .setPositiveButton("select", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });


        builder.setView(dialogView);


        final AlertDialog alert = builder.create();

        alert.setCustomTitle(customHeader);
        alert.show();


        // getButton returns null before show(), so the listeners are replaced here. This replaces
        // the default one that closes the dialog at once, letting select save the pairing first,
        // and only when a printer was tapped.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                if(printerModel != null){
                    insertPrinterDetails();

                }
               alert.dismiss();
            }
        });
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        if (printerModel != null){
            alert.dismiss();
        }




    }

    /**
     * Reloads categories and enabled printers from the database and builds a fresh category-mode
     * adapter each time, so the list shows the rows as they are now stored.
     */
    public void refreshView() {
        categoryModelList = category.selectAllData();
        printerModelList = printSetupDb.getAllEnabledKotPrinter();
        kotCategoryForPrinterAdapter = new KotCategoryForPrinterAdapter(getActivity(), categoryModelList, this, this);
        categoryPrinterRecyclerView.setAdapter(kotCategoryForPrinterAdapter);
        kotCategoryForPrinterAdapter.notifyDataSetChanged();

    }

    private void update() {
        if (categoryModel.getPrinterId() != printerModel.getId()) {
            category.updatePrinterId(categoryModel.getId(), printerModel.getId());

        }


        refreshView();
    }

    /**
     * Needs both categoryModel and printerModel set: categoryModel is set before the dialog opens,
     * and the select button checks printerModel.
     */
    private void insertPrinterDetails() {
        List<CategoryPrinterModel> categoryPrinterModels = new ArrayList<>();
        CategoryPrinterModel categoryPrinterModel = new CategoryPrinterModel();
        // The record is keyed by the category's product category id and stores the printer by name
        // and address, not by printer id.
        categoryPrinterModel.setCategoryId(categoryModel.getProductCategoryId());
        categoryPrinterModel.setCategoryName(categoryModel.getName());
        categoryPrinterModel.setPrinterName(printerModel.getPrinterName());
        categoryPrinterModel.setPrinterAddress(printerModel.getAddress());
        categoryPrinterModels.add(categoryPrinterModel);
        // The insert call takes a list, here holding just this one pairing.
        kotCategoryPrinterDb.insert(categoryPrinterModels);

        refreshView();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so printers enabled or categories changed elsewhere appear when
        // the user returns.
        refreshView();
    }

    @Override
    public void onItemClicked(Object object) {
        activity.hideContextMenu();
        if (object instanceof CategoryModel) {
            categoryModel = (CategoryModel) object;
            // clear the previous selection before the new popup checks it
            printerModel = null;
            showPrinterSelectionPopUp(categoryModel.getName());
        } else if (object instanceof PrinterModel) {
            // Only records the choice; the dialog stays open until select or cancel is pressed.
            printerModel = (PrinterModel) object;

        }


    }

    /**
     * Long-press and checkbox events from the adapters are ignored on this screen.
     */
    @Override
    public void onItemLongClick(Object object) {

    }

    @Override
    public void onItemChecked(Object object) {

    }

    @Override
    public void onItemMultyCheck(Object object) {

    }



}
