/*
 * Gson model of the login reply: user data, an image and a country list on top of the status and
 * message from CommonResponseModel.
 */
package com.selnenor.ui.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selnenor.models.CountryData
import com.selnenor.models.UserData
import com.selnenor.retrofit.CommonResponseModel

import java.io.Serializable

class LoginResponse(
    @Expose @SerializedName("code") var userData: UserData? = null,
    @Expose @SerializedName("image") var image: String? = null,
    @Expose @SerializedName("foods") var countries: MutableList<CountryData>? = mutableListOf()
) : CommonResponseModel(), Serializable
