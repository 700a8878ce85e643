package com.cynorix.mobile.android.tripsupport.views.states

import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse

/**
 * The additional support section of the trip support screen: the trip it is for, and what calling
 * the airline and viewing the trip details do.
 */
data class AdditionalSupportSectionUiState(
    val pnrResponse: GetPNRResponse? = null,
    val onCallDeltaClicked: () -> Unit = {},
    val onViewDetailsClicked: () -> Unit = {},
)
