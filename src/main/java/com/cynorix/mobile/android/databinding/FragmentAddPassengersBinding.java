package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout fragment_add_passengers, with the members that
 * AddPassengerFragment use.
 */
public class FragmentAddPassengersBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.view.View rvFaresContainer;

    public FragmentAddPassengersBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, (android.view.View) root.findViewById(app.R.id.rv_fares_container));
    }

    protected FragmentAddPassengersBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View rvFaresContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFaresContainer = rvFaresContainer;
    }

    public void setPassengerTypesContainer(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer passengerTypesContainer) {
    }

    public void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightsearch.presenter.AddPassengerPresenter presenter) {
    }
}
