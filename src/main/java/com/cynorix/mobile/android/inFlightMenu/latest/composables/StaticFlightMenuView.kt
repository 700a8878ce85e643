/*
 * Renders an in-flight menu as a static list of sections read from a MenuViewModel.
 * StaticFlightMenuView walks the view model's menu types and gives each its own page section: an
 * optional title block, then one service row per menu service. The footer always comes last. The
 * selected menu id and the enabled flag are read from the view model and passed to every row,
 * along with the single click callback.
 */
package com.cynorix.mobile.android.inFlightMenu.latest.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.android.inFlightMenu.latest.FlightMenuServiceItem
import com.cynorix.mobile.android.inFlightMenu.latest.FlightMenuTitle
import com.cynorix.mobile.android.inFlightMenu.latest.MenuViewModel
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import resources.DimensionIds

/**
 * Because this annotation is on the function, its callers must also opt in to the experimental
 * animation API.
 */
@ExperimentalAnimationApi
@Composable
fun StaticFlightMenuView(viewModel: MenuViewModel, onSelectMenuClicked: () -> Unit) {
    // If flightMenu or menuTypes is null, no sections are drawn and only the footer is shown.
    viewModel.flightMenu?.menuTypes?.forEach { menuType ->
        PageSectionView {
            if (viewModel.showTitle) {
                FlightMenuTitleView(FlightMenuTitle(menuType))
            }

            // Each row gets the same selected id, so the row itself has to compare that id with
            // its own service to show selection.
            menuType.menuServices.forEach { menuService ->
                FlightMenuServiceView(
                    FlightMenuServiceItem(
                        viewModel.selectedMenuId,
                        menuService
                    ),
                    onSelectMenuClicked, isPreSelectMenuFlow = viewModel.isEnabled
                )
            }
        }
    }
    // The footer is outside the loop, so it is shown even when there are no menu types.
    FlightMenuFooterView()
}

@Composable
private fun FlightMenuTitleView(viewModel: FlightMenuTitle) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.itemSpacing)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PrimaryIcon(
                IconItem(
                    imageVector = Icons.Outlined.MenuBook,
                    contentDescription = stringResource(MiriVikResIds.menuBookContentDescription)
                ),
                Modifier.size(dimensionResource(DimensionIds.menuIconSize))
            )
            Text(viewModel.title, style = AirlineDimens.typography.titleStyle)
        }
        // The description is shown only together with a subtitle.
        viewModel.subtitle?.let { subtitle ->
            Text(subtitle, style = AirlineDimens.typography.subtitleStyle)
            // A null description still emits an empty Text, so the spacedBy gap after the subtitle
            // stays.
            Text(viewModel.description ?: "", style = AirlineDimens.typography.bodyStyle)
        }
    }
}

/**
 * Uses OptIn rather than the marker annotation, so this preview does not pass the opt-in
 * requirement on to its callers.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun StaticFlightMenuViewPreview() {
    PageView {
        previewBody()
    }
}
