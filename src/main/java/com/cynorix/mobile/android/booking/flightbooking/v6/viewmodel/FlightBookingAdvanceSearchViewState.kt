package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.annotation.StringRes

/**
 * State of the advanced search options of the booking widget: the best-fare choices for cash and
 * for miles shopping (from the defaults and lookups call), the fare picked, the meeting code,
 * whether miles shopping is on, and the message shown when the lookups fail.
 */
data class FlightBookingAdvanceSearchViewState(
    val moneyBestFaresForList: List<CabinFare> = emptyList(),
    val milesBestFaresForList: List<CabinFare> = emptyList(),
    val selectedBestFare: CabinFare? = null,
    val selectedBestFareName: String = "",
    val meetingCode: String? = null,
    val showClearMeetingCodeOption: Boolean = false,
    val shopWithMilesEnabled: Boolean = false,
    @StringRes val errorMessage: Int? = null,
)
