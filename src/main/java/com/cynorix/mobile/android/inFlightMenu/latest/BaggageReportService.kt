package com.cynorix.mobile.android.inFlightMenu.latest

import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItemType
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * Reads which items of an in-flight menu type a passenger is offered: a type that lists
 * passenger details offers each passenger the items of their own entry (none when the passenger
 * has no entry); a type without passenger details offers its items to everyone.
 */
class BaggageReportService private constructor() {

    fun menuItemsFor(menuItemType: MenuItemType, passenger: Passenger): List<MenuItem> {
        val passengerDetails = menuItemType.passengerDetails ?: return menuItemType.menuItems
        return passengerDetails.firstOrNull { it.passengerId == passenger.id }?.menuItems.orEmpty()
    }

    companion object {
        val instance = BaggageReportService()
    }
}
