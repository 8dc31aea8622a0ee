// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: with no push server here, the
// registration token is made on this device once and kept in its own preferences file.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    /**
     * This device's registration token: made on the first ask, the same one afterwards.
     */
    val token: Task<String>
        get() {
            val preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            var token = preferences.getString("token", null)
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "")
                preferences.edit().putString("token", token).apply()
            }
            return Tasks.forResult(token)
        }

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseMessaging(FirebaseApp.getInstance().applicationContext)
    }
}
