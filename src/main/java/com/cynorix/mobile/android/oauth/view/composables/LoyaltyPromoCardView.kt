package com.cynorix.mobile.android.oauth.view.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.login.legacy.composables.showLoyaltyPromoCard
import com.cynorix.mobile.library.compose.composables.elements.PageView

/**
 * The SkyMiles promo card of the login screen; its button joins SkyMiles.
 */
@Composable
fun LoyaltyPromoCardView(onJoinNowClicked: () -> Unit) {
    LoyaltyPromoCard(onJoinNowClicked)
}

@Composable
internal fun LoyaltyPromoCard(onJoinNowClicked: () -> Unit) {
    showLoyaltyPromoCard(onJoinNowClicked)
}

@Composable
internal fun LoyaltyPromoCardPreview() {
    PageView(content = loyaltyPromoCardLambda)
}
