package com.cynorix.mobile.android.inFlightMenu.latest

import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItemType
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuService

/**
 * One meal service of the static menu (dinner, snacks ...): header texts, icon and its item
 * categories. selectedMenuId names the service whose meals can be pre-selected.
 */
class FlightMenuServiceItem(selectedMenuId: String?, menuService: MenuService) {
    val serviceId: String? = menuService.menuServiceId ?: menuService.menuServiceTypeCode
    val title: String = menuService.menuServiceTypeDesc.orEmpty()
    /** The menu answer carries no second line for a service. */
    val subtitle: String? = null
    /** Path of the service's image on the CDN, when the answer names one. */
    val imagePath: String? = menuService.menuServiceIcon?.largePNGIconId
    /** Name of the built-in icon (FoodIcons) of the service. */
    val iconName: String? = menuService.menuServiceIcon?.androidIconName
    val isMenuSelectable: Boolean = selectedMenuId != null && selectedMenuId == serviceId
    val menuItemTypes: List<MenuItemType> = menuService.menuItemTypes
}
