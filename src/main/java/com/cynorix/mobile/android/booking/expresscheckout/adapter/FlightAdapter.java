/*
 * Lists the itineraries of an express checkout as flight rows. setItineraries replaces the list
 * and refreshes every row. Each bind wraps the itinerary at that position in a new
 * ExpressCheckoutFlightViewModel on the row's data binding. A tap on any row reports its adapter
 * position to the OnViewClickListener given at construction, and the row layout is chosen by the
 * 5_0_redesign feature flag each time a view is created.
 */
package com.cynorix.mobile.android.booking.expresscheckout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutItineraryModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel;

import java.util.List;

public class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.FlightViewHolder> {
    /**
     * Null until setItineraries is called; getItemCount then reports 0, so no bind reads it.
     */
    private List<ExpressCheckoutItineraryModel> itineraries;
    private final OnViewClickListener onViewClickListener;

    public FlightAdapter(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @NonNull
    @Override
    public FlightViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                               int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                DeltaApplication.getEnvironmentsManager().isFeatureEnabled("5_0_redesign") ? ResourceIds2.item_express_checkout_flight_selection_react : ResourceIds2.item_express_checkout_flight_selection, parent, false);
        return new FlightViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return itineraries == null ? 0 : itineraries.size();
    }

    public void setItineraries(List<ExpressCheckoutItineraryModel> itineraries) {
        this.itineraries = itineraries;
        // A full refresh with no per-item diffing, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FlightViewHolder holder, int position) {
        ExpressCheckoutFlightViewModel flightViewModel = new ExpressCheckoutFlightViewModel(itineraries.get(position));
        holder.getViewDataBinding().setVariable(277, flightViewModel);
        // Applying the binding right away keeps a recycled row from briefly showing the previous
        // itinerary.
        holder.getViewDataBinding().executePendingBindings();
    }

    public interface OnViewClickListener {
        void onClick(int position);
    }

    protected class FlightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ViewDataBinding viewDataBinding;

        FlightViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
            viewDataBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) while a row is being removed, and that
            // value is passed on unchanged.
            onViewClickListener.onClick(getAdapterPosition());
        }

        public ViewDataBinding getViewDataBinding() {
            return viewDataBinding;
        }
    }
}
