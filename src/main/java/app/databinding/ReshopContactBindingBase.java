package app.databinding;

/**
 * Views and variables of layout reshop_contact_info, which ReshopContactBinding binds.
 */
public abstract class ReshopContactBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Spinner reshopContactFirstSpinner;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl contactEmailField;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl verifyEmailField;

    @androidx.annotation.NonNull
    public final android.widget.Spinner reshopContactSecondSpinner;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopContactFourthText;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopContactThirdText;

    @androidx.annotation.NonNull
    public final android.widget.TextView disclaimerTextView;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopContactSixthText;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopContactFifthText;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopContactSecondText;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopContactFirstText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl phoneNumberField;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopContactLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReShopContactInfoViewModel mContactInfoViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel mDisclaimerViewModel;

    protected ReshopContactBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Spinner reshopContactFirstSpinner, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl contactEmailField, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl verifyEmailField, android.widget.Spinner reshopContactSecondSpinner, android.widget.TextView reshopContactFourthText, android.widget.TextView reshopContactThirdText, android.widget.TextView disclaimerTextView, android.widget.TextView reshopContactSixthText, android.widget.TextView reshopContactFifthText, android.widget.TextView reshopContactSecondText, android.widget.TextView reshopContactFirstText, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl phoneNumberField, androidx.constraintlayout.widget.ConstraintLayout reshopContactLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reshopContactFirstSpinner = reshopContactFirstSpinner;
        this.contactEmailField = contactEmailField;
        this.verifyEmailField = verifyEmailField;
        this.reshopContactSecondSpinner = reshopContactSecondSpinner;
        this.reshopContactFourthText = reshopContactFourthText;
        this.reshopContactThirdText = reshopContactThirdText;
        this.disclaimerTextView = disclaimerTextView;
        this.reshopContactSixthText = reshopContactSixthText;
        this.reshopContactFifthText = reshopContactFifthText;
        this.reshopContactSecondText = reshopContactSecondText;
        this.reshopContactFirstText = reshopContactFirstText;
        this.phoneNumberField = phoneNumberField;
        this.reshopContactLayout = reshopContactLayout;
    }

    public abstract void setContactInfoViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReShopContactInfoViewModel contactInfoViewModel);

    public abstract void setDisclaimerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel disclaimerViewModel);
}
