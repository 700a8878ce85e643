package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A corporate agreement the loyalty member belongs to: the company's account division and, for
 * SkyBonus members, the corporate reward program.
 */
public class LoyaltyMemberCorporateAgreement implements Serializable {
    @Expose
    private CorporateAccountDivision corporateAccountDivision;
    @Expose
    private CorporateRewardProgram corporateRewardProgram;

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
