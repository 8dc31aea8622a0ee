/*
 * Declares the server's endpoints for Retrofit, each a POST relative to BASE_URL. Two multipart
 * overloads for the save path return Call<ResponseBody>, which callers enqueue or execute
 * themselves. The remaining methods suspend and send their DTO as the request body, encoded by
 * whatever converter the Retrofit instance has. The companion pairs each path with an action name;
 * the multipart methods take that name as their action part.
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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiInterface {
    @Multipart
    @POST(SAVE_VIDEO)
    fun uploadVideo(@Part("name") name: RequestBody,
                    @Part("title") title: RequestBody,
                    @Part("device_id") device_id: RequestBody,
                    @Part("action") action: RequestBody,
                    @Part fileVideo: MultipartBody.Part, @Part fileImage: MultipartBody.Part?): Call<ResponseBody>

    /**
     * Same path without a video part, for sending only an image. Kotlin tells the two overloads
     * apart by their parameter count.
     */
    @Multipart
    @POST(SAVE_VIDEO)
    fun uploadVideo(@Part("name") name: RequestBody,
                    @Part("title") title: RequestBody,
                    @Part("device_id") device_id: RequestBody,
                    @Part("action") action: RequestBody,
                    @Part fileImage: MultipartBody.Part?): Call<ResponseBody>

    /**
     * A suspend Retrofit method returns the decoded body directly. It throws HttpException on a
     * non-2xx response and an IOException on network failure.
     */
    @POST(LOGIN_CODE)
    suspend fun login(@Body data: LoginDto): LoginResponse

    @POST(CHECK_IN)
    suspend fun checkIn(@Body data: CountryDto): CountryResponse

    @POST(GET_STAMPS)
    suspend fun getStamps(@Body data: PassportDto): PassportResponse

    @POST(GET_MAP_POINTS)
    suspend fun getMapPoints(@Body data: MapDto): MapPointsResponse

    @POST(MY_VIDEO)
    suspend fun getMyVideos(@Body myVideoDto: MyVideoDto): MyVideoResponse

    @POST(DELETE_VIDEO)
    suspend fun deleteVideo(@Body myVideoDto: MyVideoDto): MyVideoResponse

    @POST(UPDATE_DEVICE_TOKEN)
    suspend fun updateDeviceToken(@Body updateDeviceTokenDto: UpdateDeviceTokenDto): UpdateTokenResponseModel

    @POST(GET_NOTIFICATIONS)
    suspend fun getNotifications(@Body data: NotificationDto): NotificationResponse

    companion object {
        /**
         * Retrofit requires a base URL ending in a slash, so the relative paths below resolve
         * under this folder.
         */
        const val BASE_URL = "https://www.travelapp.example/services/v2/"

        const val LOGIN_CODE = "code_login_api.php"
        const val LOGIN_ACTION = "code_login"

        const val CHECK_IN = "code_checkin_api.php"
        const val CODE_CHECK_ACTION = "code_checkin"

        const val GET_STAMPS = "user_stamps_api.php"
        const val GET_STAMPS_ACTION = "get_user_stamps"

        const val GET_MAP_POINTS = "map_points_api.php"
        const val GET_MAP_POINTS_ACTION = "get_map_points"

        const val MY_VIDEO = "user_videos_list_api.php"
        const val MY_VIDEO_ACTION = "get_user_videos"

        const val DELETE_VIDEO = "delete_user_video_api.php"
        const val DELETE_VIDEO_ACTION = "archive_video"

        const val SAVE_VIDEO = "save_video_api.php"
        const val SAVE_VIDEO_ACTION = "save_video"

        const val UPDATE_DEVICE_TOKEN = "video_questions_api.php"
        const val UPDATE_DEVICE_TOKEN_ACTION = "get_video_question"

        const val GET_NOTIFICATIONS = "get_notifications_api.php"
        const val GET_NOTIFICATIONS_ACTION = "get_notifications"
    }
}
