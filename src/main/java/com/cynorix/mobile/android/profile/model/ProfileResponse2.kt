/*
 * Gathers a profile's contact info, loyalty number, sales affiliations, code lists, travel
 * preferences, user name and basic info into one immutable data class.
 */
package com.cynorix.mobile.android.profile.model

import com.cynorix.mobile.android.profile.model.ContactInfo2

data class ProfileResponse2(
    val contactInfo: ContactInfo2,
    val skyMilesNumber: String?,
    val salesAffiliations: List<SalesAffiliation2>?,
    val ffpCode: List<String>?,
    val corporateAgreementTypeCodes: List<String>?,
    val hasCorporateAgreementInfo: Boolean,
    val travelPreferencesModel: ProfileTravelPreferencesModel,
    val userName: String,
    val userBasicInfo: ProfileBasicInfoModel
) {
    /**
     * Prints under the name ProfileResponse rather than ProfileResponse2; equals, hashCode and
     * copy stay generated over all nine properties.
     */
    override fun toString(): String {
        return "ProfileResponse(contactInfo=$contactInfo, skyMilesNumber=$skyMilesNumber, " +
            "salesAffiliations=$salesAffiliations, ffpCode=$ffpCode, " +
            "corporateAgreementTypeCodes=$corporateAgreementTypeCodes, " +
            "hasCorporateAgreementInfo=$hasCorporateAgreementInfo, " +
            "travelPreferencesModel=$travelPreferencesModel, userName=$userName, userBasicInfo=$userBasicInfo)"
    }
}
