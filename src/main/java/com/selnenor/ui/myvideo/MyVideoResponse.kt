/*
 * Gson model for the video-list reply, adding an image field and the data array, read as myvideos,
 * to the shared base fields.
 */
package com.selnenor.ui.myvideo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selnenor.models.MyVideoData
import com.selnenor.retrofit.CommonResponseModel

class MyVideoResponse(

	@Expose
	@SerializedName("image")
	var image: String? = null,

    @Expose
    @SerializedName("data")
    var myvideos: MutableList<MyVideoData>? = arrayListOf()
) : CommonResponseModel()
