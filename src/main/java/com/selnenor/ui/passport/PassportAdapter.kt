/*
 * Shows a list of CountryData as grid cells and loads each entry's stamp image into that cell's
 * image view. Rows are read straight from the list passed in. The owner must change that same list
 * and then notify the adapter to refresh the cells.
 */
package com.selnenor.ui.passport

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnenor.databinding.ItemPassportBinding
import com.selnenor.models.CountryData
import com.selnenor.utils.Utilities

class PassportAdapter(
    var mContext: Context,
    var list: List<CountryData>,
    var itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<PassportAdapter.ViewHolder>() {

    /**
     * Holds the binding most recently inflated in onCreateViewHolder, not one per row. Each
     * ViewHolder keeps its own binding separately.
     */
    var binding: ItemPassportBinding? = null


    interface ItemClickListener {
        fun OnItemClick(position: Int)
    }


    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        binding = ItemPassportBinding.inflate(inflater, parent, false)
        // The binding was assigned just above, so the non-null assertion cannot fail here.
        return ViewHolder(binding!!)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindViews(holder, list[position])
    }

    /**
     * Only the stamp is bound. Utilities.loadImage receives the context, the entry's stamp value
     * and the holder's ivEarth view.
     */
    private fun bindViews(holder: ViewHolder, countryData: CountryData) {
        Utilities.loadImage(mContext, countryData.stamp, holder.binding.ivEarth)
    }

    private fun showCheckIn(countryData: CountryData) {
        if (TextUtils.isEmpty(countryData.checkin_date)) {
            binding?.tvCheckIn?.visibility = View.VISIBLE
            binding?.ivCheck?.visibility = View.GONE
        } else {
            binding?.tvCheckIn?.visibility = View.GONE
            binding?.ivCheck?.visibility = View.VISIBLE
        }
    }

    inner class ViewHolder(var binding: ItemPassportBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
            }
        }
    }


}
