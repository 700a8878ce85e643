package com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner

import android.content.res.Resources
import android.view.View
import app.session.RequestSettings

/**
 * Companion certificate banner of the checkout and confirmation screens. The banner's texts come in
 * a [RequestSettings]: token holds the section header, region the sub header, tags the section
 * texts (one list row each) and endpoint the image URL.
 */
class AmexCompanionBannerViewModel(private val bannerData: RequestSettings) {
    var resources: Resources? = null
    var amexClickListener: View.OnClickListener? = null

    fun getSectionHeader(): String? = bannerData.token

    fun getSubHeader(): String? = bannerData.region

    fun getImageUrl(): String? = bannerData.endpoint

    /** The section texts shown as rows of the banner's list; none gives an empty list. */
    fun getAmexBannerList(): List<String> = bannerData.tags.orEmpty()
}
