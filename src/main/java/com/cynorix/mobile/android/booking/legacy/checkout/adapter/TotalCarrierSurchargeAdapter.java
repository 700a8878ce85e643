/*
 * Shows one list row per carrier surcharge model. Each row inflates the carrier surcharge item
 * layout. On bind, the row's model is wrapped in a new CarrierSurchargeViewModel and pushed into
 * the row's data binding.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CarrierSurchargeModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CarrierSurchargeViewModel;

import java.util.List;

public class TotalCarrierSurchargeAdapter extends RecyclerView.Adapter<CarrierSurchargeViewHolder> {

    /**
     * Held by reference and may be null; a null list is treated as empty, so no rows are shown.
     */
    private final List<CarrierSurchargeModel> carrierSurchargeModelList;

    public TotalCarrierSurchargeAdapter(List<CarrierSurchargeModel> carrierSurchargeModelList) {
        this.carrierSurchargeModelList = carrierSurchargeModelList;
    }

    @Override
    public int getItemCount() {
        // The null check keeps the row count at zero when no list was given.
        return carrierSurchargeModelList != null ?
                carrierSurchargeModelList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CarrierSurchargeViewHolder holder, int position) {
        // A fresh view model is built on every bind, so nothing from a recycled row is carried
        // over.
        CarrierSurchargeViewModel carrierSurchargeViewModel = new CarrierSurchargeViewModel(carrierSurchargeModelList.get(position));
        // 91 is the binding variable id of the carrier surcharge view model
        holder.viewDataBinding.setVariable(91, carrierSurchargeViewModel);
        // Applies the new variable at once, so the row never shows the previous model's values
        // while scrolling.
        holder.viewDataBinding.executePendingBindings();
    }

    @NonNull
    @Override
    public CarrierSurchargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.item_trip_insurance_carrier_surcharge, parent, false);
        return new CarrierSurchargeViewHolder(view);
    }
}
