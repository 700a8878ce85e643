/*
 * Base RecyclerView adapter for passenger rows. It holds the list of passenger view models that it
 * is given, inflates every row from one layout and wraps it in a holder that carries the row's
 * data binding. Subclasses decide the item count, how each row is bound and how the passengers are
 * validated. The getter returns the field itself, so callers and the adapter share one list.
 */
package com.cynorix.mobile.android.booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;

import java.util.List;

public abstract class BasePaxAdapter extends RecyclerView.Adapter<BasePaxAdapter.PaxViewHolder> {
    protected final List<BookingPaxViewModel> bookingPaxViewModelList;

    protected BasePaxAdapter(List<BookingPaxViewModel> bookingPaxViewModelList) {
        this.bookingPaxViewModelList = bookingPaxViewModelList;
    }

    public List<BookingPaxViewModel> getBookingPaxViewModelList() {
        return bookingPaxViewModelList;
    }

    @NonNull
    @Override
    public PaxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row to the parent itself. The
        // parent is still passed so the row's layout params are resolved against it.
        View view = inflater.inflate(ResourceIds2.paxViewHolderLayout, parent, false);
        return new PaxViewHolder(view);
    }

    @Override
    public abstract int getItemCount();
    @Override
    public abstract void onBindViewHolder(@NonNull PaxViewHolder holder, int position);
    public abstract boolean validatePassengers();

    public class PaxViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding viewDataBinding;

        public PaxViewHolder(View itemView) {
            super(itemView);
            // The binding is created once per holder, and subclasses use it from onBindViewHolder
            // to push a passenger model into the row.
            viewDataBinding = DataBindingUtil.bind(itemView);
        }
    }
}
