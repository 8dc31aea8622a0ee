/*
 * Drives the code login screen through the whole started app. A known code goes to the local API
 * server, and its answer must reach both LocalStorageFile and the food list screen. A blank or
 * unknown code must leave the user on CodeLoginFragment with a message dialog. Each test starts
 * the app afresh with startApp.
 */
package com.selnenor

import android.view.View
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.ui.login.CodeLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodeLoginTest {

    @Test
    fun goodCodeStoresTheListAndShowsWorldwideEats() {
        val menu = startApp()
        // login() types the code, clicks, and waits until CountryFragment replaces the login
        // screen, so every check below runs after the server's answer has been handled.
        val countries = menu.login("alex2024")
        assertEquals("alex2024", LocalStorageFile.getLoginCode())
        // The stored list must hold exactly these three names, in this order.
        assertEquals(listOf("Paella", "Pho", "Tacos al pastor"), LocalStorageFile.getCountryList().map { it.name })
        assertTrue(LocalStorageFile.isCodeLogin())
        assertEquals("alex2024", countries.binding.tvCode.text.toString())
        assertEquals(3, countries.binding.rvView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, menu.menuItem("Worldwide Eats").visibility)
        assertEquals(View.VISIBLE, menu.menuItem("Passport").visibility)
    }

    @Test
    fun emptyOrBadCodeShowsAMessageAndStaysOnCodeLogin() {
        val menu = startApp()
        val login = menu.currentFragment() as CodeLoginFragment
        // A code of only spaces gets its message at once, with no network answer, so latestDialog
        // can be read right after the click.
        login.binding.edtCode.setText("   ")
        login.binding.btnStartJourney.performClick()
        val blank = latestDialog()
        assertEquals(menu.getString(R.string.enter_code), blank.message())
        blank.press()

        login.binding.edtCode.setText("NOSUCHCODE")
        login.binding.btnStartJourney.performClick()
        // awaitDialog(blank) skips the first dialog, which stays the latest dialog until the
        // server's answer to the unknown code arrives.
        assertEquals("Invalid code. Please check it and try again.", awaitDialog(blank).message())
        assertTrue(menu.currentFragment() is CodeLoginFragment)
        assertFalse(LocalStorageFile.isCodeLogin())
    }
}
