/*
 * Request body for the device-token update; Gson writes each field under its @SerializedName key,
 * and @Expose includes all four fields.
 */
package com.selnenor.ui.splash

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UpdateDeviceTokenDto(
    @Expose
    @SerializedName("device_token")
    private val device_token: String,
    @Expose
    @SerializedName("device_id")
    private val device_id: String,
    @Expose
    @SerializedName("device_type")
    private val device_type: String,
    @Expose
    @SerializedName("action")
    private val action: String
) : Serializable
