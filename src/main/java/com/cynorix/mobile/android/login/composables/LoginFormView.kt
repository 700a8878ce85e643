/*
 * Builds the login card by stacking, in order, the username field, the password field, an optional
 * last-name field, an optional biometric and remember-me row, and the login button. The two forgot
 * actions are passed to the listener, and the form section is shared by every child. The preview
 * renders the form with no-op callbacks and a null flow.
 */
package com.cynorix.mobile.android.login.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.login.LoginFlow
import com.cynorix.mobile.android.login.LoginFormSection
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import login.LoginEventListener

/**
 * LoginFormView
 * @param loginValidation Login form validation state {true: all fields are valid, false: invalid fields present} on the login form
 * @param loginFlow Login flow
 * @param loginCallbacks Callbacks of type [LoginEventListener]
 */
@Composable
fun LoginFormView(
    isBiometric: Boolean, loginValidation: Boolean?,
    onLoginClicked: () -> Unit, loginFlow: LoginFlow?, formSection: LoginFormSection,
    isOAuthLoginEnabled: Boolean, loginCallbacks: LoginEventListener
) {
    primaryCard {
        // Children are spaced by the small icon size rather than a margin value, start-aligned,
        // and pushed down by a small top margin inside the card.
        Column(
            modifier = Modifier.padding(top = AirlineDimens.smallMargin),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // SkyMiles/UserName Text
            LoginSkyMilesOrUsernameView(
                loginFlow, formSection, onForgotLoginClicked = { loginCallbacks.onForgotLoginClicked() })

            // Password Text
            LoginPasswordView(formSection, onForgotPasswordClicked = { loginCallbacks.onForgotPasswordClicked() })

            // Last Name Text
            if (formSection.lastNameVisible().value)
                // Shown only while the form section's lastNameVisible value is true.
                LoginLastNameView(formSection)


            // When OAuth login is enabled this row is left out entirely, so isBiometric then has
            // no effect on the form.
            if (isOAuthLoginEnabled.not()) {
                // Biometric & Remember Me View
                LoginBiometricAndRememberMe(formSection, isBiometric)
            }

            // Login Button View
            LoginButtonView(
                loginValidation, onLoginClicked = onLoginClicked, loginFlow, formSection, loginCallbacks
            )
        }
    }
}

/**
 * LoginPreview
 */
@Preview
@Composable private fun LoginPreview() {
    // The callbacks do nothing, so tapping forgot links or the button in the preview has no
    // effect.
    val formFileCallbacks = emptyLoginCallbacks()
    PageView {
        LoginFormView(
            isBiometric = false, loginValidation = false, onLoginClicked = {}, loginFlow = null,
            formSection = LoginFormSection(), isOAuthLoginEnabled = false, loginCallbacks = formFileCallbacks
        )
    }
}
