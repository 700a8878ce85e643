/*
 * Shows a seat product's benefits as RecyclerView rows through data binding. On bind, the
 * BenefitsModel at each position is wrapped in a new BenefitsViewModel and set on the row's
 * binding. The holder creates that binding once from the inflated benefit item layout.
 */
package com.cynorix.mobile.android.booking.seatmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.services.model.BenefitsModel;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.BenefitsViewModel;

import java.util.List;

public class SeatProductDialogAdapter extends RecyclerView.Adapter<SeatProductDialogAdapter.SeatProductDialogAdapterViewHolder> {

    /**
     * Kept by reference; a null list gives zero rows, and later edits to the list show only after
     * the adapter is notified.
     */
    private final List<BenefitsModel> benefitsModelList;

    public SeatProductDialogAdapter(List<BenefitsModel> benefitsModelList) {
        this.benefitsModelList = benefitsModelList;
    }

    @Override
    public SeatProductDialogAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seat_product_dialog_item, parent, false);
        return new SeatProductDialogAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SeatProductDialogAdapterViewHolder holder, int position) {
        // 62 is the generated data binding id of the benefits view model variable
        holder.viewDataBinding.setVariable(62, new BenefitsViewModel(benefitsModelList.get(position)));
        // Forces the binding to update immediately, since rows are rebound while scrolling and
        // must not show a stale benefit.
        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so RecyclerView never calls onBindViewHolder and the
        // list's get is never reached.
        return benefitsModelList != null ? benefitsModelList.size() : 0;
    }

    class SeatProductDialogAdapterViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding viewDataBinding;

        private SeatProductDialogAdapterViewHolder(View view) {
            super(view);
            this.viewDataBinding = DataBindingUtil.bind(view);
        }
    }

}
