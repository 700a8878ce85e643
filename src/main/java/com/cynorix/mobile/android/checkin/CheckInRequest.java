/*
 * Describes the check-in API call. The constructor captures the transaction id, the device id, a
 * list of per-passenger maps, an international flag and a standby priority. requestMappings then
 * assembles these under fixed key names for the template named by templateName. url, cacheKey and
 * templateName return constants.
 */
package com.cynorix.mobile.android.checkin;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.mapList;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.List;
import java.util.Map;

import app.trips.cache.DatabaseHelper;

public class CheckInRequest extends Request {

    private String transactionId;
    private List<Map> passengers;
    private String checkIFBVEligibility;
    private String deviceId = "";

    public CheckInRequest(List<Passenger> selectedPassengers,  String firstName, List<Itinerary> itineraries,
                          DatabaseHelper databaseHelper, boolean isInternational, TransactionHeader transactionHeader, String standbyPriority) {
        this.transactionId = TransactionHeader.getTransactionId(transactionHeader);
        this.deviceId = TransactionHeader.getDeviceId(transactionHeader);
        // The passenger maps are built before the helper is closed; the helper is not touched
        // after the next line.
        this.passengers = setParametersForPassengersToCheckIn(selectedPassengers, firstName, itineraries, databaseHelper);
        databaseHelper.close();

        // Sent as the strings "true" or "false", not as a boolean.
        if (isInternational) {
            checkIFBVEligibility = "true";
        }else {
            checkIFBVEligibility = "false";
        }

        selectedStandbyPriority = standbyPriority;
    }

    private List<Map> setParametersForPassengersToCheckIn(List<Passenger> selectedPassengers, String firstName,
                                                         List<Itinerary> itineraries, DatabaseHelper databaseHelper) {

        // One map per selected passenger. passengerNumber joins last and first NIN with a dot,
        // e.g. 2 and 1 become "2.1", and both boolean flags are sent as strings.
        return mapList(passenger -> toMap(pair("checkingBags", Boolean.toString(passenger.isCheckingBags())),
                (pair("passengerNumber", passenger.getLastNIN() + "." + passenger.getFirstNIN())),
                (pair("tsaBiometricsOptIn", passenger.getTsaBiometricsOptIn())),
                (pair("hasTsaBiometricsOptIn", Boolean.toString(passenger.hasTsaBiometricsOptIn())))),
                selectedPassengers);

    }

    @Override
    public String url() {
        return "/checkin";
    }

    @Override
    public String cacheKey() {
        return "processCheckinRequest";
    }

    @Override
    public String templateName() {
        return "processCheckInRequest";
    }

    @Override
    public Map requestMappings() {
        return toMap(pair("checkInTransactionId", transactionId),
                pair("passengers", passengers),
                (pair("checkIFBVEligibility", checkIFBVEligibility)),
                pair("dynEbpEnabled", true),
                pair("deviceId", deviceId),
                pair("selectedStandbyPriority", selectedStandbyPriority));
    }

    /**
     * Declared here but assigned in the constructor; the position of the declaration has no
     * effect.
     */
    private String selectedStandbyPriority;

    /**
     * Carries the two ids into the constructor; the static getters dereference the header, so a
     * null header throws.
     */
    public static class TransactionHeader {
        private String transactionId;
        private final String deviceId;

        public TransactionHeader(String transactionId, String deviceId) {
            this.transactionId = transactionId;
            this.deviceId = deviceId;
        }

        static String getDeviceId(TransactionHeader transactionHeader) {
            return transactionHeader.deviceId;
        }

        static String getTransactionId(TransactionHeader transactionHeader) {
            return transactionHeader.transactionId;
        }
    }
}
