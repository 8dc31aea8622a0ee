/*
 * Reads and writes string and boolean values. Every call looks up the SharedPreferences file
 * afresh from the current default config.
 */
package com.selnenor.preferences

import android.content.SharedPreferences
import com.selnenor.application.AppCreator

/**
 * Reads and writes the app's SharedPreferences file named by EasySharedPreferenceConfig.initDefault,
 * which AppCreator calls before any read.
 */
object EasySharedPreference {
    private fun preferences(): SharedPreferences {
        // The !! throws a NullPointerException if EasySharedPreferenceConfig.initDefault has not
        // run yet.
        val config = EasySharedPreferenceConfig.default!!
        return AppCreator.getInstance().getSharedPreferences(config.fileName, config.mode)
    }

    fun getString(key: String, defaultValue: String): String =
        preferences().getString(key, defaultValue) ?: defaultValue

    /**
     * apply() updates the in-memory values at once and writes them to disk in the background.
     */
    fun putString(key: String, value: String) = preferences().edit().putString(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences().getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences().edit().putBoolean(key, value).apply()
}
