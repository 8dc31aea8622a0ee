package com.selnenor.utils

import android.os.Handler
import android.os.Looper
import com.selnenor.retrofit.RetrofitClient

object ServiceGenerator {
    /**
     * Built on the app's own Retrofit client, so it reaches the same server as every other call;
     * its callbacks run on the main thread.
     */
    fun <S> createService(serviceClass: Class<S>): S {
        val main = Handler(Looper.getMainLooper())
        return RetrofitClient.getClient()!!.newBuilder().callbackExecutor { main.post(it) }.build().create(serviceClass)
    }
}
