/*
 * Binds a list of upsell promo rows, each expected to be a CheckoutUpsellViewModel, and gives
 * every row a nested vertical list of its amenities. A tap on a row's upgrade button goes to the
 * FareDetailView with the row's position and is tracked through CheckoutOmniture.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel;
import com.cynorix.mobile.android.booking.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture;

import java.util.List;

public class CheckoutUpsellPromoAdapter extends RecyclerViewAdapter {

    private final FareDetailView fareDetailView;
    private final CheckoutOmniture checkoutOmniture;

    public CheckoutUpsellPromoAdapter(FareDetailView fareDetailView, List<? extends ViewModel> viewModels, CheckoutOmniture checkoutOmniture) {
        super(null, viewModels);
        this.fareDetailView = fareDetailView;
        this.checkoutOmniture = checkoutOmniture;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewAdapter.RecyclerViewHolder holder, int position) {
        ViewModel viewModel = viewModelList.get(position);
        RecyclerView rvAmenities = holder.itemView.findViewById(R.id.checkout_amenities_recycler);
        // Every item is cast to CheckoutUpsellViewModel, so any other ViewModel in the list throws
        // ClassCastException. A new amenity adapter is created on each bind and replaces the one a
        // recycled holder carried.
        rvAmenities.setAdapter(new RecyclerViewAdapter(null, ((CheckoutUpsellViewModel) viewModelList.get(position)).getAmenityList()));
        rvAmenities.setHasFixedSize(true);
        rvAmenities.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        holder.bind(viewModel);
        final View upgradeNowButton = holder.itemView.findViewById(R.id.upgrade_button_container);
        upgradeNowButton.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind time, so it follows
            // any move of the row since binding.
            fareDetailView.seatUpsellOnClick(holder.getAdapterPosition());
            checkoutOmniture.trackUpsellBannerUpgradeClick(viewModel);
        });
    }
}
