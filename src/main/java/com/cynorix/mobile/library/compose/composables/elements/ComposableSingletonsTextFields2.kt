package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Round info icon for a text field.
 */
// Internal use only. Do not call from other modules.
internal val ComposableSingletonsTextFields2: @Composable () -> Unit = {
    PrimaryIcon(
        iconItem = IconItem(
            imageVector = Icons.Filled.Info,
            contentDescription = "Info"
        ),
        modifier = Modifier.clip(CircleShape),
        tint = AirlineDimens.colors.secondaryIconTint()
    )
}
