package com.cynorix.mobile.library.compose.composables.icons

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale

/**
 * Describes an icon that is loaded from a remote URL, an [ImageVector] or a drawable resource.
 *
 * @param url URL of a remote icon. Leave it null when a local icon is used.
 * @param imageVector Local vector image.
 * @param drawableRes Local drawable resource; for a remote icon, its placeholder and error image.
 * @param contentDescription Content description read by TalkBack.
 * @param contentScale Scaling applied to the image.
 * @param memoryCacheEnabled, diskCacheEnabled, networkCacheEnabled cache layers used for a remote icon.
 * @param userAgent user-agent header sent for a remote icon, when given.
 *
 * */
class IconItem @JvmOverloads constructor(
    val url: String? = null,
    val imageVector: ImageVector? = null,
    @DrawableRes val drawableRes: Int? = null,
    val contentDescription: String = "",
    val contentScale: ContentScale? = null,
    val memoryCacheEnabled: Boolean = true,
    val diskCacheEnabled: Boolean = true,
    val networkCacheEnabled: Boolean = true,
    val userAgent: String? = null
): IconBase()

/** The common type of the icon descriptions the kit draws. */
abstract class IconBase
