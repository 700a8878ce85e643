/*
 * Lists exit-row passenger strings in a RecyclerView through data binding. Each row is inflated
 * from the exit-row item layout and gets its binding once, in its holder. On every bind, the row
 * receives a fresh ExitRowPassengersViewModel that wraps the string at that position.
 */
package com.cynorix.mobile.android.booking.seatmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.ExitRowPassengersViewModel;

import java.util.List;

public class ExitRowPassengerDetailsAdapter extends RecyclerView.Adapter<ExitRowPassengerDetailsAdapter.ExitRowPassengerDetailsAdapterViewHolder> {

    /**
     * Held as passed, not copied; a null list shows no rows.
     */
    private final List<String> exitRowPassengerList;

    public ExitRowPassengerDetailsAdapter(List<String> exitRowPassengerList) {
        this.exitRowPassengerList = exitRowPassengerList;

    }

    @Override
    public ExitRowPassengerDetailsAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the item's layout params resolve against it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seatmap_exit_row_passenger_details_item, parent, false);
        return new ExitRowPassengerDetailsAdapterViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ExitRowPassengerDetailsAdapterViewHolder holder, int position) {
        // 261 is the generated data binding id of the passengers view model variable
        holder.viewDataBinding.setVariable(261, new ExitRowPassengersViewModel(exitRowPassengerList.get(position)));
        // Applies the new variable now rather than on the next frame, so a recycled row never
        // briefly shows the previous passenger.
        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return exitRowPassengerList != null ? exitRowPassengerList.size() : 0;
    }

    class ExitRowPassengerDetailsAdapterViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding viewDataBinding;

        private ExitRowPassengerDetailsAdapterViewHolder(View view) {
            super(view);
            // Made once per holder and reused on every later rebind of that row.
            this.viewDataBinding = DataBindingUtil.bind(view);
        }
    }

}
