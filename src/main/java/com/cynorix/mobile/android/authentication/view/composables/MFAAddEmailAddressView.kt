/*
 * Shows a screen where the user types an email address to receive a multi-factor verification
 * code. The field's text and error state live in a TextFieldViewModel that is kept across
 * recompositions. On a button tap the current text is checked against the platform email pattern,
 * then either handed to the caller's callback or the field shows an error message. A preview
 * places the view inside PageView with a no-op callback.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.util.PatternsCompat
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun MFAAddEmailAddressPreview() {
    // The empty lambda means tapping the button in the preview only exercises the validation and
    // error path.
    PageView {
        MFAAddEmailAddressView(onSendVerificationClick = {})
    }
}

@Composable
fun MFAAddEmailAddressView(onSendVerificationClick: (emailAddress: String) -> Unit) {
    // The context is captured here because the semantics block and the click handler are not
    // composable, so they cannot call stringResource and use getString instead.
    val context = LocalContext.current
    val emailAddressHint = stringResource(id = R.string.email_address)
    // remember keeps one view model for the life of this composition, so typed text survives
    // recomposition; the hint is read only when it is first created.
    val emailAddressTextFieldViewModel = remember {
        TextFieldViewModel(
            hint = emailAddressHint,
            value = "",
            keyboardType = KeyboardType.Email
        )
    }
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    // With mergeDescendants false, this description labels the column while the
                    // text field keeps its own accessibility node.
                    contentDescription =
                        context.getString(R.string.mfa_add_email_screen_content_description)
                },
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) { primaryTextField(textFieldViewModel = emailAddressTextFieldViewModel) }
        buttonSection {
            PrimaryButton(
                text = stringResource(id = R.string.mfa_send_verification_code),
                contentDescription = stringResource(id = R.string.mfa_send_verification_code_accessibility)
            ) {
                // The text is read at tap time, not at composition time.
                val emailAddress = emailAddressTextFieldViewModel.textState.value
                // Only a well-formed address is passed on; otherwise the field is put into its error state.
                if (PatternsCompat.EMAIL_ADDRESS.matcher(emailAddress).matches()) onSendVerificationClick(
                    emailAddress
                )
                else {
                    // For example, "user@host" has no dotted domain part and fails the pattern, as
                    // does an empty field, so both land here.
                    emailAddressTextFieldViewModel.controlState.value = ControlState.ERROR
                    emailAddressTextFieldViewModel.setErrorText(context.getString(R.string.invalid_email_error_message))
                }

            }
        }
    }
}
