/*
 * Exposes the repository's check-in call as LiveData: loading first, then success with the
 * response or error with the exception's message.
 */
package com.selnenor.ui.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.selnenor.models.CommonViewModel
import com.selnenor.retrofit.Resource

class CountryViewModel(private val countryRepository: CountryRepository) : CommonViewModel() {

    fun checkIn(data: CountryDto): LiveData<Resource<CountryResponse>> =
        liveData {
            emit(Resource.loading(null))
            try {
                emit(Resource.success(countryRepository.checkIn(data)))
            } catch (exception: Exception) {
                // A null exception message is sent as the text "null".
                emit(Resource.error(data = null, message = exception.message.toString()))
            }
        }
}
