/*
 * Static helpers around the selected trip plan and report records: reading the stored trip plan
 * selection, numbering and inserting a new report record with an opening balance, reading the last
 * active record number, and clearing stored selections. The selections live in Preference, and
 * getSelectedTripPlan resets the trip plan selection when the stored id no longer loads.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.ReportsRecordsDb;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.DocumentType;
import com.lornevex.apps.shared.generic.models.ReportRecordModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.util.List;

public class TrIpPlanManager {
    /**
     * The last plan loaded by getSelectedTripPlan, or null when the stored id did not load.
     */
    private static TripplanModel tripPlanModel;

    static TripplanModel selectedTripPlanModel;

    public static TripplanModel getSelectedTripPlan() {
        Context context = AppController.getInstance().getApplicationContext();
        int tripPlanId = Preference.getSelectedTripplan(0);
        // Loaded from the database on every call rather than taken from the static fields.
        TripplanModel tripPlan = new Tripplans(context).getTripPlan(tripPlanId, false, false);
        tripPlanModel = tripPlan;
        // A missing plan yields an empty placeholder instead of null, marked as a till when the
        // app is not in route mode. The stored selection goes back to 0, so later calls look up id
        // 0.
        if (tripPlan == null) {
            tripPlan = new TripplanModel();
            tripPlan.setTill(!SettingsManger.getInstance().getCommonSettings().isRouteMode());
            Preference.setSelectedTripplan(0); // selected tripplan not found, reset the selection
        }
        return tripPlan;
    }

    public  static  int createNewRecord(Context context, int routeId, String amount){
        ReportsRecordsDb records = new ReportsRecordsDb(context);
        // The new record is numbered one past the last stored number, so 41 becomes 42.
        int newRecordNumber = records.getLastRecordNumber()+1;
        ReportRecordModel  recordModel = new ReportRecordModel();
        recordModel.setRouteTripId(routeId);
        recordModel.setReportNumber(newRecordNumber);
        // The opening balance is parsed from the amount string through CommonUtils.
        recordModel.setOpeningBalance(CommonUtils.toBigDecimal(amount));
        records.insert(recordModel, null);
        return newRecordNumber;
    }


    public static void migrateReportRecord(Context context) {
        ReportsRecordsDb records = new ReportsRecordsDb(context, false);
        List<ReportRecordModel> models = records.getAllRecordsAllProfiles();
        for (ReportRecordModel model : models) {
            // Records with no document type are passed over.
            if(model.getDocumentType() == null)
                continue;
            if(model.getDocumentType().equals(DocumentType.PAYMENTS.toString()) ||
                    model.getDocumentType().equals(DocumentType.EXPENSE.toString())) {
                Payments payments = new Payments(context);
            }else if(model.getDocumentType().equals(DocumentType.SALES.toString()) ||
                    model.getDocumentType().equals(DocumentType.SALES_RETURN.toString()) ||
                    model.getDocumentType().equals(DocumentType.PURCHASE.toString()) ||
                    model.getDocumentType().equals(DocumentType.PURCHASE_RETURN.toString()) ||
                    model.getDocumentType().equals(DocumentType.SALES_QUOTATION.toString()) ||
                    model.getDocumentType().equals(DocumentType.SALES_ENQUIRY.toString())) {
                SalesRecord salesRecord = new SalesRecord(context);
            }else if(model.getDocumentType().equals(DocumentType.DELIVERY.toString())) {
                Shipments shipments = new Shipments(context);
            }else if(model.getDocumentType().equals(DocumentType.STOCK.toString())) {
                // nothing to migrate for stock records
            }else {
                continue;
            }

        }
    }

    public static int getLastActiveRecordNumber(Context context) {
        // A new ReportsRecordsDb is opened on each call, and the number comes straight from it.
        ReportsRecordsDb records = new ReportsRecordsDb(context);
        return records.getLastActiveRecordNumber();
    }

    public static void reset() {
        // All three selections go back to 0, so the next getSelectedTripPlan looks up id 0.
        Preference.setSelectedHistoryReport(0);//reset selected history report
        Preference.setSelectedPosHistoryReport(0); //reset selected pos history report
        Preference.setSelectedTripplan(0); // reset selected tripplan
    }


}
