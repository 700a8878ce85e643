package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BasicCompanionDataModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BirthDateModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.LoyaltyProgramModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel
import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName
import com.cynorix.mobile.android.core.domain.profile.model.personaldata.PersonName
import com.cynorix.mobile.services.bean.profilebff.BasicCompanionData
import com.cynorix.mobile.services.bean.profilebff.CompanionLoyaltyProgram
import com.cynorix.mobile.services.bean.profilebff.SavedCompanionModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One saved companion as the profile GraphQL service returns it, with the fields a companion is
 * saved with (see SaveCompanionRequest). The birth date is "yyyy-MM-dd".
 */
@Keep
data class RetrieveCompanion(
    @Expose @SerializedName("sequence_number")
    val sequenceNumber: String?,
    @Expose @SerializedName("person_name")
    val personName: PersonName?,
    @Expose val birthdate: String?,
    @Expose val gender: String?,
    @Expose @SerializedName("loyalty_member_id")
    val loyaltyMemberId: String?,
    @Expose @SerializedName("loyalty_program_carrier_code")
    val loyaltyProgramCarrierCode: String?
) {
    /**
     * The checkout's companion model. The birth date's month stays one-based, as the checkout
     * reads it; a missing or malformed date gives no birth date.
     */
    fun toCompanionModel(): CompanionModel {
        val name = NameModel().apply {
            setFirstName(personName?.firstName)
            setMiddleName(personName?.middleName)
            setLastName(personName?.lastName)
            setSuffix(personName?.suffix)
        }
        return CompanionModel(
            LoyaltyProgramModel(loyaltyMemberId, loyaltyProgramCarrierCode, false),
            BasicCompanionDataModel(name, gender, toBirthDateModel()),
            sequenceNumber
        )
    }

    /**
     * The add-document screen's companion model: the name and the loyalty number only.
     */
    fun toSavedCompanionModel(): SavedCompanionModel =
        SavedCompanionModel(
            basicCompanionData = personName?.let {
                BasicCompanionData(EdocPersonName(it.firstName.orEmpty(), it.lastName.orEmpty()))
            },
            loyaltyProgram = CompanionLoyaltyProgram(loyaltyMemberId, loyaltyProgramCarrierCode),
            sequenceNumber = sequenceNumber
        )

    private fun toBirthDateModel(): BirthDateModel? {
        val parts = birthdate?.split("-")?.mapNotNull { it.toIntOrNull() } ?: return null
        if (parts.size != 3) return null
        return BirthDateModel().apply {
            setYear(parts[0])
            setMonth(parts[1])
            setDay(parts[2])
        }
    }
}
