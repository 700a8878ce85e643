package com.cynorix.mobile.android.inFlightMenu.latest

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuService
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuType
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * The services of the menu type a passenger has open in the pre-select mode. serviceToggleStates
 * lets a caller share a service's open/closed state (keyed by service type code); a service
 * without an entry keeps its own.
 */
class PreselectMealMenuViewModel(
    menuTypes: MenuType,
    val passenger: Passenger,
    val passengerSelections: MutableMap<String, Boolean>,
    val selectedMenuItem: MutableState<MenuItem?>,
    val serviceToggleStates: Map<String?, MutableState<Boolean>> = emptyMap(),
) {
    val menuServices: List<MenuService> = menuTypes.menuServices
}
