/*
 * Carries a user id and an action, named for Gson through SerializedName and marked Serializable.
 */
package com.selnenor.ui.notifications

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NotificationDto(
    @SerializedName("user_id") @Expose private var user_id: String,
    @SerializedName("action") @Expose private var action: String,
) : Serializable
