// Stand-in for the ResideMenu library's menu item: a row with an optional icon and a title.
package com.special.ResideMenu

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class ResideMenuItem(context: Context, icon: Int, title: String) : LinearLayout(context) {
    private val titleView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        isClickable = true
        if (icon != 0) {
            addView(ImageView(context).apply { setImageResource(icon) })
        }
        titleView.setTextColor(Color.WHITE)
        titleView.textSize = 18f
        titleView.text = title
        addView(titleView)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }
}
