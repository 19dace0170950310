/*
 * Turns exceptions, especially Volley errors, into readable messages and shows them in a
 * SweetAlertDialog on the main thread. The exception overloads go through getMessage, and all of
 * them end in the title-and-message showError, which logs the message first. Nothing is shown
 * while a download manager run is active. An empty message gives a warning dialog that shows only
 * the title, while any other message gives an error dialog with a More/Less toggle for the detail.
 * The last dialog is kept in a static field, so dismiss() closes it from anywhere.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMsg {
    /**
     * Holds only the most recently built dialog; a newer call replaces it, so dismiss() reaches
     * only that latest one.
     */
    private static SweetAlertDialog alertDlg;
    /**
     * When true, the detail text is hidden and the toggle reads "More"; when false, the detail is
     * shown and the toggle reads "Less".
     */
    private static boolean isClicked;

    /**
     * The title defaults to "Error", and no completion callback is passed.
     */
    public static void showError(Context context, Exception e, String tag) {
        showError(context, "Error", e, tag, null);
    }

    public static void showError(Context context, String title, String msg, String tag) {
        showError(context, title, msg, tag, null);
    }

    public static void showError(Context context, String title, Exception e, String tag) {
        showError(context, title, e, tag, null);
    }

    public static void showError(final Context context, String title, final String errorMsg, String tag, ProgressCompleteCallBack callback) {
        final String tname = title;
        final String errmsg = errorMsg;
        final String tg = tag;
        final ProgressCompleteCallBack cback = callback;
        // The message is always logged, even when the dialog below is skipped.
        Log.e(tg, errmsg);
        // While a download manager run is active, no dialog is shown and the callback is not run
        // at all.
        if (!Preference.isDownloadManagerRunning()) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // An empty message has no detail to expand, so the title text is shown as
                        // the content and there is no More button.
                        if (errmsg.equals("")) {
                            alertDlg = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                            alertDlg.showContentText(true);
                            alertDlg.setTitleText("");
                            alertDlg.setContentText(tname);
                            alertDlg.setConfirmText("Dismiss");
                        } else {
                            // Each error dialog starts with the detail hidden, whatever state an
                            // earlier dialog left behind.
                            isClicked = true;
                            alertDlg = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                            alertDlg.setTitleText(tname);
                            alertDlg.setCancelText("More").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sD) {
                                    // isClicked is static and is reset when each dialog is
                                    // built. The confirm button also flips it.
                                    isClicked = !isClicked;
                                    // The first "More" tap flips the flag to false and shows the
                                    // message; the next tap flips it back, hides the message and
                                    // restores "More".
                                    if (isClicked) {
                                        alertDlg.setCancelText("More");
                                        alertDlg.showContentText(false);
                                    } else {
                                        alertDlg.setCancelText("Less");
                                        alertDlg.setContentText(errmsg);
                                    }
                                }
                            });
                        }
                        // Both dialog types close through this listener, and the optional callback
                        // runs after the dismiss animation starts.
                        alertDlg.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sD) {
                                sD.dismissWithAnimation();
                                if (cback != null) cback.onComplete();
                                isClicked = !isClicked;
                            }
                        }).show();
                    } catch (Throwable h) {
                        // Any failure while building or showing the dialog falls back to a Popup
                        // with "title : message", and the callback still runs so the caller is not
                        // left waiting.
                        Log.e(tg, "Unable to display error message. ", h);
                        Popup.show(context, tname + " : " + errmsg);
                        if (cback != null) cback.onComplete();
                    }
                }
            };
            // Posting to the main looper lets showError be called from background threads such as
            // network callbacks.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }

    public static void showError(Context context, String title, Exception e, String tag, ProgressCompleteCallBack callback) {
        String msg = getMessage(e);
        showError(context, title, msg, tag, callback);
    }

    /**
     * Checks are tried in order: the server's detailedMessage, then a fixed text per Volley error
     * subclass, then the exception's own message, then toString, and finally "Unknown Error".
     */
    public static String getMessage(Exception ex) {
        String msg = null;
        if (ex instanceof VolleyError) {
            NetworkResponse nr = ((VolleyError) ex).networkResponse;
            if (nr != null && nr.data != null) {
                try {
                    // A body such as {"detailedMessage":"Stock too low"} returns "Stock too low"
                    // directly, and the subclass texts are skipped.
                    JSONObject jsonObj = new JSONObject(new String(nr.data));
                    msg = jsonObj.optString("detailedMessage");
                    // optString yields "" when the key is missing
                    if (msg == null || msg.isEmpty()) {
                        if (ex instanceof ServerError) {
                            msg = "Request Failed on Server.\n"+ex.getMessage();
                        } else if (ex instanceof TimeoutError) {
                            msg = "Request timeout. Check your Data/Wifi Connection \nOR\n Server may be busy. Please retry after some time";
                        }else if(ex instanceof AuthFailureError){
                            msg = "Server Login Error. Try Logout and Login again";
                        }else if(ex instanceof NetworkError){
                            msg = "Network Error. Check your Data/Wifi Connection";
                        }else {
                            msg = ex.getMessage();
                        }
                    }
                    // Covers the last branch when the exception has no message, so the Volley
                    // error's toString is returned instead.
                    if(msg==null) msg = ex.toString();
                } catch (JSONException e) {
                    // A body that is not a JSON object, such as an HTML error page, is returned as
                    // its raw text after passing through CommonUtils.fromHtml.
                    msg = new String(nr.data);
                    msg = CommonUtils.fromHtml(msg);
                }
            } else {
                if (ex instanceof ServerError) {
                    msg = "Request Failed on Server.\n"+ex.getMessage();
                } else if (ex instanceof TimeoutError) {
                    msg = "Request timeout. Check your Data/Wifi Connection \nOR\n Server may be busy. Please retry after some time";
                }else if(ex instanceof AuthFailureError){
                    msg = "Server Login Error. Try Logout and Login again";
                }else if(ex instanceof NetworkError){
                    msg = "Network Error. Check your Data/Wifi Connection";
                }else {
                    msg = ex.getMessage();
                }
                if(msg==null) msg = ex.toString();
            }
        } else {
            msg = ex.getMessage();
        }
        // Last fallback for any path, including a non-Volley exception whose message is null or an
        // empty response body.
        if (msg == null || msg.isEmpty()) msg = "Unknown Error";
        return msg;
    }

    /**
     * Exceptions raised while closing the dialog are logged as warnings and swallowed.
     */
    public static void dismiss() {
        try {
            if (alertDlg != null && alertDlg.isShowing()) alertDlg.dismiss();
        }catch(Exception e){
            Log.w("ErrorMsg", "Error while dismissing ErrorMsg Dlg", e);
        }
    }
}
