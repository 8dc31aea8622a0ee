/*
 * Forwards each suspend request to the matching ApiInterface method, passing the DTO through
 * unchanged and returning the parsed response. Callers then depend on this class rather than on
 * the Retrofit interface. All eight methods suspend, so they must run inside a coroutine. Nothing
 * is caught here, so any exception thrown by apiInterface reaches the caller.
 */
package com.selnenor.retrofit

import com.selnenor.ui.country.CountryDto
import com.selnenor.ui.country.CountryResponse
import com.selnenor.ui.login.LoginDto
import com.selnenor.ui.login.LoginResponse
import com.selnenor.ui.map.MapDto
import com.selnenor.ui.map.MapPointsResponse
import com.selnenor.ui.myvideo.MyVideoDto
import com.selnenor.ui.myvideo.MyVideoResponse
import com.selnenor.ui.notifications.NotificationDto
import com.selnenor.ui.notifications.NotificationResponse
import com.selnenor.ui.passport.PassportDto
import com.selnenor.ui.passport.PassportResponse
import com.selnenor.ui.splash.UpdateDeviceTokenDto
import com.selnenor.ui.splash.UpdateTokenResponseModel

class ApiHelper(private val apiInterface: ApiInterface) {
    suspend fun login(data: LoginDto): LoginResponse = apiInterface.login(data = data)

    suspend fun checkIn(data: CountryDto): CountryResponse = apiInterface.checkIn(data = data)

    suspend fun getStamps(data: PassportDto): PassportResponse = apiInterface.getStamps(data = data)

    suspend fun getMapPoints(data: MapDto): MapPointsResponse = apiInterface.getMapPoints(data = data)

    /**
     * getMyVideos and deleteVideo share MyVideoDto and MyVideoResponse; only the endpoint path
     * differs.
     */
    suspend fun getMyVideos(data: MyVideoDto): MyVideoResponse = apiInterface.getMyVideos(myVideoDto = data)

    suspend fun deleteVideo(data: MyVideoDto): MyVideoResponse = apiInterface.deleteVideo(myVideoDto = data)

    suspend fun updateDeviceToken(data: UpdateDeviceTokenDto): UpdateTokenResponseModel = apiInterface.updateDeviceToken(updateDeviceTokenDto = data)

    suspend fun getNotifications(data: NotificationDto): NotificationResponse = apiInterface.getNotifications(data = data)
}
