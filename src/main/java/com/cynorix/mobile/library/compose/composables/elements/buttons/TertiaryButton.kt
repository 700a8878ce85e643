package com.cynorix.mobile.library.compose.composables.elements.buttons

import elrerex.AirlineStringResources
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A tertiary button composable that displays an optional icon, a button label, and an arrow indicator.
 *
 * @param buttonText The text displayed on the button.
 * @param enabled Controls whether the button is enabled and interactive.
 * @param image An optional icon to display on the left side of the button.
 * @param accessibilityId The content description for accessibility. If not provided, uses [buttonText].
 * @param onClick Callback invoked when the button is clicked.
 */
@Composable
fun TertiaryButton(
    buttonText: String,
    enabled: Boolean = true,
    image: ImageVector? = null,
    accessibilityId: String? = null,
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition. It is passed to Button, so isPressed
    // tracks this button's presses.
    val interactionSource = remember { MutableInteractionSource() }
    // Read as delegated state so this composable recomposes whenever the press state changes.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Background follows the press state. When disabled, Button uses disabledBackgroundColor
    // instead.
    val backgroundColor = if (isPressed) {
        AirlineDimens.colors.pressedBackground
    } else {
        AirlineDimens.colors.background
    }

    val shape = RoundedCornerShape(smallSpacing)

    // Falls back to buttonText only when accessibilityId is null. An empty string is still used as
    // given.
    val buttonModifier = Modifier.getDefaultButtonModifier()
        .semantics {
            contentDescription = accessibilityId ?: buttonText
        }

    Button(
        onClick = onClick,
        modifier = buttonModifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = getTertiaryButtonContentColor(isPressed, enabled),
            disabledBackgroundColor = AirlineDimens.colors.disabledBackground,
            disabledContentColor = AirlineDimens.colors.disabledContent
        )
    ) {
        // GIVEN the button is displayed
        // AND an optional image is provided
        // WHEN rendering the button, display the image on the left side
        // AND display the button text
        // THEN display an arrow icon on the right side
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The inner Row keeps the icon and label together, so the spacer separates only the
            // arrow.
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.Top
            ) {
                // With no image the Row holds only the label, so spacedBy adds no leading gap.
                image?.let {
                    Icon(
                        imageVector = image,
                        contentDescription = stringResource(AirlineStringResources.buttonImageDescription),
                        tint = getTertiaryButtonContentColor(isPressed, enabled)
                    )
                }
                Text(
                    text = buttonText,
                    style = AirlineDimens.fonts.buttonText
                )
            }

            // Weight 1 takes all leftover width, pushing the arrow to the trailing edge whatever
            // the label length.
            Spacer(Modifier.weight(1f))

            Icon(
                imageVector = arrowIcon,
                tint = getTertiaryButtonContentColor(isPressed, enabled),
                contentDescription = "Click Indicator"
            )
        }
    }
}

@Composable
private fun getTertiaryButtonContentColor(
    pressed: Boolean,
    enabled: Boolean,
): Color =
    when {
        // Disabled is checked before pressed, so a disabled button never takes the pressed content
        // color, even if a press is reported.
        !enabled -> AirlineDimens.colors.disabledContent
        pressed -> AirlineDimens.colors.pressedContent
        else -> AirlineDimens.colors.content
    }

@Preview(showBackground = true)
@Composable
fun TertiaryButtonPreview() {
    PageView(
        model = TopAppBarConfig(title = "Tertiary Button", darkEnabled = true),
        content = {
            TertiaryButton(buttonText = "Tertiary Button", onClick = {})
        }
    )
}
