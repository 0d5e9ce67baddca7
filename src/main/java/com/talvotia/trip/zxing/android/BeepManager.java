/*
 * updatePrefs drops any old tone generator and creates a new one only in normal ringer mode, so a
 * beep happens only if the last updatePrefs saw that mode. Vibration is checked afresh on every
 * call. All three methods synchronize on the instance.
 */
package com.talvotia.trip.zxing.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

/**
 * Beep (and vibration, where permitted) on a successful scan. The beep is left out while the
 * ringer is silent or on vibrate.
 */
public final class BeepManager {

    private static final int BEEP_MS = 150;
    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    /** Re-reads the ringer mode; call on resume. */
    public synchronized void updatePrefs() {
        close();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Makes the volume keys adjust the music stream that the beep plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
        // Vibration depends only on the VIBRATE permission, so this code does not skip it when the
        // ringer is silent.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            // Releasing and then nulling lets close and updatePrefs run repeatedly without
            // releasing the same generator twice.
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
