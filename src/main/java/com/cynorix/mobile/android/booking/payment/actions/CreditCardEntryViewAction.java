package com.cynorix.mobile.android.booking.payment.actions;

import android.content.Intent;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.booking.payment.model.PaymentCard;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopNewCardInfo;
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse;
import com.cynorix.mobile.android.util.CardType;

/**
 * The card entry screen as its presenter and view models drive it: field states and errors,
 * dialogs and loaders, and where to go once the card is saved or the purchase is made.
 */
public interface CreditCardEntryViewAction {

    void navigateToCheckout(Intent selectedCardIntent);

    void handleReshop(ReshopNewCardInfo cardInfo);

    void autoFillPaymentCardInfo(PaymentCard paymentCard);

    void showCreditCardPresentationDialog();

    void showCreditCardNameError(@StringRes int id);

    void completePurchaseAll(PurchaseAllResponse purchaseAllResponse);

    void showErrorDialog(NetworkError networkError);

    void showNoInternetConnectionMessage();

    void showProgressDialog();

    void showLoader(String message);

    void hideLoader();

    void invokeDisclaimerLinkEvent(String disclaimerLink);

    void updateCreditCardExpiryMonthState(boolean hasError);

    void updateCreditCardExpiryYearState(boolean hasError);

    void updateAgreedTermsAndConditionsState(boolean hasError);

    void updateCreditCardFirstNameControlState(boolean isValid);

    void updateCreditCardLastNameControlState(boolean isValid);

    void updateCreditCardSecurityCodeControlState(boolean isValid);

    void securityCodeInfoClicked();

    void creditCardNumberChanged(CardType cardType, boolean cardNumberEntered);

    void submitButtonClicked();

    void navigateToFlightChangePurchaseConfirmation(FlightChangePurchaseConfirmationResponse model, String creditCardData);

    void handleFlightChange();

    void navigateOnSaveCardForTripsSeatMap(PaymentDetailsResponse response);

    void showMissingFieldsDialog();
}
