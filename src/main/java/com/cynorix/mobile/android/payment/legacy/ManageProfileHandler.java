/*
 * Carries out profile reads and edits for the form-of-payment editing view and pushes the results
 * back into it. The profile is loaded through ProfileManager with an observer. Addresses go
 * through the address client and AddressRequestCallback. Email, phone and form of payment go
 * through ProfileRequestHandler and are finished in ProfileMessageHandler. requestAction records
 * the latest edit, so onResponse and the handler know how to read manageProfileResponse, the state
 * they share. Each request puts profileId in the DTO's last-name field.
 */
package com.cynorix.mobile.android.payment.legacy;

import android.os.Handler;
import android.os.Message;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.payment.EditFormOfPaymentView;
import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.android.profile.ProfileDTO;
import com.cynorix.mobile.android.profile.ProfileRequestHandler;
import com.cynorix.mobile.android.profile.ProfileResponseCallback;
import com.cynorix.mobile.android.profile.apiclient.ManageProfileAddressClient;
import com.cynorix.mobile.android.profile.apiclient.ManageProfileAddressRequest;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.Email;
import com.cynorix.mobile.services.bean.profile.ManageProfileEmailResponse;
import com.cynorix.mobile.services.bean.profile.ManageProfilePhoneResponse;
import com.cynorix.mobile.services.bean.profile.ManageProfileResponse;
import com.cynorix.mobile.services.bean.profile.Phone;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.manager.ProfileManager;

import networkerror.NetworkErrorResolver;

import logging.Logger2;

import java.util.ArrayList;

import strings.StringIds;

public class ManageProfileHandler implements ProfileResponseCallback {
    private static final String TAG = "y";
    private final EditFormOfPaymentView view;
    private final String profileId;
    /**
     * Created in the constructor, so it binds to that thread's looper and handles its messages
     * there.
     */
    private final ProfileMessageHandler handler;
    private final AddressRequestCallback addressCallback;
    private ManageProfileResponse manageProfileResponse;
    private RetrieveProfileResponse retrieveProfileResponse;
    /**
     * Code of the latest edit: 1805 address add, 1807 phone, 1809 email, 1811 and 1812
     * form-of-payment add and update, and -1 until one runs. retrieveProfile and updateAddress
     * leave it unchanged.
     */
    private int requestAction = -1;
    private ManageProfileAddressClient addressService;
    private ProfileManager profileService;

    ManageProfileHandler(String profileId,
                         EditFormOfPaymentView view,
                         ManageProfileAddressClient addressService,
                         ProfileManager profileService) {
        this.profileId = profileId;
        this.view = view;
        this.addressService = addressService;
        handler = new ProfileMessageHandler();
        addressCallback = new ManageProfileHandler.AddressRequestCallback();
        this.profileService = profileService;
    }

    /**
     * On error, the IO flag is updated only when the resolver yields a network error, and the
     * dialog is always dismissed. On success, the response is stored first. The loading dialog is
     * then swapped for one with the controls text while both control groups are filled, and
     * finally dismissed.
     */
    private ResponseObserver<RetrieveProfileResponse> createRetrieveCallback() {
        return new ResponseObserver<RetrieveProfileResponse>() {
            @Override
            public void onError(Throwable throwable) {
                Optional<NetworkError> networkErrorOptional = NetworkErrorResolver.resolve(throwable);
                if (networkErrorOptional.isPresent()) {
                    NetworkError networkError = networkErrorOptional.get();
                    ManageProfileHandler.this.setHasIOException(networkError.isNetworkFailureError());
                }

                view.dismissProgressDialog();
            }

            @Override
            public void onNext(RetrieveProfileResponse retrieveProfileResponse) {
                ManageProfileHandler.this.retrieveProfileResponse = retrieveProfileResponse;
                view.dismissProgressDialog();
                view.displayProgressDialog(ResourceIds3.PROFILE_CONTROLS_PROGRESS_TEXT_ID);
                view.populateFOPControl();
                view.populateContactsControls();
                view.dismissProgressDialog();
            }
        };
    }

    @Override
    public void onResponse(BaseResponse response) {
        // 1803 is the retrieve profile request
        if (requestAction == 1803) {
            retrieveProfileResponse = (RetrieveProfileResponse) response;
        } else {
            manageProfileResponse = (ManageProfileResponse) response;
        }
    }

    /**
     * Unlike addEmail and addPhone, this shows its progress dialog here. Its reply goes through
     * the shared AddressRequestCallback, not the message handler.
     */
    void addAddress(AddressProfile addressProfile) {
        requestAction = 1805;
        ProfileDTO profileDTO = new ProfileDTO();
        if (profileId != null) {
            profileDTO.setLastName(profileId);
        }
        profileDTO.setActionCode(ProfileDTO.ActionCode.ADD);
        profileDTO.setAddressProfile(addressProfile);
        view.displayProgressDialog(StringIds.PROFILE_PROGRESS_TEXT_ID);
        addressService.submitAddress(new ManageProfileAddressRequest(profileDTO), getAddressCallback());
    }

    void addEmail(Email email) {
        requestAction = 1809;
        ProfileDTO profileDTO = new ProfileDTO();
        if (profileId != null) {
            profileDTO.setLastName(profileId);
        }
        profileDTO.setActionCode(ProfileDTO.ActionCode.ADD);
        profileDTO.setEmail(email);
        new ProfileRequestHandler().request(requestAction, profileDTO, handler, this);
    }

    /**
     * The view validates the form first. On failure an error dialog is shown and no request is
     * sent, though requestAction is already 1811.
     */
    void addFormOfPayment(FormOfPayment formOfPayment, AddressProfile addressProfile) {
        requestAction = 1811;
        ProfileDTO profileDTO = new ProfileDTO();
        if (profileId != null) {
            profileDTO.setLastName(profileId);
        }
        profileDTO.setActionCode(ProfileDTO.ActionCode.ADD);
        profileDTO.setFormOfPayment(formOfPayment);
        profileDTO.setAddressProfile(addressProfile);
        if (view.validateFOP()) {
            new ProfileRequestHandler().request(requestAction, profileDTO, handler, this);
        } else {
            view.displayErrorDialog();
        }
    }

    void addPhone(Phone phone) {
        requestAction = 1807;
        ProfileDTO profileDTO = new ProfileDTO();
        if (profileId != null) {
            profileDTO.setLastName(profileId);
        }
        profileDTO.setActionCode(ProfileDTO.ActionCode.ADD);
        profileDTO.setPhone(phone);
        new ProfileRequestHandler().request(requestAction, profileDTO, handler, this);
    }

    AddressRequestCallback getAddressCallback() {
        return addressCallback;
    }

    RetrieveProfileResponse getRetrieveProfileResponse() {
        return retrieveProfileResponse;
    }

    /**
     * A null profileId becomes an empty string here, while the edit methods leave the field unset.
     * No requestAction is set; the reply goes to the observer from createRetrieveCallback.
     */
    void retrieveProfile() {
        ProfileDTO profileDTO = new ProfileDTO();
        if (profileId != null) {
            profileDTO.setLastName(profileId);
        } else {
            profileDTO.setLastName("");
        }

        view.displayProgressDialog(StringIds.PROFILE_PROGRESS_TEXT_ID);
        profileService.getProfile(false, profileDTO.getLastName())
                .subscribe(createRetrieveCallback());
    }

    /**
     * Leaves requestAction at whatever the last request set, so onResponse reads the reply as a
     * ManageProfileResponse unless that value is 1803.
     */
    void updateAddress(AddressProfile addressProfile) {
        ProfileDTO profileDTO = new ProfileDTO();
        if (profileId != null) {
            profileDTO.setLastName(profileId);
        }
        profileDTO.setActionCode(ProfileDTO.ActionCode.UPDATE);
        profileDTO.setAddressProfile(addressProfile);
        view.displayProgressDialog(StringIds.PROFILE_PROGRESS_TEXT_ID);
        addressService.submitAddressUpdate(new ManageProfileAddressRequest(profileDTO), getAddressCallback());
    }

    /**
     * Unlike addFormOfPayment, no view validation runs before the update is sent.
     */
    void updateFormOfPayment(FormOfPayment formOfPayment, AddressProfile addressProfile) {
        requestAction = 1812;
        ProfileDTO profileDTO = new ProfileDTO();
        if (profileId != null) {
            profileDTO.setLastName(profileId);
        }
        profileDTO.setActionCode(ProfileDTO.ActionCode.UPDATE);
        profileDTO.setFormOfPayment(formOfPayment);
        profileDTO.setAddressProfile(addressProfile);
        new ProfileRequestHandler().request(requestAction, profileDTO, handler, this);
    }

    @Override
    public void setHasIOException(boolean hasIOException) {
        view.setHasIOException(hasIOException);
    }

    /**
     * Shared by address add and update; only network failures set the IO flag.
     */
    private class AddressRequestCallback extends StringResponseCallback {

        @Override
        public void onNetworkFailure(ErrorResponse response) {
            ManageProfileHandler.this.setHasIOException(true);
            view.dismissProgressDialog();
        }

        @Override
        public void onFailure(ErrorResponse errorResponse) {
            // Logs the error code and message, then dismisses the dialog and shows an error.
            Logger2.log(TAG, String.format("Error response from add or update address: Error Code: %s and Error message: %s",
                    errorResponse.getErrorCode(), errorResponse.getErrorMessage()), 6);
            view.dismissProgressDialog();
            view.displayErrorDialog();
        }


        @Override
        public void onSuccess(String responseBody) {
            // A null body keeps the previous manageProfileResponse, which is then passed on to
            // onResponse unchanged.
            if (responseBody != null) {
                manageProfileResponse = (ManageProfileResponse) JSONResponseFactory.parseProfileResponse(responseBody);
            }
            onResponse(manageProfileResponse);
        }
    }

    /**
     * Reads manageProfileResponse without a null check, so it must be stored before the message
     * with what 4864 arrives. requestAction picks which part of that response is shown.
     */
    private class ProfileMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // 4864: request finished, 4865: request in progress
            if (msg.what == 4864) {
                // The address code 1805 and any other value match no case and do nothing here.
                switch (requestAction) {
                    case 1809:
                        ManageProfileEmailResponse manageProfileEmailResponse = manageProfileResponse.getManageEmailProfile();
                        // The status is compared case-insensitively. For email and phone, only
                        // SUCCESS updates the list; any other status leaves the view as it is.
                        if ("SUCCESS".equalsIgnoreCase(manageProfileResponse.getStatus())) {
                            ArrayList<Email> emailArrayList = manageProfileEmailResponse.getEmailList();
                            view.setEmailDataProvider(emailArrayList);
                        }
                        break;
                    case 1807:
                        ManageProfilePhoneResponse manageProfilePhoneResponse = manageProfileResponse.getManagePhoneProfile();
                        if ("SUCCESS".equalsIgnoreCase(manageProfileResponse.getStatus())) {
                            ArrayList<Phone> phoneArrayList = manageProfilePhoneResponse.getPhoneList();
                            view.setPhoneDataProvider(phoneArrayList);
                        }
                        break;
                    case 1811:
                    case 1812:
                        // For form of payment, only an explicit FAIL status is reported; any other
                        // status, including null, causes no call.
                        if ("FAIL".equalsIgnoreCase(manageProfileResponse.getStatus())) {
                            view.addEditFOPFailed();
                        }
                        break;
                }
            } else if (msg.what == 4865) {
                view.displayProgressDialog(StringIds.PROFILE_PROGRESS_TEXT_ID);
            }
        }
    }
}
