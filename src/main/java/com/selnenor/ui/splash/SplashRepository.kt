/*
 * Forwards the device-token update straight to ApiHelper and adds no logic of its own.
 */
package com.selnenor.ui.splash

import com.selnenor.retrofit.ApiHelper

class SplashRepository(private val apiHelper: ApiHelper) {

    suspend fun updateDeviceToken(data: UpdateDeviceTokenDto) = apiHelper.updateDeviceToken(data)

}
