/*
 * Lists the selected upsell options as line item rows. Each bind wraps one
 * ExpressCheckoutUpsellsModel, together with the Resources, in an
 * ExpressCheckoutSelectedUpsellViewModel, applies it at once and tags the row's upsellTagView with
 * its position. The ExpressCheckoutHandler is set on each row's binding when its holder is
 * created.
 */
package com.cynorix.mobile.android.booking.expresscheckout.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LineItemBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutUpsellsModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutSelectedUpsellViewModel;

import java.util.List;

public class UpsellPromoAdapter extends RecyclerView.Adapter<UpsellPromoAdapter.UpsellPromoViewHolder> {
    private final Resources resources;
    private final ExpressCheckoutHandler eventHandler;
    /**
     * Null until setUpsellsOption runs, which gives a count of 0.
     */
    private List<ExpressCheckoutUpsellsModel> upsellsModels;
    /**
     * Holds the binding most recently inflated in onCreateViewHolder; the holder constructor reads
     * it immediately to set the handler, so inflating and constructing must stay in that order.
     */
    private LineItemBinding lineItemBinding;

    public UpsellPromoAdapter(Resources resources, ExpressCheckoutHandler eventHandler) {
        this.resources = resources;
        this.eventHandler = eventHandler;
    }

    @Override
    public int getItemCount() {
        return upsellsModels == null ? 0 : upsellsModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, the line_item layout id, so all holders are
        // interchangeable.
        return ResourceIds2.line_item;
    }

    public void setUpsellsOption(List<ExpressCheckoutUpsellsModel> upsellsModels) {
        // Only stores the list; rows change the next time the adapter is refreshed or laid out.
        this.upsellsModels = upsellsModels;
    }

    @Override
    public void onBindViewHolder(@NonNull UpsellPromoViewHolder holder,
                                 int position) {


        holder.viewDataBinding.setVariable(711, new ExpressCheckoutSelectedUpsellViewModel(upsellsModels.get(position), resources));
        // Pending bindings run now, so the row shows this position's values before the next frame.
        holder.viewDataBinding.executePendingBindings();

        // The position is stored as a string tag on upsellTagView within the holder's binding; for
        // example, 3 becomes "3".
        holder.viewDataBinding.getRoot().findViewById(AppResourceIds.upsellTagView).setTag(Integer.toString(position));
    }

    @NonNull
    @Override
    public UpsellPromoViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                    int viewType) {
        lineItemBinding = LineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UpsellPromoViewHolder(lineItemBinding);
    }

    protected class UpsellPromoViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding viewDataBinding;

        UpsellPromoViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            viewDataBinding = binding;
            lineItemBinding.setHandler(eventHandler);
        }
    }
}
