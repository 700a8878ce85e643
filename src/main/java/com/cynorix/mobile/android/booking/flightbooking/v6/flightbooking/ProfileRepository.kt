/*
 * Loads the signed-in user's profile and reduces it to a FlightBookingProfileDataModel for flight
 * booking. It also works out upgrade-certificate eligibility from a loyalty account.
 * getProfileData reads the session's member number and a feature toggle, then calls the profile
 * data source. On a usable response it gathers corporate agreements, loyalty member corporate
 * agreements and sales affiliations. It labels each corporate agreement through
 * getDisplayNameForCompany, which turns to getDisplayNameForSMECompany for SME agreements that
 * have no company name. An error result, a missing response or a response reporting an error all
 * give a default model. buildPersonalUserUpgradeCertificateRequest does not depend on the profile
 * call and reads only the LoyaltyAccount it is given.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking

import android.content.Context

import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightBookingProfileDataModel
import com.cynorix.mobile.android.booking.checkout.services.model.SmallMediumEnterprises
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount
import com.cynorix.mobile.services.bean.profile.CorporateAgreement
import com.cynorix.mobile.services.bean.profile.LoyaltyMemberCorporateAgreement
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.bean.profile.SalesAffiliation
import com.cynorix.mobile.services.ProfileAgreementUtils

import toggles.FeatureFlagChecker

class ProfileRepository(
    val profileDataSource: ProfileDataSource,
    val userSessionManager: UserSessionManager,
    val context: Context,
    val togglesManager: FeatureFlagChecker) {

    suspend fun getProfileData(): FlightBookingProfileDataModel {
        val userSession = userSessionManager.userSession
        // Without a session there is no SkyMiles number; the profile is then asked for with an empty one.
        val smNumber = userSession?.smNumber
        // The toggle is read on every call and passed to getProfile as its fourth argument.
        val facade_rewrite_getProfile =
            togglesManager.isFeatureEnabled("facade_rewrite_getProfile")
        val result = profileDataSource.getProfile(
            smNumber.orEmpty(),
            false,
            false,
            facade_rewrite_getProfile,
            true
        )
        return when (result) {
            is SuccessResult -> {
                val retrieveProfileResponse: RetrieveProfileResponse? =
                    result.data?.retrieveProfileResponse
                // A null response and one whose hasError() is true give the same empty default
                // model as an ErrorResult.
                if (retrieveProfileResponse == null || retrieveProfileResponse.hasError()) {
                    FlightBookingProfileDataModel()
                } else {
                    val corporateAgreements: MutableList<CorporateAgreement> = mutableListOf()
                    var loyaltyMemberCorporateAgreementList:
                            List<LoyaltyMemberCorporateAgreement> = emptyList()
                    var salesAffiliations: List<SalesAffiliation> = emptyList()
                    // Check for and process businessTripAgreements first
                    if (retrieveProfileResponse.let {
                            ProfileAgreementUtils.hasBusinessTripAgreements(
                                it
                            )
                        }) {
                        corporateAgreements.addAll(retrieveProfileResponse.businessTripAgreementInfo!!)
                        // If no businessTripAgreements, then check for corporateAgreementInfos
                    } else if (!retrieveProfileResponse.hasError()
                        && retrieveProfileResponse.let {
                            ProfileAgreementUtils.hasCorporateAgreementInfos(
                                it
                            )
                        }) {
                        corporateAgreements.addAll(
                            retrieveProfileResponse.customer.loyaltyAccount.corporateAgreementInfos
                        )
                    }
                    // Sets displayName on each collected agreement before the list goes into the
                    // model. An empty list means nothing is labelled.
                    corporateAgreements.forEach { corporateAgreement ->
                        corporateAgreement.displayName =
                            getDisplayNameForCompany(
                                corporateAgreement
                            )
                    }
                    // Loyalty member corporate agreements and sales affiliations are each read
                    // only when ProfileAgreementUtils confirms them; otherwise they stay empty
                    // lists rather than null.
                    if (
                        retrieveProfileResponse.let {
                            ProfileAgreementUtils.hasLoyaltyMemberCorporateAgreement(
                                it
                            )
                        }) {
                        loyaltyMemberCorporateAgreementList = retrieveProfileResponse.customer.loyaltyMemberCorporateAgreement
                    }
                    if (retrieveProfileResponse.let {
                            ProfileAgreementUtils.hasSalesAffiliations(
                                it
                            )
                        }) {
                        salesAffiliations = retrieveProfileResponse.customer.salesAffiliations
                    }
                    val userName: String = retrieveProfileResponse.customer.fullName
                    val loyaltyAccount: LoyaltyAccount? = retrieveProfileResponse.customer.loyaltyAccount
                    FlightBookingProfileDataModel(
                        userName,
                        corporateAgreements,
                        loyaltyAccount,
                        retrieveProfileResponse,
                        loyaltyMemberCorporateAgreementList,
                        salesAffiliations,
                    )
                }
            }

            is ErrorResult -> {
                FlightBookingProfileDataModel()
            }
        }
    }

    /**
     * Chooses the label in two stages. First the name is corporateName, unless the found indicator
     * does not parse as true and the type code is not exactly "TRIP", in which case it is empty.
     * Then an "SME" type code, matched ignoring case, overrides that with companyName, or with the
     * SME format when companyName is null or empty. For example, type "trip" with found "false"
     * gives ""; type "CORP" with found "TRUE" gives corporateName; type "sme" with no companyName
     * goes to getDisplayNameForSMECompany.
     */
    private fun getDisplayNameForCompany(corporateAgreement: CorporateAgreement): String {
        var displayName = ""
        // parseBoolean is true only for "true" ignoring case, so null or any other text counts as
        // not found.
        if (!java.lang.Boolean.parseBoolean(corporateAgreement.corporateAgreementFoundInd)
            && "TRIP" != corporateAgreement.corporateAgreementTypeCode
        ) {
            displayName = ""
        } else {
            displayName = corporateAgreement.corporateName
        }
        if ("SME".equals(corporateAgreement.corporateAgreementTypeCode, true)) {
            return if (corporateAgreement.companyName.isNullOrEmpty()) {
                getDisplayNameForSMECompany(corporateAgreement)
            } else {
                corporateAgreement.companyName
            }
        }
        return displayName
    }

    private fun getDisplayNameForSMECompany(corporateAgreement: CorporateAgreement): String {
        var matchingEnterprise: SmallMediumEnterprises? = null
        // Takes the first enum value whose affiliationType equals corporateName ignoring case.
        for (smeEnterprise in SmallMediumEnterprises.values()) {
            if (smeEnterprise.affiliationType.equals(corporateAgreement.corporateName, true)
            ) {
                matchingEnterprise = smeEnterprise
                break
            }
        }
        // Both branches format DISPLAY_CORPORATE_NAME with a name and the agreement ID. They
        // differ only in using the matched enum's displayName or the agreement's own corporate
        // name.
        return if (matchingEnterprise != null) {
            context.resources.getString(
                ResourceIds3.DISPLAY_CORPORATE_NAME,
                matchingEnterprise.displayName,
                corporateAgreement.corporateAgreementId
            )
        } else {
            context.resources.getString(
                ResourceIds3.DISPLAY_CORPORATE_NAME, corporateAgreement.getCorporateName(),
                corporateAgreement.corporateAgreementId
            )
        }
    }

    /**
     * Returns whether multiple passengers may be booked, based on the loyalty member
     * corporate agreements, the sales affiliations and the selected corporate agreement.
     */
    private fun canBookMultiPaxEnabled(
        loyaltyMemberCorporateAgreementList: List<LoyaltyMemberCorporateAgreement>,
        salesAffiliations: List<SalesAffiliation>,
        selectedCorporateAgreement: CorporateAgreement
    ): Boolean {
        return ProfileAgreementUtils.isMultiPaxAllowed(
            loyaltyMemberCorporateAgreementList,
            salesAffiliations,
            selectedCorporateAgreement
        )
    }

    /**
     * buildPersonalUserUpgradeCertificateRequest compares the price-type names with priceType
     * exactly, case included. Only REVENUE and AWARD are visible outside the class.
     */
    companion object {
        private const val CASH_PLUS_MILES = "CashPlusMiles"
        const val REVENUE = "Revenue"
        const val AWARD = "Award"

        private const val CUSTOMER_PROGRAM_CODE_DM = "DM"
        private const val CUSTOMER_PROGRAM_CODE_PM = "PM"
        private const val CUSTOMER_PROGRAM_CODE_GM = "GM"
        private const val CUSTOMER_PROGRAM_CODE_FO = "FO"

        private const val PAY_WITH_MILES_ELIGIBLE_CODE_D = "D"
        private const val PAY_WITH_MILES_ELIGIBLE_CODE_I = "I"
    }

    /**
     * Returns a Triple of membership tier level code, price eligibility and program-code
     * eligibility. A null account gives (null, true, false).
     */
    fun buildPersonalUserUpgradeCertificateRequest(
        loyaltyAccount: LoyaltyAccount?,
        priceType: String
    ): Triple<String?, Boolean, Boolean> {

        val membershipStatusInfo = loyaltyAccount?.membershipStatusInfo
        val membershipTierLevelCode = membershipStatusInfo?.membershipLevel
        // Only the "Revenue" price type is restricted. It is false when payWithMilesEligibilty is
        // "D" or "I", and true when the value is null or anything else. Every other price type is
        // true. For example, "Revenue" with "D" gives false, while "Award" with "D" gives true.
        val isPriceEligibleToUpgrade = if (priceType == REVENUE) {
            loyaltyAccount?.payWithMilesEligibilty
                ?.let {
                    mutableListOf(PAY_WITH_MILES_ELIGIBLE_CODE_D, PAY_WITH_MILES_ELIGIBLE_CODE_I)
                        .contains(it).not()
                } ?: true
        } else true

        // Only the first tier level info is consulted. A missing account, a missing list or an
        // empty list gives "", which matches no code list below.
        val customerProgramCode = loyaltyAccount?.tierLevelInfos
            ?.firstOrNull()?.customerProgramCode.orEmpty()

        val customerProgramCodeAwardAndCashPlusMilesPrice = mutableListOf(
            CUSTOMER_PROGRAM_CODE_GM,
            CUSTOMER_PROGRAM_CODE_PM,
            CUSTOMER_PROGRAM_CODE_DM
        )

        // "Revenue" accepts GM, PM, DM and FO, while the miles-based prices accept only the first
        // three.
        val customerProgramCodeRevenuePrice = customerProgramCodeAwardAndCashPlusMilesPrice
            .plus(CUSTOMER_PROGRAM_CODE_FO)

        // Lookups are exact List.contains matches. For example, "FO" with "Revenue" is true, but
        // "FO" with "Award" is false.
        val isUserCustomerProgramCodeEligibleToUpgrade:
                (customerProgramCode: String, price: String) -> Boolean =
            { customerProgramCode: String, price: String ->
                when (price) {
                    REVENUE -> {
                        customerProgramCodeRevenuePrice.contains(customerProgramCode)
                    }

                    CASH_PLUS_MILES -> {
                        customerProgramCodeAwardAndCashPlusMilesPrice.contains(customerProgramCode)
                    }

                    AWARD -> {
                        customerProgramCodeAwardAndCashPlusMilesPrice.contains(customerProgramCode)
                    }

                    else -> {
                        // An unrecognised price type, such as "revenue" in lower case, is never
                        // eligible.
                        false
                    }
                }
            }

        val isUserEligibleToUpgrade = isUserCustomerProgramCodeEligibleToUpgrade(
            customerProgramCode,
            priceType
        )

        return Triple(membershipTierLevelCode, isPriceEligibleToUpgrade, isUserEligibleToUpgrade)
    }
}
