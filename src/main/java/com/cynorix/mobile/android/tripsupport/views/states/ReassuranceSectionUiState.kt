package com.cynorix.mobile.android.tripsupport.views.states

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The reassurance card of the trip support screen: which of its buttons (seats, bags, service
 * requests, cancel trip) show, and what each does. Every button is hidden until its flag is set.
 */
data class ReassuranceSectionUiState(
    val showSeatsView: MutableState<Boolean> = mutableStateOf(false),
    val showTrackBagsView: MutableState<Boolean> = mutableStateOf(false),
    val showServicesRequestsView: MutableState<Boolean> = mutableStateOf(false),
    val cancelTripButton: MutableState<Boolean> = mutableStateOf(false),
    val onSeatsViewClick: () -> Unit = {},
    val onTrackBagsClick: () -> Unit = {},
    val onServiceRequestsClick: () -> Unit = {},
    val onCancelTripClick: () -> Unit = {},
)
