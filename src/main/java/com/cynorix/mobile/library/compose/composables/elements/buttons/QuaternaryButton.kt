/*
 * Lays out sample QuaternaryButton groups: one enabled set and one disabled set. Each covers title
 * only, title with icon on color, and title with subtitle. Both sets go through buttonSection and
 * are wrapped in a primaryCard with cardBackground, exposed as cardLambda.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlert
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private val stringAndImageLambda: @Composable () -> Unit = {
    // String only
    QuaternaryButton(
        title = "String Only",
        onClick = {}
    )
    // Image + string
    QuaternaryButton(
        title = "With Image",
        icon = Icons.Filled.AddAlert,
        isOnColor = true,
        onClick = {}
    )
    // String only subtitle
    QuaternaryButton(
        title = "String Only",
        message = "Subtitle String",
        onClick = {}
    )
}

/**
 * Mirrors stringAndImageLambda with isEnabled=false on every button, so enabled and disabled
 * rendering can be compared.
 */
private val disabledButtonsLambda: @Composable () -> Unit = {
    // Disabled string-only
    QuaternaryButton(
        title = " Disabled",
        isEnabled = false,
        onClick = {}
    )
    // Disabled with image
    QuaternaryButton(
        title = "Disabled With Image",
        icon = Icons.Filled.AddAlert,
        isOnColor = true,
        isEnabled = false,
        onClick = {}
    )
    // Disabled with string subtitle
    QuaternaryButton(
        title = "Disabled",
        message = "Subtitle",
        isEnabled = false,
        onClick = {}
    )
}

/**
 * The enabled section comes first, then the disabled one.
 */
private val buttonSectionsLambda: @Composable () -> Unit = {
    buttonSection(stringAndImageLambda)
    buttonSection(disabledButtonsLambda)
}

/**
 * This is the only non-private member here. It places both sections on cardBackground.
 */
internal val cardLambda: @Composable () -> Unit = {
    primaryCard(
        backgroundColor = AirlineDimens.colors.cardBackground()
    ) { buttonSectionsLambda() }
}
