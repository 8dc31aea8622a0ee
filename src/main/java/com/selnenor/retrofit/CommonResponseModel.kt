package com.selnenor.retrofit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields every API answer carries: status is "success" when the call worked, and message
 * tells the user what happened.
 */
open class CommonResponseModel(
    @Expose @SerializedName("status") var status: String? = null,
    @Expose @SerializedName("message") var message: String? = null
)
