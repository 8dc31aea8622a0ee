/*
 * Models the check-in reply: status and message come from the shared base, and the refreshed list
 * is read from the key foods.
 */
package com.selnenor.ui.country

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selnenor.models.CountryData
import com.selnenor.retrofit.CommonResponseModel

class CountryResponse(
    @SerializedName("image") @Expose var image: String? = null,
    @SerializedName("foods") @Expose var countries: List<CountryData>? = ArrayList(),
) : CommonResponseModel()
