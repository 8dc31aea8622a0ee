/*
 * Renders each country as a row with name, description and image, and shows either a check-in
 * action or a checked card depending on whether a check-in date exists. A tap on the check-in
 * action opens a confirmation dialog, and only its OK button forwards the country id to the
 * listener supplied by the fragment. Binding goes through a shared binding field, which
 * onBindViewHolder points at the current holder before the helpers run.
 */
package com.selnenor.ui.country

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selnenor.R
import com.selnenor.databinding.ItemCountryBinding
import com.selnenor.models.CountryData
import com.selnenor.utils.Dialogs
import com.selnenor.utils.Utilities

class CountryListAdapter(
    var mContext: Context,
    var list: List<CountryData>,
    var itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {

    var binding: ItemCountryBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemCountryBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding!!)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Bind into the views of the holder being bound, not the last inflated one
        binding = holder.binding
        bindViews(list[position])
        showCheckIn(list[position])
    }

    private fun bindViews(countryData: CountryData) {
        binding?.tvCountryName?.text = countryData.name
        binding?.tvDesc?.text = countryData.description
        Utilities.loadImagePicasso(mContext, countryData.image, binding?.ivEarth!!)

        // The listener is set again on every bind, so a reused row reports the country it now
        // shows.
        binding?.tvCheckIn?.setOnClickListener {
            Dialogs.errorDialogWithCallback(
                mContext,
                mContext.getString(R.string.check_in),
                mContext.getString(R.string.log_check_in),
                mContext.getString(R.string.ok),
                object : Dialogs.DialogCallback {
                    override fun ok() {
                        itemClickListener.OnItemClick(countryData.id)
                        return
                    }
                }, true
            )
        }

    }


    private fun showCheckIn(countryData: CountryData) {
        // TextUtils.isEmpty treats null as empty, so a missing or empty date offers check-in, and
        // any other date shows the checked card.
        if (TextUtils.isEmpty(countryData.checkin_date)) {
            binding?.llCheckIn?.visibility = View.VISIBLE
            binding?.cvCheck?.visibility = View.GONE

        } else {
            binding?.llCheckIn?.visibility = View.GONE
            binding?.cvCheck?.visibility = View.VISIBLE

        }
    }


    inner class ViewHolder(var binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // An empty listener makes the whole row take taps without acting, so only the check-in
            // action does anything.
            binding.root.setOnClickListener(View.OnClickListener { })
        }
    }

    interface ItemClickListener {
        fun OnItemClick(countryId: Int)
    }


}
