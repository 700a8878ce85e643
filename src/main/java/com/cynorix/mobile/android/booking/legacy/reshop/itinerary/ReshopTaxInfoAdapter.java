/*
 * Adapts a list of tax ID row view models to a recycler, inflating each row with data binding and
 * linking the row's form-of-ID spinner back to its view model. Spinner positions map into the view
 * model's option values, which line up with the labels it supplies.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.itinerary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import java.util.List;

public class ReshopTaxInfoAdapter extends RecyclerAdapter {
    public ReshopTaxInfoAdapter(List<ReshopTaxIdViewModel> viewModels) {
        super(null, viewModels);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is used as an index into viewModelList to choose the row whose layout is
        // inflated.
        RecyclerComponent recyclerComponent = viewModelList.get(viewType);
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), recyclerComponent.layoutResId(), parent, false);
        return new TaxItemViewHolder(binding);
    }

    class TaxItemViewHolder extends ItemViewHolder {
        TaxItemViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(RecyclerComponent recyclerComponent) {
            super.bind(recyclerComponent);
            ReshopTaxIdViewModel taxInfoViewModel = (ReshopTaxIdViewModel) recyclerComponent;
            Spinner spinner = itemView.findViewById(AppResourceIds.tax_id_form_spinner);
            // Each bind replaces the spinner's earlier listener, so a recycled view writes only to
            // the row it currently shows.
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 stores TAX_FORM_HINT_VALUE, which isValidTaxInfo treats as no
                    // selection. The option values list is rebuilt on every selection.
                    taxInfoViewModel.setFormOfTaxId(taxInfoViewModel.getTaxIdOptionValues().get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }
}
