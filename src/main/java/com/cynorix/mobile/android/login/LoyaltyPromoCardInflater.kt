/*
 * Puts the loyalty promo card into a ComposeView and sends its join action to the LoginPresenter.
 * inflate sets the view's content to the composable below. That composable reads the Android
 * context during composition and passes it, with the connected-cabin flag, to the presenter on
 * click.
 */
package com.cynorix.mobile.android.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.login.legacy.composables.showLoyaltyPromoCard
import com.cynorix.mobile.android.login.legacy.presenter.LoginPresenter

class LoyaltyPromoCardInflater {

    fun inflate(
        composeView: ComposeView,
        loginPresenter: LoginPresenter,
        shouldNavigateToConnectedCabin: Boolean
    ) {
        composeView.setContent {
            showLoyaltyPromoCard(
                loginPresenter = loginPresenter,
                shouldNavigateToConnectedCabin = shouldNavigateToConnectedCabin
            )
        }
    }
}

@Composable
fun showLoyaltyPromoCard(
    loginPresenter: LoginPresenter,
    shouldNavigateToConnectedCabin: Boolean
) {
    val context = LocalContext.current
    // This takes only a lambda, so Kotlin resolves it to the imported legacy overload, not to this
    // two-parameter function.
    showLoyaltyPromoCard {
        loginPresenter.onJoinSkyMilesClicked(context, shouldNavigateToConnectedCabin)
    }
}
