/*
 * Presents the old-style SizedNavigationLink in two sizes under a title, a description and a
 * divider, stacked in a column spaced by the small icon size. The regular entry omits size, so it
 * takes whatever default SizedNavigationLink declares. The small entry passes
 * NavigationLinkSize.SMALL. Each entry gets its own callback object.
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
internal fun ThirdLambdaContent() {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "NavigationLink - Old", style = AirlineDimens.fonts.titleStyle()
        )

        Text(
            "This approach will be deprecated in the future.",
            style = AirlineDimens.fonts.bodyStyle()
        )

        PrimaryDivider()

        SizedNavigationLink(
            "NavigationLink - Regular",
            onClick = NavigationLinkRegularAction
        )

        SizedNavigationLink(
            "NavigationLink - Small",
            size = NavigationLinkSize.SMALL,
            onClick = NavigationLinkSmallAction
        )
    }
}
