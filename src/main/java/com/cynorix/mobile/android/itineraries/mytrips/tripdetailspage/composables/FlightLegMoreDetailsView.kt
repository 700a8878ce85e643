/*
 * Shows a collapsible "more details" section for one flight leg, built from a
 * FlightLegMoreDetailsViewModel. A remembered Boolean state, seeded from isExpanded, is handed to
 * ExpandableView as the shared expansion state and is also read by ExpandEffect, which logs an
 * analytics event whenever the section becomes expanded. The expanded body always shows flight
 * statistics and then picks one of two amenity cards based on the view model's isMerch2 flag. A
 * private preview builds sample data.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview.AmenitiesCardView
import com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview.FareCabinDetailsCard
import com.cynorix.mobile.android.basemodule.flydeltaui.components.flightstatisticsview.FlightStatisticsView
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.FlightLegMoreDetailsViewModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser
import mytrips.tracking.MyTripsTracker

// Reports the expansion of the more details drawer to analytics.
@Composable
private fun ExpandEffect(isExpanded: Boolean) {
    // The context is read here, in composition, because a CompositionLocal can't be read from
    // inside the LaunchedEffect coroutine.
    val context = LocalContext.current
    // Keyed on isExpanded, so the effect restarts on every change but only logs when the new value
    // is true. Collapsing relaunches it without logging, and a section that starts expanded logs
    // once on first composition.
    LaunchedEffect(isExpanded) {
        if(isExpanded) MyTripsTracker(context.applicationContext).trackExpandDrawer(
            "my_trips:trip details", "more details"
        )
    }
}

@ExperimentalAnimationApi
@Composable
fun FlightLegMoreDetailsView(viewModel: FlightLegMoreDetailsViewModel, isExpanded: Boolean = false) {
    // remember takes isExpanded only on first composition; later changes to the parameter don't
    // reset the section's state.
    val isVisible = remember { mutableStateOf(isExpanded) }
    // Reading isVisible.value here lets a toggle recompose this function and rekey the effect.
    ExpandEffect(isExpanded = isVisible.value)
    ExpandableView(
        title = stringResource(ResourceIds3.more_details_title),
        isExpanded = isVisible
    ) {
        Column(
            modifier = Modifier.padding(top = AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
            horizontalAlignment = Alignment.Start
        ) {
            FlightStatisticsView(viewModel.flightStatistics)
            // In the isMerch2 branch the card is skipped when both fareDetailList and amenityList
            // are null or empty, so nothing appears under the statistics. The other branch always
            // renders AmenitiesCardView.
            if (viewModel.isMerch2) viewModel.amenitiesCardData.let {
                if (!it.fareDetailList.isNullOrEmpty() || !it.amenityList.isNullOrEmpty()) FareCabinDetailsCard(cardData = it)
            }
            else AmenitiesCardView(viewModel.amenitiesCardData)
        }
    }
}

// Sample data used only by the preview.
private fun previewViewModel(): FlightLegMoreDetailsViewModel {
    val colors = listOf(
        ColorParser.parseHex("1B3C77"),
        ColorParser.parseHex("4E67D5")
    )
    val amenityIcons = listOf(
        "https://stg-content.airline.example/content/dam/airline-content-api/sprites/mobile/amenity_24_hour_wifi@3x.png",
        "https://stg-content.airline.example/content/dam/airline-content-api/sprites/mobile/flight_amenity_satellite_icon@2x.png",
        "https://stg-content.airline.example/content/dam/airline-content-api/sprites/mobile/flight_amenity_personal_ent_icon@3x.png",
        "https://stg-content.airline.example/content/dam/airline-content-api/sprites/mobile/airline-studio-icon@3x.png"
    )
    return FlightLegMoreDetailsViewModel(
        true,
        "102,020mi",
        "0%",
        "100%",
        "--",
        null,
        "Comfort+",
        null,
        colors,
        amenityIcons,
        "Lorem Ipsum, Lorem Ipsum, Lorem Ipsum, and Lorem Ipsum",
        "In-Flight Services and amenities may vary and are subject to change. ($) - Available for purchase"
    )
}

@ExperimentalAnimationApi
@Composable
private fun FlightLegMoreDetailsViewPreview() {
    // The preview calls the view with the default isExpanded of false, so it first renders
    // collapsed.
    PageView {
        FlightLegMoreDetailsView(viewModel = previewViewModel())
    }
}
