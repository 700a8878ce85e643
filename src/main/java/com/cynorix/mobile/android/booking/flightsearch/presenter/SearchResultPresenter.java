/*
 * Turns one CabinFareViewModel into link and selection state on a CabinFareActions row. It chooses
 * between enabled and disabled detail and seat links and sets the selectable background. The seat
 * map link is made visible in every case.
 */
package com.cynorix.mobile.android.booking.flightsearch.presenter;

import com.cynorix.mobile.android.booking.flightsearch.CabinFareActions;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.CabinFareViewModel;

public class SearchResultPresenter {

    private CabinFareActions cabinFareActions;

    public SearchResultPresenter(CabinFareActions cabinFareActions) {
        this.cabinFareActions = cabinFareActions;
    }

    public void setCabinFareViewModel(CabinFareViewModel cabinFareViewModel) {
        // A basic economy fare that is not for sale gets disabled links even if a fare is
        // available. In every other case, links follow isFareAvailable.
        if (cabinFareViewModel.isBasicEconomy() && !cabinFareViewModel.isAvailableForSale()) {
            showDisabledLinks();
        } else if (cabinFareViewModel.isFareAvailable()) {
            enableLinks();
        } else {
            showDisabledLinks();
        }

        // True exactly in the basic-economy-not-for-sale case, so the selectable background shows
        // only when the first branch disabled the links.
        showSelectable(cabinFareViewModel.isBasicEconomy() && !cabinFareViewModel.isAvailableForSale());

        cabinFareActions.showSeatMapLink();
    }

    private void showSelectable(boolean selectable) {
        cabinFareActions.showFareSelectable(selectable);
    }

    private void showDisabledLinks() {
        cabinFareActions.showNonInteractiveSeatMapDisabledLink();
        cabinFareActions.showDetailDisabledLink();
    }

    private void enableLinks() {
        cabinFareActions.enableDetailLink();
        cabinFareActions.enableNonInteractiveSeatMapLink();
    }
}
