package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatsPassengerViewModel;

/**
 * Binding of layout checkout_seats, the checkout's seats section: its title, the link to the seat map
 * (whose words say whether seats were added; the layout sends its tap to the screen's onClickSelectSeats)
 * and the list of seats picked, as the seats view model says.
 */
public class CheckoutSeatsBinding extends CheckoutSectionBinding<SeatsPassengerViewModel> {
    public CheckoutSeatsBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void bindViews() {
        SeatsPassengerViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        getRoot().setVisibility(viewModel.getSeatVisibility());
        showText(view(R.id.seats_title), viewModel.getSeatTitle());
        showText(view(R.id.select_seats_link), viewModel.getSeatLinkName());
        view(R.id.selected_seats_list).setVisibility(viewModel.getSeatListVisibility());
    }
}
