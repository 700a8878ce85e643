/*
 * Names which search field or multi-city leg an airport result fills.
 */
package com.cynorix.mobile.android.booking.v6.models

enum class PredictiveSearchSource {
    ORIGIN,
    DESTINATION,
    CONNECTION_AIRPORT,
    MULTI_CITY_ORIGIN,
    MULTI_CITY_DESTINATION
}
