package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A quaternary button: a plain, borderless row with an optional leading icon, a link-coloured
 * title, an optional message under it and the indicator arrow at the end. On a coloured
 * background ([isOnColor]) the title and icon take the on-colour content colour. A disabled
 * button shows the disabled colour and ignores taps.
 */
@Composable
fun QuaternaryButton(
    title: String = "",
    message: String? = null,
    icon: ImageVector? = null,
    isOnColor: Boolean = false,
    isEnabled: Boolean = true,
    contentDescription: String? = null,
    onClick: () -> Unit = {}
) {
    val color = when {
        !isEnabled -> AirlineDimens.colors.disabledContent
        // On a coloured background the page background colour stands out as the content colour.
        isOnColor -> AirlineDimens.colors.onColorBackground()
        else -> AirlineDimens.colors.link()
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled, role = Role.Button, onClick = onClick)
            .semantics(mergeDescendants = true) { this.contentDescription = contentDescription ?: title }
            .padding(vertical = AirlineDimens.smallSpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
    ) {
        icon?.let { Icon(imageVector = it, contentDescription = null, tint = color) }
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = color, style = AirlineDimens.fonts.buttonLabel)
            message?.let { Text(text = it, color = color, style = AirlineDimens.fonts.caption) }
        }
        Icon(imageVector = getArrowIcon(), contentDescription = null, tint = color)
    }
}
