package app.databinding;

/**
 * Views and variables of layout activity_credit_card_entry, which CreditCardEntryBinding binds.
 */
public abstract class ActivityCreditCardEntryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button submitButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView paymentHeaderText;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntrySixthLabel;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout creditCardEntryFrame;

    @androidx.annotation.NonNull
    public final android.widget.ImageView creditCardTypeImage;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText creditCardNumberInput;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox saveCreditCardCheckBox;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntryFourthLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntryFifthLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntrySecondLabel;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout creditCardImagesLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntryThirdLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardNumberErrorText;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntryFirstLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView securityCodeLabel;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout creditCardEntryLinearLayout;

    @androidx.annotation.NonNull
    public final android.widget.Spinner creditCardEntryFirstSpinner;

    @androidx.annotation.NonNull
    public final android.widget.Spinner creditCardEntrySecondSpinner;

    @androidx.annotation.NonNull
    public final android.widget.TextView expiryMonthErrorText;

    @androidx.annotation.NonNull
    public final android.widget.TextView expiryYearErrorText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl creditCardEntryFirstInput;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline creditCardEntryGuideline;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl creditCardEntrySecondInput;

    @androidx.annotation.NonNull
    public final android.widget.ImageView securityCodeInfoIcon;

    @androidx.annotation.NonNull
    public final android.widget.ImageView creditCardEntryImage;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl securityCodeInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView confirmationDisclaimerText;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox termsAndConditionsCheckBox;

    @androidx.annotation.NonNull
    public final android.widget.TextView termsAndConditionsErrorText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout termsAndConditionsLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntrySeventhLabel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.presenter.CreditCardEntryPresenter presenter;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel creditCardEntryViewModel;

    protected ActivityCreditCardEntryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button submitButton, android.widget.TextView paymentHeaderText, android.widget.TextView creditCardEntrySixthLabel, android.widget.FrameLayout creditCardEntryFrame, android.widget.ImageView creditCardTypeImage, com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText creditCardNumberInput, android.widget.CheckBox saveCreditCardCheckBox, android.widget.TextView creditCardEntryFourthLabel, android.widget.TextView creditCardEntryFifthLabel, android.widget.TextView creditCardEntrySecondLabel, com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout creditCardImagesLayout, android.widget.TextView creditCardEntryThirdLabel, android.widget.TextView creditCardNumberErrorText, android.widget.TextView creditCardEntryFirstLabel, android.widget.TextView securityCodeLabel, android.widget.LinearLayout creditCardEntryLinearLayout, android.widget.Spinner creditCardEntryFirstSpinner, android.widget.Spinner creditCardEntrySecondSpinner, android.widget.TextView expiryMonthErrorText, android.widget.TextView expiryYearErrorText, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl creditCardEntryFirstInput, androidx.constraintlayout.widget.Guideline creditCardEntryGuideline, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl creditCardEntrySecondInput, android.widget.ImageView securityCodeInfoIcon, android.widget.ImageView creditCardEntryImage, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl securityCodeInput, android.widget.TextView subtitleText, android.widget.TextView confirmationDisclaimerText, android.widget.CheckBox termsAndConditionsCheckBox, android.widget.TextView termsAndConditionsErrorText, androidx.constraintlayout.widget.ConstraintLayout termsAndConditionsLayout, android.widget.TextView creditCardEntrySeventhLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.paymentHeaderText = paymentHeaderText;
        this.creditCardEntrySixthLabel = creditCardEntrySixthLabel;
        this.creditCardEntryFrame = creditCardEntryFrame;
        this.creditCardTypeImage = creditCardTypeImage;
        this.creditCardNumberInput = creditCardNumberInput;
        this.saveCreditCardCheckBox = saveCreditCardCheckBox;
        this.creditCardEntryFourthLabel = creditCardEntryFourthLabel;
        this.creditCardEntryFifthLabel = creditCardEntryFifthLabel;
        this.creditCardEntrySecondLabel = creditCardEntrySecondLabel;
        this.creditCardImagesLayout = creditCardImagesLayout;
        this.creditCardEntryThirdLabel = creditCardEntryThirdLabel;
        this.creditCardNumberErrorText = creditCardNumberErrorText;
        this.creditCardEntryFirstLabel = creditCardEntryFirstLabel;
        this.securityCodeLabel = securityCodeLabel;
        this.creditCardEntryLinearLayout = creditCardEntryLinearLayout;
        this.creditCardEntryFirstSpinner = creditCardEntryFirstSpinner;
        this.creditCardEntrySecondSpinner = creditCardEntrySecondSpinner;
        this.expiryMonthErrorText = expiryMonthErrorText;
        this.expiryYearErrorText = expiryYearErrorText;
        this.creditCardEntryFirstInput = creditCardEntryFirstInput;
        this.creditCardEntryGuideline = creditCardEntryGuideline;
        this.creditCardEntrySecondInput = creditCardEntrySecondInput;
        this.securityCodeInfoIcon = securityCodeInfoIcon;
        this.creditCardEntryImage = creditCardEntryImage;
        this.securityCodeInput = securityCodeInput;
        this.subtitleText = subtitleText;
        this.confirmationDisclaimerText = confirmationDisclaimerText;
        this.termsAndConditionsCheckBox = termsAndConditionsCheckBox;
        this.termsAndConditionsErrorText = termsAndConditionsErrorText;
        this.termsAndConditionsLayout = termsAndConditionsLayout;
        this.creditCardEntrySeventhLabel = creditCardEntrySeventhLabel;
    }

    public abstract void setConfirmationDisclaimerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel getConfirmationDisclaimerViewModel() {
        return confirmationDisclaimerViewModel;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.payment.presenter.CreditCardEntryPresenter presenter);

    public abstract void setCreditCardEntryViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel creditCardEntryViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel getCreditCardEntryViewModel() {
        return creditCardEntryViewModel;
    }
}
