package app.databinding;

/**
 * Views and variables of layout infant_seat_info, which InfantSeatedBinding binds.
 */
public abstract class InfantSeatedInfoBinding extends app.databinding.InfantSeatInfoBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dobLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView infantSeatedLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView infantSeatedStatus;

    @androidx.annotation.NonNull
    public final android.widget.Spinner infantSeatedSpinner;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel viewModel;

    protected InfantSeatedInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout dobLabel, android.widget.TextView infantSeatedLabel, android.widget.TextView infantSeatedStatus, android.widget.Spinner infantSeatedSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dobLabel = dobLabel;
        this.infantSeatedLabel = infantSeatedLabel;
        this.infantSeatedStatus = infantSeatedStatus;
        this.infantSeatedSpinner = infantSeatedSpinner;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.passengerinformation.viewmodel.InfantSeatedViewModel getViewModel() {
        return viewModel;
    }
}
