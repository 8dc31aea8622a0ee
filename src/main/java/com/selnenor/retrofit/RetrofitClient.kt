/*
 * Holds the shared HTTP setup as a singleton: an OkHttp client that stamps an authorization header
 * and logs full traffic. It also offers an eager requestInterface and a lazily built Retrofit from
 * getClient. requestInterface uses Retrofit's default client with an RxJava2 adapter. getClient
 * attaches mOkHttpClient and adds no call adapter.
 */
package com.selnenor.retrofit

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private var mRetrofit: Retrofit? = null
    /**
     * BODY logs headers and full request and response bodies; redactHeader masks the authorization
     * value in those lines.
     */
    var mHttpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
            .apply { redactHeader("authorization") }
    var mOkHttpClient: OkHttpClient = OkHttpClient.Builder()
            // Adds the authorization header to every request
            .addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("authorization", "YOUR_AUTHORIZATION_TOKEN").build())
            })
            .addInterceptor(mHttpLoggingInterceptor)
            .readTimeout(2, TimeUnit.MINUTES)
            .connectTimeout(2, TimeUnit.MINUTES)
            .build()

    val requestInterface: ApiInterface = Retrofit.Builder().baseUrl(ApiInterface.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiInterface::class.java)

    fun getMRetrofit(): Retrofit? {
        return mRetrofit
    }

    /**
     * Whatever is set here is returned by the next getClient call; setting null makes getClient
     * rebuild.
     */
    fun setMRetrofit(mRetrofit: Retrofit?) {
        RetrofitClient.mRetrofit = mRetrofit
    }

    /**
     * Built on first use with mOkHttpClient and then reused. The system property "api.url" points
     * it at another server; without it the client uses ApiInterface.BASE_URL.
     */
    fun getClient(): Retrofit? {
        if (mRetrofit == null) {
            mRetrofit = Retrofit.Builder().baseUrl(System.getProperty("api.url", ApiInterface.BASE_URL))
                    .client(mOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
        }
        return mRetrofit
    }

}
