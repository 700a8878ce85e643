/*
 * Previews PrimaryButton in four states, enabled and disabled, each with and without the AddAlert
 * icon; all handlers are empty and only this file can use the value.
 */
package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAlert
import androidx.compose.runtime.Composable

private val PrimaryButtonPreviewContent: @Composable () -> Unit = {
    PrimaryButton("Enabled", icon = Icons.Filled.AddAlert) {}
    PrimaryButton("Enabled") {}
    PrimaryButton("Disabled", icon = Icons.Filled.AddAlert, enabled = false) {}
    PrimaryButton("Disabled", enabled = false) {}
}
