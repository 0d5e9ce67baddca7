// Stand-in for BGAPhotoPicker (its AndroidX API is not served by a Maven registry; a gallery UI).
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks the newest images (up to maxChooseCount) the phone holds in the camera folder given by
 * cameraFileDir, else in the app's external Pictures folder. None found: the pick is cancelled.
 */
public class BGAPhotoPickerActivity extends Activity {
    private static final String EXTRA_CAMERA_FILE_DIR = "EXTRA_CAMERA_FILE_DIR", EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT",
            EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS", EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the library, which keeps this folder only for photos taken with its camera button
        // and lets the user choose from the device's albums, this stub reads images from this
        // folder alone and shows no window.
        File dir = (File) getIntent().getSerializableExtra(EXTRA_CAMERA_FILE_DIR);
        if (dir == null) dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles(f -> f.isFile()
                && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)$"));
        ArrayList<String> picked = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            int max = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
            for (int i = 0; i < files.length && i < max; i++) picked.add(files[i].getAbsolutePath());
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, picked));
        }
        finish();
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) { intent = new Intent(context, BGAPhotoPickerActivity.class); }

        public IntentBuilder cameraFileDir(File dir) { intent.putExtra(EXTRA_CAMERA_FILE_DIR, dir); return this; }
        public IntentBuilder maxChooseCount(int count) { intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, count); return this; }
        public IntentBuilder selectedPhotos(ArrayList<String> photos) { intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, photos); return this; }
        /**
         * This stub never reads the flag, while the library uses it to pause image loading as the
         * grid scrolls.
         */
        public IntentBuilder pauseOnScroll(boolean pause) { intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pause); return this; }
        public Intent build() { return intent; }
    }
}
