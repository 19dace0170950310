/*
 * Handles a status chosen from a menu for one stop of a trip plan. It saves the new status on the
 * trip line, logs a timestamped visit entry, and notifies the calling screen through
 * DialogCallback. For completed, it first loads the local drafts for this trip and customer. If
 * any exist, it shows a warning whose Review button opens the screen for the first kind of draft
 * found; only when none exist does the status change go ahead. The draft lists are kept in fields
 * so the dialog's click handler can read what showDrfatedRecords loaded, and context and requestId
 * are reset on each processStatusMenu call for the navigation helpers.
 */
package com.ixvetia.Gps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.TaskListsActivity;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.VisitLog;
import com.lornevex.apps.shared.generic.models.VisitModel;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.stockRecords.activities.ActivityCustomerStocks;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;
import com.lornevex.apps.shared.warehouseTransfer.WareTransferRecordActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class statusMenu {
    private static final String TAG = "statusMenu";
    /**
     * Set at the start of each processStatusMenu call; showAllDraftTasks,
     * showAllDraftedCustomerStocks and navigateToWarehouseDrafts read context from here rather
     * than from a parameter.
     */
    int requestId;
    Context context;
    private TripplanLines tripplanLines;
    private VisitLog visitLog;
    private VisitModel visitModel;
    private Calendar c;
    private String formattedDate;
    /**
     * Filled by showDrfatedRecords and read again by the warning dialog's click handler, so they
     * must still hold the loaded values when the user taps Review.
     */
    List<SalesRecordModel> salesRecordDrats;
    List<SalesRecordModel> salesReturnRecordDrafts;
    List<SalesRecordModel> purchaseRecordDrafts;
    List<SalesRecordModel> purchaseReturnRecordDrafts;
    List<TaskListModel> taskListDraft;
    /**
     * Assigned only when customer stock is enabled in the icon settings; otherwise it keeps its
     * earlier value, which is null on a fresh instance.
     */
    List<StockLineModel> customerStockLines;
    List<RecordModel> recordModelList;


    /**
     * Returns true when the item matches one of the four statuses and false otherwise, so the
     * caller can handle other menu items. For completed it returns true at once, even though the
     * update may be deferred or never happen.
     */
    public boolean processStatusMenu(int requestId, MenuItem item, Context context, int tripPlanRecord, int routeTripLine,
                                     int customerIdInt, int locationid) {
        this.context = context;
        this.requestId = requestId;

        int id = item.getItemId();
        // New database helpers are made on every call; visitModel carries the trip plan and trip
        // line ids, plus the time and status set below.
        tripplanLines = new TripplanLines(context);
        visitLog = new VisitLog(context);
        visitModel = new VisitModel();
        visitModel.setTripId(tripPlanRecord);
        visitModel.setTriplineId(routeTripLine);
        if (id == R.id.waiting) {
            // The trip line gets the bare status word, while the visit log entry below stores the
            // same word wrapped in single quotes.
            tripplanLines.updateNewStatus(routeTripLine, "WAITING", customerIdInt);
            c = Calendar.getInstance();
            // Day-month-year with 24-hour time, taken from the device's default time zone and
            // locale.
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            formattedDate = df.format(c.getTime());
            visitModel.setTime(formattedDate);
            visitModel.setStatus("'WAITING'");
            visitLog.insert(visitModel);
            // The callback fires only when the context implements DialogCallback; otherwise the
            // status is saved with no notification.
            if (context instanceof DialogCallback) {
                ((DialogCallback) context).onDialogOk(requestId, context);
            }
            return true;
        } else if (id == R.id.skipped) {
            tripplanLines.updateNewStatus(routeTripLine, "SKIPPED", customerIdInt);
            c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            formattedDate = df.format(c.getTime());
            visitModel.setTime(formattedDate);
            visitModel.setStatus("'SKIPPED'");
            visitLog.insert(visitModel);
            if (context instanceof DialogCallback) {
                ((DialogCallback) context).onDialogOk(requestId, context);
            }
            return true;
        } else if (id == R.id.cancelled) {
            tripplanLines.updateNewStatus(routeTripLine, "CANCELLED", customerIdInt);
            c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            formattedDate = df.format(c.getTime());
            visitModel.setTime(formattedDate);
            visitModel.setStatus("'CANCELLED'");
            visitLog.insert(visitModel);
            if (context instanceof DialogCallback) {
                ((DialogCallback) context).onDialogOk(requestId, context);
            }
            return true;
        } else if (id == R.id.completed) {
            // Completing is only allowed once no drafted records remain for this visit
            showDrfatedRecords(context, tripPlanRecord, customerIdInt, locationid, new OnCompleteCallback() {
                @Override
                public void onComplete() {
                    tripplanLines.updateNewStatus(routeTripLine, "COMPLETED", customerIdInt);
                    c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                    formattedDate = df.format(c.getTime());
                    visitModel.setTime(formattedDate);
                    visitModel.setStatus("'COMPLETED'");
                    visitLog.insert(visitModel);
                    if (context instanceof DialogCallback) {
                        ((DialogCallback) context).onDialogOk(requestId, context);
                    }
                }

                // showDrfatedRecords only ever calls onComplete, so this branch is not reached
                // from here.
                @Override
                public void onError(Exception e) {

                }
            });
            return true;
        }
        return false;
    }

    /**
     * Loads every kind of draft tied to this trip plan, customer and location, builds a warning
     * that names each kind found, and then either opens the warning dialog or calls onComplete
     * directly.
     */
    private void showDrfatedRecords(Context context, int tripPlanRecord, int customerIdInt, int locationid,
                                    OnCompleteCallback onCompleteCallback) {
        SalesRecord salesRecord = new SalesRecord(context);
        TaskDto taskDto = new TaskDto(context);
        CustomerStockDao customerStockDao = new CustomerStockDao(context);
        StockTransferRecord stockTransferRecord = new StockTransferRecord(context);
        // The four getAll calls differ only in their fifth and sixth booleans: (false,false)
        // sales, (false,true) sales returns, (true,false) purchases and (true,true) purchase
        // returns. This matches the isPurchase and isReturn pair later passed to
        // showAllDraftRecords.
        salesRecordDrats = salesRecord.getAll(SalesMode.SALES_COMPLETE, tripPlanRecord, customerIdInt,
                locationid, false, false, true,
                false, false, false, false, null
                , false, false, false, false);
        salesReturnRecordDrafts = salesRecord.getAll(SalesMode.SALES_COMPLETE, tripPlanRecord, customerIdInt,
                locationid, false, true, true,
                false, false, false, false, null
                , false, false, false, false);
        purchaseRecordDrafts = salesRecord.getAll(SalesMode.SALES_COMPLETE, tripPlanRecord, customerIdInt,
                locationid, true, false, true, false,
                false, false, false, null
                , false, false, false, false);
        purchaseReturnRecordDrafts = salesRecord.getAll(SalesMode.SALES_COMPLETE, tripPlanRecord, customerIdInt,
                locationid, true, true, true, false,
                false, false, false, null
                , false, false, false, false);
        // Task drafts are filtered by customer and trip plan, while warehouse transfer drafts
        // below are filtered by trip plan only.
        taskListDraft = taskDto.getall(customerIdInt, 0, tripPlanRecord, null, false);
        recordModelList = stockTransferRecord.getAllDraftWarehouseTransfers(tripPlanRecord);
        if (SettingsManger.getInstance().getIconSettings().isEnableCustomerStock()) {
            customerStockLines = customerStockDao.getDraftedStockLines(tripPlanRecord, locationid);
        }
        // Each non-empty kind appends its label followed by " ,". For example, with sales and task
        // drafts the text becomes "You Have Some Drafted Items In SalesRecord ,Task List ,", and
        // the trailing separator is kept.
        String errorWarning = "You Have Some Drafted Items In ";
        if (recordModelList != null && recordModelList.size() > 0) {
            errorWarning = errorWarning + "Warehouse Transfer ,";
        }
        // These four lists are read without a null check, so getAll must return a list, even an
        // empty one.
        if (salesRecordDrats.size() > 0) {
            errorWarning = errorWarning + "SalesRecord ,";
        }
        if (salesReturnRecordDrafts.size() > 0) {
            errorWarning = errorWarning + "Sales Return ,";
        }
        if (purchaseRecordDrafts.size() > 0) {
            errorWarning = errorWarning + "Purchase Order ,";
        }
        if (purchaseReturnRecordDrafts.size() > 0) {
            errorWarning = errorWarning + "Purchase Return ,";
        }
        if (taskListDraft != null && taskListDraft.size() > 0) {
            errorWarning = errorWarning + "Task List ,";
        }
        if (customerStockLines != null && customerStockLines.size() > 0) {
            errorWarning = errorWarning + "Customer Stock ,";
        }
        // Uses the same seven checks as the label appends above, so the warning is shown exactly
        // when at least one label was added.
        if ((salesRecordDrats.size() > 0) || (salesReturnRecordDrafts.size() > 0)
                || (purchaseRecordDrafts.size() > 0) || (purchaseReturnRecordDrafts.size() > 0) ||
                (taskListDraft != null && taskListDraft.size() > 0) || (customerStockLines != null && customerStockLines.size() > 0) ||
                (recordModelList != null && recordModelList.size() > 0)) {
            errorWarningforPendingDraft(errorWarning, context, tripPlanRecord, customerIdInt, locationid);
        } else {
            onCompleteCallback.onComplete();
        }
    }

    /**
     * Shows a warning dialog with a single Review button; the fields filled by showDrfatedRecords
     * decide where Review leads.
     */
    private void errorWarningforPendingDraft(String errorWarning, Context context,
                                             int tripPlanRecord, int customerIdInt, int locationid) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Warning");
        sweetAlertDialog.setContentText(errorWarning);
        sweetAlertDialog.setConfirmText("Review");
        sweetAlertDialog.setCustomImage(R.mipmap.logo);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                // Only the first non-empty kind is opened, in a fixed order: warehouse transfers,
                // sales, sales returns, purchases, purchase returns, tasks, customer stock.
                // Further kinds surface only when completed is chosen again and the check reruns.
                if (recordModelList != null && recordModelList.size() > 0) {
                    navigateToWarehouseDrafts();
                } else if (salesRecordDrats.size() > 0) {
                    showAllDraftRecords(false, false, tripPlanRecord, customerIdInt, locationid, context);
                } else if (salesReturnRecordDrafts.size() > 0) {
                    showAllDraftRecords(false, true, tripPlanRecord, customerIdInt, locationid, context);
                } else if (purchaseRecordDrafts.size() > 0) {
                    showAllDraftRecords(true, false, tripPlanRecord, customerIdInt, locationid, context);
                } else if (purchaseReturnRecordDrafts.size() > 0) {
                    showAllDraftRecords(true, true, tripPlanRecord, customerIdInt, locationid, context);
                } else if (taskListDraft.size() > 0) {
                    showAllDraftTasks(tripPlanRecord, customerIdInt, locationid);
                } else if (customerStockLines.size() > 0) {
                    showAllDraftedCustomerStocks(tripPlanRecord, customerIdInt, locationid);
                } else if (recordModelList.size() > 0) {
                    sweetAlertDialog.dismiss();
                    Toast.makeText(context, "TO-DO Show Warehouse Draft Records .", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after the target screen has been started.
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Opens the warehouse transfer screen with key "new", as a requisition and editable. Unlike
     * the other helpers it sets no FLAG_ACTIVITY_NEW_TASK, so it relies on context being one that
     * can start an activity without that flag, such as an Activity.
     */
    private void navigateToWarehouseDrafts() {
        Bundle bundle;
        Intent intent;
        intent = new Intent(context, WareTransferRecordActivity.class);
        bundle = new Bundle();
        bundle.putString("key", "new");
        bundle.putBoolean("isRequisition", true);
        bundle.putBoolean("FLAG_IS_READ_ONLY", false);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Opens the customer stock screen under key "stock" for this trip plan, customer and location.
     */
    private void showAllDraftedCustomerStocks(int tripPlanRecord, int customerIdInt, int locationid) {
        Bundle b = new Bundle();
        Intent intent;
        b.putString("key", "stock");
        b.putInt(ActivityTriplans.TRIPPLAN_KEY, tripPlanRecord);
        // The conditional yields customerIdInt either way, while the location is zeroed when there
        // is no customer. For example, customer 0 with location 12 sends 0 and 0, and customer 7
        // with location 12 sends 7 and 12.
        b.putInt(ActivityTriplans.KEY_BP_RECORD_ID, (customerIdInt != 0) ? customerIdInt : 0);
        b.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, (customerIdInt != 0) ? locationid : 0);
        intent = new Intent(context, ActivityCustomerStocks.class);
        intent.putExtras(b);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the task list filtered to drafts. The customer goes under KEY_BP_ID, while
     * KEY_BP_RECORD_ID is always sent as 0.
     */
    private void showAllDraftTasks(int tripPlanRecord, int customerIdInt, int locationid) {
        Bundle b = new Bundle();
        Intent intent;
        b.putInt(ActivityTriplans.TRIPPLAN_KEY, tripPlanRecord);
        b.putBoolean("FILTER_SHOW_DRAFT", true);
        b.putInt(ActivityTriplans.KEY_BP_RECORD_ID, 0);
        b.putInt(ActivityTriplans.KEY_BP_ID, customerIdInt);
        b.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, locationid);
        intent = new Intent(context, TaskListsActivity.class);
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * The isPurchase and isReturn pair picks which of the four sales-type draft lists the records
     * screen shows, and FILTER_SHOW_DRAFT limits it to drafts. This helper takes context as a
     * parameter instead of reading the field.
     */
    private void showAllDraftRecords(boolean isPurchase, boolean isReturn, int tripPlanRecord,
                                     int customerIdInt, int locationid, Context context) {
        Bundle b = new Bundle();
        b.putInt(ActivityTriplans.TRIPPLAN_KEY, tripPlanRecord);
        b.putBoolean("isPurchase", isPurchase);
        b.putBoolean("isReturn", isReturn);
        b.putBoolean("FILTER_SHOW_DRAFT", true);
        b.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, locationid);
        b.putInt(ActivityTriplans.KEY_BP_ID, customerIdInt);
        Intent intent = new Intent(context, ActivitySalesRecords.class);
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
