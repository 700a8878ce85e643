package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A corporate agreement a loyalty member travels under.
 */
public class CorporateAgreementInfo implements Serializable {
    @Expose
    private String displayName;
    @Expose
    private String corporateAgreementTypeCode;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCorporateAgreementTypeCode() {
        return corporateAgreementTypeCode;
    }

    public void setCorporateAgreementTypeCode(String corporateAgreementTypeCode) {
        this.corporateAgreementTypeCode = corporateAgreementTypeCode;
    }
}
