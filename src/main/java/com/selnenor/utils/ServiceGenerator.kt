package com.selnenor.utils

import com.selnenor.retrofit.RetrofitClient

object ServiceGenerator {
    /**
     * Built on the app's own Retrofit client, so it reaches the same server as every other call.
     */
    fun <S> createService(serviceClass: Class<S>): S = RetrofitClient.getClient()!!.create(serviceClass)
}
