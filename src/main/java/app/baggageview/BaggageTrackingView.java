package app.baggageview;

import com.cynorix.mobile.android.baggage.model.BagStatus;

import java.util.ArrayList;

/**
 * The bag tracking details screen, as BagStatusDetailPresenter drives it: the web tracking of a
 * delivery, the flight's status, the report's status, filing a report, the bag's events on a map
 * and going back.
 */
public interface BaggageTrackingView extends ManualSearchNavigator {

    void navigateToWebBagTracking(String webLink);

    void navigateToFlightStatusPage(String flightNumber, String departureAirportCode, String arrivalAirportCode, String flightDate);

    void navigateToReportStatus();

    void navigateToFileReport();

    void navigateToTrackOnMap(ArrayList<BagStatus> baggageEventDetails);

    void navigateBack();
}
