/*
 * Recycler adapter over passenger selector view models. It passes the listener and list to the
 * RecyclerAdapter base and exposes the list with its element type. It does not override binding,
 * so the base handles it.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.adapter;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ComponentClickListener;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.PassengerSelectorViewModel;

import java.util.List;

public class PassengerSelectorAdapter extends RecyclerAdapter
{
    public PassengerSelectorAdapter(ComponentClickListener passengerClickListener, List<PassengerSelectorViewModel> viewModelList)
    {
        super(passengerClickListener, viewModelList);
    }

    public List<PassengerSelectorViewModel> getViewModelList()
    {
        // The unchecked cast holds because the constructor only accepts a
        // List<PassengerSelectorViewModel>.
        return (List<PassengerSelectorViewModel>)viewModelList;
    }
}
