/*
 * Turns short document status codes into display labels, boolean checks and drawable resource ids,
 * and builds a status badge drawable. Every method except getBadgedImage is static. Each method
 * compares the code against literals in order, so the first matching branch wins and an unmatched
 * code falls back to a default. The label, icon and check methods do not all cover the same codes.
 */
package com.lornevex.apps.shared.generic.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.nekocode.badge.BadgeDrawable;

import com.lornevex.apps.shared.R;

public class RecordStatus {

    /**
     * Public static code with the value -3.
     */
    public static int RESULT_INVALID_RECORD = -3;

    /**
     * Example: "CO" is not new and is neither "D" nor "IP", so it matches the third branch and
     * yields "COMPLETE". Codes such as "CLS" or "A" match nothing and yield "UNKNOWN".
     */
    public static String getStatusMessage(String docStatus) {
        String statusMsg = "UNKNOWN";
        // Null is handled without a check because every comparison calls equals on the literal.
        if (isNew(docStatus))
            statusMsg = "NEW";
        else if ("D".equals(docStatus) || "IP".equals(docStatus)) {
            statusMsg = "DRAFT";
        } else if ("C".equals(docStatus) || "CO".equals(docStatus))
            statusMsg = "COMPLETE";
        else if ("S".equals(docStatus))
            statusMsg = "SYNCED";
        else if ("I".equals(docStatus))
            statusMsg = "IN PROGRESS";
        else if ("CL".equals(docStatus))
            statusMsg = "CLOSED";
        else if ("PO".equals(docStatus))
            statusMsg = "POSTPONED";
        else if ("PN".equals(docStatus))
            statusMsg = "PENDING";
        else if ("FI".equals(docStatus))
            statusMsg = "FINALIZED";
        return statusMsg;
    }

    public static boolean isNew(String docStatus) {
        // A null status counts as new, as does "new" in any letter case.
        return docStatus == null || "new".equalsIgnoreCase(docStatus);
    }

    public static boolean isDraft(String docStatus) {
        return "D".equals(docStatus);
    }

    public static boolean isCompleted(String docStatus) {
        return "C".equals(docStatus);
    }

    public static boolean isSynced(String docStatus) {
        return "S".equals(docStatus);
    }

    public static boolean isInProgress(String docStatus) {
        return "I".equals(docStatus);
    }


    public static boolean isFinalized(String docStatus) {
        return "FI".equals(docStatus);
    }



    public static boolean isCanceled(String docStatus) {
        // Accepts both "CL" and "CLS"; getStatusMessage labels "CL" as "CLOSED" and has no branch
        // for "CLS".
        return "CL".equals(docStatus) || "CLS".equals(docStatus);
    }


    public static boolean isArchived(String docStatus) {
        return "A".equals(docStatus);
    }

    public static int getStatusIcon(String docStatus) {
        int statusIcon = R.drawable.doc_unknown_icon;
        // Null or "PN" get the new icon, but the text "new" is not tested here, unlike isNew, so
        // it falls through to the unknown icon.
        if (docStatus == null || "PN".equals(docStatus))
            statusIcon = R.drawable.doc_new_icon;
        else if ("D".equals(docStatus) || "IP".equals(docStatus))
            statusIcon = R.drawable.doc_draft_icon;
        else if ("C".equals(docStatus) || "CO".equals(docStatus))
            statusIcon = R.drawable.doc_compeleted_icon;
        else if ("S".equals(docStatus))
            statusIcon = R.drawable.doc_sync_icon;
        else if ("I".equals(docStatus))
            statusIcon = R.drawable.doc_inpr_icon;
        else if ("0".equals(docStatus))
            statusIcon = R.drawable.doc_greenflag_icon;
        else if ("1".equals(docStatus))
            statusIcon = R.drawable.doc_yellowflag_icon;
        else if ("2".equals(docStatus))
            statusIcon = R.drawable.doc_redflag_icon;
        else if ("F".equals(docStatus))
            statusIcon = R.drawable.doc_filed_icon;
        else if ("CLS".equals(docStatus) || "CL".equals(docStatus))
            statusIcon = R.drawable.customer_cancel;
        else if ("PO".equals(docStatus))
            statusIcon = R.drawable.doc_unknown_icon;
        else if ("FI".equals(docStatus))
            statusIcon = R.drawable.doc_sync_icon;
        return statusIcon;
    }

    public static int getTaskStatusIcon(String status) {

        // Falls back to the pending icon, so null and unmatched codes look the same as "PN".
        if ("IP".equals(status))
            return R.drawable.customer_waiting;
        else if ("CO".equals(status))
            return R.drawable.customer_complete;
        else if ("CL".equals(status))
            return R.drawable.customer_cancel;
        else if ("PN".equals(status))
            return R.drawable.customer_pending;
        else if ("PO".equals(status))
            return R.drawable.customer_skipped;
        else if ("NE".equals(status))
            return R.drawable.doc_new_icon;
        else return R.drawable.customer_pending;
    }

    /**
     * Only "D", "C" and "S" get their own text and every other code shows "Unknown". mContext must
     * be non-null because it resolves the badge colour. It reads no instance state yet is an
     * instance method, so callers need a RecordStatus object.
     */
    public Drawable getBadgedImage(String docStatus, Context mContext, int badgeTitle) {
        String text1 = "Unknown";
        if ("D".equals(docStatus)) {
            text1 = "Drafted";
        } else if ("C".equals(docStatus)) {
            text1 = "Completed ";
        } else if ("S".equals(docStatus)) {
            text1 = "Synced";
        }
        return new BadgeDrawable.Builder()
                .type(2)
                .badgeColor(mContext.getResources().getColor(R.color.red_btn_bg_color))
                .text1(text1)
                .build();
    }

}
