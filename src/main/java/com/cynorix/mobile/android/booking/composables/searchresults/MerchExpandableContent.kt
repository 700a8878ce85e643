/*
 * Renders the expanded merch drawer of a search card by passing the brand list, expansion state
 * and card data to GetGoodBetterBestView inside the given ElementScope. Each callback of that view
 * is wired either to view model tracking or to navigation.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.GetGoodBetterBestView
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.composables.elements.ElementScope

/**
 *This class is responsible for containing the expandable content for the flight search card in which
 * merchandise card will be shown
 */
internal class MerchExpandableContent(
    private val gbbList: List<FlightFareMerchCardModel>,
    private val isExpanded: MutableState<Boolean>,
    private val flightDisplayCardDataModel: FlightDisplayCardDataModel,
    private val viewModel: FlightSearchResultsViewModel,
    private val callCheckoutForShop: (Link?) -> Unit
) {

    @Composable
    operator fun invoke(scope: ElementScope) {
        with(scope) {
            GetGoodBetterBestView(
                gbbList = gbbList,
                navigateToCheckout = { fareSelect, fareName ->
                    viewModel.trackDrawerFareSelected(fareName)
                    callCheckoutForShop(fareSelect)
                },
                trackAcceptRestrictionError = { viewModel.trackAcceptRestrictionError() },
                isExpanded = isExpanded,
                trackCarouselSwipe = { index -> viewModel.trackCarouselSwipe(index) },
                navigateToTermsConditionModel = {
                    viewModel.onMerchTermsConditionLinkClick(gbbList.firstOrNull())
                },
                flightDisplayCardDataModel = flightDisplayCardDataModel,
                trackViewAllRestrictionsOrFeatures = { isFeaturesClick, cabinName ->
                    viewModel.trackViewAllRestrictionsOrFeatures(
                        isFeaturesClick,
                        cabinName
                    )
                }
            )
        }
    }
}
