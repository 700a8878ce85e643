/*
 * Shows an alert-type banner with a localized title, a localized message and a retry link, and
 * runs the caller's resend callback when its button is clicked.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.StringIds

@Composable
fun ConciergeAlertBannerView(resendLastUserMessage: () -> Unit) {
    // The trailing empty lambda passes no extra content to BannerView.
    BannerView(
        BannerModel(
            title = stringResource(ConciergeStrings.alertTitle),
            body = stringResource(ConciergeStrings.alertMessage),
            link = BannerLink(stringResource(StringIds.retry), ""),
            type = BannerType.ALERT,
            buttonOnClick = { resendLastUserMessage() },
            topBarColor = AirlineDimens.colors.alert
        )
    ) {}
}

@Composable
private fun Preview() {
    // Supplies a no-op callback, so tapping retry here does nothing.
    PageView { ConciergeAlertBannerView {} }
}
