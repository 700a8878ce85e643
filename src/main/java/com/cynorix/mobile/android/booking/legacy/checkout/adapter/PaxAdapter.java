/*
 * Adapter for the checkout passenger rows, built from a PaxAdapterBuilder whose values it stores
 * in fields. The row count comes from the passenger list, while the base class's view model list
 * starts empty and gains one CheckoutPaxViewModel per position as needed. Binding and validation
 * both fill that list first, so validatePassengers checks every passenger even if some rows were
 * never shown, and a rebound row gets back the view model made for its position.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.booking.BasePaxAdapter;
import com.cynorix.mobile.android.booking.BookingPaxViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.CheckoutHandler;
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutECreditViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaxViewModel;

import java.util.LinkedList;
import java.util.List;

public class PaxAdapter extends BasePaxAdapter {

    private final BookingPassengerDetailsModel bookingPassengerDetailsModel;
    private final List<PassengersModel> passengersList;
    private final Resources resources;
    private final FareDetailView fareDetailView;
    private final CheckoutOmniture checkoutOmniture;
    private final FlightProductCartModel flightProductCartModel;
    private final CheckoutResponseModel checkoutResponseModel;
    private final CheckoutECreditViewModel checkoutECreditViewModel;

    public PaxAdapter(PaxAdapterBuilder paxAdapterBuilder) {
        // The list starts empty, and ensureViewModels fills it as positions are bound or
        // validated.
        super(new LinkedList<BookingPaxViewModel>());
        this.bookingPassengerDetailsModel = paxAdapterBuilder.getBookingPassengerDetailsModel();
        this.passengersList = paxAdapterBuilder.getPassengersList();
        this.resources = paxAdapterBuilder.getResources();
        this.fareDetailView = paxAdapterBuilder.getFareDetailView();
        this.checkoutOmniture = paxAdapterBuilder.getCheckoutOmniture();
        this.flightProductCartModel = paxAdapterBuilder.getFlightProductCartModel();
        this.checkoutResponseModel = paxAdapterBuilder.getCheckoutResponseModel();
        this.checkoutECreditViewModel = paxAdapterBuilder.getCheckoutECreditViewModel();
    }

    @Override
    public int getItemCount() {
        // The count comes from the passenger list, not from the view models, which can lag behind
        // until ensureViewModels runs.
        return passengersList != null ? passengersList.size() : 0;
    }

    @Override
    public boolean validatePassengers() {
        // Example: with three passengers and only row 0 bound, this creates the view models for
        // positions 1 and 2 before checking.
        ensureViewModels(getItemCount());
        boolean validatePasssengers = true;
        // The loop does not stop at the first failure, so every view model's validation runs. The
        // result is true only if none of them failed.
        for (BookingPaxViewModel bookingPaxViewModel : bookingPaxViewModelList) {
            if (!bookingPaxViewModel.validatePassengerInformation()) {
                validatePasssengers = false;
            }
        }
        return validatePasssengers;
    }

    // Keeps one view model per passenger, by position, so rows never bound are validated too.
    private void ensureViewModels(int count) {
        // Only adds, never removes: a count below the current size leaves the list unchanged.
        while (bookingPaxViewModelList.size() < count) {
            // The current list size becomes the new view model's position. Example: with two view
            // models present, the next one is given position 2.
            CheckoutPaxViewModel checkoutPaxViewModel = new CheckoutPaxViewModel(bookingPassengerDetailsModel, resources, fareDetailView, bookingPaxViewModelList.size(), checkoutOmniture, checkoutResponseModel, checkoutECreditViewModel);
            // The cart model is set after construction because the constructor does not take it.
            checkoutPaxViewModel.setFlightProductCartModel(flightProductCartModel);
            bookingPaxViewModelList.add(checkoutPaxViewModel);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PaxViewHolder holder, int position) {
        // A row bound again after recycling reuses its position's view model.
        ensureViewModels(position + 1);
        CheckoutPaxViewModel checkoutPaxViewModel = (CheckoutPaxViewModel) bookingPaxViewModelList.get(position);
        // A row whose binding is null is left unbound, but its view model has still been created
        // above.
        if (holder.viewDataBinding != null) {
            holder.viewDataBinding.setVariable(283, checkoutPaxViewModel);
            // A new handler wrapping the same view model is made on each bind.
            holder.viewDataBinding.setVariable(282, new CheckoutHandler(checkoutPaxViewModel));
            holder.viewDataBinding.executePendingBindings();
        }
    }
}
