/*
 * Shows the seats chosen on each flight segment, one row per PassengerSeatSelectionModel. The list
 * starts null, so no rows appear until setPassengerSeatSelectionModelList supplies a non-empty
 * list and refreshes the view. Each bind builds a CheckoutSelectedSeatsViewModel from that row's
 * selection together with the whole passengers list, the resources and the environments manager
 * given to the constructor.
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
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.booking.checkout.services.model.PassengerSeatSelectionModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutSelectedSeatsViewModel;

import java.util.List;

public class CheckoutSelectedSeatsAdapter extends RecyclerView.Adapter<CheckoutSelectedSeatsAdapter.SeatSegmentViewHolder>{

    /**
     * Stays null until the setter receives a non-empty list. Until then getItemCount reports zero.
     */
    private List<PassengerSeatSelectionModel> passengerSeatSelectionModelList = null;
    private final Resources resources;
    /**
     * Passed whole to every row's view model, not split per row.
     */
    private List<PassengersModel> passengersModelList;
    private final EnvironmentsManager environmentsManager;

    public CheckoutSelectedSeatsAdapter(Resources resources, List<PassengersModel> passengersModelList, EnvironmentsManager environmentsManager) {
        this.resources = resources;
        this.passengersModelList = passengersModelList;
        this.environmentsManager = environmentsManager;
    }

    @NonNull
    @Override
    public SeatSegmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.checkout_selected_seat_item, parent, false);
        return new SeatSegmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatSegmentViewHolder holder, int position) {

        // Only reached once the setter has stored a list, because with a null list the count is
        // zero and nothing is bound.
        holder.viewDataBinding.setVariable(BR.checkoutSelectedSeatsViewModel,
                new CheckoutSelectedSeatsViewModel(passengerSeatSelectionModelList.get(position), passengersModelList, resources, environmentsManager));

        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Null before the first non-empty set, which gives zero rows.
        return passengerSeatSelectionModelList != null ? passengerSeatSelectionModelList.size() : 0;
    }

    class SeatSegmentViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding viewDataBinding;

        SeatSegmentViewHolder(View view) {
            super(view);
            viewDataBinding = DataBindingUtil.bind(view);
        }
    }

    /**
     * The argument must be non-null, because isEmpty is called on it directly.
     */
    public void setPassengerSeatSelectionModelList(List<PassengerSeatSelectionModel> passengerSeatSelectionModelList) {
        // An empty list is ignored: with [A, B] stored, passing [] keeps both rows and triggers no
        // refresh.
        if(!passengerSeatSelectionModelList.isEmpty()) {
            this.passengerSeatSelectionModelList = passengerSeatSelectionModelList;
            // Redraws every row, since the whole list may differ from the previous one.
            notifyDataSetChanged();
        }
    }
}
