/*
 * Callbacks an itinerary screen implements so another component can drive it. They show bag
 * results or errors, start the upgrade standby, leg selection, reshop and embedded web flows, show
 * dialogs, and build or register flight notifications. Parameters marked @NonNull must be given.
 */
package app.trips.view;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.notification.NotificationRequest;
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse;
import com.cynorix.mobile.services.bean.itineraries.Flight;

import java.util.Calendar;
import java.util.List;

public interface ItineraryView {
    void onBagsRequestError();

    void resetBagsRecordLocatorAndLocation();

    void populateFlightDetails();

    void populateBagsResponse(@NonNull GetBagsResponse getBagsResponse);

    void startUpgradeStandbyListActivityForFirstFlight();

    void startFlightLegSelectionFlow();

    void displayTripsRefreshRequiredDialog();

    void startReshopModifyFlightsFlow(@NonNull ReshopModel reshopModel);

    void startDeltaEmbeddedWebActivityWith(String url, String title, String requestId, int itineraryRequestId);

    void displayErrorDialog(@NonNull NetworkError networkError);

    void showZenroTraDialog();

    void registerPNRNotifications(List<NotificationRequest> notificationRequests);

    /**
     * Builds one notification request from a date, a flight leg and message text; registering it
     * is a separate call through registerPNRNotifications.
     */
    NotificationRequest createOneTimeNotification(Calendar updatedCal, Flight legFlight, String messageForArrival);
}
