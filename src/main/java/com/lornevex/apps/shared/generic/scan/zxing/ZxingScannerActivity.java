package com.lornevex.apps.shared.generic.scan.zxing;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.scan.BeepManager;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Camera barcode scanner that returns the scanned code and its format as the activity result.
 */
public class ZxingScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    private static final String TAG = "ZXingScanner";
    public BeepManager mBeepManager;
    private ZXingScannerView mScannerView;
    private boolean mCameraGranted;
    private boolean mCameraRunning;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);                // Set the scanner view as the content view
        mBeepManager = new BeepManager(this, true, true);

        // The camera starts only from the grant callback. A denial shows the error, and the
        // activity finishes once it is dismissed.
        getPermission(Manifest.permission.CAMERA, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                ErrorMsg.showError(ZxingScannerActivity.this, "Permission Denied", e.toString(), "", new ProgressCompleteCallBack() {
                    @Override
                    public void onComplete() {
                        finish();
                    }
                });
            }

            @Override
            public void onComplete() {
                // Register ourselves as a handler for scan results.
                mScannerView.setResultHandler(ZxingScannerActivity.this);
                // Start camera once the permission is granted
                mScannerView.startCamera();
                mCameraGranted = true;
                mCameraRunning = true;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restart the camera released in onPause, once the permission has been granted.
        if (mCameraGranted && !mCameraRunning) {
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
            mCameraRunning = true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground.
        mScannerView.stopCamera();           // Stop camera on pause
        mCameraRunning = false;
    }

    /**
     * One scan per launch. The text goes back under "barcode" and the format name under
     * "codeType", for example "QR_CODE", and then the activity finishes.
     */
    @Override
    public void handleResult(Result rawResult) {
        Log.d(TAG, rawResult.getText()); // Prints scan results
        Log.d(TAG, rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417 etc.)
        mBeepManager.play();
        Intent intent = new Intent();
        intent.putExtra("barcode", rawResult.getText());
        intent.putExtra("codeType", rawResult.getBarcodeFormat().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
