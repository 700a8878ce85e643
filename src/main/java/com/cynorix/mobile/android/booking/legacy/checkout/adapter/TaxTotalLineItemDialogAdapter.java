/*
 * Lists tax line item total charges as rows in a dialog, one row per model. Each bind wraps the
 * position's model in a new TaxTotalLineItemsViewModel and applies it at once. The holder binds
 * its inflated layout once, and the adapter reads that binding through a static accessor.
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
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TaxLineItemTotalChargesModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.TaxTotalLineItemsViewModel;

import java.util.List;

public class TaxTotalLineItemDialogAdapter extends RecyclerView.Adapter<TaxTotalLineItemDialogAdapter.TaxTotalLineItemDialogViewHolder> {

    private final List<TaxLineItemTotalChargesModel> taxLineItemTotalChargesModelList;

    public TaxTotalLineItemDialogAdapter(List<TaxLineItemTotalChargesModel> taxLineItemTotalChargesModelList) {
        this.taxLineItemTotalChargesModelList = taxLineItemTotalChargesModelList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position.
        return taxLineItemTotalChargesModelList != null ? taxLineItemTotalChargesModelList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull TaxTotalLineItemDialogViewHolder holder, int position) {
        // The view model is rebuilt on every bind, so a recycled row keeps nothing from its
        // previous model.
        TaxTotalLineItemDialogViewHolder.getViewDataBinding(holder).setVariable(673, new TaxTotalLineItemsViewModel(taxLineItemTotalChargesModelList.get(position)));
        TaxTotalLineItemDialogViewHolder.getViewDataBinding(holder).executePendingBindings();
    }

    @NonNull
    @Override
    public TaxTotalLineItemDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaxTotalLineItemDialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.total_tax_line_item, parent, false));
    }

    protected class TaxTotalLineItemDialogViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding viewDataBinding;

        /**
         * The private constructor means holders are created only from within the adapter, in
         * onCreateViewHolder.
         */
        private TaxTotalLineItemDialogViewHolder(View itemView) {
            super(itemView);
            // The binding is created once here and reused by every later bind of this holder.
            viewDataBinding = DataBindingUtil.bind(itemView);
        }

        static ViewDataBinding getViewDataBinding(TaxTotalLineItemDialogViewHolder taxTotalLineItemDialogViewHolder) {
            return taxTotalLineItemDialogViewHolder.viewDataBinding;
        }
    }
}
