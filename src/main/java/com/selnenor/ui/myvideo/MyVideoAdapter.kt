/*
 * Binds each MyVideoData to a grid cell and loads its video field with Utilities.loadImage. It
 * reports taps to the owner through PlayVideo. A tap on the cell sends the video with pos -1, and
 * a tap on the delete control sends the current layout position, so the owner can tell a play from
 * a delete by that value.
 */
package com.selnenor.ui.myvideo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selnenor.databinding.ItemMyVideoBinding
import com.selnenor.models.MyVideoData
import com.selnenor.utils.Utilities

class MyVideoAdapter(
    var mContext: Context,
    var list: List<MyVideoData>,
    var playvideo: PlayVideo
) : RecyclerView.Adapter<MyVideoAdapter.ViewHolder>() {
    var binding: ItemMyVideoBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemMyVideoBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never gives a
     * holder made for one position to another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindViews(holder, list[position])
    }

    private fun bindViews(holder: ViewHolder, myvideo: MyVideoData) {
        Utilities.loadImage(mContext, myvideo.video, holder.binding.ivEarth)
    }

    inner class ViewHolder(binding: ItemMyVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ItemMyVideoBinding

        init {
            this.binding = binding
            this.binding.root.setOnClickListener {
                playvideo.onVideoClick(list[layoutPosition].video, -1)
            }
            this.binding.cvDelete.setOnClickListener {
                playvideo.onVideoClick(list[layoutPosition].video, layoutPosition)
            }
        }
    }

    interface PlayVideo {
        fun onVideoClick(videoUrl: String, pos: Int)
    }
}
