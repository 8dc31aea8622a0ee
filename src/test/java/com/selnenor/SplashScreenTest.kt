/*
 * Covers what SplashScreen does with the server on start. With the same version, it must register
 * the device token under the device's ANDROID_ID and store the video question. With a different
 * android_version, it must show an update dialog and then open the store page. It must still reach
 * MenuActivity when the server can't be reached or answers with a failure.
 */
package com.selnenor

import android.content.Intent
import com.selnenor.preferences.LocalStorageFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @Test
    fun sameVersionPostsTheNewTokenAndOpensTheMenu() {
        val menu = startApp()
        val token = LocalStorageFile.getDeviceToken()
        assertTrue(token.isNotEmpty())
        // The token is filed under DEVICE_ID, the id that launchSplash wrote into Settings.Secure.
        assertEquals(token, Backend.server!!.state.getAsJsonObject("device_tokens")[DEVICE_ID].asString)
        assertEquals(Backend.server!!.state["video_question"].asString, LocalStorageFile.getVideoMessage())
        assertTrue(menu.supportFragmentManager.findFragmentById(R.id.main_fragment) != null)
    }

    @Test
    fun otherVersionShowsTheUpdateDialogThenTheStorePage() {
        val server = Backend.server!!
        // Backend starts the server once per process, so this change would outlast the test. The
        // finally block puts back 1.0.9 so later tests don't see the changed version.
        server.state.addProperty("android_version", "1.1.0")
        try {
            val splash = launchSplash()
            assertEquals(splash.getString(R.string.version_update), awaitDialog(null).message())
            // Advances the clock 500 ms a turn until the splash finishes, and the activity it then
            // starts must be an ACTION_VIEW intent.
            waitFor(500) { splash.isFinishing }
            assertEquals(Intent.ACTION_VIEW, shadowOf(splash).nextStartedActivity.action)
        } finally {
            server.state.addProperty("android_version", "1.0.9")
        }
    }

    @Test
    fun anUnreachableOrRefusingServerStillOpensTheMenu() {
        fun opensTheMenu() {
            val splash = launchSplash()
            waitFor(100) { shadowOf(splash).peekNextStartedActivity() != null }
            assertEquals(MenuActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        }
        // withApiAt rebuilds the client for each block: first an address where the test expects no
        // server, then a server that answers HTTP 200 with a failure status. In both cases the
        // splash must still open MenuActivity.
        withApiAt("http://127.0.0.1:9/services/v2/") { opensTheMenu() }
        answering(200, """{"status":"failure","message":"Unknown device"}""") { opensTheMenu() }
    }
}
