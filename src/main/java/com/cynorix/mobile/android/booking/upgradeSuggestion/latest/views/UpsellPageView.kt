package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.views

import androidx.compose.runtime.Composable

import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig

/**
 * Page frame of the upsell screens: an optional header above the body, laid out by
 * UpsellPageViewBody under the given app bar settings.
 */
@Composable
fun UpsellPageView(
    appBarConfig: TopAppBarConfig,
    headerContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    UpsellPageViewBody(headerContent, appBarConfig, content)()
}
