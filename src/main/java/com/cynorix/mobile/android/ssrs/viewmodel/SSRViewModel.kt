/*
 * Fetches available SSRs through ssrDataSource on viewModelScope and publishes the outcome on
 * state as an SSRError or an SSRSuccess. An ErrorResult becomes an error response built from the
 * error body's code and message, with fallbacks. A SuccessResult2 goes through a chain of checks:
 * a null response, a missing inner response, a FAILURE status, no flights, or no flight with
 * passengers all publish one shared default-error state. Otherwise flightsOf converts the domain
 * flights into itinerary beans, which are wrapped in an AvailableSSRResponse with status SUCCESS.
 * Any other result type leaves state unchanged.
 */
package com.cynorix.mobile.android.ssrs.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.core.domain.ssr.SsrDataSource
import com.cynorix.mobile.android.core.domain.ssr.request.GetAvailableSSRRequest
import com.cynorix.mobile.android.core.domain.ssr.response.RetrieveAvailableSSRResponse
import com.cynorix.mobile.android.core.domain.ssr.response.SSRErrorResponse
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.Passenger
import com.cynorix.mobile.services.bean.ssrs.AvailableSSRResponse
import com.cynorix.mobile.services.bean.ssrs.SSRResponse
import com.cynorix.mobile.services.bean.ssrs.SpecialMeal
import com.cynorix.mobile.services.bean.ssrs.SpecialService
import ColorResources.StringIds
import kotlinx.coroutines.launch

class SSRViewModel(private val ssrDataSource: SsrDataSource) : ViewModel() {

    /**
     * Written only from the coroutine in getAvailableSsr and exposed read-only through state.
     * Setting value directly relies on viewModelScope running on the main dispatcher.
     */
    private val mutableState = MutableLiveData<SSRState>()
    val state: LiveData<SSRState> = mutableState

    fun getAvailableSsr(
        getAvailableSsrRequest: GetAvailableSSRRequest,
        resources: Resources
    ) {

        viewModelScope.launch {
            // This call suspends. The result is then dispatched by its runtime type, so an
            // unmatched type falls through to the else branch and publishes nothing.
            val result = ssrDataSource.getAvailableSsr(getAvailableSsrRequest)
            when (result) {
                is ErrorResult -> {
                    mutableState.value = SSRError(SSRResponse().apply {
                        // When the error body, its inner response or its code is null, the code
                        // falls back to an empty string.
                        errorCode = (result.error as SSRErrorResponse?)?.retrieveAvailableSSRResponse?.errorCode
                            ?: ""
                        // When no message is present, the localized default error message from
                        // resources is used, so the UI always has text to show.
                        errorMessage =
                            (result.error as SSRErrorResponse?)?.retrieveAvailableSSRResponse?.errorMessage
                                ?: resources.getString(StringIds.defaultErrorMessage)
                        status = "ERROR"
                    })
                }

                is SuccessResult2 -> {
                    val response = result.data
                    // The same response object is reused for the success state, keeping its default error fields.
                    val ssrResponse = SSRResponse().apply { setDefaultError() }
                    // This one error state object is shared by every failure exit below. It wraps
                    // the same ssrResponse that the success path later mutates, but each path
                    // returns right after publishing, so only one of the two is ever published.
                    val errorState = SSRError(ssrResponse)
                    if (response == null) {
                        mutableState.value = errorState
                        return@launch
                    }
                    val retrieveAvailableSSRResponse: RetrieveAvailableSSRResponse? =
                        response.retrieveAvailableSSRResponse
                    if (retrieveAvailableSSRResponse == null) {
                        mutableState.value = errorState
                        return@launch
                    }
                    // The comparison ignores case, so "failure" also matches. A null status does
                    // not match and processing continues.
                    if ("FAILURE".equals(retrieveAvailableSSRResponse.status, true)) {
                        mutableState.value = errorState
                        return@launch
                    }
                    val flights = flightsOf(retrieveAvailableSSRResponse)
                    // This is null when availableSsrResponse or its flights is null, and it can
                    // also be an empty list. Both cases count as an error.
                    if (flights.isNullOrEmpty()) {
                        mutableState.value = errorState
                        return@launch
                    }
                    // One flight with at least one passenger is enough for success, and the whole
                    // list is published. For example, flights [A with no passengers, B with 2]
                    // publish both A and B.
                    for (flight in flights) {
                        if (!flight.passengers.isNullOrEmpty()) {
                            mutableState.value = SSRSuccess(ssrResponse.apply {
                                availableSSRResponse = AvailableSSRResponse().apply {
                                    confirmationNumber =
                                        retrieveAvailableSSRResponse.availableSsrResponse?.confirmationNumber
                                    // A null availableSsrResponse or a null flag becomes false.
                                    isEligibleForOtherAirlineFlag =
                                        retrieveAvailableSSRResponse.availableSsrResponse?.eligibleForOAFlag == true
                                    this.flights = flights as ArrayList<Flight>
                                }
                                status = "SUCCESS"
                            })
                            return@launch
                        }
                    }
                    // Reached only when every flight has a null or empty passenger list.
                    mutableState.value = errorState
                }

                else -> Unit
            }
        }
    }

    // Maps the domain flights to the itinerary bean model.
    private fun flightsOf(
        retrieveAvailableSSRResponse: RetrieveAvailableSSRResponse,
    ): List<Flight>? =
        retrieveAvailableSSRResponse.availableSsrResponse?.flights?.map { flight ->
            Flight().apply {
                flightNumber = flight.flightNumber
                destCode = flight.destCode
                originCode = flight.originCode
                airlineCode = flight.airlineCode
                segmentNumber = flight.segmentNumber
                // A null specialMeals stays null instead of becoming an empty list.
                specialMeal = flight.specialMeals?.map { specialMeal ->
                    SpecialMeal().apply {
                        mealCode = specialMeal.mealCode
                        description = specialMeal.description
                    }
                }
                // Passengers are collected into a new ArrayList. A null list on the domain flight
                // stays null, which getAvailableSsr treats as having no passengers.
                passengers = flight.passengers?.mapTo(ArrayList()) { passenger ->
                    Passenger().apply {
                        firstName = passenger.firstName
                        lastName = passenger.lastName
                        setFirstNIN(passenger.firstNameNumber)
                        setLastNIN(passenger.lastNameNumber)
                        // Every SSR field is copied one to one. A null ssrs list leaves
                        // availableSSR null.
                        availableSSR = passenger.ssrs?.map { ssr ->
                            SpecialService().apply {
                                ssrCode = ssr.ssrCode
                                isSelected = ssr.isSelected
                                isAvailableForRequest = ssr.isAvailableForRequest
                                isApplicableToAllSegments = ssr.isApplicableToAllSegments
                                ssrLineNumber = ssr.ssrLineNumber
                                segmentNumber = ssr.segmentNumber
                                isAppliedToAllSegments = ssr.isAppliedToAllSegments
                                infantLastName = ssr.infantLastName
                                infantFirstName = ssr.infantFirstName
                                infantBirthYear = ssr.infantBirthYear
                                infantBirthMonth = ssr.infantBirthMonth
                                infantBirthDay = ssr.infantBirthDay
                                wheelchairLength = ssr.wheelchairLength
                                wheelchairWidth = ssr.wheelchairWidth
                                wheelchairHeight = ssr.wheelchairHeight
                                wheelchairWeight = ssr.wheelchairWeight
                            }
                        }
                    }
                }
            }
        }
}
