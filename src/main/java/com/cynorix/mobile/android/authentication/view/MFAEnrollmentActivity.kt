/*
 * Hosts the MFA pairing flow. On creation it configures the PingOne SDK and Firebase, fills the
 * view model from the launching intent and registers the stored push token with PingOne. It then
 * sets a Compose UI in which the status handler and the nav host share that view model. The intent
 * action chooses the path: the deeplink pairing action pairs at once with the key it carries, and
 * any other action starts MFA for an existing or a new user. Last, it observes the view model's
 * events to finish with a result, and observes its cancelable flag to show or hide the action
 * bar's up button.
 */
package com.cynorix.mobile.android.authentication.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.startup.AppInitializer
import com.cynorix.mobile.android.authentication.navigation.MFAEnrollmentNavHost
import com.cynorix.mobile.android.authentication.view.composables.components.UiStatusHandler
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.teltatec.pingidsdkv2.PingOne
import com.teltatec.pingidsdkv2.PingOneSDKInitializer
import com.teltatec.pingidsdkv2.types.NotificationProvider
import dagger.hilt.android.AndroidEntryPoint
import app.auth.PingOneConfigurator
import javax.inject.Inject
import pairing.state.PairingStatus
import preferences.SharedPreferenceStore
import strings.StringRes2

/**
 * Activity for MFA Pairing.
 */
@AndroidEntryPoint
class MFAEnrollmentActivity : Hilt_MFAEnrollmentActivity() {

    /**
     * Hilt injects this during super.onCreate, so nothing may read it before that call;
     * initializeViewModel and the Pending event handler use it.
     */
    @Inject
    lateinit var authenticationInterface: AuthenticationInterface

    /**
     * Activity-scoped view model shared by the Compose tree and both LiveData observers; it
     * survives configuration changes.
     */
    private val mfaViewModel: MFAEnrollmentViewModel by viewModels()

    /**
     * Returns retrieved registration token.
     */
    private val registrationIdToken: String
        get() {
            // Read from preferences on every access, with no caching; when no token is stored this
            // yields an empty string, which is still passed to PingOne.
            val mSharedPreferenceStore = SharedPreferenceStore.getInstance(this)
            return mSharedPreferenceStore.getString(KEY_GCM_DEVICE_ID, "")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initializeViewModel, which can call pairDevice straight away on the deeplink
        // path.
        PingOneConfigurator.configure(applicationContext, TAG)
        com.google.firebase.FirebaseApp.initializeApp(this)
        initializeViewModel(mfaViewModel)
        PingOne.allowPushNotifications(this, true)
        // The callback gets a possibly null collection of errors; each one is logged on its own,
        // and the flow carries on either way.
        PingOne.setDeviceToken(
            this,
            registrationIdToken,
            NotificationProvider.FCM
        ) { error ->
            error?.run {
                forEach { fullError ->
                    ErrorLogger.logError(TAG, Throwable(fullError.message))
                }
            }
        }
        setContent {
            val navController: NavHostController = rememberNavController()
            AirlineTheme {
                PageView {
                    // Shows pairingUiState, and its callback sends authentication errors back to
                    // the view model.
                    UiStatusHandler(
                        mfaViewModel.pairingUiState,
                    ) {
                        mfaViewModel.handleAuthenticationError()
                    }
                    // Receives the same view model instance as the status handler above.
                    MFAEnrollmentNavHost(navController, mfaViewModel)

                }
            }
        }
        // These are called once, outside the composition.
        observeEvents()
        observeIsCancelable()
    }

    private fun initializeViewModel(mfaViewModel: MFAEnrollmentViewModel) {
        // Runs the PingOne initializer through AndroidX Startup if it has not already run; a
        // repeat call returns the component that already exists.
        val initializer: AppInitializer = AppInitializer.getInstance(this)
        initializer.initializeComponent(PingOneSDKInitializer::class.java)
        // Defaults to true, so a launch without this extra is treated as an existing user and
        // skips the registration details.
        val isExistingUser = intent.getBooleanExtra(IS_EXISTING_USER, true)
        val applicationName = getString(StringRes2.mobile_application_name)
        mfaViewModel.mfaApplicationName = applicationName
        when (intent.action) {
            // On deeplink pairing the view model is told to cancel after a successful pair; a
            // missing or empty key finishes the activity at once with the default cancelled
            // result.
            ACTION_DEEPLINK_PAIRING -> {
                mfaViewModel.cancelOnPairSuccess = true
                val pairingKey = intent.getStringExtra(MFA_PAIRING_KEY)
                mfaViewModel.pairingToken = pairingKey
                if (pairingKey.isNullOrEmpty().not()) {
                    mfaViewModel.pairDevice(this)
                } else {
                    finish()
                }
            }
            else -> {
                // The signed-in user's number wins, and the intent extra is only a fallback; both
                // may be null.
                val skymilesNumber =
                    authenticationInterface.userSkyMilesNumber() ?: intent
                        .getStringExtra(MFA_SKY_MILES_NUMBER)

                // Defaults to the signed-in email; for a new user it is replaced below by the
                // intent's email.
                mfaViewModel.verificationTarget = authenticationInterface.userEmailAddress() ?: ""

                if (isExistingUser.not()) {
                    // For a new user, verificationTarget becomes the intent email (an empty string
                    // when absent) as a side effect of passing it here; other missing extras pass
                    // through as null.
                    mfaViewModel.setRegistrationDetails(
                        firstName = intent.getStringExtra(MFA_FIRST_NAME),
                        lastName = intent.getStringExtra(MFA_LAST_NAME),
                        emailAddress = intent.getStringExtra(MFA_EMAIL_ADDRESS).also { mfaViewModel.verificationTarget = it ?: "" },
                        userName = intent.getStringExtra(MFA_USER_NAME),
                        skyMilesNumber = skymilesNumber,
                        password = intent.getStringExtra(MFA_PASSWORD)
                    )
                    // A missing phone number becomes an empty string, not null.
                    val phoneNumber = intent.getStringExtra(MFA_PHONE_NUMBER) ?: ""

                    mfaViewModel.mfaPhoneNumber = phoneNumber
                }

                // Records this number as prompted before MFA starts; nothing is recorded when no
                // number is known.
                skymilesNumber?.let { MFAEnrollmentViewModel.markSkyMilesPrompted(this, it) }
                mfaViewModel.initiateMfa(isExistingUser, resources)
            }
        }
    }

    internal fun observeEvents() {
        val booleanLiveData = mfaViewModel.events
        // Maps pairing statuses to results: Complete gives RESULT_OK, Pending opens the profile
        // and then cancels, and Idle cancels; null and any other status are ignored.
        booleanLiveData.observe(this, LiveDataObserver<PairingStatus?> { result ->
            when (result) {
                PairingStatus.Complete -> {
                    setResult(SUCCESS)
                    finish()
                }
                PairingStatus.Pending -> {
                    authenticationInterface.navigateToProfile()
                    setResult(CANCELLED)
                    finish()
                }
                PairingStatus.Idle -> {
                    setResult(CANCELLED)
                    finish()
                }
                else -> null
            }
        })
    }

    internal fun observeIsCancelable() {
        val booleanLiveData = mfaViewModel.isCancelable()

        // Drives the up arrow from the cancelable flag; when there is no support action bar,
        // nothing happens.
        booleanLiveData.observe(this, LiveDataObserver<Boolean> { showBackButton ->
            supportActionBar?.apply {
                setHomeButtonEnabled(showBackButton)
                setDisplayHomeAsUpEnabled(showBackButton)
            }
        })
    }

    companion object {
        /**
         * CANCELLED and SUCCESS are the platform result codes passed to setResult.
         */
        const val CANCELLED: Int = Activity.RESULT_CANCELED
        const val SUCCESS: Int = Activity.RESULT_OK
        const val ACTION_DEEPLINK_SETUP: String = "deeplinkDeviceSetup"
        const val ACTION_DEEPLINK_PAIRING: String = "deeplinkDevicePairing"
        const val INVALID_PHONE_ERROR_CODE: String = "INVALID_PHONE"
        const val INVALID_OTP_ERROR_CODE: String = "INVALID_OTP"
        const val OTP_ATTEMPTS_LIMIT_ERROR_CODE = "OTP_ATTEMPTS_LIMIT"
        /**
         * Preference key that registrationIdToken reads.
         */
        const val KEY_GCM_DEVICE_ID: String = "KEY_GCM_DEVICE_ID"
        const val IS_EXISTING_USER: String = "isExistingUser"
        const val MFA_PAIRING_KEY: String = "mfaPairingKey"
        const val MFA_SKY_MILES_NUMBER: String = "skymilesNumber"
        const val MFA_PHONE_NUMBER: String = "phoneNumber"
        const val MFA_FIRST_NAME: String = "firstName"
        const val MFA_LAST_NAME: String = "lastName"
        const val MFA_EMAIL_ADDRESS: String = "emailAddress"
        const val MFA_USER_NAME: String = "userName"
        const val MFA_PASSWORD: String = "password"
        const val MFA_SHARE_PREF_REFERENCE: String = "KEY_MFA"
        const val PREVIOUSLY_PROMPTED_SET: String = "PROMPTED_SKY_MILES_LIST"

    }
}
