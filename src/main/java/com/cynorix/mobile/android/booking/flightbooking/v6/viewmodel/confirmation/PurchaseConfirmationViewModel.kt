/*
 * Turns a view-policy-details click into a travel policy request and reports the outcome to the
 * screen as one-shot events. The click builds a CorporateTravelPolicyModel from the given
 * airports, currency and trip type plus values read from shared preferences, then launches the
 * repository call in viewModelScope. Loading is tracked twice: as a StateFlow flag and as a
 * ShowOrHideProgress event. Both are raised before the call and cleared after it. The join button
 * only emits a navigation event.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PurchaseConfirmationEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.travelpolicy.request.Airport
import com.cynorix.mobile.android.core.domain.travelpolicy.request.BusinessTrip
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import preferences.SharedPreferenceStore

class PurchaseConfirmationViewModel(
    private val spaTravelPolicyRepository:SpaTravelPolicyRepository,
    private val sharedPref: SharedPreferenceStore
) : ViewModel() {
    /**
     * Only updatePageLoadingIndicator writes this state, and it is exposed read-only below.
     */
    private val _purchaseConfirmationViewState = MutableStateFlow(PurchaseConfirmationViewState())
    val purchaseConfirmationViewState:StateFlow<PurchaseConfirmationViewState> get() = _purchaseConfirmationViewState

    /**
     * One-shot commands for progress, navigation and errors, set from viewModelScope, which runs
     * on the main thread.
     */
    private val _event = SingleEvent<PurchaseConfirmationEvent>()
    val event: LiveData<PurchaseConfirmationEvent> get() = _event


    private fun getCorporateTravelPolicyModel(originAirportCode:String,
                                              destAirportCode:String,
                                              currencyCode:String,
                                              tripType:String) : CorporateTravelPolicyModel {

        val originAirport =  Airport(originAirportCode)
        val destinationAirport = Airport(destAirportCode)
        // The destination airport is passed as the first argument and the origin as the second,
        // and exactly one leg is sent.
        val businessTrip = BusinessTrip(destinationAirport, originAirport)
        val selectedBusinessTrips = mutableListOf<BusinessTrip>()
        selectedBusinessTrips.add(businessTrip)

        // These three values come from shared preferences, so they must be stored before this runs
        // or the request carries the defaults; the account number fills skymilesNumber.
        val agreementId: String = sharedPref.getString("AgreementIdForTravelPolicy", "")
        val agreementTypeCode: String = sharedPref.getString("AgreementTypeCodeForTravelPolicy", "")
        val accountNumber: String = sharedPref.getString("AccountNumberForTravelPolicy", "")
        return CorporateTravelPolicyModel(
            agreementId = agreementId,
            agreementTypeCode = agreementTypeCode,
            currencyCode = currencyCode,
            originDestinationTripList = selectedBusinessTrips,
            tripType = tripType,
            skymilesNumber = accountNumber
        )
    }

    private fun makeTravelPolicyCall(corporateTravelPolicyModel: CorporateTravelPolicyModel) {
        viewModelScope.launch {
            updatePageLoadingIndicator(true)
            // Suspends until the repository answers, and its result is destructured into a data
            // and error pair.
            val (data, error) = spaTravelPolicyRepository.makeTravelPolicyCall(corporateTravelPolicyModel)
            updatePageLoadingIndicator(false)
            // Data takes priority when both are set. When neither is set, no event follows the
            // hidden progress. The repository's error is dropped and a new NetworkError is sent
            // instead.
            when {
                data != null -> {
                    _event.value = PurchaseConfirmationEvent.NavigateToTravelPolicyDetails(data)
                }
                error != null -> {
                    _event.value = PurchaseConfirmationEvent.DisplayError(NetworkError())
                }
            }
        }
    }

    fun onJoinSkyMilesBtnClicked() {
        _event.value = PurchaseConfirmationEvent.NavigateToJoinSkyMiles()
    }

    fun onViewPolicyDetailsClicked(originAirportCode:String,
                                   destAirportCode:String,
                                   currencyCode:String,
                                   tripType:String) {
        makeTravelPolicyCall(getCorporateTravelPolicyModel(originAirportCode, destAirportCode, currencyCode, tripType))
    }

    /**
     * Keeps the state flag and the progress event in step, so either observer sees the same
     * loading status.
     */
    private fun updatePageLoadingIndicator(isPageLoading: Boolean) {
        _purchaseConfirmationViewState.update {
            it.copy(isPageLoading = isPageLoading)
        }
        _event.value = PurchaseConfirmationEvent.ShowOrHideProgress(isPageLoading)
    }
}
