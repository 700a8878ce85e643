package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Camera-scan icon for a text field.
 */
// Internal use only. Do not call from other modules.
internal val ComposableSingletonsTextFields1: @Composable () -> Unit = {
    PrimaryIcon(
        iconItem = IconItem(
            imageVector = Icons.Filled.PhotoCamera,
            contentDescription = "Camera Scan"
        ),
        tint = AirlineDimens.colors.primaryIconTint()
    )
}
