package com.cynorix.mobile.android.tripsupport.views.states

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.tripsupport.TripSupportActionType
import flight.card.FlightDisplayCardModel
import java.util.concurrent.TimeUnit

/**
 * What the flight details section of the trip support screen shows: its title and sub-section
 * text, the flight cards (and the original flights of a disrupted trip), up to three actions chosen
 * by TripSupportActions, and the handlers of those actions.
 */
data class FlightDetailsSectionUiState(
    val titleRes: MutableState<Int> = mutableStateOf(R.string.flightDetailsHeader),
    val subSectionRes: MutableState<Int> = mutableStateOf(R.string.flightDetailsSubHeader),
    val showPhoneNumber: MutableState<Boolean> = mutableStateOf(false),
    val hasAlternatePhone: MutableState<Boolean> = mutableStateOf(false),
    val flightCards: MutableState<List<FlightDisplayCardModel>?> = mutableStateOf(null),
    val showOriginalFlight: MutableState<Boolean> = mutableStateOf(false),
    val originalFlightCards: MutableState<List<FlightDisplayCardModel>?> = mutableStateOf(null),
    val firstAction: MutableState<TripSupportActionType?> = mutableStateOf(null),
    val secondAction: MutableState<TripSupportActionType?> = mutableStateOf(null),
    val alternativeAction: MutableState<TripSupportActionType?> = mutableStateOf(null),
    val isBoardingPassAvailable: MutableState<Boolean> = mutableStateOf(false),
    val boardingPassGradientColors: MutableState<List<Color>> = mutableStateOf(emptyList()),
    /** When check-in opens (epoch milliseconds); the countdown button counts the hours to it. */
    val checkInOpensAt: MutableState<Long?> = mutableStateOf(null),
    val onPhoneClick: (String) -> Unit = {},
    val onBoardingPassClick: () -> Unit = {},
    val onMessageUs: () -> Unit = {},
    val onFindAlternativeFlights: () -> Unit = {},
    val onAcceptNewFlight: () -> Unit = {},
    val onKeepOriginalFlight: () -> Unit = {},
) {
    /** Text of the check-in countdown button, or null for no button. */
    fun interface CountDownTextFormatter {
        fun format(resources: Resources, state: FlightDetailsSectionUiState): String?
    }

    companion object {
        /**
         * Whole hours (rounded up) until check-in opens; null when the time is unknown or passed.
         */
        val countDownTextFormatter = CountDownTextFormatter { resources, state ->
            state.checkInOpensAt.value
                ?.let { it - System.currentTimeMillis() }
                ?.takeIf { it > 0 }
                ?.let { (it + TimeUnit.HOURS.toMillis(1) - 1) / TimeUnit.HOURS.toMillis(1) }
                ?.let { hours -> "$hours ${resources.getString(R.string.countdownHourLabel)}" }
        }
    }
}
