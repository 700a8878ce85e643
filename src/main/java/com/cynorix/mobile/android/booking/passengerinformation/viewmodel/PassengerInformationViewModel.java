/*
 * Passenger information view model that fixes which optional sections the base class shows. The
 * infant-seated-with section and the passenger type label are VISIBLE. Known traveler, frequent
 * flyer spinner, secure flight data, corporate program, full name example, save companion, the
 * companion and business banners, and suffix are GONE.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

public class PassengerInformationViewModel extends PassengerInfoBaseViewModel {
    public PassengerInformationViewModel(PopulatePassengerResponseModel checkoutResponse, int grpIndex, String skey, List<DralavikResponseModel> dralavikInfoList, Resources resources, NameValidator nameFieldValidator) {
        super(checkoutResponse, grpIndex, skey, dralavikInfoList, resources, nameFieldValidator);
        // Every instance gets this fixed loyalty airline code, set after the base constructor has
        // run.
        setLoyaltyAirLineCode("VS");
    }

    @Override
    public int getInfantSeatedWithInfoVisibility() {
        return VISIBLE;
    }

    @Override
    public int getKnownTravelerInfoVisibility() {
        return GONE;
    }

    @Override
    public int getFrequentFlyerSpinnerVisibility() {
        return GONE;
    }

    @Override
    public int getSecureFlightPassengerDataVisibility() {
        return GONE;
    }

    @Override
    public int getCorporateProgramInfoVisibility() {
        // Because PassengerInfoFieldValidations checks this visibility, it counts corporate member
        // info as passed for an instance of this class without running its validator.
        return GONE;
    }

    @Override
    public int getFullNameExampleLabelVisibility() {
        return GONE;
    }

    @Override
    public int getSaveCompanionCheckBoxVisibility() {
        return GONE;
    }

    @Override
    public int getCompanionBannerVisibility() {
        return GONE;
    }

    @Override
    public int getBusinessBannerVisibility() {
        return GONE;
    }

    @Override
    public int getPassengerTypeLabelVisibility() {
        return VISIBLE;
    }

    @Override
    public int getSuffixVisibility() {
        return GONE;
    }
}
