/*
 * Parses a notifications reply: the common response fields plus the JSON "data" array, mapped into
 * list, which defaults to empty.
 */
package com.selnenor.ui.notifications

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selnenor.retrofit.CommonResponseModel

@Suppress("DEPRECATION")
class NotificationResponse(

    @SerializedName("data")
    @Expose
    var list: List<NotificationData> = ArrayList()
) : CommonResponseModel()
