/*
 * Map-points reply: Gson reads the "data" array into mapData, next to the fields inherited from
 * CommonResponseModel.
 */
package com.selnenor.ui.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selnenor.models.MapData
import com.selnenor.retrofit.CommonResponseModel
import java.io.Serializable

class MapPointsResponse(
    @SerializedName("data")
    @Expose
    var mapData: List<MapData>? = ArrayList()
) : CommonResponseModel(), Serializable
