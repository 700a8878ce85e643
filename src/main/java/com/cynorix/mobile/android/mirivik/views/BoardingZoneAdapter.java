/*
 * A recycler adapter over RecyclerComponent items. It binds each view holder to the item at the
 * same position in the list handed to its superclass.
 */
package com.cynorix.mobile.android.mirivik.views;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;

import java.util.List;

public class BoardingZoneAdapter extends RecyclerAdapter {
    public BoardingZoneAdapter(List<? extends RecyclerComponent> viewModelList) {
        super(null, viewModelList);
    }

    @Override
    public int getItemCount() {
        // Reads the superclass's list on every call, so the count follows that list's current
        // size.
        return viewModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerComponent viewModel = viewModelList.get(position);
        holder.bind(viewModel);
    }
}
