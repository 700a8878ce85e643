/*
 * Pairs a required title with an optional image model.
 */
package com.cynorix.mobile.library.compose.composables.elements

import com.cynorix.mobile.library.compose.composables.icons.IconItem

class ImageTitle(
    val imageModel: IconItem? = null,
    val title: String
)
