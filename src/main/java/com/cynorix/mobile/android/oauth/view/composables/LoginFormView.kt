/*
 * Renders the login form inside a primary card. It first builds three text field models bound to
 * the username, password and last name holders in formSection, then lays out the username,
 * password, optional last name, optional biometric and remember-me, and login button views in one
 * column. Each field's onValueChange writes back into formSection, and the next recomposition
 * reads the stored value again. When loginFlow is NumericUsername, the username label and keyboard
 * switch to numeric.
 */
package com.cynorix.mobile.android.oauth.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.resourceids.LoginActions
import app.resourceids.LoginScreenForm
import app.resourceids.LoginUiState
import app.resourceids.StringIds
import com.cynorix.mobile.android.oauth.viewmodel.LoginInputValidationViewState
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun LoginFormView(isBiometric: Boolean, onLoginClicked: () -> Unit, loginFlow: LoginUiState?, formSection: LoginScreenForm, isOAuthLoginEnabled: Boolean, loginCallbacks: LoginActions, eBoardingPassEnabled: Boolean, loginInputValidationViewState: LoginInputValidationViewState) {
    // This is true only for the NumericUsername state. A null loginFlow gives the text label and
    // the text keyboard.
    var isNumericUsername = loginFlow is LoginUiState.NumericUsername
    val userNameLabel =
        stringResource(
            if (isNumericUsername)
                StringIds.usernameNumericLabel
            else
                StringIds.usernameLabel
        )

    val keyboardType = if (isNumericUsername)
        KeyboardType.Number
    else
        KeyboardType.Text

    // The models are rebuilt on every recomposition from formSection. Username edits are trimmed
    // before storing, so " abc " is stored as "abc".
    val userNameTextFieldViewModel = TextFieldViewModel(
        value = formSection.username.value.toString(),
        title = userNameLabel,
        keyboardType = keyboardType,
        onValueChange = { formSection.username.value = it.trim() }
    )

    // Unlike the username, the password is stored exactly as typed. It is masked through the
    // SECURE type.
    val passwordTextFieldViewModel = TextFieldViewModel(
        title = stringResource(id = StringIds.passwordLabel),
        value = formSection.password.value.toString(),
        type = TextFieldType.SECURE,
        keyboardType = KeyboardType.Password,
        onValueChange = { formSection.password.value = it }
    )

    // This model is built even when the last name field is hidden, because LoginButtonView always
    // receives it.
    val lastNameTextFieldViewModel = TextFieldViewModel(
        title = stringResource(id = StringIds.lastNameLabel),
        value = formSection.lastname.value.toString(),
        maxLines = 1,
        onValueChange = { formSection.lastname.value = it }
    )

    primaryCard {
        Column(
            Modifier
                .padding(top = AirlineDimens.smallMargin),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // The forgot-login and forgot-password actions are forwarded to loginCallbacks through
            // lambdas.
            LoginSkyMilesOrUsernameView({
                loginCallbacks.onForgotLoginClicked()
            }, userNameTextFieldViewModel)
            LoginPasswordView({
                loginCallbacks.onForgotPasswordClicked()
            }, passwordTextFieldViewModel)
            // The last name field appears only while formSection.showLastName holds true.
            if (formSection.showLastName.value) {
                LoginLastNameView(lastNameTextFieldViewModel)
            }
            // The biometric and remember-me controls are left out whenever OAuth login is enabled.
            if (!isOAuthLoginEnabled) {
                LoginBiometricAndRememberMe(formSection, isBiometric)
            }
            // The button gets the same three field models and the validation state, so it sees the
            // values currently shown in the form.
            LoginButtonView(
                eBoardingPassEnabled,
                onLoginClicked,
                loginFlow,
                formSection,
                loginCallbacks,
                userNameTextFieldViewModel,
                passwordTextFieldViewModel,
                lastNameTextFieldViewModel,
                loginInputValidationViewState
            )
        }
    }
}

/**
 * The preview uses a null loginFlow, a fresh LoginScreenForm, all flags false and NORMAL for every
 * validation state.
 */
@Composable
private fun LoginPreview() {
    val loginCallbacks = previewLoginCallbacks()
    PageView {
        LoginFormView(false, {}, null, LoginScreenForm(), false, loginCallbacks, false,LoginInputValidationViewState(ControlState.NORMAL, ControlState.NORMAL, ControlState.NORMAL))
    }
}
