/*
 * Renders one in-flight menu service as an expandable section whose header shows an icon, a title,
 * an optional subtitle and an optional select-menu link, and whose body is a card listing the
 * service's menu categories. FlightMenuServiceView holds the expansion state and hands
 * ExpandableView two composable slots: MenuServiceHeader for the header, and a column of category
 * views for the body. The header builds its icon from a CDN-resolved image path and a named
 * vector. The select callback is passed through untouched to the link, which only the header can
 * show.
 */
package com.cynorix.mobile.android.inFlightMenu.latest.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import app.icons.FoodIcons
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.inFlightMenu.latest.FlightMenuCategoryItem
import com.cynorix.mobile.android.inFlightMenu.latest.FlightMenuServiceItem
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.util.ServicesConstants

import ColorResources.DimensionIds

/**
 * Provides the composable function for creating a flight menu service.
 * @param viewModel FlightMenuServiceItem
 * @param onSelectMenuClicked () -> Unit called when the select menu link is clicked
 * @param isPreSelectMenuFlow Boolean show/hide the select menu button
 */
@ExperimentalAnimationApi
@Composable
fun FlightMenuServiceView(
    viewModel: FlightMenuServiceItem,
    onSelectMenuClicked: () -> Unit,
    isPreSelectMenuFlow: Boolean = false
) {
    // The section starts expanded; remember keeps the state across recompositions, but it is lost
    // when the composable leaves composition or the activity is recreated.
    val expanded = remember { mutableStateOf(true) }

    ExpandableView(
        headerContent = {
            MenuServiceHeader(
                viewModel = viewModel,
                onSelectMenuClicked = onSelectMenuClicked,
                isPreSelectMenuFlow = isPreSelectMenuFlow
            )
        },
        bodyContent = {
            PrimaryCard {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
                ) {
                    // Each item type gets its own FlightMenuCategoryItem that reuses this
                    // service's serviceId, and a new item is built on every recomposition. An
                    // empty menuItemTypes list leaves the card with an empty column.
                    viewModel.menuItemTypes.forEach { type ->
                        FlightMenuServiceCategoryView(viewModel = FlightMenuCategoryItem(
                            serviceId = viewModel.serviceId,
                            itemType = type
                        ))
                    }
                }
            }
        },
        isExpanded = expanded
    )
}

/**
 * Header row of a menu service: icon, title, optional subtitle and, in the
 * pre-select flow, a link to select the menu.
 */
@Composable
private fun MenuServiceHeader(
    viewModel: FlightMenuServiceItem,
    onSelectMenuClicked: () -> Unit,
    isPreSelectMenuFlow: Boolean = false
) {
    // When imagePath is null, imageUrl is null and the vector icon below is still supplied.
    // Otherwise the relative path is resolved against the shared ServicesConstants instance's CDN
    // server.
    val imageUrl = viewModel.imagePath?.let {
        ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().cdnServer, it)
    }
    // Falls back to the generic restaurant icon when no matching icon is known
    val imageVector = viewModel.iconName?.let { FoodIcons.icons[it] } ?: Icons.Filled.Restaurant
    // The icon model carries both the remote URL and the vector, so PrimaryIcon receives both.
    val iconModel = IconItem(
        imageUrl,
        imageVector,
        contentScale = ContentScale.Fit,
        contentDescription = stringResource(MiriVikResIds.service_icon_description)
    )

    PageSectionView {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PrimaryIcon(iconModel, Modifier.size(dimensionResource(DimensionIds.service_icon_size)))
            // Weight 1 makes the text column take the width left over, which keeps any select link
            // at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = viewModel.title, style = AirlineDimens.typography.titleStyle)
                viewModel.subtitle?.let {
                    Text(text = it, style = AirlineDimens.typography.subtitleStyle)
                }
            }
            // Both flags must be true. For example, a selectable menu outside the pre-select flow
            // shows no link.
            if (viewModel.isMenuSelectable && isPreSelectMenuFlow) {
                Column(horizontalAlignment = Alignment.End) {
                    SizedNavigationLink(
                        stringResource(ResourceIds3.select_menu),
                        NavigationLinkSize.REGULAR,
                        onClick = onSelectMenuClicked
                    )
                }
            }
        }
    }
}

/**
 * The main composable carries ExperimentalAnimationApi as an opt-in requirement that spreads to
 * its callers, so the preview opts in explicitly.
 */
@OptIn(ExperimentalAnimationApi::class)
@Preview
@Composable
fun FlightMenuServiceView_Preview() {
    PageView {
        // The preview uses sample dinner-service data and a no-op click handler. Because
        // isPreSelectMenuFlow keeps its default of false, the select link never appears here.
        FlightMenuServiceView(viewModel = FlightMenuServiceItem(null, FlightMenuSampleData.standardDinnerService),
            onSelectMenuClicked = {})
    }
}
