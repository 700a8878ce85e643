/*
 * Lists seat restriction descriptions in a dialog, one row per UpsellIcons entry. Each bind builds
 * a SeatRestrictionsAdapterViewModel from only that entry's description and sets it on the row's
 * data binding. A null list gives zero rows.
 */
package com.cynorix.mobile.android.booking.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellIcons;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatRestrictionsAdapterViewModel;

import java.util.List;

public class SeatRestrictionsDialogAdapter extends RecyclerView.Adapter<SeatRestrictionsDialogAdapter.SeatRestrictionsDialogAdapterViewHolder>{

    /**
     * Held by reference. Only each element's description is read.
     */
    private final List<UpsellIcons> upsellIconsList;

    public SeatRestrictionsDialogAdapter(List<UpsellIcons> upsellIconsList) {
        this.upsellIconsList = upsellIconsList;
    }

    @NonNull
    @Override
    public SeatRestrictionsDialogAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.seat_restrictions_dialog_item, parent, false);
        return new SeatRestrictionsDialogAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatRestrictionsDialogAdapterViewHolder holder, int position) {

        // Only the description string crosses into the row's view model. Nothing else from the
        // icon entry is bound.
        holder.viewDataBinding.setVariable(BR.seatRestrictionsAdapterViewModel,
                new SeatRestrictionsAdapterViewModel(upsellIconsList.get(position).getDescription()));
        // Evaluates the binding now, so the recycled row shows this description before it is
        // measured.
        holder.viewDataBinding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the dialog shows no rows.
        return upsellIconsList != null ? upsellIconsList.size() : 0;
    }

    class SeatRestrictionsDialogAdapterViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding viewDataBinding;

        /**
         * Private, yet the enclosing adapter can call it because the holder is a nested class.
         */
        private SeatRestrictionsDialogAdapterViewHolder(View view) {
            super(view);
            // The holder keeps this binding, and every bind of this row reuses it.
            viewDataBinding = DataBindingUtil.bind(view);
        }
    }
}
