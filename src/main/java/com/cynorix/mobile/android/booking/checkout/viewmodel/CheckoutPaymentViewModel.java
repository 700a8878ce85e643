/*
 * Backs the checkout payment section for data binding. The constructor copies the
 * eligible-form-of-payment response and the checkout response into fields, and the getters derive
 * labels, visibility values and the card-type icon from those fields. Payment actions, such as the
 * security-code tooltip and the Amex Express Checkout button, go to the supplied PaymentHandler.
 * Only isValidCVV changes the security-code error state, and setMandatoryFop refreshes every bound
 * property, so views re-read the visibility getters after either call. The active card may be
 * null, and the getters that read its fields check for that first.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.booking.checkout.handler.PaymentHandler;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.ActiveCard;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.AmexExpressCheckoutEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.OmnitureTrackingBusinessPaymentInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.payment.CardTypeProvider;
import com.cynorix.mobile.android.util.CardType;
import com.cynorix.mobile.android.util.InputValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewModel for the Checkout page's Payment section
 */
public class CheckoutPaymentViewModel extends BaseObservable {

    /**
     * Card preselected by the eligibility response, or null when there is none; null leads to the
     * enter-payment-info label and hides several sections.
     */
    private ActiveCard activeCard;
    /**
     * Never null after construction: a missing stored-payments block or an empty card list is
     * replaced by a new empty list.
     */
    private List<StoredCard> storedCards;
    private PaymentHandler paymentHandler;

    /**
     * Resolved once, from the active card's abbreviation or as UNKNOWN without a card; it sets
     * both the icon and the required security-code length.
     */
    private CardType cardType;
    /**
     * Security code typed by the user; isValidCVV compares its length with the card type's
     * security-code length.
     */
    private String securityCodeArg;
    /**
     * Holds View.VISIBLE or View.GONE; it starts as GONE and only isValidCVV changes it
     * afterwards.
     */
    private int securityCodeErrorVisibility;
    private AmexExpressCheckoutEligibility amexExpressCheckoutEligibility;
    /**
     * Fixed at construction from the cart response; when true it hides the payment section, the
     * other-payment-options link and the Amex Express Checkout button.
     */
    private boolean isInsufficientMiles;
    /**
     * Unlike the other flags, this one can change after construction through setMandatoryFop.
     */
    private boolean isMandatoryFop;
    private RetrieveEligibleFormOfPaymentResponse eligibleFormOfPaymentModel;
    private boolean isBusinessFOPPresent;
    private boolean isConcurFOPPresent;
    private String eligibleFormOfPaymentReferenceId;
    /**
     * Kept so getPaymentButtonLabel can read the total amount due when it builds the label.
     */
    private TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;

    public CheckoutPaymentViewModel(RetrieveEligibleFormOfPaymentResponse eligibleFormOfPaymentModel,
                                    CheckoutResponseModel checkoutResponseModel, PaymentHandler paymentHandler) {
        this.eligibleFormOfPaymentModel = eligibleFormOfPaymentModel;
        this.activeCard = eligibleFormOfPaymentModel.getActiveCard();
        this.storedCards = (eligibleFormOfPaymentModel.getStoredFormOfPayments() == null
                || CollectionUtilities.isEmpty(eligibleFormOfPaymentModel.getStoredFormOfPayments().getStoredCards()))
                ? new ArrayList<>()
                : eligibleFormOfPaymentModel.getStoredFormOfPayments().getStoredCards();
        this.paymentHandler = paymentHandler;
        if (activeCard != null) {
            // Stores a display name on the response's ActiveCard object, and getPaymentButtonLabel
            // later formats that name into the button text.
            activeCard.setCardTypeName(InputValidator.getCardTypeName(activeCard.getCardType()));
            // Looks up the abbreviation among the card types from CardTypeProvider; the result
            // fixes the icon and the security-code length.
            cardType = CardType.forAbbreviation(activeCard.getCardType(), new CardTypeProvider(true).getCardTypes());
        } else {
            cardType = CardType.UNKNOWN;
        }
        // The error stays hidden until the first isValidCVV call.
        securityCodeErrorVisibility = View.GONE;
        amexExpressCheckoutEligibility = eligibleFormOfPaymentModel.getAmexExpressCheckoutEligibilty();
        isInsufficientMiles = checkoutResponseModel.getRetrieveCartResponse().isInsufficientMiles();
        isMandatoryFop = eligibleFormOfPaymentModel.isMandatoryFOP();
        isBusinessFOPPresent = eligibleFormOfPaymentModel.isBusinessFOPPresent();
        isConcurFOPPresent = eligibleFormOfPaymentModel.isConcurFOPPresent();
        eligibleFormOfPaymentReferenceId = eligibleFormOfPaymentModel.getPaymentReferenceId();
        tripTotalForAllPaxResponseModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel();
    }

    public ActiveCard getActiveCard() {
        return activeCard;
    }

    public List<StoredCard> getStoredCards() {
        return storedCards;
    }

    /**
     * Purchase button Display logic:
     * 1. If an active card exists, the label shows the card type name and its last four digits.
     * 2. If there is no active card, the label asks for payment info.
     * 3. If an active card exists and the total amount due is 0, the label is the complete purchase text.
     */
    public String getPaymentButtonLabel(Context context) {
        String purchaseText;
        if (activeCard != null) {
            CurrencyModel currencyModel = tripTotalForAllPaxResponseModel.getTotalAmountDueModel().getCurrencyModel();
            // For example, an active card with an amount due of 0 gets the complete-purchase text.
            // A null currency model or any non-zero amount, such as 120, formats the card-type
            // name and last four digits instead.
            if (currencyModel != null && currencyModel.getAmount() == 0) {
                purchaseText = context.getString(R.string.checkout_complete_purchase_text);
            } else {
                purchaseText = context.getResources().getString(R.string.checkout_payment_button_active_card_format,
                        activeCard.getCardTypeName(),
                        activeCard.getLastFourDigits());
            }
        } else {
            purchaseText = context.getResources().getString(R.string.checkout_enter_payment_info);
        }

        return purchaseText;
    }

    @Bindable
    public int getOtherPaymentOptionsLinkVisibility() {
        // All three conditions must hold: a card is active, miles suffice and no form of payment
        // is mandatory.
        return activeCard != null && !isInsufficientMiles && !isMandatoryFop ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getMandatoryPaymentSapConcurMessageVisibility() {
        // Under a mandatory form of payment exactly one of this message and the business-trip
        // message shows, chosen by whether a Concur form of payment is present.
        return isMandatoryFop && isConcurFOPPresent ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBusinessTripMandatoryPaymentMessageVisibility() {
        return isMandatoryFop && !isConcurFOPPresent ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPaymentSectionVisibility() {
        // Hidden when the card needs purchase verification; isValidCVV skips the security-code
        // check in that same case, so a hidden field is never flagged.
        return !isInsufficientMiles && activeCard != null && !activeCard.getPurchaseVerifyFlag() ?
                View.VISIBLE : View.GONE;
    }

    public String getMaskedCardNumber(Context context) {
        // Returns an empty string rather than a mask when there is no card or it has no last four
        // digits.
        if (activeCard == null || StringUtils.isNullOrEmpty(activeCard.getLastFourDigits())) {
            return "";
        }

        return context.getResources().getString(R.string.checkout_masked_card_format, activeCard.getLastFourDigits());
    }

    @Bindable
    public int getSecurityCodeErrorVisibility() {
        return securityCodeErrorVisibility;
    }

    public String getBusinessTripMandatoryMessageText(Context context) {
        int messageID = isBusinessFOPPresent ? R.string.business_trip_mandatory_payment_msg :
                R.string.only_concur_fop_available;
        return context.getResources().getString(messageID);
    }

    public CardResource getCardTypeDrawableRes() {
        // With no active card, this wraps the UNKNOWN type's drawable.
        return new CardResource(cardType.getDrawable());
    }

    public void onSecurityCodeIconClicked() {
        paymentHandler.onSecurityCodeToolTipClick();
    }

    public int getSecurityCodeMaxLength() {
        // isValidCVV also uses this as the minimum, so any code shorter than this length fails.
        return cardType.getSecurityCodeLength();
    }

    public String getSecurityCodeArg() {
        return securityCodeArg;
    }

    public void setSecurityCodeArg(String securityCodeArg) {
        this.securityCodeArg = securityCodeArg;
    }

    public boolean isMandatoryFop() {
        return isMandatoryFop;
    }

    public boolean isConcurFOPPresent() {
        return isConcurFOPPresent;
    }

    public boolean isValidCVV() {
        // Starts true so that a missing card, or one flagged for purchase verification, passes
        // without the code being checked.
        boolean isValidCVV = true;

        if (activeCard != null && !activeCard.getPurchaseVerifyFlag()) {
            // Example: with a security-code length of 4, "123" fails and shows the error, while
            // "1234" passes and hides it; a null or empty code always fails.
            if (StringUtils.isNullOrEmpty(securityCodeArg) || securityCodeArg.length() < getSecurityCodeMaxLength()) {
                securityCodeErrorVisibility = View.VISIBLE;
                isValidCVV = false;
            } else {
                securityCodeErrorVisibility = View.GONE;
            }
        }

        // data binding id of securityCodeErrorVisibility
        notifyPropertyChanged(630);
        return isValidCVV;
    }

    @Bindable
    public int getAmexExpressCheckoutVisibility() {
        // A missing eligibility block counts as not enabled.
        boolean isAecEnabled = false;
        if (amexExpressCheckoutEligibility != null) {
            isAecEnabled = amexExpressCheckoutEligibility.getAecEnable();
        }
        // A mandatory form of payment hides the button whatever the eligibility; otherwise the
        // button needs sufficient miles and AEC enabled.
        if (isMandatoryFop) {
            return View.GONE;
        } else {
            return isInsufficientMiles || !isAecEnabled ? View.GONE : View.VISIBLE;
        }
    }

    public void onAmexExpressCheckoutButtonClicked() {
        // Checks run in order and stop at the first that applies: invalid passenger info, then no
        // insurance chosen when no bypass applies, then the bypass call, and only then the normal
        // Amex Express Checkout.
        if (!paymentHandler.isPassengerInfoValid()) {
            paymentHandler.showPassengerErrorDialog();
        } else if (!paymentHandler.hasUserSelectedTripInsurance() && !paymentHandler.shouldDoTripInsuranceBypassCall()) {
            paymentHandler.showTripProtectionNotSelected();
        } else if (paymentHandler.shouldDoTripInsuranceBypassCall()) {
            paymentHandler.bypassTripInsuranceSelectionForAmexExpressCheckout(amexExpressCheckoutEligibility);
        } else {
            paymentHandler.onAmexExpressCheckoutClick(amexExpressCheckoutEligibility);
        }
    }

    public String getConcurTripLinkUserId() {
        // Takes the user id from the first value of the additional-info map, in the order its
        // values iterate; the result is null when the stored payments, the map or its values are
        // missing or empty.
        String concurConnectLinkId = null;
        if (eligibleFormOfPaymentModel.getStoredFormOfPayments() != null && eligibleFormOfPaymentModel.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo() != null
                && !eligibleFormOfPaymentModel.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo().values().isEmpty()) {
            concurConnectLinkId = (eligibleFormOfPaymentModel.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo().values().iterator().next()).getUserId();
        }
        return concurConnectLinkId;
    }

    public OmnitureTrackingBusinessPaymentInfo getOmnitureConcurPaymentInfo() {
        return OmnitureTrackingBusinessPaymentInfo.getOmnitureBusinessPaymentInfo(eligibleFormOfPaymentModel);
    }

    public void setMandatoryFop(boolean mandatoryFop) {
        isMandatoryFop = mandatoryFop;
        // Notifies all properties rather than one, because the mandatory flag feeds several bound
        // visibility getters.
        notifyChange();
    }

    public String getEligibleFormOfPaymentReferenceId() {
        return eligibleFormOfPaymentReferenceId;
    }

    public boolean shouldDoTripInsuranceBypassCall() {
        // Delegates to the handler, which onAmexExpressCheckoutButtonClicked also consults.
        return paymentHandler.shouldDoTripInsuranceBypassCall();
    }

    @Bindable
    public int getFabAutoFillPaymentTextVisibility() {
        // Shown only when the active card is marked as a FAB form of payment.
        return activeCard != null && activeCard.isFabFormOfPayment() ? View.VISIBLE : View.GONE;
    }
}
