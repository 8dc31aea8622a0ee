/*
 * Shows the logged-in user's passport: the stored login code as text and a two-column grid of
 * country stamps fetched from the server. Once the view exists, it builds the view model through
 * ViewModelFactory and hands the adapter the fragment's own mutable list. It then observes a
 * stamps request whose loading, success and failure states drive the host MenuActivity's loading
 * indicator and error dialogs. A successful payload replaces the list contents in place, so the
 * adapter, which shares that list, picks them up.
 */
package com.selnenor.ui.passport

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnenor.MenuActivity
import com.selnenor.application.AppCreator
import com.selnenor.databinding.FragmentPassportBinding
import com.selnenor.models.CountryData
import com.selnenor.preferences.LocalStorageFile
import com.selnenor.retrofit.Status
import com.selnenor.ui.modelfactory.ViewModelFactory
import com.selnenor.utils.Dialogs

class PassportFragment : Fragment() {

    lateinit var binding: FragmentPassportBinding
    lateinit var menuActivity: MenuActivity
    private lateinit var passportViewModel: PassportViewModel
    var list: MutableList<CountryData> = ArrayList()
    lateinit var adapter: PassportAdapter

    /**
     * The host must be a MenuActivity, or this cast throws ClassCastException. The reference is
     * used later for the loading indicator and dialogs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        menuActivity = context as MenuActivity
    }

    companion object {

        @JvmStatic
        fun newInstance(): Fragment = PassportFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPassportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactory(AppCreator.apiHelperInstance)
        // Scoped to this fragment, so the same view model instance survives view recreation while
        // the fragment lives.
        passportViewModel = ViewModelProvider(this, factory)[PassportViewModel::class.java]
        init()
    }

    private fun init() {
        binding.tvCode.text = LocalStorageFile.getLoginCode()
        // setupList has to run before getStamps, because updateData touches the lateinit adapter.
        setupList()
        getStamps()
    }

    private fun setupList() {
        adapter =
            PassportAdapter(requireContext(), list, object : PassportAdapter.ItemClickListener {
                override fun OnItemClick(position: Int) {

                }
            })
        binding.rvView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.rvView.adapter = adapter
    }

    private fun getStamps() {
        // The request carries the stored login code plus the literal action name the server
        // expects for fetching stamps.
        val data = PassportDto(LocalStorageFile.getLoginCode(), "get_user_stamps")
        // Each call returns a fresh LiveData. Observing with viewLifecycleOwner stops delivery
        // once the fragment's view is destroyed.
        passportViewModel.getStamps(data)
            .observe(
                viewLifecycleOwner
            ) {
                when (it.status) {
                    Status.SUCCESS -> {
                        menuActivity.showLoading(false)
                        Log.v("TAG", "data" + it.data!!)
                        val response = it.data!!
                        // The server status is compared in lowercase, so "SUCCESS" also passes.
                        // Any other value shows the response message instead. A missing status
                        // throws through the non-null assertion.
                        if (response.status!!.lowercase() == "success") {
                            updateData(response.countries)
                        } else Dialogs.errorDialog(menuActivity, "" + response.message)
                    }
                    Status.FAILURE -> {
                        menuActivity.showLoading(false)
                        Dialogs.errorDialog(menuActivity, it.message!!)
                    }
                    Status.LOADING -> {
                        menuActivity.showLoading(true)
                    }
                }
            }
    }


    private fun updateData(dataList: List<CountryData>?) {
        // A null list leaves the previous stamps on screen. Clearing and refilling the same
        // instance keeps the adapter's reference valid, and notifyDataSetChanged redraws every
        // cell.
        if (dataList == null) return
        list.clear()
        list.addAll(dataList)
        adapter.notifyDataSetChanged()
    }


}
