package com.cynorix.mobile.android.inFlightMenu.latest

import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItemType

/** One category (starters, mains ...) of a meal service of the static menu. */
class FlightMenuCategoryItem(val serviceId: String?, itemType: MenuItemType) {
    val title: String = itemType.menuItemTypeDesc.orEmpty()
    val menuItems: List<MenuItem> = itemType.menuItems
}
