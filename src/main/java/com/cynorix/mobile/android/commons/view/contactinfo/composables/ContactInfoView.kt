/*
 * Renders a contact-information card that either shows the phone number and email address as text
 * or swaps them for editable entry fields. ContactInfoView picks the mode from the form state's
 * error flag. The read-only view's edit link sets that flag, and the editable view stacks a phone
 * section above an email section. Each entry field is a TextFieldViewModel rebuilt on every
 * composition from ContactFormState getters, and its change handler writes the new text back into
 * that same state object before reporting it upward. The country-code picker keeps its selection
 * in remembered local Compose state, not in the form state.
 */
package com.cynorix.mobile.android.commons.view.contactinfo.composables

import android.content.res.Configuration.UI_MODE_NIGHT_YES

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import app.referencedata.CountryCodes

import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.pageSectionView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import contact.form.ContactFormState

/**
 * Shows phone and email as plain text while state.getHasError() is false, and as input fields
 * otherwise. Edits write straight into the passed state object and then report that same instance
 * through onStateChange.
 */
@Composable
fun ContactInfoView(
    state: ContactFormState,
    onStateChange: ((ContactFormState) -> Unit) = {}
) {
    pageSectionView(sectionTitle = stringResource(id = R.string.contact_information)) {
        primaryCard(modifier = Modifier.testTag("Contact Info Section")) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start,
            ) {
                // The mode is read from the state each time this composable runs. The edit
                // callback sets the flag directly on state and, unlike the entry fields, does not
                // report anything through onStateChange.
                if (!state.getHasError()) {
                    ReadOnlyContactInfoView(state.getPhoneNumber(), state.getEmailAddress()) {
                        state.setHasError(true)
                    }
                } else {
                    // EditableContactInfoView adds no layout of its own, so its phone and email
                    // sections become children of this Column and get the mediumMargin spacing
                    // between them.
                    EditableContactInfoView(state, onStateChange)
                }
            }
        }
    }
}

/**
 * Takes plain strings instead of the state, so the only way back to the form is the edit callback.
 */
@Composable
private fun ReadOnlyContactInfoView(phoneNumber: String, emailAddress: String, onEditContactInformation: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween with fillMaxWidth puts the phone number at the start of the row and the
        // edit link at the far end, with the email address on its own line below.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = phoneNumber,
                style = AirlineDimens.fonts.title
            )
            EditContactInformationLink(onEditContactInformation)
        }
        Text(
            text = emailAddress,
            style = AirlineDimens.fonts.title
        )
    }
}

/**
 * Its only caller passes onStateChange explicitly, so the empty default is not used by the code
 * here.
 */
@Composable
private fun EditableContactInfoView(
    state: ContactFormState,
    onStateChange: ((ContactFormState) -> Unit) = {}
) {
    PhoneEntryView(state, onStateChange)
    EmailEntryView(state, onStateChange)
}

@Composable
private fun EditContactInformationLink(onEditContactInformation: () -> Unit) {
    // Plain text drawn in the link colour and made clickable. A tap only invokes the callback it
    // was given.
    Text(
        text = stringResource(id = R.string.edit_contact_info),
        modifier = Modifier
            .clickable { onEditContactInformation.invoke() },
        color = AirlineDimens.colors.link
    )
}

/**
 * Builds the email and confirm-email fields under a heading and a body text.
 */
@Composable
private fun EmailEntryView(
    state: ContactFormState,
    onStateChange: ((ContactFormState) -> Unit) = {}
) {
    val focusManager = LocalFocusManager.current
    // Not wrapped in remember, so it is rebuilt on every composition and always shows the current
    // getEmailAddress() value. A null error resource id becomes an empty string. Each edit stores
    // the text and then calls validateAll(), whereas the phone field calls updatePhoneState().
    val emailTextFieldViewModel = TextFieldViewModel(
        controlState = state.getEmailState(),
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
        value = state.getEmailAddress(),
        hint = stringResource(id = R.string.enter_email_address_string),
        errorMessage = state.getEmailErrorMessage()?.let { stringResource(id = it) } ?: "",
        maxLines = 1,
        onImeActionDone = { focusManager.clearFocus() },
        onValueChange = {
            state.setEmailAddress(it)
            state.validateAll()
            onStateChange(state)
        }
    )

    // Mirrors the email field but reads and writes the confirm-email value, control state and
    // error message. On both fields, ImeAction.Done only clears focus and does not move to the
    // next field.
    val verifyEmailTextFieldViewModel = TextFieldViewModel(
        controlState = state.getConfirmState(),
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
        value = state.getConfirmEmail(),
        hint = stringResource(id = R.string.confirm_your_email_address),
        errorMessage = state.getConfirmErrorMessage()?.let { stringResource(id = it) } ?: "",
        maxLines = 1,
        onImeActionDone = { focusManager.clearFocus() },
        onValueChange = {
            state.setConfirmEmail(it)
            state.validateAll()
            onStateChange(state)
        }
    )

    // Heading and body text first, then the email field above its confirmation field.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.email_title_string),
            style = AirlineDimens.fonts.title
        )
        Text(
            text = stringResource(id = R.string.email_body_string),
            style = AirlineDimens.fonts.body
        )
        primaryTextField(textFieldViewModel = emailTextFieldViewModel)
        primaryTextField(textFieldViewModel = verifyEmailTextFieldViewModel)
    }
}

@Composable
private fun PhoneEntryView(
    state: ContactFormState,
    onStateChange: ((ContactFormState) -> Unit) = {}
) {
    // The context is needed only to construct CountryCodes, which is created again on every
    // composition.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // The second argument is passed as given. The dropdown lists whatever
    // getCountryNamesWithPhoneCodes() yields, in that order.
    val countryCodes = CountryCodes(context, true)

    // Each entry becomes an ImageTitle that carries only a title. An empty source gives an empty
    // option list.
    val dropdownSource = countryCodes.getCountryNamesWithPhoneCodes().map {
        ImageTitle(title = it)
    }.toMutableList()

    // Runs during composition, so it repeats on every recomposition. It always passes the first
    // option's title, or null when the list is empty, whatever the picker currently shows.
    state.setLastSubmitted(dropdownSource.firstOrNull()?.title)

    // remember has no key, so the selection survives recompositions and is not reset if the list
    // changes. The start value is the first option, or an empty string when there are none. For
    // example, with options A and B the picker starts at A.
    var selectedCountryCode by remember { mutableStateOf(dropdownSource.firstOrNull()?.title ?: "") }

    // Choosing an option only updates the local selectedCountryCode, which recomposes this
    // section. Nothing is written to state and onStateChange is not called.
    val countryCodeTextFieldViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = selectedCountryCode,
        options = dropdownSource,
        hint = stringResource(id = R.string.select_country_code),
        onOptionSelected = { selectedCountryCode = it }
    )

    // Each edit stores the number, then calls updatePhoneState() to refresh the phone control
    // state before reporting the same state instance upward.
    val phoneTextFieldViewModel = TextFieldViewModel(
        controlState = state.getPhoneState(),
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done,
        value = state.getPhoneNumber(),
        hint = stringResource(id = R.string.enter_phone_number),
        errorMessage = state.getPhoneErrorMessage()?.let { stringResource(id = it) } ?: "",
        maxLines = 1,
        onImeActionDone = { focusManager.clearFocus() },
        onValueChange = {
            state.setPhoneNumber(it)
            state.updatePhoneState()
            onStateChange(state)
        }
    )

    // Heading and body text first, then the country-code picker above the phone number field.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.account_title_string),
            style = AirlineDimens.fonts.title
        )
        Text(
            text = stringResource(id = R.string.account_body_string),
            style = AirlineDimens.fonts.body
        )
        primaryTextField(textFieldViewModel = countryCodeTextFieldViewModel)
        primaryTextField(textFieldViewModel = phoneTextFieldViewModel)
    }
}

/**
 * Sample with both phone and email set. Which mode appears depends on what a fresh
 * ContactFormState returns from getHasError() for these values.
 */
@Composable
private fun ContactInfoValidPhoneNumberAndEmailAddressPreview() {
    PageView(
        content = {
            ContactInfoView(
                state = ContactFormState(initialPhoneNumber = "404-555-0100", initialEmailAddress = "traveler@example.com")
            )
        }
    )
}

/**
 * Dark counterpart of the sample above. It passes darkEnabled = true to the top bar config and
 * sets the night uiMode on the preview.
 */
@ExperimentalAnimationApi
@Composable
@Preview(uiMode = UI_MODE_NIGHT_YES)
private fun ContactInfoValidPhoneNumberAndEmailAddressDarkModePreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            ContactInfoView(
                state = ContactFormState(initialPhoneNumber = "404-555-0100", initialEmailAddress = "traveler@example.com")
            )
        }
    )
}

/**
 * Sample with both initial values null, to show how the view handles a form with no phone or
 * email.
 */
@Composable
private fun ContactInfoNullPhoneNumberAndEmailAddressPreview() {
    PageView(
        content = {
            ContactInfoView(state = ContactFormState(initialPhoneNumber = null, initialEmailAddress = null))
        }
    )
}

/**
 * Dark-mode version of the all-null sample.
 */
@ExperimentalAnimationApi
@Composable
@Preview(uiMode = UI_MODE_NIGHT_YES)
private fun ContactInfoNullPhoneNumberAndEmailAddressDarkModePreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            ContactInfoView(state = ContactFormState(initialPhoneNumber = null, initialEmailAddress = null))
        }
    )
}

/**
 * Sample with only the phone number missing.
 */
@Composable
private fun ContactInfoNullPhoneNumberPreview() {
    PageView(
        content = {
            ContactInfoView(state = ContactFormState(initialPhoneNumber = null, initialEmailAddress = "traveler@example.com"))
        }
    )
}

/**
 * Dark-mode version of the missing-phone sample.
 */
@ExperimentalAnimationApi
@Composable
@Preview(uiMode = UI_MODE_NIGHT_YES)
private fun ContactInfoNullPhoneNumberDarkModePreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            ContactInfoView(state = ContactFormState(initialPhoneNumber = null, initialEmailAddress = "traveler@example.com"))
        }
    )
}

/**
 * Sample with only the email address missing.
 */
@Composable
private fun ContactInfoNullEmailAddressPreview() {
    PageView(
        content = {
            ContactInfoView(state = ContactFormState(initialPhoneNumber = "404-555-0100", initialEmailAddress = null))
        }
    )
}

/**
 * Dark-mode version of the missing-email sample.
 */
@ExperimentalAnimationApi
@Composable
@Preview(uiMode = UI_MODE_NIGHT_YES)
private fun ContactInfoNullEmailAddressDarkModePreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            ContactInfoView(state = ContactFormState(initialPhoneNumber = "404-555-0100", initialEmailAddress = null))
        }
    )
}
