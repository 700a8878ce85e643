package com.cynorix.mobile.android.inFlightMenu.latest

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.core.domain.inflightmenu.response.FlightMenu
import com.cynorix.mobile.android.core.domain.inflightmenu.response.InFlightMenuResponse
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.SavePreSelectMeal
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * What the in-flight menu screen draws from one content state: the flight's menu, each
 * passenger's chosen meal, whether the pre-select mode is on (onMealMenuNavEnabled) and whether
 * the screen only shows the menu (isViewMode: not opened for pre-selecting).
 */
class MenuViewModel(
    val menuResponse: InFlightMenuResponse,
    val passengers: List<Passenger>,
    val selectedMeals: Map<Passenger, MutableState<MenuItem?>>,
    val onMealMenuNavEnabled: Boolean,
    val isViewMode: Boolean,
    val savedMeals: List<SavePreSelectMeal>,
    val isPreSelectenabled: Boolean,
) {
    /** The flight's menu; the view model keeps only one. */
    val flightMenu: FlightMenu? get() = menuResponse.flightMenus.firstOrNull()

    /** Menu-type titles are drawn when the flight offers more than one menu type. */
    val showTitle: Boolean get() = (flightMenu?.menuTypes?.size ?: 0) > 1

    /**
     * The menu service whose meals can be pre-selected (the first one offering such meals); only
     * its header carries the select link.
     */
    val selectedMenuId: String?
        get() = flightMenu?.menuTypes.orEmpty()
            .flatMap { it.menuServices }
            .firstOrNull { service -> service.menuItemTypes.any { type -> type.menuItems.any { it.isPreSelectable() } } }
            ?.let { it.menuServiceId ?: it.menuServiceTypeCode }

    /** The select link is offered only when the screen was opened for pre-selecting. */
    val isEnabled: Boolean get() = !isViewMode && isPreSelectenabled
}

/** A meal the passenger may choose before the flight ("true"/"Y" pre-select flag). */
fun MenuItem.isPreSelectable(): Boolean =
    productPreSelectFlag.toBoolean() || productPreSelectFlag.equals("Y", ignoreCase = true)
