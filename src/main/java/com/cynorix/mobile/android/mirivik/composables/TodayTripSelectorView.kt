/*
 * Shows an expandable dropdown of today's trips. Each trip gets a destination title followed by
 * one card per flight leg. Choosing a card records that trip's confirmation number, collapses the
 * dropdown and passes the choice to onSelectPoint. The caller owns isExpanded, so both the caller
 * and this view can open or close the list.
 */
package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.MiriVikCard
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.MiriVikCardTitle
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.android.mirivik.models.AirportModeKey
import com.cynorix.mobile.android.mirivik.viewmodels.TripViewModelWithResponse
import com.cynorix.mobile.library.compose.composables.elements.BackgroundShader
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun TripDropdownContent(
    isExpanded: MutableState<Boolean>,
    tripViewModelsWithResponses: List<TripViewModelWithResponse>,
    onSelectPoint: (String, Int, AirportModeKey) -> Unit
) {
    // Called before the expansion check, so it is composed whether or not the list is shown.
    BackgroundShader(isExpanded)
    // Remembered across recompositions. It holds the confirmation number of the last chosen trip
    // and is compared against each card to set its active state.
    val selectedArrivalConfirmationNumber = remember { mutableStateOf("") }
    // The list is composed only while expanded, so setting isExpanded to false in a card callback
    // removes it on the next recomposition.
    if (isExpanded.value) {
        LazyColumn(
            modifier = Modifier.requiredSizeIn(maxHeight = dropdownMaxHeight),
            contentPadding = PaddingValues(bottom = AirlineDimens.mediumMargin)
        ) {
            // Adds items in list order: a title item, then every leg of the trip, so trips appear
            // as stacked groups.
            tripViewModelsWithResponses.forEach {
                val tripViewModel = it.tripViewModel
                val airportModeResponse = it.airportModeResponse
                item {
                    // City with region when both are known, the city alone without a region, else the airport code
                    MiriVikCardTitle(
                        tripViewModel.destinationCityName.let {
                            val regionName = tripViewModel.destinationRegionName
                            if (it == null) {
                                tripViewModel.destinationAirportCode
                            } else {
                                // With city "Paris" and region "IDF", the city_region resource
                                // formats both. With no region the city name is shown alone.
                                regionName?.let { region -> stringResource(R.string.city_region, it, region) } ?: it
                            }
                        }
                    )
                }
                // Every leg of a trip shares one confirmation number, so all legs of the chosen
                // trip show as active together.
                itemsIndexed(tripViewModel.flightLegs) { index, flightLeg ->
                    val isLastLeg = index == tripViewModel.flightLegs.lastIndex
                    // Both callbacks record the selection and collapse the list before notifying
                    // the caller. onTapDetails reports the list index, while onClickCard reports
                    // the leg index the card supplies.
                    MiriVikCard(
                        modifier = Modifier.background(AirlineDimens.getColors().cardBackground()),
                        flightLeg = flightLeg,
                        legIndex = index,
                        airportModeKey = AirportModeKey(airportModeResponse.confirmationNumber, airportModeResponse.originCode, airportModeResponse.destinationCode),
                        onTapDetails = { airportModeKey ->
                            selectedArrivalConfirmationNumber.value = airportModeResponse.confirmationNumber
                            isExpanded.value = false
                            onSelectPoint(airportModeResponse.confirmationNumber, index, airportModeKey)
                        },
                        onClickCard = { legIndex, airportModeKey ->
                            selectedArrivalConfirmationNumber.value = airportModeResponse.confirmationNumber
                            isExpanded.value = false
                            onSelectPoint(airportModeResponse.confirmationNumber, legIndex, airportModeKey)
                        },
                        isActive = airportModeResponse.confirmationNumber.equals(selectedArrivalConfirmationNumber.value),
                        arrivalHeaderText = if (isLastLeg) stringResource(R.string.arrival_header) else null,
                        arrivalHeaderSubtext = if (isLastLeg) tripViewModel.destinationAirportName ?: tripViewModel.destinationAirportCode else null
                    )
                }
            }
        }
    }
}

/**
 * Upper bound on the dropdown's height. Longer trip lists scroll inside it.
 */
private val dropdownMaxHeight = 400.dp
