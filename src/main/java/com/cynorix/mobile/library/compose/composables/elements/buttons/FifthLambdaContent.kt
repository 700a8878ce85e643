/*
 * Lays out a vertical demo of enabled and disabled navigation links: a title, a short description,
 * a divider, then two NavigationLink entries followed by two SizedNavigationLink entries. Within
 * each pair, the only difference is the enabled argument. The enabled links leave it at the
 * callee's default, and the disabled ones pass false. Each link receives its own callback object,
 * so every recomposition passes the same references.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun FifthLambdaContent() {
    // Every gap between children equals AirlineDimens.smallIconSize.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "NavigationLink - Link Enabled Or Disabled", style = AirlineDimens.fonts.titleStyle()
        )

        Text(
            "Links will be enabled by default, the append icons to the navigation link",
            style = AirlineDimens.fonts.bodyStyle()
        )

        PrimaryDivider()

        NavigationLink(
            "This Link Is Enabled - New",
            style = AirlineDimens.fonts.linkStyle(),
            action = EnabledNewAction
        )

        NavigationLink(
            "This Link Is Disabled - New",
            style = AirlineDimens.fonts.linkStyle(),
            enabled = false,
            action = DisabledNewAction
        )

        // The older form takes an explicit size and an onClick parameter, where the newer form
        // above takes a text style and an action.
        SizedNavigationLink(
            "This Link Is Enabled - Old",
            size = NavigationLinkSize.REGULAR,
            onClick = EnabledOldAction
        )

        SizedNavigationLink(
            "This Link Is Disabled - Old",
            size = NavigationLinkSize.REGULAR,
            enabled = false,
            onClick = DisabledOldAction
        )
    }
}
