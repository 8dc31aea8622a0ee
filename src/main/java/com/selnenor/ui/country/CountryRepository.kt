/*
 * Forwards the check-in request to the API helper, suspending until it answers.
 */
package com.selnenor.ui.country

import com.selnenor.retrofit.ApiHelper

class CountryRepository constructor(private val apiHelper: ApiHelper) {
    suspend fun checkIn(data: CountryDto): CountryResponse {
        return apiHelper.checkIn(data)
    }
}
