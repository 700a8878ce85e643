/*
 * Holds the contact details entered for one passenger on one trip.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

/**
 * Only the passenger id, trip id, primary phone code and number, and isInTransit have no defaults,
 * so every caller must supply them.
 */
data class CTCRequestInformation(
    val selectedPassengerResourceId: String,
    val tripId: String,
    val streetAddress: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val email: String? = null,
    val primaryPhoneCode: String?,
    val primaryPhoneNumber: String,
    val secondaryPhoneCode: String? = null,
    val secondaryPhoneNumber: String? = null,
    val isContactForAllPassengersChecked: Boolean = false,
    val isSecondaryPhoneNumberChecked: Boolean = false,
    val isInTransit: Boolean
)
