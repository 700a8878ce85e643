/*
 * Computes sizes, colors and modifiers for brand selector buttons, driven by shared MutableState
 * holders that the caller keeps. The measured container size decides whether greedy tiles fit, and
 * onStuckToTop writes showSpacedTiles, which getBrandButtonModifier then reads to pick button
 * width and corner rounding. Colors depend on whether a brand matches selectedBrand: foreground
 * and background match on indexValue, lead pricing on id. Background colors come back as a list
 * sized for a horizontal gradient.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.times
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.composables.brandselector.BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_GROUPED
import com.cynorix.mobile.android.booking.composables.brandselector.BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED
import com.cynorix.mobile.android.booking.composables.brandselector.BRAND_SELECTOR_DIVIDER_SIZE
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

@Composable
internal fun shouldShowGreedyWidthTiles(brandCount: Int, parentContainerSize: MutableState<Size>): Boolean =
    LocalDensity.current.run {
        // The stored size is in pixels, so it is turned into Dp with the current density; this is
        // why the body runs inside LocalDensity.current.
        val listContainerDpSize =
            parentContainerSize.value.toDpSize()

        // greedy tiles only when the wider of the grouped and tiled layouts still fits the container
        val groupedWidth = calculateComponentWidth(
            brandCount,
            minimumButtonWidth = BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_GROUPED,
            spacingBetweenButtons = BRAND_SELECTOR_DIVIDER_SIZE
        )

        val tiledWidth = calculateComponentWidth(
            brandCount,
            minimumButtonWidth = BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED,
            spacingBetweenButtons = AirlineDimens.xSmallIconSize
        )

        // coerceAtLeast acts as a maximum here: it keeps whichever of the two widths is larger.
        val maximumWidth = groupedWidth.coerceAtLeast(tiledWidth)

        // The comparison is strict, so a row exactly as wide as the container does not get greedy
        // tiles.
        maximumWidth < listContainerDpSize.width
    }

/**
 * Calculate how much horizontal space the brand selector will take up.
 */
private fun calculateComponentWidth(
    brandCount: Int,
    minimumButtonWidth: Dp,
    spacingBetweenButtons: Dp
): Dp {
    // n buttons with n - 1 gaps; for example, 3 brands with 80dp buttons and 8dp gaps give 3*80 +
    // 2*8 = 256dp. With zero brands the result is minus one gap, which always fits the container.
    return (brandCount * minimumButtonWidth) +
            ((brandCount - 1) * spacingBetweenButtons)
}

@Composable
internal fun foregroundColorForBrand(
    brand: FlightSearchResultsBrand,
    selectedBrand: MutableState<FlightSearchResultsBrand?>
): Color {
    return when {
        // When nothing is selected, the safe call yields null, so no brand matches unless its own
        // indexValue is null.
        brand.indexValue == selectedBrand.value?.indexValue -> AirlineDimens.colors.selectedBrandContent
        // Only the first color string is used, parsed as hex; an empty first entry or an empty
        // list falls through to the default content color.
        brand.colors.isNotEmpty() && brand.colors.first().isNotEmpty() -> ColorParser.parseHex(brand.colors.first())
        else -> AirlineDimens.colors.defaultBrandContent
    }
}

@Composable
internal fun getBrandButtonModifier(
    shopType: BookingFlow,
    brand: FlightSearchResultsBrand,
    selectedBrand: MutableState<FlightSearchResultsBrand?>,
    showSpacedTiles: MutableState<Boolean>,
    isSliderShop: Boolean,
    onClick: (FlightSearchResultsBrand) -> Unit
): Modifier {
    // Slider shops stretch each button to the full width. Other flows use a fixed width that
    // changes with showSpacedTiles, so writing that state resizes every button.
    val baseModifier =
        if (isSliderShop)
            Modifier.fillMaxWidth()
        else
            Modifier.width(
                if (showSpacedTiles.value) BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED else BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_GROUPED
            )

    // the shop flow takes its background colors from this file; other flows from the shared brand selector
    return baseModifier
        .clip(if (showSpacedTiles.value) RoundedCornerShape(AirlineDimens.smallSpacing) else RoundedCornerShape(AirlineDimens.noSpacing))
        .clickable(
            onClickLabel = stringResource(ResourceIds3.brandButtonClickLabel) + " " + brand.name,
            onClick = { onClick(brand) }
        )
        .background(
            brush = if (shopType == BookingFlow.SHOP)
                Brush.horizontalGradient(backgroundForBrand(brand, selectedBrand))
            else Brush.horizontalGradient(
                com.cynorix.mobile.android.booking.composables.brandselector.backgroundForBrand(brand, selectedBrand)
            )
        )
}

@Composable
internal fun backgroundForBrand(
    brand: FlightSearchResultsBrand,
    selectedBrand: MutableState<FlightSearchResultsBrand?>
): List<Color> {
    // The result feeds Brush.horizontalGradient, which needs at least two colors. The unselected
    // case repeats one color for a flat fill, as does a selected brand with a single non-blank
    // color; a selected brand with none gets the unselected fill.
    return if (brand.indexValue == selectedBrand.value?.indexValue && brand.colors.any { it.isNotBlank() }) {
        // Blank entries are dropped before parsing, so the gradient uses only the given colors, in
        // their original order.
        brand.colors.filter { it.isNotBlank() }.map {
            ColorParser.parseHex(it)
        }.let { if (it.size == 1) it + it else it }
    } else {
        listOf(
            AirlineDimens.colors.brandTileBackground,
            AirlineDimens.colors.brandTileBackground
        )
    }
}

@Composable
internal fun leadPricingColor(
    brand: FlightSearchResultsBrand,
    selectedBrand: MutableState<FlightSearchResultsBrand?>
): Color {
    // Unlike the other color functions, this one matches brands on id rather than indexValue.
    return if (brand.id == selectedBrand.value?.id)
        AirlineDimens.colors.selectedBrandContent
    else
        AirlineDimens.colors.defaultBrandContent
}

/**
 * Keeps showSpacedTiles in step with the element's position: on each global positioning pass,
 * tiles are spaced unless the element's top sits exactly at the stored app bar height.
 */
internal fun Modifier.onStuckToTop(
    showSpacedTiles: MutableState<Boolean>,
    searchResultsAppBarHeight: MutableState<Float>
) = this.then(Modifier.onGloballyPositioned { coordinates ->
    val isStuckToTop = (coordinates.positionInRoot().y == searchResultsAppBarHeight.value)
    // Writing the state on every layout pass causes a recomposition only when the value actually
    // changes, which then changes the width and shape in getBrandButtonModifier.
    showSpacedTiles.value = !isStuckToTop
})
