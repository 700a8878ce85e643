/*
 * Turns a list of per-passenger tax ID row view models into data-bound RecyclerView rows and
 * writes each row's spinner choice back into its view model. onCreateViewHolder uses the view type
 * as an index into viewModelList and inflates the layout that model names, so every view type must
 * be a valid position in that list.
 */
package com.cynorix.mobile.android.booking.reshop.itinerary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;

import java.util.List;

public class ReshopTaxInfoAdapter extends RecyclerViewAdapter {

    public ReshopTaxInfoAdapter(List<ReshopTaxIdViewModel> viewModels) {
        // No click callback is passed, so a row's input reaches its view model only through the
        // spinner listener set in bind.
        super(null, viewModels);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewModel viewModel = viewModelList.get(viewType);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewModel.layoutResId(),
                parent, false);
        return new TaxItemViewHolder(binding);
    }

    class TaxItemViewHolder extends RecyclerViewHolder {

        TaxItemViewHolder(ViewDataBinding binding) {
            super(binding);
        }

        @Override
        public void bind(ViewModel viewModel) {
            super.bind(viewModel);
            final ReshopTaxIdViewModel taxInfoViewModel = (ReshopTaxIdViewModel) viewModel;
            Spinner taxTitleSpinner = itemView.findViewById(R.id.tax_form_id_spinner);
            // A new listener replaces the old one on each bind, so a recycled holder writes only
            // to the view model it was last bound to.
            taxTitleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position indexes the option values list directly, so both lists
                    // must be in the same order and length; picking the third entry stores the
                    // value at index 2.
                    taxInfoViewModel.setFormOfTaxId(taxInfoViewModel.getTaxIdOptionValues().get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }
}
