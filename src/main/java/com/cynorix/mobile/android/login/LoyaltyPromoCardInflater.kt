package com.cynorix.mobile.android.login

import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.login.legacy.composables.loginPromoCard
import com.cynorix.mobile.android.login.legacy.presenter.LoginPresenter

class LoyaltyPromoCardInflater {

    fun inflate(
        composeView: ComposeView,
        loginPresenter: LoginPresenter,
        shouldNavigateToConnectedCabin: Boolean
    ) {
        // Each call replaces whatever this view was showing, so calling inflate again shows the
        // new presenter and flag.
        composeView.setContent {
            loginPromoCard(
                loginPresenter = loginPresenter,
                shouldNavigateToConnectedCabin = shouldNavigateToConnectedCabin
            )
        }
    }
}
