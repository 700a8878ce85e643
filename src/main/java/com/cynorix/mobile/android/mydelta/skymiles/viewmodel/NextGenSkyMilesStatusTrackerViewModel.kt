/*
 * Loads a member's status record through the repository, copies its tier codes, balances and
 * threshold figures into mutable fields, and publishes the outcome through LiveData for the screen
 * to observe. loadMedallionStatus drives the flow. It may raise the loading flag, awaits the
 * repository, and passes a success to applyMedallionStatusResponse, which can chain
 * loadFutureActivities to fetch a future balance. On either outcome it then calls
 * subscribeGlobalMessages to request two banners. The formatting, progress and color helpers read
 * the fields that applyMedallionStatusResponse wrote, so they reflect the last applied response
 * and hold defaults before one arrives. Click handlers either start embedded web screens or emit
 * one-shot navigation events.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.banners.BannerState
import app.banners.ZaltaFenSuccess
import app.banners.HiddenBanner
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenSkyMilesModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.NextGenFutureActivitiesRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.request.NextGenMedallionStatusRequest
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.LoyaltyBalance
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.LoyaltyMemberMedallionStatus
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.LoyaltyMemberThreshold
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.LoyaltyMemberTierLevel
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.MedallionStatusPersonName
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.NextGenFutureActivitiesResponse
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.NextGenMedallionStatusResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.gms.GmsBannerLoader
import com.cynorix.mobile.android.mydelta.MyDeltaTracker
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivity
import com.cynorix.mobile.android.mydelta.skymiles.repository.NextGenSkyMilesRepository
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import text.format.firstFourChars
import text.format.formatCompact
import text.format.formatGrouped
import text.format.formatYear
import text.format.parsePercent
import logging.Logger2
import navigation.NavigationState
import app.startup.OmnitureTracker
import toggles.FeatureFlagChecker
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The banner loader, session manager and messaging manager are kept so loadMedallionStatus can
 * hand them to subscribeGlobalMessages, which takes them as parameters rather than reading these
 * fields.
 */
class NextGenSkyMilesStatusTrackerViewModel(
    private val zaltaFenManager: ZaltaFenManager,
    private val gmsService: GmsBannerLoader,
    private val repository: NextGenSkyMilesRepository,
    private val togglesManager: FeatureFlagChecker,
    private val sessionManager: UserSessionManager,
) : ViewModel() {

    // State owned by this ViewModel
    val skyMilesDialogViewModel: NextGenMessageDialogState by lazy { NextGenMessageDialogState(true) }

    /**
     * Set only on a repository error or at the very end of applyMedallionStatusResponse, so an
     * observer that reads the public fields when a success value arrives sees them already updated
     * from the same response.
     */
    private val _uiState = MutableLiveData<NextGenMedallionState>()
    val uiState: LiveData<NextGenMedallionState> get() = _uiState

    /**
     * Holds the state chosen by resolveBalanceStatus for the current year's rollover balance; it
     * receives null when no qualifying rollover balance is found.
     */
    private val _tierStatusLive = MutableLiveData<SkymilesRequestState>()
    val tierStatusLive: LiveData<SkymilesRequestState> get() = _tierStatusLive

    /**
     * Starts false and is turned true only when a load is flagged as a refresh. It is turned false
     * again on error, when there are no future flights, or after the future-activities request
     * finishes, depending on the path the load takes.
     */
    private val _loadingLive = MutableLiveData(false)
    val loadingLive: LiveData<Boolean> get() = _loadingLive

    /**
     * Written only by loadFutureActivities, and only when its response lists a balance with code
     * "MQDs"; until then it has no value.
     */
    private val _mqdBalanceLive = MutableLiveData<Int>()
    val mqdBalanceLive: LiveData<Int> get() = _mqdBalanceLive

    /**
     * Starts hidden and is replaced from the callback of the "fda-profile" banner request.
     */
    private val _primaryBannerLive = MutableLiveData<BannerState>(HiddenBanner)
    val primaryBannerLive: LiveData<BannerState> get() = _primaryBannerLive

    /**
     * Starts hidden and is replaced from the callback of the "fda-profile-affiliate" banner
     * request.
     */
    private val _secondaryBannerLive = MutableLiveData<BannerState>(HiddenBanner)
    val secondaryBannerLive: LiveData<BannerState> get() = _secondaryBannerLive

    /**
     * One-shot navigation events: several click handlers assign a state here and leave the actual
     * transition to the observer.
     */
    private val navigationState = SingleEvent<NavigationState>()
    val event: SingleEvent<NavigationState> get() = navigationState

    /**
     * An empty string means the last applied response had no matching tier level. The current and
     * future tier fields are reset on every applied response. The tracking-to code and description
     * keep their earlier value when a new response carries none.
     */
    var currentTierLevelCode: String = ""
    var futureTierLevelCode: String = ""
    var futureTierDescription: String = ""
    private var upcomingTierDescription: String = ""
    var trackingToTierDescription: String = ""
    private var trackingToTierLevelCode: String = ""
    private var tierLevelStartLocalText: String? = null
    var futureTierStartDate: String? = null
    var countryCode: String? = null

    /**
     * Null until a response is applied. When both balanceAmount and thresholdBalanceAmount are
     * non-null, the banner requests send them as text.
     */
    var balanceAmount: Int? = null
    var thresholdBalanceAmount: Int? = null
    var remainderAmount: Int? = null
    /**
     * 0 means no threshold was found; getPendingProgress returns 0 in that case instead of
     * dividing by it.
     */
    var thresholdAmount: Int = 0
    /**
     * The result of parsePercent on the threshold's percent text, or 0 when absent.
     * getPendingProgress adds it to the pending fraction and keeps the sum from passing 1.
     */
    var percentComplete: Float = 0f
    private var isThresholdMet: Boolean = false
    private var isChoiceBenefitsFlag = false
    private var isSecondaryFlag = false
    var isMvTierFlag: Boolean = false
    private var isMmTierFlag: Boolean = false

    companion object {
        // Sample medallion status response with fixed data
        val sampleResponse: NextGenMedallionStatusResponse
            get() {
                // The getter builds a new fixed response on every access; nothing here caches it.
                val sampleName = MedallionStatusPersonName(
                    "Sample",
                    "Member",
                    "A",
                    "Mrs",
                    "Sr"
                )
                val tierLevels = listOf(
                    LoyaltyMemberTierLevel(
                        false,
                        "MB",
                        "PM",
                        "Platinum Medallion",
                        "2024-01-31",
                        "2023-02-01",
                        "EPU22P",
                        "CURRENT"
                    ),
                    LoyaltyMemberTierLevel(
                        false,
                        "MB",
                        "PM",
                        "Platinum Medallion",
                        "2025-01-31",
                        "2024-02-01",
                        "EPU23P",
                        "FUTURE"
                    )
                )
                // The figures agree with each other: 4616 + 10384 = 15000, and 4616 / 15000 ≈
                // 0.308, matching the "30.8%" text, with "69.2%" as the rest.
                val thresholdList = listOf(
                    LoyaltyMemberThreshold(
                        4616, "30.8%", "69.2%",
                        10384, null, null, 15000, false,
                        "MQDs", "Medallion Qualifying Dollars"
                    )
                )
                val memberMedallionStatusList = listOf(
                    LoyaltyMemberMedallionStatus(
                        "2024", "CURRENT",
                        "2024-02-01", "2025-01-31",
                        "2023-01-01", "2023-12-31",
                        "US", true, "DM", "Diamond",
                        null, null, thresholdList
                    )
                )
                return NextGenMedallionStatusResponse(
                    "9000000001", "VS", "US", sampleName, false, null,
                    null, false, 0, null, null, tierLevels,
                    null, memberMedallionStatusList, null, null
                )
            }
    }

    fun setChoiceBenefitsFlag(flag: Boolean) {
        isChoiceBenefitsFlag = flag
    }

    fun setSecondaryFlag(flag: Boolean) {
        isSecondaryFlag = flag
    }

    fun isChoiceBenefitsFlag(): Boolean = isChoiceBenefitsFlag

    fun isSecondaryFlag(): Boolean = isSecondaryFlag

    fun isToggleEnabled(toggle: String): Boolean =
        togglesManager.isFeatureEnabled(toggle)

    fun isThresholdMet(): Boolean = isThresholdMet

    fun isMVTierFlag(): Boolean = isMvTierFlag

    fun isMMTierFlag(): Boolean = isMmTierFlag

    /**
     * True only when the "choice_benefits" toggle is on and setChoiceBenefitsFlag(true) was
     * called; either one alone is not enough.
     */
    fun shouldShowChoiceBenefits(): Boolean =
        isToggleEnabled("choice_benefits") && isChoiceBenefitsFlag

    /**
     * Maps the literal "N/A" to "DM" and returns every other code unchanged, null included. Only
     * the tracking-to tier code passes through it.
     */
    private fun normalizeTierCode(code: String?): String? =
        if ("N/A" == code) "DM" else code

    /**
     * Decides whether a balance counts as a rollover when picking the current year's annual
     * balance entry. The code must be "ROLL" and the amount non-null. Then a description of
     * "SELECTED" or "APPLIED", in any letter case, qualifies even at zero. Example: amount 0 with
     * description "applied" returns true, while amount 0 with no description returns false.
     */
    private fun isRolloverBalance(balance: LoyaltyBalance): Boolean {
        if (balance.balanceTypeCode != "ROLL") return false
        val amount = balance.balanceAmount ?: return false
        val description = balance.balanceTypeDescription?.uppercase()
        if (description == "SELECTED" || description == "APPLIED") return true
        // Without one of those descriptions, only an amount above zero qualifies, compared after
        // conversion to Int.
        return amount.toInt() > 0
    }

    /**
     * Maps the rollover description, compared in upper case, to a request state: "SELECTED" gives
     * EmptyState and "APPLIED" gives IdleState.
     */
    private fun resolveBalanceStatus(rollBalance: LoyaltyBalance?): SkymilesRequestState? {
        val description = rollBalance?.balanceTypeDescription?.uppercase()
        return when {
            "SELECTED" == description -> SkymilesRequestState.EmptyState
            "APPLIED" == description -> SkymilesRequestState.IdleState
            // Any other non-null description, even an empty one, gives LoadingState. No balance,
            // or a balance without a description, gives null.
            description != null -> SkymilesRequestState.LoadingState
            else -> null
        }
    }

    /**
     * Opens a tapped banner link in the web container built for that link; the given context must
     * be able to start an activity.
     */
    private fun openGlobalMessageLink(context: Context, link: Link) {
        val intent = DeltaEmbeddedWeb.getZaltaFenWebContainer(context, link)
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * Fetches future activities for the given tracking tier code in the view-model scope. The
     * loading flag is cleared whether the call succeeds or fails, because only the refresh path
     * raised it.
     */
    private fun loadFutureActivities(
        context: Context,
        cacheNameSpace: String?,
        isRefreshingDataStateObservable: Boolean,
        trackingToTierLevelCode: String,
        skipCacheIfExists: Boolean,
    ) {
        viewModelScope.launch {
            val futureActivitiesRequest = NextGenFutureActivitiesRequest(
                trackingToTierLevelCode = trackingToTierLevelCode
            )
            val result = repository.getNextGenFutureActivitiesResponse(
                futureActivitiesRequest,
                context,
                cacheNameSpace,
                skipCacheIfExists
            )
            if (isRefreshingDataStateObservable) {
                _loadingLive.value = false
            }
            // An error result changes nothing further, so mqdBalanceLive keeps any earlier value.
            if (result is SuccessResult) {
                val response = result.data as NextGenFutureActivitiesResponse?
                val balances = response?.totalFutureBalances
                // Only the first balance with code "MQDs" is used. When none exists the LiveData
                // is left untouched, and a found balance with a null amount publishes 0.
                val mqdsBalance = balances?.find { it.balanceTypeCode == "MQDs" }
                if (mqdsBalance != null) {
                    _mqdBalanceLive.value = mqdsBalance.balanceAmount ?: 0
                }
            }
        }
    }

    private fun makeGlobalMessageCall(
        context: Context,
        zaltaFenUserRequestModel: ZaltaFenUserRequestModel?,
        zaltaFenManager: ZaltaFenManager,
    ) {
        // The numeric parameters are attached only when both amounts are known. On the error path
        // of loadMedallionStatus these hold whatever an earlier response set, or null.
        val model =
            if (thresholdBalanceAmount != null && balanceAmount != null)
                ZaltaFenSkyMilesModel(
                    thresholdBalanceAmount.toString(),
                    balanceAmount.toString()
                )
            else null

        // The result is published with postValue, which LiveData accepts from any thread, so the
        // messaging manager may deliver it off the main thread.
        zaltaFenManager.retrieveBannerModel(
            context,
            "fda-profile",
            skyMilesParameters = model,
            userParameters = zaltaFenUserRequestModel,
            environmentsManager = DeltaApplication.environmentsManager,
            onLinkTapped = { link -> openGlobalMessageLink(context, link) },
            onBannerModelReceived = { bannerModel, response ->
                _primaryBannerLive.postValue(ZaltaFenSuccess(bannerModel, response))
            }
        )
    }

    /**
     * Builds the same request as makeGlobalMessageCall but with the "fda-profile-affiliate" key. A
     * tapped link here also records a tracking event, and the result goes to secondaryBannerLive.
     */
    private fun makeAffiliateGlobalMessageCall(
        context: Context,
        zaltaFenUserRequestModel: ZaltaFenUserRequestModel?,
        zaltaFenManager: ZaltaFenManager,
    ) {
        val model =
            if (thresholdBalanceAmount != null && balanceAmount != null)
                ZaltaFenSkyMilesModel(
                    thresholdBalanceAmount.toString(),
                    balanceAmount.toString()
                )
            else null

        zaltaFenManager.retrieveBannerModel(
            context,
            "fda-profile-affiliate",
            skyMilesParameters = model,
            userParameters = zaltaFenUserRequestModel,
            environmentsManager = DeltaApplication.environmentsManager,
            onLinkTapped = { link ->
                openGlobalMessageLink(context, link)
                MyDeltaTracker(context).trackSkyMilesLyftBanner()
            },
            onBannerModelReceived = { bannerModel, response ->
                _secondaryBannerLive.postValue(ZaltaFenSuccess(bannerModel, response))
            }
        )
    }

    /**
     * Each branch requests both banners; only the user parameters differ between branches. The
     * parameters shadow the constructor fields of the same names, and the body uses the
     * parameters.
     */
    fun subscribeGlobalMessages(
        context: Context,
        gmsService: GmsBannerLoader,
        sessionManager: UserSessionManager,
        zaltaFenManager: ZaltaFenManager,
    ) {
        // With a session, the user parameters come from the banner loader, and each emission
        // triggers both banner requests with them.
        if (sessionManager.isUserSessionAvailable()) {
            gmsService.loadBanner().subscribe(object : ZaltaFenObserver<ZaltaFenUserRequestModel>() {
                override fun onNext(zaltaFenUserRequestModel: ZaltaFenUserRequestModel) {
                    makeGlobalMessageCall(context, zaltaFenUserRequestModel, zaltaFenManager)
                    makeAffiliateGlobalMessageCall(context, zaltaFenUserRequestModel, zaltaFenManager)
                }

                // A loader failure is logged, and both banners are still requested without user
                // parameters.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger2.logError(NextGenSkyMilesStatusTrackerViewModel::class.java.simpleName, e)
                    makeGlobalMessageCall(context, null, zaltaFenManager)
                    makeAffiliateGlobalMessageCall(context, null, zaltaFenManager)
                }
            })
        } else {
            // Without a session, no user lookup is attempted.
            makeGlobalMessageCall(context, null, zaltaFenManager)
            makeAffiliateGlobalMessageCall(context, null, zaltaFenManager)
        }
    }

    /**
     * Fetches the medallion status, publishes the result to [uiState] and then
     * loads the global messaging banners on both the error and the success path.
     */
    fun loadMedallionStatus(
        nextGenMedallionStatusRequest: NextGenMedallionStatusRequest,
        context: Context,
        cacheNameSpace: String? = null,
        isRefreshingDataStateObservable: Boolean = false,
        omniture: OmnitureTracker,
        skipCacheIfExists: Boolean = false,
    ) {
        // The flag is raised before the coroutine starts, so observers see loading before the
        // repository call begins.
        if (isRefreshingDataStateObservable) {
            _loadingLive.value = true
        }
        viewModelScope.launch {
            val result = repository.getNextGenMedallionStatusResponse(
                nextGenMedallionStatusRequest,
                context,
                cacheNameSpace,
                skipCacheIfExists
            )
            // On failure this branch clears the loading flag, records the error event, and
            // publishes the error as NetworkError before requesting banners.
            if (result is ErrorResult) {
                if (isRefreshingDataStateObservable) {
                    _loadingLive.value = false
                }
                omniture.trackMedallionStatusError()
                _uiState.value =
                    NextGenMedallionState.NextGenMedallionError(result.error as NetworkError?)
                subscribeGlobalMessages(context, gmsService, sessionManager, zaltaFenManager)
            } else if (result is SuccessResult) {
                // On success, clearing the loading flag is left to applyMedallionStatusResponse or
                // to the future-activities call it starts.
                applyMedallionStatusResponse(
                    context,
                    cacheNameSpace,
                    isRefreshingDataStateObservable,
                    result.data as NextGenMedallionStatusResponse?,
                    skipCacheIfExists
                )
                subscribeGlobalMessages(context, gmsService, sessionManager, zaltaFenManager)
            }
        }
    }

    /**
     * Reads tier levels, balances and thresholds from the medallion status response
     * into this ViewModel's state, and loads future activities when the member has
     * future flights.
     */
    fun applyMedallionStatusResponse(
        context: Context,
        cacheNameSpace: String?,
        isRefreshingDataStateObservable: Boolean,
        response: NextGenMedallionStatusResponse?,
        skipCacheIfExists: Boolean,
    ) {
        // Every field set below is overwritten from this response, except the tracking-to code and
        // description. A null response sets the tier codes to "", the amounts to null,
        // thresholdAmount and percentComplete to 0, and the flags to false.
        countryCode = response?.countryCode
        val upcomingTier = response
            ?.loyaltyMemberTierLevels
            ?.firstOrNull { it.tierStatusDescription == "FUTURE" }
            ?.tierLevelCodeDescription
        // Calling toString on a missing description stores the text "null" rather than an empty
        // string.
        upcomingTierDescription = upcomingTier.toString()
        // Each flag is true when any tier level is "CURRENT" with that classification code. The
        // two are checked independently, so both can be true.
        val hasCurrentMM = response?.loyaltyMemberTierLevels
            ?.firstOrNull {
                it.tierStatusDescription == "CURRENT" &&
                it.tierLevelClassificatinCode == "MM"
            } != null
        isMmTierFlag = hasCurrentMM
        val hasCurrentMV = response?.loyaltyMemberTierLevels
            ?.firstOrNull {
                it.tierStatusDescription == "CURRENT" &&
                it.tierLevelClassificatinCode == "MV"
            } != null
        isMvTierFlag = hasCurrentMV
        // balanceAmount comes from the first program balance with code "LMQMs", not from the
        // threshold.
        val lmqmBalance = response?.loyaltyMemberProgramBalance
            ?.loyaltyBalances
            ?.firstOrNull { it.balanceTypeCode == "LMQMs" }
        balanceAmount = lmqmBalance?.balanceAmount
        val statusList = response?.currentLoyaltyMemberMedallionStatus
        // The tracking-to code and description are searched separately, so they may come from
        // different status entries. A blank or missing value moves the search on to the next
        // entry.
        val trackingCodeStatus = statusList
            ?.firstOrNull { !it.trackingToTierLevelCode.isNullOrBlank() }
        if (trackingCodeStatus != null) {
            trackingToTierLevelCode = normalizeTierCode(trackingCodeStatus.trackingToTierLevelCode) ?: ""
        }
        val trackingDescStatus = statusList
            ?.firstOrNull { !it.trackingToTierLevelDescription.isNullOrBlank() }
        if (trackingDescStatus != null) {
            trackingToTierDescription = trackingDescStatus.trackingToTierLevelDescription ?: ""
        }
        // The current and future tier fields use only "MB"-classified levels, taking the first
        // match in list order.
        val currentTierLevel = response?.loyaltyMemberTierLevels
            ?.firstOrNull {
                it.tierStatusDescription == "CURRENT" &&
                it.tierLevelClassificatinCode == "MB"
            }
        tierLevelStartLocalText = currentTierLevel?.tierLevelStartLocalDate
        currentTierLevelCode = currentTierLevel?.tierLevelCode ?: ""
        val futureTierLevel = response?.loyaltyMemberTierLevels
            ?.firstOrNull {
                it.tierStatusDescription == "FUTURE" &&
                it.tierLevelClassificatinCode == "MB"
            }
        futureTierStartDate = futureTierLevel?.tierLevelStartLocalDate
        futureTierLevelCode = futureTierLevel?.tierLevelCode ?: ""
        futureTierDescription = futureTierLevel?.tierLevelCodeDescription ?: ""
        // Takes the first "MQDs" threshold across the status entries in order. Entries with no
        // thresholds, or without that code, are skipped.
        val threshold = response?.currentLoyaltyMemberMedallionStatus
            ?.firstNotNullOfOrNull { status ->
                status.loyaltyMemberThresholds?.firstOrNull { it.thresholdTypeCode == "MQDs" }
            }
        thresholdBalanceAmount = threshold?.balanceAmount
        remainderAmount = threshold?.remainderAmount
        thresholdAmount = threshold?.thresholdAmount ?: 0
        percentComplete = threshold?.percentCompleteNumber
            ?.let { percentComplete -> percentComplete.parsePercent() }
            ?: 0f
        isThresholdMet = threshold?.thresholdMet ?: false
        // Picks the first annual balance whose start date, read through firstFourChars, equals the
        // current year from the device clock and that holds a balance accepted by
        // isRolloverBalance. A blank or missing start date never matches.
        val currentYearBalances = response?.loyaltyMemberAnnualBalances
            ?.firstOrNull { balance ->
                val isSameYear = balance.balanceStartLocalDate
                    ?.takeIf { it.isNotBlank() }
                    ?.let { it.firstFourChars() == Date().formatYear() }
                    ?: false
                if (!isSameYear) return@firstOrNull false
                balance.loyaltyBalances?.any { isRolloverBalance(it) } ?: false
            }
        // From that annual entry, the first "ROLL" balance supplies the description that
        // resolveBalanceStatus maps.
        val rolloverBalance = currentYearBalances
            ?.loyaltyBalances
            ?.firstOrNull { it.balanceTypeCode == "ROLL" }
        _tierStatusLive.value = resolveBalanceStatus(rolloverBalance)
        val hasFutureFlights = response?.hasFutureFlights ?: false
        // Future activities need trackingToTierLevelCode, which is set above. The call runs
        // asynchronously, so mqdBalanceLive updates after uiState.
        if (hasFutureFlights) {
            loadFutureActivities(
                context,
                cacheNameSpace,
                isRefreshingDataStateObservable,
                trackingToTierLevelCode,
                skipCacheIfExists
            )
        } else if (isRefreshingDataStateObservable) {
            // Without future flights nothing else would clear a refresh's loading flag, so it is
            // cleared here.
            _loadingLive.value = false
        }
        // Published last so observers find the fields above already filled; a null response still
        // produces a success state.
        _uiState.value = NextGenMedallionState.NextGenMedallionSuccess(response)
    }

    /**
     * Starts the embedded web activity with a fixed URL-type extra. The partner, co-branded offers
     * and partner offers handlers follow the same pattern, each with its own number.
     */
    fun onBenefitsClick(context: Context) {
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
            .putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 215)
        context.startActivity(intent)
    }

    fun onPartnersClick(context: Context) {
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
            .putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 210)
        context.startActivity(intent)
    }

    /**
     * These two handlers only emit a navigation state; the observer of event performs the
     * transition.
     */
    fun onResidentTravelToolClick() {
        navigationState.value = NavigationState.Deferred
    }

    fun onComfortPlusUpgradeClick() {
        navigationState.value = NavigationState.Closed
    }

    /**
     * The tracking call runs before the screen is started.
     */
    fun onCobrandedOffersClick(context: Context) {
        MyDeltaTracker(context).trackPartnersLandingPage()
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 12)
        context.startActivity(intent)
    }

    fun onPromotionClick(context: Context) {
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 219)
        // Besides the URL type, passes the "loyaltyPromotions" config value from the application's
        // environments manager under its own extra key.
        intent.putExtra(
            "com.cynorix.mobiles.android.ngPromotions",
            DeltaApplication.getEnvironmentsManager().getConfigValue("loyaltyPromotions")
        )
        context.startActivity(intent)
    }

    fun onPartnerOffersClick(context: Context) {
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 101)
        context.startActivity(intent)
    }

    /**
     * If either toggle is on, emits a navigation event carrying the card flag. Otherwise it starts
     * AccountActivity directly and tracks the link tap, and the flag is not used.
     */
    fun onOverviewBackClick(context: Context, hasAmexCard: Boolean) {
        val featureEnabled = togglesManager.isFeatureEnabled("airline_ui_next_gen_account_activity") ||
            togglesManager.isFeatureEnabled("activity_error_page")
        if (featureEnabled) {
            navigationState.value = NavigationState.NavigateToAccountActivity(hasAmexCard)
        } else {
            val accountIntent = Intent(context, AccountActivity::class.java)
            MyDeltaTracker(context).trackSkyMilesActivityLinkTap()
            context.startActivity(accountIntent)
        }
    }

    fun onDismissRequested() {
        navigationState.value = NavigationState.Ignored
    }

    /**
     * A null amount gives an empty string; otherwise the amount is formatted with grouping into
     * the shared amount resource.
     */
    fun getMQDBalance(context: Context, trackerMQDBalanceAmount: Int?): String =
        trackerMQDBalanceAmount?.let {
            context.getString(
                ResourceIds3.mqdAmount,
                it.formatGrouped()
            )
        } ?: ""

    /**
     * Uses the same resource as getMQDBalance but compact formatting, so the two texts can differ
     * for the same number.
     */
    fun getMQDThreshold(context: Context, trackerMQDThresholdAmount: Int?): String =
        trackerMQDThresholdAmount?.let { amount ->
            context.getString(
                ResourceIds3.mqdAmount,
                amount.formatCompact()
            )
        } ?: ""

    /**
     * Takes the date text as a parameter instead of reading the private tierLevelStartLocalText
     * field. Returns "" for null text or a blank firstFourChars result; otherwise puts that prefix
     * into the tierValidYear string.
     */
    fun getTierValidDate(context: Context, tierLevelStartLocalText: String?): String =
        tierLevelStartLocalText
            ?.let {
                if (it.firstFourChars().isNotBlank()) {
                    context.getString(ResourceIds3.tierValidYear, it.firstFourChars())
                } else {
                    ""
                }
            }
            ?: ""

    /**
     * Formats the pending amount with grouping into the pendingBalance resource; unlike the
     * helpers above, it has no null case.
     */
    fun getPendingBalances(context: Context, pendingBalance: Int): String {
        val formattedBalance = pendingBalance.formatGrouped()
        return context.getString(ResourceIds3.pendingBalance, formattedBalance)
    }

    /**
     * Calculates the width fraction of the pending-balance bar, capped so it never exceeds
     * the remaining track.
     */
    fun getPendingProgress(pendingBalance: Int): Float =
        if (thresholdAmount > 0) {
            // Example: thresholdAmount 15000, percentComplete 0.9 and pending 3000 give progress
            // 0.2. Since 0.2 + 0.9 > 1, it returns 0.1 so the bars end exactly at the track's end.
            // With pending 750, progress 0.05 is returned as is.
            val progress = pendingBalance.toFloat() / thresholdAmount
            if (progress + percentComplete > 1.0) 1.0f - percentComplete else progress
        } else 0f

    /**
     * Formats the remaining-amount text for the tracked tier. Returns the Diamond
     * tier-reached text when the tracker tier is DM, which takes precedence over
     * any numeric value.
     */
    fun formatRemainingAmountText(
        context: Context,
        remainingAmount: Int?,
        trackerTierLevelCode: String,
        trackingToTierLevelDescription: String,
    ): String =
        if (trackerTierLevelCode == "DM") {
            // Otherwise text is produced only when the amount is non-null and the description
            // non-blank; an amount of 0 still formats, and any other case gives "".
            context.getString(ResourceIds3.diamondTierReached)
        } else if (remainingAmount != null && trackingToTierLevelDescription.isNotBlank()) {
            context.getString(
                ResourceIds3.remainingToTier,
                remainingAmount.formatGrouped(), trackingToTierLevelDescription
            )
        } else {
            ""
        }

    /**
     * Returns the tier-themed gradient colors.
     *
     * @param context Android context used to resolve color ints.
     * @param tierLevel The current medallion tier code (e.g. "DM", "PM", "GM").
     * @param is360 Whether the 360 gradient should be used.
     */
    fun getTierColors(context: Context, tierLevel: String, is360: Boolean): Pair<Int, Int> =
        if (is360) {
            // The 360 flag wins over any tier code. Unrecognised codes, including "", fall to the
            // default gradient. Each pair is (start, end) as resolved color ints.
            Pair(
                context.getColor(StringIds.tier360GradientStart),
                context.getColor(StringIds.tier360GradientEnd)
            )
        } else when (tierLevel) {
            "DM" -> Pair(
                context.getColor(StringIds.dmGradientStart),
                context.getColor(StringIds.dmGradientEnd)
            )
            "GM" -> Pair(
                context.getColor(StringIds.gmGradientStart),
                context.getColor(StringIds.gmGradientEnd)
            )
            "FO" -> Pair(
                context.getColor(StringIds.foGradientStart),
                context.getColor(StringIds.foGradientEnd)
            )
            "PM" -> Pair(
                context.getColor(StringIds.pmGradientStart),
                context.getColor(StringIds.pmGradientEnd)
            )
            else -> Pair(
                context.getColor(StringIds.defaultGradientStart),
                context.getColor(StringIds.defaultGradientEnd)
            )
        }
}
