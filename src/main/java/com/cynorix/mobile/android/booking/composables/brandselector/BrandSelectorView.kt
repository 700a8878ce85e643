/*
 * Draws a row of fare-brand tiles that the user taps to pick one brand, plus a preview that
 * renders the row for one to six brands. BrandSelectorView measures its own placed size and passes
 * it, with the brand count, to shouldShowGreedyWidthTiles. That result decides whether
 * BrandSelectorTiles gives each tile an equal weighted share of the width or lets the row scroll.
 * The selectedBrand and showSpacedTiles states are shared by every tile, so changing either one
 * recomposes the whole row. A tap writes selectedBrand before it calls onClick.
 */
package com.cynorix.mobile.android.booking.composables.brandselector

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
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.library.compose.composables.elements.PageSection
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Every tile gets the same weight, so in greedy mode the width is split evenly, for example four
 * tiles get a quarter each.
 */
private const val CONTAINER_WEIGHT = 1f
/**
 * Used for both width and height until the first placement reports a real size.
 */
private const val DEFAULT_PARENT_CONTAINER_SIZE = 0f
private const val FIRST_CLASS_ICON_URL =
    "https://content.example/content/dam/content-api/sprites/mobile/Compare_Chart_FirstClass_icon@3x.png"

/**
 * Used below as the fixed width of each tile's content column.
 */
val BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED = 64.dp
val BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_GROUPED = 74.dp
val BRAND_SELECTOR_DIVIDER_SIZE = 1.dp
private val BRAND_SELECTOR_ICON_SIZE = 24.dp

/**
 * Public entry point. Callers own all three MutableState arguments, so the selection and spacing
 * mode survive recomposition outside this view.
 */
@Composable
fun BrandSelectorView(
    brands: List<FlightSearchResultsBrand>,
    selectedBrand: MutableState<FlightSearchResultsBrand?>,
    showSpacedTiles: MutableState<Boolean>,
    onClick: (FlightSearchResultsBrand) -> Unit,
    searchResultsAppBarHeight: MutableState<Float>
) {
    // Measured size of the container, used to decide whether the tiles fill the width
    val parentContainerSize: MutableState<Size> =
        remember { mutableStateOf(value = Size(DEFAULT_PARENT_CONTAINER_SIZE, DEFAULT_PARENT_CONTAINER_SIZE)) }

    // onPlaced writes the window-bounds size into state. The first composition therefore sees a 0
    // by 0 size, and placing the Box triggers a second pass with the measured size.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onPlaced {
                parentContainerSize.value = it.boundsInWindow().size
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Re-evaluated each time parentContainerSize changes, so the choice between greedy and
        // scrolling tiles follows the measured width.
        val shouldShowGreedyWidthTiles = shouldShowGreedyWidthTiles(
            brandCount = brands.size,
            parentContainerSize = parentContainerSize
        )
        BrandSelectorTiles(
            brands,
            selectedBrand,
            showSpacedTiles,
            shouldShowGreedyWidthTiles,
            { onClick(it) },
            searchResultsAppBarHeight
        )
    }
}


@Composable
private fun BrandSelectorTiles(
    brands: List<FlightSearchResultsBrand>,
    selectedBrand: MutableState<FlightSearchResultsBrand?>,
    showSpacedTiles: MutableState<Boolean>,
    shouldShowGreedyWidthTiles: Boolean,
    onClick: (FlightSearchResultsBrand) -> Unit,
    searchResultsAppBarHeight: MutableState<Float>
) {
    // IntrinsicSize.Min sets the row height to the tallest tile's minimum intrinsic height. The
    // fillMaxHeight in each tile then stretches shorter tiles, such as ones without a lead price,
    // to match.
    Row(
        modifier = Modifier
            .onStuckToTop(showSpacedTiles, searchResultsAppBarHeight)
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .background(AirlineDimens.colors.backgroundColor()),
        horizontalArrangement = Arrangement.spacedBy(
            if (showSpacedTiles.value) {
                // In spaced mode the tiles stand apart as separate cards.
                AirlineDimens.xSmallIconSize
            } else {
                // Otherwise the tiles sit 1dp apart.
                BRAND_SELECTOR_DIVIDER_SIZE
            }
        ),
        verticalAlignment = Alignment.Top
    ) {
        brands.forEach { brand ->
            val modifier = if (shouldShowGreedyWidthTiles) Modifier.weight(CONTAINER_WEIGHT) else Modifier
            // The shadow applies only when tiles are not spaced. The Surface in BrandButton does
            // the reverse, so each mode draws exactly one kind of elevation.
            val appBarShadowSpacing = if (showSpacedTiles.value) AirlineDimens.noPadding else AirlineDimens.smallPadding
            Row(
                modifier = modifier.shadow(
                    appBarShadowSpacing,
                    shape = RoundedCornerShape(AirlineDimens.noSpacing)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The click handling lives in the modifier built by getBrandButtonModifier, which
                // is applied innermost on the tile's Column.
                BrandButton(
                    brand = brand,
                    selectedBrand = selectedBrand,
                    showSpacedTiles = showSpacedTiles,
                    modifier = getBrandButtonModifier(
                        brand,
                        selectedBrand,
                        showSpacedTiles,
                        fillWidth = shouldShowGreedyWidthTiles
                    ) {
                        // The selection is stored first, so anything onClick reads from
                        // selectedBrand already holds the tapped brand.
                        selectedBrand.value = it
                        onClick(it)
                    }
                )
            }
        }
    }
}

/**
 * One tile: icon, name and an optional lead price, with colours that depend on whether this brand
 * is the selected one.
 */
@Composable
private fun BrandButton(
    brand: FlightSearchResultsBrand,
    selectedBrand: MutableState<FlightSearchResultsBrand?>,
    showSpacedTiles: MutableState<Boolean>,
    modifier: Modifier
) {
    // Corners are rounded only in spaced mode. In joined mode the tiles stay square so neighbours
    // meet flush.
    Surface(
        shape = RoundedCornerShape(if (showSpacedTiles.value) AirlineDimens.xSmallSpacing else AirlineDimens.noSpacing),
        color = AirlineDimens.colors.backgroundColor(),
        elevation = if (showSpacedTiles.value) {
            AirlineDimens.smallPadding
        } else {
            AirlineDimens.noPadding
        }
    ) {
        // Order matters. The caller's modifier wraps both paddings, so its area includes the
        // margins. With a bounded weighted width, fillMaxWidth fixes the width and the later 64dp
        // width is held to it. Under the scrolling row the width is unbounded, so fillMaxWidth has
        // no effect and the width resolves to 64dp.
        Column(
            modifier = modifier
                .padding(horizontal = AirlineDimens.xSmallMargin, vertical = 0.dp)
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = AirlineDimens.smallMargin)
                .width(BRAND_SELECTOR_BUTTON_MINIMUM_WIDTH_TILED),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon and the name use the same foreground colour, so both change together when
            // the selection changes.
            PrimaryIcon(
                iconItem = IconItem(
                    url = brand.iconUrl,
                    contentDescription = brand.name
                ),
                modifier = Modifier
                    .size(BRAND_SELECTOR_ICON_SIZE)
                    .fillMaxHeight(),
                tint = foregroundColorForBrand(brand, selectedBrand)
            )

            Text(
                text = brand.name,
                color = foregroundColorForBrand(brand, selectedBrand),
                textAlign = TextAlign.Center,
                style = AirlineDimens.fonts.brandTitle()
            )

            // Drawn only when leadPricing is non-null. Inside run, this@run is that price string.
            brand.leadPricing?.run {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = ResourceIds3.lead_pricing_label),
                        color = leadPricingColor(brand, selectedBrand),
                        textAlign = TextAlign.Center,
                        style = AirlineDimens.fonts.caption()
                    )

                    // Shows the raw price string as given, for example "$1,238" or plain text such
                    // as "Priceless".
                    Text(
                        text = this@run,
                        color = leadPricingColor(brand, selectedBrand),
                        textAlign = TextAlign.Center,
                        style = AirlineDimens.fonts.caption()
                    )
                }
            }
        }
    }
}

/**
 * Sample data for trying out layouts with different brand counts and label lengths.
 */
@Composable
private fun BrandSelectorViewPreview() {
    val brands = listOf(
        FlightSearchResultsBrand(
            brandId = "BE",
            colors = listOf("3A4869", "5E75B1"),
            name = "Basic Economy",
            iconUrl = "https://content.example/content/dam/content-api/sprites/mobile/Compare_Chart_MainCabin_icon@3x.png",
            leadPricing = "$324",
            priority = 1
        ),
        FlightSearchResultsBrand(
            brandId = "MAIN",
            colors = listOf("1B3C77", "4E67D5"),
            name = "Main",
            iconUrl = "https://content.example/content/dam/content-api/sprites/mobile/Compare_Chart_MainCabin_icon@3x.png",
            leadPricing = "$677",
            priority = 2
        ),
        FlightSearchResultsBrand(
            brandId = "DCP",
            colors = listOf("154783", "0879CF"),
            name = "Comfort+\u00ae",
            iconUrl = "https://content.example/content/dam/content-api/sprites/mobile/Compare_Chart_Comfort_icon@3x.png",
            leadPricing = "$1,238",
            priority = 3
        ),
        FlightSearchResultsBrand(
            brandId = "FIRST",
            colors = listOf("154783", "0879CF"),
            name = "First",
            iconUrl = FIRST_CLASS_ICON_URL,
            leadPricing = "$2,224",
            priority = 4
        ),
        FlightSearchResultsBrand(
            brandId = "D1",
            colors = listOf("3C0F6A", "AC17BF"),
            name = "Premium Select\u00ae",
            iconUrl = FIRST_CLASS_ICON_URL,
            leadPricing = "$4,590",
            priority = 5
        ),
        FlightSearchResultsBrand(
            brandId = "JS",
            colors = listOf("3A4869", "5E75B1"),
            name = "Jump Seat",
            iconUrl = FIRST_CLASS_ICON_URL,
            leadPricing = "Priceless",
            priority = 6
        )
    )
    // Starts in joined, unspaced mode.
    val shouldShowSpacedTiles = remember { mutableStateOf(false) }
    // The first brand is preselected. An empty list would give null, meaning no selection.
    val selectedBrand = remember { mutableStateOf(brands.firstOrNull()) }
    // An app bar height of zero is passed on to onStuckToTop.
    val searchResultsAppBarHeight = remember { mutableStateOf(0f) }

    PageView {
        // Section i shows the first i+1 brands, so the list produces rows of 1 through 6 tiles.
        // Every section shares selectedBrand, so a tap in one row changes the highlight in every
        // row that contains that brand.
        brands.forEachIndexed { index, _ ->
            PageSection("${index + 1} Brands") {
                BrandSelectorView(
                    brands.subList(0, index + 1),
                    selectedBrand,
                    shouldShowSpacedTiles,
                    {},
                    searchResultsAppBarHeight
                )
            }
        }
    }
}
