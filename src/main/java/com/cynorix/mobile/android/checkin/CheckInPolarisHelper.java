package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.services.bean.baggage.model.response.BagPassengerResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.BagStatus;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for the check-in presenter's bag calls. A passenger is identified by its passenger
 * number, lastNIN "." firstNIN (as in GetBagsInfoRequest); bag statuses are keyed the same way,
 * which is how CheckInManager.getBagStatuses is read back.
 */
public final class CheckInPolarisHelper {

    private CheckInPolarisHelper() {
    }

    public static String getPassengerIdentifier(Passenger passenger) {
        return passengerNumber(passenger.getLastNIN(), passenger.getFirstNIN());
    }

    /** The bag status of each passenger of a bag offer; a response without passengers gives an empty map. */
    public static Map<String, BagStatus> createBagStatusMap(RetrieveBagOfferResponse response) {
        Map<String, BagStatus> statuses = new HashMap<>();
        List<BagPassengerResponse> passengers = response.getResponseBody() == null || response.getResponseBody().getBagOfferInfo() == null
                ? null : response.getResponseBody().getBagOfferInfo().getPassengers();
        if (passengers != null) {
            for (BagPassengerResponse passenger : passengers) {
                statuses.put(passengerNumber(passenger.getLastNIN(), passenger.getFirstNIN()), passenger.getBaggageStatus());
            }
        }
        return statuses;
    }

    /** The bag status of each passenger after a bag purchase; a response without offers gives an empty map. */
    public static Map<String, BagStatus> createBagStatusMap(ProcessBagOfferResponse response) {
        Map<String, BagStatus> statuses = new HashMap<>();
        List<ProcessOfferResponse> offers = response.getResponseBody() == null
                ? null : response.getResponseBody().getProcessOfferResponse();
        if (offers != null) {
            for (ProcessOfferResponse offer : offers) {
                statuses.put(passengerNumber(offer.getLastNIN(), offer.getFirstNIN()), offer.getBaggageStatus());
            }
        }
        return statuses;
    }

    private static String passengerNumber(String lastNIN, String firstNIN) {
        return lastNIN + "." + firstNIN;
    }
}
