package app.databinding;

/** Binding of layout passenger_initials_info, included by PassengerSaveCompanionInfoBinding; the mapper builds it as PassengerInfoFormBinding. */
public abstract class PassengerInitialsInfoBinding extends androidx.databinding.ViewDataBinding {
    protected PassengerInitialsInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel viewModel);

    public abstract void setActivityListener(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener);
}
