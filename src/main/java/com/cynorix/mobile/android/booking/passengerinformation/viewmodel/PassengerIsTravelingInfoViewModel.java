/*
 * Backs the yes/no choice of whether the logged-in passenger is traveling. The flag starts from
 * the passenger model's travel info. Each of the two handlers sets a cached flag and the model to
 * the same value, then tells the activity listener the selection changed.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener;

public class PassengerIsTravelingInfoViewModel extends BaseObservable {

    private PassengersModel loggedInPassengerModel;
    private PassengerInformationActivityListener passengerInformationActivityListener;
    /**
     * Cached copy of the model's traveling flag; the bindable getter returns this rather than
     * reading the model.
     */
    private boolean isLoggedInPassengerTraveling;

    public PassengerIsTravelingInfoViewModel(@NonNull PassengersModel loggedInPassengerModel, @NonNull PassengerInformationActivityListener passengerInformationActivityListener) {
        this.loggedInPassengerModel = loggedInPassengerModel;
        this.passengerInformationActivityListener = passengerInformationActivityListener;
        isLoggedInPassengerTraveling = loggedInPassengerModel.getTravelInfo().isTraveling();
    }

    @Bindable
    public boolean isLoggedInPassengerTravelingCheck() {
        return isLoggedInPassengerTraveling;
    }

    public void onIsLoggedInUserNotTravelingNo() {
        isLoggedInPassengerTraveling = false;
        // The model is updated before the listener is notified, so the listener reads the new
        // value.
        loggedInPassengerModel.getTravelInfo().setTraveling(isLoggedInPassengerTraveling);
        passengerInformationActivityListener.onIsLoggedInPassengerSelectionChange();
    }

    public void onIsLoggedInUserNotTravelingYes() {
        isLoggedInPassengerTraveling = true;
        loggedInPassengerModel.getTravelInfo().setTraveling(isLoggedInPassengerTraveling);
        passengerInformationActivityListener.onIsLoggedInPassengerSelectionChange();
    }
}
