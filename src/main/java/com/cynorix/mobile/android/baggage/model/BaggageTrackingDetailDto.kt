package com.cynorix.mobile.android.baggage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a bag-tracking lookup needs: the passenger's name, the bag tag numbers (or a file reference)
 * and, when known, the trip's origin and destination airport codes. Handed between screens as a
 * parcel.
 */
@Parcelize
data class BaggageTrackingDetailDto(
    val firstName: String?,
    val lastName: String?,
    val trackingIds: List<String>?,
    val orgCode: String?,
    val dstCode: String?
) : Parcelable {

    constructor(lastName: String?, trackingIds: List<String>?) : this(null, lastName, trackingIds, null, null)
}
