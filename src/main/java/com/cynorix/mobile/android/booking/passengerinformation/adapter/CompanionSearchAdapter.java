/*
 * RecyclerView adapter that shows companions and supports search. It displays whatever list it
 * currently holds. CustomFilter replaces that list with each filtered result and refreshes the
 * view, and a tap on a row sends the companion at that row to the listener.
 */
package com.cynorix.mobile.android.booking.passengerinformation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CompanionModel;
import com.cynorix.mobile.android.booking.passengerinformation.view.CompanionSearchActivityListener;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.CompanionSearchViewModel;

import java.util.List;

public class CompanionSearchAdapter extends RecyclerView.Adapter<CompanionSearchAdapter.CompanionSearchViewHolder> implements Filterable {

    /**
     * Holds the list currently on screen; after a search this is the filtered result, not the
     * original.
     */
    private List<CompanionModel> companionModelList;
    private CompanionSearchActivityListener companionSearchActivityListener;
    private CustomFilter customFilter;

    public CompanionSearchAdapter(CompanionSearchActivityListener companionSearchActivityListener, List<CompanionModel> companionModelList) {
        this.companionModelList = companionModelList;
        this.companionSearchActivityListener = companionSearchActivityListener;

    }

    /**
     * Package-private so CustomFilter can read back and replace the shown list.
     */
    List<CompanionModel> getCompanionModelList() {
        return companionModelList;
    }

    void setCompanionModelList(List<CompanionModel> companionModelList) {
        this.companionModelList = companionModelList;
    }

    @Override
    public Filter getFilter() {
        // Created only once, using the list held at that moment. Later searches therefore always
        // filter that first full list, not an earlier result.
        if (customFilter == null) {
            customFilter = new CustomFilter(companionSearchActivityListener, companionModelList, this);
        }

        return customFilter;
    }

    @NonNull
    @Override
    public CompanionSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.companion_nav_item_layout, parent, false);
        return new CompanionSearchViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanionSearchViewHolder holder, int position) {
        // 134 is the binding variable id of the item's companion view model
        holder.viewDataBinding.setVariable(134, new CompanionSearchViewModel(companionModelList.get(position)));
        // Binds now rather than on the next frame, so a recycled row does not briefly show the
        // previous companion.
        holder.viewDataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which may be filtered.
        return companionModelList.size();
    }

    protected class CompanionSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ViewDataBinding viewDataBinding;

        CompanionSearchViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            viewDataBinding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition indexes the current filtered list, so the tapped row's own
            // companion is returned even after a search.
            companionSearchActivityListener.onClickSavedCompanionSelect(companionModelList.get(getAdapterPosition()));
        }
    }
}
