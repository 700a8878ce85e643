/*
 * Carries one loyalty account's identity, membership status, enrollment, benefit flags, corporate
 * agreements, tier levels and partner cobrand data. It implements Serializable and
 * ProguardJsonMappable, and nearly every field is read-only from outside, with setters only for
 * pay-with-miles eligibility, corporate agreements and the account number field. Several fields
 * accept two JSON spellings, and list fields are read through CollectionTypeAdapterFactory.
 */
package com.cynorix.mobile.services.bean.itineraries;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.serialization.CollectionTypeAdapterFactory;
import com.cynorix.mobile.services.bean.profile.CorporateAgreementInfo;
import com.cynorix.mobile.services.bean.profile.MembershipStatusInfo;
import com.cynorix.mobile.services.bean.profile.PartnerAnnualCobrand;
import com.cynorix.mobile.services.bean.profile.TierLevelInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoyaltyAccount implements Serializable, ProguardJsonMappable {
    /**
     * Fixed so that Java serialization keeps accepting streams written with this same value.
     */
    private static final long serialVersionUID = 7253722422248543016L;
    @Expose
    private String id;
    @Expose
    private String programName;
    @Expose
    private String membershipStatusCd;
    @Expose
    private String membershipStatusDesc;
    @Expose
    private MembershipStatusInfo membershipStatusInfo;

    /**
     * Gson accepts either the plain key or the "@"-prefixed alternate on input, and writes the
     * plain value name on output. The same holds for each field annotated this way below.
     */
    @Expose
    @SerializedName(alternate = "@deltaBusinessTraveler", value = "deltaBusinessTraveler")
    private String deltaBusinessTravelerIndicator;

    @Expose
    @SerializedName(alternate = "@skymilesNumber", value = "skymilesNumber")
    private String skymilesNumber;

    @Expose
    @SerializedName(alternate = "@enrollmentDate", value = "enrollmentDate")
    private String enrollmentDate;

    @Expose
    @SerializedName(alternate = "@cbAvailable", value = "cbAvailable")
    private String choiceBenefitsAvailableBadge;

    @Expose
    @SerializedName(alternate = "@choiceBenefitInd", value = "choiceBenefitInd")
    private String choiceBenefitIndicator;

    @Expose
    @SerializedName(alternate = "@payWithMilesEligibilityind", value = "payWithMilesEligibilityind")
    private String payWithMilesEligibility;

    /**
     * The JSON key is singular while the field holds a list; the adapter factory handles reading
     * it into the ArrayList.
     */
    @Expose
    @SerializedName(alternate = "@corporateAgreementInfo", value = "corporateAgreementInfo")
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private ArrayList<CorporateAgreementInfo> corporateAgreementInfos;

    /**
     * The JSON key ends in "UnlimitedExpyDate", which differs from the field name, so renaming the
     * field does not change the key.
     */
    @Expose
    @SerializedName(alternate = "@peltaNiaUnlimitedExpyDate", value = "peltaNiaUnlimitedExpyDate")
    private String peltaNiaTrackerExpirationDate;

    @Expose
    private String airlineCode;

    /**
     * Read through the same collection adapter as the corporate agreements.
     */
    @Expose
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private ArrayList<TierLevelInfo> tierLevelInfos;

    @Expose
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private List<PartnerAnnualCobrand> partnerAnnualCobrands;

    public String getDeltaBusinessTravelerIndicator() {
        return deltaBusinessTravelerIndicator;
    }

    public String getSkymilesNumber() {
        return skymilesNumber;
    }

    public String getEnrollmentDate() {
        return enrollmentDate;
    }

    public String getChoiceBenefitsAvailableBadge() {
        return choiceBenefitsAvailableBadge;
    }

    public String getPayWithMilesEligibilty() {
        return payWithMilesEligibility;
    }

    public void setPayWithMilesEligibility(String payWithMilesEligibility) {
        this.payWithMilesEligibility = payWithMilesEligibility;
    }

    /**
     * Returns the stored list itself, so changes made by callers show in this account.
     */
    public ArrayList<TierLevelInfo> getTierLevelInfos() {
        return tierLevelInfos;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<CorporateAgreementInfo> getCorporateAgreementInfos() {
        return corporateAgreementInfos;
    }

    public void setCorporateAgreementInfos(ArrayList<CorporateAgreementInfo> corporateAgreementInfos) {
        this.corporateAgreementInfos = corporateAgreementInfos;
    }

    public String getChoiceBenefitIndicator() {
        return choiceBenefitIndicator;
    }

    public String getPeltaNiaTrackerExpirationDate() {
        return peltaNiaTrackerExpirationDate;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PartnerAnnualCobrand> getPartnerAnnualCobrands() {
        return partnerAnnualCobrands;
    }

    public String getProgramName() {
        return programName;
    }

    public String getMembershipStatusCd() {
        return membershipStatusCd;
    }

    public String getMembershipStatusDesc() {
        return membershipStatusDesc;
    }

    public MembershipStatusInfo getMembershipStatusInfo() {
        return membershipStatusInfo;
    }

    public void setSkymilesNumber(String skymilesNumber) {
        this.skymilesNumber = skymilesNumber;
    }

    public String getId() {
        return id;
    }
}
