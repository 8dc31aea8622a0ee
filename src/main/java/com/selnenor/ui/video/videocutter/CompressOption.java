package com.selnenor.ui.video.videocutter;

/**
 * Compression settings of a cut. The app cuts without compressing, so no option is set.
 */
public class CompressOption {
}
