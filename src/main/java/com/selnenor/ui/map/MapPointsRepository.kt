/*
 * Forwards a map-points request to ApiHelper and returns its parsed response.
 */
package com.selnenor.ui.map

import com.selnenor.retrofit.ApiHelper

class MapPointsRepository(private val apiHelper: ApiHelper) {

    suspend fun getMapPoints(data: MapDto): MapPointsResponse {
        return apiHelper.getMapPoints(data)
    }
}
