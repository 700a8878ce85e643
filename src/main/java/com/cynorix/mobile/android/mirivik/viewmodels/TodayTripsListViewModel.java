package com.cynorix.mobile.android.mirivik.viewmodels;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import java.util.List;

/**
 * The today-trips list screen's rows, one per cached trip, as TodayTripsListPresenter renders
 * them. The list is observable so the bound recycler view follows each populate.
 */
public class TodayTripsListViewModel {

    private final ObservableList<TodayTripRowViewModel> rows = new ObservableArrayList<>();

    /** Replaces the rows with the given ones, in their order. */
    public void populate(List<TodayTripRowViewModel> rowViewModels) {
        rows.clear();
        rows.addAll(rowViewModels);
    }

    public ObservableList<TodayTripRowViewModel> getRows() {
        return rows;
    }
}
