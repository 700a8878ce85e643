/*
 * Screen for editing complimentary upgrade preferences, driven by a view model built in onCreate.
 * onCreate reads the preference list from the intent, creates the view model with a profile
 * manager and two feature flags, seeds it with the preferences, sets the compose content and then
 * starts observing UI events. Events toggle a loading dialog, reload the profile for the signed-in
 * user, show an error dialog, or set a result code and close the screen. The view model must be
 * assigned before setupPreferenceView runs, because the observer reads it.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.viewmodel.UpgradePreferenceUiEvent
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.viewmodel.UpgradePreferenceViewModel
import com.cynorix.mobile.android.profile.composables.ProfileComplimentaryUpgradeView
import com.cynorix.mobile.services.bean.profile.UpgradePreferences
import com.cynorix.mobile.services.manager.ProfileManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress as LoadingDialog

/**
 * Hilt fills sessionManager during super.onCreate, so it is usable from then on.
 */
@AndroidEntryPoint
class UpgradePreferenceActivity : Hilt_UpgradePreferenceActivity() {

    @Inject
    lateinit var sessionManager: UserSessionManager

    /**
     * Built by hand in onCreate rather than injected; being lateinit, any read before that throws.
     */
    private lateinit var viewModel: UpgradePreferenceViewModel

    private fun setupPreferenceView() {
        // The observer is registered only once the activity reaches resumed, and LiveData then
        // delivers events only while the activity is at least started.
        lifecycleScope.launchWhenResumed {
            viewModel.uiState.observe(this@UpgradePreferenceActivity) {
                when (it) {
                    is UpgradePreferenceUiEvent.Loading -> loader(it.isLoading)
                    is UpgradePreferenceUiEvent.ReloadProfile -> getUserProfileSession()
                    is UpgradePreferenceUiEvent.Done -> {
                        // The caller receives this fixed result code when the view model reports
                        // completion.
                        setResult(12345)
                        finish()
                    }

                    is UpgradePreferenceUiEvent.Error -> {
                        // Errors with a null payload are ignored and no dialog is shown.
                        it.error?.let { error ->
                            showError(
                                error.getErrorTitle(resources),
                                error.getErrorMessage(resources)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getUserProfileSession() {
        // With no signed-in session nothing is reloaded and no further event follows.
        sessionManager.userSession?.let {
            viewModel.retrieveProfile(it.smNumber, true, false)
        }
    }

    private fun loader(isLoading: Boolean) {
        // Each Loading event either shows or dismisses; repeated true events call show again.
        if (isLoading) {
            LoadingDialog.show(this, getString(ResourceIds3.loading_message), false)
        } else {
            LoadingDialog.dismiss()
        }
    }

    private fun showError(errorHeader: String, errorMessage: String) {
        DialogHelper.showMessageDialog(this, errorMessage, errorHeader, ResourceIds3.dialog_button_text, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // May be null if the extra is absent; the view model and the composable both receive it
        // unchanged.
        val upgradePreferences =
            intent.getParcelableArrayListExtra<UpgradePreferences>("Complimentary_upgrade")

        // The flags are read once at creation, so later toggles do not affect this screen
        // instance.
        viewModel = UpgradePreferenceViewModel(
            profileManager = ProfileManager.create(this),
            isZuluProfileEnabled = togglesManager.isFeatureEnabled("zulu_facade_profile"),
            isFacadeRewriteEnabled = togglesManager.isFeatureEnabled("facade_rewrite_manageProfile")
        )

        viewModel.setUpgradePreferences(upgradePreferences)

        setContent {
            ProfileComplimentaryUpgradeView(viewModel, upgradePreferences)
        }

        // Runs last, after the view model exists, because the observer reads viewModel.uiState.
        setupPreferenceView()
    }
}
