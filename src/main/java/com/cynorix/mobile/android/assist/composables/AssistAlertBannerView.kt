/*
 * Renders an alert banner saying the connection is being re-established, with a try-again action.
 * The banner's onClick calls resendLastUserMessage, and a preview shows it inside a page
 * container.
 */
package com.cynorix.mobile.android.assist.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.assist.AssistStrings
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerAction
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import resources.BannerStrings

@Composable
internal fun AssistAlertBanner(resendLastUserMessage: () -> Unit) {
    // An empty lambda is passed as spacer, so nothing is drawn in that slot.
    BannerView(BannerModel(
        title = stringResource(id = AssistStrings.reconnecting),
        message = stringResource(id = AssistStrings.checkingConnection),
        type = BannerType.ALERT,
        bulletColor = AppTheme.colors.fatalError,
        action = BannerAction(stringResource(id = BannerStrings.tryAgain), ""),
        onClick = { resendLastUserMessage() },
    ), spacer = {})
}

@Composable
private fun AlertBannerPreview() {
    PageView {
        // A no-op callback is enough here, since the preview never needs to resend anything.
        AssistAlertBanner(resendLastUserMessage = {})
    }
}
