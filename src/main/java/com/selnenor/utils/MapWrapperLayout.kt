package com.selnenor.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.google.android.gms.maps.GoogleMap

/**
 * The layout around the map in fragment_map_points; it keeps the map and the offset from the
 * bottom that MapPointsFragment hands it.
 */
class MapWrapperLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private var map: GoogleMap? = null
    private var bottomOffsetPixels = 0

    fun init(map: GoogleMap, bottomOffsetPixels: Int) {
        this.map = map
        this.bottomOffsetPixels = bottomOffsetPixels
    }
}
