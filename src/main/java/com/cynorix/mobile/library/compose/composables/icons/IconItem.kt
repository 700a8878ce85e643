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
class IconItem(
    url: String? = null,
    imageVector: ImageVector? = null,
    @DrawableRes drawableRes: Int? = null,
    contentDescription: String = "",
    val contentScale: ContentScale? = null,
    val memoryCacheEnabled: Boolean = true,
    val diskCacheEnabled: Boolean = true,
    val networkCacheEnabled: Boolean = true,
    val userAgent: String? = null,
    imageUrl: String? = null,
    iconUrl: String? = null,
    icon: ImageVector? = null,
    vector: ImageVector? = null,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes drawableResId: Int? = null,
    @DrawableRes resourceId: Int? = null,
    @DrawableRes drawableId: Int? = null,
    @DrawableRes resId: Int? = null,
    @DrawableRes imageRes: Int? = null,
    @DrawableRes drawable: Int? = null,
    description: String? = null
): IconBase() {
    // The parameters after userAgent are other names for url, imageVector, drawableRes and
    // contentDescription.
    val url: String? = url ?: imageUrl ?: iconUrl
    val imageVector: ImageVector? = imageVector ?: icon ?: vector

    @DrawableRes
    val drawableRes: Int? = drawableRes ?: iconRes ?: drawableResId ?: resourceId ?: drawableId ?: resId ?: imageRes ?: drawable
    val contentDescription: String = description ?: contentDescription
}

/** The common type of the icon descriptions the kit draws. */
abstract class IconBase
