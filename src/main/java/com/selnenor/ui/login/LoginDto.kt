package com.selnenor.ui.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Code login request body: code carries the entered code and action the action name.
 */
class LoginDto(
    @SerializedName("code") @Expose private var code: String,
    @SerializedName("action") @Expose private var action: String
) : Serializable
