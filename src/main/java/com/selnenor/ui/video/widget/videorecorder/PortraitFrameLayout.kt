/*
 * Measures to the largest 9:16 box that fits the given width and height, and passes exact sizes to
 * its children.
 */
package com.selnenor.ui.video.widget.videorecorder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the camera preview in portrait: 9 wide to 16 high, as large as the space allows.
 */
class PortraitFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // A height of 0 or a space taller than 9:16 makes the width decide. For example, 1080x2400
        // gives 17280 <= 21600, so the height becomes 1920. For 1080x1600 the width becomes 900.
        // Integer division rounds down.
        if (height == 0 || width * 16 <= height * 9) {
            height = width * 16 / 9
        } else {
            width = height * 9 / 16
        }
        // EXACTLY makes the children measure into that box.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
