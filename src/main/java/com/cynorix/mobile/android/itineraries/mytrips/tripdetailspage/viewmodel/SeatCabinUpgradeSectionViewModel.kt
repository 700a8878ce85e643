package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context

/**
 * The cabin upgrade part of a flight leg's seat summary: the fare text and brand code of the cabin
 * booked, and what tapping "view upgrade" does.
 */
class SeatCabinUpgradeSectionViewModel(
    val fareOption: String,
    val brandCode: String,
    val viewUpgradeOnClick: (Context) -> Unit,
)
