/*
 * Holds fixed composable content for status bar previews: an on-time status bar, an empty footer,
 * and a primary card whose header carries an icon and whose body is that same on-time status bar.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme
import drawables.DrawableIds

object ComposableSingletonsStatusBarView {

    /**
     * Passes the theme's on-time color with the plain-text label onTime, so the bar takes its
     * color from AppTheme rather than a hard-coded value.
     */
    val onTimeStatusBar: @Composable () -> Unit = {
        StatusBarView(
            AppTheme.colors.onTimeColor(), "onTime"
        )
    }

    // Intentionally empty footer content.
    val emptyFooter: @Composable () -> Unit = {}

    /**
     * Content reuses the singleton lambda above, so the card gets the same instance on every
     * recomposition.
     */
    val statusBarCard: @Composable () -> Unit = {
        primaryCard(
            headerModel = CardHeaderModel(
                imageModel = IconItem(
                    url = "https://content.example/",
                    drawableRes = DrawableIds.headerIcon,
                    contentDescription = ""
                )
            ),
            content = onTimeStatusBar
        )
    }
}
