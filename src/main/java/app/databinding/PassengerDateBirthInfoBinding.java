package app.databinding;

/**
 * Views and variables of layout passenger_date_birth_info, which PassengerDateOfBirthBinding binds.
 */
public abstract class PassengerDateBirthInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView dateOfBirthErrorView;

    @androidx.annotation.NonNull
    public final android.widget.TextView dateOfBirthField;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.view.DatePickerWithInlineErrorView datePicker;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dobLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView genderLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView genderField;

    @androidx.annotation.NonNull
    public final android.widget.Spinner genderSpinner;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel viewModel;

    protected PassengerDateBirthInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView dateOfBirthErrorView, android.widget.TextView dateOfBirthField, com.cynorix.mobile.android.view.DatePickerWithInlineErrorView datePicker, androidx.constraintlayout.widget.ConstraintLayout dobLabel, android.widget.TextView genderLabel, android.widget.TextView genderField, android.widget.Spinner genderSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateOfBirthErrorView = dateOfBirthErrorView;
        this.dateOfBirthField = dateOfBirthField;
        this.datePicker = datePicker;
        this.dobLabel = dobLabel;
        this.genderLabel = genderLabel;
        this.genderField = genderField;
        this.genderSpinner = genderSpinner;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel getViewModel() {
        return viewModel;
    }
}
