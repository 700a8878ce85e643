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
    // stat values are all strings, so swapping two still compiles. A missing stat shows empty.
    val flightStatistics: FlightStatistics = FlightStatistics(
        milesFlown.orEmpty(), onTimePlus30.orEmpty(), onTimeStat.orEmpty(), onTimePlus60.orEmpty(),
        cancellationStat.orEmpty()
    )

    // Built once at construction. A null cabin or null amenities become empty, and the
    // foreground colour is passed through as given, so a null one gives the card no cabin colour.
    val amenitiesCardData: AmenitiesCardData = AmenitiesCardData(
        cabinName = cabin.orEmpty(),
        foregroundColor = foregroundColor,
        brandColors = brandColors,
        amenities = amenities ?: emptyList(),
        mealServiceMessage = mealServiceMessage,
        disclaimer = disclaimer,
        amenityList = amenityList,
        fareDetailList = fareDetailsList,
        coreBrand = coreBrand,
        fareOption = fareOption,
        onAmenitiesIconsClick = onAmenityIconsClick
    )
}
