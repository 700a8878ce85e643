package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout fragment_reshop_change_flight, with the members that
 * ReshopChangeFlightFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class FragmentReshopChangeFlightBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView changeFlightDisclaimer;

    @androidx.annotation.NonNull
    public final android.view.View changeFlightSelectionContainer;

    protected FragmentReshopChangeFlightBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView changeFlightDisclaimer, android.view.View changeFlightSelectionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeFlightDisclaimer = changeFlightDisclaimer;
        this.changeFlightSelectionContainer = changeFlightSelectionContainer;
    }

    public abstract void setChangeFlightDisclaimerViewModel(@androidx.annotation.Nullable Object changeFlightDisclaimerViewModel);

    public abstract void setChangeFlightHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler changeFlightHandler);

    public abstract void setChangeFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel changeFlightViewModel);
}
