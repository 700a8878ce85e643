/*
 * Stores one composable lambda that calls exploreWhatsNew with no model and scrolling turned off,
 * passing a three-argument callback that ignores its arguments.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsExploreWhatsNewCardViewKt {
    val whatsNewPreview: @Composable (() -> Unit) =
        @Composable {
            exploreWhatsNew(isScrollable = false, whatsNewModel = null) { _, _, _ -> }
        }
}
