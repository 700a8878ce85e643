package com.cynorix.mobile.android.basemodule.uikit.recycler.components;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A data-binding list adapter of {@link ViewModel} items; each item names its layout (its view
 * type) and binding variable. See {@link RecyclerAdapter}.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {

    protected final ComponentClickListener clickCallback;
    protected final List<? extends ViewModel> viewModelList;
    protected final List<? extends ViewModel> components;

    public RecyclerViewAdapter(ComponentClickListener clickCallback, List<? extends ViewModel> viewModels) {
        this.clickCallback = clickCallback;
        this.viewModelList = viewModels == null ? Collections.<ViewModel>emptyList() : viewModels;
        this.components = this.viewModelList;
    }

    /**
     * The row's position: the adapters that create their own rows (ReshopFlightAdapter,
     * ReshopTaxInfoAdapter, ReshopNewItineraryRecyclerViewAdapter) read the view type as the index
     * of the row's item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                viewModelList.get(viewType).layoutResId(), parent, false);
        return getViewHolder(binding);
    }

    /** The view holder of an inflated item; subclasses return their own. */
    public RecyclerViewHolder getViewHolder(ViewDataBinding binding) {
        return new RecyclerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        holder.bind(viewModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return viewModelList.size();
    }

    /** Holds the binding of one item. */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        protected final ViewDataBinding binding;

        public RecyclerViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** Puts the item into its binding variable. */
        public void bind(ViewModel viewModel) {
            binding.setVariable(viewModel.dataBindingVariable(), viewModel);
            binding.executePendingBindings();
        }
    }
}
