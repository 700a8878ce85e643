/*
 * Builds the shared trip summary from a PNR response and then hides the primary icon by setting it
 * to GONE.
 */
package app.trip.flightcard;

import static android.view.View.GONE;

import android.content.Context;

import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

public class PnrFlightCardViewModel extends AbstractTripSummary {

    public PnrFlightCardViewModel(Context context, GetPNRResponse pnrResponse) {
        super(context, pnrResponse);
        primaryIcon = GONE;
    }
}
