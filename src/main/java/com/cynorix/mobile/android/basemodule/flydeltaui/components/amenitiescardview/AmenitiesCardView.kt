/*
 * Renders a card that shows a cabin's amenities: a title, a grid of amenity icons, a meal-service
 * section and a footnote disclaimer. AmenitiesCardView reads all content from AmenitiesCardData
 * and passes each field down to small private composables. brandColors controls both the card's
 * colors and the icon tint: a card with brand colors gets the brand content color and the on-color
 * icon tint, otherwise default colors are used. Icon clicks go to the data's onAmenitiesIconsClick
 * callback.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.components.amenitiescardview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import ColorResources.StringIds

/**
 * Used both as the minimum width of a grid cell and as the size of each icon, so each cell fits
 * one icon.
 */
private val iconSize = 24.dp
/**
 * Caps the grid's height, so a long amenity list scrolls inside the grid instead of stretching the
 * card.
 */
private val gridHeight = 100.dp

@Composable
fun AmenitiesCardView(viewModel: AmenitiesCardData) {
    // Only a null brandColors falls back to the default background, given twice so the gradient is
    // one flat color.
    gradientCard(
        backgroundColors = viewModel.brandColors
            ?: listOf(
                AirlineDimens.getColors().defaultCardBackground(),
                AirlineDimens.getColors().defaultCardBackground()
            ),
        contentColor = if (viewModel.brandColors.isNullOrEmpty()) {
            AirlineDimens.getColors().defaultCardContent()
        } else {
            // foregroundColor only applies when brand colors exist, and defaults to the brand
            // content color.
            viewModel.foregroundColor
                ?: AirlineDimens.getColors().brandCardContent()
        }
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumLargePadding),
            horizontalAlignment = Alignment.Start
        ) {
            TitleView(viewModel.cabinName)
            // The grid is left out entirely when there are no amenities, so spacedBy adds no gap
            // for it.
            if (viewModel.amenities.isNotEmpty()) {
                AmenitiesIconsView(
                    viewModel.amenities,
                    !viewModel.brandColors.isNullOrEmpty(),
                    viewModel.onAmenitiesIconsClick
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                MealServiceView(viewModel.mealServiceMessage)
                DisclaimerView(disclaimer = viewModel.disclaimer)
            }
        }
    }
}

@Composable
private fun TitleView(cabin: String) {
    // The cabin name is passed as the format argument of the title string resource.
    Text(
        text = stringResource(id = StringIds.cabinAmenitiesTitle, cabin),
        style = AirlineDimens.getFonts().title()
    )
}

@Composable
private fun MealServiceView(message: String?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = StringIds.mealServiceTitle),
            style = AirlineDimens.getFonts().subheading()
        )
        // The heading always shows, but the body text appears only when a message is present.
        message?.let {
            Text(
                text = it,
                style = AirlineDimens.getFonts().body()
            )
        }
    }
}

@Composable
fun DisclaimerView(disclaimer: String?) {
    // The divider is drawn even when there is no disclaimer. Both are emitted straight into the
    // caller's layout, here the inner Column.
    PrimaryDivider()
    disclaimer?.let {
        Text(
            text = it,
            style = AirlineDimens.getFonts().footnote()
        )
    }
}

@Composable
private fun AmenitiesIconsView(
    amenities: List<String>,
    hasColorBackground: Boolean = true,
    onAmenitiesIconsClick: (List<String>) -> Unit = {}
) {
    // Duplicate URLs are removed so each icon appears once, for example [a, b, a] gives two cells.
    val iconList = amenities.distinct()
    LazyVerticalGrid(
        columns = GridCells.Adaptive(iconSize),
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = gridHeight),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {
        items(iconList.size) { index ->
            AmenitiesIcon(
                iconList[index],
                hasColorBackground,
                onAmenitiesIconsClick
            )
        }
    }
}

@Composable
private fun AmenitiesIcon(
    urlString: String,
    hasColorBackground: Boolean = true,
    onAmenitiesIconsClick: (List<String>) -> Unit = {}
) {
    PrimaryIcon(
        iconItem = IconItem(
            url = urlString,
            contentDescription = stringResource(StringIds.amenityIconDescription)
        ),
        modifier = Modifier
            .size(iconSize)
            .clickable {
                onAmenitiesIconsClick(listOf())
            },
        tint = if (hasColorBackground) {
            AirlineDimens.getColors().iconOnColorBackground()
        } else {
            AirlineDimens.getColors().defaultIcon()
        }
    )
}

@Composable
private fun AmenitiesCardViewPreview() {
    PageView {
        // A null message previews the meal heading on its own.
        MealServiceView(message = null)
    }
}
