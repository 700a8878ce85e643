/*
 * Renders the checkout contact section: a titled card that shows either the saved phone and email
 * read-only with an edit link, or entry fields for country code, phone number, email and email
 * confirmation, followed by a footnote with tappable links. ContactInfoView copies the saved
 * ContactInfo into the checkout view model. It then picks the read-only or entry branch from
 * whether those saved values pass InputValidator and from the model's showEditContactInformation
 * flag. The entry views read their values and error states from the model and send each edit back
 * through its validate methods, so the model holds the field state the composables display.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.viewmodel.CheckoutViewModel
import com.cynorix.mobile.android.booking.viewmodel.ContactInfo
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.DimensionIds

/**
 * Test tag on the contact card so UI tests can locate this section.
 */
private const val CONTACT_INFO_SECTION_TEST_TAG = "Contact Info Section"

/**
 * Entry form used when the saved details fail validation or the user chose to edit them; phone
 * fields are placed above the email fields.
 */
@Composable
internal fun ContactInfoEntryView(info: ContactInfo, model: CheckoutViewModel) {
    // Runs once per response, so the user's entries survive recomposition. first() throws
    // NoSuchElementException if contactInfoModel is empty, so the response must hold at least one entry.
    remember(model.response) { model.validateContactInformation(model.response.contactInfoModel.first()) }

    PhoneEntryView(info, model)
    EmailEntryView(model)
}

/**
 * Entry point for the section; contactInfo holds the saved details and checkoutViewModel holds the
 * editable state and the click handlers.
 */
@Composable
fun ContactInfoView(contactInfo: ContactInfo, checkoutViewModel: CheckoutViewModel) {

    PageSectionView(
        title = stringResource(id = ResourceIds3.contactInfoSectionTitle),
    ) {
        primaryCard(modifier = Modifier.testTag(CONTACT_INFO_SECTION_TEST_TAG)) {
            Column(
                verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                // Missing saved values become empty strings, so the model fields and the
                // validators always receive a non-null string.
                val phoneNumber = contactInfo.phoneNumber ?: ""
                val email = contactInfo.email ?: ""
                // These writes run only when the saved phone or email change, so edits made in
                // the entry fields survive recomposition.
                remember(phoneNumber, email) {
                    checkoutViewModel.phoneNumber = phoneNumber
                    checkoutViewModel.email = email
                    // The confirmation field starts equal to the saved email, so opening the entry
                    // form on a saved address does not begin with an empty confirmation.
                    checkoutViewModel.verifyEmail = email
                }

                // Valid saved details are shown read-only until the user asks to edit them
                if (InputValidator.isValidPhoneNumber(phoneNumber) &&
                    InputValidator.isValidEmail(email) &&
                    !checkoutViewModel.showEditContactInformation
                ) {
                    // The edit link calls the model's handler, and this branch only switches to
                    // the entry form once showEditContactInformation reads true on a later
                    // recomposition.
                    DefaultContactInfoView(
                        phoneNumber,
                        email,
                        checkoutViewModel::onEditContactInformationClicked
                    )
                } else {
                    ContactInfoEntryView(contactInfo, checkoutViewModel)
                }
            }
        }
        val attrString = stringResource(ResourceIds3.contactInfoAttributedText)
        // The line height takes the raw number of a dimension resource and reads it as sp, so a
        // resource of 18dp gives a line height of 18sp.
        val style = AirlineDimens.fonts.footnote().copy(
            lineHeight = dimensionResource(DimensionIds.attributedTextLineHeight).value.sp
        )
        // Each link tap in the footnote passes its url to the model's linkClicked.
        attributedText(
            text = attrString,
            onClick = { url ->
                checkoutViewModel.linkClicked(url)
            },
            style = style
        )
    }
}

/**
 * Read-only summary: the phone number and the edit link share the top row, and the email sits
 * below them.
 */
@Composable
internal fun DefaultContactInfoView(
    phoneNumber: String,
    email: String,
    onEditContactInformation: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Because the row fills the width, SpaceBetween places the phone number at the start and
        // the edit link at the far end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = phoneNumber, style = AirlineDimens.fonts.body())
            EditContactInformationLink(onEditContactInformation)
        }

        Text(text = email, style = AirlineDimens.fonts.body())
    }
}

@Composable
private fun EditContactInformationLink(onEditContactInformation: () -> Unit) {
    val linkText = stringResource(id = ResourceIds3.editContactInformation)
    val linkColor = AirlineDimens.colors.link()

    // The whole text is the tap target, and it is drawn in the theme's link color.
    Text(
        text = linkText,
        modifier = Modifier.clickable {
            onEditContactInformation()
        },
        color = linkColor
    )
}

/**
 * Builds the address and confirmation fields fresh on each recomposition from the model's current
 * values and errors.
 */
@Composable
private fun EmailEntryView(model: CheckoutViewModel) {
    val focusManager = LocalFocusManager.current

    // The field shows the ERROR state whenever contactEmailError holds a string resource id; that
    // id is resolved to the error message, and otherwise the message is empty.
    val emailFieldModel = TextFieldViewModel(
        controlState = if (model.contactEmailError.value != null) ControlState.ERROR else ControlState.NORMAL,
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
        value = model.email,
        title = stringResource(id = ResourceIds3.emailLabel),
        errorMessage = model.contactEmailError.value?.let { stringResource(it) } ?: "",
        maxLines = 1,
        onValueChange = { model.validateContactEmail(contactEmail = it, contactVerifyEmail = model.verifyEmail ) },
        onImeActionDone = {
            focusManager.clearFocus()
        }
    )

    // Each email field validates the pair together, using its own new text and the other field's
    // current model value, so a mismatch error can be raised or cleared by editing either field.
    val emailVerifyFieldModel = TextFieldViewModel(
        controlState = if (model.verifyEmailError.value != null) ControlState.ERROR else ControlState.NORMAL,
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
        value = model.verifyEmail,
        title = stringResource(id = ResourceIds3.verifyEmailLabel),
        errorMessage = model.verifyEmailError.value?.let { stringResource(it)  } ?: "",
        maxLines = 1,
        onValueChange = { model.validateContactEmail(contactEmail = model.email, contactVerifyEmail = it) },
        onImeActionDone = {
            focusManager.clearFocus()
        }
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(id = ResourceIds3.emailLabel), style = AirlineDimens.fonts.body())
        Text(text = stringResource(id = ResourceIds3.emailDescription), style = AirlineDimens.fonts.caption())
        primaryTextField(emailFieldModel)
        primaryTextField(emailVerifyFieldModel)
    }
}

@Composable
private fun PhoneEntryView(
    info: ContactInfo,
    model: CheckoutViewModel,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Country codes come from the model, and ContactInfo turns them into the picker options whose
    // titles are the selectable codes.
    val countryCodePickerItems = model.getCountryCodes(context)
    val pickerOptionsData = info.getPickerOptionsData(countryCodes =  countryCodePickerItems, context = context)
    // Set to the first option when the options change; it is null when there are no options. The
    // picker shows the model's current selection.
    remember(pickerOptionsData.map { it.title }) { model.phoneCode = pickerOptionsData.firstOrNull()?.title }

    // With no options, phoneCode is null and the picker shows an empty string; picking an option
    // writes its title straight into the model without validation.
    val countryCodeFieldModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = model.phoneCode ?: "",
        options = pickerOptionsData,
        title = stringResource(id = ResourceIds3.countryCodeLabel),
        onOptionSelected = { newValue -> model.phoneCode = newValue }
    )

    // Each keystroke goes to validateContactPhoneNumber, which gets only the number and not the
    // selected country code; phoneNumberError drives the error state the same way as the email
    // fields.
    val phoneNumberFieldModel = TextFieldViewModel(
        controlState = if (model.phoneNumberError.value != null) ControlState.ERROR else ControlState.NORMAL,
        keyboardType = KeyboardType.Phone,
        imeAction = ImeAction.Done,
        value = model.phoneNumber,
        title = stringResource(id = ResourceIds3.phoneNumberLabel),
        errorMessage = model.phoneNumberError.value?.let { stringResource(it) } ?: "",
        maxLines = 1,
        onValueChange = { model.validateContactPhoneNumber(it) },
        onImeActionDone = {
            focusManager.clearFocus()
        }
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(id = ResourceIds3.phoneNumberHeader), style = AirlineDimens.fonts.body())
        Text(text = stringResource(id = ResourceIds3.phoneNumberDescription), style = AirlineDimens.fonts.caption())
        // The country code picker sits above the number field, so the code is chosen before the
        // number is typed.
        primaryTextField(countryCodeFieldModel)
        primaryTextField(phoneNumberFieldModel)
    }
}
