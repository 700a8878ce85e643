package navigation;

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;

/**
 * Opens the upgrade and standby list page of a flight leg (UpgradeStandbyNavigator hands it the
 * leg the user tapped).
 */
public interface Navigator {
    void navigateToUpgradeStandbyPage(FlightLegDetailDto legDetail);
}
