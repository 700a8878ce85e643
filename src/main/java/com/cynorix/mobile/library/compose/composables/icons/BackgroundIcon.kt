package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * An icon on a filled circle (the size comes from [modifier]); by default the white check mark on
 * the link colour that confirms a success.
 */
@Composable
fun BackgroundIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector = Icons.Filled.Check,
    contentDescription: String? = null,
    iconColor: Color = Color.White,
    backgroundColor: Color = AirlineDimens.colors.link
) {
    Box(
        modifier = modifier.background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = iconColor,
            modifier = Modifier.padding(AirlineDimens.smallSpacing)
        )
    }
}
