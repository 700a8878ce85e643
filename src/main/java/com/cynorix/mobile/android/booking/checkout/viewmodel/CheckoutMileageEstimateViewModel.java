/*
 * Supplies the checkout mileage estimate card from an optional estimate model and one passenger.
 * Each mileage value reads as "" when the model is null. The whole estimate shows only with a
 * model and a non-empty loyalty number whose airline code is "VS". The MQM and MQS rows also need
 * their own value to be non-empty.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutMileageEstimateModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;

public class CheckoutMileageEstimateViewModel extends MileageEstimateViewModel {

    private CheckoutMileageEstimateModel checkoutMileageEstimateModel;
    private PassengersModel passengersModel;

    public CheckoutMileageEstimateViewModel(CheckoutMileageEstimateModel checkoutMileageEstimateModel,
                                            PassengersModel passengersModel) {
        this.checkoutMileageEstimateModel = checkoutMileageEstimateModel;
        this.passengersModel = passengersModel;
    }

    @Override
    public int getVisibility() {
        // All three conditions are required, so a passenger whose loyalty account carries any
        // other airline code, or no number, hides the estimate even when mileage data exists.
        return (isMileageModelAvailable() && passengersModel.getLoyaltyAccount() != null
                && !StringUtils.isNullOrEmpty(passengersModel.getLoyaltyAccount().getLoyaltyNumber()) &&
                "VS".equals(passengersModel.getLoyaltyAccount().getLoyaltyAirlineCode())) ? VISIBLE : GONE;
    }

    @Override
    public String getMiles() {
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getTotalMiles() : "";
    }

    @Override
    public String getMQDs() {
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getMqds() : "";
    }

    @Override
    public String getMQMs() {
        return isMileageModelAvailable() ?checkoutMileageEstimateModel.getMqms() : "";
    }

    @Override
    public String getMQSs() {
        return isMileageModelAvailable() ?checkoutMileageEstimateModel.getMqss() : "";
    }

    @Override
    public String getUserName(Context context) {
        // Needs basic info and a non-empty first name. The last name is passed into the format as
        // is, and any other case gives "".
        return passengersModel.getBasicInfo() != null && !StringUtils.isNullOrEmpty(passengersModel.getBasicInfo().getName().getFirstName()) ?
                context.getResources().getString(R.string.checkout_pax_name_format, passengersModel.getBasicInfo().getName().getFirstName(),
                        passengersModel.getBasicInfo().getName().getLastName()) : "";
    }

    @Override
    public String getSkymileNumber(Context context) {
        // Gives "" when there is no loyalty account or its number is empty; otherwise the number
        // is placed in the checkout_skymiles_label text.
        return passengersModel.getLoyaltyAccount() != null && !StringUtils.isNullOrEmpty(passengersModel.getLoyaltyAccount().getLoyaltyNumber()) ?
                context.getResources().getString(R.string.checkout_skymiles_label, passengersModel.getLoyaltyAccount().getLoyaltyNumber()) : "";
    }

    @Override
    public String getBaseMiles() {
        return isMileageModelAvailable() ? checkoutMileageEstimateModel.getBaseMiles() : "";
    }

    @Override
    public String getBonusMiles() {
        return isMileageModelAvailable() ?checkoutMileageEstimateModel.getBonusMiles() : "";
    }

    /**
     * The MQM and MQS rows show with the estimate, each only when its own value is non-empty.
     */
    @Override
    public int getMQMsVisibility() {
        return getVisibility() == VISIBLE && !StringUtils.isNullOrEmpty(getMQMs()) ? VISIBLE : GONE;
    }

    @Override
    public int getMQSsVisibility() {
        return getVisibility() == VISIBLE && !StringUtils.isNullOrEmpty(getMQSs()) ? VISIBLE : GONE;
    }

    /**
     * Null model means no estimate came back, which makes the value getters return "" and the card
     * hidden.
     */
    private boolean isMileageModelAvailable() {
        return checkoutMileageEstimateModel != null;
    }

}
