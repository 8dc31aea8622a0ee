/*
 * On launch, marks the app as open in local storage, sends the device token and device ID to the
 * server through SplashViewModel, and routes on the reply. A "success" reply stores its data as
 * the video message. If the server's android_version differs from this build's version name, an
 * update dialog shows and the store listing opens after 6 s. Any other outcome, including a
 * network failure or a non-"success" status, opens MenuActivity after 4 s. The view model must
 * exist before updateDeviceToken runs, because the observer reads its LiveData.
 */
package com.selnenor.ui.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.selnenor.BuildConfig
import com.selnenor.MenuActivity
import com.selnenor.R
import com.selnenor.application.AppCreator
import com.selnenor.databinding.ActivitySplashBinding
import com.selnenor.fcm.FcmUtils
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.retrofit.Status
import com.selnenor.ui.BaseActivity
import com.selnenor.ui.modelfactory.ViewModelFactory
import com.selnenor.utils.Dialogs
import com.selnenor.utils.Utilities

class SplashScreen : BaseActivity() {
    lateinit var binding: ActivitySplashBinding
    private lateinit var viewModel: SplashViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(AppCreator.apiHelperInstance)
        )[SplashViewModel::class.java]
        LocalStorageFile.isAppOpen(true)
        updateDeviceToken()
    }

    private fun testCrash() {
        throw RuntimeException("Test Crash") // Force a crash
    }

    private fun updateDeviceToken() {

        // When storage holds no token, this asks FcmUtils for one; the DTO below reads storage
        // again, so it sends whatever token is stored at that moment.
        if (LocalStorageFile.getDeviceToken().isEmpty()) {
            FcmUtils.getFcmToken()
        }

        Log.v(TAG, "device token:${LocalStorageFile.getDeviceToken()}")

        val dto = UpdateDeviceTokenDto(
            LocalStorageFile.getDeviceToken(),
            Utilities.getDeviceID(this@SplashScreen),
            "A",
            "get_video_question")

        // The LiveData first emits LOADING, which is ignored, and then exactly one SUCCESS or
        // FAILURE, so each launch takes a single route.
        viewModel.updateDeviceToken(dto).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The !! throws NullPointerException if a SUCCESS resource carries no data;
                    // the same holds for model.data below.
                    val model = it.data!!

                    if (model.status == "success") {
                        LocalStorageFile.setVideoMessage(model.data!!)
                        // This is a plain string inequality, so any difference counts, older or
                        // newer; for example, server "1.2" against build "1.2.0" takes the update
                        // path.
                        if (model.android_version != getCurrentVersion()){
                            // The dialog is shown right after this is posted, so it stays up for 6
                            // s before the store opens.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The store app first; without one, the store's web page.
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=com.selnenor")
                                        )
                                    )
                                } catch (anfe: Exception) {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.selnenor")
                                        )
                                    )
                                }
                                // Runs after either start attempt, so this path never reaches the
                                // menu.
                                finish()
                            }, 6000)

                            Dialogs.updateAppDialog(this@SplashScreen, getString(R.string.message), getString(
                                R.string.version_update))
                        }else{
                            setUpHandler()
                        }
                    } else {
                        // A refusal still moves on to the menu, as a failure does.
                        setUpHandler()
                    }

                }
                Status.LOADING -> {}
                Status.FAILURE -> {
                    setUpHandler()
                }
            }
        }
    }

    private fun setUpHandler() {
        // The Handler binds to the calling thread's looper; this is called from LiveData
        // observers, which run on the main thread.
        Handler().postDelayed(
            {
                moveToNextScreen(
                    this@SplashScreen,
                    MenuActivity::class.java,
                    null,
                    true
                )
            },
            4000
        )
    }

    private fun getCurrentVersion():String{
        // This is the versionName from the Gradle build config, the value compared with the
        // server's android_version.
        return BuildConfig.VERSION_NAME
    }
}
