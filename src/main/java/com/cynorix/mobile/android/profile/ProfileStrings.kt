package com.cynorix.mobile.android.profile

/**
 * String resources of the profile overview sections, by what they label.
 */
object ProfileStrings {
    val addressLabel: Int = R.string.addressLabel
    val addressReferralUrl: Int = R.string.addressReferralUrl
    val addressRequired: Int = R.string.addressRequired
    val basicInfoIconDescription: Int = R.string.basicInfoIconDescription
    val basicInfoTitle: Int = R.string.basicInfoTitle
    val contactInfoIconDescription: Int = R.string.contactInfoIconDescription
    val emailRequired: Int = R.string.emailRequired
    val exclusiveBusinessProgramLabel: Int = R.string.exclusiveBusinessProgramLabel
    val existingEntryAction: Int = R.string.existingEntryAction
    val knownTravelerLabel: Int = R.string.knownTravelerLabel
    val knownTravelerRequired: Int = R.string.knownTravelerRequired
    val missingEntryAction: Int = R.string.missingEntryAction
    val nameRequired: Int = R.string.nameRequired
    val passportLabel: Int = R.string.passportLabel
    val passportPillText: Int = R.string.passportPillText
    val passportRowTag: Int = R.string.passportRowTag
    val phoneLabel: Int = R.string.phoneLabel
    val phoneRequired: Int = R.string.phoneRequired
    val sapConcurLabel: Int = R.string.sapConcurLabel
    val secondaryEntryDescription: Int = R.string.secondaryEntryDescription
    val secondaryPhoneRequired: Int = R.string.secondaryPhoneRequired
}
