package com.cynorix.mobile.android.tripsupport.views.states

import com.cynorix.mobile.android.tripsupport.TripSupportActionType

/**
 * The additional support section of the trip support screen: the default actions that
 * TripSupportActions offers for the trip (message us, airport maps), and what each does.
 */
data class AdditionalSupportSectionUiState(
    val actions: List<TripSupportActionType> = emptyList(),
    val onMessageUsClicked: () -> Unit = {},
    val onAirportMapClicked: () -> Unit = {},
)
