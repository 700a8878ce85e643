package com.cynorix.mobile.android.booking.payment.model;

import app.payments.auth.ThreeDsAuthenticator;

import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.FlightChangeManager;
import com.cynorix.mobile.android.booking.payment.view.PaymentInfoForPurchaserView;
import com.cynorix.mobile.android.booking.payment.viewmodel.PaymentInfoForPurchaserViewModel;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;

/**
 * What PaymentInfoForPurchaserPresenter works with: the screen, its view model, the order being
 * paid and the payment services. Built by PaymentInfoForPurchaserActivity through the Builder; a
 * part not given stays null.
 */
public class PaymentInfoForPurchaserModel {

    private PaymentInfoForPurchaserViewModel viewModel;
    private OrderParameters orderParams;
    private ThreeDsAuthenticator paymentAuthenticationManager;
    private PaymentInfoForPurchaserView view;
    private PaymentManager paymentManager;
    private FlightChangeManager flightChangeManager;

    private PaymentInfoForPurchaserModel() {
    }

    public PaymentInfoForPurchaserViewModel getViewModel() {
        return viewModel;
    }

    public OrderParameters getOrderParams() {
        return orderParams;
    }

    public ThreeDsAuthenticator getPaymentAuthenticationManager() {
        return paymentAuthenticationManager;
    }

    public PaymentInfoForPurchaserView getView() {
        return view;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    public FlightChangeManager getFlightChangeManager() {
        return flightChangeManager;
    }

    public static class Builder {
        private final PaymentInfoForPurchaserModel model = new PaymentInfoForPurchaserModel();

        public Builder withViewModel(PaymentInfoForPurchaserViewModel viewModel) {
            model.viewModel = viewModel;
            return this;
        }

        public Builder withOrderParams(OrderParameters orderParams) {
            model.orderParams = orderParams;
            return this;
        }

        public Builder withPaymentAuthenticationManager(ThreeDsAuthenticator paymentAuthenticationManager) {
            model.paymentAuthenticationManager = paymentAuthenticationManager;
            return this;
        }

        public Builder withView(PaymentInfoForPurchaserView view) {
            model.view = view;
            return this;
        }

        public Builder withPaymentManager(PaymentManager paymentManager) {
            model.paymentManager = paymentManager;
            return this;
        }

        public Builder withFlightChangeManager(FlightChangeManager flightChangeManager) {
            model.flightChangeManager = flightChangeManager;
            return this;
        }

        public PaymentInfoForPurchaserModel build() {
            return model;
        }
    }
}
