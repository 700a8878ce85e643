package com.cynorix.mobile.android.booking.model.custom

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.v6.model.FlightInfoWithLogo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.GlobalUpgradeCertificateLegStatus
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields

/**
 * What a flight display card shows: the flight header (number, red-eye, train, standby, original,
 * current or changed flight, operator), the times and dates, the route with its layovers, the
 * cabin, the flag badges, the ancillary lines and the Details/Seats footer actions.
 * Built by the search results, checkout, compare and confirmation screens from their own models.
 */
data class FlightDisplayCardDataModel(
    val flightNumber: String = "",
    val origin: String = "",
    val destination: String = "",
    val departureDate: String? = null,
    val arrivalDate: String? = null,
    val departureTime: String = "",
    val arrivalTime: String = "",
    val layovers: List<String> = emptyList(),
    val layoverDetails: String? = null,
    val totalDuration: String = "",
    val flightTripType: String? = null,
    var brandName: MutableState<FlightSearchResultsBrand?>? = null,
    val cabinName: String? = null,
    val operatedBy: String? = null,
    val operatedByWithTrain: String? = null,
    val isRedEye: Boolean = false,
    val trainConnection: Boolean = false,
    val isStandby: Boolean = false,
    val isOriginalFlight: Boolean = false,
    val isCurrentFlight: Boolean = false,
    val isUnchangedFlight: Boolean = false,
    val isFlownTrip: Boolean = false,
    val isModifiedFlight: Boolean = false,
    val isSelected: Boolean = false,
    val changedFieldsList: List<ChangedFlightFields> = emptyList(),
    val originalTripComparable: Boolean = false,
    val productCategoryCode: String? = null,
    val destinationCity: String? = null,
    val flagBadges: List<FlightSearchResultsBadge>? = null,
    val autoRescheduleFlightBadges: List<String> = emptyList(),
    val startingAncillaryList: List<String>? = null,
    val limitedAvailabilityContent: String? = null,
    val gdsMessage: String? = null,
    val globalUpgradeCertificateTripStatus: List<GlobalUpgradeCertificateLegStatus>? = null,
    val partnerLogoSegments: List<FlightInfoWithLogo>? = null,
    val partnerLogoFootnotes: List<String> = emptyList(),
    val detailsButtonText: String? = null,
    val detailsButtonOnClick: () -> Unit = {},
    val detailsButtonEnabled: Boolean = true,
    val seatsButtonText: String? = null,
    val seatsButtonOnClick: () -> Unit = {},
    val seatsButtonEnabled: Boolean = true,
) {
    /** True when the card has a Details or a Seats action to show. */
    fun hasLinkButtonContent(): Boolean =
        !detailsButtonText.isNullOrEmpty() || !seatsButtonText.isNullOrEmpty()

    /** True when the card has ancillary lines or limited-availability text to show. */
    fun hasAdditionalContent(): Boolean =
        !startingAncillaryList.isNullOrEmpty() || !limitedAvailabilityContent.isNullOrEmpty()

    fun hasAdditionalContentOrLinkActions(): Boolean = hasAdditionalContent() || hasLinkButtonContent()
}
