/*
 * Answers booking-permission questions from a retrieved profile: whether multi-passenger or
 * non-refundable booking is allowed, and which agreement data is present. Permission checks pick
 * the first corporate account division whose company name matches case-insensitively and that has
 * booking permissions, then read one flag from it. The has* checks guard against null links in the
 * response chain before any list is read.
 */
package com.cynorix.mobile.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.util.InputValidator;
import com.cynorix.mobile.services.bean.profile.BusinessTripAgreementInfo;
import com.cynorix.mobile.services.bean.profile.CorporateAccountDivision;
import com.cynorix.mobile.services.bean.profile.CorporateAgreement;
import com.cynorix.mobile.services.bean.profile.LoyaltyMemberCorporateAgreement;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.bean.profile.SalesAffiliation;

import java.util.List;

public class ProfileAgreementUtils {

    /**
     * Checks corporate agreement infos first and falls back to sales affiliations, keyed by the
     * agreement ID, only when that check yields false. For example, take display name "abc" and a
     * first matching division for company "ABC" whose multi-pax flag is false or null. The result
     * then depends on a sales affiliation whose account number equals the agreement ID.
     */
    public static boolean isMultiPaxAllowed(@NonNull List<LoyaltyMemberCorporateAgreement> corporateAgreementInfos, @NonNull List<SalesAffiliation> salesAffiliations, @NonNull CorporateAgreement corporateAgreement) {
        String displayName = corporateAgreement.getDisplayName();
        // Only the first matching division counts. A null flag maps to an empty Optional, and both
        // that and no match give false.
        Boolean canBookMultiPaxInCorporateAgreement = corporateAgreementInfos.stream()
                .filter(x -> ProfileAgreementUtils.hasCorporateAccount(x))
                .map(LoyaltyMemberCorporateAgreement::getCorporateAccountDivision)
                .filter(x -> ProfileAgreementUtils.isDisplayNameMatch(displayName, x))
                .filter(x -> ProfileAgreementUtils.hasBookingPermissions(x))
                .findFirst()
                .map(ProfileAgreementUtils::getMultiPaxPermission)
                .orElse(false);

        if (!canBookMultiPaxInCorporateAgreement) {
            return canBookMultiPaxForAccount(salesAffiliations, corporateAgreement.getCorporateAgreementId());
        } else {
            return true;
        }
    }

    private static boolean canBookMultiPaxForAccount(List<SalesAffiliation> salesAffiliations, String accountNumber) {
        // An empty agreement ID never matches any affiliation. Again, only the first affiliation
        // with an equal account number is read.
        if (!InputValidator.isEmpty(accountNumber)) {
            return salesAffiliations.stream()
                    .filter(x -> isAccountNumberMatch(accountNumber, x))
                    .findFirst()
                    .map(SalesAffiliation::getCanBookMultiPax)
                    .orElse(false);
        }
        return false;
    }


    @NonNull
    public static Object getAgreementInfo(@Nullable RetrieveProfileResponse response) {
        // Business trip agreements win over corporate agreement infos when both exist. With
        // neither, or a null response, the result is an empty string rather than null, so callers
        // must check the returned type.
        if (hasBusinessTripAgreements(response)) {
            return response.getBusinessTripAgreementInfo();
        } else if (hasCorporateAgreementInfos(response)) {
            return response.getCustomer().getLoyaltyAccount().getCorporateAgreementInfos();
        }
        return "";
    }

    public static boolean hasBusinessTripAgreements(RetrieveProfileResponse response) {
        // Requires a customer and a loyalty account even though the list itself is read from the
        // response. So a response with agreements but no loyalty account reports false.
        return response != null
                && response.getCustomer() != null
                && response.getCustomer().getLoyaltyAccount() != null
                && !InputValidator.isNullOrEmpty(response.getBusinessTripAgreementInfo());
    }

    private static boolean hasCorporateAccount(LoyaltyMemberCorporateAgreement x) {
        return x.getCorporateAccountDivision() != null && x.getCorporateAccountDivision().getCorporateAccount() != null;
    }

    private static boolean hasBookingPermissions(CorporateAccountDivision x) {
        return x.getCorporateAccountDivisionBookingPermissions() != null;
    }

    public static boolean hasCorporateAgreementInfos(RetrieveProfileResponse response) {
        return response != null
                && response.getCustomer() != null
                && response.getCustomer().getLoyaltyAccount() != null
                && !InputValidator.isNullOrEmpty(response.getCustomer().getLoyaltyAccount().getCorporateAgreementInfos());
    }

    public static boolean hasLoyaltyMemberCorporateAgreement(RetrieveProfileResponse response) {
        return response != null
                && response.getCustomer() != null
                && !InputValidator.isNullOrEmpty(response.getCustomer().getLoyaltyMemberCorporateAgreement());
    }

    public static boolean hasSalesAffiliations(RetrieveProfileResponse response) {
        return response != null
                && response.getCustomer() != null
                && !InputValidator.isNullOrEmpty(response.getCustomer().getSalesAffiliations());
    }

    public static boolean canBookNonRefundable(List<LoyaltyMemberCorporateAgreement> corporateAgreementInfos, String companyName) {
        // Unlike the multi-pax check, the default here is true: no matching division, or a null
        // non-refundable flag, allows non-refundable booking.
        return corporateAgreementInfos.stream()
                .filter(x -> ProfileAgreementUtils.hasCorporateAccount(x))
                .map(LoyaltyMemberCorporateAgreement::getCorporateAccountDivision)
                .filter(x -> isCompanyNameMatch(companyName, x))
                .filter(x -> ProfileAgreementUtils.hasBookingPermissions(x))
                .findFirst()
                .map(ProfileAgreementUtils::getNonRefundablePermission)
                .orElse(true);
    }

    private static boolean isDisplayNameMatch(String displayName, CorporateAccountDivision x) {
        return displayName.equalsIgnoreCase(x.getCorporateAccount().getCompanyName());
    }

    private static Boolean getMultiPaxPermission(CorporateAccountDivision x) {
        return x.getCorporateAccountDivisionBookingPermissions().getCanBookMultiPax();
    }

    private static boolean isAccountNumberMatch(String accountNumber, SalesAffiliation x) {
        return !InputValidator.isEmpty(x.accountNumber()) && accountNumber.equalsIgnoreCase(x.accountNumber());
    }

    private static boolean isCompanyNameMatch(String companyName, CorporateAccountDivision x) {
        return companyName.equalsIgnoreCase(x.getCorporateAccount().getCompanyName());
    }

    private static Boolean getNonRefundablePermission(CorporateAccountDivision x) {
        return x.getCorporateAccountDivisionBookingPermissions().getCanBookNonRefundable();
    }

    public static void applyDefaultCorporatePricingCodes(RetrieveProfileResponse profileResponse) {
        // Does nothing unless the business trip agreement list is present under the same customer
        // and loyalty account rules. Otherwise each null discount code becomes an empty string in
        // place, and existing codes are kept.
        if (!hasBusinessTripAgreements(profileResponse)) {
            return;
        }

        for (BusinessTripAgreementInfo businessTripAgreementInfo : profileResponse.getBusinessTripAgreementInfo()) {
            businessTripAgreementInfo
                    .setCorporatePricingDiscCode(businessTripAgreementInfo.getCorporatePricingDiscCode() != null
                            ? businessTripAgreementInfo
                            .getCorporatePricingDiscCode() : "");
        }
    }
}
