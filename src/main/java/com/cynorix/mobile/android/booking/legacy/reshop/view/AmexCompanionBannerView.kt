/*
 * A card view that inflates a data-bound banner layout into itself. An arrow on the card shows or
 * hides the banner's detail section, and a list inside the card is filled with section texts from
 * a view model. Both constructors inflate the layout and wire the click handling right away, so
 * the binding exists before any caller can use it. The view model arrives later through
 * setAmexCompanionBannerViewModel. That method binds the view model and builds the list adapter,
 * so the list has no adapter until it is called.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AmexCompanionCertificateBannerBinding
import com.cynorix.mobile.android.R
import drawables.DrawableIds
import com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel
import com.cynorix.mobile.android.booking.legacy.reshop.view.adapter.AmexCompanionBannerViewAdapter
import com.google.android.material.card.MaterialCardView

class AmexCompanionBannerView : MaterialCardView {
    private lateinit var amexCompanionBannerViewModel: AmexCompanionBannerViewModel
    /**
     * Set during construction, so it is non-null for every view built through either constructor.
     */
    var amexBannerDataBinding: AmexCompanionCertificateBannerBinding? = null

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        // The true argument attaches the inflated layout's root to this card as its child.
        amexBannerDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.amex_companion_certificate_banner, this, true
        ) as AmexCompanionCertificateBannerBinding
        amexBannerDataBinding?.run {
            val companionBannerTvDetailsLink: TextView =
                this.root.findViewById<TextView>(R.id.amex_banner_tv_details_link)!!
            // Without a link movement method, links in the details text are drawn but do not
            // respond to taps.
            companionBannerTvDetailsLink.movementMethod = LinkMovementMethod.getInstance()

            val topBannerArrowImage: ImageView =
                this.root.findViewById<ImageView>(R.id.amex_banner_iv_details_link_image)!!
            // Expands or collapses the banner details and flips the arrow icon
            topBannerArrowImage.setOnClickListener {
                // Any state other than GONE, including INVISIBLE, collapses the section, so the
                // first tap expands it only if the layout starts it as GONE.
                if (this.amexBannerScrollView.visibility == View.GONE) {
                    this.amexBannerScrollView.visibility = View.VISIBLE
                    // amexBannerIvDetailsLinkImage is the binding's field for the same arrow view
                    // that was looked up by id above.
                    this.amexBannerIvDetailsLinkImage.setImageResource(DrawableIds.chevronUp)
                } else {
                    this.amexBannerScrollView.visibility = View.GONE
                    this.amexBannerIvDetailsLinkImage.setImageResource(DrawableIds.chevronDown)
                }
            }
        }
    }

    fun setAmexCompanionBannerViewModel(bannerViewModel: AmexCompanionBannerViewModel) {
        amexCompanionBannerViewModel = bannerViewModel
        // Executing pending bindings applies the view model's values now instead of on the next
        // frame.
        amexBannerDataBinding?.viewModel = amexCompanionBannerViewModel
        amexBannerDataBinding?.executePendingBindings()
        val recyclerView: RecyclerView? =
            amexBannerDataBinding?.root?.findViewById(R.id.amex_banner_section_list)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Each call creates a new adapter, replacing any earlier list with the view model's
        // current banner texts.
        recyclerView?.adapter = AmexCompanionBannerViewAdapter(bannerViewModel.getAmexBannerList())
    }
}
