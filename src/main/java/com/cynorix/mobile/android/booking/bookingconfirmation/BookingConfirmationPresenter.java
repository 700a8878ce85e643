/*
 * Requests fare rules for a link through the checkout service and passes the outcome to a view. A
 * progress dialog is shown before the call and hidden when a result or an error arrives. The
 * presenter keeps the service and view for its whole lifetime, and each getFareRule call
 * subscribes a new observer.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.errors.NetworkErrorConverter;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.booking.checkout.services.CheckoutService;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;

import io.reactivex.Observer;

public class BookingConfirmationPresenter {

    private CheckoutService checkoutService;
    private BookingConfirmationView confirmationView;

    public BookingConfirmationPresenter(CheckoutService checkoutService, BookingConfirmationView confirmationView) {
        this.checkoutService = checkoutService;
        this.confirmationView = confirmationView;
    }

    public void getFareRule(Link link, String page) {
        FareRulesRequest request = new FareRulesRequest(link);
        confirmationView.showProgressDialog();
        // The page is handed to the service as is, alongside the request built from the link.
        checkoutService.getFareRules(page, request).subscribe(getFareRulesObserver());
    }

    /**
     * Each observer captures the presenter's view, so overlapping requests all report to that same
     * view.
     */
    private Observer<FareRulesResponseModel> getFareRulesObserver() {
        return new SimpleObserver<FareRulesResponseModel>() {
            @Override
            public void onNext(FareRulesResponseModel fareRules) {
                confirmationView.hideProgressDialog();
                confirmationView.showFareRules(fareRules);
            }

            @Override
            public void onError(Throwable e) {
                confirmationView.hideProgressDialog();
                // When the throwable cannot be turned into a NetworkError, the dialog is still
                // hidden but no error is shown.
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(e);
                if (networkError.isPresent()) {
                    confirmationView.showErrorDialog(networkError.get());
                }
            }
        };
    }

}
