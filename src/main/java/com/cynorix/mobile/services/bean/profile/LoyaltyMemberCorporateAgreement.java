package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A corporate agreement the loyalty member belongs to: the agreement's id and type code, the
 * member's account number under it, the company's account division and, for SkyBonus members, the
 * corporate reward program.
 */
public class LoyaltyMemberCorporateAgreement implements Serializable {
    @Expose
    private String agreementId;
    @Expose
    private String agreementTypeCode;
    @Expose
    private String loyaltyAccountNumber;
    @Expose
    private CorporateAccountDivision corporateAccountDivision;
    @Expose
    private CorporateRewardProgram corporateRewardProgram;

    public String getAgreementId() {
        return agreementId;
    }

    public String getAgreementTypeCode() {
        return agreementTypeCode;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public CorporateAccountDivision getCorporateAccountDivision() {
        return corporateAccountDivision;
    }

    public CorporateRewardProgram getCorporateRewardProgram() {
        return corporateRewardProgram;
    }

    /** The reward program of the agreement; its affiliation type code is e.g. "SKYB". */
    public static class CorporateRewardProgram implements Serializable {
        @Expose
        private String affiliationTypeCode;

        public String getAffiliationTypeCode() {
            return affiliationTypeCode;
        }
    }
}
