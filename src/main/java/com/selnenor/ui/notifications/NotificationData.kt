/*
 * Holds one notification's fields for display as a row in the notification list.
 */
package com.selnenor.ui.notifications

public data class NotificationData(
    var created: String,
    var id: Int,
    var is_read: Int,
    var message: String,
    var read_at: String,
    var type: Int,
    var usertype: String
)
