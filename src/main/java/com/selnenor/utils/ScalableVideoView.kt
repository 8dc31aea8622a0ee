package com.selnenor.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * The VideoView that the video layouts bind.
 */
class ScalableVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs)
