/*
 * Shows one fare row per TotalBasePriceModel. Each row wraps its model in a
 * PassengerBaseFareViewModel, except rows whose passenger type is "TOT", which get a null view
 * model. The list given to the constructor is held by reference, and a null list gives zero rows.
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
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.PassengerBaseFareViewModel;

import java.util.List;

public class PassengerBaseFareAdapter extends RecyclerView.Adapter<PassengerBaseFareAdapter.PassengerBaseFareViewHolder> {

    private List<TotalBasePriceModel> totalBasePriceModelList;

    public PassengerBaseFareAdapter(List<TotalBasePriceModel> totalBasePriceModelList) {
        this.totalBasePriceModelList = totalBasePriceModelList;
    }

    @NonNull
    @Override
    public PassengerBaseFareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.checkout_passenger_fare_item, parent, false);
        return new PassengerBaseFareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PassengerBaseFareViewHolder holder, int position) {

        // The constant is compared first, so a null passenger type counts as non-"TOT" and still
        // gets a view model.
        if (!"TOT".equals(totalBasePriceModelList.get(position).getPassengerType())){
            holder.viewDataBinding.setVariable(BR.passengerBaseFareViewModel, new PassengerBaseFareViewModel(totalBasePriceModelList.get(position)));
        } else {
            // Null is set explicitly because holders are recycled. Without it, a "TOT" row would
            // keep the view model of whatever row last used that holder.
            holder.viewDataBinding.setVariable(BR.passengerBaseFareViewModel, null);
        }
        holder.viewDataBinding.executePendingBindings();

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return totalBasePriceModelList != null ? totalBasePriceModelList.size() : 0;
    }

    protected class PassengerBaseFareViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding viewDataBinding;

        PassengerBaseFareViewHolder(View view) {
            super(view);
            viewDataBinding = DataBindingUtil.bind(view);
        }
    }
}
