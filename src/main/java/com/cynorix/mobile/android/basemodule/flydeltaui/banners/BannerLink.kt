/*
 * Holds a banner link's display title and its URL as a plain string.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.banners

class BannerLink(
    val title: String,
    val urlString: String,
)
