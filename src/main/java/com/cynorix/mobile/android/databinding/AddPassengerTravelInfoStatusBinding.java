package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that ActivityPassengerInfoBindingImpl use. */
public class AddPassengerTravelInfoStatusBinding extends app.databinding.TravelInfoStatusBinding {
    public AddPassengerTravelInfoStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected AddPassengerTravelInfoStatusBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
