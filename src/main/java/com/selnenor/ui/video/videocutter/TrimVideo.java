/*
 * A builder that collects the video uri and two flags, then launches TrimVideoActivity through the
 * caller's ActivityResultLauncher. A static helper reads the cut file's path back out of the
 * result intent.
 */
package com.selnenor.ui.video.videocutter;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Opens the cutting screen for a video and reads the path of the cut file from its result.
 */
public class TrimVideo {
    /**
     * These extra keys are shared with TrimVideoActivity, which reads the first three and writes
     * the last.
     */
    public static final String TRIM_VIDEO_URI = "trim_video_uri";
    public static final String ACCURATE_CUT = "accurate_cut";
    public static final String HIDE_SEEK_BAR = "hide_seek_bar";
    public static final String TRIMMED_VIDEO_PATH = "trimmed_video_path";

    public static ActivityBuilder activity(String uri) {
        return new ActivityBuilder(uri);
    }

    public static String getTrimmedVideoPath(Intent intent) {
        // Returns null when the extra is absent.
        return intent.getStringExtra(TRIMMED_VIDEO_PATH);
    }

    public static final class ActivityBuilder {
        private final String videoUri;
        /**
         * Holds only the two flags that start copies into the intent.
         */
        private final TrimVideoOptions options = new TrimVideoOptions();

        private ActivityBuilder(String videoUri) {
            this.videoUri = videoUri;
        }

        public ActivityBuilder setAccurateCut(boolean accurateCut) {
            options.accurateCut = accurateCut;
            return this;
        }

        public ActivityBuilder setHideSeekBar(boolean hideSeekBar) {
            options.hideSeekBar = hideSeekBar;
            return this;
        }

        public void start(Activity activity, ActivityResultLauncher<Intent> launcher) {
            // The activity argument only supplies the intent's context. The result arrives in the
            // launcher's callback.
            Intent intent = new Intent(activity, TrimVideoActivity.class);
            intent.putExtra(TRIM_VIDEO_URI, videoUri);
            intent.putExtra(ACCURATE_CUT, options.accurateCut);
            intent.putExtra(HIDE_SEEK_BAR, options.hideSeekBar);
            launcher.launch(intent);
        }
    }
}
