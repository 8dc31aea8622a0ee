/*
 * Checks the two per-code screens that the API server feeds. On the food list, check-in asks for
 * confirmation and posts. It must then flip only the tapped row from its check-in button to its
 * checked mark and store a check-in date. The Passport screen must show the code's stamps in a
 * two-column grid. Rows are read through the bindings of CountryListAdapter.ViewHolder.
 */
package com.selnenor

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.selnenor.databinding.ItemCountryBinding
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.ui.country.CountryListAdapter
import com.selnenor.ui.passport.PassportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FoodPassportTest {

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and this cast
     * then fails instead of returning a binding.
     */
    private fun row(list: androidx.recyclerview.widget.RecyclerView, position: Int): ItemCountryBinding =
        (list.findViewHolderForAdapterPosition(position) as CountryListAdapter.ViewHolder).binding

    @Test
    fun checkInAsksPostsAndMarksTheRowChecked() {
        val menu = startApp()
        val countries = menu.login("TOUR2024")
        val pho = row(countries.binding.rvView, 1)
        assertEquals("Pho", pho.tvCountryName.text.toString())
        assertEquals(View.VISIBLE, pho.llCheckIn.visibility)
        assertEquals(View.GONE, pho.cvCheck.visibility)

        // Tapping check in shows a confirmation with the log_check_in text before any request is
        // made; press() clicks its positive button.
        pho.tvCheckIn.performClick()
        val confirm = latestDialog()
        assertEquals(menu.getString(R.string.log_check_in), confirm.message())
        confirm.press()
        assertEquals("You checked in to Pho.", awaitDialog(confirm).message())

        // The holder is looked up again after the answer, so the checks read whichever holder now
        // shows position 1.
        val checked = row(countries.binding.rvView, 1)
        assertEquals(View.GONE, checked.llCheckIn.visibility)
        assertEquals(View.VISIBLE, checked.cvCheck.visibility)
        // Row 0 keeps its button, so only the tapped position changed.
        assertEquals(View.VISIBLE, row(countries.binding.rvView, 0).llCheckIn.visibility)
        // Index 1 in the stored list is row 1 on screen, so the stored list and the adapter share
        // their order.
        assertTrue(LocalStorageFile.getCountryList()[1].checkin_date.isNotEmpty())
    }

    @Test
    fun passportFillsATwoColumnGridWithTheCodesStamps() {
        val menu = startApp()
        menu.login("SAM2024")
        menu.open("Passport")
        val passport = menu.currentFragment() as PassportFragment
        // The stamps load after the fragment shows, so the test waits for the list before reading
        // it.
        waitFor { passport.list.isNotEmpty() }
        assertEquals("SAM2024", passport.binding.tvCode.text.toString())
        assertEquals(listOf("Paella"), passport.list.map { it.name })
        // The grid has two columns even with a single stamp in it.
        assertEquals(2, (passport.binding.rvView.layoutManager as GridLayoutManager).spanCount)
        assertEquals(1, passport.binding.rvView.adapter!!.itemCount)
    }
}
