/*
 * Shows this device's videos in a two-column grid and lets the user play or delete them. onCreate
 * gets MyVideoViewModel through ViewModelFactory, then setupList attaches the adapter and fetches
 * the items with getVideos. The adapter sends play and delete taps back through its PlayVideo
 * callback. The activity and the adapter hold the same list object, so each change to list is
 * followed by an adapter notify call and updateUI, which switches between the grid and the empty
 * view.
 */
package com.selnenor.ui.myvideo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnenor.application.AppCreator
import com.selnenor.databinding.FragmentMyVideoBinding
import com.selnenor.models.MyVideoData
import com.selnenor.retrofit.Status
import com.selnenor.ui.BaseActivity
import com.selnenor.ui.modelfactory.ViewModelFactory
import com.selnenor.utils.Dialogs
import com.selnenor.utils.Utilities
import com.selnenor.utils.VideoDialogs

import java.util.Locale

class MyVideoActivity : BaseActivity() {
    lateinit var binding: FragmentMyVideoBinding
    private lateinit var myVideoViewModel: MyVideoViewModel
    lateinit var adapter: MyVideoAdapter
    var list = mutableListOf<MyVideoData>()
    var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMyVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The provider is scoped to this activity, so it returns the stored view model after a
        // configuration change and skips the factory.
        myVideoViewModel = ViewModelProvider(
            this,
            ViewModelFactory(AppCreator.apiHelperInstance)
        )[MyVideoViewModel::class.java]

        init()
    }

    private fun init() {
        setupList()

        binding.ivCross.setOnClickListener {
            finish()
        }
    }

    private fun setupList() {
        adapter = MyVideoAdapter(this, list, object : MyVideoAdapter.PlayVideo {
            override fun onVideoClick(videoUrl: String, pos: Int) {
                // pos == -1 plays the video, any other value asks to delete the item at pos
                if (pos == -1)
                    VideoDialogs.showVideoDialog(videoUrl, this@MyVideoActivity)
                else
                    Dialogs.dialogWithOption(this@MyVideoActivity, "Are you sure you want to delete this video?", object : Dialogs.DialogCallback {
                        override fun cancel() {
                            super.cancel()
                        }

                        override fun ok() {
                            deleteVideo(pos)
                        }
                    })
            }
        })
        binding.rvView.layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        binding.rvView.adapter = adapter
        getVideos()
    }

    private fun deleteVideo(position: Int) {
        // Sends the item's device_id and its numeric id as text with the archive_video action; for
        // example, id 42 is sent as video_id "42".
        val request = MyVideoDto(list[position].device_id, list[position].id.toString(), "archive_video")

        // LOADING shows the loader, and SUCCESS or FAILURE hides it. A SUCCESS reply whose status
        // is not "success" (compared without case) shows the server message and keeps the item in
        // the list.
        myVideoViewModel.deleteVideo(request).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    showLoading(false)
                    val response = it.data!!
                    if (response.status!!.lowercase(Locale.getDefault()) == "success") removeIt(position) else Dialogs.errorDialog(this, "" + response.message)
                }
                Status.FAILURE -> {
                    showLoading(false)
                    Dialogs.errorDialog(this, it.message!!)
                }
                Status.LOADING -> {
                    showLoading(true)
                }
                else -> Unit
            }
        }
    }

    private fun removeIt(position: Int) {
        list.removeAt(position)
        adapter.notifyItemRemoved(position)
        // The items after the removed one each move down by one, so their positions are bound
        // again. For example, removing position 1 of 4 leaves 3 items and rebinds positions 1 and
        // 2.
        adapter.notifyItemRangeChanged(position, list.size - position)
        updateUI()
    }

    private fun updateUI() {
        if (list.size > 0) {
            binding.noData.visibility = View.GONE
            binding.rvView.visibility = View.VISIBLE
        } else {
            binding.noData.visibility = View.VISIBLE
            binding.rvView.visibility = View.GONE
        }
    }

    private fun getVideos() {
        // Only the device id identifies this request; video_id is sent empty.
        val request = MyVideoDto(Utilities.getDeviceID(this), "", "get_user_videos")

        myVideoViewModel.getMyVideos(request).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    showLoading(false)
                    val response = it.data!!

                    if (response.status!!.lowercase(Locale.getDefault()) == "success") {
                        // The new items are added after any that list already holds, and updateUI
                        // then hides the empty view if the list is no longer empty.
                        list.addAll(response.myvideos!!)
                        adapter.notifyDataSetChanged()
                        updateUI()
                    } else
                        Dialogs.errorDialog(this, "" + response.message)
                }
                Status.FAILURE -> {
                    showLoading(false)
                    Dialogs.errorDialog(this, it.message!!)
                }
                Status.LOADING -> {
                    showLoading(true)
                }
                else -> Unit
            }
        }
    }
}
