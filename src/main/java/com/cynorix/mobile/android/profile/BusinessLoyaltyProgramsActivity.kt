/*
 * Hosts a Compose screen for corporate rewards programs. Its view model is built by a factory that
 * receives a profile manager, resources, a data source, two feature-toggle flags and two
 * callbacks. Those callbacks let the view model close the activity or show an error dialog through
 * errorDialog, which also reports the message to the tracker. The injected sessionManager is
 * handed to the view.
 */
package com.cynorix.mobile.android.profile

import ColorResources.StringIds
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import app.profile.CorporateRewardsProgramsViewModelFactory
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.profile.composables.CorporateRewardsProgramsView
import com.cynorix.mobile.android.profile.viewmodel.CorporateRewardsProgramsViewModel
import com.cynorix.mobile.services.manager.ProfileManager

class BusinessLoyaltyProgramsActivity: Hilt_BusinessLoyaltyProgramsActivity() {

    @Inject
    lateinit var sessionManager: UserSessionManager

    private lateinit var omniture: ProfileTracker

    /**
     * A null header or message falls back to the generic error strings. Only a non-null message is
     * tracked, and omniture must already be set by onCreate.
     */
    internal fun errorDialog(header: String?, message: String?) {
        DialogHelper.showCancelableDialog(
            this,
            message ?: getText(StringIds.generic_error_message),
            header ?: getText(StringIds.generic_error_title),
            StringIds.dialog_button_ok,
            false
        ) { }
        message?.let { omniture.trackErrorMessage(message) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before setContent so that errorDialog, reached through the factory callback,
        // never reads an uninitialized lateinit. The factory gets its own separate ProfileTracker.
        omniture = ProfileTracker(this)
        setContent {
            // The factory is rebuilt on each recomposition, but ViewModelProvider returns the view
            // model already stored for this activity, so only the first factory actually creates
            // one.
            val factory = CorporateRewardsProgramsViewModelFactory(
                ProfileManager.create(this),
                resources,
                ManageProfileDataSource(),
                { finish() },
                { title, message -> errorDialog(title, message) },
                ProfileTracker(this),
                togglesManager.isFeatureEnabled("zulu_facade_profile"),
                togglesManager.isFeatureEnabled("facade_rewrite_manageProfile"),
            )
            CorporateRewardsProgramsView(
                viewModel = ViewModelProvider(this, factory)[CorporateRewardsProgramsViewModel::class.java],
                sessionManager = sessionManager
            )
        }
    }


}
