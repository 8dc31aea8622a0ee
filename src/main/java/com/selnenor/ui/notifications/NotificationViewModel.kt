/*
 * Wraps the repository call in a LiveData that first emits a loading resource, then either the
 * parsed response or an error resource.
 */
package com.selnenor.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.selnenor.models.CommonViewModel
import com.selnenor.retrofit.Resource

class NotificationViewModel(private val notificationRepository: NotificationRepository) :
    CommonViewModel() {

    fun getNotifications(data: NotificationDto): LiveData<Resource<NotificationResponse>> = liveData {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = notificationRepository.getNotifications(data)))
        } catch (exception: Exception) {
            // Any exception, e.g. a network failure, becomes one error emission carrying its
            // message, with no retry.
            emit(Resource.error(data = null, message = exception.message.toString()))
        }
    }
}
