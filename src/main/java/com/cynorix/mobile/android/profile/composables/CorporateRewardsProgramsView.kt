/*
 * Builds a Compose screen where the user picks a corporate rewards program and enters a member
 * number, then saves, cancels or deletes that affiliation. The entry composable asks the view
 * model for the user profile and starts a loading-dialog observer. It then builds two
 * TextFieldViewModels and passes the same pair to the field view and the button view. The save
 * handler sets error text on those field models and then reads it back to decide whether to save.
 * Saving and deleting are handed to the view model along with the current context.
 */
package com.cynorix.mobile.android.profile.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.viewmodel.CorporateRewardsProgramsViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.StringIds

@Composable
fun CorporateRewardsProgramsView(
    viewModel: CorporateRewardsProgramsViewModel,
    sessionManager: UserSessionManager
) {
    // This call sits in the composition body, so it runs again on every recomposition while a
    // session exists. With no session, the profile is never requested.
    sessionManager.userSession?.let {
        viewModel.getUserProfile(
            LocalContext.current,
            it.smNumber,
            bustCache = false,
            doNotOverrideCache = true
        )
    }
    // The context is read here because LocalContext.current is only readable in composable scope,
    // not inside the LaunchedEffect coroutine.
    val loaderContext = LocalContext.current
    // Keyed on the view model, so the observer is registered once per view model instance rather
    // than on every recomposition.
    LaunchedEffect(viewModel) {
        setupLoaderObserver(viewModel, loaderContext)
    }
    PageView {
        // Both child views get these same instances, so error text set by the save handler is the
        // text it then checks.
        val programType = programTypeViewModel(viewModel)
        val memberNumber = memberNumberViewModel(viewModel)
        TextFieldsView(viewModel, programType, memberNumber)

        ButtonsView(viewModel, programType, memberNumber)
    }
}

@Composable
private fun TextFieldsView(
    viewModel: CorporateRewardsProgramsViewModel,
    programType: TextFieldViewModel,
    memberNumber: TextFieldViewModel
) {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        primaryTextField(textFieldViewModel = programType)
        primaryTextField(textFieldViewModel = memberNumber)
    }
    // An entered member number that does not pass validation gets an error message
    if (viewModel.accountNumberState.value.isNotEmpty() && !memberNumber.validate()) {
        memberNumber.setErrorText(stringResource(id = R.string.corp_rewards_error))
    }
}

@Composable
private fun ButtonsView(
    viewModel: CorporateRewardsProgramsViewModel,
    programType: TextFieldViewModel,
    memberNumber: TextFieldViewModel
) {
    buttonSection {
        val context = LocalContext.current
        val programTypeError = stringResource(id = R.string.cr_select_program_type_error)
        val memberNumberError = stringResource(id = R.string.cr_enter_member_number_error)
        PrimaryButton(text = stringResource(id = R.string.cr_add_to_account)) {
            // The program type is validated here, but the member number is only checked for
            // emptiness. Its format error comes from TextFieldsView.
            if (!programType.validate()) {
                programType.setErrorText(programTypeError)
            }
            if (memberNumber.isEmpty()) {
                memberNumber.setErrorText(memberNumberError)
            }
            // Save only when neither field shows an error
            if (programType.errorMessageState.value.isEmpty() && memberNumber.errorMessageState.value.isEmpty()) {
                viewModel.updateAffiliation(context)
            } else {
                // For example, if the picker fails validation, its error text is no longer empty,
                // so this dialog shows and updateAffiliation is not called.
                DialogHelper.showCancelableDialog(
                    context, context.getString(R.string.cr_save_unsuccessful),
                    context.getString(R.string.cr_cannot_save),
                    StringIds.dialog_button_text,
                    false
                ) {}
            }
        }
        // This requires the composition's context to be a BaseActivity, because the cast throws
        // otherwise.
        SecondaryButton(text = stringResource(id = R.string.cancel_label)) {
            (context as BaseActivity).finish()
        }
        // The delete button appears only when the view model reports an existing program as
        // selected.
        if (viewModel.isExistingProgramSelected) {
            SecondaryButton(text = stringResource(id = R.string.caps_delete)) {
                val alertTitle = context.getString(R.string.cr_delete_alert_title)
                val alertMessage = context.getString(R.string.cr_delete_alert_message)
                val delete = context.getString(R.string.delete_alert_confirm)
                val cancel = context.getString(R.string.delete_alert_cancel)
                // Deletion does not happen on tap. It is passed to the dialog as an action, and
                // the dialog is shown on the next line.
                val dialog = DialogHelper.createActionDialog(
                    context,
                    alertTitle,
                    alertMessage,
                    delete,
                    cancel,
                    true,
                    { viewModel.deleteAffiliation(context) },
                    null
                )
                dialog.show()
            }
        }
    }
}

/**
 * The picker shows the view model's program names as options, and a chosen option is handed back
 * through selectProgramByName.
 */
@Composable
private fun programTypeViewModel(viewModel: CorporateRewardsProgramsViewModel) =
    TextFieldViewModel(
        title = stringResource(id = R.string.corp_type_field_title),
        type = TextFieldType.PICKER,
        value = viewModel.selectedProgramName,
        options = viewModel.programNames.map {
            // stringResource is allowed inside this lambda because map is inline, so the call
            // stays in composable scope.
            ImageTitle(title = stringResource(id = it))
        }.toMutableList(),
        onOptionSelected = { viewModel.selectProgramByName(it) }
    )

@Composable
private fun memberNumberViewModel(viewModel: CorporateRewardsProgramsViewModel): TextFieldViewModel {
    // The focus manager is captured here so that the non-composable IME Done callback can clear
    // focus.
    val focusManager = LocalFocusManager.current
    // The value is read from and written back to accountNumberState, which is the state
    // TextFieldsView checks. programRegEx is what validate() is given to match against.
    return TextFieldViewModel(
        value = viewModel.accountNumberState.value,
        title = stringResource(id = R.string.caps_rules_justify),
        regex = viewModel.programRegEx,
        onValueChange = { viewModel.accountNumberState.value = it },
        onImeActionDone = {
            focusManager.clearFocus()
        }
    )
}

private fun setupLoaderObserver(viewModel: CorporateRewardsProgramsViewModel, context: Context) {
    // The observer is tied to the activity's lifecycle. Each true shows the loading dialog and
    // each false hides it.
    viewModel.loading.observe(context as BaseActivity) { isLoading ->
        if (isLoading) {
            CustomProgress.showLoading(context, context.getString(R.string.loading), false)
        } else {
            CustomProgress.hideProgressDialog()
        }
    }
}

/**
 * This preview renders only an empty PageView, with none of the screen's fields or buttons.
 */
@Composable
private fun CorporateRewardsProgramsPreview() {
    PageView(content = {
    })
}
