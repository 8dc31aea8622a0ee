package com.selnenor.utils

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.selnenor.databinding.VideoDialogBinding
import com.selnenor.exoplayer.ExoPlayerViewManager

object VideoDialogs {
    /**
     * Plays the url in a dialog; the progress shows until the player is ready, and closing releases
     * the player. Does nothing without an activity.
     */
    fun showVideoDialog(url: String, activity: Activity?) {
        if (activity == null) return
        val binding = VideoDialogBinding.inflate(activity.layoutInflater)
        val dialog = AppCompatDialog(activity)
        dialog.setContentView(binding.root)
        binding.llProgress.visibility = View.VISIBLE
        val manager = ExoPlayerViewManager.getInstance(url)
        manager.prepareExoPlayer(activity, binding.playerViewLib, binding.llProgress)
        dialog.setOnDismissListener { manager.releaseVideoPlayer() }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
