/*
 * Fills a RecyclerView with on-board update rows. Each bind wraps one update model in a new view
 * model and binds it to the row layout. The holder keeps the row's binding so it is resolved once
 * per row view.
 */
package com.cynorix.mobile.android.booking.seatmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.booking.seatmap.services.model.OnBoardUpdateModel;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.OnBoardUpdatesViewModel;

import java.util.List;

/**
 * OnBoardUpdatesAdapter binds the recycler view and  populate the
 * respective icon in the recycler item view
 */
public class OnBoardUpdatesAdapter extends RecyclerView.Adapter<OnBoardUpdatesAdapter.OnBoardUpdatesViewHolder> {

    private final List<OnBoardUpdateModel> onBoardUpdateModelList;

    public OnBoardUpdatesAdapter(List<OnBoardUpdateModel> onBoardUpdateModelList) {
        this.onBoardUpdateModelList = onBoardUpdateModelList;
    }

    @Override
    public int getItemCount() {
        // A null list gives the shared empty count, so nothing is shown and nothing throws.
        return onBoardUpdateModelList!= null ? onBoardUpdateModelList.size() : SeatAdapterConstants.EMPTY_LIST_COUNT;
    }

    @Override
    public void onBindViewHolder(@NonNull OnBoardUpdatesViewHolder holder, int position) {

        // A fresh view model on each bind keeps a recycled row from showing data of its previous
        // position.
        OnBoardUpdatesViewModel  onBoardUpdatesViewModel = new OnBoardUpdatesViewModel(onBoardUpdateModelList.get(position));
        holder.getViewDataBinding().setVariable(BR.onBoardUpdatesAdapterViewModel, onBoardUpdatesViewModel);
        // Applies the binding now rather than on the next frame, so the row is filled before
        // layout.
        holder.getViewDataBinding().executePendingBindings();
    }

    @NonNull
    @Override
    public OnBoardUpdatesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds2.on_board_updates_item, parent, false);
        return new OnBoardUpdatesViewHolder(view);
    }

    class OnBoardUpdatesViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding viewDataBinding;
        private OnBoardUpdatesViewHolder(View itemView) {
            super(itemView);
            // The binding is resolved once here and reused on every bind of this row view.
            viewDataBinding = DataBindingUtil.bind(itemView);
        }

        ViewDataBinding getViewDataBinding() {
            return viewDataBinding;
        }
    }
}
