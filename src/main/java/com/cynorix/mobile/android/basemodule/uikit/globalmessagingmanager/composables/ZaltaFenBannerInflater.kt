/*
 * Puts banner content into a ComposeView in one of two ways. inflate passes the target response,
 * toggle manager, link callback and padding flag to ZaltaFenBannerViewContainer, which decides
 * what to draw. inflateBanner draws a prebuilt BannerModel inside AirlineTheme and applies its
 * padding choice itself.
 */
package com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

class ZaltaFenBannerInflater {

    fun inflate(
        context: Context,
        composeView: ComposeView,
        targetResponse: TargetResponse?,
        environmentsManager: ToggleManager,
        linkHandler: (Link) -> Unit,
        shouldApplyPadding: Boolean,
    ) {
        // setContent replaces any composition the view already held, so each later call swaps in
        // the new banner.
        composeView.setContent {
            ZaltaFenBannerViewContainer(targetResponse, environmentsManager, linkHandler, shouldApplyPadding)
        }
    }

    fun inflateBanner(
        composeView: ComposeView,
        bannerModel: BannerModel?,
        shouldApplyPadding: Boolean,
    ) {
        // A null model skips setContent entirely, so whatever the view showed before stays
        // visible.
        bannerModel?.let {
            composeView.setContent {
                AirlineTheme {
                    Row(
                        modifier = Modifier.padding(
                            if (shouldApplyPadding) {
                                AirlineDimens.mediumPadding
                            }else{
                                AirlineDimens.noMargin
                            }
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ){
                        // The Row holds just this one banner, placed at its start and top.
                        BannerView(bannerModel)
                    }
                }
            }
        }
    }
}
