package com.cynorix.mobile.android.baggage;

import app.baggage3.BagStatusListViewModel;

/**
 * The bag tracking map screen as BagStatusPresenter drives it: it draws the bag's route and
 * statuses on the map.
 */
public interface BagTrackingMapView {
    void render(BagStatusListViewModel viewModel);
}
