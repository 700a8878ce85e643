/*
 * Holds fixed composable content for each city card variant (small, medium, medium with border,
 * large, overlay) plus an empty slot. Each non-empty lambda lays out a Column with a
 * heading-styled title naming its variant and, below it, a Row carrying the same fixed date in
 * body style. Because they are vals of an object, each lambda is built once when the object is
 * first accessed, and every read returns that same instance.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme

object ComposableSingletonsCityCardView {

    /**
     * Top and Start stack the title and date from the top-left corner; every other variant uses
     * this same layout, so only the title text tells them apart.
     */
    val smallCardContent: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "CityCard - Small",
                style = AppTheme.fonts.heading()
            )
            // With a single Text inside, the Row only wraps the date; Start and Top place it at
            // the row's leading top corner.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The date is literal text, not formatted from a date value, so it reads the same
                // in every variant and every locale.
                Text("Wed, March 02, 2022", style = AppTheme.fonts.body())
            }
        }
    }

    val largeCardContent: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "CityCard - Large",
                style = AppTheme.fonts.heading()
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text("Wed, March 02, 2022", style = AppTheme.fonts.body())
            }
        }
    }

    val mediumCardContent: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "CityCard - Medium",
                style = AppTheme.fonts.heading()
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text("Wed, March 02, 2022", style = AppTheme.fonts.body())
            }
        }
    }

    // Intentionally empty slot content.
    val emptyContent: @Composable () -> Unit = {}

    val overlayCardContent: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "CityCard - Overlay",
                style = AppTheme.fonts.heading()
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text("Wed, March 02, 2022", style = AppTheme.fonts.body())
            }
        }
    }

    /**
     * The layout matches the medium variant; the word Border appears only in the title text.
     */
    val mediumBorderedCardContent: @Composable () -> Unit = {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "CityCard - Medium with Border",
                style = AppTheme.fonts.heading()
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text("Wed, March 02, 2022", style = AppTheme.fonts.body())
            }
        }
    }
}
