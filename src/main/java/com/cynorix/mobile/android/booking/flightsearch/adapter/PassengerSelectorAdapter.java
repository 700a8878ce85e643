/*
 * Holds PassengerSelectorViewModel items and a click callback in the shared RecyclerViewAdapter
 * base. It adds only a typed view of its list, and binding is left to the base.
 */
package com.cynorix.mobile.android.booking.flightsearch.adapter;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ClickCallback;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.PassengerSelectorViewModel;

import java.util.List;

public class PassengerSelectorAdapter extends RecyclerViewAdapter{
	public PassengerSelectorAdapter(ClickCallback callback,
			List<PassengerSelectorViewModel> viewModelList) {
		super(callback, viewModelList);
	}

	public List<PassengerSelectorViewModel> getViewModelList() {
		// This is an unchecked cast back to the constructor's element type.
		return (List<PassengerSelectorViewModel>) viewModelList;
	}
}
