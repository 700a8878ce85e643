/*
 * Opens the upgrade/standby page for one leg through the given navigator. It can also track the
 * list page and load legs into a view model.
 */
package app.upgrade2;

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.asl.viewmodel.FlightLegViewModel2;
import com.cynorix.mobile.android.asl.viewmodel.FlightLegsViewModel;

import java.util.ArrayList;

import app.analytics.AnalyticsFacade;
import navigation.Navigator;

public class UpgradeStandbyNavigator {
    private Navigator navigator;

    public UpgradeStandbyNavigator(Navigator navigator) {
        this.navigator = navigator;
    }

    public void openUpgradeStandby(FlightLegViewModel2 legViewModel) {
        navigator.navigateToUpgradeStandbyPage(legViewModel.getLegDetail());
    }

    /**
     * Tracking runs before load, so the page event is already recorded if loading throws.
     */
    public void showFlightLegs(FlightLegsViewModel legsViewModel, String date, ArrayList<FlightLegDetailDto> legs, AnalyticsFacade analyticsFacade) {
        analyticsFacade.trackUpgradeStandbyListPage();
        legsViewModel.load(date, legs);
    }
}
