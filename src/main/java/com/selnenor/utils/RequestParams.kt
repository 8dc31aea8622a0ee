/*
 * Builds the MapDto request for fetching map points, tagged "get_map_points".
 */
package com.selnenor.utils

import com.selnenor.ui.map.MapDto

object RequestParams {
    fun getMapPointsParams(): MapDto {
        return MapDto("get_map_points")
    }
}
