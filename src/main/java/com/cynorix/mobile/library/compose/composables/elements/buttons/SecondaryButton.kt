/*
 * Draws the library's outlined secondary buttons: a full-width variant with an optional icon,
 * subtitle and trailing arrow, and a small fixed-size variant. Each composable keeps a remembered
 * interaction source, watches its pressed state, and feeds that state into the private color
 * helpers below to pick the background, border and content colors. Material's OutlinedButton uses
 * the disabled pair from buttonColors whenever enabled is false, so the helpers only choose
 * between pressed and resting looks.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.withTestTag
import ff.ColorParser

/**
 * A non-null color overrides the pressed background through color.pressed, and color.foreground
 * replaces both the content tint and the border color.
 */
@Composable
fun SecondaryButton(
    text: String = "",
    subtitle: String? = null,
    image: ImageVector? = null,
    showIndicator: Boolean = false,
    enabled: Boolean = true,
    contentDescription: String? = null,
    testTag: String? = null,
    color: SecondaryButtonColor? = null,
    textOverflow: TextOverflow? = TextOverflow.Clip,
    onClick: () -> Unit = {}
) {
    val accessibilityId = contentDescription
    val buttonText = text
    // The same source goes to OutlinedButton, so the pressed state read here follows real touches
    // and each change recomposes with new colors.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The arguments are positional, in Material's order: background, content, disabled background,
    // disabled content.
    val colors = ButtonDefaults.buttonColors(
        getButtonSecondaryBackgroundColor(isPressed, color?.pressed),
        color?.foreground ?: getButtonContentTintColor("secondary", isPressed, enabled),
        AirlineDimens.colors.buttonDisabledBackground,
        AirlineDimens.colors.buttonDisabledContent
    )
    val shape = RoundedCornerShape(smallSpacing)
    val border = BorderStroke(iconSpacing, color?.foreground ?: getButtonSecondaryBorderColor(enabled, isPressed))
    val modifier = Modifier.getDefaultButtonModifier()
        .semantics(mergeDescendants = false) {
            // Screen readers get the explicit description when one is given, otherwise the visible
            // text, so an empty text with no description leaves an empty label.
            this.contentDescription = accessibilityId ?: buttonText
        }
        .withTestTag(testTag)

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
        border = border
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.Top,
            ) {
                image?.let {
                    ButtonIconImage(image, isPressed, enabled)
                }
                Text(
                    text = buttonText,
                    style = AirlineDimens.fonts.buttonLabel,
                    overflow = textOverflow ?: TextOverflow.Clip)
            }

            // The weighted spacer takes all leftover width, pushing the subtitle and arrow to the
            // far end; without any trailing item the label stays at the start.
            if (subtitle != null || showIndicator || image != null) {
                Spacer(modifier = Modifier.weight(1f))
            }
            subtitle?.let {
                Text(
                    text = it,
                    style = AirlineDimens.fonts.buttonSubtitle
                )
            }
            // An image alone is enough to show the arrow, so any button with an icon always gets
            // one, even when showIndicator is false.
            if (showIndicator || image != null) {
                ButtonIndicatorArrow(isPressed, enabled)
            }
        }
    }
}

/**
 * Covers enabled and disabled buttons, with and without the arrow, plus one disabled button with a
 * subtitle.
 */
@Preview
@Composable
fun SecondaryButtonPreview() {
    PageView(TopAppBarConfig(title = "Secondary Button", darkEnabled = true)) {
        Column {
            SecondaryButton(text = "Button", enabled = true) { }
            SecondaryButton(text = "Button", showIndicator = true, enabled = true) { }
            SecondaryButton(text = "Button", enabled = false) { }
            SecondaryButton(text = "Button", showIndicator = true, enabled = false) { }
            SecondaryButton(text = "Button", subtitle = "subtitle", enabled = false) { }
        }
    }
}

/**
 * Unlike SecondaryButton, this variant sets no semantics or test tag and takes no custom colors;
 * its size comes entirely from the modifier helper.
 */
@Composable
fun SecondarySmallButton(
    buttonText: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val colors = ButtonDefaults.buttonColors(
        getButtonSecondaryBackgroundColor(isPressed),
        getButtonContentTintColor("secondary", isPressed, enabled),
        AirlineDimens.colors.buttonDisabledBackground,
        AirlineDimens.colors.buttonDisabledContent
    )
    val shape = RoundedCornerShape(iconPadding)
    val border = BorderStroke(iconSpacing, getButtonSecondaryBorderColor(enabled, isPressed))
    val modifier = getButtonSecondarySmallModifier(Modifier)

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
        border = border
    ) {
        Text(text = buttonText, style = AirlineDimens.fonts.buttonLabel)
    }
}

/**
 * Callers pass the pressed state as the first argument. For example, when pressed with no custom
 * color it returns buttonPressed; when not pressed it returns the fixed parsed hex color.
 */
@Composable
private fun getButtonSecondaryBackgroundColor(enabled: Boolean, color: Color? = null): Color = if (enabled) {
    color ?: AirlineDimens.colors.buttonPressed
} else {
    ColorParser.parseHex("#00000000")
}

@Composable
private fun getButtonSecondaryBorderColor(enabled: Boolean, focused: Boolean): Color = if (enabled) {
    if (focused) {
        AirlineDimens.colors.buttonPressed
    } else {
        AirlineDimens.colors.buttonBorder
    }
} else {
    AirlineDimens.colors.buttonDisabledContent
}

/**
 * Built with composed so the size chain is created for each element it is applied to, with a named
 * entry for inspector tools. Height and width are fixed, so the label must fit within buttonWidth.
 */
private fun getButtonSecondarySmallModifier(modifier: Modifier): Modifier = modifier.composed(
    inspectorInfo = debugInspectorInfo { name = "getButtonSecondarySmallModifier" },
    factory = {
        this
            .height(touchTargetSize)
            .width(buttonWidth)
    })
