/*
 * Lists the modules that may carry custom errors, each with the name used in the header and in the
 * endpoint path.
 */
package com.cynorix.mobile.android.core.domain.customerror

enum class CustomErrorModule(val moduleName: String) {
    LOGIN("login"),
    SKY_MILES_ENROLLMENT("accountmanagement/skymilesenrollment"),
    PROFILE("profile"),
    FLIGHT_STATUS("flightstatus"),
    GATE("gate"),
    BOARDING("boarding"),
    TRAVEL_INSPIRATIONAL_SHOP("travelinfo/inspShopOffers");

    companion object {
        /**
         * The match is exact and case-sensitive, and an unmatched value gives null.
         */
        fun from(value: String): CustomErrorModule? = CustomErrorModule.values().find { it.moduleName == value }
    }
}
