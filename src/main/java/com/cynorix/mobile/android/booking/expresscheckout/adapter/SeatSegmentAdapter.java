/*
 * Shows the seat for each flight segment of one passenger. setExpressCheckoutSeatSegmentModels
 * takes the segment list of the first passenger in an ExpressCheckoutSeatsModel. Each bind wraps
 * one segment, together with the Resources, in an ExpressCheckoutSeatSegmentViewModel on the row's
 * data binding.
 */
package com.cynorix.mobile.android.booking.expresscheckout.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutSeatSegmentModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutSeatsModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutSeatSegmentViewModel;

import java.util.ArrayList;

public class SeatSegmentAdapter extends RecyclerView.Adapter<SeatSegmentAdapter.SeatSegmentViewHolder> {
    private final Resources resources;
    /**
     * Stays null until a non-null seats model arrives, which keeps getItemCount at 0.
     */
    private ArrayList<ExpressCheckoutSeatSegmentModel> expressCheckoutSeatSegmentModels = null;

    public SeatSegmentAdapter(Resources resources) {
        this.resources = resources;
    }


    @Override
    public int getItemCount() {
        return expressCheckoutSeatSegmentModels == null ? 0 : expressCheckoutSeatSegmentModels.size();
    }

    public void setExpressCheckoutSeatSegmentModels(ExpressCheckoutSeatsModel expressCheckoutSeatsModel) {
        // A null seats model keeps the segments already set; only the first passenger's list is
        // read, so a model with passengers A and B shows A's segments.
        if (expressCheckoutSeatsModel != null) {
            expressCheckoutSeatSegmentModels = expressCheckoutSeatsModel.getExpressCheckoutSeatsPassengerModels().get(0).getExpressCheckoutSeatSegmentModels();
        }
            // The refresh runs in both cases, so a null model still rebinds the current rows.
            notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull SeatSegmentViewHolder holder,
                                 int position) {
        holder.getViewDataBinding()
                .setVariable(
                        285,
                        new ExpressCheckoutSeatSegmentViewModel(expressCheckoutSeatSegmentModels.get(position), resources));
        // Applying the binding right away keeps a recycled row from briefly showing the previous
        // segment.
        holder.getViewDataBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public SeatSegmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.item_seat_selection_segment, parent, false);
        return new SeatSegmentViewHolder(view);
    }


    class SeatSegmentViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding viewDataBinding;

        SeatSegmentViewHolder(View itemView) {
            super(itemView);
            // The binding is looked up once per holder and reused on every bind.
            viewDataBinding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getViewDataBinding() {
            return viewDataBinding;
        }
    }
}
