/*
 * Holds the state of a profile screen and turns user actions and server data into observable
 * values. Compose MutableState fields and LiveData pairs (a private mutable holder behind a
 * read-only getter) are written here and read by the UI. Navigation requests go out as
 * ProfileEvent values on the events stream. Profile data comes in through setProfileResponse,
 * which also sets the private program flags that buildLoyaltyPrograms reads, so that call must
 * come first for the list to hold anything beyond its fixed first item. Secure flight data, MFA
 * devices and one-time passcodes load asynchronously through viewModelScope, PingOne callbacks or
 * a data-source subscription, and the passcode path loops with PasscodeCountdownTimer: each issued
 * code starts a timer, and when that timer finishes it asks for the next code.
 */
package com.cynorix.mobile.android.profile.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.commons.util.PkceUtils
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.authentication.MfaAction
import com.cynorix.mobile.android.core.domain.authentication.PingAuthenticationApiDataSource
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.model.PingInfo
import com.cynorix.mobile.android.core.domain.authentication.model.PingUser
import com.cynorix.mobile.android.core.domain.authentication.request.AuthenticationRequest
import com.cynorix.mobile.android.core.domain.authentication.request.SubmitDeviceInformationRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.model.SecureFlightDataResponse
import com.cynorix.mobile.android.core.domain.profile.request.PassengerInfo
import com.cynorix.mobile.android.core.domain.profile.request.RetrieveSecureFlight
import com.cynorix.mobile.android.core.domain.profile.request.RetrieveSecureFlightRequest
import com.cynorix.mobile.android.core.domain.profile.response.RetrieveSecureFlightResponse
import com.cynorix.mobile.android.profile.ProfileDrawableIds
import com.cynorix.mobile.android.profile.ProfileStringIds
import com.cynorix.mobile.android.profile.model.BusinessTravelProgramType
import com.cynorix.mobile.android.profile.model.ContactInfo2
import com.cynorix.mobile.android.profile.model.LoyaltyProgramItem
import com.cynorix.mobile.android.profile.model.PassportResponse2
import com.cynorix.mobile.android.profile.model.PersonalDetailsSecuredInfoState
import com.cynorix.mobile.android.profile.model.ProfileBasicInfoModel
import com.cynorix.mobile.android.profile.model.ProfileFeatureFlagStatus
import com.cynorix.mobile.android.profile.model.ProfileResponse2
import com.cynorix.mobile.android.profile.model.ProfileTravelPreferencesModel
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import com.teltatec.pingidsdkv2.PingOne
import com.teltatec.pingidsdkv2.PingOneSDKError
import profile.events.ProfileEvent
import java.util.concurrent.TimeUnit
import json.GsonProvider
import kotlinx.coroutines.launch
import resources.DrawableIds
import resources.StringIds
import toggles.FeatureFlagChecker

/**
 * {@code ProfileViewModel} is the ViewModel that drives the Profile landing page.
 *
 * <p>It exposes LiveData-based state for loading, secure flight information, user profile details,
 * device verification, and passport information.</p>
 *
 * <p>This class follows the MVVM pattern by delegating data operations to domain-layer data sources
 * and exposing UI-friendly models through LiveData.</p>
 *
 * <p><b>Secure Flight:</b> Secure flight values are requested through the API selected by a feature
 * toggle. The response is exposed through LiveData.</p>
 *
 * <p><b>Authentication:</b> Supports fetching available MFA devices and the default device for
 * authentication</p>
 *
 * <p><b>Profile Info:</b> Provides access to user contact info, basic info, travel preferences,
 * and passport details.</p>
 */
class ProfileViewModel(
    private val togglesManager: FeatureFlagChecker,
    private val myProfileDataSource: MyProfileDataSource,
    private val sessionManager: UserSessionManager,
    private val authenticationApiDataSource: PingAuthenticationApiDataSource
) : ViewModel() {

    /**
     * Written only by applyProfileResponse, so it stays null until a profile response has been
     * applied.
     */
    var skyMilesNumber: String? = null
        private set
    /**
     * These flags stay false until applyProfileResponse derives them from the response, and
     * buildLoyaltyPrograms reads them to decide which rows to add.
     */
    private var hasSkyMilesNumber = false
    private var hasBusinessTravelExclusive = false
    private var hasSapConcur = false
    private var hasTripOnly = false
    private var hasCna = false
    private var hasTrip = false
    /**
     * Set through setUserId; checkUserRegistration compares it with the ids PingOne reports and
     * treats null as not registered.
     */
    private var userId: String? = null
    /**
     * One state instance is shared by every checkUserRegistration call, so a caller holding a
     * value returned earlier also sees later updates.
     */
    private val isUserRegistered: MutableState<Boolean> = mutableStateOf(false)

    // UI Actions
    var events: SingleEvent<ProfileEvent> = SingleEvent()
    /**
     * Reads the events property on every access, so assigning a new SingleEvent to events changes
     * what observers get from later reads.
     */
    val eventsView: SingleEvent<ProfileEvent>
        get() = events

    // show/hide loading spinner
    private val loading = MutableLiveData<Boolean>(false)
    val loadingView: LiveData<Boolean>
        get() = loading

    // feature flags and sections
    val showLoginInfo = mutableStateOf<Boolean>(false)
    val showTravelPreference = mutableStateOf<Boolean>(false)
    val showLoyaltyProgram = mutableStateOf<Boolean>(false)
    val showSeatBackPreference = mutableStateOf<Boolean>(false)
    val showAccountRecovery = mutableStateOf(false)
    val skyMilesLinked = mutableStateOf(false)
    val secureFlightVisible = mutableStateOf<Boolean>(false)
    val showTravelNotice = mutableStateOf<Boolean>(false)
    val showPrimaryAddress = mutableStateOf<Boolean>(true)
    val oneTimePasscodeEnabled = mutableStateOf<Boolean>(false)
    /**
     * Starts at the same 0.01 floor that PasscodeCountdownTimer clamps to, so the progress bar is
     * never drawn empty.
     */
    val passcodeProgress = mutableStateOf(0.01f)
    val oneTimePasscode = mutableStateOf("")
    val dialogState = AlertDialogModel(false)

    // secure flight data state
    private val secureFlightState = MutableLiveData<PersonalDetailsSecuredInfoState>()
    val secureFlightStates: LiveData<PersonalDetailsSecuredInfoState>
        get() = secureFlightState

    // SF response on ZULU enabled
    private val secureFlightResponse = MutableLiveData<RetrieveSecureFlightResponse>()
    val secureFlightResponses: LiveData<RetrieveSecureFlightResponse>
        get() = secureFlightResponse

    // user name
    private val displayName = MutableLiveData<String>()
    val displayNames: LiveData<String>
        get() = displayName

    // user travel data
    private val contactDetails = MutableLiveData<ProfileTravelPreferencesModel>()
    val contactDetailsLiveData: LiveData<ProfileTravelPreferencesModel>
        get() = contactDetails

    // user data
    private val preferences = MutableLiveData<ProfileBasicInfoModel>()
    val preferencesLiveData: LiveData<ProfileBasicInfoModel>
        get() = preferences

    // user contact info
    private val accountInfo = MutableLiveData<ContactInfo2>()
    val accountInfoLiveData: LiveData<ContactInfo2>
        get() = accountInfo

    // profile feature flags
    private val profileFlags = MutableLiveData<ProfileFeatureFlagStatus>()
    val profileFlagsLiveData: LiveData<ProfileFeatureFlagStatus>
        get() = profileFlags

    /**
     * Starts as an empty string instead of null, so readers get a value before
     * setKnownTravellerNumber is called.
     */
    private val knownTravellerNumber = MutableLiveData<String>("")
    val knownTravellerNumberLiveData: LiveData<String>
        get() = knownTravellerNumber

    // available devices to verify
    val devices = MutableLiveData<List<Device>>()
    val devicesView: LiveData<List<Device>>
        get() = devices

    // user passport
    private val passportInfo = MutableLiveData<PassportResponse2>()
    val passportInfoLiveData: LiveData<PassportResponse2>
        get() = passportInfo

    /**
     * The flags are read once per instance, so toggle changes after construction do not reach
     * profileFlags.
     */
    init {
        // go get the flags
        val showLoginInfo = togglesManager.isFeatureEnabled("profile_login_info")
        val showTravelPreferences = togglesManager.isFeatureEnabled("profile_travel_preference")
        val showLoyaltyPrograms = togglesManager.isFeatureEnabled("profile_loyalty_program")
        val showSeatBackPreference = togglesManager.isFeatureEnabled("profile_seat_back_preference")
        val showAccountRecoverySetting = togglesManager.isFeatureEnabled("mfa_account_recovery")

        // LiveData.setValue must run on the main thread, so this instance is expected to be
        // created there.
        profileFlags.setValue(
            ProfileFeatureFlagStatus(
                isLoginInfoEnabled = showLoginInfo,
                isLoyaltyProgramsEnabled = showLoyaltyPrograms,
                isTravelPreferenceEnabled = showTravelPreferences,
                isSeatBackPreferenceEnabled = showSeatBackPreference,
                isMFAEnabled = showAccountRecoverySetting
            )
        )
    }

    /**
     * Navigates to the user name settings.
     */
    fun navigateToEditName(userName: String) {
        events.setValue(ProfileEvent.PasswordSecuritySettingsUsernameEvent(userName))
    }

    /**
     * Builds a new list on each call from the flags set by applyProfileResponse. Example: type
     * codes containing CNA and TRIP with a non-empty SkyMiles number give three items: programs,
     * enrollment and the SAP_CONCUR business travel item.
     */
    fun buildLoyaltyPrograms(): List<LoyaltyProgramItem> {
        val programs = mutableListOf<LoyaltyProgramItem>()

        // always shown
        programs.add(
            LoyaltyProgramItem(
                text = ProfileStringIds.loyaltyProgramsTitle,
                icon = ProfileDrawableIds.loyaltyProgramsIcon,
                buttonText = ProfileStringIds.loyaltyProgramAction,
                buttonClicked = {
                    navigateToLoyaltyPrograms()
                }
            )
        )

        // hasSkyMilesNumber is true only for a non-null, non-empty number.
        if (hasSkyMilesNumber) {
            programs.add(
                LoyaltyProgramItem(
                    text = ProfileStringIds.loyaltyEnrollmentTitle,
                    icon = ProfileDrawableIds.loyaltyEnrollmentIcon,
                    buttonText = ProfileStringIds.loyaltyProgramAction,
                    buttonClicked = {
                        navigateToLoyaltyEnrollment()
                    },
                    accessibilityId = ProfileStringIds.loyaltyEnrollmentLabel
                )
            )
        }

        // hasSapConcur and hasTripOnly both add the SAP_CONCUR item, and because the three
        // business flags exclude one another, at most one business travel item is added.
        if (hasSapConcur || hasTripOnly) {
            programs.add(
                LoyaltyProgramItem(
                    text = ProfileStringIds.businessTravelProgramTitle,
                    icon = DrawableIds.businessTravelProgramIcon,
                    buttonText = ProfileStringIds.loyaltyProgramAction,
                    businessTravelProgramType = BusinessTravelProgramType.SAP_CONCUR,
                )
            )
        }

        if (hasBusinessTravelExclusive) {
            programs.add(
                LoyaltyProgramItem(
                    text = ProfileStringIds.businessTravelProgramTitle,
                    icon = DrawableIds.businessTravelProgramIcon,
                    buttonText = ProfileStringIds.loyaltyProgramAction,
                    businessTravelProgramType = BusinessTravelProgramType.EXCLUSIVE_BUSINESS_PROGRAM,
                )
            )
        }
        return programs
    }

    fun navigateToTravelNotice() {
        events.setValue(ProfileEvent.PersonalDetailsPassportInfoEvent)
    }

    fun hideLoading() {
        loading.setValue(false)
    }

    fun showLoading() {
        loading.setValue(true)
    }

    fun navigateToPassengerInfo() {
        // The toggle is checked at call time and decides which cached result goes with the event;
        // either value may still be null if requestSecureFlightInfo has not delivered one.
        val usesZulu = togglesManager.isFeatureEnabled("zulu_passenger_info")
        if (usesZulu) {
            events.setValue(ProfileEvent.PersonalDetailsRetrieveSecureFlightInfoEvent(secureFlightResponses.value))
        } else {
            events.setValue(ProfileEvent.PersonalDetailsSecureFlightInfoEvent(secureFlightStates.value))
        }
    }

    fun navigateToPrivacy() {
        events.setValue(ProfileEvent.ContactInfoPhoneNumberEvent)
    }

    fun navigateToTravelSettings() {
        events.setValue(ProfileEvent.PreferencesDepartureAirportPreferencesEvent)
    }

    fun navigateToLoginInfo() {
        events.setValue(ProfileEvent.ContactInfoMailingAddressEvent)
    }

    /** The seat-back (entertainment) preference row. */
    fun navigateToSeatBackPreference() {
        events.setValue(ProfileEvent.DeltaSyncSeatbackPreferencesEvent)
    }

    fun navigateToSeatBackSettings() {
        events.setValue(ProfileEvent.PreferencesTravelPreferencesEvent)
    }

    fun navigateToLoyaltyDetails() {
        events.setValue(ProfileEvent.ContactInfoPhoneNumberEvent)
    }

    fun navigateToAccountRecovery() {
        events.setValue(ProfileEvent.PreferencesUpgradeRequestEvent)
    }

    fun navigateToPassportDetails() {
        events.setValue(ProfileEvent.ContactInfoEmailAddressEvent)
    }

    fun setPassportInfo(passportResponse: PassportResponse2) {
        passportInfo.setValue(passportResponse)
    }

    fun setKnownTravellerNumber(knownTravellerNumber: String) {
        this.knownTravellerNumber.setValue(knownTravellerNumber)
    }

    fun navigateToSkyMiles() {
        events.setValue(ProfileEvent.OtherProfileLinkClickEvent)
    }

    /**
     * Sets the profile response and updates all related LiveData.
     * Extracts travel preferences, contact info, basic info, and business travel program flags.
     */
    fun setProfileResponse(response: ProfileResponse2) {
        // A thin public entry point; every field update happens in applyProfileResponse.
        applyProfileResponse(response)
    }

    /**
     * Retrieves the list of verification devices
     */
    fun fetchVerificationDevices() {
        // A fresh verifier is made on each call, and only the challenge derived from it goes with
        // the initial MFA request.
        val verifier = PkceUtils.generateCodeVerifier()
        val challenge = PkceUtils.createCodeChallenge(verifier)
        // handleAuthenticationResult processes the result and may chain further requests before
        // devices is set.
        viewModelScope.launch {
            handleAuthenticationResult(
                authenticationApiDataSource.sendInitialRequest(
                    mfaAction = MfaAction.Profile,
                    codeChallenge = challenge,
                )
            )
        }
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun hasCompletePassport(): Boolean {
        // Returns false when the response or its passport data is null, or when any of the three
        // fields is empty.
        val response = passportInfoLiveData.value
        return !response?.passportData?.number.isNullOrEmpty() &&
                !response?.passportData?.expirationDate.isNullOrEmpty() &&
                !response?.passportData?.issuingCountry.isNullOrEmpty()
    }

    /**
     * Used by the zulu branch of requestSecureFlightInfo. A success publishes to
     * secureFlightResponses and any error publishes null, so observers must handle a null value.
     */
    private fun createSecureFlightCallback(): ResponseObserver<RetrieveSecureFlightResponse> {
        return object : ResponseObserver<RetrieveSecureFlightResponse>() {
            public override fun onNext(secureFlightResponse: RetrieveSecureFlightResponse) {
                // The qualified name is needed because the parameter of onNext shadows the
                // property.
                this@ProfileViewModel.secureFlightResponse.setValue(secureFlightResponse)
            }

            public override fun onError(e: Throwable) {
                secureFlightResponse.setValue(null)
            }
        }
    }

    fun maskNumber2(input: String): String {
        return StringUtils2.maskNumber(input)
    }

    fun checkUserRegistration(context: Context): MutableState<Boolean> {
        // Without a user id there is nothing to match, so the shared state is set to false and
        // returned without calling PingOne.
        if (userId == null) {
            isUserRegistered.value = false
            return isUserRegistered
        }
        // The state returned below may be updated whenever this callback runs; with no error and
        // null info it keeps its previous value.
        PingOne.getInfo(context) { pingInfo, error: Array<PingOneSDKError?> ->
            if (error.isEmpty()) {
                if (pingInfo != null) {
                    // Parses PingOne's JSON info with Gson and marks the user registered only if a
                    // listed user's id equals userId; a null parse result or user list gives
                    // false.
                    val theData = GsonProvider.getGson()
                        .fromJson<PingInfo?>(pingInfo, PingInfo::class.java)

                    isUserRegistered.value =
                        theData?.users?.any { pingUser: PingUser -> pingUser.id == userId } == true
                }
            } else {
                // got an error - we do not know if it is the correct user
                isUserRegistered.value = false
            }
        }
        return isUserRegistered
    }

    fun requestOneTimePasscode(context: Context) {
        // When passcodes are disabled nothing is requested, which also ends the timer loop,
        // because the timer's onFinish calls back here.
        if (oneTimePasscodeEnabled.value) {
            PingOne.getOneTimePassCode(context) { response, error ->
                if (response != null) {
                    // On success the code is shown; on failure the error message takes the code's
                    // place in the same state.
                    oneTimePasscode.value = response.passcode
                    // validUntil is treated as epoch seconds, so converting it to milliseconds and
                    // subtracting the current time gives the remaining lifetime. Example: a code
                    // valid until 30 s from now gives 30000 ms; with a 30 s window, timeWindow is
                    // 30000f, and after 12000 ms the timer shows 1 - 18000/30000 = 0.4.
                    val expirationTime = TimeUnit.SECONDS.toMillis(response.validUntil.toLong()) - System.currentTimeMillis()
                    val timeWindow = TimeUnit.SECONDS.toMillis(response.timeWindowSize).toFloat()
                    // Each code starts its own timer; when it finishes, requestOneTimePasscode
                    // runs again, fetches the next code and starts another timer.
                    PasscodeCountdownTimer(
                        expirationTime,
                        this@ProfileViewModel,
                        timeWindow,
                        context
                    ).start()
                } else if (error != null) {
                    oneTimePasscode.value = error.message
                }
            }
        }
    }

    /**
     * True only when the new_passport_info toggle is on and the indicator is Y or true in any
     * letter case; other values, such as N or an empty string, give false.
     */
    fun isPassportSwiped(swipedIndicator: String): Boolean {
        return togglesManager.isFeatureEnabled("new_passport_info") &&
                ("Y".equals(swipedIndicator, ignoreCase = true) || "true"
            .equals(swipedIndicator, ignoreCase = true))
    }

    /**
     * Loads secure flight information.
     *
     * - With the zulu passenger info toggle on, the secure flight info is retrieved through the
     * observable API and published to [secureFlightResponses].
     * - Otherwise the secure flight data is fetched with the given schema and published to
     * [secureFlightStates].
     *
     * @param secureFlightSchema The schema used to request the secure flight data.
     * @param isRefreshingDataStateObservable flag indicating whether loading state should be emitted.
     * @param cacheContext android context
     */
    fun requestSecureFlightInfo(
        secureFlightSchema: String,
        isRefreshingDataStateObservable: Boolean, cacheContext: Context
    ) {
        // Loading is toggled only when the caller asks for it, so refreshes that pass false do not
        // show the spinner.
        if (isRefreshingDataStateObservable) loading.setValue(true)

        viewModelScope.launch {
            // The zulu path subscribes and then returns from the coroutine at once, so the when
            // below handles only the schema-based result. Its spinner is hidden at subscription
            // time, and the response arrives through the callback.
            val response = if (togglesManager.isFeatureEnabled("zulu_passenger_info")) {
                val secureFlightInfoRequest =
                    PassengerInfo(RetrieveSecureFlight("VS"))

                val request = RetrieveSecureFlightRequest(secureFlightInfoRequest)
                myProfileDataSource.getSecureFlightInfo(request).subscribe(createSecureFlightCallback())
                if (isRefreshingDataStateObservable) loading.setValue(false)
                return@launch
            } else {
                myProfileDataSource.getSecureFlightData(secureFlightSchema)
            }

            // On the schema path the spinner is hidden once the suspending call has returned,
            // before the result is published.
            if (isRefreshingDataStateObservable) loading.setValue(false)

            when (response) {
                is ErrorResult -> {
                    // An error resets the state to Idle instead of publishing an error state.
                    secureFlightState.setValue(PersonalDetailsSecuredInfoState.Idle)
                }

                is SuccessResult2 -> {
                    // The cast throws ClassCastException if the data has another type.
                    secureFlightState.setValue(PersonalDetailsSecuredInfoState.Success(response.data as SecureFlightDataResponse))
                }
            }
        }
    }

    fun navigateToFrequentFlyer() {
        events.setValue(ProfileEvent.MfaAddClickEvent)
    }

    fun navigateToTravelerDetails() {
        events.setValue(ProfileEvent.MfaEditClickEvent)
    }

    fun navigateToEmergencyContact() {
        events.setValue(ProfileEvent.ContactInfoEmergencyContactEvent)
    }

    fun navigateToLoyaltyPrograms() {
        events.setValue(ProfileEvent.OtherLoyaltyProgramsAirlineProgramEvent)
    }

    fun navigateToLoyaltyEnrollment() {
        events.setValue(ProfileEvent.OtherLoyaltyProgramsBusinessProgramEvent)
    }

    fun navigateToSkyMilesEdit(skyMilesNumber: String?) {
        events.setValue(ProfileEvent.PasswordSecuritySettingsPasswordEvent(skyMilesNumber))
    }


    /**
     * The recursive step of the MFA flow: each successful response is routed by its status, and
     * some statuses send another request whose result comes back here. Errors and responses
     * without a flowId end the chain without changing any state.
     */
    private suspend fun handleAuthenticationResult(result: ApiResult<PingAuthenticationApiResponse, PingError>) {
        when (result) {
            is SuccessResult2 -> {
                result.data?.flowId?.let { flowId ->
                    handleSuccessOAuthResponse(
                        flowId,
                        result.data
                    )
                }
            }

            is ErrorResult -> {
                // errors are not handled here
            }
        }
    }

    private suspend fun handleSuccessOAuthResponse(flowID: String, response: PingAuthenticationApiResponse?) {
        response ?: return
        // Statuses not listed here end the flow without any state change.
        when (response.status) {
            "DEVICE_SELECTION_REQUIRED" -> {
                response.devices?.let { _devices ->
                    _devices.firstOrNull()?.defaultDevice = true
                    devices.setValue(_devices)
                }
            }

            "AUTHENTICATION_REQUIRED" -> {
                val request = AuthenticationRequest()
                // Authenticates on the same flow with a newly constructed AuthenticationRequest
                // and passes the result back in, so its status decides the next step.
                val authenticateResult = authenticationApiDataSource.authenticate(
                    flowID = flowID,
                    authenticationRequest = request
                )
                handleAuthenticationResult(authenticateResult)
            }

            "IS_USER_REMEMBERED" -> {
                // Identifies this device to the flow with the stored remember-me token and
                // fingerprint, then continues with the status that comes back.
                val tkn = sessionManager.rememberMeToken
                val deviceInfoRequest = SubmitDeviceInformationRequest(
                    sessionManager.fingerprint, tkn
                )
                val deviceInfoResult = authenticationApiDataSource.submitDeviceInformation(
                    flowID = flowID,
                    submitDeviceInformationRequest = deviceInfoRequest
                )
                handleAuthenticationResult(deviceInfoResult)
            }
        }
    }

    private fun applyProfileResponse(profileResponse: ProfileResponse2) {
        skyMilesNumber = profileResponse.skyMilesNumber
        val corporateAgreementTypeCodes = profileResponse.corporateAgreementTypeCodes
        // A null list of codes counts as containing neither CNA nor TRIP.
        hasCna = corporateAgreementTypeCodes?.contains("CNA") ?: false
        hasTrip = profileResponse.corporateAgreementTypeCodes?.contains("TRIP") ?: false
        hasSkyMilesNumber = profileResponse.skyMilesNumber.isNullOrEmpty().not()
        // The two codes split into three cases that exclude one another: CNA alone, both codes, or
        // TRIP alone. With neither code, all three flags are false.
        hasBusinessTravelExclusive = hasCna && !hasTrip
        hasSapConcur = hasTrip && hasCna
        hasTripOnly = hasTrip && !hasCna
        // Each section is published separately, so each observer gets only the part it renders.
        contactDetails.setValue(profileResponse.travelPreferencesModel)
        accountInfo.setValue(profileResponse.contactInfo)
        displayName.setValue(profileResponse.userName)
        preferences.setValue(profileResponse.userBasicInfo)
    }

    val skyMilesLabelRes: Int
        get() {
            // Label order of precedence: the login-info flag comes first, then a linked SkyMiles
            // account, then the default; a null flag status counts as disabled.
            return if (profileFlagsLiveData.value?.isLoginInfoEnabled == true) {
                ProfileStringIds.loginInfoSkyMilesLabel
            } else if (skyMilesLinked.value) {
                ProfileStringIds.linkedSkyMilesLabel
            } else {
                StringIds.defaultSkyMilesLabel
            }
        }

    companion object
}
