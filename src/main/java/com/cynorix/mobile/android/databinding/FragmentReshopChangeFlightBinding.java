package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout fragment_reshop_change_flight, with the members that
 * ReshopChangeFlightFragment use.
 */
public class FragmentReshopChangeFlightBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView changeFlightDisclaimer;

    @androidx.annotation.NonNull
    public final android.view.View changeFlightSelectionContainer;

    public FragmentReshopChangeFlightBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, (android.widget.TextView) root.findViewById(app.R.id.change_flight_disclaimer), (android.view.View) root.findViewById(app.R.id.change_flight_selection_container));
    }

    protected FragmentReshopChangeFlightBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView changeFlightDisclaimer, android.view.View changeFlightSelectionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeFlightDisclaimer = changeFlightDisclaimer;
        this.changeFlightSelectionContainer = changeFlightSelectionContainer;
    }

    public void setChangeFlightDisclaimerViewModel(@androidx.annotation.Nullable Object changeFlightDisclaimerViewModel) {
    }

    public void setChangeFlightHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler changeFlightHandler) {
    }

    public void setChangeFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel changeFlightViewModel) {
    }
}
