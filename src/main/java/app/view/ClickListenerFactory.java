/*
 * Makes one click listener per flight leg view model; each listener captures its own model and on
 * click calls the navigator's openUpgradeStandby with it, ignoring the clicked view.
 */
package app.view;

import android.view.View;

import com.cynorix.mobile.android.asl.viewmodel.FlightLegViewModel2;

import app.upgrade2.UpgradeStandbyNavigator;

public class ClickListenerFactory {

    private UpgradeStandbyNavigator presenter;

    public ClickListenerFactory(UpgradeStandbyNavigator presenter) {
        this.presenter = presenter;
    }

    private void handleClick(FlightLegViewModel2 viewModel, View v) {
        presenter.openUpgradeStandby(viewModel);
    }

    public View.OnClickListener createClickListener(FlightLegViewModel2 viewModel) {
        return v -> handleClick(viewModel, v);
    }
}
