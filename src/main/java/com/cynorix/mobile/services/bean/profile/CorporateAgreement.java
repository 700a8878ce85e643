package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A corporate agreement (company travel program) of the customer.
 */
public class CorporateAgreement implements Serializable {
    @Expose
    private String corporateAgreementId;
    @Expose
    private String corporateName;
    @Expose
    private String companyName;
    @Expose
    private String displayName;
    @Expose
    private String displayId;
    @Expose
    private String corporateAgreementTypeCode;
    @Expose
    private String corporateAgreementFoundInd;
    @Expose
    private String corporatePricingDiscCode;
    @Expose
    private String loyaltyAccountNumber;
    @Expose
    private String agreementTypeCode;
    @Expose
    private String agreementId;
    @Expose
    private String programType;

    public String getCorporateAgreementId() {
        return corporateAgreementId;
    }

    public void setCorporateAgreementId(String corporateAgreementId) {
        this.corporateAgreementId = corporateAgreementId;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public String getCorporateAgreementTypeCode() {
        return corporateAgreementTypeCode;
    }

    public void setCorporateAgreementTypeCode(String corporateAgreementTypeCode) {
        this.corporateAgreementTypeCode = corporateAgreementTypeCode;
    }

    public String getCorporateAgreementFoundInd() {
        return corporateAgreementFoundInd;
    }

    public void setCorporateAgreementFoundInd(String corporateAgreementFoundInd) {
        this.corporateAgreementFoundInd = corporateAgreementFoundInd;
    }

    public String getCorporatePricingDiscCode() {
        return corporatePricingDiscCode;
    }

    public void setCorporatePricingDiscCode(String corporatePricingDiscCode) {
        this.corporatePricingDiscCode = corporatePricingDiscCode;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public void setLoyaltyAccountNumber(String loyaltyAccountNumber) {
        this.loyaltyAccountNumber = loyaltyAccountNumber;
    }

    public String getAgreementTypeCode() {
        return agreementTypeCode;
    }

    public void setAgreementTypeCode(String agreementTypeCode) {
        this.agreementTypeCode = agreementTypeCode;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(String agreementId) {
        this.agreementId = agreementId;
    }

    public String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }
}
