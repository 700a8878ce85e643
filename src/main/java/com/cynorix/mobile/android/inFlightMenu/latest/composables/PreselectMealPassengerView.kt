/*
 * Renders one passenger's collapsible meal-preselection section: a title header, an optional
 * card-style toggle for picking a menu type, and a card for each menu service of the chosen type.
 * PreselectMealPassengerView keeps the selected menu index and the expanded flag. It builds a
 * PreselectMealMenuViewModel for the chosen menu type and passes it to PreselectMealMenuView. The
 * passenger, passengerSelections and selectedMenuItem objects are passed down unchanged, so every
 * service card shares the same selection state. A preview composable runs the view on sample data.
 */
package com.cynorix.mobile.android.inFlightMenu.latest.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuOmniture
import com.cynorix.mobile.android.inFlightMenu.latest.PreselectMealMenuViewModel
import com.cynorix.mobile.android.inFlightMenu.latest.PreselectMealPassengerViewModel
import com.cynorix.mobile.android.inFlightMenu.latest.PreselectMealServiceParams
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.togglebuttongroup.ToggleButtonGroupType
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Lays out service cards spaced by the medium margin. preSelectMenuToggleState and the optional
 * analytics object go unchanged to each card.
 */
@Composable
private fun PreselectMealMenuView(viewModel: PreselectMealMenuViewModel, preSelectMenuToggleState: Boolean, inFlightMenuOmniture: InFlightMenuOmniture? = null) {
    Column(
        modifier = Modifier.padding(vertical = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty service list shows a localized "no items" message instead of an empty column.
        if (viewModel.menuServices.isNotEmpty()) {
            viewModel.menuServices.forEach { menu ->
                primaryCard {
                    // If serviceToggleStates has no entry for a service's type code, a state
                    // starting at true is remembered in its place. That state is tied to the loop
                    // position, so reordering services can move it to another card.
                    preselectMealServiceView(
                        PreselectMealServiceParams(
                            menuServices = menu,
                            selectedMenuItem = viewModel.selectedMenuItem,
                            serviceToggleState = viewModel.serviceToggleStates[menu.menuServiceTypeCode] ?: remember { mutableStateOf(true) },
                            passenger = viewModel.passenger,
                            passengerSelections = viewModel.passengerSelections,
                        ),
                        preSelectMenuToggleState,
                        inFlightMenuOmniture
                    )
                }
            }
        } else {
            Text(
                text = stringResource(id = R.string.no_preselect_menu_items),
                style = AirlineDimens.fonts.textStyle,
            )
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PreselectMealPassengerView(viewModel: PreselectMealPassengerViewModel, preSelectMenuToggleState: Boolean, inFlightMenuOmniture: InFlightMenuOmniture? = null) {
    // remember keeps only the first value of initialMenuIndex and initialExpanded. Later changes
    // to those view-model values do not reset the UI state.
    val selectedMenuIndex = remember { mutableStateOf(viewModel.initialMenuIndex) }
    val expanded = remember { mutableStateOf(viewModel.initialExpanded) }
    ExpandableView(
        isExpanded = expanded,
        headerContent = {
            Text(
                text = viewModel.title ?: "",
                style = AirlineDimens.fonts.title
            )
        },
        bodyContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The toggle appears only when there are at least two menu types. With one,
                // selectedMenuIndex stays at its initial value.
                if (viewModel.menuTypes.size > 1)
                    ToggleButtonGroup(
                        ToggleButtonGroupViewModel(
                            buttonOptions = viewModel.menuTypes.map { menuType -> menuType.menuTypeDesc.orEmpty() },
                            selectedIndex = selectedMenuIndex,
                            toggleButtonGroupType = ToggleButtonGroupType.CARD
                        )
                    )
                // getOrNull leaves the body empty instead of throwing when the index is out of
                // range. For example, index 2 with two menu types draws nothing.
                viewModel.menuTypes.getOrNull(selectedMenuIndex.value)?.let {
                    // A new PreselectMealMenuViewModel is built on every recomposition. Any state
                    // that must last has to live in the shared objects passed in.
                    PreselectMealMenuView(
                        viewModel = PreselectMealMenuViewModel(
                            menuTypes = it,
                            passenger = viewModel.passenger,
                            passengerSelections = viewModel.passengerSelections,
                            selectedMenuItem = viewModel.selectedMenuItem,
                        ),
                        preSelectMenuToggleState,
                        inFlightMenuOmniture
                    )
                }
            }
        })
}


@Preview
@Composable
fun PreselectMealPassengerViewPreview() {
    // The preview remembers the selection map and the selected-item state, so taps survive
    // recomposition.
    PageView {
        PreselectMealPassengerView(
            viewModel = PreselectMealPassengerViewModel(
                title = "Passenger",
                menuTypes = FlightMenuSampleData.inFlightMenuResponse.flightMenus.first().menuTypes,
                hasMultipleMenuTypeOptions = true,
                passenger = FlightMenuSampleData.hermanPassenger,
                passengerSelections = remember { mutableStateMapOf() },
                selectedMenuItem = remember { mutableStateOf(null) }
            ),
            preSelectMenuToggleState = false,
        )
    }
}
