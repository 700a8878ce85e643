package handlers;

import android.content.Context;

import app.purchase.PurchaseConfirmationActivityView;
import app.trips.cache.TripsStore;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel;
import com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.payment.upsell.models.PurchaseFlowChannel;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The clickHandler variable of a purchase confirmation's passenger row: a click on the passenger's
 * seat opens the seat map of the purchased trip for that passenger
 * (SeatMapFlowConfiguration.fromPurchaseConfirmation), on the trip stored under the purchase's
 * confirmation number. Without a stored trip or a matching passenger the screen shows its error.
 */
public class PassengerClickHandler {

    private final PurchaseDetailsViewModel purchaseDetails;
    private final Context context;
    private final PurchaseConfirmationActivityView view;
    private final PurchaseFlowChannel channel;

    public PassengerClickHandler(PurchaseDetailsViewModel purchaseDetails, Context context,
                                 PurchaseConfirmationActivityView view, PurchaseFlowChannel channel) {
        this.purchaseDetails = purchaseDetails;
        this.context = context;
        this.view = view;
        this.channel = channel;
    }

    public void onSeatClicked(PassengerViewModel passenger) {
        if (passenger == null || purchaseDetails == null) {
            return;
        }
        TripsStore tripsStore = TripsStore.create(context);
        String confirmationNumber = purchaseDetails.getConfirmationNumber();
        GetPNRResponse pnrResponse = tripsStore.getCachedPnr(confirmationNumber);
        Passenger pnrPassenger = pnrResponse == null ? null : findPassenger(pnrResponse.getPassengers(), passenger);
        String segmentId = pnrResponse == null ? null : firstSegmentId(pnrResponse.getItineraries());
        if (pnrPassenger == null || segmentId == null) {
            view.showError();
            return;
        }
        Map<String, String> names = new HashMap<>();
        names.put("passengerFirstName", pnrPassenger.getFirstName());
        names.put("passengerLastName", pnrPassenger.getLastName());
        SeatMapChannel seatMapChannel = channel == PurchaseFlowChannel.ONLINE_CHECKIN
                ? SeatMapChannel.ONLINE_CHECKIN : SeatMapChannel.MY_TRIPS;
        Launcher.launchSeatMapFlow(context, SeatMapFlowConfiguration.fromPurchaseConfirmation(
                tripsStore.getStoredValue(confirmationNumber), segmentId, pnrPassenger.getFirstNIN(),
                pnrPassenger.getLastNIN(), names, seatMapChannel, PaymentMode.getDefaultPaymentMode()));
    }

    private static Passenger findPassenger(List<Passenger> passengers, PassengerViewModel row) {
        for (Passenger candidate : passengers) {
            if (candidate.getFirstName() != null && candidate.getFirstName().equalsIgnoreCase(row.getFirstName())
                    && candidate.getLastName() != null && candidate.getLastName().equalsIgnoreCase(row.getLastName())) {
                return candidate;
            }
        }
        return null;
    }

    private static String firstSegmentId(List<Itinerary> itineraries) {
        if (itineraries == null) {
            return null;
        }
        for (Itinerary itinerary : itineraries) {
            List<Flight> flights = itinerary == null ? null : itinerary.getFlights();
            if (flights != null && !flights.isEmpty()) {
                return flights.get(0).getSegmentId();
            }
        }
        return null;
    }
}
