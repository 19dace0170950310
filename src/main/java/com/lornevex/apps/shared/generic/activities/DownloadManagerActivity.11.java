package com.lornevex.apps.shared.generic.activities;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.TaskListsActivity;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CategorySubmitManager;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.ProductPriceSubmit;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.ProductSubmitManager;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import java.util.Date;
import java.util.List;

/**
 * Screen that lists each download kind with its status. A long press on a row's image clears that
 * row's status. The menu can download everything, but only once local edits to products, tasks,
 * new customers and categories have been synced.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    DownloadStatusDb downloadStatusDb;
    TaskDto taskDto;

    Customer customer;

    Products products;

    Category category;

    private int routeTripId;

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.productDownloadImage) {
            downloadStatusDb.update("product_status", null);
            refreshUI();
        } else if (view.getId() == R.id.orgInformationDownloadImage) {
            downloadStatusDb.update("org_status", null);
            refreshUI();
        }
         else if (view.getId() == R.id.settingsDownloadImage) {
            downloadStatusDb.update("settings_status", null);
            refreshUI();
        } else if (view.getId() == R.id.taxMasterDownloadImage) {
            downloadStatusDb.update("taxMaster_status", null);
            refreshUI();
        } else if (view.getId() == R.id.customerDataDownloadImage) {
            downloadStatusDb.update("customerData_status", null);
            refreshUI();
        } else if (view.getId() == R.id.countryDownloadImage) {
            downloadStatusDb.update("country_status", null);
            refreshUI();
        } else if (view.getId() == R.id.categoriesDownloadImage) {
            downloadStatusDb.update("categories_status", null);
            refreshUI();
        } else if (view.getId() == R.id.routesDownloadImage) {
            downloadStatusDb.update("routes_status", null);
            refreshUI();
        } else if (view.getId() == R.id.creditDetailsDownloadImage) {
            downloadStatusDb.update("creditDetails_status", null);
            refreshUI();
        } else if (view.getId() == R.id.expenseTypeDownloadImage) {
            downloadStatusDb.update("expense_status", null);
            refreshUI();
        } else if (view.getId() == R.id.priceListDownloadImage) {
            downloadStatusDb.update("priceList_status", null);
            refreshUI();
        } else if (view.getId() == R.id.wareHouseDownloadImage) {
            downloadStatusDb.update("wareHouse_status", null);
            refreshUI();
        } else if (view.getId() == R.id.wareHouseInventoryDownloadImage) {
            downloadStatusDb.update("wareHouseInventory_status", null);
            refreshUI();
        } else if (view.getId() == R.id.loyaltyDownloadImage) {
            downloadStatusDb.update("loyalty_status", null);
            refreshUI();
        } else if (view.getId() == R.id.uomDetailsDownloadImage) {
            downloadStatusDb.update("uomDetails_status", null);
            refreshUI();
        } else if (view.getId() == R.id.productAttributeDownloadImage) {
            downloadStatusDb.update("attribute_status", null);
            refreshUI();
        } else if (view.getId() == R.id.accountDetailsDownloadImage) {
            downloadStatusDb.update("accountDetails_status", null);
            refreshUI();
        } else if (view.getId() == R.id.salesRepDownloadImage) {
            downloadStatusDb.update("salesRep_status", null);
            refreshUI();
        } else if (view.getId() == R.id.productPriceDownloadImage) {
            downloadStatusDb.update("productPrice_status", null);
            refreshUI();
        } else if (view.getId() == R.id.cashbookDownloadImage ||
                view.getId() == R.id.chargeTypeDownloadImage) {
            // no status reset for these downloads
        } else if (view.getId() == R.id.taskDownloadImage) {
            downloadStatusDb.update("task_status", null);
            refreshUI();
        } else if (view.getId() == R.id.tripDownloadImage || view.getId() == R.id.tripLinesDownloadImage) {
            // no status reset for these downloads
        } else if (view.getId() == R.id.customerStockDownloadImage) {
            downloadStatusDb.update("customerStock_status", null);
            refreshUI();
        } else if (view.getId() == R.id.TerminalDownloadImage) {
            downloadStatusDb.update("terminal_status", null);
            refreshUI();
        }
        // Always true, so the long press is consumed and no click follows it.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Two menu resources go into one menu. The items below are looked up across both, and the
        // null checks cover resources that lack them.
        inflater.inflate(R.menu.sync_all, menu);
        inflater.inflate(R.menu.history, menu);
        MenuItem menuItem = menu.findItem(R.id.action_upload_tripplan);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
        MenuItem menuItemReset = menu.findItem(R.id.action_history);
        // The history item is reused as the full reset action. Its handler is the action_history
        // branch in onOptionsItemSelected.
        if (menuItemReset != null) {
            menuItemReset.setTitle("Reset and Download");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Sync all goes through the drafted-records check, so pending local edits are offered for
        // sync before anything is downloaded.
        if (itemId == R.id.action_sync_all_pending) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                checkDraftedRecords();
            } else {
                NetworkUtils.turnOnWifiWarning(this, null);
            }
        } else if (itemId == R.id.action_history) {
            // Statuses are cleared and the screen is redrawn before the network check. Offline,
            // everything therefore shows as not downloaded, and nothing is fetched.
            downloadStatusDb.reset();
            refreshUI();

            if (NetworkUtils.isNetworkAvailable(this)) {
                // This path skips checkDraftedRecords, so unsynced local edits are not checked
                // before downloading.
                getAllDownload(true, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                        // The download date is recorded only on success, before ProductLoadTask
                        // runs.
                        Preference.setDownloadDate(CommonUtils.getDate(new Date()));
                        ProductLoadTask();
                    }
                }, true, this);
            } else {
                NetworkUtils.turnOnWifiWarning(this, null);
            }
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Only the first non-empty kind is handled, in the order products, tasks, new customers,
     * categories. After that kind syncs, its dialog calls this method again, so each pending kind
     * is cleared in turn until all lists are null or empty and the full download runs.
     */
    private void checkDraftedRecords() {
        List<ProductModel> productModelList = products.getUpdatedProducts();
        List<TaskListModel> taskListModelList = taskDto.getAllCompleted(routeTripId);
        List<CustomerModel> customerModelList = customer.getNewCustomers();
        List<CategoryModel> categoryModelList = category.selectUpdatevalues();
        if (productModelList != null && !productModelList.isEmpty()) {
            productSyncWarning(true);
        }
        else if (taskListModelList != null && !taskListModelList.isEmpty()) {
            taskSyncWarning(true);
        } else if (customerModelList != null && !customerModelList.isEmpty()) {
            customerDataSyncWarning(true);
        } else if (categoryModelList != null && !categoryModelList.isEmpty()) {
            categorySyncWarning(true);
        } else {
            // Reached only when no kind has pending records.
            getAllDownload(false, new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onComplete() {
                    Preference.setDownloadDate(CommonUtils.getDate(new Date()));
                    ProductLoadTask();
                }
            }, true, this);
        }

    }

    /**
     * With isGetAllWarning true, the dialog blocks the full download: cancel just closes it, and
     * confirm syncs tasks and then re-runs the drafted check. With false it asks before a task
     * download: confirm syncs and then downloads, and cancel opens the task list instead of
     * syncing.
     */
    public void taskSyncWarning(boolean isGetAllWarning) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Warning");

        if (isGetAllWarning) {
            dialog.setContentText("You Have Some Drafted Task Records. \n Sync Records Before Download");
            dialog.setCancelText("Cancel");
            dialog.setConfirmText("Sync & Download");
        } else {
            dialog.setContentText("Are You Sure To Sync Records ?\n This May Lose Your Local Edits.");
            dialog.setCancelText("Download");
            dialog.setConfirmText("Sync & Download");
        }

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                // Syncs the tasks of routeTripId and passes the other arguments as shown.
                AbstractSyncManagerFactory.getFactory().getSyncManager().syncTask(getApplicationContext(),0, 0, routeTripId, null, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        // Which follow-up runs decides whether the full download continues or only
                        // tasks are fetched.
                        if (isGetAllWarning) {
                            checkDraftedRecords();
                        } else {
                            taskDownload();
                        }

                        // The dialog passed to the listener is the same one dismissed below,
                        // re-styled here as a success notice.
                        sweetAlertDialog.setTitleText("Task Sync Completed")
                                .setContentText("All Tasks Are Synced And Downloaded.")
                                .setConfirmText("Dismiss")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                // Dismissed right after starting the sync, without waiting for the callback.
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (isGetAllWarning) {
                    dialog.dismiss();
                } else {
                    // The task list is opened only when a trip plan is selected and the provider
                    // is VELDABEX_API. With no plan, the popup asks for a trip plan, or for a
                    // till when the selected plan is a till.
                    if (routeTripId != ActivityTriplans.EMPTY_TRIPPLAN) {
                        if(Preference.getApiServiceProvider().equals(Preference.VELDABEX_API))
                        {
                            Intent intent = new Intent(DownloadManagerActivity.this, TaskListsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripId);
                            // Zero business-partner record, location and partner ids, with
                            // read-only and show-draft both off, open the trip's tasks without a
                            // partner filter.
                            bundle.putInt(ActivityTriplans.KEY_BP_RECORD_ID, 0);
                            bundle.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, 0);
                            bundle.putInt(ActivityTriplans.KEY_BP_ID, 0);
                            bundle.putBoolean("FLAG_IS_READ_ONLY",false);
                            bundle.putBoolean("FILTER_SHOW_DRAFT",false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    } else {
                        if (!TrIpPlanManager.getSelectedTripPlan().isTill()) {
                            Popup.show(getApplicationContext(), "Please Select A Trip Plan");
                        } else {
                            Popup.show(getApplicationContext(), "Please Select A Till");
                        }
                    }
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Same flow as taskSyncWarning for edited categories. Cancel in the non-get-all case downloads
     * categories without syncing.
     */
    public void categorySyncWarning(boolean isGetAllWarning) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Warning");
        if (isGetAllWarning) {
            dialog.setContentText("You Have Some Edited Category Details. \n Sync Records Before Download");
            dialog.setCancelText("Cancel");
            dialog.setConfirmText("Sync & Download");
        } else {
            dialog.setContentText("Are You Sure To Download Records ?\n This May Lose Your Local Edits !");
            dialog.setCancelText("Download");
            dialog.setConfirmText("Sync & Download");
        }
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                // Edited categories are pushed first, so the download that follows does not
                // overwrite them.
                new CategorySubmitManager().startSyncing(getApplicationContext(), true, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                        // The follow-up touches the dialog and starts more UI work, so it is
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isGetAllWarning) {
                                    checkDraftedRecords();
                                } else {
                                    // True here after a sync. The cancel path passes false for a
                                    // plain download.
                                    categoriesDownload(true, null);
                                }
                                sweetAlertDialog.setTitleText("Categories Sync Completed!")
                                        .setContentText("All Categories Are Synced And Downloaded.")
                                        .setConfirmText("Dismiss")
                                        .showCancelButton(false)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            }
                        });
                    }
                });
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (isGetAllWarning) {
                    dialog.dismiss();
                } else {
                    categoriesDownload(false, null);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same flow as taskSyncWarning for edited products. Confirm pushes the products and then their
     * prices before anything is downloaded.
     */
    public void productSyncWarning(boolean isGetAllWarning) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Warning");

        if (isGetAllWarning) {
            dialog.setContentText("You Have Some Edited Products Records. \n Sync Records Before Download");
            dialog.setCancelText("Cancel");
            dialog.setConfirmText("Sync & Download");
        } else {
            dialog.setContentText("Are You Sure To Download Records? \n This May Lose Your Local Edits.");
            dialog.setCancelText("Download");
            dialog.setConfirmText("Sync & Download");
        }

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                new ProductSubmitManager().startSyncing(getApplicationContext(), true, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                        // Prices sync only after the product sync completes. If the price sync
                        // fails, the user sees a popup and neither the re-check nor the download
                        // runs.
                        new ProductPriceSubmit().startSyncing(getApplicationContext(), new OnCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                Log.e("product", "Could Not Sync Product Price");
                                Popup.show(getApplicationContext(), "Could Not Sync Product Price");
                            }

                            @Override
                            public void onComplete() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // In the get-all case the dialog is not turned into a
                                        // success notice. The re-check shows the next warning or
                                        // starts the full download.
                                        if (isGetAllWarning) {
                                            checkDraftedRecords();
                                        } else {
                                            // The success notice appears only after the download
                                            // completes. Errors go to ErrorMsg instead.
                                            productDownload(true, true, new OnCompleteCallback() {
                                                @Override
                                                public void onError(Exception e) {
                                                    ErrorMsg.showError(DownloadManagerActivity.this, e, "download");
                                                }

                                                @Override
                                                public void onComplete() {
                                                    sweetAlertDialog.setTitleText("Products Sync Completed!")
                                                            .setContentText("All Products Are Synced And Downloaded.")
                                                            .setConfirmText("Dismiss")
                                                            .showCancelButton(false)
                                                            .setConfirmClickListener(null)
                                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (isGetAllWarning) {
                    dialog.dismiss();
                } else {
                    // Downloads without syncing, so local product edits may be overwritten, as the
                    // dialog text warns.
                    productDownload(false, false, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            ErrorMsg.showError(DownloadManagerActivity.this, e, "download");
                        }

                        @Override
                        public void onComplete() {
                            sweetAlertDialog.setTitleText("Products Sync Completed")
                                    .setContentText("All Products Are Synced And Downloaded.")
                                    .setConfirmText("Dismiss")
                                    .showCancelButton(false)
                                    .setConfirmClickListener(null)
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    });
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same flow as taskSyncWarning for new customer records. The customer sync takes this activity
     * and routeTripId.
     */
    public void customerDataSyncWarning(boolean isGetAllWarning) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Warning");

        if (isGetAllWarning) {
            dialog.setContentText("You Have Some Edited Customer Data. \n Sync Records Before Download");
            dialog.setCancelText("Cancel");
            dialog.setConfirmText("Sync & Download");
        } else {
            dialog.setContentText("Are You Sure To Download Records ?\n This May Lose Your Local Edits.");
            dialog.setCancelText("Download");
            dialog.setConfirmText("Sync & Download");
        }

        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(final SweetAlertDialog sweetAlertDialog) {
                new CustomerSubmitManager().startSyncing(DownloadManagerActivity.this, routeTripId, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs directly in the callback, with no post to the UI thread.
                        if (isGetAllWarning) {
                            checkDraftedRecords();
                        } else {
                            customerDataDownload(true, null);
                        }
                        sweetAlertDialog.setTitleText("Customer Data Sync Completed!")
                                .setContentText("All Customer Data Are Synced And Downloaded.")
                                .setConfirmText("Dismiss")
                                .showCancelButton(false)
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                });
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (isGetAllWarning) {
                    dialog.dismiss();
                } else {
                    // Downloads without syncing, after which the dialog closes.
                    customerDataDownload(false, null);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

}
