package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout fragment_add_passengers, with the members that
 * AddPassengerFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class FragmentAddPassengersBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View rvFaresContainer;

    protected FragmentAddPassengersBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View rvFaresContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFaresContainer = rvFaresContainer;
    }

    public abstract void setPassengerTypesContainer(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer passengerTypesContainer);

    public abstract void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightsearch.presenter.AddPassengerPresenter presenter);
}
