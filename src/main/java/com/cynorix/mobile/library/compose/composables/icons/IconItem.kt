package com.cynorix.mobile.library.compose.composables.icons

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale

/**
 * Describes an icon that is loaded from a remote URL, an [ImageVector] or a drawable resource.
 *
 * @param urlString URL of a remote icon. Leave it null when a local icon is used.
 * @param imageVector Local vector image.
 * @param drawable Local drawable resource.
 * @param contentDescription Content description read by TalkBack.
 * @param contentScale Scaling applied to the image.
 *
 * */
class IconItem(
    val urlString: String? = null,
    val imageVector: ImageVector? = null,
    @DrawableRes val drawable: Int? = null,
    val contentDescription: String,
    val contentScale: ContentScale? = null
): IconBase()
