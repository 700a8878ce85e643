package app.databinding;

/**
 * Views and variables of layout passenger_selection_control_item, which PassengerInfoBinding binds.
 */
public abstract class PassengerInfoFragmentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView stateIndicatorArrow;

    @androidx.annotation.NonNull
    public final android.widget.TextView infantInArmsIndicator;

    @androidx.annotation.NonNull
    public final android.widget.ImageView infantInArmsLabel;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout doneButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerName;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout Qs;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dl;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerPositionView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout seatContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView seatNumberView;

    @androidx.annotation.NonNull
    public final android.widget.TextView nextFlightButton;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout Ky;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel viewModel;

    protected PassengerInfoFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView stateIndicatorArrow, android.widget.TextView infantInArmsIndicator, android.widget.ImageView infantInArmsLabel, androidx.constraintlayout.widget.ConstraintLayout doneButton, android.widget.TextView passengerName, android.widget.RelativeLayout Qs, androidx.constraintlayout.widget.ConstraintLayout dl, android.widget.TextView passengerPositionView, androidx.constraintlayout.widget.ConstraintLayout seatContainer, android.widget.TextView seatNumberView, android.widget.TextView nextFlightButton, androidx.constraintlayout.widget.ConstraintLayout Ky) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stateIndicatorArrow = stateIndicatorArrow;
        this.infantInArmsIndicator = infantInArmsIndicator;
        this.infantInArmsLabel = infantInArmsLabel;
        this.doneButton = doneButton;
        this.passengerName = passengerName;
        this.Qs = Qs;
        this.dl = dl;
        this.passengerPositionView = passengerPositionView;
        this.seatContainer = seatContainer;
        this.seatNumberView = seatNumberView;
        this.nextFlightButton = nextFlightButton;
        this.Ky = Ky;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel getViewModel() {
        return viewModel;
    }
}
