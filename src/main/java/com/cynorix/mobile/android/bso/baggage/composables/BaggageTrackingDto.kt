package com.cynorix.mobile.android.bso.baggage.composables

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A passenger's bags to track: name, bag tag numbers and the trip's airports. hasPnrContext is true
 * when the entry came from a trip (its bags are known), false for a manual search.
 */
@Parcelize
data class BaggageTrackingDto(
    val firstName: String = "",
    val lastName: String = "",
    val trackingIds: List<String> = emptyList(),
    val orgCode: String = "",
    val dstCode: String = "",
    val hasPnrContext: Boolean = false,
) : Parcelable
