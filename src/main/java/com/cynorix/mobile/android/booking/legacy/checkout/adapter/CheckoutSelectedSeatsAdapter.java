/*
 * Shows one seat-summary row per passenger seat selection, once a selection list has been
 * supplied. The constructor takes the passengers, resources and toggle manager that every row's
 * view model needs. The selection list arrives later through setPassengerSeatSelectionModelList,
 * and until then the adapter reports no rows. Each bind builds a new view model from that
 * position's selection plus the shared passenger list.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.checkout.services.model.PassengerSeatSelectionModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutSelectedSeatsViewModel;

import java.util.List;

public class CheckoutSelectedSeatsAdapter extends RecyclerView.Adapter<CheckoutSelectedSeatsAdapter.SeatSegmentViewHolder> {

    /**
     * This stays null until a non-empty list is set, and getItemCount reads null as zero rows.
     */
    private List<PassengerSeatSelectionModel> passengerSeatSelectionModelList = null;
    private List<PassengersModel> passengersModelList;
    private final Resources resources;
    private final ToggleManager environmentsManager;
    public CheckoutSelectedSeatsAdapter(Resources resources, @NonNull List<PassengersModel> passengersModelList, ToggleManager environmentsManager) {
        this.resources = resources;
        this.passengersModelList = passengersModelList;
        this.environmentsManager = environmentsManager;
    }

    @Override
    public int getItemCount() {
        // The count follows only the selection list: two selections show two rows, however many
        // passengers there are.
        return passengerSeatSelectionModelList != null ? passengerSeatSelectionModelList.size() : 0;
    }

    /**
     * The argument must not be null, because isEmpty is called on it. An empty list is ignored and
     * any earlier list stays shown. A non-empty list replaces the earlier one and redraws every
     * row.
     */
    public void setPassengerSeatSelectionModelList(List<PassengerSeatSelectionModel> passengerSeatSelectionModelList) {
        if (!passengerSeatSelectionModelList.isEmpty()) {
            this.passengerSeatSelectionModelList = passengerSeatSelectionModelList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SeatSegmentViewHolder holder, int position) {
        // All rows share the same passenger list, resources and toggle manager, and only the
        // selection differs per position.
        SeatSegmentViewHolder.getViewDataBinding(holder).setVariable(108, new CheckoutSelectedSeatsViewModel(passengerSeatSelectionModelList.get(position), passengersModelList, resources, environmentsManager));
        SeatSegmentViewHolder.getViewDataBinding(holder).executePendingBindings();
    }

    @NonNull
    @Override
    public SeatSegmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeatSegmentViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.seatmap_accordion_header,
                parent, false));
    }

    class SeatSegmentViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding viewDataBinding;

        SeatSegmentViewHolder(View view) {
            super(view);
            viewDataBinding = DataBindingUtil.bind(view);
        }

        static ViewDataBinding getViewDataBinding(SeatSegmentViewHolder seatSegmentViewHolder) {
            return seatSegmentViewHolder.viewDataBinding;
        }
    }
}
