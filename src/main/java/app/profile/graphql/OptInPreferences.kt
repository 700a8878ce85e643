/*
 * Maps four fixed opt-in preference ids to title and description string resources, with one shared
 * fallback for any other id, and builds a map of all four ids set to a single value.
 */
package app.profile.graphql

import resources.StringIds

object OptInPreferences {
    private const val SKYMILES_INFO_OPT_IN_ID = "skymiles_info_opt_in"
    private const val FLIGHT_INFO_OPT_IN_ID = "flight_info_opt_in"
    private const val ENTERTAINMENT_OPT_IN_ID = "entertainment_opt_in"
    private const val FOOD_AND_BEVERAGE_OPT_IN_ID = "food_beverage_opt_in"

    /**
     * Matching is exact and case-sensitive; an unrecognised id returns opt_in_fallback instead of
     * failing.
     */
    fun getTitleRes(preferenceId: String): Int {
        return when (preferenceId) {
            SKYMILES_INFO_OPT_IN_ID -> StringIds.skymiles_info_opt_in_title
            FLIGHT_INFO_OPT_IN_ID -> StringIds.flight_info_opt_in_title
            ENTERTAINMENT_OPT_IN_ID -> StringIds.entertainment_opt_in_title
            FOOD_AND_BEVERAGE_OPT_IN_ID -> StringIds.food_beverage_opt_in_title
            else -> StringIds.opt_in_fallback
        }
    }

    /**
     * Unknown ids get the same fallback as getTitleRes, so their title and description resolve to
     * one string.
     */
    fun getDescriptionRes(preferenceId: String): Int {
        return when (preferenceId) {
            SKYMILES_INFO_OPT_IN_ID -> StringIds.skymiles_info_opt_in_description
            FLIGHT_INFO_OPT_IN_ID -> StringIds.flight_info_opt_in_description
            ENTERTAINMENT_OPT_IN_ID -> StringIds.entertainment_opt_in_description
            FOOD_AND_BEVERAGE_OPT_IN_ID -> StringIds.food_beverage_opt_in_description
            else -> StringIds.opt_in_fallback
        }
    }

    /**
     * Returns a read-only map keyed by exactly the four ids; defaultOptIns(false) gives four
     * entries that are all false.
     */
    fun defaultOptIns(defaultValue: Boolean): Map<String, Boolean> {
        return mapOf(
            SKYMILES_INFO_OPT_IN_ID to defaultValue,
            FLIGHT_INFO_OPT_IN_ID to defaultValue,
            FOOD_AND_BEVERAGE_OPT_IN_ID to defaultValue,
            ENTERTAINMENT_OPT_IN_ID to defaultValue,
        )
    }
}
