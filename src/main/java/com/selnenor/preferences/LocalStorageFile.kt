package com.selnenor.preferences

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selnenor.models.CountryData

object LocalStorageFile {
    /**
     * True only when a non-empty country list is stored, so clearList makes this false.
     */
    fun isCodeLogin(): Boolean {
        return if (getCountryList().isEmpty()) {
            return false
        } else {
            true
        }
    }

    /**
     * Stored under KEY_IS_APP_CLOSE, the same key getAppOpen reads.
     */
    fun isAppOpen(code: Boolean) {
        EasySharedPreference.putBoolean(Key.KEY_IS_APP_CLOSE.name, code)
    }

    fun getAppOpen(): Boolean {
        // Reads false until isAppOpen has been called once.
        return EasySharedPreference.getBoolean(Key.KEY_IS_APP_CLOSE.name, false)
    }

    fun saveDeviceToken(code: String) {
        EasySharedPreference.putString(Key.KEY_DEVICE_TOKEN.name, code)
    }

    fun getDeviceToken(): String {
        return EasySharedPreference.getString(Key.KEY_DEVICE_TOKEN.name, "")
    }

    fun saveVideoName(code: String) {
        EasySharedPreference.putString(Key.KEY_VIDEO_NAME.name, code)
    }

    fun getVideoName(): String {
        return EasySharedPreference.getString(Key.KEY_VIDEO_NAME.name, "")
    }

    fun setVideoMessage(code: String) {
        EasySharedPreference.putString(Key.KEY_VIDEO_MESSAGE.name, code)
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

    fun saveCountryList(code: List<CountryData>) {
        EasySharedPreference.putString(
            Key.KEY_COUNTRY_LIST.name,
            Gson().toJson(code)
        )
    }

    fun getCountryList(): List<CountryData> {
        var usedCodeList1: MutableList<CountryData> = mutableListOf()
        // A missing or empty stored string, including the "" written by clearList, yields a new
        // empty list.
        if (EasySharedPreference.getString(Key.KEY_COUNTRY_LIST.name, "") == null) {
            return usedCodeList1
        } else if (TextUtils.isEmpty(
                EasySharedPreference.getString(
                    Key.KEY_COUNTRY_LIST.name,
                    ""
                )
            )
        ) {
            return usedCodeList1
        } else {
            val countryStr = EasySharedPreference.getString(Key.KEY_COUNTRY_LIST.name, "")
            // The TypeToken keeps the element type, so Gson builds CountryData objects rather than
            // generic maps.
            val myType2 = object : TypeToken<MutableList<CountryData>>() {}.type
            return Gson().fromJson(countryStr, myType2)
        }
    }

    fun clearList() {
        EasySharedPreference.putString(
            Key.KEY_COUNTRY_LIST.name,
            ""
        )
    }


    /**
     * Constant names are the stored preference keys; renaming one loses values saved under the old
     * name.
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
