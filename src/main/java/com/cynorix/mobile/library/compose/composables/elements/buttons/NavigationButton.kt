package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A navigation button: a full-width, borderless row button with an optional [startIcon] before
 * its link-coloured label and the indicator arrow at the end.
 */
@Composable
fun NavigationButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    startIcon: ImageVector? = null,
    onClick: () -> Unit
) {
    val color = if (enabled) AirlineDimens.colors.link else AirlineDimens.colors.disabledContent
    TextButton(
        onClick = onClick,
        modifier = modifier.semantics { contentDescription = text },
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(contentColor = color, disabledContentColor = color)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            startIcon?.let { Icon(imageVector = it, contentDescription = null, tint = color) }
            Text(text = text, style = AirlineDimens.fonts.buttonLabel, color = color)
            Icon(imageVector = getArrowIcon(), contentDescription = null, tint = color)
        }
    }
}
