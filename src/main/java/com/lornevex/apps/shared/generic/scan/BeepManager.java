package com.lornevex.apps.shared.generic.scan;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.lornevex.apps.shared.generic.utils.Log;

/**
 * Confirms a scanned barcode: a short beep (ToneGenerator on the notification stream) when
 * playBeep is set and the ringer is in normal mode, and a short vibration when vibrate is set
 * and the app holds the VIBRATE permission.
 */
public class BeepManager {

    private static final String TAG = "BeepManager";
    private static final int BEEP_MS = 150;
    private static final int VIBRATE_MS = 200;

    private final Context context;
    private final boolean playBeep;
    private final boolean vibrate;

    public BeepManager(Activity activity, boolean playBeep, boolean vibrate) {
        this.context = activity.getApplicationContext();
        this.playBeep = playBeep;
        this.vibrate = vibrate;
    }

    public void play() {
        if (playBeep && isRingerNormal()) {
            try {
                final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
                // The generator is released once the tone is over.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tone.release();
                    }
                }, BEEP_MS + 50);
            } catch (RuntimeException e) {
                Log.w(TAG, "Beep not available", e);
            }
        }
        if (vibrate && context.checkCallingOrSelfPermission(android.Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_MS);
            }
        }
    }

    private boolean isRingerNormal() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
