/*
 * Builds the merch price button for a search result card: each time it composes, it reads the
 * card's selected brand and the response's shop type. It asks the view model for a miles label,
 * then hands that label, the brand list and the shared expansion state to
 * GetBrandPriceButtonForMerch.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.GetBrandPriceButtonForMerch
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel

/**
 * This class is responsible for containing the price button for the flight search card which
 * contains merchandise cards
 */
internal class BrandPriceButtonContent(
    private val tripType: String,
    private val searchResult: FlightDisplayCardModel,
    private val selectedBrandName: FlightSearchResultsBrand,
    private val viewModel: FlightSearchResultsViewModel,
    private val gbbList: List<FlightFareMerchCardModel>,
    private val isExpanded: MutableState<Boolean>,
    private val mainDifference: String,
    private val merchAlternativeDifferenceValue: String
) {
    @Composable
    operator fun invoke() {
        val selectedBrand = searchResult.selectedBrand
        val shopType = viewModel.response.shopType
        // Picks the first brand card whose unavailableFareReason is empty; this is null when every
        // card has a reason or the list is empty, and the view model receives whichever of these
        // results.
        val selectedUnavailableFareReason =
            gbbList.firstOrNull { it.unavailableFareReason.isEmpty() }
        val milesLabelForAwardCashPlusMiles = viewModel.getMilesLabelForAwardCashPlusMiles(
            isExpanded, shopType, mainDifference, selectedUnavailableFareReason
        )

        // The constructor's mainDifference reaches the button only through the view model's label.
        // A null shop type falls back to "Revenue" here, although the label call above received it
        // as null.
        GetBrandPriceButtonForMerch(
            tripType = tripType,
            selectedBrand = selectedBrand,
            selectedBrandName = selectedBrandName,
            mainDifference = milesLabelForAwardCashPlusMiles,
            alternativeDifference = merchAlternativeDifferenceValue,
            isExpanded = isExpanded,
            gbbList = gbbList,
            shopType = viewModel.response.shopType ?: "Revenue"
        )
    }
}
