package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which ActivityCreditCardEntryBindingImpl binds.
 */
public abstract class ActivityCreditCardEntryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button addPaymentBuyNowButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView addPaymentMethodTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView billingAddressText;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout cardNumberEditTextAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.ImageView cardType;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText ccNumberPurchSum;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkBox;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardExpirationMonthTextAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardExpirationYearTextAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardFirstNameTextAddPayment;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout creditCardImages;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardLastNameTvAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardNumberTextAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardSecurityCodeAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout dynamicBillingAddressAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.Spinner enterExpirationMonthBySpinner;

    @androidx.annotation.NonNull
    public final android.widget.Spinner enterExpirationYearBySpinner;

    @androidx.annotation.NonNull
    public final android.widget.TextView expiryMonthErrorText;

    @androidx.annotation.NonNull
    public final android.widget.TextView expiryYearErrorText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl firstNameEditTextAddPayment;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineCreditcardImages;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl lastNameEditTextAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.ImageView linkSecurityCode;

    @androidx.annotation.NonNull
    public final android.widget.ImageView scanCreditCard;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl securityCodeEditTextAddPayment;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView termsAndConditions;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox termsAndConditionsCheckBox;

    @androidx.annotation.NonNull
    public final android.widget.TextView termsAndConditionsError;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout termsAndConditionsLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView termsAndConditionsTitle;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel mConfirmationDisclaimerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel mCreditCardEntryViewModel;

    protected ActivityCreditCardEntryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button addPaymentBuyNowButton, android.widget.TextView addPaymentMethodTitle, android.widget.TextView billingAddressText, android.widget.FrameLayout cardNumberEditTextAddPayment, android.widget.ImageView cardType, com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText ccNumberPurchSum, android.widget.CheckBox checkBox, android.widget.TextView creditCardExpirationMonthTextAddPayment, android.widget.TextView creditCardExpirationYearTextAddPayment, android.widget.TextView creditCardFirstNameTextAddPayment, com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout creditCardImages, android.widget.TextView creditCardLastNameTvAddPayment, android.widget.TextView creditCardNumberTextAddPayment, android.widget.TextView creditCardSecurityCodeAddPayment, android.widget.LinearLayout dynamicBillingAddressAddPayment, android.widget.Spinner enterExpirationMonthBySpinner, android.widget.Spinner enterExpirationYearBySpinner, android.widget.TextView expiryMonthErrorText, android.widget.TextView expiryYearErrorText, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl firstNameEditTextAddPayment, androidx.constraintlayout.widget.Guideline guidelineCreditcardImages, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl lastNameEditTextAddPayment, android.widget.ImageView linkSecurityCode, android.widget.ImageView scanCreditCard, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl securityCodeEditTextAddPayment, android.widget.TextView subtitleText, android.widget.TextView termsAndConditions, android.widget.CheckBox termsAndConditionsCheckBox, android.widget.TextView termsAndConditionsError, androidx.constraintlayout.widget.ConstraintLayout termsAndConditionsLayout, android.widget.TextView termsAndConditionsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPaymentBuyNowButton = addPaymentBuyNowButton;
        this.addPaymentMethodTitle = addPaymentMethodTitle;
        this.billingAddressText = billingAddressText;
        this.cardNumberEditTextAddPayment = cardNumberEditTextAddPayment;
        this.cardType = cardType;
        this.ccNumberPurchSum = ccNumberPurchSum;
        this.checkBox = checkBox;
        this.creditCardExpirationMonthTextAddPayment = creditCardExpirationMonthTextAddPayment;
        this.creditCardExpirationYearTextAddPayment = creditCardExpirationYearTextAddPayment;
        this.creditCardFirstNameTextAddPayment = creditCardFirstNameTextAddPayment;
        this.creditCardImages = creditCardImages;
        this.creditCardLastNameTvAddPayment = creditCardLastNameTvAddPayment;
        this.creditCardNumberTextAddPayment = creditCardNumberTextAddPayment;
        this.creditCardSecurityCodeAddPayment = creditCardSecurityCodeAddPayment;
        this.dynamicBillingAddressAddPayment = dynamicBillingAddressAddPayment;
        this.enterExpirationMonthBySpinner = enterExpirationMonthBySpinner;
        this.enterExpirationYearBySpinner = enterExpirationYearBySpinner;
        this.expiryMonthErrorText = expiryMonthErrorText;
        this.expiryYearErrorText = expiryYearErrorText;
        this.firstNameEditTextAddPayment = firstNameEditTextAddPayment;
        this.guidelineCreditcardImages = guidelineCreditcardImages;
        this.lastNameEditTextAddPayment = lastNameEditTextAddPayment;
        this.linkSecurityCode = linkSecurityCode;
        this.scanCreditCard = scanCreditCard;
        this.securityCodeEditTextAddPayment = securityCodeEditTextAddPayment;
        this.subtitleText = subtitleText;
        this.termsAndConditions = termsAndConditions;
        this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
        this.termsAndConditionsError = termsAndConditionsError;
        this.termsAndConditionsLayout = termsAndConditionsLayout;
        this.termsAndConditionsTitle = termsAndConditionsTitle;
    }

    public abstract void setConfirmationDisclaimerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel getConfirmationDisclaimerViewModel() {
        return mConfirmationDisclaimerViewModel;
    }

    public abstract void setCreditCardEntryViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel creditCardEntryViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel getCreditCardEntryViewModel() {
        return mCreditCardEntryViewModel;
    }
}
