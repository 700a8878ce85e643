/*
 * Stores one composable lambda that renders ExploreHeroSlide for EmptySlide with no-op handlers,
 * the same call as emptySlidePreview in the hero slide singletons.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.explore.model.EmptySlide

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsGuestHeroSlideViewKt {
    val guestHeroSlidePreview: @Composable (() -> Unit) =
        @Composable {
            ExploreHeroSlide(
                slide = EmptySlide,
                onClick = {},
                onDismiss = {},
            )
        }
}
