/*
 * Maps each EmailState from a LiveData onto progress and dialog side effects in Compose. Ready
 * shows a progress indicator and Error replaces it with a message dialog. Idle, any other state,
 * and no value yet all hide the indicator.
 */
package com.cynorix.mobile.android.profile.statehandler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LiveData
import androidx.navigation.NavHostController
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import emailstate.EmailState
import resources.StringIds

@Composable
fun ViewStateHandler(
    uiStateFlow: LiveData<EmailState>,
    navController: NavHostController? = null
) {
    val context = LocalContext.current
    // observeAsState yields null until the LiveData holds a value, and null falls through to the
    // else branch.
    when (val uiState = uiStateFlow.observeAsState().value) {
        is EmailState.Ready -> {
            CustomProgress.showProgress(
                context,
                stringResource(StringIds.progressMessage),
                false
            )
        }
        is EmailState.Error -> {
            // Progress is dismissed before the dialog opens, so the two never show together.
            CustomProgress.dismissProgress()
            // The dialog's button callback pops the back stack only when a navController was
            // supplied; with null it does nothing.
            DialogHelper.showMessageDialog(
                context,
                uiState.error.message,
                stringResource(StringIds.errorDialogTitle),
                StringIds.errorDialogButton
            ) { navController?.popBackStack() }
        }
        is EmailState.Idle -> {
            CustomProgress.dismissProgress()
        }
        else -> {
            CustomProgress.dismissProgress()
        }
    }
}
