/*
 * Supplies shared icons, state-based tint colours and fixed dimensions for buttons. The icon
 * composables pass their pressed and enabled flags to getButtonIconTintColor, which checks the
 * disabled state first. Dimensions are internal properties exposed through public getter
 * functions.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import elrerex.AirlineStringResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * JvmName renames the property getter so it does not clash on the JVM with getArrowIcon, which
 * would otherwise have the same signature.
 */
@get:JvmName("arrowIconValue")
internal val arrowIcon: ImageVector = Icons.Filled.KeyboardArrowRight

@Composable
fun ButtonIconImage(image:ImageVector, isPressed: Boolean, isEnabled: Boolean) {
    // The description comes from a string resource, whereas ButtonIndicatorArrow below uses a
    // fixed literal.
    Icon(
        imageVector = image,
        contentDescription = stringResource(AirlineStringResources.buttonIconContentDescription),
        tint = getButtonIconTintColor(isPressed, isEnabled)
    )
}

@Composable
fun ButtonIndicatorArrow(isPressed: Boolean, isEnabled: Boolean) {
    Icon(
        imageVector = arrowIcon,
        contentDescription = "Click Indicator",
        tint = getButtonIconTintColor(isPressed, isEnabled)
    )
}

fun getArrowIcon(): ImageVector = arrowIcon

// Content tint depends on the button type, then on the enabled and pressed state.
@Composable
fun getButtonContentTintColor(buttonType: String, isPressed: Boolean, isEnabled: Boolean): Color {
    // For example, "secondary" while enabled and pressed gives pressedColor, but while disabled
    // and pressed gives secondaryDisabledColor, because the disabled check runs first. Any
    // unmatched type gets defaultContentColor whatever its state.
    return when (buttonType) {
        "secondary" -> {
            when {
                !isEnabled -> AirlineDimens.getColors().secondaryDisabledColor()
                isPressed -> AirlineDimens.getColors().pressedColor()
                else -> AirlineDimens.getColors().secondaryContentColor()
            }
        }
        "tertiary" -> {
            // Tertiary ignores isPressed, so pressing does not change its tint.
            when {
                !isEnabled -> AirlineDimens.getColors().disabledColor()
                else -> AirlineDimens.getColors().tertiaryContentColor()
            }
        }
        else -> AirlineDimens.getColors().defaultContentColor()
    }
}

@Composable
fun getButtonIconTintColor(isPressed: Boolean, isEnabled: Boolean): Color {
    // Disabled wins over pressed, so a disabled button never shows the pressed tint.
    return when {
        !isEnabled -> AirlineDimens.getColors().disabledColor()
        isPressed -> AirlineDimens.getColors().pressedColor()
        else -> AirlineDimens.getColors().defaultContentColor()
    }
}

fun getButtonHeight() =  buttonHeight

/**
 * Renamed for the same reason as arrowIcon, to avoid a clash with getButtonHeight.
 */
@get:JvmName("buttonHeightValue")
internal val buttonHeight = 50.dp

fun getZeroPadding() = zeroPadding

fun getSmallSpacing() = smallSpacing

fun getBorderWidth() = borderWidth

fun getIconSpacing() = iconSpacing

fun getTouchTargetSize() = touchTargetSize

fun getIconPadding() = iconPadding

fun getButtonWidth() = buttonWidth

/**
 * composed keeps the receiver chain and adds a 50.dp height and full parent width when the
 * modifier is applied.
 */
fun Modifier.getDefaultButtonModifier() = this.composed(
    inspectorInfo = debugInspectorInfo { name = "getDefaultButtonModifier" }
) {
    Modifier
        .height(getButtonHeight())
        .fillMaxWidth()
}

/**
 * Each property below has a renamed getter so that its matching public get function above can
 * exist alongside it.
 */
@get:JvmName("zeroPaddingValue")
internal val zeroPadding = 0.dp

@get:JvmName("smallSpacingValue")
internal val smallSpacing = 4.dp

@get:JvmName("borderWidthValue")
internal val borderWidth = 1.dp

@get:JvmName("iconSpacingValue")
internal val iconSpacing = 2.dp

@get:JvmName("iconPaddingValue")
internal val iconPadding = 6.dp

@get:JvmName("touchTargetSizeValue")
internal val touchTargetSize = 48.dp

@get:JvmName("buttonWidthValue")
internal val buttonWidth = 124.dp
