/*
 * Shows the stored country list and runs a check-in for a chosen country. When the view is
 * created, it reads the login code and the cached list from local storage and builds the adapter.
 * A confirmed tap in a row calls checkIn, which posts through the view model and observes the
 * result. On success the cache is replaced with the returned list and the adapter is rebuilt from
 * it, while the loading and failure states drive the host activity's loader and dialogs.
 */
package com.selnenor.ui.country

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnenor.MenuActivity
import com.selnenor.application.AppCreator
import com.selnenor.databinding.FragmentCountryListBinding
import com.selnenor.models.CountryData
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.retrofit.Status
import com.selnenor.ui.modelfactory.ViewModelFactory
import com.selnenor.utils.Dialogs

class CountryFragment : Fragment() {

    lateinit var binding: FragmentCountryListBinding
    private lateinit var countryViewModel: CountryViewModel
    lateinit var menuActivity: MenuActivity
    var code = ""
    var list: List<CountryData> = ArrayList()
    lateinit var adapter: CountryListAdapter

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            val bundle = Bundle()
            val fragment = CountryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MenuActivity; any other activity makes this cast throw. The loader
        // and the dialogs are shown through it.
        menuActivity = context as MenuActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCountryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory hands the shared API helper to the view model, and scoping it to this
        // fragment keeps one view model per fragment instance.
        countryViewModel = ViewModelProvider(this, ViewModelFactory(AppCreator.apiHelperInstance)).get(CountryViewModel::class.java)
        init()
    }

    private fun init() {
        code = LocalStorageFile.getLoginCode()
        binding.tvCode.text = code

        setupList()
    }

    private fun setupList() {
        // Runs again after each successful check-in, so a new adapter replaces the old one with
        // the freshly saved list.
        list = LocalStorageFile.getCountryList()
        adapter = CountryListAdapter(requireContext(), list, object :
            CountryListAdapter.ItemClickListener {
            override fun OnItemClick(countryId: Int) {
                checkIn(countryId)
            }
        })
        binding.rvView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvView.adapter = adapter
    }

    private fun checkIn(countryId: Int) {
        // The action string is sent in the request body together with the login code and the
        // chosen id.
        val dto = CountryDto(code, countryId, "code_checkin")
        // The view is the lifecycle owner, so an answer that comes after the user left is dropped.
        countryViewModel.checkIn(dto).observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    menuActivity.showLoading(false)
                    val response = it.data!!
                    // The status text is matched case-insensitively, so SUCCESS or Success also
                    // count; the returned list is then required, and a missing one throws.
                    if (response.status!!.lowercase() == "success") {
                        LocalStorageFile.clearList()
                        LocalStorageFile.saveCountryList(response.countries!!)
                        Dialogs.errorDialog(menuActivity, "" + response.message)

                        setupList()
                    } else {
                        Dialogs.errorDialog(menuActivity, "" + response.message)
                    }
                }

                Status.FAILURE -> {
                    menuActivity.showLoading(false)
                    Dialogs.errorDialog(menuActivity, it.message!!)
                }

                Status.LOADING -> {
                    menuActivity.showLoading(true)
                }
            }
        })
    }
}
