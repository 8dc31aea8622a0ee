/*
 * Exposes fetching and deleting the user's videos as LiveData streams of Resource states. Each
 * call builds a new liveData block that runs when observed. The block first emits a loading state,
 * then awaits the repository call. It then emits either success with the response or an error with
 * the exception's message.
 */
package com.selnenor.ui.myvideo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.selnenor.models.CommonViewModel
import com.selnenor.retrofit.Resource

class MyVideoViewModel(
    private val myVideoRepository: MyVideoRepository,
    ) :
    CommonViewModel() {


    fun getMyVideos(data: MyVideoDto): LiveData<Resource<MyVideoResponse>> =
        liveData {
            // Loading comes first so an observer can show progress before the repository call
            // returns.
            emit(Resource.loading(data = null))
            try {
                val myVideos = myVideoRepository.getMyVideos(data)
                emit(Resource.success(data = myVideos))
            } catch (exception: Exception) {
                // Any exception becomes an error state instead of escaping the block; a null
                // message turns into the text "null" through toString.
                emit(
                    Resource.error(
                        data = null,
                        message = exception.message.toString(),
                    )
                )
            }
        }

    fun deleteVideo(data: MyVideoDto): LiveData<Resource<MyVideoResponse>> =
        liveData {
            emit(Resource.loading(data = null))
            try {
                val myVideos = myVideoRepository.deleteVideo(data)
                emit(Resource.success(data = myVideos))
            } catch (exception: Exception) {
                emit(
                    Resource.error(
                        data = null,
                        message = exception.message.toString(),
                    )
                )
            }
        }
}
