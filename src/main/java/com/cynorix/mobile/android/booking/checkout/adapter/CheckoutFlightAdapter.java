/*
 * Lists checkout flight cards from ready-made CheckoutFlightViewModels and reports row clicks by
 * position. The constructor sets each model's caret visibility from whether a click listener was
 * given, then stores the list. Each holder listens for clicks on its whole row view and forwards
 * the adapter position to that listener. The caret and the click handling therefore both depend on
 * the same listener being non-null.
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
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFlightViewModel;

import java.util.List;

public class CheckoutFlightAdapter extends RecyclerView.Adapter<CheckoutFlightAdapter.CheckoutFlightViewHolder>{

    /**
     * Held by reference and bound directly, so changes to these view models reach the rows on the
     * next bind.
     */
    private List<CheckoutFlightViewModel> checkoutFlightViewModels;
    private final OnViewClickListener onViewClickListener;

    public CheckoutFlightAdapter(OnViewClickListener onViewClickListener,
                                 List<CheckoutFlightViewModel> checkoutFlightViewModels) {
        this.onViewClickListener = onViewClickListener;
        // Must run before the list is stored and bound. It shows the caret only when a listener
        // exists, so rows look tappable only when a tap does something.
        CollectionUtilities.each(model ->
                model.setCaretVisibility(onViewClickListener != null ? View.VISIBLE : View.GONE), checkoutFlightViewModels);
        this.checkoutFlightViewModels = checkoutFlightViewModels;
    }

    @NonNull
    @Override
    public CheckoutFlightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.checkout_card_item, parent, false);
        return new CheckoutFlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckoutFlightViewHolder holder, int position) {

        // The stored view model itself is bound, not a copy, so a row rebound after recycling
        // shows that model's current state.
        holder.viewDataBinding.setVariable(BR.checkoutFlightViewModel, this.checkoutFlightViewModels.get(position));
        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return checkoutFlightViewModels.size();
    }

    protected class CheckoutFlightViewHolder extends RecyclerView.ViewHolder  implements
            View.OnClickListener {
        private final ViewDataBinding viewDataBinding;

        CheckoutFlightViewHolder(View view) {
            super(view);
            // The whole row is the click target, and the holder itself handles the click.
            view.setOnClickListener(this);
            viewDataBinding = DataBindingUtil.bind(view);
        }

        @Override
        public void onClick(View v) {
            // With no listener a click does nothing. Otherwise the listener gets the position at
            // click time, which RecyclerView reports as NO_POSITION (-1) while a row is pending
            // removal.
            if (onViewClickListener != null) onViewClickListener.onClick(getAdapterPosition());
        }
    }

    /**
     * Implemented by the screen that owns the list. It receives the clicked row's adapter
     * position.
     */
    public interface OnViewClickListener {
        void onClick(int position);
    }
}
