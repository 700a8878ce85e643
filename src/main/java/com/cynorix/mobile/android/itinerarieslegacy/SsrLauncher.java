/*
 * Opens the special-services screen for one passenger, using the first itinerary of a PNR
 * response. launchSsr builds the Intent. putSsrExtras fills it with passenger, trip and flight
 * extras plus a SpecialServicesExtraDto from buildSpecialServicesDto, then starts the activity.
 * Nothing is launched when the itinerary list is null or empty.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.app.Activity;
import android.content.Intent;

import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripItineraryHelper;
import com.cynorix.mobile.android.ssrs.SSRActivity;
import com.cynorix.mobile.android.ssrs.model.SpecialServicesExtraDto;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;

public class SsrLauncher {

    public static void launchSsr(String pnr, Activity activity, Passenger passenger, GetPNRResponse pnrResponse) {
        if(pnrResponse.getItineraries() != null) {
            Intent intent = new Intent(activity, SSRActivity.class);
            // Only the first itinerary is used; any later itineraries in the response are ignored.
            pnrResponse.getItineraries().stream().
                findFirst().
                ifPresent(itinerary -> putSsrExtras(passenger, pnr, pnrResponse, intent, activity, itinerary));
        }
    }

    private static void putSsrExtras(Passenger passenger, String pnr, GetPNRResponse pnrResponse, Intent intent, Activity activity, Itinerary itinerary) {
        // True unless both origin and destination are domestic; for example, a domestic origin
        // with a foreign destination gives true.
        boolean isIntlFlight = !(((itinerary.getOrigin().isDomestic() && itinerary.getDestination().isDomestic())));
        // The phone number falls back to null when either the trips response or its PnrDTO is
        // missing.
        intent.putExtra(SSRActivity.EXTRA_SPECIAL_SERVICES, buildSpecialServicesDto(passenger, itinerary, pnr, (pnrResponse.getTripsResponse() != null && pnrResponse.getTripsResponse().getPnrDTO() != null) ? pnrResponse.getTripsResponse().getPnrDTO().getPhoneNumber() : null));
        intent.putExtra("com.cynorix.mobile.android.itineraries", 600);
        // This record locator comes from the response, while the DTO's confirmation number uses
        // the pnr argument.
        intent.putExtra("com.cynorix.mobile.android.pnr", pnrResponse.getRecordLocator());
        intent.putExtra("com.cynorix.mobile.android.firstName", passenger.getFirstName());
        intent.putExtra("com.cynorix.mobile.android.lastName", passenger.getLastName());
        intent.putExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.firstNIN", passenger.getFirstNIN());
        intent.putExtra("com.cynorix.mobile.android.itinerarieslegacy.passenger.lastNIN", passenger.getLastNIN());
        // Copied into an ArrayList so the extra is stored as a Serializable list.
        intent.putExtra("com.cynorix.mobile.android.flightNumber", new ArrayList<>(TripItineraryHelper.Companion.getFlightDescriptions(itinerary)));
        intent.putExtra("isFromConfirmationActivity", true);
        intent.putExtra("isInternationalFlight", isIntlFlight);
        activity.startActivity(intent);
    }

    private static SpecialServicesExtraDto buildSpecialServicesDto(Passenger passenger, Itinerary itinerary, String pnr, String phoneNumber) {
        final SpecialServicesExtraDto specialServicesExtraDto = new SpecialServicesExtraDto();
        // Same value 600 as the extra written in putSsrExtras.
        specialServicesExtraDto.setLinkSource(600);
        specialServicesExtraDto.setConfirmationNumber(pnr);
        specialServicesExtraDto.setFirstName(passenger.getFirstName());
        specialServicesExtraDto.setLastName(passenger.getLastName());
        specialServicesExtraDto.setPassengerFirstNIN(passenger.getFirstNIN());
        specialServicesExtraDto.setPassengerLastNIN(passenger.getLastNIN());
        if(itinerary != null) {
            specialServicesExtraDto.setFlightNumbers(new ArrayList<>(TripItineraryHelper.Companion.getFlightDescriptions(itinerary)));
            if (itinerary.getFlights() != null) {
                // Only the first flight's departure date and time is stored; with a null or empty
                // flight list, it stays unset.
                itinerary.getFlights().stream().findFirst().ifPresent(flight -> setFlightDateTime(specialServicesExtraDto, flight));
            }
        }
        specialServicesExtraDto.setPhoneNumber(phoneNumber);
        return specialServicesExtraDto;
    }

    private static void setFlightDateTime(SpecialServicesExtraDto specialServicesExtraDto, Flight flight) {
        specialServicesExtraDto.setFlightDateTime(flight.getDepartureDateTime());
    }
}
