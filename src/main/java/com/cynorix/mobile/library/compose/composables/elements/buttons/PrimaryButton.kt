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

/**
 * Every button here passes isOnColor = true. onColorButtonsLambda draws this column inside a card
 * filled with onColorBackground, so these styles are shown over that color.
 */
private val previewLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumMargin),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // The first two buttons are enabled, with and without an icon. The last two repeat that
        // pair with enabled = false.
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

/**
 * Shows the default-background set first, then the on-color set under a label, so both variants
 * can be compared in one column.
 */
internal val onColorButtonsLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        buttonSection(primaryButtonsLambda)
        Text("On Color Background")
        // previewLambda applies its own mediumMargin padding inside this card.
        primaryCard(
            modifier = Modifier.fillMaxWidth(),
            cardColor = AirlineDimens.colors.onColorBackground()
        ) { previewLambda() }
    }
}

/**
 * This uses the same four enabled and icon combinations as previewLambda but leaves isOnColor
 * unset. It emits the buttons without a layout of its own.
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
