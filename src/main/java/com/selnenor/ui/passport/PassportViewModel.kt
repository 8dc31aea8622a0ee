/*
 * Wraps one stamps request in a LiveData that first emits loading, then either success with the
 * repository result or error with the exception's message. The liveData block starts once an
 * observer becomes active.
 */
package com.selnenor.ui.passport

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.selnenor.models.CommonViewModel
import com.selnenor.retrofit.Resource

class PassportViewModel(private val passportRepository: PassportRepository) : CommonViewModel() {

    fun getStamps(data: PassportDto): LiveData<Resource<PassportResponse>> = liveData {
        emit(Resource.loading(data = null))
        try {
            emit(Resource.success(data = passportRepository.getStamps(data)))
        } catch (exception: Exception) {
            emit(
                Resource.error(
                    data = null, message = exception.message.toString()
                )
            )
        }
    }
}
