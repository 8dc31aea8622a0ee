package com.selnenor.ui.splash

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selnenor.retrofit.CommonResponseModel

/**
 * data holds the video question text; android_version is the app version the server expects.
 */
class UpdateTokenResponseModel(
    @Expose @SerializedName("data") var data: String? = null,
    @Expose @SerializedName("android_version") var android_version: String? = null
) : CommonResponseModel()
