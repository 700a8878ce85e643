/*
 * Drives the legacy checkout screen: it starts remote calls, maps their results and errors onto
 * CheckoutView (progress dialog, error dialogs, model setters), and builds the card offer banner
 * models. For most calls a feature flag read at call time picks either CheckoutDatasource or
 * CheckoutLegacyDatasource, and the same observer handles the reply from either one. Loading runs
 * loadCartData, then an optional login fare verification, then retrieve-all. Purchasing can run a
 * trip insurance bypass call, a payment details submission and then either a purchase-all request
 * or payment authentication. The session id, the upgrade preference and the upgrade certificate
 * eligibility are held in fields, so their setters must run before the calls that read them.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.presenter;

import static com.cynorix.mobile.android.basemodule.commons.util.StringUtils2.isNullOrEmpty;
import static networkerror.NetworkErrorResolver.resolve;
import static networkerror.NetworkErrorResolver.withUnrecoverable;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.payments.auth.ThreeDsAuthenticator;

import com.cynorix.mobile.android.actionbanners.service.models.CardErrorMessageResponseModel;
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferRequest;
import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.ErrorResponseException;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.flightbooking.v6.models.BrandsResponse;
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModelKt;
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;
import com.cynorix.mobile.android.booking.checkout.services.model.AmexCardOfferRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.Brand;
import com.cynorix.mobile.android.booking.checkout.services.model.BrandsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.Fare;
import com.cynorix.mobile.android.booking.checkout.services.model.PassengerSeatSelectionModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PaymentDetailsRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.PurchaseAllRequest;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyRequestPayload;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.SaveTravelPolicyResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SeatExperience;
import com.cynorix.mobile.android.booking.checkout.services.model.TripSeatModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradePreferenceViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel;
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
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.LoginFareVerificationResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.EmailAddressModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PhoneInfoModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentError;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.InsuranceOfferModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.RequesterModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceProductsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceRequest;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.view.CheckoutView;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutTripInsuranceViewModel;
import com.cynorix.mobile.android.booking.model.custom.PromotionalPaxPrices;
import com.cynorix.mobile.android.booking.model.custom.PurchaseError;
import com.cynorix.mobile.android.booking.model.custom.PurchaseErrorKt;
import com.cynorix.mobile.android.booking.payment.model.PaymentCardKt;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentDetailsResponse;
import com.google.gson.JsonSyntaxException;
import retrofit2.HttpException;

import networkerror.NetworkErrorParser;

import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager;

import banner.CongratulationsBanner;
import banners.TermsLink;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

import okhttp3.ResponseBody;

import toggles.FeatureFlagChecker;

import preferences.SharedPreferenceStore;

import formatting.CurrencyFormatter;

import json.GsonProvider;

import logging.Logger2;

import strings.StringIds;

public class CheckoutPresenter {
    /**
     * Set only through setAmexSessionId and never cleared. It is read when the cart call's card
     * offer request is built and when the action banner is built, and stays null until the setter
     * runs.
     */
    private String amexSessionId;

    /**
     * Joins screen width and height into one resolution string, so widths of 1080 and heights of
     * 2400 give "1080x2400".
     */
    private static final String X_CHARACTER = "x";
    private static final String TAG = CheckoutPresenter.class.getSimpleName();
    /**
     * Compared case-insensitively with the checkout model's price type in loadCartData, so "awd"
     * also matches.
     */
    private static final String AWARD_TYPE = "AWD";

    /**
     * Call name passed to getNetworkErrorOptional for every trip insurance add or remove failure,
     * so PurchaseErrorKt can map the error for that call.
     */
    private static final String ADD_OR_REMOVE_TRIP_INSURANCE_TAG = "addOrRemoveTripInsurance";

    /**
     * Receives every UI effect. Each network path shows the progress dialog before its request,
     * and the matching observer is expected to hide it.
     */
    @NonNull
    private final CheckoutView checkoutView;
    /**
     * Each remote call picks this datasource or the legacy one by reading a flag at call time, so
     * a flag change takes effect on the next call without rebuilding the presenter.
     */
    private final CheckoutDatasource checkoutDatasource;
    private final CheckoutLegacyDatasource checkoutLegacyDatasource;
    private final PaymentManager paymentManager;
    /**
     * Consulted on every call, both to pick a datasource and to decide view behaviour such as
     * hiding the progress dialog.
     */
    private final FeatureFlagChecker togglesManager;
    /**
     * Read only for the width and height that go into the card offer request's resolution.
     */
    private final DisplayMetrics displayMetrics;
    /**
     * doPaymentAuthentication hands its request over here. The outcome is not observed by this
     * class.
     */
    private final ThreeDsAuthenticator paymentAuthenticationManager;

    /**
     * Copied into every purchase-all request by buildPurchaseAllRequest. It stays null unless
     * setUpgradePreferenceViewModel has run.
     */
    private UpgradePreferenceViewModel upgradePreferenceViewModel;

    /**
     * Rebuilt on every loadCartData and attached to that cart payload, so it always reflects the
     * latest session id, locale and screen size.
     */
    AmexCardOfferRequest cardOfferRequest;

    /**
     * Set only by a CC_PRESENTATION_ERROR result; the next purchase request sends the builder's own
     * service text.
     */
    @Nullable
    private String creditCardCheckBdsText;

    /**
     * Reset to null when getUpgradeCertificateEligibilityInfo starts and filled from its first
     * response. Brands are attached later when they are fetched, and the view reads whatever this
     * holds when the chain ends.
     */
    private UpgradeCertificateEligibility upgradeCertificateEligibility;

    /**
     * Only stores the collaborators. No call is made until a public method runs.
     */
    public CheckoutPresenter(CheckoutLegacyDatasource checkoutLegacyDatasource,
                             CheckoutDatasource checkoutDatasource,
                             @NonNull CheckoutView checkoutView,
                             ThreeDsAuthenticator paymentAuthenticationManager,
                             PaymentManager paymentManager,
                             DisplayMetrics displayMetrics,
                             FeatureFlagChecker togglesManager) {
        this.checkoutView = checkoutView;
        this.paymentAuthenticationManager = paymentAuthenticationManager;
        this.paymentManager = paymentManager;
        this.displayMetrics = displayMetrics;
        this.togglesManager = togglesManager;
        this.checkoutLegacyDatasource = checkoutLegacyDatasource;
        this.checkoutDatasource = checkoutDatasource;
    }

    /**
     * Must run before loadCartData or getAmexActionBannerViewModel for the id to reach the request
     * or the banner.
     */
    public void setAmexSessionId(String amexSessionId) {
        this.amexSessionId = amexSessionId;
    }

    /**
     * Must run before purchaseAll for the preference to be sent.
     */
    public void setUpgradePreferenceViewModel(UpgradePreferenceViewModel upgradePreferenceViewModel) {
        this.upgradePreferenceViewModel = upgradePreferenceViewModel;
    }

    /**
     * Expects at least one link in the checkout model, because the payload of the first link is
     * taken without a presence check. The card offer request is attached to that payload before
     * any branch runs, so every cart call carries it.
     */
    public void loadCartData(@NonNull CheckoutModel checkoutModel) {
        checkoutView.showProgressDialog();
        CartRequestPayload cartRequestPayload = CollectionUtils2.firstOptional(checkoutModel.getLinkList()).get().getCartRequestPayload();
        cardOfferRequest = createAmexCardOffer(checkoutModel);
        cartRequestPayload.setCardOfferRequest(cardOfferRequest);

        // Picks the first call. An application status of "APPR" together with an award price type
        // (both compared case-insensitively) runs the verification with the approval flag true.
        // Otherwise the model's own verification flag decides whether it runs with false. Failing
        // both, retrieve-all runs directly. For example, status "appr" with price type "AWD" takes
        // the first branch, while status "APPR" with any other price type falls through to the
        // model's flag.
        if (checkoutModel.getAmexCardApplicationStatus() != null &&
                "APPR".equalsIgnoreCase(checkoutModel.getAmexCardApplicationStatus()) &&
                !isNullOrEmpty(checkoutModel.getPriceType()) &&
                AWARD_TYPE.equalsIgnoreCase(checkoutModel.getPriceType())) {
            loadLoginFareVerification(checkoutModel, cartRequestPayload, true);
        } else if (checkoutModel.isShouldCallLoginFareVerification()) {
            loadLoginFareVerification(checkoutModel, cartRequestPayload, false);
        } else {
            callRetrieveAll(checkoutModel.getCacheKey(), cartRequestPayload);
        }
    }

    /**
     * The migrated path also stamps the channel id "mobile_new_way" on the payload and forwards
     * the retrieveAll brown-out flag. The legacy path sends the payload as it is. Both paths
     * report to the same observer.
     */
    private void callRetrieveAll(String cacheKey, CartRequestPayload cartRequestPayload) {
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            cartRequestPayload.setChannelId("mobile_new_way");
            checkoutDatasource.getRetrieveAllViaRxSingle(cacheKey, cartRequestPayload, togglesManager.isFeatureEnabled("brown_out_retrieveAll")).subscribe(getRetrieveAllObserver());
        } else {
            checkoutLegacyDatasource.getRetrieveAllViaRxSingle(cacheKey, cartRequestPayload).subscribe(getRetrieveAllObserver());
        }
    }

    /**
     * Uses the shop migration flag, not the checkout one, so this call and retrieve-all can go to
     * different datasources in the same load. The isAmexApproved value comes from the first branch
     * of loadCartData.
     */
    private void loadLoginFareVerification(@NonNull CheckoutModel checkoutModel, CartRequestPayload cartRequestPayload, boolean isAmexApproved) {
        if (togglesManager.isFeatureEnabled("zulu_shop_bff_migration")) {
            checkoutDatasource.getLoginFareVerificationViaRxSingle(checkoutModel.getCartId(), isAmexApproved,
                    togglesManager.isFeatureEnabled("brown_out_loginfareverification"))
                    .subscribe(getLoginFareVerificationObserver(checkoutModel, cartRequestPayload));
        } else {
            checkoutLegacyDatasource.getLoginFareVerificationViaRxSingle(checkoutModel.getCartId(), isAmexApproved)
                    .subscribe(getLoginFareVerificationObserver(checkoutModel, cartRequestPayload));
        }
    }

    // The cart is retrieved whether or not the fare verification succeeds
    @NonNull
    private Observer<LoginFareVerificationResponse> getLoginFareVerificationObserver(CheckoutModel checkoutModel, CartRequestPayload cartRequestPayload) {
        // Both callbacks continue with retrieve-all for the same cache key and payload. The
        // verification reply is discarded, and a failure shows no dialog, so the progress dialog
        // from loadCartData stays up until the retrieve-all observer ends.
        return new ResponseObserver<LoginFareVerificationResponse>() {
            @Override
            public void onError(@NonNull Throwable e) {
                callRetrieveAll(checkoutModel.getCacheKey(), cartRequestPayload);
            }

            @Override
            public void onNext(LoginFareVerificationResponse loginFareVerificationResponse) {
                callRetrieveAll(checkoutModel.getCacheKey(), cartRequestPayload);
            }
        };
    }

    /**
     * On failure the error is always shown and marked unrecoverable, even when the error optional
     * is empty, because the optional itself goes to withUnrecoverable. On success the cart
     * response is handed to the view.
     */
    @NonNull
    private Observer<CheckoutResponseModel> getRetrieveAllObserver() {
        return new ResponseObserver<CheckoutResponseModel>() {
            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = getNetworkErrorOptional(e, "retrieveAll");
                checkoutView.showErrorDialog(withUnrecoverable(networkErrorOptional, Boolean.TRUE));

            }

            @Override
            public void onNext(CheckoutResponseModel checkoutResponseModel) {
                // With "droid_checkout_ui_flicker" on, the presenter does not hide the progress
                // dialog on success.
                if (!togglesManager.isFeatureEnabled("droid_checkout_ui_flicker")) {
                    checkoutView.hideProgressDialog();
                }
                checkoutView.setCheckoutResponseModel(checkoutResponseModel);
            }
        };
    }

    /**
     * The progress dialog is shown here only when the flicker flag is off. When the link list is
     * empty, no request is sent.
     */
    public void loadTripTotalForAllPax(@NonNull CheckoutModel checkoutModel) {
        if (!togglesManager.isFeatureEnabled("droid_checkout_ui_flicker")){
            checkoutView.showProgressDialog();
        }
        if (CollectionUtils2.firstOptional(checkoutModel.getLinkList()).isPresent()) {
            CartRequestPayload cartRequestPayload = CollectionUtils2.firstOptional(checkoutModel.getLinkList()).get().getCartRequestPayload();
            if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
                checkoutDatasource.getTripTotalForAllPaxViaRxSingle(checkoutModel.getCacheKey(), cartRequestPayload).subscribe(getTripTotalForAllPaxObserver());
            } else {
                checkoutLegacyDatasource.getTripTotalForAllPaxViaRxSingle(checkoutModel.getCacheKey(), cartRequestPayload).subscribe(getTripTotalForAllPaxObserver());
            }
        }
    }

    /**
     * A failure that resolves to no NetworkError hides the progress dialog and shows nothing.
     * Success follows the same flicker-flag rule as retrieve-all.
     */
    @NonNull
    private Observer<TripTotalForAllPaxResponseModel> getTripTotalForAllPaxObserver() {
        return new ResponseObserver<TripTotalForAllPaxResponseModel>() {
            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = getNetworkErrorOptional(e, "tripTotalForAllPax");
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel) {
                if (!togglesManager.isFeatureEnabled("droid_checkout_ui_flicker")) {
                    checkoutView.hideProgressDialog();
                }
                checkoutView.setTripTotalForAllPaxResponseModel(tripTotalForAllPaxResponseModel);
            }
        };
    }

    /**
     * Shared error mapper for most observers. Rx2DorleFenException errors go through
     * PurchaseErrorKt with the call name and the toggles, and any other throwable goes through
     * NetworkErrorResolver.resolve. An empty result makes most callers skip the dialog.
     */
    private Optional<NetworkError> getNetworkErrorOptional(Throwable e, String callName) {
        Optional<NetworkError> networkErrorOptional;

        if (e instanceof Rx2DorleFenException) {
            // Assumes every Rx2DorleFenException seen here carries a PurchaseError. The cast
            // throws for any other error type.
            PurchaseError error = (PurchaseError) ((Rx2DorleFenException) e).getError();
            // The callName labels which service failed, for example "purchaseAll" or "fareRules",
            // and the mapping may return empty.
            networkErrorOptional = PurchaseErrorKt.toNetworkErrorOptional(error, callName, togglesManager);
        } else {
            networkErrorOptional = resolve(e);
        }
        return networkErrorOptional;
    }

    /**
     * Returns as soon as the request is handed to the authenticator. The progress dialog shown
     * here is not hidden anywhere in this class.
     */
    private void doPaymentAuthentication(
            @NonNull CheckoutResponseModel checkoutResponseModel,
            @NonNull CheckoutPaymentViewModel checkoutPaymentViewModel,
            @NonNull PassengersModel addingPassengerModel) {
        checkoutView.showProgressDialog();
        paymentAuthenticationManager.authenticate(
                buildCardAuthenticationRequest(checkoutResponseModel, checkoutPaymentViewModel, addingPassengerModel));
    }

    /**
     * Copies only the fields the inputs provide. Email is set only when both the model and its
     * address are non-null, and the phone is set only when phone info exists.
     */
    private CardAuthenticationRequest buildCardAuthenticationRequest(
            CheckoutResponseModel checkoutResponseModel,
            CheckoutPaymentViewModel checkoutPaymentViewModel,
            PassengersModel addingPassengerModel) {

        CardAuthenticationRequest request = new CardAuthenticationRequest();
        request.setFormOfPaymentDTO(checkoutPaymentViewModel.getFormOfPaymentDTO());

        // Expects the populate-passenger response and its passenger details to be present in the
        // checkout response.
        BookingPassengerDetailsModel bookingPassengerDetailsModel =
                checkoutResponseModel.getPopulatePassengerResponse().getBookingPassengerDetails();

        EmailAddressModel emailAddressModel = bookingPassengerDetailsModel.getEmailAddressModel();

        if (emailAddressModel != null && emailAddressModel.getEmailAddress() != null) {
            request.setEmailAddress(emailAddressModel.getEmailAddress());
        }

        // When the passenger is present, its loyalty account is read without a null check, so it
        // must exist.
        if (addingPassengerModel != null) {
            request.setLoyaltyMemberId(addingPassengerModel.getLoyaltyAccount().getLoyaltyNumber());
        }

        PhoneInfoModel phoneInfoModel = bookingPassengerDetailsModel.getPhoneInfo();
        if (phoneInfoModel != null) {
            // Missing parts become empty strings before joining. A country code "1", a null area
            // code and a number "5550100" give "15550100".
            request.setPhoneNumber(
                StringUtils2.nullToEmpty(phoneInfoModel.getCountryCode()) +
                StringUtils2.nullToEmpty(phoneInfoModel.getAreaCode()) +
                StringUtils2.nullToEmpty(phoneInfoModel.getPhoneNumber())
            );
        }

        // The eligible form of payment reference id ties the authentication to the card chosen in
        // the payment section.
        request.setPaymentReferenceId(checkoutPaymentViewModel.getEligibleFormOfPaymentReferenceId());
        return request;
    }

    /**
     * With a required insurance bypass, the insurance call runs first, and the purchase runs only
     * from the listener's onSuccess. A failed bypass shows the mapped error and purchases nothing.
     * Without a bypass, the purchase starts at once. Both paths send false for the card agreement
     * and the notification flags.
     */
    public void doPurchaseAll(@NonNull CheckoutModel checkoutModel,
                              @NonNull CheckoutResponseModel checkoutResponseModel,
                              @NonNull CheckoutPaymentViewModel checkoutPaymentViewModel,
                              @NonNull PassengersModel addingPassengerModel,
                              @NonNull CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel) {
        if (checkoutPaymentViewModel.shouldDoTripInsuranceBypassCall()) {
            doTripInsuranceSelectionBypass(checkoutModel, checkoutResponseModel,
                    addOrRemoveTripInsuranceBypassObserver(checkoutModel, checkoutResponseModel,
                            checkoutPaymentViewModel, addingPassengerModel,
                            checkoutTripInsuranceViewModel, new TripInsuranceAddOrRemoveListener() {

                                @Override
                                public void onSuccess() {
                                    // The bypass observer has already hidden the progress dialog,
                                    // and purchaseAll shows it again.
                                    purchaseAll(checkoutModel, false,
                                            checkoutTripInsuranceViewModel, false);
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    // The bypass observer hid the progress dialog before calling
                                    // here, so an error that maps to nothing leaves the screen
                                    // with no feedback.
                                    Optional<NetworkError> networkErrorOptional =
                                            getNetworkErrorOptional(throwable, ADD_OR_REMOVE_TRIP_INSURANCE_TAG);

                                    if (networkErrorOptional.isPresent()) {
                                        checkoutView.showErrorDialog(networkErrorOptional.get());
                                    }
                                }
                            }));
        } else {
            checkoutView.showProgressDialog();
            purchaseAll(checkoutModel, false, checkoutTripInsuranceViewModel, false);
        }
    }


    /**
     * True only for this exact request code and result code pair. Either code alone returns false.
     */
    @VisibleForTesting
    boolean isPaymentCardPickerActivityResult(int requestCode, int resultCode) {
        return requestCode == 840 &&
                resultCode == 841;
    }

    /**
     * Same exact-pair rule as the card picker check.
     */
    @VisibleForTesting
    boolean isSeatMapActivityResult(int requestCode, int resultCode) {
        return requestCode == 890 &&
                resultCode == 891;
    }

    /**
     * Same exact-pair rule, one request code matched with one result code.
     */
    @VisibleForTesting
    boolean isPassengerInfoActivityResult(int requestCode, int resultCode) {
        return requestCode == 830 &&
                resultCode == 831;
    }

    /**
     * Accepts either of two request codes, but both must come with the same single result code.
     */
    @VisibleForTesting
    boolean isDralavikActivityResult(int requestCode, int resultCode) {
        return (requestCode == 4387 ||
                requestCode == 4389)
                        && resultCode == 4388;
    }

    /**
     * Public, unlike the checks grouped in shouldLoadCartDataOnActivityResult, so callers test it
     * on their own.
     */
    public boolean isEmbeddedWebActivityResult(int requestCode, int resultCode){
        return requestCode == 5150 &&
                resultCode == 5151;
    }

    /**
     * The authentication counterpart of doPurchaseAll, with the same insurance bypass gate in
     * front. Without a bypass, a visible security code section with an active stored card first
     * resubmits that card with the entered code, and authentication runs only after that succeeds.
     * Otherwise authentication runs directly.
     */
    public void doPurchaseAllOrAuthenticatePayment(@NonNull CheckoutModel checkoutModel,
                                                   @NonNull CheckoutResponseModel checkoutResponseModel,
                                                   @NonNull CheckoutPaymentViewModel checkoutPaymentViewModel,
                                                   @NonNull PassengersModel addingPassengerModel,
                                                   @NonNull CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel){
        if (checkoutPaymentViewModel.shouldDoTripInsuranceBypassCall()) {
            doTripInsuranceSelectionBypass(checkoutModel, checkoutResponseModel,
                    addOrRemoveTripInsuranceBypassObserver(checkoutModel, checkoutResponseModel,
                            checkoutPaymentViewModel, addingPassengerModel,
                            checkoutTripInsuranceViewModel, new TripInsuranceAddOrRemoveListener() {
                                @Override
                                public void onSuccess() {
                                    // Authentication starts only after the insurance call
                                    // succeeds, and doPaymentAuthentication shows the progress
                                    // dialog again.
                                    doPurchase(checkoutResponseModel, checkoutPaymentViewModel,
                                            addingPassengerModel);
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    Optional<NetworkError> networkErrorOptional =
                                            getNetworkErrorOptional(e, ADD_OR_REMOVE_TRIP_INSURANCE_TAG);

                                    if (networkErrorOptional.isPresent()) {
                                        checkoutView.showErrorDialog(networkErrorOptional.get());
                                    }
                                }
                            }));
        } else {
            checkoutView.showProgressDialog();
            // All three conditions are needed: the code section must be visible and the eligible
            // response must hold an active card. When the section is hidden, the stored card is
            // used without resubmitting a code.
            if (checkoutPaymentViewModel.getSecurityCodeSectionVisibility() == View.VISIBLE &&
                    checkoutPaymentViewModel.getRetrieveEligibleFormOfPaymentResponse() != null &&
                    checkoutPaymentViewModel.getRetrieveEligibleFormOfPaymentResponse().getActiveCard() != null) {
                // The active card is converted to a StoredCard before the code is set, so only the
                // converted copy carries the entered security code.
                StoredCard storedCard = PaymentCardKt.toStoredCard(
                    checkoutPaymentViewModel.getRetrieveEligibleFormOfPaymentResponse().getActiveCard()
                );
                storedCard.setPaymentCardSecurityCode(checkoutPaymentViewModel.getSecurityCodeArg());
                // "Credit Card" is sent as the payment type label alongside the stored card.
                paymentManager.submitPaymentDetails(
                        checkoutModel.getCacheKey(),
                        checkoutModel.getCartId(),
                        new PaymentDetailsRequest(storedCard, "Credit Card")
                ).subscribe(getPaymentDetailsObserver(checkoutResponseModel,
                        checkoutPaymentViewModel, addingPassengerModel));
            } else {
                doPurchase(checkoutResponseModel, checkoutPaymentViewModel,
                        addingPassengerModel);
            }
        }
    }

    /**
     * Delegates straight to authentication. Every purchase path in
     * doPurchaseAllOrAuthenticatePayment ends here.
     */
    private void doPurchase(CheckoutResponseModel checkoutResponseModel, CheckoutPaymentViewModel checkoutPaymentViewModel, PassengersModel addingPassengerModel) {
        doPaymentAuthentication(checkoutResponseModel, checkoutPaymentViewModel, addingPassengerModel);
    }

    /**
     * On success the progress dialog stays up, because authentication follows at once. Errors use
     * only NetworkErrorResolver.resolve, so an Rx2DorleFenException does not go through
     * PurchaseErrorKt here.
     */
    private Observer<PaymentDetailsResponse> getPaymentDetailsObserver(CheckoutResponseModel checkoutResponseModel, CheckoutPaymentViewModel checkoutPaymentViewModel, PassengersModel addingPassengerModel) {
        return new ResponseObserver<PaymentDetailsResponse>() {
            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = resolve(e);
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(PaymentDetailsResponse data) {
                doPurchase(checkoutResponseModel, checkoutPaymentViewModel, addingPassengerModel);
            }
        };
    }

    /**
     * Both callbacks hide the progress dialog. Success only signals the view and ignores the body.
     */
    @NonNull
    private Observer<ResponseBody> getFareChangeConsentObserver() {
        return new ResponseObserver<ResponseBody>() {

            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = getNetworkErrorOptional(e, "fareChangeConsent");
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(ResponseBody data) {
                checkoutView.hideProgressDialog();
                checkoutView.fareChangeConsentSuccess();
            }
        };
    }

    /**
     * Sends the boolean as given, so a refusal (false) also reaches fareChangeConsentSuccess when
     * the call succeeds.
     */
    public void makeFareChangeConsentCall(@NonNull CheckoutModel checkoutModel, boolean fareChangeConsent) {
        checkoutView.showProgressDialog();
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            checkoutDatasource.fareChangeConsentViaRxSingle(checkoutModel.getCacheKey(), checkoutModel.getCartId(), fareChangeConsent).subscribe(getFareChangeConsentObserver());
        } else {
            checkoutLegacyDatasource.fareChangeConsentViaRxSingle(checkoutModel.getCacheKey(), checkoutModel.getCartId(), fareChangeConsent).subscribe(getFareChangeConsentObserver());
        }
    }

    /**
     * The request is built inside each branch from the same inputs, so both datasources receive
     * the same request. The cart id goes to the observer, which uses it to name the stored content
     * key.
     */
    public void purchaseAll(CheckoutModel checkoutModel, boolean addCreditCardAgreement,
                            CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel, boolean isAllowUserNotificationChecked) {
        checkoutView.showProgressDialog();
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            checkoutDatasource.purchaseAllViaRxSingle(checkoutModel.getCacheKey(),
                    checkoutModel.getConcurTripLinkUserId(),
                    buildPurchaseAllRequest(checkoutModel, addCreditCardAgreement, checkoutTripInsuranceViewModel, isAllowUserNotificationChecked))
                    .subscribe(getPurchaseAllObserver(checkoutModel.getCartId()));
        } else {
            checkoutLegacyDatasource.purchaseAllViaRxSingle(checkoutModel.getCacheKey(),
                    checkoutModel.getConcurTripLinkUserId(),
                    buildPurchaseAllRequest(checkoutModel, addCreditCardAgreement, checkoutTripInsuranceViewModel, isAllowUserNotificationChecked))
                    .subscribe(getPurchaseAllObserver(checkoutModel.getCartId()));
        }
    }

    /**
     * The trip insurance selection is sent only when present and otherwise as null. The upgrade
     * preference comes from the field, and saveToWallet takes the notification checkbox value.
     */
    private PurchaseAllRequest buildPurchaseAllRequest(CheckoutModel checkoutModel,
                                                       boolean addCreditCardAgreement, CheckoutTripInsuranceViewModel tripInsuranceModel, boolean isAllowUserNotificationChecked) {
        String paymentReferenceId = checkoutModel.getPaymentReferenceId();

        return new PurchaseAllRequest.Builder().cartId(checkoutModel.getCartId())
                .tripLinkUserId(checkoutModel.getConcurTripLinkUserId())
                .paymentReferenceId(paymentReferenceId)
                .saveToWallet(isAllowUserNotificationChecked)
                .addCreditCardAgreementParams(addCreditCardAgreement)
                .setUpgradePreference(upgradePreferenceViewModel)
                .setPurchasedInsurance(tripInsuranceModel.getPurchaseAllTripSelectionValue().isPresent() ?
                        tripInsuranceModel.getPurchaseAllTripSelectionValue().get() : null)
                .build();
    }

    /**
     * A thrown error refreshes the eligible forms of payment and the mandatory payment state
     * before showing the mapped error. A reply can succeed, carry an error key, or lack error info
     * entirely, and only a "SUCCESS" status (any case) completes the purchase.
     */
    @NonNull
    private Observer<PurchaseAllResponse> getPurchaseAllObserver(String cartId) {
        return new ResponseObserver<PurchaseAllResponse>() {
            @Override
            public void onError(Throwable e) {
                checkoutView.refreshRetrieveEligibleFop();
                checkoutView.updateSapConcurMandatoryFormOfPayment();
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = getNetworkErrorOptional(e, "purchaseAll");
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(PurchaseAllResponse data) {
                if (data.getCheckoutErrorInfo() != null) {
                    if ("SUCCESS".equalsIgnoreCase(data.getCheckoutErrorInfo().getStatus())) {
                        checkoutView.hideProgressDialog();
                        // Uses the same format as getAmexCardBannerContentPreferenceKey. A cart id
                        // "ABC123" gives "AMEX_FAB_CONTENT_ABC123", which matches the key under
                        // which getCreditCardCongratulationsContentModel stores content when
                        // called with that cart id.
                        data.setAmexFabContentKey(String.format("AMEX_FAB_CONTENT_%s", cartId));
                        checkoutView.completePurchaseAll(data);
                    } else {
                        getCheckoutErrorInfo(data.getCheckoutErrorInfo());
                    }
                } else {
                    // A reply with no error info is treated as a failure: the forms of payment are
                    // refreshed and an empty NetworkError is shown.
                    checkoutView.refreshRetrieveEligibleFop();
                    checkoutView.hideProgressDialog();
                    checkoutView.showErrorDialog(new NetworkError());
                }
            }
        };
    }

    /**
     * The key must be non-null. Upper-casing with Locale.US makes "fare_change" match
     * "FARE_CHANGE" whatever the device locale.
     */
    private void getCheckoutErrorInfo(@NonNull CheckoutErrorInfo checkoutErrorInfo) {
        checkoutView.refreshRetrieveEligibleFop();
        checkoutView.hideProgressDialog();
        switch (checkoutErrorInfo.getKey().toUpperCase(Locale.US)) {
            case "CC_PRESENTATION_ERROR":
                // Kept until another CC_PRESENTATION_ERROR replaces it. The next purchase sends
                // the card agreement through addCreditCardAgreementParams, with the request
                // builder's own service text.
                creditCardCheckBdsText = checkoutErrorInfo.getMessage();
                checkoutView.showCreditCardPresentationDialog();
                break;
            case "FARE_CHANGE":
                checkoutView.showFareChangeDialog(checkoutErrorInfo);
                break;
            // Any other key is tracked as a payment error and shown with the key as its code, the
            // message as its text and no title.
            default: {
                checkoutView.trackPaymentError(checkoutErrorInfo.getMessage());
                checkoutView.updateSapConcurMandatoryFormOfPayment();
                checkoutView.showErrorDialog(new NetworkError(checkoutErrorInfo.getKey(),
                        checkoutErrorInfo.getMessage(), null));
                break;
            }
        }
    }

    /**
     * An empty loyalty number is sent as null rather than as an empty string. The last flag only
     * decides whether the observer hides the progress dialog. savePaymentDetails passes true.
     */
    public void getEligibleFormOfPayment( @NonNull CheckoutModel checkoutModel,
                                          @NonNull PassengersModel addingPassengerModel, @Nullable String loyaltyAccountNumber, boolean TripInsuranceApiRequest) {
        checkoutView.showProgressDialog();
        paymentManager.retrieveEligibleFormOfPayment(checkoutModel.getCacheKey(), checkoutModel.getCartId(), isNullOrEmpty(loyaltyAccountNumber) ? null : loyaltyAccountNumber, addingPassengerModel.getTravelInfo().isConcur()).subscribe(getRetrieveEligibleFormOfPaymentObserver(TripInsuranceApiRequest));
    }

    /**
     * An Rx2DorleFenException always counts as resolved, because an empty mapping is replaced by
     * an empty NetworkError, so handlePaymentError always runs for it. Other throwables reach
     * handlePaymentError only when resolve finds an error, and otherwise a generic network failure
     * dialog appears.
     */
    @NonNull
    private Observer<RetrieveEligibleFormOfPaymentResponse> getRetrieveEligibleFormOfPaymentObserver(boolean shouldHideProgressDialog) {
        return new ResponseObserver<RetrieveEligibleFormOfPaymentResponse>() {
            @Override
            public void onError(Throwable e) {
                if (shouldHideProgressDialog) {
                    checkoutView.hideProgressDialog();
                }
                Optional<NetworkError> networkErrorOptional;

                if (e instanceof Rx2DorleFenException) {
                    PurchaseError error = (PurchaseError) ((Rx2DorleFenException) e).getError();
                    networkErrorOptional = PurchaseErrorKt.toNetworkErrorOptional(error, "retrieveEligibleFop", togglesManager);

                    if (!networkErrorOptional.isPresent()) {
                        networkErrorOptional = Optional.of(new NetworkError());
                    }
                } else {
                    networkErrorOptional = resolve(e);
                }

                if (networkErrorOptional.isPresent()) {
                    handlePaymentError(e);
                } else {
                    checkoutView.showErrorDialog(NetworkError.networkFailureError());
                }
            }

            @Override
            public void onNext(@NonNull RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse) {
                if (shouldHideProgressDialog) {
                    checkoutView.hideProgressDialog();
                }
                // The three view calls run in this order, so plan-eligibility state and the plan
                // modal are set before the payment options are displayed.
                checkoutView.setIsPlanItEligibleContentPresent(retrieveEligibleFormOfPaymentResponse);
                checkoutView.loadPlanItModalStateFragment(retrieveEligibleFormOfPaymentResponse);
                checkoutView.displayEligibleFormOfPayment(retrieveEligibleFormOfPaymentResponse);
            }
        };
    }

    /**
     * Success chains into getEligibleFormOfPayment, so the payment options are reloaded after each
     * save.
     */
    public void savePaymentDetails(@NonNull CheckoutModel checkoutModel, @NonNull PassengersModel addingPassengerModel,
                                   @Nullable String skyMilesNumber, @NonNull PaymentDetailsRequest paymentDetailsRequest) {
        checkoutView.showProgressDialog();
        paymentManager.submitPaymentDetails(checkoutModel.getCacheKey(), checkoutModel.getCartId(), paymentDetailsRequest)
                .subscribe(getSavePaymentDetailsObserver(checkoutModel, addingPassengerModel, skyMilesNumber));
    }

    /**
     * On success the progress dialog stays up, and the follow-up eligibility call passes true so
     * its observer hides it. Errors that resolve to nothing still show the generic network
     * failure.
     */
    private ResponseObserver<PaymentDetailsResponse> getSavePaymentDetailsObserver(@NonNull CheckoutModel checkoutModel,
                                                                                   @NonNull PassengersModel passengersModel,
                                                                                   @Nullable String skyMilesNumber) {
        return new ResponseObserver<PaymentDetailsResponse>() {
            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = NetworkErrorParser.resolve(e);
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                } else {
                    checkoutView.showErrorDialog(NetworkError.networkFailureError());
                }
            }

            @Override
            public void onNext(@NonNull PaymentDetailsResponse paymentDetailsResponse) {
                getEligibleFormOfPayment(checkoutModel, passengersModel, skyMilesNumber, true);
            }
        };
    }

    /**
     * Turns a failed eligible-form-of-payment call into an error dialog plus a view update. It is
     * called only after onError has resolved an error. A throwable that is neither an airline
     * exception nor carries an error body shows nothing. IO and JSON parse failures are logged
     * and show a generic failure with no payment options.
     */
    private void handlePaymentError(Throwable throwable) {
        try {
            String errorString = null;
            // The raw error text comes from an ErrorResponseException's response or from an HTTP
            // error body. Reading the body can throw IOException, which the catch below handles.
            if (throwable instanceof ErrorResponseException) {
                errorString = ((ErrorResponseException)throwable).getErrorResponse();
            }
            else if (throwable instanceof HttpException) {
                ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                if (errorBody != null) {
                    errorString = errorBody.string();
                }
            }

            // This branch is tested before the error text, so an Rx2DorleFenException is shown
            // from its mapped PurchaseError and the payment list is cleared with an empty
            // response.
            if (throwable instanceof Rx2DorleFenException) {
                PurchaseError error = (PurchaseError) ((Rx2DorleFenException) throwable).getError();
                Optional<NetworkError> networkErrorOptional = PurchaseErrorKt.toNetworkErrorOptional(error, "retrieveEligibleFop", togglesManager);

                if (!networkErrorOptional.isPresent()) {
                    networkErrorOptional = Optional.of(new NetworkError());
                }

                checkoutView.showErrorDialog(networkErrorOptional.get());
                checkoutView.displayEligibleFormOfPayment(new RetrieveEligibleFormOfPaymentResponse());
            } else if (errorString != null) {
                RetrieveEligibleFormOfPaymentResponse response =
                    GsonProvider.getGson().fromJson(
                        errorString,
                        RetrieveEligibleFormOfPaymentResponse.class);

                checkoutView.showErrorDialog(response.getError() != null ?
                        response.getError() :
                        new RetrieveEligibleFormOfPaymentError(response.getErrorCode(), response.getErrorMessage(), null, null, null));

                checkoutView.displayEligibleFormOfPayment(response);
            }
        } catch (IOException | JsonSyntaxException e) {
            Logger2.error(TAG, e);
            checkoutView.showErrorDialog(NetworkError.networkFailureError());
            checkoutView.displayEligibleFormOfPayment(new RetrieveEligibleFormOfPaymentResponse());
        }
    }

    /**
     * Unlike most observers, an error is always shown. When nothing resolves, the empty optional
     * is passed through withUnrecoverable with false, so it is marked recoverable.
     */
    @NonNull
    private Observer<FareRulesResponseModel> getFareRulesObserver() {
        return new ResponseObserver<FareRulesResponseModel>() {
            @Override
            public void onError(Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = getNetworkErrorOptional(e, "fareRules");
                checkoutView.showErrorDialog(networkErrorOptional.isPresent() ? networkErrorOptional.get() : withUnrecoverable(networkErrorOptional, false));
            }

            @Override
            public void onNext(FareRulesResponseModel fareRulesResponseModel) {
                checkoutView.hideProgressDialog();
                checkoutView.showFareRules(fareRulesResponseModel);
            }
        };
    }

    /**
     * Success only hands the model to the view. The progress dialog shown by getUpsellFareRequest
     * is not hidden in this observer.
     */
    @NonNull
    private Observer<UpsellFareResponseModel> getUpsellFaresObserver() {
        return new ResponseObserver<UpsellFareResponseModel>() {
            @Override
            public void onError(Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = getNetworkErrorOptional(e, "upsellFares");
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(@NonNull UpsellFareResponseModel upsellFareResponseModel) {
                checkoutView.setUpsellFareResponseModel(upsellFareResponseModel);
            }
        };
    }

    /**
     * Uses the checkout migration flag and, unlike fare rules, sends no brown-out flag.
     */
    public void getUpsellFareRequest(@NonNull String cartId, @NonNull UpsellFareRequest upsellFareRequest) {
        checkoutView.showProgressDialog();
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            checkoutDatasource.getUpsellFaresViaRxSingle(cartId, upsellFareRequest).subscribe(getUpsellFaresObserver());
        } else {
            checkoutLegacyDatasource.getUpsellFaresViaRxSingle(cartId, upsellFareRequest).subscribe(getUpsellFaresObserver());
        }
    }

    /**
     * Uses the shop migration flag, and the migrated path also forwards "brown_out_faresrules".
     */
    public void getFareRules(@NonNull String cartId, @NonNull FareRulesRequest fareRulesRequest) {
        checkoutView.showProgressDialog();
        if (togglesManager.isFeatureEnabled("zulu_shop_bff_migration")) {
            checkoutDatasource.getFareRulesViaRxSingle(cartId, fareRulesRequest, togglesManager.isFeatureEnabled("brown_out_faresrules")).subscribe(getFareRulesObserver());
        } else {
            checkoutLegacyDatasource.getFareRulesViaRxSingle(cartId, fareRulesRequest).subscribe(getFareRulesObserver());
        }
    }

    /**
     * Looks only at selected fares that have a brand, and reads the first brand of each. With
     * "seat_selectable" on, a fare that is not seat-selectable marks a restriction. With it off,
     * the brand's own restriction flag decides. A later matching fare overwrites an earlier one:
     * selected fares with restricted brands B1 then B2 give brand id B2. If nothing matches, an
     * empty Brand comes back.
     */
    public Brand getSeatRestrictionsBrandModel(List<Fare> fares) {
        Brand brandModel = new Brand();
        CollectionUtils2.forEachInList(fare -> {
            Optional<Brand> brandModelOptional = CollectionUtils2.firstOptional(fare.getBrandList());
            if (brandModelOptional.isPresent() && fare.isSelected()) {
                if (togglesManager.isFeatureEnabled("seat_selectable")) {
                    if (!fare.isSeatSelectable()) {
                        brandModel.setBrandId(brandModelOptional.get().getBrandId());
                        brandModel.setSeatRestrictions(true);
                    }
                } else {
                    if (brandModelOptional.get().isSeatRestrictions()) {
                        brandModel.setBrandId(brandModelOptional.get().getBrandId());
                        brandModel.setSeatRestrictions(brandModelOptional.get().isSeatRestrictions());
                    }
                }
            }
        }, fares);
        return brandModel;
    }

    /**
     * The brand id must be non-null, because equals is called on it. The last brand model with a
     * matching id wins, and with no match the SeatExperience stays empty.
     */
    public SeatExperience getSeatExperience(Brand brandModel, List<BrandsModel> brandModelList) {
        SeatExperience seatExperience = new SeatExperience();
        CollectionUtils2.forEachInList(brandModel1 -> {
            if (brandModel.getBrandId().equals(brandModel1.getBrandsModelId())) {
                seatExperience.setBrandName(brandModel1.getBrandPrimaryName().getBrandName());
                seatExperience.setUpsellIcons(brandModel1.getProductModal().getSeatExperience().getUpsellIcons());
            }
        }, brandModelList);
        return seatExperience;
    }

    /**
     * A fare paid in miles or in miles plus cash counts as an award booking.
     */
    private boolean isAwardBooking(@NonNull CheckoutFareDetailViewModel checkoutFareDetailViewModel) {
        return checkoutFareDetailViewModel.isMiles() || checkoutFareDetailViewModel.isMilesPlusCash();
    }

    /**
     * Same checks as startAddGiftCards, differing only in which flow and which message texts are
     * used.
     */
    public void startAddECreditECerts(@NonNull Context context, @NonNull BookingPassengerDetailsModel bookingPassengerDetailsModel,
                                      @NonNull CheckoutFareDetailViewModel checkoutFareDetailViewModel) {
        startAddDralaVik(context, bookingPassengerDetailsModel, checkoutFareDetailViewModel, false);
    }

    public void startAddGiftCards(@NonNull Context context, @NonNull BookingPassengerDetailsModel bookingPassengerDetailsModel,
                                  @NonNull CheckoutFareDetailViewModel checkoutFareDetailViewModel) {
        startAddDralaVik(context, bookingPassengerDetailsModel, checkoutFareDetailViewModel, true);
    }

    /**
     * The award check comes first, so an award booking is refused even when passenger info is
     * complete. Only after every passenger has a first name does the chosen add flow start.
     * Otherwise a missing-passenger error is shown with texts picked by isGiftCard.
     */
    private void startAddDralaVik(@NonNull Context context, @NonNull BookingPassengerDetailsModel bookingPassengerDetailsModel,
                               @NonNull CheckoutFareDetailViewModel checkoutFareDetailViewModel, boolean isGiftCard) {
        if (isAwardBooking(checkoutFareDetailViewModel)) {
            checkoutView.showDralaVikInvalidPaymentDialog();
        } else if (isPassengerInfoComplete(bookingPassengerDetailsModel.getPassengerData().getPassengersList())) {
            if (isGiftCard) {
                checkoutView.startGiftCardsAddFlow();
            } else {
                checkoutView.startECreditECertAddFlow();
            }
        } else {
            String errorMessage = context.getString(isGiftCard ? StringResources.MISSING_PASSENGER_MESSAGE_GIFT_CARD :
                    StringResources.MISSING_PASSENGER_MESSAGE_E_CREDITS);
            String errorTitle = context.getString(isGiftCard ? StringResources.MISSING_PASSENGER_TITLE_GIFT_CARD :
                    StringResources.MISSING_PASSENGER_TITLE_E_CREDITS);
            showEDocError(errorMessage, errorTitle);
        }
    }

    /**
     * The error is built with no code, the message as text and the given title.
     */
    private void showEDocError(String error, String title) {
        NetworkError mNetworkError = new NetworkError(null, error, title);
        checkoutView.showErrorDialog(mNetworkError);
    }

    /**
     * True only when every passenger has basic info and a non-empty first name. The loop stops at
     * the first incomplete passenger, and an empty list returns false, since the flag starts
     * false.
     */
    private boolean isPassengerInfoComplete(List<PassengersModel> passengersModelList) {
        boolean isPassengerInfoComplete = false;
        for (PassengersModel passengerModel : passengersModelList) {
            isPassengerInfoComplete = passengerModel.getBasicInfo() != null && !isNullOrEmpty(passengerModel.getBasicInfo().getName().getFirstName());
            if (!isPassengerInfoComplete) {
                break;
            }
        }
        return isPassengerInfoComplete;
    }

    public void getUpgradeCertificateEligibilityInfo(@NonNull CheckoutModel checkoutModel) {
        upgradeCertificateEligibility = null;

        // Brands are only fetched when the eligibility names target brands
        checkoutDatasource.getUpgradeCertificateEligibilityViaRxSingle(checkoutModel.getCacheKey(), checkoutModel.getCartId())
                .flatMap(upgradeCertificateEligibility -> {
                    // The lambda parameter has the same name as the field, so the field is set
                    // through this explicitly.
                    this.upgradeCertificateEligibility = upgradeCertificateEligibility;
                    List<String> offerableUpgrades = CheckoutViewModelKt.getTargetBrandIds(upgradeCertificateEligibility);

                    // When target brands exist, the chain switches to the brands call and the view
                    // is loaded from onNext. When none exist, the view is loaded here and the
                    // empty observable completes with no onNext.
                    if (!offerableUpgrades.isEmpty()) {
                        return checkoutDatasource.getAvailableBrandsViaRxSingle(CheckoutViewModelKt.getBrandRequest(offerableUpgrades));
                    }

                    checkoutView.loadUpgradeCertificateSection(upgradeCertificateEligibility);

                    return Observable.empty();
                }).subscribe(new ResponseObserver<BrandsResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        // Covers a failure of either call. When the eligibility call itself
                        // failed, the field is still null from the reset, and null is what reaches
                        // the view.
                        checkoutView.loadUpgradeCertificateSection(upgradeCertificateEligibility);
                    }

                    @Override
                    public void onNext(BrandsResponse brandsResponse) {
                        upgradeCertificateEligibility.setBrands(brandsResponse.getBrands());
                        checkoutView.loadUpgradeCertificateSection(upgradeCertificateEligibility);
                    }
                });
    }

    /**
     * Uses the checkout migration flag. The observer hides the progress dialog on either outcome.
     */
    public void saveTravelPolicy(@NonNull String cacheKey, @NonNull String cartId, @NonNull SaveTravelPolicyRequestPayload saveTravelPolicyRequestPayload) {
        checkoutView.showProgressDialog();
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            checkoutDatasource.saveTravelPolicyViaRxSingle(cacheKey, cartId, saveTravelPolicyRequestPayload).subscribe(saveTravelPolicyResponseObserver());
        } else {
            checkoutLegacyDatasource.saveTravelPolicyViaRxSingle(cacheKey, cartId, saveTravelPolicyRequestPayload).subscribe(saveTravelPolicyResponseObserver());
        }
    }

    /**
     * Success only dismisses the progress dialog, and the response body is ignored.
     */
    private Observer<SaveTravelPolicyResponseModel> saveTravelPolicyResponseObserver() {
        return new ResponseObserver<SaveTravelPolicyResponseModel>() {
            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = getNetworkErrorOptional(e, "SaveTravelPolicy");
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(SaveTravelPolicyResponseModel saveTravelPolicyResponseModel) {
                checkoutView.hideProgressDialog();
            }
        };
    }

    /**
     * Matches "IN-POLICY" and "OUT-POLICY" case-insensitively. Any other non-empty value, like an
     * empty or null one, returns an empty string.
     */
    public String getFormattedTravelPolicy(Context context, String travelPolicy) {
        String formattedTravelPolicy = "";
        if (isNullOrEmpty(travelPolicy)) {
            return formattedTravelPolicy;
        }
        if ("IN-POLICY".equalsIgnoreCase(travelPolicy)) {
            formattedTravelPolicy = context.getString(StringIds.IN_POLICY_LABEL);
        } else if ("OUT-POLICY".equalsIgnoreCase(travelPolicy)) {
            formattedTravelPolicy = context.getString(StringIds.OUT_POLICY_LABEL);
        }
        return formattedTravelPolicy;
    }

    /**
     * Produces exactly one entry per passenger, in passenger order, even when no seat matches, in
     * which case the entry's fields stay unset. Seat reference ids must be numeric strings because
     * they are parsed with Integer.parseInt. With seats ("1","12A"), ("2","14C") and ("1", null),
     * passenger 1 gets ["12A", dash].
     */
    public List<PassengerSeatSelectionModel> getPassengerSeatSelectionModelList(List<PassengersModel> passengersModels, List<TripSeatModel> tripSeatModels) {
        List<PassengerSeatSelectionModel> passengerSeatSelectionModels = new ArrayList<>();

        CollectionUtils2.forEachInList(passengersModel -> {
            PassengerSeatSelectionModel passengerSeatSelectionModel = new PassengerSeatSelectionModel();
            List<String> seatNumbers = new ArrayList<>();
            CollectionUtils2.forEachInList(tripSeatModel -> {
                if (passengersModel.getTravelInfo().getPassengerReferenceId() == Integer.parseInt(tripSeatModel.getPassengerReferenceId())) {
                    seatNumbers.add(getPendingSeatNumber(tripSeatModel.getPendingSeatNumber()));
                    passengerSeatSelectionModel.setPassengerReferenceId(tripSeatModel.getPassengerReferenceId());
                    passengerSeatSelectionModel.setPendingSeatNumberList(seatNumbers);
                    passengerSeatSelectionModel.setPassengerTypeLabel(passengersModel.getTravelInfo().getPassengerTypeLabel());
                    passengerSeatSelectionModel.setAssociatePassengerReferenceId(passengersModel.getTravelInfo().getAssociatedPassengerReferenceId());
                }
            }, tripSeatModels);
            passengerSeatSelectionModels.add(passengerSeatSelectionModel);
        }, passengersModels);
        return passengerSeatSelectionModels;
    }

    /**
     * An empty or null pending seat is shown as the view's dash string.
     */
    private String getPendingSeatNumber(String pendingSeatNumber) {
        if (!isNullOrEmpty(pendingSeatNumber)) {
            return pendingSeatNumber;
        }
        return checkoutView.getStringDash();
    }

    /**
     * Null-safe. A business booking is one whose corporate travel type optional is present.
     */
    public boolean isBusinessBooking(CheckoutResponseModel checkoutResponseModel) {
        return checkoutResponseModel != null && checkoutResponseModel.getCorporateTravelType().isPresent();
    }

    /**
     * Any non-empty travel type shows the banner, and an empty or null one hides it.
     */
    public int getBusinessBannerVisibility(String corporateTravelType) {
        return !isNullOrEmpty(corporateTravelType) ? View.VISIBLE : View.GONE;
    }

    /**
     * The same resolution string fills both resolution arguments. The locale is the default
     * language tag upper-cased, so "en-US" becomes "EN-US". A missing application status is sent
     * as "NOT_APPLIED".
     */
    private AmexCardOfferRequest createAmexCardOffer(@NonNull CheckoutModel checkoutModel) {
        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;
        String resolution = String.valueOf(deviceWidth) + X_CHARACTER + String.valueOf(deviceHeight);
        String locale = Locale.getDefault().toLanguageTag().toUpperCase();
        String applicationStatus = isNullOrEmpty(checkoutModel.getAmexCardApplicationStatus()) ? "NOT_APPLIED" : checkoutModel.getAmexCardApplicationStatus();
        return new AmexCardOfferRequest(applicationStatus, resolution, resolution, amexSessionId, locale);
    }

    /**
     * The endpoint URL and request fields are read from the banner built by
     * getAmexActionBannerViewModel. The migrated path also forwards the "zulu_apply_offer_url"
     * flag.
     */
    public void applyForCardOffer(@NonNull CongratulationsBanner cardOfferData, @NonNull CheckoutModel checkoutModel) {
        checkoutView.showProgressDialog();
        if (togglesManager.isFeatureEnabled("zulu_enrollment_apply_card_offer")) {
            checkoutDatasource.fetchCardOffer(cardOfferData.getApplyEndpointUrl(), getCardOfferRequest(cardOfferData),
                    togglesManager.isFeatureEnabled("zulu_apply_offer_url"))
                    .subscribe(getCardOfferObserver(checkoutModel));
        } else {
            checkoutLegacyDatasource.getApplyCardOffer(cardOfferData.getApplyEndpointUrl(), getCardOfferRequest(cardOfferData))
                    .subscribe(getCardOfferObserver(checkoutModel));
        }
    }

    /**
     * Only an exact, case-sensitive "SUCCESS" starts the card offer flow. Any other status reads
     * the nested error message, which must then be present, and shows its code and message with an
     * empty title.
     */
    private ResponseObserver<CardOfferResponseModel> getCardOfferObserver(@NonNull CheckoutModel checkoutModel) {
        return new ResponseObserver<CardOfferResponseModel>() {
            @Override
            public void onError(Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = NetworkErrorParser.resolve(e);
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                } else {
                    checkoutView.showErrorDialog(NetworkError.networkFailureError());
                }
            }

            @Override
            public void onNext(CardOfferResponseModel cardOfferResponseModel) {
                checkoutView.hideProgressDialog();
                if ("SUCCESS".equals(cardOfferResponseModel.getStatus())) {
                    checkoutView.startCardOfferFlow(cardOfferResponseModel, checkoutModel);
                } else {
                    CardErrorMessageResponseModel error = cardOfferResponseModel.getError().getErrorMessage();
                    checkoutView.showErrorDialog(new NetworkError(error.getCode(), error.getMessage(), ""));
                }
            }
        };
    }

    /**
     * Copies each request field from the banner one to one. The tracking id comes from the
     * banner's applicant request tracking id.
     */
    private CardOfferRequest getCardOfferRequest(@NonNull CongratulationsBanner cardOfferData) {
        CardOfferRequest.CardOfferRequestBuilder cardOfferRequestBuilder = new CardOfferRequest.CardOfferRequestBuilder();
        cardOfferRequestBuilder.setSessionId(cardOfferData.getSessionId())
                .setChannel(cardOfferData.getChannel())
                .setLocale(cardOfferData.getLocale())
                .setDeviceType(cardOfferData.getDeviceType())
                .setDeviceModel(cardOfferData.getDeviceModel())
                .setAppVersion(cardOfferData.getAppVersion())
                .setOsVersion(cardOfferData.getOsVersion())
                .setBrand(cardOfferData.getBrand())
                .setProductId(cardOfferData.getProductId())
                .setAcquisitionOfferId(cardOfferData.getAcquisitionOfferId())
                .setCampaign(cardOfferData.getCampaign())
                .setTrackingId(cardOfferData.getApplicantRequestTrackingId());
        return cardOfferRequestBuilder.build();
    }

    /**
     * True only when offers exist and the offer content has a colour. The card offer model and its
     * content must be non-null when offers are present.
     */
    private boolean isAmexActionBannerContentPresent(Optional<CreditCardOffersModel> cardOfferModel) {
        if (cardOfferModel.isPresent()) {
            return Optional.fromNullable(cardOfferModel.get()
                    .getCardOfferModel()
                    .getAmexAEMContent()
                    .getOfferColor())
                    .isPresent();
        }
        return false;
    }

    /**
     * Always returns a built banner. With no offer or no offer colour, the builder is still empty
     * and the banner carries defaults. The apply label is a format string filled with the product
     * name, so "Apply for %s" with "Example Card" gives "Apply for Example Card". The total after
     * credit must be a numeric string, since it is parsed with Double.parseDouble.
     */
    public CongratulationsBanner getAmexActionBannerViewModel(Context context,
                                                              @Nullable CurrencyModel currencyModel,
                                                              @Nullable MilesModel milesModel,
                                                              Optional<CreditCardOfferModel> creditCardOfferModel,
                                                              @Nullable PromotionalPaxPrices promoBannerVisibility,
                                                              @Nullable PromotionalPaxPrices promoStatementCredit){
        CongratulationsBanner.CongratulationsBannerBuilder congratulationsBannerBuilder = new CongratulationsBanner.CongratulationsBannerBuilder();
        if (creditCardOfferModel.isPresent()) {
            Optional<CreditCardOffersModel> cardOfferModel = Optional.fromNullable(creditCardOfferModel.get().getOffers());
            if (isAmexActionBannerContentPresent(cardOfferModel)) {
                CardOfferModel offer = cardOfferModel.get().getCardOfferModel();
                AmexAEMContentModel amexAEMContent = offer.getAmexAEMContent();
                // Safe to take directly, because isAmexActionBannerContentPresent has already
                // confirmed the colour is non-null.
                CardColorModel cardColorModel = Optional.fromNullable(amexAEMContent.getOfferColor()).get();
                CardBenefitsModel cardBenefitsModel = offer.getBenefits();
                ApplyOfferPostParametersModel applyOfferPostParametersModel = offer.getApplyOfferModel().getPostParameters();
                CardOfferDetailsModel cardOfferDetailsModel = offer.getOfferDetails();
                CardTermsModel cardTermsModel = offer.getTermsAndConditions();
                // The offer credit, total miles and total after credit each prefer promotional
                // prices when they are complete, through the helpers below. Miles visibility is
                // true only for an "AWARD" application type.
                congratulationsBannerBuilder
                        .setTitle(offer.getHeader())
                        .setShowCongratulationsBanner(true)
                        .setShowDisclaimer(true)
                        .setCardImageUrl(offer.getCreditCardImageURL())
                        .setTerms(cardTermsModel.getTerms())
                        .setTermsLabel(cardTermsModel.getTermsLabel())
                        .setDominantColor(cardColorModel.getDominantColorHex())
                        .setPrimaryColor(cardColorModel.getPrimaryColor())
                        .setSecondaryColor(cardColorModel.getSecondaryColor())
                        .addBenefit(cardBenefitsModel.getPrimaryBenefit())
                        .addBenefit(cardBenefitsModel.getSecondaryBenefit())
                        .setApplyText(amexAEMContent.getApplyText())
                        .setApplyLabel(String.format(amexAEMContent.getApplyLabel(), offer.getProductName()))
                        .setShowApplyButton(true)
                        .setApplyUrl(applyOfferPostParametersModel != null ? applyOfferPostParametersModel.getApplyUrl() : null)
                        .setOfferCreditLabel(amexAEMContent.getStatementCreditLabel())
                        .setOfferCreditAmount(getOfferAmount(offer, context, promoStatementCredit))
                        .setTotalMilesAmount(getTotalMilesAmount(amexAEMContent.getMilesLabel(), cardOfferDetailsModel, context, promoBannerVisibility))
                        .setTotalAfterCreditLabel(amexAEMContent.getTotalAfterCreditLabel())
                        .setTotalAfterCreditAmount(getBannerFormattedPrice(cardOfferDetailsModel.getOfferCurrency(), Double.parseDouble(cardOfferDetailsModel.getTotalAmountAfterCredit()), context, promoBannerVisibility))
                        .setTotalMilesAmountVisibility(isMilesAndCashOffer(amexAEMContent.getApplicationType()))
                        .setOfferCurrency(cardOfferDetailsModel.getOfferCurrency())
                        // The card offer request (getCardOfferRequest) reads the session and the
                        // device from the banner; the locale is sent as in createAmexCardOffer.
                        .setSessionId(amexSessionId)
                        .setLocale(Locale.getDefault().toLanguageTag().toUpperCase())
                        .setDeviceModel(DeviceInfoProvider.get().getDeviceModel())
                        .setOsVersion(DeviceInfoProvider.get().getOsVersion())
                        .setAppVersion(AppInfo2.from(context).getBuildVersionName());
               // Links are paired by position and returned only when both lists have the same
               // size. Otherwise the list is empty.
               congratulationsBannerBuilder.setTermsLinks(getTermsLinksList(cardTermsModel.getTermLinks(), amexAEMContent.getBannerLinks()));
                // The post parameters add the apply, payment and tracking fields that
                // applyForCardOffer later reads back from the banner.
                if (offer.getApplyOfferModel().getPostParameters() !=  null) {
                    buildActionBannerPostParameters(currencyModel,milesModel, congratulationsBannerBuilder,
                            offer.getApplyOfferModel().getPostParameters(), amexAEMContent);
                }
            }
        }
        return congratulationsBannerBuilder.build();
    }

    /**
     * A complete promo price replaces the passed amount but keeps the passed currency code, which
     * is also the label argument. With currency "USD", amount 250.0 and no promo,
     * formatCurrency("USD", 250.0) and "USD" fill BANNER_AMOUNT_WITH_LABEL.
     */
    public String getBannerFormattedPrice(String cashCurrency, double cashAmount, Context context, PromotionalPaxPrices promoBannerVisibility) {
        if (isPromotionalPriceEligible(promoBannerVisibility)) {
            return context.getString(StringResources.BANNER_AMOUNT_WITH_LABEL, CurrencyFormatter.formatCurrency(cashCurrency, promoBannerVisibility.getPrice().getCurrencyModel().getAmount()), cashCurrency);
        }
        return context.getString(StringResources.BANNER_AMOUNT_WITH_LABEL, CurrencyFormatter.formatCurrency(cashCurrency, cashAmount), cashCurrency);
    }

    /**
     * Same format without a promotional override, callable without an instance.
     */
    public static String getBannerFormattedPrice(String cashCurrency, double cashAmount, Context context) {
        return context.getString(StringResources.BANNER_AMOUNT_WITH_LABEL, CurrencyFormatter.formatCurrency(cashCurrency, cashAmount), cashCurrency);
    }

    /**
     * Requires both the miles and the currency parts, even where a caller reads only one of them.
     */
    private boolean isPromotionalPriceEligible(@Nullable PromotionalPaxPrices promoPrices) {
        return promoPrices!=null && promoPrices.getPrice()!=null && promoPrices.getPrice().getMilesModel()!=null && promoPrices.getPrice().getCurrencyModel()!=null;
    }

    /**
     * Case-insensitive, so "award" and "Award" both count as a miles-and-cash offer.
     */
    private boolean isMilesAndCashOffer(String applicationType) {
        return "AWARD".equalsIgnoreCase(applicationType);
    }

    /**
     * Entry i takes its label and tracking action from banner link i and its URL from term link i.
     * Three term URLs with two banner links give an empty list instead of a partial one.
     */
    private ArrayList<TermsLink> getTermsLinksList(@NonNull List<String> termLinks,
                                                   List<BannerLinkModel> bannerLinks) {
        ArrayList<TermsLink> termsLinkList = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(termLinks) && bannerLinks != null && termLinks.size() == bannerLinks.size()) {
            for (int index = 0; index < termLinks.size(); index++) {

                TermsLink.TermsLinkBuilder termsLinkBuilder = new TermsLink.TermsLinkBuilder();
                BannerLinkModel bannerLinkModel = bannerLinks.get(index);
                termsLinkBuilder
                        .setLabel(bannerLinkModel.getLinkLabel())
                        .setUrl(termLinks.get(index))
                        .setTrackAction(bannerLinkModel.getTrackAction());
                termsLinkList.add(termsLinkBuilder.build());
            }
        }
        return termsLinkList;
    }

    /**
     * The trip cost comes from the currency model when present, written with Double.toString
     * (250.0 becomes "250.0"), and otherwise from the post parameters. The cash amount repeats the
     * trip cost. Missing miles become an empty string.
     */
    private void buildActionBannerPostParameters(@Nullable CurrencyModel currencyModel,
                                                 @Nullable MilesModel milesModel,
                                                 @NonNull CongratulationsBanner.CongratulationsBannerBuilder congratulationsBannerBuilder,
                                                 @NonNull ApplyOfferPostParametersModel applyOfferPostParametersModel,
                                                 @NonNull AmexAEMContentModel amexAEMContentModel) {
        String tripCost = currencyModel!=null? Double.toString(currencyModel.getAmount()):applyOfferPostParametersModel.getTripCost();
        String miles = milesModel !=null ? Double.toString(milesModel.getMiles()): "";
        congratulationsBannerBuilder
                .setProcessPaymentUrl(amexAEMContentModel.getProcessPaymentUrl())
                .setTripCost(tripCost)
                .setMiles(miles)
                .setCashAmount(tripCost)
                .setTargetedOffer(applyOfferPostParametersModel.isTargetedOffer())
                .setAcquisitionOfferId(applyOfferPostParametersModel.getAcquisitionOfferId())
                .setApplicantRequestTrackingId(applyOfferPostParametersModel.getApplicantRequestTrackingId())
                .setApplyEndpointUrl(amexAEMContentModel.getApplyEndpointUrl())
                .setPostApplyUrl(applyOfferPostParametersModel.getApplyUrl())
                .setCustomerRefId(applyOfferPostParametersModel.getCustomerRefId())
                .setLoyaltyMemberId(applyOfferPostParametersModel.getLoyaltyMemberId())
                .setPageName(applyOfferPostParametersModel.getPageName())
                .setApplicantRequestToken(applyOfferPostParametersModel.getApplicantRequestToken());
    }

    /**
     * Complete promotional prices supply the miles. Otherwise the offer details' total miles
     * string is used.
     */
    private String getTotalMilesAmount(String milesLabel, CardOfferDetailsModel cardOfferDetailsModel, Context context, PromotionalPaxPrices promoBannerVisibility) {
        if (isPromotionalPriceEligible(promoBannerVisibility)) {
            return getBannerFormattedMiles(milesLabel, promoBannerVisibility.getPrice().getMilesModel().getMiles(), context);
        }
        return getTotalMilesAmount(milesLabel,cardOfferDetailsModel, context);
    }

    /**
     * A null total gives an empty string. Otherwise the text must parse as a double before it is
     * formatted.
     */
    private String getTotalMilesAmount(String milesLabel, CardOfferDetailsModel cardOfferDetailsModel, Context context) {
        String totalMilesAmountString = cardOfferDetailsModel.getTotalMilesAmount();
        if (totalMilesAmountString!=null) {
            return getBannerFormattedMiles(milesLabel, Double.parseDouble(totalMilesAmountString), context);
        }
        return "";
    }

    /**
     * Falls back to the non-promo overload when the promo, its price or its miles are missing,
     * even if a currency price exists. Otherwise only award-type offers get a value, and other
     * types return an empty string.
     */
    private String getOfferAmount(@NonNull CardOfferModel cardOfferModel, Context context, PromotionalPaxPrices promoBannerVisibility) {
        if(promoBannerVisibility==null || promoBannerVisibility.getPrice()==null || promoBannerVisibility.getPrice().getMilesModel() == null) {
            return getOfferAmount(cardOfferModel, context);
        } else {
            AmexAEMContentModel amexAEMContent = cardOfferModel.getAmexAEMContent();
            // The text parsed below is the promo price symbol followed by the miles value.
            String totalMilesAmount = promoBannerVisibility.getPriceSymbol() + String.valueOf(promoBannerVisibility.getPrice().getMilesModel().getMiles());
            if (amexAEMContent != null && isMilesAndCashOffer(amexAEMContent.getApplicationType())) {
                return getBannerFormattedMiles(amexAEMContent.getMilesLabel(), Double.parseDouble(totalMilesAmount), context);
            }
            return "";
        }
    }

    /**
     * Award offers with an offer miles amount win first: "10000" is parsed as an int and formatted
     * with the miles label. Otherwise a credit amount is shown as a statement credit in the offer
     * currency. Otherwise the result is empty.
     */
    private String getOfferAmount(@NonNull CardOfferModel cardOfferModel, Context context) {
        AmexAEMContentModel amexAEMContent = cardOfferModel.getAmexAEMContent();
        CardOfferDetailsModel offerDetails = cardOfferModel.getOfferDetails();
        if (amexAEMContent != null && offerDetails != null && offerDetails.getOfferMilesAmount() != null && isMilesAndCashOffer(amexAEMContent.getApplicationType())) {
            return getBannerFormattedMiles(amexAEMContent.getMilesLabel(), Integer.parseInt(offerDetails.getOfferMilesAmount()), context);
        } else if (offerDetails != null && offerDetails.getOfferCreditAmount() != null) {
            return getBannerFormattedStatementCredit(offerDetails.getOfferCurrency(), Double.parseDouble(offerDetails.getOfferCreditAmount()), context);
        }
        return "";
    }

    /**
     * The formatted amount and the currency code both fill BANNER_STATEMENT_CREDIT.
     */
    public static String getBannerFormattedStatementCredit(String currencyType, double statementCreditAmount, Context context) {
        String formattedAmount = CurrencyFormatter.formatCurrency(currencyType, statementCreditAmount);
        return context.getString(StringResources.BANNER_STATEMENT_CREDIT, formattedAmount, currencyType);
    }

    /**
     * The miles are formatted first, then placed with the label into the shared amount-with-label
     * string.
     */
    private String getBannerFormattedMiles(String label, double totalMilesAmount, Context context) {
        String formattedMiles = CurrencyFormatter.formatMiles(totalMilesAmount);
        return context.getString(StringResources.BANNER_AMOUNT_WITH_LABEL, formattedMiles, label);
    }

    /**
     * With fresh offer data that has a congratulations banner model, it builds the content, stores
     * it as JSON under the offer's key and returns it. In every other case it reads back the
     * stored JSON for that key, and when Gson yields null, an empty model from the builder is
     * returned instead.
     */
    public CreditCardCongratulationsContentModel getCreditCardCongratulationsContentModel(Context context,
                                                                                          Optional<CreditCardOfferModel> creditCardOfferModel,
                                                                                          SharedPreferenceStore sharedPreferenceStore,
                                                                                          String offerId,
                                                                                          PromotionalPaxPrices promoBannerVisibility,
                                                                                          PromotionalPaxPrices promoStatementCredit) {
        CreditCardCongratulationsContentModel.Builder builder = new CreditCardCongratulationsContentModel.Builder();
        String bannerContentKey = getAmexCardBannerContentPreferenceKey(offerId);

        if (creditCardOfferModel.isPresent()) {
            Optional<CreditCardOffersModel> cardOfferModel = Optional.fromNullable(creditCardOfferModel.get().getOffers());
            if (cardOfferModel.isPresent()) {

                CardOfferModel offer = cardOfferModel.get().getCardOfferModel();
                AmexAEMContentModel amexAEMContent = offer.getAmexAEMContent();
                CardBannerModel cardBannerModel = amexAEMContent.getCardCongratulationsBannerModel();

                if (cardBannerModel != null) {
                    CardOfferDetailsModel cardOfferDetailsModel = offer.getOfferDetails();
                    // A null benefit template or product name becomes an empty string before
                    // formatting, so the title is the benefit with the product name substituted.
                    String benefit = cardBannerModel.getBenefit() != null ? cardBannerModel.getBenefit() : "";
                    String productName = offer.getProductName() != null ? offer.getProductName() : "";
                    String titleString = String.format(benefit, productName);
                    builder.withContent(cardBannerModel.getContent())
                            .withTitle(titleString)
                            .withBannerType(cardBannerModel.getBannerTemplate())
                            .withOfferCreditAmount(getOfferAmount(offer, context, promoStatementCredit))
                            .withOfferCreditLabel(amexAEMContent.getStatementCreditLabel())
                            .withTotalAfterCreditAmount(getBannerFormattedPrice(cardOfferDetailsModel.getOfferCurrency(), Double.parseDouble(cardOfferDetailsModel.getTotalAmountAfterCredit()), context, promoBannerVisibility))
                            .withTotalAfterCreditLabel(amexAEMContent.getTotalAfterCreditLabel())
                            .withTotalMilesAmount(getTotalMilesAmount(amexAEMContent.getMilesLabel(), cardOfferDetailsModel, context, promoBannerVisibility))
                            .withTotalMilesAmountVisibility(isMilesAndCashOffer(amexAEMContent.getApplicationType()))
                            .withCardImageUrl(offer.getCreditCardImageURL());
                    CreditCardCongratulationsContentModel creditCardCongratulationsContentModel = builder.build();

                    // Stored under the same key shape that purchase success sets on the response,
                    // so a later call for that id can rebuild the banner without offer data.
                    sharedPreferenceStore.putString(bannerContentKey, GsonProvider.getGson().toJson(creditCardCongratulationsContentModel));
                    return creditCardCongratulationsContentModel;
                }
            }
        }

        String actionBannerContent = sharedPreferenceStore.getString(bannerContentKey, "");
        CreditCardCongratulationsContentModel creditCardCongratulationsContentModel = GsonProvider.getGson().fromJson(actionBannerContent, CreditCardCongratulationsContentModel.class);

        return creditCardCongratulationsContentModel == null ? builder.build() : creditCardCongratulationsContentModel;
    }

    /**
     * Copies each content field across. The card image counts as present only for a non-empty URL,
     * and both show flags are false when no offer model is given.
     */
    public CongratulationsBanner getAmexCongratulationsBannerViewModel(@NonNull CreditCardCongratulationsContentModel creditCardCongratulationsContentModel,
                                                                       CreditCardOfferModel creditCardOfferModel) {
        boolean showCongratulationsBanner = creditCardOfferModel != null && creditCardOfferModel.isShowCongratulationsBanner();
        boolean showDisclaimer = creditCardOfferModel != null && creditCardOfferModel.isShowDisclaimerContent();

        CongratulationsBanner.CongratulationsBannerBuilder congratulationsBannerBuilder = new CongratulationsBanner.CongratulationsBannerBuilder();
        congratulationsBannerBuilder
                .setContent(creditCardCongratulationsContentModel.getContent())
                .setTitle(creditCardCongratulationsContentModel.getTitle())
                .setBannerType(creditCardCongratulationsContentModel.getBannerType())
                .setOfferCreditAmount(creditCardCongratulationsContentModel.getOfferCreditAmount())
                .setOfferCreditLabel(creditCardCongratulationsContentModel.getOfferCreditLabel())
                .setTotalMilesAmountVisibility(creditCardCongratulationsContentModel.getTotalMilesAmountVisibility())
                .setTotalMilesAmount(creditCardCongratulationsContentModel.getTotalMilesAmount())
                .setTotalAfterCreditAmount(creditCardCongratulationsContentModel.getTotalAfterCreditAmount())
                .setTotalAfterCreditLabel(creditCardCongratulationsContentModel.getTotalAfterCreditLabel())
                .setCardImageUrl(creditCardCongratulationsContentModel.getCardImageUrl())
                .setHasCardImage(!isNullOrEmpty(creditCardCongratulationsContentModel.getCardImageUrl()))
                .setShowCongratulationsBanner(showCongratulationsBanner)
                .setShowDisclaimer(showDisclaimer);
        return congratulationsBannerBuilder.build();
    }

    /**
     * Shared by storing, reading and removing, so all three address the same entry for one id. For
     * example, "ABC123" gives "AMEX_FAB_CONTENT_ABC123".
     */
    private String getAmexCardBannerContentPreferenceKey(String offerId) {
        return String.format("AMEX_FAB_CONTENT_%s", offerId);
    }

    /**
     * The booking id must be the same id the content was stored under, or a different key is
     * removed.
     */
    public void removeAmexBannerContent(SharedPreferenceStore sharedPreferenceStore, String bookingId) {
        String bannerContentKey = getAmexCardBannerContentPreferenceKey(bookingId);
        sharedPreferenceStore.remove(bannerContentKey);
    }

    /**
     * Only seat map, passenger info, dralaVik and card picker results reload the cart. Embedded web
     * and upgrade request results are checked separately.
     */
    public boolean shouldLoadCartDataOnActivityResult (int requestCode, int resultCode){
        // True when any one of the four request and result pairs matches.
        return isSeatMapActivityResult(requestCode, resultCode) || isPassengerInfoActivityResult(requestCode, resultCode) ||
                isDralavikActivityResult(requestCode, resultCode) || isPaymentCardPickerActivityResult(requestCode, resultCode);
    }

    /**
     * Same exact-pair rule. A matching request code with any other result code returns false.
     */
    public boolean isUpgradeRequestActivityResult(int requestCode, int resultCode) {
        return requestCode == 880 &&
                resultCode == 881;
    }

    /**
     * Runs the same insurance bypass request as the purchase paths, but on success only tells the
     * view to continue with other payment options, passing isEdit through.
     */
    public void bypassTripInsuranceSelectionForOtherPayments(@NonNull CheckoutModel checkoutModel,
                                                              @NonNull CheckoutResponseModel checkoutResponseModel,
                                                              boolean isEdit) {
        doTripInsuranceSelectionBypass(checkoutModel, checkoutResponseModel, addOrRemoveTripInsuranceBypassObserverPaymentOptions(isEdit));
    }

    /**
     * Success hides the progress dialog and forwards isEdit. Errors are mapped under the trip
     * insurance call name and shown only when resolved.
     */
    @NonNull
    private Observer<TripInsuranceResponseModel> addOrRemoveTripInsuranceBypassObserverPaymentOptions(boolean isEdit) {
        return new ResponseObserver<TripInsuranceResponseModel>() {
            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional =
                        getNetworkErrorOptional(e, ADD_OR_REMOVE_TRIP_INSURANCE_TAG);

                if (networkErrorOptional.isPresent()) {
                    checkoutView.showErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(TripInsuranceResponseModel tripInsuranceResponseModel) {
                checkoutView.hideProgressDialog();
                checkoutView.bypassTripInsuranceSelectionPaymentOptions(isEdit);
            }
        };
    }

    /**
     * Hides the progress dialog before handing either outcome to the listener, which decides
     * whether to purchase, authenticate or show an error.
     */
    @NonNull
    private Observer<TripInsuranceResponseModel> addOrRemoveTripInsuranceBypassObserver(CheckoutModel checkoutModel,
                                        CheckoutResponseModel checkoutResponseModel,
                                        CheckoutPaymentViewModel checkoutPaymentViewModel,
                                        PassengersModel addingPassengerModel,
                                        CheckoutTripInsuranceViewModel checkoutTripInsuranceViewModel,
                                        TripInsuranceAddOrRemoveListener addOrRemoveListener) {
        return new ResponseObserver<TripInsuranceResponseModel>() {
            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                addOrRemoveListener.onFailure(e);
            }

            @Override
            public void onNext(@NonNull TripInsuranceResponseModel tripInsuranceResponseModel) {
                checkoutView.hideProgressDialog();
                addOrRemoveListener.onSuccess();
            }
        };
    }

    /**
     * Reads the first link's cart id and the first insurance offer, and the insurance offers
     * optional must be present. With an offer, its quote pack id is sent as one product flagged
     * true. With none, the request goes out without a requester or products. The call always
     * passes the fixed value "VS".
     */
    private void doTripInsuranceSelectionBypass(CheckoutModel checkoutModel,
                                                CheckoutResponseModel checkoutResponseModel,
                                                Observer<TripInsuranceResponseModel> observer) {
        TripInsuranceRequest tripInsuranceRequest = new TripInsuranceRequest();

        RequesterModel requesterModel = new RequesterModel(CollectionUtils2
                .firstOptional(checkoutModel.getLinkList()).get().getCartRequestPayload().getCartId());
        List<TripInsuranceProductsModel> tripInsuranceProductsModelList = new ArrayList<>();

        Optional<InsuranceOfferModel> insuranceOfferModel = CollectionUtils2.firstOptional(
                checkoutResponseModel.getInsuranceOffersProductsModel().get().getInsuranceOfferModelList());

        if (insuranceOfferModel.isPresent()) {
            tripInsuranceProductsModelList.add(new TripInsuranceProductsModel(insuranceOfferModel.get().getQuotePackId(), true));
            tripInsuranceRequest.setRequesterModel(requesterModel);
            tripInsuranceRequest.setTripInsuranceProductsModel(tripInsuranceProductsModelList);
        }
        checkoutView.showProgressDialog();
        // The shop-book migration flag picks the datasource here and in addOrRemoveTripInsurance.
        if (togglesManager.isFeatureEnabled("zulu_shop_book_migration")) {
            checkoutDatasource.addOrRemoveTripInsuranceViaRxSingle(
                    checkoutModel.getCacheKey(), "VS", tripInsuranceRequest)
                    .subscribe(observer);
        } else {
            checkoutLegacyDatasource.addOrRemoveTripInsuranceViaRxSingle(
                    checkoutModel.getCacheKey(), "VS", tripInsuranceRequest)
                    .subscribe(observer);
        }
    }

    /**
     * Unlike the bypass, the caller supplies the add or remove value and the request, and the
     * reply goes to the insurance section rather than to a purchase.
     */
    public void addOrRemoveTripInsurance(@NonNull String cacheKey, @NonNull String addTripInsurance,
                                         @NonNull TripInsuranceRequest tripInsuranceRequest) {
        checkoutView.showProgressDialog();
        if (togglesManager.isFeatureEnabled("zulu_shop_book_migration")) {
            checkoutDatasource.addOrRemoveTripInsuranceViaRxSingle(cacheKey, addTripInsurance, tripInsuranceRequest)
                    .subscribe(addOrRemoveTripInsuranceObserver());
        } else {
            checkoutLegacyDatasource.addOrRemoveTripInsuranceViaRxSingle(cacheKey, addTripInsurance, tripInsuranceRequest)
                    .subscribe(addOrRemoveTripInsuranceObserver());
        }
    }

    /**
     * Errors use only NetworkErrorResolver.resolve and go to the trip insurance dialog rather than
     * the general one. Success follows the flicker-flag rule before handing the response to the
     * view.
     */
    @NonNull
    private Observer<TripInsuranceResponseModel> addOrRemoveTripInsuranceObserver() {
        return new ResponseObserver<TripInsuranceResponseModel>() {
            @Override
            public void onError(@NonNull Throwable e) {
                checkoutView.hideProgressDialog();
                Optional<NetworkError> networkErrorOptional = resolve(e);
                if (networkErrorOptional.isPresent()) {
                    checkoutView.showTripInsuranceErrorDialog(networkErrorOptional.get());
                }
            }

            @Override
            public void onNext(TripInsuranceResponseModel tripInsuranceResponseModel) {
                if (!togglesManager.isFeatureEnabled("droid_checkout_ui_flicker")) {
                    checkoutView.hideProgressDialog();
                }
                checkoutView.setTripInsuranceResponseModel(tripInsuranceResponseModel);
            }
        };
    }
}
