/*
 * Gson model of the stamps reply. The JSON key "code" fills userData and "foods" fills countries.
 * The status and message fields come from CommonResponseModel.
 */
package com.selnenor.ui.passport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selnenor.models.CountryData
import com.selnenor.models.UserData
import com.selnenor.retrofit.CommonResponseModel

class PassportResponse(
    @Expose @SerializedName(value = "code")
    var userData: UserData? = null,
    @Expose @SerializedName(value = "image")
    var image: String? = null,
    @Expose @SerializedName(value = "foods")
    var countries: List<CountryData>? = ArrayList()
) : CommonResponseModel()
