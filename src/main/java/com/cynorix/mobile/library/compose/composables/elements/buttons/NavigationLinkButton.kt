package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Shows that NavigationLink takes a text style. Each link applies a different theme font, and
 * every onClick is a no-op. Column spacing applies between all children, including the divider.
 */
val firstLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                text = "NavigationLink - New",
                style = AirlineDimens.fonts.body
            )
            PrimaryDivider()
            Text(
                text = "You can now set the font of a navigation button using `style`.",
                style = AirlineDimens.fonts.body
            )
            Text(
                text = "You will set the font based on standard Figma font names.",
                style = AirlineDimens.fonts.body
            )
            NavigationLink(
                linkText = "Callout B",
                style = AirlineDimens.fonts.calloutB,
                onClick = {}
            )
            NavigationLink(
                linkText = "Subheadline A",
                style = AirlineDimens.fonts.subheadlineA,
                onClick = {}
            )
            NavigationLink(
                linkText = "Footnote C",
                style = AirlineDimens.fonts.footnoteC,
                onClick = {}
            )
        }
    )
}

/**
 * Shows the dotted underline. The link sets isUnderlined and shouldShowDottedUnderline together
 * and overrides the colour with the theme's navigation link colour. Unlike firstLambda, this
 * sample is internal, so it is visible only within its module.
 */
internal val secondLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start,
        content = {
            Text(
                text = "NavigationLink - With Dotted Underline",
                style = AirlineDimens.fonts.body
            )
            PrimaryDivider()
            Text(
                text = "You can add dotted underline by using 'shouldShowDottedUnderline' to true",
                style = AirlineDimens.fonts.caption
            )

            NavigationLink(
                linkText = "NavigationLink - With Dotted Underline",
                style = AirlineDimens.fonts.link,
                color = AirlineDimens.colors.navigationLink,
                isUnderlined = true,
                shouldShowDottedUnderline = true,
                onClick = {}
            )

        }
    )
}
