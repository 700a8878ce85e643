/*
 * Maps each TSA line kind to the pill it is drawn as. Every constant overrides pillViewModel,
 * which must run inside composition because it resolves colors through colorResource. In every
 * case, showDigitalId adds a digital ID leading icon, and only PRECHECK also swaps its badge
 * drawable and background.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import elrerex.ConfettiColors
import elrerex.DrawableIds
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel

enum class TSALine {
    PRECHECK {
        @Composable
        override fun pillViewModel(
            showDigitalId: Boolean
        ): PillViewModel {
                // With showDigitalId, the pill gets the combined badge and the single
                // tsaPillBackground color. Without it, the pill gets the plain precheck badge over
                // precheckPillBackground and precheckPillGradient. listOfNotNull drops the null
                // second entry, so the gradient list holds one color when showDigitalId is true
                // and two otherwise.
                return PillViewModel(
                    imageModel = IconItem(
                        drawableRes = if (showDigitalId) DrawableIds.tsaPrecheckWithDigitalId else
                            DrawableIds.tsaPrecheck,
                        contentDescription = "TSA Pre Check"
                    ),
                    leadingImageModel = if (showDigitalId) IconItem(
                        drawableRes = DrawableIds.digitalId,
                        contentDescription = "Digital ID"
                    ) else null,
                    backgroundGradientColors = listOfNotNull(
                        colorResource(
                            if (showDigitalId) ConfettiColors.tsaPillBackground else ConfettiColors.precheckPillBackground
                        ),
                        if (!showDigitalId) colorResource(ConfettiColors.precheckPillGradient) else null
                    )
                )
        }
    },
    /**
     * This pill uses a flat tsaPillBackground color through backgroundColor instead of a gradient
     * list, so showDigitalId changes only whether the leading digital ID icon appears.
     */
    GREEN {
        @Composable
        override fun pillViewModel(
            showDigitalId: Boolean
        ): PillViewModel {
            return PillViewModel(
                imageModel = IconItem(
                    drawableRes = DrawableIds.tsaGreen,
                    contentDescription = "TSA Green"
                ),
                leadingImageModel = if (showDigitalId) IconItem(
                    drawableRes = DrawableIds.digitalId,
                    contentDescription = "Digital ID"
                ) else null,
                backgroundColor = colorResource(ConfettiColors.tsaPillBackground)
            )
        }
    },
    /**
     * This matches GREEN in structure, differing only in its gray badge drawable and content
     * description.
     */
    GREY {
        @Composable
        override fun pillViewModel(
            showDigitalId: Boolean
        ): PillViewModel {
            return PillViewModel(
                imageModel = IconItem(
                    drawableRes = DrawableIds.tsaGray,
                    contentDescription = "TSA Gray"
                ),
                leadingImageModel = if (showDigitalId) IconItem(
                        drawableRes = DrawableIds.digitalId,
                        contentDescription = "Digital ID"
                    ) else null,
                backgroundColor = colorResource(ConfettiColors.tsaPillBackground)
            )
        }
    };

    @Composable
    abstract fun pillViewModel(
        showDigitalId: Boolean
    ): PillViewModel
}
