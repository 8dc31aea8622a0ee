/*
 * Gson writes the fields under the device_id, video_id and action keys; the video screen fills
 * this object both to list and to archive videos.
 */
package com.selnenor.ui.myvideo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyVideoDto(
    @SerializedName("device_id") @Expose private val device_id: String,
    @SerializedName("video_id") @Expose private val video_id: String,
    @SerializedName("action") @Expose private val action: String
) : Serializable
