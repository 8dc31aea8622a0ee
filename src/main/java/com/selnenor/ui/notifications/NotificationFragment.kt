/*
 * Shows this device's notifications in a vertical list inside a MenuActivity host. When the view
 * is created, it builds a NotificationViewModel through ViewModelFactory and attaches an adapter
 * over the fragment's mutable list. It then requests notifications for the device ID. Each emitted
 * status drives the host's loading indicator. A response whose own status reads "success" refills
 * the list, and every other outcome opens an error dialog.
 */
package com.selnenor.ui.notifications

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnenor.MenuActivity
import com.selnenor.application.AppCreator
import com.selnenor.databinding.FragmentNotificationsBinding
import com.selnenor.retrofit.Status
import com.selnenor.ui.modelfactory.ViewModelFactory
import com.selnenor.utils.Dialogs
import com.selnenor.utils.Utilities

class NotificationFragment : Fragment() {
    lateinit var binding: FragmentNotificationsBinding
    lateinit var menuActivity: MenuActivity
    private lateinit var viewModel: NotificationViewModel

    /**
     * Backing list handed to the adapter; it is refilled in place, never replaced, so the adapter
     * keeps reading the same instance.
     */
    var list: MutableList<NotificationData> = ArrayList()
    lateinit var adapter: NotificationAdapter
    var code: String = ""

    val TAG = "NotificationFragment"
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MenuActivity; any other host throws ClassCastException here, and the
        // loading and dialog calls later rely on this reference.
        menuActivity = context as MenuActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before init, because getNotifications reads viewModel.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(AppCreator.apiHelperInstance)
        ).get(NotificationViewModel::class.java)
        init()
    }

    private fun init() {
        // Order matters: adapter is lateinit and must exist before any response reaches
        // updateList.
        setupList()
        getNotifications()
    }

    private fun setupList() {
        adapter = NotificationAdapter(requireContext(), list, object : NotificationAdapter.ItemClickListener {
            override fun OnItemClick(position: Int) {
            }
        })
        binding.rvView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvView.adapter = adapter
    }



    /**
     * Null returns early and leaves both the list and the empty-state views as they were;
     * otherwise, e.g., three incoming items replace the old contents and the RecyclerView is
     * shown.
     */
    private fun updateList(list: List<NotificationData>?) {
        if (list == null) {
            return
        }
        this.list.clear()
        this.list.addAll(list)
        adapter.notifyDataSetChanged()
        showEmptyView()
    }

    /**
     * Zero items hides the RecyclerView and shows tvNoData; any positive size reverses that.
     */
    private fun showEmptyView() {
        if (list.size > 0) {
            binding.rvView.visibility = View.VISIBLE
            binding.tvNoData.visibility = View.GONE
        } else {
            binding.rvView.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
        }
    }

    private fun getNotifications() {
        val data = NotificationDto(Utilities.getDeviceID(requireContext()), "get_notifications")
        // Observing with viewLifecycleOwner stops delivery once this fragment's view is destroyed.
        viewModel.getNotifications(data).observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    menuActivity.showLoading(false)
                    it.data!!.apply {
                        // This is the response body's own status field, compared in lower case, so
                        // a delivered reply with any other value still ends in an error dialog.
                        if (status!!.toLowerCase() == "success") {
                            Log.v(TAG, "commonResponseModel$this")
                            // Inside apply, list resolves to the response's list, not the
                            // fragment's field, so the received items are copied into the
                            // adapter's list.
                            updateList(list)
                        } else {
                            Dialogs.errorDialog(
                                menuActivity, "" + this?.message
                            )
                        }
                    }

                }
                Status.FAILURE -> {
                    menuActivity.showLoading(false)
                    Dialogs.errorDialog(menuActivity, it.message!!)

                }
                Status.LOADING -> {
                    // Loading is switched on first; the success and failure branches each switch
                    // it off before acting.
                    menuActivity.showLoading(true)
                }
            }
        }
    }



    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            // The arguments Bundle stays empty; this fragment reads nothing from it.
            val bundle = Bundle()
            val fragment = NotificationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
