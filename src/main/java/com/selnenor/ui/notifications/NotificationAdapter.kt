/*
 * Shows a list of notifications in a RecyclerView, one row per NotificationData, filling in the
 * message and creation time. Each row is inflated from ItemNotificationBinding, and its ViewHolder
 * keeps that binding. onBindViewHolder then reuses the holder's binding to write each position's
 * text.
 */
package com.selnenor.ui.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selnenor.databinding.ItemNotificationBinding

public class NotificationAdapter(
    public var mContext: Context,
    public var list: List<NotificationData>,
    public var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
    /**
     * Holds only the most recently inflated binding; binding rows reads each holder's own binding
     * instead.
     */
    var binding: ItemNotificationBinding? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemNotificationBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notificationData = list[position]
        // Concatenating with an empty string turns each value into its text form for the view.
        holder.binding.tvName.text = ""+notificationData.message
        holder.binding.tvDate.text = ""+notificationData.created
    }

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(var binding: ItemNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
            }
        }

    }

    interface ItemClickListener {
        fun OnItemClick(position: Int)
    }
}
