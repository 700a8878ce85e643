/*
 * Shows one row per carrier surcharge model, using the carrier surcharge item layout. On every
 * bind, a new CarrierSurchargeViewModel wraps the model at that position and is set on the
 * holder's data binding. The constructor keeps a reference to the caller's list, and a null list
 * gives zero rows.
 */
package com.cynorix.mobile.android.booking.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CarrierSurchargeModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CarrierSurchargeViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.adapter.CarrierSurchargeViewHolder;

import java.util.List;

public class CarrierSurchargeAdapter extends RecyclerView.Adapter<CarrierSurchargeViewHolder> {
    /**
     * Read on every bind and count, so the list must not change size without the adapter being
     * notified.
     */
    private final List<CarrierSurchargeModel> carrierSurchargeModelList;

    public CarrierSurchargeAdapter(List<CarrierSurchargeModel> carrierSurchargeModelList) {
        this.carrierSurchargeModelList = carrierSurchargeModelList;
    }

    @NonNull
    @Override
    public CarrierSurchargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        View view = layoutInflater.inflate(R.layout.checkout_carrier_surcharge_item, parent, false);
        return new CarrierSurchargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarrierSurchargeViewHolder holder, int position) {
        // A fresh view model is built per bind, so a recycled holder never keeps the previous
        // position's surcharge.
        holder.viewDataBinding.setVariable(BR.carrierSurchargeViewModel,
                new CarrierSurchargeViewModel(carrierSurchargeModelList.get(position)));
        // Forces the binding to evaluate now rather than on the next frame, so the row holds its
        // new values before RecyclerView measures it.
        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return carrierSurchargeModelList != null ? carrierSurchargeModelList.size() : 0;
    }
}
