package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.createFlightNumber
import com.cynorix.mobile.android.booking.model.custom.getFormattedDuration
import com.cynorix.mobile.library.compose.composables.elements.buttons.BrandPriceButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/**
 * The flight search results screen of FlightSearchResultsFragment, in its plainest form: a link per
 * fare brand (choosing one shows that brand's results), the per-passenger price options when the
 * search has mixed passengers (the chosen label goes to [onPassengerTypeSelected]), then one flight
 * card per result. A card's price button selects the flight, its details link opens the flight
 * details. [showProgress] follows the view model's loading state.
 */
@Composable
fun FlightSearchResultsView(
    viewModel: FlightSearchResultsViewModel,
    onPassengerTypeSelected: (String) -> Unit,
    showProgress: (Boolean) -> Unit
) {
    val state by viewModel.flightSearchResultsViewState.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(state.isLoading) { showProgress(state.isLoading) }
    val selectedBrand = state.selectedFareBrand
    val results = viewModel.getFlightDisplayModelForSelectedAvailableBrand(context)
    val passengerOptions = state.flightSearchResultsResponse?.mixedPassengerTripCostOptions?.values.orEmpty()
    val detailsText = stringResource(R.string.details)

    LazyColumn(
        modifier = Modifier.padding(horizontal = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        item {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding)
            ) {
                state.availableBrands.forEach { brand ->
                    NavigationLink(
                        buttonText = brand.name,
                        enabled = brand.id != selectedBrand?.id,
                        onClick = { viewModel.setSelectedBrand(brand) }
                    )
                }
            }
        }
        if (passengerOptions.isNotEmpty()) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding)) {
                    passengerOptions.forEach { label ->
                        NavigationLink(buttonText = label, onClick = { onPassengerTypeSelected(label) })
                    }
                }
            }
        }
        items(results) { result ->
            FlightDisplayCard(
                flightDisplayCardDataModel = FlightDisplayCardDataModel(
                    brandName = selectedBrand?.let { mutableStateOf(it) },
                    flightNumber = createFlightNumber(context, result.flightSegments),
                    origin = result.origin,
                    destination = result.destination,
                    departureDate = result.departureDate,
                    arrivalDate = result.arrivalDate,
                    departureTime = result.departure.orEmpty(),
                    arrivalTime = result.arrival.orEmpty(),
                    layovers = result.layovers,
                    layoverDetails = result.layoverDetails,
                    totalDuration = getFormattedDuration(result.totalTime, context),
                    flightTripType = result.flightTripType,
                    isRedEye = result.isRedEye,
                    trainConnection = result.trainConnection,
                    isStandby = result.isStandby,
                    operatedBy = result.operatedBy,
                    operatedByWithTrain = result.operatedByWithTrain,
                    productCategoryCode = result.productCategoryCode,
                    flagBadges = result.badges,
                    startingAncillaryList = result.startingAncillaryList,
                    limitedAvailabilityContent = result.limitedAvailabilityContent,
                    partnerLogoSegments = result.partnerLogoSegments,
                    partnerLogoFootnotes = result.partnerLogoFootnotes,
                    detailsButtonText = detailsText,
                    detailsButtonOnClick = {
                        viewModel.onFlightDetailsLinkClicked(
                            result.trip, result.fare, result.seatMapLink, result.fareLink, result,
                            result.itineraryId ?: 0, selectedBrand?.name.orEmpty()
                        )
                    }
                ),
                footerContent = {
                    BrandPriceButton(
                        brandName = selectedBrand?.name.orEmpty(),
                        brandSubText = result.brandSubText,
                        mainDifferenceValue = result.mainDifferenceValue,
                        alternativeDifferenceValue = result.alternativeDifferenceValue,
                        gradientColors = selectedBrand?.colors.orEmpty().map { ColorParser.parseHex(it) },
                        unavailableFareReason = result.unavailableFareReason,
                        enabled = !result.shouldDisableFare,
                        onClickAction = { result.fareLink?.let { viewModel.onFlightSelected(result, it) } }
                    )
                }
            )
        }
    }
}
