/*
 * Runs passport save, update and delete calls against a ManagePaxInfoDataSource and reports each
 * outcome through one LiveData of DialogState. Each public operation launches a coroutine in
 * viewModelScope, starts an analytics timer, builds a request from its arguments with a helper,
 * and awaits the data source. A SuccessResult posts DialogState.Hidden, an ErrorResult posts
 * DialogState.Error with title and message resolved from the given Resources, and any other result
 * only ends the timer. The update path also derives a day count and expiry status from the
 * passport's expiry date.
 */
package com.cynorix.mobile.android.profile.viewmodel

import android.content.res.Resources
import addressstate.DialogState
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.core.domain.paxinfo.ManagePaxInfoDataSource
import com.cynorix.mobile.android.core.domain.paxinfo.request.DeletePassportInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.DeletePassportRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.Name
import com.cynorix.mobile.android.core.domain.paxinfo.request.PassportInfoDO
import com.cynorix.mobile.android.core.domain.paxinfo.request.PassportInformationDO
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportInfoRequest
import com.cynorix.mobile.android.core.domain.paxinfo.request.UpdatePassportRequest
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse
import kotlinx.coroutines.launch
import tracking.AnalyticsTracker

class PassportApiViewModel(val paxInfoDataSource: ManagePaxInfoDataSource) : ViewModel() {
    /**
     * Only this class writes it; the four operations share it, so observers see the outcome of
     * whichever call posted last. Because postValue hands off to the main thread, several quick
     * posts may reach observers as just the final one.
     */
    private val mutableResult: MutableLiveData<DialogState> = MutableLiveData<DialogState>()
    val result: LiveData<DialogState> = mutableResult

    companion object {
        /**
         * Every operation starts and ends tracking under this one key, so each start is paired
         * with an end on the same name.
         */
        private const val PASSPORT_PROFILE_INFO = "Manage Profile Passport"
    }

    // Calendar days from today until the given yyyy-MM-dd date; 0 on that date, negative after it.
    private fun daysUntil(expDate: String): Long {
        // The division rounds up, so any part of a day left counts as a day. With 30 hours left the
        // result is 2. With 6 hours left it is 1, and with 6 hours past it is 0.
        val currentDate = System.currentTimeMillis()
        val date =
            DateUtil.parseDateLenient(expDate, "yyyy-MM-dd", false)
        val time = date.time
        val diff = time - currentDate
        val dayMillis = 1000L * 60 * 60 * 24
        // Long division truncates toward zero and the remainder keeps the sign of diff, so past
        // dates get no extra day: 30 hours past gives -1.
        return diff / dayMillis + if (diff % dayMillis > 0) 1 else 0
    }

    private fun buildUpdateInfoRequest(
        passportResponse: PassportResponse,
        skyMilesNumber: String,
        userId: String,
        isNewPassportInfo: Boolean
    ): UpdatePassportInfoRequest {
        // Computed once and used twice below. A result of 0 or less marks the passport EXPIRED, so
        // 6 hours past the parsed expiry gives 0 and EXPIRED, while 6 hours before it gives 1 and
        // NOT EXPIRED.
        val daysUntil = daysUntil(passportResponse.passportData.expirationDate)
        // For an existing passport the middle name is sent as an empty string rather than the
        // stored value.
        return UpdatePassportInfoRequest(
            skyMilesNumber,
            userId,
            PassportInfoDO(
                passportResponse.passportData.number,
                passportResponse.passportData.expirationDate,
                passportResponse.passportData.dateOfBirth,
                passportResponse.passportData.genderCode,
                passportResponse.passportData.citizenship,
                passportResponse.passportData.countryOfResidence,
                passportResponse.passportData.issuingCountry,
                if (passportResponse.passportData.isPassportDataVerified) "Y" else "N",
                daysUntil.toString(),
                if (daysUntil > 0) "NOT EXPIRED" else "EXPIRED",
                Name(
                    passportResponse.name.firstName,
                    if (isNewPassportInfo) passportResponse.name.middleName else "",
                    passportResponse.name.lastName
                )
            )
        )
    }

    /**
     * Carries only the passport number with the same leading constant used in
     * buildUpdatePassportRequest; deletePassportInfo is its only caller.
     */
    private fun buildDeletePassportRequest(passportNumber: String): DeletePassportRequest {
        return DeletePassportRequest("VS", passportNumber)
    }

    /**
     * Its name parameters run first, last, middle, which differs from the order in deletePassport;
     * callers must pass them positionally in this order.
     */
    private fun buildDeletePassportInfoRequest(
        passportNumber: String,
        isNewPassportInfo: Boolean,
        fistName: String,
        lastName: String,
        middleName: String,
        skyMilesNumber: String,
        userId: String
    ): DeletePassportInfoRequest {
        val deletePassportInfoResponse = DeletePassportInfoRequest(
            skyMilesNumber,
            userId,
            PassportInformationDO(
                passportNumber,
                Name(fistName, if (isNewPassportInfo) middleName else "", lastName)
            )
        )
        return deletePassportInfoResponse
    }

    /**
     * Public only so tests can inspect the request that savePassportInfo sends. Unlike the other
     * builders, it sends null, not an empty string, as the middle name when isNewPassportInfo is
     * false.
     */
    @VisibleForTesting
    fun buildUpdatePassportRequest(passportResponse: PassportResponse,  isNewPassportInfo: Boolean): UpdatePassportRequest {
        return UpdatePassportRequest(
            "VS",
            passportResponse.name.firstName,
            if(isNewPassportInfo) passportResponse.name.middleName else null,
            passportResponse.name.lastName,
            passportResponse.passportData.issuingCountry,
            passportResponse.passportData.expirationDate,
            passportResponse.passportData.number,
            passportResponse.passportData.genderCode,
            passportResponse.passportData.dateOfBirth,
            passportResponse.passportData.citizenship,
            passportResponse.passportData.countryOfResidence
        )
    }

    fun savePassportInfo(passportResponse: PassportResponse, isNewPassportInfo: Boolean, resources: Resources) {
        viewModelScope.launch {
            // Started before the request is built and sent, so the timed span covers the whole
            // call; every branch below ends it.
            AnalyticsTracker.start(PASSPORT_PROFILE_INFO)

            // The else branch covers a result that is neither SuccessResult nor ErrorResult; it
            // posts nothing, so observers keep their previous DialogState.
            when (val result = paxInfoDataSource.savePassportInfo(
                buildUpdatePassportRequest(
                    passportResponse,  isNewPassportInfo
                )
            )
            ) {
                is SuccessResult -> {
                    AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
                    mutableResult.postValue(DialogState.Hidden)
                }

                is ErrorResult -> {
                    AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
                    // A null error yields null title and message, which DialogState.Error receives
                    // unchanged.
                    mutableResult.postValue(
                        DialogState.Error(
                            result.error?.getErrorTitle(resources),
                            result.error?.getErrorMessage(resources)
                        )
                    )

                }

                else -> AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
            }
        }
    }

    /**
     * Unlike savePassportInfo, this sends the account number and user id along with the derived
     * expiry day count and status from buildUpdateInfoRequest.
     */
    fun updatePassportInfo(
        passportResponse: PassportResponse,
        skyMilesNumber: String,
        userId: String,
        isNewPassportInfo: Boolean,
        resources: Resources
    ) {
        viewModelScope.launch {
            AnalyticsTracker.start(PASSPORT_PROFILE_INFO)

            when (val result = paxInfoDataSource.updatePassportInfo(
                buildUpdateInfoRequest(
                    passportResponse,
                    skyMilesNumber,
                    userId,
                    isNewPassportInfo
                )
            )
            ) {
                is SuccessResult -> {
                    AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
                    mutableResult.postValue(DialogState.Hidden)
                }

                is ErrorResult -> {
                    AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
                    mutableResult.postValue(
                        DialogState.Error(
                            result.error?.getErrorTitle(resources),
                            result.error?.getErrorMessage(resources)
                        )
                    )

                }

                else -> AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
            }
        }
    }

    /**
     * Builds the request carrying both account identifiers and the holder's name through
     * buildDeletePassportInfoRequest, not buildDeletePassportRequest.
     */
    fun deletePassport(
        skyMilesNumber: String,
        userId: String,
        passportNumber: String,
        fistName: String,
        middleName: String,
        lastName: String,
        isNewPassportInfo: Boolean,
        resources: Resources
    ) {
        viewModelScope.launch {
            AnalyticsTracker.start(PASSPORT_PROFILE_INFO)
            // Arguments follow the builder's order (first, last, middle), not this method's own
            // parameter order, so swapping them here would exchange last and middle names.
            when (val result = paxInfoDataSource.deletePassport(
                buildDeletePassportInfoRequest(
                    passportNumber,
                    isNewPassportInfo,
                    fistName,
                    lastName,
                    middleName,
                    skyMilesNumber,
                    userId
                )
            )
            ) {
                is SuccessResult -> {
                    AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
                    mutableResult.postValue(DialogState.Hidden)
                }

                is ErrorResult -> {
                    AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
                    mutableResult.postValue(
                        DialogState.Error(
                            result.error?.getErrorTitle(resources),
                            result.error?.getErrorMessage(resources)
                        )
                    )
                }

                else -> AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
            }
        }
    }

    /**
     * Sends only the passport number, through buildDeletePassportRequest; the outcome is posted to
     * the same LiveData as the other operations.
     */
    fun deletePassportInfo(passportNumber: String, resources: Resources) {
        viewModelScope.launch {
            AnalyticsTracker.start(PASSPORT_PROFILE_INFO)
            when (val result = paxInfoDataSource.deletePassportInfo(
                buildDeletePassportRequest(passportNumber)
            )
            ) {
                is SuccessResult -> {
                    AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
                    mutableResult.postValue(DialogState.Hidden)
                }

                is ErrorResult -> {
                    AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
                    mutableResult.postValue(
                        DialogState.Error(
                            result.error?.getErrorTitle(resources),
                            result.error?.getErrorMessage(resources)
                        )
                    )

                }

                else -> AnalyticsTracker.end(PASSPORT_PROFILE_INFO)
            }
        }
    }
}
