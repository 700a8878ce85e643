/*
 * Binds one passenger form per passenger in the booking details and keeps one CheckoutPaxViewModel
 * per position in a list that grows as needed. Rows and validation both go through
 * ensureViewModels, so a view model exists for a position whether or not its row was ever shown.
 * The view model at index i is built with position i and the shared booking, response, tracking
 * and e-credit objects. Each bind sets that view model and a new CheckoutHandler wrapping it on
 * the row's binding.
 */
package com.cynorix.mobile.android.booking.checkout.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.checkout.handler.CheckoutHandler;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradeEligibility;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutECreditViewModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutPaxViewModel;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists passenger detail forms. It keeps one view model per passenger so that all forms can be
 * validated together.
 */
public class PaxAdapter extends RecyclerView.Adapter<PaxAdapter.PaxViewHolder> {

    /**
     * Passed whole to every CheckoutPaxViewModel. Each one picks its passenger by the position it
     * is given.
     */
    private final BookingPassengerDetailsModel bookingPassengerDetailsModel;
    /**
     * Taken from the booking details at construction. Its size sets the row count and how many
     * view models validation creates.
     */
    private final List<PassengersModel> passengersList;
    private final Resources resources;
    private final FareDetailView fareDetailView;
    private final UpgradeEligibility upgradeEligibility;
    private final FlightProductCartModel flightProductCartModel;
    private final CheckoutOmniture checkoutOmniture;
    private final CheckoutResponseModel checkoutResponseModel;
    /**
     * Index i always holds the view model created for position i, because ensureViewModels only
     * appends, using the current size as the position.
     */
    private final List<CheckoutPaxViewModel> checkoutPaxViewModelList;
    private final CheckoutECreditViewModel checkoutECreditViewModel;

    public PaxAdapter(BookingPassengerDetailsModel bookingPassengerDetailsModel, Resources resources,
                      FareDetailView fareDetailView, FlightProductCartModel flightProductCartModel, CheckoutOmniture checkoutOmniture,
                      CheckoutResponseModel checkoutResponseModel, CheckoutECreditViewModel checkoutECreditViewModel) {
        this.bookingPassengerDetailsModel = bookingPassengerDetailsModel;
        this.passengersList = bookingPassengerDetailsModel.getPassengerData().getPassengersList();
        this.resources = resources;
        this.fareDetailView = fareDetailView;
        this.upgradeEligibility = checkoutResponseModel.getUpgradeEligibility();
        this.flightProductCartModel = flightProductCartModel;
        this.checkoutOmniture = checkoutOmniture;
        this.checkoutResponseModel = checkoutResponseModel;
        // Starts empty and is filled by position when rows are bound or validated.
        this.checkoutPaxViewModelList = new LinkedList<>();
        this.checkoutECreditViewModel = checkoutECreditViewModel;
    }

    /**
     * Checks every passenger row, bound or not, without stopping at the first failure, so each
     * form runs its own validation. Returns true if there are no passengers.
     */
    public boolean validatePassengers() {
        // Creates view models for rows never bound. For example, with 3 passengers where only rows
        // 0 and 1 were shown, index 2 is created here so it is validated too.
        ensureViewModels(getItemCount());
        boolean allValid = true;
        for (CheckoutPaxViewModel checkoutPaxViewModel : checkoutPaxViewModelList) {
            if (!checkoutPaxViewModel.validatePassengerInformation()) {
                allValid = false;
            }
        }
        return allValid;
    }

    /**
     * Returns the live list, so later binds or validation add entries that callers see.
     */
    public List<CheckoutPaxViewModel> getCheckoutPaxViewModelList() {
        return checkoutPaxViewModelList;
    }

    /**
     * Only appends and never trims. A count at or below the current size does nothing. From size
     * 1, count 3 creates positions 1 and 2.
     */
    private void ensureViewModels(int count) {
        while (checkoutPaxViewModelList.size() < count) {
            CheckoutPaxViewModel checkoutPaxViewModel = new CheckoutPaxViewModel(bookingPassengerDetailsModel, resources,
                    fareDetailView, checkoutPaxViewModelList.size(), checkoutOmniture, checkoutResponseModel, checkoutECreditViewModel);
            // Each new view model gets the cart model right after construction, before it can be
            // bound or validated.
            checkoutPaxViewModel.setFlightProductCartModel(flightProductCartModel);
            checkoutPaxViewModelList.add(checkoutPaxViewModel);
        }
    }

    @NonNull
    @Override
    public PaxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.checkout_pax_details_item, parent, false);
        return new PaxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaxViewHolder holder, int position) {
        // The view model receives the whole booking details model together with this row's
        // position.
        // Each position keeps one view model, reused when the row is bound again after recycling.
        ensureViewModels(position + 1);
        // Safe because ensureViewModels has just made the list at least position + 1 long.
        CheckoutPaxViewModel checkoutPaxViewModel = checkoutPaxViewModelList.get(position);
        holder.viewDataBinding.setVariable(BR.checkoutPaxViewModel, checkoutPaxViewModel);
        // A new handler is created per bind, but it always wraps the same stored view model for
        // this position.
        holder.viewDataBinding.setVariable(BR.checkoutHandler, new CheckoutHandler(checkoutPaxViewModel));
        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null passengers list gives zero rows, and then validation finds no view models.
        return passengersList != null ? passengersList.size() : 0;
    }

    class PaxViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding viewDataBinding;

        private PaxViewHolder(View view) {
            super(view);
            viewDataBinding = DataBindingUtil.bind(view);
        }
    }
}
