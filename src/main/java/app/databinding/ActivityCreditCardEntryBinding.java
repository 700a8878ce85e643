package app.databinding;

/**
 * Views and variables of layout activity_credit_card_entry, which CreditCardEntryBinding binds.
 */
public abstract class ActivityCreditCardEntryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button view17;

    @androidx.annotation.NonNull
    public final android.widget.TextView view1;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntrySixthLabel;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout creditCardEntryFrame;

    @androidx.annotation.NonNull
    public final android.widget.ImageView view4;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText view5;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox view12;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntryFourthLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntryFifthLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntrySecondLabel;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout view3;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntryThirdLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView view6;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntryFirstLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView view9;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout creditCardEntryLinearLayout;

    @androidx.annotation.NonNull
    public final android.widget.Spinner creditCardEntryFirstSpinner;

    @androidx.annotation.NonNull
    public final android.widget.Spinner creditCardEntrySecondSpinner;

    @androidx.annotation.NonNull
    public final android.widget.TextView view7;

    @androidx.annotation.NonNull
    public final android.widget.TextView view8;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl creditCardEntryFirstInput;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline creditCardEntryGuideline;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl creditCardEntrySecondInput;

    @androidx.annotation.NonNull
    public final android.widget.ImageView view10;

    @androidx.annotation.NonNull
    public final android.widget.ImageView creditCardEntryImage;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl view11;

    @androidx.annotation.NonNull
    public final android.widget.TextView view2;

    @androidx.annotation.NonNull
    public final android.widget.TextView view14;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox view15;

    @androidx.annotation.NonNull
    public final android.widget.TextView view16;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view13;

    @androidx.annotation.NonNull
    public final android.widget.TextView creditCardEntrySeventhLabel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.viewmodel.ConfirmationDisclaimerViewModel confirmationDisclaimerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.presenter.CreditCardEntryPresenter presenter;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.payment.viewmodel.CreditCardEntryViewModel creditCardEntryViewModel;

    protected ActivityCreditCardEntryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button view17, android.widget.TextView view1, android.widget.TextView creditCardEntrySixthLabel, android.widget.FrameLayout creditCardEntryFrame, android.widget.ImageView view4, com.cynorix.mobile.android.basemodule.uikit.view.CustomEditText view5, android.widget.CheckBox view12, android.widget.TextView creditCardEntryFourthLabel, android.widget.TextView creditCardEntryFifthLabel, android.widget.TextView creditCardEntrySecondLabel, com.cynorix.mobile.android.basemodule.uikit.view.CreditCardImagesLayout view3, android.widget.TextView creditCardEntryThirdLabel, android.widget.TextView view6, android.widget.TextView creditCardEntryFirstLabel, android.widget.TextView view9, android.widget.LinearLayout creditCardEntryLinearLayout, android.widget.Spinner creditCardEntryFirstSpinner, android.widget.Spinner creditCardEntrySecondSpinner, android.widget.TextView view7, android.widget.TextView view8, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl creditCardEntryFirstInput, androidx.constraintlayout.widget.Guideline creditCardEntryGuideline, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl creditCardEntrySecondInput, android.widget.ImageView view10, android.widget.ImageView creditCardEntryImage, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl view11, android.widget.TextView view2, android.widget.TextView view14, android.widget.CheckBox view15, android.widget.TextView view16, androidx.constraintlayout.widget.ConstraintLayout view13, android.widget.TextView creditCardEntrySeventhLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view17 = view17;
        this.view1 = view1;
        this.creditCardEntrySixthLabel = creditCardEntrySixthLabel;
        this.creditCardEntryFrame = creditCardEntryFrame;
        this.view4 = view4;
        this.view5 = view5;
        this.view12 = view12;
        this.creditCardEntryFourthLabel = creditCardEntryFourthLabel;
        this.creditCardEntryFifthLabel = creditCardEntryFifthLabel;
        this.creditCardEntrySecondLabel = creditCardEntrySecondLabel;
        this.view3 = view3;
        this.creditCardEntryThirdLabel = creditCardEntryThirdLabel;
        this.view6 = view6;
        this.creditCardEntryFirstLabel = creditCardEntryFirstLabel;
        this.view9 = view9;
        this.creditCardEntryLinearLayout = creditCardEntryLinearLayout;
        this.creditCardEntryFirstSpinner = creditCardEntryFirstSpinner;
        this.creditCardEntrySecondSpinner = creditCardEntrySecondSpinner;
        this.view7 = view7;
        this.view8 = view8;
        this.creditCardEntryFirstInput = creditCardEntryFirstInput;
        this.creditCardEntryGuideline = creditCardEntryGuideline;
        this.creditCardEntrySecondInput = creditCardEntrySecondInput;
        this.view10 = view10;
        this.creditCardEntryImage = creditCardEntryImage;
        this.view11 = view11;
        this.view2 = view2;
        this.view14 = view14;
        this.view15 = view15;
        this.view16 = view16;
        this.view13 = view13;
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
