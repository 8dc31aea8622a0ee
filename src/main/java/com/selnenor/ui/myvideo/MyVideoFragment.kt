/*
 * Shows this device's videos in a two-column grid and lets the user play or archive each one. Once
 * the view exists it gets a view model from a factory, hands the adapter the shared mutable list,
 * and requests the videos. Each request returns LiveData whose states drive the host activity's
 * loading indicator, error dialogs and the list contents. A click with position -1 opens a player
 * dialog. Any other position asks for confirmation, sends an archive request for that row, and on
 * success removes the row and switches between the grid and the empty-state view.
 */
package com.selnenor.ui.myvideo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnenor.MenuActivity
import com.selnenor.application.AppCreator
import com.selnenor.databinding.FragmentMyVideoBinding
import com.selnenor.models.MyVideoData
import com.selnenor.retrofit.Status
import com.selnenor.ui.modelfactory.ViewModelFactory
import com.selnenor.utils.Dialogs
import com.selnenor.utils.Utilities
import com.selnenor.utils.VideoDialogs

class MyVideoFragment : Fragment() {
    private lateinit var myVideoViewModel: MyVideoViewModel
    lateinit var binding: FragmentMyVideoBinding

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            val args = Bundle().apply {
            }
            return MyVideoFragment().apply {
                arguments = args
            }
        }
    }
    val TAG = "MyVideoFragment"

    lateinit var menuActivity: MenuActivity
    lateinit var adapter: MyVideoAdapter
    /**
     * The adapter is given this same list object, so every change here must be followed by a
     * matching adapter notify call.
     */
    var list: MutableList<MyVideoData> = mutableListOf()
    var code =""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Later callbacks use this reference for loading and error dialogs; the cast throws if the
        // host activity is not a MenuActivity.
        menuActivity = context as MenuActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        
        // The view is not attached to the container here because the fragment manager adds the
        // returned root itself.
        binding = FragmentMyVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than in onCreate because the observers it feeds are bound to
        // viewLifecycleOwner, which only exists once the view does.
        myVideoViewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(AppCreator.apiHelperInstance)
            ).get(MyVideoViewModel::class.java)
        init()
    }


    private fun init() {
        setupList()
    }



    private fun setupList() {

        adapter = MyVideoAdapter(
            requireContext(),
            list,
            object : MyVideoAdapter.PlayVideo {
                override fun onVideoClick(videoUrl: String, pos: Int) {
                    // The adapter passes -1 for a play request and a real row index for a delete
                    // request.
                    if(pos==-1) {
                        VideoDialogs.showVideoDialog(videoUrl, activity)
                    }else {
                        Dialogs.dialogWithOption(requireContext(),
                            "Are you sure you want to delete this video?",
                            object : Dialogs.DialogCallback {
                                override fun cancel() {
                                    super.cancel()
                                }

                                override fun ok() {
                                    deleteVideo(pos)
                                }
                            })
                    }
                }

            })
        binding.rvView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        binding.rvView.adapter = adapter
        getVideos()

    }

    fun deleteVideo(position: Int) {

        // The device id and video id are read from the row at the moment the user confirms, so
        // position must still match the list.
        val dto = MyVideoDto(
            device_id = list.get(position).device_id,
            video_id = list.get(position).id.toString(),
            action = "archive_video")
        myVideoViewModel.deleteVideo(dto)
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        menuActivity.showLoading(false)
                        // The reply status is lowercased before comparison, so "SUCCESS" and
                        // "Success" both count as success.
                        resource.data!!.let { data ->
                            if (data.status!!.lowercase() == "success") {
                                removeIt(position)
                            } else {
                                Dialogs.errorDialog(
                                    menuActivity,
                                    "" + data.message
                                )
                            }
                        }
                    }
                    Status.FAILURE -> {
                        menuActivity.showLoading(false)
                        // Both failure branches force-unwrap the message and so assume a failed
                        // resource always carries one.
                        Dialogs.errorDialog(menuActivity, resource.message!!)
                    }
                    Status.LOADING -> {
                        menuActivity.showLoading(true)
                    }
                    else -> {

                    }

                }

            }
    }

    private fun removeIt(position: Int) {
        list.removeAt(position)
        adapter.notifyItemRemoved(position)
        // Rows after the removed one shift up and are rebound. Removing row 1 from five leaves
        // four, so rows 1 to 3 are refreshed.
        adapter.notifyItemRangeChanged(position, list.size - position)
        updateUI()
    }

    private fun updateUI() {
        // An empty list hides the grid and shows the no-data view, which is how deleting the last
        // video shows the empty state.
        if (list.size>0){
            binding.noData.visibility = View.GONE
            binding.rvView.visibility = View.VISIBLE
        }else{
            binding.noData.visibility = View.VISIBLE
            binding.rvView.visibility = View.GONE
        }
    }

    private fun getVideos() {


        // The video id is left empty because this request fetches all videos for the device
        // instead of acting on one.
        val dto = MyVideoDto(
            device_id = Utilities.getDeviceID(requireContext()),
            video_id = "",
            action = "get_user_videos")
        myVideoViewModel.getMyVideos(dto)
            .observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        menuActivity.showLoading(false)
                        resource.data!!.let { data ->
                            if (data.status!!.lowercase() == "success") {
                                // The results replace the list, which a rebuilt view loads again.
                                list.clear()
                                list.addAll(data.myvideos!!)
                                // A full refresh is used because the whole list was replaced, so
                                // per-item change calls would not match.
                                adapter.notifyDataSetChanged()
                                updateUI()
                            } else {
                                Dialogs.errorDialog(
                                    menuActivity,
                                    "" + data.message
                                )
                            }
                        }
                    }
                    Status.FAILURE -> {
                        menuActivity.showLoading(false)
                        Dialogs.errorDialog(menuActivity, resource.message!!)
                    }
                    Status.LOADING -> {
                        menuActivity.showLoading(true)
                    }
                    else -> {

                    }

                }

            }
    }


}
