package com.selnenor.ui.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Code login request body: mobile carries the entered code and token the action name.
 */
class LoginDto(
    @SerializedName("code") @Expose private var mobile: String,
    @SerializedName("action") @Expose private var token: String
) : Serializable
