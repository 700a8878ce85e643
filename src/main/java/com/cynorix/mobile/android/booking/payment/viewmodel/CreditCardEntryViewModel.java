/*
 * Holds the card entry form's state for data binding and forwards card number changes to a
 * CreditCardEntryViewAction. The constructor reads order flags to limit cards to the
 * isAllowAmexOnly or isAllowUATPOnly set, or else to the abbreviations on the creditDebit form of
 * payment, and writes that choice into the shared AcceptedCardTypes provider, which detection,
 * matching and the card image list read later. The current cardType drives security code
 * visibility and length. setPaymentCard switches the form into edit mode, where a masked number
 * containing '*' keeps the stored card's type instead of detecting one.
 */
package com.cynorix.mobile.android.booking.payment.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.booking.checkout.services.model.orderparameters.OrderParameters;
import com.cynorix.mobile.android.booking.payment.actions.CreditCardEntryViewAction;
import com.cynorix.mobile.android.booking.payment.model.PaymentCard;
import com.cynorix.mobile.android.core.domain.booking.payment.response.FormOfPaymentProduct;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.payment.AcceptedCardTypes;
import com.cynorix.mobile.android.util.CardType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CreditCardEntryViewModel extends BaseObservable {

    private static final int BILLING_INFO_LIST = 4;
    private static final int BILLING_ADDRESS_COUNT = 6;

    private final AcceptedCardTypes cardTypeProvider;
    /**
     * Public, and read by getSaveCreditCardVisibility; set by the constructor and by
     * setSaveCreditCardVisibility.
     */
    public boolean showSaveCreditCard;
    private final CreditCardEntryViewAction creditCardEntryViewAction;
    private final List<FormOfPaymentProduct> commonAllowedFops;
    private String creditCardNumber;
    private String creditCardEntryFirstName;
    private String selectedPlanItOptionId;
    private String creditCardEntryLastName;
    private int expMonthSpinner;
    private int expYearSpinner;
    private String creditCardEntrySecurityCode;
    private boolean saveCreditCard;
    private boolean creditCardNumberError;
    private boolean creditCardExpiryMonthError;
    private boolean creditCardExpiryYearError;
    private CardType cardType;
    private PaymentCard paymentCard;

    private boolean isEditPayment;
    private boolean isNewPaymentFlow;
    private static final String EXPIRY_MONTH_SUFFIX = "0";
    private static final String CREDIT_DEBIT = "creditDebit";
    private boolean isAllowAmexOnly;
    private boolean isAllowUATPOnly;
    private String selectedPlanItOptionDuration;
    /**
     * While true, cardNumberFocusChanged leaves a masked number in place.
     */
    private boolean ignoreFocusChangeCallback;

    public CreditCardEntryViewModel(AcceptedCardTypes acceptedCardTypes, CreditCardEntryViewAction creditCardEntryViewAction,
                                    OrderParameters orderParameters, boolean hideSaveOption, List<FormOfPaymentProduct> allowedFops) {
        super();
        // With null orderParameters, both restriction flags and showSaveCreditCard stay false.
        if (orderParameters != null) {
            isAllowAmexOnly = orderParameters.getOrder() != null && orderParameters.getOrder().isAllowAmexOnly();
            isAllowUATPOnly = orderParameters.getOrder() != null && orderParameters.getOrder().isAllowUATPOnly();
            // Offered only with a profile whose billing list is non-null and holds fewer than 4
            // entries, with fewer than 6 billing addresses, and with hideSaveOption false; for
            // example 3 cards and 5 addresses show it, while 4 cards hide it.
            showSaveCreditCard = orderParameters.getProfile() != null
                    && (orderParameters.getProfile().getBillingInfoList() != null && orderParameters.getProfile().getBillingInfoList().size() < BILLING_INFO_LIST)
                    && (orderParameters.getProfile().getBillingAddressCount() < BILLING_ADDRESS_COUNT)
                    && !hideSaveOption;
        }
        this.cardTypeProvider = acceptedCardTypes;
        this.cardType = CardType.UNKNOWN;
        this.creditCardEntryViewAction = creditCardEntryViewAction;
        // The checkbox starts checked whenever a profile exists and saving isn't hidden,
        // regardless of the entry and address limits above.
        setSaveCreditCard(orderParameters != null && orderParameters.getProfile() != null && !hideSaveOption);
        this.commonAllowedFops = allowedFops;
        // Must run after cardTypeProvider and commonAllowedFops are assigned, since every branch
        // writes to the provider and the fallback branch searches commonAllowedFops.
        setAcceptedCardTypes();
    }

    public void handleEditPaymentInfo() {
        // Autofill happens only after setPaymentCard has switched the form into edit mode.
        if (isEditPayment) {
            creditCardEntryViewAction.autoFillPaymentCardInfo(paymentCard);
        }
    }

    public boolean isValidCreditCardLength() {
        // Compares raw string length, so a 15-character number passes and a 14-character one
        // fails; creditCardNumber must have been set first.
        return creditCardNumber.length() >= MINIMUM_CREDIT_CARD_LENGTH;
    }

    public boolean isEditPayment() {
        return isEditPayment;
    }

    public void setNewPaymentFlow(boolean isNewPaymentFlow) {
        this.isNewPaymentFlow = isNewPaymentFlow;
    }

    public boolean isNewPaymentFlow() {
        return isNewPaymentFlow;
    }

    public void setCreditCardEntryFirstName(String creditCardEntryFirstName) {
        this.creditCardEntryFirstName = creditCardEntryFirstName;
    }

    public String getCreditCardEntryFirstName() {
        return this.creditCardEntryFirstName;
    }

    public void setCreditCardEntryLastName(String creditCardEntryLastName) {
        this.creditCardEntryLastName = creditCardEntryLastName;
    }

    public String getCreditCardEntryLastName() {return this.creditCardEntryLastName;}

    @Bindable
    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        // The field is assigned before the callback because detectCardType and
        // resetSecurityCodeField both read it; any edit also clears the number error.
        this.creditCardNumber = creditCardNumber;
        notifyPropertyChanged(187);
        notifyPropertyChanged(191);
        setCreditCardNumberError(false);
        // The view action gets the detected type and whether to clear the security code; this
        // method does not change cardType itself.
        creditCardEntryViewAction.creditCardNumberChanged(detectCardType(), resetSecurityCodeField());
    }

    public void setCreditCardEntrySecurityCode(String creditCardEntrySecurityCode) {
        this.creditCardEntrySecurityCode = creditCardEntrySecurityCode;
    }

    public String getCreditCardEntrySecurityCode() {
        return this.creditCardEntrySecurityCode;
    }


    public void setSelectedPlanItOptionId(String selectedPlanItOptionId) {
        this.selectedPlanItOptionId = selectedPlanItOptionId;
    }

    public void setSelectedPlanItOptionDuration(@Nullable String optionDuration) {
        selectedPlanItOptionDuration = optionDuration;
    }

    public String getSelectedPlanItOptionId() {
        return this.selectedPlanItOptionId;
    }

    public String getSelectedPlanItOptionDuration() {
        return this.selectedPlanItOptionDuration;
    }

    public void setExpMonthSpinner(int expMonthSpinner) {
        this.expMonthSpinner = expMonthSpinner;
    }

    public int getExpMonthSpinner() {
        return this.expMonthSpinner;
    }

    public void setExpYearSpinner(int expYearSpinner) {
        this.expYearSpinner = expYearSpinner;
    }

    public int getExpYearSpinner() {
        return this.expYearSpinner;
    }

    @Bindable
    public boolean isSaveCreditCard() {
        return saveCreditCard;
    }

    public void setSaveCreditCard(boolean saveCreditCard) {
        this.saveCreditCard = saveCreditCard;
        notifyPropertyChanged(602);
    }

    @Bindable
    public int getCreditCardNumberErrorVisibility() {
        return creditCardNumberError? View.VISIBLE : View.GONE;
    }

    public void setCreditCardNumberError(boolean creditCardNumberError) {
        this.creditCardNumberError = creditCardNumberError;
        notifyPropertyChanged(188);
    }

    @Bindable
    public int getCreditCardExpiryMonthErrorVisibility() {
        return creditCardExpiryMonthError? View.VISIBLE : View.GONE;
    }

    public void setCreditCardExpiryMonthError(boolean creditCardExpiryMonthError) {
        this.creditCardExpiryMonthError = creditCardExpiryMonthError;
        notifyPropertyChanged(184);
    }

    @Bindable
    public int getCreditCardExpiryYearErrorVisibility() {
        return creditCardExpiryYearError? View.VISIBLE : View.GONE;
    }

    public void setCreditCardExpiryYearError(boolean creditCardExpiryYearError) {
        this.creditCardExpiryYearError = creditCardExpiryYearError;
        notifyPropertyChanged(185);
    }

    @Bindable
    public int getSaveCreditCardVisibility() {
        return showSaveCreditCard? View.VISIBLE : View.GONE;
    }

    public void setSaveCreditCardVisibility(boolean showSaveCreditCard) {
        this.showSaveCreditCard = showSaveCreditCard;
        notifyPropertyChanged(603);
    }

    @Bindable
    @NonNull
    public CardResource getCreditCardTextBoxImage() {
        // Falls back to the UNKNOWN card's drawable when no accepted type matches the number.
        final CardType matchedCardType = getMatchedCardType().or(CardType.UNKNOWN);
        return resourceFor(matchedCardType);
    }


    @Bindable
    public int getCreditCardSecurityCodeVisibility() {
        return cardType.isSecurityCodeRequired()? View.VISIBLE : View.GONE;
    }

    @Bindable
    @NonNull
    public List<CardResource> getCreditCardImages() {
        // Builds an image resource for each card type the provider currently accepts.
        return CollectionUtils2.mapList(CreditCardEntryViewModel.this::resourceFor, cardTypeProvider.getCardTypes());
    }

    @Bindable
    @NonNull
    public List<CardResource> getValidCreditCardImages() {
        return CollectionUtils2.mapList(CreditCardEntryViewModel.this::resourceFor, cardTypeProvider.getCardTypes());
    }

    public Optional<CardType> getMatchedCardType() {
        final List<CardType> types = cardTypeProvider.getCardTypes();
        // A masked number can't be matched, so the stored cardType is returned; otherwise the
        // result is an accepted type whose matches() accepts the number, or empty when none does.
        return isMaskedCardNumberShown() ? Optional.of(cardType) : CollectionUtils2.findOptional(cardType -> cardType.matches(creditCardNumber, types), types);
    }

    public String getSubmitButtonLabel(Context context) {
        return isNewPaymentFlow ? context.getString(ResourceIds3.new_payment_submit_label) : context.getString(ResourceIds3.submit_payment_label);
    }

    public String getSubtitle(Context context) {
        // The isAllowAmexOnly flag wins when both restriction flags are set.
        if (isAllowAmexOnly) {
            return context.getString(ResourceIds3.credit_card_subtitle_amex_only);
        } else {
            return isAllowUATPOnly ? context.getString(ResourceIds3.credit_card_subtitle_uatp_only) : context.getString(ResourceIds3.credit_card_subtitle);
        }
    }

    public void updateBasedOnCardType(CardType matched) {
        // Maps null to UNKNOWN so the security code getters that read cardType have a value to
        // work with.
        this.cardType = matched == null ? CardType.UNKNOWN : matched;
        notifyPropertyChanged(189);
    }

    private CardType detectCardType() {
        final List<CardType> acceptedCardTypes = getAcceptedCardTypes();
        // A masked number comes from a stored card, so that card's type is reused, which relies on
        // setPaymentCard having been called; otherwise the type is detected among the accepted
        // types.
        return isMaskedCardNumberShown() ? paymentCard.getCardType() : CardType.detect(creditCardNumber, acceptedCardTypes);
    }

    private boolean isMaskedCardNumberShown() {
        return StringUtils.contains(creditCardNumber, "*");
    }

    private boolean resetSecurityCodeField() {
        // Asks for the security code to be cleared unless an edit is still showing the stored
        // masked number.
        return !isEditPayment || !isMaskedCardNumberShown();
    }

    public boolean showSecurityCode() {
        return cardType.isSecurityCodeRequired();
    }

    @NonNull
    private CardResource resourceFor(CardType matchedCardType) {
        return new CardResource(matchedCardType.getDrawable());
    }

    private void setAcceptedCardTypes() {
        ArrayList<CardType> acceptedCardTypes = new ArrayList<>();
        // Each branch narrows the provider's types; when no creditDebit entry is found, the
        // provider is left as it was.
        if (isAllowAmexOnly) {
            acceptedCardTypes.add(CardType.AMERICAN_EXPRESS);
            acceptedCardTypes.add(CardType.SKYMILES);
            cardTypeProvider.setCardTypes(acceptedCardTypes);
        } else if (isAllowUATPOnly) {
            acceptedCardTypes.add(CardType.UATP);
            cardTypeProvider.setCardTypes(acceptedCardTypes);
        } else {
            // Raw Optional, hence the cast below.
            Optional creditDebitFopOptional = CollectionUtils2.findOptional(fop -> CREDIT_DEBIT.equals(fop.getId()), commonAllowedFops);
            if (creditDebitFopOptional.isPresent()) {
                FormOfPaymentProduct creditDebitFop = (FormOfPaymentProduct) creditDebitFopOptional.get();
                // The creditDebit product's additional info is handed over as the accepted card
                // abbreviations.
                cardTypeProvider.setAcceptedCardAbbreviations(creditDebitFop.getAdditionalInfo());
            }
        }
    }

    public List<CardType> getAcceptedCardTypes() { return cardTypeProvider.getCardTypes(); }

    public String getExpirationMonth() {
        // Left-pads with one zero, then keeps the last two characters: month 3 gives 03 and stays
        // 03, while month 11 gives 011 and becomes 11.
        final String jan = EXPIRY_MONTH_SUFFIX + this.expMonthSpinner;
        return jan.substring(jan.length()-EXPIRATION_MONTH_SUBSTRING_LENGTH);
    }

    public String getExpirationYear() {
        return String.valueOf(this.expYearSpinner);
    }

    public String getCreditCardNumberErrorText(Context context) {
        if (isAllowAmexOnly) {
            return context.getString(ResourceIds3.credit_card_number_error_amex_only);
        } else {
            return isAllowUATPOnly ? context.getString(ResourceIds3.credit_card_number_error_uatp_only) : context.getString(ResourceIds3.credit_card_number_error);
        }
    }

    public int getCardSecurityCodeLength() {
        return cardType.getSecurityCodeLength();
    }

    private static final int CREDIT_CARD_LAST_FOUR_DIGITS_SUBSTRING_LENGTH = 4;
    private static final int EXPIRATION_MONTH_SUBSTRING_LENGTH = 2;
    private static final int MINIMUM_CREDIT_CARD_LENGTH = 15;

    public String getCreditCardLastFourDigits() {
        // Requires a number of at least four characters.
        return creditCardNumber.substring(creditCardNumber.length() - CREDIT_CARD_LAST_FOUR_DIGITS_SUBSTRING_LENGTH);
    }

    public void setPaymentCard(PaymentCard paymentCard) {
        // Sends no change notification; handleEditPaymentInfo is what pushes this card into the
        // form.
        isEditPayment = true;
        this.paymentCard = paymentCard;
        this.cardType = paymentCard.getCardType();
    }

    public void securityCodeInfoClicked() {
        creditCardEntryViewAction.securityCodeInfoClicked();
    }

    public void cardNumberFocusChanged() {
        // Clearing goes through setCreditCardNumber, so the empty number is re-detected, the error
        // is cleared and the view action is told to reset the security code.
        if (!ignoreFocusChangeCallback && isMaskedCardNumberShown()) {
            setCreditCardNumber("");
        }
    }

    /**
     * While set, focus changes keep a masked number on screen.
     */
    public void setIgnoreFocusChangeCallback(boolean ignoreFocusChangeCallback) {
        this.ignoreFocusChangeCallback = ignoreFocusChangeCallback;
    }

}
