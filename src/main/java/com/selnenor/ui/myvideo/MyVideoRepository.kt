/*
 * Forwards video-list and archive requests unchanged to the API helper as suspend calls.
 */
package com.selnenor.ui.myvideo

import com.selnenor.retrofit.ApiHelper

class MyVideoRepository(private val apiHelper: ApiHelper) {

    suspend fun getMyVideos(data: MyVideoDto) =
        apiHelper.getMyVideos(data)

    suspend fun deleteVideo(data: MyVideoDto) =
        apiHelper.deleteVideo(data)

}
