/*
 * Presents one passenger's mileage estimate at checkout from an estimate model, the passenger and
 * a loyalty number. Each figure returns "" when the estimate model is null. The section and its
 * optional rows show only when the model exists, the loyalty number is non-empty and the app-name
 * field matches a fixed name.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutMileageEstimateModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;

public class CheckoutMileageEstimateViewModel extends MileageEstimateViewModel {
    /**
     * May be null; every getter checks it through isMileageModelAvailable.
     */
    private CheckoutMileageEstimateModel checkoutMileageEstimateModel;
    private PassengersModel passengersModel;
    private String skyMilesNumber;
    /**
     * Compared, ignoring case, against a fixed name in isEarningEstimatorAvailable; nothing in
     * this class assigns it again.
     */
    private String approvedAppNameForMileageVisibility = "Example Air Mobile";

    public CheckoutMileageEstimateViewModel(CheckoutMileageEstimateModel checkoutMileageEstimateModel,
                                            PassengersModel passengersModel, String skyMilesNumber) {
        this.checkoutMileageEstimateModel = checkoutMileageEstimateModel;
        this.passengersModel = passengersModel;
        this.skyMilesNumber = skyMilesNumber;
    }

    @Override
    public String getBaseMiles() {
        // This and the other figure getters give "" only when the model is null; a null value
        // inside the model passes through.
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getBaseMiles() : "";
    }

    @Override
    public String getBonusMiles() {
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getBonusMiles() : "";
    }

    @Override
    public String getMQDs() {
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getMqds() : "";
    }

    @Override
    public String getMQMs() {
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getMqms() : "";
    }

    @Override
    public String getMQSs() {
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getMqss() : "";
    }

    @Override
    public String getMiles() {
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getTotalMiles() : "";
    }

    @Override
    public String getSkymileNumber(Context context) {
        // A null or empty number gives ""; otherwise the number is formatted into the
        // loyalty-number text.
        return !StringUtils2.isNullOrEmpty(skyMilesNumber) ? context.getResources().getString(ResourceIds3.skymiles_number_text, skyMilesNumber) : "";
    }

    @Override
    public String getUserName(Context context) {
        // A null basic info gives "". When basic info exists, getName() is assumed non-null, and
        // only the first name is checked, so a null last name is still formatted.
        if (passengersModel.getBasicInfo() != null && !StringUtils2.isNullOrEmpty(passengersModel.getBasicInfo().getName().getFirstName()))
            return context.getResources().getString(ResourceIds3.passenger_name_text,
                    passengersModel.getBasicInfo().getName().getFirstName(),
                    passengersModel.getBasicInfo().getName().getLastName());

        return "";
    }

    @Override
    public int getVisibility() {
        // The whole section follows isEarningEstimatorAvailable.
        return isEarningEstimatorAvailable() ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMQMsVisibility() {
        // Also hides the row when the MQM value is null or empty, and the MQS check below works
        // the same way.
        return isEarningEstimatorAvailable() && !StringUtils2.isNullOrEmpty(getMQMs()) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMQSsVisibility() {
        return isEarningEstimatorAvailable() && !StringUtils2.isNullOrEmpty(getMQSs()) ? View.VISIBLE : View.GONE;
    }

    private boolean isEarningEstimatorAvailable() {
        // All three conditions must hold: an estimate model, a non-empty loyalty number and an
        // app-name match.
        return isMileageModelAvailable() && !StringUtils2.isNullOrEmpty(skyMilesNumber) &&
                "Partner Air Mobile".equalsIgnoreCase(approvedAppNameForMileageVisibility);
    }

    private boolean isMileageModelAvailable() {
        return checkoutMileageEstimateModel != null;
    }
}
