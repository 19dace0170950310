/*
 * Shows and edits the header of one stock-take sheet: its warehouse, date, user, sheet name and
 * category. All edits go into the StockTakeRecord held by StockTakeActivity, which is shared
 * state, and refreshView copies that record back into the labels. When the activity's record id is
 * 0, a new record is built with the current date and profile user, and the default warehouse is
 * then fetched asynchronously. The category comes from a filterable popup list; picking or
 * clearing one saves the sheet and calls the activity's product-list and refresh methods. The
 * warehouse list is fetched once, cached, and shown in a dialog whose result returns through
 * onDialogOk.
 */
package com.lornevex.apps.shared.stocktake.ui;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.PopupCallback;
import com.lornevex.apps.shared.generic.utils.WarehouseManager;
import com.lornevex.apps.shared.generic.utils.WarehouseSelectionDialog;
import com.lornevex.apps.shared.pos.adapters.CategoryAdapter;
import com.lornevex.apps.shared.stocktake.db.StockTakeDao;
import com.lornevex.apps.shared.stocktake.model.StockTakeRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Passes itself to each CategoryAdapter, so category row clicks reach onItemClicked. It is also
 * set as the warehouse dialog's target fragment, so the choice reaches onDialogOk.
 */
public class SheetHeaderFragment extends Fragment implements AdapterActionCallback, PopupCallback, DialogCallback {
    private static final String TAG = "SheetHeader";
    private StockTakeActivity activity;
    private StockTakeDao stockTakeDao;
    private Category categoryDao;
    private TextView textWarehouse;

    private TextView textStockTakeDate;
    private TextView textUserName;
    private EditText textSheetName;
    private TextView textSelectCategory;
    private Button buttonSave;

    /**
     * Non-null only while the category popup is open. showCategorySelectionPopUp uses it to refuse
     * a second popup, and the cancel and dismiss paths reset it.
     */
    private AlertDialog showCategoryDialog;
    private RecyclerView categoryListView;
    /**
     * Full list from the last popup load; applyFilter always filters from this list, never from
     * the last filtered result.
     */
    private List<CategoryModel> categoryList;
    private AutoCompleteTextView textSearchCategory;
    /**
     * Cache of warehouses, null until the first successful fetch; a failed fetch leaves it null so
     * the next button press retries.
     */
    private List<WarehouseModel> warehouseList;


    /**
     * The order matters. refreshView does nothing until initDb has set the dao, and it writes to
     * labels that only initUi assigns. initUi also creates the record when the record id is 0, so
     * refreshView has something to show.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (StockTakeActivity) getActivity();
        View view = inflater.inflate(R.layout.stocktake_sheet_header, container, false);
        initDb();
        initUi(view);
        refreshView();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void initDb() {
        stockTakeDao = new StockTakeDao(getActivity());
        categoryDao = new Category(getActivity());
    }

    public void initUi(View view) {
        buttonSave = view.findViewById(R.id.btn_save_sheet);
        Button changeWarehouseButton = view.findViewById(R.id.btn_change_wh);
        textWarehouse = view.findViewById(R.id.text_warehouse);
        textStockTakeDate = view.findViewById(R.id.text_stock_date);
        textUserName = view.findViewById(R.id.text_user_name);
        textSheetName = view.findViewById(R.id.text_sheetname);
        textSelectCategory = view.findViewById(R.id.text_category);
        manageVisibility();

        // The editable flag is read once here for these controls; only the save button is
        // re-checked later, through manageVisibility on each refreshView.
        boolean editable = activity.isEditable();
        this.buttonSave.setEnabled(editable);
        changeWarehouseButton.setEnabled(editable);
        textSheetName.setEnabled(editable);
        textSelectCategory.setEnabled(editable);

        // The listener is attached whether or not the sheet is editable, but the label was just
        // disabled when it is not, so clicks do not reach it then.
        textSelectCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategorySelectionPopUp(false);
            }
        });

        // Builds the record before loadDefaultWarehouse runs, because that method's callbacks
        // write the warehouse into activity.getStockTakeRecord().
        if (activity.getRecordId() == 0) {
            StockTakeRecord record = new StockTakeRecord();
            record.setStockTakeDate(new Date());
            record.setStatus("D");
            record.setUserName(AppController.getInstance().getSelectedProfile().getUserName());
            activity.setStockTakeRecord(record);
            loadDefaultWarehouse();
        }

        // When the sheet is not editable, the date label, save button and warehouse button get no
        // handlers at all.
        if (editable) {
            textStockTakeDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker starts on the date shown in the label; if the label text does not
                    // parse and parseDate returns null, it starts on today.
                    final Calendar cal = Calendar.getInstance();
                    Date date = CommonUtils.parseDate(textStockTakeDate.getText().toString());
                    if (date != null) {
                        cal.setTime(date);
                    }

                    getFragmentManager();
                    final DatePickerDialog.OnDateSetListener o = new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker reports a 0-based month, the same as Calendar, so it is
                            // passed straight through. The record and the label are both updated.
                            // saveSheet reads the label back only when it builds a default name.
                            cal.set(year, month, dayOfMonth);
                            activity.getStockTakeRecord().setStockTakeDate(cal.getTime());
                            textStockTakeDate.setText(CommonUtils.getDate(cal.getTime()));
                        }
                    };
                    // Opens on the seeded year, month and day. The listener above writes the
                    // picked date into both the record and the label.
                    new DatePickerDialog(getActivity(), o, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
                }
            });


            this.buttonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves first, so the record already holds the final sheet name when the
                    // activity refreshes.
                    saveSheet();
                    activity.refreshView();
                }
            });

            changeWarehouseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showWarehouseSelectionDialog();
                }
            });

        }


    }

    /**
     * Takes the name from the sheet name field. If that is empty, it builds one from the current
     * label texts: warehouse "Main" with category "Tools" gives "Main_<date label>_Tools", and
     * with no category the last part is dropped. Saving is left to activity.createOrUpdateRecord.
     */
    private void saveSheet() {

        String sheetName = textSheetName.getText().toString();
        if (sheetName == null || sheetName.isEmpty()) {
            // Default sheet name: warehouse_date[_category]
            sheetName = textWarehouse.getText().toString() + "_" + textStockTakeDate.getText().toString();

            String selectedCategory = textSelectCategory.getText().toString();
            if (selectedCategory != null && !selectedCategory.isEmpty())
                sheetName += "_" + selectedCategory;
        }
        activity.getStockTakeRecord().setSheetName(sheetName);
        activity.createOrUpdateRecord(activity.getStockTakeRecord());

    }

    /**
     * Opens at most one category popup at a time. The allowNoCategory argument is not read here.
     */
    public void showCategorySelectionPopUp(boolean allowNoCategory) {
        if (showCategoryDialog != null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View categoryDialog = LayoutInflater.from(activity).inflate(R.layout.customer_selection_dialogue, null);

        categoryListView = (RecyclerView) categoryDialog.findViewById(R.id.recycler_customer_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        categoryListView.setLayoutManager(mLayoutManager);
        categoryListView.setItemAnimator(new DefaultItemAnimator());
        categoryListView.addItemDecoration(new ItemDecorator(activity));

        textSearchCategory = (AutoCompleteTextView) categoryDialog.findViewById(R.id.edit_customer_search_box);
        textSearchCategory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Reloads the list from the database each time the popup opens and hands the full list to
        // a fresh adapter.
        this.categoryList = categoryDao.getChildCategories(0);

        setAdapters(this.categoryList);
        // The last setCancelable call wins, so back or an outside tap cancels the popup, and the
        // cancel listener below clears the open-popup guard.
        builder.setCancelable(false).setNeutralButton("Clear Selection", null).setCancelable(true);

        builder.setView(categoryDialog);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                showCategoryDialog = null;
            }
        });
        showCategoryDialog = builder.create();
        showCategoryDialog.show();

        // getButton only returns the neutral button after show(). This listener replaces the
        // builder's null one, so the button closes the popup only through the explicit dismiss.
        showCategoryDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCategorySelectionDialog();
                clearCategoryFilter();

            }
        });

    }


    /**
     * Clears the label before calling saveSheet, so a default name built there leaves out the old
     * category.
     */
    private void clearCategoryFilter() {

        textSelectCategory.setText("");
        activity.getStockTakeRecord().setCategory(null);
        dismissCategorySelectionDialog();
        saveSheet();
        activity.getProductList(true);
        activity.refreshView();
    }

    /**
     * Any exception from dismiss is swallowed. The finally block still resets the field, so a new
     * popup can open afterwards. A second call while nothing is open does nothing.
     */
    private void dismissCategorySelectionDialog() {
        if (showCategoryDialog != null) {
            try {
                showCategoryDialog.dismiss();
            } catch (final Exception e) {
                // Do nothing.
            } finally {
                showCategoryDialog = null;
            }
        }
    }

    /**
     * Only CategoryModel objects are handled. The label is set before saveSheet, so a default
     * sheet name gets the new category.
     */
    @Override
    public void onItemClicked(Object obj) {
        if (obj instanceof CategoryModel) {
            CategoryModel categoryModel = (CategoryModel) obj;
            textSelectCategory.setText(categoryModel.getName());
            activity.getStockTakeRecord().setCategory(categoryModel);
            dismissCategorySelectionDialog();
            saveSheet();
            activity.getProductList(true);
            activity.refreshView();
        }
    }

    @Override
    public void onItemLongClick(Object obj) {

    }

    @Override
    public void onPositiveAction(Object obj) {

    }

    @Override
    public void onNegativeAction(Object obj) {

    }

    /**
     * Runs on every keystroke in the popup search box. A null or empty full list is passed through
     * unchanged.
     */
    void applyFilter() {
        List<CategoryModel> data = null;
        String key;

        if (this.categoryList == null || this.categoryList.isEmpty()) {

            data = this.categoryList;
        } else {
            if (this.textSearchCategory != null) {

                key = this.textSearchCategory.getText().toString();

            } else {
                key = null;
            }

            // The match is a case-insensitive substring: key "bev" keeps "Beverages". Categories
            // with a null name are dropped, and an empty key shows the full list.
            if (key != null && !key.isEmpty()) {
                List<CategoryModel> filteredList = new ArrayList<>();
                for (CategoryModel eachModel : this.categoryList) {
                    String name = eachModel.getName();
                    if (name != null && name.toLowerCase().contains(key.toLowerCase())) {
                        filteredList.add(eachModel);
                    }
                }
                data = filteredList;
            } else {
                data = this.categoryList;
            }
        }
        setAdapters(data);
    }

    /**
     * Builds a new adapter on each call with this fragment as its click callback. It relies on
     * categoryListView, which only exists once the popup has been built.
     */
    private void setAdapters(List<CategoryModel> data) {
        CategoryAdapter mAdapter = new CategoryAdapter(data, false, this,
                null, activity, true);
        categoryListView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Runs asynchronously; both callbacks write into the record the activity holds at the time
     * they fire.
     */
    private void loadDefaultWarehouse() {
        final WarehouseManager warehouseManager = new WarehouseManager(activity);
        warehouseManager.doGetDefaultWarehouse(new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                // On failure the record is left with warehouse id 0 and no name, and the labels
                // are not refreshed.
                activity.getStockTakeRecord().setWarehouseId(0);
                activity.getStockTakeRecord().setWarehouseName(null);
            }

            @Override
            public void onComplete() {
                // The record may be gone by the time this callback runs, so it is checked; the
                // view is refreshed either way.
                WarehouseModel warehouse = warehouseManager.getMyWarehouse();
                if (activity.getStockTakeRecord() != null) {
                    activity.getStockTakeRecord().setWarehouseId(warehouse.getWarehouseId());
                    activity.getStockTakeRecord().setWarehouseName(warehouse.getWarehouseName());
                }
                refreshView();
            }
        });
    }

    /**
     * Works in two passes. With no cached list it fetches the list and calls itself again on
     * success, and that second pass shows the dialog. Request code 131 ties the dialog to
     * onDialogOk.
     */
    private void showWarehouseSelectionDialog() {
        final WarehouseManager warehouseManager = new WarehouseManager(activity);
        if (this.warehouseList == null) {

            warehouseManager.doGetWarehouseList(true, new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    warehouseList = null;
                }

                @Override
                public void onComplete() {
                    warehouseList = warehouseManager.getWarehouseList();
                    showWarehouseSelectionDialog();
                }
            });

        } else {
            WarehouseSelectionDialog dialog = WarehouseSelectionDialog.newInstance(131, "Choose to Warehouse", (ArrayList<WarehouseModel>) this.warehouseList);
            // The choice comes back to this fragment's onDialogOk.
            dialog.setTargetFragment(this, 131);
            dialog.show(getFragmentManager(), TAG);
        }
    }


    /**
     * Only request code 131 is handled, and obj is cast to WarehouseModel. The change stays in the
     * record until saveSheet runs.
     */
    @Override
    public void onDialogOk(int requestCode, Object obj) {
        if (requestCode == 131) {
            if (activity.getStockTakeRecord() != null) {
                WarehouseModel warehouse = (WarehouseModel) obj;
                activity.getStockTakeRecord().setWarehouseId(warehouse.getWarehouseId());
                activity.getStockTakeRecord().setWarehouseName(warehouse.getWarehouseName());
            }
            refreshView();
        }
    }

    @Override
    public void onDialogCancel() {

    }

    /**
     * Overwrites every label from the record, so text typed into the sheet name field but not yet
     * saved is replaced by the record's name.
     */
    public void refreshView() {
        if (stockTakeDao != null) {
            StockTakeRecord stockTakeRecord = activity.getStockTakeRecord();
            if (stockTakeRecord != null) {
                textWarehouse.setText(stockTakeRecord.getWarehouseName());
                textStockTakeDate.setText(CommonUtils.getDate(stockTakeRecord.getStockTakeDate()));
                textUserName.setText(stockTakeRecord.getUserName());
                textSheetName.setText(stockTakeRecord.getSheetName());
                // A record with no category shows an empty label, which saveSheet reads as no
                // category.
                textSelectCategory.setText(stockTakeRecord.getCategory() != null ? stockTakeRecord.getCategory().getName() : "");
            }
            manageVisibility();
        }
    }

    /**
     * Only the save button follows the activity's editable flag on every refresh.
     */
    public void manageVisibility(){
        this.buttonSave.setEnabled(activity.isEditable());
    }
}
