package com.selnenor

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import apiserver.ApiServer
import com.selnenor.application.AppCreator
import com.selnenor.retrofit.RetrofitClient
import com.selnenor.ui.country.CountryFragment
import com.selnenor.ui.login.CodeLoginFragment
import com.selnenor.ui.splash.SplashScreen
import com.special.ResideMenu.ResideMenuItem
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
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

/** Points the app at another server for the block, then back; the client is built once per process. */
fun withApiAt(url: String, block: () -> Unit) {
    Backend.server
    val before = System.getProperty("api.url")
    fun reset() {
        RetrofitClient.setMRetrofit(null)
        AppCreator::class.java.getDeclaredField("mApiHelper").apply { isAccessible = true }.set(null, null)
    }
    System.setProperty("api.url", url)
    reset()
    try {
        block()
    } finally {
        System.setProperty("api.url", before)
        reset()
    }
}

/** For the block, the app's server gives every request this HTTP status and body. */
fun answering(code: Int, body: String, block: () -> Unit) {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    server.createContext("/") { exchange ->
        exchange.requestBody.readBytes()
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    try {
        withApiAt("http://127.0.0.1:${server.address.port}/services/v2/", block)
    } finally {
        server.stop(0)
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
    menuController = Robolectric.buildActivity(MenuActivity::class.java, intent).setup()
    return menuController.get()
}

/** The host's handle on the MenuActivity that startApp started, to pause and resume it. */
lateinit var menuController: ActivityController<MenuActivity>

/** SplashScreen launched as the launcher starts it, on a device with this id. */
fun launchSplash(deviceId: String = DEVICE_ID): SplashScreen {
    Backend.server
    val app = RuntimeEnvironment.getApplication()
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    // Android creates the manifest's content providers as the app starts; Robolectric on first use.
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
        app.contentResolver.acquireContentProviderClient(it.authority)?.close()
    }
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

/** Taps the view through the activity's own touch dispatch, as a finger would. */
fun Activity.tap(view: View) {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    val x = location[0] + view.width / 2f
    val y = location[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

fun MenuActivity.currentFragment() = supportFragmentManager.findFragmentById(R.id.main_fragment)

/** Logs in with the code on the code login screen and waits for the food list. */
fun MenuActivity.login(code: String): CountryFragment {
    val login = currentFragment() as CodeLoginFragment
    login.binding.edtCode.setText(code)
    login.binding.btnStartJourney.performClick()
    waitFor { currentFragment() is CountryFragment }
    return currentFragment() as CountryFragment
}

fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

/**
 * Waits for a message dialog other than the one given to show. Take that one before the action: a
 * fast answer can come before the action returns.
 */
fun awaitDialog(before: Dialog?): Dialog {
    waitFor {
        ShadowDialog.getLatestDialog().let {
            it !== before && it is AlertDialog && it.isShowing && !it.findViewById<TextView>(android.R.id.message)?.text.isNullOrEmpty()
        }
    }
    return latestDialog()
}

fun Dialog.title(): String = findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()

fun Dialog.message(): String = findViewById<TextView>(android.R.id.message).text.toString()

fun Dialog.press(which: Int = DialogInterface.BUTTON_POSITIVE) {
    (this as AlertDialog).getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
