package com.cynorix.mobile.android.inFlightMenu.latest

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuType
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * One passenger's block of the pre-select mode: the menu types to choose from and the passenger's
 * meal (selectedMenuItem, the state the save reads). passengerSelections holds, per
 * "passenger.service" key, whether the passenger opted to pre-select from that service.
 */
class PreselectMealPassengerViewModel(
    val title: String?,
    val menuTypes: List<MenuType>,
    val hasMultipleMenuTypeOptions: Boolean,
    val passenger: Passenger,
    val passengerSelections: MutableMap<String, Boolean>,
    val selectedMenuItem: MutableState<MenuItem?>,
) {
    /** Opens on the menu type holding the passenger's meal, else the first one. */
    val initialMenuIndex: Int
        get() = menuTypes.indexOfFirst { type ->
            type.menuServices.any { service -> service.menuItemTypes.any { selectedMenuItem.value in it.menuItems } }
        }.coerceAtLeast(0)

    /** A passenger still without a meal starts open. */
    val initialExpanded: Boolean get() = selectedMenuItem.value == null
}
