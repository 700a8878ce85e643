/*
 * Runs the booking checkout screen. Each public action shows the view's progress dialog and sends
 * one request through the checkout service, payment manager, card-offer service or
 * ThreeDsAuthenticator. It subscribes a freshly built observer that hides the dialog and passes
 * either the result or a converted NetworkError back to CheckoutView. Purchase starts at
 * doPurchaseAllOrAuthenticatePayment: it may first send a trip-insurance selection, and then
 * either authenticates the card (when the "psd2" feature flag is on) or posts the purchase-all
 * request. Pure helpers turn response models into view models: per-passenger seat lists,
 * seat-restriction brands, and card-offer action banners and congratulations content, the last
 * also cached as JSON in SharedPref. The session id and upgrade preference are stored by setters
 * and read later when requests are built, so those setters must run before the calls that use
 * them.
 */
package com.cynorix.mobile.android.booking.checkout.presenter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.actionbanners.service.CardOfferService;
import com.cynorix.mobile.android.actionbanners.service.models.CardErrorMessageResponseModel;
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.storage.SharedPref;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorConverter;
import com.cynorix.mobile.android.basemodule.network.errors.NetworkErrorConverter;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.ActionBannerViewModel;
import com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.TermsLinksViewModel;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.booking.checkout.services.CheckoutService;
import com.cynorix.mobile.android.booking.checkout.services.model.AmexCardOfferRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.BrandsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.PassengerSeatSelectionModel;
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.SeatExperience;
import com.cynorix.mobile.android.booking.checkout.services.model.TripSeatModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradePreferenceViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.AmexFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.RetrieveAmexFormOfPaymentRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.AmexAEMContentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.ApplyOfferPostParametersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.BannerLinkModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CardBannerModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CardBenefitsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CardColorModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CardOfferDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CardOfferModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CardTermsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CreditCardCongratulationsContentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CreditCardOfferModel;
import com.cynorix.mobile.android.booking.checkout.services.model.cardoffers.CreditCardOffersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.EmailAddressModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PhoneInfoModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.ActiveCard;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.AmexExpressCheckoutEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOfferModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.RequesterModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceProductsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.booking.checkout.view.CheckoutView;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutPaymentViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutTripInsuranceViewModel;
import app.payments.auth.ThreeDsAuthenticator;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCard;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentMethod;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

/**
 * Every observer factory below returns a new anonymous SimpleObserver per call, so values captured
 * from arguments (cart id, checkout model, eligibility) belong to that single request and are
 * never shared between overlapping calls.
 */
public class CheckoutPresenter {

    /**
     * Separator placed between pixel width and height when the screen size string is built for the
     * card-offer request.
     */
    private static final String X_CHARACTER = "x";

    /**
     * Carries cart, fare-rule, upsell, insurance, purchase, fare-change-consent and processed
     * form-of-payment requests; each call returns an observable that is subscribed here straight
     * away.
     */
    private final CheckoutService checkoutService;
    /**
     * Null until setAmexSessionId is called; read only when the card-offer request is built in
     * loadCartData, so a value set afterwards only reaches the next cart load.
     */
    private String amexSessionId;
    /**
     * The only channel back to the UI: progress dialog, error dialogs, results and flow starts all
     * go through it.
     */
    private final CheckoutView checkoutView;
    /**
     * Used only on the "psd2" path of doPurchase; its return value is not observed here.
     */
    private final ThreeDsAuthenticator paymentAuthenticationManager;
    /**
     * Queried for the "psd2" feature flag each time a purchase is attempted, so a flag change
     * takes effect on the next attempt.
     */
    private final EnvironmentsManager environmentsManager;
    /**
     * Used only to fetch the eligible forms of payment.
     */
    private PaymentManager paymentManager;
    /**
     * Joins card type and saved form-of-payment id with an underscore, e.g. type "T" and id "42"
     * give "T_42".
     */
    private static final String SAVED_FOP_FORMAT = "%s_%s";
    /**
     * Package-visible copy of the last card-offer request built by loadCartData; it is replaced on
     * every cart load.
     */
    AmexCardOfferRequest cardOfferRequest;

    /**
     * Set from outside through setUpgradePreferenceViewModel and read only when the purchase-all
     * request is built; stays null if never set, and that null is passed to the request builder as
     * is.
     */
    private UpgradePreferenceViewModel upgradePreferenceViewModel;

    /**
     * Supplies the pixel dimensions sent in the card-offer request.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Used only by applyForCardOffer to fetch the card application result.
     */
    private CardOfferService cardOfferService;

    /**
     * Stores the collaborators as given; no request is made until a public load or purchase method
     * is called.
     */
    public CheckoutPresenter(CheckoutService checkoutService, CheckoutView checkoutView, ThreeDsAuthenticator paymentAuthenticationManager
            , EnvironmentsManager environmentsManager, PaymentManager paymentManager, DisplayMetrics displayMetrics, CardOfferService cardOfferService) {
        this.checkoutService = checkoutService;
        this.checkoutView = checkoutView;
        this.paymentAuthenticationManager = paymentAuthenticationManager;
        this.environmentsManager = environmentsManager;
        this.paymentManager = paymentManager;
        this.displayMetrics = displayMetrics;
        this.cardOfferService = cardOfferService;
    }

    /**
     * Loads the whole checkout cart; the view receives the CheckoutResponseModel through
     * setCheckoutResponseModel, or an unrecoverable error dialog on failure.
     */
    public void loadCartData(CheckoutModel checkoutModel) {
        checkoutView.showProgressDialog();
        // Only the first link's payload is sent; the other links in the list are ignored.
        final CartRequestPayload requestPayload = CollectionUtilities.firstElement(checkoutModel.getLinkList()).get().getCartRequestPayload();
        // The request is rebuilt on every load, so the current locale, screen size and session id
        // are picked up each time.
        cardOfferRequest = createAmexCardOffer(checkoutModel);
        // The payload object is changed in place, so the card-offer request stays attached to the
        // CheckoutModel's link after this call.
        requestPayload.setCardOfferRequest(cardOfferRequest);
        checkoutService.getRetrieveAll(checkoutModel.getCacheKey(), requestPayload).subscribe(getRetrieveAllObserver());
    }

    /**
     * Builds the card-offer request from device and session data; the only input taken from the
     * checkout model is the card application status.
     */
    private AmexCardOfferRequest createAmexCardOffer(CheckoutModel checkoutModel) {
        final int height = displayMetrics.heightPixels;
        // Width comes first, e.g. 1080 wide and 2340 high gives "1080x2340".
        String screenSize = displayMetrics.widthPixels + X_CHARACTER + height;
        // The locale's language tag is upper-cased, e.g. a default locale of en-US gives "EN-US".
        String language = Locale.getDefault().toLanguageTag().toUpperCase();
        // A null or empty status from the model is replaced with "NOT_APPLIED", so the request
        // always carries a status value.
        String amexCardApplicationStatus = StringUtils.isNullOrEmpty(checkoutModel.getAmexCardApplicationStatus()) ? "NOT_APPLIED" : checkoutModel.getAmexCardApplicationStatus();
        // The same screen size string fills both size arguments of the request; the session id may
        // be null here if setAmexSessionId was never called.
        return new AmexCardOfferRequest(amexCardApplicationStatus, screenSize, screenSize, amexSessionId, language);
    }

    /**
     * Fetches fare rules for the cart and shows them through showFareRules; errors become a dialog
     * only when the converter yields a NetworkError.
     */
    public void getFareRules(String cacheKey, FareRulesRequest fareRulesRequest){
        checkoutView.showProgressDialog();
        checkoutService.getFareRules(cacheKey,fareRulesRequest).subscribe(getFareRulesObserver());
    }

    /**
     * Fetches the forms of payment the traveller may use; shouldHideProg decides whether the
     * success or error callback hides the dialog shown here.
     */
    public void getEligibleFormOfPayment(CheckoutModel checkoutModel, PassengersModel passengersModel, boolean shouldHideProg) {
        checkoutView.showProgressDialog();
        // The loyalty number is sent only for a logged-in traveller and null otherwise; the last
        // argument is the boolean flag read from the same travel info.
        paymentManager.retrieveEligibleFormOfPayment(checkoutModel.getCacheKey(), checkoutModel.getCartId(),
                (passengersModel.getTravelInfo().isLoggedIn() ? passengersModel.getLoyaltyAccount().getLoyaltyNumber() : null),
                passengersModel.getTravelInfo().isConcur())
                .subscribe(getRetrieveEligibleFormOfPaymentObserver(shouldHideProg));
    }

    /**
     * Sends the processed form-of-payment request for the cart and passes the response to
     * displayAmexFormOfPayment.
     */
    public void getProcessAmexFormOfPayment(CheckoutModel checkoutModel, RetrieveAmexFormOfPaymentRequest request) {
        checkoutView.showProgressDialog();
        checkoutService.processAmexFormOfPaymentResponse(checkoutModel.getCacheKey(), request).subscribe(getAmexFormOfPaymentObserver());
    }

    /**
     * Entry point for the pay action; when the payment view model asks for the insurance bypass,
     * the insurance call must finish first, and the purchase then runs from that call's success
     * callback.
     */
    public void doPurchaseAllOrAuthenticatePayment(CheckoutModel checkoutModel, CheckoutResponseModel checkoutResponseModel, CheckoutPaymentViewModel checkoutPaymentViewModel, PassengersModel passengersModel, CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel){
        // On the bypass path a failed insurance call shows an error and the purchase is not
        // attempted at all.
        if (checkoutPaymentViewModel.shouldDoTripInsuranceBypassCall()) {
            doTripInsuranceSelectionBypass(checkoutModel, checkoutResponseModel, addOrRemoveTripInsuranceBypassObserver(checkoutModel, checkoutResponseModel, checkoutPaymentViewModel, passengersModel, checkoutTripInsuranceViewModel));
        } else {
            doPurchase(checkoutModel, checkoutResponseModel, checkoutPaymentViewModel, passengersModel, checkoutTripInsuranceViewModel);
        }
    }

    /**
     * Sends the same insurance selection as the purchase path, but on success moves the view to
     * the chosen payment option instead of buying.
     */
    public void bypassTripInsuranceSelectionForOtherPayments(CheckoutModel checkoutModel, CheckoutResponseModel checkoutResponseModel, Optional<AmexExpressCheckoutEligibility> aecEligibilty) {
        doTripInsuranceSelectionBypass(checkoutModel, checkoutResponseModel, addOrRemoveTripInsuranceBypassObserverPaymentOptions(aecEligibilty));
    }

    /**
     * Chooses between card authentication and a direct purchase-all; the credit-presentation flag
     * is always false on the direct path.
     */
    private void doPurchase(CheckoutModel checkoutModel, CheckoutResponseModel checkoutResponseModel, CheckoutPaymentViewModel checkoutPaymentViewModel, PassengersModel passengersModel, CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel) {
        // When the flag is on, no purchase-all request is sent from here; only the authenticator
        // is started.
        if (environmentsManager.isFeatureEnabled("psd2")) {
            doPaymentAuthentication(checkoutResponseModel, checkoutPaymentViewModel, passengersModel);
        } else {
            purchaseAll(checkoutModel, false, checkoutTripInsuranceViewModel);
        }
    }

    /**
     * Builds a request that selects the first insurance offer and sends it; the supplied observer
     * decides what happens after the server replies.
     */
    private void doTripInsuranceSelectionBypass(CheckoutModel checkoutModel, CheckoutResponseModel checkoutResponseModel, Observer<TripInsuranceResponseModel> observer) {
        TripInsuranceRequest tripInsuranceRequest = new TripInsuranceRequest();

        // Reads the cart id from the first link's payload, as loadCartData does, rather than from
        // CheckoutModel.getCartId.
        String cartId = CollectionUtilities.firstElement(checkoutModel.getLinkList()).get().getCartRequestPayload().getCartId();
        RequesterModel requesterModel = new RequesterModel(cartId);

        List<TripInsuranceProductsModel> tripInsuranceProductsModel = new ArrayList<>();

        // Only the first offer in the list is used; any other offers are not selected.
        Optional<InsuranceOfferModel> insuranceOfferModelOptional = CollectionUtilities.firstElement(checkoutResponseModel.getInsuranceOffersProductsModel().get().getInsuranceOfferModelList());

        // When there is no offer, the requester and product list are left unset and the request is
        // still sent as an empty TripInsuranceRequest.
        if (insuranceOfferModelOptional.isPresent()){
            tripInsuranceProductsModel.add(new TripInsuranceProductsModel(insuranceOfferModelOptional.get().getQuotePackId(), true));

            tripInsuranceRequest.setRequesterModel(requesterModel);
            tripInsuranceRequest.setTripInsuranceProductsModel(tripInsuranceProductsModel);
        }

        checkoutView.showProgressDialog();
        // Passes the fixed trigger-point value "VS" instead of a caller-supplied one as in
        // addOrRemoveTripInsurance.
        checkoutService.addOrRemoveTripInsurance(checkoutModel.getCacheKey(),"VS", tripInsuranceRequest).subscribe(observer);
    }

    /**
     * Observer for the purchase path; it keeps every purchase argument so that doPurchase can run
     * unchanged once insurance is saved.
     */
    private Observer<TripInsuranceResponseModel> addOrRemoveTripInsuranceBypassObserver(CheckoutModel checkoutModel, CheckoutResponseModel checkoutResponseModel, CheckoutPaymentViewModel checkoutPaymentViewModel, PassengersModel passengersModel, CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel) {
        return new SimpleObserver<TripInsuranceResponseModel>() {
            @Override
            public void onNext(TripInsuranceResponseModel tripInsuranceResponseModel) {
                checkoutView.hideProgressDialog();

                // The dialog is hidden first because doPurchase shows it again for the next
                // request.
                doPurchase(checkoutModel, checkoutResponseModel, checkoutPaymentViewModel, passengersModel, checkoutTripInsuranceViewModel);
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure nothing more happens; an error that the converter cannot map is
                // dropped silently with the dialog already hidden.
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * Observer for the payment-option path; the eligibility captured here decides which view flow
     * starts.
     */
    private Observer<TripInsuranceResponseModel> addOrRemoveTripInsuranceBypassObserverPaymentOptions(Optional<AmexExpressCheckoutEligibility> aecEligibilty) {
        return new SimpleObserver<TripInsuranceResponseModel>() {
            @Override
            public void onNext(TripInsuranceResponseModel tripInsuranceResponseModel) {
                checkoutView.hideProgressDialog();
                // A present eligibility starts the express checkout flow with it; otherwise the
                // view goes on to its other payment options.
                if (aecEligibilty.isPresent()) {
                    checkoutView.startAmexExpressCheckoutFlow(aecEligibilty.get());
                } else {
                    checkoutView.bypassTripInsuranceSelectionPaymentOptions();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * Posts the purchase-all request and sends the outcome to getPurchaseAllObserver, which checks
     * the returned status even on a successful HTTP response.
     */
    public void purchaseAll(CheckoutModel checkoutModel, boolean showCreditPresentationDialog, CheckoutTripInsuranceViewModel tripInsuranceViewModel){
        checkoutView.showProgressDialog();
        // The trip-link user id is passed both as a call argument and inside the built request;
        // the literal "confirmation" is the last argument of the service call.
        checkoutService.purchaseAll(checkoutModel.getCacheKey(), checkoutModel.getConcurTripLinkUserId(), buildPurchaseAllRequest(checkoutModel, showCreditPresentationDialog, tripInsuranceViewModel), "confirmation").subscribe(getPurchaseAllObserver(checkoutModel.getCartId()));
    }

    /**
     * Starts card authentication with a request built from the cart, payment and passenger data;
     * no observer is attached in this class, so the dialog shown here is not hidden here.
     */
    private void doPaymentAuthentication(CheckoutResponseModel checkoutResponseModel, CheckoutPaymentViewModel checkoutPaymentViewModel, PassengersModel passengersModel) {
        checkoutView.showProgressDialog();
        paymentAuthenticationManager.authenticate(buildCardAuthenticationRequest(checkoutResponseModel, checkoutPaymentViewModel, passengersModel));
    }

    /**
     * Collects the purchase-all fields; the payment reference id comes from the checkout model,
     * not from the payment view model.
     */
    private PurchaseAllRequest buildPurchaseAllRequest(CheckoutModel checkoutModel, boolean showCreditPresentationDialog,  CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel){

        String paymentReferenceId = checkoutModel.getPaymentReferenceId();

        // The insurance selection is passed only when present and null otherwise; the upgrade
        // preference is whatever the setter last stored.
        return new PurchaseAllRequest.Builder()
                .cartId(checkoutModel.getCartId())
                .tripLinkUserId(checkoutModel.getConcurTripLinkUserId())
                .paymentReferenceId(paymentReferenceId)
                .addCreditCardAgreementParams(showCreditPresentationDialog)
                .setUpgradePreference(upgradePreferenceViewModel)
                .setPurchasedInsurance(checkoutTripInsuranceViewModel.getPurchaseAllTripSelectionValue().isPresent() ? checkoutTripInsuranceViewModel.getPurchaseAllTripSelectionValue().get() : null)
                .build();
    }

    /**
     * Must be called before purchaseAll for the preference to reach the request; the value is kept
     * for all later purchases.
     */
    public void setUpgradePreferenceViewModel(UpgradePreferenceViewModel upgradePreferenceViewModel) {
        this.upgradePreferenceViewModel = upgradePreferenceViewModel;
    }

    /**
     * Sends an upsell fare request for the given cart id and passes the response to
     * setUpsellFareResponseModel.
     */
    public void getUpsellFareRequest(String cartId, UpsellFareRequest upsellFareRequest) {
        checkoutView.showProgressDialog();
        checkoutService.getUpsellFares(cartId, upsellFareRequest).subscribe(getUpsellFaresObserver());
    }

    /**
     * Adds or removes insurance with a caller-chosen breTriggeredPoint; the server response goes
     * to setTripInsuranceResponseModel, unlike the bypass path, which goes on to purchase.
     */
    public void addOrRemoveTripInsurance(String cacheKey, String breTriggeredPoint, TripInsuranceRequest tripInsuranceRequest)
    {
        checkoutView.showProgressDialog();
        checkoutService.addOrRemoveTripInsurance(cacheKey, breTriggeredPoint, tripInsuranceRequest).subscribe(addOrRemoveTripInsuranceObserver());
    }

    /**
     * Refreshes the trip total for all passengers using the first link's cart payload.
     */
    public void loadTripTotalForAllPax(CheckoutModel checkoutModel) {
        checkoutView.showProgressDialog();
        // The request is sent only when the link list has a first element; the progress dialog has
        // already been shown before this check.
        if (CollectionUtilities.firstElement(checkoutModel.getLinkList()).isPresent()) {
            final CartRequestPayload requestPayload = CollectionUtilities.firstElement(checkoutModel.getLinkList()).get().getCartRequestPayload();
            checkoutService.getTripTotalForAllPax(checkoutModel.getCacheKey(), requestPayload).subscribe(getTripTotalForAllPaxObserver());
        }
    }

    /**
     * Observer for the full cart load; a failure here is always shown, because the screen cannot
     * work without the cart.
     */
    private Observer<CheckoutResponseModel> getRetrieveAllObserver(){
        return new SimpleObserver<CheckoutResponseModel>(){
            @Override
            public void onNext(CheckoutResponseModel checkoutResponseModel) {
                checkoutView.hideProgressDialog();
                checkoutView.setCheckoutResponseModel(checkoutResponseModel);
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                // Unlike most observers, the converted error is marked unrecoverable and shown
                // even when the converter returned an empty Optional.
                checkoutView.showErrorDialog(NetworkErrorConverter.makeNetworkErrorUnrecoverable(NetworkErrorConverter.getNetworkError(throwable)));
            }
        };
    }

    /**
     * Observer for a user-driven insurance change; on success the view replaces its insurance
     * state with the response.
     */
    private Observer<TripInsuranceResponseModel> addOrRemoveTripInsuranceObserver() {
        return new SimpleObserver<TripInsuranceResponseModel>() {
            @Override
            public void onNext(TripInsuranceResponseModel tripInsuranceResponseModel) {
                checkoutView.hideProgressDialog();
                checkoutView.setTripInsuranceResponseModel(tripInsuranceResponseModel);
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * Observer for the trip-total refresh; errors that the converter cannot map are dropped after
     * the dialog is hidden.
     */
    private Observer<TripTotalForAllPaxResponseModel> getTripTotalForAllPaxObserver(){
        return new SimpleObserver<TripTotalForAllPaxResponseModel>(){
            @Override
            public void onNext(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel) {
                checkoutView.hideProgressDialog();
                checkoutView.setTripTotalForAllPaxResponseModel(tripTotalForAllPaxResponseModel);
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if(networkError.isPresent()){
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * Observer for fare rules; on success the rules are handed to the view as they are.
     */
    private Observer<FareRulesResponseModel> getFareRulesObserver() {
        return new SimpleObserver<FareRulesResponseModel>() {
            @Override
            public void onNext(FareRulesResponseModel fareRulesResponseModel) {
                checkoutView.hideProgressDialog();
                checkoutView.showFareRules(fareRulesResponseModel);
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * Observer for upsell fares; only the error callback hides the progress dialog here.
     */
    private Observer<UpsellFareResponseModel> getUpsellFaresObserver() {
        return new SimpleObserver<UpsellFareResponseModel>() {
            @Override
            public void onNext(UpsellFareResponseModel upsellFareResponseModel) {
                checkoutView.setUpsellFareResponseModel(upsellFareResponseModel);
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * shouldHideProgress is captured per call, so two overlapping requests can each handle the
     * dialog differently.
     */
    private Observer<RetrieveEligibleFormOfPaymentResponse> getRetrieveEligibleFormOfPaymentObserver(boolean shouldHideProgress) {
        return new SimpleObserver<RetrieveEligibleFormOfPaymentResponse>() {
            @Override
            public void onNext(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
                // When false, the dialog shown in getEligibleFormOfPayment stays on screen after
                // the result arrives.
                if(shouldHideProgress){
                    checkoutView.hideProgressDialog();
                }
                checkoutView.displayEligibleFormOfPayment(retrieveEligibleFormOfPaymentResponse);
            }

            @Override
            public void onError(Throwable throwable) {
                if(shouldHideProgress){
                    checkoutView.hideProgressDialog();
                }
                // As with the cart load, this failure is made unrecoverable and always shown.
                checkoutView.showErrorDialog(NetworkErrorConverter.makeNetworkErrorUnrecoverable(NetworkErrorConverter.getNetworkError(throwable)));
            }
        };
    }

    /**
     * Observer for the processed form of payment; the response goes to the view unchanged.
     */
    private Observer<AmexFormOfPaymentResponse> getAmexFormOfPaymentObserver() {
        return new SimpleObserver<AmexFormOfPaymentResponse>() {
            @Override
            public void onNext(AmexFormOfPaymentResponse amexFormOfPaymentResponse) {
                checkoutView.hideProgressDialog();
                checkoutView.displayAmexFormOfPayment(amexFormOfPaymentResponse);
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * The cart id is captured so that a successful purchase can be given the key under which
     * card-offer banner content is stored.
     */
    private Observer<PurchaseAllResponse> getPurchaseAllObserver(final String cartId){
        return new SimpleObserver<PurchaseAllResponse>() {
            @Override
            public void onNext(PurchaseAllResponse purchaseAllResponse) {
                checkoutView.hideProgressDialog();
                // A response without checkout error info cannot be classified, so it falls through
                // to a generic error dialog.
                if (purchaseAllResponse.getCheckoutErrorInfo() != null) {
                    // Status is checked first and ignores case; a successful response never
                    // reaches the key checks below.
                    if ("SUCCESS".equalsIgnoreCase(purchaseAllResponse.getCheckoutErrorInfo().getStatus())) {
                        // Uses the same "AMEX_FAB_CONTENT_%s" format as
                        // getAmexCardBannerContentPreferenceKey, e.g. cart "C1" gives
                        // "AMEX_FAB_CONTENT_C1".
                        purchaseAllResponse.setAmexFabContentKey(String.format("AMEX_FAB_CONTENT_%s", cartId));
                        checkoutView.completePurchaseAll(purchaseAllResponse);
                    }
                    else if("FARE_CHANGE".equals(purchaseAllResponse.getCheckoutErrorInfo().getKey())) {
                        checkoutView.showFareChangeDialog(purchaseAllResponse.getCheckoutErrorInfo());
                    }
                    else if("CC_PRESENTATION_ERROR".equalsIgnoreCase(purchaseAllResponse.getCheckoutErrorInfo().getKey())) {
                        checkoutView.showCreditCardPresentationDialog();
                    }
                    else {
                        checkoutView.trackPaymentError(purchaseAllResponse.getCheckoutErrorInfo().getMessage());
                        checkoutView.updateSapConcurMandatoryFormOfPayment();
                        NetworkError error = new NetworkError(purchaseAllResponse.getCheckoutErrorInfo().getKey(),purchaseAllResponse.getCheckoutErrorInfo().getMessage(),null);
                        checkoutView.showErrorDialog(error);
                    }
                }
                else {
                    // A default NetworkError is shown, so the user always sees a failure even
                    // though no message came back.
                    checkoutView.showErrorDialog(new NetworkError());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The mandatory form-of-payment update runs before the dialog is hidden, as on the
                // unknown-key path above.
                checkoutView.updateSapConcurMandatoryFormOfPayment();
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * Builds one entry per passenger, in passenger order, holding every pending seat across the
     * trip seats whose reference id matches that passenger.
     */
    public List<PassengerSeatSelectionModel> getPassengerSeatSelectionModelList(List<PassengersModel> passengersModelList, List<TripSeatModel> tripSeatModels) {
        final List<PassengerSeatSelectionModel> passengerSeatSelectionModels = new ArrayList<>();
        // An entry is added even for a passenger with no matching trip seat; it is then a bare
        // PassengerSeatSelectionModel with no fields set.
        CollectionUtilities.each(passengersModel -> {
            final PassengerSeatSelectionModel model = new PassengerSeatSelectionModel();
            final List<String> pendingSeatNumberList = new ArrayList<>();
            CollectionUtilities.each(tripSeatModel -> {
                // Trip seat reference ids are strings parsed as int, so a non-numeric id throws
                // NumberFormatException and ends the whole build.
                if(passengersModel.getTravelInfo().getPassengerReferenceId() == Integer.parseInt(tripSeatModel.getPassengerReferenceId())) {
                    // An empty seat becomes the view's dash string, e.g. seats "12A" and "" for
                    // one passenger give a list of "12A" and the dash.
                    String pendingSeat = getPendingSeatNumber(tripSeatModel.getPendingSeatNumber());
                    pendingSeatNumberList.add(pendingSeat);
                    model.setPassengerReferenceId(tripSeatModel.getPassengerReferenceId());
                    // The same list object is set again on each match; later matches append to it,
                    // so the model ends up with all of them.
                    model.setPendingSeatNumberList(pendingSeatNumberList);
                    model.setPassengerTypeLabel(passengersModel.getTravelInfo().getPassengerTypeLabel());
                    model.setAssociatePassengerReferenceId(passengersModel.getTravelInfo().getAssociatedPassengerReferenceId());
                }
            },tripSeatModels);
            // Added after the inner loop so that every matching seat is already in the list.
            passengerSeatSelectionModels.add(model);
        }, passengersModelList);

        return passengerSeatSelectionModels;
    }


    /**
     * Returns the seat number unchanged when it has text, otherwise the dash string supplied by
     * the view.
     */
    private String getPendingSeatNumber(String pendingSeatNumber) {
        return !StringUtils.isNullOrEmpty(pendingSeatNumber) ? pendingSeatNumber : checkoutView.getStringDash();
    }

    /**
     * Returns null when no saved card is active, so the payment method then carries no
     * form-of-payment id.
     */
    private String getFormOfPaymentId(CheckoutPaymentViewModel checkoutPaymentViewModel) {
        ActiveCard activeCard = checkoutPaymentViewModel.getActiveCard();
        // The card type and saved id are joined with SAVED_FOP_FORMAT, e.g. "T" and "42" give
        // "T_42".
        return activeCard != null ? String.format(SAVED_FOP_FORMAT, activeCard.getCardType(),
                activeCard.getSavedFormOfPaymentId()) : null;
    }

    /**
     * Builds the card part of the authentication request; fields with no source are left at their
     * defaults instead of being filled with placeholders.
     */
    private FormOfPaymentDTO getFormOfPaymentDTO(CheckoutPaymentViewModel checkoutPaymentViewModel) {
        FormOfPaymentDTO formOfPaymentDTO = new FormOfPaymentDTO();
        PaymentCard paymentCard = new PaymentCard();
        // cvvNumber
        if (!StringUtils.isNullOrEmpty(checkoutPaymentViewModel.getSecurityCodeArg())) {
            // The security code is set only when it has text; otherwise the card's verification
            // value is left unset.
            paymentCard.setCardVerificationValueNum(checkoutPaymentViewModel.getSecurityCodeArg());
        }
        // Expiry and card number come only from the active saved card; without one, those three
        // fields stay unset.
        if (checkoutPaymentViewModel.getActiveCard() != null) {
            // expirationMonth
            paymentCard.setExpirationMonthNum(checkoutPaymentViewModel.getActiveCard().getExpirationMonthNum());
            // expirationYear
            paymentCard.setExpirationYearNum(checkoutPaymentViewModel.getActiveCard().getExpirationYearNum());
            // cardNumber
            paymentCard.setPaymentCardNum(checkoutPaymentViewModel.getActiveCard().getPaymentCardNum());
        }

        // The payment method pairs the form-of-payment id (possibly null) with the card built
        // above.
        PaymentMethod paymentMethod = new PaymentMethod();
        // The id is recomputed from the same active card that was read above.
        paymentMethod.setFopId(getFormOfPaymentId(checkoutPaymentViewModel));
        paymentMethod.setPaymentCard(paymentCard);

        formOfPaymentDTO.setPaymentMethod(paymentMethod);

        return formOfPaymentDTO;
    }


    /**
     * Turns an optional currency model into a Price; an absent model still yields a Price holding
     * an empty amount object.
     */
    private Price getPriceAmount(Optional<CurrencyModel> currencyModelOptional) {
        Price price = new Price();
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();

        // With no currency the amount and code are left unset rather than zero or blank.
        if (currencyModelOptional.isPresent()) {
            // The amount is cast to float, so it is sent with float precision, e.g. 1234.56
            // becomes the nearest float value.
            currencyEquivalentPriceAmt.setCurrencyAmt((float) currencyModelOptional.get().getAmount());
            currencyEquivalentPriceAmt.setCurrencyCode(currencyModelOptional.get().getCode());
        }
        price.setCurrencyEquivalentPriceAmt(currencyEquivalentPriceAmt);
        return price;
    }

    /**
     * Assembles the authentication request from the payment view model, the cart response and the
     * passenger; the trip total and passenger are optional, while the passenger response details
     * are read without checks.
     */
    private CardAuthenticationRequest buildCardAuthenticationRequest(CheckoutResponseModel checkoutResponseModel, CheckoutPaymentViewModel checkoutPaymentViewModel, PassengersModel passengersModel) {
        CardAuthenticationRequest cardAuthenticationRequest = new CardAuthenticationRequest();
        FormOfPaymentDTO formOfPaymentDTO = getFormOfPaymentDTO(checkoutPaymentViewModel);

        TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel();

        // The price is attached only when the cart response holds a trip total; its
        // total-amount-due model is then read directly.
        if (tripTotalForAllPaxResponseModel != null) {
            Price price = getPriceAmount(Optional.fromNullable(tripTotalForAllPaxResponseModel.getTotalAmountDueModel().getCurrencyModel()));
            formOfPaymentDTO.setPrice(price);
        }
        cardAuthenticationRequest.setFormOfPaymentDTO(formOfPaymentDTO);

        // With a null passenger, email and loyalty member id are both left unset.
        if (passengersModel != null) {
            Optional<EmailAddressModel> emailAddressModel = Optional.fromNullable(passengersModel.getEmailAddress());
            if (emailAddressModel.isPresent()) {
                cardAuthenticationRequest.setEmailAddress(emailAddressModel.get().getEmailAddress());
            }

            // The loyalty number is read even for a passenger who is not logged in, unlike
            // getEligibleFormOfPayment, which sends it only after a login.
            cardAuthenticationRequest.setLoyaltyMemberId(passengersModel.getLoyaltyAccount().getLoyaltyNumber());
        }

        // The phone number comes from the cart's passenger response, not from the PassengersModel
        // passed in.
        BookingPassengerDetailsModel bookingPassengerDetailsModel = checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails();
        PhoneInfoModel phoneInfoModel = bookingPassengerDetailsModel.getPhoneInfo();

        if(phoneInfoModel != null) {
            cardAuthenticationRequest.setPhoneNumber(phoneInfoModel.getPhoneNumber());
        }

        // Links the authentication to the eligible form-of-payment response through its reference
        // id.
        cardAuthenticationRequest.setPaymentReferenceId(checkoutPaymentViewModel.getEligibleFormOfPaymentReferenceId());

        return cardAuthenticationRequest;
    }

    /**
     * Returns the brand of a selected fare whose first brand has seat restrictions; if none
     * qualifies, an empty Brand with default fields is returned.
     */
    public Brand getSeatRestrictionsBrandModel(List<Fare> fareList) {
        final Brand brandModel = new Brand();

        // Each match overwrites the result, so when several selected fares qualify, the last one
        // in the list wins.
        CollectionUtilities.each(room -> {
            Optional<Brand> brandOptional = CollectionUtilities.firstElement(room.getBrandList());
            if(brandOptional.isPresent()) {
                boolean seatRestrictionsForSelectedFare = brandOptional.get().isSeatRestrictions();
                // Both conditions must hold: a selected fare without restrictions, or a restricted
                // fare that is not selected, leaves the result unchanged.
                if (room.isSelected() && seatRestrictionsForSelectedFare) {
                    brandModel.setBrandId(brandOptional.get().getBrandId());
                    brandModel.setSeatRestrictions(brandOptional.get().isSeatRestrictions());
                }
            }
        }, fareList);

        return brandModel;
    }

    /**
     * Finds the brand model whose id matches the given brand and copies its name and upsell icons;
     * with no match, an empty SeatExperience is returned.
     */
    public SeatExperience getSeatExperience(final Brand brand, List<BrandsModel> brandsModelList) {
        final SeatExperience seatExperience = new SeatExperience();

        CollectionUtilities.each(brandsModel -> {
            // equals is called on the given brand's id, so the brand passed in must have a
            // non-null id, as an empty Brand from getSeatRestrictionsBrandModel would not.
            if(brand.getBrandId().equals(brandsModel.getBrandsModelId())) {
                seatExperience.setBrandName(brandsModel.getBrandPrimaryName().getBrandName());
                seatExperience.setUpsellIcons(brandsModel.getProductModal().getSeatExperience().getUpsellIcons());
            }
        }, brandsModelList);

        return seatExperience;
    }

    /**
     * True only for request code 830 returning result code 831; any other pairing is false.
     */
    boolean isPassengerInfoActivityResult(int requestCode, int resultCode) {
        return requestCode == 830 && resultCode
                == 831;
    }

    /**
     * True only for request code 890 returning result code 891.
     */
    boolean isSeatMapActivityResult(int requestCode, int resultCode) {
        return requestCode == 890 && resultCode
                == 891;
    }

    // Both the add and the apply e-docs requests come back with the same result code
    boolean isDralavikActivityResult(int requestCode, int resultCode) {
        // Either of the two request codes with result 4388 counts; 4387 or 4389 with any other
        // result does not.
        return (requestCode == 4387 || requestCode == 4389) && resultCode == 4388;
    }

    /**
     * True only for the pair 880 and 881; it is not part of the cart-reload check.
     */
    public boolean isUpgradeRequestActivityResult(int requestCode, int resultCode) {
        return requestCode == 880 && resultCode == 881;
    }

    /**
     * True only for the pair 5150 and 5151; it is not part of the cart-reload check either.
     */
    public boolean isEmbeddedWebActivityResult(int requestCode, int resultCode){
        return requestCode == 5150 && resultCode == 5151;
    }

    /**
     * Shows the banner only when there is message text; null or empty hides it with View.GONE,
     * which also frees its layout space.
     */
    public int getBusinessBannerVisibility(String elfTravelBannerMessage) {
        return !StringUtils.isNullOrEmpty(elfTravelBannerMessage) ? View.VISIBLE : View.GONE;
    }

    /**
     * Sends the user's yes or no on a fare change for this cart; only the success callback
     * notifies the view through fareChangeConsentSuccess.
     */
    public void makeFareChangeConsentCall(CheckoutModel checkoutModel, boolean isConsentProvided){
        checkoutView.showProgressDialog();
        checkoutService.fareChangeConsent(checkoutModel.getCacheKey(), checkoutModel.getCartId(), isConsentProvided)
        .subscribe(getFareChangeConsentObserver());
    }

    /**
     * Maps the card offer into banner fields; with no offer, or no offers object, an empty banner
     * model is built with default values.
     */
    public ActionBannerViewModel getAmexActionBannerViewModel(Context context, CurrencyModel currencyModel, MilesModel milesModel, Optional<CreditCardOfferModel> creditCardOfferModelOptional) {
        ActionBannerViewModel.Builder builder = new ActionBannerViewModel.Builder();
        // Everything below reads the nested content, colour, benefits, details and terms models
        // without null checks once the offers object exists.
        if(creditCardOfferModelOptional.isPresent()) {
            CreditCardOfferModel creditCardOfferModel = creditCardOfferModelOptional.get();
            Optional<CreditCardOffersModel> creditCardOffersModelOptional = Optional.fromNullable(creditCardOfferModel.getOffers());
            // Only the offers object is checked here; its apply-offer model must be present,
            // because its post parameters are read below.
            if (creditCardOffersModelOptional.isPresent()) {
                CardOfferModel cardOfferModel = creditCardOffersModelOptional.get().getCardOfferModel();
                AmexAEMContentModel amexAEMContentModel = cardOfferModel.getAmexAEMContent();
                CardColorModel offerColor = amexAEMContentModel.getOfferColor();
                CardBenefitsModel benefits = cardOfferModel.getBenefits();
                ApplyOfferPostParametersModel applyOfferPostParametersModel = cardOfferModel.getApplyOfferModel().getPostParameters();
                CardOfferDetailsModel cardOfferDetailsModel = cardOfferModel.getOfferDetails();
                CardTermsModel termsAndConditions = cardOfferModel.getTermsAndConditions();
                // The apply label is a format string filled with the product name, and the total
                // after credit is parsed as a double, so a non-numeric total throws
                // NumberFormatException.
                builder.withHeaderTitle(cardOfferModel.getHeader())
                        .withBannerVisibility(true)
                        .withBannerImageUrl(cardOfferModel.getCreditCardImageURL())
                        .withTermsAndConditions(termsAndConditions.getTerms())
                        .withTermsLabel(termsAndConditions.getTermsLabel())
                        .withPrimaryBannerColor(offerColor.getDominantColorHex())
                        .withPrimaryTintColor(offerColor.getPrimaryColor())
                        .withSecondaryTintColor(offerColor.getSecondaryColor())
                        .withBenefit(benefits.getPrimaryBenefit())
                        .withBenefit(benefits.getSecondaryBenefit())
                        .withCallToActionText(amexAEMContentModel.getApplyText())
                        .withCallToActionLabel(String.format(amexAEMContentModel.getApplyLabel(), cardOfferModel.getProductName()))
                        .withCallToActionVisibility(true)
                        .withBannerActionUrl(applyOfferPostParametersModel != null ? applyOfferPostParametersModel.getApplyUrl() : null)
                        .withOfferCreditLabel(amexAEMContentModel.getStatementCreditLabel())
                        .withOfferCreditAmount(getOfferAmount(cardOfferModel, context))
                        .withTotalMilesAmount(getTotalMilesAmount(amexAEMContentModel.getMilesLabel(), cardOfferDetailsModel, context))
                        .withTotalAfterCreditLabel(amexAEMContentModel.getTotalAfterCreditLabel())
                        .withTotalAfterCreditAmount(getBannerFormattedPrice(cardOfferDetailsModel.getOfferCurrency(), Double.parseDouble(cardOfferDetailsModel.getTotalAmountAfterCredit()), context))
                        .withTotalMilesVisibility(isMilesAndCashOffer(amexAEMContentModel.getApplicationType()))
                        .withCurrencyCode(cardOfferDetailsModel.getOfferCurrency());
                // Terms links are paired with banner link labels by position; see
                // getTermsLinksList for when the list is left empty.
                builder.withTermsLinks(getTermsLinksList(termsAndConditions.getTermLinks(), amexAEMContentModel.getBannerLinks()));

                // The post-parameter fields are added only when the apply offer has post
                // parameters, which matches the null check on the banner action url above.
                if (cardOfferModel.getApplyOfferModel().getPostParameters() != null) {
                    buildActionBannerPostParameters(currencyModel, milesModel, builder, cardOfferModel.getApplyOfferModel().getPostParameters(), amexAEMContentModel);
                }
            }
        }
        return builder.build();
    }

    /**
     * Returns the congratulations content, rebuilding and caching it when an offer is present and
     * otherwise falling back to the copy cached under the record key.
     */
    public CreditCardCongratulationsContentModel getCreditCardCongratulationsContentModel(Context context,
                                                                                          Optional<CreditCardOfferModel> creditCardOfferModelOptional,
                                                                                          SharedPref pref , String pnr) {
        CreditCardCongratulationsContentModel.Builder builder = new CreditCardCongratulationsContentModel.Builder();

        // The key is built before the branch because both the save and the read paths use it.
        String amexCardBannerPnrKey = getAmexCardBannerContentPreferenceKey(pnr);
        // The offers object must be non-null as well as the offer itself; an offer without offers
        // falls through to the cached copy.
        if (creditCardOfferModelOptional.isPresent()
                && Optional.fromNullable(creditCardOfferModelOptional.get().getOffers()).isPresent()) {

            CreditCardOfferModel creditCardOfferModel = creditCardOfferModelOptional.get();
            CardOfferModel cardOfferModel = creditCardOfferModel.getOffers().getCardOfferModel();
            AmexAEMContentModel amexAEMContentModel = cardOfferModel.getAmexAEMContent();
            CardBannerModel cardBannerModel = amexAEMContentModel.getCardCongratulationsBannerModel();
            CardOfferDetailsModel cardOfferDetailsModel = cardOfferModel.getOfferDetails();

            builder
                    .withContent(cardBannerModel.getContent())
                    .withTitle(String.format(cardBannerModel.getBenefit(), cardOfferModel.getProductName()))
                    .withBannerType(cardBannerModel.getBannerTemplate())
                    .withOfferCreditAmount(getOfferAmount(cardOfferModel, context))
                    .withOfferCreditLabel(amexAEMContentModel.getStatementCreditLabel())
                    .withTotalAfterCreditAmount(getBannerFormattedPrice(cardOfferDetailsModel.getOfferCurrency(), Double.parseDouble(cardOfferDetailsModel.getTotalAmountAfterCredit()), context))
                    .withTotalAfterCreditLabel(amexAEMContentModel.getTotalAfterCreditLabel())
                    .withTotalMilesAmount(getTotalMilesAmount(amexAEMContentModel.getMilesLabel(), cardOfferDetailsModel, context))
                    .withTotalMilesAmountVisibility(isMilesAndCashOffer(amexAEMContentModel.getApplicationType()))
                    .withCardImageUrl(cardOfferModel.getCreditCardImageURL());

            CreditCardCongratulationsContentModel creditCardCongratulationsContentModel = builder.build();

            // The built model is stored as JSON under the record key, so later calls without an
            // offer can still show the same content.
            pref.put(amexCardBannerPnrKey, GsonFactory.create().toJson(creditCardCongratulationsContentModel));

            return creditCardCongratulationsContentModel;
        } else {
            // A missing key yields the empty default, which is then passed to Gson for parsing.
            String value = pref.get(amexCardBannerPnrKey, "");

            CreditCardCongratulationsContentModel creditCardCongratulationsContentModel =
                    GsonFactory.create().fromJson(value, CreditCardCongratulationsContentModel.class);

            // When parsing gives null, an empty built model is returned, so callers never receive
            // null from this method.
            return creditCardCongratulationsContentModel != null ? creditCardCongratulationsContentModel : builder.build();
        }
    }

    /**
     * Copies the cached content into an action banner; the banner is visible only when an offer is
     * passed and it asks to show the banner.
     */
    public ActionBannerViewModel getAmexCongratulationsBannerViewModel(CreditCardCongratulationsContentModel creditCardCongratulationsContentModel,
                                                                       CreditCardOfferModel creditCardOfferModel) {

        // A null offer hides the banner, while the content is still copied into the model.
        boolean showCongratulationsBanner = creditCardOfferModel != null && creditCardOfferModel.isShowCongratulationsBanner();
        ActionBannerViewModel.Builder builder = new ActionBannerViewModel.Builder();
        builder.withCopyContent(creditCardCongratulationsContentModel.getContent())
                .withHeaderTitle(creditCardCongratulationsContentModel.getTitle())
                .withBannerType(creditCardCongratulationsContentModel.getBannerType())
                .withOfferCreditAmount(creditCardCongratulationsContentModel.getOfferCreditAmount())
                .withOfferCreditLabel(creditCardCongratulationsContentModel.getOfferCreditLabel())
                .withTotalMilesVisibility(creditCardCongratulationsContentModel.getTotalMilesAmountVisibility())
                .withTotalMilesAmount(creditCardCongratulationsContentModel.getTotalMilesAmount())
                .withTotalAfterCreditAmount(creditCardCongratulationsContentModel.getTotalAfterCreditAmount())
                .withTotalAfterCreditLabel(creditCardCongratulationsContentModel.getTotalAfterCreditLabel())
                .withBannerImageUrl(creditCardCongratulationsContentModel.getCardImageUrl())
                .withBannerImageVisibility(!StringUtils.isNullOrEmpty(creditCardCongratulationsContentModel.getCardImageUrl()))
                .withBannerVisibility(showCongratulationsBanner);

        return builder.build();
    }

    /**
     * Requests the card application result for the banner; on success the view starts the
     * card-offer flow with the response and this checkout model.
     */
    public void applyForCardOffer(ActionBannerViewModel actionBannerViewModel, CheckoutModel checkoutModel) {
        checkoutView.showProgressDialog();
        cardOfferService.getCardOffer(actionBannerViewModel).subscribe(getCardOfferObserver(checkoutModel));
    }

    /**
     * Deletes the content cached for this record, using the same key that
     * getCreditCardCongratulationsContentModel writes.
     */
    public void removeAmexBannerContent(SharedPref pref, String pnr) {
        String amexCardBannerPnrKey = getAmexCardBannerContentPreferenceKey(pnr);
        pref.remove(amexCardBannerPnrKey);
    }

    /**
     * Builds the cache key from the record, e.g. "ABC123" gives "AMEX_FAB_CONTENT_ABC123";
     * getPurchaseAllObserver builds the same format from the cart id.
     */
    private String getAmexCardBannerContentPreferenceKey(String pnr) {
        return String.format("AMEX_FAB_CONTENT_%s", pnr);
    }

    /**
     * True for the seat map, passenger info and Dralavik result pairs, the results after which the
     * cart is to be loaded again.
     */
    public boolean isLoadCarDataOnActivityResult(int requestCode, int resultCode){
        return  (isSeatMapActivityResult(requestCode, resultCode)
                || isPassengerInfoActivityResult(requestCode, resultCode)
                || isDralavikActivityResult(requestCode, resultCode));
    }

    /**
     * Guards entry to the Dralavik add flow; the payment-type check comes first, so a miles
     * booking gets the invalid-payment dialog whatever the passenger data.
     */
    public void startAddDralavik(Context context, BookingPassengerDetailsModel bookingPassengers, CheckoutFareDetailViewModel checkoutFareDetailViewModel) {
        // Both miles and miles-plus-cash fares are refused; only a fare with neither flag reaches
        // the passenger check.
        if (!checkoutFareDetailViewModel.isMiles() && !checkoutFareDetailViewModel.isMilesPlusCash()) {
            // Every passenger needs basic info with a first name; an empty passenger list also
            // counts as incomplete.
            if (isPassengerInfoComplete(bookingPassengers.getPassengerData().getPassengersList())) {
                checkoutView.startDralaVikAddFlow();
            } else {
                // No error key is given; the message and title are read from string resources, so
                // they follow the device language.
                NetworkError error = new NetworkError(null, context.getString(R.string.e_credits_unavailable_msg), context.getString(R.string.e_credits_unavailable_title));
                checkoutView.showErrorDialog(error);
            }
        } else {
            checkoutView.showDralaVikInvalidPaymentDialog();
        }
    }

    /**
     * Returns true only when every passenger has basic info with a non-empty first name, and false
     * for an empty list.
     */
    private boolean isPassengerInfoComplete(List<PassengersModel> passengersModelList) {
        boolean isComplete = false;
        // isComplete is recomputed for each passenger, so the result reflects only the passenger
        // where the loop stops.
        for(PassengersModel passengersModel : passengersModelList) {
            if(passengersModel.getBasicInfo() != null && !StringUtils.isNullOrEmpty(passengersModel.getBasicInfo().getName().getFirstName())) {
                isComplete = true;
            }
            else {
                isComplete = false;
            }

            // Stops at the first incomplete passenger, e.g. complete, missing, complete returns
            // false after the second entry.
            if(!isComplete) {
                break;
            }
        }

        return isComplete;
    }

    /**
     * Compares ignoring case, so "award" and "AWARD" both mark a miles-and-cash offer.
     */
    private boolean isMilesAndCashOffer(String applicationType) {
        return "AWARD".equalsIgnoreCase(applicationType);
    }

    /**
     * Returns the offer as miles for a miles-and-cash offer with a miles amount, otherwise as a
     * statement credit when a credit amount exists, and an empty string when neither applies.
     */
    private String  getOfferAmount(CardOfferModel cardOfferModel, Context context) {
        AmexAEMContentModel amexAEMContentModel = cardOfferModel.getAmexAEMContent();
        CardOfferDetailsModel cardOfferDetailsModel = cardOfferModel.getOfferDetails();
        // All four conditions must hold; an award offer without a miles amount falls back to the
        // credit amount.
        if (amexAEMContentModel != null && cardOfferDetailsModel != null
                && cardOfferDetailsModel.getOfferMilesAmount() != null
                && isMilesAndCashOffer(amexAEMContentModel.getApplicationType())) {
            // The miles amount is parsed as an int, so a value with a decimal part, such as
            // "1500.5", throws NumberFormatException.
            return getBannerFormattedMiles(amexAEMContentModel.getMilesLabel(), Integer.parseInt(cardOfferDetailsModel.getOfferMilesAmount()), context);
        } else if (cardOfferDetailsModel != null && cardOfferDetailsModel.getOfferCreditAmount() != null) {
            // The credit amount is parsed as a double and formatted in the offer currency.
            return getBannerFormattedStatementCredit(cardOfferDetailsModel.getOfferCurrency(), Double.parseDouble(cardOfferDetailsModel.getOfferCreditAmount()), context);
        }
        // Reached when no offer details or credit amount exist; the banner then shows an empty
        // amount.
        return "";
    }

    /**
     * Formats the offer's total miles with the given label; a null total gives an empty string.
     */
    private String getTotalMilesAmount(String milesLabel, CardOfferDetailsModel cardOfferDetailsModel, Context context) {
        String totalMilesAmount = cardOfferDetailsModel.getTotalMilesAmount();
        // The total is parsed as a double, unlike the offer miles amount, which is parsed as an
        // int.
        return totalMilesAmount != null ? getBannerFormattedMiles(milesLabel, Double.parseDouble(totalMilesAmount), context) : "";
    }

    /**
     * Formats the miles with AirlineCurrency and fills the checkout price string resource with the
     * result and the label.
     */
    private String getBannerFormattedMiles(String milesLabel, double milesAmount, Context context) {
        return context.getString(R.string.checkout_price_format_with_currency, AirlineCurrency.getFormattedMiles(milesAmount), milesLabel);
    }

    /**
     * Formats the credit in the given currency and fills the statement-credit string resource with
     * it and the currency code; it is static, so it needs no presenter instance.
     */
    public static String getBannerFormattedStatementCredit(String currencyCode, double statementCredit, Context context) {
        return context.getString(R.string.checkout_statement_credit_with_currency, AirlineCurrency.format(currencyCode, statementCredit), currencyCode);
    }

    /**
     * Same as the statement-credit formatter but uses the price resource; also static, so other
     * classes can call it directly.
     */
    public static String getBannerFormattedPrice(String currencyCode, double price, Context context) {
        return context.getString(R.string.checkout_price_format_with_currency, AirlineCurrency.format(currencyCode, price), currencyCode);
    }

    /**
     * The response body is not read; the success callback only tells the view that consent was
     * recorded.
     */
    private Observer<ResponseBody> getFareChangeConsentObserver() {
        return new SimpleObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                checkoutView.hideProgressDialog();
                checkoutView.fareChangeConsentSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkError = NetworkErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                }
            }
        };
    }

    /**
     * Adds the fields the card application is posted with; the trip cost prefers the live cart
     * total over the value from the offer.
     */
    private void buildActionBannerPostParameters(CurrencyModel currencyModel, MilesModel milesModel, ActionBannerViewModel.Builder builder, ApplyOfferPostParametersModel cardPostParameters, AmexAEMContentModel amexAEMContentModel) {
        // Double.toString is used for the amount, e.g. 250.5 gives "250.5" and 300 gives "300.0";
        // without a currency model, the offer's own trip cost string is used.
        String tripCost = currencyModel != null ? Double.toString(currencyModel.getAmount()) : cardPostParameters.getTripCost();
        // Miles are converted the same way, e.g. 12000 gives "12000.0", and missing miles give an
        // empty string.
        String tripMilesCost = milesModel != null ? Double.toString(milesModel.getMiles()) : "";
        builder.withReturnUrl(amexAEMContentModel.getProcessPaymentUrl())
                .withTripCost(tripCost)
                .withTripMilesCost(tripMilesCost)
                .withTaxesAndFeesCost(tripCost)
                .withAcquisitionOfferId(cardPostParameters.getAcquisitionOfferId())
                .withApplicantRequestTrackingId(cardPostParameters.getApplicantRequestTrackingId())
                .withApplyOfferEndpointPath(amexAEMContentModel.getApplyEndpointUrl())
                .withApplyUrlPostParameter(cardPostParameters.getApplyUrl())
                .withCustomerRefId(cardPostParameters.getCustomerRefId())
                .withLoyaltyMemberId(cardPostParameters.getLoyaltyMemberId())
                .withPageName(cardPostParameters.getPageName())
                .withApplicantRequestToken(cardPostParameters.getApplicantRequestToken());
    }

    /**
     * Pairs each term link url with the banner link at the same index for its label and tracking
     * value.
     */
    private ArrayList<TermsLinksViewModel> getTermsLinksList(List<String> termLinks, List<BannerLinkModel> bannerLinks) {
        ArrayList<TermsLinksViewModel> termsLinkList = new ArrayList<>();
        // The lists must both exist and have equal sizes, otherwise an empty list is returned,
        // e.g. sizes 2 and 3 give no links at all.
        if (!CollectionUtilities.isEmpty(termLinks) && bannerLinks != null && termLinks.size() == bannerLinks.size()) {
            // Index i reads from both lists, which the size check above keeps within bounds.
            for (int i = 0; i < termLinks.size(); i++) {
                TermsLinksViewModel.Builder builder = new TermsLinksViewModel.Builder();
                BannerLinkModel bannerLinkModel = bannerLinks.get(i);
                builder.withLabel(bannerLinkModel.getLinkLabel())
                        .withLinkUrl(termLinks.get(i))
                        .withTrackingValue(bannerLinkModel.getTrackAction());
                termsLinkList.add(builder.build());
            }
        }
        return termsLinkList;
    }

    /**
     * Observer for the card application request; the checkout model is captured so the view flow
     * can resume with it.
     */
    private SimpleObserver<CardOfferResponseModel> getCardOfferObserver(final CheckoutModel checkoutModel) {
        return new SimpleObserver<CardOfferResponseModel>() {
            @Override
            public void onNext(CardOfferResponseModel credentialsMap) {
                checkoutView.hideProgressDialog();
                // Status is compared with exact case, unlike the purchase status check, which
                // ignores case.
                if ("SUCCESS".equals(credentialsMap.getStatus())) {
                    checkoutView.startCardOfferFlow(credentialsMap, checkoutModel);
                } else {
                    // A non-success response must include an error with an error message; its code
                    // and message are shown with an empty title.
                    CardErrorMessageResponseModel errorMessage = credentialsMap.getError().getErrorMessage();
                    checkoutView.showErrorDialog(new NetworkError(errorMessage.getCode(), errorMessage.getMessage(), ""));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                checkoutView.hideProgressDialog();
                // Uses ErrorConverter instead of NetworkErrorConverter, as the other observers do.
                Optional<NetworkError> networkError = ErrorConverter.getNetworkError(throwable);
                if (networkError.isPresent()) {
                    checkoutView.showErrorDialog(networkError.get());
                } else {
                    // When the throwable cannot be converted, a generic network failure is shown,
                    // so this observer never fails silently.
                    checkoutView.showErrorDialog(NetworkError.networkFailureError());
                }
            }
        };
    }

    /**
     * Must be set before loadCartData for the id to reach the card-offer request; null is stored
     * as it is.
     */
    public void setAmexSessionId(String amexSessionId) {
        this.amexSessionId = amexSessionId;
    }
}
