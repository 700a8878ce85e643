/*
 * Lists tax charges in a breakdown dialog, one row per TaxLineItemTotalChargesModel. Each bind
 * wraps the model at that position in a new TaxTotalLineItemsViewModel and sets it on the holder's
 * data binding. A null list gives zero rows.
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
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TaxLineItemTotalChargesModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.TaxTotalLineItemsViewModel;

import java.util.List;

public class TaxTotalLineItemDialogAdapter extends RecyclerView.Adapter<TaxTotalLineItemDialogAdapter.TaxTotalLineItemDialogViewHolder> {

    /**
     * Held by reference, so the list must not change size without the adapter being notified.
     */
    private final List<TaxLineItemTotalChargesModel> taxLineItemTotalChargesModelList;

    public TaxTotalLineItemDialogAdapter(List<TaxLineItemTotalChargesModel> taxLineItemTotalChargesModelList) {
        this.taxLineItemTotalChargesModelList = taxLineItemTotalChargesModelList;
    }

    @NonNull
    @Override
    public TaxTotalLineItemDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.checkout_tax_breakdown_dialog_item, parent, false);
        return new TaxTotalLineItemDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaxTotalLineItemDialogViewHolder holder, int position) {
        // A new view model per bind means a recycled holder never keeps a previous charge.
        holder.viewDataBinding.setVariable(BR.taxTotalLineItemsViewModel,
                new TaxTotalLineItemsViewModel(taxLineItemTotalChargesModelList.get(position)));
        // Applies the binding at once, so the row shows its new charge before RecyclerView
        // measures it.
        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return taxLineItemTotalChargesModelList != null ? taxLineItemTotalChargesModelList.size() : 0;
    }

    /**
     * The binding is made once per inflated view and reused each time the holder is rebound.
     */
    protected class TaxTotalLineItemDialogViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding viewDataBinding;

        /**
         * Private, but still callable from onCreateViewHolder because the holder is nested in the
         * adapter.
         */
        private TaxTotalLineItemDialogViewHolder(View view) {
            super(view);
            viewDataBinding = DataBindingUtil.bind(view);
        }
    }
}
