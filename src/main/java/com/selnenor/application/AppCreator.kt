/*
 * Keeps app-wide singletons in a companion object. onCreate stores this instance in application,
 * then initializes Firebase and the default preference config for the file "easy_preference" in
 * private mode. getInstance and proxyInstance depend on that order, because application stays null
 * until onCreate runs. The proxy and the ApiHelper are each built on their first read and kept in
 * companion fields for later calls. Lifecycle events that reach onStateChanged are only logged.
 */
package com.selnenor.application

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.danikula.videocache.HttpProxyCacheServer
import com.google.firebase.FirebaseApp
import com.selnenor.preferences.EasySharedPreferenceConfig
import com.selnenor.retrofit.ApiHelper
import com.selnenor.retrofit.ApiInterface
import com.selnenor.retrofit.RetrofitClient

class AppCreator : Application(), LifecycleEventObserver {

    companion object {

        private var mApiHelper: ApiHelper? = null
        var proxy: HttpProxyCacheServer? = null
        var application: AppCreator? = null

        /**
         * Throws IllegalStateException, with no message, when called before onCreate has set
         * application.
         */
        fun getInstance(): AppCreator {
            if (application == null) {
                throw IllegalStateException()
            }
            return application!!
        }

        /**
         * Reads application with a safe call, so a call made before onCreate passes a null context
         * to the proxy constructor.
         */
        private fun newProxy(): HttpProxyCacheServer {
            return HttpProxyCacheServer(application?.applicationContext)
        }

        /**
         * Returns the same cached proxy after the first read. Because proxy is a public var,
         * setting it to null makes the next read build a new proxy.
         */
        val proxyInstance: HttpProxyCacheServer?
            get() {
                if (proxy == null) {
                    proxy = newProxy()
                }
                return proxy
            }

        /**
         * Built on first access from RetrofitClient.getClient(), which throws NullPointerException if
         * that client is still null.
         */
        val apiHelperInstance: ApiHelper
            get() {
                if (mApiHelper == null) {
                    val mService = RetrofitClient.getClient()!!.create(ApiInterface::class.java)
                    mApiHelper = ApiHelper(mService)
                }
                return mApiHelper!!
            }
    }

    private val activity = "Activity : "
    private val fragment = "Fragment "
    private val applicationLog = "Application : "

    override fun onCreate() {
        super.onCreate()
        // Stays first after super so that getInstance and the lazy accessors work for anything
        // that runs later.
        application = this
        FirebaseApp.initializeApp(this)

        EasySharedPreferenceConfig.initDefault(
            EasySharedPreferenceConfig.Builder()
                .inputFileName("easy_preference")
                .inputMode(Context.MODE_PRIVATE)
                .build()
        )
    }

    /**
     * Only logs the event: each case writes its own message under the applicationLog tag and
     * changes no state.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Log.d(applicationLog, "onCreate")
            }
            Lifecycle.Event.ON_RESUME -> {
                Log.d(applicationLog, "onResume")
            }
            Lifecycle.Event.ON_START -> {
                Log.d(applicationLog, "onStart")
            }
            Lifecycle.Event.ON_PAUSE -> {
                Log.d(applicationLog, "onPause")
            }
            Lifecycle.Event.ON_STOP -> {
                Log.d(applicationLog, "onStop")
            }
            Lifecycle.Event.ON_DESTROY -> {
                Log.d(applicationLog, "onDestroy")
            }
            Lifecycle.Event.ON_ANY -> {
                Log.d(applicationLog, "onAny")
            }
            else -> {
            }
        }
    }
}
