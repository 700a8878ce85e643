/*
 * Validates a credit-card form, shows each field's state through the view action, and sends a
 * valid card down one of several payment paths. A valid card is handed to the view for reshop,
 * authenticated or handed off for a flight change, saved as trip seat-map payment details, or
 * saved for checkout. After a checkout save, a chain of RxJava observers may add the card to the
 * wallet, look up the eligible form of payment, authenticate it and finally purchase the cart.
 * Mutable fields carry state between these steps: the last built card details, the name flags from
 * the last validation, the current payment reference id and the wallet intent.
 */
package com.cynorix.mobile.android.booking.payment.presenter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.payments.auth.ThreeDsAuthenticator;

import com.cynorix.form.builder.viewModel.BaseViewModel;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.flightchange.legacy.services.FlightChangeManager;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Profile;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopNewCardInfo;
import com.cynorix.mobile.android.booking.model.custom.PurchaseError;
import com.cynorix.mobile.android.booking.model.custom.PurchaseErrorKt;
import com.cynorix.mobile.android.booking.payment.actions.CreditCardEntryViewAction;
import com.cynorix.mobile.android.booking.payment.helper.CreditCardEntryHelperKt;
import com.cynorix.mobile.android.booking.payment.model.CreditCardEntryModel;
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryDetails;
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryRequest;
import com.cynorix.mobile.android.booking.payment.service.model.CreditCardEntryWalletRequest;
import com.cynorix.mobile.android.booking.payment.validator.CreditCardEntryFormValidator;
import com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel;
import com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel;
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail;
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetailKt;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardResponseModel;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentMethod;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest;
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;
import com.google.common.base.Strings;

import networkerror.NetworkErrorResolver;

import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;

import io.reactivex.Observer;

import j3.Logger2;

import java.io.IOException;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import json.GsonProvider;

import toggles.FeatureFlagChecker;

/**
 * No scheduler is set for most calls: each network call subscribes an observer built here, and
 * only makeOrderCall moves its results to the main thread. The other chains deliver on whatever
 * scheduler their source uses.
 */
public class CreditCardEntryPresenter {

    /**
     * Log tag used when the save response cannot be read as JSON in doRetrieveFop.
     */
    private static final String TAG = "CreditCardEntryPresenter";

    /**
     * Holds the message from a CC_PRESENTATION_ERROR purchase response. The retry with the card
     * agreement sends the request builder's own service text; this stays null until that error has been seen.
     */
    @Nullable
    private String creditCardCheckBdsText;
    private final CreditCardEntryFormValidator creditCardEntryFormValidator;
    private final ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel;
    private final CreditCardEntryViewAction creditCardViewAction;
    private final CreditCardEntryViewModel creditCardEntryViewModel;
    /**
     * Card details built by the last successful saveCard, and null until then, which is why
     * getCardType falls back to an empty string. The flight-change form-of-payment builder reads
     * its billing address without a null check, so it depends on saveCard having set this first.
     */
    private CreditCardEntryDetails creditCardEntryDetails;
    /**
     * Written by isValidName on every validation and read afterwards by
     * displayCreditCardEntryInvalidError to pick the message. Both are false until the first
     * validation runs.
     */
    private boolean firstNameValid, lastNameValid;
    private PaymentDataSource paymentDataSource;
    /**
     * Null until setSaveToWalletIntent is called. savePaymentInfo captures the current value when
     * it subscribes, so it must be set before saveCard for navigation to receive it.
     */
    private Intent saveToWalletIntent;

    private final CheckoutModel checkoutModel;
    private final PaymentManager paymentManager;
    private final ThreeDsAuthenticator paymentAuthenticationManager;
    private final OrderParameters orderParameters;
    private final FlightChangeManager flightChangeManager;
    /**
     * Fixed at construction. When true, non-reshop saves go to the flight-change path instead of
     * the checkout save.
     */
    private final boolean isFlightChange;
    private final CheckoutDatasource checkoutDatasource;
    private final CheckoutLegacyDatasource checkoutLegacyDatasource;
    private final FeatureFlagChecker togglesManager;
    /**
     * Starts as the constructor argument and is overwritten by every purchaseAll call, so a retry
     * after the card agreement reuses the id from the last purchase attempt.
     */
    private String paymentReferenceId;

    /**
     * Reads each collaborator from the entry model once and keeps those references. The checkout
     * data sources, toggle checker and initial reference id are passed in separately.
     */
    public CreditCardEntryPresenter(CreditCardEntryModel creditCardEntryModel, CheckoutDatasource checkoutDatasource, FeatureFlagChecker togglesManager, String paymentReferenceId, CheckoutLegacyDatasource checkoutLegacyDatasource){
        creditCardEntryFormValidator = creditCardEntryModel.getCreditCardEntryFormValidator();
        confirmationDisclaimerViewModel = creditCardEntryModel.getConfirmationDisclaimerViewModel();
        creditCardViewAction = creditCardEntryModel.getCreditCardViewAction();
        creditCardEntryViewModel = creditCardEntryModel.getCreditCardEntryViewModel();
        checkoutModel = creditCardEntryModel.getCheckoutModel();
        paymentManager = creditCardEntryModel.getPaymentManager();
        paymentAuthenticationManager = creditCardEntryModel.getPaymentAuthenticationManager();
        orderParameters = creditCardEntryModel.getOrderParameters();
        isFlightChange = creditCardEntryModel.isFlightChange();
        flightChangeManager = creditCardEntryModel.getFlightChangeManager();
        this.checkoutDatasource = checkoutDatasource;
        this.togglesManager = togglesManager;
        this.paymentReferenceId = paymentReferenceId;
        this.checkoutLegacyDatasource = checkoutLegacyDatasource;
    }

    /**
     * Runs every check without stopping at the first failure, so each control's error state is
     * refreshed in one pass and the name flags are always updated. The result is true only if both
     * names pass, the security code passes when required, the terms view model is valid, both
     * expiry fields pass, and the disclaimer does not report terms as required.
     */
    private boolean isCreditCardValid(boolean isSecurityCodeRequired, String selectedCardType, BaseViewModel creditCardEntryTermsAndConditionsViewModel){
        boolean isValid = isValidName();

        // When no security code is required, the control is marked valid whatever it contains.
        if(isSecurityCodeRequired && !creditCardEntryFormValidator.isSecurityCodeValid(creditCardEntryViewModel.getCreditCardEntrySecurityCode(), selectedCardType)){
            isValid = false;
            creditCardViewAction.updateCreditCardSecurityCodeControlState(false);
        }else{
            creditCardViewAction.updateCreditCardSecurityCodeControlState(true);
        }

        if(!creditCardEntryTermsAndConditionsViewModel.isValid()){
            isValid = false;
        }

        if(!validDate()){
            isValid = false;
        }

        // A disclaimer that still reports terms as required fails the whole form and switches the
        // agreement control's state on.
        if(confirmationDisclaimerViewModel.isTermsAndConditionsRequired()){
            isValid = false;
            creditCardViewAction.updateAgreedTermsAndConditionsState(true);
        }

        return isValid;
    }

    /**
     * Resets both flags to true first, so a name corrected since the last attempt no longer counts
     * as invalid. Both names are checked even if the first fails, which keeps both controls in
     * step.
     */
    private boolean isValidName(){
        boolean isValid = true;
        firstNameValid = true;
        lastNameValid = true;

        if(!creditCardEntryFormValidator.isCreditCardNameValid(creditCardEntryViewModel.getCreditCardEntryFirstName())){
            isValid = false;
            firstNameValid = false;
            creditCardViewAction.updateCreditCardFirstNameControlState(false);
        }else {
            creditCardViewAction.updateCreditCardFirstNameControlState(true);
        }

        if(!creditCardEntryFormValidator.isCreditCardNameValid(creditCardEntryViewModel.getCreditCardEntryLastName())){
            isValid = false;
            lastNameValid = false;
            creditCardViewAction.updateCreditCardLastNameControlState(false);
        } else {
            creditCardViewAction.updateCreditCardLastNameControlState(true);
        }
        return isValid;
    }

    /**
     * The month check receives the year as well, so whether a month is accepted can depend on the
     * chosen year. The year is also checked on its own, and both controls are updated on every
     * call.
     */
    private boolean validDate(){
        boolean isValid = true;

        if(!creditCardEntryFormValidator.validExpiryMonth(creditCardEntryViewModel.getExpYearSpinner(), creditCardEntryViewModel.getExpMonthSpinner())) {
            creditCardViewAction.updateCreditCardExpiryMonthState(false);
            isValid = false;
        } else {
            creditCardViewAction.updateCreditCardExpiryMonthState(true);
        }

        if(!creditCardEntryFormValidator.validExpiryYear(creditCardEntryViewModel.getExpYearSpinner())){
            creditCardViewAction.updateCreditCardExpiryYearState(false);
            isValid = false;
        } else {
            creditCardViewAction.updateCreditCardExpiryYearState(true);
        }

        return isValid;
    }

    /**
     * Turns off focus-change handling before validating. On failure it turns it back on and shows
     * a single error; on success it stays off. A valid card is routed by priority: reshop wins
     * over flight change, and only when neither applies is the card saved for checkout behind a
     * progress dialog.
     */
    public void saveCard(boolean isFromReshop, boolean isSecuritySpinnerVisible, String selectedCardType, Map<String, String> creditCardEntryParamsMap, BaseViewModel creditCardEntryTermsAndConditionsViewModel) {
        creditCardEntryViewModel.setIgnoreFocusChangeCallback(true);

        if(isCreditCardValid(isSecuritySpinnerVisible, selectedCardType, creditCardEntryTermsAndConditionsViewModel)){

            // Kept in the field because getCardType and the flight-change request builders read it
            // later.
            creditCardEntryDetails = CreditCardEntryHelperKt.createCreditCardEntryForRequest(selectedCardType, creditCardEntryViewModel, creditCardEntryParamsMap);

            if(isFromReshop) {
                creditCardViewAction.handleReshop(new ReshopNewCardInfo(creditCardEntryDetails));
            } else if (isFlightChange) {
                saveCreditCardForFlightChange();
            } else {
                creditCardViewAction.showProgressDialog();
                CreditCardEntryRequest creditCardEntryRequest = new CreditCardEntryRequest();
                creditCardEntryRequest.setCreditCardEntryDetails(creditCardEntryDetails);
                creditCardEntryRequest.setPaymentType("Credit Card");

                // The cart id is passed as the pnrId argument of savePaymentInfo and from there to
                // saveCreditCard.
                String cacheKey = checkoutModel.getCacheKey();
                String cartId = checkoutModel.getCartId();

                // The response lands in saveCreditCardObserver, which chooses between the wallet
                // save, direct navigation and the form-of-payment lookup.
                savePaymentInfo(cacheKey, cartId, paymentReferenceId, creditCardEntryRequest, creditCardEntryDetails);
            }
        } else {
            displayCreditCardEntryInvalidError();
            creditCardEntryViewModel.setIgnoreFocusChangeCallback(false);
        }
    }

    /**
     * Validates with the same rules as saveCard, then builds payment details straight from the
     * view model and params map rather than from the stored card details. Unlike saveCard, it does
     * not switch focus-change handling off first, but it does switch it on when validation fails.
     */
    public void saveCardForTripsSeatMap(Map<String, String> tripsSeatMapParamsMap, boolean isSecuritySpinnerVisible,
                                        String selectedCardType, Map<String, String> creditCardEntryParamsMap,
                                        BaseViewModel creditCardEntryTermsAndConditionsViewModel) {
        if(isCreditCardValid(isSecuritySpinnerVisible, selectedCardType, creditCardEntryTermsAndConditionsViewModel)) {
            PaymentDetailsRequest paymentDetailsRequest = CreditCardEntryHelperKt.createPaymentDetailsRequestFromCreditCardEntry(selectedCardType,
                    creditCardEntryViewModel, creditCardEntryParamsMap);

            creditCardViewAction.showProgressDialog();

            CreditCardEntryRequest creditCardEntryRequest = new CreditCardEntryRequest();
            creditCardEntryRequest.setCreditCardEntryDetails(creditCardEntryDetails);
            creditCardEntryRequest.setPaymentType("Credit Card");
            savePaymentForTripsSeatMap(paymentDetailsRequest, tripsSeatMapParamsMap);
        } else {
            displayCreditCardEntryInvalidError();
            creditCardEntryViewModel.setIgnoreFocusChangeCallback(false);
        }
    }

    /**
     * Subscribes at once; the observer from saveCreditCardForTripsSeatMap receives the response or
     * the error.
     */
    private void savePaymentForTripsSeatMap(PaymentDetailsRequest itemRequest, Map<String, String> paramsMap) {
        paymentManager.savePaymentDetails(itemRequest, paramsMap)
                .subscribe(saveCreditCardForTripsSeatMap());
    }

    /**
     * Exposed for tests, so the success and error handling can be driven without a network call.
     * onNext only navigates and leaves the loader alone, while onError hides it before any dialog.
     */
    @VisibleForTesting
    @NonNull
    public Observer<PaymentDetailsResponse> saveCreditCardForTripsSeatMap() {
        return new ResponseObserver<PaymentDetailsResponse>() {
            @Override
            public void onError(@NonNull Throwable throwable) {
                creditCardViewAction.hideLoader();

                Optional<NetworkError> errorOptional;

                // A typed service error is mapped through its error detail, and an empty mapping
                // still produces a blank NetworkError dialog. Other throwables go through the
                // shared resolver, and if it returns empty, no dialog appears.
                if (throwable instanceof Rx2DorleFenException) {
                    Rx2DorleFenException purchaseError = (Rx2DorleFenException) throwable;
                    errorOptional = Optional.fromNullable(ErrorDetailKt.toNetworkError((ErrorDetail) purchaseError.getError()));

                    if (!errorOptional.isPresent()) {
                        errorOptional = Optional.of(new NetworkError());
                    }
                } else {
                    errorOptional = NetworkErrorResolver.resolve(throwable);
                }

                if (errorOptional.isPresent()) {
                    creditCardViewAction.showErrorDialog(errorOptional.get());
                }
            }

            @Override
            public void onNext(PaymentDetailsResponse paymentDetailsResponse) {
                creditCardViewAction.navigateOnSaveCardForTripsSeatMap(paymentDetailsResponse);
            }
        };
    }

    /**
     * Returns an empty string instead of null when no details exist or they carry no type, so
     * callers can pass it on unchecked.
     */
    private String getCardType(){
        return creditCardEntryDetails != null && creditCardEntryDetails.getCardType() != null ? creditCardEntryDetails.getCardType() : "";
    }

    /**
     * The wallet intent field is read at this moment and captured by the observer, so a later
     * setSaveToWalletIntent call does not affect a request already sent.
     */
    private void savePaymentInfo(String cacheKey, String pnrId, String paymentReferenceId, CreditCardEntryRequest creditCardEntryRequest, CreditCardEntryDetails creditCardEntryDetails) {
        paymentManager.saveCreditCard(cacheKey, pnrId, paymentReferenceId, creditCardEntryRequest)
                .subscribe(saveCreditCardObserver(creditCardEntryDetails, saveToWalletIntent));
    }

    /**
     * Reads the same wallet intent field again, at the time of this second request.
     */
    private void savePaymentInfoForWallet(String cacheKey, String pnrId, String paymentReferenceId, CreditCardEntryWalletRequest creditCardEntryWalletRequest) {
        paymentManager.saveCreditCardToWallet(cacheKey, pnrId, paymentReferenceId, creditCardEntryWalletRequest)
                .subscribe(saveCreditCardForWalletObserver(saveToWalletIntent));
    }

    /**
     * Handles the checkout card save. On success the flow branches three ways. If
     * shouldSaveFopToWallet passes, the card is added to the wallet first. Otherwise the new
     * payment flow navigates straight to checkout, and the older flow parses the body and
     * continues to the form-of-payment lookup.
     */
    @NonNull
    private Observer<ResponseBody> saveCreditCardObserver(final CreditCardEntryDetails creditCardEntryDetails, final Intent saveToWalletIntent) {
        return new ResponseObserver<ResponseBody>() {

            @Override
            public void onError(@NonNull Throwable throwable) {
                creditCardViewAction.hideLoader();

                Optional<NetworkError> errorOptional;

                if (throwable instanceof Rx2DorleFenException) {
                    Rx2DorleFenException purchaseError = (Rx2DorleFenException) throwable;
                    // Mapping is tagged with the operation name saveCreditCard. An empty result
                    // still produces a blank NetworkError dialog.
                    errorOptional = PurchaseErrorKt.toNetworkErrorOptional((PurchaseError) purchaseError.getError(), "saveCreditCard", togglesManager);

                    if (!errorOptional.isPresent()) {
                        errorOptional = Optional.of(new NetworkError());
                    }
                } else {
                    errorOptional = NetworkErrorResolver.resolve(throwable);
                }

                if (errorOptional.isPresent()) {
                    creditCardViewAction.showErrorDialog(errorOptional.get());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (shouldSaveFopToWallet()) {
                    CreditCardEntryWalletRequest creditCardEntryWalletRequest = new CreditCardEntryWalletRequest();
                    creditCardEntryWalletRequest.setCreditCardEntryDetails(creditCardEntryDetails);
                    // The profile chain needs no null checks here: shouldSaveFopToWallet has just
                    // confirmed the profile, its seat info and a non-empty frequent flyer number.
                    creditCardEntryWalletRequest.setFrequentFlyerNumber(orderParameters.getProfile().getPassengerSeatInfo().getFrequentFlyerNumber());

                    // ADDFOP is the action code sent with the wallet request to add the card.
                    creditCardEntryWalletRequest.setActionCode("ADDFOP");

                    // The reference id comes from the checkout model, not from the
                    // paymentReferenceId field used for the checkout save. The loader is not
                    // hidden here; the wallet observer decides what follows.
                    savePaymentInfoForWallet(
                            checkoutModel.getCacheKey(),
                            checkoutModel.getCartId(),
                            checkoutModel.getPaymentReferenceId(),
                            creditCardEntryWalletRequest);
                } else {
                    if (creditCardEntryViewModel.isNewPaymentFlow()) {
                        creditCardViewAction.navigateToCheckout(saveToWalletIntent);
                    } else {
                        doRetrieveFop(responseBody);
                    }
                }
            }
        };
    }

    /**
     * Finishes the wallet save. When a typed service error maps to nothing, it falls back to
     * networkFailureError rather than a blank error. On success it continues exactly as the
     * checkout save does when no wallet step is needed.
     */
    @NonNull
    private Observer<ResponseBody> saveCreditCardForWalletObserver(final Intent intent) {
        return new ResponseObserver<ResponseBody>() {

            @Override
            public void onError(@NonNull Throwable throwable) {
                creditCardViewAction.hideLoader();

                Optional<NetworkError> errorOptional;

                if (throwable instanceof Rx2DorleFenException) {
                    Rx2DorleFenException purchaseError = (Rx2DorleFenException) throwable;

                    errorOptional = PurchaseErrorKt.toNetworkErrorOptional((PurchaseError) purchaseError.getError(), "saveCreditCardForWallet", togglesManager);

                    if (!errorOptional.isPresent()) {
                        errorOptional = Optional.of(NetworkError.networkFailureError());
                    }
                } else {
                    errorOptional = NetworkErrorResolver.resolve(throwable);
                }

                if (errorOptional.isPresent()) {
                    creditCardViewAction.showErrorDialog(errorOptional.get());
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The intent here is the one captured when the checkout save was made.
                if (creditCardEntryViewModel.isNewPaymentFlow()) {
                    creditCardViewAction.navigateToCheckout(intent);
                } else {
                    doRetrieveFop(responseBody);
                }
            }
        };
    }

    /**
     * Reads the save response as JSON to decide whether to continue. A body carrying
     * paymentReferenceId starts the eligible form-of-payment lookup behind a progress dialog.
     * Otherwise its error field is parsed and shown, and an unreadable or non-JSON body yields a
     * blank NetworkError.
     */
    private void doRetrieveFop(ResponseBody responseBody) {
            creditCardViewAction.hideLoader();
            JSONObject jsonObject = null;

            try
            {
                // ResponseBody.string() consumes the body, so it is read only once. IO and JSON
                // failures are logged and leave jsonObject null.
                jsonObject = new JSONObject(responseBody.string());
            }
            catch (JSONException | IOException e)
            {
                Logger2.error(TAG, e);
            }

            if(jsonObject != null) {
                // Only the key's presence is checked; the reference id used for authentication
                // comes from the lookup response instead.
                if(jsonObject.has("paymentReferenceId")) {
                    Profile profile = orderParameters.getProfile();
                    creditCardViewAction.showProgressDialog();

                    // The frequent flyer number is null when there is no profile or seat info.
                    paymentManager.retrieveEligibleFormOfPayment(
                            checkoutModel.getCacheKey(),
                            checkoutModel.getCartId(),
                            profile == null || profile.getPassengerSeatInfo() == null ? null : profile.getPassengerSeatInfo().getFrequentFlyerNumber(),
                            false)
                            .subscribe(getRetrieveEligibleFormOfPaymentObserver());

                } else {
                    // optString returns the error value as text, and Gson then maps it onto
                    // NetworkError's fields.
                    NetworkError error = GsonProvider.getGson().fromJson(jsonObject.optString("error"), NetworkError.class);
                    creditCardViewAction.showErrorDialog(error);
                }
            } else {
                creditCardViewAction.showErrorDialog(new NetworkError());
            }
    }

    /**
     * Used by makeOrderCall. On success it passes the stored card type, or an empty string when
     * none was built, to the confirmation screen. On error it always shows a dialog, falling back
     * to a blank NetworkError when the resolver finds nothing.
     */
    private ResponseObserver<FlightChangePurchaseConfirmationResponse> getOrderResponseObserver() {
        return new ResponseObserver<FlightChangePurchaseConfirmationResponse>() {
            @Override
            public void onNext(FlightChangePurchaseConfirmationResponse flightChangePurchaseConfirmationResponse) {
                creditCardViewAction.hideLoader();
                String cardType= getCardType();
                creditCardViewAction.navigateToFlightChangePurchaseConfirmation(flightChangePurchaseConfirmationResponse, cardType);
            }

            @Override
            public void onError(Throwable e) {
                Optional<NetworkError> errorOptional = NetworkErrorResolver.resolve(e);
                NetworkError error = errorOptional.isPresent() ? errorOptional.get() : new NetworkError();
                creditCardViewAction.hideLoader();
                creditCardViewAction.showErrorDialog(error);
            }
        };
    }

    /**
     * Handles the purchase response. The status is tested before the key, so a SUCCESS status
     * completes the purchase even when a key is also set. A missing error-info block is treated as
     * a failure.
     */
    @NonNull
    private Observer<PurchaseAllResponse> getPurchaseAllObserver() {
        return new ResponseObserver<PurchaseAllResponse>() {
            @Override
            public void onNext(PurchaseAllResponse purchaseAllResponse) {
                creditCardViewAction.hideLoader();

                if (purchaseAllResponse.getCheckoutErrorInfo() != null) {
                    if ("SUCCESS".equalsIgnoreCase(purchaseAllResponse.getCheckoutErrorInfo().getStatus())) {
                        // Example: cart id ABC123 gives the content key AMEX_FAB_CONTENT_ABC123.
                        purchaseAllResponse.setAmexFabContentKey(String.format("AMEX_FAB_CONTENT_%s", checkoutModel.getCartId()));
                        creditCardViewAction.completePurchaseAll(purchaseAllResponse);
                    } else if ("CC_PRESENTATION_ERROR".equalsIgnoreCase(purchaseAllResponse.getCheckoutErrorInfo().getKey())) {
                        // The credit Card check in BDS
                        creditCardCheckBdsText = purchaseAllResponse.getCheckoutErrorInfo().getMessage();
                        creditCardViewAction.showCreditCardPresentationDialog();
                    } else {
                        // Other cases fallback to default behavior.
                        creditCardViewAction.showErrorDialog(new NetworkError(purchaseAllResponse.getCheckoutErrorInfo().getKey(),
                                purchaseAllResponse.getCheckoutErrorInfo().getMessage(), null));
                    }
                } else {
                    creditCardViewAction.showErrorDialog(new NetworkError());
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                creditCardViewAction.hideLoader();

                Optional<NetworkError> networkErrorOptional;

                // Unlike the save observers, there is no fallback here: when the mapping or
                // resolver returns empty, the loader is hidden but no dialog is shown.
                if (throwable instanceof Rx2DorleFenException) {
                    Rx2DorleFenException purchaseError = (Rx2DorleFenException) throwable;
                    networkErrorOptional = PurchaseErrorKt.toNetworkErrorOptional((PurchaseError) purchaseError.getError(), "purchaseAll", togglesManager);
                } else {
                    networkErrorOptional = NetworkErrorResolver.resolve(throwable);
                }

                if (networkErrorOptional.isPresent()) {
                    creditCardViewAction.showErrorDialog(networkErrorOptional.get());
                }
            }
        };
    }

    // This observer wraps up the authentication process for FOP.
    @NonNull
    private Observer<RetrieveEligibleFormOfPaymentResponse> getRetrieveEligibleFormOfPaymentObserver() {
        // On success it starts authentication with the reference id from the lookup response and
        // leaves the progress dialog showing; only the error path hides it.
        return new ResponseObserver<RetrieveEligibleFormOfPaymentResponse>() {
            @Override
            public void onNext(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
                paymentAuthenticationManager.authenticate(buildCardAuthenticationRequest(retrieveEligibleFormOfPaymentResponse.getPaymentReferenceId()));
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                creditCardViewAction.hideLoader();
                Optional<NetworkError> networkErrorOptional = NetworkErrorResolver.resolve(throwable);

                if (networkErrorOptional.isPresent()) {
                    creditCardViewAction.showErrorDialog(networkErrorOptional.get());
                }
            }
        };
    }

    /**
     * All five conditions must hold: the user asked to save, the save option is visible, and there
     * is a profile with seat info carrying a non-empty frequent flyer number. Example: a checked
     * save box with the option hidden returns false.
     */
    private boolean shouldSaveFopToWallet() {
        Profile profile = orderParameters.getProfile();

        return creditCardEntryViewModel.isSaveCreditCard()
                && profile != null
                && profile.getPassengerSeatInfo() != null
                && !Strings.isNullOrEmpty(profile.getPassengerSeatInfo().getFrequentFlyerNumber())
                && creditCardEntryViewModel.getSaveCreditCardVisibility() == View.VISIBLE;
    }

    /**
     * Retries the purchase with the reference id kept from the last purchaseAll, and asks the
     * request builder to add the card-agreement parameters.
     */
    public void doPurchaseAllAfterCardAgreement() {
        purchaseAll(checkoutModel.getCacheKey(), checkoutModel.getCartId(), paymentReferenceId, true);
    }

    /**
     * Purchases with the reference id supplied by the caller. That id then becomes the stored one
     * for any card-agreement retry.
     */
    public void doAuthenticatedPurchaseAll(String paymentReferenceId) {
        purchaseAll(checkoutModel.getCacheKey(), checkoutModel.getCartId(), paymentReferenceId, false);
    }

    /**
     * Stores the reference id first so doPurchaseAllAfterCardAgreement can reuse it. It also shows
     * the progress dialog that the purchase observer later hides.
     */
    private void purchaseAll(String cacheKey, String cartId, String paymentReferenceId, boolean isCardAgreed) {
        this.paymentReferenceId = paymentReferenceId;
        creditCardViewAction.showProgressDialog();

        PurchaseAllRequest purchaseAllRequest = new PurchaseAllRequest.Builder()
                .cartId(cartId)
                .paymentReferenceId(paymentReferenceId)
                .tripLinkUserId(checkoutModel.getConcurTripLinkUserId())
                .addCreditCardAgreementParams(isCardAgreed)
                .build();

        // The toggle picks which data source sends the request. Both branches take the same
        // arguments and report to the same observer.
        if(togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            checkoutDatasource.purchaseAllViaRxSingle(checkoutModel.getCacheKey(), checkoutModel.getConcurTripLinkUserId(), purchaseAllRequest)
                    .subscribe(getPurchaseAllObserver());
        } else {
            checkoutLegacyDatasource.purchaseAllViaRxSingle(checkoutModel.getCacheKey(), checkoutModel.getConcurTripLinkUserId(), purchaseAllRequest)
                    .subscribe(getPurchaseAllObserver());
        }
    }

    /**
     * Shows the progress dialog before either branch. This toggle is read from the application's
     * environments manager rather than the injected toggle checker. When it is enabled the view
     * takes over; otherwise a card authentication request is built from the form and passed to the
     * authenticator.
     */
    private void saveCreditCardForFlightChange() {
        creditCardViewAction.showProgressDialog();
        if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("next_gen_flight_change") ) {
            creditCardViewAction.handleFlightChange();
        } else {
            paymentAuthenticationManager.authenticate(buildCardAuthenticationRequestForFlightChange());
        }
    }

    /**
     * Picks one message from the flags of the last isValidName. A first-name error takes
     * precedence over a last-name error. If both names passed, the failure lies elsewhere, so the
     * missing-fields dialog is shown.
     */
    private void displayCreditCardEntryInvalidError() {
        if(!firstNameValid){
            creditCardViewAction.showCreditCardNameError(ResourceIds3.invalidFirstNameError);
        } else if (!lastNameValid) {
            creditCardViewAction.showCreditCardNameError(ResourceIds3.invalidLastNameError);
        } else {
            creditCardViewAction.showMissingFieldsDialog();
        }
    }

    /**
     * Builds the request for the checkout path with an empty form-of-payment object. Contact and
     * loyalty details are added only when the profile and its seat info exist, and the cache key
     * always comes from the checkout model.
     */
    private CardAuthenticationRequest buildCardAuthenticationRequest(String paymentReferenceId) {
        CardAuthenticationRequest request = new CardAuthenticationRequest();
        request.setFormOfPaymentDTO(new FormOfPaymentDTO());

        Profile profile = orderParameters.getProfile();

        if(profile != null && profile.getPassengerSeatInfo() != null){
            request.setLoyaltyMemberId(profile.getPassengerSeatInfo().getFrequentFlyerNumber());
            request.setEmailAddress(profile.getPassengerSeatInfo().getEmailAddress());
            request.setPhoneNumber(profile.getPassengerSeatInfo().getPhoneNumber());
        }

        request.setCacheKey(checkoutModel.getCacheKey());
        request.setPaymentReferenceId(paymentReferenceId);

        return request;
    }

    /**
     * Unlike the checkout request, this one carries the full card from the form plus the total
     * price, and sets no cache key or reference id.
     */
    private CardAuthenticationRequest buildCardAuthenticationRequestForFlightChange() {
        CardAuthenticationRequest request = new CardAuthenticationRequest();
        FormOfPaymentDTO formOfPaymentDTO = getFormOfPaymentDTOForFlightChange();
        formOfPaymentDTO.setPrice(getFlightChangeTotalPrice());
        request.setFormOfPaymentDTO(formOfPaymentDTO);
        return request;
    }

    /**
     * Returns a Price with no amount when the order or fare is missing. The fare total must be
     * numeric text. For example, 249.90 becomes the float 249.9, while a non-numeric value makes
     * Double.parseDouble throw NumberFormatException.
     */
    private Price getFlightChangeTotalPrice() {
        Price price = new Price();
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();
        OrderParameters orderParameters = this.orderParameters;
        if (null != orderParameters && null != orderParameters.getOrder() && null != orderParameters.getOrder().getFare()) {
            Fare fare = orderParameters.getOrder().getFare();
            currencyEquivalentPriceAmt.setCurrencyAmt((float)Double.parseDouble(fare.getTotalForAllPaxNoCurrency()));
            currencyEquivalentPriceAmt.setCurrencyCode(fare.getCurrencyCode());
            price.setCurrencyEquivalentPriceAmt(currencyEquivalentPriceAmt);
        }
        return price;
    }

    /**
     * Reads the card fields straight from the view model, but takes the card type and billing
     * address from the stored details. saveCard must therefore have built those details first.
     */
    private FormOfPaymentDTO getFormOfPaymentDTOForFlightChange() {
        FormOfPaymentDTO formOfPaymentDTO = new FormOfPaymentDTO();
        PaymentCardResponseModel paymentCardResponseModel = new PaymentCardResponseModel();
        CardHolderName cardHolderName = new CardHolderName();
        cardHolderName.setFirstName(creditCardEntryViewModel.getCreditCardEntryFirstName());
        cardHolderName.setLastName(creditCardEntryViewModel.getCreditCardEntryLastName());
        paymentCardResponseModel.setCardVerificationValueNum(creditCardEntryViewModel.getCreditCardEntrySecurityCode());
        paymentCardResponseModel.setTwoDigitsExpirationMonthNum(creditCardEntryViewModel.getExpMonthSpinner());
        paymentCardResponseModel.setExpirationYearNum(String.valueOf(creditCardEntryViewModel.getExpYearSpinner()));
        paymentCardResponseModel.setPaymentCardNum(creditCardEntryViewModel.getCreditCardNumber());
        paymentCardResponseModel.setPaymentCardTypeCode(getCardType());
        paymentCardResponseModel.setCardHolderName(cardHolderName);
        paymentCardResponseModel.setBillingAddress(creditCardEntryDetails.getBillingAddress());
        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.setPaymentCard(paymentCardResponseModel);
        paymentMethod.setBillingAddress(creditCardEntryDetails.getBillingAddress());
        formOfPaymentDTO.setPaymentMethod(paymentMethod);
        return formOfPaymentDTO;
    }

    public void setPaymentDataSource(PaymentDataSource paymentDataSource) {
        this.paymentDataSource = paymentDataSource;
    }

    /**
     * Submits only when the entered number matched a known card type. Otherwise it flags the
     * number field, and the view's submit handler is not called.
     */
    public void clickSubmitTransaction() {

        if (!this.creditCardEntryViewModel.getMatchedCardType().isPresent()) {
            this.creditCardEntryViewModel.setCreditCardNumberError(true);
        }
        else {
            creditCardViewAction.submitButtonClicked();
        }
    }

    /**
     * Wraps the flag in a new Intent under the extra key Save To Wallet, replacing any earlier
     * intent. The save observers pass this intent to navigateToCheckout.
     */
    public void setSaveToWalletIntent(boolean saveToWalletIntent) {
        Intent intent = new Intent();
        intent.putExtra("Save To Wallet", saveToWalletIntent);
        this.saveToWalletIntent = intent;
    }

    /**
     * Shows a progress dialog that the order observer hides on both success and error.
     */
    public void makeOrderCall(String cartId, String cacheKey, String pnrLocator) {
        creditCardViewAction.showProgressDialog();
        // Results are moved onto the main thread before the observer updates
        // the view.
        flightChangeManager
                .getFlightChangeOrder(pnrLocator, cartId, cacheKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getOrderResponseObserver());
    }
}
