/*
 * Drives CustomFireBaseMessaging directly as a created service, with no app start and no server.
 * onNewToken must store the token in LocalStorageFile. onMessageReceived must post a notification
 * for a data message carrying a message, on the default channel, and tapping it must open
 * MenuActivity. A data message of type Offer, or one with no data at all, posts nothing.
 */
package com.selnenor

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.selnenor.fcm.CustomFireBaseMessaging
import com.selnenor.preferences.LocalStorageFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Test
    fun newTokenIsStoredAndDataMessagesNotifyUnlessOfferOrEmpty() {
        val service = Robolectric.buildService(CustomFireBaseMessaging::class.java).create().get()
        service.onNewToken("token-from-the-push-server")
        assertEquals("token-from-the-push-server", LocalStorageFile.getDeviceToken())

        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        service.onMessageReceived(RemoteMessage(mapOf("message" to "Street food tour at 7 pm")))
        // single() fails if the message posted no notification or more than one.
        val posted = notifications.allNotifications.single()
        assertEquals("Street food tour at 7 pm", posted.extras.getString(Notification.EXTRA_TEXT))
        // The channel must be the one named by the default_notification_channel_id resource.
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.channelId)
        assertEquals(MenuActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        // cancelAll clears the first notification, so the count below counts only what the next
        // three messages post.
        manager.cancelAll()
        // The type "Offer" is skipped and an empty data map is skipped too, while the lower-case
        // type "news" below does post.
        service.onMessageReceived(RemoteMessage(mapOf("notification_type" to "Offer", "message" to "20% off")))
        service.onMessageReceived(RemoteMessage(emptyMap()))
        assertEquals(0, notifications.allNotifications.size)
        service.onMessageReceived(RemoteMessage(mapOf("notification_type" to "news", "message" to "Bus leaves at 9")))
        val next = notifications.allNotifications.single()
        assertEquals("Bus leaves at 9", next.extras.getString(Notification.EXTRA_TEXT))
        // A tap on the newer notification opens the menu with its own message.
        assertEquals("Bus leaves at 9", shadowOf(next.contentIntent).savedIntent.getStringExtra("message"))
    }
}
