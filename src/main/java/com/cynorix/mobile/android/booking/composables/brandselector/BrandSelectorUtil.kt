/*
 * Supplies the styling and sizing helpers for a row of brand buttons. Colours depend on whether a
 * brand's id matches `selectedBrand`. `onStuckToTop` writes `showSpacedTiles` during layout.
 * `getBrandButtonModifier` reads that state, so buttons switch between spaced, rounded tiles and a
 * flush grouped strip when it changes. `shouldShowGreedyWidthTiles` compares the row's minimum
 * width with the parent's measured size to decide whether buttons may fill the available width.
 */
package com.cynorix.mobile.android.booking.composables.brandselector

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/**
 * The result feeds Brush.horizontalGradient, which needs at least two colours: a selected brand's
 * single non-blank colour is repeated for a flat fill, and one with none uses the unselected
 * background.
 */
@Composable
fun backgroundForBrand(brand: FlightSearchResultsBrand, selectedBrand: MutableState<FlightSearchResultsBrand?>) =
    if (brand.id == selectedBrand.value?.id && brand.colors.any { it.isNotBlank() }) brand.colors.filter { it.isNotBlank() }.map { ColorParser.parseHex(it) }
        .let { if (it.size == 1) it + it else it } else listOf(AirlineDimens.getColors().background,
        AirlineDimens.getColors().background)

/**
 * The total is n buttons plus n − 1 gaps: 3 buttons of 100 with spacing 8 give 300 + 16 = 316.
 */
private fun calculateComponentWidth(brandCount: Int, minimumButtonWidth: Float, spacingBetweenButtons: Float): Float {
    return (brandCount * minimumButtonWidth) + (spacingBetweenButtons * (brandCount - 1))
}

@Composable
fun foregroundColorForBrand(brand: FlightSearchResultsBrand, selectedBrand: MutableState<FlightSearchResultsBrand?>) =
    if (brand.id == selectedBrand.value?.id) {
        AirlineDimens.getColors().selectedText
    } else {
        // Only the first colour entry is checked, and only for length, unlike the blank filtering
        // in backgroundForBrand.
        if (brand.colors.isNotEmpty() && brand.colors.first().length > 0) {
            ColorParser.parseHex(brand.colors.first())
        } else AirlineDimens.getColors().unselectedText
    }

/**
 * When fillWidth is true it overrides both fixed widths. Clip comes before clickable and
 * background so the click indication and the gradient both follow the rounded corners. Because
 * showSpacedTiles.value is read during composition, buttons recompose whenever onStuckToTop
 * changes it.
 */
@Composable
fun getBrandButtonModifier(
    brand: FlightSearchResultsBrand,
    selectedBrand: MutableState<FlightSearchResultsBrand?>,
    showSpacedTiles: MutableState<Boolean>,
    fillWidth: Boolean,
    onClick: (FlightSearchResultsBrand) -> Unit
) =
    (if (fillWidth) Modifier.fillMaxWidth()
    else Modifier.width(if (showSpacedTiles.value) BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED else BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_GROUPED))
        .clip(RoundedCornerShape(if (showSpacedTiles.value) AirlineDimens.smallSpacing else AirlineDimens.noSpacing))
        .clickable(
            onClickLabel = stringResource(id = ResourceIds3.brand_selected) + " ${brand.name}",
            onClick = { onClick(brand) }
        )
        .background(
            Brush.horizontalGradient(backgroundForBrand(brand, selectedBrand))
        )

/**
 * Unlike foregroundColorForBrand, this ignores brand colours and depends only on the selection.
 */
@Composable
fun leadPricingColor(brand: FlightSearchResultsBrand, selectedBrand: MutableState<FlightSearchResultsBrand?>): Color {
    return if (brand.id == selectedBrand.value?.id) {
        AirlineDimens.getColors().selectedText
    } else {
        AirlineDimens.getColors().unselectedText
    }
}

/**
 * This runs on every layout pass and uses exact float equality, so the selector counts as stuck
 * only when its root y is exactly the stored app bar height.
 */
fun Modifier.onStuckToTop(
    showSpacedTiles: MutableState<Boolean>,
    searchResultsAppBarHeight: MutableState<Float>
): Modifier = this.then(Modifier.onGloballyPositioned { layoutCoordinates ->
    // Tiles are spaced apart unless the selector sits directly below the app bar, i.e. is stuck to the top.
    showSpacedTiles.value = layoutCoordinates.positionInRoot().y != searchResultsAppBarHeight.value
})

/**
 * This takes the wider of the grouped layout and the tiled layout and returns true only if that
 * width still fits strictly inside the parent. For example, with 3 brands, grouped 80 + divider 1
 * gives 242 and tiled 90 + gap 16 gives 302. With a parent of 360 dp, 302 < 360 is true.
 */
@Composable
fun shouldShowGreedyWidthTiles(brandCount: Int, parentContainerSize: MutableState<Size>): Boolean {

    return calculateComponentWidth(
        brandCount = brandCount,
        minimumButtonWidth = BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_GROUPED.value,
        spacingBetweenButtons = BRAND_SELECTOR_DIVIDER_SIZE.value
    ).coerceAtLeast(
        minimumValue = calculateComponentWidth(
            brandCount = brandCount,
            minimumButtonWidth = BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED.value,
            spacingBetweenButtons = AirlineDimens.xSmallIconSize.value
        )
    ) < LocalDensity.current.run {
        // The stored size is converted through the current density, so both sides of the
        // comparison are in dp values.
        parentContainerSize.value.toDpSize().width.value
    }
}
