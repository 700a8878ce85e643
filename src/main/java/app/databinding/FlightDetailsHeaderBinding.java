package app.databinding;

/**
 * Binding of layout flight_details_header, with the views and variables that FlightDetailsFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class FlightDetailsHeaderBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsItineraryHeaderInfoViewModel mHeaderInfoViewModel;

    protected FlightDetailsHeaderBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHeaderInfoViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsItineraryHeaderInfoViewModel headerInfoViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsItineraryHeaderInfoViewModel getHeaderInfoViewModel() {
        return mHeaderInfoViewModel;
    }
}
