/*
 * Checks that the Notifications screen asks the server for the current device's notifications,
 * using the ANDROID_ID that launchSplash wrote. It also checks that the screen switches between
 * the list and the no-data text depending on the answer.
 */
package com.selnenor

import android.view.View
import com.selnenor.ui.notifications.NotificationFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {

    @Test
    fun listsThisDevicesNotifications() {
        // For DEVICE_ID the test expects two notifications from the server.
        val menu = startApp(DEVICE_ID)
        menu.open("Notifications")
        val notifications = menu.currentFragment() as NotificationFragment
        waitFor { notifications.list.isNotEmpty() }
        assertEquals(2, notifications.binding.rvView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, notifications.binding.rvView.visibility)
        assertEquals(View.GONE, notifications.binding.tvNoData.visibility)
    }

    @Test
    fun deviceWithoutNotificationsShowsTheNoDataText() {
        // Another device id, for which the test expects an empty answer.
        val menu = startApp("0000000000000001")
        menu.open("Notifications")
        val notifications = menu.currentFragment() as NotificationFragment
        // Waits on the no-data text itself, because an empty list looks the same before and after
        // the answer.
        waitFor { notifications.binding.tvNoData.visibility == View.VISIBLE }
        assertEquals(View.GONE, notifications.binding.rvView.visibility)
    }
}
