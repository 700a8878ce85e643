/*
 * Wraps a list of today trip rows in a RecyclerViewAdapter whose click callback casts the tapped
 * view model back to TodayTripRowViewModel and passes it to the presenter's onTripSelected.
 */
package com.cynorix.mobile.android.mirivik.adapters;

import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerViewAdapter;
import com.cynorix.mobile.android.mirivik.presenters.TodayTripsListPresenter;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayTripRowViewModel;

import java.util.List;

public class TodayTripsListAdapter extends RecyclerViewAdapter {

    private TodayTripsListAdapter(List<TodayTripRowViewModel> viewModels, final TodayTripsListPresenter presenter) {
        super(viewModel -> presenter.onTripSelected((TodayTripRowViewModel) viewModel), viewModels);
    }

    /**
     * The constructor is private, so this factory is the only way to build the adapter.
     */
    public static TodayTripsListAdapter getInstance(List<TodayTripRowViewModel> viewModels, final TodayTripsListPresenter presenter) {
        return new TodayTripsListAdapter(viewModels, presenter);
    }
}
