package com.cynorix.mobile.services.bean.profile;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * The customer's profile as the profile service returns it (its "profileResponse" holds the
 * customer), and whether it was fetched for a refresh.
 */
public class RetrieveProfileResponse extends BaseResponse {

    @Expose
    private ProfileResponse profileResponse;
    @Expose
    private String encodedBarcode;
    @Expose
    private String peltaNiaDiscontinueDate;
    @Expose
    private boolean executivePeltaNiaMbr;
    @Expose
    private boolean lyftAffiliation;
    @Expose
    private List<BusinessTripAgreementInfo> businessTripAgreementInfo;

    @Expose
    private boolean refreshRequest;
    @Expose
    private List<UpgradePreferences> upgradePreferences;

    public RetrieveProfileResponse() {
    }

    /** A copy of another response (the same profile data). */
    public RetrieveProfileResponse(RetrieveProfileResponse other) {
        this(other, other != null && other.refreshRequest);
    }

    public RetrieveProfileResponse(RetrieveProfileResponse other, boolean refreshRequest) {
        if (other != null) {
            profileResponse = other.profileResponse;
            encodedBarcode = other.encodedBarcode;
            peltaNiaDiscontinueDate = other.peltaNiaDiscontinueDate;
            executivePeltaNiaMbr = other.executivePeltaNiaMbr;
            lyftAffiliation = other.lyftAffiliation;
            businessTripAgreementInfo = other.businessTripAgreementInfo;
            upgradePreferences = other.upgradePreferences;
            setStatus(other.getStatus());
            setErrorCode(other.getErrorCode());
            setErrorMessage(other.getErrorMessage());
            setErrorTitle(other.getErrorTitle());
        }
        this.refreshRequest = refreshRequest;
    }

    public ProfileResponse getProfileResponse() {
        return profileResponse;
    }

    public void setProfileResponse(ProfileResponse profileResponse) {
        this.profileResponse = profileResponse;
    }

    public Customer getCustomer() {
        return profileResponse == null ? null : profileResponse.getCustomer();
    }

    public String getEncodedBarcode() {
        return encodedBarcode;
    }

    public String getPeltaNiaDiscontinueDate() {
        return peltaNiaDiscontinueDate;
    }

    public boolean isExecutivePeltaNiaMbr() {
        return executivePeltaNiaMbr;
    }

    public boolean hasLyftAffiliation() {
        return lyftAffiliation;
    }

    /** The business trip agreements of the profile; null when the service sent none. */
    public List<BusinessTripAgreementInfo> getBusinessTripAgreementInfo() {
        return businessTripAgreementInfo;
    }

    public boolean isRefreshRequest() {
        return refreshRequest;
    }

    public boolean hasError() {
        return !isValid();
    }

    /** The complimentary upgrade preferences, one per cabin; null when the service sent none. */
    public List<UpgradePreferences> getUpgradePreferences() {
        return upgradePreferences;
    }

    /** The customer's cabin upgrade preferences; null when the profile has no customer or preferences. */
    public List<CabinUpgradePreference> getCabinUpgradePreferences() {
        Customer customer = getCustomer();
        return customer == null || customer.getPreferences() == null ? null : customer.getPreferences().getCabinUpgradePreferences();
    }

    /** The "profileResponse" block: the customer. */
    public static class ProfileResponse implements Serializable {

        @Expose
        private Customer customer;

        public Customer getCustomer() {
            return customer;
        }

        public void setCustomer(Customer customer) {
            this.customer = customer;
        }
    }
}
