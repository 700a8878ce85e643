/*
 * Draws the login screen from a LoginViewModel and routes user actions back through LoginActions.
 * The view model's button state decides the layout: ReShop shows a description above the form, and
 * any other state, null included, shows the form, an optional loyalty promo card and a footer.
 * While the flow is ForceLogin, a back handler is composed, and while the view model reports work
 * in progress, a biometric dialog is shown. Three previews repeat these layouts with fixed inputs
 * and no-op callbacks, so they need no view model.
 */
package com.cynorix.mobile.android.oauth.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resourceids.LoginActions
import app.resourceids.LoginScreenForm
import app.resourceids.LoginUiState
import com.cynorix.mobile.android.core.commons.biometric.BiometricCallback
import com.cynorix.mobile.android.oauth.viewmodel.LoginInputValidationViewState
import com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Recomposes whenever the observed button state or the collected form validation state changes,
 * and re-reads the plain view model properties and getInProgress() on each pass.
 */
@Composable
fun LoginScreenView(
    viewModel: LoginViewModel,
    loginCallbacks: LoginActions,
    biometricCallback: BiometricCallback
) {
    val minimalBoardingPassToggle = viewModel.isMinimalEbp
    val isOAuthLoginEnabled = viewModel.isOauthLogin
    // observeAsState with no initial value yields null until the LiveData emits, so the header and
    // form must handle a null flow (the previews pass null for this case).
    val loginFlow by viewModel.buttonState.observeAsState()
    val formSection = viewModel.formHolder
    val lastNameDisplayState = viewModel.lastNameFieldDisplay.observeAsState(false)
    // collectAsState subscribes to the flow, and .value takes the latest validation state for this
    // composition, so each emission redraws the field states.
    val loginInputValidationViewState = viewModel.formState.collectAsState().value

    PageView(
        model = TopAppBarConfig(overridePadding = true)
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = AirlineDimens.mediumPadding
            ),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            LoginHeaderView(loginFlow)
            // ReShop is matched by equality and gets only the description and the form: no promo
            // card or footer, and no inner column, so items use the outer smallIconSize spacing.
            if (loginFlow == LoginUiState.ReShop) {
                ReShopDescription()
                // Positional arguments, in order: biometric flag, login click action, flow state,
                // form holder, OAuth flag, callbacks, minimal boarding pass toggle, validation
                // state. The previews pass the same order.
                LoginFormView(
                    viewModel.biometricState.isBiometric,
                    {
                        // The form only reports the tap; the login attempt itself is left to the
                        // view model.
                        viewModel.onLoginClick()
                    },
                    loginFlow,
                    formSection,
                    isOAuthLoginEnabled,
                    loginCallbacks,
                    minimalBoardingPassToggle,
                    loginInputValidationViewState
                )
            } else {
                // The inner column spaces the form, promo card and footer by mediumMargin, while
                // the outer column spaces the header from this block by smallIconSize.
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    horizontalAlignment = Alignment.Start
                ) {
                    LoginFormView(
                        viewModel.biometricState.isBiometric,
                        {
                            viewModel.onLoginClick()
                        },
                        loginFlow,
                        formSection,
                        isOAuthLoginEnabled,
                        loginCallbacks,
                        minimalBoardingPassToggle,
                        loginInputValidationViewState
                    )
                    // The promo card appears only when the form holder's showLinks is true, and
                    // its tap calls joinNow.
                    if (formSection.showLinks.value) {
                        LoyaltyPromoCardView { loginCallbacks.joinNow() }
                    }
                    LoginFooter(loginCallbacks)
                }
            }
        }

        // Matched with is, so any ForceLogin instance installs the back handler; when the flow
        // leaves that state, the handler leaves the composition.
        if (loginFlow is LoginUiState.ForceLogin) {
            ForceLoginBackHandler(loginCallbacks)
        }

        // getInProgress() is a plain call, so the dialog appears or disappears only when something
        // else triggers recomposition.
        if (viewModel.getInProgress()) {
            BiometricDialog(loginCallbacks, biometricCallback, viewModel)
        }
    }
}

/**
 * Mirrors the non-ReShop branch with a null flow, an empty LoginScreenForm, OAuth on, biometrics
 * off and every field in ControlState.NORMAL.
 */
@Composable
private fun LoginScreenNormalPreview() {
    val loginCallbacks = previewLoginCallbacks()

    PageView(
        model = TopAppBarConfig(overridePadding = true)
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = AirlineDimens.mediumPadding
            ),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            LoginHeaderView(null)
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                LoginFormView(
                    false,
                    { },
                    null,
                    LoginScreenForm(),
                    true,
                    loginCallbacks,
                    false,
                    LoginInputValidationViewState(
                        userNameValidationState = ControlState.NORMAL,
                        passwordValidationState = ControlState.NORMAL,
                        lastNameValidationState = ControlState.NORMAL
                    )
                )
                // The join action is empty because nothing navigates in a preview.
                LoyaltyPromoCardView { }
                LoginFooter(loginCallbacks)
            }
        }
    }
}

/**
 * Mirrors the ReShop branch: description plus form, with no promo card or footer.
 */
@Composable
private fun LoginScreenReShopPreview() {

    val loginCallbacks = previewLoginCallbacks()

    PageView(
        model = TopAppBarConfig(overridePadding = true)
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = AirlineDimens.mediumPadding
            ),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            LoginHeaderView(LoginUiState.ReShop)
            ReShopDescription()
            LoginFormView(
                false,
                { },
                null,
                LoginScreenForm(),
                true,
                loginCallbacks,
                false,
                LoginInputValidationViewState(
                    userNameValidationState = ControlState.NORMAL,
                    passwordValidationState = ControlState.NORMAL,
                    lastNameValidationState = ControlState.NORMAL
                )
            )
        }
    }
}

/**
 * Shows the ForceLogin header and form without the promo card and footer, and composes the back
 * handler inside the column rather than beside it.
 */
@Composable
private fun LoginScreenForceLoginPreview() {
    val loginCallbacks = previewLoginCallbacks()

    PageView(
        model = TopAppBarConfig(overridePadding = true)
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = AirlineDimens.mediumPadding
            ),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            LoginHeaderView(LoginUiState.ForceLogin)
            LoginFormView(
                false,
                { },
                null,
                LoginScreenForm(),
                true,
                loginCallbacks,
                false,
                LoginInputValidationViewState(
                    userNameValidationState = ControlState.NORMAL,
                    passwordValidationState = ControlState.NORMAL,
                    lastNameValidationState = ControlState.NORMAL
                )
            )
            ForceLoginBackHandler(loginCallbacks)
        }
    }
}

// No-op callbacks shared by the previews
fun previewLoginCallbacks(): LoginActions = object : LoginActions {
    override fun backPressed() = Unit
    override fun joinNow() = Unit
    override fun onPrivacyPolicyClicked() = Unit
    override fun onForgotPasswordClicked() = Unit
    override fun onForgotLoginClicked() = Unit
    override fun onContactUsClicked() = Unit
    override fun onContinueAsGuestClicked() = Unit
    override fun onContinueAsGuestPurchaseMilesClicked() = Unit
    override fun onLoginUserAccountHelpClicked() = Unit
    override fun onEBoardingPassButtonClicked() = Unit
    // Ignoring the callback means no biometric scan is started, so a preview never waits on a scan
    // result.
    override fun promptForBiometricScan(biometricCallback: BiometricCallback) = Unit
    override fun navigateToNextPage() = Unit
}
