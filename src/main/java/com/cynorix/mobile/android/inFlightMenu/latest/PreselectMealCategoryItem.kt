package com.cynorix.mobile.android.inFlightMenu.latest

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItemType
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * One category of a service in a passenger's pre-select block: the items offered, and the
 * passenger's meal state that choosing one of them sets. serviceKey names the service's
 * checkbox entry.
 */
class PreselectMealCategoryItem(
    val menuItemType: MenuItemType,
    val selectedMenuItem: MutableState<MenuItem?>,
    val serviceKey: String,
    val passenger: Passenger,
) {
    val title: String = menuItemType.menuItemTypeDesc.orEmpty()

    /** The category's meals this passenger may pre-select. */
    val menuItems: List<MenuItem>
        get() = BaggageReportService.instance.menuItemsFor(menuItemType, passenger).filter { it.isPreSelectable() }
}
