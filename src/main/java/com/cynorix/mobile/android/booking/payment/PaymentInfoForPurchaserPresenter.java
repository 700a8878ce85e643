/*
 * Drives the purchaser's payment step for two flows: booking checkout and paid flight changes. For
 * checkout, doPurchaseAllOrAuthenticatePayment checks the selected card, submits payment details,
 * and then starts 3-D Secure authentication with the reference id those details return. Later,
 * purchaseAll sends the order with that reference, and doPurchaseAllCardAccepted sends it again
 * after the card agreement. For flight changes, initOrderCallAuthentication authenticates the card
 * with the fare total, and makeOrderCall then fetches the confirmation. Each request shows a
 * progress dialog, and its observer hides it before routing the result or error to the view. A
 * feature flag picks which checkout datasource handles purchase and consent calls.
 */
package com.cynorix.mobile.android.booking.payment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.payments.auth.ThreeDsAuthenticator;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.FlightChangeManager;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.CardBillingAddress;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.CardDetails;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.ProfileBillingInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.BillingAddress;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.CardHolderName;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard;
import com.cynorix.mobile.android.booking.model.custom.PurchaseError;
import com.cynorix.mobile.android.booking.model.custom.PurchaseErrorKt;
import com.cynorix.mobile.android.booking.payment.model.PaymentInfoForPurchaserModel;
import com.cynorix.mobile.android.booking.payment.view.PaymentInfoForPurchaserView;
import com.cynorix.mobile.android.booking.payment.viewmodel.PaymentInfoForPurchaserViewModel;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardResponseModel;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentMethod;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;

import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;

import io.reactivex.Observer;

import networkerror.NetworkErrorResolver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.ResponseBody;

import toggles.FeatureFlagChecker;

/**
 * Holds the collaborators taken from the model at construction, plus the one mutable reference id
 * kept between purchase calls. The flow methods must be called in the order described above.
 */
public class PaymentInfoForPurchaserPresenter {

    private final CheckoutDatasource checkoutDatasource;

    private final CheckoutLegacyDatasource checkoutLegacyDatasource;

    private final PaymentInfoForPurchaserViewModel viewModel;

    private final OrderParameters orderParameters;

    private final ThreeDsAuthenticator paymentAuthenticationManager;

    private final PaymentInfoForPurchaserView view;

    /**
     * Payment type label sent with every PaymentDetailsRequest built here.
     */
    private final static String PAYMENT_TYPE = "Credit Card";

    /**
     * Joins card type and saved form-of-payment id with an underscore, so type "VI" and id "3"
     * give "VI_3".
     */
    private final static String SAVED_FOP_ID_FORMAT = "%s_%s";

    private final PaymentManager paymentManager;

    /**
     * Null until purchaseAll receives a non-empty reference. After that it is kept and reused by
     * purchaseAll calls that pass null or empty, and by doPurchaseAllCardAccepted.
     */
    private String paymentReferenceId = null;

    private final FlightChangeManager flightChangeManager;

    private final FeatureFlagChecker togglesManager;

    /**
     * Filled only by a CC_PRESENTATION_ERROR response. The retry after the card agreement sends the
     * request builder's own service text, not this one. It stays null if no such error has happened yet.
     */
    @Nullable
    private String creditCardCheckBdsText;

    /**
     * Reads the view model, order parameters, authenticator, view, payment manager and flight
     * change manager from the model once, so they cannot be swapped later. The datasources and
     * flag checker are passed in directly.
     */
    public PaymentInfoForPurchaserPresenter(PaymentInfoForPurchaserModel paymentInfoModel, CheckoutDatasource checkoutDatasource, FeatureFlagChecker togglesManager, CheckoutLegacyDatasource checkoutLegacyDatasource) {
        viewModel = paymentInfoModel.getViewModel();
        orderParameters = paymentInfoModel.getOrderParams();
        paymentAuthenticationManager = paymentInfoModel.getPaymentAuthenticationManager();
        view = paymentInfoModel.getView();
        paymentManager = paymentInfoModel.getPaymentManager();
        flightChangeManager = paymentInfoModel.getFlightChangeManager();
        this.checkoutDatasource = checkoutDatasource;
        this.togglesManager = togglesManager;
        this.checkoutLegacyDatasource = checkoutLegacyDatasource;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    /**
     * Fetches the flight change confirmation for the given trip link, cart and cache key. Results
     * are moved to the main thread before the observer touches the view.
     */
    public void makeOrderCall(String cartId, String cacheKey, String tripLinkId) {
        view.showProgressDialog();
        flightChangeManager.getFlightChangeOrder(tripLinkId, cartId, cacheKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getOrderResponseObserver());
    }

    /**
     * Turns the confirmation response into navigation, passing along the selected card type. An
     * error the resolver cannot map is shown as a default NetworkError.
     */
    private ResponseObserver<FlightChangePurchaseConfirmationResponse> getOrderResponseObserver() {
        return new ResponseObserver<FlightChangePurchaseConfirmationResponse>() {
            @Override
            public void onError(Throwable e) {
                Optional<NetworkError> resolveNetworkError = NetworkErrorResolver.resolve(e);
                NetworkError error = resolveNetworkError.isPresent() ? resolveNetworkError.get() : new NetworkError();
                view.hideProgressDialog();
                view.showErrorDialog(error);
            }

            @Override
            public void onNext(FlightChangePurchaseConfirmationResponse purchaseConfirmationResponse) {
                view.hideProgressDialog();
                view.navigateToFlightChangePurchaseConfirmation(purchaseConfirmationResponse, getSelectedCreditCardType());
            }

        };
    }

    /**
     * Repeats the purchase with the credit card agreement flag set. It is meant for the retry
     * after the user accepts the dialog shown for CC_PRESENTATION_ERROR. It uses the stored
     * reference id, so purchaseAll must have stored one first, otherwise the request carries null.
     */
    public void doPurchaseAllCardAccepted() {
        view.showProgressDialog();

        // The same flag name is checked in purchaseAll and makeFareChangeConsentCall. When it is
        // on, checkoutDatasource is used; when it is off, checkoutLegacyDatasource is used. Both
        // paths share one observer.
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            checkoutDatasource
                    .purchaseAllViaRxSingle(orderParameters.getCacheKey(), orderParameters.getTripLinkUserId(),
                            buildPurchaseAllRequestWithAcceptCreditCardAgreement(paymentReferenceId)).subscribe(
                    getPurchaseAllObserver());
        } else {
            checkoutLegacyDatasource
                    .purchaseAllViaRxSingle(orderParameters.getCacheKey(), orderParameters.getTripLinkUserId(),
                            buildPurchaseAllRequestWithAcceptCreditCardAgreement(paymentReferenceId)).subscribe(
                    getPurchaseAllObserver());
        }

    }

    /**
     * Same fields as buildPurchaseAllRequest, plus the agreement parameters set to true.
     */
    private PurchaseAllRequest buildPurchaseAllRequestWithAcceptCreditCardAgreement(String paymentReferenceId) {

        return new PurchaseAllRequest.Builder()
                .cartId(orderParameters.getCartId())
                .tripLinkUserId(orderParameters.getTripLinkUserId())
                .paymentReferenceId(paymentReferenceId)
                .setPurchasedInsurance(orderParameters.getOrder().isPurchaseInsurance())
                .addCreditCardAgreementParams(true)
                .build();
    }

    /**
     * Only a non-empty argument replaces the stored reference. For example, purchaseAll("abc")
     * followed by purchaseAll(null) sends "abc" both times.
     */
    public void purchaseAll(String paymentReferenceId) {

        if (!StringUtils2.isNullOrEmpty(paymentReferenceId)) {
            this.paymentReferenceId = paymentReferenceId;
        }

        view.showProgressDialog();

        // Unlike makeOrderCall, there is no observeOn here. The observer's callbacks run on
        // whichever thread the datasource's Single emits on.
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration"))
            checkoutDatasource
                    .purchaseAllViaRxSingle(orderParameters.getCacheKey(), orderParameters.getTripLinkUserId(),
                            buildPurchaseAllRequest(this.paymentReferenceId)).subscribe(getPurchaseAllObserver());
        else
            checkoutLegacyDatasource
                    .purchaseAllViaRxSingle(orderParameters.getCacheKey(), orderParameters.getTripLinkUserId(),
                            buildPurchaseAllRequest(this.paymentReferenceId)).subscribe(getPurchaseAllObserver());
    }

    /**
     * Builds the request from cart, user, reference and insurance choice. It assumes getOrder() is
     * non-null.
     */
    private PurchaseAllRequest buildPurchaseAllRequest(String paymentReferenceId) {
        return new PurchaseAllRequest.Builder()
                .cartId(orderParameters.getCartId())
                .tripLinkUserId(orderParameters.getTripLinkUserId())
                .paymentReferenceId(paymentReferenceId)
                .setPurchasedInsurance(orderParameters.getOrder().isPurchaseInsurance())
                .build();
    }

    /**
     * Shared by both purchase calls and both datasources. Every outcome first hides the progress
     * dialog.
     */
    private Observer<PurchaseAllResponse> getPurchaseAllObserver() {

        return new ResponseObserver<PurchaseAllResponse>() {
            @Override
            public void onError(Throwable e) {

                Optional<NetworkError> resolveNetworkError;
                view.hideProgressDialog();
                // A Rx2DorleFenException is expected to wrap a PurchaseError, which is cast and
                // converted with the "purchaseAll" context. Any other throwable goes through the
                // generic resolver.
                if (e instanceof Rx2DorleFenException) {
                    resolveNetworkError = PurchaseErrorKt.toNetworkErrorOptional(((PurchaseError) ((Rx2DorleFenException) e).getError()), "purchaseAll", togglesManager);
                } else {
                    resolveNetworkError = NetworkErrorResolver.resolve(e);
                }
                // When neither path yields an error, an empty NetworkError is shown so the user
                // still gets a dialog.
                NetworkError error = resolveNetworkError.isPresent() ? resolveNetworkError.get() : new NetworkError();
                view.showErrorDialog(error);
            }

            @Override
            public void onNext(PurchaseAllResponse purchaseAllResponse) {

                view.hideProgressDialog();
                CheckoutErrorInfo errorInfo = purchaseAllResponse.getCheckoutErrorInfo();
                // The order of checks matters: a SUCCESS status wins whatever the key is. Only
                // non-success responses are matched on key, and all comparisons ignore case. A
                // response without error info counts as a failure.
                if (errorInfo != null) {
                    if ("SUCCESS".equalsIgnoreCase(errorInfo.getStatus())) {
                        view.completePurchaseAll(purchaseAllResponse);
                    } else if ("FARE_CHANGE".equalsIgnoreCase(errorInfo.getKey())) {
                        view.showFareChangeDialog(errorInfo);
                    } else if ("CC_PRESENTATION_ERROR".equalsIgnoreCase(errorInfo.getKey())) {
                        // Keeps the server's message for this error and then asks the view for the
                        // card presentation dialog, which can lead to doPurchaseAllCardAccepted.
                        creditCardCheckBdsText = purchaseAllResponse.getCheckoutErrorInfo().getMessage();
                        view.showCreditCardPresentationDialog();
                    } else {
                        // Unrecognised keys are shown using the response's own key and message.
                        view.showErrorDialog(new NetworkError(errorInfo.getKey(), errorInfo.getMessage(), null));
                    }
                } else {
                    view.showErrorDialog(new NetworkError());
                }
            }
        };
    }

    /**
     * Stops before any network call when isFopValid fails, showing the CVV error. Otherwise it
     * hides that error and submits the card, and authentication continues in the payment details
     * observer.
     */
    public void doPurchaseAllOrAuthenticatePayment() {

        if (!isFopValid()) {
            viewModel.setCvvErrorVisibility(View.VISIBLE);
            return;
        }
        viewModel.setCvvErrorVisibility(View.GONE);
        view.showProgressDialog();
        // Sends the stored card built from the selected billing info, keyed by cache key and cart
        // id.
        paymentManager.submitPaymentDetails(orderParameters.getCacheKey(), orderParameters.getCartId(), buildPaymentDetailsRequest()).subscribe(getPaymentDetailsObserver());
    }

    /**
     * Flight change counterpart of doPurchaseAllOrAuthenticatePayment. It validates the same way,
     * then goes straight to authentication without submitting payment details, using a request
     * that carries the card and the fare total.
     */
    public void initOrderCallAuthentication() {
        if (!isFopValid()) {
            viewModel.setCvvErrorVisibility(View.VISIBLE);
            return;
        }
        viewModel.setCvvErrorVisibility(View.GONE);
        view.showProgressDialog();
        paymentAuthenticationManager.authenticate(buildCardAuthenticationRequestForFlightChange());
    }

    /**
     * On success, onNext hands the returned reference id to the authenticator. A null id becomes
     * an empty string. On error, the progress dialog is hidden and the resolved error is shown.
     */
    private Observer<PaymentDetailsResponse> getPaymentDetailsObserver() {

        return new ResponseObserver<PaymentDetailsResponse>() {
            @Override
            public void onError(@NonNull Throwable e) {

                view.hideProgressDialog();
                Optional<NetworkError> resolveNetworkError = NetworkErrorResolver.resolve(e);
                NetworkError error = resolveNetworkError.isPresent() ? resolveNetworkError.get() : new NetworkError();
                view.showErrorDialog(error);
            }


            @Override
            public void onNext(PaymentDetailsResponse response) {
                paymentAuthenticationManager.authenticate(buildCardAuthenticationRequest(StringUtils2.emptyIfNull(response.getPaymentReferenceId())));
            }
        };
    }

    /**
     * Builds a checkout authentication request with an empty form of payment. Email and phone are
     * copied only when both profile and passenger seat info exist; otherwise they are left unset.
     */
    private CardAuthenticationRequest buildCardAuthenticationRequest(String paymentReferenceId) {
        CardAuthenticationRequest cardAuthRequest = new CardAuthenticationRequest();
        cardAuthRequest.setFormOfPaymentDTO(new FormOfPaymentDTO());
        cardAuthRequest.setCacheKey(orderParameters.getCacheKey());
        cardAuthRequest.setPaymentReferenceId(paymentReferenceId);
        if (orderParameters.getProfile() != null && orderParameters.getProfile().getPassengerSeatInfo() != null) {
            cardAuthRequest.setEmailAddress(orderParameters.getProfile().getPassengerSeatInfo().getEmailAddress());
            cardAuthRequest.setPhoneNumber(orderParameters.getProfile().getPassengerSeatInfo().getPhoneNumber());
        }
        return cardAuthRequest;
    }

    /**
     * Copies the selected billing info and the typed cardholder name into a StoredCard. It
     * requires a selected billing info with card details, because both are dereferenced without
     * checks.
     */
    private PaymentDetailsRequest buildPaymentDetailsRequest() {
        StoredCard storedCard = new StoredCard();
        ProfileBillingInfo billingInfo = viewModel.getSelectedFopBillingInfo();
        storedCard.setBillingAddress(new BillingAddress(billingInfo.getCardBillingAddress()));
        storedCard.setCardHolderName(new CardHolderName(viewModel.getFirstName(), viewModel.getLastName()));

        CardDetails cardDetails = billingInfo.getCardDetails();
        storedCard.setAlias(cardDetails.getAlias());
        storedCard.setExpirationMonthNum(cardDetails.getExpirationMonth());
        storedCard.setExpirationYearNum(cardDetails.getExpirationYear());
        storedCard.setCardType(cardDetails.getType());
        storedCard.setPaymentCardNumber(cardDetails.getCardNumber());
        storedCard.setPurchaseVerifyFlag(cardDetails.isPurchaseVerifyFlag());
        storedCard.setLastFourDigits(cardDetails.getLastFourDigits());
        storedCard.setSavedFormOfPaymentId(cardDetails.getSavedFopId());

        // The security code is sent only for cards that are not pre-verified. This matches
        // isFopValid, which only demands a CVV for such cards.
        if (!billingInfo.isPreVerified()) {
            storedCard.setPaymentCardSecurityCode(viewModel.getCvv());
        }

        return new PaymentDetailsRequest(storedCard, PAYMENT_TYPE);
    }

    /**
     * A card passes if it is pre-verified, or if a non-empty CVV has been typed. Example: not
     * pre-verified with CVV "" fails, while CVV "123" passes. It requires a selected billing info
     * to be present.
     */
    public boolean isFopValid() {
        return viewModel.getSelectedFopBillingInfo().isPreVerified() || !StringUtils2.isNullOrEmpty((viewModel.getCvv()));
    }

    /**
     * Combines the card's form of payment with the order's total fare for the flight change
     * authentication.
     */
    private CardAuthenticationRequest buildCardAuthenticationRequestForFlightChange() {

        CardAuthenticationRequest cardAuthRequest = new CardAuthenticationRequest();
        FormOfPaymentDTO formOfPaymentDTO = getFormOfPaymentDTO();
        formOfPaymentDTO.setPrice(getFlightChangeTotalPrice());
        cardAuthRequest.setFormOfPaymentDTO(formOfPaymentDTO);
        return cardAuthRequest;
    }

    /**
     * Parses the fare's total-without-currency string to a double and narrows it to float, so
     * "123.45" becomes 123.45f. A non-numeric or null string throws during parsing. If the order
     * or fare is missing, the Price is returned with no amount set.
     */
    private Price getFlightChangeTotalPrice() {
        Price price = new Price();
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();
        if (orderParameters != null && orderParameters.getOrder() != null && orderParameters.getOrder().getFare() != null) {
            Fare fare = orderParameters.getOrder().getFare();
            float totalFare = (float) Double.parseDouble(fare.getTotalForAllPaxNoCurrency());
            currencyEquivalentPriceAmt.setCurrencyAmt(totalFare);
            currencyEquivalentPriceAmt.setCurrencyCode(fare.getCurrencyCode());
            price.setCurrencyEquivalentPriceAmt(currencyEquivalentPriceAmt);
        }
        return price;
    }

    /**
     * Puts the CVV in only when one is typed. Card number, expiry, type, holder name and address
     * are set only when card details exist, so a missing card yields an otherwise empty payment
     * card.
     */
    private FormOfPaymentDTO getFormOfPaymentDTO() {
        FormOfPaymentDTO formOfPaymentDTO = new FormOfPaymentDTO();
        PaymentCardResponseModel paymentCardResponseModel = new PaymentCardResponseModel();
        CardDetails cardDetails = viewModel.getSelectedFopBillingInfo().getCardDetails();
        com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName createdHolderName = new com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName();
        createdHolderName.setFirstName(viewModel.getFirstName());
        createdHolderName.setLastName(viewModel.getLastName());
        if (!StringUtils2.isNullOrEmpty(viewModel.getCvv()))
            paymentCardResponseModel.setCardVerificationValueNum(viewModel.getCvv());
        if (cardDetails != null) {
            paymentCardResponseModel.setTwoDigitsExpirationMonthNum(cardDetails.getExpirationMonth());
            paymentCardResponseModel.setExpirationYearNum(cardDetails.getExpirationYear());
            paymentCardResponseModel.setPaymentCardNum(cardDetails.getCardNumber());
            paymentCardResponseModel.setPaymentCardTypeCode(cardDetails.getType());
            paymentCardResponseModel.setCardHolderName(createdHolderName);
            paymentCardResponseModel.setBillingAddress(getBillingAddress());
        }

        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.setPaymentCard(paymentCardResponseModel);
        if (cardDetails != null) {
            // The fop id is built from type and saved id with SAVED_FOP_ID_FORMAT. String.format
            // writes a null value as "null".
            paymentMethod.setFopId(String.format(SAVED_FOP_ID_FORMAT, cardDetails.getType(), cardDetails.getSavedFopId()));
        }
        // The method-level billing address is a separate instance from the one on the payment
        // card, built from the same billing info.
        paymentMethod.setBillingAddress(getBillingAddress());
        formOfPaymentDTO.setPaymentMethod(paymentMethod);
        return formOfPaymentDTO;
    }

    /**
     * Maps the selected card's billing address to the 3-D Secure model, with country to country
     * code and state to subdivision code. When no billing info or address is selected, it returns
     * an empty address instead of null.
     */
    private com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress getBillingAddress() {

        com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress billingAddress = new com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress();

        if (viewModel.getSelectedFopBillingInfo() != null && viewModel.getSelectedFopBillingInfo().getCardBillingAddress() != null) {
            CardBillingAddress cardBillingAddress = viewModel.getSelectedFopBillingInfo().getCardBillingAddress();
            billingAddress.setCountryCode(cardBillingAddress.getCountry());
            billingAddress.setCountrySubdivisionCode(cardBillingAddress.getState());
            billingAddress.setCityLocalityName(cardBillingAddress.getCity());
            billingAddress.setAddressLine1Text(cardBillingAddress.getStreetAddress());
            billingAddress.setPostalCode(cardBillingAddress.getPostalCode());
        }
        return billingAddress;
    }


    /**
     * Sends the user's answer to a fare change for this cart. The flag picks the datasource, as in
     * purchaseAll.
     */
    public void makeFareChangeConsentCall(boolean consentFlag) {

        view.showProgressDialog();
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration"))
            checkoutDatasource.fareChangeConsentViaRxSingle(orderParameters.getCacheKey(),
                    orderParameters.getCartId(), consentFlag).subscribe(getFareChangeConsentObserver());
        else
            checkoutLegacyDatasource.fareChangeConsentViaRxSingle(orderParameters.getCacheKey(),
                    orderParameters.getCartId(), consentFlag).subscribe(getFareChangeConsentObserver());
    }

    /**
     * The response body is not inspected: any successful emission counts as accepted consent and
     * is reported to the view.
     */
    @NonNull
    private Observer<ResponseBody> getFareChangeConsentObserver() {

        return new ResponseObserver<ResponseBody>() {
            @Override
            public void onError(@NonNull Throwable e) {
                view.hideProgressDialog();
                Optional<NetworkError> resolveNetworkError = NetworkErrorResolver.resolve(e);
                NetworkError error = resolveNetworkError.isPresent() ? resolveNetworkError.get() : new NetworkError();
                view.showErrorDialog(error);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                view.hideProgressDialog();
                view.fareChangeConsentSuccess();
            }
        };
    }

    public String getCacheKey() {

        return orderParameters.getCacheKey();
    }

    /**
     * Returns an empty string instead of null when the view model, billing info or card details
     * are missing, so navigation always receives a value.
     */
    private String getSelectedCreditCardType() {

        return viewModel != null && viewModel.getSelectedFopBillingInfo() != null &&
                viewModel.getSelectedFopBillingInfo().getCardDetails() != null ? viewModel.getSelectedFopBillingInfo().getCardDetails().getType() : "";

    }
}
