/*
 * Holds the footer section as a lambda, and a second lambda that places that same lambda inside a
 * page whose top bar has a back button.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsOtherFooterSectionViewKt {
    val footerLambda: @Composable () -> Unit =
        @Composable {
            // The callback is empty, so footer actions do nothing.
            OtherFooterSectionView({ })
        }
    val footerPageLambda: @Composable () -> Unit =
        @Composable {
            PageView(
                model = TopAppBarConfig(showBackButton = true),
                content = footerLambda,
            )
        }
}
