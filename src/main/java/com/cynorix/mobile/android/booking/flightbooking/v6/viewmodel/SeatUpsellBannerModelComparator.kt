/*
 * Orders seat upsell banner models by upsellBannerFareId with compareValues, which puts null ids
 * before any non-null id.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellBannerModel

internal class SeatUpsellBannerModelComparator : Comparator<SeatUpsellBannerModel> {
    override fun compare(o1: SeatUpsellBannerModel, o2: SeatUpsellBannerModel): Int {
        return compareValues(o1.upsellBannerFareId, o2.upsellBannerFareId)
    }
}
