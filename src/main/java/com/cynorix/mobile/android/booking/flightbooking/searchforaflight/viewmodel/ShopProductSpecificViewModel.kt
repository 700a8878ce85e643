/*
 * Fetches the brand options for a selected flight leg, maps them into cabins and opens the
 * flight-specific product screen through FlightDetailsView. makeShopFlightSpecificProductCall is
 * the entry point: it calls SearchRepository in viewModelScope and maps the chosen leg with
 * ShopProductSpecificMapping. On a non-empty result it hands off to createCabinViewModel, which
 * assembles the FSPMViewModel, including per-segment cabins built by createFlightSegments.
 * Failures and empty results reach the view as a NetworkError, and the progress dialog is shown
 * before the request and hidden on both outcomes.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.ShopFSPMResponseModel
import com.cynorix.mobile.android.booking.flightchange.repository.SearchRepository
import com.cynorix.mobile.android.booking.flightdetails.interfaces.FlightDetailsView
import com.cynorix.mobile.android.booking.flightdetails.model.FlightBrandModel
import com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.CabinViewModel
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FSPMViewModel
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSegmentViewModel
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.SegmentsInfo
import kotlinx.coroutines.launch
import java.util.Locale

class ShopProductSpecificViewModel(
    private val flightDetailsView: FlightDetailsView,
    private val flightLegDetailsViewModel: FlightLegDetailsViewModel,
    private val flightDetailsPresenter: FlightDetailsPresenter,
    private val sectionToScroll: String,
    private val repository: SearchRepository = SearchRepository()
) : ViewModel() {

    /**
     * Read once at construction and used for the selected fare type and leg index. The request
     * path and payload are instead read fresh from flightLegDetailsViewModel.
     */
    private val flightBrandModel: FlightBrandModel = flightLegDetailsViewModel.flightBrandModel

    /**
     * Builds the modal's data from already mapped cabins and starts the activity; it is reached
     * only with a non-empty cabin list.
     */
    private fun createCabinViewModel(
        flightLegDetailsViewModel: FlightLegDetailsViewModel,
        cabinViewModels: List<CabinViewModel>,
        context: Context,
        shopFSPMResponseModel: ShopFSPMResponseModel,
        isReShopFlow: Boolean
    ) {
        val fspmViewModel = FSPMViewModel().apply {
            this.sectionToScroll = this@ShopProductSpecificViewModel.sectionToScroll
            // The presenter picks which cabin starts selected, based on the previously chosen fare
            // type code.
            this.selectedCabinIndex = flightDetailsPresenter.getSelectedCabinIndex(
                cabinViewModels,
                flightBrandModel.selectedFareTypeCode
            )
            this.selectedLegIndex = flightBrandModel.selectedLegIndex
            this.cabins = cabinViewModels
            this.segmentsInfo = createFlightBrandSegmentInfo(
                flightLegDetailsViewModel,
                context,
                shopFSPMResponseModel
            )
            // Without a seat map link, the field keeps whatever value FSPMViewModel starts with.
            if (flightLegDetailsViewModel.seatMapLink.isPresent) {
                this.seatMapLink = flightLegDetailsViewModel.seatMapLink.get()
            }
        }
        flightDetailsView.launchFlightSpecificProductActivity(fspmViewModel, isReShopFlow)
    }

    private fun createFlightBrandSegmentInfo(
        flightLegDetailsViewModel: FlightLegDetailsViewModel,
        context: Context,
        shopFSPMResponseModel: ShopFSPMResponseModel
    ): SegmentsInfo {
        return SegmentsInfo().apply {
            // Fixed label for the segment section, not derived from the data.
            tripType = "Flights"
            flightSegments =
                createFlightSegments(flightLegDetailsViewModel, context, shopFSPMResponseModel)
        }
    }

    /**
     * Makes one segment per non-null flight of the leg's brand model, in list order. Null or empty
     * flights give an empty list.
     */
    private fun createFlightSegments(
        flightLegDetailsViewModel: FlightLegDetailsViewModel,
        context: Context,
        shopFSPMResponseModel: ShopFSPMResponseModel
    ): MutableList<FlightSegmentViewModel> {
        val flightSegments = mutableListOf<FlightSegmentViewModel>()
        val flights = flightLegDetailsViewModel.flightBrandModel.flights
        if (!flights.isNullOrEmpty()) {
            flights.forEach {
                if (it != null) {
                    val flightSegmentViewModel = FlightSegmentViewModel()
                    flightSegmentViewModel.origin = it.origin.airportCode
                    flightSegmentViewModel.destination = it.destination.airportCode
                    flightSegmentViewModel.flightNumber =
                        context.getString(
                            ResourceIds3.fsw_view_flight_number,
                            it.marketAirline.code,
                            it.flightNumber
                        )
                    // Stored as the string "true" or "false"; a segment counts as selected when
                    // its flight number equals the leg's flight number.
                    flightSegmentViewModel.isSelected =
                        (it.flightNumber == flightLegDetailsViewModel.flightNumber).toString()
                    // Only flights with a layover get a description: the layover duration,
                    // upper-cased in the default locale, plus the layover airport code.
                    it.layoverModel?.let { layover ->
                        flightSegmentViewModel.description =
                            context.getString(
                                ResourceIds3.layover_and_airport,
                                layover.duration.formatted.uppercase(Locale.getDefault()),
                                layover.layoverAirportCode
                            )
                    }

                    // Each segment gets cabins mapped from the response at that segment's position
                    // in the brand model's flights. indexOf returns the first equal flight's
                    // position, and a position the response lacks yields an empty cabin list.
                    flightSegmentViewModel.cabinViewModels = ShopProductSpecificMapping.getFlightProductResponse(
                        shopFSPMResponseModel,
                        flightLegDetailsViewModel,
                        flightDetailsPresenter,
                        context,
                        flights.indexOf(it)
                    )

                    flightSegments.add(flightSegmentViewModel)
                }
            }
        }
        return flightSegments
    }

    fun makeShopFlightSpecificProductCall(context: Context, isReShopFlow: Boolean) {
        // Runs in viewModelScope, so the coroutine is cancelled if this ViewModel is cleared
        // before the result arrives.
        viewModelScope.launch {
            flightDetailsView.showProgressDialog()
            when (val apiResult: ApiResult<ShopFSPMResponseModel, *> =
                repository.fetchProductSpecificBrands(
                    flightLegDetailsViewModel.flightBrandModel.flightBrandsPath,
                    flightLegDetailsViewModel.flightBrandModel.linkPayload
                )) {
                is SuccessResult2 -> {
                    flightDetailsView.hideProgressDialog()
                    val responseModel = (apiResult.data as ShopFSPMResponseModel)
                    // The leg index from the brand model chooses which response leg becomes the
                    // modal's top-level cabins; it is converted with toInt before use.
                    val cabinViewModels = ShopProductSpecificMapping.getFlightProductResponse(
                        responseModel, flightLegDetailsViewModel,
                        flightDetailsPresenter, context,
                        flightBrandModel.selectedLegIndex.toInt()
                    )
                    // An empty mapping means no brand matched a fare with details. It is reported
                    // as a NetworkError built with no arguments.
                    if (cabinViewModels.isNotEmpty()) {
                        createCabinViewModel(
                            flightLegDetailsViewModel,
                            cabinViewModels,
                            context,
                            responseModel,
                            isReShopFlow
                        )
                    } else {
                        flightDetailsView.showError(Optional.of(NetworkError()))
                    }

                }

                is ErrorResult -> {
                    flightDetailsView.hideProgressDialog()
                    // A missing error detail still produces a NetworkError, with null code,
                    // message and header.
                    val error = apiResult.error as ErrorDetail?
                    flightDetailsView.showError(
                        Optional.of(
                            NetworkError(
                                error?.errorCode,
                                error?.errorMessage,
                                error?.errorHeader
                            )
                        )
                    )
                }
            }
        }
    }
}
