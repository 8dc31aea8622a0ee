/*
 * Keeps a handful of app values in EasySharedPreference, each under the name of a constant in the
 * nested Key enum. Most values are plain strings or a boolean with setter/getter pairs, and the
 * string getters fall back to "" when nothing is stored. The country list is the one structured
 * value: it is written as a Gson JSON string and parsed back on every read. isCodeLogin depends on
 * that list, so saveCountryList and clearList decide its answer.
 */
package com.selnenor.preferences

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnenor.models.CountryData

object LocalStorageFile {
    /**
     * Returns true only when a non-empty country list is stored, so it is false before any save
     * and after clearList.
     */
    fun isCodeLogin(): Boolean {
        return if (getCountryList().isEmpty()) {
            return false
        } else {
            true
        }
    }

    /**
     * The flag is stored under KEY_IS_APP_CLOSE exactly as passed, and getAppOpen reads the same
     * key with a default of false.
     */
    fun isAppOpen(isOpen: Boolean) {
        EasySharedPreference.putBoolean(Key.KEY_IS_APP_CLOSE.name, isOpen)
    }

    fun getAppOpen(): Boolean {
        return EasySharedPreference.getBoolean(Key.KEY_IS_APP_CLOSE.name, false)
    }

    fun saveDeviceToken(token: String) {
        EasySharedPreference.putString(Key.KEY_DEVICE_TOKEN.name, token)
    }

    fun getDeviceToken(): String {
        return EasySharedPreference.getString(Key.KEY_DEVICE_TOKEN.name, "")
    }

    fun saveVideoName(name: String) {
        EasySharedPreference.putString(Key.KEY_VIDEO_NAME.name, name)
    }

    fun getVideoName(): String {
        return EasySharedPreference.getString(Key.KEY_VIDEO_NAME.name, "")
    }

    fun setVideoMessage(message: String) {
        EasySharedPreference.putString(Key.KEY_VIDEO_MESSAGE.name, message)
    }

    fun getVideoMessage(): String {
        return EasySharedPreference.getString(Key.KEY_VIDEO_MESSAGE.name, "")
    }

    fun saveLoginCode(code: String) {
        EasySharedPreference.putString(Key.KEY_LOGIN_CODE.name, code)
    }

    fun getLoginCode(): String {
        return EasySharedPreference.getString(Key.KEY_LOGIN_CODE.name, "")
    }

    /**
     * The whole list becomes one JSON string that replaces any list stored before.
     */
    fun saveCountryList(countryList: List<CountryData>) {
        EasySharedPreference.putString(
            Key.KEY_COUNTRY_LIST.name,
            Gson().toJson(countryList)
        )
    }

    /**
     * A null or empty stored string gives a fresh empty list; anything else is parsed by Gson, so
     * a stored "[]" also yields an empty list.
     */
    fun getCountryList(): List<CountryData> {
        var emptyCountryList: MutableList<CountryData> = mutableListOf()
        if (EasySharedPreference.getString(Key.KEY_COUNTRY_LIST.name, "") == null) {
            return emptyCountryList
        } else if (TextUtils.isEmpty(
                EasySharedPreference.getString(
                    Key.KEY_COUNTRY_LIST.name,
                    ""
                )
            )
        ) {
            return emptyCountryList
        } else {
            val countryStr = EasySharedPreference.getString(Key.KEY_COUNTRY_LIST.name, "")
            // The anonymous TypeToken subclass keeps the CountryData element type, which erasure
            // would otherwise lose, so Gson can build CountryData items.
            val listType = object : TypeToken<MutableList<CountryData>>() {}.type
            return Gson().fromJson(countryStr, listType)
        }
    }

    /**
     * Stores an empty string rather than removing the key, and getCountryList treats that the same
     * as having no list.
     */
    fun clearList() {
        EasySharedPreference.putString(
            Key.KEY_COUNTRY_LIST.name,
            ""
        )
    }


    /**
     * The constant names are the preference keys, so renaming one leaves values saved under the
     * old name unread.
     */
    enum class Key {
        KEY_COUNTRY_LIST,
        KEY_LOGIN_CODE,
        KEY_VIDEO_NAME,
        KEY_VIDEO_MESSAGE,
        KEY_IS_APP_CLOSE,
        KEY_DEVICE_TOKEN
    }
}
