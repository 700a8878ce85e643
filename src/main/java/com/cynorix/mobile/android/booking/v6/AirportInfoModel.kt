/*
 * Holds optional airport codes and place names. It is not a data class, so instances compare by
 * reference.
 */
package com.cynorix.mobile.android.booking.v6

class AirportInfoModel(
    val abbreviation: String? = null,
    val code: String? = null,
    val city: String? = null,
    val state: String? = null,
    val fullName: String? = null,
)
