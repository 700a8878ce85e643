/*
 * Renders the purchase summary's contact email section, choosing between a picker of the user's
 * saved emails and a blank entry form from the view model's email control state. The view model
 * holds the shared state: each section writes the chosen or typed email into it through
 * setPrimaryEmail and setReEnteredEmail and sets whether the value was pre-filled. The saved-email
 * section's link moves the control state to PaymentCancelled, which recomposes the entry point
 * into the entry form with showError set on the header. A file-level flag records which of the two
 * sections was last composed.
 */
package com.cynorix.mobile.android.payment.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.profile.Email
import app.payment.state.PaymentCancelled
import app.payment.state.PaymentIdle
import app.payment.state.PaymentSubmitted

@Composable
fun PurchaseSummaryEmailSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {

    // This is null until the LiveData emits, and a null value falls to the else branch, which
    // renders nothing.
    val purchasePrimaryEmailStateValue =
        checkInPurchaseSummaryViewModel.getEmailControlStateLive().observeAsState().value

    when (purchasePrimaryEmailStateValue) {
       is PaymentIdle -> {
            // A null list also renders nothing. Only a non-empty list reaches the saved-email
            // section, which relies on that when it calls first().
            checkInPurchaseSummaryViewModel.getEmails().observeAsState().value?.let {
                if (it.isNotEmpty()) {
                    PurchaseSummaryLoggedInEmailSection(checkInPurchaseSummaryViewModel, it)
                } else {
                    PurchaseSummaryUnknownNewEmailSection(checkInPurchaseSummaryViewModel, false)
                }
            }
        }
        is PaymentCancelled -> {
            // This branch is reached after the saved-email section's new-email link, and it passes
            // true to the header as showError.
            PurchaseSummaryUnknownNewEmailSection(checkInPurchaseSummaryViewModel, true)

        }
        is PaymentSubmitted -> {
            PurchaseSummaryUnknownNewEmailSection(checkInPurchaseSummaryViewModel,false)
        }
        else -> {}
    }
}

/**
 * Both sections write this flag on every composition, and setUnknownEmailFlag writes it too. False
 * means the saved-email picker was last composed, and true means the entry form.
 */
private var isUnknownEmailScenario = false

@Composable
private fun PurchaseSummaryLoggedInEmailSection(
    checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel,
    emails: List<Email>
) {
    isUnknownEmailScenario = false

    // remember has no key, so the first saved email is chosen only on first composition. A later
    // change to the list does not reset the selection.
    var selectedEmail by remember {
        mutableStateOf(emails.first())
    }
    // This runs on every recomposition, so the primary and re-entered emails stay equal to the
    // picked saved email and the confirmation pair agrees.
    checkInPurchaseSummaryViewModel.setPrimaryEmail(selectedEmail)
    checkInPurchaseSummaryViewModel.setReEnteredEmail(selectedEmail)

    // Only an entry with an address sets the pre-filled flag. An entry with a null address leaves
    // the flag as it was.
    if(selectedEmail.emailAddress != null) {
        checkInPurchaseSummaryViewModel.setPreFilledState(true)
    }

    // Options and value both use the label rule of pickerOptions (longName, else emailAddress), so
    // a selected label can be matched back to its Email. The lookup takes the first match, so
    // duplicate labels resolve to the earliest entry, and an unmatched label keeps the current
    // selection.
    val emailTypePickerTextFieldViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        title = stringResource(ResourceIds.emailPickerLabel),
        options = emails.pickerOptions(),
        value = selectedEmail.longName ?: selectedEmail.emailAddress,
        onOptionSelected = {
            selectedEmail = emails.firstOrNull { email -> email.longName ?: email.emailAddress == it } ?: selectedEmail
            checkInPurchaseSummaryViewModel.setPrimaryEmail(selectedEmail)
            checkInPurchaseSummaryViewModel.setPreFilledState(true)
        }
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // The header in the saved-email section never shows its error.
        purchaseSummaryHeader(
            showError = false,
            imageTitle = stringResource(ResourceIds.emailSectionTitle),
            imageResId = 52,
            errorTitle = stringResource(ResourceIds.emailSectionErrorTitle),
            purchaseSummaryViewModel = checkInPurchaseSummaryViewModel
        )

        primaryTextField(emailTypePickerTextFieldViewModel)

        SizedNavigationLink(
            stringResource(ResourceIds.enterNewEmailLink),
            NavigationLinkSize.SMALL
        ) {
            // This switches to the entry form. Both emails are cleared to empty Email objects
            // before the state becomes PaymentCancelled, so the form starts without the saved
            // address.
            setUnknownEmailFlag(true)
            checkInPurchaseSummaryViewModel.setPrimaryEmail(Email())
            checkInPurchaseSummaryViewModel.setReEnteredEmail(Email())
            checkInPurchaseSummaryViewModel.setEmailControlState(
                PaymentCancelled
            )
            checkInPurchaseSummaryViewModel.setPreFilledState(false)
        }
    }
}

@Composable
private fun PurchaseSummaryUnknownNewEmailSection(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel, unknownFlag: Boolean) {
    // This section is composed for an empty saved list, for cancellation and for submission. Each
    // composition marks the entry scenario and clears the pre-filled flag.
    isUnknownEmailScenario = true
    checkInPurchaseSummaryViewModel.setPreFilledState(false)

    // The list is rebuilt on every composition with fresh Email objects. Only the localized label
    // and the type code are set, and the codes are passed on unchanged.
    val emailAddressList: List<Email> = listOf(
        Email().apply {
            longName = stringResource(id = ResourceIds.emailTypePLabel)
            type = "P"
        },
        Email().apply {
            longName = stringResource(id = ResourceIds.emailTypeBLabel)
            type = "B"
        },
        Email().apply {
            longName = stringResource(id = ResourceIds.emailTypeOLabel)
            type = "O"
        }
    )

    val defaultEmail = emailAddressList.first()
    checkInPurchaseSummaryViewModel.setPrimaryEmail(defaultEmail)

    val errorResString = checkInPurchaseSummaryViewModel.emailErrorResId.value
    val focusManager = LocalFocusManager.current
    // A non-null error resource id puts the field in ERROR and resolves its message. Null gives
    // NORMAL with an empty message.
    val emailErrorState = if (errorResString == null) ControlState.NORMAL else ControlState.ERROR
    val emailAddressTextFieldViewModel = TextFieldViewModel(
        controlState = emailErrorState,
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
        value = checkInPurchaseSummaryViewModel.getContactEmailState().value,
        title = stringResource(id = ResourceIds.emailAddressLabel),
        errorMessage = if (errorResString == null) {""} else {
            stringResource(id = errorResString)},
        maxLines = 1,
        onImeActionDone = { focusManager.clearFocus() },
        onValueChange = { newEmailValue ->
            val email = Email().apply {
                // Each edit replaces the primary email with a new Email that holds just the typed
                // address. The type chosen in the picker is not copied in here.
                this.emailAddress = newEmailValue
            }
            checkInPurchaseSummaryViewModel.setPrimaryEmail(email)
            checkInPurchaseSummaryViewModel.setPreFilledState(false)
        }
    )

    // This follows the same null-to-NORMAL rule as the first field, driven by the separate
    // re-entry error id.
    val reEnteredErrorResString = checkInPurchaseSummaryViewModel.reEnteredEmailErrorResId.value
    val reEnteredEmailErrorState =
        if (reEnteredErrorResString == null) ControlState.NORMAL else ControlState.ERROR
    val reEnterEmailAddressTextFieldViewModel = TextFieldViewModel(
        controlState = reEnteredEmailErrorState,
        keyboardType = KeyboardType.Email,
        imeAction = ImeAction.Done,
        value = checkInPurchaseSummaryViewModel.getContactVerifyEmailState().value,
        title = stringResource(id = ResourceIds.reEnterEmailAddressLabel),
        errorMessage = if (reEnteredErrorResString == null) {""} else {
            stringResource(id = reEnteredErrorResString)},
        maxLines = 1,
        onImeActionDone = { focusManager.clearFocus() },
        onValueChange = { newReEnteredValue ->
            val email = Email().apply {
                // Only the re-entered email changes here, and the primary email is left to the
                // first field.
                this.emailAddress = newReEnteredValue
            }
            checkInPurchaseSummaryViewModel.setReEnteredEmail(email)
            checkInPurchaseSummaryViewModel.setPreFilledState(false)
        }
    )

    // The freshly built field models are handed to the view model on every composition, so it
    // holds the instances currently rendered.
    checkInPurchaseSummaryViewModel.setEmailField(emailAddressTextFieldViewModel)
    checkInPurchaseSummaryViewModel.setReEnteredEmailField(reEnterEmailAddressTextFieldViewModel)

    // This keeps the first composition's default object while the list is rebuilt each time.
    // Selection still works because lookups go by longName.
    var selectedEmail by remember {
        mutableStateOf(defaultEmail)
    }

    // Choosing a type copies the address in the first text field into the chosen option object and
    // sends that object as the primary email. For example, typing an address and then picking the
    // second option sends that option's type together with the typed address.
    val emailTypePickerTextFieldViewModel = TextFieldViewModel(
        type = TextFieldType.PICKER,
        options = emailAddressList.pickerOptions(),
        value = selectedEmail.longName,
        title = stringResource(id = ResourceIds.emailTypePickerLabel),
        onOptionSelected = { longName ->
            selectedEmail = emailAddressList.firstOrNull { it.longName == longName } ?: selectedEmail
            selectedEmail.emailAddress = emailAddressTextFieldViewModel.textState.value
            checkInPurchaseSummaryViewModel.setPrimaryEmail(selectedEmail)
        }
    )

    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // showError follows unknownFlag, so only the PaymentCancelled path shows the header error.
        purchaseSummaryHeader(
            showError = unknownFlag,
            imageTitle = stringResource(ResourceIds.emailSectionTitle),
            imageResId = 52,
            errorTitle = stringResource(ResourceIds.emailSectionErrorTitle),
            purchaseSummaryViewModel = checkInPurchaseSummaryViewModel
        )

        // The type picker, address field and re-entry field are laid out top to bottom in that
        // order.
        primaryTextField(emailTypePickerTextFieldViewModel)
        primaryTextField(emailAddressTextFieldViewModel)
        primaryTextField(reEnterEmailAddressTextFieldViewModel)
    }
}

/**
 * The saved-email link calls this before its control state change recomposes into the entry form,
 * which sets the flag again.
 */
fun setUnknownEmailFlag(status: Boolean) {
    isUnknownEmailScenario = status
}

@Composable
private fun List<Email>.pickerOptions(): List<ImageTitle> {
    // Each label is longName, falling back to emailAddress, and the pickers' onOptionSelected
    // lookups must use this same rule.
    return map { email -> ImageTitle(title = email.longName ?: email.emailAddress) }.toMutableList()
}
