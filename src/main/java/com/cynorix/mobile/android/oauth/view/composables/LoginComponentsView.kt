/*
 * Composables that make up the login screen: a header whose title depends on the login flow, the
 * username, password and last-name fields, the remember-me and biometric checkboxes, the action
 * buttons, the footer links and a biometric opt-in dialog. Data comes in through
 * TextFieldViewModel instances, a LoginScreenForm and a LoginInputValidationViewState. User
 * actions go out through LoginActions callbacks or lambdas passed in by the caller. During
 * composition, LoginButtonView copies the validation results into the field models through
 * ObserveTextFields, so the fields' error display follows the validation state each time the
 * button view recomposes.
 */
package com.cynorix.mobile.android.oauth.view.composables

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.core.commons.biometric.BiometricCallback
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.android.oauth.viewmodel.LoginInputValidationViewState
import com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.AirlineBrand
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import common.SharedStrings
import app.dialog2.DialogButton
import app.dialog2.DialogState
import app.resourceids.LoginActions
import app.resourceids.LoginScreenForm
import app.resourceids.LoginUiState
import login.StringIds

// Building blocks of the login screen.

@Composable
private fun BiometricBodyContent(dialog: DialogState, model: LoginViewModel) {
    // The title and body are read from the dialog's state values as string resource ids, so they
    // are resolved again on every recomposition.
    Text(
            text = stringResource(dialog.titleState.value),
            style = AirlineDimens.fonts.title
    )

    PageSectionView {
        Text(
                text = stringResource(dialog.bodyState.value),
                style = AirlineDimens.fonts.body)
    }

    // Buttons are laid out in list order; with the list built in BiometricDialog, the confirm
    // (scan) button becomes the primary button and the dismiss button the secondary one.
    buttonSection {
        // The first button is the primary action, the rest are secondary.
        dialog.buttons.forEachIndexed { i, it ->
            if (i == 0) {
                // The click handler comes from BiometricDismissAction1, which receives the dialog,
                // the view model and this button; only the first button uses it, and every later
                // button goes through BiometricDismissAction2.
                PrimaryButton(stringResource(it.title), onClick = BiometricDismissAction1(dialog, model, it))
            } else {
                SecondaryButton(stringResource(it.title), onClick = BiometricDismissAction2(dialog, model, it))
            }
        }
    }
}

@Composable
internal fun BiometricDialog(
        loginCallbacks: LoginActions,
        biometricCallback: BiometricCallback,
        viewModel: LoginViewModel
) {

    // This list is rebuilt on each recomposition, but remember has no keys, so only the first list
    // reaches the DialogState; the lambdas keep the loginCallbacks, biometricCallback and
    // viewModel from that first composition even if later calls pass different ones.
    val buttonList = listOf(
            DialogButton(title = StringIds.biometricDialogConfirm) {
                loginCallbacks.promptForBiometricScan(biometricCallback)
            },
            DialogButton(title = StringIds.biometricDialogDismiss) {
                // On dismiss, the login-complete event is tracked as false before navigation moves
                // to the next page, so the tracking call runs while this screen is still current.
                viewModel.trackLoginComplete(false)
                loginCallbacks.navigateToNextPage()
            })

    // The DialogState is remembered, so it is built once from buttonList and kept across
    // recompositions.
    val dialogModel: DialogState = remember {
        DialogState(
                buttons = buttonList,
                title = StringIds.biometricDialogTitle,
                body = StringIds.biometricDialogBody
        )
    }

    // The flag is set and the dialog opened once, when this function enters the composition.
    LaunchedEffect(Unit) {
        // The view model records that the prompt was shown before the dialog opens. If this
        // composable leaves the composition and enters again, a new DialogState is remembered and
        // both steps run again.
        viewModel.setBiometricPromptDisplayed(true)
        dialogModel.open()
    }
    // The AlertDialog is driven by dialogModel.dialogState, and its content is the title, body and
    // buttons built from the same DialogState.
    AlertDialog(model = dialogModel.dialogState) {
        BiometricBodyContent(dialogModel, viewModel)
    }
}

@Composable
internal fun ForceLoginBackHandler(loginCallbacks: LoginActions) {
    // While this is in the composition, a system back press goes to loginCallbacks.backPressed()
    // instead of the default back handling. When several BackHandlers are active, the most
    // recently composed enabled one receives the event.
    BackHandler {
        loginCallbacks.backPressed()
    }
}

@Composable
internal fun LoginBiometricAndRememberMe(formSection: LoginScreenForm, isBiometric: Boolean) {
    // The two checkboxes share the row in equal weighted cells. When isBiometric is false, only
    // the remember-me cell is shown. Each checkbox is bound to its own state in formSection.
    Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
    ) {
        Row(modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
        ) { primaryCheckbox(formSection.rememberMeChecked, text = stringResource(StringIds.rememberMe)) }
        if (isBiometric)
            Row(modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
            ) { primaryCheckbox(formSection.biometricsChecked, text = stringResource(StringIds.biometricsCheckbox)) }
    }
}

@Composable
internal fun LoginButtonView(
        eBoardingPassEnabled: Boolean,
        onLoginClicked: () -> Unit,
        loginFlow: LoginUiState?,
        formSection: LoginScreenForm,
        loginCallbacks: LoginActions,
        userNameTextFieldViewModel: TextFieldViewModel,
        passwordTextFieldViewModel: TextFieldViewModel,
        lastNameTextFieldViewModel: TextFieldViewModel,
        loginInputValidationViewState: LoginInputValidationViewState
) {
    // Validation is applied first, then one of two layouts is drawn: account help when loginFlow
    // is AccountHelp, otherwise the standard login buttons. A null loginFlow gets the standard
    // layout.
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally) {

        // Running this here means the three field models get their control state and message on
        // every composition of the button view, even though the fields themselves are drawn by
        // other composables.
        ObserveTextFields(
                userNameTextFieldViewModel,
                passwordTextFieldViewModel,
                lastNameTextFieldViewModel,
                loginInputValidationViewState
        )

        if (loginFlow is LoginUiState.AccountHelp) {

            // The account-help layout shows the help link, a login button wired to the same
            // onLoginClicked lambda, a help option button and a contact-us link.
            SizedNavigationLink(stringResource(id = StringIds.accountHelp), NavigationLinkSize.SMALL) {
                loginCallbacks.onLoginUserAccountHelpClicked()
            }
            PrimaryButton(stringResource(id = StringIds.accountHelpLogin), onClick = { onLoginClicked() })
            PrimaryButton(stringResource(id = SharedStrings.accountHelpOption), onClick = {})
            SizedNavigationLink(stringResource(id = StringIds.contactUs), NavigationLinkSize.SMALL) {
                loginCallbacks.onContactUsClicked()
            }

        } else {

            // The log-in button is always present in this layout. The e-boarding-pass button is
            // added only when eBoardingPassEnabled is true.
            buttonSection {
                PrimaryButton(
                        text = stringResource(id = StringIds.logIn),
                        onClick = LoginButtonViewLoginClick(onLoginClicked)
                )
                if (eBoardingPassEnabled)
                    SecondaryButton(
                            text = stringResource(id = SharedStrings.eBoardingPass),
                            subtitle = stringResource(id = SharedStrings.eBoardingPass),
                            onClick = LoginButtonViewPassClick(loginCallbacks)
                    )
            }

            // The guest link appears only while formSection.showLinks is true. It is read during
            // composition, so changing that value adds or removes the link.
            if (formSection.showLinks.value)
                SizedNavigationLink(stringResource(id = StringIds.continueAsGuest), NavigationLinkSize.SMALL) {
                    // The purchase-miles flow has its own guest callback; every other flow, null
                    // included, uses the general one.
                    if (loginFlow == LoginUiState.PurchaseMiles) {
                        loginCallbacks.onContinueAsGuestPurchaseMilesClicked()
                    } else {
                        loginCallbacks.onContinueAsGuestClicked()
                    }
                }
        }

    }
}

@Composable
internal fun LoginFooter(loginCallbacks: LoginActions) {
    // The footer has two small links, privacy policy and contact us, spaced by the large padding;
    // each one forwards to its LoginActions callback.
    Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
            verticalAlignment = Alignment.Top
    ) {
        SizedNavigationLink(
                stringResource(id = StringIds.privacyPolicy),
                NavigationLinkSize.SMALL
        ) { loginCallbacks.onPrivacyPolicyClicked() }

        SizedNavigationLink(
                stringResource(id = StringIds.contactUs),
                NavigationLinkSize.SMALL
        ) { loginCallbacks.onContactUsClicked() }
    }
}

@Composable
internal fun LoginHeaderView(loginFlow: LoginUiState?) {
    Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
    ) {
        // getTitle picks the headline from loginFlow. The bottom padding is the sum of the small
        // and extra-small margins, and SpaceBetween across the full width keeps the brand mark at
        // the far end.
        Text(
                modifier = Modifier.padding(top = 44.dp, bottom = AirlineDimens.smallMargin + AirlineDimens.xSmallMargin),
                text = getTitle(loginFlow),
                color = AirlineDimens.colors.text,
                style = AirlineDimens.fonts.headline
        )
        AirlineBrand()
    }
}

@Composable
internal fun LoginLastNameView(lastNameTextFieldViewModel: TextFieldViewModel) {
    // Only the field is drawn here; its error state and message are set elsewhere through
    // ObserveTextFields.
    primaryTextField(lastNameTextFieldViewModel)
}

@Composable
internal fun LoginPasswordView(onForgotPasswordClicked: () -> Unit, passwordTextFieldViewModel: TextFieldViewModel) {
    // The smallIconSize dimension is used as the vertical gap between the password field and the
    // forgot-password link, which calls the lambda passed in.
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize), horizontalAlignment = Alignment.Start) {
        primaryTextField(passwordTextFieldViewModel)
        SizedNavigationLink(stringResource(id = StringIds.forgotPassword), NavigationLinkSize.SMALL) { onForgotPasswordClicked() }
    }
}

@Composable
private fun LoginScreenComponentsPreview() {
    // Every component is composed in one PageView, with no-op lambdas, fresh TextFieldViewModels
    // and all-NORMAL validation states. Because of those states, ObserveTextFields gives each
    // field the default message.
    val mockCallbacks = previewLoginCallbacks()
    PageView {
        LoginHeaderView(null)
        LoginSkyMilesOrUsernameView({}, TextFieldViewModel())
        LoginPasswordView({}, TextFieldViewModel())
        LoginLastNameView(TextFieldViewModel())
        ReShopDescription()
        LoginButtonView(false, {}, null, LoginScreenForm(), mockCallbacks,
                TextFieldViewModel(),TextFieldViewModel(),TextFieldViewModel(),
                LoginInputValidationViewState(ControlState.NORMAL, ControlState.NORMAL, ControlState.NORMAL))
        LoginFooter(mockCallbacks)
        LoginBiometricAndRememberMe(LoginScreenForm(), true)
        ForceLoginBackHandler(mockCallbacks)
    }
}

@Composable
internal fun LoginSkyMilesOrUsernameView(onForgotLoginClicked: () -> Unit, userNameTextFieldViewModel: TextFieldViewModel) {
    // This has the same structure as LoginPasswordView: the field, then a small link that calls
    // onForgotLoginClicked.
    Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
    ) {
        primaryTextField(userNameTextFieldViewModel)
        SizedNavigationLink(stringResource(id = StringIds.forgotLogin), NavigationLinkSize.SMALL) { onForgotLoginClicked() }
    }
}

@Composable
internal fun ObserveTextFields(
        userNameTextFieldViewModel: TextFieldViewModel,
        passwordTextFieldViewModel: TextFieldViewModel,
        lastNameTextFieldViewModel: TextFieldViewModel,
        loginInputValidationViewState: LoginInputValidationViewState
) {
    // Each field is paired with its own validation state and error string; for example, an ERROR
    // password state gives the password field StringIds.passwordError.
    SetStateAndMessageForField(userNameTextFieldViewModel, loginInputValidationViewState.userNameValidationState, StringIds.userNameError)
    SetStateAndMessageForField(passwordTextFieldViewModel, loginInputValidationViewState.passwordValidationState, StringIds.passwordError)
    SetStateAndMessageForField(lastNameTextFieldViewModel, loginInputValidationViewState.lastNameValidationState,  StringIds.lastNameError)
}

@Composable
internal fun ReShopDescription() {
    // The log tag is the simple class name of LoginActivity.
    val tag = LoginActivity::class.java.simpleName
    // A back press here is only logged and consumed, so the default back navigation does not run
    // unless a handler composed later takes the event.
    BackHandler {
        ErrorLogger.log("onBackPressed", tag)
    }

    Text(
            text = stringResource(id = StringIds.reShopDescription),
            style = AirlineDimens.fonts.title
    )
}

@Composable
private fun SetStateAndMessageForField(model: TextFieldViewModel, state: ControlState, message: Int) {
    // These writes happen during composition, so the field's state and message are set again every
    // time the caller recomposes. For example, NORMAL gives the shared default field message
    // instead of the field's error text.
    model.controlState.value = state
    // Only an error state shows the field's own message.
    if (state == ControlState.ERROR) {
        model.errorMessageState.value = stringResource(id = message)
    } else {
        model.errorMessageState.value = stringResource(SharedStrings.defaultFieldMessage)
    }
}

@Composable
private fun getTitle(loginFlow: LoginUiState?): String {
    // Only AccountHelp and PurchaseMiles have their own titles. Null or any other state falls back
    // to the log-in string, as in the preview's LoginHeaderView(null).
    return when (loginFlow) {
        is LoginUiState.AccountHelp -> stringResource(id = StringIds.accountHelpTitle)
        is LoginUiState.PurchaseMiles -> stringResource(id = StringIds.purchaseMilesTitle)
        else -> stringResource(id = StringIds.logIn)
    }
}
