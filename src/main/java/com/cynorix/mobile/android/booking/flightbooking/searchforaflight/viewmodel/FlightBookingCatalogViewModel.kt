/*
 * Loads the fare catalog in viewModelScope and passes the outcome to a FareDetailsView: on failure
 * it sends an error message, and on success it sends the miles and money fare lists.
 * setFareDetailsView must run before getFares, because the view is only read inside the launched
 * coroutine. Both branches set a passenger list with one adult. A result that is neither
 * ErrorResult nor SuccessResult2 updates nothing.
 */
package com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FareDetailsView
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.CabinFarePresenter
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.repository.CatalogRepository
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType
import app.insights.CustomerInsights
import kotlinx.coroutines.launch

class FlightBookingCatalogViewModel : ViewModel(), CabinFarePresenter {
    /**
     * Is lateinit, so a getFares coroutine that reaches the view before setFareDetailsView has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var fareDetailsView: FareDetailsView

    override fun getFares() {
        viewModelScope.launch {
            val catalogRepository = CatalogRepository()
            val result = catalogRepository.getCatalogResponse()
            // The nullable equals below returns false when errorCode is null, so only a matching
            // code is tracked. The spinner error is shown for every error.
            if (result is ErrorResult) {
                // 429: too many catalog requests
                if (result.error?.errorCode.equals("429", true)) {
                    CustomerInsights.trackEvent(4, result.error?.errorMessage ?: "")
                }
                fareDetailsView.setPaxTypeList(listOf(PassengerType("adultCount", 1)))
                fareDetailsView.setFareSpinnerError(
                    DeltaApplication.getAppContext().resources.getString(
                        ResourceIds.fare_spinner_error
                    )
                )
            } else if (result is SuccessResult2) {
                // When result.data is null, both setters receive null instead of an empty list.
                fareDetailsView.setFareSpinnerMilesFares(result.data?.let {
                    CatalogResultMapping().getCatalogMiles(
                        it.fareBrandsByMiles
                    )
                })
                fareDetailsView.setFareSpinnerMoneyFares(result.data?.let {
                    CatalogResultMapping().getCatalogMoneys(
                        it.fareBrandsByMoney
                    )
                })
                fareDetailsView.setPaxTypeList(listOf(PassengerType("adultCount", 1)))
            }
        }
    }

    override fun setFareDetailsView(fareDetailsView: FareDetailsView) {
        this.fareDetailsView = fareDetailsView
    }

    override fun onDestroy() {
    }

    override fun setDralavikBookingView(dralavikBookingView: DralavikBookingView) {
    }
}
