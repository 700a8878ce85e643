/*
 * Declares the callbacks a checkout screen exposes so that service results, errors and UI commands
 * can be pushed into it. Responses from the cart, upsell fare, trip-total, insurance, fare-rule
 * and form-of-payment calls arrive through the set, display and show methods. The start methods
 * open separate flows: card offers, express card checkout and eCredit addition. Every member
 * returns nothing except getStringDash, which hands a string back to the caller.
 */
package com.cynorix.mobile.android.booking.checkout.view;

import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment.AmexFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.AmexExpressCheckoutEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;

public interface CheckoutView {
    void setCheckoutResponseModel(CheckoutResponseModel checkoutResponseModel);

    /**
     * Despite its name, the parameter carries a card form-of-payment response, not a checkout
     * response.
     */
    void displayAmexFormOfPayment(AmexFormOfPaymentResponse checkoutResponseModel);

    void setUpsellFareResponseModel(UpsellFareResponseModel upsellFareResponseModel);

    void setTripTotalForAllPaxResponseModel(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel);
    void showCreditCardPresentationDialog();
    void setTripInsuranceResponseModel(TripInsuranceResponseModel tripInsuranceResponseModel);
    void showProgressDialog();
    void showFareRules(FareRulesResponseModel fareRulesResponseModel);
    void updateSapConcurMandatoryFormOfPayment();
    void onRevalCalled();
    void trackPaymentError(String errorName);
    void fareChangeConsentSuccess();
    void bypassTripInsuranceSelectionPaymentOptions();
    /**
     * Receives the checkout model as well as the offer, so the card offer flow gets the current
     * booking state in the same call.
     */
    void startCardOfferFlow(CardOfferResponseModel cardOfferResponseModel, CheckoutModel checkoutModel);
    void completePurchaseAll(PurchaseAllResponse purchaseAllResponse);
    void showErrorDialog(NetworkError networkError);
    /**
     * Takes error info from the purchase-all response models, unlike showErrorDialog, which takes
     * a network-level error.
     */
    void showFareChangeDialog(CheckoutErrorInfo checkoutErrorInfo);
    void displayEligibleFormOfPayment(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse);
    void showDralaVikInvalidPaymentDialog();
    void hideProgressDialog();
    /**
     * This is the only member with a return value, so the text it returns comes from the view side
     * rather than from the caller.
     */
    String getStringDash();
    void startAmexExpressCheckoutFlow(AmexExpressCheckoutEligibility eligibilityResponse);
    void startDralaVikAddFlow();
}
