/*
 * Exposes the repository's login call as LiveData for the code-login screen: loading, then success
 * with the response or error with the exception's message.
 */
package com.selnenor.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.selnenor.models.CommonViewModel
import com.selnenor.retrofit.Resource

class LoginViewModel(private val loginRepository: LoginRepository) : CommonViewModel() {
    fun login(data: LoginDto): LiveData<Resource<LoginResponse>> =
        liveData {
            emit(Resource.loading(null))
            try {
                emit(Resource.success(loginRepository.login(data)))
            } catch (exception: Exception) {
                emit(Resource.error(data = null, message = exception.message.toString()))
            }
        }
}
