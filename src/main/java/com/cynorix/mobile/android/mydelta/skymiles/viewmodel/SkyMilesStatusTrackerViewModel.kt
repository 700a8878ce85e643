/*
 * Fetches a member's medallion status through SkyMilesRepository and turns it into display-ready
 * values for a status tracker screen. makeRequest launches a coroutine in viewModelScope. It can
 * flip the loading flag, then sends a success to handleResponse and an error to a
 * MedallionErrorState on uiState. handleResponse fills the plain miles, segments, dollars and
 * card-spend fields through four private setters, then publishes the future-tier LiveData, and
 * sets uiState last. An observer reacting to uiState can therefore read those fields already
 * updated. The message builders and web view openers keep no state and only format text or start
 * DeltaEmbeddedWeb.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.mydelta.skymiles.model.CurrentYearCardSpend
import com.cynorix.mobile.android.mydelta.skymiles.model.CurrentYearQualifier
import com.cynorix.mobile.android.mydelta.skymiles.model.MedallionStatusRequest
import com.cynorix.mobile.android.mydelta.skymiles.model.MedallionStatusResponse
import com.cynorix.mobile.android.mydelta.skymiles.repository.SkyMilesRepository
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb

import text.format.firstFourChars
import text.format.formatGrouped
import text.format.formatInt
import text.format.parsePercent

import kotlinx.coroutines.launch

/**
 * The ToggleManager may be null. Every toggle check then treats the feature as off, or returns
 * null from getIsOptimizeSdkEnabled.
 */
class SkyMilesStatusTrackerViewModel(private val environmentsManager: ToggleManager?) : ViewModel() {

    /**
     * Holds either a MedallionErrorState carrying the repository error or a MedallionSuccessState
     * wrapping the raw response.
     */
    private val mutableUiState = MutableLiveData<MedallionState>()
    val uiState: LiveData<MedallionState>
        get() = mutableUiState

    private val mutableFutureTierDate = MutableLiveData<String>()
    val futureTierDate: LiveData<String>
        get() = mutableFutureTierDate

    private val mutableFutureTierDescription = MutableLiveData<String>()
    val futureTierDescription: LiveData<String>
        get() = mutableFutureTierDescription

    private val mutableLifetimeMiles = MutableLiveData<Int>()
    val lifetimeMiles: LiveData<Int>
        get() = mutableLifetimeMiles

    /**
     * Starts false and changes only for requests made with isRefreshingDataStateObservable set to
     * true.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = mutableLoading

    /**
     * Plain properties with no change notification, written only inside handleResponse. Read them
     * after uiState emits, not on their own.
     */
    var isUsCountry: Boolean = false
        private set
    var isSatisfiedMileageCriteria: Boolean = false
        private set
    var isSatisfiedSpendCriteria: Boolean = false
        private set
    var trackingTierDescription: String = ""
        private set
    var milesBalance: String = ""
        private set
    var milesPendingBalance: Int? = null
        private set
    var milesNeeded: Int? = null
        private set
    var milesMaximum: String = ""
        private set
    var milesCobrandDescription: String = ""
        private set
    var milesPercent: Float = 0.0f
        private set
    var segmentsBalance: String = ""
        private set
    var segmentsPendingBalance: Int? = null
        private set
    var segmentsNeeded: Int? = null
        private set
    var segmentsMaximum: String = ""
        private set
    var segmentsCobrandDescription: String = ""
        private set
    var segmentsPercent: Float = 0.0f
        private set
    var dollarsBalance: String = ""
        private set
    var dollarsPendingBalance: Int? = null
        private set
    var dollarsNeeded: Int? = null
        private set
    var dollarsMaximum: String = ""
        private set
    var dollarsCobrandDescription: String = ""
        private set
    var dollarsPercent: Float = 0.0f
        private set
    var cardSpendBalance: String = ""
        private set
    var cardSpendNeeded: Int? = null
        private set
    var cardSpendMaximum: String = ""
        private set
    var cardSpendCobrandDescription: String = ""
        private set
    var cardSpendPercent: Float = 0.0f
        private set

    /**
     * Created on first access and then kept for the life of the ViewModel.
     */
    val skyMilesDialogViewModel: NextGenMessageDialogState by lazy {
        NextGenMessageDialogState()
    }

    /**
     * Returns null rather than false when no ToggleManager was supplied, so callers can tell
     * "unknown" from "off".
     */
    fun getIsOptimizeSdkEnabled(): Boolean? = environmentsManager?.isToggleOn("optimize_sdk")

    fun makeRequest(
        medallionStatusRequest: MedallionStatusRequest,
        context: Context,
        cacheNameSpace: String? = null,
        isRefreshingDataStateObservable: Boolean = false,
        skipCacheIfExists: Boolean = false
    ) {
        // A fresh repository is built on every call, so no repository state carries from one
        // request to the next.
        val skyMilesRepository = SkyMilesRepository()
        if (isRefreshingDataStateObservable) {
            mutableLoading.value = true
        }
        // viewModelScope runs on the main dispatcher, which allows the direct .value writes below.
        // The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result = skyMilesRepository.getMedallionStatusResponse(medallionStatusRequest,
                context, cacheNameSpace, skipCacheIfExists)
            // Loading is cleared before the result is inspected, so it turns off for both success
            // and error.
            if (isRefreshingDataStateObservable) {
                mutableLoading.value = false
            }
            when (result) {
                is SuccessResult -> {
                    handleResponse(result.data, context)
                }
                is ErrorResult -> {
                    mutableUiState.value = MedallionErrorState(result.error)
                }
            }
        }
    }

    /**
     * Public, so a caller can also feed it a response directly. A null response yields an empty
     * tier description, false criteria flags, lifetime miles 0 and a success state wrapping null.
     */
    fun handleResponse(response: MedallionStatusResponse?, context: Context) {
        response?.loyaltyAccount?.membershipStatusInfo?.run {
            // Each setter runs only when its section is present. A missing section leaves that
            // group's fields as they were before this call.
            currentYearMedallionQualifyingMiles?.let { setMilesQualifier(it) }
            currentYearMedallionQualifyingSegments?.let { setSegmentsQualifier(it) }
            currentYearMedallionQualifyingDollars?.let { setDollarsQualifier(it) }
            currentYearCardSpend?.let { setCardSpend(it) }
        }

        // The cobrand text is wrapped in the asterisk template only when the toggle is on, card
        // spend is present and the description is non-empty. setCardSpend has just rewritten the
        // description from the same response, so the template is applied once per response, not
        // stacked.
        if (environmentsManager?.isToggleOn("skymiles_tracker_amexcard_asterisk") == true &&
                response?.loyaltyAccount?.membershipStatusInfo?.currentYearCardSpend != null &&
                (cardSpendCobrandDescription.isNotEmpty()))
            cardSpendCobrandDescription = context.getString(
                ResourceIds3.unbranded_skymiles_status_tracker_on_us_card_summary, cardSpendCobrandDescription
                )

        trackingTierDescription = (response?.loyaltyAccount?.membershipStatusInfo?.trackingTowardsTierDescription).orEmpty()
        isSatisfiedMileageCriteria = (response?.loyaltyAccount?.membershipStatusInfo?.satisfiedCurrentYearMileageCriteria)
                ?: false
        isSatisfiedSpendCriteria = (response?.loyaltyAccount?.membershipStatusInfo?.satisfiedCurrentYearSpendCriteria)
                ?: false
        // The match ignores case, so "us" and "Us" both count. A missing country code gives false.
        isUsCountry = response?.countryCode?.equals("US", true) == true
        // Keeps only the first four characters of the effective date, or posts null when the date
        // is absent.
        mutableFutureTierDate.value =
                response?.loyaltyAccount?.membershipStatusInfo?.futureYearTierEffectiveDate?.firstFourChars()
        mutableFutureTierDescription.value =
                (response?.loyaltyAccount?.membershipStatusInfo?.futureYearTierDescription).orEmpty()
        mutableLifetimeMiles.value = response?.loyaltyAccount?.lifetimeMedallionQualifyingMiles ?: 0
        // Set last so observers of uiState see every field and LiveData above already updated.
        mutableUiState.value = MedallionSuccessState(response)
    }

    /**
     * Card spend has no pending balance. Its maximum prefers the display string and falls back to
     * the formatted numeric maximum. A missing percent becomes 0.
     */
    private fun setCardSpend(currentYearCardSpend: CurrentYearCardSpend) {
        cardSpendBalance = currentYearCardSpend.availableBalance.formatGrouped()
        cardSpendMaximum = currentYearCardSpend.maximumDisplayForCurrentTier
            ?: currentYearCardSpend.maximumForCurrentTier.formatInt()
        cardSpendNeeded = currentYearCardSpend.neededForNextTier
        cardSpendPercent =
            currentYearCardSpend.percentTowardsNextTier?.parsePercent() ?: 0.0f
        cardSpendCobrandDescription = (currentYearCardSpend.cobrandProductShortDescription).orEmpty()
    }

    private fun setDollarsQualifier(currentYearMqd: CurrentYearQualifier) {
        dollarsBalance = currentYearMqd.availableBalance.formatGrouped()
        dollarsPendingBalance = currentYearMqd.pendingBalance
        dollarsMaximum = currentYearMqd.maximumDisplayForCurrentTier
            ?: currentYearMqd.maximumForCurrentTier.formatInt()
        dollarsNeeded = currentYearMqd.neededForNextTier
        // Unlike segments and card spend, dollars and miles call parsePercent with no null
        // fallback to 0.
        dollarsPercent = currentYearMqd.percentTowardsNextTier.parsePercent()
        dollarsCobrandDescription = (currentYearMqd.cobrandProductShortDescription).orEmpty()
    }

    private fun setMilesQualifier(currentYearQualifier: CurrentYearQualifier) {
        milesBalance = currentYearQualifier.availableBalance.formatGrouped()
        milesPendingBalance = currentYearQualifier.pendingBalance
        milesMaximum = currentYearQualifier.maximumDisplayForCurrentTier
            ?: currentYearQualifier.maximumForCurrentTier.formatInt()
        milesNeeded = currentYearQualifier.neededForNextTier
        milesPercent = currentYearQualifier.percentTowardsNextTier.parsePercent()
        milesCobrandDescription = (currentYearQualifier.cobrandProductShortDescription).orEmpty()
    }

    private fun setSegmentsQualifier(currentYearMqs: CurrentYearQualifier) {
        segmentsBalance = currentYearMqs.availableBalance.formatGrouped()
        segmentsPendingBalance = currentYearMqs.pendingBalance
        segmentsMaximum = currentYearMqs.maximumDisplayForCurrentTier
            ?: currentYearMqs.maximumForCurrentTier.formatInt()
        segmentsNeeded = currentYearMqs.neededForNextTier
        // A null percent string gives 0.0f.
        segmentsPercent = currentYearMqs.percentTowardsNextTier?.parsePercent() ?: 0.0f
        segmentsCobrandDescription = (currentYearMqs.cobrandProductShortDescription).orEmpty()
    }

    /**
     * The two openers differ only in the load-type extra passed to DeltaEmbeddedWeb.
     */
    fun openLearnMoreWebView(context: Context) {
        // 106: web view load type of the credit cards learn-more link
        context.startActivity(Intent(context, DeltaEmbeddedWeb::class.java)
            .putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 106))
    }

    fun openRmbaFaq(context: Context) {
        // 35: web view load type of the RMBA FAQ page
        context.startActivity(Intent(context, DeltaEmbeddedWeb::class.java)
            .putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 35))
    }

    /**
     * Returns "" when neededForNextTier is null. When it is 0, the year-end text is returned
     * whatever the tier. For a positive value with a null or empty tier, it also returns "".
     * Otherwise it picks the money template or the unbranded template. For example, 2500 and
     * "Gold" with isCurrencyShown false fill the unbranded summary with 2500.formatGrouped() and
     * "Gold".
     */
    fun buildNextTierMessage(context: Context, isCurrencyShown: Boolean, neededForNextTier: Int?,
             nextMedallionTier: String?): String {
        return neededForNextTier?.let {
            when {
                it == 0 -> context.getString(ResourceIds3.skymiles_status_tracker_tier_year_end)
                else -> if (nextMedallionTier.isNullOrEmpty().not()) {
                    if (isCurrencyShown) {
                        context.getString(ResourceIds3.skymiles_status_tracker_money_left_to_mq_tier, it.formatGrouped(), nextMedallionTier)
                    } else {
                        context.getString(ResourceIds3.unbranded_skymiles_status_tracker_tier_status_summary, it.formatGrouped(), nextMedallionTier
                        )
                    }
                } else ""
            }
        }.orEmpty()
    }

    /**
     * A null balance always falls back to the unbranded pending template with 0.formatInt(), even
     * when isCurrencyShown is true. A non-null balance picks the money or unbranded template and
     * formats the value with formatGrouped.
     */
    fun buildPendingBalanceMessage(context: Context, isCurrencyShown: Boolean, balance: Int?): String {
        return balance?.let {
            if (isCurrencyShown) {
                context.getString(ResourceIds3.skymiles_status_tracker_money_pending_balance, it.formatGrouped())
            } else {
                    context.getString(ResourceIds3.unbranded_skymiles_status_tracker_pending_balance, it.formatGrouped()
                    )
            }
        } ?: context.getString(
                ResourceIds3.unbranded_skymiles_status_tracker_pending_balance, 0.formatInt()
            )
    }

    companion object
}
