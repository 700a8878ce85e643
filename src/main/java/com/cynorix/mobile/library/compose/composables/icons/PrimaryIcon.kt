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
 * [tint] colours a local icon; unspecified keeps its own colours. [item], [imageItem] and
 * [tintColor], [iconTint] are other names for [iconItem] and [tint]; [imageVector] alone draws
 * that vector.
 */
@Composable
fun PrimaryIcon(
    iconItem: IconItem? = null,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    contentScale: ContentScale? = null,
    item: IconItem? = iconItem,
    imageItem: IconItem? = item,
    imageVector: ImageVector? = null,
    tintColor: Color = tint,
    iconTint: Color = tintColor,
    contentDescription: String? = null,
    icon: IconItem? = imageItem,
    model: IconItem? = icon,
    imageModel: IconItem? = model,
    color: Color = iconTint,
    iconColor: Color = color
) {
    // icon, model and imageModel are other names for iconItem, color and iconColor for tint.
    val iconTint = iconColor
    val icon = imageModel ?: IconItem(imageVector = imageVector, contentDescription = contentDescription ?: "")
    val description = contentDescription ?: icon.contentDescription
    when {
        icon.url != null -> PrimaryImage(
            model = icon,
            modifier = modifier,
            contentScale = contentScale ?: icon.contentScale ?: ContentScale.Fit
        )
        icon.imageVector != null -> Icon(icon.imageVector, description, modifier, iconTint)
        icon.drawableRes != null -> Icon(painterResource(icon.drawableRes), description, modifier, iconTint)
    }
}

/** Same as [PrimaryIcon], with [contentColor] as the tint. */
@Composable
fun primaryIcon(
    iconItem: IconItem,
    modifier: Modifier = Modifier,
    contentColor: Color = Color.Unspecified
) {
    PrimaryIcon(iconItem = iconItem, modifier = modifier, tint = contentColor)
}
