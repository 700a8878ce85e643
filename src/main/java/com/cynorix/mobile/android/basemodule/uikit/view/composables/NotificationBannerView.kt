/*
 * Composable that draws a banner only when its type is SERVICE_NOTIFICATION, passing the
 * notification payload, the modifier and the shared view model to ServiceNotificationView. For any
 * other type it emits nothing.
 */
package com.cynorix.mobile.android.basemodule.uikit.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.BannerDetails
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBannerType
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel

@Composable
fun NotificationBannerView(
    bannerDetails: BannerDetails,
    modifier: Modifier,
    appStateViewModel: SharedScreenViewModel
) {
    if (bannerDetails.bannerType == NotificationBannerType.SERVICE_NOTIFICATION) {
        ServiceNotificationView( appStateViewModel, bannerDetails.notificationBanner, modifier)
    }
}
