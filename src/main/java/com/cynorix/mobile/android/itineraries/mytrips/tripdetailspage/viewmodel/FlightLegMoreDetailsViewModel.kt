package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview.AmenitiesCardData
import com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview.AmenityFareItem
import com.cynorix.mobile.android.basemodule.flydeltaui.components.flightstatisticsview.FlightStatistics

class FlightLegMoreDetailsViewModel(
    val isMerch2: Boolean,
    private val milesFlown: String?,
    private val onTimePlus30: String?,
    private val onTimeStat: String?,
    private val onTimePlus60: String?,
    private val cancellationStat: String?,
    private val cabin: String?,
    private val foregroundColor: Color?,
    private val brandColors: List<Color>?,
    private val amenities: List<String>?,
    private val mealServiceMessage: String?,
    private val disclaimer: String?,
    private val amenityList: List<AmenityFareItem> = emptyList(),
    private val fareDetailsList: List<AmenityFareItem> = emptyList(),
    private val coreBrand: String? = null,
    private val fareOption: String? = null,
    private val onAmenityIconsClick: (List<String>) -> Unit = {}
) {
    // Arguments are positional, so their order must match the FlightStatistics constructor; the
    // stat values are all String?, so swapping two still compiles.
    val flightStatistics: FlightStatistics = FlightStatistics(
        milesFlown, onTimePlus30, onTimeStat, onTimePlus60, cancellationStat
    )

    // Built once at construction. Null amenities become an empty list, and cabinColor is always
    // null, so the card gets no cabin colour from this model.
    val amenitiesCardData: AmenitiesCardData = AmenitiesCardData(
        cabinClass = cabin,
        cabinColor = null,
        brandColorList = brandColors,
        amenities = amenities ?: emptyList(),
        mealServiceMessage = mealServiceMessage,
        disclaimer = disclaimer,
        amenityList = amenityList,
        fareDetailsList = fareDetailsList,
        coreBrand = coreBrand,
        fareOption = fareOption,
        onAmenityIconsClick = onAmenityIconsClick
    )
}
