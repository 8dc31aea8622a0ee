/*
 * Passes stamp requests straight to ApiHelper, suspending until it returns.
 */
package com.selnenor.ui.passport

import com.selnenor.retrofit.ApiHelper

class PassportRepository(private val apiHelper: ApiHelper) {
    suspend fun getStamps(data: PassportDto) = apiHelper.getStamps(data)

}
