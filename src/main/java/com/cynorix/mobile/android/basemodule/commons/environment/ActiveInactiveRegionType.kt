/*
 * Lists production and staging regions with their tracking labels; findReginType returns the
 * constant whose label matches exactly, case included, or null when none does.
 */
package com.cynorix.mobile.android.basemodule.commons.environment

import kotlin.jvm.JvmStatic

enum class ActiveInactiveRegionType(val trackRegionValue: String) {
    PROD_A_EAST_REGION("PRD A/East Region"),
    PROD_B_WEST_REGION("PRD B/West Region"),
    PROD_C_EAST_REGION("PRD C/East Region"),
    STG_A_EAST_REGION("STG A/East Region"),
    STG_A_WEST_REGION("STG A/West Region"),
    STG_C_EAST_REGION("STG C/East Region");

    companion object {
        @JvmStatic
        fun findReginType(value: String): ActiveInactiveRegionType? = ActiveInactiveRegionType.values().find {
            it.trackRegionValue == value
        }
    }
}
