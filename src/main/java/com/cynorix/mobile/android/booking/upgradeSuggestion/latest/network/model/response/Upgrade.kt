package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The move from one cabin to another that an upsell offers. */
@Parcelize
data class Upgrade(
    val comparisons: List<Comparison>,
    val fromCabin: FromCabin,
    val heading: String,
    val priceText: List<String>,
    val toCabin: ToCabin,
    val priceDifference: String?,
    val milesDifference: String?
) : Parcelable
