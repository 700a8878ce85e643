/*
 * Loads the signed-in user's email addresses through EmailListViewModel, draws them with Compose
 * and sends add and edit actions to the edit-email destination. onCreate asks for the first fetch,
 * and the activity result callback fetches again with the force flag set. RootViewComposable reads
 * the view model's state flow and draws the list only while that state is an EmailList. A feature
 * toggle decides whether the list offers edit and add callbacks. Each fetch and each navigation is
 * also reported to ProfileTracker.
 */
package com.cynorix.mobile.android.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import addressstate.EmailListState
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.viewmodel.navigate
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailActionTypes
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.profile.view.composables.EmailAddressListView
import com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Shows the user's email addresses and opens the add and edit email screens.
 */

@AndroidEntryPoint
class EmailFragment : Hilt_EmailFragment() {

    @Inject
    lateinit var sessionManager: UserSessionManager

    private val emailListViewModel: EmailListViewModel by viewModels()

    /**
     * Lazy because requireContext throws before the fragment is attached, so the tracker is built
     * on first use in onCreate or later.
     */
    private val omniture: ProfileTracker by lazy {
        ProfileTracker(requireContext())
    }
    // Reloads the email list when the launched screen returns result code 1234
    val activityResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 1234) {
            // With no user session the result is ignored, so there is no refetch and no tracking.
            sessionManager.userSession?.apply {
                // The named local only labels the second argument. The third argument is false
                // here, while onCreate passes true.
                val forceUpdate = true
                emailListViewModel.fetchProfile(smNumber, forceUpdate, false)
                omniture.trackViewEmail()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager.userSession?.apply {
            // This runs before the view exists, so uiState may already hold the list when the
            // first composition happens.
            emailListViewModel.fetchProfile(smNumber,false, true)
            omniture.trackViewEmail()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back action pops this fragment off the navigation back stack.
        updateTopAppBarState(StringResources.Gh) { appStateViewModel.navController.popBackStack() }
    }

    @Composable
    override fun RootViewComposable() {
        val uiState by emailListViewModel.uiState.collectAsState()
        // Any other state composes nothing. uiState is a delegated property, so Kotlin cannot
        // smart-cast it, which is why the next line casts explicitly.
        if (uiState is EmailListState.EmailList) {
            val emailListUiModels = (uiState as EmailListState.EmailList).profileEmail.map {
                EmailModel(it.emailAddress, it.emailLocationCode, it.isPrimaryAddress)
            }
            PageView {
                // With "mfa_account_recovery" off, the else branch shows the same list with no
                // edit or add callbacks.
                if (togglesManager.isFeatureEnabled("mfa_account_recovery")) {
                    EmailAddressListView(
                        emails = emailListUiModels,
                        isMfaView = true,
                        onEditEmailAddressLink = {
                            launchAddEditEmailView(
                                emailActionTypes = EmailActionTypes.Edit,
                                emailAddress = it.email,
                                emailType = it.emailType,
                                isPrimaryEmail = it.primaryEmail
                            )
                        },
                        onAddAdditionalEmailClick = {
                            launchAddEditEmailView(
                                emailActionTypes = EmailActionTypes.Add,
                                emailAddress = "",
                                emailType = null,
                                isPrimaryEmail = false
                            )
                        }
                    )
                }else {
                    EmailAddressListView(
                        emails = emailListUiModels
                    )
                }
            }
        }
    }

    /**
     * Packs the arguments into a Bundle under fixed keys and navigates to the edit-email route.
     */
    private fun launchAddEditEmailView(
        emailActionTypes: EmailActionTypes?,
        emailAddress: String?,
        emailType: String?,
        isPrimaryEmail: Boolean?
    ) {
        val bundle = Bundle()
        // putString accepts null. The add path sends a null type and an empty address, while the
        // edit path sends the tapped entry's values.
        bundle.putString("EMAIL_Type", emailType)
        bundle.putString("EMAIL_ID", emailAddress)
        // A null flag leaves PRIMARY_EMAIL unset rather than storing false. The add path passes
        // false, so the key is present with false.
        isPrimaryEmail?.let { bundle.putBoolean("PRIMARY_EMAIL", isPrimaryEmail) }
        bundle.putSerializable("Email_Action_Types",emailActionTypes)
        navigate(
            appStateViewModel.navController,
            AppDestination.ProfileEditEmailDestination.route(),
            bundle
        )
        // Tracked after navigate is called, for both the add and the edit path.
        omniture.trackEmailEdit()
    }

    private fun showError(){
        DialogHelper.showAlert(
            context, getString(StringResources.Ih),
            StringResources.wi,
            StringResources.Ax
        )
    }


}
