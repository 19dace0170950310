/*
 * Dialog result callbacks: confirm with request code and data, or cancel.
 */
package com.lornevex.apps.shared.generic.utils;

public interface DialogCallback {
    void onDialogOk(int requestCode,Object data);
    void  onDialogCancel();
}
