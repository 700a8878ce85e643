/*
 * Renders a full-width tappable button, along with sample layouts that show its variants. The
 * button derives its background and content colors from three inputs: whether it is enabled,
 * whether it sits on a colored surface, and whether it is currently pressed. A single interaction
 * source drives both press tracking and the ripple. onColorButtonsLambda is the only non-private
 * sample. It stacks the plain variants, a label, and a card holding the on-color variants.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.AirlineStringResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.util.addTestTagIfPresent

/**
 * Covers all four on-color combinations (icon or none, enabled or disabled). It is invoked only
 * inside the card below, so these buttons are drawn over onColorBackground.
 */
private val previewLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumMargin),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryButton(
            "Enabled on Color",
            icon = Icons.Filled.AddAlert,
            isOnColor = true,
            onClick = {}
        )
        PrimaryButton(
            "Enabled on Color",
            isOnColor = true,
            onClick = {}
        )
        PrimaryButton(
            "Disabled on Color",
            isOnColor = true,
            enabled = false,
            icon = Icons.Filled.AddAlert,
            onClick = {}
        )
        PrimaryButton(
            "Disabled on Color",
            isOnColor = true,
            enabled = false,
            onClick = {}
        )
    }
}

internal val onColorButtonsLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        buttonSection(primaryButtonsLambda)
        Text("On Color Background")
        primaryCard(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = AirlineDimens.colors.onColorBackground()
        ) { previewLambda() }
    }
}

/**
 * Covers the same four combinations as previewLambda, but with isOnColor left false. It emits no
 * container of its own, so the layout comes from wherever it is invoked.
 */
private val primaryButtonsLambda: @Composable () -> Unit = {
    PrimaryButton(
        "Enabled",
        icon = Icons.Filled.AddAlert,
        onClick = {}
    )
    PrimaryButton(
        "Enabled",
        onClick = {}
    )
    PrimaryButton(
        "Disabled",
        enabled = false,
        icon = Icons.Filled.AddAlert,
        onClick = {}
    )
    PrimaryButton(
        "Disabled",
        enabled = false,
        onClick = {}
    )
}

@Composable
fun PrimaryButton(
    text: String = "",
    enabled: Boolean = true,
    contentDescription: String? = null,
    testTag: String? = null,
    isOnColor: Boolean = false,
    icon: ImageVector? = null,
    onClick: () -> Unit = {},
) {
    val accessibilityId = contentDescription
    val buttonText = text
    val image = icon
    val isOnColorBackground = isOnColor
    // remember keeps one source across recompositions. A fresh source on each pass would drop an
    // in-progress press, and the pressed colors would never show.
    val interactionSource = remember { MutableInteractionSource() }
    // This is delegated state: a press or release recomposes the button, so both color choices
    // below are recomputed.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The disabled branch comes first, so it wins over everything else. For example,
    // enabled=false, isOnColor=true while pressed still yields buttonDisabledBackground.
    val backgroundColor = when {
        !enabled -> AirlineDimens.colors.buttonDisabledBackground()
        isOnColorBackground -> if (isPressed) {
            AirlineDimens.colors.buttonOnColorPressedBackground()
        } else {
            AirlineDimens.colors.buttonOnColorBackground()
        }
        else -> if (isPressed) {
            AirlineDimens.colors.buttonPressedBackground()
        } else {
            AirlineDimens.colors.buttonBackground()
        }
    }
    // Only the on-color variant changes content color on press. It switches from
    // buttonOnColorContent to buttonContent. The regular variant keeps buttonContent whether
    // pressed or not.
    val contentColor = when {
        !enabled ->
            AirlineDimens.colors.buttonDisabledContent()
        isOnColorBackground ->
            if (isPressed) {
                AirlineDimens.colors.buttonContent()
            } else {
                AirlineDimens.colors.buttonOnColorContent()
            }
        else ->
            AirlineDimens.colors.buttonContent()
    }

    Column(
        modifier = Modifier
            .height(buttonHeight)
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick
            )
            .semantics {
                // When no contentDescription is passed, the visible text is announced instead.
                this.contentDescription =
                    accessibilityId ?: buttonText
            }
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(smallSpacing)
            )
            .addTestTagIfPresent(testTag)
            .indication(
                interactionSource,
                rememberRipple(color = AirlineDimens.colors.buttonOnColorPressedBackground())
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.Top,
        ) {
            // The icon is optional. When present, it is separated from the label by smallIconSize.
            if (image != null) {
                    Icon(
                        imageVector = image,
                        contentDescription = stringResource(AirlineStringResources.iconContentDescription),
                        tint = contentColor
                    )
            }
            // Icon and label both use contentColor, so they change together with state.
            Text(
                text = buttonText,
                style = AirlineDimens.fonts.buttonLabel(),
                color = contentColor
            )
        }
    }
}

/**
 * Shows one enabled on-color button inside PageView. The trailing lambda is the onClick.
 */
@Composable
fun PrimaryButtonPreview() {
    PageView {
        PrimaryButton(
            text = "Tap me!",
            enabled = true,
            isOnColor = true
        ) {}
    }
}
