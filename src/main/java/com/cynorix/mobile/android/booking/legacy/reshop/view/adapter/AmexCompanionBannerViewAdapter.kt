/*
 * Shows each string of a list as one data-bound row. onCreateViewHolder inflates the row layout
 * and wraps it in the inner holder. onBindViewHolder then hands the string at that position to the
 * holder, which writes it into the row's binding.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AmexCompanionBannerViewItemRowBinding
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter

class AmexCompanionBannerViewAdapter(var sectionTextList: List<String>) : RecyclerAdapter() {
    override fun getItemCount(): Int {
        return sectionTextList.size
    }

    override fun getViewHolder(binding: ViewDataBinding): AmexCompanionBannerViewHolder {
        return AmexCompanionBannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerAdapter.ItemViewHolder, position: Int) {
        val sectionTextItem = sectionTextList[position]
        // The cast holds because onCreateViewHolder only produces this holder type.
        val viewHolder = holder as AmexCompanionBannerViewHolder
        viewHolder.bind(sectionTextItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): AmexCompanionBannerViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches rows itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.amex_companion_banner_view_item_row,
            parent,
            false
        )
        return getViewHolder(binding)
    }

    inner class AmexCompanionBannerViewHolder(val binding: ViewDataBinding) :
        RecyclerAdapter.ItemViewHolder(binding) {

        fun bind(item: String) {
            (binding as AmexCompanionBannerViewItemRowBinding).sectionText = item
            // Applying the binding at once sets the text during this bind, so a recycled row is
            // not laid out with its previous text.
            binding.executePendingBindings()
        }
    }

}
