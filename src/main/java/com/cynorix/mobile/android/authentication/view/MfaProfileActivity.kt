/*
 * Runs the screen where a signed-in member adds or edits MFA devices, and picks the starting flow
 * from the intent action. onCreate first starts the PingOne SDK and Firebase, then registers the
 * stored push token. It then fills the shared MfaProfileViewModel with the app name, the user's
 * email and the screen title. Next it starts the add or edit flow and sets the Compose content.
 * The view model's LiveData then drives the finishing of the activity and the action bar's up
 * button and title.
 */
package com.cynorix.mobile.android.authentication.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.navigation.compose.rememberNavController
import androidx.startup.AppInitializer
import com.cynorix.mobile.android.authentication.navigation.MfaProfileNavHost
import com.cynorix.mobile.android.authentication.view.composables.components.UiStatusHandler
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.google.firebase.FirebaseApp
import com.teltatec.pingidsdkv2.PingOne
import com.teltatec.pingidsdkv2.PingOneSDKInitializer
import com.teltatec.pingidsdkv2.types.NotificationProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pairing.state.PairingAction
import app.auth.PingOneConfigurator
import preferences.SharedPreferenceStore
import strings.StringRes2

@AndroidEntryPoint
class MfaProfileActivity : Hilt_MfaProfileActivity() {
    /**
     * Supplies the user's email address for verification and the navigation to the profile screen
     * once pairing is accepted.
     */
    @Inject
    lateinit var authenticationInterface: AuthenticationInterface

    /**
     * One instance is shared by the Compose navigation host, the status handler and the LiveData
     * observers below.
     */
    private val mfaProfileViewModel: MfaProfileViewModel by viewModels()

    // Push registration token stored for the device, empty when none was saved
    private val registrationIdToken: String
        get() = SharedPreferenceStore.getInstance(this).getString("KEY_GCM_DEVICE_ID", "")

    companion object {
        // Intent actions matched in onCreate; with any other action, neither flow is started and
        // the content is still shown.
        const val ACTION_ADD_DEVICE = "addMfaDevice"
        const val ACTION_EDIT_DEVICE = "editMfaDevice"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK component is initialized here, ahead of the configure, push permission and
        // device token calls that follow.
        AppInitializer.getInstance(this).initializeComponent(
            PingOneSDKInitializer::class.java
        )
        FirebaseApp.initializeApp(this)

        PingOneConfigurator.configure(applicationContext, TAG)
        PingOne.allowPushNotifications(this, true)
        // The callback gets a possibly null list of errors, and each one is logged through
        // ErrorLogger under this activity's TAG.
        PingOne.setDeviceToken(this, registrationIdToken, NotificationProvider.FCM) { list ->
            list?.forEach {
                val errorTxt = it.message
                ErrorLogger.logError(TAG, Throwable(errorTxt))
            }
        }
        mfaProfileViewModel.mfaApplicationName = getString(StringRes2.mobile_application_name)
        // A null email address becomes an empty target.
        mfaProfileViewModel.verificationTarget = authenticationInterface.userEmailAddress().orEmpty()
        // The profile flow manages devices of a member whose MFA is already set up, so continuing
        // an authentication sends no setup request.
        mfaProfileViewModel.mfaSetupComplete = true
        mfaProfileViewModel.setActionBarTitle(application.getString(StringRes2.mfa_enrollment_title))

        when (intent.action) {
            ACTION_EDIT_DEVICE -> {
                mfaProfileViewModel.initiateProfileMfa()
            }
            ACTION_ADD_DEVICE -> {
                // Adding a device starts the flow authenticated by a one-time passcode.
                mfaProfileViewModel.initiateAndAuthenticateWithOtp {}
            }
        }

        setContent {
            val navController = rememberNavController()
            AirlineTheme {
                PageView {
                    // Dismissing the status shown for pairingUiState hands the failure to the view
                    // model.
                    UiStatusHandler(
                        uiStateFlow = mfaProfileViewModel.pairingUiState,
                        onDismiss = {
                            mfaProfileViewModel.handleMfaFailure()
                        }
                    )
                    MfaProfileNavHost(
                        navController = navController,
                        viewModel = mfaProfileViewModel
                    )
                }
                observeEvents()
                observeIsCancelable()
                observeActionBarTitle()
            }
        }
    }

    /**
     * Both Accepted and Rejected close the activity with RESULT_CANCELED, and only Accepted first
     * opens the profile. Other actions are ignored.
     */
    private fun observeEvents() {
        mfaProfileViewModel.events.observe(this) {
            when (it) {
                PairingAction.Accepted -> {
                    authenticationInterface.navigateToProfile()
                    setResult(RESULT_CANCELED)
                    finish()
                }
                PairingAction.Rejected -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }
                else -> {}
            }
        }
    }

    /**
     * The home button and the up arrow are shown or hidden together, following the view model's
     * cancelable flag. Nothing happens when there is no action bar.
     */
    private fun observeIsCancelable() {
        mfaProfileViewModel.isCancelable().observe(this) {
            supportActionBar?.apply {
                setHomeButtonEnabled(it)
                setDisplayHomeAsUpEnabled(it)
            }
        }
    }

    /**
     * Shows the title set in onCreate and any later one the view model publishes.
     */
    private fun observeActionBarTitle() {
        mfaProfileViewModel.actionBarTitle().observe(this) {
            supportActionBar?.title = it
        }
    }

}
