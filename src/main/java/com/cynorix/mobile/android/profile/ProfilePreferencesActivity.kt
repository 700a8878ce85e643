/*
 * Hosts the Compose preferences screen and links a view model, built from the launch extras, to an
 * airport picker and to dialogs. A chosen airport from the city search goes into the view model's
 * airport state together with a changed flag. The view model's UI state then shows or hides a
 * loader, closes the screen once saving completes, or shows an error dialog. A separate window
 * result can also raise an error. onCreate must create the view model before it sets the content
 * and the observers, because both read it.
 */
package com.cynorix.mobile.android.profile

import addressstate.ProfileUiState
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import appinfo.AppInfo
import appinfo.DeviceInfoProvider
import com.cynorix.mobile.android.PredictiveCitySearch
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.composables.ProfilePreferencesView
import com.cynorix.mobile.android.profile.repository.ProfilePreferenceRepository
import com.cynorix.mobile.android.profile.viewmodel.ProfilePreferenceViewModel
import com.cynorix.mobile.services.bean.profile.SeatPreferenceType
import com.cynorix.mobile.services.manager.ProfileManager
import commonres.CommonResourceIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.profile.ProfilePreferenceViewModelFactory
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress as LoadingDialog

/**
 * Screen for editing the profile's preferred airport and seat type.
 *
 * The preferred airport is picked through [PredictiveCitySearch]; the selected code is
 * written into the view model's preferred airport state.
 */
@AndroidEntryPoint
class ProfilePreferencesActivity : Hilt_ProfilePreferencesActivity() {

    private lateinit var viewModel: ProfilePreferenceViewModel
    /**
     * The launcher is registered in a property initializer, so it exists before the activity
     * starts. The callback reads viewModel, which onCreate has already set by the time any result
     * arrives.
     */
    private val registry = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // The city search reports a chosen airport with result code 1
        if (result.resultCode == 1) {
            // A missing or empty code leaves both the current airport and its changed flag
            // untouched.
            val airportCode = result.data?.getStringExtra("com.cynorix.mobile.android.airportCode")
            if (!airportCode.isNullOrEmpty()) {
                (viewModel.preferredAirportState as MutableState<String>).value = airportCode
                // The changed flag is raised only together with a new code, so a picker that
                // returns another result code marks nothing as edited.
                viewModel.setPreferredAirportChanged(true)
            }
        }
    }

    @Inject
    lateinit var sessionManager: UserSessionManager

    private lateinit var omniture: ProfileTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        omniture = ProfileTracker(this)
        // The screen view is tracked on every onCreate, including after the activity is recreated.
        omniture.trackAirPreference()
        supportActionBar?.title = getString(ResourceIds3.preferences_title)
        // After recreation, ViewModelProvider returns the existing view model. The factory
        // arguments therefore take effect only the first time: the airport and seat type extras,
        // the session number and the two feature toggles. A missing seat type extra or session
        // becomes an empty string.
        viewModel = ViewModelProvider(
            this,
            ProfilePreferenceViewModelFactory(
                intent.getStringExtra("com.cynorix.mobile.android.profile.preferredAirport").orEmpty(),
                (intent.getSerializableExtra("com.cynorix.mobile.android.profile.preferredSeatType") as SeatPreferenceType?)
                    ?.value().orEmpty(),
                ProfilePreferenceRepository(),
                RequestInfo.create(AppInfo.get(this), DeviceInfoProvider.get()),
                sessionManager.userSession?.smNumber.orEmpty(),
                resources,
                ProfileManager.create(this),
                togglesManager.isFeatureEnabled("zulu_facade_profile"),
                togglesManager.isFeatureEnabled("facade_rewrite_manageProfile"),
            )
        )[ProfilePreferenceViewModel::class.java]
        // The customer id is set outside the factory, so it is read again from the intent on each
        // onCreate.
        viewModel.setCustomerId(intent.getStringExtra("customerId").orEmpty())

        setContent {
            ProfilePreferencesView(
                viewModel = viewModel,
                openAirportPicker = { registry.launch(Intent(this, PredictiveCitySearch::class.java)) },
            )
        }
        setupPreferencesViewObserver(viewModel)
    }

    private fun loader(isLoading: Boolean) {
        if (isLoading) LoadingDialog.show(this, getString(ResourceIds3.mydelta_myaccountitem_air_preference_loader_message), false)
        else LoadingDialog.dismiss()
    }

    private fun setupPreferencesViewObserver(viewModel: ProfilePreferenceViewModel) {
        // The observers are registered only once the activity first reaches the resumed state.
        // From then on, LiveData delivery follows the activity's lifecycle.
        lifecycleScope.launchWhenResumed {
            viewModel.uiState.observe(this@ProfilePreferencesActivity) { state ->
                when (state) {
                    is ProfileUiState.Loading -> loader(state.isLoading)
                    ProfileUiState.Completed -> {
                        omniture.trackLegacyApiSuccess("manage profile preferences")
                        // A completed save records a success event and closes the screen.
                        finish()
                    }
                    is ProfileUiState.Error -> {
                        // A null message or header falls back to the default error texts, and the
                        // text that is tracked is the same one that is shown.
                        val description = state.message
                            ?: getText(CommonResourceIds.default_error_message).toString()
                        val header = state.header
                            ?: getText(CommonResourceIds.default_error_title).toString()
                        omniture.trackLegacyApiFailure("manage profile preferences", description)
                        showError(errorHeader = header, errorMessage = description)
                    }
                    else -> Unit
                }
            }
            viewModel.openUpWindowResult().observe(this@ProfilePreferencesActivity) {
                // Only a false result shows the window error dialog, and true is ignored.
                if (!it) showError(getString(ResourceIds3.window_error_title), getString(ResourceIds3.window_error_message))
            }
        }
    }

    private fun showError(errorHeader: String, errorMessage: String) {
        // The message is passed before the header, and the OK action is an empty callback.
        DialogHelper.showCancelableDialog(
            this,
            errorMessage,
            errorHeader,
            CommonResourceIds.ok_button,
            false,
        ) { }
    }
}
