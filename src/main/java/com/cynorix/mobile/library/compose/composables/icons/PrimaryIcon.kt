package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage

/**
 * Draws an icon: a remote one through [PrimaryImage], a vector or drawable one as an [Icon].
 * [tint] colours a local icon; unspecified keeps its own colours. [imageVector] alone draws that
 * vector.
 */
@Composable
fun PrimaryIcon(
    iconItem: IconItem? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    contentScale: ContentScale? = null,
    imageVector: ImageVector? = null,
    contentDescription: String? = null
) {
    val icon = iconItem ?: IconItem(imageVector = imageVector, contentDescription = contentDescription ?: "")
    val description = contentDescription ?: icon.contentDescription
    when {
        icon.url != null -> PrimaryImage(
            model = icon,
            modifier = modifier,
            contentScale = contentScale ?: icon.contentScale ?: ContentScale.Fit
        )
        icon.imageVector != null -> Icon(icon.imageVector, description, modifier, tint)
        icon.drawableRes != null -> Icon(painterResource(icon.drawableRes), description, modifier, tint)
    }
}
