/*
 * Holds the settings for trimming a video as public mutable fields, which callers fill in directly
 * after construction.
 */
package com.selnenor.ui.video.videocutter;

public class TrimVideoOptions {

    public long fixedDuration;
    public boolean hideSeekBar;
    public long[] minToMax;
    public TrimType trimType;
    public boolean showFileLocationAlert;
    public long minDuration;
    public String title;
    public boolean accurateCut;

    public String fileName;
    public String local;
    public CompressOption compressOption;


    /**
     * Only trimType gets a value; every other field keeps Java's default of 0, false or null.
     */
    public TrimVideoOptions() {
        trimType = TrimType.DEFAULT;
    }

}
