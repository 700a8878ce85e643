/*
 * Holds one composable lambda that calls eight upsell demo composables in a fixed order, created
 * once as an object property.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell

import androidx.compose.runtime.Composable

object ComposableSingletonsUpsellBannerViewKt {
    // Shows every upsell demo banner one after another.
    val bannerLambda: @Composable () -> Unit = {
        FirstUpsellDemo()
        SecondUpsellDemo()
        ThirdUpsellDemo()
        FourthUpsellDemo()
        FifthUpsellDemo()
        SixthUpsellDemo()
        SeventhUpsellDemo()
        EighthUpsellDemo()
    }
}
