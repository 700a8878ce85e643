package com.cynorix.mobile.android.inFlightMenu.latest

import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuType

/** Title block of one menu type: its header title, subtitle and description. */
class FlightMenuTitle(menuType: MenuType) {
    val title: String = menuType.menuHeaderTitle ?: menuType.menuTypeDesc.orEmpty()
    val subtitle: String? = menuType.menuHeaderSubtitle
    val description: String? = menuType.menuTypeDesc
}
