/*
 * Turns an upgrade-certificate eligibility object from saved state into one selectable upgrade
 * request per eligible trip. It lets the user pick trips and a GUC or RUC certificate for each,
 * checks the picks against the available certificate counts, and saves them. Selections live in
 * upgradeRequestModelState, a Compose state whose list is replaced on each change. Header counts,
 * cache key, loading and save-button flags live in the viewState flow. On save the picks are
 * copied back into the same eligibility object by index, and results are reported through the
 * event LiveData.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.booking.flightbooking.v6.models.Certificate
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CertificateType
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeCertificateRequestEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeCertificateState
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeRequestHeaderModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeRequestModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CertificateEligibility
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.TripEligibility
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A missing eligibility, user name or cache key in the SavedStateHandle falls back to zero counts,
 * an empty list or an empty string rather than failing.
 */
class UpgradeCertificateRequestViewModel(
    savedStateHandle: SavedStateHandle,
    private val checkoutDatasource: CheckoutDatasource
) : ViewModel() {

    /**
     * Read once at construction and kept as the one object that is built into the on-screen list,
     * changed in place on save, sent to the datasource and handed to the checkout navigation
     * event.
     */
    private val upgradeCertificateEligibility =
        savedStateHandle.get<UpgradeCertificateEligibility>(UPGRADE_CERT_ELIGIBILITY)

    /**
     * Updates go through update with copy, so fields not named in a change keep their values.
     */
    private val _viewState = MutableStateFlow(UpgradeCertificateRequestViewState())
    val viewState: StateFlow<UpgradeCertificateRequestViewState> = _viewState

    /**
     * Each trip and certificate carries its own MutableState for selection, and the selection
     * handlers replace the whole list so observers see a new value.
     */
    val upgradeRequestModelState = mutableStateOf(emptyList<UpgradeRequestModel>())

    private val _event = SingleEvent<UpgradeCertificateRequestEvent>()
    val event: LiveData<UpgradeCertificateRequestEvent>
        get() = _event

    init {
        val userName = savedStateHandle.get<String>(USER_NAME)
        val medallionStatusName = savedStateHandle.get<String>(MEDALLION_STATUS)
        val cacheKey = savedStateHandle.get<String>(CACHE_KEY)
        val medallionStatus = MedallionStatus.get(medallionStatusName)
        // A missing eligibility or count becomes 0 here, and these header values are the limits
        // that isCertificatesExhausted later checks against.
        val noOfGucAvailable = upgradeCertificateEligibility?.noOfGucCertificatesAvailable ?: 0
        val noOfRucAvailable = upgradeCertificateEligibility?.noOfRucCertificatesAvailable ?: 0
        val upgradeRequestHeaderModel =
            UpgradeRequestHeaderModel(
                noOfGucAvailable,
                noOfRucAvailable, userName ?: "", medallionStatus
            )
        _viewState.update {
            it.copy(
                upgradeRequestHeaderModel = upgradeRequestHeaderModel,
                cacheKey = cacheKey ?: ""
            )
        }
        // With no eligibility object, or no eligible trips, the list starts empty.
        upgradeRequestModelState.value = getUpgradeCertificateRequestList()
    }

    /**
     * Keeps only GUC and RUC entries in their original order, which save relies on to map
     * selections back by index. A missing required count becomes 0 and a null selected flag
     * becomes false.
     */
    private fun getCertificateList(tripEligibility: TripEligibility): List<Certificate> {
        return tripEligibility.eligibleCertificates.orEmpty()
            .filter { certificateEligibility ->
                certificateEligibility.certificateType.isGucOrRuc()
            }.map {
                Certificate(
                    certificateType = getCertificateType(it.certificateType),
                    certificateRequiredCount = it.certificatesRequiredCount ?: 0,
                    isSelected = mutableStateOf(it.selected == true)
                )
            }
    }

    /**
     * Any value other than GUC becomes RUC; the only caller passes values already filtered to GUC
     * or RUC.
     */
    private fun getCertificateType(certificateType: String?): CertificateType =
        if ("GUC" == certificateType) {
            CertificateType.GUC
        } else {
            CertificateType.RUC
        }

    /**
     * Takes the first GUC entry's required count; a null list, no GUC entry or a null count gives
     * 0.
     */
    private fun getRequiredGucCount(certificateEligibility: List<CertificateEligibility>?): Int {
        return certificateEligibility?.firstOrNull { it.certificateType == "GUC" }
            ?.certificatesRequiredCount ?: 0
    }

    /**
     * Same rule as the GUC lookup, applied to the first RUC entry.
     */
    private fun getRequiredRucCount(certificateEligibility: List<CertificateEligibility>?): Int {
        return certificateEligibility?.firstOrNull { it.certificateType == "RUC" }
            ?.certificatesRequiredCount ?: 0
    }

    /**
     * Counts nothing for an unselected trip. For a selected trip it takes the required count of
     * the first selected certificate of the given type, so a selected trip with a selected GUC
     * needing 2 gives 2 for GUC and 0 for RUC.
     */
    private fun getSelectedCount(
        upgradeRequest: UpgradeRequestModel,
        certificateType: CertificateType
    ) =
        if (upgradeRequest.isSelected.value) {
            upgradeRequest.certificateList.find {
                it.isSelected.value && it.certificateType == certificateType
            }?.certificateRequiredCount ?: 0
        } else {
            0
        }

    /**
     * Reads the limit from the header that init placed in viewState.
     */
    private fun getTotalGucAvailable(): Int {
        return viewState.value.upgradeRequestHeaderModel?.noOfGucAvailable ?: 0
    }

    private fun getTotalRucAvailable(): Int {
        return viewState.value.upgradeRequestHeaderModel?.noOfRucAvailable ?: 0
    }

    /**
     * Sums the per-trip counts over all trips, so two selected trips each using a GUC that needs 2
     * total 4.
     */
    private fun getTotalSelectedCertificateCount(
        upgradeRequestList: List<UpgradeRequestModel>,
        certificateType: CertificateType
    ) =
        upgradeRequestList.sumOf { getSelectedCount(it, certificateType) }

    /**
     * Builds one request per trip in upgradeEligibleTrips order, so a list index equals a trip
     * index. A null eligibility, null trips or an empty trip list give an empty list.
     */
    private fun getUpgradeCertificateRequestList(): List<UpgradeRequestModel> {
        val upgradeRequestList = mutableListOf<UpgradeRequestModel>()
        upgradeCertificateEligibility?.apply {
            upgradeEligibleTrips?.takeIf { it.isNotEmpty() }?.forEach {
                val certificateList = getCertificateList(it)
                val upgradeEligibleFlightSegments = it.upgradeEligibleFlightSegments
                // Only the first flight segment supplies the target brand id and the ineligible
                // reason codes; with no segments the id is empty and the codes are null.
                val upgradeBrandId = upgradeEligibleFlightSegments?.firstOrNull()?.upgradeBrandId ?: ""
                val originAirportCode = it.originAirportCode
                val destinationAirportCode = it.destinationAirportCode
                val cabinName = getBrandName(brands, upgradeBrandId)
                val gucRequiredCount = getRequiredGucCount(it.eligibleCertificates)
                val rucRequiredCount = getRequiredRucCount(it.eligibleCertificates)
                // Starts from the trip's stored selected flag.
                val isTripSelected = mutableStateOf(it.selected)
                val ineligibleReasonCode =
                    upgradeEligibleFlightSegments?.firstOrNull()?.ineligibleReasonCodes
                val upgradeCertificateState = getUpgradeCertificateState(
                    ineligibleReasonCode,
                    certificateList
                )
                upgradeRequestList.add(
                    UpgradeRequestModel(
                        origin = originAirportCode.orEmpty(),
                        destination = destinationAirportCode.orEmpty(),
                        targetBrandId = upgradeBrandId,
                        targetBrandName = cabinName,
                        gucRequiredCount = gucRequiredCount,
                        rucRequiredCount = rucRequiredCount,
                        isSelected = isTripSelected,
                        upgradeCertificateState = upgradeCertificateState,
                        certificateList = certificateList
                    )
                )
            }
        }
        return upgradeRequestList
    }

    /**
     * Cases are checked in order, so LUXTAX wins over BRAND and codes [BRAND, LUXTAX] give
     * CONTACT_FOR_CERTIFICATE_UPGRADE. DEFAULT needs at least one certificate and no reason codes.
     * Codes that are neither LUXTAX nor BRAND, or an empty certificate list, give
     * NO_ELIGIBLE_CERTIFICATES.
     */
    private fun getUpgradeCertificateState(
        ineligibleReasonCode: List<String>?,
        certificateList: List<Certificate>
    ): UpgradeCertificateState {
        return when {
            !ineligibleReasonCode.isNullOrEmpty() && "LUXTAX"
                in ineligibleReasonCode.orEmpty() -> UpgradeCertificateState.CONTACT_FOR_CERTIFICATE_UPGRADE

            !ineligibleReasonCode.isNullOrEmpty() && "BRAND"
                in ineligibleReasonCode.orEmpty() -> UpgradeCertificateState.HIGHER_OR_BASIC_BRAND_SELECTION

            certificateList.isNotEmpty() && ineligibleReasonCode.isNullOrEmpty() -> UpgradeCertificateState.DEFAULT
            else -> UpgradeCertificateState.NO_ELIGIBLE_CERTIFICATES
        }

    }

    /**
     * True when any selected trip has no selected certificate. A selected trip with an empty
     * certificate list also counts, because all on an empty list is true.
     */
    private fun isCertificateUnSelected() =
        upgradeRequestModelState.value.any {
            it.isSelected.value && it.certificateList.all { certificate -> !certificate.isSelected.value }
        }

    /**
     * True when the total selected GUC or RUC requirement exceeds its available header count. For
     * example, needing 4 GUC against 3 available triggers it, while needing exactly 3 does not.
     */
    private fun isCertificatesExhausted() =
        getTotalSelectedCertificateCount(
            upgradeRequestModelState.value,
            CertificateType.GUC
        ) > getTotalGucAvailable() ||
                getTotalSelectedCertificateCount(
                    upgradeRequestModelState.value,
                    CertificateType.RUC
                ) > getTotalRucAvailable()

    /**
     * Null or any other type string gives false.
     */
    private fun String?.isGucOrRuc() = this == "GUC" ||
            this == "RUC"

    /**
     * Keeps the view-state loading flag and the progress event in step; it is called on both sides
     * of the save request.
     */
    internal fun updatePageLoadingIndicator(isPageLoading: Boolean) {
        _viewState.update { it.copy(isPageLoading = isPageLoading) }
        _event.value = UpgradeCertificateRequestEvent.ShowOrHideProgress(isPageLoading)
    }

    /**
     * Works like a radio group within one trip: the target certificate takes checked and every
     * other certificate in that trip is cleared, so at most one stays selected. Other trips are
     * untouched and the trip's own selection is not changed. The save button is enabled even if
     * the indices match nothing.
     */
    fun onCertificatesSelected(
        targetTripIndex: Int,
        targetCertificateIndex: Int,
        checked: Boolean
    ) {
        upgradeRequestModelState.value =
            upgradeRequestModelState.value.mapIndexed { tripIndex, trip ->
                if (tripIndex == targetTripIndex) {
                    trip.copy(
                        certificateList = trip.certificateList.mapIndexed { certificateIndex, certificate ->
                            if (certificateIndex == targetCertificateIndex) {
                                certificate.copy(
                                    isSelected = mutableStateOf(checked)
                                )
                            } else {
                                certificate.copy(
                                    isSelected = mutableStateOf(false)
                                )
                            }
                        }
                    )
                } else {
                    trip
                }
            }
        _viewState.update { it.copy(isSaveRequestButtonEnabled = true) }
    }

    /**
     * The missing-certificate alert is checked before the exhausted alert. Only when both checks
     * pass is anything written back or sent.
     */
    fun onSaveRequestClick() {
        when {
            isCertificateUnSelected() -> _event.value =
                UpgradeCertificateRequestEvent.CertificateNotSelectedAlert

            isCertificatesExhausted() ->
                _event.value =
                    UpgradeCertificateRequestEvent.CertificateExhaustedAlert

            else -> {
                // With no eligibility object nothing is saved and no loading is shown.
                upgradeCertificateEligibility?.run {
                    // Copy the on-screen selections back into the eligibility model before saving
                    upgradeEligibleTrips?.forEachIndexed { index, tripEligibility ->
                        val upgradeRequest = upgradeRequestModelState.value[index]
                        // The trip selection is written for every trip, whether selected or not.
                        tripEligibility.selected = upgradeRequest.isSelected.value
                        val certificateEligibilityList =
                            tripEligibility.eligibleCertificates.orEmpty()
                        // A selected trip with exactly one eligible certificate has that
                        // certificate marked selected, whatever its type or on-screen state. An
                        // unselected trip falls through to the index mapping below.
                        if (tripEligibility.selected && certificateEligibilityList.size == 1) {
                            certificateEligibilityList[0].selected = true
                        } else {
                            // The on-screen list holds only GUC and RUC certificates, so only
                            // those are matched to it by index, in the same order.
                            certificateEligibilityList.filter {
                                it.certificateType.isGucOrRuc()
                            }.forEachIndexed { certificateIndex, certificateEligibility ->
                                certificateEligibility.selected =
                                    upgradeRequest.certificateList[certificateIndex].isSelected.value
                            }
                        }
                    }
                    updatePageLoadingIndicator(true)
                    // The save runs in viewModelScope, so it is cancelled with the ViewModel. The
                    // loading indicator is turned off before the response is inspected, for both
                    // outcomes.
                    viewModelScope.launch {
                        val response = checkoutDatasource.saveUpgradeCertificate(
                            upgradeCertificateEligibility,
                            viewState.value.cacheKey
                        )
                        updatePageLoadingIndicator(false)
                        when (response) {
                            is ErrorResult -> {
                                // A null error emits no event, leaving the user on this screen
                                // with loading already hidden.
                                val error = response.error as PurchaseError?
                                error?.run {
                                    _event.value = UpgradeCertificateRequestEvent.DisplayError(error)
                                }
                            }

                            is SuccessResult -> {
                                // Passes the same eligibility object, which now carries the saved
                                // selections.
                                _event.value =
                                    UpgradeCertificateRequestEvent.NavigateToCheckoutScreen(
                                        upgradeCertificateEligibility
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checking a trip auto-selects its certificate only when it has exactly one; with several, the
     * existing picks are kept. Unchecking clears every certificate in that trip. Only the
     * certificate list is rebuilt here; the trip's own isSelected is not set.
     */
    fun onTripSelected(targetIndex: Int, state: Boolean) {
        upgradeRequestModelState.value =
            upgradeRequestModelState.value.mapIndexed { index, upgradeRequest ->
                if (targetIndex == index) {
                    upgradeRequest.copy(
                        certificateList = if (state) {
                            if (upgradeRequest.certificateList.size != 1) {
                                upgradeRequest.certificateList
                            } else {
                                upgradeRequest.certificateList.map {
                                    it.copy(isSelected = mutableStateOf(true))
                                }
                            }
                        } else {
                            upgradeRequest.certificateList.map {
                                it.copy(isSelected = mutableStateOf(false))
                            }
                        }
                    )
                } else {
                    upgradeRequest
                }
            }
        _viewState.update { it.copy(isSaveRequestButtonEnabled = true) }
    }
}

/**
 * These keys are read from the SavedStateHandle by the eligibility field and by init.
 */
const val UPGRADE_CERT_ELIGIBILITY = "UPGRADE_CERT_ELIGIBILITY"
const val USER_NAME = "USER_NAME"
const val MEDALLION_STATUS = "MEDALLION_STATUS"
const val CACHE_KEY = "CACHE_KEY"
