package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that ActivityFlightDetailsBindingImpl use. */
public abstract class FlightDetailsItineraryBinding extends androidx.databinding.ViewDataBinding {
    protected FlightDetailsItineraryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
