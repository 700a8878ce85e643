/*
 * Holds the display data for one choice benefit card and turns its raw fields into values ready to
 * render. Hex color strings become a two-entry Compose gradient, and a screen density picks one of
 * three image URLs. Every field has an empty default, so a card built with no arguments still
 * works and uses the preview promotion section.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.choicebenefits.composables.ChoicePromotionForPreview
import com.cynorix.mobile.android.core.domain.choicebenefits.responses.Image
import ff.ColorParser

data class ChoiceBenefitModel(
    val gradientStartColor: String = "",
    val gradientEndColor: String = "",
    val image: Image? = null,
    val title: String = "",
    val subTitle: String = "",
    val subTitleBordered: Boolean = false,
    val benefitDescription: String = "",
    val isConfirmed: Boolean = false,
    val choiceCode: String = "",
    val totalPossibleChoicesCount: Int = 0,
    val totalSelectedChoiceCount: Int = 0,
    val totalRemainingChoicesCount: Int = 0,
    val choicePromotion: ChoiceBenefitSection = ChoicePromotionForPreview(),
    val listOfFormData: List<ChoiceBenefitFormData> = emptyList(),
    val description: String? = "",
    val termsAndConditions: List<TermsAndConditions2> = emptyList(),
) {
    /**
     * Always yields two colors or none. If only one end is set it is repeated, so a card with only
     * gradientEndColor gets a flat fill of that color. With neither set, the list is empty.
     */
    val gradientColors: List<Color>
        get() = when {
            (gradientStartColor.isNotEmpty() && gradientEndColor.isNotEmpty()) -> listOf(
                ColorParser.parseHex(gradientStartColor),
                ColorParser.parseHex(gradientEndColor),
            )

            (gradientEndColor.isNotEmpty()) -> listOf(
                ColorParser.parseHex(
                    gradientEndColor
                ), ColorParser.parseHex(
                    gradientEndColor
                )
            )

            (gradientStartColor.isNotEmpty()) -> listOf(
                ColorParser.parseHex(
                    gradientStartColor
                ), ColorParser.parseHex(
                    gradientStartColor
                )
            )

            else -> emptyList()
        }

    /**
     * Retrieves the URL of the image associated with the device's density.
     *
     * @param density The device's density.
     * @return The URL of the image to load or an empty string if no image is available.
     */
    fun getImageUrl(density: Int): String {
        // Branches are tested in order, so a density of exactly 320 matches the second range and
        // gets twoX. A density above 640 or below zero, or a null image, yields an empty string.
        return when (density) {
            in 0..160 -> image?.oneX ?: ""
            in 161..320 -> image?.twoX ?: ""
            in 320..640 -> image?.threeX ?: ""
            else -> ""
        }
    }
}
