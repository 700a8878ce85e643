package com.cynorix.mobile.android.checkin.complimentaryupgrade.request;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks which complimentary upgrades the checked-in passengers of a check-in session can take. The
 * answer is read the same way as a PNR retrieve.
 */
public class RetrieveComplimentaryUpgradeRequest extends Request {
    private static final String TRANS_ID = "transId";
    private static final String PASSENGER_NUMBERS = "passengerNumbers";

    private final String transactionId;
    private final List<Passenger> passengers;

    public RetrieveComplimentaryUpgradeRequest(String transactionId, List<Passenger> passengers) {
        this.transactionId = transactionId;
        this.passengers = passengers;
    }

    @Override
    public String templateName() {
        return "retrieveComplimentaryUpgrade";
    }

    @Override
    public Map requestMappings() {
        return CollectionUtils.toMap(CollectionUtils.pair(TRANS_ID, transactionId),
                CollectionUtils.pair(PASSENGER_NUMBERS, getPassengerNumbers()));
    }

    /** One "lastNIN.firstNIN" string per passenger; a null list gives an empty one. */
    private List<String> getPassengerNumbers() {
        if (passengers == null) {
            return new ArrayList<>();
        }
        return CollectionUtils.mapList(passenger -> passenger.getLastNIN() + "." + passenger.getFirstNIN(), passengers);
    }

    @Override
    public String url() {
        return "/retrieveComplimentaryUpgrade";
    }

    @Override
    public String cacheKey() {
        return String.format("RetrieveComplimentaryUpgradeRequest.%s", transactionId);
    }
}
