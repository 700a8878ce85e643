package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** Header image of an upsell card; the content server sends scheme-less "//host/path" urls. */
@Parcelize
data class MobileFlexUpsellImage(val altText: String?, val dimension: String?, val url: String?) : Parcelable {
    @IgnoredOnParcel
    val fullUrl: String? = url?.let { if (it.startsWith("//")) "https:$it" else it }
}
