package com.cynorix.mobile.android.booking.payment.model;

import app.payments.auth.ThreeDsAuthenticator;

import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.FlightChangeManager;
import com.cynorix.mobile.android.booking.payment.actions.CreditCardEntryViewAction;
import com.cynorix.mobile.android.booking.payment.validator.CreditCardEntryFormValidator;
import com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel;
import com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;

/**
 * What CreditCardEntryPresenter works with: the screen, its view models and validator, the
 * order being paid and the payment services. Built by CreditCardEntryActivity through the Builder;
 * a part not given stays null.
 */
public class CreditCardEntryModel {

    private CreditCardEntryFormValidator creditCardEntryFormValidator;
    private ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel;
    private CreditCardEntryViewAction creditCardViewAction;
    private CreditCardEntryViewModel creditCardEntryViewModel;
    private CheckoutModel checkoutModel;
    private PaymentManager paymentManager;
    private ThreeDsAuthenticator paymentAuthenticationManager;
    private OrderParameters orderParameters;
    private boolean isFlightChange;
    private FlightChangeManager flightChangeManager;

    private CreditCardEntryModel() {
    }

    public CreditCardEntryFormValidator getCreditCardEntryFormValidator() {
        return creditCardEntryFormValidator;
    }

    public ConfirmationDisclaimerViewModel getConfirmationDisclaimerViewModel() {
        return confirmationDisclaimerViewModel;
    }

    public CreditCardEntryViewAction getCreditCardViewAction() {
        return creditCardViewAction;
    }

    public CreditCardEntryViewModel getCreditCardEntryViewModel() {
        return creditCardEntryViewModel;
    }

    public CheckoutModel getCheckoutModel() {
        return checkoutModel;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public ThreeDsAuthenticator getPaymentAuthenticationManager() {
        return paymentAuthenticationManager;
    }

    public OrderParameters getOrderParameters() {
        return orderParameters;
    }

    public boolean isFlightChange() {
        return isFlightChange;
    }

    public FlightChangeManager getFlightChangeManager() {
        return flightChangeManager;
    }

    public static class Builder {
        private final CreditCardEntryModel model = new CreditCardEntryModel();

        public Builder withCreditCardEntryFormValidator(CreditCardEntryFormValidator creditCardEntryFormValidator) {
            model.creditCardEntryFormValidator = creditCardEntryFormValidator;
            return this;
        }

        public Builder withConfirmationDisclaimerViewModel(ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel) {
            model.confirmationDisclaimerViewModel = confirmationDisclaimerViewModel;
            return this;
        }

        public Builder withCreditCardEntryViewAction(CreditCardEntryViewAction creditCardViewAction) {
            model.creditCardViewAction = creditCardViewAction;
            return this;
        }

        public Builder withCreditCardEntryViewModel(CreditCardEntryViewModel creditCardEntryViewModel) {
            model.creditCardEntryViewModel = creditCardEntryViewModel;
            return this;
        }

        public Builder withCheckoutModel(CheckoutModel checkoutModel) {
            model.checkoutModel = checkoutModel;
            return this;
        }

        public Builder withPaymentManager(PaymentManager paymentManager) {
            model.paymentManager = paymentManager;
            return this;
        }

        public Builder withPaymentAuthenticationManager(ThreeDsAuthenticator paymentAuthenticationManager) {
            model.paymentAuthenticationManager = paymentAuthenticationManager;
            return this;
        }

        public Builder withOrderParameters(OrderParameters orderParameters) {
            model.orderParameters = orderParameters;
            return this;
        }

        public Builder setIsFlightChange(boolean isFlightChange) {
            model.isFlightChange = isFlightChange;
            return this;
        }

        public Builder withFlightChangeManager(FlightChangeManager flightChangeManager) {
            model.flightChangeManager = flightChangeManager;
            return this;
        }

        public CreditCardEntryModel build() {
            return model;
        }
    }
}
