/*
 * Holds one passenger's entered details and derives display text and a validity flag from them.
 * getPassengerCardType picks the edit or add card depending on whether both names are filled in.
 * getFormattedGender and getFormattedPhoneNumber turn a gender code and phone parts into display
 * strings. isPassengerInfoValid combines the name, gender and date-of-birth checks with email and
 * phone checks drawn from the populate response.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.basemodule.commons.models.Gender
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PhoneInfoModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel
import com.cynorix.mobile.android.util.InputValidator

data class PassengerModel(
    val firstName: String?,
    val lastName: String?,
    val skyMilesNumber: String?,
    val genderCode: String?,
    val dob: String?,
    val phoneInfoModel: PhoneInfoModel?,
    val email: String?,
    val departureDate: String?,
    val isIAmNotTravelingEnabled: Boolean = false
) {
    private val PHONE_NUMBER_FORMAT = "%s%s"
    private val PHONE_NUMBER_WITH_AREA_CODE = "%s-%s%s"
    private val PHONE_NUMBER_WITHOUT_AREA_CODE = "%s-%s"
    private val MALE_M = "Male (M)"
    private val FEMALE_F = "Female (F)"
    private val UNSPECIFIED_X = "Unspecified (X)"
    private val UNDISCLOSED_U = "Undisclosed (U)"
    private fun isPassengerInfoAvailable(): Boolean {
        return !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()
    }

    /**
     * Gender.fromAbbreviation resolves the code to one of the four labelled forms; any code it
     * doesn't map to those four is returned unchanged.
     */
    fun getFormattedGender(genderCode: String): String {
        return when (Gender.fromAbbreviation(genderCode)) {
            Gender.MALE -> MALE_M
            Gender.FEMALE -> FEMALE_F
            Gender.UNSPECIFIED -> UNSPECIFIED_X
            Gender.UNDISCLOSED -> UNDISCLOSED_U
            else -> genderCode
        }
    }

    /**
     * With an area code, the area code and number are joined with no separator, so country "1",
     * area "404" and number "5551234" give "1-4045551234"; without an area code the same input
     * gives "1-5551234".
     */
    fun getFormattedPhoneNumber(phoneInfoModel: PhoneInfoModel): String {
        return if (phoneInfoModel.areaCode != null) {
            String.format(PHONE_NUMBER_WITH_AREA_CODE, phoneInfoModel.countryCode, phoneInfoModel.areaCode, phoneInfoModel.phoneNumber)
        } else {
            String.format(PHONE_NUMBER_WITHOUT_AREA_CODE, phoneInfoModel.countryCode, phoneInfoModel.phoneNumber)
        }
    }

    private fun isPaxDataValid(
        hasName: Boolean,
        hasGender: Boolean,
        hasDOB: Boolean,
        hasContactInfo: Boolean
    ) = hasName &&
            hasGender &&
            hasDOB &&
            hasContactInfo

    /**
     * Passes whenever email isn't required; when it is required, an email model must exist and
     * InputValidator must accept its address.
     */
    private fun verifyEmailInfo(formData: PopulatePassengerResponseModel): Boolean {
        val isEmailRequired = formData.isEmailRequired
        return !isEmailRequired || (formData.bookingPassengerDetails.emailAddressModel != null &&
                InputValidator.isValidEmail(formData.bookingPassengerDetails.emailAddressModel.emailAddress))
    }

    fun getPassengerCardType(): PassengerInfoCardType {
        return if (isPassengerInfoAvailable()) PassengerInfoCardType.EDIT_TYPE else PassengerInfoCardType.ADD_TYPE
    }

    // Email and phone are only checked for the first passenger.
    fun isPassengerInfoValid(
        populatePassengerResponse: PopulatePassengerResponseModel?,
        paxPos: Int
    ): Boolean {
        // Uses the same rule as isPassengerInfoAvailable, so an empty string counts as missing
        // just as null does.
        val hasName = !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()
        val hasDOB = !dob.isNullOrEmpty()
        val hasGender = !genderCode.isNullOrEmpty()
        val contactInfoPassValidation: Boolean
        val phoneNumberValidation: Boolean
        if (paxPos == 0) {
            // For the first passenger a null response fails validation, because there is no email
            // data to check.
            contactInfoPassValidation =
                (populatePassengerResponse != null && verifyEmailInfo(populatePassengerResponse))
            // The area code, or an empty string when it is null, is prepended to the number before
            // validation; a missing phoneInfo or a missing response yields false.
            phoneNumberValidation = populatePassengerResponse?.bookingPassengerDetails?.phoneInfo?.run {
                InputValidator.isValidPhoneNumber(
                    String.format(
                        PHONE_NUMBER_FORMAT,
                        areaCode ?: "",
                        phoneNumber
                    )
                )
            } ?: false
        } else {
            // Later passengers pass both contact checks by default, so only name, gender and date
            // of birth decide their result.
            contactInfoPassValidation = true
            phoneNumberValidation = true
        }

        return isPaxDataValid(hasName, hasGender, hasDOB, (contactInfoPassValidation && phoneNumberValidation))
    }
}
