package com.selnenor

import android.view.View
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.ui.country.CountryFragment
import com.selnenor.ui.login.CodeLoginFragment
import com.selnenor.ui.map.MapPointsFragment
import com.selnenor.ui.notifications.NotificationFragment
import com.selnenor.ui.video.VideoRecordingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    @Test
    fun titleBarOpensTheMenuAndEachItemShowsItsScreen() {
        val menu = startApp()
        val home = menu.menuItem("Start Journey")
        assertFalse(home.isShown)
        val button = menu.findViewById<View>(R.id.title_bar_left_menu)
        menu.tap(button)
        assertTrue(home.isShown)
        assertEquals(View.GONE, menu.menuItem("Passport").visibility)
        assertEquals(View.GONE, menu.menuItem("Logout").visibility)
        menu.tap(menu.menuItem("Close"))
        assertFalse(home.isShown)

        val screens = listOf(
            "Our Travels" to MapPointsFragment::class.java,
            "Notifications" to NotificationFragment::class.java,
            "Shout-Out" to VideoRecordingFragment::class.java,
            "Start Journey" to CodeLoginFragment::class.java
        )
        for ((title, screen) in screens) {
            menu.findViewById<View>(R.id.title_bar_right_menu).performClick()
            menu.tap(menu.menuItem(title))
            waitFor { menu.supportFragmentManager.executePendingTransactions(); true }
            assertTrue(title, screen.isInstance(menu.currentFragment()))
            assertFalse(home.isShown)
        }
    }

    @Test
    fun logoutAsksThenClearsTheListAndShowsCodeLoginAgain() {
        val menu = startApp()
        menu.login("ALEX2024")
        assertEquals(View.VISIBLE, menu.menuItem("Logout").visibility)
        menu.open("Logout")
        val confirm = latestDialog()
        assertEquals(menu.getString(R.string.logout_txt), confirm.message())
        confirm.press()
        waitFor { menu.supportFragmentManager.executePendingTransactions(); true }
        assertTrue(menu.currentFragment() is CodeLoginFragment)
        assertFalse(LocalStorageFile.isCodeLogin())
        assertEquals(View.GONE, menu.menuItem("Passport").visibility)
        assertEquals(View.GONE, menu.menuItem("Logout").visibility)
        assertTrue(menu.menuItem("Start Journey").parent != null)
    }

    @Test
    fun cancelledLogoutKeepsTheUserLoggedIn() {
        val menu = startApp()
        menu.login("ALEX2024")
        menu.open("Logout")
        latestDialog().press(android.content.DialogInterface.BUTTON_NEGATIVE)
        assertTrue(LocalStorageFile.isCodeLogin())
        assertTrue(menu.currentFragment() is CountryFragment)
    }
}
