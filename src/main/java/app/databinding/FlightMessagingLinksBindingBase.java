package app.databinding;

/**
 * Views and variables of layout flight_messaging_links, which FlightMessagingLinksBinding binds.
 */
public abstract class FlightMessagingLinksBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout linksContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.flightMessaging.viewmodel.FlightMessagingLinksViewModel flightMessagingLinksViewModel;

    protected FlightMessagingLinksBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout linksContainer, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linksContainer = linksContainer;
        this.titleText = titleText;
    }

    public abstract void setFlightMessagingLinksViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightMessaging.viewmodel.FlightMessagingLinksViewModel flightMessagingLinksViewModel);
}
