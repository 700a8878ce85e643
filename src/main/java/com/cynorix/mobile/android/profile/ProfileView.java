package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.profile.model.SecureFlightPassengerResponse;
import com.cynorix.mobile.services.bean.passengerinfo.PassportResponse;

/**
 * This interface defines the view for Profile
 */
public interface ProfileView {
    /**
     * update the view with the profile
     */
    void displayProfile();

    /**
     * Tells whether the view can currently take updates such as displayProfile or hideLoader.
     */
    boolean isAvailable();

    /**
     * Failure counterpart of setSecurePassengerResponse, for when loading secure flight info does
     * not succeed.
     */
    void onSecureFlightInfoFail();

    /**
     * Hide the loader
     */
    void hideLoader();

    /**
     * set the value for SecureFlightPassengerResponse DTO object
     * @param secureFlightPassengerResponse - bean DTO object for SecureFlightPassengerResponse
     */
    void setSecurePassengerResponse(SecureFlightPassengerResponse secureFlightPassengerResponse);

    /**
     * set the value for PassportResponse DTO object
     * @param passportResponse - bean DTO object for PassportResponse
     */
    void setPassportResponse(PassportResponse passportResponse);

    /**
     * handles a failed passport response
     */
    void failedPassportResponse();

    /**
     * called when the passport API call has completed
     */
    void completedPassportApiCall();

    /**
     * show error layout
     */
    void showErrorLayout();
}
