/*
 * Runs the Compose profile screen and keeps it filled from several sources: a profile response
 * handed in by the host, passport data, secure flight passenger data and entertainment
 * preferences. Secure flight and entertainment results are stored in fields and then trigger
 * mapProfileResponse, which rebuilds the view model's profile model only when both a profile
 * response and a context exist, while passport data goes straight to the view model. onCreate
 * starts the loads and handles a deep link, onViewCreated wires the observers, and
 * pull-to-refresh, onResume and some activity results re-run the loads with caches bypassed. Taps
 * reach the fragment as ProfileEvent values and become activity launches or navigation, with
 * feature toggles choosing between parallel data paths.
 */
package com.cynorix.mobile.android.mydelta.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.FlyDeltaStrings
import com.cynorix.mobile.android.authentication.view.MfaProfileActivity
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.model.EntertainmentPreferences
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel
import com.cynorix.mobile.android.basemodule.commons.models.Gender
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.network.models.Cacheable
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.core.commons.biometric.Biometric
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.response.RetrieveSecureFlightResponse
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource
import com.cynorix.mobile.android.entertainmentpreferences.view.EntertainmentPreferencesActivity
import com.cynorix.mobile.android.mydelta.ProfileRequestListener
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.UpgradePreferenceActivity
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.profile.AirLoyaltyActivity
import com.cynorix.mobile.android.profile.BusinessLoyaltyProgramsActivity
import com.cynorix.mobile.android.profile.EmergencyContactInfoActivity
import com.cynorix.mobile.android.profile.NewsAndSpecialOffersActivity
import com.cynorix.mobile.android.profile.PassportInfoActivity
import com.cynorix.mobile.android.profile.PassportRequest
import com.cynorix.mobile.android.profile.PasswordActivity
import com.cynorix.mobile.android.profile.ProfileAddressActivity
import com.cynorix.mobile.android.profile.ProfilePhoneNumberActivity
import com.cynorix.mobile.android.profile.ProfilePreferencesActivity
import com.cynorix.mobile.android.profile.ProfileRawIds
import com.cynorix.mobile.android.profile.SecureFlightInfoActivity
import com.cynorix.mobile.android.profile.UsernameActivity
import com.cynorix.mobile.android.profile.apiclient.PassengerInfoClient
import com.cynorix.mobile.android.profile.apiclient.PassengerInfoService
import com.cynorix.mobile.android.profile.model.PassportInfoRequest
import com.cynorix.mobile.android.profile.model.PassportData2
import com.cynorix.mobile.android.profile.model.PassportResponse2
import com.cynorix.mobile.android.profile.model.PersonName2
import com.cynorix.mobile.android.profile.model.PersonalDetailsSecuredInfoState
import com.cynorix.mobile.android.profile.model.ProfileTravelPreferencesModel
import com.cynorix.mobile.android.profile.model.SeatPreferenceType
import com.cynorix.mobile.android.profile.model.SecureFlightInfoResponse
import com.cynorix.mobile.android.profile.model.SecureFlightPassengerResponse
import com.cynorix.mobile.android.profile.model.PassengerInfoRequest
import com.cynorix.mobile.android.profile.model.SecurePassengerInfoRequest
import com.cynorix.mobile.android.profile.model.NameModel
import com.cynorix.mobile.android.profile.view.composables.BiometricDisableConfirmationView
import com.cynorix.mobile.android.profile.view.composables.OneTimePasscodeDialogView
import com.cynorix.mobile.android.profile.view.composables.ProfileContainerView
import com.cynorix.mobile.android.profile.viewmodel.PreferencesViewModel
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.passengerinfo.PassengerInfoResponseContainer
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse
import com.cynorix.mobile.services.bean.passengerinfo.RetrievePassportResponseContainer
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import app.networkcache.CacheKey
import app.analytics.AnalyticsFacade
import app.profile.graphql.ProfileGraphQlRequest
import biometric.BiometricSettingCallback
import profile.events.ProfileEvent
import f3.SyncOnDemandTracking
import entertainment2.EmptyState
import entertainment2.EntertainmentPreferencesError
import entertainment2.IdleState
import entertainmentquery.EntertainmentRawIds
import apiclient.ApiClientFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileFragment : Hilt_ProfileFragment(), PageVisibilityListener, BiometricSettingCallback {

    /**
     * Eight hours, which is 28,800,000 ms. It is the lifetime of a passport cache entry whenever a
     * load is not a forced refresh.
     */
    private val CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(8)
    /**
     * Scoped to this fragment, and passed into the composables so the screen and the fragment read
     * and write the same state.
     */
    internal val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Lazy because requireContext() only works once the fragment is attached. It is built on first
     * use, which happens only on the passport path taken when the zulu_passenger_info toggle is
     * off.
     */
    private val paxInfoApiService by lazy {
        PassengerInfoClient(
            ApiClientFactory.build(requireContext(), RequestType.V2, appInterceptors, 5)
                .create(PassengerInfoService::class.java)
        )
    }

    @Inject
    lateinit var profileDataSource: ProfileDataSource

    @Inject
    lateinit var biometric: Biometric

    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * Supplied by the host through setProfileRequestExecutor. While it is null,
     * refreshProfileScreen neither re-requests the profile nor clears the stored passport.
     */
    private var profileRequestExecutor: ProfileRequestListener? = null
    /**
     * Gatekeeper for most loads. While it is null, mapProfileResponse returns early, passport info
     * is never requested and the legacy secure flight call does nothing.
     */
    private var retrieveProfileResponse: RetrieveProfileResponse? = null
    /**
     * The last passport result. It is cleared on a load error and on a refresh with an executor,
     * and it is read when the passport screen is opened.
     */
    private var passportResponse: PassportResponse? = null
    /**
     * Set from the entertainment view model when it reaches IdleState and cleared when it reports
     * an error.
     */
    private var entertainmentPreferences: EntertainmentPreferences? = null
    private lateinit var entertainmentPreferencesViewModel: EntertainmentPreferencesViewModel
    /**
     * The last converted secure flight data from the observers.
     * onPersonalDetailsSecureFlightInfoEvent falls back to it when the
     * profile_secure_passenger_info toggle is off.
     */
    internal var secureFlightPassengerResponse: SecureFlightPassengerResponse? = null

    /**
     * Being lazy, the session flag is read once per fragment instance, so a later change to the
     * session is not reflected until the fragment is recreated.
     */
    private val isEmailModifiedRecently: Boolean by lazy {
        sessionManager.userSession?.mfaEmailOnHold ?: false
    }

    /**
     * Registered in a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires. The passport and upgrade screens are opened through it.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 12345) {
                refreshProfileScreen()
            }
        }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun RootViewComposable() {
        // Captured during composition so the pull-to-refresh callback has a context to pass into
        // makeAPICalls.
        val context = LocalContext.current
        // Before loadingView has emitted, the null value is treated as not refreshing.
        val isDataRefreshing = profileViewModel.loadingView.observeAsState().value ?: false
        // Ties the spinner to loadingView. A pull calls makeAPICalls with isPTR true, so the
        // requests that take that flag bypass their caches.
        val pullRefreshState = rememberPullRefreshState(
            refreshing = isDataRefreshing,
            onRefresh = { makeAPICalls(true, context) }
        )

        PageViewScaffold(
            content = {
                OneTimePasscodeDialogView(
                    profileViewModel.oneTimePasscode,
                    profileViewModel.passcodeProgress.value,
                    profileViewModel.dialogState
                ) {
                    // Closing the dialog stops the passcode refresh.
                    profileViewModel.oneTimePasscodeEnabled.value = false
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState)
                ) {
                    // The email-on-hold banner shows only when showPrimaryAddress is true and the
                    // session reports the MFA email hold. Both handlers are given this fragment so
                    // they can call back into it.
                    ProfileContainerView(
                        profileViewModel = profileViewModel,
                        isEmailOnHoldForMfa = profileViewModel.showPrimaryAddress.value && isEmailModifiedRecently,
                        onBiometricCheckedChange = BiometricChoiceHandler(this@ProfileFragment),
                        communicationPreferenceClick = NavigateToCommunicationPreferenceAction(this@ProfileFragment)
                    )
                    // Declared after the container inside the Box, so it draws on top of the
                    // content, pinned to the top centre.
                    PullRefreshIndicator(
                        refreshing = isDataRefreshing,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        backgroundColor = AirlineDimens.colors.indicatorBackground,
                        contentColor = AirlineDimens.colors.indicatorContent
                    )
                }
            }
        )

        // The secureFlightVisible flag decides whether the biometric disable confirmation is
        // shown. updateBiometricSetting clears it once the dialog answers through this fragment's
        // callback.
        if (profileViewModel.secureFlightVisible.value) {
            BiometricDisableConfirmationView(
                disableConfirmationTitle = getString(FlyDeltaStrings.biometricDisableDialogTitle),
                disableConfirmationMsg = getString(FlyDeltaStrings.biometricDisableDialogMessage),
                cancelBtnLabel = getString(FlyDeltaStrings.yes),
                disableBtnLabel = getString(FlyDeltaStrings.no),
                callback = this
            )
        }
    }

    @Composable
    private fun MyProfileScreenPreview() {
        // Uses a view model from the composition's owner rather than profileViewModel, with a
        // biometric handler that does nothing.
        val viewModel = viewModel<ProfileViewModel>()

        ProfileContainerView(viewModel, onBiometricCheckedChange = {})
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. The entertainment view model and the biometric flags must be set
        // before makeAPICalls and the later observers read them, and mapProfileResponse runs first
        // so a response the host has already passed in is shown at once.
        super.onCreate(savedInstanceState)
        // Created through its own factory and scoped to this fragment. The property is lateinit,
        // so any access before this line would throw.
        entertainmentPreferencesViewModel = ViewModelProvider(this, EntertainmentPreferencesViewModel.factory)[EntertainmentPreferencesViewModel::class.java]
        // Account recovery visibility starts from the stored biometric preference, and
        // skyMilesLinked starts from whether the device can authenticate.
        profileViewModel.showAccountRecovery.value = biometric.isBiometricUserPreferenceEnabled()
        profileViewModel.skyMilesLinked.value = biometric.canAuthenticate()
        // The user id is derived from the OAuth access token only when the mfa_account_recovery
        // toggle is on.
        if (togglesManager.isFeatureEnabled("mfa_account_recovery")) {
            profileViewModel.setUserId(MFAEnrollmentViewModel.getMid(sessionManager.oAuthAccessToken))
        }
        mapProfileResponse()
        // The first load is not a pull-to-refresh, so the passport request may be served from a
        // cache entry that is up to eight hours old.
        makeAPICalls(isPTR = false, requireContext())
        // This runs before onViewCreated registers the events observer. The posted event is held
        // by the LiveData and delivered to that observer when it attaches.
        processDeepLink()
    }

    override fun onPageVisible(position: Int) {
        // Logs a profile page view every time the sliding-tab host reports this page as visible.
        AnalyticsFacade(requireContext()).trackViewProfilePage()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only when the shared-preference refresh interval for the profile says it is
        // due.
        if (SharedPreferenceManager(context).shouldRefreshTrips(SharedPreferenceManager.RefreshInterval.REFRESH_PROFILE)) {
            refreshProfileScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner detaches the observers when the view is destroyed and
        // attaches them again when it is recreated, so callbacks do not pile up.
        initObservers(viewLifecycleOwner)
    }

    fun setProfileRequestExecutor(requestExecutor: ProfileRequestListener) {
        this.profileRequestExecutor = requestExecutor
    }

    /**
     * A null response still replaces the stored one but leaves the view model's current model
     * untouched. A non-null response is mapped only while the fragment has a context.
     */
    fun setRetrieveProfileResponse(retrieveProfileResponse: RetrieveProfileResponse?) {
        this.retrieveProfileResponse = retrieveProfileResponse
        if (retrieveProfileResponse != null && context != null) {
            mapProfileResponse()
        }
    }

    /**
     * Builds a new observer for each subscription. A successful load updates both the field and
     * the view model, while an error clears only the field.
     */
    private fun getPassportObserver(): ResponseObserver<Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>> =
        object : ResponseObserver<Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>>() {
            override fun onNext(t: Cacheable<PassengerInfoResponseContainer<RetrievePassportResponseContainer>>) {
                super.onNext(t)
                // Walks the cached container down to the passport. A null at any step leaves
                // passportResponse null and skips the view model update.
                passportResponse = t.get()?.passengerInfoResponse?.retrievePassportResponse
                passportResponse?.let {
                    // Flattens the service passport into the view model's model. Null name parts
                    // become empty strings, the expiration date is reformatted from yyyy-MM-dd to
                    // MM/yyyy, the birth date from yyyy-MM-dd to MMM dd, yyyy, and an unrecognised
                    // gender abbreviation gives a null gender.
                    profileViewModel.setPassportInfo(PassportResponse2(
                        name = PersonName2(
                            it.name.firstName.orEmpty(),
                            it.name.middleName.orEmpty(),
                            it.name.lastName.orEmpty()
                        ),
                        passportData = PassportData2(
                            number = it.passportData.number,
                            expirationDate = DateFormatter.getConvertedDateString(it.passportData.expirationDate, "yyyy-MM-dd", "MM/yyyy"),
                            issuingCountry = it.passportData.issuingCountry,
                            citizenship = it.passportData.citizenship,
                            genderCode = Gender.fromAbbreviation(it.passportData.genderCode)?.fullString(this@ProfileFragment.resources),
                            dateOfBirth = DateFormatter.getConvertedDateString(it.passportData.dateOfBirth, "yyyy-MM-dd", "MMM dd, yyyy"),
                            countryOfResidence = it.passportData.countryOfResidence,
                            swipedIndicator = it.passportData.swipedIndicator,
                            expirationDateCount = it.passportData.expirationDateCount.toInt(),
                            expirationStatus = it.passportData.expirationStatus
                        )
                    ))
                }
            }

            override fun onError(e: Throwable) {
                // The view model keeps whatever passport info it showed before the error.
                passportResponse = null
            }
        }

    private fun initObservers(lifecycleOwner: LifecycleOwner) {
        // The toggle picks which LiveData feeds secureFlightPassengerResponse, and only one of the
        // two is observed. Each emission is converted, then remapped into the profile model.
        if (togglesManager.isFeatureEnabled("zulu_passenger_info")) {
            profileViewModel.secureFlightResponses.observe(lifecycleOwner) { response: RetrieveSecureFlightResponse? ->
                secureFlightPassengerResponse = retrieveSecureFlightPassengerResponseFrom(response)
                mapProfileResponse()
            }
        } else {
            profileViewModel.secureFlightStates.observe(lifecycleOwner) { personalDetailsSecuredInfoState: PersonalDetailsSecuredInfoState? ->
                secureFlightPassengerResponse = secureFlightPassengerResponseFrom(personalDetailsSecuredInfoState)
                mapProfileResponse()
            }
        }

        profileViewModel.events.observe(lifecycleOwner) {
            // Routes each user action to its handler. Events not listed here fall through to the
            // empty else branch and do nothing.
            when (it) {
                ProfileEvent.ContactInfoEmailAddressEvent -> onContactInfoEmailAddressEvent()
                ProfileEvent.ContactInfoEmergencyContactEvent -> onContactInfoEmergencyContactEvent()
                ProfileEvent.ContactInfoMailingAddressEvent -> onContactInfoMailingAddressEvent()
                ProfileEvent.ContactInfoPhoneNumberEvent -> onContactInfoPhoneNumberEvent()
                ProfileEvent.DeltaSyncSeatbackPreferencesEvent -> onDeltaSyncSeatbackPreferencesEvent()
                ProfileEvent.MfaAddClickEvent -> onMfaAddClick()
                ProfileEvent.MfaEditClickEvent -> onMfaEditClick()
                ProfileEvent.OtherLoyaltyProgramsAirlineProgramEvent -> onOtherLoyaltyProgramsAirlineProgramEvent()
                ProfileEvent.OtherLoyaltyProgramsBusinessProgramEvent -> onOtherLoyaltyProgramsBusinessProgramEvent()
                is ProfileEvent.PasswordSecuritySettingsPasswordEvent -> onPasswordSecuritySettingsPasswordEvent(it.skyMilesNumber)
                is ProfileEvent.PasswordSecuritySettingsUsernameEvent -> onPasswordSecuritySettingsUsernameEvent(it.userName)
                is ProfileEvent.PersonalDetailsPassportInfoEvent -> onPersonalDetailsPassportInfoEvent()
                is ProfileEvent.PreferencesDepartureAirportPreferencesEvent -> onPreferencesDepartureAirportPreferencesEvent()
                is ProfileEvent.PreferencesTravelPreferencesEvent -> onPreferencesTravelPreferencesEvent()
                is ProfileEvent.PreferencesUpgradeRequestEvent -> onPreferencesUpgradeRequestEvent()
                is ProfileEvent.OtherProfileLinkClickEvent -> onOtherProfileLinkClick()
                is ProfileEvent.PersonalDetailsSecureFlightInfoEvent -> {
                    // The two secure flight events carry different payloads, and each passes null
                    // for the form it does not have.
                    onPersonalDetailsSecureFlightInfoEvent(it.personalDetailsSecuredInfoState, null)
                }

                is ProfileEvent.PersonalDetailsRetrieveSecureFlightInfoEvent -> {
                    onPersonalDetailsSecureFlightInfoEvent(null, it.retrieveSecureFlightResponse)
                }

                else -> {}
            }
        }

        entertainmentPreferencesViewModel.state.observe(lifecycleOwner) {
            // An error clears the stored preferences without remapping. IdleState copies the
            // holder's preferences before remapping, and EmptyState remaps with whatever is
            // already stored.
            when (it) {
                is EntertainmentPreferencesError -> {
                    entertainmentPreferences = null
                }

                is IdleState -> {
                    entertainmentPreferences = entertainmentPreferencesViewModel.preferencesHolder.preferences
                    mapProfileResponse()
                }

                is EmptyState -> {
                    mapProfileResponse()
                }

                else -> {}
            }
        }
    }

    /**
     * isPTR is passed to the secure flight, entertainment and passport requests so that a
     * pull-to-refresh bypasses their caches. The context is passed in because this can run from
     * composition as well as from lifecycle callbacks.
     */
    private fun makeAPICalls(isPTR: Boolean = false, context: Context) {
        if (togglesManager.isFeatureEnabled("profile_secure_passenger_info")) {
            // With the toggle on, the GraphQL query text is read from a raw resource and sent
            // through the view model. Otherwise the legacy call is used, which needs a profile
            // response to be present.
            profileViewModel.requestSecureFlightInfo(RawResourceReader.readRawResourceText(resources, ProfileRawIds.secureFlightQuery), isPTR, context)
        } else {
            performSecureFlightInfoAPICall()
        }

        val graphqlQuery = RawResourceReader.readRawResourceText(resources, EntertainmentRawIds.preferencesQuery)
        entertainmentPreferencesViewModel.fetchEntertainmentPreferences(context, ProfileGraphQlRequest(graphqlQuery, isPTR))

        // Passport info is requested only once a profile response exists, because the request is
        // keyed on that response's loyalty account number.
        retrieveProfileResponse?.let {
            retrievePassportInfo(isPTR, it.customer.loyaltyAccount.skymilesNumber)
        }

        // The flag counts as set unless the token's MDC flag is exactly false. A true or a null
        // result both give showPrimaryAddress true.
        profileViewModel.showPrimaryAddress.value = MFAEnrollmentViewModel.getMdcFlag(sessionManager.oAuthAccessToken) != false
        // Verification devices are fetched only when the toggle is on and the MDC flag came back
        // as false.
        if (togglesManager.isFeatureEnabled("mfa_account_recovery") && !profileViewModel.showPrimaryAddress.value) {
            profileViewModel.fetchVerificationDevices()
        }
    }

    fun mapProfileResponse() {
        // Both early returns let this be called freely from observers, even before the host has
        // supplied a response or while the fragment is detached.
        val resp = retrieveProfileResponse ?: return
        val ctx = context ?: return
        // Builds a fresh PreferencesViewModel from the customer's preferences on every call and
        // hands the built model to the profile view model.
        profileViewModel.setProfileResponse(
            buildProfileModel(ctx, resp, PreferencesViewModel(
                resp.customer?.preferences,
                ctx)
            ))
    }

    private fun onDeltaSyncSeatbackPreferencesEvent() {
        // With the smart_ife toggle off, a tap on this entry does nothing.
        if (togglesManager.isFeatureEnabled("smart_ife")) {
            SyncOnDemandTracking(requireContext()).trackPreferencesLinkTap()
            startActivity(Intent(requireContext(), EntertainmentPreferencesActivity::class.java))
        }
    }

    private fun onPasswordSecuritySettingsPasswordEvent(skyMilesNumber: String?) {
        startActivity(Intent(requireContext(), PasswordActivity::class.java).apply {
            // The number extra is added only when present. The IS_MDC_ZERO extra always carries
            // the current showPrimaryAddress value.
            skyMilesNumber?.let { pnr ->
                putExtra(PasswordActivity.PNR_INTENT_EXTRA, pnr)
            }
            putExtra(PasswordActivity.IS_MDC_ZERO_INTENT_EXTRA, profileViewModel.showPrimaryAddress.value)
        })
    }

    private fun onPasswordSecuritySettingsUsernameEvent(userName: String) {
        startActivity(Intent(requireContext(), UsernameActivity::class.java).apply {
            putExtra(UsernameActivity.USERNAME_INTENT_EXTRA, userName)
        })
    }

    private fun onPreferencesTravelPreferencesEvent() {
        startActivity(Intent(requireContext(), ProfilePreferencesActivity::class.java).apply {
            // Reads the travel preferences model from the contact details LiveData. A null value
            // sends a null seat type, and so does a seat type with no legacy equivalent.
            val profilePreferencesModel =
                profileViewModel.contactDetailsLiveData.value as ProfileTravelPreferencesModel?
            val preferredSeatType = profilePreferencesModel?.seatPreferenceType?.let {
                toLegacySeatPreferenceType(it)
            }
            putExtra("com.cynorix.mobile.android.profile.preferredSeatType", preferredSeatType)
            retrieveProfileResponse?.customer?.id?.let {
                // The customer id extra is added only when the profile response has one.
                putExtra("customerId", it)
            }
        })
    }

    private fun onPreferencesDepartureAirportPreferencesEvent() {
        // Opens the same preferences activity as the travel preferences event, but passes the
        // preferred airport code instead of the seat type.
        startActivity(Intent(requireContext(), ProfilePreferencesActivity::class.java).apply {
            val profilePreferencesModel =
                profileViewModel.contactDetailsLiveData.value as ProfileTravelPreferencesModel?
            putExtra("com.cynorix.mobile.android.profile.preferredAirport",
                profilePreferencesModel?.preferredAirportCode)
            retrieveProfileResponse?.customer?.id?.let {
                putExtra("customerId", it)
            }
        })
    }

    private fun onPreferencesUpgradeRequestEvent() {
        val profilePreferencesModel = profileViewModel.contactDetailsLiveData.value as ProfileTravelPreferencesModel?
        if (profilePreferencesModel?.upgradePreferenceApplicable == true) {
            // The toggle chooses between the new and the legacy upgrade screen, each with its own
            // extra key and its own list from the profile response. Both open through the
            // launcher, so a 12345 result refreshes the screen.
            togglesManager.isFeatureEnabled("airline_ui_complimentary_upgrade").let {
                if (it) {
                    Intent(
                        requireContext(),
                        UpgradePreferenceActivity::class.java
                    ).let { intent ->
                        intent.putParcelableArrayListExtra(
                            "Complimentary_upgrade",
                            ArrayList(retrieveProfileResponse?.upgradePreferences!!)
                        )
                        activityResultLauncher.launch(intent)
                    }
                } else {
                    Intent(
                        requireContext(),
                        com.cynorix.mobile.android.mydelta.profile.legacy.UpgradePreferenceActivity::class.java
                    ).let { intent ->
                        intent.putParcelableArrayListExtra(
                            "com.cynorix.mobile.android.profile.renderer.UpgradePreference",
                            ArrayList(retrieveProfileResponse?.cabinUpgradePreferences!!)
                        )
                        activityResultLauncher.launch(intent)
                    }
                }
            }
        }
    }

    private fun onMfaAddClick() {
        val primaryEmailAddress = sessionManager.userSession?.primaryEmailAddress
        // Adding a device needs a primary email in the session. A null or empty email leaves the
        // tap without effect.
        if (!primaryEmailAddress.isNullOrEmpty()) {
            Intent(
                requireContext(), MfaProfileActivity::class.java
            ).apply {
                action = MfaProfileActivity.ACTION_ADD_DEVICE
                startActivity(this)
            }
        }
    }

    /**
     * Editing a device opens the same MFA activity without the email check.
     */
    private fun onMfaEditClick() {
        Intent(
            requireContext(), MfaProfileActivity::class.java
        ).apply {
            action = MfaProfileActivity.ACTION_EDIT_DEVICE
            startActivity(this)
        }
    }

    private fun onContactInfoEmailAddressEvent() {
        // Email editing goes through the app's Compose navigation controller rather than through
        // an activity intent.
        navigateTo(
            appStateViewModel.navController,
            AppDestination.ProfileEmailDestination.route(),
            null
        )
    }

    private fun onContactInfoEmergencyContactEvent() {
        startActivity(Intent(requireContext(), EmergencyContactInfoActivity::class.java).apply {
            // The customer id extra is added only when the profile response has one.
            retrieveProfileResponse?.customer?.id?.let { id ->
                putExtra("customerId", id)
            }
        })
    }

    private fun onContactInfoMailingAddressEvent() {
        startActivity(Intent(requireContext(), ProfileAddressActivity::class.java))
    }

    private fun onContactInfoPhoneNumberEvent() {
        startActivity(Intent(requireContext(), ProfilePhoneNumberActivity::class.java))
    }

    private fun onPersonalDetailsBasicInfoEvent() {
    }

    private fun onPersonalDetailsPassportInfoEvent() {
        // When no passport has loaded yet, an empty PassportResponse is sent so the activity
        // always receives the passportData extra.
        val passportResponseToSend = passportResponse ?: PassportResponse()
        requireContext().run {
            // Opened through the launcher, so saving a passport that returns code 12345 reloads
            // the profile and the passport.
            activityResultLauncher.launch(
                Intent(this, PassportInfoActivity::class.java).apply {
                    putExtra("passportData", passportResponseToSend)
                    putExtra(
                        "skymilesNumber",
                        retrieveProfileResponse?.profileResponse?.customer?.loyaltyAccount?.skymilesNumber
                    )
                    putExtra("userID", retrieveProfileResponse?.profileResponse?.customer?.id)
                })
        }
    }

    private fun onPersonalDetailsSecureFlightInfoEvent(
        personalDetailsSecuredInfoState: PersonalDetailsSecuredInfoState?,
        retrieveSecureFlightResponse: RetrieveSecureFlightResponse?
    ) {
        // With profile_secure_passenger_info on, the event's own payload is converted, picking the
        // converter by the zulu_passenger_info toggle. With it off, both arguments are ignored and
        // the stored field is used.
        val response = if (togglesManager.isFeatureEnabled("profile_secure_passenger_info")) {
            if (togglesManager.isFeatureEnabled("zulu_passenger_info")) {
                retrieveSecureFlightPassengerResponseFrom(retrieveSecureFlightResponse)
            } else {
                secureFlightPassengerResponseFrom(personalDetailsSecuredInfoState)
            }
        } else secureFlightPassengerResponse
        // If the conversion or the stored field is null, the tap does nothing.
        response?.let {
            navigateToSecureFlightActivity(it)
        }
    }

    private fun onPreferencesCommunicationPreferencesEvent() {
    }

    private fun onOtherLoyaltyProgramsAirlineProgramEvent() {
        startActivity(Intent(requireContext(), AirLoyaltyActivity::class.java))
    }

    private fun onOtherLoyaltyProgramsBusinessProgramEvent() {
        startActivity(Intent(requireContext(), BusinessLoyaltyProgramsActivity::class.java))
    }

    private fun onOtherProfileLinkClick() {
        // Opens the embedded web screen with load type 217.
        startActivity(Intent(activity, DeltaEmbeddedWeb::class.java).apply {
            putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 217)
        })
    }

    private fun performSecureFlightInfoAPICall() {
        // The legacy path runs only when a profile response is present, since the request needs
        // its loyalty account number.
        retrieveProfileResponse?.let {
            // The loading state is shown before the request is built, so the spinner covers the
            // whole call.
            profileViewModel.showLoading()
            val secureFlightInfoRequest = PassengerInfoRequest()
            secureFlightInfoRequest.requestInfo = getRequestInfo()
            val securePassengerInfoRequest = SecurePassengerInfoRequest()
            securePassengerInfoRequest.airlineCode = VS
            securePassengerInfoRequest.loyaltyAccountNumber = it.customer.loyaltyAccount.skymilesNumber
            secureFlightInfoRequest.securePassengerInfoRequest = securePassengerInfoRequest
            // Launched in the fragment's lifecycleScope, so the call is cancelled if the fragment
            // is destroyed.
            lifecycleScope.launch {
                this@ProfileFragment.performSecureFlightInfoApiCall(secureFlightInfoRequest)
            }
        }
    }

    /**
     * Any null along the chain down to secureFlightPassengerData makes the result null. A missing
     * secureFlightInfo yields empty strings for all three traveller numbers.
     */
    private fun retrieveSecureFlightPassengerResponseFrom(
        retrieveSecureFlightResponse: RetrieveSecureFlightResponse?
    ): SecureFlightPassengerResponse? =
        retrieveSecureFlightResponse?.passengerInfoResponse?.retrieveSecureFlightResponse?.secureFlightPassengerData?.let {
            val nameModel = NameModel().apply {
                firstName = it.name.firstName
                lastName = it.name.lastName
                middleName = it.name.middleName
                suffix = it.name.suffix
                prefix = it.name.prefix
            }

            val secureFlightInfoResponse = SecureFlightInfoResponse().apply {
                knownTravelerNumber = it.secureFlightInfo?.knownTravelerNumber.orEmpty()
                // A side effect of the conversion: the known traveller number is pushed into the
                // view model on every call, even when it is empty.
                profileViewModel.setKnownTravellerNumber(knownTravelerNumber)
                passengerRedressNumber = it.secureFlightInfo?.passengerRedressNumber.orEmpty()
                canadaTravelerNumber = it.secureFlightInfo?.canadaTravelerNumber.orEmpty()
            }

            SecureFlightPassengerResponse().apply {
                this.nameModel = nameModel
                this.secureFlightInfoResponse = secureFlightInfoResponse
                genderCode = it.gender
                dateOfBirth = it.dateOfBirth
            }
        }

    internal fun secureFlightPassengerResponseFrom(
        secureFlightResponse: PersonalDetailsSecuredInfoState?
    ): SecureFlightPassengerResponse? {
        // Only a Success state with non-null data gives a result. Every other state returns null
        // through the final line.
        if (secureFlightResponse is PersonalDetailsSecuredInfoState.Success) {
            secureFlightResponse.secureFlightDataResponse?.let {response ->
                val nameModel = NameModel().apply {
                    // Name fields that are missing become empty strings rather than null.
                    val secureFlightPassenger = response.data.secureFlight.getSecureFlightPassenger?.secureFlightPassenger
                    firstName = secureFlightPassenger?.name?.firstName ?: ""
                    lastName = secureFlightPassenger?.name?.lastName ?: ""
                    middleName = secureFlightPassenger?.name?.middleName ?: ""
                    suffix = secureFlightPassenger?.name?.nameSuffix ?:""
                    prefix = secureFlightPassenger?.name?.namePrefix ?:""
                }

                val secureFlightInfoResponse = SecureFlightInfoResponse().apply {
                    // Only the first government number entry is used. An empty list makes
                    // firstOrNull return null, so both numbers become empty.
                    val governmentNumbers = response.data.secureFlight.getSecureFlightPassenger?.governmentNums?.firstOrNull()
                    knownTravelerNumber = governmentNumbers?.knownTravelerNum ?: ""
                    profileViewModel.setKnownTravellerNumber(knownTravelerNumber)
                    passengerRedressNumber = governmentNumbers?.redressNum ?:""
                    // This state carries no Canada traveller number, so the field is always empty
                    // on this path.
                    canadaTravelerNumber = ""
                }

                return SecureFlightPassengerResponse().apply {
                    this.nameModel = nameModel
                    this.secureFlightInfoResponse = secureFlightInfoResponse
                    genderCode = response.data.secureFlight.getSecureFlightPassenger?.secureFlightPassenger?.genderCode ?: ""
                    dateOfBirth = response.data.secureFlight.getSecureFlightPassenger?.secureFlightPassenger?.birthDate ?:""
                }
            }
        }
        return null
    }

    private fun navigateToSecureFlightActivity(response: SecureFlightPassengerResponse) {
        Intent(requireContext(), SecureFlightInfoActivity::class.java).apply {
            putExtra(SecureFlightInfoActivity.EXTRA_SECURE_FLIGHT_INFO, response)
            // The digital ID opt-in extra is added only with the digital_id_opt_profile toggle on.
            // Its value comes from the entertainment view model's holder.
            if (togglesManager.isFeatureEnabled("digital_id_opt_profile")) {
                putExtra(
                    SecureFlightInfoActivity.EXTRA_DIGITAL_ID_OPT_IN,
                    entertainmentPreferencesViewModel.preferencesHolder.digitalIdOptIn
                )
            }
            startActivity(this)
        }
    }

    internal fun navigateToCommunicationPreference() {
        // Internal so that NavigateToCommunicationPreferenceAction, which the composable receives,
        // can call back into it.
        requireContext().startActivity(Intent(requireContext(), NewsAndSpecialOffersActivity::class.java))
    }

    @SuppressLint("CheckResult")
    private fun retrievePassportInfo(isPTR: Boolean = false, skyMilesNumber: String) {
        // The request is keyed on the given loyalty number with the airline code from VS, and its
        // update flag is false.
        val passportInfoRequest = PassportInfoRequest.PassportInfoRequestBuilder()
            .withAirlineCode(VS)
            .withSkyMilesNumber(skyMilesNumber)
            .withUpdateFlag(false)
            .build()
        val passportRequest = PassportRequest.PassportRequestBuilder()
            .withPassportInfoRequest(passportInfoRequest)
            .withRequestInfo(getRequestInfo())
            .build()
        // The toggle picks between the data source's single and the cached passenger info client.
        // Both end in the same kind of observer, and the returned subscription is not kept.
        if (togglesManager.isFeatureEnabled("zulu_passenger_info")) {
            profileDataSource.getRetrievePassportRXSingle(isPTR).subscribe(getPassportObserver())
        } else paxInfoApiService.fetchPassport(retrievePassportInfoCacheConfig(isPTR, skyMilesNumber), passportRequest).subscribe(getPassportObserver())
    }

    private fun retrievePassportInfoCacheConfig(clearCache: Boolean, skyMilesNumber: String): CacheKey =
        when {
            // With clearCache true, a pull-to-refresh forces a new fetch for this number.
            // Otherwise an entry up to 28,800,000 ms old may be reused.
            clearCache -> CacheKey.forceRefresh(skyMilesNumber)
            else -> CacheKey.create(skyMilesNumber, CACHE_DURATION_MILLIS)
        }

    private fun processDeepLink() {
        // Only the add/edit email launch argument is acted on. It is posted as an email event, so
        // the same handler runs as for a tap.
        if (appStateViewModel.getStringArgument("com.cynorix.mobile.android.profile.LaunchActivity")
            == "com.cynorix.mobile.android.profile.LaunchActivity.AddEditEmail") {
            profileViewModel.events.postValue(ProfileEvent.ContactInfoEmailAddressEvent)
        }
        // The arguments are always cleared, even when nothing matched, so a recreated fragment
        // does not act on the same deep link twice.
        appStateViewModel.setNavArguments(mutableMapOf())
    }

    private fun refreshProfileScreen() {
        // With an executor present, the stale passport is dropped and the host is asked for a
        // fresh profile, with true passed to executeProfileRequest.
        profileRequestExecutor?.let {
            passportResponse = null
            it.executeProfileRequest(true)
        }
        // Reloads the secondary data with caches bypassed. The passport load here uses whatever
        // profile response is stored at this moment.
        makeAPICalls(isPTR = true, requireContext())
    }

    private fun toLegacySeatPreferenceType(type: SeatPreferenceType): 
        com.cynorix.mobile.services.bean.profile.SeatPreferenceType? = when (type) {
        // Only W and A have legacy equivalents. Every other seat type maps to null, so no seat
        // type is sent.
        SeatPreferenceType.W -> com.cynorix.mobile.services.bean.profile.SeatPreferenceType.W
        SeatPreferenceType.A -> com.cynorix.mobile.services.bean.profile.SeatPreferenceType.A
        else -> null
    }

    companion object {
        /**
         * Sent as the airline code in both the secure flight and the passport requests.
         */
        private const val VS: String = "VS"
    }

    /**
     * Called by the biometric confirmation dialog. It stores the choice, mirrors it into
     * showAccountRecovery and hides the dialog by clearing secureFlightVisible.
     */
    override fun updateBiometricSetting(isEnabled: Boolean) {
        biometric.updateBiometricUserPreference(isEnabled)
        profileViewModel.showAccountRecovery.value = isEnabled
        profileViewModel.secureFlightVisible.value = false
    }
}
