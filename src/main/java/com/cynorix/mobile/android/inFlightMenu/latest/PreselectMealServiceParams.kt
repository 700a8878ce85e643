package com.cynorix.mobile.android.inFlightMenu.latest

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItem
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuItemType
import com.cynorix.mobile.android.core.domain.inflightmenu.response.MenuService
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.services.bean.itineraries.Passenger

/**
 * One meal service in a passenger's pre-select block: its header, its categories, and the
 * "pre-select from this service" checkbox, whose value is kept in passengerSelections under
 * mealServiceKey() so it survives the block being rebuilt.
 */
class PreselectMealServiceParams(
    val menuServices: MenuService,
    val selectedMenuItem: MutableState<MenuItem?>,
    val serviceToggleState: MutableState<Boolean>,
    val passenger: Passenger,
    val passengerSelections: MutableMap<String, Boolean>,
) {
    fun mealServiceSelections(): MutableMap<String, Boolean> = passengerSelections

    fun mealServiceKey(): String =
        "${passenger.id}.${menuServices.menuServiceId ?: menuServices.menuServiceTypeCode}"

    /** Open/closed state of the service's section. */
    fun expandedState(): MutableState<Boolean> = serviceToggleState

    fun menuItemTypes(): List<MenuItemType> = menuServices.menuItemTypes

    /** The passenger's meal, which a category's choice sets. */
    fun menuDetails(): MutableState<MenuItem?> = selectedMenuItem

    fun isPreselectAvailable(): Boolean =
        menuServices.menuItemTypes.any { type -> type.menuItems.any { it.isPreSelectable() } }

    /** The passenger's meal is one of this service's and is already requested on the booking. */
    fun isMealRequested(): Boolean {
        val meal = selectedMenuItem.value ?: return false
        return meal.mealIdSelected.toBoolean() && holds(meal)
    }

    /**
     * The checkbox: unset, it is checked when the passenger's meal comes from this service.
     */
    fun preselectCheckedState(): MutableState<Boolean> = object : MutableState<Boolean> {
        override var value: Boolean
            get() = passengerSelections[mealServiceKey()] ?: selectedMenuItem.value?.let { holds(it) } ?: false
            set(checked) {
                passengerSelections[mealServiceKey()] = checked
                // Unchecking drops the meal this service gave the passenger.
                if (!checked && selectedMenuItem.value?.let { holds(it) } == true) {
                    selectedMenuItem.value = null
                }
            }

        override fun component1(): Boolean = value
        override fun component2(): (Boolean) -> Unit = { value = it }
    }

    /** A meal already requested can't be unchecked here. */
    fun checkboxEnabled(): MutableState<ControlState> =
        androidx.compose.runtime.mutableStateOf(if (isMealRequested()) ControlState.DISABLED else ControlState.NORMAL)

    fun iconPath(): String? = menuServices.menuServiceIcon?.largePNGIconId

    fun iconKey(): String? = menuServices.menuServiceIcon?.androidIconName

    fun title(): String = menuServices.menuServiceTypeDesc.orEmpty()

    private fun holds(meal: MenuItem): Boolean = menuServices.menuItemTypes.any { meal in it.menuItems }
}
