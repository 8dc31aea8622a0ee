/*
 * Forwards notification requests to ApiHelper unchanged, as a suspend call.
 */
package com.selnenor.ui.notifications

import com.selnenor.retrofit.ApiHelper

class NotificationRepository constructor(private val apiHelper: ApiHelper) {
    suspend fun getNotifications(data: NotificationDto) = apiHelper.getNotifications(data)
}
