/*
 * Shows and manages the signed-in user's emergency contact. onCreate reads two feature toggles and
 * the customer id, builds the view model through a factory, asks it to load the contact for the
 * session's smNumber, and then observes its uiState. Progress states show or hide a blocking
 * loader. Data states render the Compose screen. Idle states reload with the cache bypassed.
 * Failure states are tracked and shown in a dialog.
 */
package com.cynorix.mobile.android.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import addressstate.EmergencyContactState
import app.profile.EmergencyContactInfoViewModelFactory
import app.referencedata.CountryCodes
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.checkin.EmergencyContact
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.composables.EmergencyContactInfoView
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactInfoViewModel
import com.cynorix.mobile.services.manager.ProfileManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EmergencyContactInfoActivity : Hilt_EmergencyContactInfoActivity() {

    @Inject
    lateinit var sessionManager: UserSessionManager

    private lateinit var omniture: ProfileTracker

    private lateinit var viewModel: EmergencyContactInfoViewModel
    private lateinit var customerId: String

    /**
     * Both flags are read once in onCreate and must be set before the factory is built, because
     * their current values are copied into its arguments.
     */
    var isZuluEnabled: Boolean = false
    var isManageProfileFacadeRewriteEnabled: Boolean = false

    /**
     * Does nothing, neither loading nor tracking, when there is no user session; both cache flags
     * go to the view model unchanged.
     */
    private fun getUserProfileSession(bustCache: Boolean, doNotOverrideCache: Boolean) {
        sessionManager.userSession?.apply {
            viewModel.loadEmergencyContact(smNumber, bustCache, doNotOverrideCache)
            omniture.trackViewEmergencyContactInfo()
        }
    }

    private fun loader(isLoading: Boolean) {
        if (isLoading) {
            CustomProgress.show(this, getString(ResourceIds.loading_message), false)
        } else {
            CustomProgress.dismiss()
        }
    }

    private fun retrieveEmergencyContactData() {
        with(viewModel) {
            // Registration of the uiState observer is deferred until the activity first reaches
            // the resumed state.
            lifecycleScope.launchWhenResumed {
                uiState.observe(this@EmergencyContactInfoActivity) { state ->
                    when (state) {
                        is EmergencyContactState.Progress -> loader(state.isLoading)
                        is EmergencyContactState.Idle -> {
                            // This reload uses bustCache = true, so it can emit Progress and Data
                            // again, and a later Idle starts another reload.
                            omniture.trackLegacyApiSuccess("manage profile emergency contact")
                            // Reload the contact with the cache bypassed after a successful call
                            getUserProfileSession(bustCache = true, doNotOverrideCache = false)
                        }

                        is EmergencyContactState.Data -> {
                            // Each Data state replaces the window's whole content with a new view
                            // built from the latest contact, the toggle values and customerId.
                            setContent {
                                viewModel.populateFields(state.emergencyContact)
                                EmergencyContactInfoView(
                                    viewModel,
                                    omniture,
                                    isZuluEnabled,
                                    customerId,
                                    togglesManager,
                                    isManageProfileFacadeRewriteEnabled
                                )
                            }
                        }

                        is EmergencyContactState.Failure -> {
                            // A Failure whose error is null is ignored, with no tracking and no
                            // dialog.
                            state.error?.let { error ->
                                omniture.trackLegacyApiFailure(
                                    "manage profile emergency contact",
                                    error.getErrorMessage(resources)
                                )
                                val header = error.getErrorTitle(resources)
                                val message = error.getErrorMessage(resources)
                                showError(header, message)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showError(errorHeader: String, errorMessage: String) {
        // The final argument is null, so nothing extra runs when the dialog button is pressed.
        DialogHelper.showMessageDialog(this, errorMessage, errorHeader, ResourceIds.dialog_button_text, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val mCountryCode = CountryCodes(this, true)
        isZuluEnabled = togglesManager.isFeatureEnabled("zulu_facade_profile")
        isManageProfileFacadeRewriteEnabled =
            togglesManager.isFeatureEnabled("facade_rewrite_manageProfile")

        // A missing extra becomes an empty string, which is still passed to the factory and the
        // view.
        customerId = intent.getStringExtra("customerId") ?: ""

        val emergencyContactInfoViewModelFactory =
            EmergencyContactInfoViewModelFactory(
                ProfileManager.create(this),
                EmergencyContact(),
                mCountryCode,
                {
                    // The view model calls this to close the screen.
                    finish()
                },
                isZuluEnabled,
                customerId,
                isManageProfileFacadeRewriteEnabled
            )

        // If a view model for this activity already exists, for example after rotation, it is
        // reused and the factory is not called.
        viewModel = ViewModelProvider(
            this,
            emergencyContactInfoViewModelFactory
        )[EmergencyContactInfoViewModel::class.java]

        // This must be assigned before getUserProfileSession, which calls the tracker; otherwise
        // the lateinit access would throw.
        omniture = ProfileTracker(this)
        getUserProfileSession(bustCache = false, doNotOverrideCache = false)

        // The first load request is made before this observer is set up, so its results arrive
        // through uiState after registration.
        retrieveEmergencyContactData()
    }
}
