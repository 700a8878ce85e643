/*
 * Contract for a screen showing upgrade offers: rendering the view model, refreshing the total,
 * showing merchandising and finishing with results.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.checkin.viewmodel.DefaultUpgradeViewModel;

import java.util.Map;

public interface CheckInView {

    /**
     * Renders the upgrade offer UI
     */
    void render(DefaultUpgradeViewModel viewModel);

    /**
     * Updates the total price.
     */
    void updateTotalPrice();

    /**
     * Finishes with the given map of entry flags and the chosen display entry number.
     */
    void finishWithResult(Map<String, Boolean> preticketedEntries, int preticketedDisplayEntry);

    void renderVisualMerchandising(String imagelink, String loyaltyId);

}
