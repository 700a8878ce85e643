/*
 * Turns a services profile response plus an already-built preferences view model into the flat
 * display model used by the profile screen. The public builder pulls the customer out of the
 * response once, then derives basic info, sales affiliations, frequent-flyer codes, corporate
 * agreement codes and contact info through the private helpers, while travel preferences are
 * copied from the preferences model. Missing text and lists fall back to empty strings and empty
 * lists, and a missing customer gives a default ContactInfo2, so a null response still yields a
 * complete object apart from the nullable loyalty number and upgrade summary. The helpers keep no
 * state, so their call order does not matter.
 */
package com.cynorix.mobile.android.mydelta.profile

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.models.Gender
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.profile.model.ContactInfo2
import com.cynorix.mobile.android.profile.model.ProfileBasicInfoModel
import com.cynorix.mobile.android.profile.model.ProfileResponse2
import com.cynorix.mobile.android.profile.model.ProfileTravelPreferencesModel
import com.cynorix.mobile.android.profile.model.SalesAffiliation2
import com.cynorix.mobile.android.profile.model.SeatPreferenceType
import com.cynorix.mobile.android.profile.viewmodel.ContactDetailsViewModel
import com.cynorix.mobile.android.profile.viewmodel.PreferencesViewModel
import com.cynorix.mobile.services.bean.profile.Customer
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse

/**
 * Builds a [ProfileResponse2] from the services [RetrieveProfileResponse]
 * along with the [PreferencesViewModel].
 */
fun buildProfileModel(
    context: Context?,
    retrieveProfileResponse: RetrieveProfileResponse?,
    profilePreferencesModel: PreferencesViewModel
): ProfileResponse2 {
    // Null when the response, its profile response or its customer is missing; every read below
    // goes through safe calls because of this.
    val customer = retrieveProfileResponse?.profileResponse?.customer
    // Gender text needs a Context for resources: with a null context it is empty, while with a
    // context and a code that fromAbbreviation turns into null it becomes "--".
    val basicInfoModel = ProfileBasicInfoModel(
        firstName = customer?.firstName.orEmpty(),
        lastName = customer?.lastName.orEmpty(),
        gender = context?.let { getGenderDisplayText(it, Gender.fromAbbreviation(customer?.genderCode)) }.orEmpty(),
        dob = customer?.dateOfBirth?.let { formatDateOfBirth(it) }.orEmpty()
    )

    // A null affiliation list yields an empty list rather than null.
    val salesAffiliations = customer?.salesAffiliations?.map {
        SalesAffiliation2(it.accountNumber(), it.type())
    }.orEmpty()

    // Entries without an ffpCode are dropped before mapping, so the airline and program reads
    // below only run on entries that had a code.
    val ffpCodes = customer?.freqFlyerProgs
        ?.filter { it.ffpCode() != null }
        ?.map {
            // The format string is looked up once per entry; without a Context it is empty, and
            // formatting an empty pattern returns an empty string, so each entry becomes "".
            val ffpCodeFormat = context?.getString(ResourceIds3.ffp_code_format).orEmpty()
            String.format(ffpCodeFormat, it.ffpCode().airline(), it.ffpCode().loyaltyProgram())
        }.orEmpty()

    // A null agreement list yields an empty list; the codes are copied as they come.
    val corporateAgreementTypeCodes = retrieveProfileResponse?.businessTripAgreementInfo
        ?.map { it.corporateAgreementTypeCode }
        .orEmpty()

    // Reads the customer through the response a second time; this is the same value as customer
    // above.
    val contactInfo = buildContactInfo(retrieveProfileResponse?.profileResponse?.customer)

    // Left nullable: unlike the text fields, it is not defaulted to an empty string.
    val skyMilesNumber = customer?.loyaltyAccount?.skymilesNumber
    // True as soon as at least one agreement entry was returned.
    val hasCorporateAgreementInfo = corporateAgreementTypeCodes.isNotEmpty()

    // cabinUpgradePreference is null whenever the upgrade is not eligible, so it always agrees with
    // upgradePreferenceApplicable.
    val profileTravelPreferences = ProfileTravelPreferencesModel(
        preferredAirportCode = profilePreferencesModel.homeAirportCode,
        preferredAirportName = profilePreferencesModel.homeAirportName,
        seatPreferenceType = profilePreferencesModel.seatPreference.toSeatPreferenceType(),
        cabinUpgradePreference = if (profilePreferencesModel.hasEligibleCabinUpgrade())
            profilePreferencesModel.cabinUpgradeSummary else null,
        upgradePreferenceApplicable = profilePreferencesModel.hasEligibleCabinUpgrade()
    )

    val username = customer?.username.orEmpty()

    return ProfileResponse2(
        contactInfo = contactInfo,
        skyMilesNumber = skyMilesNumber,
        salesAffiliations = salesAffiliations,
        ffpCode = ffpCodes,
        corporateAgreementTypeCodes = corporateAgreementTypeCodes,
        hasCorporateAgreementInfo = hasCorporateAgreementInfo,
        travelPreferencesModel = profileTravelPreferences,
        userName = username,
        userBasicInfo = basicInfoModel
    )
}

/**
 * Builds a [ContactInfo2] from the [Customer] DAO object.
 */
private fun buildContactInfo(customer: Customer?): ContactInfo2 {
    // A missing customer gives a ContactInfo2 built from its defaults rather than null.
    if (customer == null) return ContactInfo2()

    // The view model derives the email, address and phone display texts from the customer.
    val contactDetailsViewModel = ContactDetailsViewModel(customer)

    // The emergency contact may be null; both of its texts then end up empty.
    val emergencyContact = customer.preferences.emergencyContact

    // Email and address are passed on as the view model gives them, possibly null.
    val contactEmailText: String? = contactDetailsViewModel.emailText
    val contactAddressText: String? = contactDetailsViewModel.addressText
    // "Add" is the placeholder shown when no phone number is set
    val contactPhoneText: String? =
        if (contactDetailsViewModel.phoneText.equals("Add", ignoreCase = true)) null
        else contactDetailsViewModel.phoneText

    // Joins given name and surname with one space; "Ann" and "" give "Ann ", and two empty names
    // give a single space.
    val emergencyContactNameText = emergencyContact?.let { ec ->
        formatContactValue(
            isPhoneNumber = false,
            field1 = ec.givenName.orEmpty(),
            field2 = ec.surname.orEmpty()
        )
    }.orEmpty()
    // Country and phone go through formatPhoneNumber, so country "1" and phone "5550100" give "+1
    // 5550100".
    val emergencyContactPhoneNumberText = emergencyContact?.let { ec ->
        formatContactValue(
            isPhoneNumber = true,
            field1 = ec.country.orEmpty(),
            field2 = ec.phone.orEmpty()
        )
    }.orEmpty()

    return ContactInfo2(
        email = contactEmailText,
        address = contactAddressText,
        phone = contactPhoneText,
        emergencyContactNameText = emergencyContactNameText,
        emergencyContactPhoneText = emergencyContactPhoneNumberText
    )
}

/**
 * Joins the two fields with a space, or formats them as country code and phone number.
 */
private fun formatContactValue(isPhoneNumber: Boolean, field1: String, field2: String): String {
    // The plain join never trims, so an empty field still keeps the separating space.
    return if (isPhoneNumber) {
        formatPhoneNumber(field1, field2)
    } else "$field1 $field2"
}

/**
 * Prefixes the phone number with "+countryCode" when the country code is numeric.
 */
private fun formatPhoneNumber(countryCode: String, phoneNumber: String): String {
    // Both parts empty gives "", not a lone "+" or space.
    return if (countryCode.isNotEmpty() || phoneNumber.isNotEmpty()) {
        // A non-numeric code such as "US" is dropped and only the number is returned; a numeric
        // code with an empty number gives "+44 " for code "44".
        if (countryCode.isNotEmpty() && TextUtils.isDigitsOnly(countryCode)) {
            "+$countryCode $phoneNumber"
        } else phoneNumber
    } else ""
}

/**
 * Formats the "yyyy-MM-dd" date of birth as abbreviated month, day and year.
 */
private fun formatDateOfBirth(dateOfBirth: String): String {
    // The result is nullable, as the safe call shows; a null calendar hands a null time to the
    // formatter.
    val dateOfBirthCalendar = DateFormatter.parseCalendar(dateOfBirth, "yyyy-MM-dd")
    // The flags request an abbreviated month together with day and year.
    return DateFormatter.getSystemFormattedDate(
        dateOfBirthCalendar?.time,
        DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
    )
}

/**
 * Returns a display-friendly text for the customer's [Gender], or "--" if there is none.
 */
private fun getGenderDisplayText(context: Context, gender: Gender?): String {
    // Falls back to "--" only when gender is null; otherwise fullString resolves the label from
    // resources.
    return (gender?.fullString(context.resources)) ?: "--"
}

/**
 * Maps the services DAO [SeatPreferenceType] to the compose [SeatPreferenceType].
 */
fun com.cynorix.mobile.services.bean.profile.SeatPreferenceType?.toSeatPreferenceType(): SeatPreferenceType {
    // Only W and A have counterparts; null or any other value maps to ADD.
    return when (this) {
        com.cynorix.mobile.services.bean.profile.SeatPreferenceType.W -> SeatPreferenceType.W
        com.cynorix.mobile.services.bean.profile.SeatPreferenceType.A -> SeatPreferenceType.A
        else -> SeatPreferenceType.ADD
    }
}
