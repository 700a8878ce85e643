/*
 * Builds the checkout payment section's display state and payment payloads from one of two inputs.
 * The booking flow uses an eligible-forms-of-payment response plus the checkout response. The
 * flight change flow uses a flight change checkout response plus a V2 eligibility response. Each
 * constructor fills the active card, stored cards, card type and flags. Getters then turn those
 * fields into View visibilities, labels and validation results for data binding, and into the
 * FormOfPaymentDTO and order parameters JSON used when paying. Both flows apply accepted card
 * types to cardTypeProvider before building any PaymentCard, because card creation reads its card
 * types. Selecting a card always updates activeCard and cardType together.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model.FlightChangeCheckoutResponse;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Fare;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.TotalPrice;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.PaymentHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.services.OrderParametersHelper;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.CheckoutStaticContentModel;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Order;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Passenger;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItAmount;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItCheckoutContent;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItContent;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItInstallment;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOption;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit.PlanItOptions;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.OmnitureTrackingBusinessPaymentInfo;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentError;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.StoredCard;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.RetrieveEligibleFormOfPaymentResponseV2;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.StoredCardV2;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.booking.payment.model.PaymentCard;
import com.cynorix.mobile.android.booking.payment.viewmodel.PaymentCardPickerViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.core.domain.booking.payment.response.FormOfPaymentProduct;
import com.cynorix.mobile.android.core.domain.booking.payment.response.ProductFormOfPaymentList;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.payment.AcceptedCardTypes;
import com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress;
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardResponseModel;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentMethod;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.util.CardType;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import currency.CurrencyFormatter;
import json.GsonProvider;
import logging.Logger2;

/**
 * Holds presentation logic for the payment section in Checkout, and also holds FOP selection data.
 */
public class CheckoutPaymentViewModel extends BaseObservable {
    /**
     * Log tag used when Plan It amount parsing fails in getFormattedTotal.
     */
    private static final String TAG = CheckoutPaymentViewModel.class.getSimpleName();
    /**
     * Only an error with this exact key makes showExpirationDateErrorMessage true, and only then
     * does expirationDateErrorMessage return the error's reason.
     */
    private static final String EXP_CARD_ERROR_KEY = "EXPIRED_EXP_DATE";
    /**
     * Id of the common allowed form of payment whose additional info is applied to
     * cardTypeProvider.
     */
    private static final String CREDIT_DEBIT_ID = "creditDebit";
    /**
     * Limit checked by allowToSaveCard: saving is allowed only while the stored address count is
     * strictly below this value.
     */
    public static final int MAX_ALLOWED_STORED_ADDRESSES = 6;
    /**
     * Limit checked by allowToSaveCard: for example, 5 addresses and 3 cards allow saving, but 4
     * cards blocks it.
     */
    public static final int MAX_ALLOWED_SAVED_CARDS = 4;
    /**
     * Joins card type code and stored payment method id with an underscore, so "VI" and "12" give
     * "VI_12"; a null part prints as "null".
     */
    private static final String SAVED_FOP_FORMAT = "%s_%s";

    /**
     * True only when the flight change constructor ran; this switches button labels, payment
     * section visibility and whether getFormOfPaymentDTO fills a payment method.
     */
    private final boolean flightChange;
    /**
     * Set from the response in init or through setMandatoryFop. When true, it hides the other
     * payment options link and selects one of the two mandatory messages.
     */
    private boolean isMandatoryFop;
    private boolean isConcurFOPPresent;
    private boolean isBusinessFOPPresent;
    @Nullable
    private PaymentCard activeCard;
    @Nullable
    private List<PaymentCard> storedCards = null;
    @Nullable
    private final FlightChangeCheckoutResponse flightChangeCheckoutResponse;
    @Nullable
    private final RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse;
    /**
     * Null in the booking flow.
     */
    private final RetrieveEligibleFormOfPaymentResponseV2 retrieveEligibleFormOfPaymentResponseV2;
    private final PaymentHandler paymentHandler;
    /**
     * Drives the card drawable and the required security code length; it stays UNKNOWN until a
     * card becomes active.
     */
    private CardType cardType;
    /**
     * Holds a View visibility constant; isValidCVV rewrites it each time it actually checks a
     * code.
     */
    private int securityCodeErrorVisibility;
    /**
     * Raw security code typed by the user; isValidCVV compares its length with cardType's security
     * code length.
     */
    private String securityCodeArg;
    /**
     * Taken from whichever eligibility response was given; isEditCardLabelVisible requires it to
     * be non-null.
     */
    private String eligibleFormOfPaymentReferenceId;
    private CheckoutResponseModel checkoutResponseModel;
    private TripTotalForAllPaxResponseModel tripTotalForAllPaxResponseModel;
    /**
     * Checked first in several getters, where it hides the payment section, enables submit and
     * makes isPaymentNotRequired true.
     */
    private boolean isZeroDollarTransaction;
    /**
     * Read from the cart response in init; it hides the payment section and the other payment
     * options link.
     */
    private boolean isInsufficientMiles;
    private boolean isPlanIt;
    private boolean isAllowAmexOnly = false;
    private boolean isAllowUATPOnly = false;
    private boolean isNewPaymentFlow;
    private boolean shouldNavigateToPaymentCardPicker;
    private boolean isCompanionCertApplied = false;

    /**
     * Set only by init; updatePlanIt does nothing while this is empty.
     */
    private Optional<CheckoutStaticContentModel> checkoutStaticContentModel = Optional.empty();
    /**
     * Plan It option matching the active card's selected option id, filled by updatePlanIt.
     */
    private Optional<PlanItOption> planItOption = Optional.empty();
    /**
     * First installment of the matched Plan It option; formatPaymentSectionPlanItText reads its
     * amount.
     */
    private Optional<PlanItInstallment> planItInstallment = Optional.empty();
    /**
     * Plan It checkout content whose icon path and payment info text feed the Plan It getters.
     */
    private Optional<PlanItCheckoutContent> planItCheckoutContent = Optional.empty();
    /**
     * Format pattern from Plan It checkout content; it stays empty when no Plan It content exists.
     */
    private String planItFormatString = "";
    /**
     * Accepted card types, changed by applyAdditionalInfo before cards are built and then passed
     * into every PaymentCard factory call.
     */
    private final AcceptedCardTypes cardTypeProvider = new AcceptedCardTypes();

    /**
     * Constructor.
     *
     * @param retrieveEligibleFormOfPaymentResponse A response holding eligible forms of payment and error details.
     * @param checkoutResponseModel                 A response holding trip details and currency information.
     * @param checkoutPaymentHandlerService         A service listener used when application events happen.
     */
    public CheckoutPaymentViewModel(@Nullable RetrieveEligibleFormOfPaymentResponse retrieveEligibleFormOfPaymentResponse, CheckoutResponseModel checkoutResponseModel, @NonNull PaymentHandler checkoutPaymentHandlerService) {
        flightChange = false;
        flightChangeCheckoutResponse = null;
        retrieveEligibleFormOfPaymentResponseV2 = null;
        this.retrieveEligibleFormOfPaymentResponse = retrieveEligibleFormOfPaymentResponse;
        this.checkoutResponseModel = checkoutResponseModel;
        paymentHandler = checkoutPaymentHandlerService;
        // Read eagerly, so checkoutResponseModel must not be null here.
        this.tripTotalForAllPaxResponseModel = checkoutResponseModel.getTripTotalForAllPaxResponseModel();
        cardType = CardType.UNKNOWN;
        // With a null response, no card state is loaded: activeCard and storedCards stay null and
        // no flags are read.
        if (retrieveEligibleFormOfPaymentResponse != null) {
            // A response carrying an error takes the reduced path, which keeps stored cards and
            // picks the first one as active.
            if (retrieveEligibleFormOfPaymentResponse.getError() == null) {
                init();
            } else {
                initWithNetworkError();
            }
        }
    }

    /**
     * Constructor for flight change.
     *
     * @param flightChangeCheckoutResponse            A response holding emrd grand total price, order link and flight change details.
     * @param retrieveEligibleFormOfPaymentResponseV2 A response holding eligible forms of payment.
     * @param checkoutPaymentHandlerService           A listener used when application events happen.
     */
    public CheckoutPaymentViewModel(@NonNull FlightChangeCheckoutResponse flightChangeCheckoutResponse, @NonNull RetrieveEligibleFormOfPaymentResponseV2 retrieveEligibleFormOfPaymentResponseV2, @NonNull PaymentHandler checkoutPaymentHandlerService) {
        this.flightChange = true;
        // The security code error starts hidden in this flow.
        securityCodeErrorVisibility = View.GONE;
        retrieveEligibleFormOfPaymentResponse = null;
        this.retrieveEligibleFormOfPaymentResponseV2 = retrieveEligibleFormOfPaymentResponseV2;
        // Must run before the card conversions below, since they read cardTypeProvider's card
        // types.
        setAcceptedCardTypesFromEligibleFormsOfPayment(retrieveEligibleFormOfPaymentResponseV2.getEligibleFormsOfPayment());
        this.flightChangeCheckoutResponse = flightChangeCheckoutResponse;
        paymentHandler = checkoutPaymentHandlerService;
        eligibleFormOfPaymentReferenceId = retrieveEligibleFormOfPaymentResponseV2.getPaymentReferenceId();
        // Stored cards come from the V2 list, while the active card is converted separately from
        // the response's own active card.
        storedCards = makeStoredPaymentCardsFromRetrieveEligibleFormOfPaymentResponseV2();
        activeCard = PaymentCard.fromStoredCard(retrieveEligibleFormOfPaymentResponseV2.getActiveCard(), cardTypeProvider.getCardTypes());
        // Keeps cardType paired with the active card; with no card the type stays UNKNOWN.
        if (activeCard != null) {
            cardType = activeCard.getCardType();
        } else {
            cardType = CardType.UNKNOWN;
        }
    }

    /**
     * @return True if mandatory payment banners should be shown.
     */
    public boolean isMandatoryFop() {
        return isMandatoryFop;
    }

    /**
     * Sets if mandatory payment is present.
     *
     * @param isMandatoryFop True if the mandatory payment FOP object is present. False otherwise.
     */
    public void setMandatoryFop(boolean isMandatoryFop) {
        this.isMandatoryFop = isMandatoryFop;
        // Refreshes every binding, because this flag feeds several bindable visibilities such as
        // both mandatory messages and the other payment options link.
        notifyChange();
    }

    /**
     * Gets if zero dollar transaction is present.
     *
     * @return True if the Zero dollar transaction is present. False otherwise.
     */
    public boolean getZeroDollarTransaction() {
        return isZeroDollarTransaction;
    }

    /**
     * Sets if zero dollar transaction is present.
     *
     * @param isZeroDollarTransaction True if the Zero dollar transaction is present. False otherwise.
     */
    public void setZeroDollarTransaction(boolean isZeroDollarTransaction) {
        // No change notification is sent, so bound views see the new value only on their next
        // refresh.
        this.isZeroDollarTransaction = isZeroDollarTransaction;
    }

    /**
     * @return Active card to make payment.
     */
    public @Nullable PaymentCard getActiveCard() {
        return activeCard;
    }

    /**
     * @return cardType the credit card type to determine the drawable to use
     */
    public CardResource getCardTypeDrawableRes() {
        // Creates a new CardResource from cardType's drawable on each call.
        return new CardResource(cardType.getDrawable());
    }

    public boolean shouldDoTripInsuranceBypassCall() {
        // Passes the decision straight to the payment handler.
        return paymentHandler.shouldDoTripInsuranceBypassCall();
    }

    /**
     * @return stored cards.
     */
    public @Nullable List<PaymentCard> getStoredCards() {
        return storedCards;
    }

    /**
     * Sets active card out of list of stored cards.
     *
     * @param clickedPosition position to be made active.
     */
    public void setActiveCardFromStoredCard(int clickedPosition) {
        // A null or empty list leaves the selection unchanged; otherwise clickedPosition must lie
        // in 0..size-1, because List.get rejects other indexes.
        if (storedCards != null && !storedCards.isEmpty()) {
            activeCard = storedCards.get(clickedPosition);
            cardType = storedCards.get(clickedPosition).getCardType();
        }
    }

    /**
     * Method to set the active card
     *
     * @param activeCard the card to set
     */
    public void setActiveCard(PaymentCard activeCard) {
        this.activeCard = activeCard;
        // The card must not be null, since its type is read immediately.
        cardType = activeCard.getCardType();
    }

    /**
     * @return Security code error visibility.
     */
    @Bindable
    public int getSecurityCodeErrorVisibility() {
        return securityCodeErrorVisibility;
    }

    /**
     * Sets security error visibility.
     *
     * @param errorVisibility the visibility of the security code error.
     */
    public void setSecurityCodeErrorVisibility(int errorVisibility) {
        // Does not notify; isValidCVV sends the property change after setting this field.
        securityCodeErrorVisibility = errorVisibility;
    }

    /**
     * Get security code entered by user
     *
     * @return security code
     */
    public String getSecurityCodeArg() {
        return securityCodeArg;
    }

    /**
     * @param securityCodeArg security code entered by user.
     */
    public void setSecurityCodeArg(String securityCodeArg) {
        this.securityCodeArg = securityCodeArg;
    }

    /**
     * @return Button label for the payment button cards.
     */
    public String getPaymentButtonLabel(@NonNull Context context) {
        String buttonLabel;
        // The first matching case wins. For example, a flight change that is zero-dollar gets the
        // continue label here, not the flight credit label below.
        if (flightChange && isPaymentNotRequired()) {
            buttonLabel = context.getString(R.string.continueButton);
        } else if (isZeroDollarTransaction) {
            buttonLabel = context.getString(R.string.flight_credit_continue);
        } else if (activeCard != null && !flightChange) {
            buttonLabel = context.getResources().getString(R.string.checkoutMakePaymentWithIsValid, getActiveCardTypeName(), getActiveCardLastFourDigits());
        } else if (activeCard != null && storedCards != null) {
            buttonLabel = context.getResources().getString(R.string.checkoutMakePaymentWithIsValid, getActiveCardTypeName(), getActiveCardLastFourDigits());
        } else if (isNewPaymentFlow) {
            buttonLabel = context.getString(R.string.payment_continue);
        } else {
            buttonLabel = context.getString(R.string.checkout_btnSubmit);
        }
        return buttonLabel;
    }

    public String getMaskedCardNumber(@NonNull Context context) {
        // Returns an empty string when there is no card or when it has no last four digits.
        if (activeCard != null && !StringUtils2.isNullOrEmpty(getActiveCardLastFourDigits())) {
            return context.getResources().getString(R.string.masked_card_number_with_star, getActiveCardLastFourDigits());
        }
        return "";
    }

    public int getMyWalletNavArrowVisibility() {
        // The flag is set only in setNewPaymentFlow, so the arrow stays hidden until that method
        // runs.
        return shouldNavigateToPaymentCardPicker ? View.VISIBLE : View.GONE;
    }

    public int getMyWalletVisibility() {
        // Wallet row visibility depends only on whether a card is active.
        return getActiveCard() == null ? View.GONE : View.VISIBLE;
    }

    public boolean getIsMyWalletClickable() {
        return shouldNavigateToPaymentCardPicker;
    }

    public String getAddNewCardLabel(Context context) {
        return context.getString(R.string.checkout_myWalletAddCreditPayment);
    }

    public String getEditCardLabel(Context context) {
        return context.getString(R.string.checkout_myWalletEditCreditPayment);
    }

    /**
     * Check if card can be saved.
     *
     * @return true if the stored addresses and cards are below their limits, else false.
     */
    public boolean allowToSaveCard() {
        // False whenever the booking response is absent, as in flight change. It is true when
        // stored forms of payment or either list is missing. Otherwise both counts must be under
        // their limits: 6 addresses with 0 cards gives false.
        return retrieveEligibleFormOfPaymentResponse != null &&
                (retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments() == null ||
                        retrieveEligibleFormOfPaymentResponse
                                .getStoredFormOfPayments().getStoredAddresses() == null
                        || retrieveEligibleFormOfPaymentResponse
                        .getStoredFormOfPayments().getStoredCards() == null
                        || (retrieveEligibleFormOfPaymentResponse
                        .getStoredFormOfPayments().getStoredAddresses().size() < MAX_ALLOWED_STORED_ADDRESSES
                        && retrieveEligibleFormOfPaymentResponse
                        .getStoredFormOfPayments().getStoredCards().size() < MAX_ALLOWED_SAVED_CARDS));
    }

    /**
     * @return the expiration date error message visibility
     */
    public int expirationDateErrorMessageVisibility() {
        // Visible for any error in the response. For errors without the expired-date key, the
        // message text below is empty.
        return retrieveEligibleFormOfPaymentResponse != null && retrieveEligibleFormOfPaymentResponse.getError() != null ?
                View.VISIBLE : View.GONE;
    }

    /**
     * @return the expiration date error message
     */
    public String expirationDateErrorMessage() {
        // The error's reason is shown only when its key matches the expired-date key and both
        // reason and key are non-empty.
        return showExpirationDateErrorMessage() ? retrieveEligibleFormOfPaymentResponse.getError().getReason() : "";
    }

    /**
     * @return true if the payment section is hidden, or visible with a valid CVV.
     */
    public boolean isValid() {
        // isValidCVV runs only when the section is visible, so a hidden section never flips the
        // security code error visibility.
        return getPaymentSectionVisibility() == View.GONE
                || (getPaymentSectionVisibility() == View.VISIBLE && isValidCVV());
    }

    /**
     * @return if the CVV is valid
     */
    public boolean isValidCVV() {
        // Starts valid, so skipped checks return true.
        boolean isValidCVV = true;
        // The check is skipped with no card, for purchase-verified cards and for UATP cards,
        // matching getSecurityCodeSectionVisibility.
        if (activeCard != null &&
                !getActiveCardPurchaseVerify() && activeCard.getCardType() != CardType.UATP) {
            // Only shorter codes fail. With a required length of 4, "123" is invalid, while "1234"
            // or a longer entry passes.
            if (StringUtils2.isNullOrEmpty(getSecurityCodeArg()) ||
                    getSecurityCodeArg().length() < getSecurityCodeMaxLength()) {
                isValidCVV = false;
                securityCodeErrorVisibility = View.VISIBLE;
            } else {
                securityCodeErrorVisibility = View.GONE;
            }
        }
        // Sent on every call, even when the check was skipped.
        notifyPropertyChanged(632);
        return isValidCVV;
    }

    /**
     * @return {@link CardType#getSecurityCodeLength()}
     */
    public int getSecurityCodeMaxLength() {
        // Used as the minimum length in isValidCVV despite the name.
        return cardType.getSecurityCodeLength();
    }

    /**
     * @return Visibility of the security code section.
     */
    public int getSecurityCodeSectionVisibility() {
        // Mirrors the skip condition in isValidCVV; changing one without the other lets a hidden
        // field block validation or a shown field go unchecked.
        return activeCard != null && !activeCard.getPurchaseVerify() && activeCard.getCardType() != CardType.UATP ? View.VISIBLE : View.GONE;
    }

    /**
     * Shown only for a mandatory form of payment when Concur is present.
     */
    @Bindable
    public int getMandatoryPaymentSapConcurMessageVisibility() {
        return isMandatoryFop && isConcurFOPPresent ? View.VISIBLE : View.GONE;
    }

    /**
     * The mandatory case without Concur; together with the method above, exactly one message shows
     * when mandatory and neither shows otherwise.
     */
    @Bindable
    public int getBusinessTripMandatoryPaymentMessageVisibility() {
        return isMandatoryFop && !isConcurFOPPresent ? View.VISIBLE : View.GONE;
    }

    public String getBusinessTripMandatoryMessageText(Context context) {
        // Picks the question or exclamation wording from isBusinessFOPPresent.
        return context.getResources().getString(isBusinessFOPPresent ? R.string.sap_concur_error_message_question : R.string.sap_concur_error_message_exclamation);
    }

    /**
     * @return Payment section visibility.
     */
    @Bindable
    public int getPaymentSectionVisibility() {
        // Zero-dollar hides the section before anything else is checked.
        if (isZeroDollarTransaction) {
            return View.GONE;
        }
        // The new payment flow shows the section even with no active card, as long as payment is
        // required.
        if (isNewPaymentFlow && !isPaymentNotRequired()) {
            return View.VISIBLE;
        }
        // Java binds && before ||, so the flight change test pairs with payment-not-required, and
        // any other single condition hides the section.
        if (isFlightChange() && isPaymentNotRequired() || isInsufficientMiles || activeCard == null || getActiveCardPurchaseVerify()) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * @return {@link RetrieveEligibleFormOfPaymentResponse}
     */
    public @Nullable RetrieveEligibleFormOfPaymentResponse getRetrieveEligibleFormOfPaymentResponse() {
        return retrieveEligibleFormOfPaymentResponse;
    }

    /**
     * @return {@link RetrieveEligibleFormOfPaymentResponseV2}
     */
    public RetrieveEligibleFormOfPaymentResponseV2 getRetrieveEligibleFormOfPaymentResponseV2() {
        return retrieveEligibleFormOfPaymentResponseV2;
    }

    /**
     * @return indication of booking flow.
     */
    public boolean isFlightChange() {
        return flightChange;
    }

    /**
     * Opens the payment card picker when navigation to it is allowed.
     */
    public void launchPaymentCardPicker() {
        // Navigation happens only after setNewPaymentFlow has allowed it.
        if (paymentHandler != null && shouldNavigateToPaymentCardPicker) {
            paymentHandler.launchPaymentCardPicker();
        }
    }

    /**
     * Command for the security code label.
     */
    public void onSecurityCodeIconClicked() {
        if (paymentHandler != null) {
            paymentHandler.onSecurityCodeToolTipClick();
        }
    }

    /**
     * @return If enable button for Payment Section.
     */
    public boolean isSubmitPaymentButtonEnable() {
        // Disabled only in the new payment flow when no card is active and the transaction is not
        // zero-dollar.
        return !isNewPaymentFlow || getActiveCard() != null || isZeroDollarTransaction;
    }

    /**
     * @return TripTotal Price Amount.
     */
    public Price getFlightChangeTotalPrice() {
        // Without a fare currency, this returns an empty Price with no currency equivalent amount.
        Price totalPriceAmount = new Price();
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();
        TotalPrice.Currency currencyModel = getFlightChangeCurrency();

        if (currencyModel != null) {
            // The amount is narrowed with floatValue, so very precise amounts may be rounded.
            currencyEquivalentPriceAmt.setCurrencyAmt(currencyModel.getAmount().floatValue());
            currencyEquivalentPriceAmt.setCurrencyCode(currencyModel.getCode());
            totalPriceAmount.setCurrencyEquivalentPriceAmt(currencyEquivalentPriceAmt);
        }
        return totalPriceAmount;
    }

    /**
     * @return {@link Link} payload
     */
    public String getFlightChangeCheckoutOrderPayload() {
        // Null when no fare or no orders link exists.
        return getOrdersLinkFromFlightChangeCheckoutResponse().map(Link::getPayload).orElse(null);
    }

    /**
     * @return {@link Link} href
     */
    public String getFlightChangeCheckoutOrderLink() {
        // Null when no fare or no orders link exists.
        return getOrdersLinkFromFlightChangeCheckoutResponse().map(Link::getHref).orElse(null);
    }

    private Optional<Link> getOrdersLinkFromFlightChangeCheckoutResponse() {
        Optional<Link> orderLink = Optional.empty();
        Optional<Fare> fare = getFlightChangeSelectedItineraryFare();

        if (fare.isPresent() && fare.get().getLinks() != null) {
            // Takes the first link whose rel is exactly "orders"; links with a null rel are
            // skipped.
            orderLink = fare.get().getLinks().stream().filter(link -> link.getRel() != null && link.getRel().equals("orders")).findFirst();
        }
        return orderLink;
    }

    private @Nullable TotalPrice.Currency getFlightChangeCurrency() {
        Optional<Fare> fare = getFlightChangeSelectedItineraryFare();
        TotalPrice.Currency currencyModel = null;
        // Guards each step so a missing total price or currency yields null instead of throwing.
        if (fare.isPresent() && fare.get().getTotalPrice() != null && fare.get().getTotalPrice().getCurrency() != null) {
            currencyModel = fare.get().getTotalPrice().getCurrency();
        }
        return currencyModel;
    }

    private Optional<Fare> getFlightChangeSelectedItineraryFare() {
        // Empty when the response, selected itinerary or fare is missing, which is always the case
        // in the booking flow.
        return Optional.ofNullable(flightChangeCheckoutResponse != null && flightChangeCheckoutResponse.getFlightChangeSelectedItinerary() != null && flightChangeCheckoutResponse.getFlightChangeSelectedItinerary().getFare() != null ? flightChangeCheckoutResponse.getFlightChangeSelectedItinerary().getFare() : null);
    }

    /**
     * Method to pass the user profile information for save card flow.
     *
     * @return FormOfPaymentDTO
     */
    public FormOfPaymentDTO getFormOfPaymentDTO() {
        FormOfPaymentDTO formOfPaymentDTO = new FormOfPaymentDTO();
        // In the booking flow, or without an active card, the DTO is returned with no payment
        // method.
        if (isFlightChange()) {
            if (activeCard != null) {
                PaymentCardResponseModel paymentCardResponseModel = new PaymentCardResponseModel();
                paymentCardResponseModel.setTwoDigitsExpirationMonthNum(getActiveCardExpirationMonthNumber());
                paymentCardResponseModel.setExpirationYearNum(getActiveCardExpirationYearNumber());
                paymentCardResponseModel.setPaymentCardNum(getActiveCardPaymentCardNumber());
                paymentCardResponseModel.setPaymentCardTypeCode(getActiveCardTypeCode());
                paymentCardResponseModel.setCardHolderName(getActiveCardCardHolderName());
                paymentCardResponseModel.setBillingAddress(getActiveCardBillingAddress());
                PaymentMethod paymentMethod = new PaymentMethod();
                // Combines the active card's type code and stored payment method id through
                // SAVED_FOP_FORMAT.
                paymentMethod.setFopId(getFormOfPaymentId());
                paymentMethod.setPaymentCard(paymentCardResponseModel);
                // The payment method gets its own BillingAddress copy, separate from the one set
                // on the card model above.
                paymentMethod.setBillingAddress(getActiveCardBillingAddress());
                formOfPaymentDTO.setPaymentMethod(paymentMethod);
            }
        }
        return formOfPaymentDTO;
    }

    /**
     * Method to get the other payment options orders parameters required during payment flow.
     *
     * @return String Orders Parameters as JSON for other payment options.
     */
    public String getOtherPaymentOptionsOrderParameters() {
        // Uses only the first passenger's name; the name model stays blank if there are no
        // passengers.
        Optional<Passenger> passenger = Optional.empty();
        NameModel nameModel = new NameModel();
        if (flightChangeCheckoutResponse != null && flightChangeCheckoutResponse.getPassengers() != null) {
            passenger = flightChangeCheckoutResponse.getPassengers().stream().findFirst();
        }
        if (passenger.isPresent()) {
            nameModel.setFirstName(passenger.get().getFirstName());
            nameModel.setLastName(passenger.get().getLastName());
        }
        com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Fare.Builder fare = new com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.Fare.Builder();
        TotalPrice.Currency currencyModel = getFlightChangeCurrency();
        if (currencyModel != null) {
            // The fare carries currency code and amount only when a currency exists; the amount is
            // written with String.valueOf.
            fare.withCurrencyCode(currencyModel.getCode()).withTotalForAllPaxNoCurrency(String.valueOf(currencyModel.getAmount()));
        }

        Order order = new Order.Builder().withFare(fare.build()).build();
        OrderParameters orderParameters = new OrderParameters(order);
        // Profile info is added only when stored cards exist.
        setProfileInfoOnOrderParameters(orderParameters, nameModel);

        // The order parameters are serialized with the shared Gson instance.
        return GsonProvider.getGson().toJson(orderParameters);
    }

    /**
     * @return true if payment is not required to continue in flight change flow.
     */
    public boolean isPaymentNotRequired() {
        Optional<Fare> fare = getFlightChangeSelectedItineraryFare();
        // Reads as zero-dollar OR (fare present AND not required); in the booking flow, where no
        // fare exists, only zero-dollar makes this true.
        return isZeroDollarTransaction || fare.isPresent() && !fare.get().isPaymentRequired();
    }

    public String getConcurTripLinkUserId() {
        // Returns the user id of the first value the map iterates to. It returns null when the
        // response, stored forms of payment or info map is missing or empty.
        return retrieveEligibleFormOfPaymentResponse != null
                && retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments() != null
                && retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo() != null
                && !retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo().isEmpty() ?
                retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments().getBusinessPaymentsAdditionalInfo()
                        .values().iterator().next().getUserId() :
                null;
    }

    @Nullable
    public String getEligibleFormOfPaymentReferenceId() {
        return eligibleFormOfPaymentReferenceId;
    }

    public OmnitureTrackingBusinessPaymentInfo getOmnitureConcurPaymentInfo() {
        // Null in the flight change flow.
        return retrieveEligibleFormOfPaymentResponse != null ? OmnitureTrackingBusinessPaymentInfo.getOmnitureBusinessPaymentInfo(retrieveEligibleFormOfPaymentResponse) : null;
    }

    /**
     * This and the following active-card helpers return empty strings for missing data, so callers
     * format without null checks.
     */
    private String getActiveCardTypeCode() {
        return activeCard != null && activeCard.getCardTypeCode() != null ? activeCard.getCardTypeCode() : "";
    }

    private String getActiveCardPaymentCardNumber() {
        return activeCard != null && activeCard.getCardNumber() != null ? activeCard.getCardNumber() : "";
    }

    private String getActiveCardExpirationYearNumber() {
        return activeCard != null && activeCard.getExpirationYearNumber() != null ? activeCard.getExpirationYearNumber() : "";
    }

    private String getActiveCardExpirationMonthNumber() {
        return activeCard != null && activeCard.getExpirationMonthNumber() != null ? activeCard.getExpirationMonthNumber() : "";
    }

    private CardHolderName getActiveCardCardHolderName() {
        CardHolderName cardHolderName = new CardHolderName();
        if (activeCard != null && activeCard.getCardHolderName() != null) {
            cardHolderName.setFirstName(activeCard.getCardHolderName().getFirstName());
            cardHolderName.setLastName(activeCard.getCardHolderName().getLastName());
        }
        return cardHolderName;
    }

    private BillingAddress getActiveCardBillingAddress() {
        BillingAddress billingAddress = new BillingAddress();
        if (activeCard != null && activeCard.getBillingAddress() != null) {
            billingAddress.setCountryCode(activeCard.getBillingAddress().getCountryCode());
            billingAddress.setCountrySubdivisionCode(activeCard.getBillingAddress().getCountrySubdivisionCode());
            billingAddress.setCityLocalityName(activeCard.getBillingAddress().getCityLocalityName());
            billingAddress.setAddressLine1Text(activeCard.getBillingAddress().getAddressLine1Text());
            billingAddress.setPostalCode(activeCard.getBillingAddress().getPostalCode());
        }
        return billingAddress;
    }

    private String getFormOfPaymentId() {
        // Null without an active card; otherwise always a formatted id, even when either part is
        // null.
        return activeCard != null ? String.format(SAVED_FOP_FORMAT, activeCard.getCardTypeCode(), activeCard.getStoredPaymentMethodId()) : null;
    }

    private boolean getActiveCardPurchaseVerify() {
        // False without a card, so the CVV check and section visibility treat a missing card as
        // unverified.
        return activeCard != null ? activeCard.getPurchaseVerify() : false;
    }

    private String getActiveCardLastFourDigits() {
        return activeCard != null && activeCard.getLastFourDigits() != null ? activeCard.getLastFourDigits() : "";
    }

    private String getActiveCardTypeName() {
        return activeCard != null && activeCard.getCardTypeName() != null ? activeCard.getCardTypeName() : "";
    }

    public boolean getIsPlanIt() {
        return isPlanIt;
    }

    public void setIsPlanIt(boolean planIt) {
        isPlanIt = planIt;
    }

    /**
     * Get the visibility of Plan It payment section's text.
     *
     * @return View.GONE or View.VISIBLE.
     */
    public int getPlanItPaymentSectionTextVisibility() {
        // Text shows only for a Plan It purchase with an active card that has a selected option
        // id.
        return (activeCard != null && isPlanIt &&
                !StringUtils2.isNullOrEmpty(activeCard.getSelectedPlanItOptionId())) ? View.VISIBLE : View.GONE;
    }

    /**
     * Get the visibility of Plan It payment section's icon.
     *
     * @return View.GONE or View.VISIBLE.
     */
    public int getPlanItPaymentSectionIconVisibility() {
        // The icon also needs Plan It checkout content with a non-empty icon path; any missing
        // piece gives GONE.
        return planItCheckoutContent.filter(content ->
                (activeCard != null && !StringUtils2.isNullOrEmpty(activeCard.getSelectedPlanItOptionId())) &&
                        !StringUtils2.isNullOrEmpty(content.getPaymentInfoIcon().getPath()) && isPlanIt)
                .map(it -> View.VISIBLE).orElse(View.GONE);
    }

    /**
     * Format the Plan It payment section's text.
     *
     * @return Plan It payment section's text.
     */
    public String formatPaymentSectionPlanItText() {
        // Empty when no option matched, the duration is zero or no installment exists. Otherwise
        // the Plan It format string receives the formatted installment amount and then the
        // duration.
        return planItOption.isPresent() && planItOption.get().getDuration() != 0
                ? planItInstallment.map(value -> String.format(planItFormatString, getFormattedTotal(value.getAmount()), planItOption.get().getDuration())).orElse("")
                : "";
    }

    /**
     * Get the Plan It payment section's icon path.
     *
     * @return Plan It payment section's icon path.
     */
    public String planItIconUrl() {
        // Empty when no Plan It checkout content was loaded.
        return planItCheckoutContent.map(it -> it.getPaymentInfoIcon().getPath()).orElse("");
    }

    public boolean isCompanionCertApplied() {
        return isCompanionCertApplied;
    }

    public boolean isNewPaymentFlow() {
        return isNewPaymentFlow;
    }

    public void setNewPaymentFlow(boolean newPaymentFlow) {
        isNewPaymentFlow = newPaymentFlow;
        // The flag is assigned first because the picker check receives it; the result reflects the
        // cards at this moment and is not recomputed when the card changes later.
        this.shouldNavigateToPaymentCardPicker = PaymentCardPickerViewModel.shouldLaunchPaymentCardPicker(activeCard, storedCards, isNewPaymentFlow);
    }

    public boolean isConcurFOPPresent() {
        return isConcurFOPPresent;
    }

    public boolean isAllowAmexOnly() {
        return this.isAllowAmexOnly;
    }

    public boolean isAllowUATPOnly() {
        return isAllowUATPOnly;
    }

    /**
     * Get edit card visibility based on the feature flag, the payment reference id and the active card.
     *
     * @return true if editing is enabled and the active card has no stored payment method id, otherwise false.
     */
    public boolean isEditCardLabelVisible() {
        // Needs the feature flag, a payment reference id and an active card without a stored
        // payment method id.
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("edit_payment_method") &&
                eligibleFormOfPaymentReferenceId != null && activeCard != null && StringUtils2.isNullOrEmpty(activeCard.getStoredPaymentMethodId());
    }

    /**
     * Gets the other payment options link visibility.
     *
     * @return View.GONE or View.VISIBLE.
     */
    @Bindable
    public int getOtherPaymentOptionsLinkVisibility() {
        // Hidden if any one of these conditions holds, including a payment-not-required flight
        // change or a mandatory form of payment.
        return (isFlightChange() && isPaymentNotRequired()) || activeCard == null || isInsufficientMiles
                || isMandatoryFop() || isNewPaymentFlow || isZeroDollarTransaction
                ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getFabAutoFillPaymentTextVisibility() {
        // Shown only when the active card reports a FAB form of payment.
        return activeCard != null && activeCard.isFabFormOfPayment() ? View.VISIBLE : View.GONE;
    }

    private boolean findCompanionCertApplied(RetrieveEligibleFormOfPaymentResponse response) {
        Optional<DralavikResponseModel> firstOptional;
        // Only the first applied eCredit group and its first model are examined; both are read
        // again inside.
        if (CollectionUtils2.firstOptional(response.getAppliedECredits()).isPresent()) {
            DralavikResponseModelList dralavikResponseModelList = CollectionUtils2.firstOptional(response.getAppliedECredits()).get();
            // Converts the first model into a java.util.Optional so an empty group yields false.
            firstOptional = Optional.ofNullable(CollectionUtils2.firstOptional(dralavikResponseModelList.getDralavikResponseModels()).orNull());
            return firstOptional.isPresent() && DralavikUtils.isCompanionCertDocument(firstOptional.get().getDocumentTypeCode());
        }
        return false;
    }

    private void init() {
        // Card types are applied first because both card conversions below read them.
        setAcceptedCardTypesFromEligibleFormsOfPayment(retrieveEligibleFormOfPaymentResponse.getEligibleFormsOfPayment());
        activeCard = PaymentCard.fromActiveCard(retrieveEligibleFormOfPaymentResponse.getActiveCard(), cardTypeProvider.getCardTypes());
        storedCards = makeStoredPaymentCardsFromRetrieveEligibleFormOfPaymentResponse();
        if (activeCard != null) {
            cardType = activeCard.getCardType();
        }
        securityCodeErrorVisibility = View.GONE;
        // checkoutResponseModel must carry a cart response, or this line throws.
        isInsufficientMiles = checkoutResponseModel.getRetrieveCartResponse().isInsufficientMiles();
        isMandatoryFop = retrieveEligibleFormOfPaymentResponse.isMandatoryFOP();
        isBusinessFOPPresent = retrieveEligibleFormOfPaymentResponse.isBusinessFOPPresent();
        isConcurFOPPresent = retrieveEligibleFormOfPaymentResponse.isConcurFOPPresent();
        isAllowAmexOnly = retrieveEligibleFormOfPaymentResponse.isAllowAmexOnly();
        isAllowUATPOnly = retrieveEligibleFormOfPaymentResponse.isAllowUATPOnly();
        eligibleFormOfPaymentReferenceId = retrieveEligibleFormOfPaymentResponse.getPaymentReferenceId();
        isCompanionCertApplied = findCompanionCertApplied(retrieveEligibleFormOfPaymentResponse);
        // Static content may be absent, which leaves every Plan It field at its empty default.
        checkoutStaticContentModel = Optional.ofNullable(checkoutResponseModel.getCheckoutStaticContentModel());
        // Runs last since it reads activeCard and the static content set above.
        updatePlanIt();
    }

    private void updatePlanIt() {
        if (checkoutStaticContentModel.isPresent()) {
            Optional<PlanItContent> planItContent = Optional.ofNullable(checkoutStaticContentModel.get().getPlanItContent());
            if (planItContent.isPresent()) {
                // copySettingContentHost receives the CDN URL; its checkout content must be
                // non-null, since Optional.of rejects null.
                planItCheckoutContent = Optional.of(planItContent.get()
                        .copySettingContentHost(DeltaApplication.getEnvironmentsManager().getCdnUrl())
                        .getCheckout());
                planItCheckoutContent.ifPresent(checkout -> {
                    // This format string is later used by formatPaymentSectionPlanItText.
                    planItFormatString = checkout.getPaymentInfo();
                });
            }

            // Option lookup needs an active card with Plan It options and a selected option id.
            if (activeCard != null) {
                Optional<PlanItOptions> planItOptions = Optional.ofNullable(activeCard.getPlanItOptions());

                if (planItOptions.isPresent() && !StringUtils2.isNullOrEmpty(activeCard.getSelectedPlanItOptionId())) {
                    // Matches the option by id; none matching leaves planItOption empty.
                    planItOption = planItOptions.get()
                            .getOptions().stream()
                            .filter(option -> activeCard.getSelectedPlanItOptionId().equals(option.getId()))
                            .findFirst();

                    planItOption.ifPresent(planItOption -> {
                        // Only the first installment is kept.
                        planItInstallment = planItOption.getInstallments().stream()
                                .findFirst();
                    });
                }
            }
        }

    }

    private String getFormattedTotal(final PlanItAmount structuredAmount) {
        try {
            // The value is trimmed before parsing, so " 49.99 " parses as 49.99.
            return CurrencyFormatter.format(structuredAmount.getCurrency(),
                    Double.parseDouble(structuredAmount.getValue().trim()));
        } catch (NumberFormatException e) {
            // A non-numeric value is logged and gives an empty string instead of failing the
            // section.
            Logger2.log(TAG, e.getMessage());
            ErrorLogger.logException(TAG, e);
            return "";
        }
    }

    private void initWithNetworkError() {
        // In the error path, only stored cards are loaded: the first becomes active, and flags,
        // Plan It and the reference id stay unset.
        if (retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments() != null) {
            storedCards = makeStoredPaymentCardsFromRetrieveEligibleFormOfPaymentResponse();
            activeCard = (storedCards == null || storedCards.isEmpty()) ? null : storedCards.get(0);
            if (activeCard != null) {
                cardType = activeCard.getCardType();
            }
            securityCodeErrorVisibility = View.GONE;
        }
    }

    private @Nullable List<StoredCard> getStoredCardsFromRetrieveEligibleFormOfPaymentResponse() {
        // Null when the booking response or its stored forms of payment are missing.
        return retrieveEligibleFormOfPaymentResponse != null && retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments() != null ? retrieveEligibleFormOfPaymentResponse.getStoredFormOfPayments().getStoredCards() : null;
    }

    private @Nullable List<StoredCardV2> getStoredCardsFromRetrieveEligibleFormOfPaymentResponseV2() {
        // Null when the V2 response or its stored forms of payment are missing.
        return retrieveEligibleFormOfPaymentResponseV2 != null && retrieveEligibleFormOfPaymentResponseV2.getStoredFormsOfPayment() != null ? retrieveEligibleFormOfPaymentResponseV2.getStoredFormsOfPayment().getStoredCards() : null;
    }

    private void setAcceptedCardTypesFromEligibleFormsOfPayment(ProductFormOfPaymentList eligibleFormsOfPayment) {
        // Applies only the first "creditDebit" entry that has additional info; with none, the
        // provider is left unchanged.
        if (eligibleFormsOfPayment != null && eligibleFormsOfPayment.getCommonAllowedFormOfPayments() != null) {
            eligibleFormsOfPayment.getCommonAllowedFormOfPayments().stream()
                    .filter(commonAllowedFormOfPayment -> commonAllowedFormOfPayment.getId() != null
                            && commonAllowedFormOfPayment.getId().equals(CREDIT_DEBIT_ID)
                            && commonAllowedFormOfPayment.getAdditionalInfo() != null)
                    .map(FormOfPaymentProduct::getAdditionalInfo)
                    .findFirst().ifPresent(cardTypeProvider::applyAdditionalInfo);
        }
    }

    private @Nullable List<PaymentCard> makeStoredPaymentCardsFromRetrieveEligibleFormOfPaymentResponse() {
        List<StoredCard> storedCards = getStoredCardsFromRetrieveEligibleFormOfPaymentResponse();
        // Missing and empty lists both give null, so callers test for null rather than emptiness.
        return (storedCards == null || storedCards.isEmpty()) ? null : storedCards.stream()
                .map((StoredCard storedCard) -> PaymentCard.fromStoredCard(storedCard, cardTypeProvider.getCardTypes()))
                .collect(Collectors.toList());
    }

    private @Nullable List<PaymentCard> makeStoredPaymentCardsFromRetrieveEligibleFormOfPaymentResponseV2() {
        List<StoredCardV2> storedCards = getStoredCardsFromRetrieveEligibleFormOfPaymentResponseV2();

        // Same null-for-empty rule as the booking list, converting V2 stored cards.
        return (storedCards == null || storedCards.isEmpty()) ? null : storedCards.stream()
                .map((StoredCardV2 storedCardV2) -> PaymentCard.fromStoredCard(storedCardV2, cardTypeProvider.getCardTypes()))
                .collect(Collectors.toList());
    }

    private boolean showExpirationDateErrorMessage() {
        boolean shouldShowErrorMessage = false;
        if (retrieveEligibleFormOfPaymentResponse != null && retrieveEligibleFormOfPaymentResponse.getError() != null) {
            RetrieveEligibleFormOfPaymentError error = retrieveEligibleFormOfPaymentResponse.getError();
            String reason = error != null ? error.getReason() : "";
            String errorKey = error != null ? error.getErrorKey() : "";

            // Both reason and key must be non-empty, and the key must equal EXP_CARD_ERROR_KEY.
            if (!StringUtils2.isNullOrEmpty(reason) && !StringUtils2.isNullOrEmpty(errorKey)) {
                if (errorKey.equals(EXP_CARD_ERROR_KEY)) {
                    shouldShowErrorMessage = true;
                }
            }
        }
        return shouldShowErrorMessage;
    }

    private void setProfileInfoOnOrderParameters(@NonNull OrderParameters orderParameters, @NonNull NameModel nameModel) {
        if (storedCards != null) {
            // The three trailing arguments are passed as empty strings.
            OrderParametersHelper.setProfileInfo(orderParameters, nameModel, storedCards, "", "", "");
        }
    }

}
