/*
 * Request body with a single action string, serialised under "action".
 */
package com.selnenor.ui.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MapDto(
    @SerializedName("action")
    @Expose
    private var action: String
) : Serializable
