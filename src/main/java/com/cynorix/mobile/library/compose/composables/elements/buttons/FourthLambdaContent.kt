/*
 * Shows two SizedNavigationLink items side by side under a title, a description and a divider, so
 * their text alignment can be compared. The Row fills the available width, and SpaceBetween pushes
 * its two children to opposite edges. Only the second link passes TextAlign.End, while the first
 * keeps the default. Each label contains a newline so it breaks onto two lines, which makes the
 * alignment of the second line visible.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun FourthLambdaContent() {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "NavigationLink - Alignment", style = AirlineDimens.fonts.titleStyle()
        )

        Text(
            "Can be apply to both New and Old Navigation Link.",
            style = AirlineDimens.fonts.bodyStyle()
        )

        PrimaryDivider()

        // Top alignment starts both two-line labels at the same top edge, even if their heights
        // differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            SizedNavigationLink(
                "This is a long text, \n-start",
                onClick = LongTextStartAction
            )

            SizedNavigationLink(
                "This is a long text, \n-end",
                textAlign = TextAlign.End,
                onClick = LongTextEndAction
            )
        }
    }
}
