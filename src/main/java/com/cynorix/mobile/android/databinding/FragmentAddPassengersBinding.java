package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.booking.flightsearch.presenter.AddPassengerPresenter;

/**
 * Binding of layout fragment_add_passengers, with the members that AddPassengerFragment use: the
 * list of passenger-type rows, and the age-category link, Reset and Continue, which go to the
 * presenter. The passenger types are kept; the rows show them.
 */
public class FragmentAddPassengersBinding extends app.databinding.LayoutRootBinding {
    @NonNull
    public final View rvFaresContainer;

    @Nullable
    protected PassengerTypesContainer mPassengerTypesContainer;
    @Nullable
    protected AddPassengerPresenter mPresenter;

    public FragmentAddPassengersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0, root.findViewById(R.id.rv_fares_container));
    }

    protected FragmentAddPassengersBinding(Object _bindingComponent, View _root, int _localFieldCount, View rvFaresContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFaresContainer = rvFaresContainer;
        _root.findViewById(R.id.age_category_link).setOnClickListener(v -> {
            AddPassengerPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onAgeCategoryLinkClick();
            }
        });
        _root.findViewById(R.id.reset_button).setOnClickListener(v -> {
            AddPassengerPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onResetClick();
            }
        });
        _root.findViewById(R.id.continue_button).setOnClickListener(v -> {
            AddPassengerPresenter presenter = mPresenter;
            if (presenter != null) {
                presenter.onContinueClick();
            }
        });
    }

    public void setPassengerTypesContainer(@Nullable PassengerTypesContainer passengerTypesContainer) {
        mPassengerTypesContainer = passengerTypesContainer;
    }

    public void setPresenter(@Nullable AddPassengerPresenter presenter) {
        mPresenter = presenter;
    }
}
