package com.selnenor.fcm

import com.google.firebase.messaging.FirebaseMessaging
import com.selnenor.preferences.LocalStorageFile

object FcmUtils {
    /**
     * Asks Firebase messaging for this device's token and stores it as soon as it comes.
     */
    fun getFcmToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(Runnable::run) { task ->
            if (task.isSuccessful) {
                LocalStorageFile.saveDeviceToken(task.result)
            }
        }
    }
}
