package com.selnenor.ui.video.videocutter;

import com.selnenor.application.AppCreator;

import java.io.File;

/**
 * Paths of the files the cutter and the compressor write, beside the recorded videos.
 */
public class FileUtils {

    public static String compressVideoPath() {
        return newVideoPath("VIDEO_COMPRESS_");
    }

    public static String trimmedVideoPath() {
        return newVideoPath("VIDEO_TRIM_");
    }

    private static String newVideoPath(String prefix) {
        File folder = AppCreator.Companion.getInstance().getExternalFilesDir("samplevideo");
        folder.mkdirs();
        return new File(folder, prefix + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }
}
