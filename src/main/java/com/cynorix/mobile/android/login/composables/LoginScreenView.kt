/*
 * Renders the login screen as a padded column inside a PageView. A header follows the current
 * login flow. After it comes either a re-shop layout (description and form) or a normal layout
 * (form, optional loyalty promo card and footer). LoginScreenView observes form validity and login
 * flow from the view model as state, so new values recompose the screen, while OAuth availability
 * and form fields are read directly on each composition. Login submission goes to the view model
 * and every other user action goes to the LoginEventListener, so the three private previews can
 * rebuild each layout with fixed values and no-op callbacks.
 */
package com.cynorix.mobile.android.login.composables

import com.cynorix.mobile.android.oauth.view.composables.LoyaltyPromoCardView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.login.LoginFlow
import com.cynorix.mobile.android.login.LoginFormSection
import com.cynorix.mobile.android.login.viewmodel.LoginViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import login.LoginEventListener

/**
 * Preview of the guest layout: the header is given LoginFlow.Guest while the form is given a null
 * flow, and the back handler sits inside the column rather than beside it as in LoginScreenView.
 */
@Composable
private fun LoginScreenForceLoginPreview() {
    val loginCallbacks = emptyLoginCallbacks()
    PageView(model = TopAppBarConfig(overridePadding = true)) {
        Column(
            modifier = Modifier
                .padding(horizontal = AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            LoginHeaderView(LoginFlow.Guest)
            LoginFormView(
                isBiometric = false,
                loginValidation = false,
                onLoginClicked = {},
                loginFlow = null,
                formSection = LoginFormSection(),
                isOAuthLoginEnabled = true,
                loginCallbacks = loginCallbacks
            )
            ForceLoginBackHandler(loginCallbacks)
        }
    }
}

/**
 * Preview of the normal layout, with the loyalty promo card always shown where the live screen
 * shows it only when the form section asks for it.
 */
@Composable
private fun LoginScreenNormalPreview() {
    val loginCallbacks = emptyLoginCallbacks()
    PageView(model = TopAppBarConfig(overridePadding = true)) {
        Column(
            modifier = Modifier
                .padding(horizontal = AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            LoginHeaderView(loginFlow = null)
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                LoginFormView(
                    isBiometric = false,
                    loginValidation = false,
                    onLoginClicked = {},
                    loginFlow = null,
                    formSection = LoginFormSection(),
                    isOAuthLoginEnabled = true,
                    loginCallbacks = loginCallbacks
                )
                LoyaltyPromoCardView(onJoinNowClicked = { })
                LoginFooter(loginCallbacks)
            }

        }
    }
}

/**
 * Preview of the re-shop layout matching the SkyMiles branch of LoginScreenView: no nested column,
 * promo card or footer.
 */
@Composable
private fun LoginScreenReShopPreview() {
    val loginCallbacks = emptyLoginCallbacks()
    PageView(model = TopAppBarConfig(overridePadding = true)) {
        Column(
            modifier = Modifier
                .padding(horizontal = AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            LoginHeaderView(LoginFlow.SkyMiles)
            ReShopDescription(loginCallbacks)
            LoginFormView(
                isBiometric = false,
                loginValidation = false,
                onLoginClicked = {},
                loginFlow = LoginFlow.SkyMiles,
                formSection = LoginFormSection(),
                isOAuthLoginEnabled = true,
                loginCallbacks = loginCallbacks
            )
        }
    }
}

/**
 * Builds a new listener on each call whose every handler does nothing, letting previews render
 * forms and footers that need callbacks without any navigation taking place.
 */
fun emptyLoginCallbacks(): LoginEventListener {
    return object : LoginEventListener {
        override fun joinNow() {}
        override fun onPrivacyPolicyClicked() {}
        override fun onContactUsClicked() {}
        override fun onContinueAsGuestPurchaseMilesClicked() {}
        override fun onContinueAsGuestClicked() {}
        override fun onForgotLoginClicked() {}
        override fun onForgotPasswordClicked() {}
        override fun onLoginUserAccountHelpClicked() {}
        override fun exitReShopAccountVerification() {}
        override fun backPressed() {}
    }
}

@Composable
fun LoginScreenView(
    viewModel: LoginViewModel,
    loginCallbacks: LoginEventListener
) {
    // observeAsState with no initial value yields null until the LiveData has emitted, so
    // formValid and loginFlow can both be null on the first composition.
    val formValid by viewModel.getFormValid().observeAsState()
    // Not observed: a change in this value shows up only when something else makes this composable
    // recompose.
    val isOAuthLoginEnabled = viewModel.getOauthLoginEnabled()
    val loginFlow by viewModel.getLoginFlow().observeAsState()
    // The same form section drives both the form fields and the promo card decision below.
    val formSection = viewModel.getFormFields()

    PageView(model = TopAppBarConfig(overridePadding = true)) {
        Column(
            modifier = Modifier
                .padding(horizontal = AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            LoginHeaderView(loginFlow)
            // Only SkyMiles picks the re-shop layout; a null flow (nothing emitted yet) or any
            // other flow falls through to the normal layout, e.g. null gives form, promo check and
            // footer.
            if (loginFlow == LoginFlow.SkyMiles) {
                ReShopDescription(loginCallbacks)
                // Both branches pass identical form arguments; the only differences are the
                // surrounding layout and what appears next to the form.
                LoginFormView(
                    isBiometric = viewModel.isBiometricOnlyAvailable(),
                    loginValidation = formValid,
                    onLoginClicked = { viewModel.submitManualLogin() },
                    loginFlow = loginFlow,
                    formSection = formSection,
                    isOAuthLoginEnabled = isOAuthLoginEnabled,
                    loginCallbacks = loginCallbacks
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    horizontalAlignment = Alignment.Start
                ) {
                    LoginFormView(
                        isBiometric = viewModel.isBiometricOnlyAvailable(),
                        loginValidation = formValid,
                        onLoginClicked = { viewModel.submitManualLogin() },
                        loginFlow = loginFlow,
                        formSection = formSection,
                        isOAuthLoginEnabled = isOAuthLoginEnabled,
                        loginCallbacks = loginCallbacks
                    )
                    // The promo card appears only when this value is true, and tapping join
                    // forwards to loginCallbacks.joinNow.
                    if (formSection.showLoyaltyPromo().value) {
                        LoyaltyPromoCardView(onJoinNowClicked = { loginCallbacks.joinNow() })
                    }
                    LoginFooter(loginCallbacks)
                }
            }
        }
        // Uses a type check rather than equality and sits outside the column, so the back handling
        // is added to the page for any Guest flow whichever layout branch ran above.
        if (loginFlow is LoginFlow.Guest) {
            ForceLoginBackHandler(loginCallbacks)
        }
    }
}
