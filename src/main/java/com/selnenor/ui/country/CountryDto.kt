/*
 * Carries the check-in request body; Gson writes the id under the key food_id, and Serializable
 * lets it travel in a Bundle.
 */
package com.selnenor.ui.country

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountryDto(
    @SerializedName("code") @Expose private var code: String,
    @SerializedName("food_id") @Expose private var country_id: Int,
    @SerializedName("action") @Expose private var action: String
) : Serializable
