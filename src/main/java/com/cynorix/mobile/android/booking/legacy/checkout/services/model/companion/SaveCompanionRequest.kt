/*
 * Gson request body carrying a companion's name, birthdate, gender, traveler identifiers and
 * loyalty details, with snake_case JSON keys set through SerializedName.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.PersonName
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field except personName and updateConsent is nullable. updateConsent defaults to true when
 * a caller leaves it out. Gson's null handling decides whether null fields appear in the JSON.
 */
@Keep
data class SaveCompanionRequest(
    @Expose @SerializedName("person_name")
    val personName: PersonName,
    @Expose val birthdate: String?,
    @Expose @SerializedName("canada_travel_number")
    val canadaTravelNumber: String?,
    @Expose val gender: String?,
    @Expose @SerializedName("known_traveler_number")
    val knownTravelerNumber: String?,
    @Expose @SerializedName("loyalty_member_id")
    val loyaltyMemberId: String?,
    @Expose @SerializedName("loyalty_program_carrier_code")
    val loyaltyProgramCarrierCode: String?,
    @Expose @SerializedName("redress_number")
    val redressNumber: String?,
    @Expose @SerializedName("update_consent")
    val updateConsent: Boolean = true
)
