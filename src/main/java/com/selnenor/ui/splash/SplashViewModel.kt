/*
 * Wraps the repository call in LiveData that emits loading, then success with the response or
 * error with the exception message. The block starts once the LiveData gains an active observer.
 */
package com.selnenor.ui.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.selnenor.models.CommonViewModel
import com.selnenor.retrofit.Resource

class SplashViewModel(private val splashRepository: SplashRepository) : CommonViewModel() {
    fun updateDeviceToken(data: UpdateDeviceTokenDto): LiveData<Resource<UpdateTokenResponseModel>> = liveData {
        emit(Resource.loading(data = null))
        try {
            val responseModel=splashRepository.updateDeviceToken(data)
            emit(Resource.success(data = responseModel))
        } catch (exception: Exception) {
            // A null exception message becomes the text "null" here.
            emit(Resource.error(data = null, message = exception.message.toString())
            )
        }
    }
}
