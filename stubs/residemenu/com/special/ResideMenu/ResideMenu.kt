// Stand-in for the ResideMenu library, which no registry here serves: a small side menu with the
// members MenuActivity calls, written for this project.
package com.special.ResideMenu

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A menu laid over the activity's content. Opening it shows the items of one side in a column and
 * shrinks the content by the scale value toward the other side.
 */
class ResideMenu(private val context: Context) {

    interface OnMenuListener {
        fun openMenu()
        fun closeMenu()
    }

    companion object {
        const val DIRECTION_LEFT = 0
        const val DIRECTION_RIGHT = 1
    }

    private lateinit var activity: Activity
    private lateinit var content: View
    private val overlay = FrameLayout(context)
    private val columns = listOf(column(Gravity.LEFT), column(Gravity.RIGHT))
    private var listener: OnMenuListener? = null
    private var scaleValue = 0.5f

    init {
        overlay.visibility = View.GONE
    }

    private fun column(gravity: Int): LinearLayout {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_VERTICAL
        column.visibility = View.GONE
        val width = context.resources.displayMetrics.widthPixels / 2
        overlay.addView(column, FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity))
        return column
    }

    fun setBackground(imageResource: Int) {
        columns.forEach { it.setBackgroundResource(imageResource) }
    }

    fun attachToActivity(activity: Activity) {
        this.activity = activity
        content = activity.findViewById(android.R.id.content)
        (activity.window.decorView as ViewGroup).addView(
            overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    fun setMenuListener(listener: OnMenuListener) {
        this.listener = listener
    }

    fun setScaleValue(scaleValue: Float) {
        this.scaleValue = scaleValue
    }

    fun addMenuItem(menuItem: ResideMenuItem, direction: Int) {
        columns[direction].addView(menuItem)
    }

    fun openMenu(direction: Int) {
        columns.forEachIndexed { side, column -> column.visibility = if (side == direction) View.VISIBLE else View.GONE }
        overlay.visibility = View.VISIBLE
        // The content shrinks away from the menu's side, so both stay in sight.
        content.pivotX = if (direction == DIRECTION_LEFT) content.width.toFloat() else 0f
        content.pivotY = content.height / 2f
        content.scaleX = scaleValue
        content.scaleY = scaleValue
        listener?.openMenu()
    }

    fun closeMenu() {
        overlay.visibility = View.GONE
        columns.forEach { it.visibility = View.GONE }
        content.scaleX = 1f
        content.scaleY = 1f
        listener?.closeMenu()
    }

    /**
     * This menu opens only from the activity's buttons, with no swipe gesture, so it keeps no views
     * to leave out of a swipe.
     */
    fun clearIgnoredViewList() {}

    /**
     * Hands the touch to the window's views: the open menu's items lie over the content and get it
     * first, and everything else reaches the current screen.
     */
    fun dispatchTouchEvent(ev: MotionEvent): Boolean = activity.window.superDispatchTouchEvent(ev)
}
