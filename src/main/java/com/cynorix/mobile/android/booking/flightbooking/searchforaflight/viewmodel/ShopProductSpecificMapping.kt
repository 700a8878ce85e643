/*
 * Turns one leg of a shop brand response into display cabins for the flight-specific product
 * modal. getFlightProductResponse walks the brands of the leg at the given index and pairs each
 * with a fare type of the leg's FlightBrandModel. It then asks FlightDetailsPresenter for that
 * fare's details and price and builds a CabinViewModel from them. The private helpers supply the
 * brand copy and the aircraft image, and the object keeps no state between calls.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import android.content.Context
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.ShopFSPMResponseModel
import com.cynorix.mobile.android.booking.flightdetails.model.FareTypeModel
import com.cynorix.mobile.android.booking.flightdetails.model.FlightBrandModel
import com.cynorix.mobile.android.booking.flightdetails.presenter.FlightDetailsPresenter
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.CabinViewModel
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificBrandViewModel
import json.GsonProvider
import java.util.Locale

object ShopProductSpecificMapping {

    /**
     * Returns one cabin per brand that both matches a fare type and has filtered fare details, so
     * the list can be shorter than the brand list or empty. It is also empty when the response has
     * no flights or the index is not below their count.
     */
    fun getFlightProductResponse(
        shopFSPMResponseModel: ShopFSPMResponseModel,
        flightLegDetailsViewModel: FlightLegDetailsViewModel,
        flightDetailsPresenter: FlightDetailsPresenter,
        context: Context,
        selectedLegIndex: Int
    ): MutableList<CabinViewModel> {
        val cabinViewModelList = mutableListOf<CabinViewModel>()
        val selectedFlightFareBrandModel: FlightBrandModel =
            flightLegDetailsViewModel.flightBrandModel
        // Null flights count as size 0, so with 2 legs index 1 is mapped and index 2 skips all
        // mapping.
        if ((shopFSPMResponseModel.flights?.size ?: 0) > selectedLegIndex) {
            shopFSPMResponseModel.flights?.get(selectedLegIndex)?.brands?.forEach { brand ->
                val cabinViewModel = CabinViewModel()
                // A fare matches by brand id (fare code, brand id or DL brand id) or by short brand name
                val selectedFareDetailsModel: FareTypeModel? =
                    selectedFlightFareBrandModel.fareTypeModelList.find {
                        // find keeps the first fare type, in list order, whose codes contain the
                        // brand id as a substring, or else whose brand name contains the short
                        // brand name. A null id or null name makes that test false rather than
                        // failing.
                        brand.id?.let { id ->
                            it.fareTypeCode.contains(id) ||
                                (it.brandId ?: "").contains(id) ||
                                (it.dlBrandId ?: "").contains(id)
                        } == true ||
                            brand.shortBrandPrimaryName?.let { name ->
                                (it.brandName ?: "").contains(name)
                            } == true
                    }
                selectedFareDetailsModel?.let {
                    val fareDetailsModelOptional = flightDetailsPresenter
                        .getFilteredFareDetailsModel(
                            it.fareTypeCode,
                            selectedFlightFareBrandModel.fareDetailModelList
                        )
                    // Without filtered fare details the brand gets no cabin, even though a fare
                    // type matched.
                    if (fareDetailsModelOptional.isPresent) {
                        cabinViewModel.cabinName = it.fareName
                        cabinViewModel.fareTypeCode = it.fareTypeCode
                        cabinViewModel.selectedDisplayFareTypeCode = it.selectedDisplayFareType
                        cabinViewModel.priceInfo = flightDetailsPresenter
                            .createShopFlightBrandPriceInfo(fareDetailsModelOptional.get())

                        val currencyModel: CurrencyModel =
                            flightDetailsPresenter.getCurrencyModelFromFilteredFareDetails(fareDetailsModelOptional)
                        // The price is the currency symbol written directly before the formatted
                        // fare, with no space. The rounded amount is used whenever it is non-null,
                        // and Locale.US keeps the pattern independent of the device locale.
                        cabinViewModel.title = context.getString(
                            ResourceIds3.title_cabin_price,
                            String.format(
                                Locale.US,
                                "%1\$s%2\$s",
                                currencyModel.currencySymbol,
                                FlightDetailsPresenter.getFormattedFare(
                                    currencyModel.formattedRoundedAmount
                                        ?: currencyModel.formattedAmount
                                )
                            ),
                            brand.shortBrandPrimaryName
                        )
                        // The same leg index is used on the brand model's own flights, so that
                        // list must have an entry at every index the response has.
                        val flightFlight = selectedFlightFareBrandModel.flights[selectedLegIndex]
                        cabinViewModel.flightInfo = flightDetailsPresenter
                            .createFlightInfoViewModel(
                                flightFlight,
                                it.fareName,
                                flightLegDetailsViewModel.onTimePerformanceResponseModel,
                                getAircraftImage(
                                    shopFSPMResponseModel,
                                    selectedLegIndex
                                )
                            )

                        cabinViewModel.brand = getCabinBrand(brand)

                        cabinViewModelList.add(cabinViewModel)
                    }
                }
            }
        }
        return cabinViewModelList
    }

    /**
     * Copies a response brand into the view-model type by a JSON round trip through the shared
     * Gson instance. Fields carry over only where their JSON names match.
     */
    private fun getCabinBrand(brand: ShopFSPMResponseModel.Brand): FlightSpecificBrandViewModel {
        val gson = GsonProvider.getGson()
        return gson.fromJson(
            gson.toJson(brand),
            FlightSpecificBrandViewModel::class.java
        )
    }

    private fun getAircraftImage(
        shopFSPMResponseModel: ShopFSPMResponseModel,
        selectedLegIndex: Int
    ): String {
        // Gives the fleet image URL only when the fleet has a non-null id; a missing fleet, id or
        // URL each yield an empty string.
        return shopFSPMResponseModel.flights?.get(selectedLegIndex)?.fleets?.let { fleets ->
            fleets.id?.let {
                fleets.imageurl ?: ""
            } ?: ""
        } ?: ""
    }
}
