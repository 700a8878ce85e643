/*
 * Lists checkout flight view models as rows and reports the tapped row's position to an optional
 * listener. The constructor sets each view model's caret to visible when a listener is given and
 * to gone when it is null, so the arrow appears only when a tap leads somewhere. Each holder binds
 * its layout once and acts as its row's click handler.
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
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFlightViewModel;

import java.util.List;

public class CheckoutFlightAdapter extends RecyclerView.Adapter<CheckoutFlightAdapter.CheckoutFlightViewHolder> {

    public interface OnViewClickListener {
        /**
         * Triggered when the view is clicked.
         */
        void onClick(int position);
    }

    private final OnViewClickListener onViewClickListener;
    /**
     * The caller's list itself is kept, not a copy, so later changes to it show only after the
     * adapter is notified.
     */
    private List<CheckoutFlightViewModel> checkoutFlightViewModels;

    public CheckoutFlightAdapter(OnViewClickListener onViewClickListener, List<CheckoutFlightViewModel> checkoutFlightViewModels) {
        this.onViewClickListener = onViewClickListener;
        CollectionUtils2.forEach(checkoutFlightViewModel -> checkoutFlightViewModel.setCaretVisibility(onViewClickListener != null ? View.VISIBLE : View.GONE), checkoutFlightViewModels);
        this.checkoutFlightViewModels = checkoutFlightViewModels;
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list given to the constructor.
        return checkoutFlightViewModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CheckoutFlightViewHolder holder, int position) {
        // The stored view model is bound as is, so caret visibility set in the constructor carries
        // into every row.
        CheckoutFlightViewHolder.getViewDataBinding(holder).setVariable(104, checkoutFlightViewModels.get(position));
        CheckoutFlightViewHolder.getViewDataBinding(holder).executePendingBindings();
    }

    @NonNull
    @Override
    public CheckoutFlightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckoutFlightViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.checkout_flight_cell_view, parent, false));
    }

    protected class CheckoutFlightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ViewDataBinding viewDataBinding;

        CheckoutFlightViewHolder(View view) {
            super(view);
            // The holder handles its own row's clicks, so no separate listener object is made per
            // row.
            view.setOnClickListener(this);
            viewDataBinding = DataBindingUtil.bind(view);
        }

        static ViewDataBinding getViewDataBinding(CheckoutFlightViewHolder checkoutFlightViewHolder) {
            return checkoutFlightViewHolder.viewDataBinding;
        }

        @Override
        public void onClick(View v) {
            // With no listener a tap does nothing. Otherwise the listener gets the holder's
            // adapter position, read at click time so that it reflects any moves since the row was
            // bound.
            if(onViewClickListener != null)
                onViewClickListener.onClick(getAdapterPosition());
        }
    }
}
