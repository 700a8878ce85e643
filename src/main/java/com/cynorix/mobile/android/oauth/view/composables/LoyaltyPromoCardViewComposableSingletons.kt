/*
 * Top-level composable lambdas, created once and reused, wrapping the loyalty promo card and its
 * preview.
 */
package com.cynorix.mobile.android.oauth.view.composables

import androidx.compose.runtime.Composable

internal val loyaltyPromoCardPreviewLambda: @Composable () -> Unit = { LoyaltyPromoCardPreview() }

/**
 * The trailing lambda passed to the card is empty.
 */
internal val loyaltyPromoCardLambda: @Composable () -> Unit = { LoyaltyPromoCard {} }
