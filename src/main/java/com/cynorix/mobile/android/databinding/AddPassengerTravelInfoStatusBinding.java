package com.cynorix.mobile.android.databinding;

/** Binding of an included layout: the members that ActivityPassengerInfoBindingImpl use. */
public abstract class AddPassengerTravelInfoStatusBinding extends androidx.databinding.ViewDataBinding {
    protected AddPassengerTravelInfoStatusBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
