/*
 * RecyclerAdapter variant that shows express checkout upsell offers as list rows. For each
 * position it sets a vertical amenities list into the row, binds the row's model, and routes taps
 * on the row's click target to expressCheckoutRecycledPromoOnClick.
 */
package com.cynorix.mobile.android.booking.expresscheckout.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.expresscheckout.ExpressCheckoutOnClickListener;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutUpsellViewModel;

import java.util.List;

public class ExpressCheckoutUpsellPromoAdapter extends RecyclerAdapter {
    private ExpressCheckoutOnClickListener expressCheckoutCallback;

    public ExpressCheckoutUpsellPromoAdapter(ExpressCheckoutOnClickListener callback,
                                              List<? extends RecyclerComponent> viewModelList) {
        super(null, viewModelList);
        this.expressCheckoutCallback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerComponent model = viewModelList.get(position);
        // To render amenities.
        RecyclerView recyclerView = holder.itemView.findViewById(AppResourceIds.amenitiesRecycler);
        // The cast requires every item to be an ExpressCheckoutUpsellViewModel even though the
        // constructor accepts any RecyclerComponent; a new inner adapter per bind makes recycled
        // rows show the new item's amenities.
        recyclerView.setAdapter(new RecyclerAdapter(null, ((ExpressCheckoutUpsellViewModel) viewModelList.get(position)).getAmenityList()));
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false));
        holder.bind(model);
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after items move.
        holder.itemView.findViewById(AppResourceIds.upsellClickTarget).setOnClickListener(view -> expressCheckoutCallback.expressCheckoutRecycledPromoOnClick(holder.getAdapterPosition()));
    }
}
