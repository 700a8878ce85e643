/*
 * Draws a horizontally scrolling row of fare-brand tiles, each showing an icon, the brand name
 * and, when present, a "from" lead price. BrandSelectorView measures its own container and passes
 * the brand count and that size to shouldShowGreedyWidthTiles, which decides whether tiles share
 * the row width. BrandSelectorTiles builds one BrandButton per brand. Every tile reads the same
 * selectedBrand and showSpacedTiles states, so a click or a change of spacing recomposes all of
 * them together. The booking flow picks which package's color helpers tint each tile.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private const val CONTAINER_WEIGHT = 1f

private const val DEFAULT_PARENT_CONTAINER_SIZE = 0f

/**
 * Tile width set on each BrandButton column below.
 */
public val BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED: Dp = 64.dp

public val BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_GROUPED: Dp = 74.dp

/**
 * Gap between tiles when they are not spaced apart.
 */
public val BRAND_SELECTOR_DIVIDER_SIZE: Dp = 1.dp

private const val FIRST_CLASS_ICON_URL =
    "https://cdn.example/sprites/mobile/Compare_Chart_FirstClass_icon@3x.png"

/**
 * Applied to every brand icon in BrandButton.
 */
private val BRAND_SELECTOR_ICON_SIZE = 24.dp

/**
 * Renders one brand tile. Its look follows showSpacedTiles: rounded corners and Surface elevation
 * when spaced, square and flat when joined.
 */
@Composable
private fun BrandButton(
    shopType: BookingFlow,
    brand: FlightSearchResultsBrand,
    selectedBrand: MutableState<FlightSearchResultsBrand?>,
    showSpacedTiles: MutableState<Boolean>,
    modifier: Modifier
) {

    val shape = RoundedCornerShape(
        if (showSpacedTiles.value) AirlineDimens.xSmallSpacing
        else
            AirlineDimens.noSpacing
    )
    val surfaceColor =
        AirlineDimens.colors.surface
    // This elevation is the inverse of the wrapper shadow in BrandSelectorTiles. Spaced tiles get
    // their depth from this Surface, joined tiles from the shadow around them.
    val elevation = if (showSpacedTiles.value) AirlineDimens.smallPadding
    else
        AirlineDimens.noPadding
    Surface(
        shape = shape,
        color = surfaceColor,
        elevation = elevation,
    ) {

        // The caller's modifier comes first in the chain, so whatever it adds wraps the horizontal
        // padding, sizing and vertical padding that follow. fillMaxHeight lets the tile stretch to
        // the row height that the Row's IntrinsicSize.Min sets.
        Column(
            modifier =
            modifier.padding(horizontal = AirlineDimens.xSmallMargin)
                .fillMaxHeight().fillMaxWidth()
                .padding(vertical = AirlineDimens.smallMargin)
                .width(BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The brand name doubles as the icon's content description for accessibility.
            val iconItem = IconItem(brand.iconUrl, contentDescription = brand.name)
            // In the SHOP flow the color helper is resolved from this package's scope. Every other
            // flow uses the helper of the same name in the brandselector package. The same split
            // repeats for the name and price colors below.
            val iconForegroundColor =
                if (shopType == BookingFlow.SHOP) foregroundColorForBrand(brand, selectedBrand)
                else com.cynorix.mobile.android.booking.composables.brandselector
                    .foregroundColorForBrand(brand, selectedBrand)
            PrimaryIcon(
                iconItem, modifier = Modifier.size(BRAND_SELECTOR_ICON_SIZE).fillMaxHeight(),
                tint = iconForegroundColor
            )

            val brandNameForegroundColor =
                if (shopType == BookingFlow.SHOP) foregroundColorForBrand(brand, selectedBrand)
                else com.cynorix.mobile.android.booking.composables.brandselector
                    .foregroundColorForBrand(brand, selectedBrand)
            Text(
                text = brand.name,
                color = brandNameForegroundColor,
                textAlign = TextAlign.Center,
                style = AirlineDimens.fonts.title
            )
            // The local copy is stable, so the null check can smart-cast it to a non-null String
            // for the Text below.
            val leadPricing = brand.leadPricing
            // Brands without a lead price show only icon and name. The shared row height still
            // keeps them as tall as priced tiles.
            if (leadPricing != null) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The "from" label and the price share one color helper, so they always match.
                    Text(
                        text = stringResource(id = ResourceIds3.search_results_from),
                        color =
                            if (shopType == BookingFlow.SHOP) leadPricingColor(brand, selectedBrand)
                            else com.cynorix.mobile.android.booking.composables.brandselector
                                .leadPricingColor(brand, selectedBrand),
                        textAlign = TextAlign.Center,
                        style = AirlineDimens.fonts.subtitle
                    )
                    Text(
                        text = leadPricing,
                        color =
                            if (shopType == BookingFlow.SHOP) leadPricingColor(brand, selectedBrand)
                            else com.cynorix.mobile.android.booking.composables.brandselector
                                .leadPricingColor(brand, selectedBrand),
                        textAlign = TextAlign.Center,
                        style = AirlineDimens.fonts.subtitle
                    )
                }
            }
        }
    }
}


/**
 * Lays the brand tiles out in one scrollable row and wires each tile's click to update the shared
 * selection.
 */
@Composable
private fun BrandSelectorTiles(
    shopType: BookingFlow,
    brands: List<FlightSearchResultsBrand>,
    selectedBrand: MutableState<FlightSearchResultsBrand?>,
    showSpacedTiles: MutableState<Boolean>,
    shouldShowGreedyWidthTiles: Boolean,
    onClick: (FlightSearchResultsBrand) -> Unit,
    searchResultsAppBarHeight: MutableState<Float>,
) {
    // Spaced tiles are separated by the icon-size spacing. Otherwise only the 1dp divider gap
    // remains between them.
    val horizontalArrangement = Arrangement.spacedBy(
        if (showSpacedTiles.value)
            AirlineDimens.xSmallIconSize
        else
            BRAND_SELECTOR_DIVIDER_SIZE,
    )
    // IntrinsicSize.Min sizes the row to its tallest tile's minimum height, so every fillMaxHeight
    // tile matches. For example, a tile with no price grows to the height of one showing "from"
    // and "$324".
    Row(
        modifier = Modifier
            .onStuckToTop(showSpacedTiles, searchResultsAppBarHeight)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .background(AirlineDimens.colors.surface),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {

        // When greedy, each tile gets weight 1f and the tiles split the row width equally.
        // Otherwise each tile keeps its own width and the row can scroll.
        val greedyWidthToAddToTile =
            if (shouldShowGreedyWidthTiles) Modifier.weight(1f) else Modifier
        brands.forEach { brand ->
            Row(
                modifier = greedyWidthToAddToTile.shadow(
                    if (showSpacedTiles.value)
                        AirlineDimens.noPadding
                    else AirlineDimens.smallPadding,
                    shape = RoundedCornerShape(AirlineDimens.noSpacing)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Remembered per tile and rebuilt only when selectedBrand or onClick changes.
                val brandClick: (FlightSearchResultsBrand) -> Unit = remember(selectedBrand, onClick) {
                    { newlySelectedBrand ->
                        selectedBrand.value = newlySelectedBrand
                        // The selection state is written before onClick runs, so anything the
                        // callback reads from selectedBrand already sees the new brand.
                        onClick(newlySelectedBrand)
                    }
                }
                BrandButton(
                    shopType = shopType,
                    brand = brand,
                    selectedBrand = selectedBrand,
                    showSpacedTiles = showSpacedTiles,
                    modifier = getBrandButtonModifier(
                        shopType = shopType,
                        brand = brand ,
                        selectedBrand = selectedBrand,
                        showSpacedTiles = showSpacedTiles,
                        // The tiles keep their tiled or grouped width in this row.
                        isSliderShop = false,
                        onClick = brandClick
                    )
                )
            }
        }
    }
}

/**
 * Public entry point. It measures the space it is placed in and renders the tiles with greedy or
 * natural widths based on that size and the brand count.
 */
@Composable
public fun BrandSelectorView(
    shopType: BookingFlow,
    brands: List<FlightSearchResultsBrand>,
    selectedBrand: MutableState<FlightSearchResultsBrand?>,
    showSpacedTiles: MutableState<Boolean>,
    onClick: (FlightSearchResultsBrand) -> Unit,
    searchResultsAppBarHeight: MutableState<Float>,
) {
    // Starts at 0 by 0 because onPlaced only reports after layout. The first composition therefore
    // decides greedy width with a zero size; later placements write the real size into this state.
    val parentContainerSize = remember {
        mutableStateOf(Size(DEFAULT_PARENT_CONTAINER_SIZE, DEFAULT_PARENT_CONTAINER_SIZE))
    }
    // boundsInWindow gives the visible size in window coordinates, clipped to the window, not the
    // unconstrained measured size.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onPlaced { coordinates ->
                parentContainerSize.value = coordinates.boundsInWindow().size
            },
        contentAlignment = Alignment.TopStart,
    ) {

        BrandSelectorTiles(
            shopType = shopType, brands = brands,
            selectedBrand = selectedBrand,
            showSpacedTiles = showSpacedTiles,
            shouldShowGreedyWidthTiles = shouldShowGreedyWidthTiles(brands.size, parentContainerSize),
            onClick = { onClick(it) },
            searchResultsAppBarHeight = searchResultsAppBarHeight
        )
    }
}

/**
 * Shows selectors with one through six brands, stacked in a page.
 */
@Composable
private fun BrandSelectorViewPreview() {
    // Six sample brands; the last has a non-numeric lead price to show that any text fits the
    // price slot.
    val brands = listOf(
        FlightSearchResultsBrand(
            name = "BE", colors = listOf("3A4869", "5E75B1"), id = "Basic Economy",
            iconUrl = "https://cdn.example/sprites/mobile/Compare_Chart_MainCabin_icon@3x.png",
            leadPricing = "$324"
        ), FlightSearchResultsBrand(
            name = "MAIN", colors = listOf("1B3C77", "4E67D5"), id = "Main",
            iconUrl = "https://cdn.example/sprites/mobile/Compare_Chart_MainCabin_icon@3x.png",
            leadPricing = "$677"
        ), FlightSearchResultsBrand(
            name = "DCP", colors = listOf("154783", "0879CF"), id = "Comfort+®",
            iconUrl = "https://cdn.example/sprites/mobile/Compare_Chart_Comfort_icon@3x.png",
            leadPricing = "$1,238"
        ), FlightSearchResultsBrand(
            name = "FIRST", colors = listOf("154783", "0879CF"), id = "First",
            iconUrl = FIRST_CLASS_ICON_URL, leadPricing = "$2,224"
        ), FlightSearchResultsBrand(
            name = "D1", colors = listOf("3C0F6A", "AC17BF"), id = "Flagship®",
            iconUrl = FIRST_CLASS_ICON_URL, leadPricing = "$4,590"
        )
        , FlightSearchResultsBrand(
            name = "JS", colors = listOf("3A4869", "5E75B1"), id = "Jump Seat",
            iconUrl = FIRST_CLASS_ICON_URL, leadPricing = "Priceless"
        )
    )
    // The preview starts with tiles joined, not spaced.
    val shouldShowSpacedTiles = remember { mutableStateOf(false) }
    // One selection state is shared by every section. Picking a brand in one selector highlights
    // it in each section whose list includes it. The first brand starts selected.
    val selectedBrand = remember {
        mutableStateOf(brands.firstOrNull())
    }
    // A zero app bar height is passed to the tiles' onStuckToTop modifier.
    val searchResultsAppBarHeight = remember {
        mutableStateOf(0f)
    }
    PageView {
        // For index 0 to 5, the section title reads "1 Brands" to "6 Brands". subList(0, index +
        // 1) gives that section the first index + 1 brands.
        brands.forEachIndexed { index, _ ->
            PageSectionView (
                "${index.plus(1)} Brands"){
                BrandSelectorView(
                    shopType = BookingFlow.SHOP,
                    brands = brands.subList(0 , index + 1), selectedBrand = selectedBrand, showSpacedTiles =
                    shouldShowSpacedTiles, {}, searchResultsAppBarHeight
                )
            }
        }
    }
}
