package com.cynorix.mobile.android.booking.legacy.checkout.view;

import com.cynorix.mobile.android.actionbanners.service.models.CardOfferResponseModel;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.tripinsurance.TripInsuranceResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility;

/**
 * The legacy checkout screen as its presenter (legacy.checkout.presenter.CheckoutPresenter) drives
 * it. Close to the newer checkout's CheckoutView, without its Amex express checkout and DralaVik
 * add steps, with the Plan It, upgrade certificate, trip insurance, e-credit and gift card steps,
 * and a trip insurance bypass that says whether the card is being edited.
 */
public interface CheckoutView {

    void setCheckoutResponseModel(CheckoutResponseModel checkoutResponseModel);

    void setTripInsuranceResponseModel(TripInsuranceResponseModel tripInsuranceResponseModel);

    void setTripTotalForAllPaxResponseModel(TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel);

    void setUpsellFareResponseModel(UpsellFareResponseModel upsellFareResponseModel);

    void displayEligibleFormOfPayment(RetrieveEligibleFormOfPaymentResponse response);

    void refreshRetrieveEligibleFop();

    void loadPlanItModalStateFragment(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse);

    void setIsPlanItEligibleContentPresent(RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse);

    void loadUpgradeCertificateSection(UpgradeCertificateEligibility upgradeCertEligibility);

    void bypassTripInsuranceSelectionPaymentOptions(boolean updateCard);

    void completePurchaseAll(PurchaseAllResponse purchaseAllResponse);

    void fareChangeConsentSuccess();

    void onRevalCalled();

    String getStringDash();

    void showProgressDialog();

    void hideProgressDialog();

    void showErrorDialog(NetworkError networkError);

    void showTripInsuranceErrorDialog(NetworkError networkError);

    void showCreditCardPresentationDialog();

    void showDralaVikInvalidPaymentDialog();

    void showFareChangeDialog(CheckoutErrorInfo checkoutErrorInfo);

    void showFareRules(FareRulesResponseModel fareRulesResponseModel);

    void startCardOfferFlow(CardOfferResponseModel cardOfferResponseModel, CheckoutModel checkoutModel);

    void startECreditECertAddFlow();

    void startGiftCardsAddFlow();

    void trackPaymentError(String cvvElementInfo);

    void updateSapConcurMandatoryFormOfPayment();
}
