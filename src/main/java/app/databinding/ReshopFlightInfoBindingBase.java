package app.databinding;

/**
 * Views and variables of layout reshop_flight_details_item, which ReshopFlightInfoBinding binds.
 */
public abstract class ReshopFlightInfoBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox flightInfoCheckBox;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView flightSearchView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel mModel;

    protected ReshopFlightInfoBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.booking.reshop.view.ReshopFlightInfoCheckBox flightInfoCheckBox, com.cynorix.mobile.android.booking.reshop.view.ReshopFlightSearchView flightSearchView, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flightInfoCheckBox = flightInfoCheckBox;
        this.flightSearchView = flightSearchView;
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopFlightDetailsViewModel model);
}
