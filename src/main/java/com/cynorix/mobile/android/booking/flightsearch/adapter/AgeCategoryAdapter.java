/*
 * Binds a list of AgeCategoryViewModel items to rows through the shared RecyclerViewAdapter base,
 * which receives the list and click callback from the constructor. Each row's holder binds the
 * model at its position.
 */
package com.cynorix.mobile.android.booking.flightsearch.adapter;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ClickCallback;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.AgeCategoryViewModel;

import java.util.List;

public class AgeCategoryAdapter extends RecyclerViewAdapter{
	public AgeCategoryAdapter(ClickCallback callback,
			List<AgeCategoryViewModel> viewModelList) {
		super(callback, viewModelList);
	}

	public List<AgeCategoryViewModel> getViewModelList() {
		// This is an unchecked cast of the base's list back to the element type passed to the
		// constructor.
		return (List<AgeCategoryViewModel>) viewModelList;
	}

	@Override
	public void onBindViewHolder(RecyclerViewHolder holder, int position) {
		// The holder binds whatever model sits at this position in the shared list.
		RecyclerViewHolder ageCategoryViewHolder = holder;
		ageCategoryViewHolder.bind(viewModelList.get(position));
	}
}
