package com.lornevex.apps.shared.generic.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.databinding.LayoutWidgetMasterpinBinding;

/**
 * The master PIN dialog (layout_widget_masterpin) that guards the first start and the protected
 * settings and edits.
 * <ul>
 * <li>Mode "new": asks for a new PIN twice. When both match and are not empty the PIN is stored
 * (Preference.setMasterPIN), a pending first start is ended (Preference.setIsFirstStartNot), the
 * dialog closes and the callback gets true. An empty PIN or a mismatch gets false and the dialog
 * stays open for another try.</li>
 * <li>Mode "show" (CODE_SHOW): asks for the PIN and compares it with the stored one. A match marks
 * this manager validated, closes the dialog and gets true; anything else (also when no PIN has
 * been stored) gets false and the dialog stays open.</li>
 * </ul>
 * Cancel closes the dialog with false. The first-start dialog has no Cancel, since the app cannot
 * go on without a master PIN. The dialog never closes by tapping outside it.
 */
public class MasterPinManager {

    public static final String CODE_SHOW = "show";
    private static final String CODE_NEW = "new";

    private boolean validated = false;

    public interface PinStatusCallback {
        void onComplete(boolean status);
    }

    /**
     * True once the PIN has been entered correctly in a "show" dialog of this manager.
     */
    public boolean isValidated() {
        return validated;
    }

    public void showDialog(final Activity activity, final String mode, final PinStatusCallback callback) {
        final boolean isNew = CODE_NEW.equalsIgnoreCase(mode);
        final boolean isFirstStart = isNew && Preference.getIsFirstStartNot(activity);
        final LayoutWidgetMasterpinBinding binding = LayoutWidgetMasterpinBinding.inflate(LayoutInflater.from(activity));
        binding.textLayoutConfpin.setVisibility(isNew ? View.VISIBLE : View.GONE);
        binding.chekShowPin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int type = InputType.TYPE_CLASS_NUMBER | (isChecked
                        ? InputType.TYPE_NUMBER_VARIATION_NORMAL : InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                setInputType(binding.inputPin, type);
                setInputType(binding.inputConfPin, type);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(isNew ? "Set Master PIN" : "Enter Master PIN")
                .setView(binding.getRoot())
                .setCancelable(false)
                // Replaced after show, so that a wrong PIN does not close the dialog.
                .setPositiveButton("OK", null);
        if (!isFirstStart) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    reportStatus(callback, false);
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean ok = isNew ? saveNewPin(activity, binding) : checkPin(binding);
                        if (ok) {
                            dialog.dismiss();
                        }
                        reportStatus(callback, ok);
                    }
                });
            }
        });
        dialog.show();
    }

    private boolean saveNewPin(Activity activity, LayoutWidgetMasterpinBinding binding) {
        String pin = binding.inputPin.getText().toString().trim();
        String confirm = binding.inputConfPin.getText().toString().trim();
        binding.inputPin.setError(null);
        binding.inputConfPin.setError(null);
        if (pin.isEmpty()) {
            binding.inputPin.setError("Enter a PIN");
            return false;
        }
        if (!pin.equals(confirm)) {
            binding.inputConfPin.setError("PINs do not match");
            binding.inputConfPin.setText("");
            return false;
        }
        Preference.setMasterPIN(pin);
        if (Preference.getIsFirstStartNot(activity)) {
            Preference.setIsFirstStartNot(activity);
        }
        return true;
    }

    private boolean checkPin(LayoutWidgetMasterpinBinding binding) {
        String pin = binding.inputPin.getText().toString().trim();
        String stored = Preference.getMasterPIN(null);
        if (stored != null && !stored.isEmpty() && stored.equals(pin)) {
            validated = true;
            return true;
        }
        binding.inputPin.setError("Invalid PIN");
        binding.inputPin.setText("");
        return false;
    }

    private static void setInputType(EditText editText, int type) {
        int selection = editText.getSelectionEnd();
        editText.setInputType(type);
        editText.setSelection(Math.max(0, Math.min(selection, editText.length())));
    }

    private static void reportStatus(PinStatusCallback callback, boolean status) {
        if (callback != null) {
            callback.onComplete(status);
        }
    }
}
