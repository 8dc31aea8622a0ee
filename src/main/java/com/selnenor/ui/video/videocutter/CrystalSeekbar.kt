/*
 * Draws a grey track with a white thumb at value, mapping between values and pixels. Each end is
 * inset by the thumb radius. Every touch action moves the thumb to the touch point through
 * setValue, which clamps it, and then reports the clamped value.
 */
package com.selnenor.ui.video.videocutter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * One value between minValue and maxValue with a thumb the user drags; the listener hears the
 * user's changes, not those made by setValue.
 */
class CrystalSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    fun interface OnSeekbarChangeListener {
        fun valueChanged(value: Number)
    }

    private var minValue = 0f
    private var maxValue = 100f
    private var value = 0f
    private var listener: OnSeekbarChangeListener? = null
    private val radius = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = radius / 2 }

    fun setMinValue(value: Float) {
        // Changing a bound does not re-clamp the current value. The next setValue does that.
        minValue = value
        invalidate()
    }

    fun setMaxValue(value: Float) {
        maxValue = value
        invalidate()
    }

    fun setValue(value: Float) {
        // Clamps to the current bounds, so setMinValue and setMaxValue must run before the first
        // setValue.
        this.value = value.coerceIn(minValue, maxValue)
        invalidate()
    }

    fun setOnSeekbarChangeListener(listener: OnSeekbarChangeListener) {
        this.listener = listener
    }

    private fun xOf(value: Float) =
        radius + (width - 2 * radius) * ((value - minValue) / (maxValue - minValue).coerceAtLeast(1f))

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This is the inverse of xOf. For example, with width 1000, radius 20 and range 0..10000,
        // x 500 gives 0 + 480 / 960 * 10000 = 5000.
        setValue(minValue + (event.x - radius) / (width - 2 * radius) * (maxValue - minValue))
        // Cancel events also land here and report a value.
        listener?.valueChanged(value)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(radius, y, width - radius, y, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(xOf(value), y, radius, paint)
    }
}
