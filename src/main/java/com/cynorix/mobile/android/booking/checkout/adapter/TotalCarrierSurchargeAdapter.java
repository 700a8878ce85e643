/*
 * Shows carrier surcharge rows in the total carrier surcharge item layout. It uses the same
 * CarrierSurchargeViewHolder and CarrierSurchargeViewModel as CarrierSurchargeAdapter. Each bind
 * wraps the model at that position in a new view model, and a null list gives zero rows.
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

public class TotalCarrierSurchargeAdapter extends RecyclerView.Adapter<CarrierSurchargeViewHolder>{

    /**
     * Held by reference to the caller's list. A null value is allowed and counts as empty.
     */
    private final List<CarrierSurchargeModel> carrierSurchargeModelList;

    public TotalCarrierSurchargeAdapter(List<CarrierSurchargeModel> carrierSurchargeModelList) {
        this.carrierSurchargeModelList = carrierSurchargeModelList;
    }

    @NonNull
    @Override
    public CarrierSurchargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Only the layout differs from CarrierSurchargeAdapter. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = layoutInflater.inflate(R.layout.checkout_total_carrier_surcharge_item, parent, false);
        return new CarrierSurchargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarrierSurchargeViewHolder holder, int position) {
        // A fresh view model per bind keeps a recycled holder from showing the previous surcharge.
        holder.viewDataBinding.setVariable(BR.carrierSurchargeViewModel,
                new CarrierSurchargeViewModel(carrierSurchargeModelList.get(position)));
        // Evaluates the binding now instead of on the next frame.
        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return carrierSurchargeModelList != null ? carrierSurchargeModelList.size() : 0;
    }
}
