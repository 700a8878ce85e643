/*
 * Carries a profile's travel preferences; airport and upgrade fields may be null, while seat
 * preference type and upgrade applicability cannot be.
 */
package com.cynorix.mobile.android.profile.model

data class ProfileTravelPreferencesModel(
    val preferredAirportCode: String?,
    val preferredAirportName: String?,
    val seatPreferenceType: SeatPreferenceType,
    val cabinUpgradePreference: String?,
    val upgradePreferenceApplicable: Boolean
)
