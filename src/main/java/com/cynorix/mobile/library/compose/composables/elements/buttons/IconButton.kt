package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A button that shows only an icon, tinted with the kit's link colour (greyed when disabled);
 * [contentDescription] is what accessibility services read for it.
 */
@Composable
fun IconButton(
    icon: ImageVector,
    contentDescription: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    androidx.compose.material.IconButton(onClick = onClick, enabled = enabled) {
        Icon(imageVector = icon, contentDescription = contentDescription, tint = iconTint(enabled))
    }
}

/** The same button with a drawable resource as its icon. */
@Composable
fun IconButton(
    @DrawableRes iconResource: Int,
    contentDescription: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    androidx.compose.material.IconButton(onClick = onClick, enabled = enabled) {
        Icon(painter = painterResource(iconResource), contentDescription = contentDescription, tint = iconTint(enabled))
    }
}

@Composable
private fun iconTint(enabled: Boolean) =
    if (enabled) AirlineDimens.colors.iconTint else AirlineDimens.colors.disabledContent
