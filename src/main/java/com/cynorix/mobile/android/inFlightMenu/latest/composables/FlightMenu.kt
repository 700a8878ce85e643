package com.cynorix.mobile.android.inFlightMenu.latest.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.inFlightMenu.latest.FlightMenuCategoryItem
import com.cynorix.mobile.android.inFlightMenu.latest.InFlightMenuOmniture
import com.cynorix.mobile.android.inFlightMenu.latest.MenuViewModel
import com.cynorix.mobile.android.inFlightMenu.latest.PreselectMealCategoryItem
import com.cynorix.mobile.android.inFlightMenu.latest.PreselectMealPassengerViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The in-flight menu screen. Outside the pre-select mode it shows the flight's menu, whose select
 * link (showConfirmationDialog) opens the pre-select mode; in that mode each passenger chooses a
 * meal, goForward saves the choices and goBack leaves the mode.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun FlightMenu(
    menuViewModel: MenuViewModel,
    showConfirmationDialog: () -> Unit,
    goForward: () -> Unit,
    goBack: () -> Unit,
    analytics: InFlightMenuOmniture
) {
    PageView {
        Column(
            modifier = Modifier.padding(AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
        ) {
            if (menuViewModel.onMealMenuNavEnabled) {
                // Per "passenger.service" key: whether the passenger pre-selects from the service.
                val passengerSelections = remember { mutableStateMapOf<String, Boolean>() }
                val menuTypes = menuViewModel.flightMenu?.menuTypes.orEmpty()
                menuViewModel.passengers.forEach { passenger ->
                    menuViewModel.selectedMeals[passenger]?.let { selectedMeal ->
                        PreselectMealPassengerView(
                            PreselectMealPassengerViewModel(
                                title = listOfNotNull(passenger.firstName, passenger.lastName).joinToString(" "),
                                menuTypes = menuTypes,
                                hasMultipleMenuTypeOptions = menuTypes.size > 1,
                                passenger = passenger,
                                passengerSelections = passengerSelections,
                                selectedMenuItem = selectedMeal
                            ),
                            preSelectMenuToggleState = menuViewModel.isPreSelectenabled,
                            inFlightMenuOmniture = analytics
                        )
                    }
                }
                PrimaryButton(text = stringResource(R.string.pre_select_meal_save_curly), onClick = goForward)
                SizedNavigationLink(stringResource(R.string.flight_menu_back), NavigationLinkSize.REGULAR, onClick = goBack)
            } else {
                StaticFlightMenuView(menuViewModel, onSelectMenuClicked = showConfirmationDialog)
            }
        }
    }
}

/** The note under the menu. */
@Composable
fun FlightMenuFooterView() {
    Text(text = stringResource(R.string.flight_menu_footer), style = AirlineDimens.fonts.captionStyle)
}

/** One category of a service of the menu: its name and its dishes with their notes. */
@Composable
fun FlightMenuServiceCategoryView(viewModel: FlightMenuCategoryItem) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)) {
        Text(text = viewModel.title, style = AirlineDimens.fonts.subtitleStyle)
        viewModel.menuItems.forEach { MenuItemText(it) }
    }
}

/**
 * One category of a service in a passenger's pre-select block: tapping a dish makes it the
 * passenger's meal.
 */
@Composable
fun PreselectMealServiceCategoryView(viewModel: PreselectMealCategoryItem, inFlightMenuOmniture: InFlightMenuOmniture?) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)) {
        Text(text = viewModel.title, style = AirlineDimens.fonts.subtitleStyle)
        viewModel.menuItems.forEach { item ->
            val selected = viewModel.selectedMenuItem.value == item
            Row(
                modifier = Modifier.selectable(selected = selected) { viewModel.selectedMenuItem.value = item },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
            ) {
                RadioButton(selected = selected, onClick = { viewModel.selectedMenuItem.value = item }, colors = RadioButtonDefaults.colors(selectedColor = AirlineDimens.colors.primary, unselectedColor = AirlineDimens.colors.secondaryTextColor))
                MenuItemText(item)
            }
        }
    }
}

@Composable
private fun MenuItemText(item: MenuItem) {
    Column {
        Text(text = item.menuItemPreferredDesc ?: item.productDesc.orEmpty(), style = AirlineDimens.fonts.bodyStyle)
        item.menuItemPreferredLongDesc?.let { Text(text = it, style = AirlineDimens.fonts.captionStyle) }
        item.menuItemOfferInfo?.let { Text(text = it, style = AirlineDimens.fonts.captionStyle) }
        item.menuItemDietaryAssignments?.mapNotNull { it.dietaryTypeDesc }?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it.joinToString(", "), style = AirlineDimens.fonts.captionStyle)
        }
    }
}

/** The sample menu as the static menu view draws it (previews). */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun previewBody() {
    StaticFlightMenuView(
        MenuViewModel(
            menuResponse = FlightMenuSampleData.inFlightMenuResponse,
            passengers = FlightMenuSampleData.passengers,
            selectedMeals = emptyMap(),
            onMealMenuNavEnabled = false,
            isViewMode = true,
            savedMeals = emptyList(),
            isPreSelectenabled = false
        )
    ) {}
}
