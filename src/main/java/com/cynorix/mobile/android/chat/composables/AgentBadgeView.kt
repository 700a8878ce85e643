/*
 * Draws a rounded card showing an agent's name over a fixed subtitle, with an illustration pinned
 * to the card's bottom-right corner. AgentBadgeView needs only the name, and its shape, colours,
 * fonts and spacing come from AirlineDimens theme values. The preview function shows it inside
 * PageView with a sample name.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
private fun AgentBadgePreview() {
    PageView {
        AgentBadgeView("Alex")
    }
}

@Composable
internal fun AgentBadgeView(agentName: String) {
    val backgroundShape = RoundedCornerShape(AirlineDimens.mediumPadding)
    // Clipping before the background keeps the fill inside the rounded corners. The Box lets the
    // image sit over the text column.
    Box(
        modifier = Modifier
            .clip(backgroundShape)
            .background(AirlineDimens.colors.surfaceSecondary())
    ) {
        // The column spans the full width, so both lines are centred across the whole card and can
        // run under the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                agentName,
                style = AirlineDimens.fonts.titleMedium(),
                color = AirlineDimens.colors.textPrimary()
            )
            Text(
                stringResource(id = ChatStrings.agentBadgeSubtitle),
                style = AirlineDimens.fonts.bodySmall(),
                color = AirlineDimens.colors.textSecondary()
            )
        }

        // Drawn after the Column, so it sits on top of the text. Only its height is fixed, at
        // 80dp, and no width is set here.
        PrimaryImage(
            model = IconItem(drawableRes = ChatDrawables.agentBadgeIllustration, contentDescription = ""),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .height(80.dp)
        )
    }
}
