package com.selnenor.ui.video.videocutter;

/**
 * Video 剪切类型
 */
public enum TrimType {
    /**
     * DEFAULT is the type every new TrimVideoOptions starts with.
     */
    DEFAULT,        /* 默认 */
    FIXED_DURATION, /* 固定 */
    MIN_DURATION,  /*  最小可剪切的时长 */
    MIN_MAX_DURATION /* 限制最小和最大 */
}
