package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutMileageEstimateModel;
import com.google.gson.annotations.Expose;

/**
 * The miles the traveller earns with this express checkout (the checkout's mileage estimate
 * figures), with the SkyMiles member it is shown for.
 */
public class ExpressCheckoutMileageEstimateModel extends CheckoutMileageEstimateModel {

    @Expose private String skyMilesNumber;
    @Expose private String firstName;
    @Expose private String lastName;

    public String getSkyMilesNumber() {
        return skyMilesNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
