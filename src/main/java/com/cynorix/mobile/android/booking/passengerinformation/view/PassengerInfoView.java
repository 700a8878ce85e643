package com.cynorix.mobile.android.booking.passengerinformation.view;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.SavePassengersResponseModel;
import com.cynorix.mobile.android.booking.passengerinformation.services.model.ValidateAgeAndSkyMilesResponseModel;

/**
 * The passenger information screen as its presenter drives it: progress, errors, and the answers
 * of the save and of the age and SkyMiles validation.
 */
public interface PassengerInfoView {

    void showProgressDialog();

    void hideProgressDialog();

    void showErrorDialog(NetworkError networkError);

    void onSavePassengerSuccessResponse(SavePassengersResponseModel savePassengersResponseModel);

    void onValidateAgeAndSkyMilesSuccessResponse(ValidateAgeAndSkyMilesResponseModel validateAgeAndSkyMilesResponseModel);
}
