/*
 * Shows one base-fare row per total base price model, binding each row to a view model built from
 * that model. Rows typed "TOT" are still counted and inflated, but their binding variable is set
 * to null.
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
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.PassengerBaseFareViewModel;

import java.util.List;

public class PassengerBaseFareAdapter extends RecyclerView.Adapter<PassengerBaseFareAdapter.PassengerBaseFareViewHolder> {

    private List<TotalBasePriceModel> totalBasePriceModelList;

    public PassengerBaseFareAdapter(List<TotalBasePriceModel> totalBasePriceModelList) {
        this.totalBasePriceModelList = totalBasePriceModelList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads from it.
        return totalBasePriceModelList != null ? totalBasePriceModelList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerBaseFareViewHolder holder, int position) {
        // Rows whose passenger type is "TOT" get no view model, so a reused holder is cleared.
        if (!"TOT".equals(totalBasePriceModelList.get(position).getPassengerType())) {
            // A new view model is made on each bind, so nothing is carried over from a row's
            // earlier position.
            PassengerBaseFareViewHolder.getViewDataBinding(holder).setVariable(498, new PassengerBaseFareViewModel(totalBasePriceModelList.get(position)));
        } else {
            PassengerBaseFareViewHolder.getViewDataBinding(holder).setVariable(498, null);
        }
        // Applies the variable change at once, so a recycled row shows its new data or cleared
        // state before it is laid out.
        PassengerBaseFareViewHolder.getViewDataBinding(holder).executePendingBindings();
    }

    @NonNull
    @Override
    public PassengerBaseFareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PassengerBaseFareViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.passenger_total_base_fare_cell_view, parent, false));
    }

    protected class PassengerBaseFareViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding viewDataBinding;
        PassengerBaseFareViewHolder(View view) {
            super(view);
            viewDataBinding = DataBindingUtil.bind(view);
        }

        static ViewDataBinding getViewDataBinding(PassengerBaseFareViewHolder passengerBaseFareViewHolder) {
            return passengerBaseFareViewHolder.viewDataBinding;
        }
    }
}
