/*
 * Holds one hero slide for a recent trip search, and passes its optional order up to SlideBase as
 * the slide order.
 */
package com.cynorix.mobile.android.explore.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class; imageDrawable, when set, must be
 * a drawable resource id.
 */
@Keep
data class RecentSearchHeroSlideModel(
    val textColor: String?,
    val gradientEndColor: String?,
    val salutation: String,
    val origin: String,
    val destination: String,
    val departureDate: Date?,
    val returnDate: Date?,
    val passengerCount: Int?,
    val tripType: String,
    @DrawableRes val imageDrawable: Int?,
    val order: Int? = null
) : SlideBase(order)
