/*
 * Lists the description of each upsell icon as a row in the seat restrictions dialog. Each bind
 * wraps that icon's description text in a new view model and applies it at once, and a null list
 * shows no rows.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellIcons;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatRestrictionsAdapterViewModel;

import java.util.List;

/**
 * This Adapter will display recycler view for SeatRestriction Dialog.
 *
 */
public class SeatRestrictionsDialogAdapter extends RecyclerView.Adapter<SeatRestrictionsDialogAdapter.SeatRestrictionsDialogAdapterViewHolder> {

    private final List<UpsellIcons> upsellIconsList;

    public SeatRestrictionsDialogAdapter(List<UpsellIcons> upsellIconsList){
        this.upsellIconsList = upsellIconsList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no description is ever read from it.
        return upsellIconsList != null ? upsellIconsList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SeatRestrictionsDialogAdapterViewHolder holder, int position) {
        // Only the description string is passed on, so other fields of the icon do not reach the
        // row.
        SeatRestrictionsDialogAdapterViewHolder.getViewDataBinding(holder).setVariable(617, new SeatRestrictionsAdapterViewModel(upsellIconsList.get(position).getDescription()));
        SeatRestrictionsDialogAdapterViewHolder.getViewDataBinding(holder).executePendingBindings();
    }

    @NonNull
    @Override
    public SeatRestrictionsDialogAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeatRestrictionsDialogAdapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.intl_restrictions_list_view, parent, false));
    }

    class SeatRestrictionsDialogAdapterViewHolder extends RecyclerView.ViewHolder{

        private final ViewDataBinding viewDataBinding;

        /**
         * The private constructor means holders are created only from within the adapter, in
         * onCreateViewHolder.
         */
        private SeatRestrictionsDialogAdapterViewHolder(View itemView) {
            super(itemView);
            viewDataBinding = DataBindingUtil.bind(itemView);
        }

        static ViewDataBinding getViewDataBinding(SeatRestrictionsDialogAdapterViewHolder seatRestrictionsDialogAdapterViewHolder) {
            return seatRestrictionsDialogAdapterViewHolder.viewDataBinding;
        }
    }
}
