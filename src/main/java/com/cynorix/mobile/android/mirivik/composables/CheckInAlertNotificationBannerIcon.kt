package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel

/**
 * Icon slot of the check-in alert banner. Draws the banner's header image, if it has one,
 * animated according to [animateIcon].
 */
internal class CheckInAlertNotificationBannerIcon(
    private val checkInAlertBanner: BannerModel,
    private val animateIcon: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Without a header image the slot composes nothing and stays empty.
        checkInAlertBanner.headerImage?.let {
            // The MutableState itself is passed, not its value, so CheckInAnimatedIcon reads it during its
            // own composition.
            CheckInAnimatedIcon(it, animateIcon)
        }
    }
}
