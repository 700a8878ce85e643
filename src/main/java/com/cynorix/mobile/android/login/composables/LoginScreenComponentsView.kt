/*
 * Composable building blocks for a login screen: a header, the username or SkyMiles number field,
 * password and last-name fields, remember-me and biometric checkboxes, the action buttons, a
 * footer and back-press handling. The text fields read from and write back into the value holders
 * of a caller-owned LoginFormSection, so form state lives outside these functions and survives
 * recomposition. The LoginFlow value picks the title, the field hint and keyboard, and which
 * button set appears. A null flow takes the default branches. User actions are forwarded to
 * LoginEventListener methods or to lambdas the caller supplies.
 */
package com.cynorix.mobile.android.login.composables

import android.content.DialogInterface
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.login.LoginActivity
import com.cynorix.mobile.android.login.LoginFlow
import com.cynorix.mobile.android.login.LoginFormSection
import com.cynorix.mobile.android.login.StringIds
import com.cynorix.mobile.android.login.reshop.ReshopExitSearchDialog
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.icons.AirlineBrand
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import commonres.SharedStrings
import login.LoginEventListener

/**
 * While this is in the composition, it replaces the default system back behaviour with a call to
 * backPressed. No enabled flag is passed, so it intercepts every back press until it leaves the
 * composition.
 */
@Composable
fun ForceLoginBackHandler(loginCallbacks: LoginEventListener) {
    BackHandler {
        loginCallbacks.backPressed()
    }
}

@Composable
fun LoginBiometricAndRememberMe(
    formSection: LoginFormSection,
    isBiometric: Boolean,
) {
    // Each checkbox sits in its own row with weight 1f, so when both are shown they share the
    // outer row's width equally.
    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Bound to the form's rememberMe holder, so the checkbox state is kept in formSection
            // rather than in this composable.
            primaryCheckbox(
                isChecked = formSection.rememberMe,
                text = stringResource(id = StringIds.rememberMe)
            )
        }

        // The biometric option is shown only when the caller passes true; otherwise only the
        // remember-me checkbox is laid out.
        if (isBiometric) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                primaryCheckbox(
                    isChecked = formSection.biometric,
                    text = stringResource(id = StringIds.useBiometrics),
                )
            }
        }
    }
}

@Composable
fun LoginButtonView(
        loginValidation: Boolean?,
        onLoginClicked: () -> Unit,
        loginFlow: LoginFlow?,
        formSection: LoginFormSection,
        loginCallbacks: LoginEventListener
) {
    // The context is captured during composition because the click lambda below runs outside it
    // and needs a context to build the dialog.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The SkyMiles flow gets four actions in a column: account help, log in, exit search and
        // contact us. A null flow and every other flow fall through to the else branch.
        if (loginFlow is LoginFlow.SkyMiles) {
            SizedNavigationLink(
                text = stringResource(id = StringIds.accountHelp),
                size = NavigationLinkSize.SMALL,
                onClick = {
                    loginCallbacks.onLoginUserAccountHelpClicked()
                }
            )

            // The enabled check compares with true so that a null validation state counts as
            // invalid. For example, null or false both give a disabled button.
            PrimaryButton(
                text = stringResource(id = StringIds.skyMilesLogin),
                enabled = loginValidation == true,
                onClick = {
                    onLoginClicked()
                }
            )

            PrimaryButton(
                text = stringResource(id = SharedStrings.exitSearch),
                onClick = {
                    ReshopExitSearchDialog(context) { which ->
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            loginCallbacks.exitReShopAccountVerification()

                        }
                    }.show()
                }
            )
            SizedNavigationLink(
                text = stringResource(id = StringIds.contactUs),
                size = NavigationLinkSize.SMALL,
                onClick = {
                    loginCallbacks.onContactUsClicked()
                }
            )

        } else {
                // The default layout: a single log-in button, then the guest link only when the
                // form allows it.
                ButtonSection {
                    PrimaryButton(
                        text = stringResource(id = StringIds.logIn),
                        enabled = loginValidation == true,
                        contentDescription = stringResource(id = StringIds.logIn),
                        onClick = {
                            onLoginClicked()
                        }
                    )
                }
                    // Reading showGuestOptions.value during composition means the link appears or
                    // disappears when that holder changes.
                    if (formSection.showGuestOptions.value) {
                        SizedNavigationLink(
                            text = stringResource(id = StringIds.continueAsGuest),
                            size = NavigationLinkSize.SMALL,
                            onClick = {
                                if (loginFlow == LoginFlow.Guest) {
                                    // The Guest flow routes to the purchase-miles guest callback;
                                    // null and all other flows use the general continue-as-guest
                                    // callback.
                                    loginCallbacks.onContinueAsGuestPurchaseMilesClicked()
                                } else {
                                    loginCallbacks.onContinueAsGuestClicked()
                                }
                            }
                        )
                    }
        }
    }
}

@Composable
fun LoginFooter(loginCallbacks: LoginEventListener) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
        verticalAlignment = Alignment.Top
    ) {
        // Two small links laid out side by side, separated by the large padding.
        SizedNavigationLink(
            text = stringResource(id = StringIds.privacyPolicy),
            size = NavigationLinkSize.SMALL,
            onClick = {
                loginCallbacks.onPrivacyPolicyClicked()
            }
        )
        SizedNavigationLink(
            text = stringResource(id = StringIds.contactUs),
            size = NavigationLinkSize.SMALL,
            onClick = {
                loginCallbacks.onContactUsClicked()
            }
        )
    }
}

@Composable
fun LoginHeaderView(loginFlow: LoginFlow?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
        // The title text comes from getTitle. The top padding is a fixed 44dp, and the bottom
        // padding is the sum of the small and extra-small margins.
        Text(
            text = getTitle(loginFlow),
            modifier = Modifier.padding(
                start = 0.dp,
                top = 44.dp,
                end = 0.dp,
                bottom = AirlineDimens.smallMargin + AirlineDimens.xSmallMargin
            ),
            color = AirlineDimens.colors.titleText(),
            style = AirlineDimens.fonts.headline()
        )
        // With fillMaxWidth and SpaceBetween, the brand mark is pushed to the far end of the row,
        // opposite the title.
        AirlineBrand()
    }
}

@Composable
fun LoginLastNameView(formSection: LoginFormSection) {
    // The string template turns whatever the holder contains into its string form. onValueChange
    // writes every edit back to formSection.lastName, which then drives the field on the next
    // recomposition.
    primaryTextField(
        textFieldViewModel = TextFieldViewModel(
            value = "${formSection.lastName.value}",
            hint = stringResource(id = StringIds.lastName),
            maxLines = 1,
            onValueChange = {
                formSection.lastName.value = it
            }
        ),
    )
}

@Composable
fun LoginPasswordView(formSection: LoginFormSection, onForgotPasswordClicked: () -> Unit) {

    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start) {
        // SECURE masks the input, and the Password keyboard type asks the IME for password-style
        // input. Edits are stored in formSection.password.
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                value = "${formSection.password.value}",
                hint = stringResource(id = StringIds.password),
                type = TextFieldType.SECURE,
                keyboardType = KeyboardType.Password,
                onValueChange = {
                    formSection.password.value = it
                }
            ),
        )
        // The screen does not handle the click itself; it only invokes the caller's lambda.
        SizedNavigationLink(
            text = stringResource(id = StringIds.forgotPassword),
            size = NavigationLinkSize.SMALL,
            onClick = {
                onForgotPasswordClicked()
            }
        )
    }
}

@Composable
private fun LoginScreenComponentsPreview() {
    // Every component is rendered with callbacks from emptyLoginCallbacks and a null flow, so the
    // default branches show. Each call builds its own LoginFormSection, so no state is shared
    // between the components here. Passing false to LoginButtonView shows the log-in button
    // disabled.
    val loginCallbacks = emptyLoginCallbacks()
    PageView(content = {
        LoginHeaderView(null)
        LoginSkyMilesOrUsernameView(null, LoginFormSection()) { }
        LoginPasswordView(LoginFormSection()) {}
        LoginLastNameView(LoginFormSection())
        ReShopDescription(loginCallbacks)
        LoginButtonView(false, {}, null, LoginFormSection(), loginCallbacks)
        LoginFooter(loginCallbacks)
        LoginBiometricAndRememberMe(LoginFormSection(), true)
        ForceLoginBackHandler(loginCallbacks)
    })
}

@Composable
fun LoginSkyMilesOrUsernameView(
    loginFlow: LoginFlow?,
    formSection: LoginFormSection,
    onForgotLoginClicked: () -> Unit,
) {
    // The flow type decides two things together. SkyMiles gives the SkyMiles number hint and a
    // numeric keyboard; null or any other flow gives the username hint and a text keyboard.
    val isSkyMiles = loginFlow is LoginFlow.SkyMiles
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        primaryTextField(
            textFieldViewModel = TextFieldViewModel(
                value = "${formSection.userName.value}",
                hint = stringResource(if (isSkyMiles) StringIds.skyMilesNumber else StringIds.username),
                keyboardType = if (isSkyMiles) KeyboardType.Number else KeyboardType.Text,
                onValueChange = {
                    formSection.userName.value = it
                }
            ),
        )
        SizedNavigationLink(
            text = stringResource(id = StringIds.forgotLogin),
            size = NavigationLinkSize.SMALL,
            onClick = {
                onForgotLoginClicked()
            }
        )
    }
}

@Composable
fun ReShopDescription(loginCallbacks: LoginEventListener) {
    val context = LocalContext.current
    // This back handler shows the same exit confirmation as the exit-search button. It is
    // registered when this composable enters the composition, and it takes precedence over any
    // handler registered earlier, such as ForceLoginBackHandler's.
    BackHandler {
        // The back press is recorded through ErrorLogger, with the LoginActivity class name as the
        // second argument, before the dialog appears.
        ErrorLogger.log(
            "onBackPressed",
            LoginActivity::class.java.simpleName
        )
        ReshopExitSearchDialog(context) { which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                loginCallbacks.exitReShopAccountVerification()
            }
        }.show()
    }
    Text(text = stringResource(id = StringIds.reShopDescription), style = AirlineDimens.fonts.body())
}

/**
 * This must be composable because stringResource needs the composition. SkyMiles maps to
 * skyMilesTitle and Guest to guestTitle. Null and all other flows reuse the log-in string, the
 * same text as the default button.
 */
@Composable
private fun getTitle(loginFlow: LoginFlow?): String {
    return when (loginFlow) {
        is LoginFlow.SkyMiles -> {
            stringResource(id = StringIds.skyMilesTitle)
        }

        is LoginFlow.Guest -> {
            stringResource(id = StringIds.guestTitle)
        }

        else -> {
            stringResource(id = StringIds.logIn)
        }
    }
}
