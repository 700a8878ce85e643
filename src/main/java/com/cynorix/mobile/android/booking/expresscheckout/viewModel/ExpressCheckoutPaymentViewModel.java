/*
 * Drives the express checkout payment section: it shows the stored card, collects the security
 * code and builds the card authentication request handed to a ThreeDsAuthenticator. The
 * constructor captures the stored card, its CardType and the mandatory form-of-payment flag from
 * the ExpressCheckoutModel. Visibility getters combine the model's eligibility, reshop,
 * zero-dollar and show-CVV flags with the miles banner state. submitPayment validates the entered
 * code against the card type's length, then calls makePayment, which shows the loader and
 * authenticates a request built by getPaymentAuthenticationBody. The overload that takes
 * ReshopNewCardInfo builds the request from a newly entered card instead.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.payments.auth.ThreeDsAuthenticator;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutCardModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutFareModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutMileageEstimateModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutMilesBannerModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.FareTotal;
import com.cynorix.mobile.android.booking.expresscheckout.model.PassengerInfoModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopNewCardInfo;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.LineItem;
import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.payment.AcceptedCardTypes;
import com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardResponseModel;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentMethod;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.android.util.CardType;

import java.util.List;

/**
 * View model for Express Checkout Payment Section.
 */

public class ExpressCheckoutPaymentViewModel extends BaseObservable {

    /**
     * Stripped from the stored masked number before it is formatted for display.
     */
    private static final String MASK_CHAR = "*";
    /**
     * Values from here to DEFAULT_CARD_TYPE_CODE fill the card and payment method of a reshop
     * zero-dollar request, which carries no real card.
     */
    private static final String DEFAULT_FOP_ID = "0";
    private static final String DEFAULT_FIRST_NAME = "FN";
    private static final String DEFAULT_LAST_NAME = "LN";
    private static final String DEFAULT_CARD_COUNTRY = "US";
    private static final String DEFAULT_CARD_EXPIRY_MONTH = "12";
    private static final String DEFAULT_CARD_EXPIRY_YEAR = "2099";
    private static final String DEFAULT_CARD_NUMBER = "0000000000000000";
    private static final String DEFAULT_CARD_VERIFICATION_VALUE = "000";
    private static final String DEFAULT_CARD_TYPE_CODE = "0";

    private final ThreeDsAuthenticator authenticationManager;
    private final ExpressCheckoutModel expressCheckoutModel;
    private final ExpressCheckoutHandler eventHandler;
    private final Optional<ExpressCheckoutCardModel> cardModel;
    private final CardType cardType;
    private final Resources resources;
    /**
     * Bound two-way to the security code field and set through setSecurityCodeArg; it stays null
     * until the user types.
     */
    private String securityCodeArg;
    /**
     * Starts GONE and changes only inside submitPayment.
     */
    private int securityCodeErrorVisibility;
    /**
     * Seeded from the model and changed later only through setOtherPaymentOptionDisabled, which
     * also refreshes the two bindings that read it.
     */
    private boolean isMandatoryFop;

    public ExpressCheckoutPaymentViewModel(@NonNull ExpressCheckoutModel expressCheckoutModel,
                                           @NonNull ExpressCheckoutHandler eventListener,
                                           @NonNull Resources resources, ThreeDsAuthenticator authenticationManager) {
        this.expressCheckoutModel = expressCheckoutModel;
        this.cardModel = Optional.fromNullable(this.expressCheckoutModel.getCardDetails());
        List<CardType> types = new AcceptedCardTypes().getCardTypes();
        // The stored card's type abbreviation is matched against the accepted card types. With no
        // stored card the type is UNKNOWN, which then supplies the security code length and icon.
        cardType = cardModel.isPresent() ? CardType.forAbbreviation(this.expressCheckoutModel.getCardDetails().getCardType(), types) : CardType.UNKNOWN;
        this.eventHandler = eventListener;
        this.securityCodeErrorVisibility = View.GONE;
        this.resources = resources;
        this.authenticationManager = authenticationManager;
        this.isMandatoryFop = expressCheckoutModel.isMandatoryFop();
    }

    /**
     * Builds the request for the stored-card or zero-dollar path. Pax info is attached only here,
     * not in the ReshopNewCardInfo overload.
     */
    @VisibleForTesting
    CardAuthenticationRequest getPaymentAuthenticationBody() {
        CardAuthenticationRequest cardAuthenticationRequest = new CardAuthenticationRequest();

        FormOfPaymentDTO formOfPaymentDTO = getFormOfPaymentDTO();
        PaymentCardResponseModel paymentCardModel = new PaymentCardResponseModel();
        PaymentMethod paymentMethod = new PaymentMethod();

        // The zero-dollar reshop sends a complete card built from the DEFAULT constants, with the
        // same billing address object shared by the card and the payment method.
        if (expressCheckoutModel.isReshopZeroDollarTransaction()) {
            BillingAddress address = new BillingAddress();
            address.setCountryCode(DEFAULT_CARD_COUNTRY);
            CardHolderName cardHolderName = new CardHolderName();
            cardHolderName.setFirstName(DEFAULT_FIRST_NAME);
            cardHolderName.setLastName(DEFAULT_LAST_NAME);

            paymentCardModel.setBillingAddress(address);//Setting the billing address
            paymentCardModel.setCardHolderName(cardHolderName);
            paymentCardModel.setExpirationYearNum(DEFAULT_CARD_EXPIRY_YEAR);
            paymentCardModel.setCardVerificationValueNum(DEFAULT_CARD_VERIFICATION_VALUE);
            paymentCardModel.setPaymentCardNum(DEFAULT_CARD_NUMBER);//This is default zero value card.
            paymentCardModel.setExpirationMonthNum(DEFAULT_CARD_EXPIRY_MONTH);
            paymentCardModel.setPaymentCardTypeCode(DEFAULT_CARD_TYPE_CODE);

            paymentMethod.setFopId(DEFAULT_FOP_ID);
            paymentMethod.setBillingAddress(address);
        } else {
            // The stored card is sent as its masked number, the entered security code and the card
            // type. The payment method is tied to the stored card by the card id, and no billing
            // address or holder name is set on this path.
            paymentCardModel.setPaymentCardNum(this.expressCheckoutModel.getCardDetails().getMaskedCardNumber());
            paymentCardModel.setCardVerificationValueNum(getSecurityCodeArg());
            paymentCardModel.setPaymentCardTypeCode(expressCheckoutModel.getCardDetails().getCardType());

            // Null when the model has no card details, though the two lines above already read
            // getCardDetails() directly.
            paymentMethod.setFopId(getCardId());
        }

        paymentMethod.setPaymentCard(paymentCardModel);
        formOfPaymentDTO.setPaymentMethod(paymentMethod);
        formOfPaymentDTO.setPrice(getPriceRequestData());

        cardAuthenticationRequest.setFormOfPaymentDTO(formOfPaymentDTO);

        setPaxInfo(cardAuthenticationRequest);

        return cardAuthenticationRequest;
    }

    @VisibleForTesting
    CardAuthenticationRequest getPaymentAuthenticationBody(ReshopNewCardInfo reshopNewCardInfo) {
        CardAuthenticationRequest cardAuthenticationRequest = new CardAuthenticationRequest();

        FormOfPaymentDTO formOfPaymentDTO = getFormOfPaymentDTO();

        PaymentMethod paymentMethod = new PaymentMethod();
        BillingAddress billingAddress = new BillingAddress();
        billingAddress.setAddressLine1Text(reshopNewCardInfo.getAddressLine1());
        billingAddress.setAddressLine2Text(reshopNewCardInfo.getAddressLine2());
        billingAddress.setCityLocalityName(reshopNewCardInfo.getCity());
        billingAddress.setCountryCode(reshopNewCardInfo.getCountryCode());
        billingAddress.setCountrySubdivisionCode(reshopNewCardInfo.getState());
        billingAddress.setPostalCode(reshopNewCardInfo.getPostalCode());
        billingAddress.setDistrictTownName(reshopNewCardInfo.getDistrictTownName());
        billingAddress.setAreaTerritoryPrefecture(reshopNewCardInfo.getPrefectureName());

        paymentMethod.setBillingAddress(billingAddress);

        PaymentCardResponseModel paymentCardResponseModel = new PaymentCardResponseModel();
        paymentCardResponseModel.setBillingAddress(billingAddress);
        CardHolderName cardHolderName = new CardHolderName();
        cardHolderName.setFirstName(reshopNewCardInfo.getFirstName());
        cardHolderName.setLastName(reshopNewCardInfo.getLastName());

        paymentCardResponseModel.setCardHolderName(cardHolderName);
        paymentCardResponseModel.setCardVerificationValueNum(reshopNewCardInfo.getCvvCode());
        paymentCardResponseModel.setExpirationMonthNum(reshopNewCardInfo.getExpirationMonth());
        paymentCardResponseModel.setExpirationYearNum(reshopNewCardInfo.getExpirationYear());
        paymentCardResponseModel.setPaymentCardNum(reshopNewCardInfo.getCardNumber());
        paymentCardResponseModel.setPaymentCardTypeCode(reshopNewCardInfo.getCardType());

        paymentMethod.setPaymentCard(paymentCardResponseModel);

        formOfPaymentDTO.setPaymentMethod(paymentMethod);
        formOfPaymentDTO.setPrice(getPriceRequestData());

        cardAuthenticationRequest.setFormOfPaymentDTO(formOfPaymentDTO);

        return cardAuthenticationRequest;
    }

    private FormOfPaymentDTO getFormOfPaymentDTO() {
        return new FormOfPaymentDTO();
    }

    private void setPaxInfo(CardAuthenticationRequest cardAuthenticationRequest) {
        // A reshop request carries only the loyalty id from the mileage estimate, and nothing if
        // that estimate is null. Other flows send the passenger's email, phone and loyalty number.
        if (expressCheckoutModel.isReshop()) {
            ExpressCheckoutMileageEstimateModel milesEstimateModel = expressCheckoutModel.getMileageEstimate();
            if (milesEstimateModel != null) {
                cardAuthenticationRequest.setLoyaltyMemberId(milesEstimateModel.getSkyMilesNumber());
            }
        } else {
            PassengerInfoModel passengerInfoModel = getPaxInfoModel();
            if (passengerInfoModel != null) {
                cardAuthenticationRequest.setEmailAddress(passengerInfoModel.getEmail());
                cardAuthenticationRequest.setPhoneNumber(passengerInfoModel.getPhone());
                cardAuthenticationRequest.setLoyaltyMemberId(passengerInfoModel.getSkyMilesNumber());
            }
        }
    }

    @VisibleForTesting
    Price getPriceRequestData() {
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();
        //get the currency code from lineitems
        ExpressCheckoutFareModel fareModel = expressCheckoutModel.getFareDetails();
        if (fareModel != null) {
            Optional<LineItem> fareLineItem = CollectionUtils.firstOptional(fareModel.getFareLineItems());
            if (fareLineItem.isPresent()) {
                Optional<LineItem.Item> firstLineItem = CollectionUtils.firstOptional(fareLineItem.get().getItems());
                if (firstLineItem.isPresent()) {
                    currencyEquivalentPriceAmt.setCurrencyCode(firstLineItem.get().getCode());
                }
            }
        }
        FareTotal fareTotal = expressCheckoutModel.getFareTotal();
        if (fareTotal != null && fareTotal.getTotal() != null) {
            currencyEquivalentPriceAmt.setCurrencyAmt(fareTotal.getTotal().floatValue());
            if (currencyEquivalentPriceAmt.getCurrencyCode() == null) {
                currencyEquivalentPriceAmt.setCurrencyCode(fareTotal.getCurrencyCode());
            }
        }

        Price price = new Price();
        price.setCurrencyEquivalentPriceAmt(currencyEquivalentPriceAmt);

        return price;
    }

    @VisibleForTesting
    String getCardId() {
        return expressCheckoutModel.getCardDetails() != null ? expressCheckoutModel.getCardDetails().getCardId() : null;
    }

    private PassengerInfoModel getPaxInfoModel() {
        // Walks the chain one link at a time, so any missing link yields null rather than an
        // exception.
        if (expressCheckoutModel.getPaxInfo() != null && expressCheckoutModel.getPaxInfo().getPaxModel() != null && expressCheckoutModel.getPaxInfo().getPaxModel().getCurrentPassenger() != null && expressCheckoutModel.getPaxInfo().getPaxModel().getCurrentPassenger().getPassengerInfo() != null) {
            return expressCheckoutModel.getPaxInfo().getPaxModel().getCurrentPassenger().getPassengerInfo();
        }
        return null;
    }

    /**
     * @return Card type of the stored card.
     */
    public CardType getCardType() {
        return cardType;
    }

    /**
     * @return Masked card Number.
     */
    public String getMaskedCardNumber() {
        // Removes every "*" before formatting, so "************1234" is shown as "1234" inside
        // stored_card_masked_number. With no card or an empty number, the result is the empty
        // string.
        return cardModel.isPresent() && !StringUtils2.isEmpty(cardModel.get().getMaskedCardNumber()) ? resources.getString(R.string.stored_card_masked_number, cardModel.get().getMaskedCardNumber().replace(MASK_CHAR, "")) : "";
    }

    /**
     * @return Payment button label.
     */
    public String getPaymentButtonLabel() {
        // Priority order: a zero-dollar reshop shows the confirm-booking label even when a card is
        // stored, then the stored card's own button text, then the reshop original-payment label,
        // else an empty string.
        return expressCheckoutModel.isReshopZeroDollarTransaction() ? resources.getString(R.string.confirm_booking_button_label) :
                cardModel.isPresent() ? cardModel.get().getPaymentButtonText() :
                        expressCheckoutModel.isReshop() ? resources.getString(R.string.reshop_original_payment_button_label) : "";
    }

    /**
     * @return CVV Code.
     */
    @Bindable
    public String getSecurityCodeArg() {
        return this.securityCodeArg;
    }


    /**
     * Security code value setter.
     *
     * @param securityCodeArg - Security Code The variable to be set.
     */
    public void setSecurityCodeArg(String securityCodeArg) {
        this.securityCodeArg = securityCodeArg;
        // Notifies the binding so that two-way bound views and dependents pick up the new code.
        notifyPropertyChanged(BR.securityCodeArg);
    }

    /**
     * @return max length for the security code TextView.
     */
    public int getSecurityCodeMaxLength() {
        // Length from the card type; submitPayment also uses it as the minimum, so a code must be
        // exactly this long.
        return cardType.getSecurityCodeLength();
    }

    /**
     * @return Show/Hide the security code error TextView.
     */
    @Bindable
    public int getSecurityCodeErrorVisibility() {
        return this.securityCodeErrorVisibility;
    }

    /**
     * @return Show/Hide Payment Options Link
     */
    @Bindable
    public int getPaymentOptionsLinkVisibility() {
        boolean isEc = expressCheckoutModel.isExpressCheckoutEligible();
        boolean isReshopWithStoredCard = expressCheckoutModel.isReshop() && cardModel.isPresent();
        // Any mandatory form of payment in express checkout or reshop, or a zero-dollar reshop,
        // hides the link first. Otherwise it shows only for express checkout or a reshop with a
        // stored card, and only when hasNoMilesBanner is true. For example, a reshop with no
        // stored card gives GONE.
        return (((isEc || expressCheckoutModel.isReshop()) && isMandatoryFop) || expressCheckoutModel.isReshopZeroDollarTransaction()) ? View.GONE : ((isEc || isReshopWithStoredCard) && hasNoMilesBanner()) ? View.VISIBLE : View.GONE;
    }

    /**
     * @return Show/Hide other payment option disclaimer message
     */
    @Bindable
    public int getMandatoryPaymentSapConcurMessageVisibility() {
        return (expressCheckoutModel.isExpressCheckoutEligible() || expressCheckoutModel.isReshop()) && isMandatoryFop ? View.VISIBLE : View.GONE;
    }

    /**
     * Returns false when the model has no miles banner at all, so a missing banner hides the
     * payment options link, the CVV field and the submit button.
     */
    private boolean hasNoMilesBanner() {
        Optional<ExpressCheckoutMilesBannerModel> milesBannerModelOptional = Optional.fromNullable(expressCheckoutModel.getMilesBanner());
        return milesBannerModelOptional.isPresent() && !milesBannerModelOptional.get().isShowLessMilesBanner();
    }

    /**
     * @return Enable/Disable the Card Verification flow.
     */
    public int getCardVerificationVisibility() {
        if (expressCheckoutModel.isReshopZeroDollarTransaction()) {
            return View.GONE;
        }
        // A null show-CVV flag counts as false and hides the field.
        boolean showCvvFlag = expressCheckoutModel.getShowCvv() != null && expressCheckoutModel.getShowCvv();
        boolean eligibleReshopCvvFlag = showCvvFlag && expressCheckoutModel.isReshop() && hasNoMilesBanner();
        // With the flag on, the field shows for express checkout, or for a reshop when
        // hasNoMilesBanner is true. A non-eligible, non-reshop flow gets GONE.
        return !showCvvFlag || (!expressCheckoutModel.isExpressCheckoutEligible() && !eligibleReshopCvvFlag) ? View.GONE : View.VISIBLE;
    }

    /**
     * @return Icon at the end of Security Code input.
     */
    public CardResource getCardTypeDrawableRes() {
        return new CardResource(cardType.getDrawable());
    }

    /**
     * @return Visibility for making final payment.
     */
    public int getSubmitPaymentButtonVisibility() {
        // Because && binds tighter than ||, this reads as (neither EC nor reshop) or a failing
        // hasNoMilesBanner check. The button is VISIBLE only in express checkout or reshop with
        // hasNoMilesBanner true.
        return (!expressCheckoutModel.isExpressCheckoutEligible() && !expressCheckoutModel.isReshop() || !hasNoMilesBanner()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Handles Payment button click based on conditions.
     */
    public void submitPayment() {
        // The security code is checked only when the CVV field is visible. For example, with a max
        // length of 3, entering "12" shows the error and no payment is made, while "123" clears
        // the error and pays.
        if (getCardVerificationVisibility() == View.VISIBLE) {
            if (!StringUtils2.isEmpty(getSecurityCodeArg())) {
                if (getSecurityCodeArg().length() < getSecurityCodeMaxLength()) {
                    securityCodeErrorVisibility = View.VISIBLE;
                } else {
                    securityCodeErrorVisibility = View.GONE;
                    makePayment();
                }
            } else {
                securityCodeErrorVisibility = View.VISIBLE;
            }
        } else if(expressCheckoutModel.isReshopZeroDollarTransaction()){ // Zero dollar transaction still goes through payment authentication
            makePayment();
        } else {
            // A reshop without a stored card has nothing to authenticate, so the button opens the
            // payment options instead.
            if(expressCheckoutModel.isReshop() && !cardModel.isPresent()){
                eventHandler.onPaymentOptionsLinkClick();
            } else {
                makePayment();
            }
        }
        // Runs on every path, so the error view refreshes even when its value did not change.
        notifyPropertyChanged(BR.securityCodeErrorVisibility);
    }

    public void makePayment() {
        // The loader is shown before authentication starts; hiding it and handling the result are
        // left to the handler or the authenticator.
        eventHandler.showLoader("");
        authenticationManager.authenticate(getPaymentAuthenticationBody());
    }

    public void makePayment(ReshopNewCardInfo reshopNewCardInfo) {
        // Same flow as makePayment() but with a request built from the new card details.
        eventHandler.showLoader("");
        authenticationManager.authenticate(getPaymentAuthenticationBody(reshopNewCardInfo));
    }


    /**
     * Handles click on Security Code Icon.
     */
    public void onSecurityCodeIconClick() {
        eventHandler.onSecurityCodeIconClick();
    }

    /**
     * Handles click on Payment options link.
     */
    public void onPaymentOptionsLinkClick() {
        eventHandler.onPaymentOptionsLinkClick();
    }

    /**
     * Sets whether the form of payment is mandatory, which disables other payment options.
     * @param isMandatoryFop - mandatory form of payment flag
     */
    public void setOtherPaymentOptionDisabled(boolean isMandatoryFop) {
        this.isMandatoryFop = isMandatoryFop;
        // Both the link and the disclaimer depend on isMandatoryFop, so each must be re-read by
        // the views.
        notifyPropertyChanged(BR.paymentOptionsLinkVisibility);
        notifyPropertyChanged(BR.mandatoryPaymentSapConcurMessageVisibility);
    }
}
