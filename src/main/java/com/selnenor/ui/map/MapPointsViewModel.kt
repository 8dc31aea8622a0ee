/*
 * Turns a map-points request into LiveData that first emits loading, then either success with the
 * response or error with the exception message.
 */
package com.selnenor.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.selnenor.models.CommonViewModel
import com.selnenor.retrofit.Resource

class MapPointsViewModel constructor(private val mapPointsRepository: MapPointsRepository) :
    CommonViewModel() {

    fun getMapPoints(data: MapDto): LiveData<Resource<MapPointsResponse>> {

        // Each call returns a new LiveData whose block runs once it has an active observer.
        return liveData {

            emit(Resource.loading(null))
            try {
                val response = mapPointsRepository.getMapPoints(data)
                emit(Resource.success(response))

            } catch (exception: Exception) {
                // If the message is null, toString gives the text "null" rather than failing.
                emit(Resource.error(null, exception.message.toString()))
            }
        }
    }

}
