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
 * A data-binding list adapter: each item names its layout (which is also its view type) and the
 * binding variable that receives it. Taps reach the click callback through the view holders that
 * subclasses attach in {@link ItemViewHolder#setItemClickListener}.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ItemViewHolder> {

    protected final ComponentClickListener clickCallback;
    protected List<? extends RecyclerComponent> viewModelList;
    protected List<? extends RecyclerComponent> components;

    public RecyclerAdapter() {
        this(null, null);
    }

    public RecyclerAdapter(ComponentClickListener clickCallback, List<? extends RecyclerComponent> components) {
        this.clickCallback = clickCallback;
        this.viewModelList = components == null ? Collections.<RecyclerComponent>emptyList() : components;
        this.components = this.viewModelList;
    }

    /** Shows the given items instead of the current ones (none for null). */
    public void updateData(List<? extends RecyclerComponent> data) {
        this.viewModelList = data == null ? Collections.<RecyclerComponent>emptyList() : data;
        this.components = this.viewModelList;
        notifyDataSetChanged();
    }

    public RecyclerComponent getComponent(int position) {
        return components.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return components.get(position).layoutResId();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return getViewHolder(binding);
    }

    /** The view holder of an inflated item; subclasses return their own. */
    public ItemViewHolder getViewHolder(ViewDataBinding binding) {
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(components.get(position));
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    /** Holds the binding of one item. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        protected final ViewDataBinding binding;

        public ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /** Puts the item into its binding variable and attaches the click handling. */
        public void bind(RecyclerComponent component) {
            binding.setVariable(component.dataBindingVariable(), component);
            binding.executePendingBindings();
            if (component instanceof ViewBindable) {
                ((ViewBindable) component).bind(binding.getRoot());
            }
            setItemClickListener(component);
        }

        /** Attaches the click handling of an item; none by default. */
        public void setItemClickListener(RecyclerComponent component) {
        }
    }
}
