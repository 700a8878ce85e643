/*
 * Builds the add or edit email screen from fragment arguments, then reloads the profile and leaves
 * when the form finishes. RootViewComposable reads the email value, type, primary flag and action
 * type from the arguments. It renders the screen only when an action type is present. The form's
 * completion callback runs navigateToPopBackStack, which pops the back stack only after
 * fetchProfile calls back.
 */
package com.cynorix.mobile.android.profile

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailActionTypes
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.cynorix.mobile.android.profile.statehandler.ViewStateHandler
import com.cynorix.mobile.android.profile.view.composables.AddEditEmailView
import com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel
import com.cynorix.mobile.android.profile.viewmodel.EmailListViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddEditEmailFragment : Hilt_AddEditEmailFragment() {
    /**
     * Both view models are scoped to this fragment through viewModels().
     */
    private val emailActionViewModel: EmailActionViewModel by viewModels()
    private val emailListViewModel: EmailListViewModel by viewModels()
    lateinit var sessionManager: UserSessionManager

    // Reloads the email list for the signed-in user, then leaves this screen.
    private fun navigateToPopBackStack() {
        // With no session nothing happens: the list is not reloaded and the screen stays open.
        val userSession = sessionManager.userSession ?: return
        emailListViewModel.fetchProfile(userSession.smNumber, true, false) {
            appStateViewModel.navController.popBackStack()
        }
    }

    @Composable
    override fun RootViewComposable() {
        arguments?.let {
            // Calling toString on a missing String gives the literal text "null", not an empty
            // value.
            val emailType = it.getString("EMAIL_Type").toString()
            val emailValue = it.getString("EMAIL_ID").toString()
            val isPrimary = it.getBoolean("PRIMARY_EMAIL")
            val emailModel = EmailModel(emailValue, emailType, isPrimary)
            // From API 33 the typed getSerializable overload is used; both branches yield null
            // when the key is absent or holds another type.
            val actionTypes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("Email_Action_Types", EmailActionTypes::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("Email_Action_Types") as? EmailActionTypes
            }
            // Without an action type nothing is drawn.
            actionTypes?.let { type ->
                PageView {
                    ViewStateHandler(uiStateFlow = emailActionViewModel.uiState)
                    AddEditEmailView(emailModel, type, emailActionViewModel) {
                        navigateToPopBackStack()
                    }
                }
            }
        }
    }
}
