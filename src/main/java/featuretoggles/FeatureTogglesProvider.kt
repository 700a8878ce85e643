package featuretoggles

import com.cynorix.mobile.android.DeltaApplication

/**
 * The shopping rules' global feature toggles (ShoppingRequestValidator), read from the app's
 * derived toggles on each call; a toggle the configuration lacks is off.
 * The toggle names are this file's own: no other file names them (guess, review).
 */
class FeatureTogglesProvider private constructor(private val isOn: (String) -> Boolean) {

    fun isDralaVikShoppingEnabled() = isOn("dralavik_shopping")

    fun isAwardShoppingEnabled() = isOn("award_shopping")

    fun isCorporateShoppingEnabled() = isOn("corporate_shopping")

    fun isMeetingEventShoppingEnabled() = isOn("meeting_event_shopping")

    fun isCashPlusMilesEnabled() = isOn("cash_plus_miles_shopping")

    fun isOneWayEnabled() = isOn("one_way_shopping")

    fun isRoundTripEnabled() = isOn("round_trip_shopping")

    fun isMultiCityEnabled() = isOn("multi_city_shopping")

    companion object {
        @JvmStatic
        fun get() = FeatureTogglesProvider { DeltaApplication.getEnvironmentsManager().isToggleOn(it) }
    }
}
