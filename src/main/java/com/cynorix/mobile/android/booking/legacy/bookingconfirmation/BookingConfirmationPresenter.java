package com.cynorix.mobile.android.booking.legacy.bookingconfirmation;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.bookingconfirmation.BookingConfirmationView;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.model.custom.PurchaseError;
import com.cynorix.mobile.android.booking.model.custom.PurchaseErrorKt;

import io.reactivex.Observable;
import toggles.FeatureFlagChecker;

import static networkerror.NetworkErrorResolver.resolve;

/**
 * Fetches the fare rules of the purchased booking for the legacy confirmation screen, from the
 * shop BFF or the legacy endpoint as the checkout does, and hands them (or the error) to the view.
 */
public class BookingConfirmationPresenter {

    private final CheckoutDatasource checkoutDatasource;
    private final BookingConfirmationView confirmationView;
    private final FeatureFlagChecker togglesManager;
    private final CheckoutLegacyDatasource checkoutLegacyDatasource;

    public BookingConfirmationPresenter(CheckoutDatasource checkoutDatasource, BookingConfirmationView confirmationView,
                                        FeatureFlagChecker togglesManager, CheckoutLegacyDatasource checkoutLegacyDatasource) {
        this.checkoutDatasource = checkoutDatasource;
        this.confirmationView = confirmationView;
        this.togglesManager = togglesManager;
        this.checkoutLegacyDatasource = checkoutLegacyDatasource;
    }

    public void getFareRule(Link fareRuleLink, String cacheKey) {
        FareRulesRequest request = new FareRulesRequest(fareRuleLink);
        confirmationView.showProgressDialog();
        Observable<FareRulesResponseModel> fareRules = togglesManager.isFeatureEnabled("zulu_shop_bff_migration")
                ? checkoutDatasource.getFareRulesViaRxSingle(cacheKey, request, togglesManager.isFeatureEnabled("brown_out_faresrules"))
                : checkoutLegacyDatasource.getFareRulesViaRxSingle(cacheKey, request);
        fareRules.subscribe(new ResponseObserver<FareRulesResponseModel>() {
            @Override
            public void onNext(FareRulesResponseModel fareRulesResponseModel) {
                confirmationView.hideProgressDialog();
                confirmationView.showFareRules(fareRulesResponseModel);
            }

            @Override
            public void onError(Throwable e) {
                confirmationView.hideProgressDialog();
                Optional<NetworkError> networkError = e instanceof Rx2DorleFenException
                        ? PurchaseErrorKt.toNetworkErrorOptional((PurchaseError) ((Rx2DorleFenException) e).getError(), "fareRules", togglesManager)
                        : resolve(e);
                if (networkError.isPresent()) {
                    confirmationView.showErrorDialog(networkError.get());
                }
            }
        });
    }
}
