/*
 * Renders one meal service for a passenger as an expandable section. The header shows the service
 * icon, the title and, when allowed, a status pill. The body shows one category view per menu item
 * type and, when allowed, a preselect checkbox. The checkbox value lives in
 * `viewModel.preselectCheckedState()`. `checkedEffect` copies that value into the shared
 * `mealServiceSelections` map and reports checks, while the header reads the same state to choose
 * its pill. `previewPreselectMealServiceView` builds the params from sample data with remembered
 * state holders.
 */
package com.cynorix.mobile.android.inFlightMenu.latest.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import app.icons.FoodIcons

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.inFlightMenu.latest.PreselectMealCategoryItem
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuOmniture
import com.cynorix.mobile.android.inFlightMenu.latest.PreselectMealServiceParams
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.util.ServicesConstants

import dimens.DimensionIds


// Stores the checkbox state for this meal service and tracks it when checked.
@Composable
private fun checkedEffect(
    viewModel: PreselectMealServiceParams,
    isChecked: Boolean,
    inFlightMenuOmniture: InFlightMenuOmniture?
) {
    // Keyed on `isChecked`, so the block runs once on first composition and again only when the
    // value flips. The initial value is therefore written to the map even when it is false.
    LaunchedEffect(isChecked) {
        // Both true and false are stored under this service's key, so an unchecked service keeps
        // an entry rather than losing it.
        viewModel.mealServiceSelections()[viewModel.mealServiceKey()] = isChecked
        // Tracking also fires on first composition if the box starts out checked.
        if (isChecked) {
            inFlightMenuOmniture?.trackMealServiceChecked()
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun preselectMealServiceView(
    viewModel: PreselectMealServiceParams,
    preSelectMenuToggleState: Boolean,
    inFlightMenuOmniture: InFlightMenuOmniture? = null
) {
    // The expanded flag comes from the params, and the header is built whether or not the body is
    // expanded.
    ExpandableView(
        isExpanded = viewModel.expandedState(),
        bodyContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // Each category gets the same menu details, service key and passenger, so its
                // content is scoped to this service and traveller. Categories appear in the order
                // `menuItemTypes()` returns them.
                viewModel.menuItemTypes().forEach { menuType ->
                    PreselectMealServiceCategoryView(
                        PreselectMealCategoryItem(menuType, viewModel.menuDetails(), viewModel.mealServiceKey(), viewModel.passenger),
                        inFlightMenuOmniture
                    )
                }
                // When either condition is false, neither the effect nor the checkbox is composed,
                // so this view writes nothing to the selections map.
                if (viewModel.isPreselectAvailable() && preSelectMenuToggleState) {
                    // Reading `.value` here subscribes this scope to the checkbox state. A tap
                    // recomposes it and restarts `checkedEffect` with the new key.
                    checkedEffect(viewModel, viewModel.preselectCheckedState().value, inFlightMenuOmniture)
                    primaryCheckbox(
                        viewModel.preselectCheckedState(),
                        stringResource(ResourceIds3.preselectCheckboxLabel),
                        viewModel.checkboxEnabled()
                    ) {}
                }
            }
        },
        headerContent = {
            showPreselectMealServiceHeader(viewModel, preSelectMenuToggleState)
        }
    )
}

/**
 * Uses sample dinner data with the service toggle on and empty selections, so the checkbox and
 * pill logic can be seen in isolation.
 */
@Composable
fun previewPreselectMealServiceView() {
    PageView {
        preselectMealServiceView(
            viewModel = PreselectMealServiceParams(
                menuServices = FlightMenuSampleData.standardDinnerService,
                selectedMenuItem = remember { mutableStateOf(null) },
                serviceToggleState = remember { mutableStateOf(true) },
                passenger = FlightMenuSampleData.hermanPassenger,
                passengerSelections = remember { mutableStateMapOf() }
            ),
            preSelectMenuToggleState = true
        )
    }
}

@Composable
private fun showPreselectMealServiceHeader(
    viewModel: PreselectMealServiceParams,
    preSelectMenuToggleState: Boolean
) {
    // A null icon path gives a null endpoint. Otherwise the path is resolved against the CDN
    // server from the services singleton.
    val imageEndPoint = viewModel.iconPath()?.let {
        ServicesConstants.resolveServerUrl(
            ServicesConstants.getInstance().cdnServer,
            it
        )
    }
    // Falls back to the Restaurant icon when `iconKey()` is null or the key is absent from
    // `FoodIcons.icons`.
    val localIcon = viewModel.iconKey()?.let { FoodIcons.icons[it] } ?: Icons.Filled.Restaurant
    val imageModel = IconItem(
        imageEndPoint,
        imageVector = localIcon,
        contentScale = ContentScale.Fit,
        contentDescription = stringResource(MiriVikResIds.mealServiceIconDescription)
    )
    PageSectionView {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
        ) {
            PrimaryIcon(
                imageModel,
                modifier = Modifier.size(dimensionResource(DimensionIds.headerIconSize))
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = viewModel.title(),
                    style = AirlineDimens.fonts.titleStyle
                )
            }
            // `&&` binds tighter than `||`. The pill shows when the toggle is on and either a meal
            // was requested, or preselect is available and checked. For example, with the toggle
            // on, requested true and preselect unavailable, the pill still shows.
            if (preSelectMenuToggleState &&
                (viewModel.isMealRequested() || viewModel.isPreselectAvailable() && viewModel.preselectCheckedState().value)
            ) {
                // The weighted spacer takes the leftover row width, pushing the pill to the row's
                // end.
                Spacer(
                    modifier = Modifier.weight(1f)
                )
                // A requested meal takes precedence over a checked preselect for the pill text.
                val pillText = if (viewModel.isMealRequested()) {
                    stringResource(ResourceIds3.mealRequestedPillText)
                } else {
                    stringResource(ResourceIds3.mealSelectedPillText)
                }
                // Only the "selected" pill carries an icon, and the requested case passes null.
                val pillIcon = if (!viewModel.isMealRequested()) {
                    IconItem(
                        drawableRes = ResourceIds4.pillIconDrawable,
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                } else {
                    null
                }
                // One colour is used for both the text and the icon tint, so the two always match.
                val pillContentColor = AirlineDimens.colors.pillContent
                PillView(
                    PillViewModel(
                        text = pillText,
                        imageModel = pillIcon,
                        contentColor = pillContentColor,
                        imageTintColor = pillContentColor,
                        backgroundGradientColors = listOf(
                            AirlineDimens.colors.pillGradientStart,
                            AirlineDimens.colors.pillGradientEnd
                        )
                    )
                )
            }
        }
    }
}
