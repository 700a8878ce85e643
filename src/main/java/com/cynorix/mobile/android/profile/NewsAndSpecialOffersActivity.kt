/*
 * Shows the user's news and special-offer choices and opens tapped links in an embedded web
 * screen. onCreate builds the view model, passing callbacks that finish the activity or show an
 * error dialog plus two feature-flag values read once at creation. It then links the view model's
 * loading flag to a progress dialog, requests the profile for the current session and starts
 * observing uiState. An Empty state triggers a second profile request with different cache flags,
 * a list state renders the composable view, and an Error state is tracked and shown in a dialog
 * whose callback finishes the activity.
 */
package com.cynorix.mobile.android.profile

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import addressstate.NewsAndOffersState
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.composables.NewsAndSpecialOffersView
import com.cynorix.mobile.android.profile.repository.NewsAndSpecialOffersRepository
import com.cynorix.mobile.android.profile.viewmodel.NewsAndSpecialOffersViewModel
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.manager.ProfileManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This is presentation layer for news and special offers screen.
 */
@AndroidEntryPoint
class NewsAndSpecialOffersActivity : Hilt_NewsAndSpecialOffersActivity() {

    /**
     * Assigned in onCreate before any load or observer uses it; touching it earlier throws because
     * it is lateinit.
     */
    private lateinit var viewModel: NewsAndSpecialOffersViewModel
    private lateinit var omniture: ProfileTracker

    @Inject
    lateinit var sessionManager: UserSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        omniture = ProfileTracker(this)
        val profileManager = ProfileManager.create(this)
        val profileRepository = NewsAndSpecialOffersRepository()
        val zuluFacade = togglesManager.isFeatureEnabled("zulu_facade_profile")
        val manageProfileFacade = togglesManager.isFeatureEnabled("facade_rewrite_manageProfile")
        viewModel = NewsAndSpecialOffersViewModel(
            profileManager,
            { finish() },
            { errorTitle, errorMessage -> errorDialog(errorTitle, errorMessage) },
            profileRepository,
            zuluFacade,
            manageProfileFacade
        )
        loaderObserver(viewModel.loading)
        // The first load passes bustCache false and doNotOverrideCache true. Without a user
        // session nothing is loaded, so no state arrives.
        getUserProfileSession(false, true)
        setNewsAndSpecialOffers()
    }

    private fun setNewsAndSpecialOffers() {
        // Registration waits until the activity first reaches the resumed state. After that,
        // delivery follows the activity's LiveData lifecycle.
        lifecycleScope.launchWhenResumed {
            viewModel.uiState.observe(this@NewsAndSpecialOffersActivity) { uiState ->
                when (uiState) {
                    is NewsAndOffersState.Empty -> {
                        omniture.trackLegacyApiSuccess("manage profile news and special offers")
                        // Retries with bustCache true and doNotOverrideCache false, the reverse of
                        // the first request.
                        getUserProfileSession(true, false)
                    }
                    is NewsAndOffersState.NewsAndSpecialOffersList -> {
                        // Each list state replaces the activity's whole content with a fresh
                        // composition.
                        setContent {
                            viewModel.setInterestCodes(uiState.profileNewsAndSpecialOffersList)
                            NewsAndSpecialOffersView(viewModel) { linkText ->
                                invokeLink(linkText)
                            }
                            omniture.trackViewOffers()
                        }
                    }
                    is NewsAndOffersState.Error -> {
                        // A null error skips both the tracking call and the dialog, so the screen
                        // stays unchanged.
                        uiState.error?.run {
                            omniture.trackLegacyApiFailure("manage profile news and special offers", getErrorMessage(resources))
                            errorDialog(getErrorTitle(resources), getErrorMessage(resources))
                        }
                    }
                }
            }
        }
    }

    @VisibleForTesting
    internal fun errorDialog(header: String?, message: String?) {
        // A null header or message falls back to the default title or text. The supplied callback
        // calls finish().
        DialogHelper.showCancelableDialog(
            this, message ?: getText(R.string.default_error_message), header ?: getText(
                R.string.default_error_title
            ), R.string.error_dialog_button, false
        ) { finish() }
    }

    @VisibleForTesting
    internal fun getUserProfileSession(bustCache: Boolean, doNotOverrideCache: Boolean) {
        // Loads only when a session exists; its smNumber identifies whose profile is fetched.
        sessionManager.getUserSession()?.let { userSession ->
            viewModel.loadProfile(
                userSession.smNumber,
                bustCache,
                doNotOverrideCache
            )
        }
    }

    @VisibleForTesting
    internal fun invokeLink(link: String) {
        val intentEmbedded = Intent(this, DeltaEmbeddedWeb::class.java)
            .apply {
                putExtra(
                    "loadUrl_Type",
                    26
                )
                // The tapped link text is passed unchanged as the URL to load.
                putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, link)
            }
        startActivity(intentEmbedded)
    }

    private fun loaderObserver(isLoading: LiveData<Boolean>) {
        isLoading.observe(this) {
            // Null values are ignored. True shows the loading message and false dismisses it.
            it?.run {
                if (it) CustomProgress.show(
                    this@NewsAndSpecialOffersActivity,
                    getString(ResourceIds3.loading_message),
                    false
                )
                else CustomProgress.dismiss()
            }
        }
    }
}
