/*
 * Renders a slim banner that prompts the user to enable notifications and forwards its button tap
 * to a NotificationHandler. inflate sets Compose content on a given ComposeView, wrapping the
 * banner in the app theme and a row. It stores the handler in notificationHandler before composing
 * the banner. The banner reads its title, body, link text and icon description from string
 * resources through the composition's context. Its click lambda reads the stored handler at tap
 * time.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import com.cynorix.mobile.android.R as FlyDeltaResources
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

class NotificationBannerInflater {

    /**
     * Must be assigned before the banner's button is tapped, because reading it unassigned throws
     * UninitializedPropertyAccessException. inflate sets it, so a banner composed elsewhere, such
     * as in the preview, has no handler until inflate runs.
     */
    lateinit var notificationHandler: NotificationHandler

    @Composable
    private fun NotificationBannersPreview() {
        PageView(
            model = TopAppBarConfig(darkEnabled = true),
        ) {
            CreateEnableNotificationBanner()
        }
    }

    @Composable
    fun CreateEnableNotificationBanner() {
        val context = LocalContext.current
        // Strings are resolved from LocalContext during composition, so they follow that context's
        // current configuration.
        val title = context.getString(FlyDeltaResources.string.enable_notification_banner_title)
        val body = context.getString(FlyDeltaResources.string.enable_notification_banner_body)
        val notificationLink = context.getString(FlyDeltaResources.string.enable_notification_banner_link_title)

        val bannerModel = BannerModel(
            title = title,
            body = body,
            link = BannerLink(title = notificationLink, urlString = ""),
            type = BannerType.SLIM,
            image = IconItem(
                imageVector = Icons.Filled.NotificationsActive,
                contentDescription = context.getString(FlyDeltaResources.string.enable_notification_banner_icon)
            ),
            backgroundColor = AirlineDimens.colors.bannerBackground,
            buttonOnClick = {
                notificationHandler.showSettingsScreen()
            })

        BannerView(bannerModel)
    }

    fun inflate(
        composeView: ComposeView,
       handler: NotificationHandler
    ) {
        // Replaces whatever content the view held before, so calling inflate again swaps in the
        // new handler.
        composeView.setContent {
            AirlineTheme {
                Row(
                    modifier = Modifier.padding(AirlineDimens.getNoPadding()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Assigned inside the composable content before the banner is composed, and
                    // assigned again on each recomposition of this row.
                    notificationHandler = handler
                    CreateEnableNotificationBanner()
                }
            }
        }
    }

}
