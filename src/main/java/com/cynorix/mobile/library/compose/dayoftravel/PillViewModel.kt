/*
 * Holds the display settings for one pill as a ViewModel: optional text, trailing and leading
 * icons, content and tint colors, a border color, and a background. The background comes either
 * from one solid color or from a gradient list. Each constructor sets one background source and
 * nulls the other. getBackgroundColors turns whichever was given into a list of at least two
 * colors, and uses the theme's pill background when neither is usable.
 */
package com.cynorix.mobile.library.compose.dayoftravel

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class PillViewModel : ViewModel {
    /**
     * Fixed to true, since neither constructor sets it.
     */
    val isRounded: Boolean = true
    val text: String?
    val imageModel: IconItem?
    val leadingImageModel: IconItem?
    val contentColor: Color?
    val imageTintColor: Color?
    private val backgroundColor: Color?
    private val backgroundGradientColors: List<Color>?
    val borderColor: Color?

    constructor(
        text: String? = null,
        imageModel: IconItem? = null,
        leadingImageModel: IconItem? = null,
        contentColor: Color? = null,
        imageTintColor: Color? = null,
        backgroundColor: Color,
        borderColor: Color? = null
    ) {
        this.text = text
        this.imageModel = imageModel
        this.leadingImageModel = leadingImageModel
        this.contentColor = contentColor
        this.imageTintColor = imageTintColor
        this.backgroundColor = backgroundColor
        // Set to null explicitly so that getBackgroundColors reaches the solid-color branch.
        this.backgroundGradientColors = null
        this.borderColor = borderColor
    }

    constructor(
        text: String? = null,
        imageModel: IconItem? = null,
        leadingImageModel: IconItem? = null,
        contentColor: Color? = null,
        imageTintColor: Color? = null,
        backgroundGradientColors: List<Color>,
        borderColor: Color? = null,
        width: Dp? = null
    ) {
        this.text = text
        this.imageModel = imageModel
        this.leadingImageModel = leadingImageModel
        this.contentColor = contentColor
        this.imageTintColor = imageTintColor
        // Set to null so that getBackgroundColors falls through to the gradient branch. Passing
        // the required backgroundGradientColors argument is what selects this constructor.
        this.backgroundColor = null
        this.backgroundGradientColors = backgroundGradientColors
        this.borderColor = borderColor
    }

    @Composable
    fun getBackgroundColors(): List<Color> {
        // The solid color is checked first and duplicated, so Red becomes [Red, Red]. Every branch
        // returns at least two entries.
        return if (backgroundColor != null) {
            listOf(backgroundColor, backgroundColor)
        } else if (!backgroundGradientColors.isNullOrEmpty()) {
            // A list of two or more colors is returned as it is. A single entry is doubled, so
            // [Blue] becomes [Blue, Blue].
            if (backgroundGradientColors!!.size >= 2) backgroundGradientColors!! else listOf(
                backgroundGradientColors.first(),
                backgroundGradientColors.first()
            )
        } else {
            // Neither a solid color nor a gradient was given: use the theme's default pill background
            listOf(AirlineDimens.colors.pillBackground, AirlineDimens.colors.pillBackground)
        }
    }
}
