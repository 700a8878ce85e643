package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A button laid over brand artwork or a brand colour: a transparent fill with a border and label
 * in [textColor] (white unless given), so the brand shows through. A disabled button dims both.
 */
@Composable
fun BrandOverlayButton(
    modifier: Modifier = Modifier,
    text: String = "",
    enabled: Boolean = true,
    textColor: Color = Color.White,
    accessibilityId: String? = null,
    onClick: () -> Unit
) {
    val color = if (enabled) textColor else textColor.copy(alpha = 0.4f)
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .getDefaultButtonModifier()
            .semantics { contentDescription = accessibilityId ?: text },
        enabled = enabled,
        shape = RoundedCornerShape(smallSpacing),
        border = BorderStroke(borderWidth, color),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = color,
            disabledContentColor = color
        )
    ) {
        Text(text = text, style = AirlineDimens.fonts.buttonLabel, color = color)
    }
}
