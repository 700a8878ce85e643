/*
 * Loads and saves travel companions for checkout through CompanionRepository, reporting each
 * call's outcome to the tracker and timing it with AnalyticsTracker. retrieveCompanion runs in
 * viewModelScope, maps the returned companions and publishes a success or error state through the
 * LiveData that observers read. saveCompanion launches one coroutine per flagged passenger,
 * building a request from name, birth date, secure-flight and loyalty data. Its results go only to
 * tracking and logging and never to the state. getFormattedBirthDate produces the yyyy-MM-dd date
 * those save requests carry.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.CompanionError
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.RetrieveCompanionAirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.SaveCompanionAirlineRequest
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion.SaveCompanionRequest
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BirthDateModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.repository.CompanionRepository
import com.cynorix.mobile.android.booking.legacy.checkout.states.RetrieveCompanionState
import com.cynorix.mobile.android.core.domain.profile.model.ProfileErrorMessage
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.PersonName
import com.cynorix.mobile.android.mydelta.MyDeltaTracker
import kotlinx.coroutines.launch
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CompanionViewModel internal constructor(
    private val repository: CompanionRepository, private val myDeltaOmniture: MyDeltaTracker
) : ViewModel() {
    /**
     * Written only with .value from viewModelScope coroutines, which resume on the main thread as
     * LiveData's setValue requires.
     */
    private val _retrieveCompanionState = MutableLiveData<RetrieveCompanionState>()
    /**
     * Retrieve Companion State
     */
    val retrieveCompanionState: LiveData<RetrieveCompanionState>
        get() = _retrieveCompanionState

    /**
     * Returns null for a null date. The model's month is one-based while Calendar's is zero-based,
     * so the offset is subtracted: year 1990, month 3, day 7 sets Calendar to (1990, 2, 7) and
     * formats as "1990-03-07".
     */
    @VisibleForTesting
    fun getFormattedBirthDate(birthDate: BirthDateModel?): String? {
        var dateOfBirthFormatted: String? = null
        if (birthDate != null) {
            val calendar = Calendar.getInstance()
            // Kotlin's indexed set calls Calendar.set(year, month, day). A lenient Calendar rolls
            // an out-of-range day or month into the next period rather than failing.
            calendar[birthDate.year, birthDate.month - CALENDAR_MONTH_INDEX_OFFSET] = birthDate.day
            // Locale.US keeps the digits and format fixed whatever the device locale is.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            dateOfBirthFormatted = dateFormat.format(calendar.time)
        }
        return dateOfBirthFormatted
    }

    /**
     * cacheContext defaults to null and is passed straight to the repository. A result that is
     * neither SuccessResult nor ErrorResult publishes no state.
     */
    fun retrieveCompanion(retrieveCompanionSchema: String, cacheContext: Context? = null) {
        viewModelScope.launch {
            AnalyticsTracker.startTimeRequest("Retrieve Companion")
            val result = repository.retrieveCompanion(
                RetrieveCompanionAirlineRequest(retrieveCompanionSchema), cacheContext
            )
            AnalyticsTracker.endTimeRequest("Retrieve Companion")
            if (result is SuccessResult) {
                val retrieveCompanionResponse = result.data

                // Only the first error is inspected. A success result carrying a CompanionError is
                // tracked as a failure, but the state below is still SuccessRetrieveCompanion.
                when (val error = retrieveCompanionResponse?.errors?.firstOrNull()) {
                    is CompanionError -> {
                        myDeltaOmniture.trackAwsFailure(
                            "retrieve companion", error.message
                        )
                    }

                    else -> {
                        myDeltaOmniture.trackAwsSuccess("retrieve companion")
                    }
                }
                // Null when the response, its data or its companions list is missing, and that
                // null is published inside the success state.
                val companionsResponse =
                    retrieveCompanionResponse?.data?.companions?.map { it.toCompanionModel() }
                _retrieveCompanionState.value =
                    RetrieveCompanionState.SuccessRetrieveCompanion(companionsResponse)
            } else if (result is ErrorResult) {
                val error = result.error
                // The failure text is error.detail when present, otherwise the first error's
                // message if it is a ProfileErrorMessage, otherwise null.
                myDeltaOmniture.trackAwsFailure("retrieve companion", error?.detail ?: when (val errorDetail = error?.errors?.firstOrNull()) {
                    is ProfileErrorMessage -> errorDetail.message
                    else -> null
                })
                _retrieveCompanionState.value = RetrieveCompanionState.ErrorRetrieveCompanion
            }
        }
    }

    /**
     * Saves each passenger marked to be saved as a companion
     */
    fun saveCompanion(
        passengers: List<PassengersModel>, saveCompanionSchema: String
    ) {
        val companionsToSave = passengers.filter { it.isSaveAsCompanion }
        companionsToSave.forEach {
            // The flag on the caller's model is cleared synchronously, before the request runs and
            // whatever its outcome, so a repeat call will not include this passenger.
            it.isSaveAsCompanion = false
            // Each passenger gets its own coroutine, so the saves are not ordered relative to each
            // other.
            viewModelScope.launch {

                val personName = PersonName(
                    it.basicInfo.name.firstName,
                    it.basicInfo.name.lastName,
                    it.basicInfo.name.middleName,
                    it.basicInfo.name.prefix,
                    it.basicInfo.name.suffix,
                    it.basicInfo.name.preferredName
                )

                // Null when either secureFlightPassengerData or its birthDate is null.
                val dateOfBirthFormatted = getFormattedBirthDate(it.secureFlightPassengerData?.birthDate)

                // The loyalty airline code is sent as "" when the loyalty number is null or empty,
                // and otherwise as the account's code, which may be null.
                val saveCompanionRequest = SaveCompanionRequest(
                    personName,
                    dateOfBirthFormatted,
                    it.secureFlightPassengerData?.canadianTravelerNumber,
                    it.secureFlightPassengerData?.gender,
                    it.secureFlightPassengerData?.knownTravelerNumber,
                    it.loyaltyAccount?.loyaltyNumber,
                    if (it.loyaltyAccount?.loyaltyNumber.isNullOrEmpty()) "" else it.loyaltyAccount?.loyaltyAirlineCode,
                    it.secureFlightPassengerData?.redressNumber
                )

                val saveCompanionAirlineRequest = SaveCompanionAirlineRequest(saveCompanionSchema, saveCompanionRequest)
                AnalyticsTracker.startTimeRequest("Save Companion")
                val result = repository.saveCompanion(saveCompanionAirlineRequest)
                AnalyticsTracker.endTimeRequest("Save Companion")
                if (result is SuccessResult) {

                    val errors = result.data?.errors
                    // Inside with, this is the first error or null. A null or non-CompanionError
                    // value counts as success.
                    with(errors?.firstOrNull()) {
                        if (this is CompanionError) {
                            myDeltaOmniture.trackAwsFailure(
                                "save companion", this.message
                            )
                        } else {
                            myDeltaOmniture.trackAwsSuccess("save companion")
                        }
                    }
                } else if (result is ErrorResult) {
                    val errorListDetails = result.error
                    val errors = errorListDetails?.errors
                    myDeltaOmniture.trackAwsFailure(
                        "save companion", errorListDetails?.detail ?: when (val errorDetail = errors?.firstOrNull()) {
                        is ProfileErrorMessage -> errorDetail.message
                        else -> null
                    })

                    // Logs only the detail, which can be null even when errors exist.
                    Logger.d(
                        CompanionViewModel::class.java.simpleName, errorListDetails?.detail
                    )
                }
            }
        }
    }
}
