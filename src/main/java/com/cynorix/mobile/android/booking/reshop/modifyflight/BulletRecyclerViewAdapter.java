/*
 * Shows a list of bullet view models, each inflated with its own layout and bound through data
 * binding, and makes the links in each bullet's text respond to taps. Because the view type equals
 * the position, onCreateViewHolder can find the model for a row by indexing viewModelList with the
 * view type. Binding sets the model as the layout variable, runs the pending bindings, lets
 * ViewBindable models work on the root view, and then enables link handling on the bullet text
 * view.
 */
package com.cynorix.mobile.android.booking.reshop.modifyflight;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ClickCallback;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewBindable;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.productModalPages.viewModel.BulletViewModel;

import java.util.List;

public class BulletRecyclerViewAdapter extends RecyclerViewAdapter {

    public BulletRecyclerViewAdapter(ClickCallback clickCallback, List<ClickableBulletViewModel> viewModelList) {
        super(clickCallback, viewModelList);
    }

    @Override
    public BulletRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a position here because getItemViewType returns the position, so this is the
        // model whose row is being created.
        ViewModel viewModel = viewModelList.get(viewType);
        return getViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewModel.layoutResId(),
                parent, false));
    }

    @Override
    public BulletRecyclerViewHolder getViewHolder(ViewDataBinding binding) {
        return new BulletRecyclerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Each element is cast to BulletViewModel, so every entry in viewModelList must be one.
        // The list passed to the constructor holds ClickableBulletViewModel, which extends it.
        BulletViewModel viewModel = (BulletViewModel) viewModelList.get(position);
        ((BulletRecyclerViewHolder) holder).bind(viewModel);
    }

    @Override
    public int getItemCount() {
        return viewModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position. This costs one inflation per row but lets each row
        // keep its own layout.
        return position;
    }

    public class BulletRecyclerViewHolder extends RecyclerViewHolder {

        private final ViewDataBinding binding;

        BulletRecyclerViewHolder(ViewDataBinding binding) {
            super(binding);

            this.binding = binding;
        }

        void bind(BulletViewModel viewModel) {
            // Pending bindings run before ViewBindable, so the listener sees a root view that
            // already holds bound values.
            binding.setVariable(viewModel.dataBindingVariable(), viewModel);
            binding.executePendingBindings();
            // Only models that implement ViewBindable get the root view; other models get data
            // binding alone.
            if (viewModel instanceof ViewBindable) {
                ((ViewBindable) viewModel).bind(binding.getRoot());
            }

            // The row layout must contain a view with id bullet_text, or findViewById returns null
            // and the next call throws.
            TextView tvBullet = binding.getRoot().findViewById(R.id.bullet_text);
            // LinkMovementMethod is what lets the ClickableSpans in the bound text respond to
            // taps.
            tvBullet.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
