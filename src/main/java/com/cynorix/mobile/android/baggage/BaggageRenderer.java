/*
 * Contract for showing a bag status list from its view model.
 */
package com.cynorix.mobile.android.baggage;

import app.baggage3.BagStatusListViewModel;

public interface BaggageRenderer {
    void render(BagStatusListViewModel viewModel);
}
