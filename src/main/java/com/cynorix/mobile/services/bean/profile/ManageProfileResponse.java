package com.cynorix.mobile.services.bean.profile;

import com.cynorix.mobile.services.bean.BaseResponse;

/**
 * The answer of a profile update ("manageProfileResponse"): the phone numbers, email addresses or
 * addresses of the profile after the update, whichever the update was about.
 */
public class ManageProfileResponse extends BaseResponse {
    private ManageProfilePhoneResponse managePhoneProfile;
    private ManageProfileEmailResponse manageEmailProfile;
    private ManageProfileAddressResponse manageAddressProfile;

    public ManageProfilePhoneResponse getManagePhoneProfile() {
        return managePhoneProfile;
    }

    public void setManagePhoneProfile(ManageProfilePhoneResponse managePhoneProfile) {
        this.managePhoneProfile = managePhoneProfile;
    }

    public ManageProfileEmailResponse getManageEmailProfile() {
        return manageEmailProfile;
    }

    public void setManageEmailProfile(ManageProfileEmailResponse manageEmailProfile) {
        this.manageEmailProfile = manageEmailProfile;
    }

    public ManageProfileAddressResponse getManageAddressProfile() {
        return manageAddressProfile;
    }

    public void setManageAddressProfile(ManageProfileAddressResponse manageAddressProfile) {
        this.manageAddressProfile = manageAddressProfile;
    }
}
