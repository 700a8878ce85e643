/*
 * Shows sample SecondaryButton configurations inside a private object of composable lambdas.
 * cardLambda calls sectionsLambda inside primaryCard, and sectionsLambda hands the two group
 * lambdas to buttonSection in turn. Every onClick is an empty lambda, so the buttons only show how
 * they look.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlert
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Preview content for the secondary button variants, grouped in sections inside a card.
 */
private object SecondaryButtonPreviews {

    /**
     * Enabled variants: plain text, a start icon that needs showStartIcon set to true, a subtitle
     * passed positionally as the second argument, and a long label cut with an ellipsis, whose
     * onClick is given as the trailing lambda.
     */
    val stringOnlyButtonLambda: @Composable () -> Unit = {
        SecondaryButton(
            text = "String Only",
            onClick = { }
        )
        SecondaryButton(
            text = "With Image",
            startIcon = Icons.Filled.AddAlert,
            showStartIcon = true,
            onClick = { }
        )
        SecondaryButton(
            "String Only", "Subtitle String", onClick = { }
        )
        SecondaryButton(
            "Long text to test elipsis when text length is more than what container can hold",
            overFlowStyle = TextOverflow.Ellipsis
        ) {}
    }
    /**
     * Mirrors the first group with enabled set to false; the last entry is enabled and shows
     * custom gradient colors taken from AirlineDimens.colors, with solidContentColor left null.
     */
    val disabledButtonLambda: @Composable () -> Unit = {
        SecondaryButton(text = " Disabled", enabled = false, onClick = { })
        SecondaryButton(
            text = "Disabled With Image",
            startIcon = Icons.Filled.AddAlert,
            showStartIcon = true,
            enabled = false,
            onClick = { }
        )
        SecondaryButton("Disabled", "Subtitle", enabled = false, onClick = { })
        SecondaryButton(
            text = "Button",
            enabled = true,
            buttonSecondaryColors = SecondaryButtonColor(
                startGradientColor = AirlineDimens.colors.foreground,
                endGradientColor = AirlineDimens.colors.pressed,
                solidContentColor = null
            ),
            onClick = { }
        )
    }

    /**
     * The enabled group renders first, then the disabled group.
     */
    val sectionsLambda: @Composable () -> Unit = {
        buttonSection(stringOnlyButtonLambda)
        buttonSection(lambda = disabledButtonLambda)
    }

    val cardLambda: @Composable () -> Unit = {
        primaryCard {
            // The call is deferred into primaryCard's content slot so the sections render inside
            // the card.
            sectionsLambda()
        }
    }
}
