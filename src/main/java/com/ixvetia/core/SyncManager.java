/*
 * Sends locally stored trip plans, payments, expenses and sales, purchase and return records to
 * the server as Volley JSON requests, then writes the server's answers back into the local
 * database. Each submit method picks a URL from getUrls() or the factory's Urls and hands the
 * request to AppController.submitServerRequest. On success it stores the remote record id or
 * status and clears the record's StatusDto error line; on failure it records or shows the error
 * and calls onError. Batch methods send one request per record and count results in instance
 * fields, so the caller's callback runs when synced plus failed reaches the record count.
 */
package com.ixvetia.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.customershipment.utils.ShipmentSubmitManager;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OpenInvoiceDao;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.StatusDto;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.ExpenseReportModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.StatusDtoModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OnSyncCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SalesRecordSyncManager;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply getRemoteRecordId; every other step of the request and response handling is
 * shared here.
 */
public abstract class SyncManager implements ISyncManager {
	/**
	 * Used to build each DAO and request, and for popups and network checks in the error
	 * listeners.
	 */
	protected final Context context;

	/**
	 * Each DAO below is built once in the constructor from the same context, and is shared by all
	 * requests this instance sends.
	 */
	private Payments payments;
	private SalesRecord salesRecord;
	TripplanLines tripplanLines;
	Tripplans tripplanDb;
	private StatusDto statusDto;
	Shipments shipments;
	Orders orders;
	private OpenInvoiceDao openInvoiceDao;

	public SyncManager(Context context) {
		this.context = context;
		payments = new Payments(context);
		salesRecord = new SalesRecord(context);
		tripplanLines = new TripplanLines(context);
		tripplanDb = new Tripplans(context);
		statusDto = new StatusDto(context);
		shipments = new Shipments(context);
		orders = new Orders(context);
		openInvoiceDao = new OpenInvoiceDao(context);
	}

	/**
	 * Reads the server's record id from a successful response. The payment, purchase and sales
	 * handlers use it, and the purchase and sales handlers treat a result of 0 as no id and skip
	 * writing it.
	 */
	public abstract int getRemoteRecordId(JSONObject response);

	/**
	 * Runs CustomerSubmitManager.startSyncing first and moves on to submitNewTripPlan2 from both
	 * onComplete and onError, so the trip plan is sent whether or not that first step succeeds.
	 */
	@Override
	public void submitNewTripPlan(final Context ctx, final int routeTripId, boolean fillEditedTripLinesOnly,
                                  final OnSyncCompleteCallback onCompleteCallback) {

		// Copied into a final local so the anonymous callback below can capture the parameter's
		// value.
		final boolean isEdited = fillEditedTripLinesOnly;
		new CustomerSubmitManager().startSyncing(ctx, routeTripId, new OnCompleteCallback() {

			@Override
			public void onComplete() {
				submitNewTripPlan2(ctx, routeTripId, isEdited, onCompleteCallback);

			}

			@Override
			public void onError(Exception e) {
				submitNewTripPlan2(ctx, routeTripId, isEdited, onCompleteCallback);
			}

		});
	}

	/**
	 * Sends one trip plan and reports its server id and document number to the callback as
	 * "tripPlanId" and "tripCode".
	 */
	public void submitNewTripPlan2(final Context ctx, final int routeTripId, final boolean fillEditedTripLinesOnly,
                                   final OnSyncCompleteCallback onCompleteCallback) {

		// With fillEditedTripLinesOnly set, only edited lines are loaded. If no plan is found, no
		// request is sent and the callback is never called.
		TripplanModel tripPlans = tripplanDb.getTripPlan(routeTripId, fillEditedTripLinesOnly);
		if (tripPlans != null) {
			Log.d("tripPlans", "" + tripPlans);
			// The factory's formatter turns the model into the request body. The same formatter is
			// used for payments and expenses below.
			JSONObject object = AbstractSyncManagerFactory.getFactory().getFormatter().toJsonTripPlan(tripPlans);

			String url;
			// An edited plan goes to cmdEditTripPlan and a new one to cmdSyncRouteplans. The flag
			// also decides how the response is read.
			if (fillEditedTripLinesOnly) {
				AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
				url = Urls.getFullUrl(getUrls().cmdEditTripPlan);
			} else {
				AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();
				url = Urls.getFullUrl(getUrls().cmdSyncRouteplans);
			}

			LornevexJsonObjectRequest lornevexJsonObjectRequest = new LornevexJsonObjectRequest(ctx, url, object,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Log.d("Response", response.toString());
							// optInt and optString return 0 and an empty string when the keys are
							// absent, so a response without them reports id 0 and an empty code.
							int newTripId = response.optInt("recordId");
							String docNo = response.optString("recordNo");
							Log.d("New Tripplan Id: ", newTripId + "");
							// For an edit, the single response object is wrapped in a JSONArray so
							// Gson can parse it with the same List<TripplanModel> type used for
							// downloads. The returned lines then replace the local ones through
							// tripplanLines.insert.
							if (fillEditedTripLinesOnly) {
								JSONArray resp = new JSONArray();
								resp.put(response);
								String responseStr = resp.toString();
								List<TripplanModel> tripPlans = CustomGsonBuilder.getGson().fromJson(responseStr,
										new TypeToken<List<TripplanModel>>() {
										}.getType());
								tripplanLines.insert(tripPlans.get(0).getTripLinesModels());
								if (onCompleteCallback != null) {
									HashMap<String, Object> dataMap = new HashMap<String, Object>();
									// For edits the reported id comes from the parsed plan's
									// routeTripId, not from "recordId".
									dataMap.put("tripPlanId", tripPlans.get(0).getRouteTripId());
									dataMap.put("tripCode", docNo);
									onCompleteCallback.onComplete(dataMap);
								}
							} else if (onCompleteCallback != null) {
								HashMap<String, Object> dataMap = new HashMap<String, Object>();
								dataMap.put("tripPlanId", newTripId);
								dataMap.put("tripCode", docNo);
								onCompleteCallback.onComplete(dataMap);
							}
						}
					}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// The error popup is shown only while a network is available. The callback
					// receives the error either way.
					if (NetworkUtils.isNetworkAvailable(context)) {
						ErrorMsg.showError(ctx, "TripPlan Submit Failed", error, "sync");
					}
					if (onCompleteCallback != null) {
						onCompleteCallback.onError(error);
					}
				}
			});
			// "newTripPlan" is the tag this request is queued under in AppController.
			AppController.getInstance().submitServerRequest(lornevexJsonObjectRequest, "newTripPlan");
		}
	}

	@Override
	public void syncWarehouseTransferRecord(int salesRecId, OnCompleteCallback callback) {

	}

	/**
	 * Writes downloaded trip plans and their lines to the database on AsyncTask's background
	 * thread. The callback's onComplete then runs in onPostExecute on the UI thread; this task
	 * never calls onError.
	 */
	class InsertRoutePlanTask extends AsyncTask {
		List<TripplanModel> tripplanModels;
		OnCompleteCallback callback;
		List<TripLinesModel> tripLines;

		public InsertRoutePlanTask(List<TripplanModel> tripplanModels, OnCompleteCallback callback) {
			this.callback = callback;
			this.tripplanModels = tripplanModels;
			// Replaces the enclosing class's tripplanDb field with a new Tripplans, so later calls
			// on this SyncManager use this instance.
			tripplanDb = new Tripplans(context);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			tripplanDb.insertOrReplaceTripplanAndLines(tripplanModels);
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Object o) {
			super.onPostExecute(o);
			if (callback != null) {
				callback.onComplete();
			}
		}
	}

	/**
	 * Downloads every route plan as a JSON array, parses it with Gson into TripplanModel objects,
	 * and stores them through InsertRoutePlanTask. The caller's callback is forwarded once the
	 * insert finishes.
	 */
	private void getRoutePlans(final Context context, final OnCompleteCallback onCompleteCallback) {

		getUrls();
		String url = Urls.getFullUrl(getUrls().cmdGetRouteplans);

		android.util.Log.i("download", "Downloading RoutePlans");
		final ProgressDialog progressDialog = new ProgressDialog(context, "Fetching", "Getting RoutePlans ");
		LornevexJsonArrayRequest request = new LornevexJsonArrayRequest(context, url,
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						String data = response.toString();
						android.util.Log.d("response", "routePlan: " + data);
						// The anonymous TypeToken subclass keeps the generic List<TripplanModel>
						// type, which Gson needs to build the list's elements.
						List<TripplanModel> tripPlans = CustomGsonBuilder.getGson().fromJson(data,
								new TypeToken<List<TripplanModel>>() {
								}.getType());
						android.util.Log.i("download", String.format("Downloaded %d route plans", tripPlans.size()));

						// Database writes are moved off the listener so the insert does not run on
						// the thread that delivers the response.
						new InsertRoutePlanTask(tripPlans, new OnCompleteCallback() {
							@Override
							public void onError(Exception error) {
								if (onCompleteCallback != null) {
									onCompleteCallback.onError(error);
								}
							}

							@Override
							public void onComplete() {
								if (onCompleteCallback != null) {
									onCompleteCallback.onComplete();
								}
							}
						}).execute();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError error) {
				// The progress dialog is dismissed here, before the error is shown.
				progressDialog.dismiss();
				// The error reaches onCompleteCallback only through the ProgressCompleteCallBack
				// passed to ErrorMsg.showError, not directly from this listener.
				ErrorMsg.showError(context, "RoutePlans download failed", error, "", new ProgressCompleteCallBack() {

					@Override
					public void onComplete() {
						if (onCompleteCallback != null) {
							onCompleteCallback.onError(error);
						}
					}
				});
			}
		});
		AppController.getInstance().submitServerRequest(request, "getRoutePlans");
	}

	/**
	 * Posts one expense report JSON to cmdCreateExpenseReport. On success, the local expense rows
	 * for tripplanId and document_no get the returned remote id.
	 */
	@Override
	public void submitExpenseRecord(final int tripplanId, final String document_no, JSONObject jsonObject,
                                    final OnCompleteCallback onCompleteCallback) {
		Context context = this.context;
		getUrls();
		String serviceUrl = Urls.getFullUrl(getUrls().cmdCreateExpenseReport);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					VolleyLog.v("Response:%n %s", response.toString(4));
					Log.d("Response", response.toString());
					// The "recordId" string is turned into an int by CommonUtils.toInt before it
					// is stored.
					String recordId = response.optString("recordId");
					String recordNo = response.optString("recordNo");
					String message = response.optString("");
					// The callback runs before the local expense rows are updated, so code
					// reacting to onComplete may still read the old status.
					if (onCompleteCallback != null) {
						onCompleteCallback.onComplete();
					}
					payments.setRemoteRecordAndStatusForExpense(tripplanId, CommonUtils.toInt(recordId), document_no);
				} catch (JSONException e) {
					e.printStackTrace();
					if (onCompleteCallback != null) {
						onCompleteCallback.onError(e);
					}
				}
			}
		};
		Response.ErrorListener error = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// While auto sync is running, failures are passed to the callback without a popup.
				if (!Preference.isAutoSyncRunning()) {
					ErrorMsg.showError(context.getApplicationContext(), "Expense Sync Failed",
							error, "Sync");
				}
				if (onCompleteCallback != null) {
					onCompleteCallback.onError(error);
				}
			}
		};

		LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, serviceUrl, jsonObject,
				listener, error);
		AppController.getInstance().submitServerRequest(jsObjRequest, "SUBMIT_EXPENSE");
	}

	/**
	 * Fields rather than locals, because the anonymous callbacks in syncExpenseRecords increment
	 * them after the method has returned.
	 */
	int syncedExpenseCount, failedExpenseCount, pendingExpenseRecordCount;

	/**
	 * Sync expense
	 */
	@Override
	public void syncExpenseRecords(final int tripId, final OnCompleteCallback onCompleteCallback) {
		// Deletes cancelled expenses for the trip, then submits each pending expense through
		// submitPaymentRecord, counting results. The callback fires once, from whichever onError
		// or onComplete brings synced plus failed up to the pending count. With no pending
		// expenses it completes right away.
		ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
		// The deletions go through the factory's sync manager with a null callback. Their requests
		// are queued without waiting, ahead of the expense submissions.
		syncManager.submitDeletedPaymentRecord(0, true, tripId, null); // null to ignore callback
		List<PaymentModel> expenses = payments.getAllExpensesForSync(tripId, true);
		if (expenses != null && !expenses.isEmpty()) {
			syncedExpenseCount = 0;
			failedExpenseCount = 0;
			ExpenseReportModel expenseModel = new ExpenseReportModel();
			expenseModel.setReportDate(CommonUtils.getDate());
			expenseModel.setDateFormat(CommonUtils.getDefaultDateFormat());
			String expenseReportPrefix = null;
			// Takes the expense prefix from the first sequence-number entry. Any exception, such
			// as an empty list, leaves the prefix null, and "EXP" is used instead.
			try {
				expenseReportPrefix = SettingsManger.getInstance().getSequenceNumber().get(0)
						.getExpenseReportPrefix();
			} catch (Exception e) {
			}
			TripplanModel tripplanModel = tripplanDb.getTripPlan(tripId, false);
			// The report number is prefix, trip id and the trip date with dashes, colons and
			// whitespace removed. For trip 7 with no configured prefix, it is "EXP_7_" followed by
			// the date's remaining characters.
			expenseModel.setExpenseReportNo((expenseReportPrefix == null ? "EXP" : expenseReportPrefix) + "_" + tripId
					+ "_"
					+ tripplanModel.getDate().replaceAll("-", "").replaceAll(":", "").replaceAll("\\s", ""));
			expenseModel.setTripId(tripId);
			List<PaymentModel> paymentTbs = new ArrayList<>();
			IJsonFormatter jsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();
			// Set before any request is queued, so no callback can compare against a stale count.
			pendingExpenseRecordCount = expenses.size();
			for (PaymentModel expense : expenses) {
				JSONObject jsonObject = jsonFormatter.toJson(expense);
				submitPaymentRecord(expense, jsonObject, new OnCompleteCallback() {
					@Override
					public void onError(Exception e) {
						Log.e("sync", "Expense sync failed. " + e.toString(), e);
						// A failure still counts toward completion, so one failed expense does not
						// stop the callback from firing.
						failedExpenseCount++;
						if ((syncedExpenseCount + failedExpenseCount) == pendingExpenseRecordCount
								&& onCompleteCallback != null) {
							onCompleteCallback.onError(e);
						}
					}

					@Override
					public void onComplete() {
						syncedExpenseCount++;
						if ((syncedExpenseCount + failedExpenseCount) == pendingExpenseRecordCount
								&& onCompleteCallback != null) {
							onCompleteCallback.onComplete();
						}
					}
				});
				Log.d("Expense", jsonObject.toString());
			}
		} else {
			if (onCompleteCallback != null) {
				onCompleteCallback.onComplete();
			}
		}

	}

	/**
	 * Shared counters for syncPayments and submitDeletedPaymentRecord. Each method resets its own
	 * group at the start of a call, and the anonymous callbacks update them.
	 */
	int syncedPaymentCount, failedPaymentCount, pendingPaymentRecordCount, syncedDeletedPaymentCount,
			failedDeletedPaymentCount, pendingDeletedPaymentRecordCount;

	/**
	 * Sends each pending payment for the trip. Payments with status "CL" go to the delete endpoint
	 * and the rest to the create endpoint. All results are gathered into one callCompleteCallback
	 * once synced plus failed equals the number of pending payments.
	 */
	@Override
	public void syncPayments(int tripId, final OnCompleteCallback onCompleteCallback) {
		List<PaymentModel> payments = this.payments.getAllPendingForSync(tripId);
		// The counters are reset before the deletion call below, so they hold only this batch's
		// results.
		pendingPaymentRecordCount = payments.size();
		syncedPaymentCount = 0;
		failedPaymentCount = 0;
		// Cancelled payments for the trip are sent for deletion first, with no callback and
		// without waiting.
		AbstractSyncManagerFactory.getFactory().getSyncManager().submitDeletedPaymentRecord(0, false, tripId, null); // null to ignore callback
		if (pendingPaymentRecordCount > 0) {
			IJsonFormatter jsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();
			boolean isAutoSyncRunning = Preference.isAutoSyncRunning();
			for (PaymentModel model : payments) {
				int statusCode = 0;
				// During auto sync, a payment whose stored status code is 400 or 404 is counted as
				// failed without being sent. Example: four payments, one stored with 404, and the
				// other three succeed, giving synced 3 and failed 1, so the caller receives an
				// error.
				if (isAutoSyncRunning) {
					// auto sync skips records that already failed with 400 or 404
					StatusDtoModel statusLine = new StatusDto(context).getLine(model.getId(), "Payments");
					if (statusLine != null) {
						statusCode = statusLine.getMsgCode();
					}
					// Because skipped records also count, a batch that ends on a skipped record
					// completes here, inside the loop.
					if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST
							|| statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
						failedPaymentCount++;
						if ((syncedPaymentCount + failedPaymentCount) == pendingPaymentRecordCount) {
							callCompleteCallback(syncedPaymentCount, failedPaymentCount, onCompleteCallback);
						}
						continue;
					}

				}
				JSONObject jsonObject = jsonFormatter.toJson(model);
				// The payment status "CL" decides the endpoint. Both paths update the same
				// counters.
				if (model.getPaymentStatus() != null && "CL".equals(model.getPaymentStatus())) {
					deletePaymentRecord(model, jsonObject, new OnCompleteCallback() {
						@Override
						public void onError(Exception e) {
							Log.e("sync", "Payment delete failed. " + e.toString(), e);
							failedPaymentCount++;
							if ((syncedPaymentCount + failedPaymentCount) == pendingPaymentRecordCount) {
								callCompleteCallback(syncedPaymentCount, failedPaymentCount, onCompleteCallback);
							}
						}

						@Override
						public void onComplete() {
							syncedPaymentCount++;
							if ((syncedPaymentCount + failedPaymentCount) == pendingPaymentRecordCount) {
								callCompleteCallback(syncedPaymentCount, failedPaymentCount, onCompleteCallback);
							}
						}
					});
				} else {
					submitPaymentRecord(model, jsonObject, new OnCompleteCallback() {
						@Override
						public void onError(Exception e) {
							Log.e("sync", "Payment sync failed. " + e.toString(), e);
							failedPaymentCount++;
							if ((syncedPaymentCount + failedPaymentCount) == pendingPaymentRecordCount) {
								callCompleteCallback(syncedPaymentCount, failedPaymentCount, onCompleteCallback);
							}
						}

						@Override
						public void onComplete() {
							syncedPaymentCount++;
							if ((syncedPaymentCount + failedPaymentCount) == pendingPaymentRecordCount) {
								callCompleteCallback(syncedPaymentCount, failedPaymentCount, onCompleteCallback);
							}
						}
					});
				}
				Log.d("payment data:", jsonObject.toString());
			}
		} else if (onCompleteCallback != null) {
			onCompleteCallback.onComplete();
		}
	}

	/**
	 * Turns a batch's counts into one result on the main thread, through a Handler on the main
	 * Looper, whatever thread the last response arrived on.
	 */
	private void callCompleteCallback(final int syncedPaymentCount, final int failedPaymentCount,
                                      final OnCompleteCallback onCompleteCallback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Any failure makes the result an error. The message gets "Some of " in front when
				// at least one record succeeded, so 2 synced and 1 failed reads "Some of Payment
				// records are NOT synced. Try after some time".
				if (failedPaymentCount > 0) {
					String message = "Payment records are NOT synced. Try after some time";
					if (syncedPaymentCount > 0) {
						message = "Some of " + message;
					}
					if (onCompleteCallback != null) {
						onCompleteCallback.onError(new Exception(message));
					}
				} else if (onCompleteCallback != null) {
					onCompleteCallback.onComplete();
				}
			}
		});
	}

	/**
	 * Sync payment
	 */
	@Override
	public void submitPaymentRecord(int invoiceId, final JSONObject jsonObject,
                                    final OnCompleteCallback onCompleteCallback) {
		// Loads the payment by id and sends it through the private overload, which stores the
		// remote id or the error for that record.
		PaymentModel paymentModel = payments.get(invoiceId);
		submitPaymentRecord(paymentModel, jsonObject, onCompleteCallback);
	}

	/**
	 * for delete payment
	 */

	@Override
	public void submitDeletedPaymentRecord(int invoiceId, boolean expense, int tripId,
                                           final OnCompleteCallback onCompleteCallback) {
		// Sends a delete request for each payment marked "CL". The count-based completion is the
		// same as in syncPayments, but it uses its own counters.
		IJsonFormatter jsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();
		List<PaymentModel> pendingPayments = new ArrayList<>();
		// The expense flag selects cancelled expenses for the trip. Otherwise, a positive
		// invoiceId selects that invoice's cancelled payments, and 0 or less selects all cancelled
		// payments of the trip.
		if (expense) {
			pendingPayments = this.payments.getAllCLExpenses(tripId);
		} else {
			if (invoiceId > 0) {
				pendingPayments = this.payments.getAllClPaymentsOfInvoice(invoiceId);
			} else {
				pendingPayments = this.payments.getAllClPayments(tripId);
			}
		}
		syncedDeletedPaymentCount = 0;
		failedDeletedPaymentCount = 0;
		pendingDeletedPaymentRecordCount = pendingPayments.size();
		if (pendingDeletedPaymentRecordCount > 0) {
			for (PaymentModel model : pendingPayments) {
				JSONObject jsonObject = jsonFormatter.toJson(model);
				deletePaymentRecord(model, jsonObject, new OnCompleteCallback() {
					@Override
					public void onError(Exception e) {
						Log.e("sync", "Payment delete failed. " + e.toString(), e);
						failedDeletedPaymentCount++;
						if ((syncedDeletedPaymentCount + failedDeletedPaymentCount) == pendingDeletedPaymentRecordCount) {
							// With a null callback nothing is reported, so callers passing null
							// only queue the deletions.
							if (onCompleteCallback != null) {
								callCompleteCallback(syncedDeletedPaymentCount, failedDeletedPaymentCount,
										onCompleteCallback);
							}

						}
					}

					@Override
					public void onComplete() {
						syncedDeletedPaymentCount++;
						if ((syncedDeletedPaymentCount + failedDeletedPaymentCount) == pendingDeletedPaymentRecordCount) {
							if (onCompleteCallback != null) {
								callCompleteCallback(syncedDeletedPaymentCount, failedDeletedPaymentCount,
										onCompleteCallback);
							}

						}
					}
				});
			}
		} else {
			if (onCompleteCallback != null) {
				onCompleteCallback.onComplete();
			}
		}
	}

	/**
	 * Posts one payment to cmdCreatePayments. On success, the remote id is stored on the model and
	 * in Payments. On failure, the message is kept in StatusDto under the table name "Payments",
	 * where syncPayments later reads the status code.
	 */
	private void submitPaymentRecord(final PaymentModel paymentModel, final JSONObject jsonObject,
                                     final OnCompleteCallback onCompleteCallback) {
		Context context = this.context;
		getUrls();
		String serviceUrl = Urls.getFullUrl(getUrls().cmdCreatePayments);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					VolleyLog.v("Response:%n %s", response.toString(4));
					Log.d("Response", response.toString());

					// If response.toString(4) above throws JSONException, the stack trace is
					// printed and neither callback method runs.
					int remoteRecordId = getRemoteRecordId(response);

					paymentModel.setRemoteRecordId(remoteRecordId);
					payments.updateRemoteRecordIdAndStatus(paymentModel);
					// Removing the status line clears any error recorded for this payment by an
					// earlier failure.
					statusDto.delete(paymentModel.getId(), "Payments");
					if (onCompleteCallback != null) {
						onCompleteCallback.onComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener error = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// A missing connection gets a fixed message. Other errors use ErrorMsg.getMessage.
				String msgString = "";
				int statusCode = 0;
				if (error instanceof NoConnectionError) {
					msgString = "Connection Error, Unable to connect server";
				} else {
					msgString = ErrorMsg.getMessage(error);
				}
				// The status code stays 0 when no HTTP response arrived, for example with no
				// connection. syncPayments' 400/404 skip then does not apply.
				if (error.networkResponse != null) {
					statusCode = error.networkResponse.statusCode;
				}

				StatusDtoModel statusDtoModel = statusDto.getLine(paymentModel.getId(), "Payments");
				String oldMsg = null;
				if (statusDtoModel != null) {
					oldMsg = statusDtoModel.getMsg();
				}
				// A new message is stored only when the old one does not already start with it,
				// and it goes in front. Example: old "Timeout" and new "Server error" are stored
				// as "Server error\nTimeout", and a second "Server error" changes nothing.
				if (oldMsg == null || !oldMsg.startsWith(msgString)) {
					statusDto.insert("Payments", paymentModel.getId(), statusCode,
							msgString + (oldMsg != null ? "\n" + oldMsg : ""), null);
				}
				// The popup is shown only outside auto sync. The error and status are stored in
				// both cases.
				if (!Preference.isAutoSyncRunning()) {
					ErrorMsg.showError(context, "Payment Sync failed", error, "Sync");
				}

				if (onCompleteCallback != null) {
					onCompleteCallback.onError(error);
				}

			}
		};

		LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, serviceUrl, jsonObject,
				listener, error);
		AppController.getInstance().submitServerRequest(jsObjRequest, "SUBMIT_PAYMENT");
	}

	/**
	 * Posts a cancelled payment to cmdDeletePayments. Success is handled exactly as in
	 * submitPaymentRecord, but failure only forwards the error and stores no status line.
	 */
	private void deletePaymentRecord(final PaymentModel paymentModel, final JSONObject jsonObject,
                                     final OnCompleteCallback onCompleteCallback) {
		Context context = this.context;
		getUrls();
		String serviceUrl = Urls.getFullUrl(getUrls().cmdDeletePayments);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					VolleyLog.v("Response:%n %s", response.toString(4));
					Log.d("Response", response.toString());
					int remoteRecordId = getRemoteRecordId(response);
					paymentModel.setRemoteRecordId(remoteRecordId);
					payments.updateRemoteRecordIdAndStatus(paymentModel);
					statusDto.delete(paymentModel.getId(), "Payments");
					if (onCompleteCallback != null) {
						onCompleteCallback.onComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener error = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				if (onCompleteCallback != null) {
					onCompleteCallback.onError(error);
				}
			}
		};

		LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, serviceUrl, jsonObject,
				listener, error);
		// Shares the "SUBMIT_PAYMENT" tag with payment creation in AppController's queue.
		AppController.getInstance().submitServerRequest(jsObjRequest, "SUBMIT_PAYMENT");
	}

	/**
	 * Sync SalesReturn
	 */
	@Override
	public void submitSalesReturnRecord(final int salesRecId, final JSONObject jsonObject,
                                        final OnCompleteCallback onCompleteCallback) {
		// The stored order type picks the sales return endpoint and its createInvoice and
		// createShipment query flags.
		SalesRecordModel record = salesRecord.getSalesRecord(salesRecId);
		Urls urls = AbstractSyncManagerFactory.getFactory().getUrls();
		String url = null;
		// SALES_ORDER_ONLY sends both flags as false, and SALES_COMPLETE sends both as true.
		switch (record.getOrderType()) {
			case SALES_ORDER_ONLY:
				url = Urls.getFullUrl(urls.CMD_CREATE_SalesReturn) + "?" + "createInvoice=false"
						+ "&createShipment=false";
				break;
			case SALES_COMPLETE:
				url = Urls.getFullUrl(urls.CMD_CREATE_SalesReturn) + "?" + "createInvoice=true"
						+ "&createShipment=true";
				break;
			default:
				break;
		}
		LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, url, jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							VolleyLog.v("Response:%n %s", response.toString(4));
							Log.d("Response", response.toString());
							String recordId = response.optString("recordId");
							// The header is read again when the response arrives, so the status
							// check sees the record's current state.
							SalesRecordModel record = salesRecord.getSalesRecordHeader(salesRecId);
							// Completed records become "S" under the Veldabex provider and "FI"
							// otherwise. Records that are not complete keep their status.
							if (RecordStatus.isCompleted(record.getStatus())) {
								salesRecord.updateStatus(salesRecId, Preference.VELDABEX_API
										.equalsIgnoreCase(Preference.getApiServiceProvider()) ? "S" : "FI");
							}
							// Here the remote id comes straight from "recordId" through
							// CommonUtils.toInt, not through getRemoteRecordId.
							salesRecord.updateRmoteRecordId(salesRecId, CommonUtils.toInt(recordId));
							statusDto.delete(salesRecId, "SalesRecord");
							if (onCompleteCallback != null) {
								onCompleteCallback.onComplete();
							}
						} catch (JSONException e) {
							e.printStackTrace();

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				// saveSalesSyncError stores the failure for this record and returns a message,
				// which is logged below.
				String oldErrorMsg = SalesRecordSyncManager.saveSalesSyncError(context, error, salesRecId);
				if (!Preference.isAutoSyncRunning()) {
					Popup.show(context, "Sales Return Sync failed ");
				}
				Log.e("Sync", oldErrorMsg);
				if (onCompleteCallback != null) {
					onCompleteCallback.onError(error);
				}
			}

		});

		AppController.getInstance().submitServerRequest(jsObjRequest, "SUBMIT_SALES_RETURN");
	}

	/**
	 * Sync Purchase Return
	 */
	@Override
	public void submitPurchaseReturnRecord(final int recId, final JSONObject jsonObject,
                                           final OnCompleteCallback onCompleteCallback) {
		// A purchase return uses CMD_CREATE_PurchaseReturn for SALES_ORDER_ONLY and
		// CMD_CREATE_PurchaseReturnComplete for any other order type.
		SalesRecordModel record = salesRecord.getSalesRecord(recId);
		Urls urls = AbstractSyncManagerFactory.getFactory().getUrls();
		String url;
		if (record.getOrderType() == SalesMode.SALES_ORDER_ONLY) {
			url = Urls.getFullUrl(urls.CMD_CREATE_PurchaseReturn);
		} else {
			url = Urls.getFullUrl(urls.CMD_CREATE_PurchaseReturnComplete);
		}
		LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, url, jsonObject,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							VolleyLog.v("Response:%n %s", response.toString(4));
							Log.d("Response", response.toString());
							String recordId = response.optString("recordId");
							SalesRecordModel record = salesRecord.getSalesRecordHeader(recId);
							// Unlike sales and purchases, a completed purchase return becomes "S"
							// whatever the API provider is.
							if (RecordStatus.isCompleted(record.getStatus())) {
								salesRecord.updateStatus(recId, "S");
							}
							salesRecord.updateRmoteRecordId(recId, CommonUtils.toInt(recordId));
							statusDto.delete(recId, "SalesRecord");
							if (onCompleteCallback != null) {
								onCompleteCallback.onComplete();
							}
						} catch (JSONException e) {
							e.printStackTrace();

						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				String oldErrorMsg = SalesRecordSyncManager.saveSalesSyncError(context, error, recId);
				if (!Preference.isAutoSyncRunning()) {
					Popup.show(context, "Purchase Return Sync Failed");
				}
				Log.e("Sync", oldErrorMsg);
				if (onCompleteCallback != null) {
					onCompleteCallback.onError(error);
				}
			}
		});

		AppController.getInstance().submitServerRequest(jsObjRequest, "SUBMIT_PURCHASE_RETURN");
	}

	/**
	 * Sync Purchase
	 */
	@Override
	public void submitPurchaseRecord(final int recId, final JSONObject jsonObject,
                                     final OnCompleteCallback onCompleteCallback) {
		// Sends a purchase record. The order type chooses the endpoint: SALES_COMPLETE for a
		// complete purchase, EXPENSE_INVOICE for an invoice, and anything else for a purchase
		// order.
		SalesRecordModel record = salesRecord.getSalesRecord(recId);
		// Kept as a final local so the error listener can choose between the "Charge" and
		// "Purchase" popup wording.
		final SalesMode salesMode = record.getOrderType();
		Urls urls = AbstractSyncManagerFactory.getFactory().getUrls();
		String url = null;
		switch (record.getOrderType()) {
			case SALES_COMPLETE:
				url = urls.CMD_CREATE_PurchaseComplete;
				break;
			case EXPENSE_INVOICE:
				url = urls.CMD_CREATE_INVOICE;
				break;
			default:
				url = urls.CMD_CREATE_PurchaseOrder;
				break;
		}
		// Urls.getFullUrl is applied here, once, to whichever command the switch chose.
		LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, Urls.getFullUrl(url),
				jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					VolleyLog.v("Response:%n %s", response.toString(4));
					Log.d("Response", response.toString());
					SalesRecordModel record = salesRecord.getSalesRecordHeader(recId);
					if (RecordStatus.isCompleted(record.getStatus())) {
						salesRecord.updateStatus(
								recId,
								Preference.VELDABEX_API
										.equalsIgnoreCase(Preference.getApiServiceProvider()) ? "S"
										: "FI");
					}
					// A remote id of 0 is not written, but updateStatusForComboPayment below
					// receives it either way.
					int remoteRecordId = getRemoteRecordId(response);
					if (remoteRecordId != 0) {
						salesRecord.updateRmoteRecordId(recId, remoteRecordId);
					}
					statusDto.delete(recId, "SalesRecord");
					payments.updateStatusForComboPayment(recId, remoteRecordId);
					if (onCompleteCallback != null) {
						onCompleteCallback.onComplete();
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				String oldErrorMsg = SalesRecordSyncManager.saveSalesSyncError(context, error, recId);

				// Expense invoices are reported as "Charge" failures, and all other purchase types
				// as "Purchase" failures.
				if (!Preference.isAutoSyncRunning()) {
					if (salesMode == SalesMode.EXPENSE_INVOICE) {
						Popup.show(context, "Charge Sync Failed ");
					} else {
						Popup.show(context, "Purchase Sync Failed ");
					}
				}
				Log.e("Sync", oldErrorMsg);
				if (onCompleteCallback != null) {
					onCompleteCallback.onError(error);
				}
			}
		});

		AppController.getInstance().submitServerRequest(jsObjRequest, "SUBMIT_PURCHASE");
	}

	/**
	 * Sync Sales
	 */
	@Override
	public void submitSalesRecord(final int recId, final JSONObject finalJsonObject,
                                  final OnCompleteCallback onCompleteCallback) {
		// Sends a sales record. The order type and the exchange flag choose among the order,
		// invoice, quotation, enquiry and exchange endpoints.
		SalesRecordModel record = salesRecord.getSalesRecord(recId);
		// A negative customer id stops the method with a popup. No request is sent and the
		// callback is not called.
		if (record.getCustomerId() < 0) {
			Popup.show(context, "Customer Not Found Select Again");
			return;
		}

		Urls urls = AbstractSyncManagerFactory.getFactory().getUrls();
		String url = null;
		// SALES_COMPLETE exchanges and other exchanges both append a query suffix to
		// CMD_CREATE_ORDER_EXCHANGE. Only the Lornevex provider adds creatShipment, true for
		// SALES_COMPLETE and false for the default branch.
		switch (record.getOrderType()) {
			case SALES_COMPLETE:
				if (record.isExchange()) {
					// Exchanges on the Lornevex API add the creatShipment flag, true for complete
					// sales and false for orders. Other providers send only the invoice and
					// warehouse flags.
					if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
						url = Urls.getFullUrl(urls.CMD_CREATE_ORDER_EXCHANGE)
								+ "true&creatShipment=true&returnToSameWarehouse=false";
					} else {
						url = Urls.getFullUrl(urls.CMD_CREATE_ORDER_EXCHANGE)
								+ "true&returnToSameWarehouse=false";
					}
				} else {
					url = Urls.getFullUrl(urls.CMD_CREATE_ORDERINVOICE_SHIPMENT);
				}
				break;
			case ORDER_DELIVERY:
				url = Urls.getFullUrl(urls.CMD_CREATE_INVOICE);
				break;
			case SALES_QUOTATION:
				url = Urls.getFullUrl(urls.CMD_CREATE_SALES_QUOTATION);
				break;
			case SALES_ENQUIRY:
				url = Urls.getFullUrl(urls.CMD_CREATE_SALES_ENQUIRY);
				break;
			default:
				// The default branch covers order types not listed above, and sends them as plain
				// orders or exchanges.
				if (record.isExchange()) {
					if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
						url = Urls.getFullUrl(urls.CMD_CREATE_ORDER_EXCHANGE)
								+ "true&creatShipment=false&returnToSameWarehouse=false";
					} else {
						url = Urls.getFullUrl(urls.CMD_CREATE_ORDER_EXCHANGE)
								+ "true&returnToSameWarehouse=false";
					}
				} else {
					url = Urls.getFullUrl(urls.CMD_CREATE_ORDER);
				}
				break;
		}
		Log.e("URLSSSSSS", url);
		LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(context, url,
				finalJsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					VolleyLog.v("Response:%n %s", response.toString(4));
					Log.d("Response", response.toString());
					// "responseCode" is treated as the server's invoice id and is written to the
					// order named by the request's "orderId".
					String remortRecordInvoiceId = response.optString("responseCode");
					Log.d("remortRecordInvoiceId", remortRecordInvoiceId);
					int bPId = finalJsonObject.optInt("bpId");
					int orderId = finalJsonObject.optInt("orderId");
					String bpLocationId = finalJsonObject.optString("bplocationId");
					SalesRecordModel recordModel = null;
					// A request sent with status "IP" sets the local status to "I". Otherwise the
					// header is read and a completed record becomes "S" or "FI" by provider.
					if ("IP".equals(finalJsonObject.optString("status"))) {
						salesRecord.updateStatus(recId, "I");

					} else {
						recordModel = salesRecord.getSalesRecordHeader(recId);
						if (RecordStatus.isCompleted(recordModel.getStatus())) {
							salesRecord.updateStatus(recId, Preference.VELDABEX_API
									.equalsIgnoreCase(Preference.getApiServiceProvider()) ? "S" : "FI");
						}
					}
					// An empty or missing responseCode leaves the order's invoice id unchanged.
					if (remortRecordInvoiceId != null && !remortRecordInvoiceId.isEmpty()) {
						orders.updateInvoiceId(orderId, remortRecordInvoiceId);
					}
					int remoteRecordId = getRemoteRecordId(response);
					if (remoteRecordId != 0) {
						salesRecord.updateRmoteRecordId(recId, remoteRecordId);
						// recordModel is loaded only in the non-"IP" branch, so the quotation link
						// is updated only there, and only for SALES_ENQUIRY records with a
						// non-zero remote id.
						if (recordModel != null && recordModel.getOrderType() == SalesMode.SALES_ENQUIRY) {
							salesRecord.updateQuatuationOrderId(recordModel.getInvoiceNo(), remoteRecordId);
						}
					}
					statusDto.delete(recId, "SalesRecord");
					payments.updateStatusForComboPayment(recId, remoteRecordId);
					if (onCompleteCallback != null) {
						onCompleteCallback.onComplete();
					}
				} catch (JSONException e) {
					Log.e("sync", "Unable to parse server response for Remote recodId");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				String oldErrorMsg = SalesRecordSyncManager.saveSalesSyncError(context, error, recId);
				if (!Preference.isAutoSyncRunning()) {
					Popup.show(context, "Sales Record Sync Failed");
				}
				Log.e("Sync", oldErrorMsg);
				if (onCompleteCallback != null) {
					onCompleteCallback.onError(error);
				}
			}
		});
		AppController.getInstance().submitServerRequest(jsObjRequest, "submitSales");
	}

	@Override
	public void syncShipments(final String docNo_search_key, final OnCompleteCallback onCompleteCallback) {

		// Shipment sync is handed to ShipmentSubmitManager with the search key, 0 and the caller's
		// callback.
		new ShipmentSubmitManager().startSyncing(context, docNo_search_key, 0,
				onCompleteCallback);

	}
}
