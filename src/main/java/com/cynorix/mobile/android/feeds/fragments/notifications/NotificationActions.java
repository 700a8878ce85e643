/*
 * Carries out what a tapped feed row asks for: the wallet screen, an advisory page in the embedded
 * web screen, an external URL, or the seat map flow. Each starts an activity from the context
 * given at construction. The seat map path rebuilds the trip from PNR text in the trips store and
 * gives up silently if any lookup on the way finds nothing.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.trips.cache.TripsStore;

import com.cynorix.bridge.Launcher;
import com.cynorix.mobile.android.feeds.models.Message;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletActivity;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapFlowConfiguration;
import com.cynorix.mobile.android.mirivik.models.CheckInParams;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

public class NotificationActions {

    private final Context context;
    private final TripsStore pnrStore;

    public NotificationActions(Context context, TripsStore pnrStore) {
        this.context = context;
        this.pnrStore = pnrStore;
    }

    public void openWallet() {
        Intent wallet = new Intent(context, MyWalletActivity.class);
        context.startActivity(wallet);
    }

    public void openAdvisory(String urlLink) {
        Intent intent = new Intent(context, DeltaEmbeddedWeb.class);
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 55);
        intent.putExtra(DeltaEmbeddedWeb.ADVISORY_URL_KEY, urlLink);
        context.startActivity(intent);
    }

    public void openSeatMap(Message message) {
        String recordLocator = message.getRecordLocator();
        // The record locator keys the stored PNR text; with no stored entry, no seat map opens.
        String storedPnr = pnrStore.getStoredValue(recordLocator);
        if (storedPnr != null) {
            GetPNRResponse getPNRResponse = PNRSerializer.deSerializePNR(storedPnr);
            if (getPNRResponse != null) {
                String firstName = message.getFirstNameNumber();
                String lastName = message.getLastNameNumber();
                // The passenger is found by the name values the message carries, and those values
                // also go into CheckInParams next to the passenger's own first and last names.
                Passenger passenger = getPNRResponse.getPassenger(firstName, lastName);
                if (passenger != null) {
                    // Origin, destination and flight number from the message pick the flight,
                    // whose leg and segment ids then locate the seat map.
                    Flight flight = getPNRResponse.findFlightByFlightNumberAndAirportCodes(message.getOrigin(), message.getDestination(), message.getFlightNumber());
                    if (flight != null) {
                        String legId = flight.getLegId();
                        String segmentId = flight.getSegmentId();
                        String paymentMode = PaymentMode.getDefaultPaymentMode();
                        // The flow receives the raw stored PNR text, not the parsed response.
                        SeatMapFlowConfiguration flowConfiguration = SeatMapFlowConfiguration.fromFeed(
                                storedPnr,
                                new CheckInParams(legId, segmentId, firstName, lastName, recordLocator, passenger.getFirstName(), passenger.getLastName()),
                                paymentMode);
                        Launcher.launchSeatMapFlow(context, flowConfiguration);
                    }
                }
            }
        }
    }

    public void openUrl(String url) {
        // The URL goes to whichever app handles ACTION_VIEW; if no app does, startActivity throws
        // ActivityNotFoundException.
        Intent webReferralIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(webReferralIntent);
    }

}
