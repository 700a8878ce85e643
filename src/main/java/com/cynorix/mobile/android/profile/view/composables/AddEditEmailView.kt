/*
 * Builds the screen for adding a new email address or editing an existing one, with a type picker,
 * an address field, a primary checkbox and Save/Remove buttons. AddEditEmailView keeps the form
 * state and builds the two TextFieldViewModels that SaveRemoveEmailContentView renders. It passes
 * save and remove callbacks to FooterView, which records a tracking event before calling them.
 * Each action goes to EmailActionViewModel, and navigationCallBack is handed to it as the
 * completion lambda. Nothing is sent and no navigation happens when the view model is null, as in
 * the two previews.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.cynorix.mobile.android.core.commons.mfaprofilehub.util.MfaOmniture
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailActionTypes
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailEnum
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.EmailModel
import com.cynorix.mobile.android.profile.ProfileStringIds
import com.cynorix.mobile.android.profile.viewmodel.EmailActionViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Add or edit email address view.
 *
 * @param emailModel The email model.
 * @param emailActionTypes The email action types (Add/Edit)
 * @param emailActionViewModel The view model that saves or removes the email.
 * @param navigationCallBack Email action complete navigation.
 */
@Composable
fun AddEditEmailView(
    emailModel: EmailModel,
    emailActionTypes: EmailActionTypes,
    emailActionViewModel: EmailActionViewModel?,
    navigationCallBack: () -> Unit = {}
) {
    val context = LocalContext.current
    // Screen readers announce the whole column by its mode, using the add or the edit label.
    val emailDescription = stringResource(
        id = if (emailActionTypes == EmailActionTypes.Add) {
            ProfileStringIds.addEmailAddress
        } else {
            ProfileStringIds.editEmailAddress
        }
    )
    val modifier = Modifier
        .fillMaxWidth()
        .semantics { contentDescription = emailDescription }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // These remember calls have no keys, so each state is seeded once from emailModel and is
        // not reset if a different model is passed on a later recomposition.
        val selectedEmailType = remember { mutableStateOf(EmailActionViewModel.fromLocationCode(emailModel.emailType)) }
        val isPrimary = remember { mutableStateOf(emailModel.primaryEmail) }
        val emailId = remember { mutableStateOf(emailModel.email.lowercase().trim()) }
        // This is a snapshot of the address as it was before editing. Update and remove use it to
        // identify the stored entry, so they are not affected by what the user types.
        val previousEmailId = remember { mutableStateOf(emailId.value) }
        val focusManager = LocalFocusManager.current
        val emailLabel = stringResource(id = ProfileStringIds.emailAddressLabel)
        // The field model is rebuilt on every recomposition. onValueChange writes the state, which
        // triggers a recomposition that feeds the new text back in as value.
        val emailTextFieldViewModel = TextFieldViewModel(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
            value = emailId.value,
            title = emailLabel,
            onImeActionDone = {
                focusManager.clearFocus()
            },
            onValueChange = {
                emailId.value = it
            }
        )

        val emailHintLabel = stringResource(id = ProfileStringIds.emailTypeLabel)
        // The picker shows the selected enum's name, or an empty string while fromLocationCode
        // yielded null. Its options are every EmailEnum name, and a picked title is mapped back
        // through fromLocation.
        val emailTypeTextFieldViewModel = TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = selectedEmailType.value?.name ?: "",
            options = EmailEnum.values().map { ImageTitle(title = it.name) }.toMutableList(),
            title = emailHintLabel,
            onOptionSelected = {
                selectedEmailType.value = EmailActionViewModel.fromLocation(it)
            },
        )

        SaveRemoveEmailContentView(emailTypeTextFieldViewModel, emailTextFieldViewModel)
        primaryCheckbox(isPrimary, stringResource(id = ProfileStringIds.primaryEmailCheckboxLabel))
        // When no type is selected, Save returns early and nothing is sent or navigated. Otherwise
        // Edit calls updateEmail with the original address, and Add calls addEmail.
        FooterView(emailActionTypes, isPrimary.value, onSaveClick = {
            val emailEnum = selectedEmailType.value ?: return@FooterView
            val mailId = emailId.value.lowercase().trim()
            if (emailActionTypes == EmailActionTypes.Edit) {
                emailActionViewModel?.updateEmail(context, mailId, isPrimary.value, emailEnum, previousEmailId.value) {
                    navigationCallBack()
                }
            } else {
                emailActionViewModel?.addEmail(context, mailId, isPrimary.value, emailEnum) {
                    navigationCallBack()
                }
            }
        }, onRemoveClick = {
            emailActionViewModel?.removeEmail(context, previousEmailId.value) {
                navigationCallBack()
            }
        })
    }
}

@Composable
private fun SaveRemoveEmailContentView(
    emailTypeTextFieldViewModel: TextFieldViewModel,
    emailTextFieldViewModel: TextFieldViewModel
) {
    // The type picker is placed above the address field, spaced by smallIconSize.
    val modifier: Modifier = Modifier.fillMaxWidth()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        primaryTextField(emailTypeTextFieldViewModel)
        primaryTextField(emailTextFieldViewModel)
    }
}

@Composable
private fun FooterView(
    emailActionTypes: EmailActionTypes,
    isPrimary: Boolean,
    onSaveClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    val modifier: Modifier = Modifier.fillMaxWidth()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // A new MfaOmniture is created from the current context each time this column composes.
        val omniture = MfaOmniture(LocalContext.current)
        buttonSection {
            PrimaryButton(
                text = stringResource(id = ProfileStringIds.saveButtonLabel),
                contentDescription = stringResource(id = ProfileStringIds.saveButtonLabel),
            ) {
                // The tracking call comes before the callback. It fires on every tap in both
                // modes, including taps where onSaveClick then returns early.
                omniture.trackMfaEditEmailAddressSaveCTAClick()
                onSaveClick()
            }
            // The Remove button exists only in Edit mode. Its enabled state follows the live
            // checkbox value passed in, not the model's original primary flag.
            if (emailActionTypes == EmailActionTypes.Edit) {
                // The primary email cannot be removed
                SecondaryButton(
                    text = stringResource(id = ProfileStringIds.removeButtonLabel),
                    contentDescription = stringResource(id = ProfileStringIds.removeButtonLabel),
                    enabled = !isPrimary,
                ) {
                    omniture.trackMfaEditEmailAddressRemoveCTAClick()
                    onRemoveClick()
                }
            }
        }
    }
}

/**
 * The Add-mode preview uses a default EmailModel and a null view model, so its buttons have no
 * effect.
 */
@Composable
private fun AddEmailAddressViewPreview() {
    PageView(TopAppBarConfig(showBackButton = true)) {
        AddEditEmailView(
            emailModel = EmailModel(),
            emailActionTypes = EmailActionTypes.Add,
            emailActionViewModel = null
        )
    }
}

@Composable
private fun EditEmailAddressViewPreview() {
    // Preview data only; "H" is passed through fromLocationCode like any stored type.
    val emailModel = EmailModel(email = "sample.user@mail.example", emailType = "H", primaryEmail = true)
    // The Edit-mode preview starts with the checkbox ticked, so the Remove button renders
    // disabled.
    PageView(TopAppBarConfig(showBackButton = true)) {
        AddEditEmailView(
            emailModel = emailModel,
            emailActionTypes = EmailActionTypes.Edit,
            emailActionViewModel = null
        )
    }
}
