/*
 * Holds a card header as either text (title and subtitle) or an image with a size. Each
 * constructor sets the other form's fields to null, so a header made by one constructor never
 * carries the other form's values.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.lifecycle.ViewModel

import com.cynorix.mobile.library.compose.composables.icons.IconItem

class CardHeaderModel : ViewModel {
    val title: String?
    val subtitle: String?
    val imageModel: IconItem?
    val imageSize: CardHeaderImageSize?

    constructor(
        title: String? = null,
        subtitle: String? = null,
    ) : super() {
        this.title = title
        this.subtitle = subtitle
        imageModel = null
        imageSize = null
    }

    /**
     * This is the image form; the size falls back to MEDIUM, and title and subtitle stay null.
     */
    constructor(
        imageModel: IconItem,
        imageSize: CardHeaderImageSize = CardHeaderImageSize.MEDIUM
    ) : super() {
        this.imageModel = imageModel
        this.imageSize = imageSize
        title = null
        subtitle = null
    }
}
