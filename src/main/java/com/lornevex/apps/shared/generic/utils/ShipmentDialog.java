/*
 * Dialog fragment that declares no behaviour of its own.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.DialogFragment;

public class ShipmentDialog extends DialogFragment {

}
