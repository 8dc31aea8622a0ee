/*
 * Exercises MenuActivity's side menu and the screens it swaps into R.id.main_fragment. It opens
 * and closes the menu with real touch taps, checks which items show before and after login, and
 * covers the confirm and cancel paths of logout. It also checks that screens left before their
 * network answer arrives ignore that answer. That test takes the lock of the shared ApiServer, so
 * the request, the navigation and the answer happen in a fixed order.
 */
package com.selnenor

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.ui.country.CountryFragment
import com.selnenor.ui.login.CodeLoginFragment
import com.selnenor.ui.map.MapPointsFragment
import com.selnenor.ui.notifications.NotificationFragment
import com.selnenor.ui.passport.PassportFragment
import com.selnenor.ui.video.VideoRecordingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    @Test
    fun titleBarOpensTheMenuAndEachItemShowsItsScreen() {
        val menu = startApp()
        val home = menu.menuItem("Start Journey")
        // Before any tap the menu is closed, so its items are in the view tree but not shown.
        assertFalse(home.isShown)
        val button = menu.findViewById<View>(R.id.title_bar_left_menu)
        // tap() goes through dispatchTouchEvent rather than performClick, so the menu's own touch
        // handling runs.
        menu.tap(button)
        assertTrue(home.isShown)
        // Before login, Passport and Logout are GONE.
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
        // Each pass opens the menu from the right title-bar button, not the left one used above,
        // and expects the picked item to close the menu as it switches screens.
        for ((title, screen) in screens) {
            menu.findViewById<View>(R.id.title_bar_right_menu).performClick()
            menu.tap(menu.menuItem(title))
            // The condition runs the fragment swap that the click committed and always returns
            // true, so waitFor idles the looper once and returns.
            waitFor { menu.supportFragmentManager.executePendingTransactions(); true }
            assertTrue(title, screen.isInstance(menu.currentFragment()))
            assertFalse(home.isShown)
        }
    }

    @Test
    fun aScreenLeftBeforeItsAnswerArrivesIsLeftAlone() {
        val menu = startApp()
        val countries = menu.login("ALEX2024")
        // Each screen is left at once, before the main looper can hand it its answer.
        fun pick(title: String) {
            menu.menuItem(title).performClick()
            menu.supportFragmentManager.executePendingTransactions()
        }
        val server = Backend.server!!
        // This keeps a live reference to this user's checkins object inside the server state, so
        // the test thread can poll its size once the post lands.
        val checkins = server.state["users"].asJsonArray.map { it.asJsonObject }.first { it["code"].asString == "ALEX2024" }["checkins"].asJsonObject
        val paella = countries.binding.rvView.findViewHolderForAdapterPosition(0)!!.itemView
        paella.findViewById<View>(R.id.tv_check_in).performClick()
        // The server answers no request while the test holds it, so no answer comes before a click
        // returns.
        synchronized(server) {
            (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Confirming starts the request. Tasks then run one by one until the progress loader
            // shows, and only after that is the lock released.
            val loader = menu.customProgressDialog.mProgressDialog!!
            while (!loader.isShowing) shadowOf(Looper.getMainLooper()).runOneTask()
        }
        // The stamp is on the server before Passport asks for it.
        val end = System.currentTimeMillis() + 20000
        // Waits up to 20 s for the stamp. Without it, an empty passport list below could mean
        // there was no stamp, not that the answer was ignored.
        while (checkins.size() == 0 && System.currentTimeMillis() < end) Thread.sleep(10)
        lateinit var passport: PassportFragment
        lateinit var notifications: NotificationFragment
        synchronized(server) {
            // All three switches happen under the lock, so Passport and Notifications are both
            // left before either answer can arrive.
            pick("Passport")
            passport = menu.currentFragment() as PassportFragment
            pick("Notifications")
            notifications = menu.currentFragment() as NotificationFragment
            pick("Worldwide Eats")
        }
        // Once the lock is released, half a second of real time lets the held answers come back,
        // and idle() delivers them to the main looper.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // No left screen took its answer. No message dialog shows either, not even for the
        // check-in, whose food list was also left.
        assertTrue(passport.list.isEmpty())
        assertTrue(notifications.list.isEmpty())
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog && it.isShowing })
    }

    @Test
    fun logoutAsksThenClearsTheListAndShowsCodeLoginAgain() {
        val menu = startApp()
        menu.login("ALEX2024")
        assertEquals(View.VISIBLE, menu.menuItem("Logout").visibility)
        // open("Logout") shows a confirmation with the logout_txt text instead of logging out at
        // once.
        menu.open("Logout")
        val confirm = latestDialog()
        assertEquals(menu.getString(R.string.logout_txt), confirm.message())
        confirm.press()
        // Confirming swaps in CodeLoginFragment through a transaction, which runs here before the
        // checks.
        waitFor { menu.supportFragmentManager.executePendingTransactions(); true }
        assertTrue(menu.currentFragment() is CodeLoginFragment)
        assertFalse(LocalStorageFile.isCodeLogin())
        assertEquals(View.GONE, menu.menuItem("Passport").visibility)
        assertEquals(View.GONE, menu.menuItem("Logout").visibility)
        // Start Journey has a parent again, so the menu offers code login once more.
        assertTrue(menu.menuItem("Start Journey").parent != null)
    }

    @Test
    fun cancelledLogoutKeepsTheUserLoggedIn() {
        val menu = startApp()
        menu.login("ALEX2024")
        menu.open("Logout")
        // The negative button leaves both the stored login and the food list screen as they were.
        latestDialog().press(android.content.DialogInterface.BUTTON_NEGATIVE)
        assertTrue(LocalStorageFile.isCodeLogin())
        assertTrue(menu.currentFragment() is CountryFragment)
    }
}
