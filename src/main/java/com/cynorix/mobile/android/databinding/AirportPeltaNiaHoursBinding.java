package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * AirportPeltaNiaHoursAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class AirportPeltaNiaHoursBinding extends androidx.databinding.ViewDataBinding {
    protected AirportPeltaNiaHoursBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@androidx.annotation.Nullable com.cynorix.mobile.android.peltania.model.Hour model);
}
