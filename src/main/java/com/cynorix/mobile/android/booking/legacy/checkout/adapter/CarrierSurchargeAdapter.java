/*
 * Shows one row per carrier surcharge model. onCreateViewHolder inflates the row layout, and each
 * bind wraps that position's model in a new view model.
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

public class CarrierSurchargeAdapter extends RecyclerView.Adapter<CarrierSurchargeViewHolder> {

    private final List<CarrierSurchargeModel> carrierSurchargeModelList;

    public CarrierSurchargeAdapter(List<CarrierSurchargeModel> carrierSurchargeModelList) {
        this.carrierSurchargeModelList = carrierSurchargeModelList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created and get(position) is never reached.
        return carrierSurchargeModelList != null ? carrierSurchargeModelList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CarrierSurchargeViewHolder holder, int position) {
        // A new view model is built on every bind, so a recycled row carries no state from its
        // previous position. executePendingBindings then applies the change at once instead of on
        // the next frame.
        holder.viewDataBinding.setVariable(91, new CarrierSurchargeViewModel(carrierSurchargeModelList.get(position)));
        holder.viewDataBinding.executePendingBindings();
    }

    @NonNull
    @Override
    public CarrierSurchargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarrierSurchargeViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.carrier_surcharge_row, parent, false));
    }
}
