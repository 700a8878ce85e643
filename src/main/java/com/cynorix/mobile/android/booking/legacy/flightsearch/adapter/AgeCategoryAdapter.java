/*
 * Recycler adapter over age category view models. It hands the click listener and the list to the
 * shared RecyclerAdapter base and binds each row holder to the model at its position.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.adapter;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.AgeCategoryViewModel;

import java.util.List;

public class AgeCategoryAdapter extends RecyclerAdapter
{
    public AgeCategoryAdapter(ComponentClickListener passengerClickListener, List<AgeCategoryViewModel> viewModelList)
    {
        super(passengerClickListener, viewModelList);
    }

    public List<AgeCategoryViewModel> getViewModelList()
    {
        // The unchecked cast holds because the constructor only accepts a
        // List<AgeCategoryViewModel>.
        return (List<AgeCategoryViewModel>)viewModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position)
    {
        holder.bind(getViewModelList().get(position));
    }
}
