package com.cynorix.mobile.android.login

import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.login.legacy.composables.showLoyaltyPromoCard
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
            showLoyaltyPromoCard(
                loginPresenter = loginPresenter,
                shouldNavigateToConnectedCabin = shouldNavigateToConnectedCabin
            )
        }
    }
}
