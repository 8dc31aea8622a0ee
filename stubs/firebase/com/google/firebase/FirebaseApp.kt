// Stand-in for Firebase's FirebaseApp: Firebase needs Google Play services and Google's servers,
// which this host lacks. It keeps the application context for the messaging stand-in.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp {
            instance = FirebaseApp(context.applicationContext)
            return instance!!
        }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            instance ?: throw IllegalStateException("FirebaseApp is not initialized")
    }
}
