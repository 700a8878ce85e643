/*
 * Holds the seats, brand colors and class of service for one cabin-upgrade section and splits them
 * into two child view models: one for the fare text and brand code, one for the seat chips. The
 * click callback is passed through as given.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.services.bean.itineraries.ClassOfService

class CabinUpgradeViewModel(
    private val seatNumberList : List<String?>,
    private val brandColors: List<Color>?,
    private val classOfService: ClassOfService?,
    private val isMerch2: Boolean = false,
    private val viewUpgradeOnClick : (Context) -> Unit
) : ViewModel() {

    @VisibleForTesting
    val fareText: String
        get() {
            // Takes the first non-null fare label. With isMerch2 the order is short fare option,
            // full fare option, then description; without it only description is used. A null
            // class of service or no label gives an empty string.
            return when {
                classOfService == null -> ""
                isMerch2 && classOfService.shortFareOption != null -> classOfService.shortFareOption!!
                isMerch2 && classOfService.fullFareOption != null -> classOfService.fullFareOption
                isMerch2 && classOfService.description != null -> classOfService.description
                classOfService.description != null -> classOfService.description!!
                else -> ""
            }
        }

    fun toUpgradeSectionViewModel() = SeatCabinUpgradeSectionViewModel(
        fareOption = fareText,
        brandCode = classOfService?.code ?: "",
        viewUpgradeOnClick = viewUpgradeOnClick
    )

    fun toSeatNumbersViewModel() = SeatNumbersViewModel(seatNumberList, brandColors)
}
