/*
 * Draws a track with an orange span between two round thumbs, and maps between values and pixels.
 * Each end is inset by the thumb radius. ACTION_DOWN picks which thumb to drag, and every later
 * move or up moves that thumb. After a touch, selectedMin never exceeds selectedMax, and both stay
 * within minValue..maxValue.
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
 * A range between minValue and maxValue chosen with two thumbs, which the user drags and which
 * never pass each other. The listener hears every change the user makes.
 */
class CrystalRangeSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    fun interface OnRangeSeekbarChangeListener {
        fun valueChanged(minValue: Number, maxValue: Number)
    }

    private var minValue = 0f
    private var maxValue = 100f
    var selectedMin = 0f
        private set
    var selectedMax = 100f
        private set
    /**
     * Chosen on ACTION_DOWN and kept for the following moves and the up.
     */
    private var draggingMin = true
    private var listener: OnRangeSeekbarChangeListener? = null
    /**
     * Ten density-independent pixels. It is both the thumb size and the inset of the track at each
     * end.
     */
    private val radius = 10 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = radius / 2 }

    fun setMinValue(value: Float) {
        minValue = value
        // Setting a bound also moves that thumb onto it, so the whole range is selected again.
        selectedMin = value
        invalidate()
    }

    fun setMaxValue(value: Float) {
        maxValue = value
        selectedMax = value
        invalidate()
    }

    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener) {
        this.listener = listener
    }

    private fun xOf(value: Float) =
        radius + (width - 2 * radius) * ((value - minValue) / (maxValue - minValue).coerceAtLeast(1f))

    private fun valueAt(x: Float) =
        (minValue + (x - radius) / (width - 2 * radius) * (maxValue - minValue)).coerceIn(minValue, maxValue)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val value = valueAt(event.x)
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                draggingMin = Math.abs(event.x - xOf(selectedMin)) <= Math.abs(event.x - xOf(selectedMax)) &&
                    value <= selectedMax
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {}
            else -> return true
        }
        // The coercion stops the thumbs from crossing. A min thumb dragged past max stops at max.
        if (draggingMin) selectedMin = value.coerceAtMost(selectedMax) else selectedMax = value.coerceAtLeast(selectedMin)
        // The listener fires on down, every move and up, even when the value is unchanged.
        listener?.valueChanged(selectedMin, selectedMax)
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.color = Color.LTGRAY
        canvas.drawLine(radius, y, width - radius, y, paint)
        paint.color = Color.rgb(255, 143, 0)
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, paint)
        canvas.drawCircle(xOf(selectedMin), y, radius, paint)
        canvas.drawCircle(xOf(selectedMax), y, radius, paint)
    }
}
