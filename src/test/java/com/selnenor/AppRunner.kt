package com.selnenor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import apiserver.ApiServer
import com.selnenor.ui.splash.SplashScreen
import com.special.ResideMenu.ResideMenuItem
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

const val DEVICE_ID = "a1b2c3d4e5f60718"

/** The API stand-in for this test run, started once; the app is pointed at it by "api.url". */
object Backend {
    val server: ApiServer? by lazy {
        if (System.getProperty("api.url").isNullOrEmpty()) {
            ApiServer(0).start().also { System.setProperty("api.url", it.baseUrl + "services/v2/") }
        } else null
    }
}

/**
 * Runs the main looper until the condition holds, advancing its clock by stepMs a turn; the server
 * answers on other threads, so real time passes too.
 */
fun waitFor(stepMs: Long = 0, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/**
 * The app as its host starts it: AppCreator made from the manifest, SplashScreen launched, then the
 * MenuActivity that SplashScreen starts.
 */
fun startApp(deviceId: String = DEVICE_ID): MenuActivity {
    val splash = launchSplash(deviceId)
    waitFor(100) { shadowOf(splash).peekNextStartedActivity() != null }
    val intent = shadowOf(splash).nextStartedActivity
    return Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
}

/** SplashScreen launched as the launcher starts it, on a device with this id. */
fun launchSplash(deviceId: String = DEVICE_ID): SplashScreen {
    Backend.server
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    return Robolectric.buildActivity(SplashScreen::class.java).setup().get()
}

fun <T : View> View.allViews(type: Class<T>): List<T> =
    (if (type.isInstance(this)) listOf(type.cast(this)) else emptyList()) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).allViews(type) } } ?: emptyList())

fun MenuActivity.menuItem(title: String): ResideMenuItem =
    window.decorView.allViews(ResideMenuItem::class.java).first { item ->
        item.allViews(TextView::class.java).any { it.text.toString() == title }
    }

/** Opens the menu from the title bar and picks an item, as the user does. */
fun MenuActivity.open(title: String) {
    findViewById<View>(R.id.title_bar_left_menu).performClick()
    menuItem(title).performClick()
    waitFor { supportFragmentManager.executePendingTransactions(); true }
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

fun Dialog.message(): String = findViewById<TextView>(android.R.id.message).text.toString()

fun Dialog.press(which: Int = DialogInterface.BUTTON_POSITIVE) {
    (this as AlertDialog).getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
