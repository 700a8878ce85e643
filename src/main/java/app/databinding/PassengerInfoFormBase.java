package app.databinding;

/**
 * Views and variables of layout passenger_initials_info, which PassengerInfoFormBinding binds.
 */
public abstract class PassengerInfoFormBase extends app.databinding.PassengerInitialsInfoBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView duplicateNamesView;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl firstNameField;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl lastNameField;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl middleNameField;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerTypeLabelView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout firstNameLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView lastNameLabel;

    @androidx.annotation.NonNull
    public final android.widget.Spinner prefixSpinner;

    @androidx.annotation.NonNull
    public final android.widget.TextView removeLabelButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView suffixLabel;

    @androidx.annotation.NonNull
    public final android.widget.Spinner suffixSpinner;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel viewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener;

    protected PassengerInfoFormBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView duplicateNamesView, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl firstNameField, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl lastNameField, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl middleNameField, android.widget.TextView passengerTypeLabelView, androidx.constraintlayout.widget.ConstraintLayout firstNameLabel, android.widget.TextView lastNameLabel, android.widget.Spinner prefixSpinner, android.widget.TextView removeLabelButton, android.widget.TextView suffixLabel, android.widget.Spinner suffixSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.duplicateNamesView = duplicateNamesView;
        this.firstNameField = firstNameField;
        this.lastNameField = lastNameField;
        this.middleNameField = middleNameField;
        this.passengerTypeLabelView = passengerTypeLabelView;
        this.firstNameLabel = firstNameLabel;
        this.lastNameLabel = lastNameLabel;
        this.prefixSpinner = prefixSpinner;
        this.removeLabelButton = removeLabelButton;
        this.suffixLabel = suffixLabel;
        this.suffixSpinner = suffixSpinner;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setActivityListener(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener);
}
