package com.cynorix.mobile.android.booking.legacy.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.RetrieveCartResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.ConfirmationPaymentSummary;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;

/**
 * What the fare details section of the checkout (or of the booking confirmation) is built from:
 * the trip totals, the chosen fare, the cart, the payment summary of a finished purchase, the
 * business policy content and whether the Plan It total shows. Built with {@link Builder}; what
 * a caller does not give stays null (false for the Plan It flag).
 */
public class CheckoutFareDetailsModel {

    private final TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;
    private final BusinessPolicyContentModel businessPolicyContentModel;
    private final Fare fare;
    private final FlightProductCartModel flightProductCartModel;
    private final ToggleManager environmentsManager;
    private final RetrieveCartResponseModel retrieveCartResponseModel;
    private final ConfirmationPaymentSummary confirmationPaymentSummary;
    private final boolean planItVisible;

    private CheckoutFareDetailsModel(Builder builder) {
        tripTotalForAllPaxResponseModel = builder.tripTotalForAllPaxResponseModel;
        businessPolicyContentModel = builder.businessPolicyContentModel;
        fare = builder.fare;
        flightProductCartModel = builder.flightProductCartModel;
        environmentsManager = builder.environmentsManager;
        retrieveCartResponseModel = builder.retrieveCartResponseModel;
        confirmationPaymentSummary = builder.confirmationPaymentSummary;
        planItVisible = builder.planItVisible;
    }

    public TripTotalForAllPaxResponseModel getTripTotalForAllPaxResponseModel() {
        return tripTotalForAllPaxResponseModel;
    }

    public BusinessPolicyContentModel getBusinessPolicyContentModel() {
        return businessPolicyContentModel;
    }

    public Fare getFare() {
        return fare;
    }

    public FlightProductCartModel getFlightProductCartModel() {
        return flightProductCartModel;
    }

    public ToggleManager getEnvironmentsManager() {
        return environmentsManager;
    }

    public RetrieveCartResponseModel getRetrieveCartResponseModel() {
        return retrieveCartResponseModel;
    }

    public ConfirmationPaymentSummary getConfirmationPaymentSummary() {
        return confirmationPaymentSummary;
    }

    public boolean isPlanItVisible() {
        return planItVisible;
    }

    public static class Builder {
        private TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;
        private BusinessPolicyContentModel businessPolicyContentModel;
        private Fare fare;
        private FlightProductCartModel flightProductCartModel;
        private ToggleManager environmentsManager;
        private RetrieveCartResponseModel retrieveCartResponseModel;
        private ConfirmationPaymentSummary confirmationPaymentSummary;
        private boolean planItVisible;

        public Builder withTripTotalForAllPaxResponseModel(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel) {
            this.tripTotalForAllPaxResponseModel = tripTotalForAllPaxResponseModel;
            return this;
        }

        public Builder withBusinessPolicyContentModel(BusinessPolicyContentModel businessPolicyContentModel) {
            this.businessPolicyContentModel = businessPolicyContentModel;
            return this;
        }

        public Builder withFare(Fare fare) {
            this.fare = fare;
            return this;
        }

        public Builder withFlightProductCartModel(FlightProductCartModel flightProductCartModel) {
            this.flightProductCartModel = flightProductCartModel;
            return this;
        }

        public Builder withEnvironmentManager(ToggleManager environmentsManager) {
            this.environmentsManager = environmentsManager;
            return this;
        }

        public Builder withRetrieveCartResponseModel(RetrieveCartResponseModel retrieveCartResponseModel) {
            this.retrieveCartResponseModel = retrieveCartResponseModel;
            return this;
        }

        public Builder withConfirmationPaymentSummary(ConfirmationPaymentSummary confirmationPaymentSummary) {
            this.confirmationPaymentSummary = confirmationPaymentSummary;
            return this;
        }

        public Builder withPlanItVisibility(boolean planItVisible) {
            this.planItVisible = planItVisible;
            return this;
        }

        public CheckoutFareDetailsModel build() {
            return new CheckoutFareDetailsModel(this);
        }
    }
}
