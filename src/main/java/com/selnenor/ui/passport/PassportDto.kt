/*
 * A request body that Gson writes as the two non-null string fields "code" and "action".
 */
package com.selnenor.ui.passport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PassportDto(
    @SerializedName("code") @Expose private var code: String,
    @SerializedName("action") @Expose private var action: String
) : Serializable
